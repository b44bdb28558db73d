package com.garrolor.safe.newmodule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的隐患 (tile menu_m_3_227): the hazards waiting for the user, to rectify or to audit, show under
 * their position; the filter panel narrows them to the states ticked, and a row opens the screen of
 * its state.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHiddenTest {
    static final String PROJECT = "b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01";

    @Test
    public void pendingHazardsListAndFilterByState() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectUUID(PROJECT);
        String me = RelationUtils.getSingleTon().getUserUUID();
        danger(server, 1, me, "someone-else");
        long audit = danger(server, 2, "someone-else", me);
        danger(server, 1, "someone-else", "someone-else");

        MyHiddenActivity activity = Robolectric.buildActivity(MyHiddenActivity.class,
                new Intent().putExtra("menuname", "我的隐患")).setup().get();
        waitRows(activity, 2);
        HazardListsTest.settle(); // the page asks for its first rows twice; the later answer must not land after the filter's

        // ButterKnife takes one click per looper turn
        for (int id : new int[]{R.id.bt_select, R.id.tv_daishenhe, R.id.tv_commit}) {
            activity.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
        }
        waitRows(activity, 1);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Hidden_audit_DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(audit), open.getStringExtra("id"));
    }

    /**
     * The reviewer's audit (Hidden_audit_ExamineActivity, opened by the audit detail's 审核 for the
     * reviewer whose review is open): no note is refused; a rejected hazard goes back to its rectifier as 驳回待整改;
     * rectified again, it opens a second review, passed there to 整改完成, and waits for no one any more.
     */
    @Test
    public void auditRejectsAndPassesAndRefusesWithoutANote() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectUUID(PROJECT);
        String me = RelationUtils.getSingleTon().getUserUUID();
        JSONObject rejected = server.store.find("dangers", "id", danger(server, 2, me, me));
        danger(server, 2, "rectifier", me); // still waiting

        Hidden_audit_ExamineActivity reject = examine(rejected);
        reject.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入审核说明", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        ((EditText) reject.findViewById(R.id.text_content)).setText("连墙件间距仍超标");
        reject.findViewById(R.id.tv_save).performClick();
        TestBackend.idleUntil(reject::isFinishing);
        assertEquals("驳回成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rejected.getIntValue("state"));
        assertEquals("10", rejected.getString("actionState"));

        rectify(rejected, "已补设连墙件");
        Hidden_audit_ExamineActivity pass = examine(rejected);
        ((EditText) pass.findViewById(R.id.text_content)).setText("已整改到位");
        pass.findViewById(R.id.tv_commit).performClick();
        TestBackend.idleUntil(pass::isFinishing);
        assertEquals("通过成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, rejected.getIntValue("state"));

        MyHiddenActivity mine = Robolectric.buildActivity(MyHiddenActivity.class, new Intent()).setup().get();
        waitRows(mine, 1);
    }

    /** Opened as the reviewer does: the audit detail (as the pending list opens it), then its 审核 button. */
    private static Hidden_audit_ExamineActivity examine(JSONObject danger) {
        Hidden_audit_DetailActivity detail = Robolectric.buildActivity(Hidden_audit_DetailActivity.class,
                new Intent().putExtra("id", danger.getString("id"))).setup().get();
        TestBackend.idleUntil(() -> ((android.widget.TextView) detail.findViewById(R.id.tv_jcd)).length() > 0, 500);
        detail.findViewById(R.id.iv_verify).performClick();
        return Robolectric.buildActivity(Hidden_audit_ExamineActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** 整改 from the rectifier's detail, as HazardDetailActionsTest.rectifyNeedsAPhotoAndANote does: a photo and a note. */
    private static void rectify(JSONObject danger, String note) throws Exception {
        HiddenCorrenctionDetailsActivity detail = Robolectric.buildActivity(HiddenCorrenctionDetailsActivity.class, new Intent()
                .putExtra("dangerid", danger.getLongValue("id")).putExtra("pending", "待处理")).setup().get();
        HazardDetailActionsTest.waitFor(() -> HazardDetailActionsTest.text(detail, R.id.tv_jcd).length() > 0);
        HazardDetailActionsTest.tap(detail, R.id.iv_verify);
        HiddenCorrection_HandleActivity handle = Robolectric.buildActivity(HiddenCorrection_HandleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HazardDetailActionsTest.tap(handle, R.id.iv_photo);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(HazardDetailActionsTest.photo("again.jpg")));
        shadowOf(handle).receiveResult(shadowOf(handle).getNextStartedActivityForResult().intent, 10011, new Intent().putExtra("KEY_PHOTOS", picked));
        ((EditText) handle.findViewById(R.id.text_content)).setText(note);
        HazardDetailActionsTest.tap(handle, R.id.tv_send);
        HazardDetailActionsTest.waitFor(handle::isFinishing);
        assertEquals(2, danger.getIntValue("state"));
    }

    /** YBaseActivity.requestNet hands answers over 500 ms late: the looper's clock moves on meanwhile. */
    private static void waitRows(MyHiddenActivity activity, int count) {
        TestBackend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return rows(activity) == count;
        });
    }

    /** Rows of the first tab's list (its load-more footer shows only under rows). */
    private static int rows(MyHiddenActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
        int count = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        return Math.max(0, count - 1);
    }

    static long danger(StubServer server, int state, String rectifier, String reviewer) {
        JSONObject d = new JSONObject();
        d.put("projectid", PROJECT);
        d.put("wbsid", "0a1b2c3d4e5f40718293a4b5c6d7e803");
        d.put("wbsname", "1#住宅楼-脚手架");
        d.put("checkpointname", "连墙件缺失");
        d.put("hiddenLevel", "1");
        d.put("level", 2);
        d.put("state", state);
        d.put("originalabaruser", rectifier);
        d.put("reviewer", reviewer);
        d.put("createtime", System.currentTimeMillis());
        d.put("reqirementtime", System.currentTimeMillis() + 86_400_000L);
        return server.store.insert("dangers", d).getLongValue("id");
    }
}
