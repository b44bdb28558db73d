/*
 * Lists the daily tasks sent by the logged-in user, ten per page, loading more when the list is
 * scrolled to the bottom. onResume resets to page 1 and reloads, so returning from a task screen
 * refreshes the list. defaultPageCurrent and isLoadingMore connect the scroll callback to the
 * request results. A failed load-more rolls the page counter back so the page can be retried.
 * Tapping a row opens the completion screen for status 2 and the detail screen for any other
 * status.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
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

//每日任务我跟踪的页面
public class DailyTaskTrackingActivity extends YBaseActivity {
    private PullUpToMoreListView lv_examine_verify;
    private TextView tv_sort;
    private DailyTaskAdapter dailyTaskAdapter;
    /**
     * This 1-based number of the last requested page is reset in onResume and decremented when a
     * load-more fails.
     */
    private int defaultPageCurrent = 1;
    private int pageSize = 10;
    /**
     * Becomes false once a later page returns fewer than pageSize rows. After that, bottom scrolls
     * only stop the loading indicator.
     */
    private boolean isLoadingMore = true;
    /**
     * Set only from page 1. Later pages are handed straight to the adapter.
     */
    private List<DailyTaskBean> dailyTaskBeans;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_examine_tackingverify);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
    }

    @Override
    protected void findView_AddListener() {
        lv_examine_verify = (PullUpToMoreListView) findViewById(R.id.lv_examine_verify);
        tv_sort = (TextView) findViewById(R.id.tv_sort_tracking);
        tv_sort.setVisibility(View.GONE);
        dailyTaskAdapter = new DailyTaskAdapter(this, 1);
        lv_examine_verify.setAdapter(dailyTaskAdapter);
        //点击进入任务详情，已执行的进入完成页面
        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DailyTaskBean dailyTaskBean = dailyTaskBeans.get(position);
                // Status 2 opens the completion screen with taskFlag fixed at 2. Other statuses
                // open the detail screen with the status itself as taskFlag. Both mark the launch
                // with istracce=true.
                if (dailyTaskBean.getStatus() == 2) {
                    Intent intent = new Intent(DailyTaskTrackingActivity.this, DailyTaskCompleteActivityNew.class);
                    intent.putExtra("tid", dailyTaskBean.getTid());
                    intent.putExtra("username", dailyTaskAdapter.itemList.get(position).getUsername());
                    intent.putExtra("taskFlag", 2);
                    intent.putExtra("istracce", true);
                    // No onActivityResult is defined here, so the refresh on return comes from
                    // onResume.
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(DailyTaskTrackingActivity.this, DailyTaskDetailActivityNew.class);
                    intent.putExtra("tid", dailyTaskBean.getTid());
                    intent.putExtra("username", dailyTaskAdapter.itemList.get(position).getUsername());
                    intent.putExtra("taskFlag", dailyTaskBean.getStatus());
                    intent.putExtra("istracce", true);

                    startActivityForResult(intent, 100);
                }


            }
        });
        lv_examine_verify.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // For example, when page 1 came back full, the counter moves to 2 and page "2" is
                // requested.
                if (isLoadingMore) {
                    defaultPageCurrent++;
                    request(defaultPageCurrent + "");
                } else {
                    lv_examine_verify.loadingFinish();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting both values here means every return to the screen starts paging again from
        // page 1.
        defaultPageCurrent = 1;
        isLoadingMore = true;
        request(defaultPageCurrent + "");
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.tracked));
    }

    private void request(final String pageCurrent) {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100075s");
            // Only tasks whose sender is the logged-in user id are requested.
            map.put("sender", loginBean.getUserid());
            map.put("pageSize", pageSize + "");
            map.put("pageCurrent", pageCurrent);
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.TASK_FINDRCTASK, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String list = jsonObject.getString("list");
                                // Page "1" replaces the whole list and re-enables paging, and an
                                // empty result shows the placeholder.
                                if (pageCurrent.equals("1")) {//如果是第一页,那么创建新的bean,否则在原来基础上添加
                                    dailyTaskBeans = JSON.parseArray(list, DailyTaskBean.class);
                                    if (dailyTaskBeans.size() == 0) {
                                        showPlaceholderImage();
                                    }
                                    isLoadingMore = true;
                                    dailyTaskAdapter.setItems(dailyTaskBeans);
                                } else {
                                    List<DailyTaskBean> newDailyTaskBeans = JSON.parseArray(list, DailyTaskBean.class);
                                    // For example, with pageSize 10 a page of 7 rows is the last
                                    // one, so later scrolls request nothing.
                                    if (newDailyTaskBeans.size() < pageSize) {
                                        isLoadingMore = false;
                                    }
                                    dailyTaskAdapter.addItems(newDailyTaskBeans);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            // A failed page 1 changes nothing. If page 3 fails while it is still
                            // the current page, the counter goes back to 2, so the next scroll
                            // requests page 3 again.
                            if (!pageCurrent.equals("1")) {
                                if (pageCurrent.equals(defaultPageCurrent + "")) {
                                    defaultPageCurrent--;
                                }
                                lv_examine_verify.loadingFinish();
                            }
                        }
                    });
        } catch (Exception e) {
        }

    }
}
