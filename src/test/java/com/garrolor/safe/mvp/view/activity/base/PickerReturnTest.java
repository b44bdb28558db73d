/*
 * Drives a bare BaseActivity subclass under Robolectric to check three things: where initIntent
 * sends a pick back for each caller code, that the returned intent brings back the caller instead
 * of stacking a new copy, and that back with no fragments finishes the screen. The helper builds a
 * fresh activity for every lookup, so initIntent sees each opener intent's extras.
 */
package com.garrolor.safe.mvp.view.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import com.garrolor.safe.XTestApp;
import com.garrolor.safe.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A person picker hands its choice back to the screen that opened it, by the caller's code. */
@RunWith(RobolectricTestRunner.class)
public class PickerReturnTest {

    /**
     * The smallest subclass that gives loadViewLayout a content view, so setup() can run
     * BaseActivity's lifecycle without a real layout.
     */
    public static class Picker extends BaseActivity {
        @Override
        protected void loadViewLayout() {
            setContentView(new FrameLayout(this));
        }
    }

    @Before
    public void init() {
        XTestApp.use(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds and sets up a new picker with the opener's intent, so initIntent can read its extras.
     * It returns the target class name, or null when initIntent returns no intent.
     */
    private String target(Intent opener, int fromwhere) {
        Intent it = Robolectric.buildActivity(Picker.class, opener).setup().get().initIntent(fromwhere);
        return it == null ? null : it.getComponent().getClassName();
    }

    @Test
    public void theChoiceGoesBackToTheCallersScreen() {
        Intent plain = new Intent();
        assertEquals("com.garrolor.safe.newmodule.activity.MyTaskReportActivity", target(plain, 0));
        assertEquals("com.garrolor.safe.newmodule.activity.MyTaskCorrectionActivity", target(plain, 3));
        assertEquals("com.garrolor.safe.mvp.view.activity.SpecialTaskCorrevtionActivity", target(plain, 13));
        assertEquals("com.garrolor.safe.newmodule.HiddenCorrenctionDetailsActivity", target(plain, 101));
        assertEquals("com.garrolor.safe.mvp.view.activity.Daily_affairsDetailActivity", target(plain, 107));
        // Same code 107, but an opener carrying isbelong aqhy_sh is sent to another screen.
        assertEquals("com.garrolor.safe.newmodule.Hidden_meetingAddAllActivity",
                target(new Intent().putExtra("isbelong", "aqhy_sh"), 107));
        assertEquals("com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetailActivity", target(plain, 111));
        // The preference is written before the next lookup, so the same code 111 now resolves to
        // the other detail screen.
        PreferenceUtils.put("isXiongan", 1);
        assertEquals("com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetailXAActivity", target(plain, 111));
        assertNull(target(plain, -1));
    }

    @Test
    public void theCallerIsBroughtBackNotOpenedAgain() {
        Intent it = Robolectric.buildActivity(Picker.class).setup().get().initIntent(106);
        // Masking keeps the check to these two flags, so any other flags initIntent adds do not
        // fail it.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, it.getFlags() & flags);
    }

    @Test
    public void backWithoutFragmentsClosesTheScreen() {
        Picker picker = Robolectric.buildActivity(Picker.class).setup().get();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }
}
