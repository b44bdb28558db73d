/*
 * Lets the user attach up to five photos and a description, then submits them to close out a
 * reported item as passed or corrected. The intent's "activityname" ("pass" or "correct") sets the
 * title and the default description, and "isdailyexamine" picks which submit request is used.
 * Sending needs at least one photo. The photos are renamed, prepared by BitmapUtils.sendImage and
 * uploaded as files, and the "ids" string from the reply goes out with the description in a second
 * request. The allurl list is shared by the adapter, the picker result, the camera path and the
 * upload.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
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

/**
 * 通用的通过或整改
 */

public class XiadaCommonPassRecitifyActivity extends YBaseActivity {

    private TextView tv_send;
    private MyGridView myGridView;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    /**
     * Local photo paths shown by the grid and uploaded on send, kept at five or fewer; the field
     * may be swapped for a subList view or for the renamed list, so the adapter is refreshed
     * through upData after each change.
     */
    private List<String> allurl;
    private List<String> list_path;
    private TextView tv_yhms;
    /**
     * Request code for the description editor; onActivityResult accepts its reply only with
     * ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE as result code.
     */
    private static final int PASS_YHMS_SEARCHCODE = 500;
    /**
     * Filled from the upload reply's "ids" field and sent as "images" (daily check) or
     * "passimages" (normal flow).
     */
    private String ids;
    /**
     * Read once in prepareData; false unless the caller sets it, which sends the commit through
     * request_commit.
     */
    private boolean isdailyexamine;
    private LinearLayout ll_gv;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xiada_common_pass_recitify);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                isnull();
                break;
            case R.id.tv_yhms:
                //隐患描述
                Intent intent1 = new Intent(this, ShowPropertyNameActivity.class);
                intent1.putExtra("showpropertyName", getString(R.string.description_of_issues));
                // The editor gets a 1000-character limit and the current text, so editing starts
                // from what is shown, template included.
                intent1.putExtra("limitnumber", 1000);
                intent1.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(intent1, PASS_YHMS_SEARCHCODE);
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        //隐患描述
        tv_yhms = (TextView) findViewById(R.id.tv_yhms);
        tv_yhms.setOnClickListener(this);
        //照片
        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);
        //发送
        LinearLayout ll_fs = (LinearLayout) findViewById(R.id.ll_fs);
        tv_send = (TextView) ll_fs.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        isdailyexamine = getIntent().getBooleanExtra("isdailyexamine", false);
        // Must run after findView_AddListener has bound tv_yhms, since it writes the template text
        // into it.
        initYhmsName();//隐患描述的模板
        initPhoto();
    }

    private void initYhmsName() {
        // Any "activityname" other than "pass" or "correct" leaves the title and text as the
        // layout set them; also called again when the editor returns empty, to restore the
        // template.
        if ((getIntent().getStringExtra("activityname")).equals("pass")) {
            setTitle(getString(R.string.pass));
            tv_yhms.setText(getString(R.string.Conform_to_the_specification_to_check_through));
        } else if ((getIntent().getStringExtra("activityname")).equals("correct")) {
            setTitle(getString(R.string.correct));
            tv_yhms.setText(getString(R.string.According_to_the_requirements_of_the_specification_the_site_has_been_corrected));
        }
    }

    /**
     * 是否为空
     */
    private void isnull() {
        // allurl is created in initPhoto during prepareData, so it is empty, not null, before any
        // photo is added.
        if (allurl.size() == 0) {
            Toast.makeText(XiadaCommonPassRecitifyActivity.this, R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        } else {
            //上传到公共平台
            request_addfile();
        }
    }

    //上传文件
    private List<String> newAurll;

    private void request_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            //压缩图片并加密
            List<List<String>> lists = replaceName(allurl);
            newAurll = lists.get(0);
            allurl = newAurll;
            // The prepared files are deleted after the upload on both success and failure, so they
            // never outlive the request.
            final List<String> deteleUrls = BitmapUtils.sendImage(allurl);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        deleteMydaoBitmap(deteleUrls);
                        org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                        // A missing "ids" key or a malformed reply lands in the catch and shows
                        // the upload-failed toast, and no commit is sent.
                        ids = jsonObject.getString("ids");
                        if (isdailyexamine) {
                            //每日自查
                            requestNetCommit();
                        } else {
                            request_commit();
                        }
                    } catch (Exception e) {
                        Toast.makeText(XiadaCommonPassRecitifyActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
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

    //每日自查的整改类接口
    private void requestNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<>();
            params.put("hid", "s10004s");
            params.put("checktodayid", getIntent().getStringExtra("checktodayid"));
            params.put("describe", tv_yhms.getText().toString());
            // "pass" sends status "0" and "correct" sends "1"; any other name sends no status key
            // at all.
            if ((getIntent().getStringExtra("activityname")).equals("pass")) {
                params.put("status", "0");
            } else if ((getIntent().getStringExtra("activityname")).equals("correct")) {
                params.put("status", "1");
            }
            params.put("images", ids);
            String bodyContent = getBodyContent(params, loginBean.getKey());
            XiadaCommonPassRecitifyActivity.this.requestNet(RequestURI.CHECKRECORD_GETCHECKCORRECT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // replaceName runs again on the current allurl to get the second list, and
                        // those files are removed only after the server accepts the commit.
                        deleteCommiTtedBitmap(replaceName(allurl).get(1));
                        Toast.makeText(XiadaCommonPassRecitifyActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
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

    //提交接口(正常流程的)
    private void request_commit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<>();
            // Status comes from the caller, e.g. XiadaDisposeActivityNew sends "2" for correcting
            // at once and "1" for no action needed.
            String status = getIntent().getStringExtra("status");
            params.put("hid", "s100047s");
            params.put("status", status);
            params.put("operator", loginBean.getUserid());
            params.put("id", getIntent().getStringExtra("id"));
            params.put("passimages", ids);
            params.put("passdescribe", tv_yhms.getText().toString());
            String bodyContent = getBodyContent(params, loginBean.getKey());
            XiadaCommonPassRecitifyActivity.this.requestNet(RequestURI.DANGER_DANGERUPDATA, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    deleteCommiTtedBitmap(replaceName(allurl).get(1));
                    Intent intent;
                    // "yhtb" returns to HiddenTibaoDisposalActivityNew; every other value,
                    // including the "yhxd" sent by XiadaDisposeActivityNew, returns to
                    // HiddenXidaDisposalActivityNew. FLAG_ACTIVITY_CLEAR_TOP clears the activities
                    // stacked above an instance already on the back stack.
                    if ("yhtb".equals(getIntent().getStringExtra("isfrom"))) {
                        intent = new Intent(XiadaCommonPassRecitifyActivity.this, HiddenTibaoDisposalActivityNew.class);
                    } else {
                        intent = new Intent(XiadaCommonPassRecitifyActivity.this, HiddenXidaDisposalActivityNew.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    XiadaCommonPassRecitifyActivity.this.startActivityForResult(intent, 100);
                    Toast.makeText(XiadaCommonPassRecitifyActivity.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 选择图片并展示
     */
    private void initPhoto() {
        allurl = new ArrayList<>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(XiadaCommonPassRecitifyActivity.this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo picker reply, matched on 10011 for both the request and the result code.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Picked photos are added only while fewer than five are held. E.g. 3 held plus 4
                // picked gives 7, which is cut to the first 5 with a toast; 3 plus 2 gives exactly
                // 5 and also shows the toast.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                detailsAdapter.upData(allurl);
            }
            // 调用照相机
        } else if (requestCode == 100 && resultCode == RESULT_OK) {

            // Camera shots are ignored once five photos are held.
            if (allurl.size() < 5) {
                // Offline, the shot is stored at once; online, the server time is requested first,
                // and refreshUI runs on every outcome of that request.
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }


            //隐患描述模板
        } else if (requestCode == PASS_YHMS_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            // Clearing the text in the editor brings back the "pass" or "correct" template rather
            // than leaving the field blank.
            if (TextUtils.isEmpty(content)) {
                initYhmsName();
            } else {
                tv_yhms.setText(content);
            }
        }
    }

    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<>();
            params.put("hid", "s100119s");

            String bodyContent = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // An empty, non-numeric or failed time reply still calls refreshUI(""), so the
                    // shot is never dropped over the time lookup.
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            String date = DateUtils.stampToDate(Long.parseLong(servertime));
                            refreshUI(date);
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

    private String picPath;
    private String pathsss;

    private void refreshUI(String mark) {
        // The camera path is read from a static field on the adapter; when it is null, nothing is
        // added.
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {

            Bitmap bitmap = TakePhotoUtils.compressPictures(picPath);

            // The name is built from the current milliseconds and saved under a hidden ".pic5"
            // folder on external storage.
            String imagename = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imagename;

            try {
                // If saving throws IOException, the path is not added and the camera original is
                // kept.
                String savedPath = BitmapUtils.saveBitmapToFile(bitmap, pathsss).toString();
                allurl.add(savedPath);
                // The caller checked that fewer than five were held, so adding one reaches at most
                // five; at five the limit toast shows.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The full-size camera file is deleted only after its compressed copy has been
                // saved and listed.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
