/*
 * Base activity that the app's screens extend to share one lifecycle, a loading dialog, session
 * handling and HTTP helpers. onCreate runs fixed hooks in order: layout, activity registration,
 * view binding, data preparation, then the network call. Every request helper posts through xUtils
 * and turns the server's integer code into a toast. A 200 code goes to the caller's
 * ActionCallbackListener, and the session-ending codes go to quit(). The helpers share the
 * `dialog` and `params` fields, and `dialog` is built in onCreate, so request methods must only be
 * called after onCreate has run.
 */
package com.garrolor.safe;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.LoginActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.AppManager;
import com.garrolor.safe.util.MD5;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Subclasses supply the abstract hooks and get back-key routing, a double-press exit, photo-file
 * renaming and deletion, permission requests, signed request bodies and several request variants.
 * Each variant sends different headers and has its own dialog timing.
 */
public abstract class YBaseActivity extends BaseActivity implements View.OnClickListener {


    static {
        // Lets AppCompat load vector drawables from resources on older platforms. Being static, it
        // runs once when this class first loads, before any subclass inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Request codes passed to ActivityCompat.requestPermissions, one per permission, so that a
     * result callback can tell which request it is answering.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 209;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 210;
    private static final int MY_PERMISSIONS_ACCESS_FINE_LOCATION = 259;
    private static final int MY_PERMISSIONS_CAMERA = 221;
    private static final int MY_PERMISSIONS_RECORD_AUDIO = 257;
    /**
     * Time of the last back press handled by exit(). It starts at 0, so the first press is always
     * more than 2000 ms later and shows the toast instead of finishing.
     */
    private long exitTime = 0;
    /**
     * Holds the application context, not the activity. The push calls in quit() and the Intent
     * target built there use it.
     */
    public Context context;
    public DbManager db;
    public YBaseApplication application;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first. The hook order below matters because findView_AddListener
        // and the findViewById(R.id.back) lookup need the layout that init() sets through
        // loadViewLayout().
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        application = (YBaseApplication) getApplication();
        db = application.getDB();
        // Created here so the request helpers can call dialog.show() directly. getDialog() only
        // rebuilds it if it is still null.
        dialog = new CustomProgressDialog(this,
                R.style.CustomDialog, "安全加载中", R.drawable.loading_frame);
        // Registers this activity with AppManager. onDestroy removes it again, and quit() uses the
        // same registry to finish every activity.
        AppManager.getAppManager().addActivity(this);
        // init() calls loadViewLayout(), so subclasses that override init() must still set the
        // layout before findView_AddListener runs.
        init();
        addActivity();
        findView_AddListener();

        // The back view is optional. Layouts without R.id.back simply get no click handler, and
        // the hardware back key still reaches back() through onKeyDown.
        ImageView back = (ImageView) findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    back();
                }
            });
        }

        // prepareData runs before getNet so that request arguments are ready. getInstanceState
        // runs last and can restore state saved across a rotation on top of the freshly prepared
        // data.
        prepareData();
        getNet();
        getInstanceState(savedInstanceState);
    }

    /**
     * 横竖屏重建页面后如何重新获取数据
     *
     * @param savedInstanceState
     */
    public void getInstanceState(Bundle savedInstanceState) {
    }

    /**
     * 初始化
     */
    protected void init() {
        loadViewLayout();
    }

    /**
     * 退出
     */
    protected void exit() {
        // Double-press exit. With presses at t=10000 and t=11500, the gap is 1500 ≤ 2000, so the
        // second press finishes the activity. A gap of 2500 instead shows the toast again and
        // restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * activity的title 传入String title
     */
    protected void setTitle(String text) {
        // Does nothing when the layout has no R.id.title view.
        TextView tv_title = (TextView) findViewById(R.id.title);
        if (tv_title != null) {
            tv_title.setText(text);
        }
    }

    /**
     * activity的标题
     */
    protected void settoobarTitle() {
        // Takes the toolbar title from the launching intent's "menuname" extra. If the extra is
        // absent, the title is set to null.
        String name = getIntent().getStringExtra("menuname");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(name);
    }

    /**
     * 隐藏返回按钮
     */
    protected void setVisibility() {
        // Assumes the layout contains R.id.back, unlike the null-checked lookup in onCreate.
        findViewById(R.id.back).setVisibility(View.GONE);
    }

    /**
     * 公共点击事件
     */
    @Override
    public void onClick(View view) {
        // Forwards every click registered with this activity as listener to onMyClick, so
        // subclasses handle clicks in one place.
        onMyClick(view);
    }

    protected abstract void onMyClick(View v);

    /**
     * 返回键
     */
    protected abstract void back();

    /**
     * 需要设置布局文件的地方
     */
    @Override
    protected abstract void loadViewLayout();

    /**
     * 加载数据请求到前的准备
     */
    protected abstract void prepareData();

    /**
     * Empty by default. onCreate calls it after prepareData, and subclasses override it to start
     * their first request.
     */
    protected void getNet() {
    }

    /**
     * 需要设置id的地方
     */
    protected abstract void findView_AddListener();

    protected abstract void addActivity();

    /**
     * windows返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is consumed and sent to back(). Returning true stops the
        // default finish, so back() alone decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop and again on destroy keeps a showing dialog from outliving its
        // window.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }


        // Logs the removal, then drops this activity from the AppManager registry filled in
        // onCreate.
        LogUtil.e("AppManager删除" + this.getLocalClassName());
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the push and analytics SDKs are paired with their onPause calls below, so each
        // foreground session is reported.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        // Resets the shared request service every time any subclass comes to the foreground. A
        // screen that switches RequestURI to another service has it overwritten when the next
        // activity resumes.
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    public String getRank() {
        // Builds "width x height" in pixels from the default display, e.g. 1080 and 1920 give
        // "1080x1920". Sent as the screenSize header.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        String w = dm.widthPixels + "";
        String h = dm.heightPixels + "";
        return w + "x" + h;
    }

    /**
     * Density in dpi from the same display metrics, sent as the denstiy header.
     */
    public int getDpi() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    public void quit() {
        // Logs the user out. Any exception from clearing the stored LoginBean rows or stopping
        // push is swallowed, so the steps below still run.
        try {
            db.delete(LoginBean.class);
            JPushInterface.clearAllNotifications(context);
            JPushInterface.stopPush(context);
        }catch (Exception e){

        }
        // Finishes every activity registered with AppManager, including this one, before the login
        // screen starts.
        AppManager.getAppManager().finishAllActivity();

        // Resets the shared session values to their empty markers: -1 user id, empty project UUID,
        // project id 0 and a cleared dictionary.
        RelationUtils.getSingleTon().setUserID(-1);
        RelationUtils.getSingleTon().setDictEmpty();
        RelationUtils.getSingleTon().setProjectUUID("");
        RelationUtils.getSingleTon().setProjectID(0);
        // Stores -1 as the "Score_planId" preference, the marker for no selected plan.
        PreferenceUtils.putLong("Score_planId", -1L);
        Intent intent = new Intent(context, LoginActivity.class);
        // Started from this activity, so no new-task flag is needed. SINGLE_TOP reuses a
        // LoginActivity already on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    public void deletePathBitmap(List<String> url) {
        // Only paths ending in ".mydao.keystore" are touched. Each is mapped to the same name with
        // ".jpg", e.g. "/p/a.mydao.keystore" becomes "/p/a.jpg", and that jpg is deleted if
        // present. Other paths are skipped.
        for (String s : url) {
            if (s.endsWith(".mydao.keystore")) {
                s = s.replaceAll(".mydao.keystore", "") + ".jpg";
                File file = new File(s);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Unlike deletePathBitmap, every path is deleted. Paths with the ".mydao.keystore" suffix are
     * first mapped to their ".jpg" name by replaceName, and the rest are used as given.
     */
    public void deleteMydaoBitmap(List<String> url) {
        for (String s : url) {
            File file = new File(replaceName(s));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void deleteCommiTtedBitmap(List<String> allurl) {
        // Deletes each existing file by its given path and logs the absolute path with whether the
        // delete succeeded. Missing files are skipped silently.
        int len = allurl.size();
        for (int i = 0; i < len; i++) {
            File file = new File(allurl.get(i));
            String name = file.getAbsolutePath();
            if (file.exists()) {
                if (file.delete()) {
                    LogUtil.e("已删除：" + name);
                } else {
                    LogUtil.e("未删除：" + name);
                }
            }
        }
    }

    public void deleteCommiTtedBitmap(String picPath) {
        // Single-path form of the list overload with the same logging. A missing file is skipped.
        File file = new File(picPath);
        String name = file.getAbsolutePath();
        if (file.exists()) {
            if (file.delete()) {
                LogUtil.e("已删除：" + name);
            } else {
                LogUtil.e("未删除：" + name);
            }
        }
    }


    /**
     * 修改后缀名
     */
    public String replaceName(String s) {
        // Path-only rename with no file access. "/p/a.mydao.keystore" returns "/p/a.jpg", and a
        // path without that suffix is returned unchanged.
        if (s.endsWith(".mydao.keystore")) {
            s = s.replaceAll(".mydao.keystore", "") + ".jpg";
        }
        return s;
    }

    /**
     * 修改后缀名
     */
    public List<List<String>> replaceName(List<String> allurl) {
        // Returns two lists. Index 0 holds every existing path, with suffixed files renamed to
        // ".jpg". Index 1 holds only the renamed paths. For existing "/p/a.mydao.keystore" and
        // "/p/b.jpg" plus missing "/p/c.jpg", the result is
        // [["/p/a.jpg","/p/b.jpg"],["/p/a.jpg"]].
        List<String> newAurll = new ArrayList<>();
        List<String> captureAurll = new ArrayList<>();
        List<List<String>> lists = new ArrayList<>();
        for (String pic : allurl) {
            File file = new File(pic);
            if (file.exists()) {
                if (pic.endsWith(".mydao.keystore")) {
                    File file1 = new File(pic.replaceAll(".mydao.keystore", "") + ".jpg");
                    file.renameTo(file1);
                    newAurll.add(file1.getPath());
                    captureAurll.add(file1.getPath());
                } else {
                    newAurll.add(pic);
                }
            }
        }
        // Order is fixed: callers read the full list at index 0 and the renamed ones at index 1.
        lists.add(newAurll);
        lists.add(captureAurll);
        return lists;
    }


    /**
     * Each request method replaces this field with a new RequestParams, so it only holds the most
     * recently built request.
     */
    RequestParams params;
    CustomProgressDialog dialog;

    public CustomProgressDialog getDialog() {
        // Lazily builds the same dialog as onCreate for callers that may run before it was set.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this,
                    R.style.CustomDialog, "安全加载中", R.drawable.loading_frame);
        }
        return dialog;
    }


    public void showPlaceholderImage() {
        // Both placeholder methods assume the layout has R.id.iv_placeholder.
        findViewById(R.id.iv_placeholder).setVisibility(View.VISIBLE);
    }

    public void dimssholderImage() {
        findViewById(R.id.iv_placeholder).setVisibility(View.GONE);
    }


    public static void addPhotoPerssions(Context context, Activity activity) {
        // Checks each permission with context, then asks through activity. Every missing
        // permission gets its own request and request code, so up to five requests can be fired
        // one after another in a single call.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA,},
                    MY_PERMISSIONS_CAMERA);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_RECORD_AUDIO);
        }
    }

    /**
     * 判断有无网络 。
     *
     * @return true 有网, false 没有网络.
     */
    @Override
    public boolean isNetworkConnected(Context context) {
        // Returns false when the context is null, when no ConnectivityManager is returned, or when
        // there is no active network. Otherwise it reports whether the active network is
        // available.
        boolean ret = false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    ret = mNetworkInfo.isAvailable();
                }
            }
        }
        return ret;
    }


    /**
     * Request variant carrying the full device header set and the caller's token and userid. It
     * runs on a private single-thread executor. Offline, it only shows a toast and never calls the
     * listener.
     */
    public void requestNet2(final String ruquestUrl, String token, String userid, String bodyContent, final boolean isShowDialog, final ActionCallbackListener<String> listener) {
        if (!isNetworkConnected(this)) {
            ToastUtil.show(getString(R.string.network_connection));
        } else {
            params = new RequestParams(ruquestUrl);
            // A new executor per call. onFinished shuts it down once the request ends.
            final ExecutorService executor = Executors.newSingleThreadExecutor();//一个线程
            params.setExecutor(executor);
            params.addHeader("packageName", application.getPackageName());
            try {
                params.addHeader("appName", application.getAppName());
                params.addHeader("version", application.getVersionName());
            } catch (Exception e) {
            }
            // Fixed client-identity headers, followed by values read from the application and the
            // display.
            params.addHeader("mobileType", "Andorid");
            params.addHeader("channel", "guanwang");
            params.addHeader("platform", application.getSyetemVersion());
            params.addHeader("model", application.getModel());
            params.addHeader("factory", android.os.Build.MANUFACTURER);
            params.addHeader("screenSize", getRank());
            params.addHeader("denstiy", getDpi() + "");
            // If reading the device id or MAC throws, both headers may be skipped and the request
            // still goes out.
            try {
                params.addHeader("imei", application.getPhoneMIEI());
                params.addHeader("mac", application.getLocalMacAddress());
            } catch (Exception e) {
            }
            params.addHeader("clientId", "");
            // Token and userid come from the arguments here. requestNet reads the token from
            // RelationUtils instead.
            params.addHeader("token", token);
            params.addHeader("userid", userid);
            params.setBodyContent(bodyContent);
            // Only shows the dialog if it is not already up, so overlapping requests share one
            // dialog.
            if (isShowDialog) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
            LogUtil.e("当前请求接口:" + ruquestUrl + "\nuserid：" + userid + "\nparams:" + params.getBodyContent());

            // The response body is parsed into YBaseBean. Its getCode() decides the branch taken
            // below.
            x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
                @Override
                public void onSuccess(final YBaseBean result) {
                    // Result handling waits 500 ms on a Handler bound to the callback thread's
                    // looper. The dialog is dismissed at the start of that delayed run.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isShowDialog) {
                                if (dialog.isShowing()) {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // 200 passes result, server time and count to the listener. 205, 218,
                            // 801 and 401 toast and call quit(). Other listed codes only toast. In
                            // this variant, unknown codes show the numeric code and do not call
                            // listener.onFailure.
                            int code = result.getCode();
                            if (code == 200) {
                                String resultStr = result.getResult();
                                LogUtil.e("当前请求接口:" + ruquestUrl + "result:\n" + resultStr);
                                String serverTime = result.getServerTime();
                                int count = result.getCount();
                                listener.onSuccess(resultStr, serverTime, count);
                            } else if (code == 205) {//   205	长时间未联接，请重新登录
                                ToastUtil.show("长时间未连接，请重新登录");
                                quit();
                            } else if (code == 218) {//218	账号已在其他手机登录，请重新登录
                                ToastUtil.show("账号已在其他手机登录，请重新登录");
                                quit();
                            } else if (code == 206) {//206	用户名不存在
                                ToastUtil.show("用户名不存在");
                            } else if (code == 208) {//208	密码错误
                                ToastUtil.show("密码错误");
                            } else if (code == 221) {//221	客户不存在
                                Toast.makeText(x.app(), "客户编码不存在", Toast.LENGTH_SHORT).show();
                            } else if (code == 209) {//209	用户已经被删除
                                Toast.makeText(x.app(), "用户已经被删除", Toast.LENGTH_SHORT).show();
                            } else if (code == 219) {//219	该用户已禁用
                                Toast.makeText(x.app(), "该用户已禁用", Toast.LENGTH_SHORT).show();
                            } else if (code == 220) {//220	系统未注册
                                Toast.makeText(x.app(), "系统未注册，请联系管理员!", Toast.LENGTH_SHORT).show();
                            } else if (code == 215) {//215	原密码错误
                                Toast.makeText(x.app(), "原密码错误", Toast.LENGTH_SHORT).show();
                            } else if (code == 801) {
                                Toast.makeText(x.app(), "客户授权信息读取中，请稍后！", Toast.LENGTH_SHORT).show();
                                quit();
                            } else if (code == 401) {
                                Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                                quit();
                            } else {
                                Toast.makeText(x.app(), result.getCode() + "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 500);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e1) {
                            }
                        }
                    }
                    Toast.makeText(x.app(), "连接不上服务器", Toast.LENGTH_SHORT).show();
                    LogUtil.e("连接服务器失败请求接口:" + ruquestUrl + "\nex:" + ex.getMessage());
                    listener.onFailure("", ex.getMessage());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e1) {
                            }
                        }
                    }
                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                    listener.onFailure("", "");
                }

                @Override
                public void onFinished() {
                    // Releases the per-request thread. It runs after success, error or cancel.
                    executor.shutdown();
                }
            });
        }
    }

    /**
     * Session-token variant. It sends only source, token and userOrgToken headers taken from
     * RelationUtils. The token and userid arguments are not sent, and userid only appears in the
     * log line.
     */
    public void requestNet(final String ruquestUrl, String token, String userid, String bodyContent, final boolean isShowDialog, final ActionCallbackListener<String> listener) {
        if (!isNetworkConnected(this)) {
            ToastUtil.show(getString(R.string.network_connection));
        } else {
            params = new RequestParams(ruquestUrl);

            // No executor is set here, so xUtils uses its default pool.
            params.addHeader("source", "app");
            params.addHeader("token", RelationUtils.getSingleTon().getUserToken());
            params.addHeader("userOrgToken", RelationUtils.getSingleTon().getUserOrgToken());

            params.setBodyContent(bodyContent);
            if (isShowDialog) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
            // Logs the raw body before posting.
            LogUtil.e("当前请求接口:" + ruquestUrl + "\nuserid：" + userid + "\nparams:" + params.getBodyContent());

            x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
                @Override
                public void onSuccess(final YBaseBean result) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isShowDialog) {
                                if (dialog.isShowing()) {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            int code = result.getCode();
                            if (code == 200) {
                                String resultStr = result.getResult();
                                LogUtil.e("当前请求接口:" + ruquestUrl + "result:\n" + resultStr);
                                String serverTime = result.getServerTime();
                                int count = result.getCount();
                                listener.onSuccess(resultStr, serverTime, count);
                            } else if (code == 205) {//   205	长时间未联接，请重新登录
                                Toast.makeText(x.app(), "长时间未连接，请重新登录", Toast.LENGTH_SHORT).show();
                                quit();
                            } else if (code == 218) {//218	账号已在其他手机登录，请重新登录
                                Toast.makeText(x.app(), "账号已在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                                quit();
                            } else if (code == 206) {//206	用户名不存在
                                Toast.makeText(x.app(), "用户名不存在", Toast.LENGTH_SHORT).show();
                            } else if (code == 208) {//208	密码错误
                                Toast.makeText(x.app(), "密码错误", Toast.LENGTH_SHORT).show();
                            } else if (code == 221) {//221	客户不存在
                                Toast.makeText(x.app(), "客户编码不存在", Toast.LENGTH_SHORT).show();
                            } else if (code == 209) {//209	用户已经被删除
                                Toast.makeText(x.app(), "用户已经被删除", Toast.LENGTH_SHORT).show();
                            } else if (code == 219) {//219	该用户已禁用
                                Toast.makeText(x.app(), "该用户已禁用", Toast.LENGTH_SHORT).show();
                            } else if (code == 220) {//220	系统未注册
                                Toast.makeText(x.app(), "系统未注册，请联系管理员!", Toast.LENGTH_SHORT).show();
                            } else if (code == 215) {//215	原密码错误
                                Toast.makeText(x.app(), "原密码错误", Toast.LENGTH_SHORT).show();
                            } else if (code == 801) {
                                Toast.makeText(x.app(), "客户授权信息读取中，请稍后！", Toast.LENGTH_SHORT).show();
                                quit();
                            } else if (code == 401) {
                                Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                                quit();
                            } else {
                                Toast.makeText(x.app(), result.getCode() + "", Toast.LENGTH_SHORT).show();
                                listener.onFailure("", "");
                            }
                        }
                    }, 500);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                    Toast.makeText(x.app(), "连接不上服务器", Toast.LENGTH_SHORT).show();
                    LogUtil.e("连接服务器失败请求接口:" + ruquestUrl + "\nex:" + ex.getMessage());
                    listener.onFailure("", ex.getMessage());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                    listener.onFailure("", "");
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }


    /**
     * Same headers and code handling as requestNet but with no token or userid arguments. The body
     * is plain JSON, such as getBodyContentTranslate produces. Its cancel path toasts without
     * calling the listener.
     */
    public void requestNetTranslate(final String ruquestUrl, String bodyContent, final boolean isShowDialog, final ActionCallbackListener<String> listener) {
        if (!isNetworkConnected(this)) {
            ToastUtil.show(getString(R.string.network_connection));
        } else {
            params = new RequestParams(ruquestUrl);

            params.addHeader("source", "app");
            params.addHeader("token", RelationUtils.getSingleTon().getUserToken());
            params.addHeader("userOrgToken", RelationUtils.getSingleTon().getUserOrgToken());

            params.setBodyContent(bodyContent);
            if (isShowDialog) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
            LogUtil.e("当前请求接口:" + ruquestUrl + "\nparams:" + params.getBodyContent());

            x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
                @Override
                public void onSuccess(final YBaseBean result) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isShowDialog) {
                                if (dialog.isShowing()) {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            int code = result.getCode();
                            if (code == 200) {
                                String resultStr = result.getResult();
                                LogUtil.e("当前请求接口:" + ruquestUrl + "result:\n" + resultStr);
                                String serverTime = result.getServerTime();
                                int count = result.getCount();
                                listener.onSuccess(resultStr, serverTime, count);
                            } else if (code == 205) {//   205	长时间未联接，请重新登录
                                Toast.makeText(x.app(), "长时间未连接，请重新登录", Toast.LENGTH_SHORT).show();
                                quit();
                            } else if (code == 218) {//218	账号已在其他手机登录，请重新登录
                                Toast.makeText(x.app(), "账号已在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                                quit();
                            } else if (code == 206) {//206	用户名不存在
                                Toast.makeText(x.app(), "用户名不存在", Toast.LENGTH_SHORT).show();
                            } else if (code == 208) {//208	密码错误
                                Toast.makeText(x.app(), "密码错误", Toast.LENGTH_SHORT).show();
                            } else if (code == 221) {//221	客户不存在
                                Toast.makeText(x.app(), "客户编码不存在", Toast.LENGTH_SHORT).show();
                            } else if (code == 209) {//209	用户已经被删除
                                Toast.makeText(x.app(), "用户已经被删除", Toast.LENGTH_SHORT).show();
                            } else if (code == 219) {//219	该用户已禁用
                                Toast.makeText(x.app(), "该用户已禁用", Toast.LENGTH_SHORT).show();
                            } else if (code == 220) {//220	系统未注册
                                Toast.makeText(x.app(), "系统未注册，请联系管理员!", Toast.LENGTH_SHORT).show();
                            } else if (code == 215) {//215	原密码错误
                                Toast.makeText(x.app(), "原密码错误", Toast.LENGTH_SHORT).show();
                            } else if (code == 401) {
                                Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                                quit();
                            } else if (code == 801) {
                                Toast.makeText(x.app(), "客户授权信息读取中，请稍后！", Toast.LENGTH_SHORT).show();
                                quit();
                            } else {
                                Toast.makeText(x.app(), result.getCode() + "", Toast.LENGTH_SHORT).show();
                                listener.onFailure("", "");
                            }
                        }
                    }, 500);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                    Toast.makeText(x.app(), "连接不上服务器", Toast.LENGTH_SHORT).show();
                    LogUtil.e("连接服务器失败请求接口:" + ruquestUrl + "\nex:" + ex.getMessage());
                    listener.onFailure("", ex.getMessage());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Multipart upload with the full header set and a private executor. This variant has no
     * dialog.show(), and success handling runs at once with no 500 ms delay.
     */
    public void requestNetFile2(final String ruquestUrl, String token, String userid, List<String> allurl, final boolean isShowDialog, final ActionCallbackListener<String> listener) {
        if (!isNetworkConnected(this)) {
            ToastUtil.show(getString(R.string.network_connection));
        } else {
            params = new RequestParams(ruquestUrl);
            params.setMultipart(true);
            final ExecutorService executor = Executors.newSingleThreadExecutor();//一个线程
            params.setExecutor(executor);
            params.addHeader("packageName", application.getPackageName());
            try {
                params.addHeader("appName", application.getAppName());
                params.addHeader("version", application.getVersionName());
            } catch (Exception e) {
            }
            params.addHeader("mobileType", "Andorid");
            params.addHeader("channel", "guanwang");
            params.addHeader("platform", application.getSyetemVersion());
            params.addHeader("model", application.getModel());
            params.addHeader("factory", android.os.Build.MANUFACTURER);
            params.addHeader("screenSize", getRank());
            params.addHeader("denstiy", getDpi() + "");
            try {
                params.addHeader("imei", application.getPhoneMIEI());
                params.addHeader("mac", application.getLocalMacAddress());
            } catch (Exception e) {
            }
            params.addHeader("clientId", "");
            params.addHeader("token", token);
            params.addHeader("userid", userid);
            // Fixed form field sent with every upload.
            params.addBodyParameter("hid", "s100057s");
            // Files are named by position: img0, img1 and so on. An empty list uploads only the
            // hid field.
            for (int i = 0; i < allurl.size(); i++) {
                params.addBodyParameter("img" + i, new File(allurl.get(i)));// 加入文件
            }
            LogUtil.e("当前请求接口:" + ruquestUrl + "\nuserid：" + userid + "\nparams:" + params.getBodyContent());

            x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
                @Override
                public void onSuccess(final YBaseBean result) {
                    LogUtil.e(result.toString());
                    int code = result.getCode();
                    if (code == 200) {
                        String resultStr = result.getResult();
                        String serverTime = result.getServerTime();
                        int count = result.getCount();
                        listener.onSuccess(resultStr, serverTime, count);
                    } else if (code == 205) {//   205	长时间未联接，请重新登录
                        Toast.makeText(x.app(), "长时间未连接，请重新登录", Toast.LENGTH_SHORT).show();
                        quit();
                    } else if (code == 218) {//218	账号已在其他手机登录，请重新登录
                        Toast.makeText(x.app(), "账号已在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                        quit();
                    } else if (code == 401) {
                        Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                        quit();
                    } else if (code == 801) {
                        Toast.makeText(x.app(), "客户授权信息读取中，请稍后！", Toast.LENGTH_SHORT).show();
                        quit();
                    } else {
                        // With isShowDialog true this only dismisses a dialog some other code has
                        // shown.
                        if (isShowDialog) {
                            if (dialog.isShowing()) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        }
                        Toast.makeText(x.app(), result.getCode() + "", Toast.LENGTH_SHORT).show();
                        listener.onFailure("", "");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                    listener.onFailure("", ex.getMessage());
                    Toast.makeText(x.app(), "连接服务器失败", Toast.LENGTH_SHORT).show();
                    LogUtil.e("图片连接服务器失败请求接口:" + ruquestUrl + "\nex:" + ex.getMessage());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinished() {
                    executor.shutdown();
                }
            });
        }
    }


    /**
     * Multipart upload like requestNetFile2, but it shows the dialog and uses the default
     * executor. On success the dialog is dismissed before the code is read.
     */
    public void requestNetFile(final String ruquestUrl, String token, String userid, List<String> allurl, final boolean isShowDialog, final ActionCallbackListener<String> listener) {
        if (!isNetworkConnected(this)) {
            ToastUtil.show(getString(R.string.network_connection));
        } else {
            params = new RequestParams(ruquestUrl);
            params.setMultipart(true);
            params.addHeader("packageName", application.getPackageName());
            try {
                params.addHeader("appName", application.getAppName());
                params.addHeader("version", application.getVersionName());
            } catch (Exception e) {
            }
            params.addHeader("mobileType", "Andorid");
            params.addHeader("channel", "guanwang");
            params.addHeader("platform", application.getSyetemVersion());
            params.addHeader("model", application.getModel());
            params.addHeader("factory", android.os.Build.MANUFACTURER);
            params.addHeader("screenSize", getRank());
            params.addHeader("denstiy", getDpi() + "");
            try {
                params.addHeader("imei", application.getPhoneMIEI());
                params.addHeader("mac", application.getLocalMacAddress());
            } catch (Exception e) {
            }
            params.addHeader("clientId", "");
            params.addHeader("token", token);
            params.addHeader("userid", userid);
            params.addBodyParameter("hid", "s100057s");
            for (int i = 0; i < allurl.size(); i++) {
                params.addBodyParameter("img" + i, new File(allurl.get(i)));// 加入文件
            }
            // The dialog is shown only after all file parts are added.
            if (isShowDialog) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }

            LogUtil.e("当前请求接口:" + ruquestUrl + "\nuserid：" + userid + "\nparams:" + params.getBodyContent());

            x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
                @Override
                public void onSuccess(final YBaseBean result) {
                    LogUtil.e(result.toString());
                    // Dismissing first means every response code, including those ending in
                    // quit(), closes the dialog.
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                    int code = result.getCode();
                    if (code == 200) {
                        String resultStr = result.getResult();
                        String serverTime = result.getServerTime();
                        int count = result.getCount();
                        listener.onSuccess(resultStr, serverTime, count);
                    } else if (code == 205) {
                        Toast.makeText(x.app(), "长时间未连接，请重新登录", Toast.LENGTH_SHORT).show();
                        quit();
                    } else if (code == 218) {
                        Toast.makeText(x.app(), "账号已在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                        quit();
                    } else if (code == 801) {
                        Toast.makeText(x.app(), "客户授权信息读取中，请稍后！", Toast.LENGTH_SHORT).show();
                        quit();
                    } else if (code == 401) {
                        Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                        quit();
                    } else {
                        Toast.makeText(x.app(), result.getCode() + "", Toast.LENGTH_SHORT).show();
                        listener.onFailure("", "");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Unlike requestNetFile2, the error path shows no toast and only logs and
                    // notifies the listener.
                    listener.onFailure("", ex.getMessage());
                    LogUtil.e("图片连接服务器失败请求接口:" + ruquestUrl + "\n异常信息ex:" + ex.getMessage());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (isShowDialog) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * Returns "" for every code.
     */
    private String getMessage(int code) {
        return "";
    }

    /**
     * Builds a signed, Base64-encoded JSON body. Keys are sorted, non-empty values are joined as
     * key=value&, and "key=" plus mKey is appended, then the string is hashed with
     * MD5.getMessageDigest and upper-cased into "sign".
     */
    public String getBodyContent(Map<String, Object> map, String mKey) {
        String s = null;
        try {
            // Example: {b:"2", a:"1", c:""} with mKey K signs "a=1&b=2&key=K". The empty c is left
            // out of the signed string but still goes into the JSON below.
            Set<String> sett = map.keySet();
            List<String> list = new ArrayList<>(sett);
            Collections.sort(list);
            StringBuilder sb = new StringBuilder();
            for (String string : list) {
                // A null value makes toString() throw. The catch then leaves s null, so the method
                // returns null.
                if (!TextUtils.isEmpty(map.get(string).toString()))
                {
                    sb.append(string);
                    sb.append('=');
                    sb.append(map.get(string));
                    sb.append('&');
                }
            }
            // The key is always last, after the sorted pairs, however the map keys sort.
            sb.append("key=" + mKey);
            String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();

            // The JSON holds every original map entry, including skipped empty ones, plus the sign
            // field.
            JSONObject jsonObject = new JSONObject(map);
            jsonObject.put("sign", packageSign);

            // Base64 of the JSON's default-charset bytes, with Base64.DEFAULT flags.
            s = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Unsigned, unencoded JSON of the map, the form requestNetTranslate posts.
     */
    public String getBodyContentTranslate(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        String bodyContent = jsonObject.toString();
        return bodyContent;
    }


    /**
     * Builds one download URL per comma-separated id. Each URL carries a signed body for the
     * logged-in user's userid, token and that fileid, URL-encoded into the data query parameter.
     */
    public List<String> getImages(String ids) {
        LoginBean loginBean = application.getLoginBean();
        // "12,34" yields two URLs. An empty string still yields one URL, for an empty fileid.
        String[] imageIds = ids.split(",");
        String[] images = new String[imageIds.length];
        List<String> list = new ArrayList<>();
        int len = imageIds.length;
        for (int i = 0; i < len; i++) {

            Map<String, Object> map = new HashMap<>();
            map.put("userid", loginBean.getUserid());
            map.put("token", loginBean.getToken());
            map.put("fileid", imageIds[i]);
            // Signed with the key stored on the LoginBean, the same key getBodyContent appends as
            // "key=".
            String bodyContent = getBodyContent(map, loginBean.getKey());
            try {
                // URL encoding lets Base64 characters such as '+', '/', '=' and line breaks pass
                // as a query value. If encoding fails, that id is skipped and the list comes back
                // shorter than the id count.
                images[i] = URLEncoder.encode(bodyContent, "utf-8");
                list.add(RequestURI.GETFILE + "?data=" + images[i]);
            } catch (Exception e) {
            }

        }
        return list;
    }
}
