/*
 * Shows a single, unpaged list of records for one of three tabs. Every tab queries with userfiled
 * "audit", and the "content" argument chooses the status set. prepareData reads the tab and calls
 * request, and onSuccess replaces the adapter's rows with the parsed "abars" array. Tapping a row
 * opens ExamineVerifyDetailsActivity2. The sort popup only hides when an entry is picked.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.ExamineVerifyDetailsActivity2;
import com.garrolor.safe.adapter.ExamineVerifyAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ExamineVerifyBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.SortPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamineVerifyFragment2 extends YBaseFragment {

    private TextView tv_sort;
    private ListView lv_examine_verify;
    private ExamineVerifyAdapter examineVerifyAdapter;
    /**
     * No code in this class changes currentPage, so onSuccess and setData always replace rows
     * rather than append them.
     */
    private int currentPage = 1;
    private List<ExamineVerifyBean> examineVerifyBeans;

    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;

    private String tag;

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
    protected void findView_AddListener() {

        // Found in the host activity's layout. If it is missing there, setOnClickListener throws.
        tv_sort = (TextView) getActivity().findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);

        lv_examine_verify = (ListView) view.findViewById(R.id.lv_examine_verify);
        examineVerifyAdapter = new ExamineVerifyAdapter(getActivity());
        lv_examine_verify.setAdapter(examineVerifyAdapter);
        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ExamineVerifyBean bean = examineVerifyAdapter.getItem(position);

                // Every row opens the same screen whatever its channel, with only id, statas and
                // tag passed.
                Intent intent = new Intent(getContext(), ExamineVerifyDetailsActivity2.class);
                intent.putExtra("id", bean.getAid());
                intent.putExtra("statas", bean.getStatus());
                intent.putExtra("tag", tag);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void prepareData() {

        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        // A missing "content" argument leaves tag null and falls into the last status branch.
        tag = getArguments().getString("content");
        request();
    }

    //列表数据
    private void request() {

        // No page size or page number is sent, and no later page is ever requested.
        try {
            LoginBean loginBean = myapplication.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // A fixed value, sent unchanged with every request.
            map.put("hid", "s10005s");
            // Fixed for every tab; only the status filter below varies.
            map.put("userfiled", "audit");

            // content1 asks for status "1", content2 for "3", and any other tab for "0,4,5,6,8".
            if ("content1".equals(tag)) {
                map.put("status", "1");
            }else if("content2".equals(tag)){
                map.put("status", "3");
            }else{
                map.put("status", "0,4,5,6,8");
            }

            // The body is built from the map and the login key, and the request is sent with the
            // token and user id.
            String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());

            mybaseActivity.requestNet(RequestURI.ABARBEITUNG_GETABARBEITUNGS,
                    loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new
                            ActionCallbackListener<String>() {
                                @Override
                                public void onSuccess(String data, String servertime, int count) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String abars = jsonObject.getString("abars");
                                        examineVerifyBeans = JSON.parseArray(abars, ExamineVerifyBean.class);

                                    } catch (JSONException e) {
                                        // A response without "abars" lands here. The field is
                                        // then reset to an empty list.
                                        e.printStackTrace();
                                        examineVerifyBeans = new ArrayList<>();
                                    }
                                    // With currentPage at 1, each response replaces the whole
                                    // list.
                                    if (currentPage == 1) {
                                        examineVerifyAdapter.setItems(examineVerifyBeans);
                                    } else {
                                        examineVerifyAdapter.addItems(examineVerifyBeans);
                                    }
                                }

                                // A failed request leaves the current rows in place and shows no
                                // message.
                                @Override
                                public void onFailure(String errorEvent, String message) {

                                }
                            });
        } catch (Exception e) {
            // Only errors thrown while the request is built or sent reach here, and they produce a
            // short toast. Errors inside the callbacks do not.
            e.printStackTrace();
            Toast.makeText(getActivity(), "获取信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills two default ExamineVerifyBean objects and hands them to the adapter; with currentPage
     * at 1 they replace the list.
     */
    private void setData() {
        examineVerifyBeans = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ExamineVerifyBean examineVerifyBean = new ExamineVerifyBean();
            examineVerifyBeans.add(examineVerifyBean);
        }
        if (currentPage == 1) {
            examineVerifyAdapter.setItems(examineVerifyBeans);
        } else {
            examineVerifyAdapter.addItems(examineVerifyBeans);
        }
    }

    //--------------------------底部弹出菜单---------------------------------

    private void showBotomPopMenu() {
        // The same four sort titles, in this order.
        List<String> sortTitles = new ArrayList<>();
        sortTitles.add(getString(R.string.number_of_high_risk));
        sortTitles.add(getString(R.string.residue));
        sortTitles.add(getString(R.string.check_date));
        sortTitles.add(getString(R.string.magnitude_of_issues));
        final SortPopupWindow sortPopupWindow = new SortPopupWindow(getActivity(), tv_sort, sortTitles);
        sortPopupWindow.show();
        // The row list is looked up inside the popup's content view after it is shown.
        final ListView lv_popwindow = (ListView) sortPopupWindow.getContentView()
                .findViewById(R.id.lv_popwindow);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking any entry only hides the popup, without reordering or requesting the
                // list again.
                sortPopupWindow.hide();
            }
        });
    }


}
