package com.garrolor.safe.mvp.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.view.activity.StatisticalAnalysisActivity;
import com.garrolor.safe.newmodule.Hidden_overdueActivity;
import com.garrolor.safe.util.GreenDaoUtils;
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
        assertTrue(url.contains("&projectId=101&timeRangeFlag=8"));
        assertTrue(page(url).contains("隐患治理"));
        assertTrue(page(url.replace(RelationUtils.getSingleTon().getUserToken(), "expired")).contains("登录已失效"));

        screen.new JavaScriptinterface(screen).go2detail("1"); // the page's 逾期治理 link
        assertEquals(Hidden_overdueActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static String page(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
