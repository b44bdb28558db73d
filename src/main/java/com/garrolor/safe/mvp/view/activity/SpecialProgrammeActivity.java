/*
 * Hosts two SpecialProgrameFragment pages in a ViewPager under fixed, equal-width tabs; initData
 * builds the fragments and their titles and hands both lists to SpecialProgrameAdapter.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.SpecialProgrameAdapter;
import com.garrolor.safe.mvp.view.fragment.SpecialProgrameFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialProgrammeActivity extends BaseActivity {
    @BindView(R.id.iv_placeholder)
    RelativeLayout ivPlaceholder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;
    @BindView(R.id.vp_mytask)
    ViewPager vpMytask;
    /**
     * Kept in the same order as title: index 0 is the fragment built with 1, titled "必读", and
     * index 1 is the one built with 0, titled "常规".
     */
    private List<SpecialProgrameFragment> list_fragments = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    private SpecialProgrameAdapter myadapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_programme);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow goes through onBackPressedSupport rather than calling
                // finish directly.
                onBackPressedSupport();
            }
        });
        list_fragments.add(SpecialProgrameFragment.getInstance(1));
        list_fragments.add(SpecialProgrameFragment.getInstance(0));
        title.add("必读");
        title.add("常规");
        myadapter = new SpecialProgrameAdapter(getSupportFragmentManager(), title, list_fragments);
        vpMytask.setAdapter(myadapter);

        // Called after the adapter is set, because setupWithViewPager builds the tabs from the
        // pager's adapter and its page titles.
        tlTablayout.setupWithViewPager(vpMytask);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tlTablayout.setTabMode(TabLayout.MODE_FIXED);

    }
}
