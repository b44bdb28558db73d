/*
 * Shows one job responsibility: its description text and a list of related entries. initData reads
 * the RESID extra, attaches this view to JobResponseListDetailsPrensenter and requests details for
 * that id. The presenter answers through showData, which sets the description and binds
 * JobResponseDepenceListAdapter to the returned list.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.JobResponseDependenceBean;
import com.garrolor.safe.mvp.presenter.JobResponseListDetailsPrensenter;
import com.garrolor.safe.mvp.view.Iview.JobResponseListDetailsView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.JobResponseDepenceListAdapter;
import com.garrolor.safe.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class JobResponseListDetailsActivity extends BaseActivity implements JobResponseListDetailsView {
    private static final String RESID = "RESID";
    /**
     * Same string as the extra key JobResponseWebviewActivity reads for its serialized bean.
     */
    public static String DEPENDENCE_BEAN = "DEPENDENCEBEAN";
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.lv_response)
    MyListView lvResponse;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String id;
    private JobResponseListDetailsPrensenter prensenter;
    private List<JobResponseDependenceBean.JobRespoRefDtosBean> depenceList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_job_response_list_details);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra(RESID);
        // Starts as an empty list; showData replaces it with the list from the response instead of
        // adding to it.
        depenceList = new ArrayList<>();
        prensenter = new JobResponseListDetailsPrensenter();
        // Attached before getDetails so the result can reach showData.
        prensenter.attachView(this);
        prensenter.getDetails(id);
    }

    @Override
    public void showData(final JobResponseDependenceBean bean) {
        // The adapter is built on the response's own list, so the rows shown are exactly those
        // returned.
        tvDesc.setText(bean.getDescribes());
        depenceList = bean.getJobRespoRefDtos();
        JobResponseDepenceListAdapter adapter = new JobResponseDepenceListAdapter(this, depenceList);
        lvResponse.setAdapter(adapter);
    }
}
