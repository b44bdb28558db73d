/*
 * Shows one daily task, fetched by the "tid" extra, and lets the user accept or reject it. getNet
 * calls TASK_GETTASK, parses the reply into a DailyTaskDetailBean and fills the read-only views.
 * It keeps that bean for requestNet(String), which uses it for the notification status check and
 * for the username it passes on. Accepting posts status "1" to TASK_UPTASK and opens
 * DailyTaskExecuteActivityNew; rejecting posts "3" and closes the screen. Feedback text is edited
 * in ShowPropertyNameActivity under request code 103 and written back in onActivityResult.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyTaskDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyTaskDetailActivityNew extends YBaseActivity {
    /**
     * Hidden when the "istracce" extra is true, shown otherwise.
     */
    private LinearLayout sl_need_change;
    private LinearLayout ll_reback_sadvice;
    private TextView tv_back_advice;
    private MyGridView mgv_quick_photo;
    private ShowPhotoAdapter adapter;
    private List<String> imglist;
    private LinearLayout edit_search_zybw;
    private TextView tv_zybw_title, et_quick_change_content_zybw, select_person, tv_title_content;
    private RatingBar quick_ratingbar;
    //时效
    private TextView tv_modify_sptime, tv_quick_change_time;

    private TextView tv_save, tv_commit;
    /**
     * Assigned only when getNet's reply parses; stays null before that or if parsing throws.
     */
    private DailyTaskDetailBean dailyTaskBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_daily_task_detail_activity_new);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void prepareData() {
        // A missing extra defaults to 0, so the title is to_be_recieved; values other than 0 to 3
        // leave the title unchanged.
        switch (getIntent().getIntExtra("taskFlag", 0)) {
            case 0:
                setTitle(getString(R.string.to_be_recieved));
                break;
            case 1:
                setTitle(getString(R.string.wait_for_execution));
                break;
            case 2:
                setTitle(getString(R.string.Completed));
                break;
            case 3:
                setTitle(getString(R.string.denied));
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        ll_reback_sadvice = findViewById(R.id.ll_reback_sadvice);
        TextView tv_jsr_back = (TextView) findViewById(R.id.tv_jsr_back);
        // With "istracce" true the person row is labelled send_to and getNet fills it with the
        // receiver's username; otherwise it is labelled created_by and shows the task's username.
        if (getIntent().getBooleanExtra("istracce", false)) {
            tv_jsr_back.setText(R.string.send_to);
        } else {
            tv_jsr_back.setText(R.string.created_by);
        }
        tv_back_advice = (TextView) findViewById(R.id.tv_back_advice);
        tv_back_advice.setOnClickListener(this);
        sl_need_change = (LinearLayout) findViewById(R.id.sl_need_change);
        if (getIntent().getBooleanExtra("istracce", false)) {
            sl_need_change.setVisibility(View.GONE);
        } else {
            sl_need_change.setVisibility(View.VISIBLE);
        }
        tv_save = (TextView) findViewById(R.id.tv_save);
        // The shared footer buttons are relabelled: tv_save rejects and tv_commit receives, which
        // onMyClick maps to statuses "3" and "1".
        tv_save.setText(R.string.reject);
        tv_save.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setText(R.string.receive);
        tv_commit.setOnClickListener(this);
        mgv_quick_photo = (MyGridView) findViewById(R.id.mgv_quick_photo);
        LinearLayout ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
        tv_zybw_title = (TextView) ll_checkpoint_search.findViewById(R.id.tv_zybw_title);
        tv_zybw_title.setText(R.string.task_Topic);
        // The second child of the quick_zybw layout holds both the search box and the content
        // text. The box is hidden so only the task title shows there; the layout must have at
        // least two children.
        edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_zybw.setVisibility(View.GONE);
        et_quick_change_content_zybw = ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);

        et_quick_change_content_zybw.setOnClickListener(this);

        tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setOnClickListener(this);
        RelativeLayout rl_yzdj = (RelativeLayout) findViewById(R.id.rl_yzdj);
        TextView tv_jjcd = (TextView) rl_yzdj.findViewById(R.id.tv_jjcd);
        tv_jjcd.setText(R.string.emergency_level);
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        //RatingBar 只用于显示
        quick_ratingbar.setIsIndicator(true);

        tv_modify_sptime = (TextView) findViewById(R.id.tv_modify_sptime);
        tv_modify_sptime.setText(R.string.time_for_processing);
        tv_quick_change_time = (TextView) findViewById(R.id.tv_quick_change_time);
        tv_quick_change_time.setOnClickListener(this);

        select_person = (TextView) findViewById(R.id.select_person);
        select_person.setOnClickListener(this);
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_advice://反馈意见
                // Passes the current feedback text and a 200-character limit to the editor screen.
                Intent returnIntent = new Intent(this, ShowPropertyNameActivity.class);
                returnIntent.putExtra("showpropertyName", "反馈意见");
                returnIntent.putExtra("limitnumber", 200);
                returnIntent.putExtra("showContent", tv_back_advice.getText().toString().trim());
                // Request code 103 must match the check in onActivityResult, or the edited text is
                // dropped.
                startActivityForResult(returnIntent, 103);
                break;
            case R.id.tv_save://拒绝
                requestNet("3");
                break;
            case R.id.tv_commit://同意接收
                requestNet("1");
                break;
        }
    }

    /**
     * 通用接口，同意接收 or 拒绝
     *
     * @param statusFlag 处理状态，1，同意接收，3，拒绝
     */
    private void requestNet(final String statusFlag) {
        // When opened from a notification, the task may already have been handled. Only status "0"
        // may be acted on; otherwise the screen closes without sending. This reads dailyTaskBean,
        // which is set only after getNet succeeds; until then a tap does nothing.
        if (getIntent().getBooleanExtra("notifycation", false)) {
            if (dailyTaskBean == null) {
                return;
            }
            if (!"0".equals(dailyTaskBean.getStatus())) {
                Toast.makeText(this, R.string.can_not_handle, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        LoginBean bean = application.getLoginBean();
        // The "hid" value selects the server operation, "id" is the task id from the intent and
        // "status" is the new state; getBodyContent builds the body with the login key.
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100073s");
        map.put("id", getIntent().getStringExtra("tid"));
        map.put("status", statusFlag);
        final String body = getBodyContent(map, bean.getKey());
        requestNet(RequestURI.TASK_UPTASK, bean.getToken(), bean.getUserid(), body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int total) {
                try {
                    // Only acceptance leads on to the execute screen; after any successful update
                    // this screen closes.
                    if ("1".equals(statusFlag)) {//接收,执行
                        Intent intent = new Intent(DailyTaskDetailActivityNew.this, DailyTaskExecuteActivityNew.class);
                        intent.putExtra("tid", getIntent().getStringExtra("tid"));
                        // If the detail never loaded, the execute screen gets a null username.
                        intent.putExtra("username", dailyTaskBean == null ? null : dailyTaskBean.getUsername());
                        intent.putExtra("taskflag", 1);
                        startActivity(intent);
                    }//拒绝
                    finish();
                } catch (Exception e) {
                }
            }

            // On failure the screen stays open with no message, so the user can tap again.
            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    @Override
    protected void getNet() {
        LoginBean bean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100074s");
        map.put("tid", getIntent().getStringExtra("tid"));
        final String body = getBodyContent(map, bean.getKey());
        requestNet(RequestURI.TASK_GETTASK, bean.getToken(), bean.getUserid(), body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int total) {
                try {
                    // If parsing throws, the catch leaves every field as laid out and
                    // dailyTaskBean stays null, so later accept or reject taps from a notification
                    // do nothing.
                    dailyTaskBean = JSON.parseObject(data, DailyTaskDetailBean.class);
                    et_quick_change_content_zybw.setText(dailyTaskBean.getTitle());
                    TextView tv_jsr_back = (TextView) findViewById(R.id.tv_jsr_back);
                    if (getIntent().getBooleanExtra("istracce", false)) {
                        select_person.setText(dailyTaskBean.getReceiverusername());
                    } else {
                        select_person.setText(dailyTaskBean.getUsername());
                    }
                    tv_quick_change_time.setText(DateUtils.stampToDateMinDetail(dailyTaskBean.getOvertime()));
                    tv_title_content.setText(dailyTaskBean.getContent());
                    quick_ratingbar.setRating(dailyTaskBean.getLevel());
                    // With no image field the photo grid gets no adapter; otherwise getImages
                    // turns the field into the list the grid shows.
                    if (dailyTaskBean.getImage() == null) {
                    } else {
                        imglist = getImages(dailyTaskBean.getImage());
                        adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                        mgv_quick_photo.setAdapter(adapter);
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 103 that carries SHOW_PROPERTY_NAME_CODE is read; any other
        // result leaves the feedback text as it was.
        if (requestCode == 103 && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            tv_back_advice.setText(content);
        }
    }
}
