/*
 * Robolectric tests drive the patrol screens against a StubServer that is started and logged in
 * before each test, and check what each screen shows or sends against the records in
 * `server.store`. The first test runs over points "1" and "2". It opens the standard screen,
 * follows its delay button to `DelayActivityNew`, and checks that a send with no photo is refused
 * and one with a photo is stored. The second opens today's list and checks its grouping and the
 * intent that a point's help icon starts. The third checks the receiver picker for two packets.
 */
package com.garrolor.safe.activity;

import static com.garrolor.safe.activity.DailyTaskOldScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.stubserver.StubServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Daily patrol: a point's inspection standard, as the patrol list opens it (taskid, pointid,
 * pointname), and the extension request it leads to (photo required).
 */
@RunWith(RobolectricTestRunner.class)
public class PatrolOldScreensTest {
    /**
     * Set fresh in `login()` for each test; the tests read `store` from it to get the values the
     * screens should show.
     */
    private StubServer server;

    @Before
    public void login() {
        server = TestBackend.start();
        TestBackend.login();
        // Every test here runs after this service selection, which is made once the login is done.
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
    }

    @Test
    public void standardShownAndDelayNeedsPhoto() throws IOException {
        for (String point : new String[]{"1", "2"}) {
            // The task id is derived from the point, so point "2" gives "t2". The delay check
            // below matches this value against the `id` field of `oldDelays`.
            String taskid = "t" + point;
            Intent intent = new Intent().putExtra("taskid", taskid).putExtra("pointid", point).putExtra("pointname", "检查点" + point);
            CheckStandardActivityNew c = Robolectric.buildActivity(CheckStandardActivityNew.class, intent).setup().get();
            TextView standard = (TextView) c.findViewById(R.id.tv_jcbz);
            // The standard arrives asynchronously. Without this wait, the assertion would compare
            // the server's text with the view's empty initial text.
            idleUntil(() -> standard.getText().length() > 0);
            assertEquals(server.store.find("oldCheckPoints", "pid", point).getString("standard"), standard.getText().toString());

            c.findViewById(R.id.btn_delay).performClick();
            Intent next = shadowOf(c).getNextStartedActivity();
            assertEquals(DelayActivityNew.class.getName(), next.getComponent().getClassName());
            DelayActivityNew d = Robolectric.buildActivity(DelayActivityNew.class, next).setup().get();
            d.findViewById(R.id.tv_send).performClick();
            assertEquals(d.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
            // No delay record exists yet for this task, which proves the refused send posted
            // nothing.
            assertTrue(server.store.select("oldDelays", r -> taskid.equals(r.getString("id"))).isEmpty());

            String photo = FollowUpOldScreensTest.photo("delay" + point + ".jpg");
            // The photo picker's result is fed in directly, with both request and result code
            // 10011, carrying a one-element `KEY_PHOTOS` list.
            d.onActivityResult(10011, 10011, new Intent().putStringArrayListExtra("KEY_PHOTOS", new ArrayList<>(Collections.singletonList(photo))));
            d.findViewById(R.id.tv_send).performClick();
            // The send counts as done only once the screen finishes, so the record is read after
            // that.
            idleUntil(d::isFinishing);
            JSONObject delay = server.store.select("oldDelays", r -> taskid.equals(r.getString("id"))).get(0);
            // No reason was chosen, so the stored reason is expected to be this string resource.
            assertEquals(d.getString(R.string.不具备检查条件), delay.getString("delayReason"));
            // The photo reached the server as a non-empty `delayImage`.
            assertTrue(delay.getString("delayImage").length() > 0);
        }
    }

    /** Today's patrol as push 10 opens it: one tab a top-level part, its points grouped by sub-part. */
    @Test
    public void todaysPatrolListsPointsAndOpensTheirStandard() {
        TodayInspectActivity a = Robolectric.buildActivity(TodayInspectActivity.class).setup().get();
        // Both the list view and a non-empty adapter are awaited, because the groups are filled
        // only after the data loads.
        idleUntil(() -> a.findViewById(R.id.expandableListView) != null
                && ((ExpandableListView) a.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.expandableListView);
        ExpandableListAdapter tasks = list.getExpandableListAdapter();
        // The expected shape is two groups: the first holds two points and the second holds one.
        assertEquals(2, tasks.getGroupCount());
        assertEquals(2, tasks.getChildrenCount(0));
        assertEquals(1, tasks.getChildrenCount(1));
        // Child 1 of group 0 is built straight from the adapter with no convertView. Its help icon
        // must start the standard screen for point "2" of task "t2".
        android.view.View row = tasks.getChildView(0, 1, false, null, list);
        assertEquals("电梯井口防护门", ((TextView) row.findViewById(R.id.tv_item_taskname)).getText().toString());
        row.findViewById(R.id.iv_help).performClick();
        Intent standard = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckStandardActivityNew.class.getName(), standard.getComponent().getClassName());
        assertEquals("2", standard.getStringExtra("pointid"));
        assertEquals("t2", standard.getStringExtra("taskid"));
    }

    /** The receiver picker of a patrol report (packetid of the point's group, menucode work040). */
    @Test
    public void receiverPickerListsTheGroupsPeople() {
        for (String packet : new String[]{"1", "2"}) {
            NewSingleSelectActivity p = Robolectric.buildActivity(NewSingleSelectActivity.class,
                    new Intent().putExtra("packetid", packet).putExtra("menucode", "work040")).setup().get();
            android.widget.ListView list = (android.widget.ListView) p.findViewById(R.id.lv_org);
            idleUntil(() -> list.getAdapter() != null);
            // The expected row count is the size of `userOrgIds` in the `workGroups` record whose
            // id is the packet. For example, three ids there should give three rows.
            int people = server.store.find("workGroups", "id", packet).getJSONArray("userOrgIds").size();
            assertEquals(people, list.getAdapter().getCount());
            // Clicking row 0, with a null view and id 0, must finish the picker with result code
            // `ORGANIZATION` and that row's item as "orgname".
            list.performItemClick(null, 0, 0);
            assertTrue(p.isFinishing());
            assertEquals(NewSingleSelectActivity.ORGANIZATION, shadowOf(p).getResultCode());
            assertEquals(list.getAdapter().getItem(0), shadowOf(p).getResultIntent().getStringExtra("orgname"));
        }
    }
}
