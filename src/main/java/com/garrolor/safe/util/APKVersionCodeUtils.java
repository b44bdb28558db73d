/*
 * Reads this app's versionName from the package manager, looking up the app's own package name
 * with no flags.
 */
package com.garrolor.safe.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取本应用的版本信息
 */
public class APKVersionCodeUtils {

    /**
     * 获取当前应用的版本名称（versionName），读取失败时返回空串
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
