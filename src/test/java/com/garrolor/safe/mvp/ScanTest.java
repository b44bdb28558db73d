/*
 * Feeds strings into onScanQRCodeSuccess of the scan screens and checks where each one leads. A
 * web address starts the QR web page with the text as its url extra, and plain text is shown in a
 * dialog. An equipment code opens the device only for a permitted user in the current project. A
 * meeting link asks for a signature, and a plan link opens the plan page. Each test starts logged
 * in with a fresh ScanActivity, and tests that route through menu functions call keepMenus first.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoActivityNew;
import com.garrolor.safe.wisdom.home.ErWeiMaActivity;
import com.garrolor.safe.wisdom.home.ErWeiMaWebViewActivity;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.DeviceCheckAcceptDetailActivity;
import com.garrolor.safe.wisdom.home.PointWebActivity;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import org.robolectric.shadows.ShadowToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The scan screen (header scan button) routes what it reads, and its photo tab hands the shot on. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Rebuilt in open() for each test, after login.
     */
    private ScanActivity screen;

    @Before
    public void open() {
        TestBackend.login();
        screen = Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    @Test
    public void aWebAddressOpensInTheQrPageAndPlainTextIsShownAsItIs() {
        screen.onScanQRCodeSuccess("http://127.0.0.1/notice/12");
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(ErWeiMaWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/notice/12", web.getStringExtra("url"));
        ErWeiMaWebViewActivity page = Robolectric.buildActivity(ErWeiMaWebViewActivity.class, web).setup().get();
        assertEquals("二维码", ((android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());

        screen.onScanQRCodeSuccess("塔吊编号 TC-07");
        // Plain text starts no activity, and the latest dialog shows the text unchanged.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("塔吊编号 TC-07", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aPhotoFromThePhotoTabGoesToTheQuickSnapshot() {
        screen.findViewById(R.id.rb_photo).performClick();
        // Choosing the photo tab must make the shoot button visible before it is clicked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button).getVisibility());
        screen.findViewById(R.id.button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Item 0 of the list dialog is expected to start the quick snapshot with a path ending in
        // azb.jpg.
        choices.performItemClick(choices, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HiddenQuickTakePhotoActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("path").endsWith("azb.jpg"));
    }

    @Test
    public void anEquipmentCodeOpensThatDeviceOnlyInTheCurrentProject() {
        // A worker without the equipment function is refused.
        TestBackend.login("wangqiang", "Worker@2024");
        TestBackend.keepMenus();
        screen.onScanQRCodeSuccess("equipment#d1e2f3a4b5c64d7e8f90a1b2c3d4e501");
        assertEquals("您当前没有授权设备巡检功能，无法查看当前设备信息。", ShadowToast.getTextOfLatestToast());

        TestBackend.login();
        TestBackend.keepMenus();
        // Project 101 is made current, and the first code is expected to open its device detail.
        RelationUtils.getSingleTon().setProjectID(101);
        screen.onScanQRCodeSuccess("equipment#d1e2f3a4b5c64d7e8f90a1b2c3d4e501");
        // The device is looked up asynchronously, so the test waits until an activity has been
        // started.
        TestBackend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent device = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceCheckAcceptDetailActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("1#塔式起重机", device.getStringExtra("deviceName"));

        // The welder belongs to the other project.
        screen.onScanQRCodeSuccess("equipment#d1e2f3a4b5c64d7e8f90a1b2c3d4e504");
        // The refusal comes after a lookup, so the wait is on the toast itself; no activity may be
        // started.
        TestBackend.idleUntil(() -> "您扫描的不是当前项目的设备二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aMeetingCodeSignsInOnlyWithASignatureAndAPlanCodeOpensThePlanPage() {
        TestBackend.keepMenus();
        screen.onScanQRCodeSuccess("http://127.0.0.1/meeting?meetingUuid=d1e2f3a4b5c64d7e8f9a0b1c2d3e4f01");
        // The signature prompt appears after a request, so the test waits for an AlertDialog to
        // become the latest dialog.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您尚未设置签名，设置签名", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());

        screen.onScanQRCodeSuccess("http://127.0.0.1/plan/detail/7");
        Intent plan = shadowOf(screen).getNextStartedActivity();
        assertEquals(PointWebActivity.class.getName(), plan.getComponent().getClassName());
        assertTrue(plan.getBooleanExtra("isScan", false));
        assertEquals("menu_m_3_234", ((FuctionBean) plan.getSerializableExtra("menu_bean")).getCode());
    }

    @Test
    public void aUserWithoutProjectsStillGetsTheScanScreen() {
        // The standard-project tree answers with an empty JSON array, so this user has no
        // projects.
        TestBackend.start().rest("GET", "business/v1/tree/getStandardProject", r -> new com.alibaba.fastjson.JSONArray());
        ScanActivity empty = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The loading dialog must close, the project field stays empty and the screen stays open.
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((TextView) empty.findViewById(R.id.tv_project)).getText().toString());
        assertTrue(!empty.isFinishing());
    }

    /** The device scan tile (menu_m_3_267) opens ErWeiMaActivity, which routes what it reads the same way. */
    @Test
    public void theDeviceScanTileOpensTheDeviceAndLeavesForAWebPage() {
        TestBackend.keepMenus();
        RelationUtils.getSingleTon().setProjectID(101);
        // The tile's FuctionBean is looked up by its code and passed along with its name as the
        // screen's extras.
        FuctionBean tile = RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_267");
        Intent open = new Intent().putExtra("menu_bean", tile).putExtra("menuname", tile.getName());
        ErWeiMaActivity scan = Robolectric.buildActivity(ErWeiMaActivity.class, open).setup().get();
        scan.onScanQRCodeSuccess("equipment#d1e2f3a4b5c64d7e8f90a1b2c3d4e502");
        TestBackend.idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent device = shadowOf(scan).getNextStartedActivity();
        assertEquals(DeviceCheckAcceptDetailActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("1#施工升降机", device.getStringExtra("deviceName"));

        scan.onScanQRCodeSuccess("http://127.0.0.1/notice/12");
        assertEquals(ErWeiMaWebViewActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // Unlike the device route, a web address hands off to the web page and ErWeiMaActivity
        // finishes itself.
        assertTrue(scan.isFinishing());
    }
}
