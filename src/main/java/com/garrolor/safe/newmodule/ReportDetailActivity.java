/*
 * Shows the details of one reported item, fetched by its upid, and lets the user fold or unfold
 * the operation section with an animated toggle. prepareData sets up the toolbar, sends the detail
 * request with this activity as the callback, and taps the show icon once. onSuccess parses the
 * JSON reply into a ReportHandelDetailBean and fills the text views, the photo grid and, for state
 * 1, the operation block. onAnim flips the icon's selected state and calls showLayout or
 * hideLayout, which share hideAnimator so that a new show can stop a pending hide.
 */
package com.garrolor.safe.newmodule;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.view.adapter.HiddenPhotoAdapterNew;
import com.garrolor.safe.newmodulemodel.ReportHandelDetailBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.MyGridView;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报详情
 */
public class ReportDetailActivity extends YBaseActivity implements CallbackListener {

    /**
     * Fields bound in loadViewLayout through ButterKnife; they must stay non-private so the
     * binding class can assign them.
     */
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.show)
    ImageView show;
    @BindView(R.id.tv_reportedusername)
    TextView tvReportedusername;
    @BindView(R.id.tv_reportedtime)
    TextView tvReportedtime;
    @BindView(R.id.tv_report_zybw)
    TextView tvReportZybw;
    @BindView(R.id.tv_report_zybw_detail)
    TextView tvReportZybwDetail;
    @BindView(R.id.tv_report_yhnr)
    TextView tvReportYhnr;
    @BindView(R.id.tv_report_yhnr_detail)
    TextView tvReportYhnrDetail;
    @BindView(R.id.tv_report_yhms)
    TextView tvReportYhms;
    @BindView(R.id.tv_report_yhms_detail)
    TextView tvReportYhmsDetail;
    @BindView(R.id.tv_report_sbsm)
    TextView tvReportSbsm;
    @BindView(R.id.tv_report_sbsm_detail)
    TextView tvReportSbsmDetail;

    @BindView(R.id.layout_1)
    LinearLayout layout_1;
    @BindView(R.id.tv_tbcz)
    TextView tv_tbcz;
    @BindView(R.id.tv_operateusername)
    TextView tv_operateusername;
    @BindView(R.id.tv_operatetime)
    TextView tv_operatetime;
    @BindView(R.id.tv_operatedescribe)
    TextView tvOperatedescribe;

    @BindView(R.id.layout_2)
    LinearLayout layout_2;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_report_detail)
    TextView tvReportDetail;

    /**
     * Created on the first successful reply and reused afterwards, so it keeps the first image
     * list.
     */
    private HiddenPhotoAdapterNew photoAdapter;
    private ObjectAnimator anim;
    /**
     * Last slide-out animator of layout_1; showLayout cancels it so its end listener cannot hide
     * layout_1 after it has been shown again.
     */
    private ObjectAnimator hideAnimator;
    private ReportHandelDetailBean bean;
    private String upid;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_report_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // If the extra is missing this is null, and the concatenation below then sends the text
        // "null".
        upid = getIntent().getStringExtra("upid");

        Map<String, Object> map = new HashMap<>();
        map.put("upid", upid + "");
        map.put("datasource", "1");
        // The reply arrives in onSuccess or onFailure along with the request URI, which onSuccess
        // checks before parsing.
        RequestUtils.requestNetParamTranslate(this, RequestURI.REPPORTED_REPORTEDDETAIL, map, false, this);
        // Fires the bound click listener, so onViewClicked runs onAnim once during setup.
        show.performClick();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {

        if (url.equals(RequestURI.REPPORTED_REPORTEDDETAIL)) {
            // data is cast to String and taken as the JSON text of the reply; fastjson maps it
            // onto the bean.
            bean = JSON.parseObject((String) data, ReportHandelDetailBean.class);
            tvReportedusername.setText(bean.getReportedusername());
            tvReportedtime.setText(DateUtils.stampToNewDatePoint(bean.getReportedtime()));
            if (photoAdapter == null) {
                photoAdapter = new HiddenPhotoAdapterNew(context, RequestUtils.getImages(bean.getReportedimage()));
            }
            gridView.setAdapter(photoAdapter);
            // Joins each entry of getWbslist with "-": for example, ["A","B","C"] builds "A-B-C-",
            // and the trailing "-" is cut to give "A-B-C"; an empty list leaves "".
            String wbs = "";
            for (String bs : bean.getWbslist()) {
                wbs = wbs + bs + "-";
            }
            if (wbs.endsWith("-")) {
                wbs = wbs.substring(0, wbs.length() - 1);
            }
            tvReportZybwDetail.setText(wbs);
            // When there is an equipment name, the same view is overwritten with the joined text
            // followed by the code and the name, each separated by two spaces.
            if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                tvReportZybwDetail.setText(wbs + "  " + bean.getEquipmentCode() + "  " + bean.getEquipmentName());
            }
            tvReportYhnrDetail.setText(bean.getCheckpointname());

            tvReportYhmsDetail.setText(bean.getDescribe());
            tvReportSbsmDetail.setText(bean.getExplain());
            // layout_2 is made visible only for state 1; other states leave its visibility as the
            // layout defines it.
            if (bean.getState() == 1) {
                layout_2.setVisibility(View.VISIBLE);
                tv_operateusername.setText(bean.getOperateusername());
                tv_operatetime.setText(DateUtils.stampToNewDatePoint(bean.getOperatetime()));
                tvOperatedescribe.setText(bean.getOperatedescribe());
            }

            // tvReportDetail gets the operate description whatever the state.
            tvReportDetail.setText(bean.getOperatedescribe());
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    @OnClick(R.id.show)
    public void onViewClicked() {
        onAnim(show);
    }

    /**
     * Selected means expanded. A tap on a selected icon rotates it from 180 back to 0 degrees and
     * hides the section; otherwise it rotates from 0 to 180 and shows the section. The flag flips
     * last, so the next tap takes the other branch.
     */
    private void onAnim(View v) {
        if (v.isSelected()) {
            anim = ObjectAnimator.ofFloat(v, "rotation", 180f, 0f);
            anim.setDuration(400);
            anim.start();
            hideLayout();
        } else {
            anim = ObjectAnimator.ofFloat(v, "rotation", 0f, 180f);
            anim.setDuration(400);
            anim.start();
            showLayout();
        }
        v.setSelected(!v.isSelected());
    }

    private void showLayout() {
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        // Made visible before the animation starts so the slide-in can be seen; this undoes the
        // GONE set by a finished hide.
        layout_1.setVisibility(View.VISIBLE);

        // layout_1 slides in from 1000 px right of its place, while layout_2 and tv_tbcz move down
        // from one layout_1 height above to rest, making room as it appears.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout_1, "translationX", 1000f, 0f);
        animator.setDuration(400);    // 设置动画执行的时间
        animator.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout_2, "translationY", -layout_1.getHeight(), 0f);
        animator2.setDuration(400);
        animator2.start();

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(tv_tbcz, "translationY", -layout_1.getHeight(), 0f);
        animator3.setDuration(400);
        animator3.start();

    }

    private void hideLayout() {
        // The reverse of showLayout: layout_1 slides out 1000 px and the views below rise by its
        // height to close the gap. The slide-out is stored so showLayout can cancel it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout_1, "translationX", 0f, 1000f);
        hideAnimator = animator;
        animator.setDuration(400);    // 设置动画执行的时间
        animator.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout_2, "translationY", 0f, -layout_1.getHeight());
        animator2.setDuration(400);
        animator2.start();

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(tv_tbcz, "translationY", 0f, -layout_1.getHeight());
        animator3.setDuration(400);
        animator3.start();


        animator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel as well, so this flag stops
                // a cancelled hide from making layout_1 GONE after showLayout has run.
                if (cancelled) {
                    return;
                }
                // Once layout_1 is GONE the layout closes its space, so the translations reset to
                // 0 at once; leaving them would shift layout_2 and tv_tbcz up twice.
                layout_1.setVisibility(View.GONE);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout_2, "translationY", 0f, 0f);
                animator2.setDuration(0);
                animator2.start();

                ObjectAnimator animator3 = ObjectAnimator.ofFloat(tv_tbcz, "translationY", 0f, 0f);
                animator3.setDuration(0);
                animator3.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
