/*
 * Hosts five tabs, each a MyEngineerTeamFragment built for one state code, in a ViewPager linked
 * to a TabLayout. loadViewLayout sets the content view and binds the views. prepareData then
 * configures the toolbar and builds the tabs from those bound views.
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
import com.garrolor.safe.newmodule.adapter.MyEnigeerTeamPagerAdapter;
import com.garrolor.safe.newmodule.fragment.MyEngineerTeamFragment;

import java.util.ArrayList;
import java.util.List;

public class MyEngineerGroupActivity extends YBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_hidden_correction)
    ViewPager vpHiddenCorrection;
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;

    /**
     * titles and states pair by index: tab i shows titles[i] and its fragment receives states[i].
     * For example, the second tab gets state 5 and the fourth gets state 2. Both arrays must keep
     * the length that initTabData loops over.
     */
    private String[] titles = {"待加入", "待审核", "邀请待加入", "已加入", "已完工"};
    private List<MyEngineerTeamFragment> list_fragments;
    private MyEnigeerTeamPagerAdapter myadapter;
    private List<String> title;
    private int[] states = {1, 5, 3, 2, 4};


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_engineer_group);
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
                // Routes the toolbar's navigation icon through back(), which finishes the
                // activity.
                back();
            }
        });
        initTabData();
    }

    private void initTabData() {
        list_fragments = new ArrayList<>();
        title = new ArrayList<>();
        // The bound 5 must match the length of both titles and states, or indexing throws.
        for (int i = 0; i < 5; i++) {
            list_fragments.add(MyEngineerTeamFragment.getInstance(states[i]));
            title.add(titles[i]);
        }
        myadapter = new MyEnigeerTeamPagerAdapter(getSupportFragmentManager(), title, list_fragments);
        vpHiddenCorrection.setAdapter(myadapter);
        vpHiddenCorrection.setOffscreenPageLimit(0);
        // The tab texts come from the adapter's title list, in the same order as the fragments.
        tlTablayout.setupWithViewPager(vpHiddenCorrection);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets the five tabs extend past the screen width instead of squeezing
        // them.
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }
}
