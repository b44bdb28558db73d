/*
 * Filter screen for a quality-check list. It loads saved criteria from the shared QualitySelectDao
 * singleton into the form when opened. The user can edit four text fields, pick start and end
 * dates through two CustomDatePicker dialogs, and toggle three check-type boxes. OK writes every
 * field back to the dao, storing empty fields as null, and closes the screen. Reset only clears
 * the form. The two millisecond fields reqirementtime and reqirementEndtime are shared by both
 * pickers so that a start date can never be later than the end date.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.dao.QualitySelectDao;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.view.dateview.CustomDatePicker;

public class QualitySelectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed_project)
    EditText edProject;
    @BindView(R.id.ed_ysbw)
    EditText edYsbw;
    @BindView(R.id.ed_ssdw)
    EditText edSsdw;
    @BindView(R.id.im_start_time)
    ImageView imStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.im_end_time)
    ImageView imEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ed_person)
    EditText edPerson;
    @BindView(R.id.tv_check_fj)
    CheckBox tvCheckFj;
    @BindView(R.id.tv_check_ys)
    CheckBox tvCheckYs;
    @BindView(R.id.tv_check_zj)
    CheckBox tvCheckZj;
    @BindView(R.id.bt_reset)
    Button btReset;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.ll_ysjd)
    LinearLayout llYsjd;
    @BindView(R.id.tv_show)
    TextView tvShow;


    private CustomDatePicker customDatePicker;
    private CustomDatePicker customDatePicker2;


    private QualitySelectDao dao;

    /**
     * Constants recorded in time_type when the start or end icon is tapped.
     */
    private final int START_TIME = 0, END_TIME = 1;

    private int time_type = 0;
    /**
     * Start date in epoch milliseconds. A value of 0 means no start date is chosen, which turns
     * off the ordering check in the end-date picker.
     */
    private long reqirementtime = 0;
    /**
     * End date in epoch milliseconds. A value of 0 means no end date is chosen, which turns off
     * the ordering check in the start-date picker.
     */
    private long reqirementEndtime = 0;
    private String endTimeStartYear ;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quality_select);
        ButterKnife.bind(this);
        // An intent extra "type" of 1 hides the ll_ysjd row and tv_show. A missing extra defaults
        // to 0, which leaves them visible.
        if(getIntent().getIntExtra("type",0) == 1){
          llYsjd.setVisibility(View.GONE);
          tvShow.setVisibility(View.GONE);
        }
        // The dao is a shared instance, so criteria saved by an earlier OK appear again on the
        // next open.
        dao = QualitySelectDao.getInstance();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs only after ButterKnife.bind, because initData writes into the bound views.
        initData();
    }

    private void initData() {
        // A null check text means nothing has been saved yet, so all three boxes are checked.
        // Otherwise each code found in the text checks its box: 2 for fj, 3 for zj, 4 for ys. For
        // example, "2,4" checks fj and ys only.
        if (dao.getCheckText() == null) {
            tvCheckFj.setChecked(true);
            tvCheckYs.setChecked(true);
            tvCheckZj.setChecked(true);
        } else {
            if (dao.getCheckText().indexOf("2") > -1) {
                tvCheckFj.setChecked(true);
            }
            if (dao.getCheckText().indexOf("3") > -1) {
                tvCheckZj.setChecked(true);
            }
            if (dao.getCheckText().indexOf("4") > -1) {
                tvCheckYs.setChecked(true);
            }
        }
        if (dao.getPerson() != null) {
            edPerson.setText(dao.getPerson());
        }
        if (dao.getProject() != null) {
            edProject.setText(dao.getProject());
        }
        if (dao.getPosition() != null) {
            edYsbw.setText(dao.getPosition());
        }
        if (dao.getOrgName() != null) {
            edSsdw.setText(dao.getOrgName());
        }

        if (dao.getStartTime() != null) {
            tvStartTime.setText(dao.getStartTime());
            // Restored dates are also converted to milliseconds so that the picker ordering checks
            // cover them.
            reqirementtime = CommonTools.string2DateFormat(dao.getStartTime(), "yyyy-MM-dd").getTime();
        }
        if (dao.getEndTime() != null) {
            tvEndTime.setText(dao.getEndTime());
            reqirementEndtime = CommonTools.string2DateFormat(dao.getEndTime(), "yyyy-MM-dd").getTime();
        }

        initTime();
    }

    /**
     * Both pickers use the same bounds, taken from CommonTools.changeXYear(-10) and
     * changeXYear(10). Time selection and looping are turned off on each picker.
     */
    private void initTime() {
        CommonTools.getSystemDateFormat("yyyy-MM-dd");
        String startYear = CommonTools.changeXYear(-10);
        String endYear = CommonTools.changeXYear(10);
        endTimeStartYear = CommonTools.changeXYear(-10);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The full picker string is parsed for the comparison, but the label keeps only
                // the text before the first space.
                long picked = CommonTools.string2Date(time).getTime();
                String[] times = time.split(" ");
                // A start date later than a set end date is rejected with a toast, and both the
                // field and the label stay unchanged. Equal dates are accepted.
                if (reqirementEndtime > 0 && picked > reqirementEndtime) {
                    showToast("开始时间不能大于结束时间");
                } else {
                    reqirementtime = picked;
                    tvStartTime.setText(times[0]);
                }

            }
        }, startYear, endYear);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                long picked = CommonTools.string2Date(time).getTime();
                String[] times = time.split(" ");
                // Mirror of the start check. An end date earlier than a set start date is
                // rejected, and equal dates pass.
                if (reqirementtime > 0 && reqirementtime > picked) {
                    showToast("开始时间不能大于结束时间");
                } else {
                    reqirementEndtime = picked;
                    tvEndTime.setText(times[0]);
                }
            }
        }, startYear, endYear);
        customDatePicker2.showSpecificTime(false);
        customDatePicker2.setIsLoop(false);
    }


    @OnClick({R.id.bt_reset, R.id.bt_ok, R.id.im_start_time, R.id.im_end_time, R.id.tv_check_fj, R.id.tv_check_ys, R.id.tv_check_zj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_reset:
                doReset();
                break;
            case R.id.bt_ok:
                doOk();
                break;
            case R.id.im_start_time:
                time_type = START_TIME;
                // The placeholder label means no date has been chosen, so the picker opens at
                // today's date. This text must match the placeholders in doReset and doOk exactly.
                if ("请点击图标选择开始时间".equals(tvStartTime.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDateFormat("yyyy-MM-dd"));
                } else {
                    customDatePicker.show(tvStartTime.getText().toString());
                }
                break;
            case R.id.im_end_time:
                time_type = END_TIME;

                if ("请点击图标选择结束时间".equals(tvEndTime.getText().toString())) {
                    customDatePicker2.show(CommonTools.getSystemDateFormat("yyyy-MM-dd"));
                } else {
                    customDatePicker2.show(tvEndTime.getText().toString());
                }
                break;
            // The box has already toggled by the time this runs. If the other two boxes are
            // unchecked, this click just unchecked the last one, so it is checked again.
            case R.id.tv_check_fj:
                // at least one check type must stay selected
                if (!tvCheckYs.isChecked() && !tvCheckZj.isChecked()) {
                    tvCheckFj.setChecked(true);
                }

                break;
            case R.id.tv_check_ys:
                if (!tvCheckFj.isChecked() && !tvCheckZj.isChecked()) {
                    tvCheckYs.setChecked(true);
                }

                break;
            case R.id.tv_check_zj:
                if (!tvCheckYs.isChecked() && !tvCheckFj.isChecked()) {
                    tvCheckZj.setChecked(true);
                }

                break;
        }
    }

    /**
     * Clears the form and both millisecond values but does not touch the dao. Leaving the screen
     * by the back arrow therefore keeps the previously saved filter.
     */
    private void doReset() {
        reqirementtime = 0;
        reqirementEndtime = 0;
        endTimeStartYear = CommonTools.changeXYear(-10);
        edProject.setText(null);
        edYsbw.setText(null);
        edSsdw.setText(null);
        edPerson.setText(null);

        tvStartTime.setText("请点击图标选择开始时间");
        tvEndTime.setText("请点击图标选择结束时间");
        tvCheckZj.setChecked(true);
        tvCheckYs.setChecked(true);
        tvCheckFj.setChecked(true);
    }

    private void doOk() {

        // Empty text is stored as null, so initData leaves the field blank on the next open.
        if (!TextUtils.isEmpty(edProject.getText())) {
            dao.setProject(edProject.getText().toString());
        } else {
            dao.setProject(null);
        }

        if (!TextUtils.isEmpty(edYsbw.getText())) {
            dao.setPosition(edYsbw.getText().toString());
        } else {
            dao.setPosition(null);
        }

        if (!TextUtils.isEmpty(edSsdw.getText())) {
            dao.setOrgName(edSsdw.getText().toString());
        } else {
            dao.setOrgName(null);
        }

        // The placeholder label is stored as a null date.
        if (!"请点击图标选择开始时间".equals(tvStartTime.getText().toString())) {
            dao.setStartTime(tvStartTime.getText().toString());
        } else {
            dao.setStartTime(null);
        }

        if (!"请点击图标选择结束时间".equals(tvEndTime.getText().toString())) {
            dao.setEndTime(tvEndTime.getText().toString());
        } else {
            dao.setEndTime(null);
        }

        if (!TextUtils.isEmpty(edPerson.getText().toString())) {
            dao.setPerson(edPerson.getText().toString());
        } else {
            dao.setPerson(null);
        }
        // comma-separated check types: 2 = fj, 3 = zj, 4 = ys
        String checktext = null;
        // Codes are joined in the fixed order 2, 3, 4, whatever order the boxes were clicked in.
        // All checked gives "2,3,4", and fj with ys gives "2,4". If no box were checked, the value
        // stays null, which initData reads as all checked.
        if (tvCheckFj.isChecked()) {
            checktext = "2";
        }
        if (tvCheckZj.isChecked()) {
            if (TextUtils.isEmpty(checktext)) {
                checktext = "3";
            } else {
                checktext = checktext + ",3";
            }
        }
        if (tvCheckYs.isChecked()) {
            if (TextUtils.isEmpty(checktext)) {
                checktext = "4";
            } else {
                checktext = checktext + ",4";
            }
        }
        dao.setCheckText(checktext);
        // Closes the screen right after saving. The criteria live on only in the dao.
        finish();

    }
}
