/*
 * Exercises the to-dispose report screen against a StubServer seeded directly through its store.
 * begin() starts the server and logs in on PROJECT, and up() writes a report together with its
 * hand-up record. tile() opens the screen as the home tile does, and rows() waits out the delayed
 * tab and list loads before laying out the first tab's list. Tests tap rows into detail screens,
 * replace the server's old endpoints with failures, or start a pull-to-refresh through pull().
 * Adapter counts include one extra footer item whenever rows are present.
 */
package com.garrolor.safe.newmodule.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodule.ReportDetailActivity;
import com.garrolor.safe.stubserver.StubServer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 待我处置 (tile menu_m_3_245): the reports handed up to the user show under their position's tab;
 * an open one is disposed of with a note (none is refused), and a disposed one opens read-only
 * with that note.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportToHandleTest {
    /**
     * Written on every seeded record and set as the current project in begin(), so the server's
     * queries match them.
     */
    private static final String PROJECT = "b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01";

    @Test
    public void handedUpReportsAreDisposedWithANote() {
        // Two reports go to the current user and one goes to another user, so only two rows should
        // appear.
        StubServer server = begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        up(server, me, "作业人员未系安全带");
        JSONObject open = up(server, me, "临边防护栏杆缺失");
        up(server, "someone-else", "消防通道堵塞");

        ReportToHandleActivity handle = tile();
        RecyclerView list = rows(handle, 2);
        // Row 0 shows the second report inserted, so the later one is listed first.
        assertEquals("临边防护栏杆缺失", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_taskname)).getText().toString());
        assertEquals("未处置", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item_status)).getText().toString());

        // An open row leads to the disposal details screen, which is built by hand from the fired
        // intent.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(handle).getNextStartedActivity();
        assertEquals(ReportHandleDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ReportHandleDetailsActivity details = Robolectric.buildActivity(ReportHandleDetailsActivity.class, intent).setup().get();
        TextView position = (TextView) details.findViewById(R.id.tv_report_zybw_detail);
        // The details load from the server, so the test waits until the position text is filled;
        // the text matches the seeded wbsname and wbstwoname joined by a dash.
        TestBackend.idleUntil(() -> position.getText().length() > 0);
        assertEquals("1#住宅楼-1#住宅楼-脚手架", position.getText().toString());
        details.findViewById(R.id.tv_send).performClick();
        // Sending with an empty note is refused with a toast.
        assertEquals("请输入处置说明", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        ((EditText) details.findViewById(R.id.text_content)).setText("已安排班组补设栏杆");
        details.findViewById(R.id.tv_send).performClick();
        // A successful send closes the screen; waiting for isFinishing covers the asynchronous
        // request.
        TestBackend.idleUntil(details::isFinishing);
        assertEquals("处置成功", ShadowToast.getTextOfLatestToast());
        // State is read from the object the test inserted, which relies on the store keeping that
        // object: disposal moves the hand-up record from 0 to 1 and its report from 2 to 3.
        assertEquals(1, open.getIntValue("state"));
        assertEquals(3, server.store.find("reports", "id", open.get("reportedid")).getIntValue("state"));

        // Disposed, it reads 已处置 and opens read-only with the note.
        list = rows(tile(), 2);
        assertEquals("已处置", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_status)).getText().toString());
        list.getChildAt(0).performClick();
        // The list's context is the new screen, and that screen is the one whose started activity
        // is read.
        intent = shadowOf((ReportToHandleActivity) list.getContext()).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), intent.getComponent().getClassName());
        ReportDetailActivity done = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
        TextView note = (TextView) done.findViewById(R.id.tv_operatedescribe);
        TestBackend.idleUntil(() -> note.getText().length() > 0);
        assertEquals("已安排班组补设栏杆", note.getText().toString());
        assertEquals(View.VISIBLE, done.findViewById(R.id.layout_2).getVisibility());
    }

    /** With nothing handed up to the user the screen shows its placeholder and no tabs. */
    @Test
    public void nothingHandedUpShowsThePlaceholder() {
        // Nothing is seeded, so the tab list comes back empty.
        begin();
        ReportToHandleActivity handle = tile();
        View placeholder = handle.findViewById(R.id.iv_placeholder);
        // The placeholder appears only after delayed network work, so each poll advances the
        // looper clock by 100 ms.
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return placeholder.getVisibility() == View.VISIBLE;
        });
        assertEquals(0, ((TabLayout) handle.findViewById(R.id.tl_tablayout)).getTabCount());
    }

    /** When the tab list cannot be had the screen shows its placeholder. */
    @Test
    public void aFailedTabListShowsThePlaceholder() {
        StubServer server = begin();
        // Makes the tab-list endpoint fail with a 500, so no tabs ever arrive.
        server.old("repported/reportedwbsone", r -> {
            throw new StubServer.Fail(500, "服务器错误");
        });
        ReportToHandleActivity handle = tile();
        View placeholder = handle.findViewById(R.id.iv_placeholder);
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return placeholder.getVisibility() == View.VISIBLE;
        });
    }

    /** A pull-to-refresh that fails stops its spinner. */
    @Test
    public void aFailedRefreshStopsItsSpinner() throws ReflectiveOperationException {
        StubServer server = begin();
        up(server, RelationUtils.getSingleTon().getUserUUID(), "作业人员未系安全带");
        ReportToHandleActivity handle = tile();
        // Waits for the first load to succeed before the list endpoint is made to fail, so that
        // only the refresh meets the failure.
        rows(handle, 1);
        server.old("repported/reportedlist", r -> {
            throw new StubServer.Fail(500, "服务器错误");
        });
        SwipeRefreshLayout swipe = pull(handle);
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return !swipe.isRefreshing();
        });
    }

    /** A refresh that finds nothing left empties the list, so no stale row can be tapped. */
    @Test
    public void aRefreshWithNothingLeftEmptiesTheList() throws ReflectiveOperationException {
        StubServer server = begin();
        JSONObject up = up(server, RelationUtils.getSingleTon().getUserUUID(), "作业人员未系安全带");
        ReportToHandleActivity handle = tile();
        RecyclerView list = rows(handle, 1);
        // Changing the stored record's recipient makes the next list query return nothing for this
        // user.
        up.put("acceptuser", "someone-else");
        pull(handle);
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // Zero rather than one: with no rows the footer is not counted either.
            return list.getAdapter().getItemCount() == 0;
        });
    }

    /** Pulls the first tab's list down, as the swipe gesture does. */
    private static SwipeRefreshLayout pull(ReportToHandleActivity handle) throws ReflectiveOperationException {
        // The refresh listener is read by reflection from the private mListener field and called
        // directly; setting refreshing first shows the spinner that the test then expects to stop.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) handle.findViewById(R.id.swipe_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /**
     * Opens the screen through the shared home-tile helper and checks the target class before
     * building it.
     */
    private static ReportToHandleActivity tile() {
        Intent intent = HiddenQuickTakePhotoTest.tapTile("menu_m_3_245", "待我处置");
        assertEquals(ReportToHandleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReportToHandleActivity.class, intent).setup().get();
    }

    /** The first tab's list once it holds count rows, laid out. */
    private static RecyclerView rows(ReportToHandleActivity handle, int count) {
        TabLayout tabs = (TabLayout) handle.findViewById(R.id.tl_tablayout);
        // YBaseActivity.requestNetTranslate answers 500 ms late
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return tabs.getTabCount() > 0;
        });
        // Every seeded report sits under 1#住宅楼, so that is the first tab.
        assertEquals("1#住宅楼", tabs.getTabAt(0).getText().toString());
        // The list view arrives with the tab's page, so it may not exist until the tabs have
        // loaded.
        TestBackend.idleUntil(() -> handle.findViewById(R.id.my_recycler_view) != null);
        RecyclerView list = (RecyclerView) handle.findViewById(R.id.my_recycler_view);
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == count + 1; // the rows and the load-more footer
        });
        // measure with 0 specs leaves the size unspecified; the layout at 1080 by 1920 then
        // creates the child views that getChildAt returns.
        shadowOf(getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A report handed up to the user, as 上报 (reported/operate 3) stores it. */
    private static JSONObject up(StubServer server, String acceptuser, String checkpoint) {
        // The report starts at state 2 and the hand-up record at state 0; disposal moves them to 3
        // and 1.
        JSONObject report = new JSONObject();
        report.put("projectid", PROJECT);
        report.put("state", 2);
        report.put("acceptuser", acceptuser);
        report.put("wbsoneid", 1);
        report.put("wbsonename", "1#住宅楼");
        report.put("rWbsid", "0a1b2c3d4e5f40718293a4b5c6d7e803");
        // insert assigns the id read next, and the hand-up record points at it through reportedid.
        server.store.insert("reports", report);
        JSONObject up = new JSONObject();
        up.put("reportedid", report.get("id"));
        up.put("projectid", PROJECT);
        up.put("acceptuser", acceptuser);
        up.put("wbsoneid", 1);
        up.put("wbsonename", "1#住宅楼");
        up.put("wbsname", "1#住宅楼");
        up.put("wbstwoname", "1#住宅楼-脚手架");
        up.put("dwbsid", 3);
        up.put("checkpointid", 11);
        up.put("checkpointname", checkpoint);
        up.put("describe", checkpoint);
        up.put("explain", "不具备处理条件，请求协调处理");
        up.put("reportedusername", "王工");
        up.put("reportedtime", System.currentTimeMillis());
        up.put("datasource", 2);
        up.put("state", 0);
        server.store.insert("reportUps", up);
        // upid copies the id the store assigned to the hand-up record.
        up.put("upid", up.get("id"));
        return up;
    }

    /** The stand-in with the user logged in on the project, as the login leaves it. */
    private static StubServer begin() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        // Seeded records carry PROJECT, so the session must use the same project.
        RelationUtils.getSingleTon().setProjectUUID(PROJECT);
        return server;
    }
}
