package com.garrolor.safe.activity;

import static android.os.Looper.getMainLooper;
import static com.garrolor.safe.activity.DailyTaskOldScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.HiddenTroubleManagerFragment;
import com.garrolor.safe.model.CommentBean;
import com.garrolor.safe.model.HiddenDangerManagerBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * More old .do screens that read the old login's model.LoginBean row (kept as
 * OldScreensWithOldLoginTest keeps it): help-page comments, supervision and its cancelling, and
 * the hazard reports sent to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensWithOldLogin2Test {
    private StubServer server;
    private LoginBean old;

    @Before
    public void login() throws Exception {
        server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
        old = OldScreensWithOldLoginTest.oldLogin(TestBackend.USER, TestBackend.PASSWORD);
    }

    @After
    public void letTheAnswersArriveAndLogOut() throws Exception {
        OldScreensWithOldLoginTest.quietThenLogOut();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListAdapter items(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A help page's comments (CommentActivity, with ProblemHelpActivity's extras: page id and
     * count): both listed, newest first; an empty and a four-letter comment are refused without a
     * request; a longer one is stored under the old login's user, counted and listed first.
     */
    @Test
    public void helpPageCommentsListedAndShortOnesRefused() {
        CommentActivity c = open(CommentActivity.class, new Intent().putExtra("id", "3").putExtra("title", "2"));
        ListView list = (ListView) c.findViewById(R.id.lv_comment);
        idleUntil(() -> list.getAdapter() != null && items(list).getCount() > 0);
        assertEquals(2, items(list).getCount());
        assertEquals("希望补充离线使用的说明", ((CommentBean) items(list).getItem(0)).getContent());
        assertEquals("扫码签到的步骤写得很清楚", ((CommentBean) items(list).getItem(1)).getContent());
        assertEquals("2" + c.getString(R.string.条评论), text(c, R.id.title));

        EditText field = (EditText) c.findViewById(R.id.et_comment);
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(c.getString(R.string.请填写评论), ShadowToast.getTextOfLatestToast());
        field.setText("很好用啊");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(c.getString(R.string.评论不能小于5个字), ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.store.table("suggestions").size());

        field.setText("签到后能否查看历史记录");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> items(list).getCount() == 3);
        assertEquals("签到后能否查看历史记录", ((CommentBean) items(list).getItem(0)).getContent());
        assertEquals(old.getUsername(), server.store.find("suggestions", "content", "签到后能否查看历史记录").getString("username"));
        assertEquals("3" + c.getString(R.string.条评论), text(c, R.id.title));
        assertEquals(0, field.length());
    }

    /** The extras DailyManageTrackingActivity gives a tracked rectification of the patrol (channel 0). */
    private static Intent tracked(String aid, int status, int supervisorstatus) {
        return new Intent().putExtra("channel", 0).putExtra("status", status).putExtra("isSupervisedStatus", supervisorstatus)
                .putExtra("id", aid).putExtra("statas", status).putExtra("istrace2", true)
                .putExtra("isFromTracking", supervisorstatus != 1);
    }

    /** The detail once its record has come. */
    private static ExamineVerifyDetailsNew detail(Intent extras) {
        ExamineVerifyDetailsNew d = open(ExamineVerifyDetailsNew.class, extras);
        idleUntil(() -> ((TextView) d.findViewById(R.id.jc_person)).length() > 0);
        return d;
    }

    /** The supervision shown by DuBanLookActivity, opened from the detail's supervision row as it builds it. */
    private static DuBanLookActivity look(ExamineVerifyDetailsNew d) {
        // the row is hidden (findView_AddListener sets it GONE, nothing shows it); its click builds the extras
        d.findViewById(R.id.ll_duban).performClick();
        return open(DuBanLookActivity.class, shadowOf(d).getNextStartedActivity());
    }

    /**
     * Supervising a tracked rectification (ExamineVerifyDetailsNew -> DuBanActivityNew, two
     * records): refused without requirement, then stored with the old login's user as supervisor;
     * DuBanLookActivity shows who, when and what, and offers no cancel for a running supervision.
     */
    @Test
    public void trackedRectificationsSupervisedButNotWithoutRequirement() {
        String[][] cases = {{"1", "0", "按时完成加固并拍照"}, {"2", "1", "尽快复查通道"}};
        for (String[] c : cases) {
            ExamineVerifyDetailsNew d = detail(tracked(c[0], Integer.parseInt(c[1]), 0));
            assertEquals(View.VISIBLE, d.findViewById(R.id.iv_verify).getVisibility());
            d.findViewById(R.id.iv_verify).performClick();
            DuBanActivityNew b = open(DuBanActivityNew.class, shadowOf(d).getNextStartedActivity());
            assertEquals(View.GONE, b.findViewById(R.id.tv_register).getVisibility());
            b.findViewById(R.id.tv_commit).performClick();
            assertEquals(b.getString(R.string.请输入督办要求), ShadowToast.getTextOfLatestToast());
            JSONObject row = server.store.find("oldAbarbeitungs", "aid", c[0]);
            assertNull(row.getString("supervisormark"));

            b.findViewById(R.id.tv_duban_require).performClick();
            assertEquals("督办要求", shadowOf(b).getNextStartedActivity().getStringExtra("showpropertyName"));
            b.onActivityResult(105, 600, new Intent().putExtra("content", c[2]));
            b.findViewById(R.id.tv_commit).performClick();
            idleUntil(b::isFinishing);
            assertEquals(DuBanActivityNew.SUCCESS_RESULT_CODE, shadowOf(b).getResultCode());
            assertEquals(c[2], row.getString("supervisormark"));
            assertEquals(1, row.getIntValue("supervisorstatus"));
            assertEquals(old.getUsername(), row.getString("supervisorusername"));

            DuBanLookActivity l = look(detail(tracked(c[0], Integer.parseInt(c[1]), 1)));
            assertEquals(old.getUsername(), text(l, R.id.tv_person));
            assertEquals(c[2], text(l, R.id.et_content));
            assertTrue(text(l, R.id.tv_time).length() > 0);
            assertEquals(View.GONE, l.findViewById(R.id.tv_commit).getVisibility());
        }
    }

    /** The extras MySuperviseActivity gives one of the user's supervisions (channel 0). */
    private static Intent supervised(String aid, int status) {
        return new Intent().putExtra("status", status).putExtra("supervisorid", "1").putExtra("isSupervisedStatus", 1)
                .putExtra("id", aid).putExtra("isfrom", "GPDB").putExtra("statas", status).putExtra("isSupervise", true);
    }

    /**
     * Cancelling ("销号") a supervision (GPDB): offered only once the rectification is completed
     * (status 2); refused without explanation, then stored as cancelled; DuBanLookActivity then
     * offers its cancel, which answers the caller.
     */
    @Test
    public void completedSupervisionCancelledButNotWithoutExplanation() {
        JSONObject row = server.store.find("oldAbarbeitungs", "aid", "1").fluentPut("supervisorstatus", 1).fluentPut("supervisormark", "按时完成")
                .fluentPut("supervisorusername", old.getUsername()).fluentPut("supervisortime", "1765764000000");
        assertEquals(View.GONE, detail(supervised("1", 0)).findViewById(R.id.iv_verify).getVisibility());

        row.put("status", 2);
        ExamineVerifyDetailsNew d = detail(supervised("1", 2));
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_verify).getVisibility());
        d.findViewById(R.id.iv_verify).performClick();
        DuBanActivityNew b = open(DuBanActivityNew.class, shadowOf(d).getNextStartedActivity());
        assertEquals(View.GONE, b.findViewById(R.id.tv_commit).getVisibility());
        b.findViewById(R.id.tv_register).performClick();
        assertEquals(b.getString(R.string.请输入销号说明), ShadowToast.getTextOfLatestToast());
        assertEquals(1, row.getIntValue("supervisorstatus"));
        b.onActivityResult(105, 600, new Intent().putExtra("content", "已按要求整改完毕"));
        b.findViewById(R.id.tv_register).performClick();
        idleUntil(b::isFinishing);
        assertEquals(b.getString(R.string.销号成功), ShadowToast.getTextOfLatestToast());
        assertEquals(2, row.getIntValue("supervisorstatus"));

        DuBanLookActivity l = look(detail(supervised("1", 2)));
        assertEquals(View.VISIBLE, l.findViewById(R.id.tv_commit).getVisibility());
        l.findViewById(R.id.tv_commit).performClick();
        idleUntil(l::isFinishing);
        assertEquals(DuBanLookActivity.SUPERVISE_CANCLE_RESULT_CODE, shadowOf(l).getResultCode());
        assertTrue(shadowOf(l).getResultIntent().getBooleanExtra("isCancle", false));
    }

    /**
     * The issues tab of ExaminUpreportActivity (HiddenTroubleManagerFragment): the hazard reports
     * sent to the old login's user are listed, not one sent to another; each opens its assigned
     * hazard's detail (XiaDa) with the report, whose verify leads to the handling.
     */
    @Test
    public void hazardReportsSentToTheUserListedAndOpened() {
        ExaminUpreportActivity e = open(ExaminUpreportActivity.class, new Intent());
        shadowOf(getMainLooper()).idle();
        Fragment f = null;
        for (Fragment each : e.getSupportFragmentManager().getFragments()) {
            f = each instanceof HiddenTroubleManagerFragment ? each : f;
        }
        ListView list = (ListView) f.getView().findViewById(R.id.lv_hidden_manager);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        String[][] reports = {{"4", "1"}, {"5", "2"}};
        for (int i = 0; i < 2; i++) {
            HiddenDangerManagerBean bean = (HiddenDangerManagerBean) list.getAdapter().getItem(i);
            assertEquals(reports[i][1], bean.getDangerreportedid());
            list.performItemClick(null, i, 0);
            Intent next = shadowOf(e).getNextStartedActivityForResult().intent;
            assertEquals(HiddenDangerXiaDaDetailsNewActivity.class.getName(), next.getComponent().getClassName());
            HiddenDangerXiaDaDetailsNewActivity x = open(HiddenDangerXiaDaDetailsNewActivity.class, next);
            TextView item = (TextView) x.findViewById(R.id.tv_jcd);
            idleUntil(() -> item.length() > 0);
            assertEquals(server.store.find("oldDangers", "id", reports[i][0]).getString("detail"), item.getText().toString());
            x.findViewById(R.id.iv_verify).performClick();
            Intent handle = shadowOf(x).getNextStartedActivity();
            assertEquals(UpreportHandleActivityNew.class.getName(), handle.getComponent().getClassName());
            assertEquals(reports[i][1], ((HiddenDangerManagerBean) handle.getSerializableExtra("bean")).getDangerreportedid());
        }
    }
}
