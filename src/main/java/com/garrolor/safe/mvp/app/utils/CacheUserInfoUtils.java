package com.garrolor.safe.mvp.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.bean.MyInfoBean;

/**
 * Keeps the signed-in user's own info (from the "my" page) as JSON, so other screens can read it
 * without asking the server again.
 */
public class CacheUserInfoUtils {

    private static final String FILE = "user_info";
    private static final String KEY = "user";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(Context context, MyInfoBean.UserBean user) {
        sp(context).edit().putString(KEY, JSON.toJSONString(user)).commit();
    }

    /** The cached user, or null when none is cached. */
    public static MyInfoBean.UserBean getUserInfo(Context context) {
        String json = sp(context).getString(KEY, null);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, MyInfoBean.UserBean.class);
    }

    public static void clearUserInfo(Context context) {
        sp(context).edit().remove(KEY).commit();
    }
}
