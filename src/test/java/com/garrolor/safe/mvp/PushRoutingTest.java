/*
 * Covers push handling from receipt to screen: MyReceiver counting notifications on the badge and
 * forwarding opened ones to MainActivity, and MainActivity routing a delivered PushBean2 to a
 * notice or expiry page. The receiver test feeds JPush broadcast intents built by push. The
 * MainActivity tests log in, set the current project, start the shell, drain any activity it
 * started on launch and then deliver the push with newIntent. The role and project held in
 * RelationUtils are checked after each route.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garrolor.safe.model.PushBean2;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.mvp.view.activity.ExpireDetailActivity;
import com.garrolor.safe.mvp.view.activity.MessageDetailActivity;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.R;
import com.garrolor.safe.receiver.MyReceiver;

import android.widget.TextView;
import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A JPush notification raises the badge; opening it hands the push to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {
    /**
     * The JPush extra is a JSON string; its type and uuid are what an opened notification passes
     * on to MainActivity.
     */
    private static final String EXTRA = "{\"type\":\"112\",\"uuid\":\"a1b2c3d4e5f60718293a4b5c6d7e8f02\",\"userOrgId\":\"11\","
            + "\"content\":\"关于元旦假期值班安排的通知\",\"createTime\":\"1765587600000\"}";

    private static Intent push(String action) {
        // Every broadcast carries the same notification id and payload; only the action differs.
        return new Intent(action).putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.EXTRA", EXTRA);
    }

    @Test
    public void aNotificationCountsOnTheBadgeAndOpeningItGoesToMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // The badge count lives in the RelationUtils singleton, so it is set to 0 first to make
        // the counts below exact.
        RelationUtils.getSingleTon().setBadgeCount(0);
        MyReceiver receiver = new MyReceiver();
        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        // Two received notifications raise the badge from 0 to 2.
        assertEquals(2, RelationUtils.getSingleTon().getBadgeCount());

        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        // Opening one lowers it by one, to 1, and starts MainActivity with the push's type and the
        // parsed PushBean2.
        assertEquals(1, RelationUtils.getSingleTon().getBadgeCount());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("112", main.getStringExtra("type"));
        assertEquals("a1b2c3d4e5f60718293a4b5c6d7e8f02", ((PushBean2) main.getSerializableExtra("PushBean2")).getUuid());
    }

    /** MainActivity asks changeJiguangOrg whose push it is, switches to that role, then opens the notice. */
    @Test
    public void aNoticeForTheOtherRoleSwitchesProjectAndOpensTheNotice() {
        TestBackend.login();
        TestBackend.keepMenus();
        // The current role is project 101, while the push below names org 12, a different role.
        RelationUtils.getSingleTon().setProjectUUID("b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01");
        RelationUtils.getSingleTon().setProjectID(101);
        org.robolectric.android.controller.ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        PushBean2 bean = new PushBean2();
        bean.setType("115");
        bean.setUuid("a1b2c3d4e5f60718293a4b5c6d7e8f04");
        bean.setUserOrgId("12");
        bean.setContent("城北管廊项目月度安全检查通知");
        bean.setCreateTime("1765587600000");
        // Drains whatever MainActivity started during setup, so the next started activity can only
        // come from the push.
        TestBackend.idleUntil(() -> shadowOf(main).getNextStartedActivity() == null);
        // newIntent delivers the push as if the notification were opened while MainActivity is
        // already running.
        shell.newIntent(new Intent().putExtra("type", "115").putExtra("PushBean2", bean));
        // peek leaves the intent queued for the get below.
        TestBackend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Routing switched to org 12 and its project 102 before opening the notice.
        assertEquals(12, RelationUtils.getSingleTon().getUserOrgId());
        assertEquals(102, RelationUtils.getSingleTon().getProjectID());
        // The detail screen built from the routed intent shows the push's content.
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("城北管廊项目月度安全检查通知", ((TextView) page.findViewById(R.id.tv_msg_content)).getText().toString());
    }

    /** An expiry push for the current role opens the certificate's page in the same role. */
    @Test
    public void anExpiryPushForTheCurrentRoleOpensTheExpiryPage() {
        TestBackend.login();
        TestBackend.keepMenus();
        RelationUtils.getSingleTon().setProjectUUID("b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01");
        RelationUtils.getSingleTon().setProjectID(101);
        org.robolectric.android.controller.ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        PushBean2 bean = new PushBean2();
        bean.setType("90");
        bean.setId("5");
        bean.setUuid("a1b2c3d4e5f60718293a4b5c6d7e8f05");
        // The same org 11 as the current role, so no switch is expected.
        bean.setUserOrgId("11");
        bean.setName("特种作业操作证（电工）");
        bean.setValidityDate(1767139200000L);
        TestBackend.idleUntil(() -> shadowOf(main).getNextStartedActivity() == null);
        shell.newIntent(new Intent().putExtra("type", "90").putExtra("PushBean2", bean));
        TestBackend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent expiry = shadowOf(main).getNextStartedActivity();
        assertEquals(ExpireDetailActivity.class.getName(), expiry.getComponent().getClassName());
        // The certificate's name is passed on as the "name" extra.
        assertEquals("特种作业操作证（电工）", expiry.getStringExtra("name"));
        assertEquals(11, RelationUtils.getSingleTon().getUserOrgId());
        // Role and project stay 11 and 101.
        assertEquals(101, RelationUtils.getSingleTon().getProjectID());
    }
}
