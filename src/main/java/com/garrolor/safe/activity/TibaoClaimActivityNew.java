/*
 * Shows a submitted item, identified by the id extra, and lets the current user either claim it or
 * pass it to someone else. getNet loads the item's details. If the item already has a nonzero
 * operator, the screen forwards to the handling screen when that operator is the logged-in user,
 * and otherwise shows an already-claimed toast; it finishes in both cases. Claiming posts the user
 * id as operator and, on success, opens the handling screen, while passing it on posts the item id
 * to a separate endpoint. Both actions set result code 100 before finishing, so the caller can
 * tell that an action succeeded.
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
import android.widget.Toast;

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

public class TibaoClaimActivityNew extends YBaseActivity{

    private RelativeLayout rl_xiada_yzdj;

    private TextView tv_edit,tv_edit_point,tv_tibao_dispose_time;

    /**
     * Clickable rows for the two actions; onMyClick maps lv_claim to request_renling and
     * lv_other_todo to request_other_deal.
     */
    private LinearLayout lv_other_todo,lv_claim;

    private RatingBar quick_ratingbar;

    private List<String> imglist;

    private MyGridView myGridView;

    private ShowPhotoAdapter adapter;

    /**
     * Stored by getNet so that its success callback can compare the item's operator with this
     * user's id.
     */
    private LoginBean loginBean;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tibao_claim_activity_new);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()){
            case R.id.lv_claim:
                request_renling();
                break;
            case R.id.lv_other_todo:
                request_other_deal();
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
        // Same getChildAt(1) lookup as on the handling screen: the second child of each included
        // row must hold edit_search and et_quick_change_content.
        LinearLayout ll_searcht_dead = (LinearLayout) ll_quick_zybw.getChildAt(1).findViewById(R.id.edit_search);
        ll_searcht_dead.setVisibility(View.GONE);
        tv_edit = (TextView) ll_quick_zybw.getChildAt(1).findViewById(R.id.et_quick_change_content);
        //标准地点
        LinearLayout ll_quick_jcd = (LinearLayout) findViewById(R.id.quick_jcd);
        ImageView imageStandard = (ImageView) ll_quick_jcd.findViewById(R.id.standard_search);
        imageStandard.setVisibility(View.GONE);
        LinearLayout ll_searcht_point = (LinearLayout) ll_quick_jcd.getChildAt(1).findViewById(R.id.edit_search);
        ll_searcht_point.setVisibility(View.GONE);
        tv_edit_point = (TextView) ll_quick_jcd.getChildAt(1).findViewById(R.id.et_quick_change_content);
        //初步评定
        rl_xiada_yzdj = (RelativeLayout) findViewById(R.id.rl_xiada_yzdj);

        quick_ratingbar = (RatingBar) rl_xiada_yzdj.findViewById(R.id.quick_ratingbar);
        // Indicator mode keeps the star rating read-only.
        quick_ratingbar.setIsIndicator(true);

        //提报处理时间
        tv_tibao_dispose_time = (TextView) findViewById(R.id.tv_tibao_dispose_time);
        //认领或他人处理
        lv_other_todo = (LinearLayout) findViewById(R.id.lv_other_todo);
        lv_other_todo.setOnClickListener(this);
        lv_claim = (LinearLayout) findViewById(R.id.lv_claim);
        lv_claim.setOnClickListener(this);



    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.提报认领));
    }

    @Override
    protected void getNet() {
        try {
            loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();

            // Same detail request as on the handling screen: the hid plus the item id as did,
            // encoded with the user's key.
            map.put("hid", "s100045s");
            map.put("did",getIntent().getStringExtra("id"));
            String body = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.GET_DANGER,loginBean.getToken(),loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    HiddenDangerIseeuedDetailBean detailBean = JSONObject.parseObject(data, HiddenDangerIseeuedDetailBean.class);
                    //if判断，不等于0且等于当前用户认领，则进入提报处理界面，否则提示已被他人认领
                    String claim_tag = detailBean.getOperator()+"";
                    // In either nonzero case, finish only schedules the close, so the view filling
                    // below still runs.
                    if(0L!=detailBean.getOperator()){
                        if(claim_tag.equals(loginBean.getUserid())){
                            Intent it1=new Intent(TibaoClaimActivityNew.this,TiBaoDisposeActivityNew.class);
                            // If a handling screen is already in the task, CLEAR_TOP closes the
                            // activities above it instead of stacking on top.
                            it1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            it1.putExtra("id",getIntent().getStringExtra("id"));
                            startActivity(it1);
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(),R.string.已被他人认领,Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                    //隐患描述
                    tv_edit_point.setText(detailBean.getDetail());
                    //地点
                    tv_edit.setText(detailBean.getPosition());
                    //提报处理时间
                    tv_tibao_dispose_time.setText(DateUtils.stampToDateMinDetail(detailBean.getTime().longValue()));
                    //评星
                    if (!TextUtils.isEmpty(detailBean.getScore())) {
                        // An empty score leaves the rating bar at its default value.
                        quick_ratingbar.setRating(Float.parseFloat(detailBean.getScore()));
                    }
                    //图片
                    imglist = getImages(detailBean.getImages());
                    // The adapter here is given the application context, not the activity.
                    adapter=new ShowPhotoAdapter(TibaoClaimActivityNew.this.getApplicationContext(),imglist);
                    myGridView.setAdapter(adapter);

                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });

        } catch (Exception e) {
        }

    }


    //认领
    private void request_renling(){
        /**
         * 	hid	s100047s
         channel	1
         id		提报ID
         operator		处理人ID
         */
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100047s");
        map.put("channel", "1");
        map.put("id",getIntent().getStringExtra("id"));
        // The logged-in user becomes the operator, which is the value a later getNet compares
        // against.
        map.put("operator",loginBean.getUserid());
        String body = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.DANGER_DANGERUPDATA,loginBean.getToken(),loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                Intent it=new Intent(TibaoClaimActivityNew.this,TiBaoDisposeActivityNew.class);
                it.putExtra("id",getIntent().getStringExtra("id"));
                // setResult comes before finish so the caller receives code 100. The handling
                // screen is opened here without CLEAR_TOP.
                setResult(100);
                startActivity(it);
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });

    }

    /**
     * Sends the item id as dangerid, with its own hid, to the other-process endpoint. On success
     * only the result code is set and the screen closes, with no follow-up screen.
     */
    private void request_other_deal(){
        try{
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();

            map.put("hid", "s100048s");
            map.put("dangerid",getIntent().getStringExtra("id"));
            String body = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DANGER_OTHER_PROCESS,loginBean.getToken(),loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    setResult(100);
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });

        }catch (Exception e){

        }
    }



}
