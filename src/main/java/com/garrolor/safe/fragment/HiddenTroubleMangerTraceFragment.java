/*
 * Lists records the logged-in user has filed so they can be tracked, and opens a details screen
 * for the tapped row. findView_AddListener binds the list and adapter and borrows the sort label
 * from the host activity. prepareData, which needs tv_sort to be bound first, caches the activity
 * and application and then calls request. request posts a status filter through the host's
 * requestNet. The callback takes the "abars" array out of the JSON reply and hands the parsed
 * beans to the adapter. Tapping the sort label shows a popup of four sort titles.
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
import com.garrolor.safe.activity.ExamineVerifyDetailsActivity;
import com.garrolor.safe.adapter.HiddenDangerManagerTraceAdapter;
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

/**
 * @des 隐患管理--追踪跟踪
 */
public class HiddenTroubleMangerTraceFragment extends YBaseFragment {
    private ListView lv_examine_verify;
    private TextView tv_sort;
    private HiddenDangerManagerTraceAdapter examineVerifyAdapter;
    private List<ExamineVerifyBean> examineVerifyBeans;
    /**
     * Nothing in this class moves it from 1, so each load goes through setItems and replaces the
     * list.
     */
    private int currentPage = 1;//当前页数
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_examine_verify,container,false);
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
        // The label is looked up in the host activity's view tree, not in this fragment's view.
        // The activity layout must contain R.id.tv_sort, or the next line throws
        // NullPointerException. Setting this listener replaces any listener the activity had put
        // on the label.
        tv_sort= (TextView) getActivity().findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);
        lv_examine_verify= (ListView) view.findViewById(R.id.lv_examine_verify);
        examineVerifyAdapter=new HiddenDangerManagerTraceAdapter(getActivity());
        lv_examine_verify.setAdapter(examineVerifyAdapter);
        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExamineVerifyBean bean= examineVerifyAdapter.getItem(position);
                Intent intent=new Intent(getContext(), ExamineVerifyDetailsActivity.class);
                // The status goes under the key "statas" as spelled here, so the details screen
                // has to read that same key.
                intent.putExtra("id", bean.getAid());
                intent.putExtra("statas",bean.getStatus());
                // istrace is true on every launch from this list.
                intent.putExtra("istrace", true);
                // Started with plain startActivity, so no result comes back to this fragment.
                startActivity(intent);

            }
        });
    }

    @Override
    protected void prepareData() {
        // 这里进行网络访问数据
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        // Overwrites the text of the activity's shared label with R.string.select.
        tv_sort.setText(R.string.select);
        request();
    }
    private void request(){
        try {
            LoginBean loginBean = myapplication.getLoginBean();
            // 2.0 业务参数的封装
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s10005s");
            map.put("userfiled", loginBean.getUserid());
            // All the status codes travel as one comma-separated string under a single key.
            map.put("status", "0,4,5,7,8,9,10,12,13");
            // 3.0 获取body
            String params = mybaseActivity.getBodyContent(map, loginBean.getKey());
            mybaseActivity.requestNet(RequestURI.ABARBEITUNG_GETABARBEITUNGS, loginBean.getToken(), loginBean.getUserid(), params, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // The reply must be a JSON object. getString throws JSONException when
                        // "abars" is absent, and when it holds an array it returns the array's
                        // JSON text. Example: {"abars":[{...},{...}]} parses to two beans.
                        JSONObject jsonObject=new JSONObject(data);
                         String abars=jsonObject.getString("abars");
                        examineVerifyBeans= JSON.parseArray(abars,ExamineVerifyBean.class);
                    } catch (JSONException e) {
                        // On a parse error examineVerifyBeans is reset to an empty list, and that
                        // list is passed to the adapter below.
                        e.printStackTrace();
                        examineVerifyBeans = new ArrayList<>();
                    }
                    if (currentPage == 1) {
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





    /**
     * Loads two default-constructed beans into the adapter, with the same replace-or-append rule
     * on currentPage as a network load.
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

    /**
     * 底部弹出菜单
     */
    private void showBotomPopMenu() {
        // The titles are added in this order, so popup rows 0 to 3 map to high-risk count,
        // residue, check date and magnitude of issues.
        List<String> sortTitles = new ArrayList<>();
        sortTitles.add(getString(R.string.number_of_high_risk));
        sortTitles.add(getString(R.string.residue));
        sortTitles.add(getString(R.string.check_date));
        sortTitles.add(getString(R.string.magnitude_of_issues));

        final SortPopupWindow sortPopupWindow = new SortPopupWindow(getActivity(), tv_sort, sortTitles);
        sortPopupWindow.show();
        // The popup's content view must contain R.id.lv_popwindow. The listener is attached after
        // show, once the popup is already on screen.
        final ListView lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any row only hides the popup; the position is not read.
                sortPopupWindow.hide();
            }
        });
    }
}
