/*
 * Lets the user choose between two modes with a segmented control. Position 0 requests
 * REPPORTED_DISPOSEWBSONE and position 1 requests REPPORTED_TRACKWBSONE, each for the current
 * project id and user id. onSuccess tells the replies apart by URL and parses a WbsOneBean list.
 * It then rebuilds the ViewPager with one page per entry, each titled by wbsonename:
 * IssuesFragment pages for the first mode and IssuesTrackFragment pages for the second. An empty
 * list or any failure shows the placeholder image instead.
 */
package com.garrolor.safe.newmodule;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodule.fragment.IssuesFragment;
import com.garrolor.safe.newmodule.fragment.IssuesTrackFragment;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患问题activity
 */
public class Hidden_IssuesActivity extends YBaseActivity implements CallbackListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_myhidden)
    ViewPager viewPager;
    @BindView(R.id.tl_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.tl_1)
    SegmentTabLayout titleTabLayout;

    /**
     * Replaced with a new adapter on each non-empty reply, which discards the pages of the
     * previous mode.
     */
    private VideoPagerAdapter issuesAdapter;
    /**
     * Labels of the segmented control; their indexes match the positions handled in onTabSelect.
     */
    private String[] mTitles = {"提报处置", "处置跟踪"};
    private List<IssuesFragment> list_fragments;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_issues);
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
        setSupportActionBar(toolbar);
        settoobarTitle();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        titleTabLayout.setTabData(mTitles);
        titleTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Reselecting the current segment is ignored, so the pages are reloaded only when
                // the user switches to the other mode.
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

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // Starts in mode 0, matching the segment that is selected first.
        requestIssues("0");
    }

    private void requestIssues(String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", "" + YBaseApplication.getProjectId());
        map.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid());
        // Any value other than "0" selects the tracking URL; both requests send the same
        // parameters.
        if (state.equals("0")) {
            RequestUtils.requestNetParam(this, RequestURI.REPPORTED_DISPOSEWBSONE, map, true, this);
        } else {
            RequestUtils.requestNetParam(this, RequestURI.REPPORTED_TRACKWBSONE, map, true, this);
        }
    }

    //tab数据
    private void initTabData(List<WbsOneBean> wbsOneLists) {
        // Fills the tabs to scroll horizontally, then builds a new adapter with one IssuesFragment
        // per entry, keyed by its wbsoneid as a string. setupWithViewPager recreates the tabs from
        // the adapter's titles.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        issuesAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean bean : wbsOneLists) {
            issuesAdapter.addFragment(IssuesFragment.newInstance("" + bean.getWbsoneid()), bean.getWbsonename());
        }
        viewPager.setAdapter(issuesAdapter);
        tabLayout.setupWithViewPager(viewPager);
        issuesAdapter.notifyDataSetChanged();
    }

    //TrackFragment
    private void initTrackTabData(List<WbsOneBean> wbsOneLists) {
        // Same steps as initTabData, except that each page is an IssuesTrackFragment.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        issuesAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean bean : wbsOneLists) {
            issuesAdapter.addFragment(IssuesTrackFragment.newInstance("" + bean.getWbsoneid()), bean.getWbsonename());
        }
        viewPager.setAdapter(issuesAdapter);
        tabLayout.setupWithViewPager(viewPager);
        issuesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // The URL decides which parser result is used; the two checks are independent, so a reply
        // matching neither URL changes nothing.
        if (url.equals(RequestURI.REPPORTED_DISPOSEWBSONE)) {
            List<WbsOneBean> wbsOneLists = new ArrayList<>();
            // The empty list created above is replaced by the parse result.
            wbsOneLists = JSONObject.parseArray((String) data, WbsOneBean.class);
            if (wbsOneLists.size() == 0) {
                showPlaceholderImage();
            } else {
                dimssholderImage();
                initTabData(wbsOneLists);
            }
        }
        // Handles replies to the tracking request, building IssuesTrackFragment pages.
        if (url.equals(RequestURI.REPPORTED_TRACKWBSONE)) {
            List<WbsOneBean> wbsOneLists = new ArrayList<>();
            wbsOneLists = JSONObject.parseArray((String) data, WbsOneBean.class);
            if (wbsOneLists.size() == 0) {
                showPlaceholderImage();
            } else {
                dimssholderImage();
                initTrackTabData(wbsOneLists);
            }
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // A failure on either URL shows the placeholder image; the pager is not changed here.
        showPlaceholderImage();
    }
}
