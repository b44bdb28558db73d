package com.garrolor.safe.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/**
 * 偏好设置工具类: the app's "config" preferences (the same file YBaseApplication reads), through
 * the application that x.Ext.init registered.
 */
public class PreferenceUtils {

    private static SharedPreferences sp() {
        return x.app().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Long or Float under the key; anything else as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.commit();
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
