/*
 * Shows one submitted item, identified by the id extra, in read-only form and offers four ways to
 * handle it. getNet posts the id to the detail endpoint and fills the description, position, time,
 * star rating and photo grid from the parsed HiddenDangerIseeuedDetailBean. Each of the four
 * options opens a follow-up screen carrying the same id and the isfrom value yhtb, then closes
 * this one so back navigation skips it. The success callback writes into views looked up in
 * findView_AddListener, so those lookups must be done first.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenDangerIseeuedDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TiBaoDisposeActivityNew extends YBaseActivity{

    private RelativeLayout rl_xiada_yzdj;

    /**
     * tv_edit is the text view inside the quick_zybw row, and tv_edit_point is the one inside the
     * quick_jcd row. tv_tibao_dispose_time shows the formatted time.
     */
    private TextView tv_edit,tv_edit_point,tv_tibao_dispose_time;

    private TextView tv_need_change,tv_no_need_deel,tv_immediately_correct,tv_up_report;

    /**
     * Set as an indicator, so the user sees the score loaded from the server but cannot change it.
     */
    private RatingBar quick_ratingbar;
    
    /**
     * Image list built from the detail's images by getImages and handed to the photo adapter.
     */
    private List<String> imglist;

    private MyGridView myGridView;

    private ShowPhotoAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tibao_dispose_activity_new);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        // Every branch passes the id extra on unchanged and calls finish right after
        // startActivity. Once an option is chosen, this screen is no longer on the back stack.
        switch (v.getId()){
            case R.id.tv_need_change:
                Intent it4=new Intent(this,XiadaRecitifyActivityNew.class);//退改
                it4.putExtra("id",getIntent().getStringExtra("id"));
                it4.putExtra("channel", "3");
                it4.putExtra("isfrom", "yhtb");
                startActivity(it4);
                finish();
                break;
            case R.id.tv_no_need_deel://无需处理
                // The pass and correct options share one screen and are told apart by activityname
                // and status: pass sends status 1, correct sends status 2.
                Intent it1=new Intent(this,XiadaCommonPassRecitifyActivity.class);
                it1.putExtra("activityname", "pass");
                it1.putExtra("status", "1");
                it1.putExtra("isfrom", "yhtb");
                it1.putExtra("id",getIntent().getStringExtra("id"));
                startActivity(it1);
                finish();
                break;
            case R.id.tv_immediately_correct://立即整改
                Intent it2=new Intent(this,XiadaCommonPassRecitifyActivity.class);
                it2.putExtra("activityname", "correct");
                it2.putExtra("status", "2");
                it2.putExtra("isfrom", "yhtb");
                it2.putExtra("id",getIntent().getStringExtra("id"));
                startActivity(it2);
                finish();
                break;
            case R.id.tv_up_report://上报
                // The report screen gets no status extra, only the id and the origin.
                Intent it3=new Intent(this,XiaDaUpReportActivityNew.class);
                it3.putExtra("id",getIntent().getStringExtra("id"));
                it3.putExtra("isfrom", "yhtb");
                startActivity(it3);
                finish();
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        //展示的照片
        LinearLayout ll_xiada_zp = (LinearLayout) findViewById(R.id.xiada_zp);
        myGridView = (MyGridView) ll_xiada_zp.findViewById(R.id.mgv_quick_photo);
        //展示的作业内容
        LinearLayout ll_quick_zybw = (LinearLayout) findViewById(R.id.quick_zybw);
        // getChildAt(1) assumes the included row's second child holds both the search box and the
        // content text view. If that layout is reordered, these lookups return null and the calls
        // on them throw.
        LinearLayout ll_searcht_dead = (LinearLayout) ll_quick_zybw.getChildAt(1).findViewById(R.id.edit_search);
        ll_searcht_dead.setVisibility(View.GONE);
        tv_edit = (TextView) ll_quick_zybw.getChildAt(1).findViewById(R.id.et_quick_change_content);
        //标准地点
        LinearLayout ll_quick_jcd = (LinearLayout) findViewById(R.id.quick_jcd);
        // Hiding the search icon and search boxes turns both rows into plain displays.
        ImageView imageStandard = (ImageView) ll_quick_jcd.findViewById(R.id.standard_search);
        imageStandard.setVisibility(View.GONE);
        LinearLayout ll_searcht_point = (LinearLayout) ll_quick_jcd.getChildAt(1).findViewById(R.id.edit_search);
        ll_searcht_point.setVisibility(View.GONE);
        tv_edit_point = (TextView) ll_quick_jcd.getChildAt(1).findViewById(R.id.et_quick_change_content);
        //初步评定
        rl_xiada_yzdj = (RelativeLayout) findViewById(R.id.rl_xiada_yzdj);

        quick_ratingbar = (RatingBar) rl_xiada_yzdj.findViewById(R.id.quick_ratingbar);
        quick_ratingbar.setIsIndicator(true);

        //提报处理时间
        tv_tibao_dispose_time = (TextView) findViewById(R.id.tv_tibao_dispose_time);
        //处理方式
        tv_no_need_deel = (TextView) findViewById(R.id.tv_no_need_deel);
        tv_immediately_correct = (TextView) findViewById(R.id.tv_immediately_correct);
        tv_need_change = (TextView) findViewById(R.id.tv_need_change);
        tv_up_report = (TextView) findViewById(R.id.tv_up_report);

        // The activity itself is the listener, and onMyClick switches on these four ids.
        tv_need_change.setOnClickListener(this);
        tv_no_need_deel.setOnClickListener(this);
        tv_immediately_correct.setOnClickListener(this);
        tv_up_report.setOnClickListener(this);


    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.issues_submitted));
    }

    @Override
    protected void getNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();

            // The request body holds the hid and the item id as did, encoded with the logged-in
            // user's key; the token and user id are sent alongside.
            map.put("hid", "s100045s");
            map.put("did",getIntent().getStringExtra("id"));
            String body = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.GET_DANGER,loginBean.getToken(),loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // getTime() must be non-null and getScore() empty or a numeric string, or the
                    // lines below throw before the photos are shown.
                    HiddenDangerIseeuedDetailBean detailBean = JSONObject.parseObject(data, HiddenDangerIseeuedDetailBean.class);
                    //隐患描述
                    tv_edit_point.setText(detailBean.getDetail());
                    //地点
                    tv_edit.setText(detailBean.getPosition());
                    //提报处理时间
                    tv_tibao_dispose_time.setText(DateUtils.stampToDateMinDetail(detailBean.getTime().longValue()));
                    //评星
                    if (!TextUtils.isEmpty(detailBean.getScore())) {
                        // The score arrives as text: "3.5" becomes 3.5 stars, and an empty score
                        // leaves the bar at its default.
                        quick_ratingbar.setRating(Float.parseFloat(detailBean.getScore()));
                    }
                    //图片
                    imglist = getImages(detailBean.getImages());
                    // The adapter is rebuilt on each successful load with the list just parsed.
                    adapter=new ShowPhotoAdapter(TiBaoDisposeActivityNew.this,imglist);
                    myGridView.setAdapter(adapter);

                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });

        } catch (Exception e) {
        }

    }

}
