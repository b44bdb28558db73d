/*
 * Tests two statistics screens. The first test builds StatisticalAnalysisActivity after storing
 * the user's menus and checks its WebView URL. It then fetches the URL with OkHttp, both with the
 * real token and with an expired one, and calls the page's JavaScript interface directly. The
 * other two tests share statisticsPage, which saves an old-style LoginBean row, answers
 * checkStatistics/getProject.do with project 101 and hosts CountResultFragment in a plain
 * YBaseActivity. Each of those deletes the LoginBean rows in finally, so the next test starts
 * without them.
 */
package com.garrolor.safe.mvp.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.Inspection_trackActivity;
import com.garrolor.safe.fragment.DailyCheckResultFragment;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.view.activity.StatisticalAnalysisActivity;
import com.garrolor.safe.newmodule.Hidden_overdueActivity;
import com.garrolor.safe.newmodule.NewModule_OrganizationActivity;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.wisdom.lookboard.CountResultFragment;
import com.tencent.smtt.sdk.WebView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 统计分析 (LookBroadFragment's statistics entry): the dashboard is loaded for the session and the
 * project, the page answers with the figures, and its links open the app's lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsScreensTest {

    @Test
    public void theDashboardLoadsForTheSessionAndOpensTheLists() throws Exception {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        UserBeanDB user = new UserBeanDB(); // the menus kept at login, as LoginPresenter keeps them
        user.set_user_name(RelationUtils.getSingleTon().getUserName());
        user.set_user_password(RelationUtils.getSingleTon().getUserPWDHash());
        user.set_userId(RelationUtils.getSingleTon().getUserID());
        user.set_function(TestBackend.await(TestBackend.service().get_function()).getData());
        GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().insertOrReplace(user);
        StatisticalAnalysisActivity screen = Robolectric.buildActivity(StatisticalAnalysisActivity.class).setup().get();
        String url = ((WebView) screen.findViewById(R.id.tecent_webview)).getUrl();
        assertTrue(url, url.contains("statisticalAnalysis?token=" + RelationUtils.getSingleTon().getUserToken()));
        // The query parameters are checked in this exact order, following the token.
        assertTrue(url.contains("&projectId=101&timeRangeFlag=8"));
        assertTrue(page(url).contains("隐患治理"));
        // replace swaps every occurrence of the token in the URL, so the page sees an unknown
        // session and answers with its expired-login text.
        assertTrue(page(url.replace(RelationUtils.getSingleTon().getUserToken(), "expired")).contains("登录已失效"));

        // JavaScriptinterface is an inner class, so it is created on the activity instance and
        // called the way the page's link would call it.
        screen.new JavaScriptinterface(screen).go2detail("1"); // the page's 逾期治理 link
        assertEquals(Hidden_overdueActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The wisdom statistics page builds its figures for the default project the server names. */
    @Test
    public void theStatisticsPageShowsTheDefaultProjectsFigures() throws Exception {
        try {
            CountResultFragment page = statisticsPage();
            // The child DailyCheckResultFragment gets the project as a long argument, here 101
            // from the server's default project.
            assertEquals(101, page.findChildFragment(DailyCheckResultFragment.class).getArguments().getLong("projectId"));
        } finally {
            YBaseApplication.getInstance().getDB().delete(LoginBean.class);
        }
    }

    /** A project picked on the wisdom statistics page rebuilds the figures for that project. */
    @Test
    public void theStatisticsPageShowsAPickedProjectsFigures() throws Exception {
        try {
            CountResultFragment page = statisticsPage();
            TextView project = page.getView().findViewById(R.id.select_person_zgr);
            project.performClick();
            // getNextStartedActivityForResult records the request code, which receiveResult looks
            // up from the same intent when it delivers the answer.
            Intent picker = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
            assertEquals(Inspection_trackActivity.class.getName(), picker.getComponent().getClassName());
            // TRACKACTIVITY_TO_STATISTICS is passed in the result-code position, together with the
            // picked id 102 and name 二号工程.
            shadowOf(page.getActivity()).receiveResult(picker, Inspection_trackActivity.TRACKACTIVITY_TO_STATISTICS,
                    new Intent().putExtra("intent_id", 102L).putExtra("intent_name", "二号工程")); // as the picker answers
            // Waits for the requests the pick triggers to finish before checking the rebuilt
            // figures.
            TestBackend.untilQuiet(10, 0);
            assertEquals("二号工程", project.getText().toString());
            assertEquals(102, page.findChildFragment(DailyCheckResultFragment.class).getArguments().getLong("projectId"));
        } finally {
            YBaseApplication.getInstance().getDB().delete(LoginBean.class);
        }
    }

    /** Opens the wisdom statistics page on the old login's row and waits for the default project 一号工程 (id 101). */
    private static CountResultFragment statisticsPage() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        LoginBean row = new LoginBean(); // the old login's row, with no statistics rules
        row.setUserid("1");
        row.setApprules5("[]");
        YBaseApplication.getInstance().getDB().saveOrUpdate(row);
        // The route answers every request with the same project, id 101 named 一号工程, whatever the
        // request carries.
        server.old("checkStatistics/getProject.do", r -> new JSONObject().fluentPut("id", 101).fluentPut("name", "一号工程"));
        YBaseActivity host = Robolectric.buildActivity(NewModule_OrganizationActivity.class).setup().get(); // a plain YBaseActivity, as MainWisdomActivity is
        CountResultFragment page = CountResultFragment.newInstance();
        // commitNow attaches the fragment synchronously, so page.getView() is available on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TestBackend.idleUntil(() -> "一号工程".equals(((TextView) page.getView().findViewById(R.id.select_person_zgr)).getText().toString()));
        TestBackend.untilQuiet(10, 0);
        return page;
    }

    private static String page(String url) throws Exception {
        // body().string() reads the whole body, and try-with-resources closes the response
        // afterwards.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
