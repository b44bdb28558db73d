/*
 * Settings screen that shows the current cache size and opens the other account and help screens.
 * onCreate inflates the layout, binds the views, wires the toolbar's back arrow to back(), and
 * fills the size text from CacheDataManager. onClick sends each bound row to its own screen and
 * calls quit() for sign-out. The cache row starts an xUtils task that clears WebView cookies and
 * storage, xUtils image files and Glide's disk cache in the background. Its callbacks then clear
 * Glide's memory cache and refresh the size text on the main thread.
 */
package com.garrolor.safe.wisdom.person;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.activity.AboutUsActivity;
import com.garrolor.safe.activity.ProblemHelpActivity;
import com.garrolor.safe.activity.UserProtcalActivity;
import com.garrolor.safe.mvp.view.activity.MessageNotifyActivity;
import com.garrolor.safe.mvp.view.activity.ModifyPasswordActivity;
import com.garrolor.safe.util.CacheDataManager;
import com.garrolor.safe.util.ToastUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

import org.xutils.common.task.AbsTask;
import org.xutils.x;

public class SettingActivity extends YBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.user_Agreement)
    TextView userAgreement;
    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.cache_memory)
    TextView cacheMemory;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.tv_sign_out)
    TextView tvSignOut;
    @BindView(R.id.activity_setting)
    LinearLayout activitySetting;
    @BindView(R.id.tv_modify_password_commit)
    TextView tvModifyPasswordCommit;

    @Override
    protected void loadViewLayout() {
    }

    @Override
    protected void prepareData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView because ButterKnife looks the ids up in the
        // inflated layout; otherwise toolbar and cacheMemory stay null and initToolbar and
        // initView would throw.
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }
    /**
     * The size text comes straight from CacheDataManager; if reading it throws, the trace is
     * printed and the text keeps whatever the layout set.
     */
    private void initView() {
        try {
            String totalCacheSize = CacheDataManager.getTotalCacheSize(this);

            cacheMemory.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示toolbar
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }


    @Override
    @OnClick({R.id.user_Agreement, R.id.about, R.id.help, R.id.user_notify, R.id.tv_sign_out, R.id.tv_modify_password_commit, R.id.cache})
    public void onClick(View view) {
        // ButterKnife attaches this method to every id in the annotation, including
        // R.id.user_notify, which has no bound field of its own.
        switch (view.getId()) {
            case R.id.user_Agreement:
                Intent intent_userAgree = new Intent(this, UserProtcalActivity.class);
                startActivity(intent_userAgree);
                break;
            case R.id.about:
                Intent intent_about = new Intent(this, AboutUsActivity.class);
                startActivity(intent_about);
                break;
            case R.id.help:
                Intent intent_help = new Intent(this, ProblemHelpActivity.class);
                startActivity(intent_help);
                break;
            //修改密码
            case R.id.tv_modify_password_commit:
                Intent intent_modify = new Intent(this, ModifyPasswordActivity.class);
                startActivity(intent_modify);
                break;
            //退出登录
            case R.id.tv_sign_out:
                quit();
                break;
            case R.id.user_notify:
                Intent intent_notify = new Intent(this, MessageNotifyActivity.class);
                startActivity(intent_notify);
                break;
            case R.id.cache:
                // A new task is built on each tap, so repeated taps start separate clearing runs.
                AbsTask<Integer> task = new AbsTask<Integer>() {
                    @Override
                    protected void onStarted() {
                        super.onStarted();
                    }

                    @Override
                    protected Integer doBackground() throws Throwable {
                        clearCacheWeb();
                        x.image().clearCacheFiles();
                        // Glide's clearDiskCache has to run off the main thread, which is why it
                        // sits in doBackground rather than in onSuccess.
                        Glide.get(SettingActivity.this).clearDiskCache();

                        // The result is 0 when the remaining size text starts with "0", and -1
                        // otherwise. onSuccess shows "0B" for 0 and the remaining size otherwise.
                        if (CacheDataManager.getTotalCacheSize(SettingActivity.this).startsWith("0")) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }

                    @Override
                    protected void onSuccess(Integer result) {
                        // Glide clears its memory cache on the main thread only
                        Glide.get(SettingActivity.this).clearMemory();
                        ToastUtil.show("清除缓存成功");
                        try {
                            // Example: with result 0 the text becomes "0B" without reading the
                            // size again; with -1 the size is read once more, and if that read
                            // throws, the old text stays.
                            cacheMemory.setText(result == 0 ? "0B" : CacheDataManager.getTotalCacheSize(SettingActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onError(Throwable ex, boolean isCallbackError) {
                        // Any throw from doBackground lands here: no toast is shown, and the text
                        // is refreshed to whatever cache is left.
                        try {
                            cacheMemory.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // xUtils runs doBackground on its worker threads and then posts onSuccess or
                // onError back to the main thread, so those callbacks may touch views.
                x.task().start(task);
        }
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * 清除webview 的cache
     */
    public void clearCacheWeb() {
        // CookieSyncManager.getInstance() in the older-API branch relies on this instance having
        // been created first.
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 21 and up, flush() writes the cookie changes to storage; below that,
        // CookieSyncManager.sync() does the same. Passing null to removeSessionCookies means no
        // callback is wanted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Clears the data kept by the web storage APIs for every origin, on top of the cookies
        // removed above.
        WebStorage.getInstance().deleteAllData();

    }

    @Override
    protected void onMyClick(View v) {

    }
}
