/*
 * Lists the documents of one responsibility reference, which is passed in as a serialized
 * JobRespoRefDtosBean under the "DEPENDENCEBEAN" extra. A placeholder layout replaces the list
 * when there are no documents. Tapping a row with a source file opens FileDisplayActivity on a URL
 * built from the AZB_COMMON base; otherwise a toast says there is no data.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.bean.JobResponseDependenceBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.JobResponseDepenceWebviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobResponseWebviewActivity extends BaseActivity {
    private static final String FINAL_BEAN = "FINAL_BEAN";
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_response)
    ListView lvResponse;
    /**
     * Holds the same string as JobResponseListDetailsActivity.DEPENDENCE_BEAN.
     */
    private String DEPENDENCE_BEAN = "DEPENDENCEBEAN";
    private JobResponseDependenceBean.JobRespoRefDtosBean bean;
    private List<JobResponseDependenceBean.JobRespoRefDtosBean.JobRespoDocDtosBean> beanList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_job_response_webview);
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
        // The extra must be present, because its document list is read on the next lines.
        bean = (JobResponseDependenceBean.JobRespoRefDtosBean) getIntent().getSerializableExtra(DEPENDENCE_BEAN);
        beanList = new ArrayList<>();
        // The fresh ArrayList is replaced right away by the bean's own list, which must be
        // non-null for the size check below.
        beanList = bean.getJobRespoDocDtos();
        // The placeholder is visible only when there are no documents; the list is bound either
        // way.
        if (beanList.size() > 0) {
            rlPlace.setVisibility(View.GONE);
        } else {
            rlPlace.setVisibility(View.VISIBLE);
        }
        JobResponseDepenceWebviewAdapter adapter = new JobResponseDepenceWebviewAdapter(this, beanList);
        lvResponse.setAdapter(adapter);
        lvResponse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty source file counts as no file and shows the toast.
                if (beanList.get(position).getSourceFile() != null && !beanList.get(position).getSourceFile().equals("")) {
                    // The path is appended to the base, so sourceFile "a.pdf" opens AZB_COMMON +
                    // "/business/a.pdf", titled with the row's name and passed -1L.
                    FileDisplayActivity.show(JobResponseWebviewActivity.this, CommonConstancts.AZB_COMMON + "/business/".concat(
                            beanList.get(position).getSourceFile()), beanList.get(position).getName(), -1L);
                } else {
                    showToast("暂无数据");
                }
            }
        });
    }
}
