/*
 * Shows a received task and lets the user accept or refuse it. getNet fetches the task by the
 * "tid" extra, fills the text views and rating, and builds the image grid; tapping a photo opens
 * ImagePagerActivity at that photo. The two buttons call the one-argument requestNet with status
 * "1" (commit) or "3" (refuse), which posts TASK_UPTASK and on success finishes this screen. After
 * a commit it first opens DailyTaskExecuteActivity. When opened with the "notifycation" extra, the
 * update is sent only after the task has loaded and its status is "0".
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyTaskDetailActivity extends YBaseActivity {

    /**
     * Hidden only when the taskFlag extra is 1.
     */
    private LinearLayout     LL_need_change;
    private TextView tv_commit;
    private TextView tv_refuse;
    private TextView tv_describe;
    private TextView tv_content;
    private TextView tv_person;
    private TextView tv_create_time;
    private TextView tv_complete_time;
    private RatingBar quick_ratingbar;
    private GridView mgv_quick_photo;
    private ShowPhotoAdapter adapter;
    /**
     * Null until getNet's onSuccess runs; requestNet reads it for the notification check and for
     * the username.
     */
    private DailyTaskDetailBean dailyTaskBean;
    /**
     * Kept so the grid's click handler can pass the same URLs to the pager that the adapter shows.
     */
    private List<String> imglist;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_daily_task_detail);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View view) {
        // Each button maps to one status string, so adding an action means adding a case here and
        // a listener in findView_AddListener.
        switch (view.getId()) {
        case R.id.tv_commit:
            requestNet("1");
            break;
        case R.id.tv_refuse:
            requestNet("3");
            break;
        default:
            break;
        }
    }

    @Override
    protected void findView_AddListener() {

        LL_need_change = (LinearLayout) findViewById(R.id.LL_need_change);

        // A missing extra gives 0, so the section stays visible by default.
        switch (getIntent().getIntExtra("taskFlag",0)) {
		case 1:
			LL_need_change.setVisibility(View.GONE);
			break;
		default:
			break;
		}
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_refuse.setOnClickListener(this);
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

                // Before the detail loads, or when the task has no images, taps do nothing;
                // position is a valid index because the adapter was built from this list.
                if (imglist != null && imglist.size() > 0) {
                    String[] urls = imglist.toArray(new String[imglist.size()]);
                    Intent intent = new Intent(DailyTaskDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void addActivity() {
      

    }
    @Override
    protected void prepareData() {
        setTitle("接收任务");
    }

    /**
     * statusFlag is the status string sent to the server: "1" from tv_commit, "3" from tv_refuse.
     */
    private void requestNet(final String statusFlag) {
    	// When opened from a notification, only a task still in status "0" can be handled. This
    	// reads dailyTaskBean, which getNet fills in; until then a tap does nothing.
    	if (getIntent().getBooleanExtra("notifycation", false) && dailyTaskBean == null) {
    		return;
    	}
    	// Example: from a notification, a loaded task with status "2" shows the toast and closes
    	// without sending anything; status "0" falls through to the update.
    	if (getIntent().getBooleanExtra("notifycation", false) && !"0".equals(dailyTaskBean.getStatus())) {
	    		Toast.makeText(DailyTaskDetailActivity.this, "不能处理啦", Toast.LENGTH_SHORT).show();
	    		finish();
			}else {
	        LoginBean bean = application.getLoginBean();
	        Map<String, Object> map = new HashMap<String, Object>();
	        map.put("hid", "s100073s");
	        // The task id goes under "id" here, while the detail fetch uses "tid".
	        map.put("id", getIntent().getStringExtra("tid"));
	        map.put("status", statusFlag);
	        String body = getBodyContent(map, bean.getKey());
	        requestNet(RequestURI.TASK_UPTASK, bean.getToken(), bean.getUserid(), body, true, new ActionCallbackListener<String>() {

	            @Override
	            public void onSuccess(String data, String servertime, int count) {
	                try {
	                    // Only a commit opens the execute screen; a refuse just closes this one.
	                    if("1".equals(statusFlag)){
	                        Intent intent = new Intent(DailyTaskDetailActivity.this, DailyTaskExecuteActivity.class);
	                        intent.putExtra("tid", getIntent().getStringExtra("tid"));
	                        // Username is null if the detail fetch has not completed.
	                        intent.putExtra("username", dailyTaskBean != null ? dailyTaskBean.getUsername() : null);
	                        startActivity(intent);
	                    }
	                    // Finishing after both outcomes takes this screen off the back stack, so
	                    // back from the execute screen does not return here.
	                    finish();
	                } catch (Exception exception) {

	                }
	            }

	            // On failure the screen stays open and either button can be tapped again.
	            @Override
	            public void onFailure(String errorEvent, String message) {

	            }
	        });
		}
    }

    @Override
    protected void getNet() {

        LoginBean bean = application.getLoginBean();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s100074s");
        map.put("tid", getIntent().getStringExtra("tid"));
        String body = getBodyContent(map, bean.getKey());

        requestNet(RequestURI.TASK_GETTASK, bean.getToken(), bean.getUserid(), body, true, new ActionCallbackListener<String>() {

            @Override
            public void onSuccess(String data, String servertime, int count) {
                try {
                    // Assigning the bean here is what makes the notification check in requestNet
                    // possible.
                    dailyTaskBean = JSON.parseObject(data, DailyTaskDetailBean.class);

                    // 标题内容
                    tv_content.setText(dailyTaskBean.getTitle());
                    tv_person.setText(dailyTaskBean.getUsername());
                    // Send time fills the create-time row and overtime fills the complete-time
                    // row, both formatted by DateUtils.
                    tv_create_time.setText(DateUtils.stampToDateMinDetail(dailyTaskBean.getSendtime()));
                    tv_complete_time.setText(DateUtils.stampToDateMinDetail(dailyTaskBean.getOvertime()));
                    tv_describe.setText(dailyTaskBean.getContent());

                    quick_ratingbar.setRating(dailyTaskBean.getLevel());

                    // Without a non-null image field the grid keeps no adapter and imglist stays
                    // null, so photo taps stay ignored.
                    if (dailyTaskBean.getImage() != null) {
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

}
