/*
 * Hosts two tabs of device running logs, one for special devices and one for ordinary devices.
 * Each tab is a fragment in a ViewPager linked to a TabLayout. A toolbar options menu opens a
 * popup. The base activity calls loadViewLayout, which binds views and then sets up the toolbar
 * and the tabs. Choosing the select item builds a new PopupWindow each time and shows it below the
 * toolbar; its one visible entry opens ManagementActivity with code "3".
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
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.garrolor.safe.mvp.view.fragment.RevolveOrdinaryDeviceFragment;
import com.garrolor.safe.mvp.view.fragment.RevolveSpecialDeviceFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceRevolveActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;


    @BindView(R.id.id_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.id_viewpager)
    ViewPager mViewPager;
    PopupWindow popupWindow;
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
        RevolveSpecialDeviceFragment specialDeviceFragment = new RevolveSpecialDeviceFragment();
        RevolveOrdinaryDeviceFragment ordinaryDeviceFragment = new RevolveOrdinaryDeviceFragment();
        MyTabFragmentBean bean = new MyTabFragmentBean("特种设备", specialDeviceFragment);
        MyTabFragmentBean bean2 = new MyTabFragmentBean("一般设备", ordinaryDeviceFragment);
        MyTabAdapter myTabAdapter = new MyTabAdapter(getSupportFragmentManager(), fragments);

        // Tab order follows insertion order: special devices first, then ordinary devices.
        fragments.add(bean);
        fragments.add(bean2);
        //绑定适配器
        mViewPager.setAdapter(myTabAdapter);
        //关联tablayout
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void initToolbar() {
        tvTitle.setText("设备运转日志");

        // Makes the toolbar the action bar, so the menu inflated in onCreateOptionsMenu appears on
        // it.
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon goes through onBackPressedSupport rather than finishing the
                // activity directly.
                onBackPressedSupport();

            }
        });


    }

    /**
     * Builds a new popup on each call and replaces any earlier one held in popupWindow.
     */
    private void initPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.device_revolve_menu, null);
        LinearLayout llacfa = (LinearLayout) popView.findViewById(R.id.ll_acfa);
        // The ll_acfa entry is hidden, so ll_yaoqiu is the only entry the user can tap.
        llacfa.setVisibility(View.GONE);
        LinearLayout llyaoqiu = (LinearLayout) popView.findViewById(R.id.ll_yaoqiu);
        llyaoqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceRevolveActivity.this, ManagementActivity.class);
                // The "code" extra tells ManagementActivity which content to show; this screen
                // always sends "3".
                intent.putExtra("code", "3");

                startActivity(intent);
            }
        });

        popView.setFocusable(true);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable, here fully transparent, lets touches outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);
        int[] location = new int[2];
        toolbar.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        showPop(toolbar, Float.floatToIntBits(toolbar.getX() + 20), Float.floatToIntBits(toolbar.getY() + 50));

    }


    public void showPop(View parent, int x, int y) {
        // Shows the popup as a drop-down under parent, 10 px to the right. Focus and outside-touch
        // are set only after showing, so update() applies them to the window that is already
        // visible.
        popupWindow.showAsDropDown(parent, 10, 0, 5);
        //使其聚焦
        popupWindow.setFocusable(true);
        //设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        //刷新状态
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.select:

                // Every selection rebuilds the popup and shows it again.
                initPopWindow();
                break;
        }
        // Returns true for any item, so every selection is treated as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting_select_menu, menu);
        // Returning true makes the inflated menu show on the toolbar.
        return true;
    }


}
