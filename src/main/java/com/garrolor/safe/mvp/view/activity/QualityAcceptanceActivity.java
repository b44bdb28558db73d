/*
 * Builds a two-page acceptance screen. loadViewLayout binds the shared tabs-with-filter layout and
 * names the toolbar. It then gives a ViewPager two QualityAcceptanceFragment pages, built with 0
 * and 1, and the TabLayout mirrors that pager. The options menu adds a select item that starts the
 * filter screen. The activity holds no state beyond its bound views.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.MyTabAdapter;
import com.garrolor.safe.mvp.view.fragment.MyTabFragmentBean;
import com.garrolor.safe.mvp.view.fragment.QualityAcceptanceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 质量验收 (tile menu_m_3_284): two tabs of QualityAcceptanceFragment, type 0 the pending and type 1
 * the finished acceptances. The toolbar's select item opens QualitySelectActivity; the tabs read
 * the filter it leaves in QualitySelectDao when they become visible again.
 */
public class QualityAcceptanceActivity extends BaseActivity {
    @BindView(R.id.id_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.id_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tabs_filter);
        ButterKnife.bind(this);
        // An absent or empty "menuname" extra falls back to the built-in title, so the screen can
        // be opened without that extra.
        String title = getIntent().getStringExtra("menuname");
        tvTitle.setText(TextUtils.isEmpty(title) ? "质量验收" : title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // List order fixes tab order: the page built with 0 is added first, so it is the tab shown
        // on entry.
        List<MyTabFragmentBean> fragments = new ArrayList<>();
        fragments.add(new MyTabFragmentBean("待验收", QualityAcceptanceFragment.getInstance(0)));
        fragments.add(new MyTabFragmentBean("已验收", QualityAcceptanceFragment.getInstance(1)));
        mViewPager.setAdapter(new MyTabAdapter(getSupportFragmentManager(), fragments));
        // Linking after setAdapter lets the TabLayout create one tab per pager page, titled from
        // the adapter, and keep tab and page selection in step in both directions.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select) {
            startActivity(new Intent(this, QualitySelectActivity.class));
        }
        // True is returned for every item, so any menu selection counts as handled here, not only
        // select.
        return true;
    }
}
