/*
 * Drives the overdue-hazard screens under Robolectric against a stub server. Each test seeds
 * hazards through MyHiddenTest.danger, builds Hidden_overdueActivity or a detail activity, and
 * idles the main looper until the expected rows or text appear. It then asserts on views, on the
 * intents started and on how many requests the server answered. The list tests check which rows
 * show, their order, and when paging stops after a full or failing page; the detail tests check
 * which actions show depending on the screen that opened the detail. rows and detail are the
 * shared waits: one for a row count, the other for a loaded detail.
 */
package com.garrolor.safe.newmodule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** 逾期隐患 (tile menu_m_3_230): the user's overdue hazards (state 4) only; a row opens its overdue detail. */
@RunWith(RobolectricTestRunner.class)
public class HiddenOverdueTest {

    @Test
    public void overdueHazardsListAndOpenTheirDetail() {
        // Setup runs in this order: server, login, service, then project. The user id is read only
        // after login, so the seeded rows can name that user.
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectUUID(MyHiddenTest.PROJECT);
        String me = RelationUtils.getSingleTon().getUserUUID();
        // Of the four hazards, only the two overdue ones (state 4) that name the user, as
        // rectifier or as reviewer, are expected to list.
        long older = MyHiddenTest.danger(server, 4, me, "someone-else");
        long newer = MyHiddenTest.danger(server, 4, "someone-else", me);
        MyHiddenTest.danger(server, 1, me, "someone-else"); // not overdue
        MyHiddenTest.danger(server, 4, "someone-else", "someone-else"); // not mine

        Hidden_overdueActivity activity = Robolectric.buildActivity(Hidden_overdueActivity.class,
                new Intent().putExtra("menuname", "逾期隐患")).setup().get();
        // Waits for exactly two rows, footers excluded, so the two hazards that should not list
        // would push the count past 2 and the wait would not be met.
        ListView list = rows(activity, 2);
        // The hazard seeded second is expected at position 0, so the list runs newest first.
        assertEquals(newer, ((WbsTwoBean) list.getItemAtPosition(0)).getDangerid());
        assertEquals(older, ((WbsTwoBean) list.getItemAtPosition(1)).getDangerid());

        // Position 1 is the older hazard, and its detail must receive that hazard's id as the
        // string extra "id".
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Hidden_overdue_DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(older), detail.getStringExtra("id"));
    }

    /** Exactly ten overdue hazards: reaching the bottom again and again asks past the end once only. */
    @Test
    public void aFullLastPageIsFollowedByOneEmptyPageOnly() {
        StubServer server = HazardListsTest.begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        // Ten hazards fill the first page exactly, so the first answer alone cannot show that
        // nothing follows.
        for (int i = 0; i < 10; i++) {
            MyHiddenTest.danger(server, 4, me, "someone-else");
        }
        Hidden_overdueActivity overdue = Robolectric.buildActivity(Hidden_overdueActivity.class,
                new Intent().putExtra("menuname", "逾期隐患")).setup().get();
        PullUpToMoreListView list = (PullUpToMoreListView) rows(overdue, 10);
        // Settles first, so requests still in flight for the first page are already counted in
        // before.
        HazardListsTest.settle();
        int before = server.served.get();
        for (int i = 0; i < 3; i++) {
            // With first visible 1, visible count 10 and total 11, first plus visible reaches the
            // total (ten rows and the footer), which is the bottom.
            list.onScroll(list, 1, 10, 11); // the last row and the footer on screen
            HazardListsTest.settle();
        }
        // Three bottoms cost one request: the first asks for page two and gets it empty, and the
        // later two ask nothing.
        assertEquals(before + 1, server.served.get());
    }

    /** A failing later page is asked for once at the bottom, and again only when the user comes back to it. */
    @Test
    public void aFailingLaterPageIsAskedForOnceUntilTheUserScrollsAgain() {
        StubServer server = HazardListsTest.begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        for (int i = 0; i < 10; i++) {
            MyHiddenTest.danger(server, 4, me, "someone-else");
        }
        Hidden_overdueActivity overdue = Robolectric.buildActivity(Hidden_overdueActivity.class,
                new Intent().putExtra("menuname", "逾期隐患")).setup().get();
        ListView list = rows(overdue, 10);
        HazardListsTest.settle();
        AtomicInteger asked = new AtomicInteger();
        // From here every list request is counted and fails with 500, so only the later page can
        // fail; the first page is already loaded.
        server.old("danger/wbsinfolist.do", r -> {
            asked.incrementAndGet();
            throw new StubServer.Fail(500, "服务器异常");
        });
        // The condition ignores the list and ends after 21 checks, which gives repeated bottom
        // visits time to ask again if the list would.
        int[] turns = {0};
        list.setSelection(9);
        TestBackend.idleUntil(() -> ++turns[0] > 20, 500);
        assertEquals(1, asked.get());

        // Going back to the top and idling a second, then returning to the bottom, counts as a new
        // visit and so as a second request.
        list.setSelection(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.setSelection(9);
        HazardListsTest.settle();
        assertEquals(2, asked.get());
    }

    /** From the overdue list, 处理 opens 关闭 and 重新整改 and closes them; from tracking only 督办 shows. */
    @Test
    public void overdueDetailMenuFromTheListAndFromTracking() {
        StubServer server = HazardListsTest.begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        // Marks the seeded hazard as raised by the user by setting its userid in the stub store.
        server.store.find("dangers", "id", MyHiddenTest.danger(server, 4, me, "someone-else")).put("userid", me); // raised by me

        Hidden_overdueActivity overdue = Robolectric.buildActivity(Hidden_overdueActivity.class,
                new Intent().putExtra("menuname", "逾期隐患")).setup().get();
        rows(overdue, 1).performItemClick(null, 0, 0);
        Hidden_overdue_DetailActivity detail = detail(shadowOf(overdue).getNextStartedActivity());
        assertTrue(detail.findViewById(R.id.iv_verify).isShown());
        assertFalse(detail.findViewById(R.id.iv_verify_dunban).isShown());
        // The first click on 处理 opens the menu and the second closes it; open is the state
        // expected after each click.
        for (boolean open : new boolean[] {true, false}) {
            detail.findViewById(R.id.iv_verify).performClick(); // 处理 / 收起
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // 关闭 must not only be shown but also lie on screen together with 收起, which both
            // global-rect checks confirm.
            assertEquals(open, detail.findViewById(R.id.iv_close).isShown() // beside 收起, in the first screen
                    && detail.findViewById(R.id.iv_close).getGlobalVisibleRect(new Rect())
                    && detail.findViewById(R.id.iv_verify).getGlobalVisibleRect(new Rect()));
            assertEquals(open, detail.findViewById(R.id.iv_again).isShown());
        }

        // The same single hazard opened from 隐患跟踪 must show only 督办, with 处理 and its two actions
        // hidden.
        HiddenTrackingActivity tracking = HazardListsTest.open(HiddenTrackingActivity.class, "menu_m_3_229", "隐患跟踪");
        HazardListsTest.rows(tracking, HiddenTracking_Fragment.class, 1).getChildAt(0).performClick();
        detail = detail(shadowOf(tracking).getNextStartedActivity());
        assertTrue(detail.findViewById(R.id.iv_verify_dunban).isShown());
        assertFalse(detail.findViewById(R.id.iv_verify).isShown());
        assertFalse(detail.findViewById(R.id.iv_close).isShown());
        assertFalse(detail.findViewById(R.id.iv_again).isShown());
    }

    /** While its detail could not be had, a tap on the checker or the closer opens nothing and the screen stays. */
    @Test
    public void closedOverdueDetailWithoutItsDetailIgnoresTaps() {
        StubServer server = HazardListsTest.begin();
        String id = String.valueOf(MyHiddenTest.danger(server, 5, RelationUtils.getSingleTon().getUserUUID(), "someone-else"));
        // Every detail request fails, so the closed-detail screen never gets the data its two taps
        // would need.
        server.old("danger/details.do", r -> { throw new StubServer.Fail(500, "服务器异常"); });

        // This screen is built directly with the hazard id, as the tracking list opens state 5.
        Hidden_overdueClose_DetailActivity closed = Robolectric.buildActivity(Hidden_overdueClose_DetailActivity.class,
                new Intent().putExtra("id", id)).setup().get(); // as HiddenTracking_Fragment opens state 5
        HazardListsTest.settle();
        HazardDetailActionsTest.tap(closed, R.id.jc_person);
        HazardDetailActionsTest.tap(closed, R.id.tv_person_overdue);
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertFalse(closed.isFinishing());
    }

    /** The overdue list once it holds this many hazards. */
    private static ListView rows(Hidden_overdueActivity activity, int count) {
        // The array lets the lambda hand out the view it found; the view is null until the layout
        // is set, so the wait keeps going until it exists.
        ListView[] list = new ListView[1];
        TestBackend.idleUntil(() -> {
            list[0] = (ListView) activity.findViewById(R.id.audit_listview);
            // Footers are subtracted so that the load-more footer never counts as a row.
            return list[0] != null && list[0].getCount() - list[0].getFooterViewsCount() == count;
        });
        return list[0];
    }

    private static Hidden_overdue_DetailActivity detail(Intent open) {
        assertEquals(Hidden_overdue_DetailActivity.class.getName(), open.getComponent().getClassName());
        Hidden_overdue_DetailActivity detail = Robolectric.buildActivity(Hidden_overdue_DetailActivity.class, open).setup().get();
        // The detail counts as loaded once tv_jcd shows the checkpoint name that
        // MyHiddenTest.danger seeds.
        HazardDetailActionsTest.waitFor(() -> "连墙件缺失".equals(((TextView) detail.findViewById(R.id.tv_jcd)).getText().toString()));
        return detail;
    }

    /** 关闭 on an overdue hazard with a reason; opened from tracking (逾期关闭 5) it shows the closer, the time and that reason. */
    @Test
    public void closedOverdueHazardShowsItsCloser() {
        StubServer server = HazardListsTest.begin(); // 张安全
        String id = String.valueOf(MyHiddenTest.danger(server, 4, RelationUtils.getSingleTon().getUserUUID(), "someone-else"));

        Hidden_overdue_DetailActivity detail = detail(new Intent(RuntimeEnvironment.getApplication(),
                Hidden_overdue_DetailActivity.class).putExtra("id", id));
        // 处理 must come first, since it opens the menu that holds 关闭.
        HazardDetailActionsTest.tap(detail, R.id.iv_verify); // 处理
        HazardDetailActionsTest.tap(detail, R.id.iv_close);
        Hidden_overdue_closeActivity close = Robolectric.buildActivity(Hidden_overdue_closeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) close.findViewById(R.id.text_content)).setText("连墙件已补齐");
        // tv_right submits the reason, and the close screen finishes only after the stub server
        // has answered.
        HazardDetailActionsTest.tap(close, R.id.tv_right);
        TestBackend.idleUntil(close::isFinishing);

        Hidden_overdueClose_DetailActivity closed = Robolectric.buildActivity(Hidden_overdueClose_DetailActivity.class,
                new Intent().putExtra("id", id)).setup().get(); // as HiddenTracking_Fragment opens state 5
        TestBackend.idleUntil(() -> "连墙件缺失".equals(HazardDetailActionsTest.text(closed, R.id.tv_jcd)));
        // The closer is the user logged in by begin, and the time must read like 2024.05.01 09:30.
        assertEquals("张安全", HazardDetailActionsTest.text(closed, R.id.tv_person_overdue));
        assertTrue(HazardDetailActionsTest.text(closed, R.id.tv_time_overdue).matches("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}"));
        // Tapping the closer opens a screen that carries the reason entered above as
        // "decscontent".
        HazardDetailActionsTest.tap(closed, R.id.tv_person_overdue);
        assertEquals("连墙件已补齐", shadowOf(closed).getNextStartedActivity().getStringExtra("decscontent"));
    }
}
