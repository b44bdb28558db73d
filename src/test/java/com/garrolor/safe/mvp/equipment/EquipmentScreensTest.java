/*
 * Drives the device acceptance flow through its real activities against the test server. It starts
 * on the device list for project 101 and taps the first device, whose click starts the detail
 * screen. On that screen it tries to commit twice, first with no photo and then with a generated
 * JPEG and one item marked. It then reads the stored row back from the server's "acceptanceChecks"
 * table and reopens the same device to see the stored statuses.
 */
package com.garrolor.safe.mvp.equipment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.DeviceCheckAcceptActivity;
import com.garrolor.safe.mvp.view.activity.DeviceCheckAcceptDetailActivity;
import com.garrolor.safe.stubserver.StubServer;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 设备验收 (tile menu_m_3_278): the special-device tab lists the project's devices; a device's
 * acceptance items come in their groups; without a photo the check is refused, with one it is
 * stored and the device's items come back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentScreensTest {

    @Test
    public void aDeviceIsAcceptedWithAPhotoAndRefusedWithout() throws Exception {
        // The returned server is kept so the test can read its "acceptanceChecks" table directly
        // once the check is committed.
        StubServer server = TestBackend.start();
        TestBackend.login();
        // The device list is loaded for the project held in this singleton, so it must be set
        // before the activity is built.
        RelationUtils.getSingleTon().setProjectID(101);
        FuctionBean menu = new FuctionBean();
        menu.setCode("menu_m_3_278");
        DeviceCheckAcceptActivity tabs = Robolectric.buildActivity(DeviceCheckAcceptActivity.class,
                new Intent().putExtra("menu_bean", menu).putExtra("menuname", "设备验收")).setup().get();
        RecyclerView devices = tabs.findViewById(R.id.swipe_target);
        // The adapter is attached only after the device request answers, so the wait also tests
        // for null before reading the count; two is the number of devices the server returns.
        TestBackend.idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        devices.measure(0, 0);
        devices.layout(0, 0, 480, 800);
        assertEquals("1#塔式起重机", ((TextView) devices.getChildAt(0).findViewById(R.id.item_device_name)).getText().toString());
        devices.getChildAt(0).performClick();

        // The detail screen is built from the intent the tap started, so it gets whatever device
        // extras the list put there.
        DeviceCheckAcceptDetailActivity detail = Robolectric.buildActivity(DeviceCheckAcceptDetailActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        RecyclerView items = detail.findViewById(R.id.re_device);
        // two groups, expanded: 2 + 2 + 1 rows
        TestBackend.idleUntil(() -> items.getAdapter().getItemCount() == 5);

        // The first commit comes before any photo is added, so the screen must refuse with a toast
        // and store nothing.
        detail.findViewById(R.id.bt_commit).performClick();
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());

        // A real 64 x 48 JPEG is written to the cache directory because the screen is given a file
        // path, not a bitmap.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qdb.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(photo.getPath(), photo.getPath()));
        // Calling takeSuccess directly skips the picker UI and feeds the photo into the same
        // callback.
        detail.takeSuccess(new TResult(images)); // what the album picker hands back
        items.measure(0, 0);
        // A height of 1600 leaves room for all five rows, so children 1 and 2 both exist for the
        // clicks and asserts that follow.
        items.layout(0, 0, 480, 1600);
        items.getChildAt(1).findViewById(R.id.tv_item_status).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 通过
        // Idling the main looper lets the status chosen in the dialog reach the row before the
        // commit reads the form.
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.bt_commit).performClick();
        TestBackend.idleUntil(() -> server.store.table("acceptanceChecks").size() == 1);
        // The screen is expected to finish itself once the store succeeds, so waiting here keeps
        // the reopen from racing that request.
        TestBackend.idleUntil(detail::isFinishing);
        // Each stored check keeps its groups under "list" and each group's rows under "items", so
        // the second row of the first group is read as items[1].
        JSONArray groups = server.store.table("acceptanceChecks").get(0).getJSONArray("list");
        assertEquals(2, groups.size());
        assertEquals("轨道接地", groups.getJSONObject(0).getJSONArray("items").getJSONObject(1).getString("name"));

        // Opened again, the device's items carry the stored check.
        DeviceCheckAcceptDetailActivity again = Robolectric.buildActivity(DeviceCheckAcceptDetailActivity.class,
                detail.getIntent()).setup().get();
        // The reopened screen is built from the first detail's intent, so it loads the same device
        // and shows the check stored above.
        RecyclerView rows = again.findViewById(R.id.re_device);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("通过", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_item_status)).getText().toString());
        // Row 1 was marked in the dialog and row 2 was not, so only row 1 shows the chosen status.
        assertEquals("待验收", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_item_status)).getText().toString());
    }
}
