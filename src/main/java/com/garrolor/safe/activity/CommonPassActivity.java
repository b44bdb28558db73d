/*
 * Submits a pass or corrected record for a check. The user edits a description, attaches up to
 * five photos and taps send. The activityname extra, either "pass" or "correct", sets the title,
 * the default description and the status that is sent. Sending runs in order: isnull requires at
 * least one photo, request_addfile uploads the images and gets their ids, and request_commit then
 * posts the description, the ids and the part and point fields built from the beans in the intent.
 * Photos come in through onActivityResult, either as a returned list or as a single shot that
 * refreshUI compresses and saves; when online, it does so after a server time request.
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
import com.garrolor.safe.model.SearchCheckPointBean;
import com.garrolor.safe.model.SearchPartBean;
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

public class CommonPassActivity extends YBaseActivity {
    private TextView tv_yhms;
    private LinearLayout ll_gv;
    private TextView tv_send;
    /**
     * Holds the photo paths shown in the grid and uploaded. It is capped at five, and after each
     * change in onActivityResult or refreshUI the grid gets the new list through upData.
     */
    private List<String> allurl;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    /**
     * Taken from the upload reply and sent as the images field of the commit.
     */
    private String ids;
    private MyGridView myGridView;
    private String picPath;
    private String pathsss;
    private List<String> list_path;
    private List<String> newAurll;
    /**
     * Request code for the description editor; onActivityResult matches it together with
     * SHOW_PROPERTY_NAME_CODE.
     */
    private static final int PASS_YHMS_SEARCHCODE = 500;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pass);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:  //提交
                isnull();
                break;
            case R.id.tv_yhms:  //隐患描述
                Intent it6 = new Intent(CommonPassActivity.this, ShowPropertyNameActivity.class);
                it6.putExtra("showpropertyName", getString(R.string.Hidden_description));
                // The editor allows up to 1000 characters and opens with the current description.
                it6.putExtra("limitnumber", 1000);
                it6.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(it6, PASS_YHMS_SEARCHCODE);
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        tv_yhms = (TextView) findViewById(R.id.tv_yhms);
        tv_yhms.setOnClickListener(this);
        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);
        LinearLayout fs = (LinearLayout) findViewById(R.id.ll_fs);
        tv_send = (TextView) fs.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        // initName and initPhoto use tv_yhms and myGridView, which findView_AddListener assigns,
        // so that method must have run first.
        initName();
        partBean = (SearchPartBean) getIntent().getSerializableExtra("partBean");
        // -1 means no position was passed. request_commit uses it to decide which bean fields to
        // send.
        partPoistion = getIntent().getIntExtra("partPoistion", -1);
        pointBean = (SearchCheckPointBean) getIntent().getSerializableExtra("pointBean");
        pointPoistion = getIntent().getIntExtra("pointPoistion", -1);
        partContent = getIntent().getStringExtra("partContent");
        pointContent = getIntent().getStringExtra("pointContent");
        initPhoto();
    }

    private void initName() {
        // The activityname extra is required: when it is absent, getStringExtra returns null and
        // equals throws. Any other value leaves the title and text unchanged.
        if (getIntent().getStringExtra("activityname").equals("pass")) {
            setTitle(getString(R.string.adopt));
            tv_yhms.setText(R.string.Conform_to_the_specification_to_check_through);
        } else if (getIntent().getStringExtra("activityname").equals("correct")) {
            setTitle(getString(R.string.corrected));
            tv_yhms.setText(R.string.According_to_the_requirements_of_the_specification_the_site_has_been_corrected);
        }
    }

    private void isnull() {
        // Nothing is sent without at least one photo.
        if (allurl.size() == 0) {
            Toast.makeText(CommonPassActivity.this, R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        } else {
            request_addfile();
        }
    }

    private void request_addfile() {
        try {
            final LoginBean bean = application.getLoginBean();
            // The first list returned by replaceName becomes allurl before upload. The paths from
            // sendImage are kept so that both success and failure pass the same paths to
            // deleteMydaoBitmap.
            List<String> newAurll = replaceName(allurl).get(0);
            allurl = newAurll;
            final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
            requestNetFile(RequestURI.ADDFILE, bean.getToken(),
                    bean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int counts) {
                            try {
                                // Cleanup runs before parsing. A reply without ids throws, shows
                                // the upload-failure toast and skips the commit.
                                deleteMydaoBitmap(deteleUrls);
                                JSONObject obj = new JSONObject(data);
                                ids = obj.getString("ids");
                                request_commit();
                            } catch (Exception e) {
                                Toast.makeText(CommonPassActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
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

    private void request_commit() {
        try {
            final LoginBean bean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100222s");
            params.put("describe", tv_yhms.getText().toString().trim());
            params.put("images", ids);
            // Status is 0 for pass and 1 for correct; any other name sends no status.
            if (getIntent().getStringExtra("activityname").equals("pass")) {
                params.put("status", "0");
            } else if (getIntent().getStringExtra("activityname").equals("correct")) {
                params.put("status", "1");
            }
            // Four cases follow, chosen by which beans are present with a valid position: both,
            // point only, part only, or neither. The missing side is sent as empty strings.
            // wbsname and pointname always come from partContent and pointContent, which are read
            // from intent extras and may be null.
            if (partBean != null && partPoistion != -1 && pointBean != null && pointPoistion != -1) {
                params.put("wbsone", partBean.getWbsone());
                params.put("wbsonename", partBean.getWbsonename());
                params.put("wbstwo", partBean.getWbstwo());
                params.put("wbstowname", partBean.getWbstowname());
                // wbsid is the wid of the entry at partPoistion in the wbss list, so the position
                // must lie inside that list; for example, 2 picks the third entry.
                params.put("wbsid", partBean.getWbss().get(partPoistion).getWid() + "");
                params.put("wbsname", partContent);
                params.put("pointtypeid", pointBean.getPointtypeid());
                params.put("pointtypename", pointBean.getPointtypename());
                params.put("pointtypeone", pointBean.getPointtypeone());
                params.put("pointtypeonename", pointBean.getPointtypeonename());
                params.put("pointid", pointBean.getPoints().get(pointPoistion).getPid() + "");
                params.put("pointname", pointContent);
            } else if (pointBean != null && pointPoistion != -1 && partBean == null) {
                params.put("wbsone", "");
                params.put("wbsonename", "");
                params.put("wbstwo", "");
                params.put("wbstowname", "");
                params.put("wbsid", "");
                params.put("wbsname", partContent);
                params.put("pointtypeid", pointBean.getPointtypeid());
                params.put("pointtypename", pointBean.getPointtypename());
                params.put("pointtypeone", pointBean.getPointtypeone());
                params.put("pointtypeonename", pointBean.getPointtypeonename());
                params.put("pointid", pointBean.getPoints().get(pointPoistion).getPid() + "");
                params.put("pointname", pointContent);

            } else if (partBean != null && partPoistion != -1 && pointBean == null) {
                params.put("wbsone", partBean.getWbsone());
                params.put("wbsonename", partBean.getWbsonename());
                params.put("wbstwo", partBean.getWbstwo());
                params.put("wbstowname", partBean.getWbstowname());
                params.put("wbsid", partBean.getWbss().get(partPoistion).getWid() + "");
                params.put("wbsname", partContent);
                params.put("pointtypeid", "");
                params.put("pointtypename", "");
                params.put("pointtypeone", "");
                params.put("pointtypeonename", "");
                params.put("pointid", "");
                params.put("pointname", pointContent);

            } else {
                params.put("wbsone", "");
                params.put("wbsonename", "");
                params.put("wbstwo", "");
                params.put("wbstowname", "");
                params.put("wbsid", "");
                params.put("wbsname", partContent);
                params.put("pointtypeid", "");
                params.put("pointtypename", "");
                params.put("pointtypeone", "");
                params.put("pointtypeonename", "");
                params.put("pointid", "");
                params.put("pointname", pointContent);
            }
            String dataStr = getBodyContent(params, bean.getKey());
            requestNet(RequestURI.OPTIONALRECORD_ADDOPTIONALRECORD, bean.getToken(),
                    bean.getUserid(), dataStr, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int counts) {
                            Toast.makeText(CommonPassActivity.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
                            // The screen closes only on success; after a failure it stays open and
                            // send can be tapped again.
                            finish();
                        }
                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    private void initPhoto() {
        allurl = new ArrayList<>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }
    /**
     * These six fields are filled in prepareData from the intent extras.
     */
    private SearchCheckPointBean pointBean;
    private String partContent = "";
    private String pointContent = "";
    private int partPoistion;
    private SearchPartBean partBean;
    private int pointPoistion;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10011 with the same result code carries the photo list under KEY_PHOTOS.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null) {
                if (data.hasExtra("KEY_PHOTOS")) { // 说明是拍照,返回该拍照的list数据
                    list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                    // New photos are added only while fewer than five are held. With 3 held and 4
                    // returned, the 7 are cut to the first 5 and the toast shows; with 5 held,
                    // nothing is added.
                    if (allurl.size() >= 0 && allurl.size() < 5) {
                        allurl.addAll(list_path);
                        if (allurl.size() >= 5) {
                            allurl = allurl.subList(0, 5);
                            Toast.makeText(getApplicationContext(), getString(R.string.Can_add_up_to_5_pictures), Toast.LENGTH_LONG).show();
                        }
                    }
                    detailsAdapter.upData(allurl);
                }
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            if (allurl.size() >= 5) {
                return;
            }
            if (!isNetworkConnected(this)) {
                refreshUI("");
            } else {
                requestNetTime();
            }
        } else if (requestCode == PASS_YHMS_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            // An empty result restores the default description for the current mode through
            // initName.
            if (TextUtils.isEmpty(content)) {
                initName();
            } else {
                tv_yhms.setText(content);
            }
        }
    }

    private void requestNetTime() {
        try {
            final LoginBean bean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100119s");
            String dataStr = getBodyContent(params, bean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, bean.getToken(),
                    bean.getUserid(), dataStr, false, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int counts) {
                            // servertime is parsed as a long timestamp and formatted. A missing or
                            // unparseable value, or a failed request, falls back to refreshUI(""),
                            // so the photo is still saved either way.
                            if (!TextUtils.isEmpty(servertime)) {
                                try {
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

    private void refreshUI(String mark) {
        // Read from a static field of the adapter that is set outside this class; null means there
        // is nothing to save.
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bm3 = bmp;
            // The file is named from the current time in milliseconds with the given suffix and
            // placed in .pic5 under external storage.
            String imgName = String.valueOf(System.currentTimeMillis())
                    + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory()
                    + "/.pic5/" + imgName;

            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
                allurl.add(savedPath);
                // Same five-photo cap as the list path: the save that brings the count to five
                // also shows the toast.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), getString(R.string.Can_add_up_to_5_pictures), Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The source file is passed to deleteCommiTtedBitmap only after the compressed
                // copy has been saved. On IOException, allurl is unchanged and this call is
                // skipped.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
