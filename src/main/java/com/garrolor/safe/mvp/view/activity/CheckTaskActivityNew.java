/*
 * Shows a tabbed set of task fragments, with one tab per operation part the presenter returns,
 * filtered by a period index held in type. loadViewLayout binds the views, then sets up the
 * toolbar, presenter and filter label. onResume and each choice in the filter dialog ask the
 * presenter for parts with the current type. The presenter answers through showTlayout, which
 * rebuilds the fragments, adapter and tabs from nothing. The top-right icon opens a two-entry
 * popup menu that starts either task creation or the inspection record screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.GetFirstPositionBean;
import com.garrolor.safe.mvp.presenter.CheckTaskPresenter;
import com.garrolor.safe.mvp.view.Iview.CheckTaskView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.MyTaskPagerAdapter;
import com.garrolor.safe.mvp.view.fragment.MyTaskFragment;
import com.garrolor.safe.newmodule.activity.CreateTaskActivity;
import com.garrolor.safe.newmodule.activity.InspectionRecordActivity;
import com.garrolor.safe.view.PopupMenu.MyMenuItem;
import com.garrolor.safe.view.PopupMenu.RightTopMenu;

import java.util.ArrayList;
import java.util.List;

public class CheckTaskActivityNew extends BaseActivity implements CheckTaskView {

    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_placeholder)
    RelativeLayout ivPlaceholder;
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;
    @BindView(R.id.vp_mytask)
    ViewPager vpMytask;
    @BindView(R.id.tv_screen)
    TextView tvScreen;

    /**
     * Built on the first click of the tracking icon and reused after that, so its items and
     * listener stay as they were at that first build.
     */
    private RightTopMenu mRightTopMenu;
    private CheckTaskPresenter presenter;
    private List<MyTaskFragment> list_fragments;
    private List<String> title;
    private MyTaskPagerAdapter myadapter;
    /**
     * Filter index sent to the presenter and to each fragment; it is 0 until the dialog sets it to
     * 0, 1 or 2.
     */
    private int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_task_new);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The starting intent must carry a FuctionBean under "menu_bean", because its name becomes
        // the toolbar title.
        FuctionBean bean = (FuctionBean) getIntent().getSerializableExtra("menu_bean");
        toolbar.setTitle(bean.getName());
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter is attached here, before the first getFirstPosition call in onResume.
        presenter = new CheckTaskPresenter();
        presenter.attachView(this);

        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from screens opened from the menu, so the
        // tabs always match the current type.
        presenter.getFirstPosition(type);
    }

    @Override
    public void skipToTracking() {

    }

    @Override
    public void showTlayout(List<GetFirstPositionBean.DataBean> list) {
        // Each callback replaces the fragment list, title list and adapter instead of updating
        // them.
        list_fragments = new ArrayList<>();
        title = new ArrayList<>();
        // An empty list shows the placeholder and leaves the pager with an adapter that has no
        // pages.
        if (list.size() > 0) {
            ivPlaceholder.setVisibility(View.GONE);
        } else {
            ivPlaceholder.setVisibility(View.VISIBLE);
        }
        for (GetFirstPositionBean.DataBean bean : list) {
            // The part id is parsed with Long.valueOf, and each fragment gets that id together
            // with the type in force when the list arrived.
            list_fragments.add(MyTaskFragment.getInstance(Long.valueOf(bean.getOperationPartId()), type));
            title.add(bean.getOperationPart());
        }
        myadapter = new MyTaskPagerAdapter(getSupportFragmentManager(), title, list_fragments);
        // Drops page views still attached from the previous adapter before the new one is set.
        vpMytask.removeAllViews();
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        vpMytask.setOffscreenPageLimit(0);
        vpMytask.setAdapter(myadapter);
        // Tabs are recreated from the new adapter on every call, so their count follows the
        // returned list.
        tlTablayout.setupWithViewPager(vpMytask);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @OnClick(R.id.iv_tracking)
    public void onViewClicked() {
        // The items are rebuilt on each click but are only used when the menu is first built.
        List<MyMenuItem> myMenuItems = new ArrayList<>();
        myMenuItems.add(new MyMenuItem(R.drawable.ic_zjrw, "临时检查", "#333333"));
        myMenuItems.add(new MyMenuItem(R.drawable.ic_jcjl, "检查记录", "#333333"));
        if (mRightTopMenu == null) {
            mRightTopMenu = new RightTopMenu.Builder(this)
                    .dimBackground(true)        //背景变暗
                    .needAnimationStyle(true)   //显示动画
                    .animationStyle(R.style.RTM_ANIM_STYLE)  //动画样式
                    .menuItems(myMenuItems)     //要展示的菜单项
                    .onMenuItemClickListener(new RightTopMenu.OnMenuItemClickListener() {    //菜单项点击监听
                        @Override
                        public void onMenuItemClick(int position) {
                            // Position 0 is the first item and opens task creation; any other
                            // position opens the inspection records.
                            if (position == 0) {
                                startActivity(new Intent(CheckTaskActivityNew.this, CreateTaskActivity.class));
                            } else {
                                startActivity(new Intent(CheckTaskActivityNew.this, InspectionRecordActivity.class));
                            }
                        }
                    })
                    .build();
        }
        mRightTopMenu.showAsDropDown(ivTracking, 0, 0);
    }

    private void showSelectDialog() {
        // The row index i is stored directly as type, so the order of these three labels fixes the
        // values 0, 1 and 2 sent to the presenter.
        final String[] items = {"今日任务", "本周任务", "本月任务"};
        AlertDialog hiddenLevelDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1, items), (dialogInterface, i) -> {
                    type = i;
                    switch (i) {
                        case 0:
                            tvScreen.setText("今日任务");
                            break;
                        case 1:
                            tvScreen.setText("本周任务");
                            break;
                        case 2:
                            tvScreen.setText("本月任务");
                            break;

                    }
                    // Reloads at once with the new type; a later onResume repeats the request with
                    // the same value.
                    presenter.getFirstPosition(type);
                })
                .show();
        // Gravity is set on the shown dialog's window, which places the dialog at the bottom of
        // the screen.
        hiddenLevelDialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}
