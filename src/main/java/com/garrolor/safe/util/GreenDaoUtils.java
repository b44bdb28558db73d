package com.garrolor.safe.util;

import android.content.Context;

import com.garrolor.safe.greendao.gen.DaoMaster;
import com.garrolor.safe.greendao.gen.DaoSession;

import org.xutils.x;

/**
 * One greenDAO session for the app, over the database file Constants.DB_NAME, opened on first use
 * (again if the application that x.Ext.init registered has changed).
 */
public class GreenDaoUtils {

    private static GreenDaoUtils singleTon;
    private DaoSession mDaoSession;
    private Context openedFor;

    private GreenDaoUtils() {
    }

    public static synchronized GreenDaoUtils getSingleTon() {
        if (singleTon == null) {
            singleTon = new GreenDaoUtils();
        }
        return singleTon;
    }

    public synchronized DaoSession getmDaoSession() {
        if (mDaoSession == null || openedFor != x.app()) {
            openedFor = x.app();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(openedFor, Constants.DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
