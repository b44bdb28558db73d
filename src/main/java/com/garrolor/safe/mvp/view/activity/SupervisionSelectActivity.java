/*
 * Holds the supervision filter form: initData fills it from the dao singleton, the user edits
 * three text fields and two dates, and doOk writes everything back to the dao and closes the
 * screen. The start and end pickers check each other through reqirementtime and reqirementEndtime,
 * which hold the chosen dates in milliseconds. A pick is rejected with a toast when it would put
 * the start after the end, and a bound of 0 turns that check off. Reset clears only the screen,
 * and the dao changes only when OK is pressed.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.dao.SupervisionSelectDao;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.view.dateview.CustomDatePicker;

public class SupervisionSelectActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed_project)
    EditText edProject;
    @BindView(R.id.ed_pzbw)
    EditText edPzbw;
    @BindView(R.id.ed_ssdw)
    EditText edSsdw;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.im_start_time)
    ImageView imStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.im_end_time)
    ImageView imEndTime;
    @BindView(R.id.bt_reset)
    Button btReset;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * Singleton from getInstance. It is read in initData to prefill the form and written only in
     * doOk, so leaving through the toolbar arrow keeps its old values.
     */
    private SupervisionSelectDao dao;
    /**
     * Start-date picker built in initTime. Its callback accepts a pick only if the pick is not
     * later than reqirementEndtime.
     */
    private CustomDatePicker customDatePicker;
    /**
     * End-date picker built in initTime. Its callback accepts a pick only if the pick is not
     * earlier than reqirementtime.
     */
    private CustomDatePicker customDatePicker2;
    /**
     * Lower year bound of the end-date picker, from changeXYear(-10). It is read only when
     * customDatePicker2 is built.
     */
    private String endTimeStartYear;
    private final int START_TIME = 0;
    private final int END_TIME = 1;
    private int time_type = START_TIME;
    /**
     * Chosen start date in epoch milliseconds. A value of 0 makes the end picker skip its ordering
     * check.
     */
    private long reqirementtime = 0;
    /**
     * Chosen end date in epoch milliseconds. It stays 0 when the dao has no end and after a reset,
     * and then the start picker accepts any date.
     */
    private long reqirementEndtime = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_supervision_select);
        ButterKnife.bind(this);
        dao = SupervisionSelectDao.getInstance();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData needs the bound views, and it must fill the date labels before initTime parses
        // tvStartTime.
        initData();
    }

    /**
     * A null text value leaves its field empty. A null date shows today as yyyy-MM-dd, so initTime
     * and the pickers still get a date to start from.
     */
    private void initData() {
        if (null != dao.getProject()) edProject.setText(dao.getProject());
        if (null != dao.getPosition()) edPzbw.setText(dao.getPosition());
        if (null != dao.getOrgName()) edSsdw.setText(dao.getOrgName());
        if (null != dao.getStartTime()) {
            tvStartTime.setText(dao.getStartTime());
        } else {
            tvStartTime.setText(CommonTools.getSystemDateFormat("yyyy-MM-dd"));
        }
        if (null != dao.getEndTime()) {
            tvEndTime.setText(dao.getEndTime());
        } else {
            tvEndTime.setText(CommonTools.getSystemDateFormat("yyyy-MM-dd"));
        }
        initTime();

    }

    private void initTime() {
        CommonTools.getSystemDateFormat("yyyy-MM-dd");
        // The bounds start from the dates restored from the dao: the start shown (today when none
        // was saved), and the saved end, which stays 0 when none was saved.
        reqirementtime = CommonTools.string2DateFormat(tvStartTime.getText().toString(), "yyyy-MM-dd").getTime();
        if (null != dao.getEndTime()) reqirementEndtime = CommonTools.string2DateFormat(dao.getEndTime(), "yyyy-MM-dd").getTime();
        // Both pickers get their year range from changeXYear with -10 and 10.
        String startYear = CommonTools.changeXYear(-10);
        String endYear = CommonTools.changeXYear(10);
        endTimeStartYear = CommonTools.changeXYear(-10);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                long picked = CommonTools.string2Date(time).getTime();
                // times[0] is the text before the first space, or the whole string if it has no
                // space, and that is what the label shows.
                String[] times = time.split(" ");
                // A rejected pick leaves both the stored start time and the label unchanged.
                if (0 < reqirementEndtime && picked > reqirementEndtime) {
                    showToast("开始时间不能大于结束时间");
                } else {
                    reqirementtime = picked;
                    tvStartTime.setText(times[0]);
                }
            }
        }, startYear, endYear);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                long picked = CommonTools.string2Date(time).getTime();
                String[] times = time.split(" ");
                // An end on the same instant as the start is accepted. If the start is day 10 and
                // day 9 is picked, the toast shows and the old end and label stay.
                if (0 < reqirementtime && reqirementtime > picked) {
                    showToast("开始时间不能大于结束时间");
                } else {
                    reqirementEndtime = picked;
                    tvEndTime.setText(times[0]);
                }
            }
        }, endTimeStartYear, endYear);
        customDatePicker2.showSpecificTime(false); // 不显示时和分
        customDatePicker2.setIsLoop(false); // 不允许循环滚动
    }

    @OnClick({R.id.bt_reset, R.id.bt_ok, R.id.im_end_time, R.id.im_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_reset:
                //重置
                doReset();
                break;
            case R.id.bt_ok:
                //确定
                doOk();
                break;
            //结束日期
            case R.id.im_end_time:
                time_type = END_TIME;
                // Each date icon opens its picker at the date its label now shows.
                customDatePicker2.show(tvEndTime.getText().toString());
                break;
            //开始日期
            case R.id.im_start_time:
                time_type = START_TIME;
                customDatePicker.show(tvStartTime.getText().toString());
                break;
        }

    }

    /**
     * Clears the fields and both bounds on screen only. With both bounds at 0, the first pick
     * after a reset is accepted without a check on either picker.
     */
    private void doReset() {
        reqirementtime = 0;
        reqirementEndtime = 0;
        endTimeStartYear = CommonTools.changeXYear(-10);
        edProject.setText(null);
        edPzbw.setText(null);
        edSsdw.setText(null);
        tvStartTime.setText(CommonTools.getSystemDateFormat("yyyy-MM-dd"));
        tvEndTime.setText(CommonTools.getSystemDateFormat("yyyy-MM-dd"));
    }

    /**
     * An empty text field is stored as null, not as an empty string, which matches the null checks
     * in initData. Both date labels are stored as shown, including a default of today.
     */
    private void doOk() {
        if (!TextUtils.isEmpty(edProject.getText())) {
            dao.setProject(edProject.getText().toString());
        } else dao.setProject(null);
        if (!TextUtils.isEmpty(edPzbw.getText())) {
            dao.setPosition(edPzbw.getText().toString());
        } else dao.setPosition(null);
        if (!TextUtils.isEmpty(edSsdw.getText())) {
            dao.setOrgName(edSsdw.getText().toString());
        } else dao.setOrgName(null);
        dao.setStartTime(tvStartTime.getText().toString());
        dao.setEndTime(tvEndTime.getText().toString());
        finish();
    }
}
