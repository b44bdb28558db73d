/*
 * Tests the hazard report screen using HiddenQuickTakePhotoTest's login, photo and position
 * helpers. Reports are filled through editContent and committed, then the "reports" table is
 * checked against a count taken just before. One test covers the refused empty description, two
 * reports with different anonymous flags, and the list and detail screens they appear in. The
 * other shows that a recorded voice note lets an empty description through.
 */
package com.garrolor.safe.newmodule.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.newmodule.Hidden_trouble_DetailActivity;
import com.garrolor.safe.stubserver.StubServer;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 隐患上报 (tile menu_m_3_222, ScanActivity item 1) and the list of my reports it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenTroubleReportTest {
    private StubServer server;

    @Before
    public void login() {
        // Same login and project as the snapshot tests, so the same part uuids and names apply.
        server = HiddenQuickTakePhotoTest.loginToProject();
    }

    @After
    public void idle() {
        // Idling after each test lets pending main-thread work run before the next test starts.
        shadowOf(getMainLooper()).idle();
    }

    private void report(HiddenTroubleReportActivity a, String text) {
        // The text is set before the idle so that the commit tap reads it. An empty string tests
        // the refusal.
        a.editContent.setText(text);
        shadowOf(getMainLooper()).idle();
        a.tvCommit.performClick();
    }

    @Test
    public void reportsAreStoredAndShownInMyReports() throws IOException {
        Intent intent = new Intent().putExtra("path", HiddenQuickTakePhotoTest.photo("r.jpg"));
        HiddenTroubleReportActivity a = Robolectric.buildActivity(HiddenTroubleReportActivity.class, intent).setup().get();
        HiddenQuickTakePhotoTest.pickPosition(HiddenQuickTakePhotoTest.MAIN_STRUCTURE, "1#住宅楼-主体结构");

        // With a part picked but no description and no voice note, the commit is refused with this
        // toast.
        report(a, "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Please_enter_a_description_of_the_hidden_danger),
                ShadowToast.getTextOfLatestToast());

        int before = server.store.table("reports").size();
        // Only the first report is sent with the box ticked and stored with ifanonymous "1". The
        // second is stored with "0".
        a.checkbox.setChecked(true);
        report(a, "塔吊附近堆放杂物");
        TestBackend.idleUntil(() -> server.store.table("reports").size() == before + 1);
        // Waiting for the commit button to be enabled again and the text to be cleared keeps the
        // second tap from being ignored or reusing old text.
        TestBackend.idleUntil(() -> a.tvCommit.isEnabled() && a.editContent.getText().length() == 0);

        HiddenQuickTakePhotoTest.pickPosition(HiddenQuickTakePhotoTest.GARAGE, "地下车库");
        report(a, "车库照明不足");
        TestBackend.idleUntil(() -> server.store.table("reports").size() == before + 2);

        List<JSONObject> reports = server.store.table("reports");
        assertEquals("1", reports.get(before).getString("ifanonymous"));
        // wbsonename is the top-level part of the picked position.
        assertEquals("1#住宅楼", reports.get(before).getString("wbsonename"));
        assertEquals("0", reports.get(before + 1).getString("ifanonymous"));

        // The menu item opens my reports, one tab per top position.
        shadowOf(a).clickMenuItem(R.id.save);
        Intent mine = shadowOf(a).getNextStartedActivity();
        HiddenReportTrackActivity track = Robolectric.buildActivity(HiddenReportTrackActivity.class, mine).setup().get();
        ViewPager pager = track.findViewById(R.id.audit_viewpager);
        // The pager builds one tab per top position the reports fall under: two here, one for each
        // picked position's top level.
        TestBackend.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("1#住宅楼", pager.getAdapter().getPageTitle(0).toString());
        TestBackend.idleUntil(() -> {
            ListView list = track.findViewById(R.id.audit_listview);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 1;
        });

        // A row opens its detail (an old-API screen: its base set at login, as LoginPresenter does).
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
        ListView list = track.findViewById(R.id.audit_listview);
        list.performItemClick(null, 0, 0);
        Hidden_trouble_DetailActivity detail = Robolectric.buildActivity(Hidden_trouble_DetailActivity.class,
                shadowOf(track).getNextStartedActivity()).setup().get();
        TextView description = detail.findViewById(R.id.tv_report_yhms_detail);
        TestBackend.idleUntil(() -> description.getText().length() > 0);
        assertEquals("塔吊附近堆放杂物", description.getText().toString());
        // The detail joins the top-level name and the full position name with a hyphen.
        assertEquals("1#住宅楼-1#住宅楼-主体结构", ((TextView) detail.findViewById(R.id.tv_report_zybw_detail)).getText().toString());
        assertEquals("未认领", ((TextView) detail.findViewById(R.id.tv_report_state)).getText().toString());
    }

    @Test
    public void aVoiceNoteStandsInForTheWrittenDescription() {
        // Recording needs these permissions granted before the voice button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No intent extras are given, so this report carries no photo.
        HiddenTroubleReportActivity a = Robolectric.buildActivity(HiddenTroubleReportActivity.class).setup().get();
        HiddenQuickTakePhotoTest.pickPosition(HiddenQuickTakePhotoTest.GARAGE, "地下车库");
        a.tvVoice.performClick();

        // Held for 0.6 s: kept (a press under 0.5 s is thrown away).
        a.btnRecord.performLongClick();
        long pressed = System.currentTimeMillis();
        // The wait runs on the real clock, so the press lasts just over 600 ms before release.
        TestBackend.idleUntil(() -> System.currentTimeMillis() - pressed > 600);
        // Releasing the button ends the recording.
        a.btnRecord.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
        // A press of just over 0.6 s is shown as one second, and the delete button appears once a
        // note is kept.
        assertEquals("00:00:01", a.tvTime.getText().toString());
        assertEquals(View.VISIBLE, a.imbtnDelete.getVisibility());

        int before = server.store.table("reports").size();
        // With a voice note held, the empty description is accepted.
        report(a, "");
        TestBackend.idleUntil(() -> server.store.table("reports").size() == before + 1);
        JSONObject stored = server.store.table("reports").get(before);
        assertEquals("", stored.getString("describe"));
        // The stored duration matches the one second shown, and the uploaded audio file is fetched
        // from the store by its name.
        assertEquals("1", stored.getString("duration"));
        assertEquals(417, server.store.fileBytes(stored.getString("audio")).length);
    }
}
