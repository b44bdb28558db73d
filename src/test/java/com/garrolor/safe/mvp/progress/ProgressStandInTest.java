/*
 * Calls the construction progress endpoints through the service, with the JSON bodies the screens
 * build. One test files a report for part 2 and then reads it back through the tracking list, the
 * details, the visual tree and the day history. A second report, for part 3, with a rate above 100
 * is answered "400". Every body is sent as UTF-8 JSON.
 */
package com.garrolor.safe.mvp.progress;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ProgressReportDetailsBean;
import com.garrolor.safe.mvp.model.bean.ProgressReportedResultBean;
import com.garrolor.safe.mvp.model.bean.VisualDateProgressBean;
import com.garrolor.safe.mvp.model.bean.visualResultBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Construction progress as its screens request it: a report of a part, the tracking list and details, the visual tree and the part's
 * day list; a report above the design quantity is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressStandInTest {

    @Before
    public void login() {
        // Every call here goes through the authenticated service, so each test logs in first.
        TestBackend.login();
    }

    @Test
    public void aReportShowsInTrackingDetailsAndTheTimeline() {
        // The rate is sent as a string with two decimals, "50.00", and read back below as the
        // number 50.0.
        BaseBean answer = report("2", "1#住宅楼-主体结构", "600", "50.00");
        assertEquals("200", answer.getCode());

        // The newest report is taken to be the first row of page 1, which is where the part just
        // reported is checked.
        ProgressReportedResultBean list = JSON.parseObject(TestBackend.await(TestBackend.service()
                .getTrackingList(json("{\"currentPage\":1,\"pageSize\":10}"))).getData(), ProgressReportedResultBean.class);
        ProgressReportedResultBean.ResultObjectBean row = list.getResultObject().get(0);
        assertEquals("1#住宅楼-主体结构", row.getOperationPart());

        // The details are fetched by the row's uuid, not by the part id sent in the report.
        ProgressReportDetailsBean details = JSON.parseObject(TestBackend.await(TestBackend.service()
                .getReportedDetails(row.getUuid())).getData(), ProgressReportDetailsBean.class);
        assertEquals("600", details.getFinishedQuantities());
        assertEquals(50.0, details.getFinishedRate(), 0.001);

        // VisualProgressFragment: the project, then part 1 (its "uuid" is the id), whose children carry the rate.
        visualResultBean project = JSON.parseObject(TestBackend.await(TestBackend.service().getVisualData(json(
                "{\"currentPage\":1,\"pageSize\":10,\"whereMap\":{\"projectId\":101,\"type\":-1}}"))).getData(), visualResultBean.class);
        assertEquals("滨江花园一期", project.getProject().getShortName());
        assertEquals(2, project.getChildrenMap().getResultObject().size());
        // Type 0 with uuid "1" asks for one part; its own rate is 25.0, while its first child
        // carries the 50.0 just reported.
        visualResultBean building = JSON.parseObject(TestBackend.await(TestBackend.service().getVisualData(json(
                "{\"currentPage\":1,\"pageSize\":10,\"whereMap\":{\"projectId\":101,\"type\":0,\"uuid\":\"1\"}}"))).getData(), visualResultBean.class);
        assertEquals(25.0, building.getOperationPart().getFinishedRate(), 0.001);
        assertEquals(50.0, building.getChildrenMap().getResultObject().get(0).getFinishedRate(), 0.001);

        // The window runs from 0 to one second past now, so the report stored above falls inside
        // it. The part is chosen by its fixed uuid.
        VisualDateProgressBean days = JSON.parseObject(TestBackend.await(TestBackend.service().historyListForOperationPart(json(
                "{\"currentPage\":1,\"pageSize\":10,\"whereMap\":{\"startTime\":0,\"endTime\":" + (System.currentTimeMillis() + 1000)
                + ",\"operationPartUuid\":\"0a1b2c3d4e5f40718293a4b5c6d7e802\"}}"))).getData(), VisualDateProgressBean.class);
        // One history row and one calendar entry come back for the single report in the window.
        assertEquals(1, days.getHistoryMap().getResultObject().size());
        assertEquals(1, days.getCalendar().size());
    }

    @Test
    public void aQuantityAboveTheDesignIsRefused() {
        // 900 against part 3's design of 800 gives 900 / 800 = 112.50%, and the report is refused
        // with code "400".
        BaseBean answer = report("3", "1#住宅楼-脚手架", "900", "112.50");
        assertEquals("400", answer.getCode());
    }

    /** The body ProgressReportActivity builds after uploading the photos. */
    private static BaseBean report(String partId, String part, String done, String rate) {
        // Every value is a string, and "image" is left empty because no photos are uploaded first.
        Map<String, String> map = new HashMap<>();
        map.put("operationPartId", partId);
        map.put("operationPart", part);
        map.put("finishedQuantities", done);
        map.put("finishedRate", rate);
        map.put("description", "按计划完成");
        map.put("image", "");
        return TestBackend.await(TestBackend.service().projectProcess(json(JSON.toJSONString(map))));
    }

    /**
     * Sends the text as is with a UTF-8 JSON media type, so callers must pass text that is already
     * valid JSON.
     */
    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), text);
    }
}
