/*
 * Loads a list of WbsOneBean entries for the current project, user and organisation, then shows
 * one tab per entry, each backed by an AZHHidden_overdueFragment for that entry's id. prepareData
 * sends the request with this activity as the callback, and the reply arrives in onSuccess or
 * onFailure. Both callbacks act only when the URL matches the one requested. A non-empty reply
 * flows through the list field into initData, which builds the pager and tabs. An empty, null or
 * failed reply shows the placeholder instead.
 */
package com.garrolor.safe.azh;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.azh.fragment.AZHHidden_overdueFragment;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AZHHidden_overdueActivity extends YBaseActivity implements CallbackListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.audit_tablayout)
    TabLayout auditTablayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.audit_viewpager)
    ViewPager auditViewpager;
    @BindView(R.id.iv_placeholder)
    RelativeLayout ivPlaceholder;
    @BindView(R.id.content_hidden_audit)
    RelativeLayout contentHiddenAudit;

    /**
     * Starts empty and is replaced by the parsed reply in onSuccess. initData builds its pages
     * from whatever this holds at that moment.
     */
    private List<WbsOneBean> list = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_audit);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        onBackPressed();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        settoobarTitle();
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initToolbar();
        // String concatenation turns the project id into text, so a null id is sent as the word
        // "null".
        Map<String, Object> map = new HashMap<>();
        map.put("state", "4");
        map.put("datasource", "1,2,3,4");
        map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        // Passing this activity as the listener routes the reply to onSuccess or onFailure. Those
        // methods rebuild this same URL to recognise it.
        RequestUtils.requestNetParam(this, CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSONELIST, map, false, this);
    }

    private void initData() {
        // Scrollable mode lets a long list of entries keep readable tab widths instead of
        // squeezing them to fit.
        auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoPagerAdapter(getSupportFragmentManager());

        // Adds one page per entry, in reply order. The page gets the entry's id as a string and
        // the tab gets its name, so three entries give three tabs.
        for (WbsOneBean bean : list) {
            adapter.addFragment(AZHHidden_overdueFragment.newInstance("" + bean.getWbsoneid()), bean.getWbsonename());
        }
        auditViewpager.setAdapter(adapter);
        // The tabs are created from the adapter's pages and titles, so the adapter must be set on
        // the pager first.
        auditTablayout.setupWithViewPager(auditViewpager);
    }

    /**
     * Stays null until a non-empty reply reaches initData.
     */
    private VideoPagerAdapter adapter;

    private void initToolbar() {
        settoobarTitle();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.fab)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                Snackbar.make(fab, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                break;
        }
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSONELIST)) {
            // Throws a ClassCastException if the callback data is not a String; a null or empty
            // array falls to the placeholder branch.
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
        if (url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSONELIST)) {
            showPlaceholderImage();
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
    }
}
