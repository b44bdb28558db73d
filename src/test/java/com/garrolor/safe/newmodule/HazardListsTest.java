package com.garrolor.safe.newmodule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SegmentTabLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventHiddenSelectBean;
import com.garrolor.safe.mvp.view.activity.HiddenPassDetailsActivity;
import com.garrolor.safe.mvp.view.fragment.Myhidden_pass_Fragment;
import com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoTest;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.stubserver.StubServer;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的隐患 (tile menu_m_3_227) in its passed and tracking modes and with the filter panel's levels,
 * degree and check dates; 隐患跟踪 (229) and 隐患督办 (232). Each screen is opened from its home tile.
 */
@RunWith(RobolectricTestRunner.class)
public class HazardListsTest {
    static final long DAY = 86_400_000L;

    /** The 通过 mode lists the pass records the user made in the project; a row opens its detail. */
    @Test
    public void passedModeListsMyPassRecords() {
        StubServer server = begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        pass(server, me, "排水沟已清理", false);
        long newer = pass(server, me, "临边防护完好", false);
        pass(server, "someone-else", "他人的记录", false);
        pass(server, me, "质量记录", true);

        MyHiddenActivity activity = open(MyHiddenActivity.class, "menu_m_3_227", "我的隐患");
        ((SegmentTabLayout) activity.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        RecyclerView list = rows(activity, Myhidden_pass_Fragment.class, 2);
        assertEquals("临边防护完好", text(list, 0, R.id.tv_item_taskname));
        assertEquals("排水沟已清理", text(list, 1, R.id.tv_item_taskname));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HiddenPassDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newer, detail.getLongExtra("snapshotId", -1));
        HiddenPassDetailsActivity shown = Robolectric.buildActivity(HiddenPassDetailsActivity.class, detail).setup().get();
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return "临边防护完好".equals(((TextView) shown.findViewById(R.id.tv_jcd)).getText().toString());
        });
        assertEquals("1#住宅楼-脚手架", ((TextView) shown.findViewById(R.id.tv_zybw)).getText().toString());
    }

    /** The 整改跟踪 mode lists the user's hazards in every state; a row opens the screen of its state. */
    @Test
    public void trackingModeListsMyHazardsInEveryState() {
        StubServer server = begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        long rejected = danger(server, 1, me, "someone-else", "连墙件缺失").getLongValue("id");
        server.store.find("dangers", "id", rejected).put("actionState", "10");
        long overdue = danger(server, 4, "someone-else", me, "安全网破损").getLongValue("id");
        danger(server, 6, me, "someone-else", "配电箱未上锁");
        danger(server, 2, "someone-else", "someone-else", "他人的隐患");

        MyHiddenActivity activity = open(MyHiddenActivity.class, "menu_m_3_227", "我的隐患");
        ((SegmentTabLayout) activity.findViewById(R.id.tl_1)).getChildAt(2).performClick();
        RecyclerView list = rows(activity, Myhidden_track_Fragment.class, 3);
        assertEquals("配电箱未上锁", text(list, 0, R.id.tv_item_taskname));
        assertEquals("整改完成", text(list, 0, R.id.tv_item_status));

        list.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Hidden_overdue_DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(overdue), open.getStringExtra("id"));
        list.getChildAt(2).performClick();
        open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HiddenCorrenctionDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(rejected, open.getLongExtra("dangerid", -1));
        assertEquals("驳回待整改", open.getStringExtra("reject"));
    }

    /**
     * The filter panel's rules on the pending list: ticked levels and a degree keep only the
     * hazards of both; after 重置, a check-date range of today leaves out the hazard found earlier.
     */
    @Test
    public void filterPanelNarrowsByLevelDegreeAndCheckDate() {
        StubServer server = begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        danger(server, 1, me, "x", "早先的隐患").put("createtime", System.currentTimeMillis() - 10 * DAY);
        danger(server, 1, me, "x", "一般隐患").put("hiddenLevel", "0");
        JSONObject three = danger(server, 2, "x", me, "三级隐患");
        three.put("level", 3);
        three.put("hiddenLevel", "0");

        MyHiddenActivity activity = open(MyHiddenActivity.class, "menu_m_3_227", "我的隐患");
        RecyclerView list = rows(activity, Myhidden_Fragment.class, 3);
        click(activity, R.id.bt_select, R.id.tv_level_two, R.id.tv_degree_one);
        // back is refused while the panel is open
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        click(activity, R.id.tv_commit);
        rows(activity, Myhidden_Fragment.class, 1);
        assertEquals("一般隐患", text(list, 0, R.id.tv_item_taskname));

        // 开始 and 结束 open the picker on today; 确定 takes it
        click(activity, R.id.bt_select, R.id.tv_re);
        rows(activity, Myhidden_Fragment.class, 3); // 重置 reloads at once; its answer first, so it can't land last
        click(activity, R.id.tv_check_time_start);
        pickToday(activity);
        click(activity, R.id.tv_check_time_end);
        pickToday(activity);
        click(activity, R.id.tv_commit);
        list = rows(activity, Myhidden_Fragment.class, 2);
        assertEquals("三级隐患", text(list, 0, R.id.tv_item_taskname));
        assertEquals("一般隐患", text(list, 1, R.id.tv_item_taskname));
    }

    /** A filter that matches nothing after rows were shown empties the pending list, leaving no stale row to tap. */
    @Test
    public void aFilterMatchingNothingEmptiesThePendingList() {
        StubServer server = begin();
        danger(server, 1, RelationUtils.getSingleTon().getUserUUID(), "x", "一般隐患");
        MyHiddenActivity activity = open(MyHiddenActivity.class, "menu_m_3_227", "我的隐患");
        rows(activity, Myhidden_Fragment.class, 1);
        click(activity, R.id.bt_select, R.id.tv_daishenhe, R.id.tv_commit);
        rows(activity, Myhidden_Fragment.class, 0);
    }

    /** A filter committed with nothing ticked, then reopened and ticked, sends just the ticked codes. */
    @Test
    public void aTickAfterAnEmptyFilterIsSentAlone() {
        begin();
        MyHiddenActivity activity = open(MyHiddenActivity.class, "menu_m_3_227", "我的隐患");
        click(activity, R.id.bt_select, R.id.tv_commit);
        click(activity, R.id.bt_select, R.id.tv_daishenhe, R.id.tv_level_two, R.id.tv_commit);
        EventHiddenSelectBean sent = EventBus.getDefault().getStickyEvent(EventHiddenSelectBean.class);
        assertEquals("2", sent.getState());
        assertEquals("2", sent.getLevel());
    }

    /** 隐患跟踪 lists every hazard and pass record of the project, newest first. */
    @Test
    public void trackingTileListsTheProjectsHazardsAndPasses() {
        StubServer server = begin();
        MyHiddenTest.danger(server, 1, "someone", "else");
        MyHiddenTest.danger(server, 6, "another", "else");
        long passed = pass(server, "someone", "安全网完好", false);
        JSONObject elsewhere = server.store.find("dangers", "id", MyHiddenTest.danger(server, 1, "someone", "else"));
        elsewhere.put("projectid", "another-project");

        HiddenTrackingActivity activity = open(HiddenTrackingActivity.class, "menu_m_3_229", "隐患跟踪");
        RecyclerView list = rows(activity, HiddenTracking_Fragment.class, 3);
        assertEquals("安全网完好", text(list, 0, R.id.tv_item_taskname));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HiddenPassDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(passed, open.getLongExtra("snapshotId", -1));

        // its filter panel (menu 筛选): 待整改 only
        shadowOf(activity).clickMenuItem(R.id.select);
        click(activity, R.id.tv_daizhenggai, R.id.tv_commit);
        list = rows(activity, HiddenTracking_Fragment.class, 1);
        assertEquals("待整改", text(list, 0, R.id.tv_item_status));
    }

    /** 隐患督办 lists the supervised hazards the user takes part in, marked awaiting reply or replied. */
    @Test
    public void supervisedTileListsSupervisedHazards() {
        StubServer server = begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        JSONObject waiting = server.store.find("dangers", "id", MyHiddenTest.danger(server, 1, me, "x"));
        waiting.put("supervise", 1);
        JSONObject replied = server.store.find("dangers", "id", MyHiddenTest.danger(server, 4, "x", "y"));
        replied.put("supervise", 2);
        server.store.insert("dangerSupervises", new JSONObject().fluentPut("dangerid", replied.get("id")).fluentPut("userid", me));
        MyHiddenTest.danger(server, 1, me, "x"); // not supervised
        server.store.find("dangers", "id", MyHiddenTest.danger(server, 1, "x", "y")).put("supervise", 1); // not mine

        Hidden_dubanActivity activity = open(Hidden_dubanActivity.class, "menu_m_3_232", "隐患督办");
        android.widget.ListView[] list = new android.widget.ListView[1];
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            list[0] = (android.widget.ListView) activity.findViewById(R.id.audit_listview);
            return list[0] != null && list[0].getAdapter() != null && list[0].getCount() - list[0].getFooterViewsCount() == 2;
        });
        assertEquals(replied.getLongValue("id"), ((WbsTwoBean) list[0].getItemAtPosition(0)).getDangerid());
        assertEquals(2, ((WbsTwoBean) list[0].getItemAtPosition(0)).getSupervise());
        list[0].performItemClick(null, 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HiddenCorrenctionDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(waiting.getLongValue("id"), open.getLongExtra("dangerid", -1));
    }

    /** A further page of 隐患督办 that fails stops the loading footer; the next scroll to the bottom asks for that page again. */
    @Test
    public void supervisedListAsksAgainForAFailedPage() {
        StubServer server = begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        for (int i = 0; i < 10; i++) {
            server.store.find("dangers", "id", MyHiddenTest.danger(server, 1, me, "x")).put("supervise", 1);
        }
        Hidden_dubanActivity activity = open(Hidden_dubanActivity.class, "menu_m_3_232", "隐患督办");
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.audit_listview);
        TestBackend.idleUntil(() -> list.getCount() - list.getFooterViewsCount() == 10, 500);
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.old("danger/supervise_list", r -> { // page 2 fails once, then holds one hazard
            asked.add(r.json().getString("page"));
            if (asked.size() == 1) {
                throw new StubServer.Fail(500, "服务器异常");
            }
            return java.util.Collections.singletonList(new JSONObject().fluentPut("dangerid", 99).fluentPut("state", 1)
                    .fluentPut("level", 1).fluentPut("hiddenLevel", "0").fluentPut("supervise", 1).fluentPut("checkpointname", "第二页的隐患"));
        });

        for (int i = 0; i < 2; i++) { // scrolled to the bottom twice
            list.setSelection(0);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            list.setSelection(list.getCount() - 2); // the last row
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
        assertEquals(java.util.Arrays.asList("2", "2"), asked);
        assertEquals(11, list.getCount() - list.getFooterViewsCount());
        assertEquals("第二页的隐患", ((WbsTwoBean) list.getItemAtPosition(10)).getCheckpointname());
    }

    /** 安全隐患审核 refreshed after paging to page 2: the next scroll to the bottom asks for page 2 again, not page 3. */
    @Test
    public void auditListPagesOnFromPageOneAfterARefresh() throws Exception {
        StubServer server = begin();
        RelationUtils.getSingleTon().setProjectID(101);
        LoginBean row = new LoginBean(); // the old login's row, whose user the list is asked for
        row.setUserid("auditor");
        YBaseApplication.getInstance().getDB().saveOrUpdate(row);
        for (int i = 0; i < 25; i++) {
            danger(server, 2, "x", "auditor", "待审核" + i).put("projectid", "101");
        }
        try {
            Hidden_auditActivity activity = Robolectric.buildActivity(Hidden_auditActivity.class).setup().get();
            android.widget.ListView[] list = new android.widget.ListView[1];
            TestBackend.idleUntil(() -> (list[0] = (android.widget.ListView) activity.findViewById(R.id.audit_listview)) != null
                    && list[0].getCount() - list[0].getFooterViewsCount() == 10, 500);
            toBottom(list[0]);
            assertEquals(20, list[0].getCount() - list[0].getFooterViewsCount());
            EventBus.getDefault().post("refresh");
            TestBackend.idleUntil(() -> list[0].getCount() - list[0].getFooterViewsCount() == 10, 500);
            toBottom(list[0]);
            assertEquals(20, list[0].getCount() - list[0].getFooterViewsCount());
        } finally {
            YBaseApplication.getInstance().getDB().delete(LoginBean.class);
        }
    }

    private static void toBottom(android.widget.ListView list) {
        list.setSelection(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.setSelection(list.getCount() - 2); // the last row
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    static StubServer begin() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectUUID(MyHiddenTest.PROJECT);
        return server;
    }

    /** Taps the home tile of the code, as the home grid binds it, and opens what it started. */
    static <T extends Activity> T open(Class<T> screen, String code, String name) {
        Intent started = HiddenQuickTakePhotoTest.tapTile(code, name);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        settle();
        return activity;
    }

    /**
     * Lets the answers arrive until the stand-in is quiet (requestNet hands them over 500 ms
     * late), so a first list doesn't land after the test has moved on, nor in the next test.
     */
    @After
    public void quiet() {
        settle();
    }

    static void settle() {
        TestBackend.untilQuiet(20, 500);
    }

    /** A stored pass record (quick snapshot 通过) of the project. */
    static long pass(StubServer server, String user, String remark, boolean azh) {
        JSONObject p = new JSONObject();
        p.put("projectid", MyHiddenTest.PROJECT);
        p.put("wbsid", "0a1b2c3d4e5f40718293a4b5c6d7e803");
        p.put("wbsname", "1#住宅楼-脚手架");
        p.put("userid", user);
        p.put("remark", remark);
        p.put("azh", azh);
        p.put("state", 30);
        p.put("createusername", "管理员");
        p.put("createtime", System.currentTimeMillis() + 1 + server.store.table("snapshotRecords").size());
        return server.store.insert("snapshotRecords", p).getLongValue("id");
    }

    /** ButterKnife takes one click per looper turn. */
    static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    private static void pickToday(Activity activity) {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_select).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The list of the shown fragment of the type, once it holds count rows (a load-more footer
     * follows rows), laid out to be tapped. requestNet answers 500 ms late.
     */
    static RecyclerView rows(AppCompatActivity activity, Class<? extends Fragment> type, int count) {
        RecyclerView[] list = new RecyclerView[1];
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            list[0] = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isVisible() && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.my_recycler_view);
                }
            }
            RecyclerView.Adapter<?> adapter = list[0] == null ? null : list[0].getAdapter();
            int rows = adapter == null ? 0 : Math.max(0, adapter.getItemCount() - 1);
            return rows == count;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        return list[0];
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** A stored safety hazard of the project (MyHiddenTest.danger) with its check item's name. */
    static JSONObject danger(StubServer server, int state, String rectifier, String reviewer, String name) {
        JSONObject d = server.store.find("dangers", "id", MyHiddenTest.danger(server, state, rectifier, reviewer));
        d.put("checkpointname", name);
        return d;
    }
}
