/*
 * Handles sign-in and then registers the device with JPush. The login button checks the name and
 * password and asks the presenter to log in. With an empty third field it calls login with a fixed
 * type; with that field filled it calls login_ZJ with a parameter map. A map passed in the
 * starting intent triggers login_ZJ at once. Presenter callbacks drive the rest: startNext opens
 * MainActivity and finishes, getFunction asks for the user's functions, and setPush hands the user
 * UUID to MyHandler, which sets the JPush alias and tag. The remember checkbox is stored under
 * "isCheck" and decides whether the saved password is prefilled.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.presenter.LoginPresenter;
import com.garrolor.safe.mvp.view.Iview.LoginView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.xutils.common.util.LogUtil;

/**
 * 登录的界面
 */

public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Shared by every instance. Result code 0 marks JPush as connected in YBaseApplication, and
     * any other code marks it as disconnected.
     */
    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtil.e("jpush" + ":" + logs);
                    // 建议这里往 SharePreference 里写一个成功设置的状态。成功设置一次后，以后不必再次设置了。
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
    /**
     * The only what-code MyHandler acts on; any other message is just logged.
     */
    public static final int MSG_SET_TAGS_AND_ALIAS = 1000;
    private final Handler mHandler = new MyHandler(this);

    /**
     * Holds the activity weakly so queued messages do not keep a finished LoginActivity alive.
     * Messages that arrive after the activity has been collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<LoginActivity> mActivity;

        public MyHandler(LoginActivity activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SET_TAGS_AND_ALIAS:
                        LogUtil.e("jpush" + "Set alias in handler.");
                        // msg.obj must be the user id string that setPush sends. For id "42", the
                        // alias is "android_a_42" and the single tag is "android_t_42".
                        String userId = (String) msg.obj;
                        Set<String> tagSet = new LinkedHashSet<String>();
                        tagSet.add("android_t_" + userId);
                        JPushInterface.setAliasAndTags(activity.getApplicationContext(), "android_a_" + userId, tagSet, mAliasCallback);
                        //设置新消息通知
                        JPushInterface.resumePush(activity.getApplicationContext());
                        break;
                    default:
                        LogUtil.e("jpush" + "Unhandled msg - " + msg.what);
                }
            }
        }
    }

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.et_username)
    EditText et_name;
    @BindView(R.id.et_userpwd)
    EditText et_pwd;
    @BindView(R.id.et_userid)
    EditText et_code;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.cb_login_remember)
    CheckBox cbLoginRemember;
    @BindView(R.id.tv_lose_password)
    TextView tvLosePassword;
    @BindView(R.id.login_bg)
    LinearLayout loginBg;
    private LoginPresenter presenter;
    /**
     * Parameters for login_ZJ, taken either from the intent extra or built from the form.
     */
    private HashMap map;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.btn_login_login, R.id.tv_lose_password, R.id.login_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_login://登录
                String name = et_name.getText().toString();
                String pwd = et_pwd.getText().toString();
                String code = et_code.getText().toString();
                // The name is checked before the password, so when the name is empty only the
                // user-name toast appears.
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(pwd)) {
                        showDialog("正在加载...");
                        // Saved before the request, so the checkbox choice is kept whether or not
                        // the login succeeds.
                        PreferenceUtils.put("isCheck", cbLoginRemember.isChecked());
                        // The third field selects the route. Empty uses the fixed LOGIN_AZB_APP
                        // login; filled sends isFrom 0, the name, the password and the field's
                        // text as client.
                        if (TextUtils.isEmpty(code)) {
                            presenter.login(name, pwd, "LOGIN_AZB_APP");

                        } else {
                            map = new HashMap();
                            map.put("isFrom", 0);
                            map.put("userName", name);
                            map.put("passWord", pwd);
                            map.put("client", code);
                            presenter.login_ZJ(map);
                        }
                    } else
                        ToastUtil.show(R.string.please_enter_a_password);
                } else {
                    ToastUtil.show(R.string.please_enter_user_name);
                }
                break;
            case R.id.login_bg:
                // Tapping the background hides the soft keyboard.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 没有获得焦点的控件时无需隐藏键盘
                View focus = getCurrentFocus();
                if (focus != null) {
                    im.hideSoftInputFromWindow(focus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tv_lose_password://找回密码
                ToastUtil.show("请联系管理员");
                break;
        }
    }

    @Override
    public void startNext() {
        // Dismisses the dialog that was shown when the login button was pressed.
        missDialog();
        ToastUtil.show(R.string.login_success);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 获取用户权限
     */
    @Override
    public void getFunction() {
        presenter.getFuction();
    }

    @Override
    public void setPush() {
        missDialog();
        JPushInterface.resumePush(this);
        // The "" + forces a String for the handler's cast; a null UUID would become the text
        // "null".
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS_AND_ALIAS, "" + RelationUtils.getSingleTon().getUserUUID()));
    }

    //如果传入了登录参数，直接登录
    private void initData() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
        map = (HashMap) getIntent().getSerializableExtra("map");
        if (map != null) {
            presenter.login_ZJ(map);
        }


        // On first launch, with nothing stored yet, remember defaults to checked.
        cbLoginRemember.setChecked(PreferenceUtils.getBoolean("isCheck", true));
        et_name.setText(RelationUtils.getSingleTon().getUserName());

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the user name also clears the password field.
                if (s.length() == 0) {
                    et_pwd.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //如果选中，显示密码
        if (PreferenceUtils.getBoolean("isCheck", cbLoginRemember.isChecked())) {
            et_pwd.setText(RelationUtils.getSingleTon().getUserPWD());
        } else {
            et_pwd.setText("");
        }
    }


}
