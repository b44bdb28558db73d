/*
 * Shows one rectification item from a special inspection task and lets the responsible user answer
 * it with up to five photos, a feedback text and an optional remark. prepareData reads the intent
 * extras "itemid", "statas" and "istrace2" to pick which sections and buttons are visible, and
 * getNet loads the item into the text fields and four read-only photo grids, keeping the parsed
 * bean for later checks. Photos come from the camera (through requestNetTime and refreshUI) or
 * from an external picker and collect in allurl, which backs the editable grid. Submitting runs
 * isNullJudge, then request_addfile uploads the photos and stores the returned "ids", and only
 * after that does request_commit("1") send the feedback and close the screen.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecialTaskAuditDetailBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds on YBaseActivity for the lifecycle hooks overridden here, the shared application login
 * data and the request helpers. Click listeners are registered with this activity, and onMyClick
 * handles their view ids.
 */
public class SpecialTaskResponDetailActivity extends YBaseActivity {

    private LinearLayout ll_zhenggai, ll_yanzheng, ll_shenhe;
    private TextView tv_change_content, tv_change_categary, tv_change_requre, tv_change_person, tv_change_time,
            tv_change_response_person, tv_change_verify_person, tv_quick_photo_reback, tv_commit, tv_max_photo;
    private RatingBar rb_ratingbar;
    private LinearLayout ll_take_photo, ll_photo_album;
    private MyGridView mgv_quick_photo, mgv_check_photo, mgv_change_photo, mgv_vitify_photo, mgv_check_in_photo;
    private EditText et_recommit_advice, et_beizhu;
    private TextView et_check_advice, et_change_advice, et_vertify_advice, et_check_in_advice;

    private LinearLayout LL_need_change, ll_first_btn, ll_second_btn, ll_father_photo;
    /**
     * Local paths of the photos picked or taken for this answer, backing detailsAdapter. The code
     * keeps it at no more than five entries by trimming with subList, which gives a view of the
     * first five items rather than a new list.
     */
    private List<String> allurl;
    /**
     * Paths returned by the photo picker on its latest result, appended to allurl in
     * onActivityResult.
     */
    private List<String> list_path;


    /**
     * Item id from the "itemid" extra, sent as "did" when loading and as "aid" when committing.
     */
    private String itemid;
    /**
     * Output path of the camera shot, set when the camera is launched and read back by refreshUI
     * once the camera returns.
     */
    private String picPath;
    /**
     * Path of the compressed copy that refreshUI writes under the hidden ".pic5" folder; the value
     * is rebuilt for each photo.
     */
    private String pathsss;

    /**
     * Adapter of the editable grid; it is handed the current allurl by upData after every change,
     * because allurl may be replaced by a subList view.
     */
    private QuickPhotoAdapter detailsAdapter;
    /**
     * Holds whichever read-only grid adapter getNet assigned last; each of the four grids keeps
     * its own instance.
     */
    private ShowPhotoAdapter adapter;
    /**
     * Image lists for the four read-only grids, filled by getNet and read by the item click
     * listeners to open the zoom pager.
     */
    private List<String> imglist;
    private List<String> Overimages;
    private List<String> verifyimages;
    private List<String> auditimages;
    /**
     * First element of replaceName(allurl), saved when an upload starts.
     */
    private List<String> newAurll;
    /**
     * Item loaded by getNet. isNullJudge reads its status, and a null value (load not finished or
     * failed) lets the submission go ahead.
     */
    private SpecialTaskAuditDetailBean bean;
    /**
     * Value of "ids" from the upload response, sent as "overimages" by request_commit("1").
     */
    private String ids;

    @Override
    protected void addActivity() {


    }

    /**
     * Back navigation just closes the screen; nothing typed or picked is saved.
     */
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task_audit_detail);

    }

    /**
     * Handles the submit button and the two photo sources. The photo buttons act only while fewer
     * than five photos are held, so at five a tap does nothing.
     */
    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // In supervise mode ("istrace2" true) the submit button runs no check and sends
                // nothing.
                if (!getIntent().getBooleanExtra("istrace2", false)) {
                    isNullJudge();
                }

                break;
            case R.id.ll_take_photo:
                if (allurl.size() < 5) {
                    // The returned path is kept so refreshUI can find the shot when the camera
                    // result arrives.
                    picPath = TakePhotoUtils.take_photo(SpecialTaskResponDetailActivity.this);
                }
                break;
            case R.id.ll_photo_album:
                if (allurl.size() < 5) {
                    // Opens the photo picker by intent action with a limit of five. Its result is
                    // accepted only when requestCode and resultCode are both 10011.
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                    startActivityForResult(intent, 10011);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断提交按钮
     */
    private void isNullJudge() {
        // Checks before submitting: there must be at least one photo and a non-empty feedback
        // text. When the screen was opened with "notifycation", the item status must be the string
        // "8" or "0"; any other status shows a toast and closes the screen. Example: photos
        // present, feedback filled, bean status "5", opened from a notification, so the upload is
        // never started.
        if (allurl != null && allurl.size() > 0) {
            if (TextUtils.isEmpty(et_recommit_advice.getText().toString())) {
                Toast.makeText(SpecialTaskResponDetailActivity.this, R.string.Please_input_feedback, Toast.LENGTH_SHORT).show();
            } else {
                if (getIntent().getBooleanExtra("notifycation", false)) {
                    if (bean != null) {
                        if ("8".equals(bean.getStatus()) || "0".equals(bean.getStatus())) {
                            request_addfile();
                        } else {
                            Toast.makeText(SpecialTaskResponDetailActivity.this, R.string.can_not_handle, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        request_addfile();
                    }
                } else {
                    request_addfile();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 提交整改信息
     */
    private void request_commit(final String status) {
        // Sends the item's new status. Only status "1" carries the feedback text, the upload ids
        // and the remark; status "0" sends just hid, aid and status. Any exception while building
        // the request is dropped silently.
        try {
            LoginBean loginBean = application.getLoginBean();
            // 请求参数设置
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100066s");
            map.put("aid", itemid);
            if ("1".equals(status)) {
                map.put("backoption", et_recommit_advice.getText().toString());
                map.put("overimages", ids);
                // The remark is added only when typed, so an empty remark leaves the key out of
                // the request instead of sending an empty value.
                if (!TextUtils.isEmpty(et_beizhu.getText().toString())) {
                    map.put("remark", et_beizhu.getText().toString());
                }
            }
            map.put("status", status);
            // 转换加密传输
            String bodyContent = getBodyContent(map, loginBean.getKey());

            // The parameter map is turned into the request body by getBodyContent with the login
            // key, and the login token and user id go along with it.
            requestNet(RequestURI.SPCHECKZHENGGAI_UPDATESPCHECKZHENGGAI, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // After any successful commit, the second element of
                            // replaceName(allurl) is passed to deleteCommiTtedBitmap.
                            deleteCommiTtedBitmap(replaceName(allurl).get(1));
                            // Only the answer submission ("1") closes the screen; the status "0"
                            // call made on open leaves it showing.
                            if ("1".equals(status)) {
                                finish();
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
     * First step of submitting. Upload must succeed and return "ids" before the feedback is
     * committed, because request_commit needs those ids for "overimages".
     */
    private void request_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            newAurll = replaceName(allurl).get(0);
            // The list uploaded comes from the first element of replaceName(allurl). Those same
            // paths are deleted once the upload ends, whether it succeeds or fails.
            final List<String> deteleUrls = BitmapUtils.sendImage(replaceName(allurl).get(0));
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                // Local copies are deleted before the response is parsed. If "ids"
                                // is missing, the user is told and the update is not sent.
                                deleteMydaoBitmap(deteleUrls);
                                JSONObject jsonObject = new JSONObject(data);
                                // getString throws if "ids" is missing, which jumps to the catch
                                // and skips the commit.
                                ids = jsonObject.getString("ids");
                                request_commit("1");
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), R.string.Upload_picture_failed, Toast.LENGTH_LONG).show();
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
     * Binds every view field and registers this activity as click listener for the reject text,
     * submit button and both photo sources. prepareData uses these fields, so it needs them bound
     * first.
     */
    @Override
    protected void findView_AddListener() {
        ll_zhenggai = (LinearLayout) findViewById(R.id.ll_zhenggai);
        ll_yanzheng = (LinearLayout) findViewById(R.id.ll_yanzheng);
        ll_shenhe = (LinearLayout) findViewById(R.id.ll_shenhe);
        tv_change_content = (TextView) findViewById(R.id.tv_change_content);
        tv_change_categary = (TextView) findViewById(R.id.tv_change_categary);
        tv_change_requre = (TextView) findViewById(R.id.tv_change_requre);
        tv_change_time = (TextView) findViewById(R.id.tv_change_time);
        tv_change_person = (TextView) findViewById(R.id.tv_change_person);
        tv_change_response_person = (TextView) findViewById(R.id.tv_change_response_person);
        tv_change_verify_person = (TextView) findViewById(R.id.tv_change_verify_person);
        tv_quick_photo_reback = (TextView) findViewById(R.id.tv_quick_photo_reback);
        tv_quick_photo_reback.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        rb_ratingbar = (RatingBar) findViewById(R.id.rb_ratingbar);
        ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(this);
        ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
        ll_photo_album.setOnClickListener(this);
        mgv_quick_photo = (MyGridView) findViewById(R.id.mgv_quick_photo);
        mgv_check_photo = (MyGridView) findViewById(R.id.mgv_check_photo);
        mgv_change_photo = (MyGridView) findViewById(R.id.mgv_change_photo);
        mgv_vitify_photo = (MyGridView) findViewById(R.id.mgv_vitify_photo);
        mgv_check_in_photo = (MyGridView) findViewById(R.id.mgv_check_in_photo);
        et_recommit_advice = (EditText) findViewById(R.id.et_recommit_advice);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        et_check_advice = (TextView) findViewById(R.id.et_check_advice);
        et_change_advice = (TextView) findViewById(R.id.et_change_advice);
        et_vertify_advice = (TextView) findViewById(R.id.et_vertify_advice);
        et_check_in_advice = (TextView) findViewById(R.id.et_check_in_advice);
        tv_max_photo = (TextView) findViewById(R.id.tv_max_photo);
        ll_father_photo = (LinearLayout) findViewById(R.id.ll_father_photo);
        LL_need_change = (LinearLayout) findViewById(R.id.LL_need_change);
        ll_first_btn = (LinearLayout) findViewById(R.id.ll_first_btn);
        ll_second_btn = (LinearLayout) findViewById(R.id.ll_second_btn);
    }

    @Override
    protected void prepareData() {
        // Sets the title, reads the item id and sets up the screen for the status passed in
        // "statas", which defaults to 1111 when absent.
        setTitle(R.string.整改详情);
        itemid = getIntent().getStringExtra("itemid");
        // Opening an item with status 8 at once reports status "0" for it, before the detail is
        // loaded.
        if (8 == getIntent().getIntExtra("statas", 1111)) {
            request_commit("0");
        }
        Log.i("weqwe", getIntent().getIntExtra("statas", 1111) + "");
        // Supervise mode shows the answer section with the submit button relabelled and skips both
        // status switches.
        if (getIntent().getBooleanExtra("istrace2", false)) {
            LL_need_change.setVisibility(View.VISIBLE);
            ll_first_btn.setVisibility(View.GONE);
            ll_second_btn.setVisibility(View.VISIBLE);
            tv_commit.setText(getString(R.string.Supervise_the_process));
            ll_second_btn.setVisibility(View.GONE);
        } else {
            // First switch picks the answer area and button labels per status. Statuses 4, 0, 8
            // and 9 restyle the reject text; 4 also relabels submit as pass and 7 as overdue. Any
            // other value, including the 1111 default, hides the answer area.
            switch (getIntent().getIntExtra("statas", 1111)) {
                case 4:
                    LL_need_change.setVisibility(View.VISIBLE);
                    ll_first_btn.setVisibility(View.VISIBLE);
                    ll_second_btn.setVisibility(View.VISIBLE);
                    tv_quick_photo_reback.setTextColor(getApplicationContext().getResources().getColor(R.color.c2));
                    tv_quick_photo_reback.setBackgroundResource(R.color.white);
                    tv_quick_photo_reback.setText(getString(R.string.rejected));
                    tv_commit.setText(getString(R.string.pass));
                    break;
                case 6:
                    LL_need_change.setVisibility(View.VISIBLE);
                    ll_first_btn.setVisibility(View.GONE);
                    ll_second_btn.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    LL_need_change.setVisibility(View.VISIBLE);
                    ll_first_btn.setVisibility(View.GONE);
                    ll_second_btn.setVisibility(View.VISIBLE);
                    break;
                case 0:
                case 8:
                case 9:
                    LL_need_change.setVisibility(View.VISIBLE);
                    ll_first_btn.setVisibility(View.GONE);
                    ll_second_btn.setVisibility(View.VISIBLE);
                    tv_quick_photo_reback.setTextColor(getApplicationContext().getResources().getColor(R.color.c2));
                    tv_quick_photo_reback.setBackgroundResource(R.color.white);
                    tv_quick_photo_reback.setText(getString(R.string.rejected));
                    break;
                case 7:
                    LL_need_change.setVisibility(View.VISIBLE);
                    ll_first_btn.setVisibility(View.GONE);
                    ll_second_btn.setVisibility(View.VISIBLE);
                    tv_commit.setText(getString(R.string.correction_overdue));
                    break;
                default:
                    LL_need_change.setVisibility(View.GONE);
                    break;
            }
            // Second switch hides the history sections that do not yet apply. Example: status 1
            // keeps only the rectification block, while 0, 3 and 8 hide all three. Statuses with
            // no case, such as 6 or 7, leave all three visible.
            switch (getIntent().getIntExtra("statas", 1111)) {
                case 0:
                    ll_zhenggai.setVisibility(View.GONE);
                    ll_yanzheng.setVisibility(View.GONE);
                    ll_shenhe.setVisibility(View.GONE);
                    break;
                case 1:
                    ll_yanzheng.setVisibility(View.GONE);
                    ll_shenhe.setVisibility(View.GONE);
                    break;
                case 3:
                    ll_zhenggai.setVisibility(View.GONE);
                    ll_yanzheng.setVisibility(View.GONE);
                    ll_shenhe.setVisibility(View.GONE);
                    break;
                case 4:
                    ll_shenhe.setVisibility(View.GONE);
                    break;
                case 5:
                    ll_shenhe.setVisibility(View.GONE);
                    break;
                case 8:
                    ll_zhenggai.setVisibility(View.GONE);
                    ll_yanzheng.setVisibility(View.GONE);
                    ll_shenhe.setVisibility(View.GONE);
                    break;
            }

        }

        // The photo list is created here, so the photo buttons and onActivityResult work only
        // after prepareData has run.
        allurl = new ArrayList<>();
        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);

        // Each read-only grid opens the zoom pager on the tapped image with the full list of its
        // URLs. The null and size check makes a tap do nothing until getNet has filled that list.
        mgv_check_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imglist != null && imglist.size() > 0) {
                    String[] urls = imglist.toArray(new String[imglist.size()]);
                    Intent intent = new Intent(SpecialTaskResponDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position); // 记录点击了第几张图
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }

            }
        });
        mgv_change_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Overimages != null && Overimages.size() > 0) {
                    String[] urls = Overimages.toArray(new String[Overimages.size()]);
                    Intent intent = new Intent(SpecialTaskResponDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position); // 记录点击了第几张图
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }

            }
        });
        mgv_vitify_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (verifyimages != null && verifyimages.size() > 0) {
                    String[] urls = verifyimages.toArray(new String[verifyimages.size()]);
                    Intent intent = new Intent(SpecialTaskResponDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position); // 记录点击了第几张图
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }

            }
        });
        mgv_check_in_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (auditimages != null && auditimages.size() > 0) {
                    String[] urls = auditimages.toArray(new String[auditimages.size()]);
                    Intent intent = new Intent(SpecialTaskResponDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position); // 记录点击了第几张图
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void getNet() {
        // Loads the item detail with "did" set to the item id and shows it. Network failures are
        // ignored, and any parse error shows a long toast.
        try {
            LoginBean loginBean = application.getLoginBean();
            // 请求参数设置
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100064s");
            map.put("did", itemid);
            // 转换加密传输
            String bodyContent = getBodyContent(map, loginBean.getKey());

            requestNet(RequestURI.SPCHECKZHENGGAI_GETSPCHECKZHENGGAI, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                // throws if the response is not valid JSON
                                new JSONObject(data);
                                // fastjson maps the response onto the bean; the org.json check
                                // just before makes invalid JSON fail into the catch first.
                                bean = JSON.parseObject(data, SpecialTaskAuditDetailBean.class);
                                if (bean != null) {
                                    // Each text field gets its value or an empty string. Blank
                                    // values overwrite any earlier text, so a reload never keeps
                                    // stale content.
                                    if (!TextUtils.isEmpty(bean.getSpcheckitemname())) {
                                        tv_change_content.setText(bean.getSpcheckitemname());
                                    } else {
                                        tv_change_content.setText("");
                                    }

                                    if (!TextUtils.isEmpty(bean.getSpchecktypename())) {
                                        tv_change_categary.setText(bean.getSpchecktypename());
                                    } else {
                                        tv_change_categary.setText("");
                                    }
                                    if (!TextUtils.isEmpty(bean.getClaim())) {
                                        tv_change_requre.setText(bean.getClaim());
                                    } else {
                                        tv_change_requre.setText("");
                                    }
                                    // The time field is a number passed to DateUtils.stampToDate;
                                    // a null time leaves the field empty.
                                    if (bean.getTime() != null) {
                                        tv_change_time.setText(DateUtils.stampToDate(bean.getTime()));
                                    } else {
                                        tv_change_time.setText("");
                                    }
                                    if (!TextUtils.isEmpty(bean.getCheckusername())) {
                                        tv_change_person.setText(bean.getCheckusername());
                                    } else {
                                        tv_change_person.setText("");
                                    }
                                    if (!TextUtils.isEmpty(bean.getChargeusername())) {
                                        tv_change_response_person.setText(bean.getChargeusername());
                                    } else {
                                        tv_change_response_person.setText("");
                                    }
                                    if (!TextUtils.isEmpty(bean.getVerifyusername())) {
                                        tv_change_verify_person.setText(bean.getVerifyusername());
                                    } else {
                                        tv_change_verify_person.setText("");
                                    }
                                    // The rating is set only when a level is present; otherwise
                                    // the bar keeps its layout default.
                                    if (bean.getLevel() != null) {
                                        rb_ratingbar.setRating(bean.getLevel());
                                    }
                                    if (!TextUtils.isEmpty(bean.getRemark())) {
                                        et_check_advice.setText(bean.getRemark());
                                    } else {
                                        et_check_advice.setText("");
                                    }
                                    if (!TextUtils.isEmpty(bean.getBackoption())) {
                                        et_change_advice.setText(bean.getBackoption());
                                    } else {
                                        et_change_advice.setText("");
                                    }
                                    if (!TextUtils.isEmpty(bean.getVerifyoption())) {
                                        et_vertify_advice.setText(bean.getVerifyoption());
                                    } else {
                                        et_vertify_advice.setText("");
                                    }
                                    if (!TextUtils.isEmpty(bean.getAuditoption())) {
                                        et_check_in_advice.setText(bean.getAuditoption());
                                    } else {
                                        et_check_in_advice.setText("");
                                    }
                                    // Each image group builds its own list and adapter through
                                    // getImages. A null group leaves that grid and its list
                                    // untouched, so its click listener stays inactive.
                                    if (bean.getImages() != null) {
                                        imglist = getImages(bean.getImages());
                                        adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                        mgv_check_photo.setAdapter(adapter);
                                    }
                                    if (bean.getOverimages() != null) {
                                        Overimages = getImages(bean.getOverimages());
                                        adapter = new ShowPhotoAdapter(getApplicationContext(), Overimages);
                                        mgv_change_photo.setAdapter(adapter);
                                    }
                                    if (bean.getVerifyimages() != null) {
                                        verifyimages = getImages(bean.getVerifyimages());
                                        adapter = new ShowPhotoAdapter(getApplicationContext(), verifyimages);
                                        mgv_vitify_photo.setAdapter(adapter);
                                    }
                                    if (bean.getAuditimages() != null) {
                                        auditimages = getImages(bean.getAuditimages());
                                        adapter = new ShowPhotoAdapter(getApplicationContext(), auditimages);
                                        mgv_check_in_photo.setAdapter(adapter);
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_LONG).show();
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
     * Adds picker results straight to the list. Camera results go through requestNetTime or
     * refreshUI first, to compress and store the photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Picked paths are added only while fewer than five are held, then cut back to
                // five. Example: with three held and four picked, the list grows to seven, subList
                // keeps the first five and a toast tells the user the limit.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG)
                                .show();
                    }
                }
                // The adapter is refreshed even when nothing was added, so it always shows the
                // current allurl.
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE) {
            // -1 is Activity.RESULT_OK, so a cancelled camera adds nothing.
            if (resultCode == -1) {
                if (allurl.size() < 5) {
                    // Offline, the photo is stored at once; online, the server time is fetched
                    // first, and both paths end in refreshUI.
                    if (!isNetworkConnected(this)) {
                        refreshUI("");
                    } else {
                        requestNetTime();
                    }
                }
            }
        }

    }

    /**
     * Compresses the camera shot, saves it as a new file and adds that file to the photo list; it
     * does nothing if no camera path was kept.
     */
    private void refreshUI(String mark) {
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bm3 = bmp;
            // The file name is the current time in milliseconds plus a fixed suffix, for example
            // 1234567890123.mydao.keystore, so each saved photo gets a new name.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                // The saved path is added only if the write succeeds; an IOException is logged and
                // the photo is not added.
                String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
                allurl.add(savedPath);
                // The cap is applied after adding, so a sixth photo is cut off again and the toast
                // shows.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The camera's original file is passed to deleteCommiTtedBitmap only after the
                // compressed copy has been stored and listed.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server for its current time before the photo is stored. Every outcome reaches
     * refreshUI, so a failed request still adds the photo.
     */
    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            // 请求参数设置
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100119s");
            // 转换加密传输
            String bodyContent = getBodyContent(map, loginBean.getKey());

            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // servertime is read as milliseconds. An empty value, or one
                            // Long.parseLong rejects such as "abc", falls back to refreshUI("").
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


}
