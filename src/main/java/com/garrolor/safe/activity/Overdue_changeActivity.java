/*
 * Shows the rectification screen for a special inspection item and lets the user submit a
 * rectification deadline. It reads a SpecialTaskAuditDetailBean under "bean" and a
 * ZhenggaitaskBean under "zbean", and both must be present before findView_AddListener fills the
 * views. Text, names and photos come from bean, while the score, level and submitted item id come
 * from zbean. A deadline chosen in the picker is kept in reqirementtime if it is not in the past.
 * The send button calls request_special_commit, which requires that deadline and on success
 * removes a committed bitmap and finishes.
 */
package com.garrolor.safe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecialTaskAuditDetailBean;
import com.garrolor.safe.model.ZhenggaitaskBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 专项检查整改界面 */
public class Overdue_changeActivity extends YBaseActivity {

    private LinearLayout ll_checkscore;
    private TextView tv_score;
   /**
    * Audit detail passed under "bean"; source of the remark, requirement, names and images.
    */
   private SpecialTaskAuditDetailBean bean;
    /**
     * Task passed under "zbean"; source of the marking way, score, level and the id sent to the
     * server.
     */
    private ZhenggaitaskBean zbean;
    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_overdue_change);
    }

    @Override
    protected void back() {

        finish();
    }

    private  int markingway;



    /**
     * The send button skips the photo check; request_special_commit tests only the deadline.
     */
    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quick_change_time:
                // 展示条件（时间大于现在）
                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                        .setInitialDate(new Date()).build().show();

                break;
            case R.id.tv_send:
                // 专项检查整改接口的调用
                request_special_commit(getIntent().getStringExtra("statas"));
                break;
        }

    }
    private ShowPhotoAdapter detailsAdapter;
    @Override
    protected void findView_AddListener() {

        // Both extras are read before any view is filled, since the code below dereferences both
        // beans.
        bean= (SpecialTaskAuditDetailBean) getIntent().getSerializableExtra("bean");
        zbean= (ZhenggaitaskBean) getIntent().getSerializableExtra("zbean");

        // 评分方式为2时显示得分，否则隐藏
        ll_checkscore = (LinearLayout) findViewById(R.id.ll_checkscore);
        tv_score = (TextView) findViewById(R.id.tv_score);
        // The score row is shown only when the marking way is 2, with the score converted to text
        // by concatenation; for any other value the whole row is hidden.
        if (zbean.getMarkingway() == 2) {
            tv_score.setText(zbean.getScore() + "");
        } else {
            ll_checkscore.setVisibility(View.GONE);

        }


        tv_yhms = (TextView) findViewById(R.id.tv_yhms);

        tv_yhms.setText(bean.getRemark());

        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);

        RelativeLayout rl_yzdj = (RelativeLayout) findViewById(R.id.rl_yzdj);
        // 严重等级
        raB_yzdj = (RatingBar) rl_yzdj.findViewById(R.id.quick_ratingbar);
        // The level comes from zbean and is shown in display-only mode.
        raB_yzdj.setRating(zbean.getLevel());
        raB_yzdj.setIsIndicator(true);

        // The send button is looked up on the activity directly rather than inside a container.
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);

        // 整改要求
        tv_zgyq = (TextView) findViewById(R.id.ll_zgyq);
        tv_zgyq.setText(bean.getClaim());

        RelativeLayout rl_zgr = (RelativeLayout) findViewById(R.id.rl_zgr);
        tv_zgr = (TextView) rl_zgr.findViewById(R.id.select_person_zgr);
        // 整改人
        tv_zgr.setText(bean.getChargeusername());
        RelativeLayout rl_yzr = (RelativeLayout) findViewById(R.id.rl_yzr);
        tv_yzr = (TextView) rl_yzr.findViewById(R.id.select_person_yzr);
        // 验证人
        tv_yzr.setText(bean.getVerifyusername());
        RelativeLayout rl_jcr = (RelativeLayout) findViewById(R.id.rl_jcr);
        tv_jcr = (TextView) rl_jcr.findViewById(R.id.tv_quick_change_person);
        // 添加盘查人默认当前登课员名字
        LoginBean loginBean = application.getLoginBean();
        tv_jcr.setText(loginBean.getUsername());

        RelativeLayout rl_zgsj = (RelativeLayout) findViewById(R.id.rl_zgsj);
        tv_zgsj = (TextView) rl_zgsj.findViewById(R.id.tv_quick_change_time);
        tv_zgsj.setOnClickListener(this);

    }

    @Override
    protected void addActivity() {

    }

    /**
     * initPhoto needs myGridView and bean, so it must follow findView_AddListener.
     */
    @Override
    protected void prepareData() {

        setTitle(getString(R.string.correction));
        initPhoto();

    }


    /**
     * getImages turns the bean's image field into the list shared by the grid and the post-submit
     * cleanup.
     */
    private void initPhoto() {
        allurl = getImages(bean.getImages());

        detailsAdapter = new ShowPhotoAdapter(this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    /**
     * Without a deadline it only shows a toast. Otherwise it posts the task item id and the
     * deadline in milliseconds as "endtime", with the body built from the user's key.
     */
    private void request_special_commit(String status) {

        if (reqirementtime == 0) {
            Toast.makeText(this, R.string.请选择整改期限时间, Toast.LENGTH_SHORT).show();
        } else {
            try {
                LoginBean loginBean = application.getLoginBean();
                Map<String, Object> keyValues = new HashMap<String, Object>();
                keyValues.put("hid", "s100091s");// 标识符
                keyValues.put("id", zbean.getItemid());
                keyValues.put("endtime", "" + reqirementtime);// 要求时间

                String bodyContent = getBodyContent(keyValues, loginBean.getKey());
                requestNet(RequestURI.SPCHECKZHENGGAI_SPCHECKZHGOVER, loginBean.getToken(), loginBean.getUserid(),
                        bodyContent, true, new ActionCallbackListener<String>() {
                            @Override
                            public void onSuccess(String data, String servertime, int count) {
                                // Passes the second element of the list replaceName builds from
                                // allurl to deleteCommiTtedBitmap before confirming and closing.
                                // onFailure does nothing, so a failed request leaves the screen
                                // open with no message.
                                deleteCommiTtedBitmap(replaceName(allurl).get(1));
                                Toast.makeText(Overdue_changeActivity.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void onFailure(String errorEvent, String message) {

                            }
                        });

            } catch (Exception e) {
            }
        }

    }

    private List<String> allurl;
    private String picPath;

    /** 隐患描述 */
    private TextView tv_yhms;
    /** 严重等级 */
    private RatingBar raB_yzdj;
    /** 整改人 */
    private TextView tv_zgr;
    /** 验证人 */
    private TextView tv_yzr;
    /** 检查人 */
    private TextView tv_jcr;
    /** 整改时间 */
    private TextView tv_zgsj;
    /** 整改要求 */
    private TextView tv_zgyq;
    private TextView tv_send;

    private MyGridView myGridView;

    private LinearLayout ll_gv;

    private String ids;

    //	时间选择设置
    private long reqirementtime = 0l;
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //	处理时间
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {

            long currTime = DateUtils.getCurrTime();
            if (currTime > date.getTime()) {
                Toast.makeText(getApplicationContext(), getString(R.string.Choose_the_time_is_not_legal), Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_zgsj.setText(mFormatter.format(date));
            }
        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel() {

        }
    };
    private String zgr_userid, yzr_userid;
    private String pathsss;
    private List<String> newAurll;
    private List<String> list_path;

    /**
     * Releases the picker listener on destroy; its cancel method has no effect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(listener != null){

            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
