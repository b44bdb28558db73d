/*
 * Shows the hidden-danger records sent to the logged-in user and opens a detail screen when one is
 * tapped. findView_AddListener binds the sort label, list and adapter, and prepareData then reads
 * tv_sort, so it must run after that binding. prepareData takes the host activity and its
 * application, then calls request_manager_upload. That method posts the user id through the host's
 * requestNet, and the callback parses the reply into beans that it hands to the adapter. The
 * channel of the tapped bean decides which detail activity is started, and the sort label opens a
 * bottom popup anchored to itself.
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
import com.garrolor.safe.activity.HiddenDangerTiBaoDetailsNewActivity;
import com.garrolor.safe.activity.HiddenDangerXiaDaDetailsNewActivity;
import com.garrolor.safe.adapter.HiddenDangerManagerAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenDangerManagerBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.BottomPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 隐患管理
 */
public class HiddenTroubleManagerFragment extends YBaseFragment {
    /**
     * Both the trigger for the bottom popup and the view that popup is anchored to.
     */
    private TextView tv_sort;
    private HiddenDangerManagerAdapter hiddenDangerManagerAdapter;
    private ListView lv_hidden_manager;
    /**
     * Chooses between replacing and appending adapter items; nothing in this class moves it from
     * 1, so each response replaces the list.
     */
    private int currentPage = 1;//当前页数
    /**
     * Set in prepareData, so it is null until that method has run.
     */
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;
    /**
     * Holds only the most recent parsed response; each success overwrites it.
     */
    private List<HiddenDangerManagerBean> hiddenDangerManagerBeans;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // attachToRoot is false, so the container does not get the view here; the fragment returns
        // it for the host to attach.
        view = inflater.inflate(R.layout.fragment_hidden_manger, container, false);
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
        tv_sort = (TextView) view.findViewById(R.id.tv_sort);
        // onMyClick switches on the view id, and only tv_sort has a case, so clicks on other views
        // do nothing.
        tv_sort.setOnClickListener(this);
        lv_hidden_manager = (ListView) view.findViewById(R.id.lv_hidden_manager);
        hiddenDangerManagerAdapter = new HiddenDangerManagerAdapter(getActivity());
        lv_hidden_manager.setAdapter(hiddenDangerManagerAdapter);
        //点击条目
        lv_hidden_manager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HiddenDangerManagerBean bean = hiddenDangerManagerAdapter.getItem(position);
                Intent intent = null ;
                // Example: a bean with channel 2 opens HiddenDangerXiaDaDetailsNewActivity with
                // isfrom "YHXDSB". A bean with channel 1 or 0 opens
                // HiddenDangerTiBaoDetailsNewActivity with isfrom "YHTBSB".
                if (bean.getChannel()==2){
                    //跳转到详情页面,判断是哪一种类型的隐患
                    intent = new Intent(getContext(), HiddenDangerXiaDaDetailsNewActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("isfrom", "YHXDSB");
                    intent.putExtra("status", "20");
                    intent.putExtra("Oid", bean.getId());
                    intent.putExtra("channel", bean.getChannel());
                }else {
                    //跳转到隐患填报页面
                    intent = new Intent(getContext(), HiddenDangerTiBaoDetailsNewActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("isfrom", "YHTBSB");
                    intent.putExtra("Oid", bean.getId());
                    intent.putExtra("bean", bean);
                    intent.putExtra("status", "20");
                    intent.putExtra("channel", bean.getChannel());
                }
                // Added after the branch, so both targets get id from getDangerreportedid as well
                // as Oid from getId.
                intent.putExtra("id",bean.getDangerreportedid());
                // Started with request code 100 instead of plain startActivity.
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    protected void prepareData() {
        tv_sort.setText(R.string.sort_by);
        // The cast throws ClassCastException if the host is not a YBaseActivity.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        request_manager_upload();
    }

    /**
     * 隐患管理--(下发)
     */
    private void request_manager_upload() {
        try {
            // The login bean supplies the user id for the query, the key used to build the body,
            // and the token sent with the request.
            LoginBean loginBean = myapplication.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100052s");
            map.put("receiveruserid", loginBean.getUserid());// 接收人员id
            // The host activity builds the request body from the map together with the user's key.
            String params = mybaseActivity.getBodyContent(map, loginBean.getKey());
            // 执行网络访问
            mybaseActivity.requestNet(RequestURI.DANGERREPORTED_FINDDANGERREPORTED,
                    loginBean.getToken(), loginBean.getUserid(), params, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // fastjson maps the reply, which must be a JSON array, to one bean per
                            // element.
                            hiddenDangerManagerBeans = JSONArray.parseArray(data, HiddenDangerManagerBean.class);
                            if (currentPage == 1) {
                                hiddenDangerManagerAdapter.setItems(hiddenDangerManagerBeans);
                            } else {
                                hiddenDangerManagerAdapter.addItems(hiddenDangerManagerBeans);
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
     * 底部弹出菜单
     */
    private void showBotomPopMenu() {
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(getActivity(), tv_sort);
        bottomPopupWindow.show();
    }
}
