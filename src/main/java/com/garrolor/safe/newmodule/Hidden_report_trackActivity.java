/*
 * Shows report tracking as one tab per top-level category loaded from the server. prepareData sets
 * up the toolbar and requests the categories for the current project and user. onSuccess parses
 * them, and when there are any, initData builds a pager with one Hidden_report_trackFragment per
 * category, keyed by its id and titled by its name. An empty result or a failed request shows the
 * placeholder instead and recolors the tab bar.
 */
package com.garrolor.safe.newmodule;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提报跟踪
 */

public class Hidden_report_trackActivity extends YBaseActivity implements CallbackListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.audit_tablayout)
    TabLayout auditTablayout;
    @BindView(R.id.audit_viewpager)
    ViewPager auditViewpager;
    @BindView(R.id.content_hidden_audit)
    RelativeLayout contentHiddenAudit;

    /**
     * Created in initData, which runs only after a non-empty category response.
     */
    private VideoPagerAdapter adapter;
    /**
     * Replaced by the parsed response; it stays empty until then.
     */
    private List<WbsOneBean> list = new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_audit);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        // Back delegates to the system back behaviour.
        onBackPressed();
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
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", "" + YBaseApplication.getProjectId());
        map.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid());
        RequestUtils.requestNetParam(this, RequestURI.REPPORTED_MYWBSONE, map, false, this);
    }

    private void initData() {
        // Scrollable mode lets any number of category tabs fit in one row.
        auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean bean : list) {
            // The category id is turned into a String to match the String argument newInstance
            // takes.
            adapter.addFragment(Hidden_report_trackFragment.newInstance("" + bean.getWbsoneid()), bean.getWbsonename());
        }
        auditViewpager.setAdapter(adapter);
        // Tabs are populated from the pages of the pager's adapter set just above.
        auditTablayout.setupWithViewPager(auditViewpager);
    }


    private void initToolbar() {
        toolbar.setTitle("提报跟踪");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.REPPORTED_MYWBSONE)) {
            // The parse result is checked for null below as well as for emptiness.
            list = JSONObject.parseArray((String) data, WbsOneBean.class);
            if (list == null || list.size() == 0) {
                showPlaceholderImage();
                auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            } else {
                initData();
            }
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // Only failures of the category request show the placeholder.
        if (url.equals(RequestURI.REPPORTED_MYWBSONE)) {
            showPlaceholderImage();
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
    }
}
