/*
 * Shows one rectification record and lets the user act on it: pass it, reject it, or set a new
 * deadline when it is overdue. getNet fetches the record, parses it into a VerifyDetailBean and
 * fills the text views, the rating bar and four read-only photo grids. The user can add up to five
 * photos, from the camera or from a picker. Those local paths are kept in allurl. Pass and reject
 * run through isnull, then request_addfile, which uploads the photos and stores the returned ids,
 * then request_commit, which posts the status together with those ids. For statuses 3 and 7 the
 * commit button instead sends the chosen deadline through request_yuqi, using reqirementtime set
 * by the date listener.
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
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExamineVerifyDetailsActivity3 extends YBaseActivity {

    private TextView tv_change_content, tv_change_part, tv_change_categary, tv_change_requre, tv_change_time,
            tv_change_person, tv_change_response_person, tv_change_verify_person, et_check_advice, et_change_advice,
            et_vertify_advice, et_check_in_advice;
    private MyGridView mgv_quick_photo, mgv_check_photo, mgv_change_photo, mgv_vitify_photo, mgv_check_in_photo;
    private TextView tv_commit;
    private RatingBar rb_ratingbar;
    private LinearLayout ll_take_photo, ll_photo_album;
    private EditText et_recommit_advice, et_beizhu;
    private QuickPhotoAdapter detailsAdapter;
    private TextView tv_quick_photo_reback;
    /**
     * picPath is set when the camera is launched and read by refreshUI after it returns. ids holds
     * the "ids" value from the upload response and is sent as auditimages. pathsss is the path the
     * compressed copy of a camera photo is saved to.
     */
    private String picPath, ids, pathsss;
    /**
     * The first four lists hold the URLs shown in the read-only grids, and their click listeners
     * reuse them to open the pager. allurl holds the local paths of the photos the user is adding,
     * capped at five.
     */
    private List<String> imglist, Overimages, verifyimages, auditimages, allurl;
    /**
     * list_path is the latest picker result. newAurll is the first list returned by replaceName,
     * and it replaces allurl just before upload.
     */
    private List<String> list_path, newAurll;
    /**
     * Reassigned once for each read-only grid in getNet; each grid keeps its own adapter, this
     * field only the last one made.
     */
    private ShowPhotoAdapter adapter;
    private TextView tv_max_photo;
    private VerifyDetailBean bean;
    /**
     * Used only to show the picked deadline in tv_change_time; the server gets reqirementtime as a
     * number instead.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Accepts only dates not earlier than DateUtils.getCurrTime(), compared with Date.getTime() as
     * epoch milliseconds. A valid pick updates both reqirementtime and the visible text.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            // Strict comparison: with current time 1000 a pick of 999 is rejected with a toast,
            // while 1000 is accepted.
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(getApplicationContext(), R.string.选择时间不合法, Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_change_time.setText(mFormatter.format(date));
            }
        }

        @Override
        public void onDateTimeCancel() {

        }
    };
    /**
     * Stays 0 until the listener accepts a date. In statuses 3 and 7 the deadline text is cleared
     * in both prepareData and getNet, so non-empty text there means this field was set by the
     * listener.
     */
    private long reqirementtime;
    private LinearLayout LL_need_change;
    private LinearLayout ll_father_photo;
    private LinearLayout ll_first_btn, ll_second_btn, ll_change_include, ll_vertify_include, ll_audit_include;
    private Button btn_supervise;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_examine_verify_details);
    }

    /**
     * Dispatches every click this activity registered as listener for; unregistered ids fall
     * through with no effect.
     */
    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // The action is picked by comparing the button label with literal strings, so
                // whichever label findView_AddListener or prepareData last set decides the branch.
                // A label matching neither string makes the click do nothing.
                if ("通过".equals(tv_commit.getText().toString())) {
                    // 2 travels unchanged through isnull and request_addfile into request_commit,
                    // where it selects the field set and is sent as status.
                    isnull(2);
                } else if ("逾期未改".equals(tv_commit.getText().toString())) {
                    // The overdue action needs a chosen deadline; the empty text is the guard
                    // because reqirementtime itself is never reset.
                    if (TextUtils.isEmpty(tv_change_time.getText().toString())) {
                        Toast.makeText(getApplicationContext(), R.string.请选择时间, Toast.LENGTH_SHORT).show();
                    } else {
                        request_yuqi();
                    }
                }
                break;
            case R.id.ll_take_photo:
                // Both photo sources stop silently once five photos are held; onActivityResult
                // trims anything beyond five.
                if (allurl.size() < 5) {
                    // The returned path is kept so that refreshUI can compress that file once the
                    // camera reports success.
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;
            case R.id.ll_photo_album:
                if (allurl.size() < 5) {
                    // Request code 10011 must match onActivityResult, which also requires result
                    // code 10011 before reading KEY_PHOTOS. The picker is told five as its maximum
                    // regardless of how many photos are already held.
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                    startActivityForResult(intent, 10011);
                }
                break;
            case R.id.tv_change_time:
                // Opens at the current moment; validation happens in listener, not here.
                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener).setInitialDate
                        (new Date()).build().show();
                break;
            case R.id.tv_quick_photo_reback:
                // Reject uses the same photo and advice checks as pass but sends status 6.
                isnull(6);
                break;
            case R.id.btn_supervise:
                // The same extra decides the button's visibility in findView_AddListener.
                // onActivityResult has no branch for request code 400, so returning from that
                // screen changes nothing here.
                if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
                    Intent intents = new Intent(ExamineVerifyDetailsActivity3.this, DuBanLookActivity.class);
                    intents.putExtra("id", getIntent().getStringExtra("id"));
                    // bean is only assigned once getNet's request succeeds.
                    intents.putExtra("superviseBeans", bean);
                    startActivityForResult(intents, 400);
                }
                break;
        }
    }

    /**
     * 设置已过期期限
     */
    private void request_yuqi() {
        // Sends the record id with the new deadline; on success shows a toast and closes. A
        // failure callback or thrown exception leaves the screen open with no message.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "n100002n");
            map.put("id", getIntent().getStringExtra("id"));
            // The deadline goes out as the decimal string of epoch milliseconds taken from the
            // picker.
            map.put("reqirementtime", reqirementtime + "");
            // The request body is built from the map together with the login key, the same way as
            // in every request in this class.
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_OVERDUEABAR, loginBean.getToken(), loginBean.getUserid(), bodyContent,
                    true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            Toast.makeText(getApplicationContext(), R.string.重新生成整改成功, Toast.LENGTH_SHORT).show();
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
     * 判断照片及意见是否为空
     */
    private void isnull(int statas_request_code) {
        // Photos are checked before advice: with no photos the picture toast shows even when the
        // advice is also empty. The remark field is never required.
        if (allurl.size() == 0) {
            Toast.makeText(this, R.string.Please_upload_the_picture, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_recommit_advice.getText().toString())) {
            Toast.makeText(this, R.string.Please_input_feedback, Toast.LENGTH_SHORT).show();
        } else {
            // Upload comes first because request_commit needs the ids the upload returns.
            request_addfile(statas_request_code);
        }
    }

    /**
     * 提交审核结果
     */
    private void request_commit(int statas_flag) {
        // Reached only from the upload success callback, after ids has been set. Status 2 sends
        // the optional note under "remark", status 6 under "auditremark". Status 7 sends only hid,
        // aid and status. Any other value sends an empty map.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            switch (statas_flag) {
                case 2:
                    map.put("hid", "s100054s");
                    map.put("aid", getIntent().getStringExtra("id"));
                    map.put("status", statas_flag + "");
                    map.put("auditoption", et_recommit_advice.getText().toString());
                    if (!TextUtils.isEmpty(et_beizhu.getText().toString())) {
                        map.put("remark", et_beizhu.getText().toString());
                    }
                    map.put("rlocation", "111,222");
                    // overtime is the client's current time from DateUtils at submit, not the
                    // server time.
                    map.put("overtime", DateUtils.getCurrTime() + "");
                    map.put("auditimages", ids);
                    break;
                case 6:
                    map.put("hid", "s100054s");
                    map.put("aid", getIntent().getStringExtra("id"));
                    map.put("status", statas_flag + "");
                    map.put("auditoption", et_recommit_advice.getText().toString());
                    if (!TextUtils.isEmpty(et_beizhu.getText().toString())) {
                        map.put("auditremark", et_beizhu.getText().toString());
                    }
                    map.put("rlocation", "111,222");
                    map.put("auditimages", ids);
                    map.put("overtime", DateUtils.getCurrTime() + "");
                    break;
                case 7:
                    map.put("hid", "s100054s");
                    map.put("aid", getIntent().getStringExtra("id"));
                    map.put("status", statas_flag + "");
                    break;
            }

            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_UPABAR, loginBean.getToken(), loginBean.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // replaceName is called again on allurl, which request_addfile already
                            // replaced with its own first result list. The second list of this
                            // call goes to deleteCommiTtedBitmap before the toast and finish.
                            deleteCommiTtedBitmap(replaceName(allurl).get(1));
                            Toast.makeText(ExamineVerifyDetailsActivity3.this, R.string.Submitted_successfully,
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**********************
     * 添加照片得到ids
     *****************/

    private void request_addfile(final int statas_flag) {
        // Step one of submit. allurl is swapped for replaceName's first list before sendImage
        // builds the upload list, so request_commit later works on the swapped list.
        // detailsAdapter is not told of this swap.
        try {
            LoginBean loginBean = application.getLoginBean();
            newAurll = replaceName(allurl).get(0);
            allurl = newAurll;
            // This list is both what requestNetFile uploads and what deleteMydaoBitmap removes, in
            // both the success and the failure callback.
            final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                // Deletion runs before the response is parsed, so if "ids" is
                                // missing the JSON exception is swallowed: the files are already
                                // gone and request_commit never runs.
                                deleteMydaoBitmap(deteleUrls);
                                JSONObject jsonObject = new JSONObject(data);
                                ids = jsonObject.getString("ids");
                                // statas_flag is final so this callback can pass the caller's pass
                                // or reject code on.
                                request_commit(statas_flag);
                            } catch (Exception e) {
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

    @Override
    protected void findView_AddListener() {
        tv_change_content = (TextView) findViewById(R.id.tv_change_content);
        tv_change_part = (TextView) findViewById(R.id.tv_change_part);
        tv_change_categary = (TextView) findViewById(R.id.tv_change_categary);
        tv_change_categary.setText("");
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
        // Only an extra of exactly 1 makes the button visible; otherwise it keeps its layout
        // visibility.
        if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
            btn_supervise.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void prepareData() {
        setTitle("审核详情");
        // 根据状态判断是否显示通过及驳回和添加照片部分
        switch (getIntent().getIntExtra("statas", 1111)) {
            case 0:
                LL_need_change.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.GONE);
                ll_vertify_include.setVisibility(View.GONE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            case 1:
                LL_need_change.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.VISIBLE);
                ll_vertify_include.setVisibility(View.GONE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            case 2:
                LL_need_change.setVisibility(View.GONE);
                break;
            // Statuses 3 and 7 both switch to overdue mode: advice inputs hidden, deadline cleared
            // and made clickable, and the commit label set to R.string.correction_overdue, which
            // onMyClick compares against its literal. Only status 3 also hides the three history
            // sections.
            case 3:
                // 整改逾期
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.GONE);
                ll_second_btn.setVisibility(View.VISIBLE);
                tv_commit.setText(getString(R.string.correction_overdue));
                tv_change_time.setText("");
                tv_change_time.setOnClickListener(this);
                et_recommit_advice.setVisibility(View.GONE);
                et_beizhu.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.GONE);
                ll_vertify_include.setVisibility(View.GONE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            // Shows both button rows, with reject and pass labels from resources, plus the change
            // and verify history sections.
            case 4:
                // 待审核
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.VISIBLE);
                ll_second_btn.setVisibility(View.VISIBLE);
                tv_quick_photo_reback.setTextColor(getApplicationContext().getResources().getColor(R.color.c2));
                tv_quick_photo_reback.setBackgroundResource(R.color.white);
                tv_quick_photo_reback.setText(getString(R.string.reject));
                tv_commit.setText(getString(R.string.pass));
                ll_change_include.setVisibility(View.VISIBLE);
                ll_vertify_include.setVisibility(View.VISIBLE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            case 5:
                LL_need_change.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.VISIBLE);
                ll_vertify_include.setVisibility(View.VISIBLE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            case 6:
                LL_need_change.setVisibility(View.GONE);
                break;
            case 7:
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.GONE);
                ll_second_btn.setVisibility(View.VISIBLE);
                tv_commit.setText(getString(R.string.correction_overdue));
                tv_change_time.setText("");
                tv_change_time.setOnClickListener(this);
                et_recommit_advice.setVisibility(View.GONE);
                et_beizhu.setVisibility(View.GONE);
                break;
            case 8:
                LL_need_change.setVisibility(View.GONE);
                ll_change_include.setVisibility(View.GONE);
                ll_vertify_include.setVisibility(View.GONE);
                ll_audit_include.setVisibility(View.GONE);
                break;
            default:
                LL_need_change.setVisibility(View.GONE);

                break;
        }

        // Both branches set the same visibility, so the tag extra has no effect on the result.
        if ("content1".equals(getIntent().getStringExtra("tag"))) {
            tv_max_photo.setVisibility(View.VISIBLE);
            mgv_quick_photo.setVisibility(View.VISIBLE);
            ll_father_photo.setVisibility(View.VISIBLE);
        } else {
            tv_max_photo.setVisibility(View.VISIBLE);
            mgv_quick_photo.setVisibility(View.VISIBLE);
            ll_father_photo.setVisibility(View.VISIBLE);
        }

        // detailsAdapter is built on this list instance. Later code reassigns allurl, through
        // subList or replaceName, so the adapter only sees those lists when upData is passed the
        // new one.
        allurl = new ArrayList<>();
        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);

        // Each read-only grid opens the pager with its whole URL list and the tapped position.
        // Until getNet has filled the matching list, a tap does nothing.
        mgv_check_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imglist != null && imglist.size() > 0) {
                    String[] urls = imglist.toArray(new String[imglist.size()]);
                    Intent intent = new Intent(ExamineVerifyDetailsActivity3.this, ImagePagerActivity.class);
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
                if (Overimages != null && Overimages.size() > 0) {
                    String[] urls = Overimages.toArray(new String[Overimages.size()]);
                    Intent intent = new Intent(ExamineVerifyDetailsActivity3.this, ImagePagerActivity.class);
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
                if (verifyimages != null && verifyimages.size() > 0) {
                    String[] urls = verifyimages.toArray(new String[verifyimages.size()]);
                    Intent intent = new Intent(ExamineVerifyDetailsActivity3.this, ImagePagerActivity.class);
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
                if (auditimages != null && auditimages.size() > 0) {
                    String[] urls = auditimages.toArray(new String[auditimages.size()]);
                    Intent intent = new Intent(ExamineVerifyDetailsActivity3.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void getNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s10011s");
            map.put("aid", getIntent().getStringExtra("id"));

            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_GETCONTROLABARBEITUNGSINFO, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            bean =
                                    com.alibaba.fastjson.JSONObject.parseObject(data,VerifyDetailBean.class);
                            if (bean != null) {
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
                                if (bean.getTime() != null) {
                                    // Statuses 3 and 7 keep the deadline empty even when the record
                                    // has one. The overdue action then cannot run until a new time
                                    // has been picked.
                                    if (3 == (getIntent().getIntExtra("statas", 1111))
                                            || 7 == (getIntent().getIntExtra("statas", 1111))) {
                                        tv_change_time.setText("");
                                    } else {
                                        // The server's deadline is converted with stampToDate from
                                        // its long value.
                                        tv_change_time.setText(DateUtils.stampToDate(bean.getTime().longValue()));
                                    }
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
                                if (bean.getLevel() != null) {
                                    // A null level leaves the rating bar at its layout value.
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

                                if (bean.getImages() != null) { // 检查图片
                                    // The list is kept in a field as well as handed to the
                                    // adapter, because the grid's click listener reads the field.
                                    imglist = getImages(bean.getImages());
                                    adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                    mgv_check_photo.setAdapter(adapter);
                                }
                                if (bean.getOverimages() != null) { // 整改照片
                                    Overimages = getImages(bean.getOverimages());
                                    adapter = new ShowPhotoAdapter(getApplicationContext(), Overimages);
                                    mgv_change_photo.setAdapter(adapter);
                                }
                                if (bean.getVerifyimages() != null) { //  复查图片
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
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Example: with 3 held and 4 picked, allurl grows to 7, then is cut to the first 5
                // and the toast shows. With 2 held and 3 picked it reaches exactly 5, so the cut
                // keeps everything and the toast still shows.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        // allurl becomes a view backed by the longer list, and that view is what
                        // upData receives.
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG)
                                .show();
                    }

                }
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {
            if (allurl.size() < 5) {
                // Offline skips the server-time request; both paths end in refreshUI adding the
                // photo.
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        }
    }

    private void refreshUI(String mark) {
        // Does nothing when no camera path was recorded. Otherwise it compresses the photo, saves
        // it under /.pic5/ on external storage with a millisecond-timestamp name, appends the
        // saved path, caps the list at five, refreshes the grid and passes the camera file to
        // deleteCommiTtedBitmap. If the save throws IOException, allurl is unchanged and the
        // camera file is not passed on.
        if (picPath != null) {
            Bitmap bm = null;
            bm = TakePhotoUtils.compressPictures(picPath);
            Bitmap bm3 = bm;
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
                allurl.add(savedPath);
                // Photos arrive one at a time from below five here, so this fires only when the
                // fifth is added. The cut then keeps all five and the toast only reports the
                // limit.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private void requestNetTime() {
        // Asks the server for the current time. Every callback outcome ends in refreshUI: a
        // parseable servertime, an empty one, a parse error or a network failure. Only an
        // exception while building the request skips refreshUI, and then the photo is not added.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100119s");
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancel handler is empty, so this only clears the field. A picker opened after this
        // point would be given a null listener.
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
