/*
 * Shows three equipment-type tabs, each backed by its own CraneListFragment, in a ViewPager linked
 * to a TabLayout. prepareData builds the fragments and titles and attaches the adapter.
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
import com.garrolor.safe.newmodule.adapter.MyCranerAdapter;
import com.garrolor.safe.newmodule.fragment.CraneListFragment;

import java.util.ArrayList;
import java.util.List;

public class EquipmentDataActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;
    @BindView(R.id.vp_myhidden)
    ViewPager vpMyhidden;
    private MyCranerAdapter myadapter;
    /**
     * Kept in step with title, so index i of each list describes the same tab.
     */
    private List<CraneListFragment> list_fragments;
    private List<String> title;
    /**
     * 设备类型标签标题
     */
    private String[] mTitles = {"塔吊", "混凝土搅拌机", "钢筋切割机"};

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_equipment_data);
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
        list_fragments = new ArrayList<CraneListFragment>();
        title = new ArrayList<String>();
        // The bound of 3 matches the length of mTitles; a larger bound would read past the array.
        for (int i = 0; i < 3; i++) {
            // One fragment is taken from CraneListFragment.getInstance on each pass, so the three
            // tabs get one each.
            list_fragments.add(CraneListFragment.getInstance());
            title.add(mTitles[i]);
        }
        myadapter = new MyCranerAdapter(getSupportFragmentManager(), title, list_fragments);
        vpMyhidden.removeAllViews();
        // ViewPager treats values below 1 as 1, so the pages next to the current one are still
        // kept.
        vpMyhidden.setOffscreenPageLimit(0);
        vpMyhidden.setAdapter(myadapter);
        //把vp与tl关联起来
        tlTablayout.setupWithViewPager(vpMyhidden);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets the tabs keep their natural width and scroll sideways when the
        // labels do not fit.
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
}
