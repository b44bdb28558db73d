/*
 * Exercises the disposal of claimed reports end to end. Each test logs in, inserts report rows
 * straight into the server's store, opens Hidden_reported_to_disposalActivity by intent, and
 * builds each activity a button starts from the captured intent. Results are judged on the stored
 * report objects the requests change (state, operate, images, new rows) and on the latest toast.
 * The disposal() helper must run before the pass, escalate and check buttons, because it picks the
 * hazard content in HiddenContentActivity first. level() and pick() supply the waiting and the
 * picker results those screens need. Two further tests check the content adapter and the content
 * picker's back stack on their own.
 */
package com.garrolor.safe.newmodule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.view.activity.HiddenContentActivity;
import com.garrolor.safe.mvp.view.adapter.CommonViewHolder;
import com.garrolor.safe.mvp.view.adapter.HiddenContentNewAdapter;
import com.garrolor.safe.mvp.view.activity.ReportCorrectionActivity;
import com.garrolor.safe.mvp.view.activity.ReportPassCorrectActivity;
import com.garrolor.safe.mvp.view.activity.ReportReportedActivity;
import com.garrolor.safe.newmodule.activity.HiddenIssuesActivity;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Disposing of a claimed report (Hidden_reported_to_disposalActivity): the hazard content is
 * picked in HiddenContentActivity, then 通过 / 已整改 (ReportPassCorrectActivity) close the report
 * 上报 (ReportReportedActivity) hands it up to a receiver and 整改查验 (ReportCorrectionActivity)
 * turns it into a hazard to rectify; a disposed report leaves the
 * to-dispose list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDisposalTest {
    /**
     * This is set as the current project in login() and written into each report's projectid, so
     * the project-scoped lists include these rows.
     */
    private static final String PROJECT = "b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01";

    @Test
    public void passAndCorrectedCloseClaimedReports() {
        StubServer server = login();
        String me = RelationUtils.getSingleTon().getUserUUID();
        // Two reports are in state 1, claimed by this user, with image ids "11" and "12". A third
        // is in state 0 with no claimer; it is left alone and must be the only row listed at the
        // end.
        JSONObject passed = report(server, "脚手架连墙件缺失", 1, me, "11");
        JSONObject corrected = report(server, "临边防护栏杆松动", 1, me, "12");
        report(server, "配电箱未上锁", 0, null, null);

        // The first report picks its content by category and the second by search text. dispose()
        // then checks state 3 and the operate value: 1 for the pass button and 2 for the corrected
        // one.
        dispose(passed, null, R.id.tv_pass, 1);
        dispose(corrected, "栏杆", R.id.tv_corrected, 2);
        assertEquals(3, corrected.getIntValue("state"));
        // The picked content's checkpoint id is written onto the report. The report's own
        // reportedimage, "12", is what ends up as originalImage when no photo is added.
        assertEquals("5c1e7a9b3d2f4e6a8b0c1d2e3f4a5b11", corrected.getString("checkpointid"));
        assertEquals("12", corrected.getString("originalImage"));

        // Only the report nobody has disposed of is still to dispose.
        HiddenIssuesActivity issues = Robolectric.buildActivity(HiddenIssuesActivity.class).setup().get();
        // The list view appears only after the tabs load, so the test waits for it to exist before
        // it waits for rows.
        TestBackend.idleUntil(() -> issues.findViewById(R.id.audit_listview) != null);
        ListView list = (ListView) issues.findViewById(R.id.audit_listview);
        TestBackend.idleUntil(() -> list.getCount() - list.getFooterViewsCount() >= 1);
        // idleUntil stops at the first row. This extra idle lets any later rows arrive before the
        // exact count of one is asserted, so a disposed report still listed would fail.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getCount() - list.getFooterViewsCount());
        assertEquals("配电箱未上锁", ((ReportBean) list.getItemAtPosition(0)).getDescribe());
    }

    /**
     * Without a photo the pass is refused (a report without images); a photo from the album is
     * uploaded and its file sent with the pass.
     */
    @Test
    public void aPassWithoutPhotosIsRefusedAndAnAlbumPhotoIsUploaded() throws IOException {
        StubServer server = login();
        JSONObject report = report(server, "消防通道堵塞", 1, RelationUtils.getSingleTon().getUserUUID(), null);
        // The pass screen is opened directly, without the disposal screen, using these extras as
        // they stand.
        Intent intent = new Intent().putExtra("passcorrect", 0).putExtra("isfrom", "TBCZ")
                .putExtra("reportedid", report.getString("id")).putExtra("checkpointid", "5c1e7a9b3d2f4e6a8b0c1d2e3f4a5b21")
                .putExtra("checkpointName", "消防通道堵塞").putExtra("dwbsid", "0a1b2c3d4e5f40718293a4b5c6d7e803");
        ReportPassCorrectActivity pass = Robolectric.buildActivity(ReportPassCorrectActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        pass.findViewById(R.id.tv_send).performClick();
        // With no photo the send is refused with a toast, and the stored state stays 1.
        assertEquals(pass.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
        assertEquals(1, report.getIntValue("state"));

        // Grants storage write permission before the photo button is tapped and the album entry is
        // chosen from its dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(getMainLooper()).idle();
        pass.findViewById(R.id.iv_photo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 相册
        shadowOf(getMainLooper()).idle();
        // The album choice starts an activity for result. Its intent is replayed with result code
        // 10011 and a KEY_PHOTOS list holding the written file.
        ShadowActivity.IntentForResult album = shadowOf(pass).getNextStartedActivityForResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo()));
        shadowOf(pass).receiveResult(album.intent, 10011, new Intent().putExtra("KEY_PHOTOS", picked));
        shadowOf(getMainLooper()).idle();
        pass.findViewById(R.id.tv_send).performClick();
        // Sending now involves an upload before the submit, so the test idles until the screen
        // finishes rather than checking at once.
        TestBackend.idleUntil(pass::isFinishing);
        assertEquals(3, report.getIntValue("state"));
        // originalImage now holds the uploaded file's id, and the store must have non-empty bytes
        // under it.
        String file = report.getString("originalImage");
        assertTrue(server.store.fileBytes(file).length > 0);
    }

    /**
     * Writes a real 64x48 JPEG at quality 90 into the app cache as site.jpg so the upload has
     * actual bytes, and returns its path for LocalMedia.
     */
    private static String photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** 上报 needs a receiver; with one, the report goes up to that user and waits for their disposal. */
    @Test
    public void escalateNeedsAReceiverAndHandsTheReportUp() {
        StubServer server = login();
        TestBackend.keepMenus(); // the receiver picker reads the tile's menu code
        JSONObject report = report(server, "塔吊限位失灵", 1, RelationUtils.getSingleTon().getUserUUID(), "13");
        // The content is picked by category, so it becomes 临边防护栏杆缺失 even though the report text is
        // 塔吊限位失灵.
        Hidden_reported_to_disposalActivity disposal = disposal(report, null);
        shadowOf(getMainLooper()).idle();
        disposal.findViewById(R.id.tv_report).performClick();
        Intent intent = shadowOf(disposal).getNextStartedActivity();
        ReportReportedActivity up = Robolectric.buildActivity(ReportReportedActivity.class, intent).setup().get();
        // The escalation shows the picked content, not the report's own description.
        assertEquals("临边防护栏杆缺失", ((TextView) up.findViewById(R.id.tv_yhms)).getText().toString());
        shadowOf(getMainLooper()).idle();
        up.findViewById(R.id.tv_send).performClick();
        // Sending before a receiver is picked only shows the select-recipient toast.
        assertEquals(up.getString(R.string.Please_select_the_recipient), ShadowToast.getTextOfLatestToast());

        // Fills the receiver field from its picker with user id 1000000002 and org id 21.
        pick(up, R.id.tv_jsr, "1000000002", "刘检查", 21);
        shadowOf(getMainLooper()).idle();
        up.findViewById(R.id.tv_send).performClick();
        TestBackend.idleUntil(up::isFinishing);
        assertEquals(up.getString(R.string.Submitted_successfully), ShadowToast.getTextOfLatestToast());
        // Finishing the escalation also finishes the disposal screen it came from.
        assertTrue(disposal.isFinishing());
        // The report moves to state 2 with the chosen user as acceptuser. Exactly one reportUps
        // row is created, in state 0, carrying the picked content name.
        assertEquals(2, report.getIntValue("state"));
        assertEquals("1000000002", report.getString("acceptuser"));
        List<JSONObject> ups = server.store.table("reportUps");
        assertEquals(1, ups.size());
        assertEquals(0, ups.get(0).getIntValue("state"));
        assertEquals("临边防护栏杆缺失", ups.get(0).getString("checkpointname"));
    }

    /** 上报 with a photo added from the album sends the report's own photo followed by the new one. */
    @Test
    public void escalateWithAnAlbumPhotoKeepsTheReportsPhoto() throws IOException {
        StubServer server = login();
        TestBackend.keepMenus(); // the receiver picker reads the tile's menu code
        JSONObject report = report(server, "塔吊限位失灵", 1, RelationUtils.getSingleTon().getUserUUID(), "13");
        Hidden_reported_to_disposalActivity disposal = disposal(report, null);
        shadowOf(getMainLooper()).idle();
        disposal.findViewById(R.id.tv_report).performClick();
        // The escalation intent is taken straight from the disposal screen's next started
        // activity.
        ReportReportedActivity up = Robolectric.buildActivity(ReportReportedActivity.class, shadowOf(disposal).getNextStartedActivity()).setup().get();
        pick(up, R.id.tv_jsr, "1000000002", "刘检查", 21);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(getMainLooper()).idle();
        up.findViewById(R.id.iv_photo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 相册
        shadowOf(getMainLooper()).idle();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo()));
        // Same replay as the pass test: the album request's intent is answered with result code
        // 10011 and the picked file.
        shadowOf(up).receiveResult(shadowOf(up).getNextStartedActivityForResult().intent, 10011, new Intent().putExtra("KEY_PHOTOS", picked));
        shadowOf(getMainLooper()).idle();
        up.findViewById(R.id.tv_send).performClick();
        TestBackend.idleUntil(up::isFinishing);
        // reportedimage is comma-separated: the report's own image "13" first, then the id of the
        // uploaded album photo, so two entries.
        String[] images = server.store.table("reportUps").get(0).getString("reportedimage").split(",");
        assertEquals(2, images.length);
        assertEquals("13", images[0]);
        assertTrue(server.store.fileBytes(images[1]).length > 0);
    }

    /**
     * 整改查验 needs a rectifier and a deadline at least ten minutes ahead; with them the report
     * becomes a hazard to rectify, and the next check offers the same reviewer again.
     */
    @Test
    public void rectificationCheckTurnsTheReportIntoAHazard() {
        StubServer server = login();
        TestBackend.keepMenus(); // the person pickers read the tiles' menu codes
        String me = RelationUtils.getSingleTon().getUserUUID();
        JSONObject report = report(server, "临边防护栏杆缺失", 1, me, "14");
        // correction() returns the rectification check with content already picked and the screen
        // idled.
        ReportCorrectionActivity check = correction(report);
        check.findViewById(R.id.tv_commit).performClick();
        // With nothing chosen, the commit is refused first for the missing rectifier.
        assertEquals(check.getString(R.string.Please_select_the_rectification_person), ShadowToast.getTextOfLatestToast());
        pick(check, R.id.tv_zgr, "1000000003", "王强", 31);
        shadowOf(getMainLooper()).idle();
        GridView reviewers = (GridView) check.findViewById(R.id.gv_shr);
        // Tapping grid cell 0 opens the reviewer picker. Its intent is answered with the same
        // result code, 223, and member bean that pick() uses.
        reviewers.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(check).getNextStartedActivityForResult();
        shadowOf(check).receiveResult(started.intent, 223, person("1000000002", "刘检查", 21));
        shadowOf(getMainLooper()).idle();
        check.findViewById(R.id.tv_commit).performClick();
        // With both people chosen, the deadline as first shown still fails the ten-minute check.
        assertEquals("整改期限至少需超过当前时间十分钟", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        ((TextView) check.findViewById(R.id.tv_zgsj)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86400000L)));
        // The deadline text was set to one day ahead (86,400,000 ms) in yyyy-MM-dd HH:mm form,
        // which passes the ten-minute rule.
        check.findViewById(R.id.tv_commit).performClick();
        TestBackend.idleUntil(check::isFinishing);
        assertEquals(check.getString(R.string.Submitted_successfully), ShadowToast.getTextOfLatestToast());
        // The report goes to state 4. Its dangerid points at a stored danger in state 1 that holds
        // the rectifier as originalabaruser, the chosen reviewer, and the wbs name.
        assertEquals(4, report.getIntValue("state"));
        JSONObject danger = server.store.find("dangers", "id", report.get("dangerid"));
        assertEquals(1, danger.getIntValue("state"));
        assertEquals("1000000003", danger.getString("originalabaruser"));
        assertEquals("1000000002", danger.getString("reviewer"));
        assertEquals("1#住宅楼-脚手架", danger.getString("wbsname"));

        // The next check starts with 刘检查 as reviewer (and the add cell).
        ReportCorrectionActivity next = correction(report(server, "作业人员未系安全带", 1, me, "15"));
        GridView again = (GridView) next.findViewById(R.id.gv_shr);
        // Two cells are expected: the reviewer from the previous check plus the add cell.
        TestBackend.idleUntil(() -> again.getAdapter().getCount() == 2);
    }

    /** 检查标准 tapped before a hazard content is picked says there is none; the screen stays. */
    @Test
    public void standardBeforeAContentIsPickedSaysThereIsNone() {
        StubServer server = login();
        JSONObject report = report(server, "安全帽佩戴不规范", 1, RelationUtils.getSingleTon().getUserUUID(), null);
        // Same extras that disposal() uses, but no content is picked afterwards.
        Intent intent = new Intent().putExtra("id", report.getString("id")).putExtra("recordtime", 0);
        Hidden_reported_to_disposalActivity disposal = Robolectric.buildActivity(Hidden_reported_to_disposalActivity.class, intent).setup().get();
        TextView position = (TextView) disposal.findViewById(R.id.tv_zybw_detail);
        // The position text fills once the report has loaded, so the tap below happens on a loaded
        // screen.
        TestBackend.idleUntil(() -> position.getText().length() > 0);
        shadowOf(getMainLooper()).idle();
        disposal.findViewById(R.id.iv_standard).performClick();
        // Without a picked content the standard icon only shows a toast, and the activity keeps
        // running.
        assertEquals("暂无检查标准", ShadowToast.getTextOfLatestToast());
        assertFalse(disposal.isFinishing());
    }

    /**
     * Opens a disposal with content picked by category, taps tv_correction and builds the check
     * screen from the started intent. The idle lets its pickers and reviewer grid fill before it
     * is returned.
     */
    private static ReportCorrectionActivity correction(JSONObject report) {
        Hidden_reported_to_disposalActivity disposal = disposal(report, null);
        shadowOf(getMainLooper()).idle();
        disposal.findViewById(R.id.tv_correction).performClick();
        ReportCorrectionActivity check = Robolectric.buildActivity(ReportCorrectionActivity.class, shadowOf(disposal).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        return check;
    }

    /**
     * Idles so the screen can take the click, taps the field, then answers the picker that started
     * by replaying its intent with result code 223 and the member.
     */
    private static void pick(Activity activity, int button, String uuid, String name, int userOrgId) {
        shadowOf(getMainLooper()).idle();
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, 223, person(uuid, name, userOrgId));
    }

    /**
     * Builds a picker result: a SelectMemberBean with uuid, name and org id under the selectbean
     * key.
     */
    private static Intent person(String uuid, String name, int userOrgId) {
        SelectMemberBean bean = new SelectMemberBean();
        bean.setUuid(uuid);
        bean.setName(name);
        bean.setUserOrgId(userOrgId);
        return new Intent().putExtra("selectbean", bean);
    }

    /** Opens the report's disposal, picks 临边防护栏杆缺失 and disposes with the button. */
    private static void dispose(JSONObject report, String search, int button, int operate) {
        Hidden_reported_to_disposalActivity disposal = disposal(report, search);
        shadowOf(getMainLooper()).idle();
        // Both the pass and corrected buttons start ReportPassCorrectActivity; the button decides
        // the operate value checked at the end.
        disposal.findViewById(button).performClick();
        Intent intent = shadowOf(disposal).getNextStartedActivity();
        assertEquals(ReportPassCorrectActivity.class.getName(), intent.getComponent().getClassName());
        ReportPassCorrectActivity pass = Robolectric.buildActivity(ReportPassCorrectActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        pass.findViewById(R.id.tv_send).performClick();
        // Sending finishes the pass screen once the request returns, so the test waits for that
        // before checking the toast and the report.
        TestBackend.idleUntil(pass::isFinishing);
        assertEquals(pass.getString(R.string.Submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(disposal.isFinishing());
        assertEquals(3, report.getIntValue("state"));
        assertEquals(operate, report.getIntValue("operate"));
    }

    @Test
    public void aFoundItemWhoseNameLacksTheSearchTextStillShowsItsNameAndOpens() {
        // The adapter is tested alone on a bare Activity: a leaf row whose name lacks the search
        // text must still show its full name and be clickable.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HiddenContetBean.DataBean bean = new HiddenContetBean.DataBean();
        bean.setName("临边防护栏杆缺失");
        bean.setIsleaf(1);
        List<HiddenContetBean.DataBean> rows = new ArrayList<>();
        rows.add(bean);
        // The listener does nothing; only the presence of a click listener on the row view is
        // checked.
        HiddenContentNewAdapter adapter = new HiddenContentNewAdapter(host, rows, new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
            }

            @Override
            public void onItemLongClickListener(int position) {
            }
        });
        adapter.setSearchName("高处"); // found under its category 高处作业
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Measuring and laying out at 480x800 makes the RecyclerView create its child views;
        // without it getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("临边防护栏杆缺失", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertTrue(list.getChildAt(0).hasOnClickListeners());
    }

    /** The add item on a page the user came back to adds under that page, not the deeper one left. */
    @Test
    public void addOnAPageReturnedToAddsUnderThatPage() {
        StubServer server = login();
        // Adds a non-leaf group under parentId 1 and one leaf under that group, so the category
        // page holds three rows with the new group at position 2.
        JSONObject holes = new JSONObject();
        holes.put("name", "洞口防护");
        holes.put("parentId", 1); // under 高处作业, after its two check items
        holes.put("isleaf", 0);
        server.store.insert("hiddenTroubleItems", holes);
        JSONObject open = new JSONObject();
        open.put("name", "预留洞口未封闭");
        open.put("parentId", holes.get("id"));
        open.put("isleaf", 1);
        server.store.insert("hiddenTroubleItems", open);
        // proTypeId "1" matches what disposal() sees the disposal screen send.
        HiddenContentActivity items = Robolectric.buildActivity(HiddenContentActivity.class, new Intent().putExtra("proTypeId", "1")).setup().get();
        // The top page has two rows. Opening row 0 pushes the three-row category page, and opening
        // row 2 there pushes the group's page with its single leaf.
        level(items, 2).findViewHolderForAdapterPosition(0).itemView.performClick(); // 高处作业
        shadowOf(getMainLooper()).idle();
        level(items, 3).findViewHolderForAdapterPosition(2).itemView.performClick(); // 洞口防护
        shadowOf(getMainLooper()).idle();
        level(items, 1);
        // Back pops the group's page, and level() then finds the three-row page on top again.
        items.onBackPressed();
        shadowOf(getMainLooper()).idle();
        level(items, 3);
        Menu menu = ((Toolbar) items.findViewById(R.id.toolbar)).getMenu();
        // The add item must be visible on the page returned to. The uuid it starts with must
        // belong to that page, not to the popped group.
        assertTrue(menu.findItem(R.id.menu_add).isVisible());
        menu.performIdentifierAction(R.id.menu_add, 0);
        assertEquals("5c1e7a9b3d2f4e6a8b0c1d2e3f4a5b01", shadowOf(items).getNextStartedActivity().getStringExtra("uuid"));
    }

    /**
     * The disposal screen as the claim screen opens it, with 临边防护栏杆缺失 picked: found by the
     * search text, or without one under 高处作业.
     */
    private static Hidden_reported_to_disposalActivity disposal(JSONObject report, String search) {
        // recordtime 0 is passed with the report id, as in the other direct opens of the disposal
        // screen.
        Intent intent = new Intent().putExtra("id", report.getString("id")).putExtra("recordtime", 0);
        Hidden_reported_to_disposalActivity disposal = Robolectric.buildActivity(Hidden_reported_to_disposalActivity.class, intent).setup().get();
        TextView position = (TextView) disposal.findViewById(R.id.tv_zybw_detail);
        TestBackend.idleUntil(() -> position.getText().length() > 0);
        // layout_jcnr opens the content picker, which must be sent proTypeId "1".
        disposal.findViewById(R.id.layout_jcnr).performClick();
        Intent content = shadowOf(disposal).getNextStartedActivity();
        assertEquals("1", content.getStringExtra("proTypeId"));
        HiddenContentActivity items = Robolectric.buildActivity(HiddenContentActivity.class, content).setup().get();
        // Without search text, opening row 0 of the two-row top page pushes a category page of two
        // items. With search text, the top page itself is filtered down to one row.
        if (search == null) {
            level(items, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(getMainLooper()).idle();
        } else {
            level(items, 2);
            ((EditText) items.findViewById(R.id.et_query)).setText(search);
        }
        // Either way row 0 must read 临边防护栏杆缺失, and tapping it must finish the picker.
        RecyclerView found = level(items, search == null ? 2 : 1);
        assertEquals("临边防护栏杆缺失", ((TextView) found.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(items.isFinishing());
        // The disposal screen shows the picked name without the test replaying any result to it.
        assertEquals("临边防护栏杆缺失", ((TextView) disposal.findViewById(R.id.tv_yhnr_detail)).getText().toString());
        return disposal;
    }

    /** The list of the picker's top page once it holds count rows, laid out. */
    private static RecyclerView level(AppCompatActivity picker, int count) {
        // The last fragment in the manager is taken as the picker's top page.
        List<Fragment> fragments = picker.getSupportFragmentManager().getFragments();
        RecyclerView list = fragments.get(fragments.size() - 1).getView().findViewById(R.id.swipe_target);
        // Waiting for exactly count rows keeps a page that still shows the previous level from
        // being taken. The layout then creates the view holders the clicks need.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Starts the server, logs in, selects the request service, and sets the project UUID and id
     * that the screens' lists are scoped by.
     */
    private static StubServer login() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectUUID(PROJECT);
        RelationUtils.getSingleTon().setProjectID(101);
        return server;
    }

    /**
     * Inserts a report row; the store gives it an id, which is copied to reportedid as well. Tests
     * assert on the returned object after requests, so it reflects the changes the server makes to
     * the row.
     */
    static JSONObject report(StubServer server, String describe, int state, String claimer, String image) {
        JSONObject report = new JSONObject();
        report.put("projectid", PROJECT);
        report.put("userid", "reporter");
        report.put("describe", describe);
        report.put("state", state);
        report.put("claimuserid", claimer);
        report.put("wbsoneid", 1);
        report.put("wbsonename", "1#住宅楼");
        report.put("rWbsid", "0a1b2c3d4e5f40718293a4b5c6d7e803");
        report.put("reportedimage", image);
        report.put("createtime", System.currentTimeMillis());
        report.put("createtusername", "王工");
        server.store.insert("reports", report);
        report.put("reportedid", report.get("id"));
        return report;
    }
}
