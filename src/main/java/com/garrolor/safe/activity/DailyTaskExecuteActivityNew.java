/*
 * Runs the execute step of a daily task. getNet loads the task by the "tid" extra and shows it
 * read-only. The user writes feedback in ShowPropertyNameActivity and attaches up to five photos,
 * either picked or taken with the camera. On send, any attached photos are uploaded first, and the
 * "ids" that upload returns are then committed with the feedback and status "2". allurl holds the
 * attached photo paths and is shared by the grid adapter, the result handlers and the upload. ids
 * is filled by the upload callback, and requestNetCommit reads it, so the commit must run only
 * after that upload succeeds.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyTaskDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DailyTaskExecuteActivityNew extends YBaseActivity {

    private NewSelectionQuickPhotoAdapter detailsAdapter;
    /**
     * Paths of the attached photos shown in mgv_quick_photo. It is kept to at most five entries,
     * and before upload it is replaced by the renamed list.
     */
    private List<String> allurl;
    private MyGridView mgv_quick_photo;
    private List<String> list_path;
    private TextView tv_back_advice;
    private LinearLayout ll_reback_sadvice;
    private LinearLayout sl_need_change;
    private TextView et_quick_change_content_zybw, tv_zybw_title, select_person, tv_quick_change_time, tv_title_content, tv_modify_sptime;
    private RatingBar quick_ratingbar;
    private LinearLayout edit_search_zybw;
    private MyGridView myv_photo;
    private DailyTaskDetailBean dailyTaskBean;
    private List<String> imglist;
    private ShowPhotoAdapter adapter;
    //上传照片后服务器返回的ids
    private String ids = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_daily_task_execute_activity_new);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            // Opens the text editor prefilled with the current feedback and a 200-character limit.
            // The edited text comes back under request code 103 and is handled in
            // onActivityResult.
            case R.id.tv_back_advice:
                Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", "反馈意见");
                intent.putExtra("limitnumber", 200);
                intent.putExtra("showContent", tv_back_advice.getText().toString().trim());
                startActivityForResult(intent, 103);
                break;
            case R.id.tv_send:
                // The feedback check and any photo upload happen in isNullJudge before anything is
                // committed.
                isNullJudge();
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        TextView tv_jsr_back = (TextView) findViewById(R.id.tv_jsr_back);
        // The label shows send_to when the caller passed istracce=true, and created_by otherwise,
        // including when the extra is absent.
        boolean istracce = getIntent().getBooleanExtra("istracce", false);
        if (istracce) {
            tv_jsr_back.setText(R.string.send_to);
        } else {
            tv_jsr_back.setText(R.string.created_by);
        }
        ll_reback_sadvice = (LinearLayout) findViewById(R.id.ll_reback_sadvice);
        tv_back_advice = (TextView) findViewById(R.id.tv_back_advice);
        tv_back_advice.setOnClickListener(this);
        sl_need_change = (LinearLayout) findViewById(R.id.sl_need_change);
        ll_reback_sadvice.setVisibility(View.VISIBLE);
        TextView tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        mgv_quick_photo = (MyGridView) findViewById(R.id.mgv_quick_photo);
        myv_photo = (MyGridView) findViewById(R.id.myv_photo);
        //任务主题
        LinearLayout ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
        tv_zybw_title = (TextView) ll_checkpoint_search.findViewById(R.id.tv_zybw_title);
        tv_zybw_title.setText(getString(R.string.task_Topic));
        // The second child of quick_zybw must contain both edit_search and
        // et_quick_change_content. Hiding the search box leaves only the task title text visible.
        edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_zybw.setVisibility(View.GONE);
        et_quick_change_content_zybw = (TextView) ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_zybw.setOnClickListener(this);
        //任务内容
        tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setOnClickListener(this);
        //紧急程度
        RelativeLayout rl_yzdj = (RelativeLayout) findViewById(R.id.rl_yzdj);
        TextView tv_jjcd = (TextView) rl_yzdj.findViewById(R.id.tv_jjcd);
        tv_jjcd.setText(getString(R.string.emergency_level));
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        // The rating bar only displays the task level set in getNet, so the user cannot change it.
        quick_ratingbar.setIsIndicator(true);
        //处理时限
        tv_modify_sptime = (TextView) findViewById(R.id.tv_modify_sptime);
        tv_modify_sptime.setText(getString(R.string.time_for_processing));
        tv_quick_change_time = (TextView) findViewById(R.id.tv_quick_change_time);
        tv_quick_change_time.setOnClickListener(this);
        select_person = (TextView) findViewById(R.id.select_person);
        select_person.setOnClickListener(this);
    }


    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.wait_for_execution));
        allurl = new ArrayList<String>();
        // The adapter starts with this same list. Later changes and replacements of allurl are
        // pushed to it through upData.
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);

    }

    /**
     * Empty feedback only shows a toast. With one or more photos, the upload path runs and commits
     * only on success. Otherwise the task is committed directly, with ids still "".
     */
    private void isNullJudge() {
        if (TextUtils.isEmpty(tv_back_advice.getText().toString())) {
            Toast.makeText(this, R.string.Please_input_feedback, Toast.LENGTH_SHORT).show();
        } else {
            //是否包含图片
            if (allurl != null) {
                if (allurl.size() > 0) {
                    request_first_addfile();
                    return;
                }
            }
            requestNetCommit();
        }
    }

    //把集合中的图片上传到服务器
    private void request_first_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            //对图片名字修改后的集合
            allurl = replaceName(allurl).get(0);
            // The files produced here are deleted by both callbacks, so they are removed whether
            // the upload succeeds or fails.
            final List<String> deteleUrls = BitmapUtils.sendImage(allurl);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(),
                    deteleUrls, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                deleteMydaoBitmap(deteleUrls);
                                JSONObject jsonObject = new JSONObject(data);
                                // Data that is not JSON, or that lacks "ids", lands in the catch:
                                // a failure toast shows and no commit is made.
                                ids = jsonObject.getString("ids");
                                requestNetCommit();
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            // An upload failure removes the temporary files but neither commits
                            // nor shows a message here.
                            deleteMydaoBitmap(deteleUrls);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    //提交反馈意见和照片，状态改为执行
    private void requestNetCommit() {
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100073s");
        map.put("id", getIntent().getStringExtra("tid"));
        // Status "2" is the value this screen sends for an executed task.
        // DailyTaskTrackingActivity opens DailyTaskCompleteActivityNew for tasks with status 2.
        map.put("status", "2");
        map.put("feedback", tv_back_advice.getText().toString());
        map.put("freebackimages", ids);
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.TASK_UPTASK, loginBean.getToken(), loginBean.getUserid(),
                bodyContent, true, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        try {
                            // replaceName runs again on the current allurl, and its index-1 files
                            // are deleted. Any exception is swallowed, so the screen then stays
                            // open instead of finishing.
                            deleteCommiTtedBitmap(replaceName(allurl).get(1));
                            finish();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {

                    }
                });
    }

    @Override
    protected void getNet() {

        //请求网络
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100074s");
        // The same "tid" extra is sent as "id" when the task is committed.
        map.put("tid", getIntent().getStringExtra("tid"));
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.TASK_GETTASK, loginBean.getToken(), loginBean.getUserid(),
                bodyContent, true, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        try {
                            //解析json
                            dailyTaskBean = JSON.parseObject(data, DailyTaskDetailBean.class);
                            //set各种值
                            et_quick_change_content_zybw.setText(dailyTaskBean.getTitle());
                            select_person.setText(dailyTaskBean.getUsername());
                            // overtime is a timestamp, which DateUtils formats to minute
                            // precision.
                            tv_quick_change_time.setText(DateUtils.stampToDateMinDetail(dailyTaskBean.getOvertime()));
                            tv_title_content.setText(dailyTaskBean.getContent());
                            quick_ratingbar.setRating(dailyTaskBean.getLevel());
                            // The read-only photo grid is filled only when the task has an image
                            // value.
                            if (dailyTaskBean.getImage() != null) {
                                imglist = getImages(dailyTaskBean.getImage());
                                adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                myv_photo.setAdapter(adapter);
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

        // Picked photo paths arrive under KEY_PHOTOS and are appended only when fewer than five
        // are attached. For example, 3 attached plus 4 picked gives 7, which subList(0, 5) cuts to
        // five with a toast.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                // The adapter is refreshed even when nothing was added, because five were already
                // attached.
                detailsAdapter.upData(allurl);
            }

        } else if (requestCode == 100 && resultCode == -1) {
            if (allurl.size() < 5) {
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        }
        // This is a separate if, so the feedback result is checked no matter which branch above
        // ran.
        if (requestCode == 103 && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            tv_back_advice.setText(content);
        }
    }


    private String picPath;
    private String pathsss;

    /**
     * Compresses the camera file at NewSelectionQuickPhotoAdapter.picPath and saves the copy under
     * /.pic5/ on external storage. The copy is added to allurl, which is then cut to five. The
     * original capture is deleted afterwards. If the save throws IOException, the list and the
     * original are left unchanged.
     */
    private void refreshUI(String mark) {
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            //压缩
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bitmap = bmp;
            // The file name is the current millisecond count, so two saves in the same millisecond
            // would produce the same path.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bitmap, pathsss).toString();
                allurl.add(savedPath);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches server time and passes it formatted to refreshUI. An empty or unparseable time, or a
     * failed request, falls back to refreshUI(""), so the photo is still added.
     */
    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100119s");
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, false, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            if (!TextUtils.isEmpty(servertime)) {

                                try {
                                    long timenow = Long.parseLong(servertime);
                                    refreshUI(DateUtils.stampToDate(timenow));
                                } catch (Exception e) {
                                    refreshUI("");
                                }

                            } else {
                                refreshUI("");
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            refreshUI("");
                        }
                    });
        } catch (Exception e) {
        }
    }
}
