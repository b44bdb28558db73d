/*
 * Hosts the main screen: it builds a bottom tab bar and matching root fragments from the current
 * user record's function list, starts a location fix, and turns incoming push intents into
 * screens. Setup runs from loadViewLayout through initData. initData filters the function JSON
 * into list, adds one tab per entry and loads the fragments. Tab selections then go through
 * showFragments, which maps a tab index back to a code in list and shows the fragment for that
 * code. A push delivered to onNewIntent first goes through changeJiguangOrg, which asks the server
 * whether the session must switch project or org, writes any returned values into RelationUtils,
 * and only then calls gotoAct to route by the push type string to one of the startIntent helpers.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.AboutUsActivity;
import com.garrolor.safe.activity.DailyManageUpDetailActivityNew;
import com.garrolor.safe.activity.DailyTaskDetailActivityNew;
import com.garrolor.safe.activity.ExamineVerifyDetailsNew;
import com.garrolor.safe.activity.HiddenDangerTiBaoDetailsNewActivity;
import com.garrolor.safe.activity.HiddenDangerXiaDaDetailsNewActivity;
import com.garrolor.safe.activity.LookBoardNewsDetailsActivity;
import com.garrolor.safe.activity.MyselectTrackingDetailsActivity;
import com.garrolor.safe.activity.SpecialRecitifyDetailsActivity;
import com.garrolor.safe.activity.TibaoClaimActivityNew;
import com.garrolor.safe.activity.TodayInspectActivity;
import com.garrolor.safe.activity.XiadaDisposeActivityNew;
import com.garrolor.safe.greendao.gen.UserBeanDBDao;
import com.garrolor.safe.hjt.mvp.view.HJTListActivity;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.model.HiddenDangerManagerBean;
import com.garrolor.safe.model.PushBean2;
import com.garrolor.safe.model.PushBean3;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.RemindOrgBean;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.CockpitFragment;
import com.garrolor.safe.mvp.view.fragment.HomeFragment;
import com.garrolor.safe.mvp.view.fragment.LookBroadFragment;
import com.garrolor.safe.mvp.view.fragment.MyFragment;
import com.garrolor.safe.mvp.view.fragment.SiteFragment;
import com.garrolor.safe.newmodule.CorrectionCompleteDetailActivity;
import com.garrolor.safe.newmodule.HiddenCorrenctionDetailsActivity;
import com.garrolor.safe.newmodule.Hidden_Track_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_audit_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdue_DetailActivity;
import com.garrolor.safe.newmodule.activity.ReportHandleDetailsActivity;
import com.garrolor.safe.service.LocationService;
import com.garrolor.safe.util.AppManager;
import com.garrolor.safe.util.BadgeNumberManager;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.PermisionUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.RemindDialog;
import com.garrolor.safe.view.bottomview.BottomBar;
import com.garrolor.safe.view.bottomview.BottomBarTab;
import com.garrolor.safe.wisdom.education.EducationFragment;
import com.garrolor.safe.wisdom.home.PointWebActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.LogUtil;

public class MainActivity extends BaseActivity {


    /**
     * Filled in initData with one tab per entry of list, in list order; its selection callback is
     * the only caller of showFragments.
     */
    @BindView(R.id.bar_bottom)
    BottomBar barBottom;
    /**
     * Its id is the container passed to loadMultipleRootFragment in both branches of initData.
     */
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.tabs)
    TabLayout tabs;

    private UserBeanDBDao dao;
    private UserBeanDB userBeanDB;
    /**
     * Entries of the function list that are shown and carry one of the six tab codes, in their
     * JSON order. Index i here is tab i in barBottom, which is what lets showFragments index it
     * with a tab position.
     */
    private List<FuctionBean> list = new ArrayList<>();
    /**
     * Obtained from the application in initLocation, which runs only after GPS was found enabled,
     * so it stays null until then; onStop checks for null for that reason.
     */
    private LocationService locationService;//百度地图
    /**
     * Request code for the location settings screen; onActivityResult matches it to re-run the GPS
     * check.
     */
    private int GPS_REQUEST_CODE = 1;
    /**
     * Set by checkPosition to the index, in the unfiltered function array, of the first shown
     * entry; stays 0 when no entry is shown.
     */
    private int position = 0;
    /**
     * Href of the shown menu_m_1_8 entry, handed to CockpitFragment.newInstance; stays empty when
     * no such entry exists.
     */
    private String homeHref = "";


    /**
     * The layout is set and views are bound before initData, because initData adds tabs to
     * barBottom and installs its listener.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.content_main_video);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Order matters here: list must be filled before the tab loop, and the fragments must be
     * loaded before any tab selection looks them up with findFragment. Any exception from the JSON
     * parsing or the setup below lands in the catch, which calls RequestUtils.quit.
     */
    private void initData() {
        // Asks for storage permission and then checks GPS; openGPSSEtting either starts location
        // at once or shows a dialog, and the rest of setup does not wait for the user's answer to
        // either.
        PermisionUtils.verifyStoragePermissions(this);
        openGPSSEtting();
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao();
        userBeanDB = RelationUtils.getSingleTon().getUserBeanDB();
        if (userBeanDB == null) {
            onBackPressedSupport();
        }
        try {
            FuctionBean myBean = new FuctionBean();
            // Parses the stored function JSON into FuctionBean objects and keeps only entries that
            // are shown and whose code passes hasBottomTab. Example: entries 1_1 shown, 1_2
            // hidden, 3_225 shown and 1_5 shown leave list as [1_1, 1_5].
            for (FuctionBean fuctionBean : JSONArray.parseArray(userBeanDB.get_function(), FuctionBean.class)) {
                if (fuctionBean.isShow() && hasBottomTab(fuctionBean.getCode())) {
                    list.add(fuctionBean);
                    // Remembers the menu_m_1_5 entry for the check after the loop.
                    if (fuctionBean.getCode().equals("menu_m_1_5")) {
                        myBean = fuctionBean;
                    }
                }
            }
            checkPosition();
            // The first test is a substring search on the raw JSON text. The second reads myBean,
            // which keeps the fresh FuctionBean created above when no shown menu_m_1_5 entry was
            // found. Either one failing leads to RequestUtils.quit.
            if (!userBeanDB.get_function().contains("menu_m_1_5") || !myBean.isShow())
                RequestUtils.quit(this);
            boolean isShowCockpit = false;
            // Adds one tab per list entry in list order, with an icon picked by code: 1_8 uses
            // home_6, and 1_1 to 1_5 use home_1 to home_5. The tab label is the entry name. Since
            // list holds only shown entries with tab codes, each entry yields exactly one tab,
            // which keeps tab index and list index equal.
            for (FuctionBean fuctionBean : list) {
                if (fuctionBean.getCode().equals("menu_m_1_8") && fuctionBean.isShow()) {
                    // Captured for CockpitFragment; isShowCockpit records that a cockpit tab
                    // exists.
                    homeHref = fuctionBean.getHref();
                    isShowCockpit = true;
                    barBottom.addItem(new BottomBarTab(this, R.drawable.home_6, fuctionBean.getName()));
                } else if (fuctionBean.getCode().equals("menu_m_1_1") && fuctionBean.isShow())
                    barBottom.addItem(new BottomBarTab(this, R.drawable.home_1, fuctionBean.getName()));
                else if (fuctionBean.getCode().equals("menu_m_1_2") && fuctionBean.isShow())
                    barBottom.addItem(new BottomBarTab(this, R.drawable.home_2, fuctionBean.getName()));
                else if (fuctionBean.getCode().equals("menu_m_1_3") && fuctionBean.isShow())
                    barBottom.addItem(new BottomBarTab(this, R.drawable.home_3, fuctionBean.getName()));
                else if (fuctionBean.getCode().equals("menu_m_1_4") && fuctionBean.isShow())
                    barBottom.addItem(new BottomBarTab(this, R.drawable.home_4, fuctionBean.getName()));
                else if (fuctionBean.getCode().equals("menu_m_1_5") && fuctionBean.isShow())
                    barBottom.addItem(new BottomBarTab(this, R.drawable.home_5, fuctionBean.getName()));
            }
            // The cockpit fragment is loaded only when a menu_m_1_8 tab exists, so the 1_8 case in
            // showFragments always finds it. The other five fragments are loaded in both branches
            // whether or not their tab is present. Since showFragments looks each one up by class,
            // the order here does not need to match the tab order.
            if (isShowCockpit) {
                loadMultipleRootFragment(R.id.framelayout, 0,
                        CockpitFragment.newInstance(homeHref),
                        HomeFragment.newInstance(),
                        EducationFragment.newInstance(),
                        SiteFragment.newInstance(),
                        LookBroadFragment.newInstance(),
                        MyFragment.newInstance());
            } else {
                loadMultipleRootFragment(R.id.framelayout, 0,
                        HomeFragment.newInstance(),
                        EducationFragment.newInstance(),
                        SiteFragment.newInstance(),
                        LookBroadFragment.newInstance(),
                        MyFragment.newInstance());
            }
            // Tab selection is the only path that switches fragments; unselect and reselect do
            // nothing.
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
        } catch (Exception e) {
            // Any failure while parsing or building the tabs ends the session through
            // RequestUtils.quit.
            e.printStackTrace();
            RequestUtils.quit(this);
        }
    }

    /**
     * Called only from openGPSSEtting once GPS is on. It starts the Baidu service, whose listener
     * stores a fix in preferences and stops the service. It also reads a cached location from the
     * platform LocationManager so that RelationUtils gets coordinates at once.
     */
    @SuppressLint("MissingPermission")
    private void initLocation() {
        // Clears both the stored badge count and the launcher badge number before locating.
        RelationUtils.getSingleTon().setBadgeCount(0);
        BadgeNumberManager.from(this).setBadgeNumber(0);
        locationService = ((YBaseApplication) getApplication()).locationService;
        // The listener is registered before start so the first fix is delivered to it; onStop
        // unregisters it.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS on, takes the last known fix of every enabled provider and keeps the one with
        // the smallest accuracy value. That value is a radius in meters, so smaller means a
        // tighter fix. Example: gps at 12 m and network at 40 m keeps the gps fix.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {  //gps可用
            List<String> providers = locationManager.getProviders(true);
            Location bestLocation = null;
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
            // Nothing is written when no provider has a cached fix, so RelationUtils keeps
            // whatever coordinates it held before. Coordinates are stored as decimal strings made
            // by concatenation.
            if (bestLocation != null) {
                double latitude = bestLocation.getLatitude(); //获取纬度
                double longitude = bestLocation.getLongitude();//获取经度
                RelationUtils.getSingleTon().setLongitude(longitude + "");
                RelationUtils.getSingleTon().setLatitude(latitude + "");
            }
        } else {  //获取基站信息
            // Without GPS, asks the network provider for updates every 1000 ms with no minimum
            // distance. The listener only logs, so the stored coordinates come solely from the
            // cached network fix read right after.
            LocationListener locationListener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        Log.e("Map", "Location changed : Lat: "
                                + location.getLatitude() + " Lng: "
                                + location.getLongitude());
                    }
                }

                public void onProviderDisabled(String provider) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onStatusChanged(String provider, int status,
                                            Bundle extras) {
                }
            };
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    1000, 0, locationListener);
            // May be null when the network provider has no cached fix, in which case nothing is
            // stored.
            Location bestLocation = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (bestLocation != null) {
                double latitude = bestLocation.getLatitude(); //获取纬度
                double longitude = bestLocation.getLongitude();//获取经度
                RelationUtils.getSingleTon().setLongitude(longitude + "");
                RelationUtils.getSingleTon().setLatitude(latitude + "");
            }
        }
    }

    /**
     * True for exactly the six codes that map to a bottom tab. Any other code, including null,
     * gives false, because each literal is the receiver of equals.
     */
    private static boolean hasBottomTab(String code) {
        return "menu_m_1_8".equals(code) || "menu_m_1_1".equals(code) || "menu_m_1_2".equals(code)
                || "menu_m_1_3".equals(code) || "menu_m_1_4".equals(code) || "menu_m_1_5".equals(code);
    }

    /**
     * Parses the function JSON again and records the index of the first shown entry. The index
     * counts all entries, including those without a tab, so it is not a tab index. Example: [1_2
     * hidden, 3_225 shown, 1_1 shown] sets position to 1, while 1_1 is tab 0.
     */
    private void checkPosition() {
        for (int i = 0; i < JSONArray.parseArray(userBeanDB.get_function(), FuctionBean.class).size(); i++) {
            FuctionBean fuctionBean = JSONArray.parseArray(userBeanDB.get_function(), FuctionBean.class).get(i);
            if (fuctionBean.isShow()) {
                position = i;
                break;
            }
        }
    }

    /**
     * The switch depends only on the code of the newly selected entry. Tab positions stay within
     * list because tabs and list are built from the same entries.
     */
    private void showFragments(int currentPosition, int lastPosition) {
        if (userBeanDB == null) {
            RequestUtils.quit(this);
        }
        // The tab index is used directly as an index into list, which holds only entries that
        // get a tab, one tab each in list order.
        switch (list.get(currentPosition).getCode()) {
            case "menu_m_1_8":
                // findFragment looks up by class the instance loaded in initData, and
                // showHideFragment makes it the visible one.
                showHideFragment(findFragment(CockpitFragment.class));
                break;
            case "menu_m_1_1":
                showHideFragment(findFragment(HomeFragment.class));
                break;
            case "menu_m_1_2":
                showHideFragment(findFragment(EducationFragment.class));
                break;
            case "menu_m_1_3":
                showHideFragment(findFragment(SiteFragment.class));
                break;
            case "menu_m_1_4":
                showHideFragment(findFragment(LookBroadFragment.class));
                break;
            case "menu_m_1_5":
                showHideFragment(findFragment(MyFragment.class));
                break;
        }
    }

    /**
     * Minimum gap in milliseconds between two accepted push runs in changeJiguangOrg.
     */
    public static final long TIME_INTERVAL = 1000;


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Closes every activity tracked by AppManager and resets the stored Score_planId to -1 before
     * finishing this one.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        AppManager.getAppManager().finishAllActivity();
        PreferenceUtils.putLong("Score_planId", -1);
        finish();
    }

    /**
     * From API 19, clears any top padding on the content root and instead pads the given
     * fragment's own view by the status bar height, so only that fragment's content starts below
     * the status bar. Example: a 72 px status bar gives the fragment view a top padding of 72 and
     * the root a top padding of 0. A fragment whose view is not yet created is left as it is.
     */
    public void resetFragmentView(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= 19) {
            //矫正ContentView的paddingTop
            View view = findViewById(android.R.id.content);
            if (view != null) {
                ViewGroup rootView = (ViewGroup) ((ViewGroup) view).getChildAt(0);
                if (rootView.getPaddingTop() != 0) {
                    rootView.setPadding(0, 0, 0, 0);
                }
            }

            if (fragment.getView() != null) {
                int statusBarHeight = getStatusBarHeight(this);
                fragment.getView().setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * Reads the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and getDimensionPixelSize then throws Resources.NotFoundException.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Handles pushes that arrive while the activity already exists. Type default opens a reminder
     * dialog whose OK button goes to AboutUsActivity. Every other type, including null, goes
     * through changeJiguangOrg with the PushBean2 extra and the raw extras JSON.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String type = intent.getStringExtra("type");
        PushBean2 bean2 = (PushBean2) intent.getSerializableExtra("PushBean2");
        String extrasStr = intent.getStringExtra("extras");

        if ("default".equals(type)) {
            final RemindDialog remindDialog = new RemindDialog(this);
            remindDialog.show();
            remindDialog.setClicklistener(new RemindDialog.
                    ClickListenerInterface() {

                @Override
                public void doOk() {
                    Intent it = new Intent(MainActivity.this, AboutUsActivity.class);
                    startActivity(it);
                }
            });
        } else {
            changeJiguangOrg(bean2, type, extrasStr);
        }
    }


    /**
     * Time of the last accepted push run; starting at 0 means the first push is always accepted.
     */
    private long mLastClickTime = 0;

    /**
     * A call within TIME_INTERVAL of the last accepted one is dropped. Example: after a call
     * accepted at 5000 ms, a call at 5600 is dropped and one at 6100 runs, since 1100 > 1000. The
     * timestamp is updated even when pushBean is null, and a null pushBean sends no request.
     */
    public void changeJiguangOrg(PushBean2 pushBean, String type, String extrasStr) {

        long currentTime = System.currentTimeMillis();

        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTime;

            if (pushBean != null) {
                // The request carries the current user org, the org the push was addressed to and
                // the current project. The response says whether the session must switch project
                // or user.
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("userOrgUuid", RelationUtils.getSingleTon().getUserOrgUuid());
                dataMap.put("receiveUserOrgUuidOrId", pushBean.getUserOrgId());
                dataMap.put("projectUuid", RelationUtils.getSingleTon().getProjectUUID());
                // For these types the object is identified by the push uuid; all other types use
                // its id.
                if ("23".equals(type)
                        || "24".equals(type)
                        || "32".equals(type)
                        || "111".equals(type)
                        || "112".equals(type)
                        || "113".equals(type)
                        || "114".equals(type)
                        || "115".equals(type)
                        || "70".equals(type)
                        || "71".equals(type)
                        ) {
                    dataMap.put("objectId", pushBean.getUuid());
                } else {
                    dataMap.put("objectId", pushBean.getId());
                }
                dataMap.put("type", type);
                // The request runs on the io scheduler and delivers on the main thread, where
                // gotoAct starts activities. bindToLifecycle ends the subscription with the
                // activity lifecycle, and throttleFirst passes at most one result per second.
                HomeModel.changeJiguangOrg(dataMap).subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Observer<BaseBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                // checkQuit gates the result; only after it passes is data parsed
                                // and session state changed.
                                if (RequestUtils.checkQuit(MainActivity.this, baseBean)) {
                                    RemindOrgBean remindOrgBean = JSON.parseObject(baseBean.getData(), RemindOrgBean.class);
                                    // needChangeProject takes precedence: it replaces the project
                                    // id and uuid as well as the org token, uuid and id, while
                                    // needChangeUser alone replaces only the org fields. The state
                                    // is written before gotoAct, so RelationUtils already holds
                                    // the returned values when the target screen starts. userOrgId
                                    // arrives as a string and is parsed to int.
                                    if (remindOrgBean.getRemindOrgResultDto().getNeedChangeProject()) {
                                        RelationUtils.getSingleTon().setProjectID(remindOrgBean.getRemindOrgResultDto().getProjectId());
                                        RelationUtils.getSingleTon().setProjectUUID(remindOrgBean.getRemindOrgResultDto().getProjectUuid());
                                        RelationUtils.getSingleTon().setUserOrgToken(remindOrgBean.getRemindOrgResultDto().getUserOrgToken());
                                        RelationUtils.getSingleTon().setUserOrgUuid(remindOrgBean.getRemindOrgResultDto().getUserOrgUuid());
                                        RelationUtils.getSingleTon().setUserOrgId(Integer.parseInt(remindOrgBean.getRemindOrgResultDto().getUserOrgId()));
                                    } else if (remindOrgBean.getRemindOrgResultDto().getNeedChangeUser()) {
                                        RelationUtils.getSingleTon().setUserOrgToken(remindOrgBean.getRemindOrgResultDto().getUserOrgToken());
                                        RelationUtils.getSingleTon().setUserOrgUuid(remindOrgBean.getRemindOrgResultDto().getUserOrgUuid());
                                        RelationUtils.getSingleTon().setUserOrgId(Integer.parseInt(remindOrgBean.getRemindOrgResultDto().getUserOrgId()));
                                    }
                                    gotoAct(pushBean, type, extrasStr);
                                }
                            }

                            // A failed request is only logged; gotoAct is not called, so the push
                            // opens nothing.
                            @Override
                            public void onError(Throwable e) {
                                LogUtil.e("获取信息失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * Routes on the push type string; a type not listed opens nothing. Pairs such as 15 and 150
     * share a helper that sets isAzh when it is given the three-digit form. Types 1 and 12 lead to
     * the same call, and so do types 2 and 13.
     */
    private void gotoAct(PushBean2 pushBean, String type, String extrasStr) {
        switch (type) {
            case "1":
                //巡检整改参
                skipUIInspectionTaskSectification(pushBean, MainActivity.this);
                break;
            case "2":
                startIntentSupervisorApproval(this, pushBean, 1, "DYZ", pushBean.getId() + "", "1", pushBean.getChannel(), pushBean.getId(), "content2");
                break;
            case "3":
                startIntentInspectionReport(this, extrasStr, pushBean);
                break;
            case "4":
                startIntentHidden_trouble_report(this, pushBean);
                break;
            case "5":
                startIntentTibaoClaimActivityNew(this, pushBean);
                break;
            case "6":
                startIntentXiadaDisposeActivityNew(this, pushBean);
                break;
            case "8":
                startIntentSpecialCorrection(this, pushBean, false);
                break;
            case "9":
                startIntentSpecialRecitifyDetailsActivity(MainActivity.this, pushBean.getId(), "1", "ZJ_DYZ");
                break;
            case "7":
                startIntentDailyTaskDetailActivityNew(MainActivity.this, pushBean);
                break;
            case "10":
                stratIntentTodayInspectActivity(MainActivity.this);
                break;
            case "11":
                startIntentTodayInspectActivity(MainActivity.this, pushBean);
                break;
            case "12":
                //整改参
                startIntentSupervisorApproval(this, pushBean, 8, "DZG", pushBean.getId() + "", "8", pushBean.getChannel(), pushBean.getId(), "content1");
                break;
            case "13":
                //审批验
                startIntentSupervisorApproval(this, pushBean, 1, "DYZ", pushBean.getId() + "", "1", pushBean.getChannel(), pushBean.getId(), "content2");
                break;
            case "14":
                //待审核
                startIntentSupervisorApproval(this, pushBean, 4, "DSH", pushBean.getId() + "", "4", pushBean.getChannel(), pushBean.getId(), "content3");
                break;
            case "15":
            case "150":
                startIntentHiddenCorrenctionDetailsActivity(MainActivity.this, pushBean, type);
                break;
            case "16":
            case "160":
                startIntentHidden_audit_DetailActivity(MainActivity.this, pushBean, type);
                break;
            case "17":
            case "170":
                startIntentHiddenCorrenction(MainActivity.this, pushBean, type);
                break;
            case "18":
            case "180":
                startIntentHidden_overdue_DetailActivity(MainActivity.this, pushBean, type);
                break;
            case "19":
            case "190":
                startIntentCopy(MainActivity.this, pushBean, type);
                break;
            case "20":
                startIntentMySupervisor(MainActivity.this, pushBean);
                break;
            case "21":
                startIntentReportHandleDetailsActivity(MainActivity.this, pushBean);
                break;
            case "22":
                startIntentNews(MainActivity.this, pushBean);
                break;
            case "23":
                startIntentDailyInspection(MainActivity.this);
                break;
            case "24":
                startIntentSpecialTask(MainActivity.this);
                break;
            case "30":
                // The state must be a numeric string, or parseInt throws. States 1 and 9 open the
                // correction screen, states 2, 4 and 6 open the tracking screen, and any other
                // state opens nothing.
                switch (Integer.parseInt(pushBean.getState())) {
                    case 1:
                        startIntentSpecialCorrection(MainActivity.this, pushBean, true);
                        break;
                    case 2:
                        startIntentSpecialTaskTracking(MainActivity.this, pushBean, true);
                        break;
                    case 4:
                        startIntentSpecialTaskTracking(MainActivity.this, pushBean, true);
                        break;
                    case 6:
                        startIntentSpecialTaskTracking(MainActivity.this, pushBean, true);
                        break;
                    case 9:
                        startIntentSpecialCorrection(MainActivity.this, pushBean, true);
                        break;
                }
                break;
            case "31":
                startIntentSpecialTaskTracking(MainActivity.this, pushBean, false);
                break;
            case "32":
                startIntentDailyAffairsDetail(this, pushBean);
                break;
            case "33":
                startIntentSpecialTaskTracking(MainActivity.this, pushBean, false);
                break;
            case "34":
                startIntentReportHandleDetails(MainActivity.this, pushBean, false);
                break;
            // Opens the file only when both storage permissions are granted. The path is the
            // AZB_CHECK_FILE prefix followed by the push's view path.
            case "60":
                //判断用户和手机，是否拥有读写权限。
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    FileDisplayActivity.show(this, CommonConstancts.AZB_CHECK_FILE.concat(pushBean.getViewPath())
                            , pushBean.getName(), -1);
                } else {
                    Toast.makeText(this, "请设置读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case "90":
                startExpireAct(MainActivity.this, pushBean);
                break;
            case "111":
            case "112":
            case "113":
            case "114":
            case "115":
                startIntentMessage(MainActivity.this, pushBean);
                break;
            // Types 50 and 51 open the same web screen with a locally built FuctionBean; only the
            // code set on it differs.
            case "50":
                Intent intentdz = new Intent(MainActivity.this, PointWebActivity.class);
                FuctionBean tdz = new FuctionBean();
                tdz.setCode("menu_m_3_208");
                tdz.setName("领导带班");
                intentdz.putExtra("menu_bean", tdz);
                intentdz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentdz);
                break;
            case "51":
                Intent intentdz2 = new Intent(MainActivity.this, PointWebActivity.class);
                FuctionBean tdz2 = new FuctionBean();
                tdz2.setCode("menu_m_3_271");
                tdz2.setName("领导带班");
                intentdz2.putExtra("menu_bean", tdz2);
                intentdz2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentdz2);
                break;
            // Builds a FuctionBean with a fixed code and name for HJTListActivity instead of
            // looking one up.
            case "80":
                Intent intentdz3 = new Intent(MainActivity.this, HJTListActivity.class);
                FuctionBean tdz3 = new FuctionBean();
                tdz3.setCode("menu_m_3_277");
                tdz3.setName("视频会议");
                intentdz3.putExtra("menu_bean", tdz3);
                intentdz3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentdz3);
                break;
            case "70":
                // Opens the meeting only when meetingRecorderFlag is 1; type 71 opens the same
                // screen without that check.
                if (pushBean.getMeetingRecorderFlag() == 1) {
                    Intent intentdz4 = new Intent(MainActivity.this, SafeMeetingDetailActivity.class);
                    FuctionBean tdz4 = new FuctionBean();
                    tdz4.setCode("menu_m_3_276");
                    tdz4.setName("安全会议");
                    intentdz4.putExtra("menu_bean", tdz4);
                    intentdz4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentdz4.putExtra("uuid", pushBean.getMeetingUuid());
                    startActivity(intentdz4);
                }
                break;
            case "71":
                Intent intentdz5 = new Intent(MainActivity.this, SafeMeetingDetailActivity.class);
                FuctionBean tdz5 = new FuctionBean();
                tdz5.setCode("menu_m_3_276");
                tdz5.setName("安全会议");
                intentdz5.putExtra("menu_bean", tdz5);
                intentdz5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentdz5.putExtra("uuid", pushBean.getMeetingUuid());
                startActivity(intentdz5);
                break;
            case "100"://质量验收详情

                Intent intent100;
                // The detail screen class depends on RelationUtils.isXiongan; either one gets the
                // inspection id under the key id.
                if (RelationUtils.getSingleTon().isXiongan()) {
                    intent100 = new Intent(MainActivity.this, QualityAcceptanceDetailXAActivity.class);
                } else {
                    intent100 = new Intent(MainActivity.this, QualityAcceptanceDetailActivity.class);

                }

                intent100.putExtra("id", pushBean.getInspectionId());
                intent100.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent100);
                break;
        }
    }


    /**
     * 跳转到文件有效期 列表
     *
     * @param context
     */
    private void startExpireAct(Context context, PushBean2 pushBean) {
        // Passes the validity date, name and uuid from the push. It sets no NEW_TASK flag, which
        // starting from this activity's context does not require.
        Intent it_form = new Intent(context, ExpireDetailActivity.class);
        it_form.putExtra("time", pushBean.getValidityDate());
        it_form.putExtra("name", pushBean.getName());
        it_form.putExtra("uuid", pushBean.getUuid());
        context.startActivity(it_form);
    }

    /**
     * 跳转到日常事务详情
     *
     * @param context
     */
    private void startIntentDailyAffairsDetail(Context context, PushBean2 bean) {
        // Uses the uuid rather than the numeric id, matching the uuid objectId that
        // changeJiguangOrg sends for type 32.
        Intent intent = new Intent();
        intent.setClass(context, Daily_affairsDetailActivity.class);
        intent.putExtra("id", bean.getUuid());
        intent.putExtra("isJPush", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 跳转开展整改详情
     *
     * @param context
     * @param trackme 是否是 跟踪记录到达
     */
    private void startIntentReportHandleDetails(Context context, PushBean2 streamlinedDataDto, boolean trackme) {
        Intent intent = new Intent();
        intent.setClass(context, ReportHandleDetailsActivity.class);
        intent.putExtra("upid", streamlinedDataDto.getId());
        // datasource is sent as an int only when it is present; a non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(streamlinedDataDto.getDatasource()))
            intent.putExtra("datasource", Integer.parseInt(streamlinedDataDto.getDatasource()));
        intent.putExtra("notifycation", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 专项整改整改
     *
     * @param dto
     */
    private void startIntentSpecialCorrection(Context context, PushBean2 dto, boolean trackme) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialCorrectDetailsActivity.class);
        // The id must be numeric, or Long.valueOf throws NumberFormatException. isFromTracking
        // carries trackme, which is true for type 30 and false for type 8.
        intent.putExtra("dangerid", Long.valueOf(dto.getId()));
        intent.putExtra("isFromTracking", trackme);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 每日待办
     * 跳转 检查上报
     */
    private void startIntentInspectionReport(Context context, String extras, PushBean2 bean) {
        PushBean3 bean3 = JSON.parseObject(extras, PushBean3.class);
        DailyManageBean dailyManageBean = new DailyManageBean();
        // Only the reported id is set on the bean that the target screen receives.
        dailyManageBean.setReportedid(bean.getId());
        // The channel is read from the push bean, which decides the branch.
        if (bean.getChannel() == 0) {
            Intent intent = new Intent(context, DailyManageUpDetailActivityNew.class);
            intent.putExtra("bean", dailyManageBean);
            intent.putExtra("isfrom", "XJRW");
            intent.putExtra("channel", Integer.valueOf(bean.getChannel()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (bean.getChannel() == 4) {
            Intent intent = new Intent(context, MyselectTrackingDetailsActivity.class);
            intent.putExtra("bean", dailyManageBean);
            intent.putExtra("isfrom", "XJSB");
            intent.putExtra("status", 3);
            intent.putExtra("Oid", dailyManageBean.getReportedid());
            intent.putExtra("channel", Integer.valueOf(bean.getChannel()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * 每日待办
     * 专项整改详情统计
     *
     * @param statas
     */
    private void startIntentSpecialRecitifyDetailsActivity(Context context, String id, String statas, String isFrom) {
        // Both statas and isfrom come from the caller; type 9 passes 1 and ZJ_DYZ.
        Intent intent = new Intent(context, SpecialRecitifyDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("itemid", id);
        intent.putExtra("statas", statas);
        intent.putExtra("isfrom", isFrom);
        intent.putExtra("notifycation", true);
        context.startActivity(intent);
    }

    /**
     * 每日待办
     * 隐患排查上报
     */
    private void startIntentDailyTaskDetailActivityNew(Context context, PushBean2 bean) {
        // Sends the task id with a fixed taskFlag of 0 and the notifycation marker.
        Intent intent = new Intent(context, DailyTaskDetailActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tid", bean.getId());
        intent.putExtra("taskFlag", "0");
        intent.putExtra("username", "张总监");
        intent.putExtra("notifycation", true);
        context.startActivity(intent);
    }

    /**
     * 每日代表
     * 跳转 隐患上报
     */
    private void startIntentHidden_trouble_report(Context context, PushBean2 pushBean) {
        HiddenDangerManagerBean bean = new HiddenDangerManagerBean();
        bean.setDangerreportedid(pushBean.getId());
        // Channel 2 goes to the XiaDa detail screen and every other channel to the TiBao one. Both
        // get status 20 and the danger id as Oid and id. The channel extra is read from the bean
        // built here, on which only the reported id was set, not from the push.
        if (pushBean.getChannel() == 2) {
            Intent intent = new Intent(context, HiddenDangerXiaDaDetailsNewActivity.class);
            intent.putExtra("bean", bean);
            intent.putExtra("isfrom", "YHXDSB");
            intent.putExtra("status", "20");
            intent.putExtra("Oid", pushBean.getDangerid());
            intent.putExtra("channel", bean.getChannel());
            intent.putExtra("id", pushBean.getDangerid());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, HiddenDangerTiBaoDetailsNewActivity.class);
            intent.putExtra("bean", bean);
            intent.putExtra("isfrom", "YHTBSB");
            intent.putExtra("Oid", pushBean.getDangerid());
            intent.putExtra("bean", bean);
            intent.putExtra("status", "20");
            intent.putExtra("channel", bean.getChannel());
            intent.putExtra("id", pushBean.getDangerid());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 每日代表
     * 跳转 隐患提报认领
     */
    private void startIntentTibaoClaimActivityNew(Context context, PushBean2 pushBean) {
        // Only the push id is passed to the claim screen.
        Intent intent = new Intent(context, TibaoClaimActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", pushBean.getId());
        context.startActivity(intent);

    }

    /**
     * 每日代表
     * 跳转 隐患下达领取
     */
    private void startIntentXiadaDisposeActivityNew(Context context, PushBean2 pushBean) {
        Intent intent = new Intent(context, XiadaDisposeActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", pushBean.getId());
        context.startActivity(intent);
    }

    /**
     * 每日代表
     * 隐患排查检查
     */
    private void stratIntentTodayInspectActivity(Context context) {
        // Opens the inspection screen with no extras, while type 11 passes the id with statas 8
        // and tag content1.
        Intent intent = new Intent(context, TodayInspectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 每日代表
     * 隐患排查检查
     */
    private void startIntentTodayInspectActivity(Context context, PushBean2 pushBean) {
        Intent intent = new Intent(context, TodayInspectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", pushBean.getId());
        intent.putExtra("notifycation", true);
        intent.putExtra("statas", 8);
        intent.putExtra("tag", "content1");
        context.startActivity(intent);
    }


    /**
     * 跳转 审核页
     */
    private void startIntentSupervisorApproval(Context context, PushBean2 bean, int status, String isFrom, String oid, String abarStatus, int channel, String id, String tag) {
        // Chooses the screen by the push bean's channel. Channel 0 or 1 opens the examine screen
        // with status and isfrom, 4 opens the tracking screen with Oid and abarstatus, 2 opens the
        // XiaDa screen, and any other channel opens the TiBao screen, the last two with Oid and
        // dangerstatus. Example: type 12 with channel 2 opens XiaDa with Oid equal to the id,
        // dangerstatus 8, isfrom DZG and tag content1.
        Intent intent;
        if (bean.getChannel() == 0 || 1 == bean.getChannel()) {
            intent = new Intent(context, ExamineVerifyDetailsNew.class);
            intent.putExtra("status", status);
            intent.putExtra("isfrom", isFrom);
        } else if (4 == bean.getChannel()) {
            intent = new Intent(context, MyselectTrackingDetailsActivity.class);
            intent.putExtra("Oid", oid);
            intent.putExtra("abarstatus", abarStatus);
            intent.putExtra("isfrom", isFrom);
        } else if (2 == bean.getChannel()) {
            intent = new Intent(context, HiddenDangerXiaDaDetailsNewActivity.class);
            intent.putExtra("Oid", oid);
            intent.putExtra("dangerstatus", status);
            intent.putExtra("isfrom", isFrom);
        } else {
            intent = new Intent(context, HiddenDangerTiBaoDetailsNewActivity.class);
            intent.putExtra("Oid", oid);
            intent.putExtra("dangerstatus", status);
            intent.putExtra("isfrom", isFrom);
        }
        // These extras are set on every branch. channel here is the argument, which every caller
        // fills from the same bean's getChannel, so it matches the branch taken.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        intent.putExtra("channel", channel);
        intent.putExtra("id", id);
        intent.putExtra("statas", status);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * 隐患整改参
     */
    private void startIntentHiddenCorrenctionDetailsActivity(Context context, PushBean2 bean, String type) {
        // The id must be numeric for Long.valueOf. isAzh is added only for type 150, so for type
        // 15 the extra is absent. When actionState is non-empty, it is passed as reject together
        // with a pending marker.
        Intent intent = new Intent(context, HiddenCorrenctionDetailsActivity.class);
        intent.putExtra("dangerid", Long.valueOf(bean.getId()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        intent.putExtra("state", bean.getState());
        if ("150".equals(type)) {
            intent.putExtra("isAzh", true);
        }
        if (!TextUtils.isEmpty(bean.getActionState())) {
            intent.putExtra("reject", bean.getActionState());//驳回条目
            intent.putExtra("pending", "极光");//极光
        }
        context.startActivity(intent);
    }

    /**
     * 隐患审批验
     */
    private void startIntentHidden_audit_DetailActivity(Context context, PushBean2 bean, String type) {
        // isAzh is added only for type 160; for type 16 the extra is absent.
        Intent intent = new Intent(context, Hidden_audit_DetailActivity.class);
        intent.putExtra("id", bean.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ("160".equals(type)) {
            intent.putExtra("isAzh", true);
        }
        intent.putExtra("notifycation", true);
        intent.putExtra("state", bean.getState());
        context.startActivity(intent);
    }

    /**
     * 隐患整改未复核
     */
    private void startIntentHiddenCorrenction(Context context, PushBean2 bean, String type) {
        // Picks the screen by state: 1 opens correction details, 2 audit, 4 overdue with source 1,
        // and 6 completion with cansupvise false. Any other state opens nothing. isAzh is always
        // sent, and is true only for type 170.
        Boolean isAzh = false;
        if ("170".equals(type)) {
            isAzh = true;
        }
        if ("1".equals(bean.getState())) {
            Intent intent = new Intent(context, HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("dangerid", Long.valueOf(bean.getId()));
            intent.putExtra("isfromTracking", true);
            intent.putExtra("notifycation", true);
            intent.putExtra("isAzh", isAzh);
            intent.putExtra("state", bean.getState());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if ("2".equals(bean.getState())) {
            Intent intent = new Intent(context, Hidden_audit_DetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("isfromTracking", true);
            intent.putExtra("notifycation", true);
            intent.putExtra("isAzh", isAzh);
            intent.putExtra("state", bean.getState());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if ("4".equals(bean.getState())) {
            Intent intent = new Intent(context, Hidden_overdue_DetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", bean.getId());
            intent.putExtra("isfromTracking", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("isAzh", isAzh);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        } else if ("6".equals(bean.getState())) {
            Intent intent = new Intent(context, CorrectionCompleteDetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", bean.getId());
            intent.putExtra("isfromTracking", true);
            intent.putExtra("cansupvise", false);
            intent.putExtra("isAzh", isAzh);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        }
    }

    /**
     * 隐患逾期
     */
    private void startIntentHidden_overdue_DetailActivity(Context context, PushBean2 bean, String type) {
        // isAzh is added only for type 180; for type 18 the extra is absent.
        Intent intent = new Intent(context, Hidden_overdue_DetailActivity.class);
        intent.putExtra("id", bean.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ("180".equals(type)) {
            intent.putExtra("isAzh", true);
        }
        intent.putExtra("notifycation", true);
        intent.putExtra("state", bean.getState());
        context.startActivity(intent);
    }

    /**
     * 隐患抄送
     */
    private void startIntentCopy(Context context, PushBean2 bean, String type) {
        // Uses the same state routing as startIntentHiddenCorrenction, except that state 2 opens
        // the track detail screen and state 6 sets cansupvise true. Every branch sends source 1,
        // and isAzh is true only for type 190.
        boolean isAzh = false;
        if ("190".equals(type)) {
            isAzh = true;
        }
        if ("1".equals(bean.getState())) {
            Intent intent = new Intent(context, HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("dangerid", Long.valueOf(bean.getId()));
            intent.putExtra("isfromTracking", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("isAzh", isAzh);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        } else if ("2".equals(bean.getState())) {
            Intent intent = new Intent(context, Hidden_Track_DetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", bean.getId());
            intent.putExtra("isfromTracking", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("isAzh", isAzh);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        } else if ("4".equals(bean.getState())) {
            Intent intent = new Intent(context, Hidden_overdue_DetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", bean.getId());
            intent.putExtra("isfromTracking", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("isAzh", isAzh);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        } else if ("6".equals(bean.getState())) {
            Intent intent = new Intent(context, CorrectionCompleteDetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", bean.getId());
            intent.putExtra("isfromTracking", true);
            intent.putExtra("cansupvise", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isAzh", isAzh);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        }
    }

    /**
     * 我的监督
     */
    private void startIntentMySupervisor(Context context, PushBean2 bean) {
        // States 1 and 9 both open the correction details screen, 2 opens audit, 4 overdue, and 6
        // completion with cansupvise true. Other states open nothing, and this path sends no
        // isAzh.
        if ("1".equals(bean.getState())) {
            Intent intent = new Intent(context, HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("dangerid", Long.valueOf(bean.getId()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        } else if ("2".equals(bean.getState())) {
            Intent intent = new Intent(context, Hidden_audit_DetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        } else if ("4".equals(bean.getState())) {
            Intent intent = new Intent(context, Hidden_overdue_DetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        } else if ("6".equals(bean.getState())) {
            Intent intent = new Intent(context, CorrectionCompleteDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("isfromTracking", true);
            intent.putExtra("cansupvise", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        } else if ("9".equals(bean.getState())) {
            Intent intent = new Intent(context, HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("dangerid", Long.valueOf(bean.getId()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", bean.getState());
            context.startActivity(intent);
        }
    }

    /**
     * 整改验证页
     */
    private void startIntentReportHandleDetailsActivity(Context context, PushBean2 bean) {
        // Unlike startIntentReportHandleDetails, this sends no datasource.
        Intent intent = new Intent(context, ReportHandleDetailsActivity.class);
        intent.putExtra("upid", bean.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        context.startActivity(intent);
    }


    /**
     * 新闻跳转
     */
    private void startIntentNews(Context context, PushBean2 bean) {
        // id, islike and like arrive as strings and are parsed; any non-numeric value throws
        // NumberFormatException before the screen starts.
        Intent intent = new Intent(context, LookBoardNewsDetailsActivity.class);
        intent.putExtra("id", Long.valueOf(bean.getId()));
        intent.putExtra("isfrom", "notifycation");
        intent.putExtra("islike", Integer.valueOf(bean.getIslike()));
        intent.putExtra("like", Integer.valueOf(bean.getLike()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        context.startActivity(intent);

    }

    /**
     * 日常检查
     */
    private void startIntentDailyInspection(Context context) {
        // Passes the menu_m_3_225 function bean looked up from RelationUtils;
        // startIntentSpecialTask passes the bean for the same code.
        Intent i = new Intent(context, CheckTaskActivityNew.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("menu_bean", RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_225"));
        context.startActivity(i);

    }

    /**
     * 专项任务
     */
    private void startIntentSpecialTask(Context context) {
        Intent i = new Intent(context, SpecialTaskActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("menu_bean", RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_225"));
        context.startActivity(i);
    }

    /**
     * 专项审核跟踪
     *
     * @param bean2
     * @param trackme 是否是跟踪记录
     */
    private void startIntentSpecialTaskTracking(Context context, PushBean2 bean2, boolean trackme) {
        // Both the id and the state must be numeric strings, or parsing throws before the screen
        // starts.
        Intent intent = new Intent(context, SpecialAuditTaskDetailActivity.class);
        intent.putExtra("dangerid", Long.valueOf(bean2.getId()));
        intent.putExtra("isFromTracking", trackme);
        intent.putExtra("state", Integer.parseInt(bean2.getState()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Makes the same call as type 12 in gotoAct: status 8, isfrom DZG and tag content1.
     */
    private void skipUIInspectionTaskSectification(PushBean2 bean2, Context context) {
        startIntentSupervisorApproval(context, bean2, 8, "DZG", bean2.getId() + "", "8", bean2.getChannel(), bean2.getId(), "content1");

    }

    /**
     * Passes the whole push bean as one extra instead of single fields, along with push set to
     * true.
     */
    private void startIntentMessage(Context context, PushBean2 bean) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("messagePushBean", bean);
        intent.putExtra("push", true);
        context.startActivity(intent);
    }


    /////////////////////////////////////////////baidu map
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix or a server error is ignored and the service keeps running. Otherwise
            // city, street (under place), latitude and longitude are stored as strings and the
            // service is stopped, so only the first usable fix is stored per start.
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            if (bdLocation != null) {
                PreferenceUtils.put("city", bdLocation.getCity());
                PreferenceUtils.put("place", bdLocation.getStreet());
                PreferenceUtils.put("lat", bdLocation.getLatitude() + "");
                PreferenceUtils.put("lng", bdLocation.getLongitude() + "");
                LogUtil.e("百度地图定位：" + bdLocation.getCity() + "\nplace:" + bdLocation.getStreet());
                locationService.stop();
            }
        }
    };

    /**
     * If GPS is on, starts location at once; otherwise shows a dialog that cannot be dismissed by
     * back or an outside tap. Cancel only dismisses it, so no location is started. Confirm opens
     * the location settings for a result, and onActivityResult calls back here, so the dialog
     * returns until GPS is on or the user cancels.
     */
    private void openGPSSEtting() {
        //检测gps是否开启了
        if (checkGpsIsOpen()) {
            //相应的处理逻辑代码
            initLocation();
        } else {

            new AlertDialog.Builder(this)
                    .setTitle("打开GPS")
                    .setMessage("去设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //跳转GPS设置界面
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);

                        }
                    })
                    .setCancelable(false)
                    .show();

        }
    }

    /**
     * 检查GPS是否打开
     *
     * @return
     */
    private boolean checkGpsIsOpen() {
        // Checks only the GPS provider; an enabled network provider alone still counts as closed.
        boolean isOpen;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The decision rests on re-checking GPS, not on resultCode, so returning from settings in
        // any way repeats the check.
        if (requestCode == GPS_REQUEST_CODE) {//重新获取GPS
            openGPSSEtting();
        }
    }

    @Override
    protected void onStop() {
        // locationService is null when GPS was never found on, so it is touched only after
        // initLocation has set it.
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
        super.onStop();
    }

    /**
     * Time of the previous back press; starting at 0 means the first press always shows the toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms ends the process with System.exit; otherwise a toast
        // is shown and the time is stored. Example: presses at 10000 and 11500 ms exit, since 1500
        // < 2000, while presses at 10000 and 12500 show the toast again. Back is consumed in both
        // cases, so the default handling in super.onKeyDown is skipped for this key.
        long secondTime = System.currentTimeMillis();
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (secondTime - firstTime < 2000) {
                    System.exit(0);
                } else {

                    showToast("再按一次退出安质保");
                    firstTime = System.currentTimeMillis();
                }
                return true;

            // Every key other than back goes to the default handling.
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
    }
}
