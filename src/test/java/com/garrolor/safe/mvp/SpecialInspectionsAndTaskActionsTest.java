/*
 * These tests drive special inspections and inspection tasks through their screens, and the
 * asserts read a StubServer's store. raise posts a hazard for user 3 at a check point, and
 * raisedAndAnswered has the worker login answer it before logging back in, so audits start from a
 * hazard in state 2. auditDetail, checkPointAction and rowAction each drive a tile's list down to
 * a row or popup action and return the intent the last screen started; each test builds its next
 * activity from that intent. addPhoto satisfies the photo rule by granting storage permission,
 * choosing the album and feeding back a small JPEG as the gallery result. Person pickers are
 * bypassed by delivering a personBean through newIntent.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckTaskResultBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.SpecialAuditDetailItems;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.CheckTaskActivityNew;
import com.garrolor.safe.mvp.view.activity.Daily_affairsActivity;
import com.garrolor.safe.mvp.view.activity.Daily_affairsDetailActivity;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.mvp.view.activity.SelectPersonDepartdActivity;
import com.garrolor.safe.mvp.view.activity.SpecialAuditSencondTaskActivity;
import com.garrolor.safe.mvp.view.activity.SpecialAuditTaskActivity;
import com.garrolor.safe.mvp.view.activity.SpecialAuditTaskDetailActivity;
import com.garrolor.safe.mvp.view.activity.SpecialAudit_HandleActivity;
import com.garrolor.safe.mvp.view.activity.SpecialCorrectDetailsActivity;
import com.garrolor.safe.mvp.view.activity.SpecialInspectionAgainActivity;
import com.garrolor.safe.mvp.view.activity.SpecialInspectionTrackingActivity;
import com.garrolor.safe.mvp.view.activity.SpecialSencondTaskActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskCorrevtionActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskCorrevtionPassActivity;
import com.garrolor.safe.mvp.view.adapter.AuditDetailAdapter;
import com.garrolor.safe.mvp.view.fragment.TaskReceptionFragment;
import com.garrolor.safe.newmodule.activity.MyTaskCorrectionActivity;
import com.garrolor.safe.newmodule.activity.MyTaskReportActivity;
import com.garrolor.safe.newmodule.activity.MytaskPassCorrectActivity;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Special inspections (audit, tracking, re-issue, check points), forwarding a
 * daily affair, and the report, correct and modify screens of the inspection tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialInspectionsAndTaskActionsTest {
    /**
     * Set from TestBackend.start(), so tests can read the store and replace routes; logIn()
     * reassigns it each time it runs.
     */
    private StubServer server;

    @Before
    public void logIn() {
        // logIn() is also called mid-test to return to the default user after another login.
        server = TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        RelationUtils.getSingleTon().setProjectUUID("b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01");
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted, so toasts and started activities are
        // visible to the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RequestBody json(JSONObject body) {
        return RequestBody.create(MediaType.parse("application/json"), body.toJSONString());
    }

    private static FuctionBean menu(String name) {
        // A bare FuctionBean with only its name set, passed as the menu_bean extra.
        FuctionBean menu = new FuctionBean();
        menu.setName(name);
        return menu;
    }

    /** Adds one photo as the user does: photo button, "album", the gallery's answer. */
    private static void addPhoto(android.app.Activity screen) throws java.io.IOException {
        // The permission is granted first so the photo button goes on to its choice dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen.findViewById(R.id.iv_photo));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        // The file is named after the screen class, so each screen writes its own photo in the
        // cache dir.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), screen.getClass().getSimpleName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap at JPEG quality 90 makes a real image file at the path.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia shot = new LocalMedia();
        shot.setPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> shots = new ArrayList<>();
        shots.add(shot);
        // Request code 10011 with a KEY_PHOTOS list is delivered as the gallery's answer to that
        // started intent.
        shadowOf(screen).receiveResult(gallery, 10011, new Intent().putExtra("KEY_PHOTOS", shots));
    }

    /** The logged-in checker (admin) raises a hazard at a check point for user 3 (王强), due at the deadline. */
    private long raise(int checkPoint, String message, long deadline) {
        // The check point id and due time go as strings, the time in epoch milliseconds.
        JSONObject rectify = new JSONObject();
        rectify.put("id", checkPoint + "");
        rectify.put("status", "4");
        rectify.put("message", message);
        rectify.put("severityGrade", "2");
        rectify.put("reqirementtime", deadline + "");
        rectify.put("originalabaruser", "3");
        TestBackend.await(TestBackend.service().specialrecordCommit(json(rectify)));
        // The hazard is found by its claim, which holds the message, so messages must differ
        // within a test.
        return server.store.find("specialDangers", "claim", message).getLongValue("id");
    }

    /** A hazard raised and answered by 王强 for the checker's audit. */
    private long raisedAndAnswered(int checkPoint, String message) {
        // Due one day ahead, since 86,400,000 ms is 24 hours.
        long dangerId = raise(checkPoint, message, System.currentTimeMillis() + 86400000L);
        // The answer must come from the assignee, so the worker logs in, and logIn() restores the
        // checker afterwards.
        TestBackend.login("wangqiang", "Worker@2024");
        JSONObject answer = new JSONObject();
        answer.put("operate", "1");
        answer.put("userid", RelationUtils.getSingleTon().getUserUUID());
        answer.put("dangerid", dangerId + "");
        answer.put("explain", "已整改");
        answer.put("isspecial", "1");
        TestBackend.await(TestBackend.service().corretCommit(json(answer)));
        logIn();
        return dangerId;
    }

    /** From the audit tile: the mission, then the hazard's row (after its type's header), then its details. */
    private static Intent auditDetail(int mission) {
        SpecialAuditTaskActivity tasks = Robolectric.buildActivity(SpecialAuditTaskActivity.class,
                new Intent().putExtra("menu_bean", menu("专检审核")).putExtra("menuname", "专检审核")).setup().get();
        ListView missions = tasks.findViewById(R.id.lv_response);
        // Waits until the list holds more than mission rows, so the index exists.
        TestBackend.idleUntil(() -> missions.getAdapter() != null && missions.getAdapter().getCount() > mission);
        missions.performItemClick(null, mission, mission);
        SpecialAuditSencondTaskActivity items = Robolectric.buildActivity(SpecialAuditSencondTaskActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        RecyclerView rows = items.findViewById(R.id.recycler_view);
        // Position 0 is the hazard type's header, so position 1 is the first hazard row.
        TestBackend.idleUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        return shadowOf(items).getNextStartedActivity();
    }

    private static SpecialAuditTaskDetailActivity open(Intent detail) {
        SpecialAuditTaskDetailActivity screen = Robolectric.buildActivity(SpecialAuditTaskDetailActivity.class, detail).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Only the adapter being set is awaited before the screen is returned.
        TestBackend.idleUntil(() -> rows.getAdapter() != null);
        return screen;
    }

    /** Verify on the details, then the audit screen with a photo and the prefilled explanation. */
    private static SpecialAudit_HandleActivity handle(SpecialAuditTaskDetailActivity detail) throws java.io.IOException {
        click(detail.findViewById(R.id.iv_verify));
        SpecialAudit_HandleActivity audit = Robolectric.buildActivity(SpecialAudit_HandleActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        addPhoto(audit);
        return audit;
    }

    @Test
    public void theCheckerPassesOneAnsweredHazardAndRejectsTheOtherOnlyWithAPhotoAndAnExplanation() throws Exception {
        long fire = raisedAndAnswered(1, "动火点未配灭火器");
        long crane = raisedAndAnswered(3, "塔吊限位失灵");

        // Mission 0 is expected to open the hazard raised first.
        Intent fireDetail = auditDetail(0);
        assertEquals(fire, fireDetail.getLongExtra("dangerid", -1));
        SpecialAuditTaskDetailActivity detail = open(fireDetail);
        // A commit without a photo is refused first.
        click(detail.findViewById(R.id.iv_verify));
        SpecialAudit_HandleActivity audit = Robolectric.buildActivity(SpecialAudit_HandleActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        click(audit.findViewById(R.id.tv_commit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
        addPhoto(audit);
        ((EditText) audit.findViewById(R.id.text_content)).setText("");
        click(audit.findViewById(R.id.tv_commit));
        assertEquals("请输入整改说明", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store.find("specialDangers", "id", fire).getIntValue("state"));
        ((EditText) audit.findViewById(R.id.text_content)).setText("灭火器已配齐");
        click(audit.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(audit::isFinishing);
        // A pass moves the hazard from state 2 to state 6.
        assertEquals(6, server.store.find("specialDangers", "id", fire).getIntValue("state"));
        assertTrue("the details close with the audit", detail.isFinishing());

        // the other mission is left; its hazard goes back with the fixed rejection text
        Intent craneDetail = auditDetail(0);
        assertEquals(crane, craneDetail.getLongExtra("dangerid", -1));
        SpecialAudit_HandleActivity reject = handle(open(craneDetail));
        // tv_save rejects with the prefilled text, and state 3 with that text is expected in the
        // store.
        click(reject.findViewById(R.id.tv_save));
        TestBackend.idleUntil(reject::isFinishing);
        assertEquals(3, server.store.find("specialDangers", "id", crane).getIntValue("state"));
        assertEquals("经现场审核,隐患未消除,驳回整改", server.store.find("specialDangers", "id", crane).getString("explain"));

        // a list left open shows the audited hazard still pending: its details refuse it
        SpecialAuditTaskDetailActivity stale = open(fireDetail);
        // Reopening the details of the already audited fire hazard is expected to toast and
        // finish.
        assertEquals("该任务已被处理", ShadowToast.getTextOfLatestToast());
        assertTrue(stale.isFinishing());
    }

    /** While its detail could not be had, a tap or a click on the verify button opens nothing and the screen stays. */
    @Test
    public void theVerifyButtonWithoutTheDetailOpensNothing() {
        raisedAndAnswered(1, "动火点未配灭火器");
        Intent detail = auditDetail(0);
        // From here on the details request fails with 500 for every call in this test.
        server.rest("POST", "report/danger/details", r -> { throw new StubServer.Fail(500, "服务器异常"); });
        SpecialAuditTaskDetailActivity failed = Robolectric.buildActivity(SpecialAuditTaskDetailActivity.class, detail).setup().get();
        TestBackend.untilQuiet(3, 0);
        View verify = failed.findViewById(R.id.iv_verify);
        // A raw touch down and up is sent as well as performClick, so neither path may start the
        // audit.
        verify.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        verify.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        click(verify);
        assertNull(shadowOf(failed).getNextStartedActivity());
        assertFalse(failed.isFinishing());
    }

    @Test
    public void onlyThePendingReviewerCanAudit() {
        long fire = raisedAndAnswered(1, "动火点未配灭火器");
        Intent detail = auditDetail(0);
        // Another user opens the same intent, so verify must start nothing and the state stays 2.
        TestBackend.login("inspector", "Check@2024");
        SpecialAuditTaskDetailActivity other = open(detail);
        click(other.findViewById(R.id.iv_verify));
        assertNull("no audit screen for another user", shadowOf(other).getNextStartedActivity());
        assertEquals(2, server.store.find("specialDangers", "id", fire).getIntValue("state"));
    }

    /** The audit details' rectification row, due, drawn in the holder an overdue one had: it no longer looks overdue. */
    @Test
    public void anActiveRectificationRowInTheHolderOfAnInactiveOneLooksActive() {
        // Both items use view type 3, the type the holder is created with, so one holder can bind
        // both in turn.
        SpecialAuditDetailItems overdue = new SpecialAuditDetailItems(true, 3);
        overdue.setAudit(false);
        SpecialAuditDetailItems due = new SpecialAuditDetailItems(true, 3);
        due.setAudit(true);
        AuditDetailAdapter adapter = new AuditDetailAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(overdue, due));
        BaseViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 3);
        adapter.bindViewHolder(row, 0);
        // The due item is bound after the overdue one in the same holder, so the overdue icon and
        // background must be replaced rather than kept.
        adapter.bindViewHolder(row, 1);
        // getCreatedFromResId reports which drawable resource the view was last given.
        assertEquals(R.drawable.charts_report, shadowOf(((ImageView) row.getView(R.id.iv_point)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dikuangblue, shadowOf(row.getView(R.id.layout_zg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void trackingListsEveryStateAndOpensDetailsReadOnly() {
        raisedAndAnswered(1, "动火点未配灭火器");
        // Three hazards in three states: one answered, one due in a day, and one an hour overdue
        // (3,600,000 ms).
        raise(3, "塔吊限位失灵", System.currentTimeMillis() + 86400000L);
        raise(2, "通道未铺防滑垫", System.currentTimeMillis() - 3600000L);
        SpecialInspectionTrackingActivity tracking = Robolectric.buildActivity(SpecialInspectionTrackingActivity.class,
                new Intent().putExtra("menu_bean", menu("专项排查记录")).putExtra("menuname", "专项排查记录")).setup().get();
        RecyclerView rows = tracking.findViewById(R.id.recycler_view);
        List<String> states = new ArrayList<>();
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() > 3); // with the loading footer
        for (int i = 0; i < 3; i++) {
            int at = i;
            // Rows are scrolled into view one at a time, because a holder exists only for laid-out
            // positions.
            rows.scrollToPosition(i);
            TestBackend.idleUntil(() -> rows.findViewHolderForAdapterPosition(at) != null);
            states.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_status)).getText().toString());
        }
        assertEquals(Arrays.asList("待审核", "待整改", "逾期未改"), states);

        rows.scrollToPosition(0);
        TestBackend.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null && rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent audit = shadowOf(tracking).getNextStartedActivity();
        assertEquals(SpecialAuditTaskDetailActivity.class.getName(), audit.getComponent().getClassName());
        // Opened from tracking, the audit details hide the verify button.
        assertEquals(View.GONE, open(audit).findViewById(R.id.iv_verify).getVisibility());
        // The second row opens the correction details instead, also without verify.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent correct = shadowOf(tracking).getNextStartedActivity();
        assertEquals(SpecialCorrectDetailsActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals(View.GONE, Robolectric.buildActivity(SpecialCorrectDetailsActivity.class, correct).setup().get().findViewById(R.id.iv_verify).getVisibility());
    }

    @Test
    public void anOverdueHazardIsReissuedOnlyWithADeadlineTwoHoursAhead() {
        long slip = raise(2, "通道未铺防滑垫", System.currentTimeMillis() - 3600000L);
        SpecialAuditTaskDetailActivity detail = open(auditDetail(0));
        click(detail.findViewById(R.id.iv_verify));
        SpecialInspectionAgainActivity again = Robolectric.buildActivity(SpecialInspectionAgainActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The reissue screen starts with the rectifier and a rating of 2 taken over from the
        // hazard.
        assertEquals("王强", ((TextView) again.findViewById(R.id.tv_zgr)).getText().toString());
        assertEquals(2f, ((android.widget.RatingBar) again.findViewById(R.id.quick_ratingbar)).getRating(), 0f);
        // The old deadline is an hour past, so the commit is refused and the hazard stays in state
        // 4.
        click(again.findViewById(R.id.tv_commit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.当前时间至少超过两小时), ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.store.find("specialDangers", "id", slip).getIntValue("state"));

        click(again.findViewById(R.id.daily_layout_ft));
        android.app.Dialog date = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = date.findViewById(R.id.year_pv);
        // One year ahead clears the two-hour rule, and the hazard goes back to state 1 with the
        // new deadline.
        year.setValue(year.getValue() + 1);
        date.findViewById(R.id.tv_select).performClick();
        click(again.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(again::isFinishing);
        JSONObject reissued = server.store.find("specialDangers", "id", slip);
        assertEquals(1, reissued.getIntValue("state"));
        // 300 days ahead is a bound that a date one year later passes, whatever today is.
        assertTrue(reissued.getLongValue("reqirementtime") > System.currentTimeMillis() + 300L * 86400000L);
    }

    @Test
    public void aDeadlineRefusedAfterAGoodOneIsNotSent() {
        long slip = raise(2, "通道未铺防滑垫", System.currentTimeMillis() - 3600000L);
        SpecialAuditTaskDetailActivity detail = open(auditDetail(0));
        click(detail.findViewById(R.id.iv_verify));
        SpecialInspectionAgainActivity again = Robolectric.buildActivity(SpecialInspectionAgainActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        for (int years : new int[]{1, -2}) { // a year ahead, then a year back
            click(again.findViewById(R.id.daily_layout_ft));
            android.app.Dialog date = ShadowDialog.getLatestDialog();
            android.widget.NumberPicker year = date.findViewById(R.id.year_pv);
            year.setValue(year.getValue() + years);
            date.findViewById(R.id.tv_select).performClick();
        }
        // If the dialog reopens at the accepted Y+1, then -2 lands at Y-1, which is refused with
        // the two-hour toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.当前时间至少超过两小时), ShadowToast.getTextOfLatestToast());
        click(again.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(again::isFinishing);
        // The commit sends the earlier accepted deadline, more than 300 days ahead.
        assertTrue(server.store.find("specialDangers", "id", slip).getLongValue("reqirementtime") > System.currentTimeMillis() + 300L * 86400000L);
    }

    private static com.linearlistview.LinearListView topList(SelectPersonDepartdActivity screen, int id) {
        List<android.support.v4.app.Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // The last fragment is the one on top; its view may not exist yet, and then null is
        // returned.
        View view = fragments.get(fragments.size() - 1).getView();
        return view == null ? null : (com.linearlistview.LinearListView) view.findViewById(id);
    }

    @Test
    public void aReceiverForwardsHisTaskToTwoPeopleOnlyOnceHeHasPickedThem() {
        JSONObject task = new JSONObject();
        task.put("taskTheme", "清理三层垃圾");
        task.put("projectId", 101);
        // The task goes to user org 11, the receiver this test forwards from.
        task.put("receiveUserOrgIds", Arrays.asList(11));
        // The task is created under the inspector login, then logIn() returns to the receiver.
        TestBackend.login("inspector", "Check@2024");
        TestBackend.await(TestBackend.service().taskAdd(json(task)));
        logIn();
        TestBackend.keepMenus();
        Daily_affairsActivity tabs = Robolectric.buildActivity(Daily_affairsActivity.class).setup().get();
        RecyclerView received = null;
        // The received list is found by fragment type, so the order of the tabs does not matter.
        for (android.support.v4.app.Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskReceptionFragment) {
                received = f.getView().findViewById(R.id.swipe_target);
            }
        }
        RecyclerView list = received;
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Daily_affairsDetailActivity detail = Robolectric.buildActivity(Daily_affairsDetailActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        // The refuse label appearing on tv_save marks the detail as loaded.
        TestBackend.idleUntil(() -> "拒绝".equals(((TextView) detail.findViewById(R.id.tv_save)).getText().toString()));
        click(detail.findViewById(R.id.tv_transmit));

        SelectPersonActivity picker = Robolectric.buildActivity(SelectPersonActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TestBackend.idleUntil(() -> ((TextView) picker.findViewById(R.id.tv_company)).getText().length() > 0);
        picker.findViewById(R.id.ll_organization).performClick();
        SelectPersonDepartdActivity project = Robolectric.buildActivity(SelectPersonDepartdActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        TestBackend.idleUntil(() -> topList(project, R.id.lv_depart) != null && topList(project, R.id.lv_depart).getChildCount() > 0);
        click(project.findViewById(R.id.tv_tracking));
        // Forwarding before anyone is picked is refused.
        assertEquals("请选择转发人员", ShadowToast.getTextOfLatestToast());

        // The user list from before the department tap is kept, so the wait can tell when a new
        // list with two users has replaced it.
        com.linearlistview.LinearListView top = topList(project, R.id.lv_user_selector);
        topList(project, R.id.lv_depart).getChildAt(0).performClick();
        TestBackend.idleUntil(() -> { com.linearlistview.LinearListView l = topList(project, R.id.lv_user_selector); return l != null && l != top && l.getChildCount() == 2; });
        topList(project, R.id.lv_user_selector).getChildAt(0).performClick(); // 安全部: 刘检查
        topList(project, R.id.lv_user_selector).getChildAt(1).performClick(); // and 王强
        click(project.findViewById(R.id.tv_tracking));
        android.app.Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_content)).setText("请协助清运");
        // Confirming the note sends the forward, and the detail finishes afterwards.
        note.findViewById(R.id.tv_ok).performClick();
        TestBackend.idleUntil(detail::isFinishing);

        // The original task moves to status 4, and orgs 21 and 31 each get a copy carrying the
        // note and sender org 11.
        assertEquals(4, server.store.find("tasks", "receiveUserOrgId", 11).getIntValue("status"));
        for (int to : new int[]{21, 31}) {
            JSONObject forwarded = server.store.find("tasks", "receiveUserOrgId", to);
            assertEquals("请协助清运", forwarded.getString("forwardMsg"));
            assertEquals(11, forwarded.getIntValue("forwardUserOrgId"));
        }
    }

    /** The inspection tile (menu_m_3_225): on the part's tab, a row's popup action; the screen it starts. */
    private static Intent rowAction(int tab, int row, int action) {
        CheckTaskActivityNew tasks = Robolectric.buildActivity(CheckTaskActivityNew.class, new Intent().putExtra("menu_bean", menu("巡检任务"))).setup().get();
        TabLayout tabs = tasks.findViewById(R.id.tl_tablayout);
        // Two tabs are expected, so tab is 0 or 1.
        TestBackend.idleUntil(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(tab).select();
        ViewPager pages = tasks.findViewById(R.id.vp_mytask);
        // The page's fragment is taken from the pager adapter, because its view holds the list.
        View part = ((com.garrolor.safe.mvp.view.adapter.MyTaskPagerAdapter) pages.getAdapter()).getItem(tab).getView();
        TestBackend.idleUntil(() -> part.findViewById(R.id.my_recycler_view) != null);
        RecyclerView rows = part.findViewById(R.id.my_recycler_view);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() > row + 1); // rows and a loading footer
        rows.scrollToPosition(row);
        TestBackend.idleUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        // iv_handle opens a popup window, and the action is clicked inside its content view.
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_handle).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        // The application shadow holds the intent that the popup's action started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static SelectPersonBeanTs.DataBean.UserBean person(long id, int userOrgId, String name) {
        // A picked person in the form the screens take through the personBean extra.
        SelectPersonBeanTs.DataBean.UserBean p = new SelectPersonBeanTs.DataBean.UserBean();
        p.setId(id);
        p.setUserOrgId(userOrgId);
        p.setName(name);
        return p;
    }

    private JSONObject reportOf(int task) {
        // Reports are keyed by task id, and the lookup gives null while none has been sent.
        return server.store.find("inspectionReports", "taskId", task);
    }

    @Test
    public void aCheckIsReportedOnlyToAReceiverAndAnotherCorrectedOnlyWithADescription() throws Exception {
        // Row 0 of tab 0 gets the report action.
        ActivityController<MyTaskReportActivity> c = Robolectric.buildActivity(MyTaskReportActivity.class, rowAction(0, 0, R.id.tv_pop_report)).setup();
        MyTaskReportActivity report = c.get();
        assertEquals("模板支撑体系", ((TextView) report.findViewById(R.id.tv_jcd_detail)).getText().toString());
        addPhoto(report);
        click(report.findViewById(R.id.tv_send));
        // A photo alone is not enough while no receiver has been picked.
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
        // newIntent with fromwhere 0 delivers the receiver as the picker's answer.
        c.newIntent(new Intent().putExtra("personBean", person(2, 21, "刘检查")).putExtra("fromwhere", 0));
        click(report.findViewById(R.id.tv_send));
        TestBackend.idleUntil(report::isFinishing);
        // The report is stored with status "3" and org 21 as acceptor.
        assertEquals("3", reportOf(1).getString("status"));
        assertEquals(21, reportOf(1).getIntValue("acceptUserOrgId"));

        Intent asked = rowAction(1, 0, R.id.tv_pop_correct);
        // Row 0 of tab 1 is expected to be task 2.
        assertEquals(2, ((CheckTaskResultBean.DataBean.ResultObjectBean) asked.getSerializableExtra("taskBean")).getId());
        MytaskPassCorrectActivity correct = Robolectric.buildActivity(MytaskPassCorrectActivity.class, asked).setup().get();
        addPhoto(correct);
        click(correct.findViewById(R.id.tv_yhms_click));
        // Result code 600 with empty content leaves the description empty, so the send is refused
        // and no report exists.
        shadowOf(correct).receiveResult(shadowOf(correct).getNextStartedActivity(), 600, new Intent().putExtra("content", ""));
        click(correct.findViewById(R.id.tv_send));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Please_enter_a_description_of_the_hidden_danger), ShadowToast.getTextOfLatestToast());
        assertNull(reportOf(2));
        click(correct.findViewById(R.id.tv_yhms_click));
        shadowOf(correct).receiveResult(shadowOf(correct).getNextStartedActivity(), 600, new Intent().putExtra("content", "连墙件已按两步三跨补设"));
        click(correct.findViewById(R.id.tv_send));
        TestBackend.idleUntil(correct::isFinishing);
        assertEquals("2", reportOf(2).getString("status"));
        assertEquals("连墙件已按两步三跨补设", reportOf(2).getString("hiddenDescription"));
        // Correcting also marks the task completed.
        assertEquals(1, server.store.find("inspectionTasks", "id", 2).getIntValue("completionStatus"));
    }

    @Test
    public void aCheckIsSentForRectificationOnlyWithARectifierAndALaterDeadline() throws Exception {
        TestBackend.keepMenus();
        // Row 1 of tab 1 is the task whose report is looked up as task 3.
        ActivityController<MyTaskCorrectionActivity> c = Robolectric.buildActivity(MyTaskCorrectionActivity.class, rowAction(1, 1, R.id.tv_pop_modify)).setup();
        MyTaskCorrectionActivity modify = c.get();
        addPhoto(modify);
        click(modify.findViewById(R.id.tv_commit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Please_select_the_rectification_person), ShadowToast.getTextOfLatestToast());
        // fromwhere 1 sets the rectifier shown below; 2 and 3 fill the people that the next order
        // shows as reviewer and copyer.
        c.newIntent(new Intent().putExtra("personBean", person(3, 31, "王强")).putExtra("fromwhere", 1));
        assertEquals("王强", ((TextView) modify.findViewById(R.id.tv_zgr)).getText().toString());
        c.newIntent(new Intent().putExtra("personBean", person(2, 21, "刘检查")).putExtra("fromwhere", 2));
        c.newIntent(new Intent().putExtra("personBean", person(4, 41, "李娜")).putExtra("fromwhere", 3));
        click(modify.findViewById(R.id.tv_commit));
        // With everyone picked, the default deadline breaks the ten-minute rule and is refused.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.整改期限至少需超过当前时间十分钟), ShadowToast.getTextOfLatestToast());
        assertNull(reportOf(3));

        click(modify.findViewById(R.id.tv_zgsj));
        android.app.Dialog date = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = date.findViewById(R.id.year_pv);
        // Moving the year one ahead gives a deadline well past the rule.
        year.setValue(year.getValue() + 1);
        date.findViewById(R.id.tv_select).performClick();
        click(modify.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(modify::isFinishing);
        JSONObject order = reportOf(3);
        assertEquals("4", order.getString("status"));
        assertEquals("3", order.getString("originalabaruser"));
        assertEquals("安全网封闭", order.getString("hiddenDescription"));
        assertTrue(order.getLongValue("reqirementtime") > System.currentTimeMillis() + 300L * 86400000L);
        JSONObject hazard = server.store.find("dangers", "id", order.get("dangerid"));
        assertEquals("1000000003", hazard.getString("originalabaruser"));
        assertEquals("1000000002", hazard.getString("reviewer"));
        assertEquals(1, hazard.getIntValue("state"));

        // the next order starts with the last reviewer and copyer
        MyTaskCorrectionActivity next = Robolectric.buildActivity(MyTaskCorrectionActivity.class, rowAction(1, 0, R.id.tv_pop_modify)).setup().get();
        android.widget.GridView reviewers = next.findViewById(R.id.gv_shr);
        android.widget.GridView copyers = next.findViewById(R.id.gv_csr);
        // Both grids must be filled before their first items are read.
        TestBackend.idleUntil(() -> reviewers.getAdapter().getCount() == 2 && copyers.getAdapter().getCount() == 2);
        assertEquals("刘检查", ((SelectorMemberBean) reviewers.getAdapter().getItem(0)).getName());
        assertEquals("李娜", ((SelectorMemberBean) copyers.getAdapter().getItem(0)).getName());
    }

    /** On a check point of the first mission (special-task tile), a popup action; the screen it starts. */
    private static Intent checkPointAction(int flatRow, int action) {
        SpecialTaskActivity missions = Robolectric.buildActivity(SpecialTaskActivity.class,
                new Intent().putExtra("menu_bean", menu("专项任务")).putExtra("menuname", "专项任务")).setup().get();
        ListView list = missions.findViewById(R.id.lv_response);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        SpecialSencondTaskActivity points = Robolectric.buildActivity(SpecialSencondTaskActivity.class, shadowOf(missions).getNextStartedActivity()).setup().get();
        android.widget.ExpandableListView groups = points.findViewById(R.id.ex_listview);
        // getChildCount counts the laid-out rows, groups and children alike, so flatRow indexes
        // that flattened list.
        TestBackend.idleUntil(() -> groups.getChildCount() > flatRow);
        groups.getChildAt(flatRow).findViewById(R.id.iv_item_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        return shadowOf(points).getNextStartedActivity();
    }

    @Test
    public void aCheckPointRaisesAHazardOnlyWithARectifierAndAnotherPasses() throws Exception {
        TestBackend.keepMenus();
        // Flat row 1 is expected to be check point 1, as the store lookup below shows.
        ActivityController<SpecialTaskCorrevtionActivity> c = Robolectric.buildActivity(SpecialTaskCorrevtionActivity.class, checkPointAction(1, R.id.tv_pop_modify)).setup();
        SpecialTaskCorrevtionActivity raise = c.get();
        assertEquals("取暖设施防火措施", ((TextView) raise.findViewById(R.id.tv_yhms)).getText().toString());
        addPhoto(raise);
        click(raise.findViewById(R.id.tv_zgyq_click));
        // Result code 600 carries the requirement text back, and it is stored as the hazard's
        // claim.
        shadowOf(raise).receiveResult(shadowOf(raise).getNextStartedActivity(), 600, new Intent().putExtra("content", "撤除电炉，配置灭火器"));
        click(raise.findViewById(R.id.tv_commit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Please_select_the_rectification_person), ShadowToast.getTextOfLatestToast());
        // fromwhere 12 delivers the rectifier for this screen.
        c.newIntent(new Intent().putExtra("personBean", person(3, 31, "王强")).putExtra("fromwhere", 12));
        click(raise.findViewById(R.id.tv_zgsj));
        android.app.Dialog date = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = date.findViewById(R.id.year_pv);
        year.setValue(year.getValue() + 1);
        date.findViewById(R.id.tv_select).performClick();
        click(raise.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(raise::isFinishing);
        JSONObject hazard = server.store.find("specialDangers", "checkpointid", 1);
        assertEquals("撤除电炉，配置灭火器", hazard.getString("claim"));
        assertEquals(3, hazard.getIntValue("originaluser"));
        // The raised hazard is stored with check score "0".
        assertEquals("0", hazard.getString("checkscore"));

        // Flat row 3 is expected to be check point 2, the one passed below.
        SpecialTaskCorrevtionPassActivity pass = Robolectric.buildActivity(SpecialTaskCorrevtionPassActivity.class, checkPointAction(3, R.id.tv_pop_pass)).setup().get();
        click(pass.findViewById(R.id.tv_commit));
        // A pass is also refused without a photo.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
        addPhoto(pass);
        click(pass.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(pass::isFinishing);
        assertEquals(1, server.store.find("specialCheckpoints", "id", 2).getIntValue("status"));
        // Passing adds no hazard, so the store still holds only the one raised above.
        assertEquals(1, server.store.select("specialDangers", d -> true).size());
    }
}
