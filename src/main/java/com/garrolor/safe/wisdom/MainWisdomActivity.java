/*
 * Builds the main screen's bottom tab bar from a rules string held in the logged-in user's data,
 * and swaps fragments in one frame as tabs are picked. onCreate binds the views, then initTab
 * parses the rules into beans and adds one tab per recognised code, then the notification checks
 * run. The beans list is shared state: showFragments looks up the tapped position in it, so tab
 * order and list order must match. Missing or unreadable rules lead to RequestUtils.quit, and the
 * back action finishes every activity tracked by AppManager.
 */
package com.garrolor.safe.wisdom;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.util.AppManager;
import com.garrolor.safe.util.IntentWrapper;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.view.bottomview.BottomBar;
import com.garrolor.safe.view.bottomview.BottomBarTab;
import com.garrolor.safe.wisdom.education.EducationFragment;
import com.garrolor.safe.wisdom.home.HomeWisdomPointFragment;
import com.garrolor.safe.wisdom.lookboard.LookBoardFragment;
import com.garrolor.safe.wisdom.person.MyFragment;
import com.garrolor.safe.wisdom.site.SiteFragment;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class MainWisdomActivity extends YBaseActivity {

    @BindView(R.id.bar_bottom)
    BottomBar barBottom;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * Rules parsed from appRules7; stays null if parsing never happens, and showFragments treats
     * null as a reason to quit.
     */
    private List<AppRulesBean> beans;
    /**
     * Raw rules text from the login data; whether it contains "tabbar4" decides if tabs are built
     * at all.
     */
    private String appRules7 = null;

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main_video);
        // Binding must come before initTab, which adds tabs to barBottom.
        ButterKnife.bind(this);
        initTab();
        registerNotionfycation();
    }

    /**
     * Opens notification settings when notifications are off, and asks for the whitelist only
     * once: the "notify" preference starts at 0 and is set to 1 after the first prompt, so later
     * launches skip it.
     */
    private void registerNotionfycation() {
        boolean isOpened = SystemUtils.isNotificationEnabled(getApplicationContext());
        // 消息通知权限设置 打开设置页后，请自行判断是否已经设置成功，然后记录下状态
        if (!isOpened) {
            IntentWrapper.IntentSetting(this);
        }
        //白名单
        if (PreferenceUtils.getInt("notify", 0) == 0) {
            IntentWrapper.whiteListMatters(this, "消息通知服务的持续运行");
            PreferenceUtils.put("notify", 1);
        }

    }

    private void initTab() {
        try {
            // If the login data has no rules string, the contains call below throws and the catch
            // at the end quits.
            appRules7 = YBaseApplication.getInstance().getLoginBean().getApprules7();
            // Only this text check gates parsing; a rules string without "tabbar4" is treated as
            // signed out.
            if (appRules7.contains("tabbar4")) {
                beans = JSON.parseArray(YBaseApplication.getInstance().getLoginBean().getApprules7(), AppRulesBean.class);
                // Tabs are added in list order, each code picking its icon; an entry with any
                // other code adds no tab. Example: codes tabbar0, tabbar2, tabbar4 give three
                // tabs, and tapping position 1 reads beans.get(1), code tabbar2, which shows
                // SiteFragment.
                for (AppRulesBean bean : beans) {
                    if (bean.getCode().equals("tabbar0")) {
                        barBottom.addItem(new BottomBarTab(this, R.drawable.home_1, bean.getMenuname()));
                    } else if (bean.getCode().equals("tabbar1")) {
                        barBottom.addItem(new BottomBarTab(this, R.drawable.home_2, bean.getMenuname()));
                    } else if (bean.getCode().equals("tabbar2")) {
                        barBottom.addItem(new BottomBarTab(this, R.drawable.home_cctv2, bean.getMenuname()));
                    } else if (bean.getCode().equals("tabbar3")) {
                        barBottom.addItem(new BottomBarTab(this, R.drawable.home_3, bean.getMenuname()));
                    } else if (bean.getCode().equals("tabbar4")) {
                        barBottom.addItem(new BottomBarTab(this, R.drawable.home_4, bean.getMenuname()));
                    }
                }
            } else {//如果没有服务器返回的tab 则认为是退出状态
                RequestUtils.quit(this);
            }
            //设置初始化值
            showFragments(0);
            barBottom.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position, int prePosition) {
                    LogUtil.e("当前位置position:" + position + "之前位置prePosition:" + prePosition);
                    showFragments(position);
                }

                @Override
                public void onTabUnselected(int position) {

                }

                @Override
                public void onTabReselected(int position) {

                }

            });
        } catch (Exception e) {
            // Any exception while reading the rules, parsing them or building tabs ends in quit.
            RequestUtils.quit(this);
        }
    }


    /**
     * Shows the fragment for the rules entry at position: when no fragment of that class is found
     * it is created into the frame, otherwise the existing one goes to showHideFragment. Codes
     * outside tabbar0 to tabbar4 change nothing, and a position past the list size throws
     * IndexOutOfBoundsException.
     */
    private void showFragments(int position) {
        if (beans == null) {
            RequestUtils.quit(this);
            return;
        }
        switch (beans.get(position).getCode()) {
            case "tabbar0":
                if (findFragment(HomeWisdomPointFragment.class) == null) {
                    loadRootFragment(R.id.framelayout, HomeWisdomPointFragment.newInstance());
                } else {
                    showHideFragment(findFragment(HomeWisdomPointFragment.class));
                    // For tabbar0 only, a FragmentManager transaction also shows the found
                    // fragment after showHideFragment.
                    getSupportFragmentManager().beginTransaction().show(findFragment(HomeWisdomPointFragment.class)).commit();
                }
                break;
            case "tabbar1":
                if (findFragment(EducationFragment.class) == null) {
                    loadRootFragment(R.id.framelayout, EducationFragment.newInstance());
                } else {
                    showHideFragment(findFragment(EducationFragment.class));
                }
                break;
            case "tabbar2":
                if (findFragment(SiteFragment.class) == null) {
                    loadRootFragment(R.id.framelayout, SiteFragment.newInstance());
                } else {
                    showHideFragment(findFragment(SiteFragment.class));
                }
                break;
            case "tabbar3":
                if (findFragment(LookBoardFragment.class) == null) {
                    loadRootFragment(R.id.framelayout, LookBoardFragment.newInstance());
                } else {
                    showHideFragment(findFragment(LookBoardFragment.class));
                }
                break;
            case "tabbar4":
                if (findFragment(MyFragment.class) == null) {
                    loadRootFragment(R.id.framelayout, MyFragment.newInstance());
                } else {
                    showHideFragment(findFragment(MyFragment.class));
                }
                break;
        }
    }


    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void back() {
        // Finishes every activity AppManager holds, then this one.
        AppManager.getAppManager().finishAllActivity();
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_wisdom_menu, menu);
        // Returning false tells Android not to display the inflated menu.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action; every other item goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
