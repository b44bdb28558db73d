/*
 * Shows one rectification record for verification and lets the user attach up to five photos plus
 * feedback, then pass it (status 4) or reject it (status 5). getNet loads the record into bean and
 * fills the text fields and four read-only photo grids. Camera and album picks land in
 * onActivityResult and refreshUI, which grow the shared allurl list behind detailsAdapter.
 * Submitting runs isnull, then request_addfile to upload the files and obtain ids, then
 * request_commit to post the decision. allurl is created in prepareData, and every click handler
 * reads it, so they rely on prepareData having run first.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.VerifyDetailBean;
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
 * 概要描述：验证详情页面
 */
public class ExamineVerifyDetailsActivity2 extends YBaseActivity {

    /**
     * Detail labels filled by getNet; each is set to an empty string when the matching bean field
     * is empty or null.
     */
    private TextView tv_change_content;
    private TextView tv_change_part;
    private TextView tv_change_categary;
    private TextView tv_change_requre;
    private TextView tv_change_time;
    private TextView tv_change_person;
    private TextView tv_change_response_person;
    private TextView tv_change_verify_person;
    /**
     * Reject button: a click submits status 5 through isnull; in state 1 prepareData restyles it
     * and relabels it with the reject string.
     */
    private TextView tv_quick_photo_reback;
    /**
     * Pass button: findView_AddListener labels it 通过, and a click submits status 4 through isnull.
     */
    private TextView tv_commit;
    /**
     * Only displays bean.getLevel(); nothing here reads the rating back for submission.
     */
    private RatingBar rb_ratingbar;
    private LinearLayout ll_take_photo;
    private LinearLayout ll_photo_album;
    /**
     * Editable grid of photos to be uploaded, backed by detailsAdapter over allurl; the other four
     * grids show server images loaded by getNet.
     */
    private MyGridView mgv_quick_photo;
    private MyGridView mgv_check_photo;
    private MyGridView mgv_change_photo;
    private MyGridView mgv_vitify_photo;
    private MyGridView mgv_check_in_photo;
    /**
     * Required feedback, checked by isnull and sent as verifyoption; et_beizhu is optional and is
     * sent as verifyremark only when non-empty.
     */
    private EditText et_recommit_advice;
    private EditText et_beizhu;
    /**
     * Read-only opinion texts from the record: remark, backoption, verifyoption and auditoption.
     */
    private TextView et_check_advice;
    private TextView et_change_advice;
    private TextView et_vertify_advice;
    private TextView et_check_in_advice;
    private TextView tv_max_photo;
    private LinearLayout ll_father_photo;
    /**
     * Section containers whose visibility prepareData sets from the "statas" extra.
     */
    private LinearLayout LL_need_change;
    private LinearLayout ll_first_btn;
    private LinearLayout ll_second_btn;
    private LinearLayout ll_change_include;
    private LinearLayout ll_vertify_include;
    private LinearLayout ll_audit_include;
    /**
     * 督办按钮
     */
    private Button btn_supervise;
    //  上传图片所需参数
    private QuickPhotoAdapter detailsAdapter;
    /**
     * Path of the last compressed copy written by refreshUI under the .pic5 folder of external
     * storage.
     */
    private String pathsss;
    /**
     * Local paths of photos picked for upload, kept to at most 5; trimming replaces it with a
     * subList view, and request_addfile replaces it with the first list from replaceName.
     */
    private List<String> allurl;
    /**
     * Path returned by TakePhotoUtils.take_photo; refreshUI reads it after the camera returns and
     * skips work if it is null.
     */
    private String picPath;

    //  检查照片集合
    private List<String> imglist;
    //  整改照片集合
    private List<String> Overimages;
    //  验证照片集合
    private List<String> verifyimages;
    //  审核照片集合
    private List<String> auditimages;
    /**
     * The "ids" string parsed from the upload response and sent as verifyimages; it is set just
     * before request_commit is called.
     */
    private String ids;
    /**
     * Record parsed in getNet; null until that request succeeds, and used for the notification
     * status gate and the supervise screen.
     */
    private VerifyDetailBean bean;
    /**
     * Shared by all four grids in getNet, so it ends up holding the last adapter created.
     */
    private ShowPhotoAdapter adapter;
    /**
     * Paths returned by the album picker under KEY_PHOTOS.
     */
    private List<String> list_path;

    /**
     * Gates submission: photos are checked first, so with no photos and no feedback only the
     * picture toast appears; flag (4 or 5) is passed through unchanged to request_addfile.
     */
    private void isnull(int flag) {
        if (allurl.size() == 0) {
            Toast.makeText(this, R.string.Please_upload_the_picture, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_recommit_advice.getText().toString())) {
            Toast.makeText(this, R.string.Please_input_feedback, Toast.LENGTH_SHORT).show();
        } else {
            request_addfile(flag);
        }
    }

    /**
     * Posts the decision for the record whose id came in the intent; the server is told the chosen
     * flag as text, e.g. 5 becomes "5".
     */
    private void request_commit(int flag) {
        try {

            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100054s");
            map.put("aid", getIntent().getStringExtra("id"));
            map.put("verifyoption",et_recommit_advice.getText().toString());
            map.put("verifyimages", ids);
            if(!TextUtils.isEmpty(et_beizhu.getText().toString())){
                map.put("verifyremark", et_beizhu.getText().toString());
            }
            // Sent as a fixed literal with every submission.
            map.put("alocation", "111,222");
            // Verification time comes from the device clock, not from the server time fetched for
            // photos.
            map.put("verifytime", "" + DateUtils.getCurrTime());
            map.put("status", flag+"");
            // The body is built with the user's key, while token and user id travel as separate
            // arguments to requestNet.
            String body= getBodyContent(map,loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_UPABAR, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // On success the second list from replaceName(allurl) goes to
                    // deleteCommiTtedBitmap before the activity closes; on failure nothing happens
                    // and the screen stays open for another try.
                    deleteCommiTtedBitmap(replaceName(allurl).get(1));
                    Toast.makeText(ExamineVerifyDetailsActivity2.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
                    ExamineVerifyDetailsActivity2.this.finish();
                }
                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Uploads the picked photos; the files actually sent are whatever BitmapUtils.sendImage
     * returns for the renamed paths, and those same files are deleted whether the upload succeeds
     * or fails.
     */
    @SuppressWarnings("unchecked")
    private void request_addfile(final int flag) {
        try {

            LoginBean loginBean = application.getLoginBean();
            // allurl is overwritten with the first list from replaceName, so the picked photos are
            // held under their replaced names from here on.
            allurl=replaceName(allurl).get(0);
            final List<String> deteleUrls=BitmapUtils.sendImage(allurl);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try{
                        // Local copies are deleted before the response is parsed. A body without
                        // "ids" is caught: no commit, only the 图片上传失败 message.
                        deleteMydaoBitmap(deteleUrls);
                        JSONObject jsonObject=new JSONObject(data);
                        ids=jsonObject.getString("ids");
                        request_commit(flag);
                    }catch (Exception e){
                        Toast.makeText(ExamineVerifyDetailsActivity2.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(String errorEvent, String message) {
                    // Failure only removes the sent copies; no message is shown and no commit
                    // happens.
                    deleteMydaoBitmap(deteleUrls);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Back simply closes the screen without confirming or deleting picked photos.
     */
    @Override
    protected void back() {
        this.finish();
    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void loadViewLayout() {
        // All views found in findView_AddListener come from this layout.
        setContentView(R.layout.activity_examine_verify_details);
    }

    /**
     * Binds every view and hooks clicks to onMyClick; the supervise button is shown only when the
     * isSupervisedStatus extra is 1, otherwise it keeps its layout visibility.
     */
    @Override
    protected void findView_AddListener() {
        tv_change_content = (TextView) findViewById(R.id.tv_change_content);
        tv_change_part = (TextView) findViewById(R.id.tv_change_part);
        tv_change_categary = (TextView) findViewById(R.id.tv_change_categary);
        tv_change_requre = (TextView) findViewById(R.id.tv_change_requre);
        tv_change_time = (TextView) findViewById(R.id.tv_change_time);
        tv_change_person = (TextView) findViewById(R.id.tv_change_person);
        tv_change_response_person = (TextView) findViewById(R.id.tv_change_response_person);
        tv_change_verify_person = (TextView) findViewById(R.id.tv_change_verify_person);
        tv_quick_photo_reback = (TextView) findViewById(R.id.tv_quick_photo_reback);
        tv_quick_photo_reback.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setText("通过");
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
        ll_change_include = (LinearLayout) findViewById(R.id.ll_change_include);
        ll_vertify_include = (LinearLayout) findViewById(R.id.ll_vertify_include);
        ll_audit_include = (LinearLayout) findViewById(R.id.ll_audit_include);
        btn_supervise = (Button) findViewById(R.id.btn_supervise);
        btn_supervise.setOnClickListener(this);
        if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
            btn_supervise.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit://完成

                if (getIntent().getBooleanExtra("notifycation", false)) {
                    if (null != bean && 1 == bean.getStatus()) {
                        isnull(4);
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.您不能再处理此任务, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isnull(4);
                }

                break;
            //打回//重新整改
            case R.id.tv_quick_photo_reback:
                if (getIntent().getBooleanExtra("notifycation", false)) {
                    if (null != bean && 1 == bean.getStatus()) {
                        isnull(5);
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.您不能再处理此任务, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isnull(5);
                }
                break;
            case R.id.ll_take_photo://拍照
                // The camera opens only while fewer than 5 photos are held; picPath is remembered
                // for onActivityResult.
                if (allurl.size() < 5) {
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;
            case R.id.ll_photo_album://相册照片
                if (allurl.size() < 5) {
                    // The album picker is started by action string with request code 10011 and a
                    // fixed maximum of 5, regardless of how many photos are already held; any
                    // overflow is trimmed on return.
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");

                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                    startActivityForResult(intent, 10011);
                }

                break;
            case R.id.btn_supervise://督办
                // The supervise screen gets the record id and bean, which is still null if getNet
                // has not finished.
                if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
                    Intent intents = new Intent(this, DuBanLookActivity.class);
                    intents.putExtra("id", getIntent().getStringExtra("id"));
                    intents.putExtra("superviseBeans", bean);
                    startActivityForResult(intents, 400);
                }
                break;
            default:
                break;
        }
    }

    private List<String> newAurll;
    @Override
    protected void prepareData() {
        setTitle(getString(R.string.验证详情));
        //-----根据验证，审核打回来的不同状态显示不同的界面-----
        switch (getIntent().getIntExtra("statas", 1111)) {
            //0待快检
            case 0:
                LL_need_change.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.GONE);
                ll_vertify_include.setVisibility(View.GONE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            //1验证后--打回
            case 1:
                // State 1 is the only one that shows the needs-change area and both button rows,
                // and it turns the reject button into its pressed-off style.
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.VISIBLE);
                ll_second_btn.setVisibility(View.VISIBLE);
                tv_quick_photo_reback.setTextColor(getApplicationContext().getResources().getColor(R.color.c2));
                tv_quick_photo_reback.setBackgroundResource(R.drawable.btn_unpress2);
                tv_quick_photo_reback.setText(getString(R.string.reject));
                ll_change_include.setVisibility(View.VISIBLE);
                ll_vertify_include.setVisibility(View.GONE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            //2审核一级打回
            case 2:
                LL_need_change.setVisibility(View.GONE);
                break;
            //3审核二级打回
            case 3:
                LL_need_change.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.GONE);
                ll_vertify_include.setVisibility(View.GONE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            //验证通过:待审核
            case 4:
                LL_need_change.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.VISIBLE);
                ll_vertify_include.setVisibility(View.VISIBLE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            //快检三方验证打回：状态为5
            case 5:
                LL_need_change.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.VISIBLE);
                ll_vertify_include.setVisibility(View.VISIBLE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            //6已处理
            case 6:
                LL_need_change.setVisibility(View.GONE);
                break;
            //7初审中
            case 7:
                LL_need_change.setVisibility(View.GONE);
                break;
            //8初审提交
            case 8:
                LL_need_change.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.GONE);
                ll_vertify_include.setVisibility(View.GONE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            //状态参数未传递
            default:
                LL_need_change.setVisibility(View.GONE);
                break;
        }


        //-----显示拍照区域-----
        if ("content1".equals(getIntent().getStringExtra("tag"))) {
            tv_max_photo.setVisibility(View.VISIBLE);
            mgv_quick_photo.setVisibility(View.VISIBLE);
            ll_father_photo.setVisibility(View.VISIBLE);

        } else {
            tv_max_photo.setVisibility(View.VISIBLE);
            mgv_quick_photo.setVisibility(View.VISIBLE);
            ll_father_photo.setVisibility(View.VISIBLE);
        }

        // The adapter wraps this list instance; later reassignments of allurl reach the grid only
        // through detailsAdapter.upData.
        allurl = new ArrayList<>();
        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        //  添加数据
        mgv_quick_photo.setAdapter(detailsAdapter);
        // Each server grid opens ImagePagerActivity with all of that grid's URLs and the tapped
        // position; a tap does nothing while the list is still null or empty, for instance before
        // getNet has filled it.
        mgv_check_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != imglist && imglist.size() > 0) {
                    String urls[] = imglist.toArray(new String[imglist.size()]);
                    Intent intent = new Intent(ExamineVerifyDetailsActivity2.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }
            }
        });
        mgv_change_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != Overimages && Overimages.size() > 0) {
                    String urls[] = Overimages.toArray(new String[Overimages.size()]);
                    Intent intent = new Intent(ExamineVerifyDetailsActivity2.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);

                }
            }
        });

        mgv_vitify_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != verifyimages && verifyimages.size() > 0) {
                    String urls[] = verifyimages.toArray(new String[verifyimages.size()]);
                    Intent intent = new Intent(ExamineVerifyDetailsActivity2.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);

                }
            }
        });
        mgv_check_in_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != auditimages && auditimages.size() > 0) {
                    String urls[] = auditimages.toArray(new String[auditimages.size()]);
                    Intent intent = new Intent(ExamineVerifyDetailsActivity2.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Requests the record by the intent id and parses it with fastjson into VerifyDetailBean.
     * Failure and any exception are swallowed, leaving the labels blank and bean null.
     */
    @Override
    protected void getNet() {

        try {

            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s10011s");
            map.put("aid", getIntent().getStringExtra("id"));
            String body=getBodyContent(map,loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_GETCONTROLABARBEITUNGSINFO, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    //  获取详情请求成功
                    bean = com.alibaba.fastjson.JSONObject.parseObject(data, VerifyDetailBean.class);
                    if (null != bean) {
                        if (!TextUtils.isEmpty(bean.getContent())) {
                            tv_change_content.setText(bean.getContent());
                        } else {
                            tv_change_content.setText("");
                        }
                        if (!TextUtils.isEmpty(bean.getPostion())) {
                            tv_change_part.setText(bean.getPostion());
                        } else {
                            tv_change_part.setText("");
                        }
                        if (!TextUtils.isEmpty(bean.getPointtypename())) {
                            tv_change_categary.setText(bean.getPointtypename());
                        } else {
                            tv_change_categary.setText("");
                        }
                        if (!TextUtils.isEmpty(bean.getClaim())) {
                            tv_change_requre.setText(bean.getClaim());
                        } else {
                            tv_change_requre.setText("");
                        }
                        // Time is a timestamp converted by DateUtils.stampToDate; a null time
                        // leaves the label empty.
                        if (null != bean.getTime()) {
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
                        if (null != bean.getLevel()) {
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
                        // Each photo list is assigned only when its bean field is non-null, so a
                        // missing field leaves that list null and its grid without an adapter.
                        if (null != bean.getImages()) {
                            imglist = getImages(bean.getImages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                            mgv_check_photo.setAdapter(adapter);
                        }
                        if (null != bean.getOverimages()) {
                            Overimages = getImages(bean.getOverimages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), Overimages);
                            mgv_change_photo.setAdapter(adapter);
                        }
                        if (null != bean.getVerifyimages()) {
                            verifyimages = getImages(bean.getVerifyimages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), verifyimages);
                            mgv_vitify_photo.setAdapter(adapter);
                        }
                        if (null != bean.getAuditimages()) {
                            auditimages = getImages(bean.getAuditimages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), auditimages);
                            mgv_check_in_photo.setAdapter(adapter);
                        }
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
     * Album results count only when both the request code and the result code are 10011. Camera
     * results count only with RESULT_OK and while fewer than 5 photos are held.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相册返回
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Example: 3 photos held and 4 picked gives 7, trimmed to the first 5 with a
                // toast. Exactly 5 after adding also toasts. If 5 were already held, the pick is
                // dropped but the grid is still refreshed.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, 1).show();
                    }
                }
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK && allurl.size() < 5) {
            // Offline, the photo is stored straight away with an empty mark; online, the server
            // time is fetched first, and requestNetTime calls refreshUI on every reply path.
            if (!isNetworkConnected(this)) {
                refreshUI("");

            } else {
                requestNetTime();

            }
        }
    }

    /**
     * Compresses the camera shot, saves it as "<millis>.mydao.keystore" in the .pic5 folder,
     * appends it, trims to 5 with a toast, refreshes the grid and then deletes the original camera
     * file. On IOException the list and the original file are left as they were.
     */
    private void refreshUI(String mark) {
        if (picPath != null) {
            // 根据拍照路径获得压缩后的bitmap对象
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory()+ "/.pic5/"+imgName;
            try {
                //图片保存到本地文件夹下面
                String savedPath = BitmapUtils.saveBitmapToFile(bmp, pathsss).toString();

                allurl.add(savedPath);
                // The new photo is added before the cap is checked, so reaching exactly 5 also
                // shows the limit toast.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);

                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, 1).show();
                }
                detailsAdapter.upData(allurl);

                deleteCommiTtedBitmap(picPath);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 请求网络时间
     */
    private void requestNetTime() {
        // Fetches the server time, used only as the mark passed to refreshUI. If building the
        // request throws, the exception is swallowed and the photo is never added.
        try {

            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100119s");
            String body= getBodyContent(map,loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), body, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // servertime is parsed as a millisecond long; a non-numeric value is caught
                    // and falls back to an empty mark, so the photo is still stored.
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
                public void onFailure(String errorEvent,String message) {
                    refreshUI("");
                }
            });
        } catch (Exception e) {

        }

    }
}
