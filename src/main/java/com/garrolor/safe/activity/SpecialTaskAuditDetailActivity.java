/*
 * Shows one special-task audit record and lets the user reject it or pass it with photos and an
 * opinion. prepareData reads the item id and an integer status from the launching Intent, and the
 * status decides which sections and buttons are shown. getNet loads the record and fills the text
 * views and four read-only photo grids. The user may add up to five local photos to allurl, from
 * the album or the camera. Submitting first uploads those photos through request_addfile, and only
 * its success response supplies the ids that request_commit sends with the chosen status flag.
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
 * 专项任务审核详情
 */
public class SpecialTaskAuditDetailActivity extends YBaseActivity {
    /**
     * Read-only text views filled once by getNet from the parsed bean; each one is set to empty
     * text when its bean field is empty or null.
     */
    private TextView tv_change_content;
    private TextView tv_change_categary;
    private TextView tv_change_requre;
    private TextView tv_change_time;
    private TextView tv_change_person;
    private TextView tv_change_response_person;
    private TextView tv_change_verify_person;
    /**
     * Set from the bean's level only when that value is non-null; otherwise it keeps its layout
     * rating.
     */
    private RatingBar rb_ratingbar;
    /**
     * mgv_quick_photo shows the user's pending photos through detailsAdapter. The other four grids
     * show server image lists, and tapping a cell opens ImagePagerActivity at that position.
     */
    private MyGridView mgv_quick_photo;
    private MyGridView mgv_check_photo;
    private MyGridView mgv_change_photo;
    private MyGridView mgv_check_in_photo;
    private MyGridView mgv_vitify_photo;
    /**
     * Display-only views for the remark, backoption, verifyoption and affopinion texts of the
     * loaded record.
     */
    private TextView et_check_advice;
    private TextView et_change_advice;
    private TextView et_vertify_advice;
    private TextView et_check_in_advice;
    /**
     * Must be non-empty before isNullJudge lets a submission start; its text is sent as
     * auditoption.
     */
    private EditText et_recommit_advice;
    /**
     * Optional note, added to the commit request as remark only when it is not empty.
     */
    private EditText et_beizhu;
    /**
     * Reject button; onMyClick submits it with flag 9.
     */
    private TextView tv_quick_photo_reback;
    /**
     * Its current text, not the view id, decides whether a click submits flag 2 or flag 7.
     */
    private TextView tv_commit;
    private TextView tv_max_photo;
    /**
     * Record sections that prepareData's second status switch may hide.
     */
    private LinearLayout ll_shenhe;
    private LinearLayout ll_yanzheng;
    private LinearLayout ll_zhenggai;
    private LinearLayout ll_father_photo;
    private LinearLayout ll_photo_album;
    private LinearLayout ll_take_photo;
    private LinearLayout LL_need_change;
    private LinearLayout ll_first_btn;
    private LinearLayout ll_second_btn;
    /**
     * Camera output path returned by TakePhotoUtils.take_photo; refreshUI compresses it, saves a
     * copy and then hands this path to deleteCommiTtedBitmap.
     */
    private String picPath;
    /**
     * Destination of the compressed copy of the latest camera photo, on external storage.
     */
    private String pathsss;
    /**
     * Local paths of the photos to submit, capped at five. It is reassigned when truncated, so
     * each change is pushed to detailsAdapter with upData.
     */
    private List<String> allurl;
    /**
     * Record id from the Intent; sent as did when loading and as aid when committing.
     */
    private String itemid;
    private SpecialTaskAuditDetailBean bean;
    /**
     * Image lists of the loaded record. Each one backs one grid and is read again by that grid's
     * click listener to build the pager's URL array.
     */
    private List<String> imglist;
    /**
     * Holds whichever ShowPhotoAdapter was created last; each grid keeps its own adapter once set.
     */
    private ShowPhotoAdapter adapter;
    private QuickPhotoAdapter detailsAdapter;
    private List<String> Overimages;
    /**
     * Last result list from the photo picker, appended into allurl.
     */
    private List<String> list_path;
    private List<String> verifyimages;
    private List<String> auditimages;

    //网络图片提交服务器
    private String ids;
    private List<String> newAurll;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task_audit_detail);
    }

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
        setTitle(R.string.审核详情);

        // Both network requests depend on this id.
        itemid = getIntent().getStringExtra("itemid");


        Log.i("weqwe", getIntent().getIntExtra("statas", 1111) + "");
        // The status extra defaults to 1111 when absent, which lands in the default branch here
        // and in no case of the second switch. Statuses 0 and 8 hide the photo-adding area and
        // both button rows, so nothing can be submitted.
        switch (getIntent().getIntExtra("statas", 1111)) {
            case 0:
            case 8:
                tv_max_photo.setVisibility(View.GONE);
                ll_father_photo.setVisibility(View.GONE);

                LL_need_change.setVisibility(View.GONE);
                ll_first_btn.setVisibility(View.GONE);
                ll_second_btn.setVisibility(View.GONE);

                // Restyles the reject button with color c2 on white and sets its text to the
                // rejected string.
                tv_quick_photo_reback.setTextColor(getApplicationContext().getResources().getColor(R.color.c2));
                tv_quick_photo_reback.setBackgroundResource(R.color.white);
                tv_quick_photo_reback.setText(getString(R.string.rejected));
                break;
            case 4:
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.VISIBLE);
                ll_second_btn.setVisibility(View.VISIBLE);

                tv_quick_photo_reback.setTextColor(getApplicationContext().getResources().getColor(R.color.c2));
                tv_quick_photo_reback.setBackgroundResource(R.color.white);
                tv_quick_photo_reback.setText(getString(R.string.rejected));
                // Changing the text to the pass string is what makes onMyClick submit flag 2 for
                // this status.
                tv_commit.setText(getString(R.string.pass));
                break;
            case 5:
                // Statuses 5 and 6 show only the second button row. tv_commit keeps its layout
                // text, so a click submits only if that text equals the pass or correction_overdue
                // string.
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.GONE);
                ll_second_btn.setVisibility(View.VISIBLE);
                break;
            case 6:
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.GONE);
                ll_second_btn.setVisibility(View.VISIBLE);
                break;
            default:
                // Any other status hides the change area but leaves both button rows as the layout
                // defines them.
                LL_need_change.setVisibility(View.GONE);
                break;
        }


        // Reads the same extra again and hides record sections. Statuses 0, 3 and 8 hide all
        // three; 1 hides ll_yanzheng and ll_shenhe; 4 and 5 hide only ll_shenhe; any other value
        // leaves them visible as laid out.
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

        // Created here before any click or result can add to it; detailsAdapter is built on this
        // same list.
        allurl = new ArrayList<>();
        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);

        // Each listener opens the pager only when its list has been loaded and is non-empty. A tap
        // before getNet succeeds does nothing.
        mgv_check_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (imglist != null && imglist.size() > 0) {
                    String[] urls = imglist.toArray(new String[imglist.size()]);
                    Intent intent = new Intent(SpecialTaskAuditDetailActivity.this,
                            ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }
            }
        });
        mgv_change_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (Overimages != null && Overimages.size() > 0) {
                    String[] urls = Overimages.toArray(new String[Overimages.size()]);
                    Intent intent = new Intent(SpecialTaskAuditDetailActivity.this,
                            ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }
            }
        });
        mgv_vitify_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (verifyimages != null && verifyimages.size() > 0) {
                    String[] urls = verifyimages.toArray(new String[verifyimages.size()]);
                    Intent intent = new Intent(SpecialTaskAuditDetailActivity.this,
                            ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }
            }
        });
        mgv_check_in_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (auditimages != null && auditimages.size() > 0) {
                    String[] urls = auditimages.toArray(new String[auditimages.size()]);
                    Intent intent = new Intent(SpecialTaskAuditDetailActivity.this,
                            ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    intent.putExtra("isFromNet", true);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void back() {
        // Leaving the screen simply finishes it, and any pending photos are abandoned.
        finish();
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_photo_album://从相册选取
                // Album picking starts only below five photos. The picker is still asked for up to
                // five, so onActivityResult trims any overflow.
                if (allurl.size() < 5) {
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                    startActivityForResult(intent, 10011);
                }
                break;
            case R.id.ll_take_photo://照相
                if (allurl.size() < 5) {
                    // The returned path must survive until the camera result arrives, because
                    // refreshUI reads it there.
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;
            case R.id.tv_commit://提交
                // Pass text gives status flag 2 and correction_overdue text gives flag 7; any
                // other text makes the click do nothing.
                if (getString(R.string.pass).equals(tv_commit.getText().toString())) {
                    //点击提交按钮，判断是否添加了至少一张图
                    isNullJudge(2);
                } else if (getString(R.string.correction_overdue).equals(tv_commit.getText().toString())) {
                    isNullJudge(7);
                }
                break;
            case R.id.tv_quick_photo_reback://驳回
                // Rejecting goes through the same photo and opinion checks as passing, so a photo
                // is still required.
                isNullJudge(9);
                break;
            default:
                break;
        }
    }

    /**
     * 点击提交按钮，判断是否添加了至少一张图
     */
    private void isNullJudge(int flag) {
        // Checks run in order: at least one photo, then a non-empty opinion, and only then the
        // upload. The flag travels unchanged to request_commit.
        if (allurl == null || allurl.size() <= 0) {
            Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_recommit_advice.getText().toString())) {
            Toast.makeText(SpecialTaskAuditDetailActivity.this, R.string.请输入审核意见, Toast.LENGTH_SHORT).show();
        } else {
            //先上传图片
            request_addfile(flag);
        }

    }

    /**
     * 提交接口
     */
    private void request_commit(final int flag) {
        // Must run after request_addfile has set ids, because that field is sent as auditimages.
        // Any exception here is swallowed and no request is made.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100066s");
            map.put("aid", itemid);
            // The flag is sent as a decimal string, for example 2 becomes "2".
            map.put("status", flag + "");
            map.put("auditoption", et_recommit_advice.getText().toString());
            map.put("auditimages", ids);
            if (!TextUtils.isEmpty(et_beizhu.getText().toString())) {
                map.put("remark", et_beizhu.getText().toString());
            }
            // The body is built with the user's key, and the token and user id go alongside it.
            String recontent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_UPDATESPCHECKZHENGGAI, loginBean.getToken(), loginBean.getUserid(), recontent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Only on success are the files at index 1 of replaceName(allurl) passed to
                    // deleteCommiTtedBitmap and the screen closed. On failure the screen stays
                    // open with its photos.
                    deleteCommiTtedBitmap(replaceName(allurl).get(1));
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
     * 提交图片接口
     */
    private void request_addfile(final int flag) {
        // First step of submission: upload the photos, then commit.
        try {
            final LoginBean loginBean = application.getLoginBean();
            // replaceName(allurl) is computed once per use; index 0 is the list that is uploaded
            // here, and index 1 is used after the commit.
            newAurll = replaceName(allurl).get(0);
            // sendImage yields the file list actually sent. That list goes to deleteMydaoBitmap
            // after success and after failure, so it is never reused for a retry.
            final List<String> deteleUrls = BitmapUtils.sendImage(replaceName(allurl).get(0));
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        //删除cache中的文件项
                        deleteMydaoBitmap(deteleUrls);

                        final JSONObject jsonObject = new JSONObject(data);
                        // If the response lacks ids or is not JSON, the toast shows and
                        // request_commit is never called.
                        ids = jsonObject.getString("ids");
                        request_commit(flag);
                    } catch (Exception e) {
                        Toast.makeText(SpecialTaskAuditDetailActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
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
    protected void getNet() {
        // Loads the record for itemid and fills the screen. Failures and parse errors leave the
        // views as they were.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100064s");
            map.put("did", itemid);
            String recontent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_GETSPCHECKZHENGGAI, loginBean.getToken(), loginBean.getUserid(), recontent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {

                        // 数据不是合法JSON时抛出异常，直接跳过
                        new JSONObject(data);
                        bean = JSON.parseObject(data, SpecialTaskAuditDetailBean.class);
                        if (bean != null) {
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
                            if (bean.getTime() != null) {
                                // The time is a numeric stamp that DateUtils.stampToDate formats
                                // for display.
                                tv_change_time.setText(DateUtils.stampToDate(bean.getTime().longValue()));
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

                            if (!TextUtils.isEmpty(bean.getAffopinion())) {
                                et_check_in_advice.setText(bean.getAffopinion());
                            } else {
                                et_check_in_advice.setText("");
                            }
                            // Each non-null image field is converted by getImages into a list that
                            // is kept for the click listener and given a new adapter. A null field
                            // leaves the grid empty and its listener inactive.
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
        // The album result uses 10011 as both request code and result code.
        if (requestCode == 10011 && resultCode == 10011) {
            //相册选择
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Example: with three photos, picking four gives seven, which is cut to the first
                // five with a toast. The toast also shows when the total is exactly five.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                // Runs even when no photos were added, so the grid always reflects the current
                // allurl.
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            // A camera result is ignored once five photos are held.
            if (allurl.size() < 5) {
                // Without a network, refreshUI runs at once with an empty mark; otherwise it runs
                // from the server-time callback.
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }

        }
    }

    /**
     * 照相后刷新列表
     */
    private void refreshUI(String mark) {
        Bitmap bm2;
        // Nothing happens if no camera path was recorded.
        if (picPath != null) {
            Bitmap bm3 = TakePhotoUtils.compressPictures(picPath);
            // The name is the current millisecond count plus a fixed suffix, for example
            // 1700000000000.mydao.keystore, placed under the .pic5 folder of external storage.
            String imgName = System.currentTimeMillis()
                    + ".mydao.keystore";
            pathsss = Environment
                    .getExternalStorageDirectory()
                    + "/.pic5/" + imgName;
            try {
                bm2 = bm3;
                // If saving throws IOException, the photo is not added and the temporary camera
                // file is kept.
                String savedPath = BitmapUtils.saveBitmapToFile(bm2, pathsss).toString();
                allurl.add(savedPath);
                // A camera photo adds one item, so this can only reach exactly five here, which
                // still shows the limit toast.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);

                //删除暂存文件
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取服务器当前时间
     */
    private void requestNetTime() {
        // Asks the server for its current time before adding a camera photo. Each outcome still
        // calls refreshUI, so the photo is added either way.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100119s");
            String recontent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), recontent, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            // servertime is parsed as a long stamp and formatted. A non-numeric
                            // value throws and falls back to an empty mark.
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
                    // A failed time request still adds the photo, with an empty mark.
                    refreshUI("");
                }
            });
        } catch (Exception e) {
        }
    }
}
