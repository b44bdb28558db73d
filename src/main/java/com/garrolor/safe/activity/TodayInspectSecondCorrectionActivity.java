/*
 * Shows a form for filing a second rectification of a today-inspection point and submits it in two
 * network steps. findView_AddListener reads the point bean and the task group from the launching
 * Intent and pre-fills the point name, location, deadline and rating. The user then picks a
 * responsible person and a verifier from server-supplied lists, picks a deadline, and adds up to
 * five photos from the camera or the album; all of these land in shared fields. A tap on submit
 * runs isnull, then request_first_addfile, which uploads the photos and stores the returned ids,
 * and only then requestNetCommit, which sends the form with those ids.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
import com.garrolor.safe.model.CheckTodayPointBean;
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.TaskBean;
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

public class TodayInspectSecondCorrectionActivity extends YBaseActivity {

    /**
     * Holds the most recent path list returned by the album picker, before it is merged into
     * allurl.
     */
    private List<String> list_path;
    /**
     * Set only by the picker listener, in epoch milliseconds; requestNetCommit builds the sent
     * deadline from the label text instead.
     */
    private long reqirementtime;
    /**
     * Filled from the "ids" field of the upload response and sent as checkimages, so the commit
     * must follow a successful upload.
     */
    private String ids;
    /**
     * Target path of the last compressed camera photo, rebuilt in refreshUI for each capture.
     */
    private String pathsss;
    private EditText et_quick_change_requre;
    private EditText et_quick_chang_supply;

    private TextView tv_quick_change_categary;
    private TextView tv_quick_select_time;
    private TextView tv_quick_change_response_person;
    private TextView tv_quick_change_verify_person;
    private TextView tv_quick_photo_commit;
    private TextView tv_quick_change_person;

    private TextView tv_quick_change_content;
    private TextView tv_quick_change_part;

    private RatingBar quick_ratingbar;
    private GridView mgv_quick_photo;
    /**
     * Local photo paths shown in the grid, kept to at most five; the field is reassigned in
     * several places, so each change is pushed to gridAdapter through upData.
     */
    private List<String> allurl;
    /**
     * Raw camera file path returned by take_photo; refreshUI reads it after the camera result
     * arrives.
     */
    private String picPath;
    private QuickPhotoAdapter gridAdapter;

    private LinearLayout ll_take_photo;
    private LinearLayout ll_photo_album;

    private List<Hidden_Change_Categary> responseList;
    private List<Hidden_Change_Categary> verifyList;
    /**
     * Index 0 of the responsible-person dialog result, sent as chargeuser; it stays null until a
     * person is picked.
     */
    private String selectItemResponse;
    /**
     * Index 0 of the verifier dialog result, sent as verifyuser.
     */
    private String selectItemVerify;

    private CheckTodayPointBean mCheckTodayPointBean;

    // 时间选择器
    private SimpleDateFormat mFormatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Rejects any chosen time earlier than DateUtils.getCurrTime(): with the current time at
     * 10:00, picking 09:30 only shows a toast, while picking 11:00 stores the millis and shows the
     * date in yyyy-MM-dd HH:mm:ss form.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(getApplicationContext(), getString(R.string.Choose_the_time_is_not_legal), Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_quick_select_time.setText(mFormatter.format(date));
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
        setContentView(R.layout.activity_today_inspect_second_correction);
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Routes every click registered in findView_AddListener; the two person pickers first fetch
     * their list from the server before any dialog opens.
     */
    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quick_change_response_person:// 选择整改负责人
                request_response(v);
                break;
            case R.id.tv_quick_change_verify_person:// 选择验证人
                request_verify(v);
                break;
            case R.id.tv_quick_select_time: // 选择时间
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener).setInitialDate(new Date())
                        .build().show();
                break;
            case R.id.tv_quick_photo_commit: // 提交
                isnull();
                break;
            case R.id.ll_take_photo: { // 拍照
                // The five-photo cap is checked before the camera starts, so with five photos the
                // button does nothing.
                if (allurl.size() < 5) {
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;
            }
            case R.id.ll_photo_album: {// 相册
                if (allurl.size() < 5) {
                    // Request code 10011 is matched in onActivityResult, which also expects the
                    // picker to return result code 10011.
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                    startActivityForResult(intent, 10011);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        // Both extras are dereferenced right away, so launching without them throws a
        // NullPointerException.
        LoginBean loginBean = application.getLoginBean();
        mCheckTodayPointBean = (CheckTodayPointBean) getIntent().getSerializableExtra("checkTodayPointBean");
        TaskBean group = (TaskBean) getIntent().getSerializableExtra("group");

        tv_quick_change_content = (TextView) findViewById(R.id.tv_quick_change_content);
        tv_quick_change_content.setText(mCheckTodayPointBean.getPointname());
        tv_quick_change_part = (TextView) findViewById(R.id.tv_quick_change_part);
        // Prefers the unit as the location and falls back to the plane when the unit is null or
        // empty.
        if (!TextUtils.isEmpty(group.getUnit())) {
            tv_quick_change_part.setText(group.getUnit());
        } else {
            tv_quick_change_part.setText(group.getPlane());
        }

        et_quick_change_requre = (EditText) findViewById(R.id.et_quick_change_requre);
        et_quick_chang_supply = (EditText) findViewById(R.id.et_quick_chang_supply);
        tv_quick_change_categary = (TextView) findViewById(R.id.tv_quick_change_categary);
        tv_quick_select_time = (TextView) findViewById(R.id.tv_quick_select_time);
        // The initial deadline text comes from the point's rectification time passed through
        // DateUtils.getaddCurday, so submission can pass without opening the picker.
        tv_quick_select_time.setText(DateUtils.getaddCurday(mCheckTodayPointBean.getRctificationtime()));
        tv_quick_select_time.setOnClickListener(this);

        tv_quick_change_person = (TextView) findViewById(R.id.tv_quick_change_person);
        tv_quick_change_person.setText(loginBean.getUsername());
        tv_quick_change_response_person = (TextView) findViewById(R.id.tv_quick_change_response_person);
        tv_quick_change_response_person.setOnClickListener(this);
        tv_quick_change_verify_person = (TextView) findViewById(R.id.tv_quick_change_verify_person);
        tv_quick_change_verify_person.setOnClickListener(this);

        tv_quick_photo_commit = (TextView) findViewById(R.id.tv_quick_photo_commit);
        tv_quick_photo_commit.setOnClickListener(this);
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        // Pre-fills the severity from the point's priority level; isnull refuses a rating that
        // truncates to zero.
        quick_ratingbar.setRating(mCheckTodayPointBean.getPrioritylevel());

        ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(this);
        ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
        ll_photo_album.setOnClickListener(this);
        mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);

        tv_quick_photo_commit.setText(getString(R.string.submit));

        // Must run after mgv_quick_photo is found, because initPhoto attaches the adapter to it.
        initPhoto();
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.Rectification));
    }


    /**
     * 校验输入后提交
     */
    private void isnull() {
        // Checks run in a fixed order, and only the first failure is reported; a rating of 0.5
        // casts to 0 and is rejected. The upload starts only when every check passes.
        if (allurl.size() == 0) {
            Toast.makeText(this, R.string.Please_add_photos, Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(et_quick_change_requre.getText().toString())) {
            Toast.makeText(this, R.string.请输入整改要求, Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(tv_quick_select_time.getText().toString())) {
            Toast.makeText(this, R.string.请选择整改时间, Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(tv_quick_change_response_person.getText().toString())) {
            Toast.makeText(this, R.string.请选择整改负责人, Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(tv_quick_change_verify_person.getText().toString())) {
            Toast.makeText(this, R.string.请选择整改验证人, Toast.LENGTH_SHORT)
                    .show();
        } else if ((int) quick_ratingbar.getRating() == 0) {
            Toast.makeText(this, R.string.请选择严重等级, Toast.LENGTH_SHORT).show();
        } else {
            request_first_addfile();
        }
    }


    /**
     * 请求整改负责人列表
     */
    private void request_response(final View view) {
        // Builds a body with menucode work003 and the point's packetid, encoded with the login key
        // by getBodyContent. On success it parses the users into responseList and opens the
        // dialog. Failures and exceptions are swallowed, so the label stays unchanged.
        try {
            final LoginBean loginBean = application.getLoginBean();
            final Map<String, Object> paramer = new HashMap<String, Object>();
            paramer.put("hid", "s100212s");
            paramer.put("menucode", "work003");
            paramer.put("packetid", mCheckTodayPointBean.getPacketid());
            final String content = getBodyContent(paramer, loginBean.getKey());

            requestNet(RequestURI.PACKETUSER_GETUSERSBYPRM, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int page) {
                    responseList = JSONArray.parseArray(data,
                            Hidden_Change_Categary.class);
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
     * 请求验证人列表
     */
    private void request_verify(final View view) {
        // Same request as request_response except menucode work004; the result fills verifyList
        // for the verifier dialog.
        try {
            final LoginBean loginBean = application.getLoginBean();
            final Map<String, Object> paramer = new HashMap<String, Object>();
            paramer.put("hid", "s100212s");
            paramer.put("menucode", "work004");
            paramer.put("packetid", mCheckTodayPointBean.getPacketid());
            final String content = getBodyContent(paramer, loginBean.getKey());

            requestNet(RequestURI.PACKETUSER_GETUSERSBYPRM, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int page) {
                    verifyList = JSONArray.parseArray(data,
                            Hidden_Change_Categary.class);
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
     * 弹出整改负责人列表
     */
    private void dialogShowResponse(View view) {
        // The callback array holds the id at index 0 and the display name at index 1. An empty
        // name clears the label, which makes isnull block submission even though the id was
        // stored.
        MyListDialog.showDialog(this, getString(R.string.整改负责人), responseList, false, true,
                new MyListDialog.Oncallback() {

                    @Override
                    public void oncallback(String[] selectItem) {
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
     * 弹出验证人列表
     */
    private void dialogShowVerify(View view) {
        // Mirrors dialogShowResponse for the verifier, writing selectItemVerify and the verifier
        // label.
        MyListDialog.showDialog(this, getString(R.string.整改验证人), verifyList, false,
                true, new MyListDialog.Oncallback() {

                    @Override
                    public void oncallback(String[] selectItem) {
                        selectItemVerify = selectItem[0];
                        if (!TextUtils.isEmpty(selectItem[1])) {
                            tv_quick_change_verify_person.setText(selectItem[1]);
                        } else {
                            tv_quick_change_verify_person.setText("");
                        }
                    }
                });
    }

    /**
     * 请求添加图片
     */
    private void request_first_addfile() {
        // Replaces allurl with element 0 of replaceName, then BitmapUtils.sendImage yields the
        // files actually uploaded. Those files are handed to deleteMydaoBitmap whether the upload
        // succeeds or fails.
        try {
            final LoginBean loginBean = application.getLoginBean();
            allurl = replaceName(allurl).get(0);
            final List<String> deteleUrls = BitmapUtils.sendImage(allurl);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int page) {
                    try {
                        // Deletion happens before parsing, so the upload files are removed even
                        // when the response lacks "ids" and the failure toast appears.
                        deleteMydaoBitmap(deteleUrls);
                        JSONObject jb = new JSONObject(data);
                        ids = jb.getString("ids");
                        // The commit is chained inside the upload callback, so it always runs
                        // after ids has been assigned.
                        requestNetCommit();
                    } catch (Exception e) {
                        Toast.makeText(TodayInspectSecondCorrectionActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    deleteMydaoBitmap(deteleUrls);
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * 提交
     */
    private void requestNetCommit() {
        // Collects the form into the request map; remark is added only when the supplement text is
        // non-empty, and level is the truncated rating, so 3.0 is sent as "3".
        try {
            final LoginBean loginBean = application.getLoginBean();
            final Map<String, Object> paramer = new HashMap<String, Object>();
            paramer.put("hid", "s100016s");
            paramer.put("checktodayid", mCheckTodayPointBean.getTaskid());
            paramer.put("content", tv_quick_change_content.getText().toString());
            paramer.put("position", tv_quick_change_part.getText().toString());
            paramer.put("claim", et_quick_change_requre.getText().toString());
            // The deadline is parsed from the label text, which holds either the getaddCurday
            // value or the picker's yyyy-MM-dd HH:mm:ss text.
            paramer.put("reqirementtime", "" + DateUtils.dateToStamp(tv_quick_select_time.getText().toString()));
            paramer.put("checkuser", loginBean.getUserid());
            paramer.put("chargeuser", selectItemResponse);
            paramer.put("verifyuser", selectItemVerify);
            paramer.put("level", (int) quick_ratingbar.getRating() + "");
            if (!TextUtils.isEmpty(et_quick_chang_supply.getText().toString())) {
                paramer.put("remark", et_quick_chang_supply.getText().toString());
            }
            paramer.put("checkimages", ids);
            paramer.put("rlocation", "11,11");
            paramer.put("channel", "0");
            final String content = getBodyContent(paramer, loginBean.getKey());

            requestNet(RequestURI.ABARBEITUNG_INSABAR, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int page) {
                    try {
                        // Deletes the files listed in element 1 of replaceName(allurl), then shows
                        // a toast and finishes. An exception thrown by the deletion skips the
                        // toast and finish, leaving the screen open.
                        deleteCommiTtedBitmap(replaceName(allurl).get(1));
                        Toast.makeText(TodayInspectSecondCorrectionActivity.this, getString(R.string.Submitted_successfully), Toast.LENGTH_LONG).show();
                        finish();
                    } catch (Exception e) {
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
     * 初始化本地图片集合
     */
    private void initPhoto() {
        // The adapter starts with the same list instance as allurl; later reassignments reach it
        // only through upData.
        allurl = new ArrayList<String>();
        gridAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(gridAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album results are accepted only when both the request code and the result code are
        // 10011.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // For example, three existing paths plus four selected give seven, which are cut
                // to the first five with a toast; reaching exactly five also shows the toast. With
                // five already present the selection is dropped, but the grid still refreshes.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        // allurl becomes a subList view over the first five entries of the merged
                        // list.
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(),
                                R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                gridAdapter.upData(allurl);
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {// 拍照
            if (allurl.size() < 5) {
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        }
    }

    /**
     * Does nothing when picPath is null. Otherwise it compresses the capture, saves it under a
     * hidden .pic5 folder on external storage, appends the saved path, cuts the list at five and
     * refreshes the grid. It then passes the raw capture to deleteCommiTtedBitmap. On IOException
     * the trace is printed and both allurl and the raw file stay as they were.
     */
    private void refreshUI(String mark) {
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bm3 = bmp;

            // The name is built from the current millisecond, so captures taken in different
            // milliseconds get different files.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
                allurl.add(savedPath);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(),
                            R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                gridAdapter.upData(allurl);
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Asks the server for its current time without the progress flag set, unlike the form
     * requests. An empty servertime, a non-numeric value or a network failure each fall back to
     * refreshUI(""), so a bad time response never loses the photo.
     */
    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> parames = new HashMap<String, Object>();
            parames.put("hid", "s100119s");
            String content = getBodyContent(parames, loginBean.getKey());

            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), content, false, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int page) {
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            // servertime is parsed as epoch milliseconds and formatted by
                            // DateUtils.stampToDate before it reaches refreshUI.
                            refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));
                        } catch (Exception e) {
                            refreshUI("");
                        }
                    } else
                        refreshUI("");
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    refreshUI("");
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // After the superclass teardown, the listener is cancelled and nulled so the anonymous
        // instance, which references this activity, is no longer held here.
        super.onDestroy();

        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }

    }

}
