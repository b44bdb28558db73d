/*
 * Builds a tabbed screen with one tab per work-breakdown item fetched for the current project,
 * user and user organisation. Loading the layout binds the views, attaches an HRTPresenter, sets
 * up the toolbar and asks the presenter for the items. The items can arrive through the
 * presenter's myWbsone callback or through onSuccess for the REPPORTED_MYWBSONE url, where they
 * are parsed from JSON. Both paths replace the shared list and then either build the pager or,
 * when it is null or empty, only recolour the tab strip. Failures recolour the strip, and the
 * no-argument onFailure also shows a placeholder image.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.presenter.HRTPresenter;
import com.garrolor.safe.mvp.view.Iview.HRTView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.fragment.HiddenReportTrackFragment;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiddenReportTrackActivity extends BaseActivity implements CallbackListener, HRTView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.audit_tablayout)
    TabLayout auditTablayout;
    @BindView(R.id.audit_viewpager)
    ViewPager auditViewpager;
    @BindView(R.id.content_hidden_audit)
    RelativeLayout contentHiddenAudit;
    /**
     * Replaced as a whole by each successful response; initData reads it to create the tabs.
     */
    private List<WbsOneBean> list = new ArrayList<>();

    private VideoPagerAdapter adapter;

    private HRTPresenter hrtPresenter;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_audit);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because initToolbar and the later callbacks use the bound
        // views.
        prepareData();
    }

    protected void prepareData() {
        hrtPresenter = new HRTPresenter();
        hrtPresenter.attachView(this);
        initToolbar();
        // Request parameters come from the RelationUtils singleton, so it must already hold the
        // current project, user and organisation.
        Map<String,Object> map = new HashMap<>();
        map.put("projectid",RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid",RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId",RelationUtils.getSingleTon().getUserOrgId());
        hrtPresenter.myWbsone(map);
    }

    /**
     * Builds a new adapter on every call and adds one HiddenReportTrackFragment per item, keyed by
     * the item id as text and titled with its name. Scrollable mode lets any number of tabs fit.
     */
    private void initData() {

        auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean bean : list) {
            adapter.addFragment(HiddenReportTrackFragment.newInstance("" + bean.getWbsoneid()), bean.getWbsonename());
        }
        auditViewpager.setAdapter(adapter);
        // Called after setAdapter so the tabs are created from the adapter's titles.
        auditTablayout.setupWithViewPager(auditViewpager);
    }

    private void initToolbar() {
        toolbar.setTitle("提报跟踪");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onSuccess(Object objct, String servertime, int count, String url) {
        if (url.equals(RequestURI.REPPORTED_MYWBSONE)) {
            // The response body is expected as a JSON array string and is cast to String before
            // parsing.
            list = JSONObject.parseArray((String) objct, WbsOneBean.class);
            // With no items, no adapter is set, so the pager stays empty.
            if (list==null||list.size()==0){
                auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            }else {
                initData();
            }
        }
    }

    @Override
    public void onFailure(String errorEvent, String msg, String url) {
        // Only failures for REPPORTED_MYWBSONE change the background here.
        if (url.equals(RequestURI.REPPORTED_MYWBSONE)) {
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
    }

    /**
     * Report lists are not used by this screen, so this presenter callback does nothing.
     */
    @Override
    public void myList(List<ReportBean> reportBeans) {

    }

    @Override
    public void myWbsone(List<WbsOneBean> wbsOneBeans) {
        list = wbsOneBeans;
        if (list==null||list.size()==0){
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }else {
            initData();
        }
    }

    @Override
    public void onFailure() {
        auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        findViewById(R.id.iv_placeholder).setVisibility(View.VISIBLE);
    }
}
