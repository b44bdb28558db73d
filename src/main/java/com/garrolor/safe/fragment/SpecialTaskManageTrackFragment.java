/*
 * Lists correction-tracking items for one project and opens a detail screen for a tapped item.
 * findView_AddListener binds the sort button from the host activity's layout, the list and its
 * adapter, and reads projectid from the fragment arguments. prepareData stores the host
 * YBaseActivity and its application and calls request. request sends the project id and a status
 * filter through the host, and its callback replaces or extends the adapter contents depending on
 * currentPage. The sort button opens a SortPopupWindow with four sort titles.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.SpecialRecitifyDetailsActivity;
import com.garrolor.safe.adapter.SpecialTaskManageTrackAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecialTaskCorrectBean;
import com.garrolor.safe.view.SortPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专项任务整改跟踪
 *
 */

public class SpecialTaskManageTrackFragment extends YBaseFragment {


    private ListView lv_examine_verify;
    private long projectid;
    private SpecialTaskManageTrackAdapter examineVerifyAdapter;
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;
    private List<SpecialTaskCorrectBean> examineVerifyBeans;
    /**
     * The callback uses this to decide whether a reply replaces the list (value 1) or is appended
     * to it (any other value).
     */
    private int currentPage = 1;
    private TextView tv_sort;

    @Override
    protected void findView_AddListener() {

        // tv_sort is looked up in the activity's view, not this fragment's view, so the host
        // layout must contain it. The fragment becomes its click listener, which leads to
        // onMyClick.
        tv_sort = (TextView) getActivity().findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);

        lv_examine_verify = (ListView) view.findViewById(R.id.lv_examine_verify);
        examineVerifyAdapter = new SpecialTaskManageTrackAdapter(getActivity());
        lv_examine_verify.setAdapter(examineVerifyAdapter);

        // Bundle.getLong returns 0 when "projectid" is absent, and request then sends 0 as the
        // project id.
        projectid = getArguments().getLong("projectid");

        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpecialTaskCorrectBean item = examineVerifyAdapter.getItem(position);
                Intent intent = new Intent(getContext(), SpecialRecitifyDetailsActivity.class);

                intent.putExtra("itemid", item.getItemid());
                // The status is sent as a string under the key "statas", and the detail screen
                // must read that exact key.
                intent.putExtra("statas", item.getStatus() + "");

                intent.putExtra("istrace2", true);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;

        view = inflater.inflate(R.layout.fragment_examine_verify, container, false);
    }

    @Override
    protected void onMyClick(View v) {

        switch (v.getId()) {
            case R.id.tv_sort:
                showBotomPopMenu();
                break;
        }
    }


    @Override
    protected void prepareData() {
        // request uses mybaseActivity and myapplication, so both are assigned before the call.
        // request also reads the projectid stored by findView_AddListener.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        //请求网络
        request();
    }

    /**
     * 请求网络
     */
    private void request() {
        try {
            LoginBean mlogin = myapplication.getLoginBean();
            Map<String, Object> hashMapBody = new HashMap<>();
            hashMapBody.put("hid", "s100061s");
            hashMapBody.put("projectid", projectid + "");

            // All the allowed statuses are sent together as one comma-separated string.
            hashMapBody.put("status", "0,1,2,3,4,5,6,8,9");

            String bodyStr = mybaseActivity.getBodyContent(hashMapBody, mlogin.getKey());
            mybaseActivity.requestNet(RequestURI.SPCHECKZHENGGAI_FINDSPCHECKZHENGGAI, mlogin.getToken(), mlogin.getUserid(), bodyStr, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // If parsing throws, the list becomes empty, so on page 1 the placeholder
                        // is shown and the adapter is cleared.
                        examineVerifyBeans = JSON.parseArray(data, SpecialTaskCorrectBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        examineVerifyBeans = new ArrayList<>();
                    }
                    if (currentPage == 1) {
                        if (examineVerifyBeans.size() == 0) {
                            mybaseActivity.showPlaceholderImage();
                        }
                        examineVerifyAdapter.setItems(examineVerifyBeans);
                    } else {
                        examineVerifyAdapter.addItems(examineVerifyBeans);
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }

    //底部pop
    private void showBotomPopMenu() {
        List<String> sortTitles = new ArrayList<String>();
        sortTitles.add(getString(R.string.number_of_high_risk));
        sortTitles.add(getString(R.string.residue));
        sortTitles.add(getString(R.string.check_date));
        sortTitles.add(getString(R.string.magnitude_of_issues));
        final SortPopupWindow sortPopupWindow = new SortPopupWindow(getActivity(), tv_sort, sortTitles);
        //显示
        sortPopupWindow.show();
        // The item listener is attached to the popup's own list after show, so taps on its entries
        // reach the handler below.
        ListView lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any entry closes the popup.
                sortPopupWindow.hide();
            }
        });
    }
}
