/*
 * Lists hazards waiting to be handled, with one tab per top-level WBS entry. prepareData sets up
 * the toolbar and requests the WBS list with the current project, user and organisation ids. A
 * non-empty response turns each entry into a ReportHandle_Fragment with that entry's id and the
 * fixed state "0", and its name becomes the tab title. An empty response or a failure shows the
 * placeholder image and creates no tabs.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodule.adapter.MyHiddenTrackingPagerAdapter;
import com.garrolor.safe.newmodule.fragment.ReportHandle_Fragment;
import com.garrolor.safe.newmodulemodel.WbsOneBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待处置隐患列表
 */

public class ReportToHandleActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;
    @BindView(R.id.vp_hidden_correction)
    ViewPager vpHiddenCorrection;
    /**
     * Passed unchanged to every tab's fragment, so every tab shows only items in this state.
     */
    private String state = "0";//待处置
    private List<WbsOneBean> wbsOneLists; //WBS1
    private List<YBaseFragment> list_fragments;
    private List<String> title;
    private MyHiddenTrackingPagerAdapter myadapter;
    
    
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_report_to_handle);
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
        
        setSupportActionBar(toolbar);
        settoobarTitle();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // The tabs are created only after the WBS list arrives. If the request fails, the
        // placeholder image is shown.
        requestWbsOne();
    }

    /**
     * The ids come from the RelationUtils singleton and are concatenated with "", so missing
     * values are sent as the text "null". The body is built with getBodyContentTranslate before
     * the request is sent.
     */
    private void requestWbsOne() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", ""+ RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", ""+ RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", ""+ RelationUtils.getSingleTon().getUserOrgId());
        String body = getBodyContentTranslate(map);
        requestNetTranslate(RequestURI.REPPORTED_REPORTEDWBSONE, body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                wbsOneLists = new ArrayList<>();
                wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);
                // An empty list means there is nothing to split into tabs, so only the placeholder
                // is shown.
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

    /**
     * Fragments and titles are added in the same loop, so tab i always shows the fragment for WBS
     * entry i. Each call builds new lists and a new adapter.
     */
    private void initTabData() {
        list_fragments = new ArrayList<>();
        title = new ArrayList<>();

        for (WbsOneBean b : wbsOneLists) {
            list_fragments.add(ReportHandle_Fragment.getInstance(b.getWbsoneid(),state));
            title.add(b.getWbsonename());
        }
        myadapter = new MyHiddenTrackingPagerAdapter(getSupportFragmentManager(), title, list_fragments);
        vpHiddenCorrection.setAdapter(myadapter);
        // ViewPager treats an offscreen limit below 1 as 1, so each neighbouring page is still
        // kept alive.
        vpHiddenCorrection.setOffscreenPageLimit(0);
        tlTablayout.setupWithViewPager(vpHiddenCorrection);
        // Scrollable mode lets a long WBS list scroll sideways instead of squeezing the tab
        // titles.
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }
}
