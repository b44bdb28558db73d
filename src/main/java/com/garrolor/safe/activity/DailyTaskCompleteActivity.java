/*
 * Shows one finished or declined task, loaded by the "tid" extra. The "taskflag" extra is read
 * while the views are bound: 3 hides the feedback section, and prepareData then uses the same
 * value to pick the title. getNet fetches the task and fills the text, rating and two photo grids;
 * feedback text and photos are filled only for flag 2. Tapping a photo opens ImagePagerActivity at
 * that photo with the grid's whole URL list. prepareData depends on taskflag already being set, so
 * the view setup must run before it.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyTaskDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyTaskCompleteActivity extends YBaseActivity {

    /**
     * 2 means a completed task and 3 a declined one; a missing extra gives 0, which sets no title
     * and leaves the feedback section visible but empty.
     */
    private int taskflag;

    private GridView mgv_quick_photo, mgv_quick_photo2;
    /**
     * The task's own photo URLs and the feedback photo URLs; both stay null until getNet succeeds,
     * which is why the click handlers check for null.
     */
    private List<String> imglist;
    private List<String> imglist2;
    private ShowPhotoAdapter adapter;
    private ShowPhotoAdapter adapter2;

    private LinearLayout ll_feedback;
    private TextView tv_content;
    private TextView tv_person;
    private TextView tv_create_time;
    private TextView tv_complete_time;
    private TextView tv_describe;
    private RatingBar quick_ratingbar;
    private TextView tv_feedback;

    @Override
    protected void addActivity() {
    }
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_daily_task_complete);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

        taskflag = getIntent().getIntExtra("taskflag", 0);
        ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
        ScrollView sv = (ScrollView) findViewById(R.id.sv_quick_third);
        sv.scrollTo(0,20);

        // Only flag 3 hides the feedback block; every other value leaves it shown.
        switch (taskflag) {
            case 3://已拒绝
                ll_feedback.setVisibility(View.GONE);
                break;
        }

        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_complete_time = (TextView) findViewById(R.id.tv_complete_time);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);
        mgv_quick_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap before the photos load, or on an empty list, does nothing.
                if (imglist != null && imglist.size() > 0) {
                    // The whole list is passed with the tapped position, so the pager opens on
                    // that photo; for example, tapping the third of five photos sends index 2.
                    // isFromNet marks the URLs as remote.
                    String[] urls = imglist.toArray(new String[imglist.size()]);
                    Intent intent = new Intent(DailyTaskCompleteActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }
            }
        });
        mgv_quick_photo2 = (GridView) findViewById(R.id.mgv_quick_photo2);
        mgv_quick_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imglist2 != null && imglist2.size() > 0) {
                    String[] urls = imglist2.toArray(new String[imglist2.size()]);
                    Intent intent = new Intent(DailyTaskCompleteActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void prepareData() {
        // Values other than 2 and 3 leave the title unchanged.
        switch (taskflag) {
            case 2:
                setTitle(getString(R.string.Completed_task));
                break;
            case 3:
                setTitle(getString(R.string.Have_denied_the_task));
                break;
        }
    }

    @Override
    protected void getNet() {
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        // The task is identified only by the "tid" extra, and the response is parsed as a single
        // DailyTaskDetailBean.
        map.put("hid", "s100074s");
        map.put("tid", getIntent().getStringExtra("tid"));

        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.TASK_GETTASK, loginBean.getToken(),
                loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        // Any exception while parsing or binding is caught, so the views keep
                        // whatever was set before the failing step.
                        try{
                            DailyTaskDetailBean dailyTaskBean = JSON.parseObject(data, DailyTaskDetailBean.class);
                            tv_content.setText(dailyTaskBean.getTitle());
                            // The person name comes from the "username" extra, not from the
                            // response.
                            tv_person.setText(getIntent().getStringExtra("username"));
                            // Send time and finish time are timestamps formatted by
                            // DateUtils.stampToDateMinDetail.
                            tv_create_time.setText(DateUtils.stampToDateMinDetail(dailyTaskBean.getSendtime()));
                            tv_complete_time.setText(DateUtils.stampToDateMinDetail(dailyTaskBean.getOvertime()));
                            tv_describe.setText(dailyTaskBean.getContent());
                            quick_ratingbar.setRating(dailyTaskBean.getLevel());
                            // The photo grid gets an adapter only when the response has an image
                            // field; otherwise it stays empty and taps do nothing.
                            if (dailyTaskBean.getImage() != null) {
                                imglist = getImages(dailyTaskBean.getImage());
                                adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                mgv_quick_photo.setAdapter(adapter);
                            }
                            // Feedback text and photos are bound only for completed tasks; for
                            // declined ones the section was already hidden.
                            switch (taskflag) {
                                case 2://已完成
                                    tv_feedback.setText(dailyTaskBean.getFeedback());
                                    if (dailyTaskBean.getFreebackimages() != null) {
                                        imglist2 = getImages(dailyTaskBean.getFreebackimages());
                                        adapter2 = new ShowPhotoAdapter(getApplicationContext(), imglist2);
                                        mgv_quick_photo2.setAdapter(adapter2);
                                    }
                                    break;
                            }
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });
    }
}
