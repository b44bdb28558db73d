/*
 * Hosts the video meeting screen, where two bottom tabs switch between the current meeting list
 * (HJTListFragment) and the history list (HJTHistoryListFragment) in one frame layout, and the
 * create icon opens HJTEditActivity. loadViewLayout binds the views, adds the tabs and click
 * handlers, loads both fragments with the tab listener, and then makes the toolbar arrow call
 * finish(). The tab order has to match the fragment order, because the tab position picks the
 * fragment directly.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.view.bottomview.BottomBar;
import com.garrolor.safe.view.bottomview.BottomBarTab;

import org.xutils.common.util.LogUtil;

/**
 * 视频会议列表
 */
public class HJTListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.bar_bottom)
    BottomBar barBottom;
    @BindView(R.id.im_hjt_creat)
    ImageView htjCreat;
    private int position = 0;

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hjt);
        // Binding has to come before initView and initData, which use the bound fields barBottom
        // and htjCreat; called earlier they would still be null.
        ButterKnife.bind(this);
        initView();
        initData();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView(){
        barBottom.addItem(new BottomBarTab(this, R.drawable.home_1, "会议"));
        barBottom.addItem(new BottomBarTab(this, R.drawable.home_1, "历史会议"));
        htjCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HJTListActivity.this,HJTEditActivity.class);
                intent.putExtra("request",1);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // position 0 is the index of the fragment shown first, so the meeting list at index 0
        // starts visible and the history list starts hidden.
        loadMultipleRootFragment(R.id.framelayout, position, HJTListFragment.newInstance(), HJTHistoryListFragment.newInstance());
        barBottom.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                LogUtil.e("当前位置position:" + position + "之前位置prePosition:" + prePosition);
                showFragments(position, prePosition);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    private void showFragments(int position, int prePosition) {
        switch (position) {
            case 0:
                // findFragment looks a fragment up by class among those loaded in initData; any
                // position other than 0 or 1 changes nothing.
                showHideFragment(findFragment(HJTListFragment.class));
                break;
            case 1:
                showHideFragment(findFragment(HJTHistoryListFragment.class));
                break;
        }

    }
}
