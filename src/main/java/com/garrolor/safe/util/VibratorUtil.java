/*
 * Vibrates the phone once, for a given time, through the system vibrator service.
 */
package com.garrolor.safe.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * 手机震动
 */
public class VibratorUtil {

    /** Vibrates for the given milliseconds. */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // If the service lookup returns null, the call does nothing.
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }
}
