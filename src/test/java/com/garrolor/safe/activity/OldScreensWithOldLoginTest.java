package com.garrolor.safe.activity;

import static android.os.Looper.getMainLooper;
import static com.garrolor.safe.activity.DailyTaskOldScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.ContactsSearchFragment;
import com.garrolor.safe.fragment.DailyManageUpFragment;
import com.garrolor.safe.fragment.HiddenTroubleManagerFragment;
import com.garrolor.safe.fragment.HomeFragment;
import com.garrolor.safe.model.CheckTodayPointBean;
import com.garrolor.safe.model.CommentBean;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.model.HiddenDangerManagerBean;
import com.garrolor.safe.model.HiddenTroubleDisposalBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectIntegralBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The old .do screens that need the xUtils model.LoginBean row, run on an install where the old
 * activity.LoginActivity has run: the row holds what its user/login.do answer gave (userid, token,
 * key). The live login never writes that row; without it these screens send null bodies or crash.
 * Among them help-page comments, supervision and its cancelling, and the hazard reports sent to
 * the user.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensWithOldLoginTest {
    private StubServer server;
    private LoginBean old;

    @Before
    public void login() throws Exception {
        server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
        old = oldLogin(TestBackend.USER, TestBackend.PASSWORD);
    }

    /**
     * Waits until the stand-in is quiet, so no late answer reaches the next test, then drops the
     * row as the app's logout (quit) does: xUtils keeps its database open across tests.
     */
    @After
    public void letTheAnswersArriveAndLogOut() throws Exception {
        quietThenLogOut();
    }

    /** The wait and logout above, shared with the other tests of the old login's screens. */
    static void quietThenLogOut() throws Exception {
        try {
            TestBackend.untilQuiet(10, 0);
        } finally {
            YBaseApplication.getInstance().getDB().delete(LoginBean.class);
        }
    }

    /**
     * The old login's two requests as activity.LoginActivity sends them (huoquqianmian, then
     * login.do signed with its key value), and its row kept as it keeps it.
     */
    static LoginBean oldLogin(String user, String password) throws Exception {
        JSONObject keys = JSON.parseObject(post(RequestURI.USER_HUOQUQIANMIAN,
                Base64.encodeToString("{\"hid\":\"s10001s\"}".getBytes(), Base64.DEFAULT)));
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s10002s");
        map.put("username", user);
        map.put("password", password);
        map.put("keyname", keys.getString("keyname"));
        map.put("code", "");
        LoginBean bean = JSON.parseObject(post(RequestURI.USER_LOGIN, new ExaminUpreportActivity().getBodyContent(map, keys.getString("keyvalue"))), LoginBean.class);
        YBaseApplication.getInstance().getDB().saveOrUpdate(bean);
        return bean;
    }

    /** The "result" of an old .do answer. */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer;
        try (InputStream in = c.getInputStream()) {
            answer = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        assertEquals(answer.toJSONString(), 200, answer.getIntValue("code"));
        return answer.getString("result");
    }

    /**
     * Claim (push 5): an unclaimed hazard is claimed for the old login's user and its dispose
     * screen opens; opened again it goes straight to dispose; one claimed by another is refused.
     */
    @Test
    public void hazardIsClaimedForTheUserAndOthersRefused() {
        TibaoClaimActivityNew a = Robolectric.buildActivity(TibaoClaimActivityNew.class, new Intent().putExtra("id", "1")).setup().get();
        idleUntil(() -> a.findViewById(R.id.lv_claim).isShown() && ((TextView) a.findViewById(R.id.tv_tibao_dispose_time)).length() > 0);
        a.findViewById(R.id.lv_claim).performClick();
        idleUntil(a::isFinishing);
        assertEquals(TiBaoDisposeActivityNew.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(old.getUserid(), server.store.find("oldDangers", "id", "1").getString("operator"));

        TibaoClaimActivityNew again = Robolectric.buildActivity(TibaoClaimActivityNew.class, new Intent().putExtra("id", "1")).setup().get();
        idleUntil(again::isFinishing);
        assertEquals(TiBaoDisposeActivityNew.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        TibaoClaimActivityNew other = Robolectric.buildActivity(TibaoClaimActivityNew.class, new Intent().putExtra("id", "2")).setup().get();
        idleUntil(other::isFinishing);
        assertEquals(other.getString(R.string.已被他人认领), ShadowToast.getTextOfLatestToast());
        assertEquals("3", server.store.find("oldDangers", "id", "2").getString("operator"));
    }

    private static Intent photos(String name) throws Exception {
        return new Intent().putStringArrayListExtra("KEY_PHOTOS", new ArrayList<>(Collections.singletonList(FollowUpOldScreensTest.photo(name))));
    }

    private static void toastIs(Activity a, int text) {
        idleUntil(() -> a.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks a day from today in the screen's date-time dialog. */
    private static void pickDay(FragmentActivity a, int days) {
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(SlideDateTimePicker.TAG);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) dialog.getView().findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getView().findViewById(R.id.okButton).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Pass (submitted hazard 1, "no action needed") and correct (assigned hazard 4, "correct
     * now"): refused without photo, then stored with the old login's user as operator.
     */
    @Test
    public void passAndCorrectStoreTheUserAsOperator() throws Exception {
        Object[][] cases = {{"1", TiBaoDisposeActivityNew.class, R.id.tv_no_need_deel, "1"},
                {"4", XiadaDisposeActivityNew.class, R.id.tv_immediately_correct, "2"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity d = open((Class<Activity>) c[1], new Intent().putExtra("id", (String) c[0]));
            d.findViewById((Integer) c[2]).performClick();
            XiadaCommonPassRecitifyActivity a = open(XiadaCommonPassRecitifyActivity.class, shadowOf(d).getNextStartedActivity());
            a.findViewById(R.id.tv_send).performClick();
            assertEquals(a.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
            a.onActivityResult(10011, 10011, photos("pass" + c[0] + ".jpg"));
            a.findViewById(R.id.tv_send).performClick();
            idleUntil(a::isFinishing);
            JSONObject row = server.store.find("oldDangers", "id", c[0]);
            assertEquals(c[3], row.getString("status"));
            assertTrue(System.currentTimeMillis() - row.getLongValue("lastmodifytime") < 60_000);
            assertEquals(old.getUserid(), row.getString("operator"));
            assertEquals(((TextView) a.findViewById(R.id.tv_yhms)).getText().toString(), row.getString("passdescribe"));
            assertTrue(row.getString("passimages").length() > 0);
        }
    }

    /**
     * Rectification with a deadline (submitted hazard 1, assigned hazard 5): after the photo the
     * missing requirement is refused; filled in, the rectification is stored with the old login's
     * user as checker and the hazard is marked as in rectification.
     */
    @Test
    public void rectificationIsStoredWithTheUserAsChecker() throws Exception {
        Object[][] cases = {{"1", TiBaoDisposeActivityNew.class, "3"}, {"5", XiadaDisposeActivityNew.class, "2"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity d = open((Class<Activity>) c[1], new Intent().putExtra("id", (String) c[0]));
            d.findViewById(R.id.tv_need_change).performClick();
            XiadaRecitifyActivityNew r = open(XiadaRecitifyActivityNew.class, shadowOf(d).getNextStartedActivity());
            TextView description = (TextView) r.findViewById(R.id.tv_yhms);
            idleUntil(() -> description.length() > 0);
            assertEquals(old.getUsername(), ((TextView) r.findViewById(R.id.rl_jcr).findViewById(R.id.tv_quick_change_person)).getText().toString());
            r.onActivityResult(10011, 10011, photos("rectify" + c[0] + ".jpg"));
            r.findViewById(R.id.tv_send).performClick();
            toastIs(r, R.string.请输入整改要求);

            r.onActivityResult(601, 600, new Intent().putExtra("content", "三日内整改完毕"));
            r.onActivityResult(701, 100, new Intent().putExtra("childPname", "王强").putExtra("childPid", "3"));
            r.onActivityResult(702, 100, new Intent().putExtra("childPname", "刘检查").putExtra("childPid", "2"));
            r.findViewById(R.id.tv_quick_change_time).performClick();
            pickDay(r, 3);
            r.findViewById(R.id.tv_send).performClick();
            idleUntil(r::isFinishing);
            JSONObject row = server.store.find("oldAbarbeitungs", "dangerid", c[0]);
            assertEquals(old.getUserid(), row.getString("checkuser"));
            assertEquals("3", row.getString("chargeuser"));
            assertEquals("2", row.getString("verifyuser"));
            assertEquals("三日内整改完毕", row.getString("claim"));
            assertEquals(c[2], row.getString("channel"));
            assertEquals("2", server.store.find("oldDangers", "id", c[0]).getString("status"));
        }
    }

    /** The assigned-hazard list holds the hazards whose operator is the old login's user, newest first. */
    @Test
    public void assignedHazardsAreTheUsersOwn() {
        HiddenXidaDisposalActivityNew a = open(HiddenXidaDisposalActivityNew.class, new Intent());
        ListView list = (ListView) a.findViewById(R.id.lv_examine_verify);
        idleUntil(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, items.getCount());
        assertEquals("5", ((HiddenTroubleDisposalBean) items.getItem(0)).getId());
        assertEquals("4", ((HiddenTroubleDisposalBean) items.getItem(1)).getId());
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(XiadaDisposeActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("id"));
    }

    /** Scrolled to the bottom again after the second page, the assigned-hazard list asks for the third. */
    @Test
    public void assignedHazardsPageOnPastTheSecondPage() {
        for (int i = 0; i < 23; i++) {
            JSONObject row = server.store.find("oldDangers", "id", 5).clone();
            row.remove("id");
            server.store.insert("oldDangers", row.fluentPut("detail", "临边防护缺失" + i).fluentPut("time", 1765700000000L - i));
        }
        HiddenXidaDisposalActivityNew a = open(HiddenXidaDisposalActivityNew.class, new Intent());
        ListView list = (ListView) a.findViewById(R.id.lv_examine_verify);
        idleUntil(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int rows : new int[]{20, 25}) {
            // the last row a little above the top, so the load-more footer under it is on screen
            list.setSelectionFromTop(items.getCount() - 1, -10);
            idleUntil(() -> items.getCount() == rows);
        }
    }

    /** Picks an organisation, then one of its people, through the handle screen's pickers; the organisation's id. */
    private static String pickOrganisationAndPerson(UpreportHandleActivityNew h) {
        String[] picks = {"华建工程集团有限公司", "王强"};
        String orgid = null;
        while (shadowOf(h).getNextStartedActivityForResult() != null) {
            // screens started before (recorded for the whole app) are not the pickers
        }
        for (int step = 0; step < 2; step++) {
            h.findViewById(step == 0 ? R.id.select_person_zgr : R.id.select_person_yzr).performClick();
            idleUntil(() -> shadowOf(h).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult pick = shadowOf(h).getNextStartedActivityForResult();
            RectificationOrganizationActivity o = open(RectificationOrganizationActivity.class, pick.intent);
            int position = pick.intent.getStringArrayListExtra("names").indexOf(picks[step]);
            orgid = step == 0 ? pick.intent.getStringArrayListExtra("gids").get(position) : orgid;
            ((ListView) o.findViewById(R.id.lv_org)).performItemClick(null, position, 0);
            h.onActivityResult(pick.requestCode, shadowOf(o).getResultCode(), shadowOf(o).getResultIntent());
        }
        return orgid;
    }

    /** Sends the handle form: refused without organisation, then picked and sent; the organisation's id. */
    private static String handle(UpreportHandleActivityNew h) {
        h.findViewById(R.id.tv_send).performClick();
        assertEquals(h.getString(R.string.Please_select_the_rectification_mechanism), ShadowToast.getTextOfLatestToast());
        String orgid = pickOrganisationAndPerson(h);
        h.findViewById(R.id.tv_send).performClick();
        idleUntil(h::isFinishing);
        assertEquals(ExaminUpreportActivity.class.getName(), shadowOf(h).getNextStartedActivityForResult().intent.getComponent().getClassName());
        return orgid;
    }

    /**
     * Reported issues (ExaminUpreportActivity): the patrol reports sent to the old login's user
     * are listed, not another's; a patrol-task one is handled from its detail, a patrol-report one
     * from its free-patrol record (MyselectTrackingDetailsActivity); each is stored as handled
     * with the user as notifier.
     */
    @Test
    public void reportedIssuesAreListedForTheUserAndHandled() {
        ExaminUpreportActivity e = open(ExaminUpreportActivity.class, new Intent());
        shadowOf(getMainLooper()).idle();
        Fragment f = null;
        for (Fragment each : e.getSupportFragmentManager().getFragments()) {
            f = each instanceof DailyManageUpFragment ? each : f;
        }
        ListView list = (ListView) f.getView().findViewById(R.id.lv_examine_verify);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        String[] reports = {"1", "2"};
        for (int i = 0; i < 2; i++) {
            assertEquals(reports[i], ((DailyManageBean) list.getAdapter().getItem(i)).getReportedid());
            list.performItemClick(null, i, 0);
            Intent next = shadowOf(e).getNextStartedActivityForResult().intent;
            Activity detail;
            if (i == 0) {
                detail = open(DailyManageUpDetailActivityNew.class, next);
            } else {
                assertEquals("XJSB", next.getStringExtra("isfrom"));
                detail = open(MyselectTrackingDetailsActivity.class, next);
                TextView item = (TextView) detail.findViewById(R.id.tv_jcd);
                idleUntil(() -> item.length() > 0);
                assertEquals("地下室排水沟堵塞", item.getText().toString());
            }
            detail.findViewById(R.id.iv_verify).performClick();
            UpreportHandleActivityNew h = open(UpreportHandleActivityNew.class, shadowOf(detail).getNextStartedActivity());
            String orgid = handle(h);
            JSONObject row = server.store.find("oldCheckReports", "reportedid", reports[i]);
            assertEquals("2", row.getString("status"));
            assertEquals(old.getUserid(), row.getString("noticeuserid"));
            assertEquals(orgid, row.getString("orgid"));
        }
    }

    /**
     * Hazard reports as push 4 opens them: a submitted hazard's (TiBao detail) and an assigned
     * hazard's (XiaDa detail) are shown; the assigned ones' reports are handled and stored with the
     * old login's user as notifier.
     */
    @Test
    public void hazardReportDetailsShownAndHandled() {
        for (String danger : new String[]{"1", "2"}) {
            HiddenDangerManagerBean bean = new HiddenDangerManagerBean();
            bean.setDangerreportedid("9");
            HiddenDangerTiBaoDetailsNewActivity t = open(HiddenDangerTiBaoDetailsNewActivity.class, new Intent().putExtra("bean", bean)
                    .putExtra("isfrom", "YHTBSB").putExtra("Oid", danger).putExtra("status", "20").putExtra("channel", 0).putExtra("id", danger));
            TextView item = (TextView) t.findViewById(R.id.tv_jcd);
            idleUntil(() -> item.length() > 0);
            assertEquals(server.store.find("oldDangers", "id", danger).getString("detail"), item.getText().toString());
            t.findViewById(R.id.iv_verify).performClick();
            assertEquals("YHTBSB", shadowOf(t).getNextStartedActivity().getStringExtra("isfrom"));
        }
        String[][] reports = {{"4", "1"}, {"5", "2"}};
        for (String[] r : reports) {
            HiddenDangerManagerBean bean = new HiddenDangerManagerBean();
            bean.setDangerreportedid(r[1]);
            HiddenDangerXiaDaDetailsNewActivity x = open(HiddenDangerXiaDaDetailsNewActivity.class, new Intent().putExtra("bean", bean)
                    .putExtra("isfrom", "YHXDSB").putExtra("status", "20").putExtra("Oid", r[0]).putExtra("channel", 0).putExtra("id", r[0]));
            TextView item = (TextView) x.findViewById(R.id.tv_jcd);
            idleUntil(() -> item.length() > 0);
            assertEquals(server.store.find("oldDangers", "id", r[0]).getString("detail"), item.getText().toString());
            assertEquals(DateUtils.stampToNewDate(server.store.find("oldDangers", "id", r[0]).getLongValue("time")), ((TextView) x.findViewById(R.id.tv_time_jc)).getText().toString());
            x.findViewById(R.id.iv_verify).performClick();
            String orgid = handle(open(UpreportHandleActivityNew.class, shadowOf(x).getNextStartedActivity()));
            JSONObject row = server.store.find("oldDangerReports", "id", r[1]);
            assertEquals("2", row.getString("status"));
            assertEquals(old.getUserid(), row.getString("noticeuserid"));
            assertEquals(orgid, row.getString("orgid"));
        }
    }

    /** A submitted hazard's description row tapped before its detail has arrived opens nothing. */
    @Test
    public void submittedHazardRowTappedBeforeDetailLoads() {
        HiddenDangerManagerBean bean = new HiddenDangerManagerBean();
        bean.setDangerreportedid("9");
        HiddenDangerTiBaoDetailsNewActivity t = open(HiddenDangerTiBaoDetailsNewActivity.class, new Intent().putExtra("bean", bean)
                .putExtra("isfrom", "YHTBSB").putExtra("Oid", "1").putExtra("status", "20").putExtra("channel", 0).putExtra("id", "1"));
        t.findViewById(R.id.jc_person).performClick();
        assertEquals(null, shadowOf(t).getNextStartedActivity());
    }

    /** An assigned hazard's description row tapped before its detail has arrived opens nothing. */
    @Test
    public void assignedHazardRowTappedBeforeDetailLoads() {
        HiddenDangerManagerBean bean = new HiddenDangerManagerBean();
        bean.setDangerreportedid("1");
        HiddenDangerXiaDaDetailsNewActivity x = open(HiddenDangerXiaDaDetailsNewActivity.class, new Intent().putExtra("bean", bean)
                .putExtra("isfrom", "YHXDSB").putExtra("status", "20").putExtra("Oid", "4").putExtra("channel", 0).putExtra("id", "4"));
        x.findViewById(R.id.jc_person).performClick();
        assertEquals(null, shadowOf(x).getNextStartedActivity());
    }

    /**
     * Today's patrol, a point's "rectify" from its row menu: refused without photo, then without
     * requirement; filled in, with rectifier and verifier picked from the point's work group,
     * stored with the old login's user as checker (two points).
     */
    @Test
    public void patrolRectificationIsStoredWithTheUserAsChecker() throws Exception {
        TodayInspectActivity t = open(TodayInspectActivity.class, new Intent());
        idleUntil(() -> t.findViewById(R.id.expandableListView) != null
                && ((ExpandableListView) t.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListView list = (ExpandableListView) t.findViewById(R.id.expandableListView);
        for (int point = 0; point < 2; point++) {
            View row = list.getExpandableListAdapter().getChildView(0, point, false, null, list);
            row.findViewById(R.id.iv_item_more).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_modify).performClick();
            Intent form = shadowOf(t).getNextStartedActivityForResult().intent;
            String taskid = ((CheckTodayPointBean) form.getSerializableExtra("checkTodayPointBean")).getTaskid();
            DailyExamineRecitifyActivityNew d = open(DailyExamineRecitifyActivityNew.class, form);
            assertEquals(old.getUsername(), ((TextView) d.findViewById(R.id.rl_jcr).findViewById(R.id.tv_quick_change_person)).getText().toString());
            d.findViewById(R.id.tv_send).performClick();
            assertEquals(d.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
            d.onActivityResult(10011, 10011, photos("patrol" + point + ".jpg"));
            d.findViewById(R.id.tv_send).performClick();
            assertEquals(d.getString(R.string.Please_enter_the_rectification_requirements), ShadowToast.getTextOfLatestToast());

            d.onActivityResult(601, 600, new Intent().putExtra("content", "立即补设防护"));
            String charge = pick(d, R.id.select_person_zgr, 0);
            String verify = pick(d, R.id.select_person_yzr, 1);
            d.findViewById(R.id.tv_send).performClick();
            idleUntil(d::isFinishing);
            JSONObject stored = server.store.find("oldAbarbeitungs", "checktodayid", taskid);
            assertEquals(old.getUserid(), stored.getString("checkuser"));
            assertEquals(charge, stored.getString("chargeuser"));
            assertEquals(verify, stored.getString("verifyuser"));
            assertEquals("立即补设防护", stored.getString("claim"));
        }
    }

    /** Picks the row'th person of the point's work group in the picker the view opens; their id. */
    private static String pick(Activity form, int view, int row) {
        form.findViewById(view).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        NewSingleSelectActivity p = open(NewSingleSelectActivity.class, asked.intent);
        ListView list = (ListView) p.findViewById(R.id.lv_org);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(null, row, 0);
        shadowOf(form).receiveResult(asked.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        return shadowOf(p).getResultIntent().getStringExtra("orgid");
    }

    /** The overdue list's extras for one rectification (OverdueNoChangeActivity). */
    private Intent overdue(String aid) {
        server.store.find("oldAbarbeitungs", "aid", aid).put("status", 3);
        return new Intent().putExtra("channel", 0).putExtra("status", 3).putExtra("id", aid).putExtra("statas", 3)
                .putExtra("istrace2", true).putExtra("tag", "content2").putExtra("level", 3).putExtra("isfrom", "XJYQ");
    }

    private static ExamineVerifyDetailsNew shown(ExamineVerifyDetailsNew d, String person) {
        TextView checker = (TextView) d.findViewById(R.id.jc_person);
        idleUntil(() -> checker.length() > 0);
        assertEquals(person, checker.getText().toString());
        return d;
    }

    /**
     * An overdue rectification (ExamineVerifyDetailsNew, XJYQ): its handler gets the arc menu, whose
     * buttons show once it has opened;
     * "again" opens OverDueNoChangeRecitifyActivity, which refuses a send without deadline and a
     * past one, then stores the new deadline; "close" closes it. Another's overdue one shows no menu.
     */
    @Test
    public void overdueRectificationHandledFromItsArcMenu() {
        ExamineVerifyDetailsNew d = shown(open(ExamineVerifyDetailsNew.class, overdue("1")), old.getUsername());
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_verify).getVisibility());
        d.findViewById(R.id.iv_verify).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.menu_layout).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(d.findViewById(R.id.iv_close).getGlobalVisibleRect(new Rect()));
        d.findViewById(R.id.iv_again).performClick();
        OverDueNoChangeRecitifyActivity o = open(OverDueNoChangeRecitifyActivity.class, shadowOf(d).getNextStartedActivity());
        JSONObject row = server.store.find("oldAbarbeitungs", "aid", "1");
        assertEquals(row.getString("claim"), ((TextView) o.findViewById(R.id.ll_zgyq)).getText().toString());
        o.findViewById(R.id.tv_send).performClick();
        assertEquals(o.getString(R.string.请选择整改时间), ShadowToast.getTextOfLatestToast());
        o.findViewById(R.id.tv_quick_change_time).performClick();
        pickDay(o, -1);
        assertEquals(o.getString(R.string.Choose_the_time_is_not_legal), ShadowToast.getTextOfLatestToast());
        o.findViewById(R.id.tv_quick_change_time).performClick();
        pickDay(o, 3);
        o.findViewById(R.id.tv_send).performClick();
        idleUntil(o::isFinishing);
        assertEquals(o.getString(R.string.重新生成整改成功), ShadowToast.getTextOfLatestToast());
        assertEquals(0, row.getIntValue("status"));
        assertTrue(row.getLongValue("reqirementtime") > System.currentTimeMillis());

        ExamineVerifyDetailsNew c = shown(open(ExamineVerifyDetailsNew.class, overdue("1")), old.getUsername());
        c.findViewById(R.id.iv_verify).performClick();
        c.findViewById(R.id.iv_close).performClick();
        idleUntil(c::isFinishing);
        assertEquals(1, row.getIntValue("closed"));

        ExamineVerifyDetailsNew other = shown(open(ExamineVerifyDetailsNew.class, overdue("2")), "刘检查");
        assertEquals(View.GONE, other.findViewById(R.id.iv_verify).getVisibility());
    }

    /** The checker's name tapped while the overdue rectification loads does nothing; once shown it opens the description. */
    @Test
    public void checkerTappedWhileLoadingThenOpensItsDescription() {
        ExamineVerifyDetailsNew d = open(ExamineVerifyDetailsNew.class, overdue("1"));
        d.findViewById(R.id.jc_person).performClick();
        assertEquals(null, shadowOf(d).getNextStartedActivity());
        shown(d, old.getUsername());
        d.findViewById(R.id.jc_person).performClick();
        Intent description = shadowOf(d).getNextStartedActivity();
        assertEquals(FloatingDetaisDescriptionActivity.class.getName(), description.getComponent().getClassName());
        assertEquals(server.store.find("oldAbarbeitungs", "aid", "1").getString("claim"), description.getStringExtra("decscontent2"));
    }

    /** A free-patrol record as push 2 opens it (channel 4, DYZ): shown for two records; verify opens the verification. */
    @Test
    public void freePatrolRecordsShown() {
        for (String id : new String[]{"1", "2"}) {
            MyselectTrackingDetailsActivity m = open(MyselectTrackingDetailsActivity.class, new Intent().putExtra("Oid", id)
                    .putExtra("abarstatus", "1").putExtra("isfrom", "DYZ").putExtra("notifycation", true).putExtra("channel", 4)
                    .putExtra("id", id).putExtra("statas", 1).putExtra("tag", "content2"));
            TextView item = (TextView) m.findViewById(R.id.tv_jcd);
            idleUntil(() -> item.length() > 0);
            JSONObject row = server.store.find("oldOptionalRecords", "id", id);
            assertEquals(row.getString("detail"), item.getText().toString());
            assertEquals(row.getString("position"), ((TextView) m.findViewById(R.id.tv_zybw)).getText().toString());
            m.findViewById(R.id.iv_verify).performClick();
            assertEquals(ExamineAndVerifyRectifyActivityNew2.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A free-patrol record's description tapped before its detail has come opens nothing and does not crash. */
    @Test
    public void freePatrolDescriptionTappedBeforeDetailLoads() {
        MyselectTrackingDetailsActivity m = open(MyselectTrackingDetailsActivity.class, new Intent().putExtra("Oid", "1")
                .putExtra("abarstatus", "1").putExtra("isfrom", "DYZ").putExtra("channel", 4).putExtra("id", "1").putExtra("statas", 1));
        m.findViewById(R.id.jc_person).performClick();
        assertEquals(null, shadowOf(m).getNextStartedActivity());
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

    /**
     * Contacts (ContantsActivityNew): back with the search shown closes the search and brings the
     * tabs back; the next back leaves the screen.
     */
    @Test
    public void contactsSearchClosedByBackThenTheScreenLeft() {
        ContantsActivityNew c = open(ContantsActivityNew.class, new Intent());
        ((Toolbar) c.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(c.getTopFragment() instanceof ContactsSearchFragment);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        c.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        shadowOf(getMainLooper()).idle();
        assertFalse(c.getTopFragment() instanceof ContactsSearchFragment);
        assertEquals(View.VISIBLE, c.findViewById(R.id.tl_contants).getVisibility());
        assertFalse(c.isFinishing());
        c.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(c.isFinishing());
    }

    /**
     * A project's points (IntegralOfOneProjectActivity): the hard-work star ranking (努力之星) fills
     * its own pager and the honour star one (光荣之星) its own; each pager's swipe changes its own
     * month caption, and a post picked for the hard-work star reloads only that pager. (Project
     * 101 has points, so the ranking pages hold rows.)
     */
    @Test
    public void projectStarRankingsFillTheirOwnPagers() {
        ProjectIntegralBean.UnitBean unit = new ProjectIntegralBean.UnitBean();
        unit.setProjectid(101);
        unit.setProjectname("滨江花园一期");
        IntegralOfOneProjectActivity a = open(IntegralOfOneProjectActivity.class, new Intent().putExtra("unitBean", unit));
        ViewPager strive = (ViewPager) a.findViewById(R.id.vp_fighting);
        ViewPager honour = (ViewPager) a.findViewById(R.id.vp_honour);
        idleUntil(() -> strive.getAdapter() != null && honour.getAdapter() != null);
        String lastMonth = "(" + a.getString(R.string.last_month) + ")";
        strive.setCurrentItem(1);
        assertEquals(lastMonth, text(a, R.id.tv_strive_month));
        assertEquals("", text(a, R.id.tv_honour_month));
        honour.setCurrentItem(1);
        assertEquals(lastMonth, text(a, R.id.tv_honour_month));

        android.support.v4.view.PagerAdapter honourPages = honour.getAdapter();
        android.support.v4.view.PagerAdapter strivePages = strive.getAdapter();
        a.onActivityResult(815, IntegralSelectStationActivity.ORGANIZATION, new Intent().putExtra("duty", 1L).putExtra("dutyname", "安全员"));
        idleUntil(() -> strive.getAdapter() != strivePages);
        TestBackend.untilQuiet(10, 0);
        assertTrue(honour.getAdapter() == honourPages);
    }

    /**
     * The old home (activity.MainActivity, whose first tab is HomeFragment2, and HomeFragment on
     * the same layout): its grid holds the old login's 66 entries (full rows of three) and the
     * first, work001, opens the day's patrol.
     */
    @Test
    public void oldHomeGridListsTheLoginsEntries() {
        MainActivity m = open(MainActivity.class, new Intent());
        HomeFragment home = new HomeFragment();
        m.getSupportFragmentManager().beginTransaction().add(home, "old home").commitNow();
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            GridView grid = (GridView) f.getView().findViewById(R.id.mhgv_home_ui);
            assertEquals(66, grid.getAdapter().getCount());
            grid.performItemClick(null, 0, 0);
            assertEquals(TodayInspectActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(2, m.getSupportFragmentManager().getFragments().size());
    }
}
