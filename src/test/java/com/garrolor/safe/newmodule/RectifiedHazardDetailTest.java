/*
 * Follows one hazard from the tracking tab of the hazard list into its completed-rectification
 * detail and checks the reviewer rows there. HazardListsTest's helpers start the server, store the
 * danger and open the list screen. The review array is then put onto the returned danger object
 * with two entries. The test taps the third segment tab and the first row, then builds the detail
 * activity from the intent the list started. The detail is checked for the hazard text, the order
 * of the reviewer rows, and which rows start the opinion screen.
 */
package com.garrolor.safe.newmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SegmentTabLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rectified hazard's detail
 * (CorrectionCompleteDetailActivity with adapter.AuditAdapterTracking), opened from the 整改完成
 * row of 我的隐患's tracking mode (tile menu_m_3_227).
 */
@RunWith(RobolectricTestRunner.class)
public class RectifiedHazardDetailTest {

    @Test
    public void rectifiedHazardShowsEachReviewerAndOnlyAnExplainedAuditOpens() {
        StubServer server = HazardListsTest.begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        // The danger carries this user's UUID and two more user ids in one comma-separated string.
        // The review entries are added to the returned object afterwards, and the detail later
        // shows one row per entry.
        JSONObject d = HazardListsTest.danger(server, 6, me, "1000000002,1000000003", "配电箱未上锁");
        // as HiddenFollowRoutes.action stores them: my rectification (1), then 刘检查's pass (3)
        d.put("review", new JSONArray()
                .fluentAdd(new JSONObject().fluentPut("reviewer", me).fluentPut("reviewflag", 1).fluentPut("explain", "已加锁")
                        .fluentPut("reviewtime", System.currentTimeMillis()))
                .fluentAdd(new JSONObject().fluentPut("reviewer", "1000000002").fluentPut("reviewflag", 3).fluentPut("explain", "复查合格")
                        .fluentPut("reviewtime", System.currentTimeMillis())));

        MyHiddenActivity hazards = HazardListsTest.open(MyHiddenActivity.class, "menu_m_3_227", "我的隐患");
        ((SegmentTabLayout) hazards.findViewById(R.id.tl_1)).getChildAt(2).performClick();
        RecyclerView list = HazardListsTest.rows(hazards, Myhidden_track_Fragment.class, 1);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(hazards).getNextStartedActivity();
        assertEquals(CorrectionCompleteDetailActivity.class.getName(), open.getComponent().getClassName());

        CorrectionCompleteDetailActivity detail = Robolectric.buildActivity(CorrectionCompleteDetailActivity.class, open).setup().get();
        ListView reviews = detail.findViewById(R.id.listview);
        // The reviews load after setup, so the test idles until the adapter exists and holds both
        // entries before it reads any row.
        TestBackend.idleUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 2);
        assertEquals("配电箱未上锁", ((TextView) detail.findViewById(R.id.tv_jcd)).getText().toString());
        // Rows are not in storage order: the first row names the reviewer of the later, passing
        // entry, and the rectifier comes second.
        assertEquals("刘检查", person(reviews, 0));
        assertEquals("王强", person(reviews, 1));
        assertEquals(detail.getString(R.string.review), ((TextView) row(reviews, 0).findViewById(R.id.tv_reviewer_states)).getText().toString());

        // 王强 has not audited: his row opens nothing; 刘检查's opens his opinion
        reviews.performItemClick(row(reviews, 1), 1, 1);
        // This must be checked before row 0 is clicked. getNextStartedActivity hands out started
        // intents in order, so null here proves the unaudited row started nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        reviews.performItemClick(row(reviews, 0), 0, 0);
        Intent opinion = shadowOf(detail).getNextStartedActivity();
        assertEquals(FloatingDetaisDescriptionActivity.class.getName(), opinion.getComponent().getClassName());
        // The opinion screen receives the entry's explain text under the decscontent key.
        assertEquals("复查合格", opinion.getStringExtra("decscontent"));
        // opened from tracking, but supervising is not offered
        assertFalse(detail.findViewById(R.id.iv_verify).isShown());
    }

    /**
     * Asks the adapter for a fresh view with no recycled view instead of reading laid-out
     * children, so any position can be read or clicked.
     */
    private static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    private static String person(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_person_totransmit)).getText().toString();
    }

    /**
     * Runs HazardListsTest.settle after every test in this class.
     */
    @After
    public void quiet() {
        HazardListsTest.settle();
    }
}
