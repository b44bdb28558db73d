/*
 * Shows a splash screen while it asks a remote endpoint for the latest app version, then either
 * sends the user on or offers an update. getNet fetches the version data. On a match, a parse
 * failure or a network error it calls skipTo, which checks the stored version preference and the
 * cached user, then posts a delayed message that mHandler turns into the login or main screen. On
 * a mismatch, showDialog offers the update. Accepting asks for storage permission, downloads the
 * APK with progress, checks that its package and signatures match the installed app, and hands it
 * to the system installer.
 */
package com.garrolor.safe.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.model.bean.VersionBean;
import com.garrolor.safe.mvp.view.activity.LoginActivity;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.util.Constants;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.SystemUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WelcomeActivity extends YBaseActivity {
    /**
     * Parsed version response; downLoadNewVersion reads the download URL from it, so it is only
     * valid once getNet's onSuccess has run.
     */
    private VersionBean bean;
    /**
     * 延时时间
     */
    private long SPLASH_DELAY_MILLIS = 3000;
    /**
     * handler message
     */
    private static final int GO_HOME = 1000;
    /**
     * Message codes for mHandler; skipTo posts one of them and handleMessage maps it to goHome or
     * goLogin.
     */
    private static final int GO_LOGIN = 1001;
    private ProgressBar progressBar;
    private TextView tv_load;
    private LinearLayout ll_pro;
    /**
     * Copied from the server's isForce value; 0 gives the dialog a "not now" button, and any other
     * value leaves only the update button.
     */
    private int isForcedUpdate;
    /**
     * Update text kept so the same dialog can be shown again after a permission denial, a failed
     * download or a rejected file.
     */
    private String describe;
    /**
     * Server version string; it is compared with the local version name and also becomes part of
     * the saved APK file name.
     */
    public String version;
    private long progress;
    private AlertDialog dialog;
    /**
     * Query parameters split from the launch URI, or null when the activity was started without
     * data; a non-null map forces the login route and travels to LoginActivity as the "map" extra.
     */
    private Map map;

    /**
     * 跳转
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code falls through to the superclass handler without routing
            // anywhere.
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_LOGIN:
                    goLogin();
                    break;
            }
            super.handleMessage(msg);
        }

    };


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void onMyClick(View view) {

    }

    @Override
    protected void findView_AddListener() {
        progressBar = (ProgressBar) findViewById(R.id.pb_download);
        ll_pro = (LinearLayout) findViewById(R.id.ll_proll);
        tv_load = (TextView) findViewById(R.id.tv_load);
        // Only a non-empty data string is parsed, so an ordinary launcher start leaves map null.
        if (getIntent().getDataString() != null && !TextUtils.isEmpty(getIntent().getDataString())) {
            String url = getIntent().getDataString();
            map = new HashMap();
            // The new HashMap is replaced at once, so map's actual type and nullness come from
            // whatever urlSplit returns.
            map = SystemUtils.urlSplit(url);

        }
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {

    }


    private void skipTo() {
        // The default "0" never equals a real version name, so a first run takes the reset branch
        // below.
        String storedVersion = PreferenceUtils.getString("Version", "0");
        String userid = null;
        // userid stays null when no user record is cached, and the isEmpty check then routes to
        // login.
        UserBeanDB userBeanDB = RelationUtils.getSingleTon().getUserBeanDB();
        if (userBeanDB != null) {
            userid = "" + userBeanDB.get_userId();
        }
        // Example: stored "2.1", current "2.1", cached id 42 matching current user id 42, no deep
        // link: GO_HOME fires after SPLASH_DELAY_MILLIS.
        if (storedVersion.equals(SystemUtils.getCurrentVersionName(this))) {
            if (!TextUtils.isEmpty(userid) && userid.equals("" + RelationUtils.getSingleTon().getUserID())) {
                // A deep link always goes through login, even for a signed-in user, so its
                // parameters reach LoginActivity.
                if (map != null) {
                    mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
                } else {
                    mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                }
            } else {
                mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
            }
        } else {

            //清空一下数据库
            YBaseApplication.getInstance().delete();
            //创建一下数据库
            YBaseApplication.getInstance().create();
            // After a version change the database is rebuilt and login is forced; the new version
            // name is stored so the next launch of the same build takes the first branch.
            mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
            PreferenceUtils.put("Version", SystemUtils.getCurrentVersionName(this));
        }
    }

    /**
     * 进入主界面
     */
    private void goHome() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /**
     * 进入登录界面
     */
    private void goLogin() {
        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
        if (map != null) {
            // putExtra needs a Serializable, so map is cast to HashMap; the cast depends on
            // urlSplit producing a HashMap.
            intent.putExtra("map", (HashMap) map);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void getNet() {
        setAppInfo();
        try {
            RequestParams entry = new RequestParams(CommonConstancts.AZB_COMMON + "/wgb/v1/appVersios/?appName=%E5%AE%89%E8%B4%A8%E4%BF%9D&flag=0");
            // The 3 second timeout and single retry bound how long the splash can wait before
            // onError falls back to skipTo.
            entry.setConnectTimeout(3000);    //连接超时时间
            entry.setMaxRetryCount(1);      //重新连接次数
            x.http().get(entry, new Callback.CommonCallback<String>() {
                /**
                 * 请求成功
                 */
                @Override
                public void onSuccess(String result) {
                    try {
                        bean = JSON.parseObject(result, VersionBean.class);
                        version = bean.getData().getVersion();
                        isForcedUpdate = bean.getData().getIsForce();
                        describe = bean.getData().getUpdateText();
                        String currentVersion = SystemUtils.getCurrentVersionName(WelcomeActivity.this);
                        LogUtil.e("当前版本号:" + currentVersion + "\n" + "服务器版本号:" + version);
                        //判断版本号是否一致
                        if (currentVersion.equals(version)) {
                            skipTo();
                        } else {
                            showDialog(describe);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON still lets the user through by routing normally.
                        e.printStackTrace();
                        skipTo();
                    }
                }

                /**
                 * 请求失败
                 * @param ex
                 * @param isOnCallback
                 */
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Without a reachable server the app proceeds without an update check.
                    skipTo();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });

        } catch (Exception e) {
            // An exception while building or sending the request also falls back to normal
            // routing.
            skipTo();
        }
    }


    /**
     * 是否强制更新
     *
     * @param describe
     */
    @Override
    public void showDialog(String describe) {
        // Both dialogs are non-cancelable, so Back or an outside tap cannot dismiss them; only the
        // buttons move the flow on.
        if (isForcedUpdate == 0) {
            dialog = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.login_icon)
                    .setTitle(getString(R.string.update_tip))
                    .setMessage(describe)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // skipTo reads this field when it posts its message, so zero makes the
                            // route happen at once.
                            SPLASH_DELAY_MILLIS = 0;
                            skipTo();

                        }
                    })
                    .setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setRxPermission();
                        }
                    })
                    .show();
        } else {
            // Forced update: with no decline button, the only way forward is downloading the new
            // version.
            dialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setIcon(R.drawable.login_icon)
                    .setTitle(getString(R.string.update_tip))
                    .setMessage(describe)
                    .setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setRxPermission();
                        }
                    })
                    .show();
        }

    }

    /**
     * rxjava动态申请权限
     */

    public void setRxPermission() {
        RxPermissions rxPermission = new RxPermissions(WelcomeActivity.this);
        // requestEach emits one Permission per requested name, so accept runs once for this single
        // storage permission.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Granted starts the download; a denial, with or without "don't ask
                        // again", shows the dialog again so the user can retry or, when optional,
                        // decline.
                        if (permission.granted) {
                            // 用户同意请求
                            downLoadNewVersion();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝请求权限
                            showDialog(describe);
                        } else {
                            // 用户选择不在询问请求
                            showDialog(describe);
                            showToast("请在系统设置里为" + getString(R.string.app_name) + "开启存储权限，再尝试更新");
                        }
                    }
                });
    }

    /**
     * 下载新版本
     */
    private void downLoadNewVersion() {
        ll_pro.setVisibility(View.VISIBLE);
        progress = 0;
        progressBar.setProgress((int) progress);
        RequestParams params = new RequestParams(bean.getData().getUrl());
        // Auto-resume lets a partly downloaded file continue instead of starting over.
        params.setAutoResume(true);// 断点续传
        String saveDir = Constants.PATH + File.separator + "MyDownload";
        // mkdirs also creates any missing parent directories of the download folder.
        if (!new File(saveDir).exists()) {
            new File(saveDir).mkdirs();
        }
        // Example: app name "AppName" and version "2.1" give .../MyDownload/AppName2.1.apk.
        String savePath = saveDir + "/" + getString(R.string.app_name) + version + ".apk";
        //设置apk保存路径
        params.setSaveFilePath(savePath);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Percentage as a double to avoid integer truncation: 512 of 2048 bytes gives 25.
                progressBar.setProgress((int) (current / (double) total * 100));
                // Once every byte has arrived the row is hidden and the label switches to the
                // completed text.
                if (current == total) {
                    tv_load.setText(R.string.download_completed);
                    ll_pro.setVisibility(View.GONE);
                }
            }

            /**
             * 下载成功
             * @param result
             */
            @Override
            public void onSuccess(File result) {
                // A file whose package name or signer differs from this app is deleted instead of
                // installed, and the update dialog is shown again.
                if (!isSignedLikeThisApp(result)) {
                    result.delete();
                    ll_pro.setVisibility(View.GONE);
                    showDialog(describe);
                    return;
                }
                installationAPK(result);
                SPLASH_DELAY_MILLIS = 0;
            }

            /**
             * 下载失败
             * @param ex
             * @param isOnCallback
             */
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Hides the progress row and reopens the dialog so the user can retry.
                ll_pro.setVisibility(View.GONE);
                showDialog(describe);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Reads the archive's package info with signatures and compares it to the installed package.
     * It returns false for a missing file, an unreadable archive, another package name or an empty
     * signature array. Arrays.equals compares element by element, so signer count and order must
     * both match.
     */
    private boolean isSignedLikeThisApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when this app's own package lookup fails; treated as a mismatch.
            return false;
        }
    }

    /**
     * 普通应用安装
     *
     * @param file
     */
    public void installationAPK(File file) {
        // On every SDK level the file ends up in installApk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                installApk(file);
            } else {
                installApk(file);
            }
        } else {
            installApk(file);
        }
    }

    public void installApk(File file) {
        // From Android N, file URIs cannot be passed to other apps in an intent, so a FileProvider
        // content URI with a read grant is used; the authority string must match the provider
        // declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.garrolor.safe.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);
        } else {
            // Before N, a plain file URI is accepted by the package installer.
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
        // The splash is closed once the installer has been started, so no routing message runs
        // afterwards.
        finish();
    }

    /**
     * 禁止返回按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for Back, which consumes the key so the splash cannot be left during the
        // check or an update dialog; other keys return false and stay unhandled here.
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending GO_HOME or GO_LOGIN message, so a destroyed splash never starts the
        // next screen.
        mHandler.removeCallbacksAndMessages(null);
    }


}
