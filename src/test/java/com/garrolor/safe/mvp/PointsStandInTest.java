/*
 * Calls the points, honour-rank, strive-rank and plan-score endpoints of AzbService directly,
 * without any screen, and parses the replies' data fields with fastjson into the beans the screens
 * use. setUp logs in before taking the service, so the calls are made as the logged-in user. Rank
 * replies hold each month's list as its own JSON string inside an array, so they are parsed twice.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.PointSortBean;
import com.garrolor.safe.mvp.model.bean.Point_ScoreResultBean;
import com.garrolor.safe.mvp.model.bean.ProjectScoreReBean;
import com.garrolor.safe.mvp.model.bean.UserPointBean;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;
import com.garrolor.safe.view.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The points and plan-score calls of the My tab's points screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsStandInTest {
    private AzbService service;

    @Before
    public void setUp() {
        TestBackend.login();
        // Taken after login, so the service makes its calls as the logged-in user.
        service = TestBackend.service();
    }

    @Test
    public void userPointsAndHonourRankFollowThisMonthsPoints() {
        Map<String, Object> body = new HashMap<>();
        body.put("projectId", 101);
        body.put("userId", 1);
        // Project and user ids go in a JSON body here, while the rank calls below take theirs as
        // query parameters.
        UserPointBean mine = JSON.parseObject(TestBackend.await(service.userPoint(Utils.getRequestBody(body))).getData(), UserPointBean.class);
        assertEquals("50", mine.getCurMonth());
        assertEquals("40", mine.getPreMonthPoint());
        assertEquals("上月排名第1", mine.getRank());

        Map<String, String> query = new HashMap<>();
        query.put("projectId", "101");
        query.put("postId", "-1");
        List<String> months = JSON.parseArray(TestBackend.await(service.honourRank(query)).getData(), String.class);
        // Element 0 is the first month's list as a JSON string, parsed a second time into rows.
        List<UserPointRankPersonBean> thisMonth = JSON.parseArray(months.get(0), UserPointRankPersonBean.class);
        assertEquals("李质检", thisMonth.get(0).getName());
        // The same map is reused with only postId changed, and the strive rank for it must list
        // exactly one person.
        query.put("postId", "3");
        List<String> strive = JSON.parseArray(TestBackend.await(service.striveRank(query)).getData(), String.class);
        assertEquals(1, JSON.parseArray(strive.get(0), UserPointRankPersonBean.class).size());
    }

    @Test
    public void planScoresRankBestFirstAndOpenTheirDetail() {
        // Bodies are raw JSON strings holding paging fields and a whereMap filter.
        String list = "{\"currentPage\":1,\"pageSize\":10,\"whereMap\":{\"planId\":1,\"type\":2}}";
        List<PointSortBean> rows = JSON.parseObject(TestBackend.await(service.scoreAndRank(json(list))).getData(), Point_ScoreResultBean.class).getResultObject();
        assertEquals(2, rows.size());
        // Rows come best first, so the top row for plan 1 is this project.
        assertEquals("滨江花园一期住宅工程", rows.get(0).getName());
        String people = "{\"currentPage\":1,\"pageSize\":10,\"whereMap\":{\"planId\":-1,\"type\":1}}";
        assertEquals("张安全", JSON.parseObject(TestBackend.await(service.scoreAndRank(json(people))).getData(), Point_ScoreResultBean.class).getResultObject().get(0).getName());

        // The detail call is keyed by the top row's resultId, taken from the list reply instead of
        // being written in.
        String detail = "{\"currentPage\":1,\"pageSize\":10,\"whereMap\":{\"resultId\":" + rows.get(0).getResultId() + "}}";
        ProjectScoreReBean third = JSON.parseObject(TestBackend.await(service.pointScoreThirdDetails(json(detail))).getData(), ProjectScoreReBean.class);
        assertEquals(2, third.getResultObject().size());
    }

    private static RequestBody json(String body) {
        // MediaType.parse then RequestBody.create marks the body as UTF-8 JSON for the service
        // call.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }
}
