/*
 * Lists hazard rectification records in tabs, with one tab for each first-level WBS entry returned
 * by the server. prepareData reads state from the Intent, picks the toolbar title from it and
 * requests the WBS list with that state. On success, initTabData builds one fragment and one title
 * per entry and hands them to a ViewPager that is linked to the TabLayout. An empty list or a
 * failure shows the placeholder instead.
 */
package com.garrolor.safe.newmodule;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.PagerAdapter_VT;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患整改列表
 */
public class HiddenCorrectionListActivity extends YBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;
    @BindView(R.id.vp_hidden_correction)
    ViewPager vpHiddenCorrection;

    /**
     * Filled only in the success callback, so initTabData must not run before that callback.
     */
    private List<WbsOneBean> wbsOneLists;
    private List<Vp_HiddenCorrection_Fragment> list_fragments;
    private List<String> title;
    private PagerAdapter_VT myadapter;
    /**
     * The default is replaced by the Intent extra in prepareData, and it becomes null when the
     * extra is absent.
     */
    private String state = "0";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_correction_list);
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

    }


    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        //初始化toolbar
        setSupportActionBar(toolbar);
        state = getIntent().getStringExtra("state");
        // Only "0" selects the tracking title. Any other value, null included, selects the
        // correction title.
        if ("0".equals(state)) {
            toolbar.setTitle(getString(R.string.hiddden_tracking));
        } else {
            toolbar.setTitle(getString(R.string.correction_of_issues));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        requestWbsOne();
    }

    /**
     * Fragments and titles are built as parallel lists, so index i of each becomes tab i. Every
     * fragment receives the same state as the request.
     */
    private void initTabData() {
        list_fragments = new ArrayList<>();
        title = new ArrayList<>();
        for (WbsOneBean bean : wbsOneLists) {
            list_fragments.add(Vp_HiddenCorrection_Fragment.getInstance(bean.getWbsoneid(), state));
            title.add(bean.getWbsonename());
        }
        myadapter = new PagerAdapter_VT(getSupportFragmentManager(), title, list_fragments);
        vpHiddenCorrection.setAdapter(myadapter);
        vpHiddenCorrection.setOffscreenPageLimit(0);
        // Linking happens after setAdapter so the tabs take their titles from the adapter.
        tlTablayout.setupWithViewPager(vpHiddenCorrection);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets many entries fit in the tab row without squeezing the tabs.
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    private void requestWbsOne() {
        // The account's key builds the request body, and its token and userid go along with the
        // request.
        LoginBean account = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        map.put("projectid", YBaseApplication.getProjectId() + "");
        map.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid());
        String body = getBodyContent(map, account.getKey());
        requestNet(RequestURI.DANGER_WBSONELIST, account.getToken(), account.getUserid(), body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                wbsOneLists = new ArrayList<>();
                // The parsed list replaces the empty one created just above.
                wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);
                // Zero entries leaves no tabs to build, so the placeholder is shown.
                if (wbsOneLists.size() == 0) {
                    showPlaceholderImage();
                } else {
                    initTabData();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                showPlaceholderImage();
            }
        });
    }


}
