package com.garrolor.safe.mvp.app.utils.filereader;

import android.util.Log;

/**
 * Debug log of the file reader screens.
 */
public class TLog {

    private static final String TAG = "FileReader";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
