/*
 * Robolectric tests that drive the old hazard claim, news comment, submitted-hazard list, dispose
 * and rectify, and person picker screens against the stub server. Before each test,
 * TestBackend.start gives the new application a freshly seeded store, and the seed user logs in.
 * Each test then builds an activity, polls the main looper until an asynchronous answer shows up
 * in a view, and checks views, toasts or rows in server.store. Screens are chained by taking the
 * intent a screen started from its shadow and building the next activity from it. Results are
 * handed back by calling onActivityResult by hand.
 */
package com.garrolor.safe.activity;

import static com.garrolor.safe.activity.DailyTaskOldScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenTroubleDisposalBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.stubserver.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Submitted-hazard claim (push 5) and news comments (push 22 -> comment button) against the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimAndNewsOldScreensTest {
    /**
     * The stub server for the current test, kept so assertions can read the rows that requests
     * wrote into its store.
     */
    private StubServer server;

    /**
     * Order matters: start must run first, so the session created by login belongs to this test's
     * fresh store; setService then sends the old request addresses to the stub server.
     */
    @Before
    public void login() {
        server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
    }

    /**
     * Seed hazard 2 already has operator "3", so the screen shows the refusal toast and finishes;
     * the last assertion checks that opening it did not change the operator.
     */
    @Test
    public void hazardClaimedBySomeoneElseIsRefused() {
        TibaoClaimActivityNew a = Robolectric.buildActivity(TibaoClaimActivityNew.class,
                new Intent().putExtra("id", "2")).setup().get();
        // The refusal only arrives with the server's answer, so the test waits for finish instead
        // of checking it right after setup.
        idleUntil(a::isFinishing);
        assertEquals(a.getString(R.string.已被他人认领), ShadowToast.getTextOfLatestToast());
        assertEquals("3", server.store.find("oldDangers", "id", "2").getString("operator"));
    }

    @Test
    public void unclaimedHazardShowsItsDetails() {
        TibaoClaimActivityNew a = Robolectric.buildActivity(TibaoClaimActivityNew.class,
                new Intent().putExtra("id", "1")).setup().get();
        // The position field is a nested include, so it is found through its container quick_zybw.
        TextView position = (TextView) a.findViewById(R.id.quick_zybw).findViewById(R.id.et_quick_change_content);
        idleUntil(() -> position.getText().length() > 0);
        assertEquals("1号楼二层", position.getText().toString());
        // Hazard 1 has no operator, so the screen stays open instead of finishing as hazard 2 did.
        assertTrue(!a.isFinishing());
    }

    /**
     * Types text into the comment box and sends key-up of Enter, which is what submits a comment
     * here.
     */
    private static void enter(NewsCommentActivity a, String text) {
        TextView et = (TextView) a.findViewById(R.id.et_comment);
        et.setText(text);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void commentIsStoredAndShortOneRefused() {
        // num 0 is the comment count the title starts from; once a comment is stored, the title is
        // expected to begin with "1".
        NewsCommentActivity a = Robolectric.buildActivity(NewsCommentActivity.class,
                new Intent().putExtra("id", "2").putExtra("num", 0)).setup().get();
        TextView title = (TextView) a.findViewById(R.id.title);
        assertEquals("0" + a.getString(R.string.条评论), title.getText().toString());

        enter(a, "好的");
        // The two-character text is refused before any request is sent, so the store can be
        // checked at once with no idling.
        assertEquals(a.getString(R.string.评论不能小于5个字), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.select("comments", c -> "2".equals(c.getString("announcementid"))).size());

        // A longer text passes the length check; the title count going from 0 to 1 marks the
        // answer's arrival.
        enter(a, "已安排班组整改到位");
        idleUntil(() -> title.getText().toString().startsWith("1"));
        List<JSONObject> stored = server.store.select("comments", c -> "2".equals(c.getString("announcementid")));
        assertEquals(1, stored.size());
        // The username comes from the logged-in seed user's session, not from anything typed.
        assertEquals("张安全", stored.get(0).getString("username"));
        assertEquals("已安排班组整改到位", stored.get(0).getString("content"));
    }

    @Test
    public void submittedHazardsAreListedNewestFirst() {
        HiddenTibaoDisposalActivityNew a = Robolectric.buildActivity(HiddenTibaoDisposalActivityNew.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.lv_examine_verify);
        // the list view wraps the fragment's adapter with its load-more footer
        idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Exactly the two seeded submitted hazards are expected, in this order.
        assertEquals(2, items.getCount());
        assertEquals("配电箱门未上锁", ((HiddenTroubleDisposalBean) items.getItem(0)).getDetail());
        assertEquals("二层脚手架缺少踢脚板", ((HiddenTroubleDisposalBean) items.getItem(1)).getDetail());
    }

    /**
     * A submitted hazard's dispose screen shows it; "needs rectification" opens the rectification
     * form, which refuses a send without photo; its rectifier comes from the person picker.
     */
    @Test
    public void disposeOpensRectificationWithPersonPicker() {
        TiBaoDisposeActivityNew d = Robolectric.buildActivity(TiBaoDisposeActivityNew.class,
                new Intent().putExtra("id", "1")).setup().get();
        TextView detail = (TextView) d.findViewById(R.id.quick_jcd).findViewById(R.id.et_quick_change_content);
        idleUntil(() -> detail.getText().length() > 0);
        assertEquals("二层脚手架缺少踢脚板", detail.getText().toString());
        d.findViewById(R.id.tv_need_change).performClick();
        // getNextStartedActivity consumes the intent, and building the form from that same intent
        // carries over the hazard's extras.
        Intent form = shadowOf(d).getNextStartedActivity();
        assertEquals(XiadaRecitifyActivityNew.class.getName(), form.getComponent().getClassName());

        XiadaRecitifyActivityNew r = Robolectric.buildActivity(XiadaRecitifyActivityNew.class, form).setup().get();
        // Sending before any photo is added is refused with a toast.
        r.findViewById(R.id.tv_send).performClick();
        assertEquals(r.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());

        TextView rectifier = (TextView) r.findViewById(R.id.select_person_zgr);
        rectifier.performClick();
        // The picker is started for result; its requestCode is kept so the answer can be routed
        // back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(r).getNextStartedActivityForResult();
        SelectPersonActivity p = Robolectric.buildActivity(SelectPersonActivity.class, pick.intent).setup().get();
        ExpandableListView groups = (ExpandableListView) p.findViewById(R.id.expandablelist);
        // Both groups come from an asynchronous request, so the test waits until the adapter holds
        // 2.
        idleUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        // With every group collapsed, flat position 0 is the header of group 0; clicking it
        // expands that group.
        groups.performItemClick(null, 0, 0);
        idleUntil(() -> groups.isGroupExpanded(0));
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));
        // With group 0 expanded, flat position 1 is its first child; choosing it finishes the
        // picker with a result.
        groups.performItemClick(null, 1, 0);
        assertTrue(p.isFinishing());
        // The picker's result is passed to the form by hand, then its childPname must appear as
        // the rectifier's text.
        r.onActivityResult(pick.requestCode, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals(shadowOf(p).getResultIntent().getStringExtra("childPname"), rectifier.getText().toString());
        assertTrue(rectifier.getText().length() > 0);
    }

    /** With two groups open, a member of the first group is the one returned. */
    @Test
    public void personPickerReturnsMemberOfTappedGroup() {
        // The picker is opened directly, with the extras it needs to load its groups.
        SelectPersonActivity p = Robolectric.buildActivity(SelectPersonActivity.class, new Intent()
                .putExtra("hid", "s100212s").putExtra("menucode", "work004").putExtra("workgroup", "yhtb")).setup().get();
        ExpandableListView groups = (ExpandableListView) p.findViewById(R.id.expandablelist);
        idleUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        groups.performItemClick(null, 0, 0);
        idleUntil(() -> groups.isGroupExpanded(0));
        // Group 1's header sits after group 0's header and children: with 2 children that is
        // position 1 + 2 = 3.
        groups.performItemClick(null, 1 + groups.getExpandableListAdapter().getChildrenCount(0), 1);
        idleUntil(() -> groups.isGroupExpanded(1));
        // Position 1 is still group 0's first child, because group 0 lies above group 1, so the
        // returned childPid must be that child's pid.
        groups.performItemClick(null, 1, 0);
        String expected = ((com.garrolor.safe.model.SelectPersonBean.ChildPerson) groups.getExpandableListAdapter().getChild(0, 0)).getPid();
        assertEquals(expected, shadowOf(p).getResultIntent().getStringExtra("childPid"));
    }

    /** An assigned hazard as push 6 opens it; "correct now" opens the correction form, which needs a photo. */
    @Test
    public void assignedHazardShownAndCorrectionNeedsPhoto() {
        XiadaDisposeActivityNew d = Robolectric.buildActivity(XiadaDisposeActivityNew.class,
                new Intent().putExtra("id", "3")).setup().get();
        TextView detail = (TextView) d.findViewById(R.id.quick_jcd).findViewById(R.id.et_quick_change_content);
        idleUntil(() -> detail.getText().length() > 0);
        assertEquals("塔吊附近堆放钢筋", detail.getText().toString());
        d.findViewById(R.id.tv_immediately_correct).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        // The correction form is told which flow opened it through the activityname extra.
        assertEquals("correct", next.getStringExtra("activityname"));
        XiadaCommonPassRecitifyActivity c = Robolectric.buildActivity(XiadaCommonPassRecitifyActivity.class, next).setup().get();
        c.findViewById(R.id.tv_send).performClick();
        assertEquals(c.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
        // Because the send was refused, the hazard's stored status is still "0".
        assertEquals("0", server.store.find("oldDangers", "id", "3").getString("status"));
    }
}
