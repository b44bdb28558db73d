/*
 * Shows a two-segment screen (提报处置 and 处置跟踪) with a pager below it that holds one page per
 * WbsOneBean. loadViewLayout binds the views, creates and attaches the presenter, asks for segment
 * "0", and then wires up the toolbar and the segment listener. Each segment choice builds a
 * request map from RelationUtils and calls the presenter with DISPOSE_WBSONE_TYPE or
 * TRACK_WBSONE_TYPE. The disposeWbsone callback then rebuilds the pager with IssuesFragment or
 * IssuesTrackFragment pages, and onFailure shows the placeholder.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.presenter.HiddenIssuesPresenter;
import com.garrolor.safe.mvp.view.Iview.HiddenIssuesView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.fragment.IssuesFragment;
import com.garrolor.safe.newmodule.fragment.IssuesTrackFragment;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患整改
 */
public class HiddenIssuesActivity extends BaseActivity implements HiddenIssuesView {

    /**
     * Created and attached in prepareData, and every requestIssues call uses it, so prepareData
     * must run before any request.
     */
    private HiddenIssuesPresenter hiddenIssuesPresenter;
    @BindView((R.id.toolbar))
    Toolbar toolbar;
    @BindView(R.id.iv_placeholder)
    RelativeLayout ivPlaceholder;
    @BindView(R.id.tl_1)
    SegmentTabLayout titleTabLayout;
@BindView(R.id.tl_tablayout)
TabLayout tabLayout;
@BindView(R.id.vp_myhidden)
ViewPager viewPager;

    /**
     * Segment index 0 sends request state "0" and index 1 sends "1" from the select listener
     * below.
     */
    private String[] mTitles = {"提报处置","处置跟踪"};
    /**
     * Replaced with a new adapter each time a non-empty WbsOneBean list arrives, so the old pages
     * are dropped.
     */
    private VideoPagerAdapter issuesAdapter;
    private List<IssuesFragment> list_fragments;

    public static final  int DISPOSE_WBSONE_TYPE = 0;  //返回wbsone of  提报处置

    public static final int TRACK_WBSONE_TYPE = 1;  //返回wbsone of 处置跟踪

    @Override
    protected void loadViewLayout() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // this content view.
        setContentView(R.layout.activity_hidden_issues);
        ButterKnife.bind(this);
        // The first request is sent before the listeners are wired, but after bind, so a response
        // can already reach the bound views.
        prepareData();
        findView_AddListener();
    }

    protected void findView_AddListener() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTabLayout.setTabData(mTitles);
        titleTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // There are only two titles, so only positions 0 and 1 can occur, and each one
                // sends a fresh request.
                switch (position) {
                    case 0:
                        requestIssues("0");
                        break;
                    case 1:
                        requestIssues("1");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    protected void prepareData() {
        hiddenIssuesPresenter = new HiddenIssuesPresenter();
        hiddenIssuesPresenter.attachView(this);
        // The first load always uses state "0", which gives the 提报处置 list.
        requestIssues("0");
    }

    /**
     * State "0" selects DISPOSE_WBSONE_TYPE, and any other string, "1" included, selects
     * TRACK_WBSONE_TYPE; the project, user and org ids come from the RelationUtils singleton on
     * every call.
     */
    private void requestIssues(String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        if (state.equals("0")){
            hiddenIssuesPresenter.disposeWbsone(map,DISPOSE_WBSONE_TYPE);
        }else{
            hiddenIssuesPresenter.disposeWbsone(map,TRACK_WBSONE_TYPE);
        }
    }

    /**
     * One IssuesFragment per bean, keyed by its wbsoneid as a string and titled with wbsonename;
     * ids 3 and 7 give two tabs with arguments "3" and "7". setupWithViewPager runs after
     * setAdapter so the tabs take their titles from the new adapter.
     */
    private void initTabData(List<WbsOneBean> wbsOneLists) {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        issuesAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean wbsOneBean : wbsOneLists) {
            issuesAdapter.addFragment(IssuesFragment.newInstance("" + wbsOneBean.getWbsoneid()), wbsOneBean.getWbsonename());
        }
        viewPager.setAdapter(issuesAdapter);
        tabLayout.setupWithViewPager(viewPager);
        issuesAdapter.notifyDataSetChanged();
    }
    /**
     * Same as initTabData, except that the pages are IssuesTrackFragment instances.
     */
    private void initTrackTabData(List<WbsOneBean> wbsOneLists) {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        issuesAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean wbsOneBean : wbsOneLists) {
            issuesAdapter.addFragment(IssuesTrackFragment.newInstance("" + wbsOneBean.getWbsoneid()), wbsOneBean.getWbsonename());
        }
        viewPager.setAdapter(issuesAdapter);
        tabLayout.setupWithViewPager(viewPager);
        issuesAdapter.notifyDataSetChanged();
    }
    @Override
    public void disposeList(List<ReportBean> reportBeans,int type) {

    }

    /**
     * A null or empty list only shows the placeholder; tabs from an earlier load stay in the
     * pager. type is compared with DISPOSE_WBSONE_TYPE.
     */
    @Override
    public void disposeWbsone(List<WbsOneBean> wbsOneBeans,int type) {
        if (wbsOneBeans == null || wbsOneBeans.size() == 0) {
            ivPlaceholder.setBackgroundColor(getResources().getColor(R.color.bg_color));
            findViewById(R.id.iv_placeholder).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_placeholder).setVisibility(View.GONE);
            // TRACK_WBSONE_TYPE, like any value other than DISPOSE_WBSONE_TYPE, builds the track
            // pages.
            if (type == DISPOSE_WBSONE_TYPE) {
                initTabData(wbsOneBeans);
            }else {
                initTrackTabData(wbsOneBeans);
            }

        }
    }

    @Override
    public void dangerState(long dangerid, int dangerstate) {

    }

    @Override
    public void onFailure() {
        // The placeholder is shown over the pager, and any pages from an earlier load are left in
        // place.
        ivPlaceholder.setBackgroundColor(getResources().getColor(R.color.bg_color));
        findViewById(R.id.iv_placeholder).setVisibility(View.VISIBLE);
    }
}
