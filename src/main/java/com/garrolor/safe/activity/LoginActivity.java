/*
 * Logs a user in through three chained requests started by the login button. After checking that
 * the name, password and customer code are filled, requestSERVICE_HOST_ADDRESS posts the code to a
 * fixed lookup address and installs the returned domain as the service host. requestNetLoginBefore
 * then fetches a key name and value, and requestNetLogin sends the credentials built with that
 * key. A login whose app rules contain "tabbar4" is saved, its details are stored in the
 * application, push alias and tags are registered with JPush and the server, and
 * MainWisdomActivity replaces this screen. One progress dialog spans the chain and is dismissed
 * wherever it ends.
 */
package com.garrolor.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.wisdom.MainWisdomActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能介绍：登录界面
 */
public class LoginActivity extends YBaseActivity {

    /**
     * Bound by ButterKnife.bind in loadViewLayout; the other views are looked up by hand in
     * findView_AddListener.
     */
    @BindView(R.id.tv_lose_password)
    TextView tvLosePassword;
    private EditText et_username;
    private EditText et_userpwd;
    private EditText et_userid;
    /**
     * Set from the login response, then replaced in request_login2 by the bean the application
     * returns.
     */
    private LoginBean loginBean;
    private Button btn_login_login;
    private CheckBox cb_login_remember;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        // ButterKnife looks views up in the inflated layout, so bind must come after
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        this.finish();
    }

    @Override
    protected void onMyClick(View v) {
    }

    @Override
    protected void findView_AddListener() {
        et_userid = findViewById(R.id.et_userid);
        et_username = findViewById(R.id.et_username);
        et_userpwd = findViewById(R.id.et_userpwd);
        // Prefills the form from the application's stored user, password and code; requestNetLogin
        // stores an empty password when the remember box is unchecked.
        et_username.setText(application.getUser_2());
        et_userpwd.setText(application.getPwd());
        et_userid.setText(application.getCode());
        btn_login_login = (Button) findViewById(R.id.btn_login_login);
        btn_login_login.setOnClickListener(this);
        cb_login_remember = (CheckBox) findViewById(R.id.cb_login_remember);
        ShimmerFrameLayout shimmer_view_container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        shimmer_view_container.startShimmerAnimation();
    }

    @Override
    protected void prepareData() {

    }

    /**
     * Jumps straight to MainActivity and closes this screen when the database holds at least one
     * LoginBean; any database error is swallowed and the screen stays.
     */
    private void skipTo() {
        try {
            List<LoginBean> loginBeans = db.findAll(LoginBean.class);
            if (loginBeans.size() > 0) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {

        }
    }

    private void requestNetLoginBefore() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hid", "s10001s");
            // This first request carries no token or user id because no session exists yet. Its
            // body is plain Base64 of the JSON, and Base64.DEFAULT wraps the output every 76
            // characters and ends it with a newline.
            String bodyContent = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
            requestNet(RequestURI.USER_HUOQUQIANMIAN, "", "", bodyContent, false, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getString throws when keyname or keyvalue is missing, which ends the
                        // chain in the catch below with the dialog dismissed.
                        String keyname = jsonObject.getString("keyname");
                        String keyvalue = jsonObject.getString("keyvalue");
                        requestNetLogin(keyname, keyvalue);

                    } catch (Exception e) {
                        getDialog().dismiss();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    LogUtil.e("登录前失败");
                    getDialog().dismiss();
                }
            });
        } catch (Exception e) {
            getDialog().dismiss();
            e.printStackTrace();
            LogUtil.e(RequestURI.USER_HUOQUQIANMIAN + "\n 异常：" + e.getMessage());
        }
    }

    private void requestNetLogin(String keyName, String keyValue) {
        try {
            // The fields are read again when the key arrives, so the values sent are the ones on
            // screen at that moment, including any edits made while the earlier requests ran.
            final String username = et_username.getText().toString();
            final String userpwd = et_userpwd.getText().toString();
            final String userid = et_userid.getText().toString();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s10002s");
            map.put("username", username);
            map.put("password", userpwd);
            map.put("keyname", keyName);
            map.put("code", userid);
            // The key value is used to build the body, while the key name travels inside it as a
            // plain field.
            String bodyContent = getBodyContent(map, keyValue);
            requestNet(RequestURI.USER_LOGIN, "", "", bodyContent, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        loginBean = JSON.parseObject(data, LoginBean.class);
                        // Access needs app rules that contain "tabbar4"; a null rule string, or
                        // one without that text, ends the chain with a toast and no navigation.
                        if (!(loginBean.getApprules7() == null) && loginBean.getApprules7().contains("tabbar4")) {
                            if (db != null) {
                                // request_login2 below takes its session from
                                // application.getLoginBean(), not from this parsed object.
                                db.saveOrUpdate(loginBean);
                                db.findAll(loginBean.getClass()).get(0);
                            }
                            // The password is kept only when the remember box is checked;
                            // otherwise an empty one is stored, so the next visit prefills an
                            // empty password field.
                            if (cb_login_remember.isChecked()) {
                                application.setPwd(userpwd);
                            } else {
                                application.setPwd("");
                            }
                            application.setUser(username);
                            application.setCode(userid);
                            application.setHeadImg(loginBean.getHeadimages());
                            // FLAG_SECURE is false only for customer code cs0000, matched
                            // case-insensitively so "CS0000" counts too; every other code stores
                            // true.
                            if (userid.equalsIgnoreCase("cs0000")) {
                                PreferenceUtils.put("FLAG_SECURE", false);
                            } else {
                                PreferenceUtils.put("FLAG_SECURE", true);
                            }

                            //给极光id
                            //调用JPush API设置Tag和Alias
                            // 调用 Handler 来异步设置别名
                            JPushInterface.resumePush(LoginActivity.this);
                            // Uploads the same android_t_ tag and android_a_ alias that the
                            // handler registers with JPush, so the server and the push client use
                            // matching names.
                            request_login2();
                            // The alias registration is posted to the handler with the user id as
                            // msg.obj instead of running inline.
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS_AND_ALIAS,
                                    loginBean.getUserid()));
                            ToastUtil.show(R.string.login_success);
                            Intent intent = new Intent(LoginActivity.this,
                                    MainWisdomActivity.class);
                            PreferenceUtils.put("code", userid);
                            getDialog().dismiss();
                            startActivity(intent);
                            LoginActivity.this.finish();
                        } else {
                            getDialog().dismiss();
                            Toast.makeText(LoginActivity.this, "未分配权限", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, including one from the
                        // database, is logged and only dismisses the dialog.
                        e.printStackTrace();
                        LogUtil.e(e.toString());
                        getDialog().dismiss();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * The only message code MyHandler acts on; any other what value is just logged.
     */
    public final static int MSG_SET_TAGS_AND_ALIAS = 1000;
    /**
     * Created together with this activity; onDestroy clears its queue.
     */
    private final Handler mHandler = new MyHandler(this);

    /**
     * A static nested class that holds the activity through a WeakReference, so a queued message
     * does not keep a destroyed activity reachable; a message arriving after the activity is
     * collected is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<LoginActivity> mActivity;

        public MyHandler(LoginActivity activity) {
            mActivity = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = mActivity.get();

            if (activity != null) {
                switch (msg.what) {
                    case MSG_SET_TAGS_AND_ALIAS:
                        LogUtil.e("jpush" + "Set alias in handler.");
                        String userId = (String) msg.obj;
                        Set<String> tagSet = new LinkedHashSet<String>();

                        // Example: user id 42 gives the tag set {android_t_42} and the alias
                        // android_a_42.
                        tagSet.add("android_t_" + userId);
                        //调用JPush API设置Tag和Alias
                        JPushInterface.setAliasAndTags(activity.getApplicationContext(),
                                "android_a_" + userId, tagSet, mAliasCallback);
                        JPushInterface.resumePush(activity.getApplicationContext());
                        break;

                    default:
                        LogUtil.e("jpush" + "Unhandled msg - " + msg.what);
                }
            }
        }
    }

    /**
     * Shared static callback. Result code 0 marks the push connection as set in the application;
     * any other code is logged and marks it as not set.
     */
    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    LogUtil.e("jpush:" + logs);
                    YBaseApplication.getInstance().setJPushIsConnect(true);
                    break;
                default:
                    try {
                        logs = "Failed with errorCode = " + code;
                        LogUtil.e("jpush" + logs);
                    } catch (Exception e) {
                    }
                    YBaseApplication.getInstance().setJPushIsConnect(false);
                    break;
            }
        }
    };

    private void request_login2() {
        try {
            // Reads the session from the application; if that yields null, the
            // NullPointerException is swallowed by the empty catch and the upload is skipped.
            loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100100s");
            map.put("tag", "android_t_" + loginBean.getUserid());
            map.put("alias", "android_a_" + loginBean.getUserid());
            String bodyContent = getBodyContent(map, loginBean.getKey());
            // Authenticated with the session token and user id; both callbacks ignore the result.
            requestNet(RequestURI.USER_UPPUSH, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }

    private void requestSERVICE_HOST_ADDRESS() {
        // Without a network connection nothing is sent and no dialog is shown.
        if (!isNetworkConnected(LoginActivity.this)) {
            ToastUtil.show(LoginActivity.this.getString(R.string.network_connection_failed_please_try_again_later));
            return;
        }
        String code = et_userid.getText().toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            // The customer code is sent as Base64-encoded JSON, like the key request, but to a
            // fixed lookup address rather than one from RequestURI.
            String bodyContent = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
            final RequestParams params = new RequestParams("https://domain.safeclient.example/SafeClient/client/getdomain");
            params.setBodyContent(bodyContent);
            // Shown here, then dismissed by whichever later step fails or by the final login
            // success.
            getDialog().show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The domain is read before the code check, so a reply without "domain"
                        // lands in the JSONException branch even when its code is 221.
                        RequestURI.SERVICE_HOST_ADDRESS = jsonObject.getString("domain");
                        // Code 221 stops the chain with a toast; any other code is taken as a
                        // valid host.
                        if (jsonObject.getInt("code") == 221) {
                            Toast.makeText(LoginActivity.this, "客户编码不存在", Toast.LENGTH_SHORT).show();
                            getDialog().dismiss();
                        } else {
                            LogUtil.e("網絡請求服务器地址：" + RequestURI.SERVICE_HOST_ADDRESS);
                            // The host is applied to RequestURI and saved under "service" in
                            // preferences before the key request starts.
                            RequestURI.setService(jsonObject.getString("domain"));
                            PreferenceUtils.put("service", jsonObject.getString("domain"));
                            requestNetLoginBefore();
                        }
                    } catch (JSONException e) {
                        getDialog().dismiss();
                        e.printStackTrace();
                        LogUtil.e("解析服务器异常");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    getDialog().dismiss();
                    LogUtil.e("当前请求接口：" + "https://domain.safeclient.example/SafeClient/client/getdomain" + "错误信息" + ex.getMessage());
                    // Network and HTTP errors end the chain here; x.app() supplies the context for
                    // the toast.
                    Toast.makeText(x.app(), "连接不上服务器", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getDialog().dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued alias message so the handler does no work after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.login_bg, R.id.tv_lose_password, R.id.btn_login_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bg:
                // Tapping the background hides the soft keyboard; with no focused view there is
                // nothing to hide.
                InputMethodManager im = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                View focused = getCurrentFocus();
                if (focused != null) {
                    im.hideSoftInputFromWindow(focused.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tv_lose_password:
                ToastUtil.show("请联系管理员");
                break;
            case R.id.btn_login_login:
                final String username = et_username.getText().toString();
                final String userpwd = et_userpwd.getText().toString();
                final String userid = et_userid.getText().toString();
                // The checks run in the order user name, password, customer code, and the first
                // empty field shows its toast and stops the login.
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.show(R.string.please_enter_user_name);
                    return;
                }
                if (TextUtils.isEmpty(userpwd)) {
                    ToastUtil.show(R.string.please_enter_a_password);
                    return;
                }
                if (TextUtils.isEmpty(userid)) {
                    ToastUtil.show(R.string.please_enter_a_customer_code);
                    return;
                }
                RequestParams params = new RequestParams("http://203.0.113.10:10010/business/v1/login/app");
                try {
                    JSONObject object = new JSONObject();
                    object.put("code", "LOGIN_AZB_APP");
                    object.put("password", userpwd);
                    object.put("userName", username);
                    params.setBodyContent(object.toString());
                    params.setAsJsonContent(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Starts the chain; every later step happens in network callbacks.
                requestSERVICE_HOST_ADDRESS();
                break;
        }
    }
}
