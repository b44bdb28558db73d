/*
 * Read-only version of the supervision screen. It shows the request time, supervisor and remark
 * from the "superviseBeans" extra and sets the labels of shared row layouts in code. It hides the
 * send row, so nothing can be submitted from here.
 */
package com.garrolor.safe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.model.SelectDetailBean;
import com.garrolor.safe.util.DateUtils;

/**
 * 督办流程界面
 *
 */
public class DubanLookActivityNew extends YBaseActivity {
    public static final int SUPERVISE_CANCLE_RESULT_CODE = 600;
    private TextView tv_person;
    private TextView tv_time;
    private TextView tv_commit;
    private TextView et_content;
    /**
     * Required extra: if it is missing the bean is null and the first setText that reads from it
     * throws.
     */
    private SelectDetailBean superviseBeans;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_duban_look_activity_new);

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
        }
    }

    @Override
    protected void findView_AddListener() {
        superviseBeans = (SelectDetailBean) getIntent().getSerializableExtra("superviseBeans");

        // Child 0 of each row is used as its label and child 1 as its value, so the row layouts
        // must keep that order and both children must be TextViews.
        RelativeLayout rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        ((TextView)rl_time.getChildAt(0)).setText(R.string.time_of_supervision_request);
        tv_time = (TextView) rl_time.getChildAt(1);
        // Long.valueOf throws NumberFormatException on a null or non-numeric time, which stops the
        // screen from opening.
        tv_time.setText(DateUtils.stampToDateMinDetail(Long.valueOf(superviseBeans.getSupervisortime())));

        RelativeLayout rl_dubanner = (RelativeLayout) findViewById(R.id.rl_banner);
        ((TextView)rl_dubanner.getChildAt(0)).setText(R.string.Supervisor);
        tv_person = (TextView) rl_dubanner.getChildAt(1);
        tv_person.setText(superviseBeans.getSupervisorusername());

        et_content = (TextView) findViewById(R.id.et_content);
        et_content.setText(superviseBeans.getSupervisormark());
        // The send button is relabelled but its whole row is hidden, leaving no click path on this
        // screen.
        LinearLayout ll_fs = (LinearLayout) findViewById(R.id.ll_fs);
        tv_commit = (TextView) ll_fs.findViewById(R.id.tv_send);
        tv_commit.setText(R.string.销号);
        ll_fs.setVisibility(View.GONE);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.supervise_the_process));
    }
}
