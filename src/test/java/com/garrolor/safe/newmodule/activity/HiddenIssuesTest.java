package com.garrolor.safe.newmodule.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 上报隐患 (tile menu_m_3_228): the reports of the project waiting for disposal show under their
 * position's tab, one row each; a report claimed by someone else does not.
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
        report(server, project, "脚手架连墙件缺失", 0, null);
        report(server, project, "临边防护栏杆松动", 0, null);
        report(server, project, "已被他人认领", 1, "someone-else");

        HiddenIssuesActivity activity = Robolectric.buildActivity(HiddenIssuesActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_tablayout);
        TestBackend.idleUntil(() -> tabs.getTabCount() > 0);
        assertEquals("1#住宅楼", tabs.getTabAt(0).getText().toString());

        ListView list = (ListView) activity.findViewById(R.id.audit_listview);
        // The list's footer (load more) is not a row.
        TestBackend.idleUntil(() -> list.getCount() - list.getFooterViewsCount() >= 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
        assertEquals("临边防护栏杆松动", ((ReportBean) list.getItemAtPosition(0)).getDescribe());
    }

    private static void report(StubServer server, String project, String describe, int state, String claimer) {
        JSONObject report = new JSONObject();
        report.put("projectid", project);
        report.put("userid", "reporter");
        report.put("describe", describe);
        report.put("state", state);
        report.put("claimuserid", claimer);
        report.put("wbsoneid", 1);
        report.put("wbsonename", "1#住宅楼");
        report.put("createtime", System.currentTimeMillis());
        report.put("createtusername", "王工");
        server.store.insert("reports", report);
        report.put("reportedid", report.get("id"));
    }
}
