package com.garrolor.safe;

import android.app.Application;

import java.lang.reflect.Field;

import org.xutils.x;

/**
 * x.Ext.init keeps the first Application it is given, while Robolectric makes a new one for each
 * test; this points xUtils (and so PreferenceUtils, GreenDaoUtils, x.getDb) at the current one.
 */
public final class XTestApp {

    private XTestApp() {
    }

    public static void use(Application app) {
        try {
            Field field = x.Ext.class.getDeclaredField("app");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        x.Ext.init(app);
    }
}
