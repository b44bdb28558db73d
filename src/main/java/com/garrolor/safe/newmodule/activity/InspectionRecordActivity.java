/*
 * Shows inspection records in two tabs, each an InspectionRecordFragment created with type "1" or
 * "2" and the current status filter. A toolbar menu item opens a cached popup with five filter
 * choices. A choice is mapped to a status code and passed to refreshData on both fragments. status
 * starts as null, so both fragments are first created without a filter.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.MyTabAdapter;
import com.garrolor.safe.mvp.view.fragment.InspectionRecordFragment;
import com.garrolor.safe.mvp.view.fragment.MyTabFragmentBean;
import com.garrolor.safe.view.PopupMenu.MyMenuItem;
import com.garrolor.safe.view.PopupMenu.RightTopMenu;

import java.util.ArrayList;
import java.util.List;

public class InspectionRecordActivity extends BaseActivity {


    @BindView(R.id.id_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.id_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private RightTopMenu mRightTopMenu;

    /**
     * These fields are reassigned from the pager's adapter on each filter choice, so they track
     * the fragments the pager holds.
     */
    private InspectionRecordFragment inspectionRecordFragment;
    private InspectionRecordFragment inspectionRecordFragment1;

    /**
     * Status filter code: null before any choice, then "-1", "1", "0", "2" or "3" depending on the
     * popup position.
     */
    private String status;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_inspection_record);
        // Binding must come first because initData and initToolbar both use the bound views.
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }


    private void initData() {
        List<MyTabFragmentBean> fragments = new ArrayList<>();
        inspectionRecordFragment=InspectionRecordFragment.newInstance("1",status);
        inspectionRecordFragment1=InspectionRecordFragment.newInstance("2",status);
        MyTabFragmentBean myTabFragmentBean= new MyTabFragmentBean("巡检记录",inspectionRecordFragment);
        MyTabFragmentBean myTabFragmentBean1= new MyTabFragmentBean("临检记录",inspectionRecordFragment1);
        // The adapter is given the list before the two entries are added to it, then set on the
        // pager after both are added.
        MyTabAdapter myTabAdapter = new MyTabAdapter(getSupportFragmentManager(),fragments);
        fragments.add(myTabFragmentBean);
        fragments.add(myTabFragmentBean1);
        mViewPager.setAdapter(myTabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        toolbar.inflateMenu(R.menu.inspection_record_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The menu item's own view serves as the anchor for the dropdown popup.
                View view = findViewById(item.getItemId());
                switch (item.getItemId()) {
                    case R.id.daily_create:
                        // The item list is rebuilt on every click but is used only when the popup
                        // is first built.
                        List<MyMenuItem> menuItems = new ArrayList<>();
                        menuItems.add(new MyMenuItem("全部", "#000000"));
                        menuItems.add(new MyMenuItem("任务完成", "#54A57D"));
                        menuItems.add(new MyMenuItem("正在执行", "#3E82FE"));
                        menuItems.add(new MyMenuItem("逾期", "#F5A623"));
                        menuItems.add(new MyMenuItem("未完成", "#FF5252"));
                        // The popup is built once and reused on later clicks, together with its
                        // listener.
                        if (mRightTopMenu == null) {
                            mRightTopMenu = new RightTopMenu.Builder(InspectionRecordActivity.this)
                                    .dimBackground(true)
                                    .needAnimationStyle(true)
                                    .animationStyle(R.style.RTM_ANIM_STYLE)
                                    .menuItems(menuItems)
                                    .onMenuItemClickListener(new RightTopMenu.OnMenuItemClickListener() {
                                        @Override
                                        public void onMenuItemClick(int position) {
                                            // Popup position maps to a status code: 0 gives "-1",
                                            // 1 gives "1", 2 gives "0", 3 gives "2" and 4 gives
                                            // "3". Any other position keeps the previous value.
                                            switch (position) {
                                                case 0:
                                                    status = "-1";
                                                    break;
                                                case 1:
                                                    status = "1";
                                                    break;
                                                case 2:
                                                    status = "0";
                                                    break;
                                                case 3:
                                                    status = "2";
                                                    break;
                                                case 4:
                                                    status = "3";
                                                    break;
                                            }
                                            // instantiateItem is called between startUpdate and
                                            // finishUpdate, as PagerAdapter requires, so the
                                            // refresh reaches the fragment instances the pager
                                            // currently holds for positions 0 and 1.
                                            mViewPager.getAdapter().startUpdate(mViewPager);
                                            inspectionRecordFragment = (InspectionRecordFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 0);
                                            inspectionRecordFragment1 = (InspectionRecordFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 1);
                                            mViewPager.getAdapter().finishUpdate(mViewPager);
                                            inspectionRecordFragment.refreshData(status);
                                            inspectionRecordFragment1.refreshData(status);
                                        }
                                    }).build();
                        }
                        // The popup opens below the anchor, shifted 150 pixels to the left.
                        mRightTopMenu.showAsDropDown(view, -150, 0);
                        break;
                }
                // Every menu click is reported as handled, including items other than
                // daily_create.
                return true;
            }
        });
    }


}
