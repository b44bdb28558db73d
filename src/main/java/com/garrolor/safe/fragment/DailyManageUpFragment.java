/*
 * Shows the logged-in user's reported check items in a list and opens a detail screen for each row
 * based on its channel. prepareData caches the host activity and its application, then request()
 * builds a parameter map for the current user, has the activity turn it into a request body with
 * the user's key, and posts it. The success callback parses the response into DailyManageBean
 * items and gives them to the adapter. Row taps start a detail activity with request code 100, and
 * its return triggers a fresh fetch. prepareData must run before request(), which reads the cached
 * activity and application.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.DailyManageUpDetailActivityNew;
import com.garrolor.safe.activity.MyselectTrackingDetailsActivity;
import com.garrolor.safe.adapter.DailyManageUpAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.model.LoginBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审核上报Fragment
 */
public class DailyManageUpFragment extends YBaseFragment {
    private ListView lv_examine_verify;
    private DailyManageUpAdapter examineVerifyAdapter;
    private List<DailyManageBean> examineVerifyBeans;
    /**
     * Decides whether a response replaces the adapter's list (page 1) or is appended to it.
     */
    private int currentPage = 1;
    private TextView tv_sort;
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;


    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_examine_verify, container, false);

    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        // tv_sort is looked up in the host activity's layout, not in the fragment's view, so that
        // layout must contain the id; its clicks reach onMyClick, which does nothing.
        tv_sort = (TextView) getActivity().findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);
        lv_examine_verify = (ListView) view.findViewById(R.id.lv_examine_verify);
        examineVerifyAdapter = new DailyManageUpAdapter(getActivity());
        lv_examine_verify.setAdapter(examineVerifyAdapter);
        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The channel picks the screen: 0 opens DailyManageUpDetailActivityNew tagged
                // "XJRW", 4 opens MyselectTrackingDetailsActivity tagged "XJSB" with status 3 and
                // the reported id as "Oid"; any other channel ignores the tap.
                DailyManageBean dailyManageBean = examineVerifyAdapter.getItem(position);
                // 0 代表是巡检任务
                if (dailyManageBean.getChannel() == 0) {
                    Intent intent = new Intent(getContext(), DailyManageUpDetailActivityNew.class);
                    //传递过去DailyManageBean
                    intent.putExtra("bean", dailyManageBean);
                    intent.putExtra("isfrom", "XJRW");
                    intent.putExtra("channel", dailyManageBean.getChannel());
                    // Request code 100 is the one onActivityResult checks before reloading.
                    startActivityForResult(intent, 100);
                } else
                    //4 代表是巡检上报
                    if (dailyManageBean.getChannel() == 4) {
                        Intent intent = new Intent(getContext(), MyselectTrackingDetailsActivity.class);
                        intent.putExtra("bean", dailyManageBean);
                        intent.putExtra("isfrom", "XJSB");
                        intent.putExtra("bean", dailyManageBean);
                        intent.putExtra("status", 3);
                        intent.putExtra("Oid", dailyManageBean.getReportedid());
                        intent.putExtra("channel", dailyManageBean.getChannel());
                        startActivityForResult(intent, 100);
                    }
            }
        });
    }


    @Override
    protected void prepareData() {
        //前置的 （加载数据）的操作
        mybaseActivity = (YBaseActivity) getActivity();
        // request() reads the login bean through this reference, so it has to be assigned first.
        myapplication = mybaseActivity.application;
        request();
    }

    /**
     * 请求接口
     */
    private void request() {
        LoginBean loginBean = myapplication.getLoginBean();
        Map<String, Object> param = new HashMap<>();
        param.put("hid", "s100069s");
        param.put("receiveruserid", loginBean.getUserid());
        // The same login bean supplies the user id in the map, the key for the body, and the token
        // and user id for the call.
        String body_content = mybaseActivity.getBodyContent(param, loginBean.getKey());

        mybaseActivity.requestNet(RequestURI.CHECKREPORTED_FINDCHECKREPORTED, loginBean.getToken(), loginBean.getUserid(),
               body_content, true,new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        try {
                            // If parsing throws, examineVerifyBeans keeps its earlier value, which
                            // is null before the first successful load, and that value goes to the
                            // adapter.
                            examineVerifyBeans = com.alibaba.fastjson.JSONArray.parseArray(data, DailyManageBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // With currentPage at 1 the adapter's items are replaced; any other value
                        // appends.
                        if (currentPage == 1) {
                            examineVerifyAdapter.setItems(examineVerifyBeans);
                        } else {
                            examineVerifyAdapter.addItems(examineVerifyBeans);
                        }
                    }

                    // On failure the list stays as it was.
                    @Override
                    public void onFailure(String errorEvent, String message) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancel, reloads once a list has been received; before the
        // first successful response nothing happens.
        if (requestCode == 100 && examineVerifyBeans != null) {
            examineVerifyBeans.clear();
            request();
        }
    }
}
