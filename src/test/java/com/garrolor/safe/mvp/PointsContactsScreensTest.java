/*
 * Walks the points, project honour, contacts and plan-score screens under Robolectric, driving
 * clicks, menus, dialogs and activity results by hand and reading the adapters' contents. Every
 * test logs in and sets project 101 as the current project before opening a screen. Screens fill
 * in after loading, so each step waits with TestBackend.idleUntil or untilQuiet before asserting.
 * Follow-on screens are built from the intent the previous screen tried to start. visibleList
 * finds the shown RecyclerView among stacked pages that reuse one view id.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;
import com.garrolor.safe.mvp.view.activity.AddressBookActivity;
import com.garrolor.safe.mvp.view.activity.AddressBookMemberActivity;
import com.garrolor.safe.mvp.view.activity.PointActivity;
import com.garrolor.safe.mvp.view.activity.PointPojectActivity;
import com.garrolor.safe.mvp.view.activity.Points_ScoreActivity;
import com.garrolor.safe.mvp.view.activity.ProjectRankingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Points (My tab menu_m_2_127) and contacts (menu_m_2_128) through the screens. */
@RunWith(RobolectricTestRunner.class)
public class PointsContactsScreensTest {

    @Before
    public void setUp() {
        TestBackend.login();
        // Every screen below is opened with project 101 set as the current project.
        RelationUtils.getSingleTon().setProjectID(101);
    }

    @Test
    public void myPointsShowThisMonthAndRankAndOpenTheProjectPoints() {
        PointActivity screen = Robolectric.buildActivity(PointActivity.class).setup().get();
        TextView thisMonth = screen.findViewById(R.id.point_tv_this);
        // The wait covers this month's value only; the next two asserts assume last month's value
        // and the rank are already shown by then.
        TestBackend.idleUntil(() -> "50".equals(thisMonth.getText().toString()));
        assertEquals("40", ((TextView) screen.findViewById(R.id.point_tv_last)).getText().toString());
        assertEquals("上月排名第1", ((TextView) screen.findViewById(R.id.point_tv_rank)).getText().toString());
        RecyclerView rank = screen.findViewById(R.id.recycler_view_rank);
        // A count above one means the rank list has been filled, not just created.
        TestBackend.idleUntil(() -> rank.getAdapter() != null && rank.getAdapter().getItemCount() > 1);

        ((android.support.v7.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.point, 0);
        // Robolectric records the intent the menu item starts instead of launching it, so the next
        // screen is built from that intent by hand.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PointPojectActivity.class.getName(), next.getComponent().getClassName());
        PointPojectActivity project = Robolectric.buildActivity(PointPojectActivity.class, next).setup().get();
        TextView total = project.findViewById(R.id.point_tv_total);
        // A non-empty total means the project points have loaded.
        TestBackend.idleUntil(() -> total.getText().length() > 0);

        // 岗位选择 -> 质检员 (the second post): both honour pages then list that post's one person
        TestBackend.untilQuiet(20, 200);
        MeetingTeamScreensTest.click(project.findViewById(R.id.tv_post));
        // The post picker is the latest AlertDialog; performItemClick needs a row view, so one is
        // built from the adapter for position 1.
        ListView posts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        posts.performItemClick(posts.getAdapter().getView(1, null, posts), 1, 1);
        TestBackend.untilQuiet(20, 200);
        ViewPager honour = project.findViewById(R.id.vp_honor);
        // Names from every honour page are pooled into a set, so repeats across pages collapse and
        // the single-name check proves that both pages list only that person.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < honour.getChildCount(); i++) {
            // Each ViewPager child holds its own recycler_view, whose BaseQuickAdapter data are
            // UserPointRankPersonBean rows.
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) honour.getChildAt(i).findViewById(R.id.recycler_view)).getAdapter()).getData()) {
                names.add(((UserPointRankPersonBean) row).getName());
            }
        }
        assertEquals(Collections.singleton("李质检"), names);
    }

    /** Honour ranks shown for last month reload on page one after a post is picked, and the month label follows. */
    @Test
    public void pickingAPostFromLastMonthsHonourShowsThisMonthAgain() {
        PointPojectActivity project = Robolectric.buildActivity(PointPojectActivity.class).setup().get();
        TestBackend.untilQuiet(20, 200);
        TextView month = project.findViewById(R.id.tv_honour_month);
        // tv_honour_left moves the honour pager to last month, which the label shows as (上月).
        MeetingTeamScreensTest.click(project.findViewById(R.id.tv_honour_left));
        assertEquals("(上月)", month.getText().toString());
        MeetingTeamScreensTest.click(project.findViewById(R.id.tv_post));
        ListView posts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        posts.performItemClick(posts.getAdapter().getView(1, null, posts), 1, 1);
        TestBackend.untilQuiet(20, 200);
        // After a post is picked the pager is back on page 0 and the label reads this month again.
        assertEquals(0, ((ViewPager) project.findViewById(R.id.vp_honor)).getCurrentItem());
        assertEquals("(本月)", month.getText().toString());
    }

    @Test
    public void contactsWalkFromTheProjectToADepartmentAndDialAPerson() {
        AddressBookActivity screen = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        // The department list may not exist until data arrive, so the wait checks the view, then
        // its adapter, then its count, never dereferencing null.
        TestBackend.idleUntil(() -> {
            RecyclerView d = screen.findViewById(R.id.re_dept);
            return d != null && d.getAdapter() != null && d.getAdapter().getItemCount() > 0;
        });
        RecyclerView departments = screen.findViewById(R.id.re_dept);
        // The project has two departments; the first one is opened.
        assertEquals(2, departments.getAdapter().getItemCount());
        MeetingTeamScreensTest.clickRow(departments, 0);
        TestBackend.idleUntil(() -> {
            // Opening a department stacks a page with its own re_person list, so the shown one is
            // searched from the decor view.
            RecyclerView p = visibleList(screen.getWindow().getDecorView(), R.id.re_person);
            return p != null && p.getAdapter().getItemCount() > 0;
        });
        RecyclerView people = visibleList(screen.getWindow().getDecorView(), R.id.re_person);
        assertEquals(2, people.getAdapter().getItemCount());
        // Clicking the second person opens a call dialog showing that person's number.
        MeetingTeamScreensTest.clickRow(people, 1);
        Dialog call = ShadowDialog.getLatestDialog();
        String number = ((TextView) call.findViewById(R.id.tv_phone)).getText().toString();
        assertTrue(number.length() > 0);
        // tv_call starts a dial intent, not a call, carrying the shown number as a tel: URI.
        call.findViewById(R.id.tv_call).performClick();
        Intent dial = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void workGroupsOpenTheirMembersWhoCanBeCalled() {
        AddressBookActivity screen = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        TestBackend.idleUntil(() -> {
            // The tabs are added after loading; a count of two means the work-group tab exists.
            android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.tabLayout);
            return tabs != null && tabs.getTabCount() == 2;
        });
        ((android.support.design.widget.TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting the second tab shows the work groups; several pages reuse the recycler_view
        // id, so only the shown one counts.
        TestBackend.idleUntil(() -> {
            RecyclerView g = visibleList(screen.getWindow().getDecorView(), R.id.recycler_view);
            return g != null && g.getAdapter() != null && g.getAdapter().getItemCount() == 2;
        });
        RecyclerView groups = visibleList(screen.getWindow().getDecorView(), R.id.recycler_view);
        MeetingTeamScreensTest.clickRow(groups, 0);
        // The group row starts AddressBookMemberActivity with the group's name as the "name"
        // extra, and that intent builds the member screen.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("钢筋班组", next.getStringExtra("name"));
        AddressBookMemberActivity members = Robolectric.buildActivity(AddressBookMemberActivity.class, next).setup().get();
        TestBackend.idleUntil(() -> {
            RecyclerView m = visibleList(members.getWindow().getDecorView(), R.id.recycler_view);
            return m != null && m.getAdapter() != null && m.getAdapter().getItemCount() == 2;
        });
        // Clicking the second member opens the call dialog on the member screen.
        MeetingTeamScreensTest.clickRow(visibleList(members.getWindow().getDecorView(), R.id.recycler_view), 1);
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.tv_call).performClick();
        Intent dial = Shadows.shadowOf(members).getNextStartedActivity();
        // The dial URI must carry exactly the number the dialog shows.
        assertEquals("tel:" + ((TextView) call.findViewById(R.id.tv_phone)).getText(), dial.getDataString());
    }

    /** The shown list with the id among the stacked contacts pages (the deepest one opened last). */
    private static RecyclerView visibleList(View root, int id) {
        // Depth-first walk: a shown match at this node is kept, then any match found under a child
        // replaces it, so the last match in child order wins over its ancestors; null when nothing
        // with the id is shown.
        RecyclerView found = null;
        // isShown needs the view and all its ancestors to be visible, so lists on hidden pages are
        // skipped; the cast fails if a shown view with this id is not a RecyclerView.
        if (root.getId() == id && root.isShown()) {
            found = (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView inner = visibleList(group.getChildAt(i), id);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }
    @Test
    public void planScoresListTheCurrentPlansProjectsThenTheChosenPlansAndOpenTheirRanking() {
        // as the board's 积分排名 opens it: no plan chosen yet (-1), the project tab
        Points_ScoreActivity scores = Robolectric.buildActivity(Points_ScoreActivity.class, new Intent()).setup().get();
        // The project tab must hold two rows before a row is clicked.
        TestBackend.idleUntil(() -> {
            RecyclerView l = visibleList(scores.getWindow().getDecorView(), R.id.recycle_point);
            return l != null && l.getAdapter() != null && ((BaseQuickAdapter<?, ?>) l.getAdapter()).getData().size() == 2;
        });
        RecyclerView rows = visibleList(scores.getWindow().getDecorView(), R.id.recycle_point);
        MeetingTeamScreensTest.clickRow(rows, 0);
        // Clicking a row starts ProjectRankingActivity with that row's resultId.
        Intent next = Shadows.shadowOf(scores).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("resultId", -1)); // the current plan's best
        ProjectRankingActivity ranking = Robolectric.buildActivity(ProjectRankingActivity.class, next).setup().get();
        RecyclerView parts = ranking.findViewById(R.id.recycle_point);
        // At least two parts means the ranking detail has loaded.
        TestBackend.idleUntil(() -> parts.getAdapter() != null && parts.getAdapter().getItemCount() >= 2);

        // iv_select opens the plan picker; the test answers it directly through receiveResult with
        // request code 106 and planId 2, as if plan 2 had been chosen.
        MeetingTeamScreensTest.click(scores.findViewById(R.id.iv_select));
        Shadows.shadowOf(scores).receiveResult(Shadows.shadowOf(scores).getNextStartedActivity(), 106, new Intent().putExtra("planId", 2));
        // The chosen plan replaces the list instead of adding to it, so the count falls from two.
        TestBackend.idleUntil(() -> {
            RecyclerView l = visibleList(scores.getWindow().getDecorView(), R.id.recycle_point);
            return l != null && l.getAdapter() != null && ((BaseQuickAdapter<?, ?>) l.getAdapter()).getData().size() == 1; // plan 2's one row
        });
    }
}
