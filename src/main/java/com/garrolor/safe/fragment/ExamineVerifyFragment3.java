/*
 * Loads a list of records from the server and shows it in a list whose status filter is chosen by
 * the "content" argument. prepareData stores the host activity and application, reads that
 * argument and starts the request. The response is parsed into ExamineVerifyBean items and handed
 * to the adapter. Tapping a row opens ExamineVerifyDetailsActivity3 with that record. The sort
 * view in the host activity opens a popup with four titles.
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
import com.garrolor.safe.activity.ExamineVerifyDetailsActivity3;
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

public class ExamineVerifyFragment3 extends YBaseFragment {

    private ListView lv_examine_verify;
    private ExamineVerifyAdapter examineVerifyAdapter;
    /**
     * Holds only the most recently parsed response; the adapter keeps what is on screen, so
     * replacing this field does not change the list by itself.
     */
    private List<ExamineVerifyBean> examineVerifyBeans;
    private TextView tv_sort;
    /**
     * Copied from the "content" argument in prepareData; it selects the status filter in request
     * and is forwarded to the detail screen on every tap.
     */
    private String tag;

    /**
     * Chooses between replacing (1) and appending adapter items; nothing in this class assigns it
     * after initialisation, so each response replaces the list.
     */
    private int currentPage = 1;

    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;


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
            default:
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        // The sort view is looked up in the activity layout, not in this fragment's view, so the
        // host layout must contain R.id.tv_sort; registering this fragment as listener sends its
        // clicks to onMyClick, which opens the popup.
        tv_sort = (TextView) getActivity().findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);
        lv_examine_verify = (ListView) view.findViewById(R.id.lv_examine_verify);
        examineVerifyAdapter = new ExamineVerifyAdapter(getActivity());
        lv_examine_verify.setAdapter(examineVerifyAdapter);

        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter directly; the detail screen receives the
                // record's aid under "id", its status under "statas" and this list's tag under
                // "tag".
                ExamineVerifyBean bean = examineVerifyAdapter.getItem(position);
                Intent intent = new Intent(getContext(), ExamineVerifyDetailsActivity3.class);
                intent.putExtra("id", bean.getAid());
                intent.putExtra("statas", bean.getStatus());
                intent.putExtra("tag", tag);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void prepareData() {
        // Both fields must be set before request(), which reads the application's login data and
        // calls the activity's network helpers; the cast fails if the host is not a YBaseActivity.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        // Read before request() because the status sent depends on it; getArguments() must not be
        // null here.
        tag = getArguments().getString("content");
        request();
    }

    //假数据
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

    private void request() {
        try {
            LoginBean loginBean = myapplication.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s10005s");//动作编码
            map.put("userfiled", "reporter");//userfiled:操作类型（operator是执行 reporter是上报）
            // Status choice: tag "content1" sends "4", "content2" sends "3", and any other value,
            // null included, sends "0,1,5,6,8"; comparing from the literal side keeps a null tag
            // from throwing.
            if ("content1".equals(tag)) {
                map.put("status", "4");
            } else if ("content2".equals(tag)) {
                map.put("status", "3");
            } else {

                map.put("status", "0,1,5,6,8");
            }
            // The parameter map becomes the request body using the login key, while the token and
            // user id are passed to requestNet as separate arguments.
            String body = mybaseActivity.getBodyContent(map, loginBean.getKey());

            mybaseActivity.requestNet(RequestURI.ABARBEITUNG_GETABARBEITUNGS, loginBean.getToken(), loginBean.getUserid(), body, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // If data is not JSON or lacks "abars", the trace is printed and
                            // examineVerifyBeans is reset to an empty list, which is handed to the
                            // adapter.
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String strAbars = jsonObject.getString("abars");
                                examineVerifyBeans = JSON.parseArray(strAbars, ExamineVerifyBean.class);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                examineVerifyBeans = new ArrayList<>();
                            }


                            // Example: with currentPage 1, a response holding three records
                            // replaces whatever the adapter held with those three; any other page
                            // number would append them instead.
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

    private void showBotomPopMenu() {
        List<String> sortTitles = new ArrayList<>();
        sortTitles.add(getString(R.string.number_of_high_risk));
        sortTitles.add(getString(R.string.residue));
        sortTitles.add(getString(R.string.check_date));
        sortTitles.add(getString(R.string.magnitude_of_issues));

        // The popup is anchored on the sort view; choosing any of the four titles only hides it,
        // and the list order is left as it is.
        final SortPopupWindow sortPopupWindow = new SortPopupWindow(getActivity(), tv_sort, sortTitles);
        sortPopupWindow.show();
        ListView lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                sortPopupWindow.hide();

            }
        });
    }
}
