package com.garrolor.safe;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.garrolor.safe.hjt.mvp.service.AppService;

/**
 * YBaseApplication as the tests run it (robolectric.properties names it). Robolectric connects a
 * bound service only when it has been handed one, so the app's own AppService is handed over
 * just before YBaseApplication binds it; everything else is YBaseApplication's.
 */
public class TestYBaseApplication extends YBaseApplication {
    @Override
    public void bindAppService() {
        Intent intent = new Intent(this, AppService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(this, AppService.class), new AppService().onBind(intent));
        super.bindAppService();
    }
}
