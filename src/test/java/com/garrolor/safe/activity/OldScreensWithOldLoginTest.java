package com.garrolor.safe.activity;

import static com.garrolor.safe.activity.DailyTaskOldScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.DatePicker;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.garrolor.safe.model.HiddenTroubleDisposalBean;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import static android.os.Looper.getMainLooper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.stubserver.StubServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The old .do screens that need the xUtils model.LoginBean row, run on an install where the old
 * activity.LoginActivity has run: the row holds what its user/login.do answer gave (userid, token,
 * key). The live login never writes that row; without it these screens send null bodies or crash.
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

    /** Waits until the stand-in is quiet, so no late answer reaches the next test. */
    @After
    public void letTheAnswersArrive() {
        int[] last = {-1, 0};
        idleUntil(() -> {
            int now = server.served.get();
            last[1] = now == last[0] ? last[1] + 1 : 0;
            last[0] = now;
            return last[1] >= 10;
        });
    }

    /**
     * The old login's two requests as activity.LoginActivity sends them (huoquqianmian, then
     * login.do signed with its key value), and its row kept as it keeps it.
     */
    private static LoginBean oldLogin(String user, String password) throws Exception {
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
}
