package com.garrolor.safe;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, for the tests, of the X5 core set-up that YBaseApplication starts: the real one reports
 * the phone's browser core to Tencent's server and downloads one in background threads (which,
 * under Robolectric, can lock up on shared preferences). Here no X5 core is found, as on a phone
 * without one, and the app's callback hears so at once.
 */
@Implements(QbSdk.class)
public class ShadowQbSdk {

    @Implementation
    protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
