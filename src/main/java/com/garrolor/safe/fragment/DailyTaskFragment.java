/*
 * Shows a paged list of patrol tasks fetched in pages of ten from TASK_FINDRCTASK, filtered by the
 * current user as receiver or as sender. onAttach requests the first page; scrolling to the bottom
 * of the PullUpToMoreListView asks for the next page while isLoadingMore is true. A page "1"
 * response replaces the adapter's items and turns loading back on, while later pages are appended
 * and a short page stops further loads. Row taps and the two header icons start activities whose
 * request codes 100 and 200 decide, in onActivityResult, how the list is reloaded.
 * defaultPageCurrent, isLoadingMore and listFlag are shared by the scroll callback, both request
 * methods and their callbacks.
 */
package com.garrolor.safe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseLazyFragment;
import com.garrolor.safe.activity.BuildDailyTaskActivityNew;
import com.garrolor.safe.activity.DailyTaskDetailActivityNew;
import com.garrolor.safe.activity.DailyTaskExecuteActivityNew;
import com.garrolor.safe.activity.DailyTaskTrackingActivity;
import com.garrolor.safe.adapter.DailyTaskAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyTaskBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 巡检任务
 */
public class DailyTaskFragment extends YBaseLazyFragment {
    private PullUpToMoreListView lv_daily_task;
    private DailyTaskAdapter dailyTaskAdapter;
    private List<DailyTaskBean> dailyTaskBeans;
    private ImageView iv_right, iv_save;
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;
    /**
     * Number of the last page requested by scrolling; the failure callback moves it back when that
     * page fails.
     */
    private int defaultPageCurrent = 1;
    private int pageSize = 10;
    /**
     * Set to false by a short page and back to true by any page-1 response; while false, scrolling
     * only ends the footer.
     */
    private boolean isLoadingMore = true;
    /**
     * 1 makes requestNetLookBoardNews filter by "sender", any other value by "receiver"; it is set
     * only when returning from request code 200.
     */
    private int listFlag = 0;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any exception thrown in this block, including one from the first request, is rethrown as
        // a ClassCastException.
        try {
            String default_pagecurrent = "1";
            //设置初始页为1
            mybaseActivity = (YBaseActivity) activity;
            myapplication = mybaseActivity.application;
            // The first page is requested on attach, before findView_AddListener creates the list
            // view and adapter.
            requestNetLookBoardNews(default_pagecurrent);
        } catch (Exception e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnEventNewFragmentTabListener");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_daily_task, container, false);
    }

    @Override
    protected void onMyClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_right:
                intent = new Intent(getActivity(), DailyTaskTrackingActivity.class);
                // Code 100 makes onActivityResult reload page 1 with the current filter.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_save:
                intent = new Intent(getActivity(), BuildDailyTaskActivityNew.class);
                // Code 200 makes onActivityResult pick the filter again and reload through
                // requestNetLookBoardNews2.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        // Both icons live in the host activity's layout; this fragment makes them visible and
        // handles their clicks.
        iv_right = (ImageView) getActivity().findViewById(R.id.iv_right);
        iv_save = (ImageView) getActivity().findViewById(R.id.iv_save);
        iv_right.setVisibility(View.VISIBLE);
        iv_save.setVisibility(View.VISIBLE);
        iv_save.setImageResource(R.drawable.btn_xinjian);
        iv_right.setOnClickListener(this);
        iv_save.setOnClickListener(this);

        lv_daily_task = (PullUpToMoreListView) view.findViewById(R.id.lv_daily_task);

        lv_daily_task.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Example: after page 1, reaching the bottom raises defaultPageCurrent to 2 and
                // requests "2"; once a short page has arrived, only the loading footer is closed.
                if (isLoadingMore) {
                    defaultPageCurrent++;
                    requestNetLookBoardNews("" + defaultPageCurrent);
                } else {
                    lv_daily_task.loadingFinish();
                }
            }
        });

        dailyTaskAdapter = new DailyTaskAdapter(getActivity(), 0);
        lv_daily_task.setAdapter(dailyTaskAdapter);

        lv_daily_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Status 0 opens the detail screen with taskFlag 0, status 1 opens the execute
                // screen with taskFlag 1; other statuses ignore the tap.
                switch (dailyTaskAdapter.itemList.get(position).getStatus()) {
                    case 0:
                        intent = new Intent(getActivity(), DailyTaskDetailActivityNew.class);
                        intent.putExtra("tid", dailyTaskAdapter.itemList.get(position).getTid());
                        intent.putExtra("username", dailyTaskAdapter.itemList.get(position).getUsername());
                        intent.putExtra("taskFlag", 0);
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), DailyTaskExecuteActivityNew.class);
                        intent.putExtra("tid", dailyTaskAdapter.itemList.get(position).getTid());
                        intent.putExtra("username", dailyTaskAdapter.itemList.get(position).getUsername());
                        intent.putExtra("taskFlag", 1);
                        startActivityForResult(intent, 100);
                        break;
                }
            }
        });
    }

    @Override
    protected void prepareData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 reloads the list from page "1", which replaces the list.
        if (requestCode == 100) {
            // The counter is reset so later scrolling continues from page 2.
            defaultPageCurrent = 1;
            requestNetLookBoardNews("1");
        } else if (requestCode == 200) {
            // A visible fragment gives 1 (sender filter), a hidden one 0 (receiver filter);
            // storing it in listFlag keeps later scroll loads on the same filter.
            int taskFlag = isVisible ? 1 : 0;
            listFlag = taskFlag;
            defaultPageCurrent = 1;
            String default_pagecurrent = "1";
            requestNetLookBoardNews2(taskFlag, default_pagecurrent);
        }
    }

    private void requestNetLookBoardNews(final String pageCurrent) {
        try {
            LoginBean loginBean = myapplication.getLoginBean();
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("hid", "s100075s");
            param.put(listFlag == 1 ? "sender" : "receiver", loginBean.getUserid());
            // Both paging values are sent as strings, e.g. pageSize "10" and pageCurrent "2".
            param.put("pageSize", pageSize + "");
            param.put("pageCurrent", pageCurrent);
            String body_content = mybaseActivity.getBodyContent(param, loginBean.getKey());
            mybaseActivity.requestNet(RequestURI.TASK_FINDRCTASK, loginBean.getToken(), loginBean.getUserid(), body_content, true,
                   new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {

                                // The response is a JSON object whose "list" field holds the task
                                // array.
                                JSONObject jsonObject = new JSONObject(data);
                                String list = jsonObject.getString("list");
                                // Page identity is a string comparison, so only the exact text "1"
                                // counts as a fresh load.
                                if (pageCurrent.equals("1")) {
                                    dailyTaskBeans = JSON.parseArray(list, DailyTaskBean.class);
                                    // An empty first page makes the activity show its placeholder
                                    // image.
                                    if (dailyTaskBeans.size() == 0) {
                                        mybaseActivity.showPlaceholderImage();
                                    }
                                    isLoadingMore = true;
                                    dailyTaskAdapter.setItems(dailyTaskBeans);
                                } else {
                                    // Example: with pageSize 10, page 3 returning 4 items sets
                                    // isLoadingMore to false. A full page of 10 keeps loading on,
                                    // and a following empty page then stops it.
                                    List<DailyTaskBean> newDailyTaskBeans = JSON.parseArray(list, DailyTaskBean.class);
                                    //返回数量少于pageSize时表示已没有更多数据了
                                    if (newDailyTaskBeans.size() < pageSize) {
                                        //没有更多了
                                        isLoadingMore = false;

                                    }
                                    dailyTaskAdapter.addItems(newDailyTaskBeans);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The footer is closed after success or after a parse error; the null
                            // check covers responses that arrive before the list view exists.
                            if (lv_daily_task != null) {
                                lv_daily_task.loadingFinish();
                            }


                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            //非正常的状态码返回
                            if (!pageCurrent.equals("1")) {
                                // The counter goes back only if the failed page is still the
                                // latest one requested. For example, a failed "3" with the counter
                                // at 3 returns it to 2, so the next scroll asks for 3 again. A
                                // failed page 1 changes nothing.
                                if (pageCurrent.equals(defaultPageCurrent + "")) {
                                    defaultPageCurrent--;
                                }
                                lv_daily_task.loadingFinish();
                            }
                        }
                    });
        } catch (Exception e) {
        }

    }


    /**
     * 巡检任务的接口信息
     */
    private void requestNetLookBoardNews2(final int viewFlag, final String pageCurrent) {
        try {
            // The activity and login bean are read from getActivity() here, yet the empty-page
            // placeholder below still goes through the cached mybaseActivity.
            YBaseActivity dailyTaskActivity = (YBaseActivity) getActivity();
            LoginBean loginBean = dailyTaskActivity.application.getLoginBean();
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("hid", "s100075s");
            // A viewFlag other than 0 or 1 sends no user filter.
            switch (viewFlag) {
                case 0:
                    param.put("receiver", loginBean.getUserid());
                    break;
                case 1:
                    param.put("sender", loginBean.getUserid());
                    break;
            }
            param.put("pageSize", pageSize + "");

            param.put("pageCurrent", pageCurrent);
            String body_content = dailyTaskActivity.getBodyContent(param, loginBean.getKey());

            dailyTaskActivity.requestNet(RequestURI.TASK_FINDRCTASK, loginBean.getToken(), loginBean.getUserid(), body_content, true,
                    new ActionCallbackListener<String> () {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {

                                JSONObject jsonObject = new JSONObject(data);
                                String list = jsonObject.getString("list");
                                if (pageCurrent.equals("1")) {
                                    dailyTaskBeans = JSON.parseArray(list, DailyTaskBean.class);
                                    if (dailyTaskBeans.size() == 0) {
                                        mybaseActivity.showPlaceholderImage();
                                    }
                                    isLoadingMore = true;
                                    dailyTaskAdapter.setItems(dailyTaskBeans);
                                } else {
                                    List<DailyTaskBean> newDailyTaskBeans = JSON.parseArray(list, DailyTaskBean.class);
                                    //返回数量少于pageSize时表示已没有更多数据了
                                    if (newDailyTaskBeans.size() < pageSize) {
                                        //没有更多了
                                        isLoadingMore = false;

                                    }
                                    dailyTaskAdapter.addItems(newDailyTaskBeans);

                                }

                            } catch (Exception e) {
                            }


                        }

                        // Failures are ignored, and the page counter is not moved back.
                        @Override
                        public void onFailure(String errorEvent, String message) {
                            //非正常的状态码返回
                        }
                    });
        } catch (Exception e) {
        }

    }

}
