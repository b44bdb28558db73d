/*
 * Loads a list of WBS items from the server and shows one scrollable tab per item, each backed by
 * a Hidden_copyFragment for that item's id. prepareData sends the request with the project, user
 * and organisation ids, and the CallbackListener methods receive the reply. A non-empty reply
 * builds the tabs through initData. An empty reply or a failure shows the placeholder image and
 * recolours the tab strip instead.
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
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Hidden_copyActivity extends YBaseActivity implements CallbackListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.audit_tablayout)
    TabLayout auditTablayout;
    @BindView(R.id.audit_viewpager)
    ViewPager auditViewpager;
    @BindView(R.id.content_hidden_audit)
    RelativeLayout contentHiddenAudit;
    private List<WbsOneBean> list = new ArrayList<>();
    /**
     * Created only in initData, so it stays null when the reply is empty or the request fails.
     */
    private VideoPagerAdapter adapter;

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

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initToolbar();
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        // This activity is the callback, so the reply arrives in onSuccess or onFailure, tagged
        // with DANGER_COPY_WBSONE as its url.
        RequestUtils.requestNetParamTranslate(this, RequestURI.DANGER_COPY_WBSONE,map,false,this);
    }

    /**
     * Runs only after list has been filled from a non-empty reply. The adapter must be attached to
     * the pager before setupWithViewPager so the tab strip can read the page titles.
     */
    private void initData() {
        auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean bean : list) {
            // The id is turned into a String by concatenating it with "", and the item name
            // becomes the tab title. Tabs follow the order of the server's array.
            adapter.addFragment(Hidden_copyFragment.newInstance(bean.getWbsoneid() + "", false), bean.getWbsonename());
        }
        auditViewpager.setAdapter(adapter);
        auditTablayout.setupWithViewPager(auditViewpager);

    }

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
    public void onClick() {
        Snackbar.make(fab, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Callbacks for other urls are ignored, so only the WBS request drives this screen.
        if (url.equals(RequestURI.DANGER_COPY_WBSONE)) {
            // Replaces the list field with the parsed array, so the earlier empty list is
            // discarded. parseArray can return null, which the next check handles.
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
        // A failure shows the same placeholder and tab background as an empty reply, and no tabs
        // are built.
        if (url.equals(RequestURI.DANGER_COPY_WBSONE)) {
            showPlaceholderImage();
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
    }
}
