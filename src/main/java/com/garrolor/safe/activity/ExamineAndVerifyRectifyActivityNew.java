/*
 * Collects up to five photos and a rectification note, uploads the photos, then submits a
 * rectification record that cites the returned file ids. Photos arrive either from a picker result
 * or from a camera capture that refreshUI compresses and saves. Both routes append to allurl,
 * which the grid adapter displays. Sending runs isnull, then request_addfile. On a successful
 * upload it runs request_special_commit or request_commit, chosen by the "isfrom" extra, and the
 * activity closes only when that commit succeeds.
 */
package com.garrolor.safe.activity;

import android.app.Activity;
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

import org.json.JSONObject;

public class ExamineAndVerifyRectifyActivityNew extends YBaseActivity {
    /**
     * Photo paths shown in the grid and later uploaded. It is capped at five, and it is reassigned
     * (subList, replaceName result), so every change is pushed to the adapter through upData.
     */
    private List<String> allurl;
    private List<String> newAurll;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    private List<String> list_path;
    /**
     * File ids parsed from the upload response and sent as "overimages" by whichever commit
     * request follows.
     */
    private String ids;
    /**
     * Request code for the note editor. onActivityResult also requires
     * ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE as the result code.
     */
    private static final int PASS_YHMS_SEARCHCODE = 500;
    private MyGridView myGridView;
    /**
     * "已按要求完成"
     */
    private TextView tv_yhms;
    /**
     * 附件上传
     */
    private LinearLayout ll_gv;

    /**
     * 发送
     */
    private TextView tv_send;

    /**
     * Destination path of the compressed copy written by refreshUI.
     */
    private String pathsss;
    /**
     * Capture path copied from the adapter's static picPath. The original file is deleted after
     * its compressed copy is added.
     */
    private String picPath;

    @Override
    protected void addActivity() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_examine_and_verify_rectify_activity_new);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            //发送
            case R.id.tv_send:
                isnull();
                break;
            //已按要求完成
            case R.id.tv_yhms:
                Intent intent3 = new Intent(this, ShowPropertyNameActivity.class);
                intent3.putExtra("showpropertyName", getString(R.string.rectification_opinions));
                // The editor gets a 1000-character limit and the current note, so it opens
                // pre-filled with it.
                intent3.putExtra("limitnumber", 1000);
                intent3.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(intent3, PASS_YHMS_SEARCHCODE);
                break;

        }
    }

    @Override
    protected void findView_AddListener() {
        //已按要求完成
        tv_yhms = (TextView) findViewById(R.id.tv_yhms);
        tv_yhms.setOnClickListener(this);
        //附件
        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
        // The photo grid sits inside the ll_zp container, so it is looked up there.
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);
        //发送
        tv_send = (TextView) ((LinearLayout) findViewById(R.id.ll_fs)).findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.Rectification));
        // Default note. The same text is restored when the editor returns an empty result.
        tv_yhms.setText(R.string.已按要求完成);
        // initPhoto uses myGridView, so it depends on findView_AddListener having already assigned
        // it.
        initPhoto();
    }

    private void isnull() {

        // Only the photo list is checked. An unchanged default note is still sent.
        if(allurl.size()==0){
            Toast.makeText(this, R.string.Please_upload_the_picture, Toast.LENGTH_SHORT).show();

        }else{
            request_addfile();//上传图片
        }
    }

    /**
     * 上传图片
     */
    private void request_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            // replaceName returns lists. The first replaces allurl here, and the commit callbacks
            // use the second after a later call.
            newAurll = replaceName(allurl).get(0);
            allurl = newAurll;
            // The list returned here is what gets uploaded, and those same files are deleted once
            // the upload succeeds or fails.
            final List<String> deteleUrls = BitmapUtils.sendImage(allurl);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                deleteMydaoBitmap(deteleUrls);//删除相关图片
                                JSONObject jsonObject = new JSONObject(data);
                                // A response without "ids" makes getString throw. The catch only
                                // prints it, so no commit is sent, although the files were already
                                // deleted.
                                ids = jsonObject.getString("ids");


                                // A missing "isfrom" extra makes equals throw on null. That lands
                                // in the catch, so neither commit goes out.
                                if (getIntent().getStringExtra("isfrom").equals("ZJ_DZG")) {
                                    String status = getIntent().getStringExtra("status");
                                    request_special_commit(status);
                                } else {
                                    request_commit();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            // On upload failure the prepared files are still deleted, and no toast
                            // is shown. The user can press send again, and the files are rebuilt
                            // from allurl.
                            deleteMydaoBitmap(deteleUrls);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // This catch covers only exceptions thrown before the request is handed off, such as
            // from replaceName or sendImage.
            Toast.makeText(this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交 专家点检
     */
    private void request_special_commit(String status) {
        try {

            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<>();
            params.put("hid", "s100066s");
            params.put("aid", getIntent().getStringExtra("itemid"));
            // The status is always sent as the literal "1", whatever status the caller read from
            // the intent.
            params.put("status", "1");
            params.put("overimages", ids);
            params.put("backoption", tv_yhms.getText().toString());
            String body = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_UPDATESPCHECKZHENGGAI, loginBean.getToken(), loginBean.getUserid(), body, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // replaceName runs again on allurl, which now holds the first list
                            // from request_addfile, and its second list is deleted.
                            deleteCommiTtedBitmap(replaceName(allurl).get(1));
                            Toast.makeText(ExamineAndVerifyRectifyActivityNew.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {

        }
    }


    private void request_commit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<>();
            params.put("hid", "s100054s");
            params.put("aid", getIntent().getStringExtra("id"));
            params.put("backoption", tv_yhms.getText().toString());
            params.put("overimages", ids);
            // A missing "channel" extra is sent as "-1".
            params.put("channel", getIntent().getIntExtra("channel", -1) + "");
            params.put("ondutyremark", "");
            params.put("olocation", "111,222");
            // The finish time comes from the device clock through DateUtils, not from the server
            // time fetched for photos.
            params.put("finishtime", DateUtils.getCurrTime()+"");
            params.put("status", "1");
            String body = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_UPABAR, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    deleteCommiTtedBitmap(replaceName(allurl).get(1));
                    Toast.makeText(ExamineAndVerifyRectifyActivityNew.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });

        } catch (Exception e) {

        }
    }

    private void initPhoto() {
        // The adapter receives this initial list. Later reassignments reach it only through
        // upData.
        allurl = new ArrayList<String>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picker result: both the request code and the result code must be 10011, and the paths
        // come in "KEY_PHOTOS".
        if (requestCode == 10011 && resultCode == 10011) {
            if (data == null || !data.hasExtra("KEY_PHOTOS")) {
                return;
            }
            list_path = data.getStringArrayListExtra("KEY_PHOTOS");
            // Example: with 3 photos and 4 picked, the list grows to 7 and is cut to the first 5
            // with a toast. With 5 already present, the picks are ignored.
            if (allurl.size() >= 0 && allurl.size() < 5) {
                allurl.addAll(list_path);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }

            }

            // Refreshed even when nothing was added.
            detailsAdapter.upData(allurl);
        } else if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            // Camera result: it is processed only below five photos. Offline it goes straight to
            // refreshUI; otherwise it goes there after the server time request.
            if (allurl.size() < 5) {
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }

        } else if (requestCode == PASS_YHMS_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {//对应ShowPropertyNameActivity的返回code
            String content = data.getStringExtra("content");
            if (TextUtils.isEmpty(content)) {
                tv_yhms.setText(R.string.已按要求完成);
            } else {
                tv_yhms.setText(content);
            }
        }
    }

    /**
     * 获取服务器时间
     */
    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<>();
            params.put("hid", "s100119s");
            String body = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), body, false,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            if (!TextUtils.isEmpty(servertime)) {
                                try {
                                    // servertime is parsed as a long stamp. A non-numeric value
                                    // falls to the catch, which still calls refreshUI.
                                    long mss = Long.parseLong(servertime);
                                    servertime = DateUtils.stampToDate(mss);
                                    refreshUI(servertime);
                                } catch (Exception e) {
                                    refreshUI("");
                                }

                            } else {
                                refreshUI("");

                            }

                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            // Every outcome of the time request ends in refreshUI, so a camera
                            // capture is not lost when the server is unreachable.
                            refreshUI("");
                        }
                    });
        } catch (Exception e) {

        }

    }

    /**
     * 压缩拍摄的图片并加入图片列表
     */
    private void refreshUI(String currentdate) {
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        // No stored capture path means there is nothing to add.
        if (picPath == null) {
            return;
        }

        Bitmap bitmap = TakePhotoUtils.compressPictures(picPath);
        // The file name is built from the current milliseconds, so repeated captures get distinct
        // names in the hidden .pic5 folder.
        String imgName = System.currentTimeMillis() + ".mydao.keystore";
        pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
        try {
            String pathos = (BitmapUtils.saveBitmapToFile(bitmap, pathsss)).toString();
            allurl.add(pathos);
            if (allurl.size() >= 5) {
                // Same cap as for picker results. A capture that makes exactly five also shows the
                // limit toast.
                allurl = allurl.subList(0, 5);
                Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();

            }

            detailsAdapter.upData(allurl);
            // The uncompressed capture is deleted only after its copy is saved and listed. On
            // IOException it stays on disk.
            deleteCommiTtedBitmap(picPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
