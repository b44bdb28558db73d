package com.garrolor.safe.activity;

import static com.garrolor.safe.activity.DailyTaskOldScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        idleUntil(() -> a.findViewById(R.id.lv_claim).isShown() && ((android.widget.TextView) a.findViewById(R.id.tv_tibao_dispose_time)).length() > 0);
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
}
