// Stand-in for the JPush push service (cn.jpush.android.api). There is no push server: nothing
// is ever pushed, so starting, stopping and clearing notifications have nothing to do, and every
// alias/tags request answers on the main thread with a timeout failure code.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    /** The code JPush gives when the server does not answer in time. */
    private static final int ERROR_CODE_TIMEOUT = 6002;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_CODE_TIMEOUT, alias, tags);
            }
        });
    }
}
