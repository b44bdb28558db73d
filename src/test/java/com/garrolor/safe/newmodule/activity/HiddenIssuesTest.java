/*
 * Covers the report list screen, HiddenIssuesActivity: its tabs from report positions, the
 * to-dispose list, claiming through Hidden_report_to_claimActivity, and paging of two lists. Each
 * test starts the server, logs in, sets the project and inserts reports with report() before the
 * activity is built. Row counts subtract the footer views, since the list carries a load-more
 * footer. The paging tests share nextPageFailsOnceThenComes, which replaces the server's POST
 * handler for a path with one that fails once and then hands on to the original.
 */
package com.garrolor.safe.newmodule.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodule.Hidden_report_to_claimActivity;
import com.garrolor.safe.newmodule.Hidden_reported_to_disposalActivity;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上报隐患 (tile menu_m_3_228): the reports of the project waiting for disposal show under their
 * position's tab, one row each; a report claimed by someone else does not. Claiming one opens its
 * disposal.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenIssuesTest {

    @Test
    public void reportsAwaitingDisposalShowUnderTheirPosition() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectUUID("b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01");
        RelationUtils.getSingleTon().setProjectID(101);
        String project = RelationUtils.getSingleTon().getProjectUUID();
        // Two unclaimed reports in state 0 and one in state 1 claimed by another user; only the
        // first two should be listed.
        report(server, project, "脚手架连墙件缺失", 0, null);
        report(server, project, "临边防护栏杆松动", 0, null);
        report(server, project, "已被他人认领", 1, "someone-else");

        HiddenIssuesActivity activity = Robolectric.buildActivity(HiddenIssuesActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_tablayout);
        TestBackend.idleUntil(() -> tabs.getTabCount() > 0);
        // Every report has wbsonename "1#住宅楼", so the first tab carries that name.
        assertEquals("1#住宅楼", tabs.getTabAt(0).getText().toString());

        TestBackend.idleUntil(() -> activity.findViewById(R.id.audit_listview) != null);
        ListView list = (ListView) activity.findViewById(R.id.audit_listview);
        // The list's footer (load more) is not a row.
        TestBackend.idleUntil(() -> list.getCount() - list.getFooterViewsCount() >= 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
        // The report inserted second is row 0.
        assertEquals("临边防护栏杆松动", ((ReportBean) list.getItemAtPosition(0)).getDescribe());
    }

    /**
     * A row of the list opens the claim screen; claiming stores the claim and opens the disposal
     * screen, which refuses to dispose before the hazard content is chosen. A report someone else
     * claimed meanwhile is refused with the server's reason.
     */
    @Test
    public void claimOpensDisposalAndAClaimedReportIsRefused() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectUUID("b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01");
        RelationUtils.getSingleTon().setProjectID(101);
        String project = RelationUtils.getSingleTon().getProjectUUID();
        // taken is inserted first, so it lands at row 1 and mine at row 0, matching the
        // claimScreen calls below.
        JSONObject taken = report(server, project, "配电箱未上锁", 0, null);
        JSONObject mine = report(server, project, "脚手架连墙件缺失", 0, null);

        HiddenIssuesActivity issues = Robolectric.buildActivity(HiddenIssuesActivity.class).setup().get();
        TestBackend.idleUntil(() -> issues.findViewById(R.id.audit_listview) != null);
        ListView list = (ListView) issues.findViewById(R.id.audit_listview);
        TestBackend.idleUntil(() -> list.getCount() - list.getFooterViewsCount() == 2);
        shadowOf(getMainLooper()).idle();
        Hidden_report_to_claimActivity claim = claimScreen(issues, list, 0, "脚手架连墙件缺失");
        claim.findViewById(R.id.tv_claim).performClick();
        TestBackend.idleUntil(claim::isFinishing);
        assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
        // Claiming writes state 1 and this user's UUID onto the stored report.
        assertEquals(1, mine.getIntValue("state"));
        assertEquals(RelationUtils.getSingleTon().getUserUUID(), mine.getString("claimuserid"));

        // The claim screen's next started intent opens the disposal screen for the claimed report.
        Hidden_reported_to_disposalActivity disposal = Robolectric.buildActivity(Hidden_reported_to_disposalActivity.class,
                shadowOf(claim).getNextStartedActivity()).setup().get();
        TextView position = (TextView) disposal.findViewById(R.id.tv_zybw_detail);
        TestBackend.idleUntil(() -> position.getText().length() > 0);
        assertEquals("1#住宅楼-1#住宅楼-脚手架", position.getText().toString());
        disposal.findViewById(R.id.tv_corrected).performClick();
        // Tapping 已整改 before a hazard content is chosen is refused with a toast.
        assertEquals("请输入或选择隐患内容", ShadowToast.getTextOfLatestToast());

        // The claim screen loads the report while it is still unclaimed. Only then is it marked as
        // another user's, so the refusal must come from the server at claim time.
        claim = claimScreen(issues, list, 1, "配电箱未上锁");
        taken.put("state", 1);
        taken.put("claimuserid", "someone-else");
        claim.findViewById(R.id.tv_claim).performClick();
        TestBackend.idleUntil(claim::isFinishing);
        assertEquals("该隐患已被他人认领", ShadowToast.getTextOfLatestToast());
        // The other user's claim is kept.
        assertEquals("someone-else", taken.getString("claimuserid"));
    }

    /** 处置跟踪: a next page that fails stops its footer and is asked for again when the user comes back. */
    @Test
    public void aFailedNextTrackPageIsAskedForAgain() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectUUID("b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01");
        // Twelve reports in state 2 claimed by this user, more than the first page of ten the wait
        // below expects.
        for (int i = 0; i < 12; i++) {
            report(server, RelationUtils.getSingleTon().getProjectUUID(), "已处置" + i, 2, RelationUtils.getSingleTon().getUserUUID());
        }
        HiddenIssuesActivity issues = Robolectric.buildActivity(HiddenIssuesActivity.class).setup().get();
        // Lets the startup requests finish before switching tabs.
        TestBackend.untilQuiet(5, 500);
        ((ViewGroup) issues.findViewById(R.id.tl_1)).getChildAt(1).performClick(); // 处置跟踪
        // A one-element array lets the lambda store the list it finds; the view is looked up on
        // every check because it may not exist yet.
        PullUpToMoreListView[] list = new PullUpToMoreListView[1];
        TestBackend.idleUntil(() -> {
            list[0] = (PullUpToMoreListView) issues.findViewById(R.id.audit_listview);
            return list[0] != null && list[0].getCount() - list[0].getFooterViewsCount() == 10;
        }, 100);

        nextPageFailsOnceThenComes(server, "report/repported/tracklist", list[0]);
    }

    /** 提报处置: a next page that fails stops its footer and is asked for again, page 2 not page 3. */
    @Test
    public void aFailedNextDisposalPageIsAskedForAgain() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectUUID("b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01");
        // Twelve unclaimed reports in state 0: ten on the first page, two left for page 2.
        for (int i = 0; i < 12; i++) {
            report(server, RelationUtils.getSingleTon().getProjectUUID(), "待处置" + i, 0, null);
        }
        HiddenIssuesActivity issues = Robolectric.buildActivity(HiddenIssuesActivity.class).setup().get();
        PullUpToMoreListView[] list = new PullUpToMoreListView[1];
        TestBackend.idleUntil(() -> {
            list[0] = (PullUpToMoreListView) issues.findViewById(R.id.audit_listview);
            return list[0] != null && list[0].getCount() - list[0].getFooterViewsCount() == 10;
        }, 100);
        // Waits for quiet after the first page so no request is in flight when the handler is
        // swapped.
        TestBackend.untilQuiet(5, 500);

        nextPageFailsOnceThenComes(server, "report/repported/disposelist", list[0]);
    }

    /**
     * The stand-in's POST path answers 500 once, then as before: scrolled to the bottom, page 2 fails;
     * scrolled up and back, the list holds all 12 rows.
     */
    @SuppressWarnings("unchecked")
    private static void nextPageFailsOnceThenComes(StubServer server, String path, PullUpToMoreListView list) throws Exception {
        // Reads the server's private route map by reflection and keeps the current handler, keyed
        // as "POST " plus the path.
        Field routes = StubServer.class.getDeclaredField("rest");
        routes.setAccessible(true);
        StubServer.Handler real = ((Map<String, StubServer.Handler>) routes.get(server)).get("POST " + path);
        AtomicBoolean fail = new AtomicBoolean(true);
        // Registers a handler for the same method and path. getAndSet reads and clears the flag in
        // one step, so only the first call throws the 500 and later calls go to the kept handler.
        server.rest("POST", path, r -> {
            if (fail.getAndSet(false)) {
                throw new StubServer.Fail(500, "服务器异常");
            }
            return real.handle(r);
        });
        // First visible 6 plus 5 visible equals the total of 11, which is the end of the list and
        // asks for page 2.
        list.onScroll(list, 6, 5, 11); // at the bottom: page 2, which fails
        // The flag turning false shows the failing request was made.
        TestBackend.idleUntil(() -> !fail.get());
        TestBackend.untilQuiet(5, 500);
        // Scrolling to the top and back to the end triggers the bottom again. The list must ask
        // for page 2 again, not page 3, to reach 10 + 2 = 12 rows.
        list.onScroll(list, 0, 5, 11); // the user scrolls up and back
        list.onScroll(list, 6, 5, 11);
        TestBackend.idleUntil(() -> list.getCount() - list.getFooterViewsCount() == 12, 100);
    }

    /**
     * Clicks a row, checks that the claim screen is what started, builds it, and waits until its
     * description matches, showing the report has loaded.
     */
    private static Hidden_report_to_claimActivity claimScreen(HiddenIssuesActivity issues, ListView list, int row, String describe) {
        list.performItemClick(list.getChildAt(row), row, row);
        Intent intent = shadowOf(issues).getNextStartedActivity();
        assertEquals(Hidden_report_to_claimActivity.class.getName(), intent.getComponent().getClassName());
        Hidden_report_to_claimActivity claim = Robolectric.buildActivity(Hidden_report_to_claimActivity.class, intent).setup().get();
        TextView text = (TextView) claim.findViewById(R.id.tv_report_yhms_detail);
        TestBackend.idleUntil(() -> describe.equals(text.getText().toString()));
        return claim;
    }

    /**
     * Same row shape as ReportDisposalTest's report() but without an image; a null claimer leaves
     * the report unclaimed.
     */
    private static JSONObject report(StubServer server, String project, String describe, int state, String claimer) {
        JSONObject report = new JSONObject();
        report.put("projectid", project);
        report.put("userid", "reporter");
        report.put("describe", describe);
        report.put("state", state);
        report.put("claimuserid", claimer);
        report.put("wbsoneid", 1);
        report.put("wbsonename", "1#住宅楼");
        report.put("rWbsid", "0a1b2c3d4e5f40718293a4b5c6d7e803");
        report.put("createtime", System.currentTimeMillis());
        report.put("createtusername", "王工");
        server.store.insert("reports", report);
        report.put("reportedid", report.get("id"));
        return report;
    }
}
