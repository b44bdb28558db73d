/*
 * Checks PreferenceUtils against the Robolectric application after XTestApp.use has registered it.
 * The tests cover typed round trips, caller defaults for absent keys, and that values end up in
 * the application's private "config" preferences file.
 */
package com.garrolor.safe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.garrolor.safe.XTestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keys the session and settings live under, in the "config" file the application reads. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    private Application app;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        // Registers this test's application before any PreferenceUtils call is made.
        XTestApp.use(app);
    }

    @Test
    public void sessionKeysKeepTheirTypes() {
        // RelationUtils stores the ids as ints and the tokens as text.
        PreferenceUtils.put("userID", 42);
        PreferenceUtils.put("token", "t-1");
        PreferenceUtils.put("FLAG_SECURE", true);
        // Longs use their own putter, while ints, strings and booleans share put.
        PreferenceUtils.putLong("Score_planId", 7L);

        assertEquals(42, PreferenceUtils.getInt("userID", -1));
        assertEquals("t-1", PreferenceUtils.getString("token", ""));
        assertTrue(PreferenceUtils.getBoolean("FLAG_SECURE", false));
        assertEquals(7L, PreferenceUtils.getLong("Score_planId", -1));
    }

    @Test
    public void unsetKeysGiveTheCallersDefaults() {
        // Robolectric gives each test fresh preferences, so keys written in the other tests are
        // absent here.
        assertEquals(-1, PreferenceUtils.getInt("userID", -1));
        assertEquals("正在加载...", PreferenceUtils.getString("city", "正在加载..."));
        assertFalse(PreferenceUtils.getBoolean("isEnterprise", false));
        assertEquals(-1L, PreferenceUtils.getLong("Score_planId", -1));
    }

    @Test
    public void valuesLandInTheApplicationsConfigFile() {
        PreferenceUtils.put("user", "zhang");
        // A stored -1 reads back as -1 rather than as absent, since the read below uses 0 as its
        // default.
        PreferenceUtils.putLong("Score_planId", -1L);
        assertEquals("zhang", app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("user", ""));
        assertEquals(-1L, app.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("Score_planId", 0));
    }
}
