package com.garrolor.safe.util;

import com.garrolor.safe.greendao.gen.DaoMaster;
import com.garrolor.safe.greendao.gen.DaoSession;

import org.xutils.x;

/**
 * One greenDAO session for the app, over the database file Constants.DB_NAME, opened on first use.
 */
public class GreenDaoUtils {

    private static GreenDaoUtils singleTon;
    private DaoSession mDaoSession;

    private GreenDaoUtils() {
    }

    public static synchronized GreenDaoUtils getSingleTon() {
        if (singleTon == null) {
            singleTon = new GreenDaoUtils();
        }
        return singleTon;
    }

    public synchronized DaoSession getmDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(x.app(), Constants.DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
