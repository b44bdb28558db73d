/*
 * Builds a two-page supervision screen. loadViewLayout reuses the tabs-with-filter layout, titles
 * it from the intent, and gives a ViewPager a form page and a records page that the TabLayout
 * mirrors. The options menu contributes the select item that launches the filter screen. Back
 * navigation from the toolbar goes through onBackPressedSupport, and the activity keeps no state
 * of its own.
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
import com.garrolor.safe.mvp.view.fragment.SupervisionFragment;
import com.garrolor.safe.mvp.view.fragment.SupervisionListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 旁站监督 (tile menu_m_3_283): a tab with the new-supervision form (SupervisionFragment) and a tab
 * with the records (SupervisionListFragment). The toolbar's select item opens
 * SupervisionSelectActivity; the list reads the filter it leaves in SupervisionSelectDao when it
 * becomes visible again.
 */
public class SupervisionActivity extends BaseActivity {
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
        // An empty or missing "menuname" extra falls back to the built-in title.
        String title = getIntent().getStringExtra("menuname");
        tvTitle.setText(TextUtils.isEmpty(title) ? "旁站监督" : title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // The form page is added first, so the screen opens on 新建. Both fragments are created anew
        // each time loadViewLayout runs.
        List<MyTabFragmentBean> fragments = new ArrayList<>();
        fragments.add(new MyTabFragmentBean("新建", new SupervisionFragment()));
        fragments.add(new MyTabFragmentBean("记录", new SupervisionListFragment()));
        // Tab labels come from the titles stored in MyTabFragmentBean through the adapter once
        // setupWithViewPager links the two views.
        mViewPager.setAdapter(new MyTabAdapter(getSupportFragmentManager(), fragments));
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
            startActivity(new Intent(this, SupervisionSelectActivity.class));
        }
        // Any selected item is reported as handled, even ones other than select.
        return true;
    }
}
