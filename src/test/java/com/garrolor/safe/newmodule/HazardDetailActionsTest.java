/*
 * Logs into the stub server, seeds hazards in its store through the hazard helper, and opens each
 * hazard detail screen with the extras its real callers send, checking what it shows. Further
 * tests drive the actions started from those screens: forward, rectify, supervise, and close or
 * reassign an overdue hazard. They then read the same store objects to see the state, rectifier,
 * supervise mark or review record each action wrote. Network answers arrive late, so checks that
 * depend on one wait through waitFor, which steps the main looper's clock until the condition
 * holds. The after hook waits for the server to go quiet so no answer leaks into the next test.
 */
package com.garrolor.safe.newmodule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.util.GreenDaoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The hazard detail (danger/details.do) on each detail screen, and the steps taken from them:
 * forward, rectify, supervise, and close or reassign an overdue hazard; each step moves the hazard
 * in the stand-in (its state, rectifier, supervise mark) and so between the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class HazardDetailActionsTest {
    static final String INSPECTOR = "1000000002"; // 刘检查
    static final String WANG = "1000000003"; // 王强

    /**
     * Started fresh in logIn for each test; asserts read the store objects it holds after each
     * action.
     */
    private StubServer server;
    private String me; // 张安全

    /**
     * Logs in first, then stores the fetched menus under the logged-in name and password hash,
     * then sets the service and project the screens read, and only then reads the user's uuid.
     */
    @Before
    public void logIn() {
        server = TestBackend.start();
        TestBackend.login();
        UserBeanDB user = new UserBeanDB(); // the menus LoginPresenter keeps; the person pickers read them
        user.set_function(TestBackend.await(TestBackend.service().get_function()).getData());
        user.set_user_name(RelationUtils.getSingleTon().getUserName());
        user.set_user_password(RelationUtils.getSingleTon().getUserPWDHash());
        GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().insertOrReplace(user);
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectUUID(MyHiddenTest.PROJECT);
        me = RelationUtils.getSingleTon().getUserUUID();
    }

    /**
     * One hazard per detail screen, each opened with its caller's extras, then checked against the
     * seeded fields.
     */
    @Test
    public void eachDetailScreenShowsItsHazard() {
        JSONObject toRectify = hazard(1, me, INSPECTOR, "连墙件缺失");
        // Opened with the extras the pending list sends: a long dangerid and the pending marker.
        HiddenCorrenctionDetailsActivity correction = Robolectric.buildActivity(HiddenCorrenctionDetailsActivity.class, new Intent()
                .putExtra("dangerid", toRectify.getLongValue("id")).putExtra("pending", "待处理")).setup().get();
        // Waits for the checkpoint name, the sign that the detail answer has been applied.
        waitText(correction, R.id.tv_jcd, "连墙件缺失");
        assertEquals("刘检查", text(correction, R.id.jc_person));
        // The rectifier shown here is the user the hazard was made for.
        assertEquals("张安全", text(correction, R.id.tv_person_totransmit));
        // not forwarded: the rectifier has it since it was made; no device
        assertEquals(com.garrolor.safe.util.DateUtils.stampToNewDatePoint(toRectify.getLongValue("createtime")), text(correction, R.id.tv_time_correction));
        // Trimmed, since only an empty device name is expected, whatever padding the view adds.
        assertEquals("", text(correction, R.id.tv_device_name).trim());
        // The forward row shows while the user is the rectifier; after a forward the verify button
        // hides instead.
        assertEquals(View.VISIBLE, correction.findViewById(R.id.ll_correction_totransmit).getVisibility());

        JSONObject quality = hazard(1, me, INSPECTOR, "模板支撑松动"); // an AZH (quality) hazard, from menu_m_3_286
        quality.put("azh", true);
        HiddenCorrenctionDetailsActivity azh = Robolectric.buildActivity(HiddenCorrenctionDetailsActivity.class, new Intent()
                .putExtra("dangerid", quality.getLongValue("id")).putExtra("isAzh", true)).setup().get();
        // With isAzh, the same screen loads the quality record.
        waitText(azh, R.id.tv_jcd, "模板支撑松动");

        JSONObject toAudit = hazard(2, WANG, me, "临边防护缺失");
        Hidden_Track_DetailActivity track = Robolectric.buildActivity(Hidden_Track_DetailActivity.class, new Intent()
                .putExtra("id", toAudit.getString("id")).putExtra("isfromTracking", true).putExtra("cansupvise", true)).setup().get();
        waitText(track, R.id.tv_jcd, "临边防护缺失");
        assertEquals("王强", text(track, R.id.d1_zhenggai_person));
        ListView reviewers = (ListView) track.findViewById(R.id.listview);
        // The one reviewer listed is the user, who was given as the hazard's reviewer.
        assertEquals(1, reviewers.getAdapter().getCount());
        assertEquals("张安全", ((HiddenDetailsBean.ReviewBean) reviewers.getAdapter().getItem(0)).getReviewername());

        JSONObject overdue = hazard(4, me, INSPECTOR, "配电箱未上锁");
        // Deadline two days and one minute back: 2 × 86,400,000 ms is two whole days, and the
        // 60,000 ms extra keeps the gap past that mark while the screen loads, so it reads 2 days
        // and 0 hours.
        overdue.put("reqirementtime", System.currentTimeMillis() - 2 * 86_400_000L - 60_000L);
        Hidden_overdue_DetailActivity late = overdueDetail(overdue);
        // The rectifier field shows the user the overdue hazard was made for.
        assertEquals("张安全", text(late, R.id.d1_zhenggai_person));
        assertEquals("逾期2天0小时", text(late, R.id.tv_zhenggai_initdiffer));
        assertEquals(View.GONE, late.findViewById(R.id.iv_verify).getVisibility()); // only its checker acts on it

        // a reported hazard's own detail (Hidden_trouble_DetailActivity, from the report tracking list)
        JSONObject report = new JSONObject();
        report.put("projectid", MyHiddenTest.PROJECT);
        report.put("describe", "楼梯口无防护");
        report.put("state", 1);
        report.put("rWbsid", "0a1b2c3d4e5f40718293a4b5c6d7e803");
        report.put("createtime", System.currentTimeMillis());
        // insert gives the record its id, which is read back just below for the intent.
        server.store.insert("reports", report);
        // The report detail takes reportedid as a string extra.
        Hidden_trouble_DetailActivity reported = Robolectric.buildActivity(Hidden_trouble_DetailActivity.class,
                new Intent().putExtra("reportedid", report.getString("id"))).setup().get();
        waitText(reported, R.id.tv_report_yhms_detail, "楼梯口无防护");
        // State 1 is shown as 已认领.
        assertEquals("已认领", text(reported, R.id.tv_report_state));
    }

    /**
     * From push (MyReceiver): a rejected hazard opens as 驳回待整改 with the reviewer's rejection;
     * one handled since the push was sent is refused and the screen closes.
     */
    @Test
    public void pushShowsTheRejectionOrThatTheHazardWasHandled() {
        JSONObject rejected = hazard(1, me, INSPECTOR, "连墙件缺失");
        // actionState 10 matches the reject extra the push carries below.
        rejected.put("actionState", "10");
        JSONObject reject = new JSONObject(); // as danger/action.do keeps a rejection
        reject.put("reviewer", INSPECTOR);
        reject.put("explain", "连墙件间距仍超标");
        reject.put("reviewtime", System.currentTimeMillis());
        reject.put("reviewflag", 2);
        // A review list with one rejection, which the dialog reads for the reviewer's name and
        // explanation.
        rejected.put("review", new com.alibaba.fastjson.JSONArray());
        rejected.getJSONArray("review").add(reject);
        HiddenCorrenctionDetailsActivity detail = Robolectric.buildActivity(HiddenCorrenctionDetailsActivity.class, push(rejected)
                .putExtra("reject", "10").putExtra("pending", "极光")).setup().get();
        // The rejection dialog opens once the detail has loaded, so the wait is on the dialog
        // itself.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.garrolor.safe.view.RejectDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reviewer id is shown as the inspector's name in the dialog.
        assertEquals("刘检查", ((TextView) dialog.findViewById(R.id.tv_reject_name)).getText().toString());
        assertEquals("连墙件间距仍超标", ((TextView) dialog.findViewById(R.id.edit_content)).getText().toString());
        assertEquals("驳回待整改", ((android.support.v7.widget.Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());

        // Already at state 2, while the push still claims state 1: the screen toasts that the task
        // was handled and finishes.
        JSONObject handled = hazard(2, me, INSPECTOR, "临边防护缺失"); // rectified after the push
        HiddenCorrenctionDetailsActivity late = Robolectric.buildActivity(HiddenCorrenctionDetailsActivity.class, push(handled)).setup().get();
        // The screen finishes by itself; the wait ends once it is finishing.
        waitFor(late::isFinishing);
        assertEquals("该任务已被处理", ShadowToast.getTextOfLatestToast());
    }

    /** A quality (AZH) audit detail that gets another hazard's id shows it from the AZH family too. */
    @Test
    public void anAzhAuditDetailShowsTheNextAzhHazard() {
        JSONObject first = hazard(2, WANG, me, "模板支撑松动").fluentPut("azh", true);
        JSONObject next = hazard(2, WANG, me, "钢筋间距超标").fluentPut("azh", true);
        // With the safety detail endpoint failing, only the AZH path can fill the text.
        server.old("danger/details.do", r -> { throw new StubServer.Fail(400, "隐患不存在"); }); // not a safety hazard
        org.robolectric.android.controller.ActivityController<Hidden_audit_DetailActivity> controller = Robolectric.buildActivity(
                Hidden_audit_DetailActivity.class, new Intent().putExtra("id", first.getString("id")).putExtra("isAzh", true)).setup();
        // The first, AZH-flagged intent loads through the AZH path.
        waitText(controller.get(), R.id.tv_jcd, "模板支撑松动");
        // The second intent carries no isAzh, so the AZH choice from the first must be kept for
        // the next hazard to load.
        controller.newIntent(new Intent().putExtra("id", next.getString("id")));
        waitText(controller.get(), R.id.tv_jcd, "钢筋间距超标");
    }

    /** A detail given another hazard shows that hazard's check photos, not the first one's. */
    @Test
    public void anAuditDetailGivenAnotherHazardShowsItsCheckPhotos() {
        // Comma-separated file ids: two photos for the first hazard, one for the next.
        JSONObject first = hazard(2, WANG, me, "临边防护缺失").fluentPut("originalimage", "f1,f2");
        JSONObject next = hazard(2, WANG, me, "钢筋间距超标").fluentPut("originalimage", "f3");
        org.robolectric.android.controller.ActivityController<Hidden_audit_DetailActivity> controller = Robolectric.buildActivity(
                Hidden_audit_DetailActivity.class, new Intent().putExtra("id", first.getString("id"))).setup();
        // The first hazard is loaded, with its two photos, before the switch.
        waitText(controller.get(), R.id.tv_jcd, "临边防护缺失");
        controller.newIntent(new Intent().putExtra("id", next.getString("id")));
        waitText(controller.get(), R.id.tv_jcd, "钢筋间距超标");
        GridView photos = (GridView) controller.get().findViewById(R.id.gv_check);
        // One cell, so the first hazard's photos were replaced, not added to.
        assertEquals(1, photos.getAdapter().getCount());
        // The cell's URL ends in the new hazard's file id.
        assertTrue(((String) photos.getAdapter().getItem(0)).endsWith("fileId=f3"));
    }

    /** Forwarded after a new intent gave it another hazard, the detail reloads that hazard. */
    @Test
    public void anAuditDetailForwardedAfterANewIntentReloadsThatHazard() {
        JSONObject first = hazard(2, WANG, me, "临边防护缺失");
        JSONObject next = hazard(2, WANG, me, "钢筋间距超标");
        org.robolectric.android.controller.ActivityController<Hidden_audit_DetailActivity> controller = Robolectric.buildActivity(
                Hidden_audit_DetailActivity.class, new Intent().putExtra("id", first.getString("id"))).setup();
        waitText(controller.get(), R.id.tv_jcd, "临边防护缺失");
        controller.newIntent(new Intent().putExtra("id", next.getString("id")));
        waitText(controller.get(), R.id.tv_jcd, "钢筋间距超标");
        SelectPersonBeanTs.DataBean.UserBean wang = new SelectPersonBeanTs.DataBean.UserBean(); // as SearchSomeoneActivity sends the pick
        wang.setUuid(WANG);
        wang.setName("王强");
        wang.setUserOrgId(31);
        // The pick reaches the screen as one more new intent; the forward must go to the hazard
        // shown now, not the first.
        controller.newIntent(new Intent().putExtra("personBean", wang));
        ListView reviews = (ListView) controller.get().findViewById(R.id.listview);
        // The reviews adapter becomes an Audit_Track_Adapter only after the reload, so this marks
        // the forward as done.
        waitFor(() -> reviews.getAdapter() instanceof com.garrolor.safe.adapter.Audit_Track_Adapter); // reloaded after 转发成功
        // The second hazard, not the first, now has 王强 as its current holder.
        assertEquals(WANG, next.getString("currentuserid"));
        // The text still names the second hazard after the reload.
        assertEquals("钢筋间距超标", text(controller.get(), R.id.tv_jcd));
    }

    /** Forwarded to 王强, the hazard leaves the user's pending list. */
    @Test
    public void forwardHandsTheRectificationToAnother() {
        JSONObject forwarded = hazard(1, me, INSPECTOR, "连墙件缺失");
        // A second pending hazard that stays with the user.
        hazard(1, me, INSPECTOR, "临边防护缺失");
        HiddenCorrenctionDetailsActivity detail = correctionDetail(forwarded);
        tap(detail, R.id.iv_totransmit);
        // The forward button starts the person picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SelectPersonActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Answers the picker as it would return, with the chosen person under selectbean.
        shadowOf(detail).receiveResult(picker.intent, 223, new Intent().putExtra("selectbean", person(WANG, "王强", 31)));
        // Waits on the success toast, since the store changes only after the request returns.
        waitFor(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(WANG, forwarded.getString("currentuserid"));
        assertEquals("王强", text(detail, R.id.tv_corrector));
        // The forwarded row appears and verify hides, since the rectifier is no longer the user.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_zgr_trans).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_verify).getVisibility()); // 王强 rectifies now

        // Only the untouched hazard is left in the user's pending list.
        assertEquals(1, pendingRows());
    }

    /** 整改: no photo and no note are refused; sent, the hazard waits for its reviewer's audit. */
    @Test
    public void rectifyNeedsAPhotoAndANote() throws IOException {
        JSONObject hazard = hazard(1, me, INSPECTOR, "连墙件缺失");
        HiddenCorrenctionDetailsActivity detail = correctionDetail(hazard);
        // The verify button starts the rectify form; it is built from that very intent so it gets
        // the same extras.
        tap(detail, R.id.iv_verify);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(HiddenCorrection_HandleActivity.class.getName(), open.getComponent().getClassName());
        HiddenCorrection_HandleActivity handle = Robolectric.buildActivity(HiddenCorrection_HandleActivity.class, open).setup().get();

        // First send with no photo and no note: the photo check comes first.
        tap(handle, R.id.tv_send);
        assertEquals(handle.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
        // Granted first so the photo choice goes on to the gallery instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(handle, R.id.iv_photo);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The second entry of the chooser dialog opened by the photo button starts the gallery;
        // idling lets that start run before it is read below.
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(handle).getNextStartedActivityForResult();
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo("fixed.jpg")));
        // The gallery's answer: a serializable list of picked media under KEY_PHOTOS.
        shadowOf(handle).receiveResult(gallery.intent, 10011, new Intent().putExtra("KEY_PHOTOS", (Serializable) picked));
        // The counter shows one chosen photo.
        assertEquals("1", text(handle, R.id.currentNum));

        tap(handle, R.id.tv_send);
        // With a photo added, the missing note is now the refusal.
        assertEquals("请输入整改说明", ShadowToast.getTextOfLatestToast());
        ((EditText) handle.findViewById(R.id.text_content)).setText("已补设连墙件");
        tap(handle, R.id.tv_send);
        // The form closes once the server accepts.
        waitFor(handle::isFinishing);
        assertEquals(handle.getString(R.string.Submitted_successfully), ShadowToast.getTextOfLatestToast());
        // Once sent, the hazard moves to state 2 and the form returns to the user's hazard list.
        assertEquals(2, hazard.getIntValue("state"));
        assertEquals(MyHiddenActivity.class.getName(), shadowOf(handle).getNextStartedActivity().getComponent().getClassName());
        JSONObject record = hazard.getJSONArray("review").getJSONObject(0);
        assertEquals("已补设连墙件", record.getString("explain"));
        // The review record keeps the note and a non-empty image reference for the uploaded photo.
        assertTrue(record.getString("reviewimage").length() > 0);
    }

    /** 督办 from tracking: an empty requirement is refused; sent, the detail shows the supervise mark. */
    @Test
    public void superviseMarksTheHazard() {
        // Neither rectifier nor reviewer is the user, yet the tracking flags let the user
        // supervise.
        JSONObject hazard = hazard(2, WANG, INSPECTOR, "临边防护缺失");
        Intent intent = new Intent().putExtra("id", hazard.getString("id")).putExtra("isfromTracking", true).putExtra("cansupvise", true);
        Hidden_Track_DetailActivity track = Robolectric.buildActivity(Hidden_Track_DetailActivity.class, intent).setup().get();
        waitText(track, R.id.tv_jcd, "临边防护缺失");
        // No supervise mark before the action.
        assertEquals(View.GONE, track.findViewById(R.id.iv_subversion).getVisibility());
        tap(track, R.id.iv_verify);
        Intent open = shadowOf(track).getNextStartedActivity();
        assertEquals(SuperviseActivity.class.getName(), open.getComponent().getClassName());
        SuperviseActivity supervise = Robolectric.buildActivity(SuperviseActivity.class, open).setup().get();

        // An empty requirement is refused before any request is made.
        tap(supervise, R.id.tv_send);
        assertEquals("请输入督办要求", ShadowToast.getTextOfLatestToast());
        ((EditText) supervise.findViewById(R.id.text_content)).setText("两日内完成整改");
        tap(supervise, R.id.tv_send);
        waitFor(supervise::isFinishing);
        assertEquals("督办成功", ShadowToast.getTextOfLatestToast());
        // The server records the supervision as supervise set to 1.
        assertEquals(1, hazard.getIntValue("supervise"));

        // A new screen with the same intent reloads the hazard, and its mark must now show.
        Hidden_Track_DetailActivity again = Robolectric.buildActivity(Hidden_Track_DetailActivity.class, intent).setup().get();
        waitFor(() -> again.findViewById(R.id.iv_subversion).getVisibility() == View.VISIBLE);
    }

    /** 关闭整改 of an overdue hazard: an empty note is refused; closed, it is 逾期关闭 (5). */
    @Test
    public void overdueCloseNeedsANote() {
        // Setting userid to the user overrides the inspector the helper sets, which is what makes
        // the verify button visible here.
        JSONObject hazard = hazard(4, me, INSPECTOR, "配电箱未上锁").fluentPut("userid", me); // raised by me
        Hidden_overdue_DetailActivity detail = overdueDetail(hazard);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_verify).getVisibility());
        // The close button starts the close form from this hazard's intent.
        tap(detail, R.id.iv_close);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Hidden_overdue_closeActivity.class.getName(), open.getComponent().getClassName());
        Hidden_overdue_closeActivity close = Robolectric.buildActivity(Hidden_overdue_closeActivity.class, open).setup().get();

        ((EditText) close.findViewById(R.id.text_content)).setText("  ");
        // A note of whitespace only is refused like an empty one; the form sends from its tv_right
        // button.
        close.findViewById(R.id.tv_right).performClick();
        assertEquals("请填写关闭说明", ShadowToast.getTextOfLatestToast());
        ((EditText) close.findViewById(R.id.text_content)).setText("配电箱已加锁");
        close.findViewById(R.id.tv_right).performClick();
        waitFor(close::isFinishing);
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        // Closed overdue hazards end at state 5, with the note as the review explanation.
        assertEquals(5, hazard.getIntValue("state"));
        assertEquals("配电箱已加锁", hazard.getJSONArray("review").getJSONObject(0).getString("explain"));
        // After closing, the form returns to the overdue list.
        assertEquals(Hidden_overdueActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 重新整改 of an overdue hazard: the form shows its rectifier and reviewer; the old deadline is
     * refused; with 王强 and a new deadline it is 待整改 again, waiting for 王强, the kept copy with its org.
     */
    @Test
    public void overdueReassignNeedsANewDeadline() {
        JSONObject hazard = hazard(4, me, INSPECTOR, "配电箱未上锁");
        // A kept copy recipient and its org ids, which the reassign must keep.
        hazard.put("copy", WANG);
        hazard.put("copyUserOrgIds", "31");
        Hidden_overdue_DetailActivity detail = overdueDetail(hazard);
        tap(detail, R.id.iv_again);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Hidden_overdue_againActivity.class.getName(), open.getComponent().getClassName());
        Hidden_overdue_againActivity again = Robolectric.buildActivity(Hidden_overdue_againActivity.class, open).setup().get();
        // Waits for the form to fill in the current rectifier.
        waitText(again, R.id.tv_zgr, "张安全");
        // One reviewer cell, the inspector; the minus one takes off the add cell.
        assertEquals(1, ((GridView) again.findViewById(R.id.gv_shr)).getAdapter().getCount() - 1); // 刘检查, then the add cell

        tap(again, R.id.tv_commit);
        // The unchanged old deadline is refused, so the state stays 4.
        assertEquals("整改期限至少需超过当前时间十分钟", ShadowToast.getTextOfLatestToast());
        assertEquals(4, hazard.getIntValue("state"));

        tap(again, R.id.tv_zgr);
        ShadowActivity.IntentForResult picker = shadowOf(again).getNextStartedActivityForResult();
        // Picks 王强 as the new rectifier, with org 31, through the picker's result.
        shadowOf(again).receiveResult(picker.intent, 223, new Intent().putExtra("selectbean", person(WANG, "王强", 31)));
        // Opens the date dialog, where the year is moved one ahead.
        tap(again, R.id.tv_zgsj);
        Dialog dates = ShadowDialog.getLatestDialog();
        NumberPicker year = (NumberPicker) dates.findViewById(R.id.year_pv);
        year.setValue(year.getValue() + 1);
        // Confirms the date dialog, writing the chosen deadline into the form.
        dates.findViewById(R.id.tv_select).performClick();
        tap(again, R.id.tv_commit);
        waitFor(again::isFinishing);
        assertEquals(again.getString(R.string.Submitted_successfully), ShadowToast.getTextOfLatestToast());
        // Reassigned, the hazard is back at state 1 with 王强 as rectifier and the inspector as
        // reviewer.
        assertEquals(1, hazard.getIntValue("state"));
        assertEquals(WANG, hazard.getString("originalabaruser"));
        assertEquals(INSPECTOR, hazard.getString("reviewer"));
        assertEquals("31", hazard.getString("copyUserOrgIds")); // the kept copy, with the org againselect gave
        // A year ahead is well over 300 days, so this checks that the picked deadline was saved.
        assertTrue(hazard.getLongValue("reqirementtime") > System.currentTimeMillis() + 300 * 86_400_000L);
    }

    /** Waits until the stand-in is quiet, so late answers reach these screens, not the next test's. */
    @After
    public void letTheAnswersArrive() {
        TestBackend.untilQuiet(30, 0);
    }

    // ---- helpers

    /** A hazard 刘检查 raised in the project, to rectify within a day. */
    private JSONObject hazard(int state, String rectifier, String reviewer, String checkpoint) {
        // Fetches the store's own object by the id MyHiddenTest.danger returns, so later edits
        // here change what the server serves. The raiser is always the inspector unless a test
        // overrides userid.
        JSONObject d = server.store.find("dangers", "id", MyHiddenTest.danger(server, state, rectifier, reviewer));
        d.put("checkpointname", checkpoint);
        d.put("claim", "按规范整改");
        d.put("userid", INSPECTOR);
        d.put("createusername", "刘检查");
        return d;
    }

    /** Opened as the pending list (Myhidden_Fragment) opens a hazard to rectify. */
    private static HiddenCorrenctionDetailsActivity correctionDetail(JSONObject hazard) {
        // Waits for the checkpoint name so callers get a loaded screen.
        HiddenCorrenctionDetailsActivity detail = Robolectric.buildActivity(HiddenCorrenctionDetailsActivity.class, new Intent()
                .putExtra("dangerid", hazard.getLongValue("id")).putExtra("pending", "待处理")).setup().get();
        waitText(detail, R.id.tv_jcd, hazard.getString("checkpointname"));
        return detail;
    }

    /** The push of a hazard to rectify (state 1), as MyReceiver opens it. */
    private static Intent push(JSONObject hazard) {
        // Always claims state 1, whatever the hazard's real state; the handled-push case relies on
        // that.
        return new Intent().putExtra("dangerid", hazard.getLongValue("id")).putExtra("notifycation", true).putExtra("state", "1");
    }

    /** Opened as the overdue list (Hidden_overdueFragment) opens a row. */
    private static Hidden_overdue_DetailActivity overdueDetail(JSONObject hazard) {
        // The overdue detail takes the id as a string extra.
        Hidden_overdue_DetailActivity detail = Robolectric.buildActivity(Hidden_overdue_DetailActivity.class,
                new Intent().putExtra("id", hazard.getString("id"))).setup().get();
        waitText(detail, R.id.tv_jcd, hazard.getString("checkpointname"));
        return detail;
    }

    /** Rows of the user's pending list (我的隐患, MyHiddenActivity's first tab) once it has loaded. */
    private static int pendingRows() {
        // A fresh list screen, so the count reflects the store after the forward.
        MyHiddenActivity mine = Robolectric.buildActivity(MyHiddenActivity.class, new Intent()).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // More than one item means at least one row beside the footer.
        waitFor(() -> (list[0] = (RecyclerView) mine.findViewById(R.id.my_recycler_view)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 1);
        // Two more seconds let any late refresh settle before counting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return list[0].getAdapter().getItemCount() - 1; // its load-more footer shows under rows
    }

    /**
     * Builds the person bean the picker returns, with uuid, name and org id.
     */
    private static SelectMemberBean person(String uuid, String name, int userOrgId) {
        SelectMemberBean bean = new SelectMemberBean();
        bean.setUuid(uuid);
        bean.setName(name);
        bean.setUserOrgId(userOrgId);
        return bean;
    }

    /** A small JPEG as the gallery gives it. */
    static String photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64×48 bitmap saved as JPEG at quality 90 in the cache directory; the path is
            // returned.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** ButterKnife takes one click per looper turn. */
    static void tap(Activity activity, int id) {
        // Idling before lets a previous click's turn end; idling after runs what this click
        // posted.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitText(Activity activity, int id, String text) {
        // Polls until the view's text equals the expected value.
        waitFor(() -> text.equals(text(activity, id)));
    }

    /** YBaseActivity.requestNet hands answers over 500 ms late: the looper's clock moves on meanwhile. */
    static void waitFor(BooleanSupplier done) {
        TestBackend.idleUntil(() -> {
            // Each check moves the clock 100 ms, so an answer delayed by 500 ms lands after about
            // five passes.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }
}
