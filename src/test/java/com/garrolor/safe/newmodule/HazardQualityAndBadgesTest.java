/*
 * Robolectric tests that open hazard screens against the stub server, act on them, and then check
 * both the screen and the stored records. Hazards are seeded through HazardListsTest.danger, and
 * fields such as azh, supervise or copy are then set on the returned JSONObject. The assertions
 * read state changes back from those same objects after a screen acts, so they depend on them
 * being the store's own rows. Waiting uses waitFor and HazardListsTest.settle, because answers
 * arrive late. The @After hook lets late answers land before the next test starts.
 */
package com.garrolor.safe.newmodule;

import static com.garrolor.safe.newmodule.HazardDetailActionsTest.photo;
import static com.garrolor.safe.newmodule.HazardDetailActionsTest.tap;
import static com.garrolor.safe.newmodule.HazardDetailActionsTest.text;
import static com.garrolor.safe.newmodule.HazardDetailActionsTest.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.ReachableSharedPartsTest;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.azh.AZHHidden_overdueActivity;
import com.garrolor.safe.azh.AZHMyHiddenActivity;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.LoginActivity;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.stubserver.StubServer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The quality (AZH) hazard's detail steps through the azh/ routes, the supervise reply (销号) with
 * its history, and the home tiles' hazard badges counted from the stand-in's records.
 */
@RunWith(RobolectricTestRunner.class)
public class HazardQualityAndBadgesTest {
    /**
     * Users from HazardDetailActionsTest that fill the other role (rectifier or reviewer) of
     * seeded hazards, so the logged-in user holds only the role a test needs.
     */
    private static final String INSPECTOR = HazardDetailActionsTest.INSPECTOR;
    private static final String WANG = HazardDetailActionsTest.WANG;

    /** Opened as the AZH lists open them (isAzh): a quality hazard is rectified, an overdue one closed. */
    @Test
    public void qualityHazardIsRectifiedAndAnOverdueOneClosed() throws IOException {
        // begin starts the stub server, logs in and sets the project, so the next line reads the
        // logged-in user's id.
        StubServer server = HazardListsTest.begin();
        String me = RelationUtils.getSingleTon().getUserUUID();
        // State 1 with the user as rectifier is the pending-rectification case; azh marks it as a
        // quality hazard.
        JSONObject toRectify = azh(HazardListsTest.danger(server, 1, me, INSPECTOR, "模板支撑松动"));
        // State 4 is the overdue case that the overdue detail and its close step act on.
        JSONObject overdue = azh(HazardListsTest.danger(server, 4, me, INSPECTOR, "防水层空鼓"));

        // AZHMyhidden_Fragment's 待整改 row
        HiddenCorrenctionDetailsActivity detail = Robolectric.buildActivity(HiddenCorrenctionDetailsActivity.class, new Intent()
                .putExtra("dangerid", toRectify.getLongValue("id")).putExtra("isAzh", true).putExtra("pending", "待处理")).setup().get();
        // The detail loads asynchronously; the check item's name showing the seeded name means its
        // answer has arrived.
        waitFor(() -> "模板支撑松动".equals(text(detail, R.id.tv_jcd)));
        tap(detail, R.id.iv_verify);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("isAzh", false));
        HiddenCorrection_HandleActivity handle = Robolectric.buildActivity(HiddenCorrection_HandleActivity.class, open).setup().get();
        // Granted before the photo tap; the next line expects a dialog of photo sources to be
        // showing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(handle, R.id.iv_photo);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(handle).getNextStartedActivityForResult();
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo("azh.jpg")));
        // Hands back request code 10011 with a KEY_PHOTOS list of one LocalMedia, as if one photo
        // had been picked.
        shadowOf(handle).receiveResult(gallery.intent, 10011, new Intent().putExtra("KEY_PHOTOS", (Serializable) picked));
        ((EditText) handle.findViewById(R.id.text_content)).setText("支撑已加固");
        tap(handle, R.id.tv_send);
        waitFor(handle::isFinishing);
        // Sending moves the stored hazard from state 1 to 2 and records the entered text as the
        // first review's explain.
        assertEquals(2, toRectify.getIntValue("state"));
        assertEquals("支撑已加固", toRectify.getJSONArray("review").getJSONObject(0).getString("explain"));
        // Because isAzh travelled from the detail into the handle screen, finishing returns to the
        // AZH list and not to the safety one.
        assertEquals(AZHMyHiddenActivity.class.getName(), shadowOf(handle).getNextStartedActivity().getComponent().getClassName());

        // AZHHidden_overdueFragment's row
        Hidden_overdue_DetailActivity late = Robolectric.buildActivity(Hidden_overdue_DetailActivity.class,
                new Intent().putExtra("id", overdue.getString("id")).putExtra("isAzh", true)).setup().get();
        waitFor(() -> "防水层空鼓".equals(text(late, R.id.tv_jcd)));
        tap(late, R.id.iv_close);
        Hidden_overdue_closeActivity close = Robolectric.buildActivity(Hidden_overdue_closeActivity.class,
                shadowOf(late).getNextStartedActivity()).setup().get();
        ((EditText) close.findViewById(R.id.text_content)).setText("已返工处理");
        close.findViewById(R.id.tv_right).performClick();
        waitFor(close::isFinishing);
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        // Closing moves the overdue hazard from state 4 to 5.
        assertEquals(5, overdue.getIntValue("state"));
        assertEquals(AZHHidden_overdueActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 销号 of a supervised hazard, from the supervised list's finished row: an empty reply is
     * refused; sent, the hazard is replied (2), the detail offers no second reply and the history
     * shows the requirement and the reply; a reply to a replied hazard is told so.
     */
    @Test
    public void supervisedHazardIsRepliedAndItsHistoryShown() {
        StubServer server = HazardListsTest.begin();
        // State 6 is a finished rectification, with the user as reviewer; supervise 1 marks it as
        // awaiting a reply.
        JSONObject hazard = HazardListsTest.danger(server, 6, WANG, RelationUtils.getSingleTon().getUserUUID(), "临边防护缺失");
        hazard.put("supervise", 1);
        // A type 1 record by the inspector, dated a minute earlier, is the supervise requirement
        // that the history lists before the reply.
        server.store.insert("dangerSupervises", new JSONObject().fluentPut("dangerid", hazard.get("id")).fluentPut("userid", INSPECTOR)
                .fluentPut("explain", "两日内完成整改").fluentPut("type", 1).fluentPut("time", System.currentTimeMillis() - 60_000L));

        Hidden_dubanActivity supervised = HazardListsTest.open(Hidden_dubanActivity.class, "menu_m_3_232", "隐患督办");
        ListView[] list = new ListView[1];
        // The footer is subtracted, so exactly one supervised row must be listed.
        waitFor(() -> (list[0] = (ListView) supervised.findViewById(R.id.audit_listview)) != null
                && list[0].getCount() - list[0].getFooterViewsCount() == 1);
        list[0].performItemClick(null, 0, 0);
        Intent row = shadowOf(supervised).getNextStartedActivity();
        // The row intent is reused later to reopen the same detail after the reply.
        CorrectionCompleteDetailActivity detail = completeDetail(row);
        tap(detail, R.id.iv_verify);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Supervise_xiaohaoActivity.class.getName(), open.getComponent().getClassName());
        Supervise_xiaohaoActivity reply = Robolectric.buildActivity(Supervise_xiaohaoActivity.class, open).setup().get();

        ((EditText) reply.findViewById(R.id.text_content)).setText(" ");
        tap(reply, R.id.tv_send);
        // A single space counts as empty, so the screen trims the text before checking it.
        assertEquals(reply.getString(R.string.请输入督办要求), ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.text_content)).setText("隐患已消除，隐患督办销号");
        tap(reply, R.id.tv_send);
        waitFor(reply::isFinishing);
        assertEquals("销号成功", ShadowToast.getTextOfLatestToast());
        // A successful reply moves supervise from 1 to 2.
        assertEquals(2, hazard.getIntValue("supervise"));

        // Reopened from the same intent, the detail now hides the reply action and shows the
        // history action.
        CorrectionCompleteDetailActivity again = completeDetail(row);
        assertEquals(View.GONE, again.findViewById(R.id.iv_verify).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_subversion).getVisibility());
        tap(again, R.id.iv_subversion);
        Intent history = shadowOf(again).getNextStartedActivity();
        assertTrue(history.getBooleanExtra("isXiaohao", false));
        SubversionDetailsListActivity records = Robolectric.buildActivity(SubversionDetailsListActivity.class, history).setup().get();
        ListView rows = (ListView) records.findViewById(R.id.lv_subversion);
        // Two rows are expected: the requirement seeded above, then the reply just sent.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("刘检查  督办", itemText(rows, 0, R.id.tv_name));
        assertEquals("张安全  销号", itemText(rows, 1, R.id.tv_name));
        assertEquals("隐患已消除，隐患督办销号", itemText(rows, 1, R.id.tv_content));

        // A second reply screen, built from the old intent and sent with no text, ends with the
        // already-replied toast rather than the empty-text refusal, so the server's answer decides
        // the outcome here.
        Supervise_xiaohaoActivity late = Robolectric.buildActivity(Supervise_xiaohaoActivity.class, open).setup().get();
        tap(late, R.id.tv_send);
        waitFor(late::isFinishing);
        assertEquals("该记录已被销号", ShadowToast.getTextOfLatestToast());
    }

    /** The home tab's hazard tiles show their lists' counts; an audited hazard lowers 我的隐患's. */
    @Test
    public void homeTilesShowHazardCountsAndAHandledHazardLowersOne() {
        // Starts the server without begin's login, because homeBadges logs in through the login
        // screen itself.
        StubServer server = TestBackend.start();
        String project = MyHiddenTest.PROJECT;
        JSONObject admin = server.store.find("users", "userName", TestBackend.USER);
        String me = admin.getString("uuid");
        // These eight tile codes make up the home grid; the badge map keeps grid order, so the
        // expected lists give the counts in this order.
        admin.put("usualMenus", Arrays.asList("menu_m_3_227", "menu_m_3_230", "menu_m_3_231", "menu_m_3_228", "menu_m_3_286", "menu_m_3_287", "menu_m_3_232", "menu_m_3_245"));
        HazardListsTest.danger(server, 1, me, INSPECTOR, "连墙件缺失").put("supervise", 1);
        JSONObject toAudit = HazardListsTest.danger(server, 2, WANG, me, "临边防护缺失");
        HazardListsTest.danger(server, 1, WANG, INSPECTOR, "他人的隐患").put("copy", me);
        HazardListsTest.danger(server, 4, me, INSPECTOR, "配电箱未上锁");
        azh(HazardListsTest.danger(server, 1, me, INSPECTOR, "模板支撑松动")).put("copy", me);
        azh(HazardListsTest.danger(server, 4, WANG, me, "防水层空鼓"));
        azh(HazardListsTest.danger(server, 4, me, INSPECTOR, "墙面开裂"));
        // i % 2 gives handed-up report states 0, 1, 0, so two of the three are still undisposed.
        for (int i = 0; i < 3; i++) {
            server.store.insert("reports", new JSONObject().fluentPut("projectid", project).fluentPut("state", 0)
                    .fluentPut("describe", "楼梯口无防护" + i));
            server.store.insert("reportUps", new JSONObject().fluentPut("projectid", project).fluentPut("acceptuser", me).fluentPut("state", i % 2));
        }

        // 我的隐患 227, 逾期隐患 230, 抄送我的 231 (a safety and a quality copy), 上报隐患 228, AZH 286 and 287,
        // 督办 232, 待我处置 245 (two of three handed-up reports not yet disposed)
        assertEquals("[2, 1, 2, 3, 1, 2, 1, 2]", homeBadges("[2, 1, 2, 3, 1, 2, 1, 2]").values().toString());

        // Audits the hazard the user reviews (state 2); on commit it becomes state 6, and the
        // first badge drops from 2 to 1.
        Hidden_audit_ExamineActivity audit = Robolectric.buildActivity(Hidden_audit_ExamineActivity.class, new Intent()
                .putExtra("id", toAudit.getString("id")).putExtra("isAzh", false).putExtra("sort", "1")).setup().get();
        ((EditText) audit.findViewById(R.id.text_content)).setText("已整改到位");
        audit.findViewById(R.id.tv_commit).performClick();
        waitFor(audit::isFinishing);
        assertEquals(6, toAudit.getIntValue("state"));
        assertEquals("[1, 1, 2, 3, 1, 2, 1, 2]", homeBadges("[1, 1, 2, 3, 1, 2, 1, 2]").values().toString());
    }

    @After
    public void quiet() {
        HazardListsTest.settle();
    }

    // ---- helpers

    private static JSONObject azh(JSONObject danger) {
        // Sets the flag on the object passed in and returns it, so azh can wrap a danger call
        // inline.
        danger.put("azh", true);
        return danger;
    }

    /** Opened as the supervised list opens a finished hazard, once it has loaded. */
    private static CorrectionCompleteDetailActivity completeDetail(Intent row) {
        // The supervised list must start the finished-hazard detail; any other screen fails the
        // test here.
        assertEquals(CorrectionCompleteDetailActivity.class.getName(), row.getComponent().getClassName());
        CorrectionCompleteDetailActivity detail = Robolectric.buildActivity(CorrectionCompleteDetailActivity.class, row).setup().get();
        // The seeded check item's name shown means the detail's load has completed.
        waitFor(() -> "临边防护缺失".equals(text(detail, R.id.tv_jcd)));
        return detail;
    }

    /**
     * Logs in through the login screen, opens the main screen's Home tab and reads each tile's
     * badge (tile name to number, "" when hidden) until they read as expected or time runs out.
     */
    private static Map<String, String> homeBadges(String expected) {
        // Goes through the real login screen, so the home grid is built from the login answer with
        // the usualMenus set above.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(TestBackend.USER);
        ((EditText) login.findViewById(R.id.et_userpwd)).setText(TestBackend.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_login_remember)).setChecked(true);
        shadowOf(getMainLooper()).idle();
        ((Button) login.findViewById(R.id.btn_login_login)).performClick();
        waitFor(login::isFinishing); // logged in: not an intent an earlier screen left behind
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the Home tab, whose grid holds the tiles.
        ReachableSharedPartsTest.tabs(main).get(1).performClick();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        Map<String, String> badges = new LinkedHashMap<>();
        // A timeout inside waitFor is swallowed, so the caller's assertEquals reports what the
        // tiles last read instead of a bare timeout.
        try {
            waitFor(() -> {
            // Cleared on each pass, so a retry never keeps readings from an earlier pass.
            badges.clear();
            // A height of 100000 lays out every tile; with a screen-sized height, positions past
            // the bottom would have no view holder and findViewHolderForAdapterPosition would
            // return null.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 100000);
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(i);
                TextView num = tile.itemView.findViewById(R.id.tv_main_task_num);
                // The tile's label is the key; a badge that is not visible reads as "".
                badges.put(((TextView) tile.itemView.findViewById(R.id.tv_home_girdview_item)).getText().toString(),
                        num.getVisibility() == View.VISIBLE ? num.getText().toString() : "");
            }
            return expected.equals(badges.values().toString());
            });
        } catch (AssertionError timedOut) {
            // the caller's assertion shows what the tiles read
        }
        return badges;
    }

    private static String itemText(ListView list, int row, int id) {
        // Asks the adapter for a fresh row view, so rows can be read without the ListView being
        // measured or laid out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }
}
