/*
 * Holds shared constants: the database name, an intent action name and storage locations.
 */
package com.garrolor.safe.util;

import android.os.Environment;

public class Constants {
    public static final String DB_NAME = "saferspecal.db";
    //下载的图片保存地址
    public static final String IMG_PATH = "/.pic5/";
    //公用下载默认地址
    public static final String DOWN_PATH = "/download/";
    //跟随透传下载地址
    public static final String DOWN_FILE_PATH = "/download/allfiles";
    //异常日志保存地址
    public static final String EXCEPTION_FILE_PATH = "/com.monitor.system/crash/";
    //外部存储根目录
    public static String PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Senders and receivers of this broadcast action must use this exact value.
     */
    public static final String ACTION_CLOSE_APP = "com.specalsafe.exit";
    /**
     * Not final, and it stays at 0f until other code assigns it.
     */
    public static float DENSITY=0f;
    //拍照图片保存地址
    public static final String IMG_PATH2= "/DCIM/CameraRH2/";
}
