/*
 * Loads an issued hazard record by the intent's "id", shows it read-only, and offers four
 * follow-up actions. getNet posts the id and fills the check point, position, time, rating,
 * requirement, handler name and photo grid from the parsed HiddenDangerIseeuedDetailBean. Each
 * action button opens another screen with the same id and "isfrom" set to "yhxd", then finishes
 * this one, so back does not return here. Two of the actions reuse
 * XiadaCommonPassRecitifyActivity, sending the "activityname"/"status" pairs correct/"2" and
 * pass/"1".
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

//下达后处理
public class XiadaDisposeActivityNew extends YBaseActivity {


    /**
     * Photo grid; its adapter is created only after the detail request succeeds.
     */
    private MyGridView myGridView;
    private ShowPhotoAdapter adapter;
    private TextView tv_edit_point;
    private TextView tv_edit;
    private TextView tv_need_change;
    private TextView tv_up_report;
    private TextView tv_no_need_deel;
    private TextView tv_xiada_dispose_time;
    private RatingBar quick_ratingbar;
    private TextView tv_xiada_dispose_require;
    private TextView tv_xiada_dispose_person;
    private TextView tv_immediately_correct;
    /**
     * Image list built from the record's images field when the detail loads.
     */
    private List<String> imglist;
    private RelativeLayout rl_xiada_yzdj;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xiada_dispose_activity_new);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_immediately_correct:
                //立即纠正
                Intent intent = new Intent(this, XiadaCommonPassRecitifyActivity.class);
                // "correct" picks the correction title and template there; no "isdailyexamine" is
                // sent, so the commit goes through its normal path with this status and returns to
                // HiddenXidaDisposalActivityNew.
                intent.putExtra("activityname", "correct");
                intent.putExtra("status", "2");
                intent.putExtra("isfrom", "yhxd");
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                // Finishing here keeps this screen off the back stack once an action is chosen.
                finish();
                break;
            case R.id.tv_need_change:
                //限期整改
                Intent intent1 = new Intent(this, XiadaRecitifyActivityNew.class);
                intent1.putExtra("id", getIntent().getStringExtra("id"));
                // Deadline correction goes to XiadaRecitifyActivityNew with channel "2" and the
                // xiada flag set, in place of the shared pass/correct screen.
                intent1.putExtra("channel", "2");
                intent1.putExtra("xiada", true);
                intent1.putExtra("isfrom", "yhxd");
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_no_need_deel:
                //无需处理
                Intent intent3 = new Intent(this, XiadaCommonPassRecitifyActivity.class);
                // "pass" with status "1" makes the shared screen show the pass template and send
                // status "1" in its normal commit.
                intent3.putExtra("activityname", "pass");
                intent3.putExtra("status", "1");
                intent3.putExtra("id", getIntent().getStringExtra("id"));
                intent3.putExtra("isfrom", "yhxd");
                startActivity(intent3);
                finish();
                break;
            case R.id.tv_up_report:
                //上报
                Intent intent2 = new Intent(this, XiaDaUpReportActivityNew.class);
                intent2.putExtra("id", getIntent().getStringExtra("id"));
                intent2.putExtra("isfrom", "yhxd");
                startActivity(intent2);
                finish();
                break;
        }
    }


    @Override
    protected void findView_AddListener() {
        //    下达内容  画布 子横布 图片
        LinearLayout xiada_zp = (LinearLayout) findViewById(R.id.xiada_zp);
        myGridView = (MyGridView) xiada_zp.findViewById(R.id.mgv_quick_photo);

        //    位置
        LinearLayout quick_zybw = (LinearLayout) findViewById(R.id.quick_zybw);
        // The second child of the position block holds the included edit row; hiding its search
        // part leaves only the text field, which is filled from the record.
        LinearLayout ll_editsearch = (LinearLayout) quick_zybw.getChildAt(1).findViewById(R.id.edit_search);
        ll_editsearch.setVisibility(View.GONE);

        tv_edit = (TextView) quick_zybw.getChildAt(1).findViewById(R.id.et_quick_change_content);
        //    检查点
        LinearLayout quick_jcd = (LinearLayout) findViewById(R.id.quick_jcd);
        ImageView standard_search = (ImageView) quick_jcd.findViewById(R.id.standard_search);
        standard_search.setVisibility(View.GONE);
        LinearLayout edit_search = (LinearLayout) quick_jcd.getChildAt(1).findViewById(R.id.edit_search);
        edit_search.setVisibility(View.GONE);
        // The check-point field is found through the same second-child lookup, with its standard
        // search icon and search box both hidden.
        tv_edit_point = (TextView) quick_jcd.getChildAt(1).findViewById(R.id.et_quick_change_content);
        //   《隐患严重等级》星星（不能动）
        rl_xiada_yzdj = (RelativeLayout) findViewById(R.id.rl_xiada_yzdj);
        quick_ratingbar = (RatingBar) rl_xiada_yzdj.findViewById(R.id.quick_ratingbar);
        // As an indicator, the rating bar shows the record's score and ignores touches.
        quick_ratingbar.setIsIndicator(true);
        //   下达处理人
        tv_xiada_dispose_person = (TextView) findViewById(R.id.tv_xiada_dispose_person);
        //    下达处理时间
        tv_xiada_dispose_time = (TextView) findViewById(R.id.tv_xiada_dispose_time);
        //    下达要求
        tv_xiada_dispose_require = (TextView) findViewById(R.id.tv_xiada_dispose_require);

        tv_no_need_deel = (TextView) findViewById(R.id.tv_no_need_deel);
        tv_immediately_correct = (TextView) findViewById(R.id.tv_immediately_correct);
        tv_need_change = (TextView) findViewById(R.id.tv_need_change);
        tv_up_report = (TextView) findViewById(R.id.tv_up_report);

        tv_need_change.setOnClickListener(this);
        tv_no_need_deel.setOnClickListener(this);
        tv_immediately_correct.setOnClickListener(this);
        tv_up_report.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.下达处理));

    }

    @Override
    protected void getNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<>();
            params.put("hid", "s100046s");
            // The record id goes out under the key "did"; the reply fills every detail view at
            // once.
            params.put("did", getIntent().getStringExtra("id"));
            String bodyContent = getBodyContent(params, loginBean.getKey());
            XiadaDisposeActivityNew.this.requestNet(RequestURI.GET_DANGER, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {

                    HiddenDangerIseeuedDetailBean hiddenDangerIseeuedDetailBean = JSONObject.parseObject(data, HiddenDangerIseeuedDetailBean.class);
                    tv_edit_point.setText(hiddenDangerIseeuedDetailBean.getDetail());   //检查点
                    tv_edit.setText(hiddenDangerIseeuedDetailBean.getPosition());      //位置
                    // The record's time is passed to DateUtils.stampToDateMinDetail for a date
                    // shown down to the minute.
                    tv_xiada_dispose_time.setText(DateUtils.stampToDateMinDetail(hiddenDangerIseeuedDetailBean.getTime()));   //时间
                    // An empty or absent score leaves the rating unset. Any other score must be
                    // a numeric string. Otherwise parseFloat throws inside this callback.
                    if (!TextUtils.isEmpty(hiddenDangerIseeuedDetailBean.getScore())) {
                        quick_ratingbar.setRating(Float.parseFloat(hiddenDangerIseeuedDetailBean.getScore())); //等级
                    }
                    tv_xiada_dispose_require.setText(hiddenDangerIseeuedDetailBean.getDemand());  //要求
                    // A new ShowPhotoAdapter is created on each successful load, so a repeated
                    // request replaces the grid's contents rather than adding to them.
                    imglist = getImages(hiddenDangerIseeuedDetailBean.getImages());
                    tv_xiada_dispose_person.setText(hiddenDangerIseeuedDetailBean.getUsername());
                    adapter = new ShowPhotoAdapter(XiadaDisposeActivityNew.this, imglist);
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
