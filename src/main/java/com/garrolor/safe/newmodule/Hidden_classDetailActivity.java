/*
 * Shows the detail of one calendar entry: the logged-in user's name, a stored place text and the
 * time of the CalendarBean passed in the launch intent.
 */
package com.garrolor.safe.newmodule;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.newmodulemodel.CalendarBean;
import com.garrolor.safe.util.PreferenceUtils;

public class Hidden_classDetailActivity extends YBaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_place)
    TextView tvPlace;

    @BindView(R.id.activity_hidden_addclass)
    LinearLayout activityHiddenAddclass;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private CalendarBean bean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_classdetail);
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
        initToolbar();
        tvName.setText(YBaseApplication.getInstance().getLoginBean().getUsername());
        // When no "place" preference is stored, the fallback text is shown instead.
        tvPlace.setText(PreferenceUtils.getString("place","定位失败暂无具体信息"));
        // The launching intent must carry a serializable CalendarBean under "bean". Without it,
        // bean is null and getTime() throws.
        bean = (CalendarBean) getIntent().getSerializableExtra("bean");
        tvTime.setText(bean.getTime());
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
}
