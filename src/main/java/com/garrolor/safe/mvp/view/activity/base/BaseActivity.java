package com.garrolor.safe.mvp.view.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;
import com.garrolor.safe.util.AppManager;
import com.garrolor.safe.util.Constants;
import com.garrolor.safe.util.PreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Base of the app's screens: a lifecycle-aware activity hosting a Fragmentation fragment stack,
 * with the shared toast, progress dialog and permission helper. onCreate calls loadViewLayout(),
 * which sets the content view and binds it.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ISupportActivity, Baseview {

    private static long lastClickTime;
    private final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);
    protected RxPermissions rxPermissions;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
        // Kept on the AppManager stack, so a log-out (RequestUtils.quit) or back on the main screen closes it.
        AppManager.getAppManager().addActivity(this);
        rxPermissions = new RxPermissions(this);
        loadViewLayout();
        initPermission();
    }

    @Override
    protected void onDestroy() {
        missDialog();
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /** Sets the content view and binds its views. */
    protected abstract void loadViewLayout();

    @Override
    public void initPermission() {
    }

    /** Keeps the device's screen density in Constants.DENSITY (the splash screen calls this first). */
    public void setAppInfo() {
        Constants.DENSITY = getResources().getDisplayMetrics().density;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void missDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void fillText(TextView tv, String text) {
        tv.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /** True when called again within 1 s of the last call (a double tap to ignore). */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The screen a person picker hands its choice back to, by the code the caller passed as
     * "fromwhere". The screen is brought back to the front (pickers above it close) and gets the
     * choice in onNewIntent. Null for an unknown code.
     */
    public Intent initIntent(int fromwhere) {
        String target;
        switch (fromwhere) {
            case 0:
                target = "newmodule.activity.MyTaskReportActivity";
                break;
            case 1:
            case 2:
            case 3:
                target = "newmodule.activity.MyTaskCorrectionActivity";
                break;
            case 4:
                target = "newmodule.activity.CreateTaskActivity";
                break;
            case 5:
            case 6:
            case 7:
                target = "newmodule.activity.HiddenQuickTakePhotoActivityNew";
                break;
            case 8:
                target = "mvp.view.activity.ReportReportedActivity";
                break;
            case 9:
            case 10:
            case 11:
                target = "mvp.view.activity.ReportCorrectionActivity";
                break;
            case 12:
            case 13:
                target = "mvp.view.activity.SpecialTaskCorrevtionActivity";
                break;
            case 101:
                target = "newmodule.HiddenCorrenctionDetailsActivity";
                break;
            case 102:
                target = "newmodule.Hidden_audit_DetailActivity";
                break;
            case 103:
            case 104:
            case 105:
                target = "newmodule.Hidden_overdue_againActivity";
                break;
            case 106:
                target = "mvp.view.activity.Daily_affairsCreateActivity";
                break;
            case 107:
                // The safety-meeting screen opens the picker as "aqhy_sh"; daily affairs do not.
                target = "aqhy_sh".equals(getIntent().getStringExtra("isbelong"))
                        ? "newmodule.Hidden_meetingAddAllActivity" : "mvp.view.activity.Daily_affairsDetailActivity";
                break;
            case 109:
                target = "hjt.mvp.view.HJTEditActivity";
                break;
            case 111:
                // Xiongan projects (as RelationUtils.isXiongan reads it) use their own screen.
                target = PreferenceUtils.getInt("isXiongan", 0) == 1
                        ? "mvp.view.activity.QualityAcceptanceDetailXAActivity" : "mvp.view.activity.QualityAcceptanceDetailActivity";
                break;
            default:
                return null;
        }
        Intent intent = new Intent().setClassName(this, "com.garrolor.safe." + target);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    // ---- Fragmentation ----

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onBackPressed() {
        mDelegate.onBackPressed();
    }

    /** Back press no fragment took: pops the fragment stack, else closes the screen. */
    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return mDelegate.findFragment(fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return mDelegate.getTopFragment();
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void pop() {
        mDelegate.pop();
    }
}
