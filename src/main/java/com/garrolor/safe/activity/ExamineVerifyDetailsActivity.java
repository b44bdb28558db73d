/*
 * Shows one rectification record loaded from the server and, in the ordinary and notification
 * entry modes, lets the user attach up to five photos and a feedback text and submit them. Intent
 * extras ("istrace", "istrace2", "statas", "tag", "notifycation", "isFromTracking", "isSupervise",
 * "isSupervisedStatus", "id") decide which sections are visible and which clicks act. getNet fills
 * bean, the text views and the photo grids. Camera shots (through refreshUI) and album picks
 * (through onActivityResult) collect local paths in allurl, shown by detailsAdapter. Submitting
 * runs isnull, then request_addfile, which uploads the photos and keeps the returned ids; only its
 * success calls request_commit, which sends the feedback and closes the screen.
 */
package com.garrolor.safe.activity;

import android.app.Activity;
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
 * 查看 整改 文件
 */
public class ExamineVerifyDetailsActivity extends YBaseActivity {
    /**
     * Path returned by TakePhotoUtils.take_photo when the camera is launched; refreshUI compresses
     * this file after the camera result and then deletes it. While it is null, refreshUI does
     * nothing.
     */
    private String picPath;
    /**
     * Destination of the compressed copy: external storage "/.pic5/" plus a millisecond timestamp
     * name, so two shots taken in different milliseconds get different files.
     */
    private String pathsss;                     // 照片的存储路径

    private TextView tv_change_content,         // 隐患内容
            tv_change_part,                     // 隐患部位
            tv_change_categary,                 // 隐患类别
            tv_change_requre,                   // 整改要求
            tv_change_time,                     // 整改期限
            tv_change_person,                   // 检查人
            tv_change_response_person,          // 整改责任人
            tv_change_verify_person,            // 复核人
            tv_commit,                          // 提交按钮
            tv_max_photo;                       // 最多上传5张
    private RatingBar rb_ratingbar;             // 隐患等级
    private LinearLayout ll_take_photo,         // 拍照
            ll_photo_album,                     // 照片相册
            ll_father_photo,                    // 整改前的照片
            ll2, ll1, ll3, ll4;                 // 指令相关
    private LinearLayout LL_need_change;        // 整改相关内容
    private MyGridView mgv_quick_photo,         // 快速拍照照片
            mgv_change_photo,                   // 整改后的照片
            mgv_check_photo,                    // 检查时照片
            // 点检整改
            mgv_vitify_photo,                   // 复核照片
            mgv_check_in_photo;                 // 巡检时的照片

    // 相册选择的照片路径
    private List<String> list_path;
    /**
     * Local paths of the photos chosen for upload. prepareData creates it empty and detailsAdapter
     * displays it. The click guards and the subList trims keep it at five entries or fewer, and
     * request_addfile replaces it with the first list returned by replaceName.
     */
    private List<String> allurl;                // 最多选五张 最多拍5张 添加总数不超过5 张
    /**
     * This list and the next three are built by getImages from the matching bean field in getNet;
     * each stays null until a response carries that field, which is why the grid click handlers
     * check for null.
     */
    private List<String> imglist;               // 检测照片区域集合
    private List<String> Overimages;            // 整改后照片区域集合
    private List<String> verifyimages;          // 复核照片区域集合
    private List<String> auditimages;           // 巡检时拍的照片集合

    /**
     * Adapter of the quick-photo grid over allurl; every change to allurl is followed by upData so
     * the grid shows the current list.
     */
    private QuickPhotoAdapter detailsAdapter;
    /**
     * Reassigned for each server photo grid in getNet, so after a response it holds only the last
     * adapter created; each grid keeps its own adapter.
     */
    private ShowPhotoAdapter adapter;

    private EditText et_recommit_advice,        // 提交信息
            et_beizhu;                          // 备注
    private LinearLayout ll_first_btn,          // 提交按钮
            ll_second_btn;                      // 整改流程
    /**
     * Result of replaceName(allurl).get(0) at upload time, and also what allurl points to
     * afterwards.
     */
    private List<String> newAurll;
    /**
     * Set from the "ids" key of the upload response and sent as "overimages" in request_commit; it
     * is the only link between the two requests.
     */
    private String ids;                         // 提交图片后所返回的ids

    private LinearLayout ll_change_include,     // 整改图片
            ll_vertify_include,                 // 复核记录
            ll_audit_include;                   // 巡检记录

    private TextView et_check_advice,           // 检查记录
            et_change_advice;                   // 整改意见


    /**
     * Null until getNet succeeds; the notification submit branch checks its status, and the
     * supervise click passes it to DuBanLookActivity.
     */
    private VerifyDetailBean bean;

    //点检 整改界面
    private TextView et_vertify_advice,         // 复核意见
            et_check_in_advice;                 // 巡检意见

    private LinearLayout tracking_line,         // 需要进行整改
            tracking_photo,                     // 整改照片
            tracking_verfification,             // 复核记录
            tracking_examine;                   // 巡检记录
    /**
     * Hidden by default unless one of the supervise-related extras is set; hidden again after a
     * successful DuBan result.
     */
    private Button btn_supervise;

    /**
     * Left empty on purpose; this screen does not register itself through the base class hook.
     */
    @Override
    protected void addActivity() {
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        // The layout must hold every id looked up in findView_AddListener, or the casts and later
        // setVisibility calls fail.
        setContentView(R.layout.activity_examine_verify_details);
    }

    @Override
    protected void onMyClick(View v) {
        // Dispatches the clicks registered in findView_AddListener: submit, camera, album and
        // supervise.
        switch (v.getId()) {
            // In either tracking mode the submit click does nothing here, because prepareData
            // relabels this button and the gate below skips both trace flags.
            case R.id.tv_commit:
                /**
                 *  跟踪下来的界面 不进行跟踪
                 * 不是消息
                 */
                if (!getIntent().getBooleanExtra("istrace", false)
                        && !getIntent().getBooleanExtra("istrace2", false)) {
                    /*
                     * 消息分支的提交
                     */
                    if (getIntent().getBooleanExtra("notifycation", false)) {
                        // A notification entry may submit only when the record has loaded with
                        // status 8; if getNet has not answered yet, bean is null and the refusal
                        // toast is shown instead.
                        if (bean != null && 8 == bean.getStatus()) {
                            isnull();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    R.string.您不能再处理此任务, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        // An ordinary entry submits without any status check.
                        isnull();
                    }
                }
                break;
            case R.id.ll_take_photo:
                // The camera opens only while fewer than five photos are held; each launch
                // overwrites picPath, so only the latest shot is processed.
                if (allurl.size() < 5) {
                    picPath = TakePhotoUtils.take_photo(ExamineVerifyDetailsActivity.this);
                }
                break;
            case R.id.ll_photo_album:
                if (allurl.size() < 5) {
                    // Opens the photo selector through an implicit action and always asks for up
                    // to five, even when some photos are already held; onActivityResult trims the
                    // merged list back to five.
                    Intent intent = new Intent(
                            "com.saferspecal.intent.PHOTO_SELECTER");
                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                    startActivityForResult(intent, 10011);
                }
                break;
            // Tracking entry wins over the supervise flags: it opens DuBanActivity with request
            // code 300, while the supervise flags open DuBanLookActivity with code 400; both codes
            // are matched in onActivityResult.
            case R.id.btn_supervise:        // 关注按钮 是从跟踪我的隐患过来的或者是查看指令过来的
                if (getIntent().getBooleanExtra("isFromTracking", false)) {
                    Intent intents = new Intent(ExamineVerifyDetailsActivity.this, DuBanActivity.class);
                    intents.putExtra("id", getIntent().getStringExtra("id"));
                    startActivityForResult(intents, 300);
                } else if (getIntent().getBooleanExtra("isSupervise", false)
                        || getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
                    Intent intents = new Intent(ExamineVerifyDetailsActivity.this, DuBanLookActivity.class);
                    intents.putExtra("id", getIntent().getStringExtra("id"));
                    intents.putExtra("superviseBeans", bean);
                    startActivityForResult(intents, 400);           // 查看督办
                }

                break;
            default:
                break;
        }

    }

    /**
     * Checks, in order, that at least one photo is held and that the feedback text is non-empty,
     * showing a toast for the first failure found. Only then does it start the upload, because the
     * feedback request needs the ids that the upload returns.
     */
    private void isnull() {
        if (allurl.size() == 0) {
            Toast.makeText(this, R.string.Please_upload_the_picture,
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_recommit_advice.getText().toString())) {
            Toast.makeText(this, R.string.Please_input_feedback,
                    Toast.LENGTH_SHORT).show();
        } else {
            request_addfile();//先提交图片
        }
    }


    /**
     * 提交反馈
     */
    private void request_commit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            //身份
            map.put("hid", "s100054s");
            //事件id
            map.put("aid", getIntent().getStringExtra("id"));
            //反馈内容
            map.put("backoption", et_recommit_advice.getText().toString());
            //整改后的图片ids
            map.put("overimages", ids);
            //备注
            if (!TextUtils.isEmpty(et_beizhu.getText().toString())) {
                // The remark key is added only when the remark box has text, so an empty remark is
                // omitted rather than sent blank.
                map.put("ondutyremark", et_beizhu.getText().toString());
            }
            //定位
            map.put("olocation", "111,222");
            //完成时间
            map.put("finishtime", "" + DateUtils.getCurrTime());
            //状态
            map.put("status", "1");
            // Any exception while building or sending the request is swallowed, so the user sees
            // no message and the screen stays open.
            String mBody = getBodyContent(map, loginBean.getKey());

            // Posted with the login token and user id; onFailure is empty, so a rejected commit
            // leaves the screen open with no message.
            requestNet(RequestURI.ABARBEITUNG_UPABAR, loginBean.getToken(),
                    loginBean.getUserid(), mBody, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime,
                                              int count) {

                            // On success, replaceName is run on allurl again and its second list
                            // is handed to deleteCommiTtedBitmap before the toast; finish then
                            // closes the screen, so a later edit here must not rely on allurl.
                            deleteCommiTtedBitmap(replaceName(allurl).get(1));
                            Toast.makeText(ExamineVerifyDetailsActivity.this, R.string.Submitted_successfully,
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


    /**
     * First half of submission. The paths are renamed through replaceName, converted by
     * BitmapUtils.sendImage, and uploaded as files; the returned ids then drive request_commit.
     */
    private void request_addfile() {
        try {
            /**
             * 照片提交
             */
            LoginBean loginBean = application.getLoginBean();
            // allurl now points at the renamed list, so the delete in request_commit works on the
            // renamed paths, not the ones originally picked.
            newAurll = replaceName(allurl).get(0);
            allurl = newAurll;
            // The list produced here is both uploaded and deleted afterwards, on success and on
            // failure alike.
            final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
            // Multipart upload with the login token and user id.
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(),
                    loginBean.getUserid(), deteleUrls, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime,
                                              int count) {
                            try {
                                // The uploaded local files are deleted before the response is
                                // parsed. If the body has no "ids" key, getString throws, the
                                // catch shows 图片上传失败, the files are already gone and no commit
                                // is sent.
                                deleteMydaoBitmap(deteleUrls);
                                JSONObject jsonObject = new JSONObject(data);
                                // Throws if the key is missing, and the catch below then shows the
                                // upload-failed toast.
                                ids = jsonObject.getString("ids");
                                // The commit is sent only after ids has been set, so it always
                                // carries the ids from this upload.
                                request_commit();//图片上传成功后提交反馈
                            } catch (Exception e) {
                                Toast.makeText(ExamineVerifyDetailsActivity.this, R.string.Upload_picture_failed,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            // On network failure the prepared files are removed with no toast;
                            // allurl still holds the renamed paths, so a retry runs replaceName
                            // again on those.
                            deleteMydaoBitmap(deteleUrls);
                        }
                    });
        } catch (Exception e) {
        }
    }


    @Override
    protected void findView_AddListener() {
        // The three tracking_* fields below are bound to the same views as ll_change_include,
        // ll_vertify_include and ll_audit_include, so the tracking branches and the ordinary
        // branch of prepareData toggle the same sections under different names.
        tracking_line = (LinearLayout) findViewById(R.id.tracking_line);
        tracking_photo = (LinearLayout) findViewById(R.id.ll_change_include);
        tracking_verfification = (LinearLayout) findViewById(R.id.ll_vertify_include);
        tracking_examine = (LinearLayout) findViewById(R.id.ll_audit_include);
        tv_change_content = (TextView) findViewById(R.id.tv_change_content);
        tv_change_part = (TextView) findViewById(R.id.tv_change_part);
        tv_change_categary = (TextView) findViewById(R.id.tv_change_categary);
        tv_change_requre = (TextView) findViewById(R.id.tv_change_requre);
        tv_change_time = (TextView) findViewById(R.id.tv_change_time);
        tv_change_person = (TextView) findViewById(R.id.tv_change_person);
        tv_change_response_person = (TextView) findViewById(R.id.tv_change_response_person);
        tv_change_verify_person = (TextView) findViewById(R.id.tv_change_verify_person);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        // Clicks are routed through this activity, so onMyClick must handle each id registered
        // here.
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

        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll4 = (LinearLayout) findViewById(R.id.ll4);

        LL_need_change = (LinearLayout) findViewById(R.id.LL_need_change);
        ll_first_btn = (LinearLayout) findViewById(R.id.ll_first_btn);
        ll_second_btn = (LinearLayout) findViewById(R.id.ll_second_btn);
        ll_change_include = (LinearLayout) findViewById(R.id.ll_change_include);
        ll_vertify_include = (LinearLayout) findViewById(R.id.ll_vertify_include);
        ll_audit_include = (LinearLayout) findViewById(R.id.ll_audit_include);
        btn_supervise = (Button) findViewById(R.id.btn_supervise);
        btn_supervise.setOnClickListener(this);
        // The supervise button is shown for exactly the three cases that onMyClick can act on.
        if (getIntent().getBooleanExtra("isFromTracking", false)
                || getIntent().getBooleanExtra("isSupervise", false)
                || getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
            btn_supervise.setVisibility(View.VISIBLE);
        }


    }

    /*
     *
     * 点检 整改 的 跟踪我的隐患 流程
     */

    @Override
    protected void prepareData() {
        // Picks the title from the "isSupervise" extra, then sets section visibility from the
        // entry mode and "statas" (default 1111, which matches no case).
        if (getIntent().getBooleanExtra("isSupervise", false)) {
            setTitle(getString(R.string.Task_details));
        } else {
            setTitle(getString(R.string.整改详情));
        }
        /**
         * 跟踪我的隐患 显示 进行整改
         */
        if (getIntent().getBooleanExtra("istrace", false)) {

            LL_need_change.setVisibility(View.VISIBLE);
            ll_first_btn.setVisibility(View.GONE);
            ll_second_btn.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
            tv_commit.setText(getString(R.string.Supervise_the_process));
            ll_second_btn.setVisibility(View.GONE);

            // Status to section map: 0, 3 and 8 hide all four sections; 1 shows only the
            // rectification line and photos; 4 and 5 show all but the inspection record; 2, 6 and
            // 7 show all. Any other value keeps the layout's own visibility.
            switch (getIntent().getIntExtra("statas", 1111)) {
                case 0:                         // 全部界面隐藏
                    tracking_line.setVisibility(View.GONE);
                    tracking_photo.setVisibility(View.GONE);
                    tracking_verfification.setVisibility(View.GONE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 1:                         // 隐藏 复核记录
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.GONE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 2:                         // 全部显示
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.VISIBLE);
                    break;
                case 3:                         // 全部隐藏
                    tracking_line.setVisibility(View.GONE);
                    tracking_photo.setVisibility(View.GONE);
                    tracking_verfification.setVisibility(View.GONE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 4:                         // 显示 需要进行整改/整改照片/复核记录 隐藏巡检记录
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 5:
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 6:
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    tracking_line.setVisibility(View.GONE);
                    tracking_photo.setVisibility(View.GONE);
                    tracking_verfification.setVisibility(View.GONE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
        /**
         * 指令人跟踪我指令 显示 进行整改
         */
        else if (getIntent().getBooleanExtra("istrace2", false)) {


            LL_need_change.setVisibility(View.VISIBLE);
            ll_first_btn.setVisibility(View.GONE);
            ll_second_btn.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
            tv_commit.setText(getString(R.string.Supervise_the_process));
            ll_second_btn.setVisibility(View.GONE);

            switch (getIntent().getIntExtra("statas", 1111)) {
                case 0:                         // 全部界面隐藏
                    tracking_line.setVisibility(View.GONE);
                    tracking_photo.setVisibility(View.GONE);
                    tracking_verfification.setVisibility(View.GONE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 1:                         // 隐藏 复核记录
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.GONE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 2:                         // 全部显示
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.VISIBLE);
                    break;
                case 3:                         // 全部隐藏
                    tracking_line.setVisibility(View.GONE);
                    tracking_photo.setVisibility(View.GONE);
                    tracking_verfification.setVisibility(View.GONE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 4:                         // 显示 需要进行整改/整改照片/复核记录 隐藏巡检记录
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 5:
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                case 6:
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    tracking_line.setVisibility(View.VISIBLE);
                    tracking_photo.setVisibility(View.VISIBLE);
                    tracking_verfification.setVisibility(View.VISIBLE);
                    tracking_examine.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    tracking_line.setVisibility(View.GONE);
                    tracking_photo.setVisibility(View.GONE);
                    tracking_verfification.setVisibility(View.GONE);
                    tracking_examine.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            /**
             * 普通进入 显示部分
             */
            switch (getIntent().getIntExtra("statas", 1111)) {
                case 0:
                    LL_need_change.setVisibility(View.VISIBLE);
                    ll_first_btn.setVisibility(View.GONE);
                    ll_second_btn.setVisibility(View.VISIBLE);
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
                    // Status 2 only hides the input; the record sections keep whatever visibility
                    // the layout gives them, as they also do for status 7.
                    LL_need_change.setVisibility(View.GONE);

                    break;
                case 3:
                    LL_need_change.setVisibility(View.GONE);
                    ll_change_include.setVisibility(View.GONE);
                    ll_vertify_include.setVisibility(View.GONE);
                    ll_audit_include.setVisibility(View.GONE);
                    break;
                case 4:
                    LL_need_change.setVisibility(View.GONE);
                    ll_change_include.setVisibility(View.VISIBLE);
                    ll_vertify_include.setVisibility(View.VISIBLE);
                    ll_audit_include.setVisibility(View.GONE);
                    break;
                case 5:
                    LL_need_change.setVisibility(View.VISIBLE);
                    ll_first_btn.setVisibility(View.GONE);
                    ll_second_btn.setVisibility(View.VISIBLE);
                    ll_change_include.setVisibility(View.VISIBLE);
                    ll_vertify_include.setVisibility(View.VISIBLE);
                    ll_audit_include.setVisibility(View.GONE);
                    break;
                case 6:
                    LL_need_change.setVisibility(View.VISIBLE);
                    ll_first_btn.setVisibility(View.GONE);
                    ll_second_btn.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    LL_need_change.setVisibility(View.GONE);
                    break;
                case 8:
                    LL_need_change.setVisibility(View.VISIBLE);
                    ll_first_btn.setVisibility(View.GONE);
                    ll_second_btn.setVisibility(View.VISIBLE);
                    ll_change_include.setVisibility(View.GONE);
                    ll_vertify_include.setVisibility(View.GONE);
                    ll_audit_include.setVisibility(View.GONE);
                    break;
                default:

                    // Unknown statuses, including the 1111 default for a missing extra, hide the
                    // input area.
                    LL_need_change.setVisibility(View.GONE);
                    break;

            }
        }

        // 隐患详情或者缺陷详情
        if ("content1".equals(getIntent().getStringExtra("tag"))) {
            tv_max_photo.setVisibility(View.VISIBLE);
            mgv_quick_photo.setVisibility(View.VISIBLE);
            ll_father_photo.setVisibility(View.VISIBLE);
        } else {
            tv_max_photo.setVisibility(View.GONE);
            mgv_quick_photo.setVisibility(View.GONE);
            ll_father_photo.setVisibility(View.GONE);
        }



        // allurl is created here, so the camera and album clicks and onActivityResult depend on
        // prepareData having run first; the adapter holds this same list object.
        allurl = new ArrayList<>();
        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);

        // Opens the full-screen pager over every rectification photo, starting at the tapped one;
        // for example, tapping the third thumbnail sends image_index 2. "isFromNet" is true
        // because these paths come from the server.
        mgv_change_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (Overimages == null || Overimages.size() <= 0) {
                    return;
                }
                String[] urls = Overimages.toArray(new String[Overimages
                        .size()]);
                Intent it = new Intent(ExamineVerifyDetailsActivity.this,
                        ImagePagerActivity.class);
                it.putExtra("image_urls", urls);
                it.putExtra("image_index", position);
                it.putExtra("isFromNet", true);
                startActivity(it);
            }

        });
        // Same pager launch for the review photos.
        mgv_vitify_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (verifyimages == null || verifyimages.size() <= 0) {
                    return;
                }
                String[] urls = verifyimages.toArray(new String[verifyimages
                        .size()]);
                Intent it = new Intent(ExamineVerifyDetailsActivity.this,
                        ImagePagerActivity.class);
                it.putExtra("image_urls", urls);
                it.putExtra("image_index", position);
                it.putExtra("isFromNet", true);
                startActivity(it);
            }
        });
        // Same pager launch for the inspection photos.
        mgv_check_in_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (auditimages == null || auditimages.size() <= 0) {
                    return;
                }
                String[] urls = auditimages.toArray(new String[auditimages
                        .size()]);
                Intent it = new Intent(ExamineVerifyDetailsActivity.this,
                        ImagePagerActivity.class);
                it.putExtra("image_urls", urls);
                it.putExtra("image_index", position);
                it.putExtra("isFromNet", true);
                startActivity(it);
            }
        });
    }


    /**
     * 处理是否时是需要整改的记录
     */
    private void vetify_use() {
        switch (getIntent().getIntExtra("statas", 1111)) {
            case 0:
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.GONE);
                ll_second_btn.setVisibility(View.VISIBLE);
                break;

            case 5:
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.GONE);
                ll_second_btn.setVisibility(View.VISIBLE);
                break;
            case 6:
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.GONE);
                ll_second_btn.setVisibility(View.VISIBLE);
                break;
            case 8:
                LL_need_change.setVisibility(View.VISIBLE);
                ll_first_btn.setVisibility(View.GONE);
                ll_second_btn.setVisibility(View.VISIBLE);
                break;
            default:
                LL_need_change.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void getNet() {

        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            // Both branches put the same hid value, so the request does not depend on the tracking
            // flag.
            if (getIntent().getBooleanExtra("istrace", false)) {
                // 查看详细信息
                map.put("hid", "s10011s");
            } else {

                map.put("hid", "s10011s");
            }
            map.put("aid", getIntent().getStringExtra("id"));
            // The body is encoded with the logged-in user's key, as in the other requests on this
            // screen.
            String mBody = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_GETCONTROLABARBEITUNGSINFO,
                    loginBean.getToken(), loginBean.getUserid(), mBody, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime,
                                              int count) {

                            bean = com.alibaba.fastjson.JSONObject.parseObject(data,
                                    VerifyDetailBean.class);
                            if (bean != null) {

                                /**
                                 * 整改记录 底下的信息
                                 */

                                // 隐患内容
                                if (!TextUtils.isEmpty(bean.getContent())) {
                                    tv_change_content.setText(bean.getContent());
                                } else {
                                    tv_change_content.setText("");
                                }
                                // 隐患部位
                                if (!TextUtils.isEmpty(bean.getPostion())) {
                                    tv_change_part.setText(bean
                                            .getPostion());
                                } else {
                                    tv_change_part.setText("");
                                }
                                // 隐患类别
                                if (!TextUtils.isEmpty(bean.getPointtypename())) {
                                    tv_change_categary.setText(bean
                                            .getPointtypename());
                                } else {
                                    tv_change_categary.setText("");
                                }
                                // 整改要求 claim
                                if (!TextUtils.isEmpty(bean.getClaim())) {
                                    tv_change_requre.setText(bean
                                            .getClaim());
                                } else {
                                    tv_change_requre.setText("");
                                }
                                // 整改期限
                                if (bean.getTime() != null) {
                                    tv_change_time.setText(DateUtils
                                            .stampToDate(bean.getTime().longValue()));
                                } else {
                                    tv_change_time.setText("");
                                }
                                // 检查人
                                if (!TextUtils.isEmpty(bean
                                        .getCheckusername())) {
                                    tv_change_person.setText(bean
                                            .getCheckusername());
                                } else {
                                    tv_change_person.setText("");
                                }
                                // 整改责任人
                                if (!TextUtils.isEmpty(bean
                                        .getChargeusername())) {
                                    tv_change_response_person.setText(bean
                                            .getChargeusername());
                                } else {
                                    tv_change_response_person.setText("");
                                }
                                // 复核人
                                if (!TextUtils.isEmpty(bean
                                        .getVerifyusername())) {
                                    tv_change_verify_person.setText(bean
                                            .getVerifyusername());
                                } else {
                                    tv_change_verify_person.setText("");
                                }
                                // The level is a nullable wrapper; without this check, unboxing a
                                // null would throw inside the callback.
                                if(bean.getLevel()!=null){
                                    rb_ratingbar.setRating(bean.getLevel());
                                }


                                // 检查记录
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

                                // Each server photo field is converted by getImages into its list
                                // and shown in its own grid. The list is kept in a field so the
                                // click handler can pass the same paths to the pager.
                                if (bean.getImages() != null) {

                                    //检查时的照片
                                    imglist = getImages(bean.getImages());
                                    adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                    mgv_check_photo.setAdapter(adapter);
                                }
                                if (bean.getOverimages() != null) {
                                    //整改后的照片
                                    Overimages = getImages(bean.getOverimages());
                                    adapter = new ShowPhotoAdapter(getApplicationContext(), Overimages);
                                    mgv_change_photo.setAdapter(adapter);
                                }
                                if (bean.getVerifyimages() != null) {
                                    //复核照片
                                    verifyimages = getImages(bean.getVerifyimages());
                                    adapter = new ShowPhotoAdapter(getApplicationContext(), verifyimages);
                                    mgv_vitify_photo.setAdapter(adapter);
                                }

                                if (bean.getAuditimages() != null) {
                                    //巡检的照片
                                    auditimages = getImages(bean.getAuditimages());
                                    adapter = new ShowPhotoAdapter(getApplicationContext(), auditimages);
                                    mgv_check_in_photo.setAdapter(adapter);
                                }

                            }
                        }

                        // On failure bean stays null, so a notification entry can then only see
                        // the refusal toast when submitting.
                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album result is accepted only when both the request code and the result code are
        // 10011. A missing or empty "KEY_PHOTOS" extra changes nothing.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data == null || !data.hasExtra("KEY_PHOTOS")) {
                return;
            }

            list_path = data.getStringArrayListExtra("KEY_PHOTOS");

            // Paths are added only while fewer than five are held; with three held and four
            // returned, the list reaches seven and is cut to the first five, with a toast.
            if (allurl.size() >= 0 && allurl.size() < 5) {
                allurl.addAll(list_path);
                if (allurl.size() >= 5) {
                    // subList returns a view of the first five entries, and allurl keeps that view
                    // from here on.
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(),
                            R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG)
                            .show();
                }
            }
            // Refresh runs even when nothing was added, so the grid always reflects allurl after
            // an album result.
            detailsAdapter.upData(allurl);
        }

        // Camera result: ignored when five photos are already held. Offline, the photo is
        // processed at once; online, the server time is fetched first and refreshUI runs from its
        // callback.
        if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            if (allurl.size() >= 5) {
                return;
            }

            if (!isNetworkConnected(ExamineVerifyDetailsActivity.this)) {
                refreshUI("");
            } else {
                requestNetTime();
            }
        }
        // A successful DuBanActivity result with "isSucess" true hides the supervise button so it
        // cannot be sent twice.
        if (requestCode == 300 && resultCode == DuBanActivity.SUCCESS_RESULT_CODE) {
            if (data.getBooleanExtra("isSucess", false)) {
                btn_supervise.setVisibility(View.GONE);
            }
        }
        // Result code 600 from DuBanLookActivity with "isCancle" true also hides the button.
        if (requestCode == 400 && resultCode == 600) {
            if (data.getBooleanExtra("isCancle", false)) {
                btn_supervise.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compresses the camera file at picPath and saves it under pathsss, then appends the saved
     * path to allurl, trims the list to five with a toast, refreshes the grid and deletes the
     * uncompressed original.
     */
    private void refreshUI(String mark) {
        if (picPath != null) {
            Bitmap b = TakePhotoUtils.compressPictures(picPath);// 压缩图片

            Bitmap bm3 = b;

            // The name is built from the current millisecond plus a fixed suffix.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory()
                    + "/.pic5/" + imgName;// 取sd卡的路径
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss)
                        .toString();
                allurl.add(savedPath);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(),
                            R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG)
                            .show();
                }
                detailsAdapter.upData(allurl);
                // The original is deleted only after a successful save; an IOException skips the
                // add and the delete, so the camera file stays.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks the server for the current time, then calls refreshUI with the formatted time, or with
     * an empty string when the time is empty, cannot be parsed as a long, or the request fails, so
     * the photo is processed in every case.
     */
    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100119s");
            String mBody = getBodyContent(map, loginBean.getKey());
            // Unlike the other requests on this screen, this one passes false for the boolean
            // argument of requestNet.
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(),
                    loginBean.getUserid(), mBody, false,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime,
                                              int count) {

                            // An empty server time goes straight to the empty-string path, so no
                            // parsing is attempted.
                            if (!TextUtils.isEmpty(servertime)) {
                                try {
                                    // The server time must be a decimal long; for example, "abc"
                                    // makes parseLong throw, and the catch falls back to
                                    // refreshUI("").
                                    refreshUI(DateUtils.stampToDate(Long.parseLong(
                                            servertime)));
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
