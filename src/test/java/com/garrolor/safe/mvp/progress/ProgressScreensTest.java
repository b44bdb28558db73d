/*
 * Drives the progress report screen and its tracking list against the test server. The report test
 * commits with fields missing, one at a time. Each missing field is refused with a toast, in the
 * order photo, then description, then part. It then files two reports and reads them back from the
 * "progressReports" table. Photos come in through the screen's activity result and parts arrive as
 * EventBus events, so both helpers idle the main looper before the test goes on. The tracking test
 * fills the table with fewer rows than a page and checks that scrolling to the end makes no
 * further request.
 */
package com.garrolor.safe.mvp.progress;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.ProgressReportActivity;
import com.garrolor.safe.mvp.view.activity.ProgressReportTrackingActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 进度上报 (tile menu_m_3_219): a part picked, its finished quantity typed (the rate follows, a
 * quantity above the design is cleared), a photo chosen, and the report stored by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressScreensTest {

    @Test
    public void aReportOfTwoPartsIsStored() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        FuctionBean menu = new FuctionBean();
        menu.setCode("menu_m_3_219");
        ProgressReportActivity screen = Robolectric.buildActivity(ProgressReportActivity.class,
                new Intent().putExtra("menu_bean", menu)).setup().get();
        EditText done = screen.findViewById(R.id.et_done);
        TextView rate = screen.findViewById(R.id.tv_score);
        EditText description = screen.findViewById(R.id.edit_content);

        // Nothing is filled in yet, so the first refusal is for the photo. The toasts that follow
        // show the checks come in this order: photo, then description, then part.
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals(screen.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
        choosePhoto(screen);
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals(screen.getString(R.string.请输入进度描述), ShadowToast.getTextOfLatestToast());
        description.setText("主体结构浇筑完成");
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals(screen.getString(R.string.请选择检查部位), ShadowToast.getTextOfLatestToast());

        // The table may already hold rows, so later counts and indexes are taken relative to this
        // size.
        int before = server.store.table("progressReports").size();
        pickPart(2, "1#住宅楼-主体结构", "1200");
        // 1300 is above the 1200 design of part 2, so the screen shows a toast and clears the
        // field as soon as the text changes.
        done.setText("1300");
        assertEquals("完成量不可以大于设计量", ShadowToast.getTextOfLatestToast());
        assertEquals("", done.getText().toString());
        done.setText("600");
        // The rate is worked out as the text changes: 600 / 1200 = 50%, shown with two decimals as
        // "50.00".
        assertEquals("50.00", rate.getText().toString());
        screen.findViewById(R.id.tv_commit).performClick();
        TestBackend.idleUntil(() -> server.store.table("progressReports").size() == before + 1);
        // The second report must start after the reset, or the reset could clear the values typed
        // for it.
        TestBackend.idleUntil(() -> done.getText().length() == 0); // the form is reset

        // A photo is chosen again for the second report, before its part and quantity are set.
        choosePhoto(screen);
        pickPart(3, "1#住宅楼-脚手架", "800");
        done.setText("200");
        description.setText("脚手架搭设完成");
        screen.findViewById(R.id.tv_commit).performClick();
        TestBackend.idleUntil(() -> server.store.table("progressReports").size() == before + 2);
        List<JSONObject> rows = server.store.table("progressReports");
        assertEquals("600", rows.get(before).getString("finishedQuantities"));
        assertEquals("1#住宅楼-脚手架", rows.get(before + 1).getString("operationPart"));
        // The stored rate is a number here: 200 done against part 3's design of 800 gives 25.0.
        assertEquals(25.0, rows.get(before + 1).getDoubleValue("finishedRate"), 0.001);
    }

    /** A first tracking page shorter than the page size is the last: scrolled to its end, no second page is asked for. */
    @Test
    public void aShortFirstTrackingPageAsksForNoMore() {
        // The rows are inserted straight into the server's table so the tracking list has exactly
        // three rows for project 101, fewer than a page.
        StubServer server = TestBackend.start();
        TestBackend.login();
        for (int i = 0; i < 3; i++) {
            server.store.insert("progressReports", new JSONObject().fluentPut("projectId", 101)
                    .fluentPut("operationPart", "1#住宅楼-主体结构").fluentPut("createTime", System.currentTimeMillis()));
        }
        ProgressReportTrackingActivity screen = Robolectric.buildActivity(ProgressReportTrackingActivity.class).setup().get();
        RefreshRecyclerView list = screen.findViewById(R.id.my_recycler_view);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Waiting until the server is quiet makes the served count below include the first page's
        // request.
        TestBackend.untilQuiet(10, 0);
        int served = server.served.get();
        // Calling the scroll callback with SCROLL_STATE_IDLE runs the screen's end-of-list check
        // directly, without a real fling.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestBackend.untilQuiet(10, 0);
        // An unchanged served count shows that no request for page two was sent.
        assertEquals(served, server.served.get());
    }

    /** The album picker opened from the source dialog hands back a photo (result code 10011). */
    private static void choosePhoto(ProgressReportActivity screen) throws Exception {
        // The same cache file is rewritten on each call, so every report uploads a fresh 64 x 48
        // JPEG.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<LocalMedia> photos = new ArrayList<>();
        photos.add(new LocalMedia(file.getPath()));
        // The storage permission is granted first so the album choice goes on to start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onClick(null, 1); // "from the album" in the source dialog
        shadowOf(getMainLooper()).idle();
        // The picker intent must have been started for a result, since receiveResult needs it to
        // route the answer back to the screen.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The photos go back under "KEY_PHOTOS" with request code 10011, the code the screen
        // matches for the album.
        shadowOf(screen).receiveResult(picker, 10011, new Intent().putExtra("KEY_PHOTOS", photos));
        shadowOf(getMainLooper()).idle();
    }

    /** What CheckPositionLimitFragment posts for a tapped last-level part. */
    private static void pickPart(int id, String name, String quantities) {
        // Quantities are a string, and the screen measures the typed finished amount against it;
        // the unit is only shown.
        CheckPositionBean.DataBean part = new CheckPositionBean.DataBean();
        part.setId(id);
        part.setName(name);
        part.setQuantities(quantities);
        part.setQuantitiesUnit("m³");
        EventBean event = new EventBean();
        event.setCommonBean(part);
        EventBus.getDefault().post(event);
        // Idling runs any main-thread work the posted event triggered before the test types a
        // quantity.
        shadowOf(getMainLooper()).idle();
    }
}
