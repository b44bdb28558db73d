/*
 * Lets the user attach up to five photos, from the album picker or the camera, write a description
 * and submit a correction. Photos gather in allurl, which backs the QuickPhotoAdapter grid, and
 * refreshUI compresses each camera shot and copies it to external storage, sometimes after
 * fetching the server time. Submitting checks the input in isnull, uploads the files through
 * request_first_addfile, and sends the "ids" returned by the upload in one of two follow-up
 * requests, chosen by the ishidden intent extra. initPhoto must run before any click or result
 * handling, since those read allurl.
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
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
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

/**
 * 说明：整改界面
 * 拍照或从相册选取图片，填写描述后上传图片并提交整改
 */
public class TodayInspectSecondCorrectActivity extends YBaseActivity {
    private LinearLayout ll_take_photo;
    private LinearLayout ll_photo_album;
    /**
     * Path of the picture the camera writes, set when the take-photo button is used and read by
     * refreshUI once the camera returns.
     */
    private String picPath;
    /**
     * Destination path of the compressed copy saved by refreshUI.
     */
    private String pathsss;
    private List<String> list_path;
    private GridView mgv_quick_photo;
    private TextView tv_pass_commit;
    private EditText et_content;
    /*图片适配器成员*/
    private QuickPhotoAdapter detailsAdapter;
    /**
     * Local paths of the chosen photos, capped at five; after each change the adapter gets the
     * current list through upData, because this field may be reassigned to a sub-list.
     */
    private List<String> allurl;
    /**
     * First list returned by replaceName for the current photos; its paths are uploaded and, on
     * the ishidden path, handed to deleteCommiTtedBitmap after a successful commit.
     */
    private List<String> newAurll;
    /**
     * Value of "ids" in the upload response, sent as the image reference in either commit request.
     */
    private String ids;
    /**
     * Read from the intent extra, false by default; true sends the commit to the danger update
     * request, false to the general check correction.
     */
    private boolean ishidden;


    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_today_inspect_second_correct);
    }

    @Override
    protected void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.ll_photo_album://点击相册触发的事件
                // The picker is opened only while fewer than five photos are held; it may still
                // return up to five, so onActivityResult trims the merged list.
                if (allurl.size() < 5) {
                    Intent intent1=new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    intent1.putExtra("KEY_MAX_PHOTOS", 5);
                    startActivityForResult(intent1, 10011);
                }
                break;
            case R.id.ll_take_photo://触发拍摄照片的方法
                // picPath keeps the returned path until the camera comes back, and
                // onActivityResult handles that result under request code 100.
                if (allurl.size() < 5) {
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;
            case R.id.tv_pass_commit:
                isnull();
                break;
        }

    }

    private void isnull() {
        // Checks run in order, first for at least one photo and then for non-empty text; the
        // upload starts only when both pass.
        if (allurl.size() == 0) {
            Toast.makeText(this, getString(R.string.Please_add_photos), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_content.getText().toString())) {
            Toast.makeText(this, R.string.请输入内容, Toast.LENGTH_SHORT).show();
        } else {
            request_first_addfile();
        }
    }

    @Override
    protected void findView_AddListener() {
        mgv_quick_photo = (MyGridView) findViewById(R.id.mgv_quick_photo);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_pass_commit = (TextView) findViewById(R.id.tv_pass_commit);
        tv_pass_commit.setOnClickListener(this);
        ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(this);
        ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
        ll_photo_album.setOnClickListener(this);

    }

    @Override
    protected void prepareData() {
        setTitle("纠正");
        ishidden = getIntent().getBooleanExtra("ishidden", false);
        initPhoto();

    }

    /*图片上传并上传描述接口*/
    private void request_first_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            // Index 0 of replaceName's result is what gets uploaded; allurl is switched to that
            // list so that later steps, such as requestNetCommit, work from the same paths.
            newAurll = replaceName(allurl).get(0);
            allurl = newAurll;
            // The paths returned here are the files uploaded, and they are deleted once the upload
            // ends, whether it succeeds or fails.
            final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
            String url = RequestURI.ADDFILE;
            requestNetFile(url, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        deleteMydaoBitmap(deteleUrls);
                        JSONObject jsonObject = new JSONObject(data);
                        // getString throws if "ids" is missing, which lands in the catch and shows
                        // the upload-failure toast instead of committing.
                        ids = jsonObject.getString("ids");
                        if (ishidden) {//ishidden为true，提交后跳转到隐患处理页面
                            request_commit();//工作准备请求提交图片及描述
                        } else {
                            requestNetCommit();//一般请求提交图片及描述
                        }
                    } catch (Exception e) {
                        Toast.makeText(TodayInspectSecondCorrectActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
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

    /*工作准备请求提交图片和描述*/
    private void request_commit() {
        try {
            LoginBean bean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100047s");
            map.put("status", "2");
            map.put("operator", bean.getUserid());
            // The record id comes from the intent extra "id", and the uploaded image ids and the
            // typed text go in the passimages and passdescribe fields.
            map.put("id", getIntent().getStringExtra("id"));
            map.put("passimages", ids);
            map.put("passdescribe", et_content.getText().toString());
            String content = getBodyContent(map, bean.getKey());
            requestNet(RequestURI.DANGER_DANGERUPDATA, bean.getToken(), bean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    /*调用deleteCommiTtedBitmap这个来吧照片删除*/
                    deleteCommiTtedBitmap(newAurll);
                    /*进行flag的设置*/
                    Intent intent = new Intent(TodayInspectSecondCorrectActivity.this, HiddenTroubleDisposalActivity.class);
                    // With CLEAR_TOP, if HiddenTroubleDisposalActivity is already in the back
                    // stack, the activities above it are closed and it is brought forward; this
                    // screen then finishes itself.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 100);
                    Toast.makeText(TodayInspectSecondCorrectActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } catch (Exception e) {
        }
    }

    /*一般检查阶段的整改接口*/

    private void requestNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s10004s");
            // The check record comes from the intent extra "checktodayid", and status "1" is sent
            // with the text and the uploaded image ids.
            map.put("checktodayid", getIntent().getStringExtra("checktodayid"));
            map.put("describe", et_content.getText().toString());
            map.put("status", "1");
            map.put("images", ids);
            String content = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.CHECKRECORD_GETCHECKCORRECT, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // replaceName is called again on allurl, which already holds the renamed
                        // paths from request_first_addfile, and index 1 of its result is passed to
                        // deleteCommiTtedBitmap.
                        deleteCommiTtedBitmap(replaceName(allurl).get(1));
                        Toast.makeText(TodayInspectSecondCorrectActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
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

    private void initPhoto() {
        allurl = new ArrayList<>();
        detailsAdapter = new QuickPhotoAdapter(TodayInspectSecondCorrectActivity.this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        /*相册的回调处理*/
        if (requestCode == 10011 && resultCode == 10011 ) {
            if (null != data && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");//得到相册传过来的数组
                // Example: with 3 photos held and 4 picked, the list grows to 7, is cut to the
                // first 5 and the limit toast shows; the toast also shows when the merge lands on
                // exactly 5.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                detailsAdapter.upData(allurl);
            }

        /*拍照回调处理*/
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            if (allurl.size() < 5) {
                // When offline, the photo is stored at once; when online, the server time is
                // fetched first and refreshUI runs from its callback.
                if (!isNetworkConnected(TodayInspectSecondCorrectActivity.this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }

        }
    }

    private void refreshUI(String reportTime) {
        // Nothing happens if no camera path was recorded.
        if (picPath != null) {
            Bitmap bitmap = TakePhotoUtils.compressPictures(picPath);
            Bitmap bmp = bitmap;
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bmp, pathsss).toString();//保存到sd卡
                allurl.add(savedPath);
                // Same cap as the album path: once five is reached, the list is cut to five
                // entries and the limit toast shows.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The original camera file is passed for deletion only after the compressed copy
                // is saved and listed; an IOException while saving skips both steps and leaves the
                // original in place.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100119s");
            String content = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), content,
                    false, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // The server time is parsed as a long and turned into a date string by
                            // DateUtils.stampToDate; an empty value, a parse error or a failed
                            // request each fall back to refreshUI with an empty string.
                            if (!TextUtils.isEmpty(servertime)) {
                                try {
                                    long aLong = Long.parseLong(servertime);
                                    String waterstamp = DateUtils.stampToDate(aLong);
                                    refreshUI(waterstamp);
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
