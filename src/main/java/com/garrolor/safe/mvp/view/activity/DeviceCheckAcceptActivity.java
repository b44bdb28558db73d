/*
 * Shows a device acceptance screen with two tabs, one holding SpecialDeviceFragment and one
 * OrdinaryDeviceFragment, in a ViewPager linked to a TabLayout. The toolbar is installed as the
 * action bar, so the options menu inflated in onCreateOptionsMenu appears on it. Picking the
 * menu's select item builds a popup under the toolbar. Its two entries start ManagementActivity
 * with code "3" or DeviceDismantlingPlanListActivity.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.MyTabAdapter;
import com.garrolor.safe.mvp.view.fragment.MyTabFragmentBean;
import com.garrolor.safe.mvp.view.fragment.OrdinaryDeviceFragment;
import com.garrolor.safe.mvp.view.fragment.SpecialDeviceFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheckAcceptActivity extends BaseActivity {
    @BindView(R.id.id_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.id_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * A new window is built and stored here each time the select menu item is chosen.
     */
    PopupWindow popupWindow;

    private List<Daily_affairsBean.ResultObjectBean> list = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_daily_affarirs);
        // Views must be bound before initToolbar and initData use them.
        ButterKnife.bind(this);
        initToolbar();
        initData();

    }


    private void initData() {
        List<MyTabFragmentBean> fragments = new ArrayList<>();
        SpecialDeviceFragment specialDeviceFragment = new SpecialDeviceFragment();
        OrdinaryDeviceFragment ordinaryDeviceFragment = new OrdinaryDeviceFragment();
        MyTabFragmentBean bean = new MyTabFragmentBean("特种设备", specialDeviceFragment);
        MyTabFragmentBean bean2 = new MyTabFragmentBean("一般设备", ordinaryDeviceFragment);

        // The adapter gets the fragment list, and both tab entries are added to it before the
        // pager receives the adapter.
        MyTabAdapter myTabAdapter = new MyTabAdapter(getSupportFragmentManager(), fragments);
        fragments.add(bean);
        fragments.add(bean2);
        mViewPager.setAdapter(myTabAdapter);
        // Creates one tab per pager page and keeps tab selection and swiping in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    //设置标题
    private void initToolbar() {
        tvTitle.setText("设备验收");
        // Installing the toolbar as the action bar is what makes the items from
        // onCreateOptionsMenu show on it.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    private void initPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.device_revolve_menu, null);
        LinearLayout llAcfa = (LinearLayout) popView.findViewById(R.id.ll_acfa);
        LinearLayout llyaoqiu = (LinearLayout) popView.findViewById(R.id.ll_yaoqiu);
        llyaoqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceCheckAcceptActivity.this, ManagementActivity.class);
                // The code extra is passed as the string "3", not as a number.
                intent.putExtra("code", "3");
                startActivity(intent);
            }
        });
        llAcfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceCheckAcceptActivity.this, DeviceDismantlingPlanListActivity.class);
                startActivity(intent);
            }
        });
        popView.setFocusable(true);
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable, here a fully transparent color, lets the outside-touchable
        // setting in showPop dismiss the popup when the user touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);
        int[] location = new int[2];
        toolbar.getLocationOnScreen(location);
        int i = location[0];
        int j = location[1];
        showPop(toolbar, Float.floatToIntBits(toolbar.getX() + 20f), Float.floatToIntBits(toolbar.getY() + 50f));
    }

    public void showPop(View parent, int x, int y) {
        // Shows the popup below the parent view, shifted horizontally by a fixed offset of 10.
        popupWindow.showAsDropDown(parent, 10, 0, 5);
        // Focus and outside touch are set after the window is shown, so update() is called to
        // apply them to the open window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the select item opens the popup, but true is returned for every item, marking
            // each one as handled.
            case R.id.select:
                initPopWindow();
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu appear on the toolbar.
        getMenuInflater().inflate(R.menu.meeting_select_menu, menu);
        return true;
    }


}
