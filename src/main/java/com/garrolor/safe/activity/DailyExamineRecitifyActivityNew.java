/*
 * Collects one hazard rectification entry and submits it in two network steps. The intent extra
 * isfrom chooses the mode: XJRW reads a CheckTodayPointBean and a TaskBean, and ZJRW reads a
 * RecordsBean. The same extra later picks the person-picker menu codes and the commit request.
 * Description, requirement and persons are filled through child activities whose results arrive in
 * onActivityResult, and the deadline comes from a date picker listener. Photos collect in allurl,
 * which is shared with the grid adapter and capped at five. Sending runs isnull, then
 * request_addfile uploads the photos, and only the ids it returns lead to the mode's commit call,
 * which closes the screen on success.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.garrolor.safe.model.CheckTodayPointBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.RecordsBean;
import com.garrolor.safe.model.TaskBean;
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

public class DailyExamineRecitifyActivityNew extends YBaseActivity{

    private TextView tv_zgr;
    private TextView tv_yzr;
    private TextView tv_jcr;
    private CheckTodayPointBean mCheckTodayPointBean;
    private TaskBean group;
    private TextView tv_yhms;
    private LinearLayout ll_checkscore;
    private TextView tv_score;
    private ImageView iv_reduce;
    private ImageView iv_increase;
    private LinearLayout ll_gv;
    private MyGridView myGridView;
    private TextView tv_send;
    private TextView tv_zgyq;
    /**
     * Ids of the chosen rectifier and verifier. They are set only in onActivityResult; isnull
     * blocks sending while either is empty, and both go into the commit body.
     */
    private String zgr_userid;
    private String yzr_userid;
    /**
     * Request codes for the child screens. onActivityResult matches each one together with the
     * child's own result code, so a result with any other result code is ignored.
     */
    private static final int RECTIFY_YHMS_SEARCHCODE = 501;
    private static final int RECTIFY_ZGYQ_SEARCHCODE = 601;
    private static final int RECTIFY_ZGR_SEARCHCODE = 701;
    private static final int RECTIFY_YZR_SEARCHCODE = 702;
    private TextView tv_zgsj;
    private TextView tv_modify_sptime;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_selection_rectify);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yhms:
                //隐患描述
                Intent it6 = new Intent(this, ShowPropertyNameActivity.class);
                it6.putExtra("showpropertyName", getString(R.string.Hidden_description));
                it6.putExtra("limitnumber", 1000);
                it6.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(it6, RECTIFY_YHMS_SEARCHCODE);
                break;
            // The score text is parsed on each tap, so tv_score must hold an integer. It never
            // goes below zero, e.g. 0 stays 0.
            case R.id.iv_reduce:
                //分数减
                int mScore = Integer.parseInt(tv_score.getText().toString());
                if (mScore > 0) {
                    mScore--;
                    tv_score.setText(mScore + "");
                }
                break;
            // The upper bound is the item's full score from recordsBean, e.g. full score 10 with
            // 10 shown leaves it at 10, so the displayed score stays within 0..full score.
            case R.id.iv_increase:
                //分数加
                int score = Integer.parseInt(tv_score.getText().toString());
                if (score < recordsBean.getScore()) {
                    score++;
                    tv_score.setText(score + "");
                }
                break;
            case R.id.tv_send:
                //发送

                isnull();
                break;
            case R.id.ll_zgyq:
                //整改要求
                Intent it7 = new Intent(this, ShowPropertyNameActivity.class);
                it7.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                it7.putExtra("limitnumber", 1000);
                it7.putExtra("showContent", tv_zgyq.getText().toString().trim());
                startActivityForResult(it7, RECTIFY_ZGYQ_SEARCHCODE);
                break;
            // The menu code and packet id come from the current mode's bean: work003 with the
            // check point's packet for XJRW, and work014 with the record's packet otherwise. The
            // chosen person comes back under RECTIFY_ZGR_SEARCHCODE.
            case R.id.select_person_zgr:
                //整改人
                if("XJRW".equals(getIntent().getStringExtra("isfrom"))){
                    Intent it5 = new Intent(this,NewSingleSelectActivity.class);
                    it5.putExtra("packetid", mCheckTodayPointBean.getPacketid());
                    it5.putExtra("menucode", "work003");
                    startActivityForResult(it5,RECTIFY_ZGR_SEARCHCODE);
                }else {
                    Intent it5 = new Intent(this,NewSingleSelectActivity.class);
                    it5.putExtra("packetid", recordsBean.getPacketid());
                    it5.putExtra("menucode", "work014");
                    startActivityForResult(it5,RECTIFY_ZGR_SEARCHCODE);
                }
                break;
            // Same pattern for the verifier, using work004 for XJRW and work015 otherwise, with
            // the result coming back under RECTIFY_YZR_SEARCHCODE.
            case R.id.select_person_yzr:
                //验证人
                if("XJRW".equals(getIntent().getStringExtra("isfrom"))){
                    Intent it4 = new Intent(this,NewSingleSelectActivity.class);
                    it4.putExtra("packetid", mCheckTodayPointBean.getPacketid());
                    it4.putExtra("menucode", "work004");
                    startActivityForResult(it4,RECTIFY_YZR_SEARCHCODE);
                }else {
                    Intent it4 = new Intent(this,NewSingleSelectActivity.class);
                    it4.putExtra("packetid", recordsBean.getPacketid());
                    it4.putExtra("menucode", "work015");
                    startActivityForResult(it4,RECTIFY_YZR_SEARCHCODE);
                }
                break;
            // The picker opens at the current time. The chosen value is handled by listener, which
            // refuses times in the past.
            case R.id.tv_quick_change_time:
                //选择时间
                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                        .setInitialDate(new Date()).build().show();
                break;
        }
    }

    /**
     * Formats the accepted deadline into tv_zgsj. The submit methods later turn whatever text is
     * in tv_zgsj into a timestamp with DateUtils.dateToStamp.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // A time earlier than DateUtils.getCurrTime is refused with a toast and leaves both
            // the field and reqirementtime unchanged. Otherwise both are updated.
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(getApplicationContext(), getString(R.string.Choose_the_time_is_not_legal), Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_zgsj.setText(mFormatter.format(date));
            }

        }

        // Cancelling does nothing. onDestroy also calls this before dropping the listener.
        @Override
        public void onDateTimeCancel() {

        }

    };
    private RatingBar raB_yzdj;

    @Override
    protected void findView_AddListener() {
        ll_checkscore = (LinearLayout) findViewById(R.id.ll_checkscore);//是否显示分数部分
        // The score block starts hidden and is shown again only for ZJRW records whose marking way
        // is 2.
        ll_checkscore.setVisibility(View.GONE);
        tv_yhms = (TextView) findViewById(R.id.tv_yhms);//隐患描述
        tv_yhms.setOnClickListener(this);
        tv_score = (TextView) findViewById(R.id.tv_score);//分数
        RelativeLayout rl_yzdj = (RelativeLayout) findViewById(R.id.rl_yzdj);
        raB_yzdj = (RatingBar) rl_yzdj.findViewById(R.id.quick_ratingbar);//星级
        RelativeLayout rl_zgsj = (RelativeLayout) findViewById(R.id.rl_zgsj);
        tv_zgsj = (TextView) rl_zgsj.findViewById(R.id.tv_quick_change_time);
        tv_modify_sptime = (TextView) rl_zgsj.findViewById(R.id.tv_modify_sptime);
        // XJRW prefill: the description defaults to the point name, the rating to its priority
        // level, and the deadline is computed by DateUtils.getaddCurday from the point's
        // rectification time.
        if ("XJRW".equals(getIntent().getStringExtra("isfrom"))) {
            mCheckTodayPointBean = (CheckTodayPointBean) getIntent().getSerializableExtra("checkTodayPointBean");
            group = (TaskBean) getIntent().getSerializableExtra("group");
            ll_checkscore.setVisibility(View.GONE);
            tv_yhms.setText(mCheckTodayPointBean.getPointname());
            raB_yzdj.setRating(mCheckTodayPointBean.getPrioritylevel());
            tv_zgsj.setText(DateUtils.getaddCurday(mCheckTodayPointBean.getRctificationtime()));
        } else if ("ZJRW".equals(getIntent().getStringExtra("isfrom"))) {
            recordsBean = (RecordsBean) getIntent().getSerializableExtra("recordsBean");
            tv_modify_sptime.setText(R.string.Rectification_period);
            if(recordsBean.getRectificationperiod()== 0) {
                tv_zgsj.setText("");
            }else{
                tv_zgsj.setText(DateUtils.getaddCurday(recordsBean.getRectificationperiod()));
            }
            tv_yhms.setText(recordsBean.getName());
            raB_yzdj.setRating(recordsBean.getLevel());
            // The full score is shown first. In deduction mode the user lowers it, and
            // requestSpecialNetCommit sends the difference.
            tv_score.setText(recordsBean.getScore()+"");
            // A marking way other than 1 or 2 leaves the score block hidden, as set above.
            switch (recordsBean.getMarkingway()) {
                case 1:
                    //百分制
                    ll_checkscore.setVisibility(View.GONE);
                    break;
                case 2:
                    //扣分制
                    ll_checkscore.setVisibility(View.VISIBLE);
                    break;
            }
        }
        iv_reduce = (ImageView) findViewById(R.id.iv_reduce);//分数减
        iv_reduce.setOnClickListener(this);
        iv_increase = (ImageView) findViewById(R.id.iv_increase);//分数加
        iv_increase.setOnClickListener(this);
        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);//照片墙父布局
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);//照片墙
        LinearLayout ll_fs = (LinearLayout) findViewById(R.id.ll_fs);
        tv_send = (TextView) ll_fs.findViewById(R.id.tv_send);//发送
        tv_send.setOnClickListener(this);
        tv_zgyq = (TextView) findViewById(R.id.ll_zgyq);//整改要求
        tv_zgyq.setOnClickListener(this);
        RelativeLayout rl_zgr = (RelativeLayout) findViewById(R.id.rl_zgr);
        tv_zgr = (TextView) rl_zgr.findViewById(R.id.select_person_zgr);//整改人
        tv_zgr.setOnClickListener(this);
        RelativeLayout rl_yzr = (RelativeLayout) findViewById(R.id.rl_yzr);
        tv_yzr = (TextView) rl_yzr.findViewById(R.id.select_person_yzr);//验证人
        tv_yzr.setOnClickListener(this);
        RelativeLayout rl_jcr = (RelativeLayout) findViewById(R.id.rl_jcr);
        tv_jcr = (TextView) rl_jcr.findViewById(R.id.tv_quick_change_person);//检查人
        // The inspector is always the logged-in user; the ZJRW commit sends this text as
        // auditusername.
        tv_jcr.setText(application.getLoginBean().getUsername());
        // tv_zgsj has the id tv_quick_change_time, so tapping it opens the date picker in
        // onMyClick.
        tv_zgsj.setOnClickListener(this);
    }

    @Override
    protected void addActivity() {

    }

    /**
     * Epoch milliseconds of the last future time accepted by listener.
     */
    private long reqirementtime;

    /**
     * 提交前校验必填项
     */
    private void isnull() {
        // The checks run in a fixed order and only the first failure is shown, so each tap reports
        // one missing item. When everything is present, the photo upload starts, and the commit
        // follows only from its success handler.
        if (allurl.size()==0) {
            Toast.makeText(this, R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_yhms.getText().toString())) {
            Toast.makeText(this, R.string.Please_enter_a_description_of_the_hidden_danger, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(tv_zgyq.getText().toString())) {
            Toast.makeText(this, R.string.Please_enter_the_rectification_requirements, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(tv_zgsj.getText().toString())) {
            Toast.makeText(this, R.string.Please_enter_the_rectification_time, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(zgr_userid)) {
            Toast.makeText(this, R.string.Please_select_the_rectification_person, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(yzr_userid)) {
            Toast.makeText(this, R.string.Please_select_verify_person, Toast.LENGTH_LONG).show();
        } else {
            request_addfile();//上传图片
        }
    }

    /**
     * Photo ids from the upload response's ids field. Each commit sends them as checkimages, so
     * they must be set before request_commit or requestSpecialNetCommit runs.
     */
    private String ids;

    /**
     * 上传pic
     */
    private void request_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            // replaceName yields a list of lists. Index 0 replaces allurl here, and after a
            // successful commit index 1 of a fresh call on the new allurl is deleted.
            allurl = replaceName(allurl).get(0);//过滤已经上传过的图片
            // BitmapUtils.sendImage gives the files actually uploaded. They are removed with
            // deleteMydaoBitmap whether the upload succeeds or fails.
            final List<String> deteleUrls = BitmapUtils.sendImage(allurl);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(),
                    loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {

                                // The files are deleted before parsing, so a malformed response
                                // still cleans them up and then ends in the failure toast below.
                                deleteMydaoBitmap(deteleUrls);
                                JSONObject jsonObject = new JSONObject(data);
                                ids = jsonObject.getString("ids");
                                // Only the commit for the current mode runs. An isfrom other than
                                // XJRW or ZJRW uploads the photos and stops there.
                                if ("XJRW".equals(getIntent().getStringExtra("isfrom"))) {
                                    request_commit();//网络请求提交
                                } else if ("ZJRW".equals(getIntent().getStringExtra("isfrom"))) {
                                    requestSpecialNetCommit();//网络请求提交
                                }

                            } catch (Exception e) {
                                Toast.makeText(DailyExamineRecitifyActivityNew.this, "提交失败", Toast.LENGTH_LONG).show();
                            }


                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            // On failure the temporary files are cleaned up and the form stays
                            // open for another try.
                            deleteMydaoBitmap(deteleUrls);
                        }
                    });
        } catch (Exception localException) {
            Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
        }
    }

    private RecordsBean recordsBean;

    /**
     * 巡检任务点, 网络请求提交
     */
    private void request_commit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100016s");
            map.put("checktodayid", mCheckTodayPointBean.getTaskid());
            map.put("content", mCheckTodayPointBean.getPointname());
            // The position falls back to the group's plane when its unit is empty.
            if (!TextUtils.isEmpty(group.getUnit())) {
                map.put("position", group.getUnit());
            } else {
                map.put("position", group.getPlane());
            }

            map.put("claim", tv_zgyq.getText().toString());//整改要求
            // The deadline is sent as the timestamp parsed from the displayed text.
            map.put("reqirementtime", "" + DateUtils.dateToStamp(tv_zgsj.getText().toString()));//整改时间
            map.put("checkuser", loginBean.getUserid());
            map.put("chargeuser", zgr_userid);//整改人
            map.put("verifyuser", yzr_userid);//验证人
            // The rating is truncated to an int, e.g. 2.5 stars sends 2.
            map.put("level", (int) raB_yzdj.getRating()+"");//风险等级
            map.put("remark", tv_yhms.getText().toString());
            map.put("checkimages", ids);
            map.put("rlocation", "11,11");
            map.put("channel", "0");
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_INSABAR, loginBean.getToken(),
                    loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                // Cleanup errors are swallowed, so a successful submission still
                                // shows the toast and closes the screen.
                                deleteCommiTtedBitmap(replaceName(allurl).get(1));//删除已经上传过的图片
                            } catch (Exception e) {
                            }
                            Toast.makeText(DailyExamineRecitifyActivityNew.this, getString(R.string.Submitted_successfully), Toast.LENGTH_LONG).show();
                            finish();
                        }

                        // Nothing happens here on failure, so the form and its data stay in place.
                        @Override
                        public void onFailure(String errorEvent, String message) {


                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 专项任务，网络请求提交
     */
    private void requestSpecialNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // Percentage mode sends only type 2. Deduction mode sends the shown score as marking
            // and the points taken off as checkscore, e.g. full score 10 with 7 shown gives
            // marking 7 and checkscore 3.
            switch (recordsBean.getMarkingway()) {
                case 1:
                    //百分制
                    map.put("type", "2");
                    break;
                case 2:
                    //扣分制
                    map.put("marking", "" + tv_score.getText().toString());
                    map.put("checkscore", "" + (recordsBean.getScore() - Integer.parseInt(tv_score.getText().toString())));
                    break;
            }

            map.put("hid", "s100094s");
            map.put("rectificationsourcetype", "1");
            map.put("claim", tv_zgyq.getText().toString());
            map.put("spcheckitemplanid", recordsBean.getItemid());
            map.put("rectificationperiod", "" + DateUtils.dateToStamp(tv_zgsj.getText().toString()));
            map.put("audituserid", loginBean.getUserid());
            map.put("rectificationuserid", zgr_userid);
            map.put("verifyuserid", yzr_userid);
            map.put("level", (int) raB_yzdj.getRating() + "");
            // The opinions key is left out of the body when the description is empty.
            if (!TextUtils.isEmpty(tv_yhms.getText().toString())) {
                map.put("checkopinions", tv_yhms.getText().toString());
            }
            map.put("checkimages", ids);

            // The display names of all three persons are sent along with their ids.
            map.put("rectificationusername", tv_zgr.getText().toString());
            map.put("verifyusername", tv_yzr.getText().toString());
            map.put("auditusername", tv_jcr.getText().toString());
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_SPCHECKZHENGGAIINSERT, loginBean.getToken(),
                    loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                deleteCommiTtedBitmap(replaceName(allurl).get(1));//删除已经上传过的图片
                            } catch (Exception e) {

                            }
                            Toast.makeText(DailyExamineRecitifyActivityNew.this, getString(R.string.Submitted_successfully), Toast.LENGTH_LONG).show();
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
     * Local photo paths shared with the grid adapter. The list can be replaced by a subList or by
     * replaceName's result, so each change is pushed to the adapter through upData.
     */
    private List<String> allurl;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    private List<String> list_path;

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.Rectification));
        initPhoto();
    }

    private void initPhoto() {
        // Starts empty, so isnull refuses to send until at least one photo is added. This needs
        // myGridView, which findView_AddListener sets.
        allurl = new ArrayList<>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //自定义相册返回的数据
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Album picks are added only while fewer than five photos are held. The merged
                // list is then cut to five with a toast, e.g. 3 held plus 4 picked keeps the first
                // 5.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path); // 这是从相册取得的
                    if (allurl.size() >= 5) { //防止5张以上的图片
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), getString(R.string.Can_add_up_to_5_pictures), Toast.LENGTH_LONG).show();
                    }
                }
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {//从相机取得的
            if (allurl.size() < 5) { //防止上传超过5张图片
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        } else if (requestCode == RECTIFY_YHMS_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            //隐患描述
            String content = data.getStringExtra("content");
            // An emptied description falls back to the current mode's default text. With neither
            // bean present, the empty text is kept.
            if (TextUtils.isEmpty(content)) {
                // 清空时恢复为当前任务的默认描述
                if (mCheckTodayPointBean != null) {
                    tv_yhms.setText(mCheckTodayPointBean.getPointname());
                } else if (recordsBean != null) {
                    tv_yhms.setText(recordsBean.getName());
                } else {
                    tv_yhms.setText(content);
                }
            } else {
                tv_yhms.setText(content);
            }
        } else if (requestCode == RECTIFY_ZGYQ_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            //整改要求
            String content = data.getStringExtra("content");
            tv_zgyq.setText(content);
        } else if (requestCode == RECTIFY_ZGR_SEARCHCODE&&resultCode==NewSingleSelectActivity.ORGANIZATION) {
            //整改人
            String content = data.getStringExtra("orgname");
            zgr_userid = data.getStringExtra("orgid");
            tv_zgr.setText(content);
        } else if (requestCode == RECTIFY_YZR_SEARCHCODE&&resultCode==NewSingleSelectActivity.ORGANIZATION) {
            //验证人
            String content = data.getStringExtra("orgname");
            yzr_userid = data.getStringExtra("orgid");
            tv_yzr.setText(content);
        }
    }

    /**
     * 请求网络校正的时间
     */
    private void requestNetTime() {
        // Any exception while building this request is swallowed, and then no camera photo is
        // added.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100119s");
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(),
                    loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // Every reply ends in refreshUI. The server time is formatted by
                            // DateUtils.stampToDate, or an empty string is passed when it is
                            // missing, cannot be parsed, or the request fails.
                            if (!TextUtils.isEmpty(servertime)) {
                                try {
                                    refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));
                                } catch (Exception e) {
                                    //出异常，不能解析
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
        // Takes the camera file path from the adapter's static picPath and compresses it. The
        // result is saved under .pic5 on external storage with a name based on the current
        // milliseconds, then added to allurl, trimmed to five, and the original capture is
        // deleted.
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);//压缩图片
            Bitmap bm3 = bmp;
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            // 压缩后图片的本地保存路径
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                // An IOException while saving is only logged, leaving allurl and the original
                // capture untouched.
                String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
                allurl.add(savedPath);
                if (allurl.size() >= 5) { //防止5张以上的图片
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), getString(R.string.Can_add_up_to_5_pictures), Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and drops the date listener when the screen is destroyed.
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
