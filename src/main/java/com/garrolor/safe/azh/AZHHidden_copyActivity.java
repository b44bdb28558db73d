/*
 * Shows a tabbed screen with one page per WbsOneBean fetched from the server. prepareData sets up
 * the toolbar and requests DANGER_COPY_WBSONE with the project, user and user-org ids from
 * RelationUtils's singleton. The reply comes back to this activity's onSuccess or onFailure. A
 * non-empty list builds one Hidden_copyFragment tab per bean. A null or empty result, or a failed
 * request, shows the placeholder and recolors the tab bar instead.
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
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodule.Hidden_copyFragment;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AZHHidden_copyActivity extends YBaseActivity implements CallbackListener {
    @BindView(R.id.audit_tablayout)
    TabLayout auditTablayout;
    @BindView(R.id.audit_viewpager)
    ViewPager auditViewpager;
    @BindView(R.id.content_hidden_audit)
    RelativeLayout contentHiddenAudit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Created only in initData, once a non-empty list has arrived; until then it stays null.
     */
    private VideoPagerAdapter adapter;
    /**
     * Replaced wholesale by the parsed reply in onSuccess, so the initial empty list is only a
     * default.
     */
    private List<WbsOneBean> list = new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_audit);
        // ButterKnife.bind must come after setContentView, because it looks up the annotated views
        // in the layout that call just set.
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
        // Passing this activity as the listener routes the reply to onSuccess or onFailure below.
        RequestUtils.requestNetParamTranslate(this, RequestURI.DANGER_COPY_WBSONE, map, false, this);
    }

    /**
     * Runs only from onSuccess with a non-empty list. wbsoneid + "" turns the id into a string for
     * newInstance, and each bean's name is passed to addFragment with its fragment. For example,
     * two beans give two fragments in a scrollable tab bar.
     */
    private void initData() {
        auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean wbsOneBean : list) {
            adapter.addFragment(Hidden_copyFragment.newInstance(wbsOneBean.getWbsoneid() + "", true), wbsOneBean.getWbsonename());
        }
        auditViewpager.setAdapter(adapter);
        // Called after the adapter is set so the tabs are built from the adapter's pages.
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
        // Only the DANGER_COPY_WBSONE reply is handled; replies for other URLs have no effect
        // here.
        if (url.equals(RequestURI.DANGER_COPY_WBSONE)) {
            // The cast assumes the data arrives as a JSON string. A null result and an empty array
            // both lead to the placeholder branch.
            list = JSONObject.parseArray((String) data, WbsOneBean.class);
            if (list != null && list.size() != 0) {
                initData();
            } else {
                showPlaceholderImage();
                auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            }
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // A failed request for this URL is shown the same way as an empty result.
        if (url.equals(RequestURI.DANGER_COPY_WBSONE)) {
            showPlaceholderImage();
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
    }
}
