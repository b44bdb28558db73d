/*
 * Screen where a user attaches up to five photos and an opinion text to confirm or review a
 * rectification item, uploads the photos and then submits the result. onMyClick turns the "isfrom"
 * intent extra and the pressed button into a numeric status flag. isnull checks that there are
 * photos and text, and request_addfile then uploads the photo files. The "ids" returned by the
 * upload go into one of four submit requests, again chosen by "isfrom". allurl (local photo
 * paths), ids (server image ids) and tv_yhms (opinion text) are the state shared along this path.
 * Photos arrive through onActivityResult, either from a picker result or from a camera capture
 * that refreshUI compresses and saves.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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
import com.garrolor.safe.model.VerifyDetailBean;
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
 * Each submit request closes the screen only on success; on failure it stays open.
 */
public class ExamineAndVerifyRectifyActivityNew2 extends YBaseActivity {
    /**
     * Request code for the opinion editor; onActivityResult accepts it only together with
     * ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE.
     */
    private static final int PASS_YHMS_SEARCHCODE = 500;

    private TextView tv_yhms;
    private LinearLayout ll_gv;
    private MyGridView myGridView;
    /**
     * Paths returned by the picker in onActivityResult, merged into allurl.
     */
    private List<String> list_path;
    /**
     * Local paths of attached photos, kept to at most five and shown by detailsAdapter;
     * request_addfile replaces it with the first list from replaceName before uploading.
     */
    private List<String> allurl;
    private TextView tv_cancle;
    private TextView tv_commit;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    private String picPath;
    /**
     * Read from the "status" extra with default -1; for a DYZ item opened from a notification,
     * only 1 lets either button proceed.
     */
    private int status;
    private String pathsss;
    private VerifyDetailBean bean;
    private List<String> newAurll;
    /**
     * The "ids" string from the upload response, sent as the images field of whichever submit
     * request follows.
     */
    private String ids;


    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_examine_and_verify_rectify_activity_new2);

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            // Cancel flags: 5 for DYZ and ZJ_DYZ, 9 for ZJ_DSH, 6 for any other source. For
            // example, isfrom "DSH" falls to the last branch, gives 6, and ends in
            // request_commit_shenhe case 6.
            case R.id.tv_cancle:
                if ("DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                    if (getIntent().getBooleanExtra("notifycation", false)) {
                        if (1 == status) {
                            isnull(5);
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.您不能再处理此任务, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        isnull(5);
                    }
                } else if ("ZJ_DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                    isnull(5);
                } else if ("ZJ_DSH".equals(getIntent().getStringExtra("isfrom"))) {
                    isnull(9);
                } else {
                    isnull(6);
                }
                break;
            // Commit flags: ZJ_DSH depends on the button's current label (the pass text gives 2,
            // the correction_overdue text gives 7, any other label does nothing). ZJ_DYZ and DYZ
            // give 4, and every other source gives 2.
            case R.id.tv_commit:
                if ("ZJ_DSH".equals(getIntent().getStringExtra("isfrom"))) {
                    if (getString(R.string.pass).equals(tv_commit.getText().toString())) {
                        isnull(2);
                    } else if (getString(R.string.correction_overdue).equals(tv_commit.getText().toString())) {
                        isnull(7);
                    }
                } else if ("ZJ_DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                    isnull(4);
                } else if ("DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                    if (getIntent().getBooleanExtra("notifycation", false)) {
                        if (1 == status) {
                            isnull(4);
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.您不能再处理此任务, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        isnull(4);
                    }
                } else {
                    isnull(2);
                }
                break;
            // Opens the text editor with the current opinion and a 1000 limit; sources other than
            // the four known ones get no showpropertyName extra.
            case R.id.tv_yhms:
                Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                if ("DYZ".equals(getIntent().getStringExtra("isfrom")) ||
                        "ZJ_DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                    intent.putExtra("showpropertyName", getString(R.string.comment_upon_confirmation));
                } else if ("DSH".equals(getIntent().getStringExtra("isfrom")) ||
                        "ZJ_DSH".equals(getIntent().getStringExtra("isfrom"))) {
                    intent.putExtra("showpropertyName", getString(R.string.comment_upon_review));
                }
                intent.putExtra("limitnumber", 1000);
                intent.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(intent, PASS_YHMS_SEARCHCODE);
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        tv_yhms = (TextView) findViewById(R.id.tv_yhms);
        tv_yhms.setOnClickListener(this);
        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        // Read here so that both click paths can test it; with no extra it stays -1, which blocks
        // the DYZ notification case.
        status = getIntent().getIntExtra("status", -1);

    }

    @Override
    protected void prepareData() {

        // initTitleName writes to tv_yhms, so the view lookup must have run first; initPhoto
        // creates allurl, which the later photo results and isnull rely on.
        initTitleName();
        initPhoto();
    }

    /**
     * Sets the title and a default opinion text by source; sources other than the four named ones
     * get neither. It is also re-run when the editor returns empty text, which restores the
     * default.
     */
    private void initTitleName() {
        if ("DYZ".equals(getIntent().getStringExtra("isfrom")) ||
                "ZJ_DYZ".equals(getIntent().getStringExtra("isfrom"))) {
            setTitle(getString(R.string.confirmed));
            tv_yhms.setText(R.string.compliance_with_requirements_confirmed_on_site);
        } else if ("DSH".equals(getIntent().getStringExtra("isfrom")) ||
                "ZJ_DSH".equals(getIntent().getStringExtra("isfrom"))) {
            setTitle(getString(R.string.审核));
            tv_yhms.setText(R.string.site_review_confirmed_solution_of_issues);
        }
    }

    /**
     * 检查照片和意见已填写,再上传
     */
    private void isnull(final int flag) {
        // Photos are checked first, so with zero photos the text is not checked; the missing-text
        // message is the verification one for DYZ/ZJ_DYZ and the review one otherwise.
        if (allurl.size() == 0) {
            Toast.makeText(this, R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_yhms.getText().toString())) {
            String str_yhms;
            if ("DYZ".equals(getIntent().getStringExtra("isfrom")) ||
                    "ZJ_DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                str_yhms = getString(R.string.请输入验证意见);
            } else {
                str_yhms = getString(R.string.请输入审核意见);
            }
            Toast.makeText(this, str_yhms, Toast.LENGTH_SHORT).show();
        } else {
            request_addfile(flag);
        }
    }

    /**
     * Uploads the photos and, on success, routes on "isfrom": ZJ_DSH to
     * request_specialShenhecommit, DYZ to request_commit, ZJ_DYZ to request_special_commit, and
     * anything else (DSH included) to request_commit_shenhe.
     */
    private void request_addfile(final int flag) {
        try {
            final LoginBean loginBean = application.getLoginBean();
            // replaceName returns a list of path lists; index 0 becomes allurl and is uploaded,
            // and index 1 is deleted by each submit's success handler.
            List<String> newAurll = replaceName(allurl).get(0);
            allurl = newAurll;
            // The files produced by sendImage are the ones uploaded. They are deleted once the
            // upload succeeds or fails.
            final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // The files are deleted before the response is parsed, so they are gone
                        // even when the parse fails.
                        deleteMydaoBitmap(deteleUrls);
                        JSONObject jsonObject = new JSONObject(data);
                        ids = jsonObject.getString("ids");
                        if ("ZJ_DSH".equals(getIntent().getStringExtra("isfrom"))) {
                            request_specialShenhecommit(flag);
                        } else if ("DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                            request_commit(flag);
                        } else if ("ZJ_DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                            request_special_commit(flag);
                        } else {
                            request_commit_shenhe(flag);
                        }
                    } catch (Exception e) {
                        // Reached when the response is not JSON or has no "ids" field; no submit
                        // request is made.
                        Toast.makeText(ExamineAndVerifyRectifyActivityNew2.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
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
     * 专检验证
     */

    private void request_special_commit(final int flag) {
        try {
            final LoginBean loginBean = application.getLoginBean();
            // Uses the "itemid" extra as aid, not "id", and sends flag 4 or 5 as status.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100066s");
            params.put("aid", getIntent().getStringExtra("itemid"));
            params.put("verifyoption", tv_yhms.getText().toString());
            params.put("verifyimages", ids);
            params.put("remark", "");
            params.put("status", "" + flag);
            Log.e("专检验证", "走了一次专检验证。。。。。。");
            String para = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_UPDATESPCHECKZHENGGAI, loginBean.getToken(), loginBean.getUserid(), para, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Removes the local files in replaceName's second list for the current allurl,
                    // then closes the screen.
                    deleteCommiTtedBitmap(replaceName(allurl).get(1));
                    Toast.makeText(ExamineAndVerifyRectifyActivityNew2.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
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
     * Only flags 2 and 6 fill the map, and these are the only flags onMyClick sends here. The two
     * cases differ in key: 2 sends "remark", while 6 sends "auditremark".
     */
    private void request_commit_shenhe(final int flag) {
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            switch (flag) {
                case 2:
                    params.put("hid", "s100054s");
                    params.put("channel", "" + getIntent().getIntExtra("channel", -1));
                    params.put("aid", getIntent().getStringExtra("id"));
                    params.put("status", "" + flag);
                    params.put("auditoption", tv_yhms.getText().toString());
                    params.put("remark", "");
                    params.put("rlocation", "111,222");
                    // Completion time comes from the device clock through DateUtils, not from the
                    // server.
                    params.put("overtime", "" + DateUtils.getCurrTime());
                    params.put("auditimages", ids);
                    break;
                case 6:
                    params.put("hid", "s100054s");
                    params.put("channel", "" + getIntent().getIntExtra("channel", -1));
                    params.put("aid", getIntent().getStringExtra("id"));
                    params.put("status", "" + flag);
                    params.put("auditoption", tv_yhms.getText().toString());
                    params.put("auditremark", "");
                    params.put("rlocation", "111,222");
                    params.put("auditimages", ids);
                    params.put("overtime", "" + DateUtils.getCurrTime());
                    break;
            }
            String para = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_UPABAR, loginBean.getToken(), loginBean.getUserid(), para, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    deleteCommiTtedBitmap(replaceName(allurl).get(1));
                    Toast.makeText(ExamineAndVerifyRectifyActivityNew2.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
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
     * Verification submit for DYZ items, with flag 4 (commit) or 5 (cancel); channel defaults to
     * -1 when the extra is absent.
     */
    private void request_commit(final int flag) {
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100054s");
            params.put("aid", getIntent().getStringExtra("id"));
            params.put("verifyoption", tv_yhms.getText().toString());
            params.put("verifyimages", ids);
            params.put("channel", "" + getIntent().getIntExtra("channel", -1));
            params.put("verifyremark", "");
            params.put("alocation", "111,222");
            params.put("verifytime", "" + DateUtils.getCurrTime());
            params.put("status", "" + flag);
            String para = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_UPABAR, loginBean.getToken(), loginBean.getUserid(), para, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    deleteCommiTtedBitmap(replaceName(allurl).get(1));
                    Toast.makeText(ExamineAndVerifyRectifyActivityNew2.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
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
     * 专检审核
     */
    private void request_specialShenhecommit(final int flag) {
        // Special-check review submit for ZJ_DSH, with flag 2 or 7 from commit, or 9 from cancel.
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100066s");
            params.put("aid", getIntent().getStringExtra("itemid"));
            params.put("status", "" + flag);
            params.put("auditoption", tv_yhms.getText().toString());
            params.put("auditimages", ids);
            params.put("remark", "");

            String para = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_UPDATESPCHECKZHENGGAI, loginBean.getToken(), loginBean.getUserid(), para, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    deleteCommiTtedBitmap(replaceName(allurl).get(1));
                    Toast.makeText(ExamineAndVerifyRectifyActivityNew2.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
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
        // allurl is null until this runs; the same list object is handed to the adapter, and later
        // upData calls pass the current list.
        allurl = new ArrayList<String>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this,allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are merged only while fewer than five photos are held, then cut to the
        // first five. For example, 3 held and 4 picked gives 7, so 5 are kept and a warning is
        // shown.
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
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            if (allurl.size() < 5) {
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        } else if (requestCode == PASS_YHMS_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            if (TextUtils.isEmpty(content)) {
                initTitleName();
            } else {
                tv_yhms.setText(content);
            }
        }
    }


    /**
     * Every outcome ends in refreshUI. A servertime that parses as a long is formatted by
     * DateUtils.stampToDate; an empty or unparsable value such as "abc" gives refreshUI("").
     */
    private void requestNetTime() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100119s");
            String para = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), para, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            long aLong = Long.parseLong(servertime);
                            refreshUI(DateUtils.stampToDate(aLong));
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

    /**
     * Takes the captured photo path from the adapter's static picPath and does nothing if it is
     * null. Otherwise it compresses the photo into a new file under "/.pic5/" in external storage,
     * named from the current milliseconds, and appends it to allurl.
     */
    private void refreshUI(String newpic) {

        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            Bitmap bitmap = TakePhotoUtils.compressPictures(picPath);
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment
                    .getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String newpathfromsava = BitmapUtils.saveBitmapToFile(bitmap, pathsss).toString();
                allurl.add(newpathfromsava);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The original capture is deleted only after the save succeeds; an IOException
                // leaves both allurl and that file as they were.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
