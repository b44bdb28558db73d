/*
 * Tests HiddenCopeNewActivity's lists of hazards copied to the user, against the StubServer.
 * danger inserts hazards into the store's dangers collection, each copied to a given user and
 * flagged azh or not. The first test checks ordering, pins and unpins a row through the long-press
 * dialog, and switches to the quality tab. The second test swaps the copy_list route for one that
 * fails once, scrolls to the bottom so page 2 fails, then scrolls away and back and expects all 12
 * rows. rows and shown find the visible audit_listview anywhere in the window and wait for its row
 * count without the footer.
 */
package com.garrolor.safe.mvp.view.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 抄送我的隐患 (tile menu_m_3_231, HiddenCopeNewActivity): the safety tab lists the project's hazards
 * copied to the user, a long press pins a row to the top and a second one unpins it; the quality
 * tab lists the AZH hazards copied to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenCopyTest {
    /**
     * The project UUID set on the session and written into every hazard, so all inserted hazards
     * belong to the chosen project.
     */
    private static final String PROJECT = "b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01";

    @Test
    public void copiedHazardsListPinAndUnpinOnBothTabs() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectUUID(PROJECT);
        String me = RelationUtils.getSingleTon().getUserUUID();
        long older = danger(server, "连墙件缺失", me, false);
        long newer = danger(server, "防护栏杆松动", me, false);
        // Four hazards are inserted, but the safety tab should show two: the one copied to someone
        // else and the azh one are left out.
        danger(server, "未抄送给我", "someone-else", false);
        long quality = danger(server, "钢筋保护层不足", me, true);

        HiddenCopeNewActivity activity = Robolectric.buildActivity(HiddenCopeNewActivity.class,
                new Intent().putExtra("menuname", "抄送我的")).setup().get();
        ListView list = rows(activity, 2);
        // newer was inserted after older, and with nothing pinned it is listed first.
        assertEquals(newer, bean(list, 0).getDangerid());

        // pin the older one: it comes first
        longPressAndConfirm(list, 1);
        // A pinned row carries stickflag 1 and moves to the top ahead of the newer hazard.
        TestBackend.idleUntil(() -> bean(list, 0).getStickflag() == 1);
        assertEquals(older, bean(list, 0).getDangerid());
        // unpin it: newest first again
        longPressAndConfirm(list, 0);
        TestBackend.idleUntil(() -> bean(list, 0).getStickflag() == 0);
        assertEquals(newer, bean(list, 0).getDangerid());

        ((ViewGroup) activity.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        // The quality tab's list holds one row, the azh hazard.
        assertEquals(quality, bean(rows(activity, 1), 0).getDangerid());
    }

    /** A next page that fails is asked for again when the user comes back to the bottom. */
    @Test
    @SuppressWarnings("unchecked")
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectUUID(PROJECT);
        String me = RelationUtils.getSingleTon().getUserUUID();
        for (int i = 0; i < 12; i++) {
            danger(server, "连墙件缺失" + i, me, false);
        }
        HiddenCopeNewActivity activity = Robolectric.buildActivity(HiddenCopeNewActivity.class,
                new Intent().putExtra("menuname", "抄送我的")).setup().get();
        // With 12 hazards the first page shows 10 rows, so two are still to come.
        PullUpToMoreListView list = (PullUpToMoreListView) rows(activity, 10);

        // Reads the server's private route map by reflection to keep the real copy_list handler,
        // which the wrapper below calls once the first failure is spent.
        Field routes = StubServer.class.getDeclaredField("old");
        routes.setAccessible(true);
        StubServer.Handler real = ((Map<String, StubServer.Handler>) routes.get(server)).get("danger/copy_list");
        AtomicBoolean fail = new AtomicBoolean(true);
        server.old("danger/copy_list", r -> {
            // getAndSet(false) returns true only on the first call, so exactly one request fails
            // with status 500.
            if (fail.getAndSet(false)) {
                throw new StubServer.Fail(500, "服务器异常");
            }
            return real.handle(r);
        });
        // Snapshot of the served-request count; the wait below ends once the failing request has
        // been answered.
        int served = server.served.get();
        // Arguments are first visible 6, visible count 5 and total count. 6 + 5 reaches getCount,
        // which is 10 rows plus the footer, so the list is at its bottom.
        list.onScroll(list, 6, 5, list.getCount()); // at the bottom: page 2, which fails
        TestBackend.idleUntil(() -> server.served.get() > served);
        TestBackend.untilQuiet(5, 0);
        // Scrolling to the top and down again gives a second arrival at the bottom, where page 2
        // must be asked for again. rows then waits for all 12.
        list.onScroll(list, 0, 5, list.getCount()); // the user scrolls up and back
        list.onScroll(list, 6, 5, list.getCount());
        rows(activity, 12);
    }

    /** Waits for the list of the shown tab to hold count rows (the load-more footer is not a row). */
    private static ListView rows(HiddenCopeNewActivity activity, int count) {
        // A one-element array lets the lambda hand back the list it found, since a lambda cannot
        // assign a local variable.
        ListView[] list = new ListView[1];
        TestBackend.idleUntil(() -> {
            list[0] = shown(activity.getWindow().getDecorView());
            // getCount includes footer views, so the footer count is subtracted before comparing
            // with the expected rows.
            return list[0] != null && list[0].getCount() - list[0].getFooterViewsCount() == count;
        });
        // Runs the main looper once more after the count matches, before the list is returned for
        // use.
        shadowOf(getMainLooper()).idle();
        return list[0];
    }

    /** The shown hazard list (a tab switch hides the other tab's fragment, it stays in the tree). */
    private static ListView shown(View view) {
        // isShown is false when any ancestor is hidden, so the hidden tab's list is skipped even
        // though it is still in the tree.
        if (view.getId() == R.id.audit_listview && view.isShown()) {
            return (ListView) view;
        }
        // The instanceof check in the condition makes the loop run zero times for views that are
        // not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = shown(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static WbsTwoBean bean(ListView list, int position) {
        return (WbsTwoBean) list.getItemAtPosition(position);
    }

    private static void longPressAndConfirm(ListView list, int position) {
        // getView builds a row to pass to the listener, which gets the position as both position
        // and id.
        View row = list.getAdapter().getView(position, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static long danger(StubServer server, String remark, String copy, boolean azh) {
        JSONObject d = new JSONObject();
        d.put("projectid", PROJECT);
        d.put("wbsid", "0a1b2c3d4e5f40718293a4b5c6d7e803");
        d.put("wbsname", "1#住宅楼-脚手架");
        d.put("checkpointname", remark);
        d.put("hiddenLevel", "1");
        d.put("level", 2);
        d.put("state", 1);
        d.put("copy", copy);
        d.put("azh", azh);
        d.put("createtime", System.currentTimeMillis());
        // The deadline is one day after creation: 86,400,000 ms is 24 hours.
        d.put("reqirementtime", System.currentTimeMillis() + 86_400_000L);
        // Returns the id the store assigns, which the tests compare with each row's dangerid.
        return server.store.insert("dangers", d).getLongValue("id");
    }
}
