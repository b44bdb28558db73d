/*
 * Shows the notice list from one request in a plain ListView, with the banner view hidden.
 * findView_AddListener attaches the adapter and click handler and then sends the request at once.
 * The response's "Notice" field is parsed into beans that replace or extend the adapter's items
 * depending on currentPage. A click passes the adapter's item at that position to the detail
 * screen.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.LookBoardNotesDetailActivity;
import com.garrolor.safe.activity.MainActivity;
import com.garrolor.safe.adapter.LookBoardNotesAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.LookBoardNewsBean;
import com.garrolor.safe.view.banner.AdLoopView;
import com.garrolor.safe.view.banner.internal.LoopData;
import com.garrolor.safe.view.banner.utils.JsonTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LookBoardNotesFragment extends YBaseFragment {
    private ListView lv_lookboard_news;
    private LookBoardNotesAdapter lookBoardNewsAdapter;
    private List<LookBoardNewsBean> lookBoardNewsBeans;
    private AdLoopView mLoopView;
    private int currentPage = 1;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_look_board_news, container, false);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        mLoopView = (AdLoopView) view.findViewById(R.id.adloop_act_adloopview);
        // The banner is hidden, so initRotateView's data does not appear on screen.
        mLoopView.setVisibility(View.GONE);
        lv_lookboard_news = (ListView) view.findViewById(R.id.lv_lookboard_news);
        lookBoardNewsAdapter = new LookBoardNotesAdapter(getActivity());
        lv_lookboard_news.setAdapter(lookBoardNewsAdapter);
        lv_lookboard_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), LookBoardNotesDetailActivity.class);
                // The item is read from the adapter's own itemList, so the index always matches a
                // displayed row.
                intent.putExtra("lookBoardNewsBean", (Serializable) lookBoardNewsAdapter.itemList.get(position));
                startActivity(intent);
            }
        });
        // The request is sent only after the adapter is set, because the success callback writes
        // into it.
        requestNetLookBoardNews();
    }


    @Override
    protected void prepareData() {

    }

    /**
     * Builds two blank beans and then either replaces or appends them, following the same
     * currentPage rule as the network response.
     */
    private void setData() {
        lookBoardNewsBeans = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LookBoardNewsBean lookBoardNewsBean = new LookBoardNewsBean();
            lookBoardNewsBeans.add(lookBoardNewsBean);
        }
        if (currentPage == 1) {
            lookBoardNewsAdapter.setItems(lookBoardNewsBeans);
        } else {
            lookBoardNewsAdapter.addItems(lookBoardNewsBeans);
        }
    }

    private void requestNetLookBoardNews() {
        try {
            // The host must be a MainActivity; a failed cast or missing login throws, and the
            // outer catch then drops the request silently.
            MainActivity mainActivity = (MainActivity) getActivity();
            LoginBean loginBean = mainActivity.application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100084s");
            String bodyContent = mainActivity.getBodyContent(map, loginBean.getKey());
            mainActivity.requestNet(RequestURI.NOTICE_NOTICELIST, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // The data is a JSON object whose "Notice" field holds the array text; if
                        // parsing fails, the catch leaves the list unchanged.
                        JSONObject jsonObject = new JSONObject(data);
                        String news = jsonObject.getString("Notice");
                        lookBoardNewsBeans = JSON.parseArray(news, LookBoardNewsBean.class);
                        if (currentPage == 1) {
                            lookBoardNewsAdapter.setItems(lookBoardNewsBeans);
                        } else {
                            lookBoardNewsAdapter.addItems(lookBoardNewsBeans);
                        }


                    } catch (Exception f) {
                    }
                }

                // A failure leaves whatever the adapter already shows.
                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });

        } catch (Exception e) {
        }
    }

    private void initRotateView() {
        // The banner content comes from a string resource converted to LoopData; the view is
        // refreshed only when the conversion succeeds, and the scroll duration and interval are
        // then set to 1000 and 3000.
        String json = getResources().getString(R.string.content);

        LoopData loopData = JsonTool.toBean(json, LoopData.class);
        if (loopData != null) {
            mLoopView.refreshData(loopData);
        }
        mLoopView.setScrollDuration(1000L);
        mLoopView.setInterval(3000L);
    }
}
