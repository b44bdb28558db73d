/*
 * Drives the safety meeting, team meeting, scan sign-in, team training, class patrol and shift
 * signature screens under Robolectric. Each test builds an activity, taps its views and follows
 * the intents it starts into the next screen. setUp logs in and sets project 101 on RelationUtils
 * before any screen is built. The click and clickRow helpers tap and then idle the main looper;
 * clickRow first lays the list out so the holder for a position exists. Server answers arrive
 * asynchronously, so tests wait with TestBackend.idleUntil for a visible result, then check
 * toasts, started intents or rows in TestBackend's store.
 */
package com.garrolor.safe.mvp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.ClassPatrolActivity;
import com.garrolor.safe.mvp.view.activity.ClassPatrolRectifyActivity;
import com.garrolor.safe.mvp.view.activity.SafeMeetingActivity;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.mvp.view.activity.ShiftRecordSignActivity;
import com.garrolor.safe.mvp.view.activity.SignActivity;
import com.garrolor.safe.mvp.view.activity.ShiftRecordActivity;
import com.garrolor.safe.mvp.view.activity.TeamMeetingActivity;
import com.garrolor.safe.mvp.view.activity.TeamMeetingDetailActivity;
import com.garrolor.safe.mvp.view.activity.TeamTrainingActivity;
import com.garrolor.safe.view.RichEditor;
import com.garrolor.safe.newmodule.adapter.ClassPatrolMultiItemAdapter;
import com.garrolor.safe.newmodule.adapter.entity.ClassPatrol2Item;
import com.garrolor.safe.mvp.view.activity.SafeMeetingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Safety meetings and team work through the screens. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTeamScreensTest {

    @Before
    public void setUp() {
        TestBackend.login();
        // The current project is set on the RelationUtils singleton before any screen is built, so
        // every screen created later in a test sees project 101.
        RelationUtils.getSingleTon().setProjectID(101);
    }

    /** Clicks as a user does; idling lets ButterKnife's debounce re-enable clicks. */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Measures and lays the list out at a fixed 480 by 1600 so RecyclerView binds view holders.
     * Without a layout, findViewHolderForAdapterPosition returns null and the tap throws.
     */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void safeMeetingTileListsMeetingsAndDetailRefusesARecordWithoutPhotos() {
        // setup runs the activity up to resumed, which starts its list request, so the row count
        // is read only after the wait.
        SafeMeetingActivity screen = Robolectric.buildActivity(SafeMeetingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Three meetings are expected. Tapping row 1 must start the detail screen with the second
        // meeting's uuid as its "uuid" extra.
        assertEquals(3, list.getAdapter().getItemCount());
        clickRow(list, 1);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("d1e2f3a4b5c64d7e8f9a0b1c2d3e4f02", next.getStringExtra("uuid"));
        // The detail is built from that same started intent, so it loads the meeting the row
        // carried.
        SafeMeetingDetailActivity detail = Robolectric.buildActivity(SafeMeetingDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.tv_meeting_title);
        TestBackend.idleUntil(() -> title.getText().length() > 0);
        assertEquals("冬季施工专项隐患分析会", title.getText().toString());
        assertEquals("主持人：张安全", ((TextView) detail.findViewById(R.id.tv_meeting_speaker)).getText().toString());
        // Commit is tried with no photo added, and its refusal toast is read right after the
        // click.
        click(detail.findViewById(R.id.bt_commit));
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedMeetingAudioThatCannotBeLoadedSaysSoOnEachTap() {
        com.alibaba.fastjson.JSONObject minutes = new com.alibaba.fastjson.JSONObject();
        minutes.put("meetingId", 2);
        minutes.put("meetingNote", "检查临边防护");
        minutes.put("radioIds", "a1"); // no audio the player can load
        // The minutes are inserted into the store before the screen is built, so the detail load
        // finds them with their audio id.
        TestBackend.start().store.insert("meetingRecords", minutes);
        SafeMeetingDetailActivity detail = Robolectric.buildActivity(SafeMeetingDetailActivity.class,
                new Intent().putExtra("uuid", "d1e2f3a4b5c64d7e8f9a0b1c2d3e4f02")).setup().get();
        TextView reminder = detail.findViewById(R.id.tv_reminder);
        // The play prompt appearing shows that the audio id in the minutes was picked up.
        TestBackend.idleUntil(() -> "点击播放".equals(reminder.getText().toString()));
        click(detail.findViewById(R.id.btn_record));
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        // Every tap must answer with a toast: two toasts after two taps shows that the first
        // failure does not block later attempts.
        click(detail.findViewById(R.id.btn_record));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void teamMeetingNeedsItsRecordThenIsSavedForTheTeam() {
        // The menu bean carries the tile code and name that the form reads from its menu_bean
        // extra.
        FuctionBean menu = new FuctionBean();
        menu.setCode("menu_m_3_273");
        menu.setName("班组班会");
        TeamMeetingActivity form = Robolectric.buildActivity(TeamMeetingActivity.class, new Intent().putExtra("menu_bean", menu).putExtra("menuname", "班组班会")).setup().get();
        TextView requirement = form.findViewById(R.id.tv_yaoqiu);
        TestBackend.idleUntil(() -> requirement.getText().length() > 0);
        // The requirement is loaded for the logged-in team; it is the same text the service-level
        // test checks.
        assertTrue(requirement.getText().toString().startsWith("班前讲话"));
        ((EditText) form.findViewById(R.id.ed_person_num)).setText("8");
        // The person count is filled but there is no meeting record yet, so commit is refused with
        // the record prompt.
        click(form.findViewById(R.id.bt_commit));
        assertEquals("请填写会议记录", ShadowToast.getTextOfLatestToast());

        // The record row starts ShiftRecordActivity. After its save menu item, the next commit
        // succeeds with no receiveResult call, so the text reaches the form in another way.
        click(form.findViewById(R.id.ll_hyjl));
        Intent recordIntent = Shadows.shadowOf(form).getNextStartedActivity();
        ShiftRecordActivity record = Robolectric.buildActivity(ShiftRecordActivity.class, recordIntent).setup().get();
        ((RichEditor) record.findViewById(R.id.editor)).setHtml("<p>高处作业必须系安全带</p>");
        Shadows.shadowOf(record).clickMenuItem(R.id.save);
        click(form.findViewById(R.id.bt_commit));
        // The test waits for the success toast, and the form is expected to be finishing by then.
        TestBackend.idleUntil(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());

        // The stored meeting is found by the person count typed above, and its id opens the detail
        // screen.
        com.alibaba.fastjson.JSONObject saved = TestBackend.start().store.find("teamMeetings", "personCount", "8");
        TeamMeetingDetailActivity detail = Robolectric.buildActivity(TeamMeetingDetailActivity.class, new Intent().putExtra("id", saved.getString("id"))).setup().get();
        TextView note = detail.findViewById(R.id.tv_text);
        TestBackend.idleUntil(() -> note.getText().length() > 0);
        // The rich-text note is shown as plain text; trim allows for whitespace around it.
        assertEquals("高处作业必须系安全带", note.getText().toString().trim());
        // The team name shown must equal the one stored with the meeting.
        assertEquals(saved.getString("teamName"), ((TextView) detail.findViewById(R.id.tv_bzmc)).getText().toString());
    }

    @Test
    public void scannedMeetingCodeAsksForASignatureThenSignsInOnceAndRefusesACancelledMeeting() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The scan result is passed straight to onScanQRCodeSuccess, and its meetingUuid query
        // parameter picks the meeting.
        scan.onScanQRCodeSuccess("http://127.0.0.1/meeting?meetingUuid=d1e2f3a4b5c64d7e8f9a0b1c2d3e4f01");
        // For a user who has not signed yet, the scan shows an AlertDialog. Its positive button
        // starts SignActivity, which is handed to PersonalToolsScreensTest.signOnThePad.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent toSign = Shadows.shadowOf(scan).getNextStartedActivity();
        PersonalToolsScreensTest.signOnThePad(Robolectric.buildActivity(SignActivity.class, toSign).setup().get());

        // Scanning the same code after signing answers with the success toast and opens the
        // meeting detail for that uuid.
        scan.onScanQRCodeSuccess("http://127.0.0.1/meeting?meetingUuid=d1e2f3a4b5c64d7e8f9a0b1c2d3e4f01");
        TestBackend.idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(SafeMeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d1e2f3a4b5c64d7e8f9a0b1c2d3e4f01", detail.getStringExtra("uuid"));

        // A third scan of the same meeting is answered with an already-signed dialog, so a user
        // signs in to a meeting once.
        scan.onScanQRCodeSuccess("http://127.0.0.1/meeting?meetingUuid=d1e2f3a4b5c64d7e8f9a0b1c2d3e4f01");
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "您已签到！".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // The cancelled meeting's uuid is refused with a toast, not a dialog.
        scan.onScanQRCodeSuccess("http://127.0.0.1/meeting?meetingUuid=d1e2f3a4b5c64d7e8f9a0b1c2d3e4f03");
        TestBackend.idleUntil(() -> "会议已取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void teamTrainingChecksItsFieldsInOrderThenSavesTheCheckedThemes() {
        FuctionBean menu = new FuctionBean();
        menu.setCode("menu_m_3_275");
        menu.setName("班组培训");
        TeamTrainingActivity form = Robolectric.buildActivity(TeamTrainingActivity.class, new Intent().putExtra("menu_bean", menu).putExtra("menuname", "班组培训")).setup().get();
        TextView team = form.findViewById(R.id.tv_pxbz);
        RecyclerView themes = form.findViewById(R.id.re_theme);
        // Both the team name and more than one theme row must be loaded before commit, because the
        // theme list is tapped by position later.
        TestBackend.idleUntil(() -> team.getText().length() > 0 && themes.getAdapter().getItemCount() > 1);
        // With every field still empty, the first refusal concerns the training way, which shows
        // the order of the checks.
        click(form.findViewById(R.id.bt_commit));
        assertEquals("请选择培训方式", ShadowToast.getTextOfLatestToast());

        ((CheckBox) form.findViewById(R.id.cb_sk)).setChecked(true);
        // With cb_sk checked, the kind dialog opens, and its first entry is chosen by clicking
        // list position 0.
        click(form.findViewById(R.id.ll_pxlx));
        AlertDialog kinds = (AlertDialog) ShadowDialog.getLatestDialog();
        kinds.getListView().performItemClick(kinds.getListView().getChildAt(0), 0, 0);
        click(form.findViewById(R.id.ll_zjr));
        // The lecturer picker's started activity is answered directly with RESULT_OK and a content
        // extra. That name is later used to find the saved row.
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().putExtra("content", "王班长"));
        ((EditText) form.findViewById(R.id.ed_person_num)).setText("12");
        // The content row opens the same rich editor as the meeting record. Once it is saved, the
        // theme is the only field still missing.
        click(form.findViewById(R.id.ll_pxsl));
        ShiftRecordActivity record = Robolectric.buildActivity(ShiftRecordActivity.class, Shadows.shadowOf(form).getNextStartedActivity()).setup().get();
        ((RichEditor) record.findViewById(R.id.editor)).setHtml("<p>讲解临边防护</p>");
        Shadows.shadowOf(record).clickMenuItem(R.id.save);
        click(form.findViewById(R.id.bt_commit));
        assertEquals("请添加培训主题", ShadowToast.getTextOfLatestToast());

        clickRow(themes, 1); // a server theme (id != 0) opens no editor; the tap lays the rows out
        // The check box inside row 1 is clicked directly, so exactly one theme is saved.
        themes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_cb_check).performClick();
        click(form.findViewById(R.id.bt_commit));
        TestBackend.idleUntil(() -> "提交完成".equals(ShadowToast.getTextOfLatestToast()));
        com.alibaba.fastjson.JSONObject saved = TestBackend.start().store.find("teamTrainings", "lecturer", "王班长");
        // The stored row holds the way as "1" and a single theme, the row checked above.
        assertEquals("1", saved.getString("trainingWay"));
        assertEquals(1, saved.getJSONArray("theme").size());
    }

    @Test
    public void classPatrolListsItsItemsByPartAndStoresEachResult() {
        // Patrol 1 in status 1 opens for filling in. Its list has a part header and two items,
        // three rows in all.
        ClassPatrolActivity patrol = Robolectric.buildActivity(ClassPatrolActivity.class, new Intent().putExtra("id", "1").putExtra("status", 1)).setup().get();
        RecyclerView items = patrol.findViewById(R.id.re_class);
        TestBackend.idleUntil(() -> items.getAdapter().getItemCount() == 3);
        clickRow(items, 0); // the part's header row; its items stay open
        // Row 2 starts unqualified, and one tap switches it to qualified.
        TextView second = items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_status);
        assertEquals("不合格", second.getText().toString());
        second.performClick();
        assertEquals("合格", second.getText().toString());
        // After commit the two items are stored with different results: 3 for the untouched first
        // item and 2 for the toggled second.
        click(patrol.findViewById(R.id.bt_commit));
        TestBackend.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, TestBackend.start().store.find("patrolItems", "id", 1).getIntValue("patrolResult"));
        assertEquals(2, TestBackend.start().store.find("patrolItems", "id", 2).getIntValue("patrolResult"));
    }

    @Test
    public void closingThePatrolLeavesTheItemLastOpenedAsMarked() {
        // The controller is kept so the activity can be paused, stopped and destroyed while the
        // test still holds the list.
        org.robolectric.android.controller.ActivityController<ClassPatrolActivity> screen = Robolectric.buildActivity(ClassPatrolActivity.class, new Intent().putExtra("id", "1").putExtra("status", 1)).setup();
        RecyclerView items = screen.get().findViewById(R.id.re_class);
        TestBackend.idleUntil(() -> items.getAdapter().getItemCount() == 3);
        clickRow(items, 0);
        TextView second = items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_status);
        second.performClick(); // 合格
        second.performClick(); // a qualified item opens its editor
        // Closing the screen with the editor open must leave the item qualified and with no
        // description.
        screen.pause().stop().destroy();
        // The adapter's data is read after destroy; index 2 is the second item under the header.
        ClassPatrol2Item item = (ClassPatrol2Item) ((ClassPatrolMultiItemAdapter) items.getAdapter()).getData().get(2);
        assertTrue(item.isQualified());
        assertEquals(null, item.getDesc());
    }

    @Test
    public void shiftRecordSignIsRefusedUntilDrawnThenStored() {
        // recordId "7" is the id the signature is stored under in shiftSigns.
        ShiftRecordSignActivity sign = Robolectric.buildActivity(ShiftRecordSignActivity.class, new Intent().putExtra("recordId", "7")).setup().get();
        // Confirming before any stroke is refused with the sign prompt.
        click(sign.findViewById(R.id.bt_yes));
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        // The pad gets a fixed 480 by 300 layout so the touch points below fall inside it.
        View pad = sign.findViewById(R.id.signature_pad);
        pad.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 480, 300);
        long t = android.os.SystemClock.uptimeMillis();
        // A down, move and up within 100 ms draws one stroke from (10,10) through (120,90) to
        // (200,150), enough for the confirm to be accepted.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 200, 150, 0));
        click(sign.findViewById(R.id.bt_yes));
        // The screen finishes once the signature is stored, and the stored autographId must be
        // non-empty.
        TestBackend.idleUntil(sign::isFinishing);
        com.alibaba.fastjson.JSONObject stored = TestBackend.start().store.find("shiftSigns", "id", "7");
        assertTrue(stored.getString("autographId").length() > 0);
    }

    @Test
    public void anUnqualifiedPatrolItemNeedsAReplyThenIsRectified() {
        // Patrol 2 in status 3 lists two rows; tapping row 1 starts ClassPatrolRectifyActivity
        // with the item.
        ClassPatrolActivity patrol = Robolectric.buildActivity(ClassPatrolActivity.class, new Intent().putExtra("id", "2").putExtra("status", 3)).setup().get();
        RecyclerView items = patrol.findViewById(R.id.re_class);
        TestBackend.idleUntil(() -> items.getAdapter().getItemCount() == 2);
        clickRow(items, 1);
        ClassPatrolRectifyActivity rectify = Robolectric.buildActivity(ClassPatrolRectifyActivity.class, Shadows.shadowOf(patrol).getNextStartedActivity()).setup().get();
        RecyclerView records = rectify.findViewById(R.id.rc_rectify);
        // The rectify screen must show its one earlier record before a reply is demanded.
        TestBackend.idleUntil(() -> records.getAdapter().getItemCount() == 1);
        click(rectify.findViewById(R.id.bt_commit));
        assertEquals("请填写整改回复", ShadowToast.getTextOfLatestToast());
        click(rectify.findViewById(R.id.ll_hyjl));
        ShiftRecordActivity reply = Robolectric.buildActivity(ShiftRecordActivity.class, Shadows.shadowOf(rectify).getNextStartedActivity()).setup().get();
        ((RichEditor) reply.findViewById(R.id.editor)).setHtml("<p>堆土已清运至坑边2米外</p>");
        Shadows.shadowOf(reply).clickMenuItem(R.id.save);
        click(rectify.findViewById(R.id.bt_commit));
        TestBackend.idleUntil(rectify::isFinishing);
        // Once the reply is submitted, item 3's stored result is 4.
        assertEquals(4, TestBackend.start().store.find("patrolItems", "id", 3).getIntValue("patrolResult"));
    }
}
