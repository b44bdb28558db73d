// Stand-in for Umeng share (com.umeng.socialize): the SDK's log helper, writing to logcat.
package com.umeng.socialize.utils;

public class Log {
    private static final String TAG = "umengsocial";

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
