/*
 * Walks the equipment running-log flow through its activities. A shared helper opens the 设备运转 list
 * for project 101 and taps the second device, which starts that device's log. It returns the log's
 * controller so the test can drive its lifecycle. From the log the create action opens the edit
 * screen, which refuses an empty commit and stores a filled one. The log is brought back to the
 * front, and its first row opens the entry read-only. A second test removes the device's "images"
 * field in the store before opening.
 */
package com.garrolor.safe.mvp.equipment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.DeviceRecordActivity;
import com.garrolor.safe.mvp.view.activity.DeviceRevolveActivity;
import com.garrolor.safe.mvp.view.activity.DeviceRevolveEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * 设备运转 (tile menu_m_3_279): a device's log, a new entry refused without its running state and
 * then stored, shown in the log and opened read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningLogScreensTest {

    @Test
    public void aLogEntryIsWrittenAndReadBack() {
        // The controller is kept so that the return from the edit screen can be replayed through
        // the log's lifecycle.
        ActivityController<DeviceRecordActivity> logController = openSecondDevicesLog();
        DeviceRecordActivity log = logController.get();
        RecyclerView entries = log.findViewById(R.id.swipe_target);
        // The adapter is attached only once the log loads, so the test waits for it before using
        // the toolbar.
        TestBackend.idleUntil(() -> entries.getAdapter() != null);
        Toolbar toolbar = log.findViewById(R.id.toolbar);
        // The create action is run through the toolbar's menu, the same path a tap on the menu
        // item takes.
        toolbar.getMenu().performIdentifierAction(R.id.daily_create, 0);
        DeviceRevolveEditActivity edit = Robolectric.buildActivity(DeviceRevolveEditActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        assertEquals("1#施工升降机", ((TextView) edit.findViewById(R.id.tv_device_name)).getText().toString());
        edit.findViewById(R.id.bt_commit).performClick();
        assertEquals("请填写设备运转状态", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ed_yzzt)).setText("运行平稳，制动可靠");
        // Idling lets the typed text reach the screen before the commit reads the field.
        shadowOf(getMainLooper()).idle();
        edit.findViewById(R.id.bt_commit).performClick();
        // The edit screen finishes itself after a successful store, so its finishing marks that
        // the entry was saved.
        TestBackend.idleUntil(edit::isFinishing);

        // Pausing, stopping and then restarting the log mimics coming back to it, which is when it
        // loads its entries again.
        logController.pause().stop().restart().start().resume(); // back from the edit screen
        // At least one entry is needed rather than exactly one, since the count is not checked
        // against any starting size.
        TestBackend.idleUntil(() -> entries.getAdapter().getItemCount() >= 1);
        entries.measure(0, 0);
        entries.layout(0, 0, 480, 800);
        entries.getChildAt(0).performClick();
        DeviceRevolveEditActivity read = Robolectric.buildActivity(DeviceRevolveEditActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        EditText state = read.findViewById(R.id.ed_yzzt);
        // The read-only screen fills the field after its request returns, so the test waits for
        // text before comparing it.
        TestBackend.idleUntil(() -> state.getText().length() > 0);
        assertEquals("运行平稳，制动可靠", state.getText().toString());
    }

    @Test
    public void aDeviceWithoutPicturesOpensItsNewLogEntry() {
        // Removing "images" from device 2's record checks that a device with no picture field
        // still opens its new entry with the right name.
        TestBackend.start().store.find("devices", "id", 2).remove("images");
        DeviceRecordActivity log = openSecondDevicesLog().get();
        ((Toolbar) log.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.daily_create, 0);
        DeviceRevolveEditActivity edit = Robolectric.buildActivity(DeviceRevolveEditActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        assertEquals("1#施工升降机", ((TextView) edit.findViewById(R.id.tv_device_name)).getText().toString());
    }

    /** Logs in, opens 设备运转 on project 101 and taps the second device, which opens its log. */
    private static ActivityController<DeviceRecordActivity> openSecondDevicesLog() {
        // Setup order matters: the session and project must be in place before the list activity
        // is built, since it loads on creation.
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        FuctionBean menu = new FuctionBean();
        menu.setCode("menu_m_3_279");
        DeviceRevolveActivity tabs = Robolectric.buildActivity(DeviceRevolveActivity.class,
                new Intent().putExtra("menu_bean", menu).putExtra("menuname", "设备运转")).setup().get();
        RecyclerView devices = tabs.findViewById(R.id.swipe_target);
        TestBackend.idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2);
        devices.measure(0, 0);
        devices.layout(0, 0, 480, 800);
        // Child 1 is the second device, 1#施工升降机, which both tests expect on the edit screen.
        devices.getChildAt(1).performClick();
        return Robolectric.buildActivity(DeviceRecordActivity.class, shadowOf(tabs).getNextStartedActivity()).setup();
    }
}
