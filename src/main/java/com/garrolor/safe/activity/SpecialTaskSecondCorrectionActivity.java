/*
 * Lets the user file a second rectification for a special-task check record passed in through the
 * intent. The user picks a deadline, a responsible person and a verifier, sets severity, adjusts
 * the deducted score and attaches up to five photos. Camera shots are compressed into a new file
 * and the raw capture is deleted, while picker results are appended and capped at five. Submitting
 * validates the form, uploads the photos, and only once the upload returns image ids sends the
 * rectification record. The allurl list and the ids field carry data between these steps.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.RecordsBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyListDialog;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 专项任务--二次整改
 */
public class SpecialTaskSecondCorrectionActivity extends YBaseActivity {

    /**
     * Record being rectified, read from the "recordsBean" intent extra in findView_AddListener.
     * Its score, marking way, level, item id and packet id feed the form and the requests, so it
     * must be set before any click is handled.
     */
    private RecordsBean recordsBean;
    private TextView tv_quick_change_person, tv_quick_photo_commit, tv_quick_change_time, tv_quick_change_content;
    private TextView tv_quick_change_response_person;
    private TextView tv_quick_change_verify_person, tv_score;
    private EditText et_quick_change_requre, et_remark;
    private RatingBar quick_ratingbar;
    private List<Hidden_Change_Categary> responseList;
    private List<Hidden_Change_Categary> verifyList;
    /**
     * Server ids chosen in the two person dialogs, plus the ids string returned by the photo
     * upload. Submit refuses to proceed while either person id is empty.
     */
    private String selectItemResponse, selectItemVerify, ids;
    /**
     * allurl holds the local paths of attached photos. Each add path trims it to at most five, and
     * it is what the grid adapter displays.
     */
    private List<String> allurl, newAurll, list_path;
    private ImageView iv_increase, iv_reduce;
    private LinearLayout ll_take_photo, ll_photo_album, ll_flag_num;
    private GridView mgv_quick_photo;
    private QuickPhotoAdapter detailsAdapter;
    /**
     * picPath is where the camera writes the latest shot; pathsss is the path of its compressed
     * copy.
     */
    private String pathsss, picPath;
    private long reqirementtime;
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * A chosen time earlier than DateUtils.getCurrTime() is rejected with a toast and leaves the
     * label unchanged; otherwise the time is stored and shown in mFormatter's pattern.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(getApplicationContext(), R.string.选择时间不合法, Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_quick_change_time.setText(mFormatter.format(date));
            }
        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel() {
        }
    };

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task_second_correction);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quick_change_response_person://整改责任人
                request_response(v);
                break;

            case R.id.tv_quick_change_verify_person: //整改验证人
                request_verify(v);
                break;
            case R.id.ll_take_photo://拍照
                // The camera is launched only while fewer than five photos are attached. The
                // returned path is kept in picPath for refreshUI once the camera reports
                // RESULT_OK.
                if (allurl.size() < 5) {
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;

            case R.id.ll_photo_album://手机相册
                if (allurl.size() < 5) {
                    // The picker is asked for up to five photos no matter how many are already
                    // attached; the cap is applied when its results arrive under request code
                    // 10011.
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                    startActivityForResult(intent, 10011);
                }
                break;
            case R.id.tv_quick_change_time://整改时间
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            case R.id.iv_reduce://减分
                // Reads the score back from the label, so the label must hold a plain integer. The
                // value stops at 0.
                int mScore = Integer.parseInt(tv_score.getText().toString());
                if (mScore > 0) {
                    mScore--;
                    tv_score.setText(mScore + "");
                }
                break;
            case R.id.iv_increase://加分
                int score = Integer.parseInt(tv_score.getText().toString());
                // The upper bound is the record's own score, so a record scored 5 lets the label
                // range from 0 to 5.
                if (score < recordsBean.getScore()) {
                    score++;
                    tv_score.setText(score + "");
                }
                break;
            case R.id.tv_quick_photo_commit://提交
                isNullJudge();

                break;

            default:
                break;
        }
    }


    @Override
    protected void findView_AddListener() {
        // If the extra is missing, recordsBean is null and the next call throws, so callers must
        // pass the record.
        recordsBean = (RecordsBean) getIntent().getSerializableExtra("recordsBean");
        ll_flag_num = (LinearLayout) findViewById(R.id.ll_flag_num);
        // Marking way 1 hides the score adjuster row; requestNetCommit then sends a type field
        // instead of score fields.
        switch (recordsBean.getMarkingway()) {
            case 1:
                ll_flag_num.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        tv_quick_change_person = (TextView) findViewById(R.id.tv_quick_change_person);//整改人
        tv_quick_change_person.setText(application.getLoginBean().getUsername());
        tv_quick_photo_commit = (TextView) findViewById(R.id.tv_quick_photo_commit);
        tv_quick_photo_commit.setOnClickListener(this);
        tv_quick_change_time = (TextView) findViewById(R.id.tv_quick_change_time);
        // The deadline label starts as today plus the record's rectification period, via
        // DateUtils.getaddCurday, so it is filled even if the picker is never opened.
        tv_quick_change_time.setText(DateUtils.getaddCurday(recordsBean.getRectificationperiod()));
        tv_quick_change_time.setOnClickListener(this);
        tv_quick_change_content = (TextView) findViewById(R.id.tv_quick_change_content);//整改事项
        tv_quick_change_content.setText(recordsBean.getName());
        tv_score = (TextView) findViewById(R.id.tv_score);//扣分
        try {
            // The score label defaults to the full record score, which is also the ceiling for the
            // increase button.
            tv_score.setText(recordsBean.getScore() + "");
        } catch (Exception e) {
        }
        et_quick_change_requre = (EditText) findViewById(R.id.et_quick_change_requre);//整改要求
        tv_quick_change_response_person = (TextView) findViewById(R.id.tv_quick_change_response_person);//整改责任人
        tv_quick_change_response_person.setOnClickListener(this);
        tv_quick_change_verify_person = (TextView) findViewById(R.id.tv_quick_change_verify_person);//整改验证人
        tv_quick_change_verify_person.setOnClickListener(this);
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);//严重程度
        // Severity starts at the record's level; a level below 1 fails the submit check until the
        // user raises it.
        quick_ratingbar.setRating(recordsBean.getLevel());
        et_remark = (EditText) findViewById(R.id.et_remark);//备注
        iv_reduce = (ImageView) findViewById(R.id.iv_reduce);//减分按钮
        iv_reduce.setOnClickListener(this);
        iv_increase = (ImageView) findViewById(R.id.iv_increase);//加分按钮
        iv_increase.setOnClickListener(this);
        ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(this);
        ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
        ll_photo_album.setOnClickListener(this);
        mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);
        initPhoto();
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.整改详情));
    }


    private void initPhoto() {
        // A new empty list shared with the adapter. Later code may replace allurl with another
        // list, so each change is pushed through detailsAdapter.upData.
        allurl = new ArrayList<String>();

        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker answers with result code 10011, not RESULT_OK, and both codes must match for
        // its photos to be accepted.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // New paths are appended only while fewer than five are attached, then the list is
                // cut to its first five. For example, 3 attached plus 4 chosen gives 7, which is
                // trimmed to 5 with a toast.
                if (allurl.size() >= 0 && allurl.size() < 5) {//最多5张
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {//拍照
            if (allurl.size() < 5) {
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        }
    }

    private void refreshUI(String mark) {
        // Nothing happens unless onMyClick recorded a camera path.
        if (picPath != null) {
            Bitmap bm = TakePhotoUtils.compressPictures(picPath);//压缩picpath

            // The file name is the current millisecond time plus a fixed suffix, placed in the
            // hidden .pic5 folder on external storage.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bm, pathsss).toString();//保存压缩后的图片
                // The compressed copy, not the raw capture, is what gets displayed and later
                // uploaded.
                allurl.add(savedPath);//照片路径
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The raw capture is removed only after the compressed copy is saved. If saving
                // throws IOException, the raw file stays and nothing is attached.
                deleteCommiTtedBitmap(picPath);//第一次删除拍照后的照片
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取服务器时间
     */
    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100119s");
            String bodyContent = getBodyContent(map, loginBean.getKey());
            // Each callback outcome, including a missing or non-numeric servertime, ends in
            // refreshUI, so the shot is still attached when the time lookup fails.
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            // servertime is parsed as a millisecond stamp and turned into a date
                            // string by DateUtils.stampToDate; a parse failure falls back to an
                            // empty mark.
                            refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));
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

    private void request_first_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            // The first list from replaceName replaces allurl, so later steps work on the renamed
            // paths.
            List<String> newAurll = replaceName(allurl).get(0);
            allurl = newAurll;
            // sendImage builds the upload files from those paths and returns their list, which is
            // both sent and afterwards deleted.
            final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);

            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(),
                    deteleUrls, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                // The files built by sendImage are deleted once the upload
                                // finishes. The returned ids are needed as checkimages, so the
                                // commit must follow the upload and never run before it.
                                deleteMydaoBitmap(deteleUrls);//第三次删除
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The response must carry an "ids" string. Without it the commit
                                // is skipped and a failure toast is shown.
                                ids = jsonObject.getString("ids");//拿到照片返回的监察图片参数
                                requestNetCommit();

                            } catch (Exception e) {
                                Toast.makeText(SpecialTaskSecondCorrectionActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            // On upload failure the temporary files are removed, but no message is
                            // shown and the commit does not run, so submit can be pressed again.
                            try {
                                deleteMydaoBitmap(deteleUrls);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * 判断是否为null
     */
    private void isNullJudge() {
        // Checks run in a fixed order and stop at the first failure with one toast: photos,
        // requirement, deadline, responsible person, verifier, then severity.
        if (allurl != null && allurl.size() > 0) {

            if (TextUtils.isEmpty(et_quick_change_requre.getText().toString())) {
                Toast.makeText(this, R.string.请输入整改要求, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(tv_quick_change_time.getText().toString())) {
                Toast.makeText(this, R.string.请选择整改时间, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(selectItemResponse)) {
                Toast.makeText(this, R.string.请选择整改负责人, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(selectItemVerify)) {
                Toast.makeText(this, R.string.请选择整改验证人, Toast.LENGTH_SHORT).show();
            } else if ((int) quick_ratingbar.getRating() == 0) {
                Toast.makeText(this, R.string.Severity_level_cannot_be_0, Toast.LENGTH_SHORT).show();
            } else {
                // The upload starts only when every check passes; the commit follows from its
                // success callback.
                request_first_addfile();
            }

        } else {
            Toast.makeText(this, R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交
     */
    private void requestNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // Score fields depend on the marking way. Way 1 sends only type 2. Way 2 sends the
            // shown score as marking and the remainder as checkscore, so record score 10 with
            // label 7 sends marking 7 and checkscore 3. Any other way sends neither.
            switch (recordsBean.getMarkingway()) {
                case 1://不扣分
                    map.put("type", 2 + "");
                    break;
                case 2://另外扣
                    map.put("marking", tv_score.getText().toString() + "");
                    map.put("checkscore", (recordsBean.getScore() - Integer.parseInt(tv_score.getText().toString())) + "");
                    break;

                default:
                    break;
            }


            map.put("hid", "s100094s");
            map.put("rectificationsourcetype", 1 + "");
            map.put("claim", et_quick_change_requre.getText().toString());//整改要求
            map.put("spcheckitemplanid", recordsBean.getItemid());
            // The deadline is parsed from the label text by DateUtils.dateToStamp, so whatever the
            // label shows is what gets submitted.
            map.put("rectificationperiod", DateUtils.dateToStamp(tv_quick_change_time.getText().toString()) + "");//整改期限
            map.put("audituserid", loginBean.getUserid());//审核人
            map.put("rectificationuserid", selectItemResponse);//负责人id
            map.put("verifyuserid", selectItemVerify);//验证人id
            map.put("level", (int) quick_ratingbar.getRating() + "");//严重程度
            if (!TextUtils.isEmpty(et_remark.getText().toString())) {
                map.put("checkopinions", et_remark.getText().toString());//备注
            }
            // ids comes from the upload response, which is why this method is only called from the
            // upload success path.
            map.put("checkimages", ids);//监察照片

            // Display names are sent alongside the ids, read from the labels the dialogs filled
            // in.
            map.put("rectificationusername", tv_quick_change_response_person.getText().toString());//负责人
            map.put("verifyusername", tv_quick_change_verify_person.getText().toString());//验证人
            map.put("auditusername", tv_quick_change_person.getText().toString());//审核人
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_SPCHECKZHENGGAIINSERT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // After a successful commit, the second list from replaceName is deleted
                        // and the screen closes. If anything here throws, the screen stays open
                        // with no message.
                        deleteCommiTtedBitmap((List) replaceName(allurl).get(1));//第二次删除
                        Toast.makeText(SpecialTaskSecondCorrectionActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                        finish();
                    } catch (Exception e) {

                    }
                }

                // A failed commit is silent and leaves the screen and the attached photos as they
                // are.
                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 责任人选取请求tv_quick_change_response_person
     */
    private void request_response(final View view) {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // The same user lookup serves both pickers. menucode selects the role, and packetid
            // limits the list to the record's packet.
            map.put("hid", "s100212s");
            map.put("menucode", "work014");//整改负责人
            map.put("packetid", recordsBean.getPacketid());
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.PACKETUSER_GETUSERSBYPRM, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Each click re-parses the response as a JSON array of Hidden_Change_Categary
                    // and replaces the list; a failed lookup shows nothing.
                    responseList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                    dialogShowResponse(view);
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 验证人选取请求
     */
    private void request_verify(final View view) {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100212s");
            // Differs from request_response only in menucode, and in filling verifyList and
            // showing the verifier dialog.
            map.put("menucode", "work015");//整改验证人
            map.put("packetid", recordsBean.getPacketid());
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.PACKETUSER_GETUSERSBYPRM, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    verifyList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                    dialogShowVerify(view);
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 责任人下拉
     */
    private void dialogShowResponse(View view) {
        MyListDialog.showDialog(this, getString(R.string.整改负责人), responseList, false, true, new MyListDialog.Oncallback() {
            @Override
            public void oncallback(String[] selectItem) {
                // selectItem[0] is stored as the chosen id and selectItem[1] as the label text. An
                // empty name clears the label, but the id is still kept.
                selectItemResponse = selectItem[0];
                if (!TextUtils.isEmpty(selectItem[1])) {
                    tv_quick_change_response_person.setText(selectItem[1]);
                } else {
                    tv_quick_change_response_person.setText("");
                }
            }
        });
    }

    /**
     * 验证人下拉
     */
    private void dialogShowVerify(View view) {
        MyListDialog.showDialog(this, getString(R.string.整改验证人), verifyList, false, true, new MyListDialog.Oncallback() {
            @Override
            public void oncallback(String[] selectItem) {
                // Same handling as the responsible-person dialog, storing the id in
                // selectItemVerify.
                selectItemVerify = selectItem[0];
                if (!TextUtils.isEmpty(selectItem[1])) {
                    tv_quick_change_verify_person.setText(selectItem[1]);
                } else {
                    tv_quick_change_verify_person.setText("");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancel callback is empty, so this only drops the listener reference; the null check
        // makes a second call harmless.
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
