/*
 * Shows a special-inspection item again and lets the user resubmit it for correction with a new
 * deadline. loadViewLayout binds the views, then initData reads the level, the score and the
 * serialized detail bean from the launching Intent. It fills the photo grid, rating, texts and
 * reviewer grid, and prepares the date picker. The chosen deadline is kept in reqirementtime as
 * epoch milliseconds and is shared by the picker callback and the submit path. Tapping commit
 * checks the deadline, then hiddenCommit posts the bean fields and the comma-joined reviewer ids;
 * on success it posts an EventBus string and closes the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.adapter.HiddenPhotoAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectDetailsBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.MemberShowAdapter;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

///  专项检查的重新发起控制整改页面

public class SpecialInspectionAgainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    /**
     * Detail record passed in under the "bean" extra; initData and hiddenCommit dereference it
     * without a null check, so the launching Intent must supply it.
     */
    private SpecialCorrectDetailsBean bean;
    /**
     * Optional score text from the Intent; when it is null or empty the grades row is hidden
     * instead of filled.
     */
    private String checkscore;
    /**
     * Star level shown read-only in the rating bar; defaults to 3 when the Intent carries no
     * "level" extra.
     */
    private int level;
    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;
    @BindView(R.id.tv_task_details)
    TextView tvTaskDetails;
    @BindView(R.id.tv_zgyq)
    TextView tvZgyq;
    @BindView(R.id.layout_grades)
    RelativeLayout layoutGrades;
    @BindView(R.id.tv_grades)
    TextView tv_grades;
    @BindView(R.id.tv_zgr)
    TextView tvZgr;
    @BindView(R.id.daily_tv_wcsj)
    TextView dailyTvWcsj;
    @BindView(R.id.daily_layout_ft)
    RelativeLayout dailyLayoutFt;
    @BindView(R.id.tv_correction_requirement)
    TextView tvCorrectionRequirement;
    @BindView(R.id.correction_requirement)
    TextView correctionRequirement;
    @BindView(R.id.gv_shr)
    GridView gvShr;
    @BindView(R.id.tv_jcr)
    TextView tvJcr;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.fab)
    LinearLayout fab;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_inspectiont_again);
        // Binding must come after setContentView so the annotated views exist, and before
        // initData, which uses them.
        ButterKnife.bind(this);
        initData();
    }


    /**
     * Created in initTimeTool during initData, so it is already set by the time the time row can
     * be tapped.
     */
    private CustomDatePicker customDatePicker;
    private void initTimeTool() {
        // The label starts at the current system date and reqirementtime at
        // CommonTools.dateGetTime(), so commit can go ahead without opening the picker as long as
        // that value is non-zero.
        String t = CommonTools.getSystemDate();

        dailyTvWcsj.setText(t);
        reqirementtime = CommonTools.dateGetTime();
        // The picker range runs from two years back to five years ahead, using the offsets -2 and
        // 5.
        String startYear = CommonTools.changeXYear(-2);
        String endYear = CommonTools.changeXYear(5);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
             // The picked time is stored only when it passes the check. When isSelectTimeOk returns
             // true, the toast shows and the label and stored time keep their previous values.
                if(DateUtils.isSelectTimeOk(time,2)){
                    Toast.makeText(SpecialInspectionAgainActivity.this, R.string.当前时间至少超过两小时, Toast.LENGTH_SHORT).show();
                } else {
                    // The time is stored as milliseconds parsed from the picker string, while the
                    // label keeps the string itself, which the commit branch checks again.
                    reqirementtime =   CommonTools.string2Date(time).getTime();
                    dailyTvWcsj.setText(time);
                }
            }
        }, startYear, endYear);
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    private void initData() {
        toolbar.setTitle("重新发起整改");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        level = getIntent().getIntExtra("level", 3);
        checkscore = getIntent().getStringExtra("checkscore");
        bean = (SpecialCorrectDetailsBean) getIntent().getSerializableExtra("bean");
        // The photo grid is filled from the bean's image field, turned into a list by
        // RequestUtils.getImages.
        HiddenPhotoAdapter photoAdapter = new HiddenPhotoAdapter(this, RequestUtils.getImages(bean.getCheckimages()));
        llGradview.setAdapter(photoAdapter);
        quickRatingbar.setRating(level);
        // Indicator mode makes the stars display-only, so the level cannot be changed on this
        // screen.
        quickRatingbar.setIsIndicator(true);
        initTimeTool();
        tvZgyq.setText(bean.getRemark());
        // TextUtils.isEmpty treats null and "" alike, so a missing extra also hides the grades
        // row.
        if (TextUtils.isEmpty(checkscore)) {
            layoutGrades.setVisibility(View.GONE);
        } else {
            tv_grades.setText(checkscore);
        }
        tvZgr.setText(bean.getOriginalusername());

        List<SelectorMemberBean> list = new ArrayList<>();
        correctionRequirement.setText(bean.getClaim());

        // Each review entry becomes a name-and-avatar item for the reviewer grid; hiddenCommit
        // walks the same list again for the ids. An empty review list leaves the grid empty.
        for (SpecialCorrectDetailsBean.ReviewBean reviewBean : bean.getReview()) {
            SelectorMemberBean bean1 = new SelectorMemberBean();
            bean1.setHeadimages(reviewBean.getReviewuserimg());
            bean1.setName(reviewBean.getReviewername());
            list.add(bean1);
        }
        gvShr.setAdapter(new MemberShowAdapter(SpecialInspectionAgainActivity.this, list));
        tvJcr.setText(bean.getOriginalusername());

    }
    /**
     * Deadline in epoch milliseconds; 0 means no time has been chosen, and the commit branch
     * rejects it.
     */
    private long reqirementtime = 0;
    @OnClick({R.id.daily_layout_ft, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daily_layout_ft:
                // The picker opens at the text shown now, which is either the last accepted time
                // or the initial system date.
                customDatePicker.show(dailyTvWcsj.getText().toString());
                break;
            case R.id.tv_commit:

                if (0 == reqirementtime)
                {
                    ToastUtil.show(R.string.请选择整改时间);
                    return;
                }
                // The time is checked again at submit because the label may still hold the initial
                // time, which the picker callback never checked, and because time has passed since
                // the pick.
                if(DateUtils.isSelectTimeOk(dailyTvWcsj.getText().toString(),2))
                {
                    ToastUtil.show(R.string.当前时间至少超过两小时);
                    return;
                }
                hiddenCommit();
                break;
        }
    }

    /**
     * Builds the request from the bean, the chosen deadline and the current user's id and org id
     * from RelationUtils.
     */
    private void hiddenCommit() {
        Map<String, Object> params = new HashMap<>();
        params.put("dangerid", bean.getDangerid());
        params.put("abaruser", bean.getOriginaluser());
        params.put("reqirementtime", reqirementtime);
        params.put("claim", bean.getClaim());
        params.put("userid", RelationUtils.getSingleTon().getUserUUID());
        params.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        String uuid = "";
        String orgid = "";
        // Reviewer ids and org ids are joined with commas in the same order. For example,
        // reviewers A and B with orgs X and Y give "A,B," and "X,Y,", and the trailing comma is
        // cut below, leaving "A,B" and "X,Y".
        for (SpecialCorrectDetailsBean.ReviewBean bean : bean.getReview()) {
            uuid = uuid + bean.getReviewer() + ",";
            orgid = orgid + bean.getUserOrgId() + ",";
        }
        if (uuid.endsWith(",")) {
            params.put("reviewer", uuid.substring(0, uuid.length() - 1));
        } else {
            params.put("reviewer", uuid + "");
        }

        if (orgid.endsWith(",")) {
            params.put("reviewerUserOrgId", orgid.substring(0, orgid.length() - 1));
        } else {
            params.put("reviewerUserOrgId", orgid + "");
        }


        // Both callbacks dismiss the progress dialog; on failure the screen stays open so the user
        // can submit again.
        showDialog("正在提交...");
        RequestUtils.requestNetParam(
                this,
                CommonConstancts.AZB_COMMON_8002 + "report/danger/expiryBegin",
                params,
                false, new CallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int resultCount, String requrl) {
                        missDialog();
                        ToastUtil.show(R.string.Submitted_successfully);
                        // Screens listening on EventBus for this string can reload; finish then
                        // returns to the caller.
                        EventBus.getDefault().post("SpecialAuditTask_change");
                        finish();
                    }

                    @Override
                    public void onFailure(String errorEvent, String errmsg, String requrl) {
                        missDialog();

                    }
                });

    }
}
