package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garrolor.safe.model.PushBean2;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.receiver.MyReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: a JPush notification raises the badge; opening it hands the push to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {
    private static final String EXTRA = "{\"type\":\"112\",\"uuid\":\"a1b2c3d4e5f60718293a4b5c6d7e8f02\",\"userOrgId\":\"11\","
            + "\"content\":\"关于元旦假期值班安排的通知\",\"createTime\":\"1765587600000\"}";

    private static Intent push(String action) {
        return new Intent(action).putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.EXTRA", EXTRA);
    }

    @Test
    public void aNotificationCountsOnTheBadgeAndOpeningItGoesToMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        RelationUtils.getSingleTon().setBadgeCount(0);
        MyReceiver receiver = new MyReceiver();
        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        assertEquals(2, RelationUtils.getSingleTon().getBadgeCount());

        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        assertEquals(1, RelationUtils.getSingleTon().getBadgeCount());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("112", main.getStringExtra("type"));
        assertEquals("a1b2c3d4e5f60718293a4b5c6d7e8f02", ((PushBean2) main.getSerializableExtra("PushBean2")).getUuid());
    }
}
