/*
 * Fetches a list of WBS items for the current project and user, then shows one tab and one
 * Hidden_overdueFragment per item. prepareData sends the request with this activity as its
 * callback. onSuccess or onFailure then picks the outcome by matching the request URL. A non-empty
 * parsed list leads to initData, which builds the pager and tabs. An empty list, a null result or
 * a failure shows the placeholder and changes the tab bar background instead.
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

public class Hidden_overdueActivity extends YBaseActivity implements CallbackListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.audit_tablayout)
    TabLayout auditTablayout;
    @BindView(R.id.audit_viewpager)
    ViewPager auditViewpager;
    @BindView(R.id.content_hidden_audit)
    RelativeLayout contentHiddenAudit;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.iv_placeholder)
    RelativeLayout ivPlaceholder;
    private VideoPagerAdapter adapter;
    /**
     * Replaced wholesale by the parsed response in onSuccess; initData reads whichever list is
     * current.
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
    protected void findView_AddListener() {
        settoobarTitle();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initToolbar();


        // The "" + prefix turns the project id into a String, giving the text "null" if the id is
        // null; the user id and org id are passed as returned.
        Map<String, Object> map = new HashMap<>();
        map.put("state", "4");
        map.put("datasource", "1,2,3,4");
        map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        // No tabs exist until the response arrives; the outcome comes back through onSuccess or
        // onFailure with this URL.
        RequestUtils.requestNetParam(this, RequestURI.DANGER_WBSONELIST, map, false, this);

    }

    private void initData() {
        // Scrollable mode lets any number of WBS tabs fit, scrolling when they exceed the screen
        // width.
        auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);

        adapter = new VideoPagerAdapter(getSupportFragmentManager());
        for (WbsOneBean bean : list) {
            // Each item becomes one page, with its id converted to a String as the fragment
            // argument and its name as the tab title.
            adapter.addFragment(Hidden_overdueFragment.newInstance("" + bean.getWbsoneid()), bean.getWbsonename());
        }
        auditViewpager.setAdapter(adapter);
        // Links the tab row to the pager so tabs are created from the adapter's pages and stay in
        // step with swipes.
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


    @OnClick({R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                Snackbar.make(fab, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(Object result, String servertime, int count, String url) {
        if (url.equals(RequestURI.DANGER_WBSONELIST)) {
            // The result is cast to a String and parsed as a JSON array of WbsOneBean; the parse
            // can yield null, which the next check covers.
            list = JSONObject.parseArray((String) result, WbsOneBean.class);
            // Both null and empty lists fall through to the placeholder, so initData never builds
            // a pager with no pages.
            if (list != null && list.size() != 0) {
                initData();
            } else {
                showPlaceholderImage();
                auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            }
        }
    }

    @Override
    public void onFailure(String error, String message, String url) {
        // A failed request gets the same placeholder and background as an empty result.
        if (url.equals(RequestURI.DANGER_WBSONELIST)) {
            showPlaceholderImage();
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
    }
}
