package com.garrolor.safe.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Sends the user to the system settings a long-running notification service needs: the app's own
 * settings page (to switch notifications on) and the battery-optimisation white list.
 */
public class IntentWrapper {

    /** Opens this app's settings page, where notifications are switched on. */
    public static void IntentSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        start(activity, intent);
    }

    /**
     * Asks, with the reason given, to leave the app out of battery optimisation, unless it is
     * already left out (or the system has no such list).
     */
    public static void whiteListMatters(final Activity activity, String reason) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (pm == null || pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("需要加入白名单")
                .setMessage("为保证" + reason + "，请允许应用忽略电池优化。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        start(activity, new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                                Uri.parse("package:" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no such settings page on this device
        }
    }
}
