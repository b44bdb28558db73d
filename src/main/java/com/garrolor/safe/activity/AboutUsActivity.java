/*
 * Shows the installed version and a QR image, lets the user share a fixed web link, and checks a
 * server for a newer build, then downloads and installs it. prepareData writes to tv_cur_version,
 * so findView_AddListener must have run before it. The update path runs versionClick →
 * checkVersion → showDialog → setRxPermission → downLoadNewVersion → installApk → hasSameSigner.
 * The server reply is kept in bean, version, isForcedUpdate and describe, and every later step in
 * that chain reads those fields. A download or permission failure loops back to showDialog, so a
 * forced update keeps its dialog on screen.
 */
package com.garrolor.safe.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.VersionBean;
import com.garrolor.safe.util.Constants;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述：关于我们
 */

public class AboutUsActivity extends YBaseActivity {
    private TextView tv_cur_version;
    /**
     * Parsed server reply from checkVersion; downLoadNewVersion reads the download URL from it, so
     * it must be set before any download starts.
     */
    private VersionBean bean;
    private String version;
    /**
     * 0 means the update is optional; any other value makes showDialog build a dialog that cannot
     * be cancelled and has no "not now" button.
     */
    private int isForcedUpdate;
    private ProgressBar progressBar;
    private long progress;
    private AlertDialog dialog;
    private LinearLayout ll_pro;
    private TextView tv_load;
    private String describe;
    /**
     * Built once in initMedie; onMyClick only opens its share board, so a click before prepareData
     * has run would find it null.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private TextView tv_right;
    private ImageView iv_erweima;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.about_us);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Shared content that each per-platform ShareAction in the board callback sends.
     */
    private UMWeb web;

    private void initMedie() {
        web = new UMWeb("https://app.company.example/share");
        web.setTitle(getString(R.string.app_name));//标题
        web.setThumb(new UMImage(this, R.mipmap.icon_app));  //缩略图
        web.setDescription("科技让生产更安全" + "\n");//描述
        //创建监听器
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // When the chosen target's app is missing, a toast is shown and nothing is
                        // shared; the WEIXIN_CIRCLE branch uses the same WEIXIN install check.
                        if (share_media.equals(SHARE_MEDIA.QQ) && !UMShareAPI.get(AboutUsActivity.this).isInstall(AboutUsActivity.this, SHARE_MEDIA.QQ)) {
                            ToastUtil.show("请检查是否安装QQ以及QQ版本好是否为最新");
                        } else if (share_media.equals(SHARE_MEDIA.WEIXIN) && !UMShareAPI.get(AboutUsActivity.this).isInstall(AboutUsActivity.this, SHARE_MEDIA.WEIXIN)) {
                            ToastUtil.show("请检查是否安装微信");
                        } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE) && !UMShareAPI.get(AboutUsActivity.this).isInstall(AboutUsActivity.this, SHARE_MEDIA.WEIXIN)) {
                            ToastUtil.show("请检查是否安装微信");
                        } else {
                            // A new ShareAction is built for each click, so the board action
                            // itself only picks the platform and this one carries the media and
                            // the result listener.
                            new ShareAction(AboutUsActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener).share();
                        }
                    }
                });

    }


    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:

                // Runtime permission requests only exist from API 23. The share board opens right
                // after the request, without waiting for the user's answer, so sharing goes ahead
                // whatever is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_SETTINGS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(this, mPermissionList, 123);
                }
                mShareAction.open();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share SDK can finish the flow that a platform app returned
        // from and report to mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }


    @Override
    protected void findView_AddListener() {
        tv_cur_version = (TextView) findViewById(R.id.tv_cur_version);
        progressBar = (ProgressBar) findViewById(R.id.pb_download);
        ll_pro = (LinearLayout) findViewById(R.id.ll_proll);
        tv_load = (TextView) findViewById(R.id.tv_load);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_erweima = (ImageView) findViewById(R.id.imageView3);
        // The share button is created hidden and labelled here; onMyClick handles its clicks.
        tv_right.setVisibility(View.INVISIBLE);
        tv_right.setText(R.string.share);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.about_us));
        // A failure to read the version name only leaves the label unset; the rest of setup still
        // runs.
        try {
            String currentVersion = application.getVersionName();
            tv_cur_version.setText(getString(R.string.version_number) + "：" + currentVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initMedie();
        // Loads the QR image from the server and shows the bundled drawable while it loads and
        // whenever the load fails.
        Glide.with(this)
                .load(CommonConstancts.SERVER + "erweima.png")
                .error(R.drawable.erweima)
                .placeholder(R.drawable.erweima)
                .into(iv_erweima);
    }

    public void versionClick(View view) {

        checkVersion();
    }

    private void checkVersion() {
        try {
            RequestParams entry = new RequestParams(CommonConstancts.AZB_COMMON + "/wgb/v1/appVersios/?appName=%E5%AE%89%E8%B4%A8%E4%BF%9D&flag=0");
            // A 3 s connect timeout and one retry keep the check short. A failed request shows the
            // network toast in onError.
            entry.setConnectTimeout(3000);
            entry.setMaxRetryCount(1);
            x.http().get(entry, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Any parse failure, or a reply without data, throws inside this try and
                        // is only printed, so the user sees nothing.
                        bean = JSON.parseObject(result, VersionBean.class);
                        version = bean.getData().getVersion();
                        isForcedUpdate = bean.getData().getIsForce();
                        describe = bean.getData().getUpdateText();
                        String currentVersion = SystemUtils.getCurrentVersionName(AboutUsActivity.this);

                        // Plain string inequality, not an ordering: a server version of "1.0"
                        // against an installed "1.1" still counts as an update and opens the
                        // dialog.
                        if (!currentVersion.equals(version)) {

                            showDialog(describe);

                        } else {
                            ToastUtil.show(getString(R.string.latest_version));
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtil.show("检查更新失败，请检查网络后重试");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void showDialog(String describe) {
        // Optional update: the dialog can be dismissed and has a "not now" button. Else branch:
        // setCancelable(false) and a single update button, so leaving is only possible by starting
        // the update.
        if (isForcedUpdate == 0) {
            dialog = new AlertDialog.Builder(this).setIcon(R.drawable.login_icon)
                    .setTitle(getString(R.string.update_tip))
                    .setMessage(describe)
                    .setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            setRxPermission();
                        }
                    }).show();

        } else {
            dialog = new AlertDialog.Builder(this).setCancelable(false).setIcon(R.drawable.login_icon)
                    .setTitle(getString(R.string.update_tip))
                    .setMessage(describe)
                    .setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setRxPermission();
                        }
                    }).show();
        }
    }

    /**
     * 检查并申请权限
     */
    public void setRxPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Storage permission is needed to write the APK under Constants.PATH. requestEach emits
        // one result per permission, here only the one.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {// 用户已经同意该权限
                    downLoadNewVersion();

                } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    // Re-showing the dialog puts the user back at the update prompt, so a forced
                    // update cannot be skipped by denying the permission.
                    showDialog(describe);

                } else {// 用户拒绝了该权限，并且选中『不再询问』
                    showDialog(describe);
                    showToast("请在系统设置里为" + getString(R.string.app_name) + "开启存储权限，再尝试更新");
                }
            }
        });
    }

    /**
     * 下载新版本程序
     */
    private void downLoadNewVersion() {

        // Shows the progress row and resets it to 0 so a retry after onError does not start from
        // the old value.
        ll_pro.setVisibility(View.VISIBLE);
        progress = 0;
        progressBar.setProgress((int) progress);
        //通过xUtils下载新文件
        RequestParams params = new RequestParams(bean.getData().getUrl());
        // Auto-resume lets a retry continue a partly written file at the same path instead of
        // starting over.
        params.setAutoResume(true);
        String saveDir = Constants.PATH + File.separator + "MyDownload";
        if (!new File(saveDir).exists()) {
            new File(saveDir).mkdirs();
        }
        // For example, version "2.3" gives Constants.PATH/MyDownload/<app_name>2.3.apk. Each
        // version gets its own file, and a repeat download of the same version resumes into it.
        String savePath = saveDir + "/" + getString(R.string.app_name) + version + ".apk";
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

                // Percentage from the byte counts: 512 of 2048 gives 0.25 × 100 = 25. If total is
                // 0 the division yields NaN or infinity, and the int cast turns that into 0 or
                // Integer.MAX_VALUE.
                progressBar.setProgress((int) (((double) current / (double) total) * 100));
                // Hides the progress row once every byte has arrived; installation starts
                // separately in onSuccess.
                if (current == total) {
                    tv_load.setText(getString(R.string.The_download_is_complete_waiting_for_installation));
                    ll_pro.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(File result) {
                installApk(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ll_pro.setVisibility(View.GONE);
                ToastUtil.show("下载失败，请检查网络后重试");
                // Reopens the update prompt so the user can retry, which again goes through the
                // permission check.
                showDialog(describe);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * 安装APK
     */
    private void installationAPK(File file) {

        // Removes an APK whose signers differ from the running app's, or that cannot be read, and
        // installs nothing.
        if (!hasSameSigner(file)) {
            file.delete();
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);

    }

    public void installApk(File file) {

        // installApk must pass this check before any install intent is sent; on failure the file
        // is deleted and the activity stays open.
        if (!hasSameSigner(file)) {
            file.delete();
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(this, "com.garrolor.safe.fileprovider", file);//在AndroidManifest中的android:authorities值
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
        // Closes this screen once the installer is launched; the installer runs in its own task
        // because of FLAG_ACTIVITY_NEW_TASK.
        finish();
    }

    /**
     * 校验安装包与当前应用使用相同的签名证书
     */
    private boolean hasSameSigner(File file) {
        try {
            if (file == null || !file.exists()) {
                return false;
            }
            PackageManager pm = getPackageManager();
            // Reads signer certificates from the APK file without installing it; null means the
            // archive could not be parsed.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares as sets, so order and duplicates do not matter: archive {A, B} matches
            // installed {B, A}, while {A} against {A, B} fails. Any exception along the way also
            // returns false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Static, and holds the activity only through a WeakReference, so a pending share callback
     * does not keep a finished activity alive.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<AboutUsActivity> mActivity;

        private CustomShareListener(AboutUsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("分享onStart" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e("分享onResult" + platform);
            // The success and failure toasts only appear for the three targets offered on the
            // board; a cancel toast appears for any platform.
            if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.show("分享成功");
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.e("分享onError" + platform);
            if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.show(R.string.share_failed);
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.e("分享onCancel" + platform);
            ToastUtil.show(R.string.share_cancel);
        }
    }
}
