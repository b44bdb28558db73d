/*
 * Hosts two tab pages labelled 接收 and 发布, backed by TaskReceptionFragment and TaskIssueFragment,
 * in a ViewPager linked to a TabLayout. loadViewLayout binds the views, wires the toolbar's
 * navigation and create menu, and then builds the pager. The create menu item opens
 * Daily_affairsCreateActivity.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.MyTabAdapter;
import com.garrolor.safe.mvp.view.fragment.MyTabFragmentBean;
import com.garrolor.safe.mvp.view.fragment.TaskIssueFragment;
import com.garrolor.safe.mvp.view.fragment.TaskReceptionFragment;

import java.util.ArrayList;
import java.util.List;

public class Daily_affairsActivity extends BaseActivity {

    @BindView(R.id.id_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.id_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private List<Daily_affairsBean.ResultObjectBean> list = new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_daily_affarirs);
        ButterKnife.bind(this);
        initToolbar();
        initData();

    }

    private void initData() {
        List<MyTabFragmentBean> fragments = new ArrayList<>();
        TaskReceptionFragment taskReceptionFragment = new TaskReceptionFragment();
        TaskIssueFragment taskIssueFragment = new TaskIssueFragment();
        MyTabFragmentBean myTabFragmentBean1 = new MyTabFragmentBean("接收",taskReceptionFragment);
        MyTabFragmentBean myTabFragmentBean2 = new MyTabFragmentBean("发布",taskIssueFragment);
        // The adapter is built before the entries are added, but both are in the list, 接收 first,
        // by the time setAdapter runs.
        MyTabAdapter myTabAdapter = new MyTabAdapter(getSupportFragmentManager(), fragments);
        fragments.add(myTabFragmentBean1);
        fragments.add(myTabFragmentBean2);
        mViewPager.setAdapter(myTabAdapter);
        // Called after setAdapter, so the tabs are created from the adapter that already holds
        // both pages.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // The menu is inflated straight into the toolbar rather than through the options menu, so
        // clicks arrive only through the listener below.
        toolbar.inflateMenu(R.menu.daliy_affairs_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only daily_create is handled, and returning true marks every item click as
                // consumed, including ids with no case.
                switch (item.getItemId()){
                    case R.id.daily_create:
                        startActivity(new Intent(Daily_affairsActivity.this,Daily_affairsCreateActivity.class));
                        break;
                }
                return true;
            }
        });
    }
}
