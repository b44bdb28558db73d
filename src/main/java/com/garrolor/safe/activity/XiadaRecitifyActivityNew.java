/*
 * Runs the form for issuing a rectification on a hazard. The user gathers up to five photos,
 * enters requirement text, picks two people through SelectPersonActivity and picks a deadline,
 * then taps send. isnull checks the form; request_addfile then uploads the photos and keeps the
 * returned ids; only after that does request_commit post the form together with the hazard detail
 * that getNet fetched, so detailbean must be loaded before a send can succeed. Picker results come
 * back through onActivityResult, which fills the text views and the user-id fields that
 * request_commit reads.
 */
package com.garrolor.safe.activity;

import android.app.Activity;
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

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenDangerIseeuedDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SearchCheckPointBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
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
 * 整改
 */
public class XiadaRecitifyActivityNew extends YBaseActivity {

    /**
     * Container that holds the photo grid; the grid is looked up inside it rather than from the
     * whole layout.
     */
    private LinearLayout ll_gv;
    private MyGridView myGridView;
    private RatingBar raB_yzdj;
    private TextView tv_send;
    private TextView tv_yhms;
    private TextView tv_jcr;
    private TextView tv_zgyq;
    private TextView tv_zgr;
    private TextView tv_yzr;
    private TextView tv_zgsj;
    private LinearLayout ll_checkscore;

    /**
     * Paths returned by the most recent multi-photo picker result.
     */
    private List<String> list_path;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    /**
     * Photo paths shown in the grid and uploaded on send, capped at five. This field is reassigned
     * (subList, replaceName), so every change is pushed to the adapter with upData instead of
     * relying on a shared list.
     */
    private List<String> allurl;
    private List<String> newAurll;
    /**
     * Value of "ids" from the upload response, sent as checkimages in request_commit.
     */
    private String ids;
    /**
     * Hazard detail from getNet; null until that request succeeds, and isnull refuses to send
     * while it is null.
     */
    private HiddenDangerIseeuedDetailBean detailbean;

    // 初始化日期格式
    private SimpleDateFormat mFormatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");


    private SearchCheckPointBean pointBean;
    private String picPath;
    /**
     * Path of the last compressed copy written by refreshUI.
     */
    private String pathsss;
    /**
     * Set together with tv_yzr's text in onActivityResult and sent as verifyuser; request_commit
     * checks the text as proof that this id was picked.
     */
    private String yzr_userid;
    /**
     * Set together with tv_zgr's text and sent as chargeuser.
     */
    private String zgr_userid;
    private int pointPoistion;
    /**
     * Deadline in epoch milliseconds; stays 0 until the date listener accepts a time that is not
     * in the past.
     */
    private long reqirementtime;

    //requestCode
    private static final int RECTIFY_YHMS_SEARCHCODE = 501;
    /**
     * Request codes let onActivityResult tell the pickers apart; both person pickers open
     * SelectPersonActivity and differ only by these codes and by menucode.
     */
    private static final int RECTIFY_ZGYQ_SEARCHCODE = 601;
    private static final int RECTIFY_ZGR_SEARCHCODE = 701;
    private static final int RECTIFY_YZR_SEARCHCODE = 702;

    @Override
    protected void loadViewLayout() {
        // Inflates the layout whose views findView_AddListener looks up.
        setContentView(R.layout.activity_my_selection_rectify);
    }

    @Override
    protected void back() {
        this.finish();
    }

    @Override
    protected void onMyClick(View v) {
        // Each clickable view opens its own picker or editor for a result, or starts the send.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_zgyq:
                // Requirement editor, limited to 100 characters and prefilled with the current
                // text; its result returns under RECTIFY_ZGYQ_SEARCHCODE.
                intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                intent.putExtra("limitnumber", 100);
                intent.putExtra("showContent", tv_zgyq.getText().toString().trim());
                startActivityForResult(intent, RECTIFY_ZGYQ_SEARCHCODE);
                break;
            case R.id.select_person_yzr:
                intent = new Intent(this, SelectPersonActivity.class);
                intent.putExtra("hid", "s100212s");
                intent.putExtra("menucode", "work004");
                // isfrom is forwarded as workgroup only when it is "yhxd" or "yhtb"; any other
                // value leaves workgroup unset.
                if (getIntent().getStringExtra("isfrom").equals("yhxd"))
                    intent.putExtra("workgroup", "yhxd");
                else if (getIntent().getStringExtra("isfrom").equals("yhtb"))
                    intent.putExtra("workgroup", "yhtb");
                startActivityForResult(intent, RECTIFY_YZR_SEARCHCODE);
                break;
            case R.id.select_person_zgr:
                intent = new Intent(this, SelectPersonActivity.class);
                intent.putExtra("hid", "s100212s");
                intent.putExtra("menucode", "work003");
                if (getIntent().getStringExtra("isfrom").equals("yhxd"))
                    intent.putExtra("workgroup", "yhxd");
                else if (getIntent().getStringExtra("isfrom").equals("yhtb"))
                    intent.putExtra("workgroup", "yhtb");
                startActivityForResult(intent, RECTIFY_ZGR_SEARCHCODE);
                break;
            case R.id.tv_yhms:
                // Description editor, limited to 1000 characters, unlike the 100 allowed for
                // requirements.
                intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", getString(R.string.description_of_issues));
                intent.putExtra("limitnumber", 1000);
                intent.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(intent, RECTIFY_YHMS_SEARCHCODE);
                break;
            case R.id.tv_send:
                // The send button never uploads directly; isnull validates first.
                isnull();
                break;
            case R.id.tv_quick_change_time:
                // The picker opens at the current time, and the listener rejects any past time
                // that is chosen.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        ll_checkscore = (LinearLayout) findViewById(R.id.ll_checkscore);
        // The score row is hidden in this form; the rating bar below is still read on commit.
        ll_checkscore.setVisibility(View.GONE);
        tv_yhms = (TextView) findViewById(R.id.tv_yhms);
        tv_yhms.setOnClickListener(this);

        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);
        raB_yzdj = (RatingBar) ((RelativeLayout) findViewById(R.id.rl_yzdj)).findViewById(R.id.quick_ratingbar);
        tv_send = (TextView) ((LinearLayout) findViewById(R.id.ll_fs)).findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);

        // Looked up by R.id.ll_zgyq, the same id that onMyClick matches for the requirement
        // editor.
        tv_zgyq = (TextView) findViewById(R.id.ll_zgyq);
        tv_zgyq.setOnClickListener(this);

        tv_zgr = (TextView) ((RelativeLayout) findViewById(R.id.rl_zgr)).findViewById(R.id.select_person_zgr);
        tv_zgr.setOnClickListener(this);
        tv_yzr = (TextView) ((RelativeLayout) findViewById(R.id.rl_yzr)).findViewById(R.id.select_person_yzr);
        tv_yzr.setOnClickListener(this);
        tv_jcr = (TextView) ((RelativeLayout) findViewById(R.id.rl_jcr)).findViewById(R.id.tv_quick_change_person);
        // Shows the logged-in user's name for display only; request_commit sends the login userid
        // as checkuser.
        tv_jcr.setText(application.getLoginBean().getUsername());
        tv_zgsj = (TextView) ((RelativeLayout) findViewById(R.id.rl_zgsj)).findViewById(R.id.tv_quick_change_time);
        tv_zgsj.setOnClickListener(this);
    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void prepareData() {
        setTitle("整改");
        // Creates allurl and binds the adapter; isnull and onActivityResult both assume allurl
        // exists.
        initPhoto();
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and stops. Example: with
     * photos added but the detail still loading, the user sees a toast and getNet is retried, so a
     * later tap can pass this check.
     */
    private void isnull() {

        // Sending requires at least one photo, the hazard detail and the other required fields,
        // all checked here before any file is uploaded.
        if (allurl.size() == 0) {
            Toast.makeText(this, R.string.Please_add_photos, Toast.LENGTH_SHORT)
                    .show();
        } else if (detailbean == null) {
            Toast.makeText(this, "隐患详情加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            getNet();
        } else if (TextUtils.isEmpty(tv_zgyq.getText().toString().trim())) {
            Toast.makeText(this, R.string.请输入整改要求, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_yzr.getText())) {
            Toast.makeText(this, R.string.Please_select_verify_person, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_zgr.getText())) {
            Toast.makeText(this, R.string.Please_select_the_rectification_person, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_zgsj.getText())) {
            Toast.makeText(this, R.string.请选择整改时间, Toast.LENGTH_SHORT).show();
        } else {
            request_addfile();
        }
    }

    private void request_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            // replaceName returns a list of lists, and only the first one becomes the new allurl
            // before the images are prepared.
            allurl = replaceName(allurl).get(0);
            // The list returned here is what is uploaded and what is deleted after the upload,
            // whether it succeeds or fails.
            final List<String> deteleUrls = BitmapUtils.sendImage(allurl);

            // The callback's onSuccess is the only path that goes on to request_commit.
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean
                    .getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        deleteMydaoBitmap(deteleUrls);
                        JSONObject jsonObject = new JSONObject(data);
                        // A response without "ids" throws here; the catch shows the upload-failed
                        // toast and the commit is not sent.
                        ids = jsonObject.getString("ids");
                        request_commit();
                    } catch (Exception e) {
                        Toast.makeText(XiadaRecitifyActivityNew.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    // On failure the prepared files are deleted and nothing is shown to the user.
                    deleteMydaoBitmap(deteleUrls);
                }
            });
        } catch (Exception e) {
        }
    }

    // 整改提交
    private void request_commit() {
        // Builds the commit body. The requirement and person checks repeat isnull's checks and
        // return early with the same toasts if a field has been emptied since then.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> bodyMap = new HashMap<String, Object>();
            bodyMap.put("hid", "s100016s");
            bodyMap.put("content", detailbean.getDetail());
            bodyMap.put("position", detailbean.getPosition());
            bodyMap.put("pointtypeid", "");
            bodyMap.put("pointtypename", "");
            bodyMap.put("checkuser", loginBean.getUserid());
            // The cast truncates the rating, for example 3.5 stars becomes "3".
            bodyMap.put("level", (int) raB_yzdj.getRating() + "");
            bodyMap.put("rlocation", "111,222");

            // channel is "2" only when the "xiada" extra is true, and "3" when it is false or
            // missing.
            if (getIntent().getBooleanExtra("xiada", false)) {
                bodyMap.put("channel", "2");
            } else {
                bodyMap.put("channel", "3");
            }

            // dangerid uses the same "id" extra that getNet sends as did.
            bodyMap.put("dangerid", getIntent().getStringExtra("id"));

            if (!TextUtils.isEmpty(tv_zgyq.getText().toString().trim())) {
                bodyMap.put("claim", tv_zgyq.getText().toString().trim());
            } else {
                Toast.makeText(this, R.string.请输入整改要求, Toast.LENGTH_SHORT).show();
                return;
            }

            bodyMap.put("checkuser", application.getLoginBean().getUserid());
            if (!TextUtils.isEmpty(tv_yzr.getText())) {
                bodyMap.put("verifyuser", yzr_userid);
            } else {
                Toast.makeText(this, R.string.Please_select_verify_person, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(tv_zgr.getText())) {
                bodyMap.put("chargeuser", zgr_userid);
            } else {
                Toast.makeText(this, R.string.Please_select_the_rectification_person, Toast.LENGTH_SHORT).show();
                return;
            }
            // ids must already be set by request_addfile's success callback, which is the only
            // caller of this method.
            bodyMap.put("checkimages", ids);

            if (!TextUtils.isEmpty(tv_zgsj.getText())) {
                // Sent as a decimal string of milliseconds, not as the formatted text shown in
                // tv_zgsj.
                bodyMap.put("reqirementtime", reqirementtime + "");
            } else {
                Toast.makeText(this, R.string.请选择整改时间, Toast.LENGTH_SHORT).show();
                return;
            }

            // The body is built with the login key before it is sent.
            String bodyContent = getBodyContent(bodyMap, loginBean.getKey());

            requestNet(RequestURI.ABARBEITUNG_INSABAR, loginBean.getToken(), loginBean
                    .getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            Intent intent;
                            // Returns to the matching disposal screen for isfrom;
                            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                            // instance of it, and finish closes this form.
                            if("yhtb".equals(getIntent().getStringExtra("isfrom"))){
                                intent = new Intent(XiadaRecitifyActivityNew.this, HiddenTibaoDisposalActivityNew.class);
                            }else{
                                intent = new Intent(XiadaRecitifyActivityNew.this, HiddenXidaDisposalActivityNew.class);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            Toast.makeText(XiadaRecitifyActivityNew.this, R.string.Submitted_successfully, 1).show();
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
        // The adapter starts with this same list instance; later reassignments of allurl reach it
        // only through upData.
        allurl = new ArrayList<String>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Multi-photo picker result. Example: 3 photos plus 4 picked gives 7, which is cut to the
        // first 5 with a toast. With 5 already present, the picked photos are ignored but the grid
        // is still refreshed.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG)
                                .show();
                    }
                }
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (allurl.size() < 5) {
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        } else if (requestCode == RECTIFY_YHMS_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            tv_yhms.setText(content);
        } else if (requestCode == RECTIFY_ZGYQ_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            tv_zgyq.setText(content);
        } else if (requestCode == RECTIFY_ZGR_SEARCHCODE && resultCode == SelectPersonActivity.SELECT_PERSON_CHILD) {
            // The name goes to the view and childPid to the id field; both must come from the same
            // result so that the text check in request_commit stays valid.
            String content = data.getStringExtra("childPname");
            zgr_userid = data.getStringExtra("childPid");
            tv_zgr.setText(content);
        } else if (requestCode == RECTIFY_YZR_SEARCHCODE && resultCode == SelectPersonActivity.SELECT_PERSON_CHILD) {
            String content = data.getStringExtra("childPname");
            yzr_userid = data.getStringExtra("childPid");
            tv_yzr.setText(content);
        }
    }

    /**
     * 获取当前时间
     */
    private void requestNetTime() {
        // Every callback path, whether a usable time, an unparsable or empty time, or a failure,
        // ends in refreshUI, so the captured photo is added once the request has been made.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> bodyMap = new HashMap<String, Object>();
            bodyMap.put("hid", "s100119s");
            String bodyContent = getBodyContent(bodyMap, loginBean.getKey());

            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean
                    .getUserid(), bodyContent, false,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            if (!TextUtils.isEmpty(servertime)) {
                                try {
                                    // servertime is parsed as epoch milliseconds; a parse failure
                                    // falls back to an empty mark.
                                    refreshUI(DateUtils.stampToDate(Long
                                            .parseLong(servertime)));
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
        Bitmap bitmap;
        // The capture path is read from a static field on the adapter; when it is null, nothing is
        // added.
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (null != picPath) {
            bitmap = TakePhotoUtils.compressPictures(picPath);
            Bitmap bitmapNew = bitmap;
            // The name is unique per millisecond and ends in ".mydao.keystore"; the file goes
            // under ".pic5" on external storage.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/"
                    + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bitmapNew, pathsss).toString();
                allurl.add(savedPath);
                // Same five-photo cap as the picker branch: the sixth path is dropped right after
                // it is added, with a toast.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(),
                            R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The original capture is deleted only after the compressed copy has been saved
                // and listed; on IOException the photo is neither added nor deleted.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 隐患详情
    @Override
    protected void getNet() {
        // Fetches the hazard by the "id" extra; success fills detailbean, the description view and
        // the starting rating. Failures leave detailbean null, which keeps isnull blocking the
        // send.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> bodyMap = new HashMap<String, Object>();
            bodyMap.put("hid", "s100045s");
            bodyMap.put("did", getIntent().getStringExtra("id"));
            String bodyContent = getBodyContent(bodyMap, loginBean.getKey());

            requestNet(RequestURI.GET_DANGER, loginBean.getToken(), loginBean
                    .getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // The rating bar starts from the detail's score, if any. Float.valueOf
                            // accepts decimal strings such as "3.0".
                            detailbean = com.alibaba.fastjson.JSONObject.parseObject(data, HiddenDangerIseeuedDetailBean.class);
                            tv_yhms.setText(detailbean.getDetail());
                            if (!TextUtils.isEmpty(detailbean.getScore())) {
                                // Float.valueOf accepts strings like "4" or "3.5"; an empty score
                                // leaves the rating bar as it is.
                                raB_yzdj.setRating(Float.valueOf(detailbean.getScore()));
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    // listener
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // A past time is rejected and both reqirementtime and the shown text keep their old
            // values. Example: picking an hour ago shows the illegal-time toast.
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(getApplicationContext(), R.string.Choose_the_time_is_not_legal, Toast.LENGTH_SHORT).show();
            } else {
                // The stored millis and the displayed "yyyy-MM-dd HH:mm:ss" text are always
                // updated together.
                reqirementtime = date.getTime();
                tv_zgsj.setText(mFormatter.format(date));
            }

        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the cancel callback once and then drops the listener, so a later onDestroy skips
        // this block.
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }

}
