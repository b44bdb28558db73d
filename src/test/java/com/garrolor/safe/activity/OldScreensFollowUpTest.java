/*
 * Tests the overdue-deadline, news, report-up, rectification and audit screens under Robolectric
 * against the StubServer that TestBackend.start returns. Before each test the suite logs in and
 * points RequestURI at AZB_COMMON_TRANSLATE, and after each it waits for the backend to go quiet.
 * Each test builds a screen from the extras its opener would send. It follows started intents into
 * newly built activities and hands picker results back through onActivityResult by hand. Refusals
 * are checked through the latest toast and submissions through rows read from server.store.
 * pickDay drives the date-time dialog, and photos wraps a JPEG from FollowUpOldScreensTest.photo
 * in the picker's result intent.
 */
package com.garrolor.safe.activity;

import static com.garrolor.safe.activity.DailyTaskOldScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.SelectDetailBean;
import com.garrolor.safe.model.ZhenggaitaskBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Overdue rectifications given a new deadline (special inspection, and the follow-up form) and
 * news opened as push 22 opens it (like, comment count and list).
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensFollowUpTest {
    /**
     * Set by login before each test; tests read and prepare rows through its store.
     */
    private StubServer server;

    @Before
    public void login() {
        // The backend is started first, login follows, and the service is set last, so every
        // screen a test builds talks to this server as a logged-in user.
        server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
    }

    /** Waits until the stand-in is quiet, so no late answer reaches the next test. */
    @After
    public void letTheAnswersArrive() {
        TestBackend.untilQuiet(10, 0);
    }

    /** Picks a day from today in the screen's date-time dialog, at the dialog's own time. */
    private static void pickDay(FragmentActivity a, int days) {
        // The click that shows the dialog only queues the fragment transaction; without executing
        // it, findFragmentByTag returns null.
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(SlideDateTimePicker.TAG);
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over months and years, so 3 days from January 30 lands on February 2.
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so it is passed
        // unchanged.
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) dialog.getView().findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirming the dialog hands the chosen date back to the screen, which then accepts it or
        // refuses it by toast.
        dialog.getView().findViewById(R.id.okButton).performClick();
    }

    /**
     * An overdue special rectification (isfrom ZJ_YUQI, with its task row): the detail hands its
     * record to the overdue screen, which refuses a send without deadline and a past deadline,
     * then stores the new one and puts the rectification back to be rectified.
     */
    @Test
    public void overdueSpecialRectificationGetsNewDeadline() throws Exception {
        // Two items are run, so the shown fields are compared against each row rather than fixed
        // text.
        for (String itemid : new String[]{"1", "2"}) {
            // The row is set to status 3 before the screen opens, matching the statas "3" extra;
            // the same row object is read again after the send.
            JSONObject row = server.store.find("spcheckZhenggais", "itemid", itemid).fluentPut("status", 3);
            ZhenggaitaskBean task = new ZhenggaitaskBean();
            task.setItemid(itemid);
            // The task bean carries the row's level with markingway 2 and score 5; the score of 5
            // is what the overdue screen must show.
            task.setLevel(row.getIntValue("level"));
            task.setMarkingway(2);
            task.setScore(5);
            Intent intent = new Intent().putExtra("itemid", itemid).putExtra("statas", "3").putExtra("isfrom", "ZJ_YUQI").putExtra("zbean", task);
            SpecialRecitifyDetailsActivity d = Robolectric.buildActivity(SpecialRecitifyDetailsActivity.class, intent).setup().get();
            TextView item = (TextView) d.findViewById(R.id.tv_jcd);
            idleUntil(() -> item.getText().length() > 0);
            d.findViewById(R.id.iv_verify).performClick();
            // The overdue screen is built from the intent the detail started, so the claim and
            // person it shows come from the detail's record.
            Overdue_changeActivity o = Robolectric.buildActivity(Overdue_changeActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
            assertEquals(row.getString("claim"), ((TextView) o.findViewById(R.id.ll_zgyq)).getText().toString());
            assertEquals(row.getString("rectificationusername"), ((TextView) o.findViewById(R.id.select_person_zgr)).getText().toString());
            assertEquals("5", ((TextView) o.findViewById(R.id.tv_score)).getText().toString());

            // A send with no deadline chosen must be refused by toast.
            o.findViewById(R.id.tv_send).performClick();
            assertEquals(o.getString(R.string.请选择整改期限时间), ShadowToast.getTextOfLatestToast());
            TextView deadline = (TextView) o.findViewById(R.id.tv_quick_change_time);
            deadline.performClick();
            // Yesterday must be refused, and the deadline text must stay empty.
            pickDay(o, -1);
            assertEquals(o.getString(R.string.Choose_the_time_is_not_legal), ShadowToast.getTextOfLatestToast());
            assertEquals("", deadline.getText().toString());

            // Runs the main-thread work left by the refused pick before the deadline is clicked
            // again.
            shadowOf(getMainLooper()).idle();
            deadline.performClick();
            // Three days ahead is a valid deadline, so the field gets text.
            pickDay(o, 3);
            assertTrue(deadline.getText().length() > 0);
            o.findViewById(R.id.tv_send).performClick();
            // The screen finishing marks the end of the submission, so the row is read only after
            // it.
            idleUntil(o::isFinishing);
            assertEquals(o.getString(R.string.Submitted_successfully), ShadowToast.getTextOfLatestToast());
            // Status goes from 3 back to 0 once a new deadline is stored.
            assertEquals(0, row.getIntValue("status"));
            // The stored rectificationperiod is in epoch milliseconds and must equal the shown
            // text parsed with the yyyy-MM-dd HH:mm:ss pattern in the default time zone, so it
            // must match to the second.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(deadline.getText().toString()).getTime(), row.getLongValue("rectificationperiod"));
        }
    }

    /**
     * The follow-up form for an overdue, unrectified hazard, opened as the follow-up detail's
     * "again" button opens it (its loaded record, id, channel, level): it shows the record and
     * refuses a past deadline; a send is refused for want of photos, as the record's photos come
     * through the empty model.LoginBean (YBaseActivity.getImages), so nothing is stored.
     */
    @Test
    public void overdueHazardFormShowsRecordAndRefusesSend() {
        for (String aid : new String[]{"1", "2"}) {
            JSONObject row = server.store.find("oldAbarbeitungs", "aid", aid);
            // The deadline is read before the screen runs, to show afterwards that the refused
            // send changed nothing.
            long before = row.getLongValue("reqirementtime");
            // The row is turned into a SelectDetailBean through a JSON round trip, as the loaded
            // record the detail screen hands over. The id, channel and level ride alongside it.
            Intent intent = new Intent().putExtra("detailBean", JSON.parseObject(row.toJSONString(), SelectDetailBean.class))
                    .putExtra("id", aid).putExtra("channel", 0).putExtra("level", 3);
            OverDueNoChangeRecitifyActivity a = Robolectric.buildActivity(OverDueNoChangeRecitifyActivity.class, intent).setup().get();
            assertEquals(row.getString("detail"), ((TextView) a.findViewById(R.id.tv_yhms)).getText().toString());
            assertEquals(row.getString("claim"), ((TextView) a.findViewById(R.id.ll_zgyq)).getText().toString());
            assertEquals(row.getString("chargeusername"), ((TextView) a.findViewById(R.id.select_person_zgr)).getText().toString());

            TextView deadline = (TextView) a.findViewById(R.id.tv_quick_change_time);
            deadline.performClick();
            // Two days back must be refused.
            pickDay(a, -2);
            assertEquals(a.getString(R.string.Choose_the_time_is_not_legal), ShadowToast.getTextOfLatestToast());
            // Runs the main-thread work left by the refused pick before the deadline is clicked
            // again.
            shadowOf(getMainLooper()).idle();
            deadline.performClick();
            // Two days ahead is accepted and fills the deadline field.
            pickDay(a, 2);
            assertTrue(deadline.getText().length() > 0);

            a.findViewById(R.id.tv_send).performClick();
            assertEquals(a.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
            // The deadline is unchanged, which shows that the send was refused.
            assertEquals(before, row.getLongValue("reqirementtime"));
        }
    }

    /**
     * News as push 22 opens it: the comment count once the page has loaded, a like counted once
     * (then refused on the screen), and the comment button opening the news' comment list.
     */
    @Test
    public void newsShowsCountsTakesLikeAndListsComments() {
        for (long id : new long[]{1, 2}) {
            // The like count comes from the store before anything runs, so every later check is
            // relative to it.
            int like = server.store.find("announcements", "id", id).getIntValue("like");
            // announcementid is compared as a string, which fastjson's getString gives whether the
            // value is stored as a number or as text; for example id 1 matches "1".
            int comments = server.store.select("comments", c -> String.valueOf(id).equals(c.getString("announcementid"))).size();
            // The push carries islike 0 and the current like count, which the screen shows without
            // any load.
            Intent push = new Intent().putExtra("id", id).putExtra("isfrom", "notifycation")
                    .putExtra("islike", 0).putExtra("like", like).putExtra("notifycation", true);
            ActivityController<LookBoardNewsDetailsActivity> c = Robolectric.buildActivity(LookBoardNewsDetailsActivity.class, push).setup();
            LookBoardNewsDetailsActivity a = c.get();
            TextView praise = (TextView) a.findViewById(R.id.tv_praise_num);
            assertEquals(String.valueOf(like), praise.getText().toString());

            WebView page = (WebView) a.findViewById(R.id.webView);
            // The page loads the news' shownews address for this id.
            assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/announcement/shownews?id=" + id));
            // Robolectric's WebView neither loads pages nor fires callbacks, so onPageFinished is
            // called by hand; the comment count appears only after this.
            shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
            TextView count = (TextView) a.findViewById(R.id.tv_comment_num);
            idleUntil(() -> count.getText().length() > 0);
            assertEquals(String.valueOf(comments), count.getText().toString());

            a.findViewById(R.id.iv_praise).performClick();
            // A like raises both the shown count and the stored one by exactly one.
            idleUntil(() -> praise.getText().toString().equals(String.valueOf(like + 1)));
            assertEquals(like + 1, server.store.find("announcements", "id", id).getIntValue("like"));
            shadowOf(getMainLooper()).idle();
            // A second press on the same screen must be refused by toast, without touching the
            // store.
            a.findViewById(R.id.iv_praise).performClick();
            assertEquals("您已赞过", ShadowToast.getTextOfLatestToast());
            assertEquals(like + 1, server.store.find("announcements", "id", id).getIntValue("like"));

            shadowOf(getMainLooper()).idle();
            // The comment button starts the news' comment list, built from that intent.
            a.findViewById(R.id.tv_comment).performClick();
            Intent list = shadowOf(a).getNextStartedActivity();
            NewsCommentActivity n = Robolectric.buildActivity(NewsCommentActivity.class, list).setup().get();
            // The title is the comment count followed by the screen's own string.
            assertEquals(comments + n.getString(R.string.条评论), ((TextView) n.findViewById(R.id.title)).getText().toString());
            android.widget.ListView rows = (android.widget.ListView) n.findViewById(R.id.lv_comment);
            idleUntil(() -> rows.getAdapter() != null);
            // The ListView wraps its adapter in a HeaderViewListAdapter, so the wrapped adapter is
            // unwrapped to count comment rows only, without headers or footers.
            assertEquals(comments, ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
            // The first screen is torn down before the same push is opened again.
            c.pause().stop().destroy();

            // opened again from a push sent before the like: the stand-in refuses a second one
            ActivityController<LookBoardNewsDetailsActivity> again = Robolectric.buildActivity(LookBoardNewsDetailsActivity.class, push).setup();
            // The toast count is taken before the press because the expected text equals the
            // earlier toast's; waiting on the count makes sure a new toast was shown.
            int shown = ShadowToast.shownToastCount();
            again.get().findViewById(R.id.iv_praise).performClick();
            idleUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("您已赞过", ShadowToast.getTextOfLatestToast());
            // The refused like leaves the stored count at like + 1.
            assertEquals(like + 1, server.store.find("announcements", "id", id).getIntValue("like"));
            again.pause().stop().destroy();
        }
    }

    /**
     * A submitted hazard reported up from its dispose screen: its description comes from the
     * hazard; a send needs a photo, then a receiver (picked from the person picker); the report
     * is stored with both and the screen goes back to the submitted list.
     */
    @Test
    public void submittedHazardReportedUpNeedsPhotoAndReceiver() throws Exception {
        for (String id : new String[]{"1", "2"}) {
            // The dispose screen needs only the hazard's id.
            TiBaoDisposeActivityNew d = Robolectric.buildActivity(TiBaoDisposeActivityNew.class, new Intent().putExtra("id", id)).setup().get();
            d.findViewById(R.id.tv_up_report).performClick();
            XiaDaUpReportActivityNew r = Robolectric.buildActivity(XiaDaUpReportActivityNew.class, shadowOf(d).getNextStartedActivity()).setup().get();
            TextView detail = (TextView) r.findViewById(R.id.tv_yhms);
            // The description fills after the hazard loads, so the test waits for it before
            // comparing.
            idleUntil(() -> detail.getText().length() > 0);
            assertEquals(server.store.find("oldDangers", "id", id).getString("detail"), detail.getText().toString());
            r.findViewById(R.id.tv_send).performClick();
            assertEquals(r.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());

            // With a photo in place, the next send gets past the photo check to the receiver
            // check.
            r.onActivityResult(10011, 10011, photos("up" + id + ".jpg"));
            r.findViewById(R.id.tv_send).performClick();
            // The receiver refusal is awaited rather than asserted at once, since it comes only
            // after the click has returned.
            idleUntil(() -> r.getString(R.string.Please_select_the_recipient).equals(ShadowToast.getTextOfLatestToast()));
            // No report exists yet for this hazard, as both refused sends stored nothing.
            assertEquals(null, server.store.find("oldDangerReports", "dangerid", id));

            r.findViewById(R.id.select_person).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(r).getNextStartedActivityForResult();
            SelectPersonActivity p = Robolectric.buildActivity(SelectPersonActivity.class, pick.intent).setup().get();
            android.widget.ExpandableListView groups = (android.widget.ExpandableListView) p.findViewById(R.id.expandablelist);
            // The groups come from a request, so the test waits for at least one.
            idleUntil(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
            // Flat position 0 is the first group's header; clicking it expands the group.
            groups.performItemClick(null, 0, 0);
            idleUntil(() -> groups.isGroupExpanded(0) && groups.getExpandableListAdapter().getChildrenCount(0) > 0);
            // Once group 0 is expanded, flat position 1 is that group's first child, which is the
            // person picked.
            groups.performItemClick(null, 1, 0);
            // Robolectric does not carry a result between separately built activities, so the
            // picker's result is passed back by hand.
            r.onActivityResult(pick.requestCode, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
            r.findViewById(R.id.tv_send).performClick();
            idleUntil(() -> r.getString(R.string.上报成功).equals(ShadowToast.getTextOfLatestToast()));
            JSONObject stored = server.store.find("oldDangerReports", "dangerid", id);
            // The stored receiver is the childPid the picker returned.
            assertEquals(shadowOf(p).getResultIntent().getStringExtra("childPid"), stored.getString("receiveruserid"));
            assertEquals(detail.getText().toString(), stored.getString("remark"));
            assertTrue(stored.getString("uploadimages").length() > 0);
            // After a stored report the screen goes to HiddenTibaoDisposalActivityNew.
            assertEquals(HiddenTibaoDisposalActivityNew.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Builds the photo picker's result: a KEY_PHOTOS list holding one JPEG path written under the
     * given name.
     */
    private static Intent photos(String name) throws java.io.IOException {
        return new Intent().putStringArrayListExtra("KEY_PHOTOS", new java.util.ArrayList<>(java.util.Arrays.asList(FollowUpOldScreensTest.photo(name))));
    }

    /**
     * A hazard rectified as the follow-up detail opens it (isfrom DZG): with a photo it is stored
     * as done (status 1) with the opinion; then audited (isfrom DSH): pass gives 2, reject 6, each
     * with the audit opinion and photos.
     */
    @Test
    public void rectificationThenAuditStoreTheirStatus() throws Exception {
        // The DZG extras put record 1 at status 0 on the rectification screen. Only a photo is
        // supplied; no opinion is typed.
        Intent dzg = new Intent().putExtra("id", "1").putExtra("channel", 0).putExtra("status", 0).putExtra("ifrom", "DZG").putExtra("isfrom", "DZG");
        ExamineAndVerifyRectifyActivityNew r = Robolectric.buildActivity(ExamineAndVerifyRectifyActivityNew.class, dzg).setup().get();
        r.onActivityResult(10011, 10011, photos("rectify1.jpg"));
        r.findViewById(R.id.tv_send).performClick();
        idleUntil(r::isFinishing);
        JSONObject one = server.store.find("oldAbarbeitungs", "aid", "1");
        assertEquals("1", one.getString("status"));
        // With nothing typed, backoption must equal the 已按要求完成 string resource, so the form's
        // starting opinion is what gets stored.
        assertEquals(r.getString(R.string.已按要求完成), one.getString("backoption"));
        assertTrue(one.getString("overimages").length() > 0);

        // Each case is record id, button id name and expected status; {"2", "tv_cancle", "6"}
        // rejects record 2 and expects "6".
        String[][] cases = {{"1", "tv_commit", "2"}, {"2", "tv_cancle", "6"}};
        for (String[] c : cases) {
            Intent dsh = new Intent().putExtra("id", c[0]).putExtra("channel", 0).putExtra("status", 4).putExtra("isfrom", "DSH");
            ExamineAndVerifyRectifyActivityNew2 a = Robolectric.buildActivity(ExamineAndVerifyRectifyActivityNew2.class, dsh).setup().get();
            // getIdentifier turns the button's name into its R.id, so one loop body clicks either
            // button.
            int button = a.getResources().getIdentifier(c[1], "id", a.getPackageName());
            a.findViewById(button).performClick();
            assertEquals(a.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
            // Only after a photo is in place does the same button submit.
            a.onActivityResult(10011, 10011, photos("audit" + c[0] + ".jpg"));
            a.findViewById(button).performClick();
            idleUntil(a::isFinishing);
            JSONObject row = server.store.find("oldAbarbeitungs", "aid", c[0]);
            assertEquals(c[2], row.getString("status"));
            // No opinion is typed, so auditoption must equal the
            // site_review_confirmed_solution_of_issues string resource.
            assertEquals(a.getString(R.string.site_review_confirmed_solution_of_issues), row.getString("auditoption"));
            assertTrue(row.getString("auditimages").length() > 0);
        }
    }

    /**
     * Special rectifications from their detail: rectified (isfrom ZJ_DZG) with a photo, stored as
     * done (1); audited (ZJ_DSH) with a photo: pass gives 2, reject 9.
     */
    @Test
    public void specialRectificationThenAuditStoreTheirStatus() throws Exception {
        // Each case is itemid, isfrom, statas, button id name and expected status; for example
        // {"2", "ZJ_DSH", "4", "tv_cancle", "9"} opens item 2 for audit, rejects it and expects
        // "9".
        String[][] cases = {{"1", "ZJ_DZG", "0", "tv_send", "1"}, {"2", "ZJ_DSH", "4", "tv_commit", "2"}, {"2", "ZJ_DSH", "4", "tv_cancle", "9"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("itemid", c[0]).putExtra("statas", c[2]).putExtra("isfrom", c[1]);
            SpecialRecitifyDetailsActivity d = Robolectric.buildActivity(SpecialRecitifyDetailsActivity.class, intent).setup().get();
            // iv_verify starts the next screen with an intent the detail builds from its isfrom.
            d.findViewById(R.id.iv_verify).performClick();
            Intent next = shadowOf(d).getNextStartedActivity();
            // Typed as Activity, so the button click and the wait below are shared by both screen
            // types.
            android.app.Activity a;
            // ZJ_DZG opens the rectification screen; the other cases open the verification screen.
            if (c[1].equals("ZJ_DZG")) {
                ExamineAndVerifyRectifyActivityNew r = Robolectric.buildActivity(ExamineAndVerifyRectifyActivityNew.class, next).setup().get();
                r.onActivityResult(10011, 10011, photos("special1.jpg"));
                a = r;
            } else {
                ExamineAndVerifyRectifyActivityNew2 v = Robolectric.buildActivity(ExamineAndVerifyRectifyActivityNew2.class, next).setup().get();
                v.onActivityResult(10011, 10011, photos("special2" + c[3] + ".jpg"));
                a = v;
            }
            // getIdentifier turns the case's button name into its R.id on whichever screen was
            // built.
            a.findViewById(a.getResources().getIdentifier(c[3], "id", a.getPackageName())).performClick();
            idleUntil(a::isFinishing);
            JSONObject row = server.store.find("spcheckZhenggais", "itemid", c[0]);
            assertEquals(c[4], row.getString("status"));
            // A rectification stores its photos under overimages and an audit stores them under
            // auditimages, so the column is picked from isfrom.
            assertTrue(row.getString(c[1].equals("ZJ_DZG") ? "overimages" : "auditimages").length() > 0);
        }
    }
}
