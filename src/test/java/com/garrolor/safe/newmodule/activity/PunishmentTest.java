/*
 * Drives the penalty form through Robolectric and checks what lands in the server's punishRecords
 * table. The StubServer is one that the shared login helper leaves logged in to a project. Each
 * test builds the form with a photo path extra, picks a unit through pickUnit, fills the amount,
 * may set persons and a time, and then submits with commit. The table size is taken before
 * submitting, so each wait expects exactly the new rows. The main looper is idled before taps and
 * after each test, so queued work from one step does not run into the next.
 */
package com.garrolor.safe.newmodule.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.stubserver.StubServer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 处罚单 (tile menu_m_3_266, ScanActivity item 3): unit picked in CompanyListActivity, amount,
 * persons and a reason of at least ten characters.
 */
@RunWith(RobolectricTestRunner.class)
public class PunishmentTest {
    /**
     * Replaced before each test by the login helper; tests read its store to count and inspect the
     * submitted penalties.
     */
    private StubServer server;

    @Before
    public void login() {
        server = HiddenQuickTakePhotoTest.loginToProject();
    }

    @After
    public void idle() {
        // Drains work still queued on the main looper, so a pending callback from one test cannot
        // run during the next.
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the unit list from the form and taps the unit at the position. */
    private void pickUnit(PunishmentActivity a, int position) {
        // Lets the form's pending setup run before the unit field is tapped.
        shadowOf(getMainLooper()).idle();
        a.tvZgr.performClick();
        // Robolectric does not launch started activities by itself, so the unit screen is built
        // from the intent the form just fired.
        CompanyListActivity units = Robolectric.buildActivity(CompanyListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView list = units.swipeTarget;
        // Waits for the three units to load from the server; tapping earlier would find no view
        // holder.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // The list is measured and laid out by hand at 480 by 800, because view holders exist only
        // after layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Sets the reason and lets the text change settle before tapping submit; callers then wait on
     * the server table, because the upload completes asynchronously.
     */
    private void commit(PunishmentActivity a, String reason) {
        a.edPunishmentReason.setText(reason);
        shadowOf(getMainLooper()).idle();
        a.tvCommit.performClick();
    }

    @Test
    public void penaltiesAreStoredAndAShortReasonIsRefused() throws IOException {
        Intent intent = new Intent().putExtra("path", HiddenQuickTakePhotoTest.photo("p.jpg"));
        PunishmentActivity a = Robolectric.buildActivity(PunishmentActivity.class, intent).setup().get();
        pickUnit(a, 1);
        // The unit at position 1 is the one the form now names.
        assertEquals("宏达钢构", a.tvZgr.getText().toString());
        a.edCfje.setText("500.00");

        commit(a, "未系安全带");
        // The five-character reason is refused with a toast before any request, and the same form
        // is then submitted again.
        assertEquals("请输入至少10个字的原因", ShadowToast.getTextOfLatestToast());

        // Counted after the refused attempt, so the waits below expect exactly one and then two
        // new records.
        int before = server.store.table("punishRecords").size();
        commit(a, "高处作业人员未系安全带，违反操作规程");
        TestBackend.idleUntil(() -> server.store.table("punishRecords").size() == before + 1);
        // A successful submit clears the form; waiting for the empty unit field ensures the second
        // penalty starts blank.
        TestBackend.idleUntil(() -> a.tvZgr.getText().length() == 0);

        // A second penalty on the form just cleared.
        HiddenQuickTakePhotoTest.photos(HiddenQuickTakePhotoTest.photo("q.jpg"));
        pickUnit(a, 0);
        a.edCfje.setText("1200.00");
        // The persons typed in the text screen; the time a year back in the date picker.
        shadowOf(getMainLooper()).idle();
        a.tvPunishmentPerson.performClick();
        // The persons screen is opened for a result, so its intent is kept to route the result
        // back.
        Intent typing = shadowOf(a).getNextStartedActivityForResult().intent;
        ShowPropertyNameActivity names = Robolectric.buildActivity(ShowPropertyNameActivity.class, typing).setup().get();
        EditText text = names.findViewById(R.id.text_content);
        text.setText("张三、李四、王五、赵六");
        // The screen closes the keyboard of the field being typed in.
        shadowOf(names).setCurrentFocus(text);
        names.findViewById(R.id.tv_finish).performClick();
        // Delivers the finished screen's result code and intent to the form, as the system would
        // on return.
        shadowOf(a).receiveResult(typing, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        // Shown cut to ten characters, sent whole.
        assertEquals("张三、李四、王五、赵...", a.tvPunishmentPerson.getText().toString());
        // The returned text is the form's own rendering, compared below with the stored stamp
        // formatted the same way.
        String time = pickLastYear(a);
        commit(a, "脚手架搭设不符合方案要求，限期整改");
        TestBackend.idleUntil(() -> server.store.table("punishRecords").size() == before + 2);

        List<JSONObject> records = server.store.table("punishRecords");
        // The first record came from position 1 and the second from position 0, hence the
        // different org ids.
        assertEquals("202", records.get(before).getString("punishOrgId"));
        assertEquals("500.00", records.get(before).getString("punishMoney"));
        assertEquals("201", records.get(before + 1).getString("punishOrgId"));
        assertEquals("101", records.get(before + 1).getString("projectId"));
        assertEquals("张三、李四、王五、赵六", records.get(before + 1).getString("punishPers"));
        // punishTime is stored in milliseconds; formatting it to minutes matches the form's text,
        // which has no seconds.
        assertEquals(time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(records.get(before + 1).getLongValue("punishTime"))));
    }

    /** A time picked, then the picker opened again and cancelled: the picked time is the one sent. */
    @Test
    public void aCancelledPickerKeepsThePickedTime() throws IOException {
        Intent intent = new Intent().putExtra("path", HiddenQuickTakePhotoTest.photo("p.jpg"));
        PunishmentActivity a = Robolectric.buildActivity(PunishmentActivity.class, intent).setup().get();
        pickUnit(a, 1);
        a.edCfje.setText("300.00");
        String time = pickLastYear(a);
        shadowOf(getMainLooper()).idle();
        // Reopening the picker and cancelling must leave the shown time unchanged.
        a.tvZgsj.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(time, a.tvZgsj.getText().toString());

        int before = server.store.table("punishRecords").size();
        commit(a, "高处作业人员未系安全带，违反操作规程");
        TestBackend.idleUntil(() -> server.store.table("punishRecords").size() == before + 1);
        JSONObject record = server.store.table("punishRecords").get(before);
        assertEquals(time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(record.getLongValue("punishTime"))));
    }

    /** Picks the same time a year back in the time picker and returns it as the screen shows it. */
    private static String pickLastYear(PunishmentActivity a) {
        // Lowering only the year keeps the month, day and time the picker opened with; tv_select
        // confirms, and the label then holds the chosen time.
        a.tvZgsj.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.year_pv);
        year.setValue(year.getValue() - 1);
        picker.findViewById(R.id.tv_select).performClick();
        String time = a.tvZgsj.getText().toString();
        return time;
    }
}
