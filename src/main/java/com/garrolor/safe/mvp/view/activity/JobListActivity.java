/*
 * Lists the job responsibilities of one post, whose id comes from the POSTID extra, through
 * JobResponsibilitiesPrensenter. initData attaches this view to the presenter and builds one
 * JobRespoListBean query: page 1, a huge page size, ascending order, filtered by postId. It sends
 * the same JSON to two presenter calls. showJobResList fills the list. Tapping a row opens another
 * JobListActivity with that row's id, so the screen can nest one level per tap.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.JobReMemberInfoBean;
import com.garrolor.safe.mvp.model.bean.JobResListBean;
import com.garrolor.safe.mvp.model.bean.JobRespoListBean;
import com.garrolor.safe.mvp.model.bean.MemberJobBean;
import com.garrolor.safe.mvp.presenter.JobResponsibilitiesPrensenter;
import com.garrolor.safe.mvp.view.Iview.JobResponsibilitiesView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.JobResponseListAdapter;

import java.util.List;

public class JobListActivity extends BaseActivity implements JobResponsibilitiesView {

    private static final String POSTID = "POSTID";
    private static final String POSTTYPE = "POSTTYPE";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_responsebility)
    ListView lvResponsebility;
    private JobResponsibilitiesPrensenter prensenter;
    private int postId = -1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_job_list);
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
        prensenter = new JobResponsibilitiesPrensenter();
        // Attached before the requests are made, so results can be delivered back to this view.
        prensenter.attachView(this);
        // Set to -1 when the extra is missing; the value is sent unchanged in the filter.
        postId = getIntent().getIntExtra(POSTID, -1);
        JobRespoListBean jobResponseBean = new JobRespoListBean();
        jobResponseBean.setCurrentPage(1);
        // Page 1 with a page size of 1000000000 asks for every row in a single page.
        jobResponseBean.setPageSize(1000000000);
        jobResponseBean.setOrderSort("asc");
        JobRespoListBean.WhereMapBean whereMapBean = new JobRespoListBean.WhereMapBean();
        whereMapBean.setPostId(postId);
        jobResponseBean.setWhereMap(whereMapBean);
        String bodyContent = JSON.toJSONString(jobResponseBean);
        prensenter.getResponseList(bodyContent);
        // Both calls get the same body; of the callbacks shown, only showJobResList displays
        // anything.
        prensenter.getJobResponseList(bodyContent);

    }

    @Override
    public void judgeMemberInfo(JobReMemberInfoBean bean) {

    }

    @Override
    public void showJobList(MemberJobBean bean) {

    }

    @Override
    public void showJobResList(JobResListBean bean) {
        // Declared final so the click listener can capture it; the clicked position indexes it
        // directly.
        final List<JobResListBean.ResultObjectBean> jobLists = bean.getResultObject();
        JobResponseListAdapter adapter = new JobResponseListAdapter(this, jobLists);
        lvResponsebility.setAdapter(adapter);
        lvResponsebility.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(JobListActivity.this, JobListActivity.class);
                // The same id goes into both POSTTYPE and POSTID; initData reads only POSTID.
                it.putExtra(POSTTYPE, jobLists.get(position).getId());
                it.putExtra(POSTID, jobLists.get(position).getId());
                startActivity(it);
            }
        });

    }
}
