/*
 * Shows the signed-in member's post and the list of responsibilities for that post. When the
 * layout loads, the presenter is attached and asked for the member's info. judgeMemberInfo
 * receives that info; only when the member has a post does it store the post's numeric id in
 * postId and build a JSON request for that post's responsibility list. showJobResList fills the
 * list view, and tapping an entry opens a detail screen with the entry's id under the RESID key.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * JobResponsibilitiesActivity 岗位职责
 */
public class JobResponsibilitiesActivity extends BaseActivity implements JobResponsibilitiesView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_personal_job)
    TextView tvPersonalJob;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    @BindView(R.id.lv_responsebility)
    ListView lvResponsebility;

    private JobResponsibilitiesPrensenter prensenter;
    /**
     * Stays -1 until judgeMemberInfo reads a post, and requestList is only reached after it has
     * been set.
     */
    private int postId=-1;
    private static final String RESID = "RESID";
    private static final String POSTID = "POSTID";
    private static final String POSTTYPE = "POSTTYPE";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_job_responsibilities);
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

        // The view must be attached before judgeMember runs, because results come back through
        // this activity's JobResponsibilitiesView methods.
        prensenter = new JobResponsibilitiesPrensenter();
        prensenter.attachView(this);
        showDialog("数据请求中...");
        prensenter.judgeMember();
    }

    @Override
    public void judgeMemberInfo(JobReMemberInfoBean bean) {

        tvPersonalJob.setText(bean.getPerson().getPostname());
        // Without a post, the rlPlace layout is shown and no list is requested.
        if(TextUtils.isEmpty(bean.getPerson().getPost())||bean.getPerson().getPost()==null){
            rlPlace.setVisibility(View.VISIBLE);
        }else {
            // The post must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException; for example "12" gives postId 12.
            postId = Integer.valueOf(bean.getPerson().getPost());
            rlPlace.setVisibility(View.GONE);
            requestList();
        }

    }

    @Override
    public void showJobList(MemberJobBean bean) {

    }

    private void requestList() {
        JobRespoListBean jobResponseBean = new JobRespoListBean();
        jobResponseBean.setCurrentPage(1);
        // Page 1 with a page size of 1,000,000,000 asks for every entry of the post in a single
        // response.
        jobResponseBean.setPageSize(1000000000);
        jobResponseBean.setOrderSort("desc");

        JobRespoListBean.WhereMapBean whereMapBean = new JobRespoListBean.WhereMapBean();

        whereMapBean.setPostId(postId);

        jobResponseBean.setWhereMap(whereMapBean);

        // fastjson serialises the bean, with whereMap nested inside, into the body string that the
        // presenter sends.
        String bodyContent = JSON.toJSONString(jobResponseBean);

        prensenter.getJobResponseList(bodyContent);
    }

    @Override
    public void showJobResList(JobResListBean bean) {
        // Final so the click listener indexes the same list the adapter shows; position 0 maps to
        // the first element of resultObject.
        final List<JobResListBean.ResultObjectBean> jobLists = bean.getResultObject();
        JobResponseListAdapter adapter = new JobResponseListAdapter(this,jobLists);
        lvResponsebility.setAdapter(adapter);
        lvResponsebility.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(JobResponsibilitiesActivity.this,JobResponseListDetailsActivity.class);
                it.putExtra(RESID,jobLists.get(position).getId());
                startActivity(it);
            }
        });
    }
}
