/*
 * Fetches a list of WbsOneBean entries for the current project and user, then shows one tab per
 * entry; each tab is a Hidden_auditFragment built from the entry's id and titled with its name.
 * prepareData sends the request, and this activity receives the reply as its CallbackListener. An
 * empty list or a failed request shows a placeholder instead of tabs.
 */
package com.garrolor.safe.newmodule;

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
import com.garrolor.safe.YBaseApplication;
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

/**
 * 安全隐患审核
 */
public class Hidden_auditActivity extends YBaseActivity implements CallbackListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.content_hidden_audit)
    RelativeLayout contentHiddenAudit;
    @BindView(R.id.audit_tablayout)
    TabLayout auditTablayout;
    @BindView(R.id.audit_viewpager)
    ViewPager auditViewpager;
    private VideoPagerAdapter adapter;

    /**
     * Filled only by onSuccess; initData reads it, so tabs are built only after a non-empty reply.
     */
    private List<WbsOneBean> list = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_audit);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        this.onBackPressed();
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

    /**
     * Request filters are state "2", the current project id as a string, the logged-in user id and
     * the user's organisation id; the reply comes to onSuccess or onFailure.
     */
    @Override
    protected void prepareData() {
        initToolbar();
        Map<String, Object> map = new HashMap<>();
        map.put("state", "2");
        map.put("projectid", "" + YBaseApplication.getProjectId());
        map.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        RequestUtils.requestNetParam(this, RequestURI.DANGER_WBSONELIST, map, false, this);
    }

    /**
     * Scrollable mode lets any number of entries fit in the tab bar; setupWithViewPager then links
     * the tabs to the pager's pages.
     */
    private void initData() {
        // 标签栏设置
        auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean item : list) {
            adapter.addFragment(Hidden_auditFragment.newInstance("" + item.getWbsoneid()), item.getWbsonename());
        }
        auditViewpager.setAdapter(adapter);
        auditTablayout.setupWithViewPager(auditViewpager);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.fab)
    public void onClick() {
        Snackbar.make(fab, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    /**
     * Either of two endpoint URLs is accepted. The body is parsed as a JSON array of WbsOneBean,
     * and a null or empty result shows the placeholder and recolours the tab bar instead of
     * building tabs.
     */
    @Override
    public void onSuccess(Object object, String servertime, int count, String url) {
        if (url.equals(RequestURI.DANGER_WBSONELIST) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSONELIST)) {
            list = JSONObject.parseArray((String) object, WbsOneBean.class);
            if (list == null || list.size() == 0) {
                showPlaceholderImage();
                auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            } else {
                initData();
            }
        }
    }

    /**
     * A failure on the same URLs shows the same empty state as an empty reply.
     */
    @Override
    public void onFailure(String errorEvent, String errorMsg, String url) {
        if (url.equals(RequestURI.DANGER_WBSONELIST) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSONELIST)) {
            showPlaceholderImage();
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
    }
}
