/*
 * Seeds the stub server with quality (azh-marked) and unmarked records, then opens each AZH list
 * screen by its home tile code. It checks that only the marked records appear, in the asserted
 * order, and that tapping a row starts the right detail with the record's id and isAzh. Every test
 * starts from HazardListsTest.begin and shares its helpers for opening, waiting on rows, clicking
 * and settling. The after hook settles so late answers do not reach the next test.
 */
package com.garrolor.safe.newmodule;

import static android.os.Looper.getMainLooper;
import static com.garrolor.safe.newmodule.HazardListsTest.danger;
import static com.garrolor.safe.newmodule.HazardListsTest.open;
import static com.garrolor.safe.newmodule.HazardListsTest.rows;
import static com.garrolor.safe.newmodule.HazardListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SegmentTabLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.azh.AZHHiddenTrackingActivity;
import com.garrolor.safe.azh.AZHHidden_overdueActivity;
import com.garrolor.safe.azh.AZHMyHiddenActivity;
import com.garrolor.safe.azh.fragment.AZHHiddenTracking_Fragment;
import com.garrolor.safe.azh.fragment.AZHMyhidden_Fragment;
import com.garrolor.safe.azh.fragment.AZHMyhidden_pass_Fragment;
import com.garrolor.safe.azh.fragment.AZHMyhidden_track_Fragment;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.stubserver.StubServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The quality (AZH) twins, each opened from its home tile: 我的隐患 (menu_m_3_286) in its three
 * modes, 逾期隐患 (287) and 隐患跟踪 (288). They list the AZH records only.
 */
@RunWith(RobolectricTestRunner.class)
public class AzhHazardListsTest {

    @Test
    public void myHazardsInTheirThreeModes() {
        StubServer server = HazardListsTest.begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        // Three AZH records for the user; the unmarked one after them must stay out of every AZH
        // list.
        azh(danger(server, 1, me, "x", "模板支撑不牢"));
        long audit = azh(danger(server, 2, "x", me, "钢筋间距超标"));
        azh(danger(server, 6, me, "x", "混凝土蜂窝"));
        danger(server, 1, me, "x", "安全隐患"); // a safety hazard
        HazardListsTest.pass(server, me, "砌体平整", true);
        HazardListsTest.pass(server, me, "安全记录", false);

        AZHMyHiddenActivity activity = open(AZHMyHiddenActivity.class, "menu_m_3_286", "质量隐患");
        // Only the state-1 and state-2 records that name the user show here; the state-6 one waits
        // for the third mode.
        RecyclerView list = rows(activity, AZHMyhidden_Fragment.class, 2);
        assertEquals("钢筋间距超标", text(list, 0, R.id.tv_item_taskname));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Hidden_audit_DetailActivity.class.getName(), open.getComponent().getClassName());
        // The audit detail takes the id as a string extra, unlike the tracking list's long
        // dangerid.
        assertEquals(String.valueOf(audit), open.getStringExtra("id"));
        assertTrue(open.getBooleanExtra("isAzh", false));
        // Committing the tv_daizhenggai option cuts the list to the state-1 record.
        HazardListsTest.click(activity, R.id.bt_select, R.id.tv_daizhenggai, R.id.tv_commit);
        list = rows(activity, AZHMyhidden_Fragment.class, 1);
        assertEquals("模板支撑不牢", text(list, 0, R.id.tv_item_taskname));
        HazardListsTest.click(activity, R.id.bt_select, R.id.tv_re, R.id.bt_select);

        SegmentTabLayout modes = (SegmentTabLayout) activity.findViewById(R.id.tl_1);
        // Tab children are in mode order: index 1 is the pass list, index 2 the tracking list.
        modes.getChildAt(1).performClick();
        // Of the two pass records, only the one created with true is listed.
        list = rows(activity, AZHMyhidden_pass_Fragment.class, 1);
        assertEquals("砌体平整", text(list, 0, R.id.tv_item_taskname));
        // Settles pending answers before switching mode again.
        HazardListsTest.settle();
        modes.getChildAt(2).performClick();
        // All three AZH records of the user show in tracking mode, the state-6 one first.
        list = rows(activity, AZHMyhidden_track_Fragment.class, 3);
        assertEquals("混凝土蜂窝", text(list, 0, R.id.tv_item_taskname));
    }

    @Test
    public void overdueTileListsMyOverdueQualityHazards() {
        StubServer server = HazardListsTest.begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        long older = azh(danger(server, 4, me, "x", "防水层空鼓"));
        long newer = azh(danger(server, 4, "x", me, "墙面开裂"));
        // Not overdue (state 1), so it is left out, like the unmarked state-4 record below.
        azh(danger(server, 1, me, "x", "未逾期"));
        danger(server, 4, me, "x", "安全逾期"); // a safety hazard

        AZHHidden_overdueActivity activity = open(AZHHidden_overdueActivity.class, "menu_m_3_287", "质量逾期");
        ListView[] list = new ListView[1];
        // The list is looked up on each pass since it may not exist yet; its row count leaves out
        // the footers.
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            list[0] = (ListView) activity.findViewById(R.id.audit_listview);
            return list[0] != null && list[0].getCount() - list[0].getFooterViewsCount() == 2;
        });
        // The record created second is first in the list, so a click on position 1 opens the older
        // one.
        assertEquals(newer, ((WbsTwoBean) list[0].getItemAtPosition(0)).getDangerid());
        list[0].performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Hidden_overdue_DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(older), detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("isAzh", false));
    }

    @Test
    public void trackingTileListsTheProjectsQualityHazards() {
        StubServer server = HazardListsTest.begin();
        // Neither record names the user, yet both show: tracking lists the project's AZH records
        // whoever holds them.
        azh(danger(server, 2, "x", "y", "预埋件偏位"));
        long rectify = azh(danger(server, 1, "x", "y", "保护层不足"));
        danger(server, 1, "x", "y", "安全隐患"); // a safety hazard

        AZHHiddenTrackingActivity activity = open(AZHHiddenTrackingActivity.class, "menu_m_3_288", "质量跟踪");
        RecyclerView list = rows(activity, AZHHiddenTracking_Fragment.class, 2);
        assertEquals("保护层不足", text(list, 0, R.id.tv_item_taskname));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HiddenCorrenctionDetailsActivity.class.getName(), open.getComponent().getClassName());
        // This detail reads dangerid as a long extra, so -1 marks a missing one.
        assertEquals(rectify, open.getLongExtra("dangerid", -1));
        assertTrue(open.getBooleanExtra("isAzh", false));
    }

    @Test
    public void aFilterThatMatchesNothingEmptiesMyHazards() {
        StubServer server = HazardListsTest.begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        azh(danger(server, 1, me, "x", "模板支撑不牢"));
        azh(danger(server, 2, "x", me, "钢筋间距超标"));

        AZHMyHiddenActivity activity = open(AZHMyHiddenActivity.class, "menu_m_3_286", "质量隐患");
        rows(activity, AZHMyhidden_Fragment.class, 2);
        // The tv_yuqiguanbi option matches neither seeded record, leaving zero rows after the
        // settle.
        HazardListsTest.click(activity, R.id.bt_select, R.id.tv_yuqiguanbi, R.id.tv_commit);
        HazardListsTest.settle();
        rows(activity, AZHMyhidden_Fragment.class, 0);
    }

    @Test
    public void anUntickedCheckTypeNoLongerFiltersTheTracking() {
        StubServer server = HazardListsTest.begin();
        azh(danger(server, 2, "x", "y", "预埋件偏位"));
        azh(danger(server, 1, "x", "y", "保护层不足"));

        AZHHiddenTrackingActivity activity = open(AZHHiddenTrackingActivity.class, "menu_m_3_288", "质量跟踪");
        rows(activity, AZHHiddenTracking_Fragment.class, 2);
        // Tapping tv_degree_one twice ticks and unticks it, so the commit must apply no degree
        // filter and both rows come back.
        HazardListsTest.click(activity, R.id.tv_degree_one, R.id.tv_degree_one, R.id.tv_commit);
        HazardListsTest.settle();
        rows(activity, AZHHiddenTracking_Fragment.class, 2);
    }

    @After
    public void quiet() {
        HazardListsTest.settle();
    }

    /**
     * Sets azh on the JSON object that danger returned and gives back its id, so a test can mark a
     * record and match it in intents in one call.
     */
    private static long azh(JSONObject danger) {
        danger.put("azh", true);
        return danger.getLongValue("id");
    }
}
