/*
 * Shows one reported hazard that is waiting to be handled, and lets the user submit a handling
 * note for it. prepareData reads the intent extras and requests the detail. onSuccess parses the
 * detail into bean and fills the views. Pressing send is ignored until bean is set; after that it
 * posts the handling request with fields copied from bean, and that request's success closes the
 * screen. Both requests report to this activity's onSuccess, which tells them apart by URL. The
 * show icon expands or collapses layout_1 with animations that also shift layout_2 and tv_tbcz.
 */
package com.garrolor.safe.newmodule.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.adapter.HiddenPhotoAdapterNew;
import com.garrolor.safe.newmodule.ReportDetailActivity;
import com.garrolor.safe.newmodulemodel.ReportHandelDetailBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyGridView;

import java.util.HashMap;
import java.util.Map;

/**
 * 待处置隐患详情
 */

public class ReportHandleDetailsActivity extends YBaseActivity implements CallbackListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.show)
    ImageView show;
    @BindView(R.id.tv_report_state)
    TextView tv_name;
    @BindView(R.id.tv_report_time)
    TextView tv_time;
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.tv_report_zybw_detail)
    TextView tvReportZybwDetail;
    @BindView(R.id.tv_report_yhnr_detail)
    TextView tvReportYhnrDetail;
    @BindView(R.id.tv_report_yhms_detail)
    TextView tvReportYhmsDetail;
    @BindView(R.id.tv_report_sbsm_detail)
    TextView tvReportSbsmDetail;
    @BindView(R.id.text_content)
    EditText textContent;
    @BindView(R.id.tv_tbcz)
    TextView tv_tbcz;
    @BindView(R.id.layout_1)
    LinearLayout layout_1;
    @BindView(R.id.layout_2)
    LinearLayout layout_2;
    /**
     * Read from the intent extra "upid". It is sent with both requests and forwarded to
     * ReportDetailActivity when the task is already handled.
     */
    private String upid;
    private ObjectAnimator anim;
    /**
     * Comes from the intent extra "datasource" and is -1 when that extra is absent. Only the
     * handling request sends it; the detail request sends a fixed 1 instead.
     */
    private int dtasource = -1;
    /**
     * When true, a detail whose state is not 0 sends the user to ReportDetailActivity instead of
     * letting them handle it here.
     */
    private boolean notifycation;
    /**
     * Stays null until the detail response is parsed, so it also acts as the gate that stops send
     * from working before the data arrives.
     */
    private ReportHandelDetailBean bean;
    /**
     * Created once, on the first detail response. Later responses reuse it, so the images it shows
     * come from that first response.
     */
    private HiddenPhotoAdapterNew photoAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_report_handle_details);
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
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

    }

    @Override
    protected void addActivity() {

    }


    @Override
    protected void prepareData() {

        // Missing extras fall back to null for upid, -1 for the data source and false for the
        // notification flag. A null upid is sent as the text "null" because of the "" +
        // concatenation.
        upid = getIntent().getStringExtra("upid");
        dtasource = getIntent().getIntExtra("datasource", -1);
        notifycation = getIntent().getBooleanExtra("notifycation", false);
        Map<String, Object> map = new HashMap<>();
        map.put("upid", "" + upid);
        map.put("datasource", "" + 1);
        RequestUtils.requestNetParamTranslate(this, RequestURI.REPPORTED_REPORTEDDETAIL, map, false, this);
    }


    /**
     * The binding class wires both ids to this method through debouncing click listeners.
     */
    @OnClick({R.id.show, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show:
                onAnim(show);
                break;
            case R.id.tv_send:
                if (bean != null) {
                    // The note is trimmed before the check, so input made only of spaces, such as
                    // "   ", counts as empty and is rejected with a toast.
                    if (TextUtils.isEmpty(textContent.getText().toString().trim())) {
                        ToastUtil.show("请输入处置说明");
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("operate", "" + 5);
                        map.put("reporteduser", "" + RelationUtils.getSingleTon().getUserUUID());
                        map.put("reportedUserOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
                        map.put("reportedid", "" + bean.getReportedid());
                        map.put("datasource", "" + dtasource);
                        map.put("upid", "" + upid);
                        map.put("clientid", "" + bean.getClientid());
                        map.put("groupid", "" + bean.getGroupid());
                        // Unlike the other values, this one is not concatenated with "", so the
                        // map holds whatever getProjectUUID returns, without converting it to
                        // text.
                        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
                        map.put("dwbsid", "" + bean.getDwbsid());
                        map.put("checkpointid", "" + bean.getCheckpointid());//隐患内容的唯一标识
                        map.put("describe", "" + textContent.getText().toString().trim());//处置说明
                        RequestUtils.requestNetParamTranslate(this, RequestURI.REPORTED_OPERATE, map, false, this);
                    }
                }
                break;
        }
    }


    /**
     * The view's selected flag records the expanded state. A tap on a collapsed view rotates the
     * icon from 0 to 180 degrees and expands; a tap on an expanded view rotates it back and
     * collapses. All animations last 400 ms.
     */
    private void onAnim(View v) {
        if (v.isSelected()) {
            anim = ObjectAnimator.ofFloat(v, "rotation", 180, 0);
            anim.setDuration(400);
            anim.start();
            hideLayout();
        } else {
            anim = ObjectAnimator.ofFloat(v, "rotation", 0, 180);
            anim.setDuration(400);
            anim.start();
            showLayout();
        }
        // The flag is flipped after the animations start, so by the time hideLayout's end listener
        // runs it reflects the newest tap.
        v.setSelected(!v.isSelected());
    }

    /**
     * layout_1 slides in from 1000 px to the right. At the same time layout_2 and tv_tbcz slide
     * from minus layout_1's height up to 0, so they look pushed down by the returning panel.
     */
    private void showLayout() {
        layout_1.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(layout_1, "translationX", 1000, 0);
        anim.setDuration(400);
        anim.start();
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(layout_2, "translationY", -layout_1.getHeight(), 0);
        anim2.setDuration(400);
        anim2.start();
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(tv_tbcz, "translationY", -layout_1.getHeight(), 0);
        anim3.setDuration(400);
        anim3.start();

    }

    /**
     * Mirrors showLayout. layout_1 slides 1000 px to the right while the lower views move up by
     * its height. Only after the slide-out finishes is layout_1 removed from layout.
     */
    private void hideLayout() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(layout_1, "translationX", 0, 1000);
        anim.setDuration(400);
        anim.start();
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(layout_2, "translationY", 0, -layout_1.getHeight());
        anim2.setDuration(400);
        anim2.start();
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(tv_tbcz, "translationY", 0, -layout_1.getHeight());
        anim3.setDuration(400);
        anim3.start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the icon was tapped again during the 400 ms slide-out, the state is expanded
                // once more, so the panel is left visible.
                if (show.isSelected()) {
                    return;
                }
                layout_1.setVisibility(View.GONE);

                // Once layout_1 is GONE, the layout itself moves layout_2 and tv_tbcz up by its
                // height. These zero-length animators reset their translationY to 0 so that shift
                // is not applied twice.
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(layout_2, "translationY", 0, 0);
                anim2.setDuration(0);
                anim2.start();
                ObjectAnimator anim3 = ObjectAnimator.ofFloat(tv_tbcz, "translationY", 0, 0);
                anim3.setDuration(0);
                anim3.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Both requests report here. The url decides the branch, and any other url is ignored.
     */
    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.REPPORTED_REPORTEDDETAIL)) {
            bean = JSON.parseObject((String) data, ReportHandelDetailBean.class);

            //如果是通知进入的 只有bean.getState()==0的时候才是可以处置 否则给出提示该任务已经处置过
            if (notifycation) {
                // State 0 means the task is still open. For any other state the user gets a toast,
                // ReportDetailActivity opens with the same upid, and this screen finishes. The
                // view filling below still runs, because there is no return.
                if (bean.getState() != 0) {
                    ToastUtil.show("该任务已处置");
                    Intent intent = new Intent(context, ReportDetailActivity.class);
                    intent.putExtra("upid", "" + upid);
                    startActivity(intent);
                    finish();
                }
            }
            tv_name.setText(bean.getReportedusername());
            tv_time.setText(DateUtils.stampToNewDatePoint(bean.getReportedtime()));
            if (photoAdapter == null) {
                photoAdapter = new HiddenPhotoAdapterNew(context, RequestUtils.getImages(bean.getReportedimage()));
            }
            gridView.setAdapter(photoAdapter);
            String wbsNames = "";
            // The names are joined with "-". For example, ["A","B"] becomes "A-B-" and then "A-B"
            // after the trailing dash is removed. An empty list leaves the text empty.
            for (String s : bean.getWbslist()) {
                wbsNames += s + "-";
            }
            if (wbsNames.endsWith("-")) {
                wbsNames = wbsNames.substring(0, wbsNames.length() - 1);
            }
            tvReportZybwDetail.setText(wbsNames);
            // When an equipment name is present, this replaces the text just set with the WBS
            // names, the equipment code and the name, separated by two spaces.
            if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                tvReportZybwDetail.setText(wbsNames + "  " + bean.getEquipmentCode() + "  " + bean.getEquipmentName());
            }
            tvReportYhnrDetail.setText(bean.getCheckpointname());
            tvReportYhmsDetail.setText(bean.getDescribe());
            tvReportSbsmDetail.setText(bean.getExplain());
        }
        // The handling request succeeded, so the screen closes. The caller sees no result data.
        if (url.equals(RequestURI.REPORTED_OPERATE)) {
            ToastUtil.show("处置成功");
            finish();
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

}
