/*
 * Shows three emergency tabs for drills, contacts and plans in a ViewPager linked to a TabLayout.
 * prepareData builds matching lists of fragments and titles and hands both to
 * MyEmgercyPlayerAdapter. The toolbar's navigation button finishes the activity through back().
 */
package com.garrolor.safe.newmodule.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.newmodule.adapter.MyEmgercyPlayerAdapter;
import com.garrolor.safe.newmodule.fragment.EmergcyPlanFragment;
import com.garrolor.safe.newmodule.fragment.EmergcyPlayListFragment;
import com.garrolor.safe.newmodule.fragment.EmergencyFragment;

import java.util.ArrayList;
import java.util.List;

public class EmergencyManagementActivity extends YBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;
    @BindView(R.id.vp_myhidden)
    ViewPager vpMyhidden;
    /**
     * 应急演练
     * 应急联络
     * 应急预案
     */
    private String[] mTitles = {"应急演练","应急联络", "应急预案"};
    /**
     * Fragments in tab order; item i pairs with title item i.
     */
    private List<YBaseFragment> list_fragments;
    /**
     * Titles in the same order as list_fragments, taken from mTitles.
     */
    private List<String> title;
    private MyEmgercyPlayerAdapter myadapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_emergency_management);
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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initTabData();
    }

    private void initTabData() {
        list_fragments = new ArrayList<>();
        title = new ArrayList<>();
        // Each fragment is added together with mTitles at the same index, so the tab order drills,
        // contacts, plans matches the title order.
        list_fragments.add(EmergcyPlayListFragment.getInstance());
        title.add(mTitles[0]);
        list_fragments.add(EmergencyFragment.newInstance());
        title.add(mTitles[1]);
        list_fragments.add(EmergcyPlanFragment.getInstance());
        title.add(mTitles[2]);

        myadapter = new MyEmgercyPlayerAdapter(getSupportFragmentManager(), title, list_fragments);
        vpMyhidden.removeAllViews();
        // ViewPager does not accept limits below 1 and falls back to 1, so neighbouring pages are
        // still kept.
        vpMyhidden.setOffscreenPageLimit(0);
        vpMyhidden.setAdapter(myadapter);
        // Builds the tabs from the pager's adapter and keeps tab selection and page swipes in
        // sync.
        tlTablayout.setupWithViewPager(vpMyhidden);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets tabs extend past the screen width instead of being squeezed to fit.
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
}
