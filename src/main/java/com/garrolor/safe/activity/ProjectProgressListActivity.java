/*
 * Shows the progress entries of one project for a chosen day and lets the user open an entry's
 * images or pick another day. prepareData reads the project id and name from the intent and sets
 * the day to today. requestNet sends the project id and the day as epoch milliseconds, and the
 * reply's progresss array fills ProjectProgressListAdapter. The history button opens
 * TaskCalendarActivity for a result; a returned date replaces both date fields, retitles the
 * screen with that date and fetches again.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ProjectProgressListAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectProgressListBean;
import com.garrolor.safe.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProjectProgressListActivity extends YBaseActivity {
    private ListView lv_project_progress;
    private int currentPage = 1;
    /**
     * Set from the projectid extra and sent unchanged with every request and to the calendar
     * screen.
     */
    private String projectid;
    private String projectname;
    private List<ProjectProgressListBean> projectProgressListBeans;
    private ProjectProgressListAdapter projectProgressListAdapter;
    private TextView tv_right2;
    /**
     * Day sent to the server as a string of epoch milliseconds. It starts as the current time and
     * is later the value DateUtils.getTimeMillis derives from the picked date.
     */
    private String currentDate;
    /**
     * The same day as a short date string, used for the title after a pick, for the adapter and
     * for the image gallery; it must change together with currentDate.
     */
    private String currentDate2;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_project_progress_list);
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            //切换采用时间
            case R.id.tv_right2:
                Intent intent = new Intent(this, TaskCalendarActivity.class);
                intent.putExtra("projectname", projectname);
                intent.putExtra("projectid", projectid);
                // Request code 0 is not checked on return, because onActivityResult reacts only to
                // the result code.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        tv_right2 = (TextView) findViewById(R.id.tv_right2);
        tv_right2.setText(R.string.history);
        tv_right2.setVisibility(View.VISIBLE);
        tv_right2.setOnClickListener(this);
        lv_project_progress = (ListView) findViewById(R.id.lv_project_progress);
        projectProgressListAdapter = new ProjectProgressListAdapter(this, this);
        lv_project_progress.setAdapter(projectProgressListAdapter);
        lv_project_progress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries without images cannot be opened and only show a toast. Otherwise
                // getImages turns the image data into a list of strings sent as image_urls, and
                // the gallery opens at index 0.
                if (projectProgressListBeans.get(position).getImages() != null) {
                    List<String> list = getImages(projectProgressListBeans.get(position).getImages());
                    String[] s = list.toArray(new String[list.size()]);
                    if (s != null && s.length > 0) {
                        Intent intent = new Intent(ProjectProgressListActivity.this, ImageGalleryActivity.class);
                        intent.putExtra("image_urls", s);
                        intent.putExtra("image_index", 0);
                        // The bean is sent whole through the intent, so ProjectProgressListBean
                        // must be Serializable or this cast throws.
                        intent.putExtra("progressDetailListBean", (Serializable) projectProgressListBeans.get(position));
                        intent.putExtra("time", currentDate2);
                        intent.putExtra("isFromNet", true);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(ProjectProgressListActivity.this, R.string.错误数据不可点击, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void prepareData() {
        // Both date fields start at today, so the first request and the adapter refer to the same
        // day.
        currentDate2 =  DateUtils.getStringDateShort();
        currentDate = "" + System.currentTimeMillis();
        projectid = getIntent().getStringExtra("projectid");
        projectname = getIntent().getStringExtra("projectname");
        if (!TextUtils.isEmpty(projectname)) {
            setTitle(projectname);
        } else {
            setTitle(R.string.工程进度);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, reading currentDate from the returned intent; any
        // other result keeps the old day.
        switch (resultCode) {
            case RESULT_OK:
                currentDate2 = data.getStringExtra("currentDate");
                currentDate = DateUtils.getTimeMillis( currentDate2 );
                setTitle(currentDate2);
                requestNet();
                break;
        }
    }

    @Override
    protected void getNet() {
        requestNet();
    }

    private void requestNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("hid", "s100082s");
            paramMap.put("projectid", projectid);
            paramMap.put("time", currentDate);
            String content = getBodyContent(paramMap, loginBean.getKey());
            requestNet(RequestURI.PROGRESS_FINDPROGRESS, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int totalpage) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String jsonStr = json.getString("progresss");
                        projectProgressListBeans = JSON.parseArray(jsonStr, ProjectProgressListBean.class);
                        // The date is handed over before the items, so the adapter already holds
                        // the day when it receives them.
                        projectProgressListAdapter.setCurrentDate(currentDate2);
                        if (currentPage == 1) {
                            projectProgressListAdapter.setItems(projectProgressListBeans);
                            // The placeholder is shown for an empty day and hidden otherwise,
                            // since a previous day may have left it visible.
                            if (projectProgressListBeans.size() == 0) {
                                showPlaceholderImage();
                            } else {
                                dimssholderImage();
                            }
                        } else {
                            projectProgressListAdapter.addItems(projectProgressListBeans);
                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        // Any failure here, including a missing progresss field, is treated as an
                        // empty day: the list is cleared and the placeholder shown.
                        projectProgressListBeans = new ArrayList<>();
                        projectProgressListAdapter.setCurrentDate(currentDate2);
                        projectProgressListAdapter.setItems(projectProgressListBeans);
                        showPlaceholderImage();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }

}
