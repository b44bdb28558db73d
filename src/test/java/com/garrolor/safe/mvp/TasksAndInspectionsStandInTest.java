/*
 * Exercises the endpoints behind the picker, daily affair, inspection, special inspection and
 * hazard analysis screens by calling AzbService directly and parsing each answer into the beans
 * those screens use. Requests are fastjson objects that body() turns into JSON. List queries share
 * the paging shape built by page(), and rows() unwraps a paged answer into typed rows after
 * checking its code. Several tests first send a request missing one field and expect "400", then
 * add the field and expect "200", so each validation rule is pinned by a pair of calls. Tests log
 * in as the default user, and one switches accounts midway.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.CheckTaskResultBean;
import com.garrolor.safe.mvp.model.bean.CheckUserBean;
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.model.bean.GetFirstPositionBean;
import com.garrolor.safe.mvp.model.bean.HazardAnalysisBean;
import com.garrolor.safe.mvp.model.bean.InspectionRecordBean;
import com.garrolor.safe.mvp.model.bean.SpecialAuditTitleBean;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskFirstBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskSecondBean;
import com.garrolor.safe.mvp.model.bean.TaskIssueBean;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.model.entity.SelectPersonTransmitBean;

import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The requests the picker, daily-affair, inspection and special-inspection screens build, sent
 * through the app's AzbService and read back into the beans those screens parse.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksAndInspectionsStandInTest {
    /**
     * Project key in the string form sent as projectid to the hazard list endpoints, which take it
     * in place of the numeric 101 used elsewhere.
     */
    private static final String PROJECT_UUID = "b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01";

    /**
     * Serializes any value with fastjson into a JSON request body, and the declared charset makes
     * Chinese text go out as UTF-8.
     */
    private static RequestBody body(Object json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(json));
    }

    /**
     * Builds the paged query body, where alternating keys and values form whereMap. For example,
     * page("type", "2", "projectId", "101") yields whereMap {type:"2", projectId:"101"} with
     * currentPage "1" and pageSize "10". An odd count throws ArrayIndexOutOfBoundsException on the
     * last key, a non-String key throws ClassCastException, and a repeated key keeps its last
     * value.
     */
    private static JSONObject page(Object... where) {
        JSONObject whereMap = new JSONObject();
        for (int i = 0; i < where.length; i += 2) {
            whereMap.put((String) where[i], where[i + 1]);
        }
        JSONObject b = new JSONObject();
        b.put("currentPage", "1");
        b.put("pageSize", "10");
        b.put("whereMap", whereMap);
        return b;
    }

    /**
     * Fails unless the code is "200", with the data shown as the failure message. It then parses
     * data as a BaseListBean and its resultObject string as an array of the given type.
     */
    private static <T> List<T> rows(BaseBean answer, Class<T> type) {
        assertEquals(answer.getData(), "200", answer.getCode());
        return JSON.parseArray(JSON.parseObject(answer.getData(), BaseListBean.class).getResultObject(), type);
    }

    @Test
    public void pickerWalksProjectDepartmentAndChecksPickedPeople() {
        TestBackend.login();
        AzbService s = TestBackend.service();
        JSONObject top = new JSONObject();
        // type -1 asks for the entry point of project 101, and the reply is the project itself,
        // flagged isPro 1.
        top.put("type", -1);
        top.put("projectId", "101");
        SelectPersonBeanTs.DataBean entry = JSON.parseObject(TestBackend.await(s.getTaskUser(body(top))).getData(), SelectPersonBeanTs.DataBean.class);
        assertEquals("滨江花园一期", entry.getShortName());
        assertEquals(1, entry.getIsPro());

        // The same body is reused one level at a time: type 1 with the project uuid lists its
        // departments, and type 2 with a department uuid lists that department's users.
        top.put("type", 1);
        top.put("uuid", entry.getUuid());
        SelectPersonTransmitBean.DataBean project = JSON.parseObject(TestBackend.await(s.getTaskUser(body(top))).getData(), SelectPersonTransmitBean.DataBean.class);
        assertEquals("安全部", project.getDepartment().get(0).getName());
        top.put("type", 2);
        top.put("uuid", project.getDepartment().get(0).getUuid());
        SelectPersonTransmitBean.DataBean dept = JSON.parseObject(TestBackend.await(s.getTaskUser(body(top))).getData(), SelectPersonTransmitBean.DataBean.class);
        assertEquals("刘检查", dept.getUser().get(0).getName());
        assertEquals(21, dept.getUser().get(0).getUserOrgId());

        JSONObject check = new JSONObject();
        check.put("codeId", "1");
        // Batch check with one known user org id and one unknown: the reply keeps only the known
        // one, and a list holding only the unknown id is refused with 400.
        check.put("user", new String[]{"21", "999"});
        CheckUserBean ok = JSON.parseObject(TestBackend.await(s.batchCheckUserArray(body(check))).getData(), CheckUserBean.class);
        assertEquals(1, ok.getUser().size());
        check.put("user", new String[]{"999"});
        assertEquals("400", TestBackend.await(s.batchCheckUserArray(body(check))).getCode());
    }

    @Test
    public void dailyAffairIsPublishedReceivedAndRefusedOnlyWithAReason() {
        TestBackend.login();
        AzbService s = TestBackend.service();
        JSONObject task = new JSONObject();
        // An empty theme is the only gap in an otherwise complete task, so the first 400 shows
        // that the theme is required.
        task.put("taskTheme", "");
        task.put("content", "三层楼面清理");
        task.put("level", 2.0f);
        task.put("projectId", 101);
        task.put("wishEndtime", System.currentTimeMillis() + 86400000L);
        task.put("receiveUserIds", Arrays.asList(2L, 3L));
        task.put("receiveUserOrgIds", Arrays.asList(21, 31));
        assertEquals("400", TestBackend.await(s.taskAdd(body(task))).getCode());
        task.put("taskTheme", "清理三层垃圾");
        assertEquals("200", TestBackend.await(s.taskAdd(body(task))).getCode());

        // type 2 in the where map lists tasks the current user issued, and receiveCount matches
        // the two receivers named in the task.
        Daily_affairsBean.ResultObjectBean issued = rows(TestBackend.await(s.findNewReceiveList(body(page("type", "2", "projectId", "101")))), Daily_affairsBean.ResultObjectBean.class).get(0);
        assertEquals("清理三层垃圾", issued.getTaskTheme());
        assertEquals(2, issued.getReceiveCount());

        // Switches the backend login to another account while reusing the same service object,
        // which now answers as that user.
        TestBackend.login("inspector", "Check@2024");
        // type 1 lists tasks the current user received, and status 1 is the state before refusing.
        Daily_affairsBean.ResultObjectBean received = rows(TestBackend.await(s.findNewReceiveList(body(page("type", "1", "projectId", "101")))), Daily_affairsBean.ResultObjectBean.class).get(0);
        assertEquals("清理三层垃圾", received.getTaskTheme());
        assertEquals(1, received.getStatus());
        JSONObject refuse = new JSONObject();
        refuse.put("id", received.getTaskId());
        // Status 0 refuses the task. Without refuseReason the update is rejected; with it, the
        // detail shows status 0 and the stored reason.
        refuse.put("status", 0);
        assertEquals("400", TestBackend.await(s.updateByIdToStatus(body(refuse))).getCode());
        refuse.put("refuseReason", "不在本班组");
        assertEquals("200", TestBackend.await(s.updateByIdToStatus(body(refuse))).getCode());
        Daily_affairsBean.ResultObjectBean detail = JSON.parseObject(TestBackend.await(s.taskFindDetails(received.getTaskId())).getData(), Daily_affairsBean.ResultObjectBean.class);
        assertEquals(0, detail.getStatus());
        assertEquals("不在本班组", detail.getRefuseReason());

        // Receivers of the issued task with status -1 for any state, keyed by the issued row's id
        // rather than the receiver's taskId; the receiver who refused shows status 0.
        List<TaskIssueBean> receivers = rows(TestBackend.await(s.receiveList(body(page("status", "-1", "id", issued.getId())))), TaskIssueBean.class);
        assertEquals(0, receivers.get(0).getStatus());
        assertEquals("刘检查", receivers.get(0).getName());
    }

    @Test
    public void adHocInspectionNeedsAPartAndShowsUnderIt() {
        TestBackend.login();
        AzbService s = TestBackend.service();
        JSONObject create = new JSONObject();
        create.put("userOrgId", "11");
        create.put("projectId", "101");
        // Without checkPointId the create is rejected, and the check point 4 added next is queried
        // as operationPartId 4 in the record list below.
        assertEquals("400", TestBackend.await(s.requestCreateTask(body(create))).getCode());
        create.put("checkPointId", "4");
        create.put("endTime", "" + System.currentTimeMillis());
        create.put("checkType", "1");
        assertEquals("200", TestBackend.await(s.requestCreateTask(body(create))).getCode());

        JSONObject parts = new JSONObject();
        parts.put("projectId", 101);
        parts.put("userOrgId", 11);
        // type 0 lists the parts available to org 11 in project 101, which must include the one
        // named in the assertion.
        parts.put("type", 0);
        List<GetFirstPositionBean.DataBean> list = JSON.parseArray(TestBackend.await(s.requeFirstPosition(body(parts))).getData(), GetFirstPositionBean.DataBean.class);
        assertTrue(list.stream().anyMatch(p -> "地下车库".equals(p.getOperationPart())));

        // The first record under part 4 is committed with status "1", and its id is sent as a
        // string like the other fields of this endpoint.
        List<CheckTaskResultBean.DataBean.ResultObjectBean> tasks = JSON.parseObject(TestBackend.await(s.requestRecordList(body(page("operationPartId", 4, "projectId", 101, "userOrgId", 11)))).getData(),
                CheckTaskResultBean.DataBean.class).getResultObject();
        JSONObject report = new JSONObject();
        report.put("id", "" + tasks.get(0).getId());
        report.put("status", "1");
        assertEquals("200", TestBackend.await(s.recordCommit(body(report))).getCode());
    }

    @Test
    public void onlyTheNewestTaskOfASeriesIsTheLastInTheRecords() {
        TestBackend.login();
        AzbService s = TestBackend.service();
        JSONObject create = new JSONObject();
        create.put("userOrgId", "11");
        create.put("projectId", "101");
        create.put("checkPointId", "4");
        // The same create is sent twice, so two ad hoc tasks share part and org; neither result is
        // checked here.
        TestBackend.await(s.requestCreateTask(body(create)));
        TestBackend.await(s.requestCreateTask(body(create)));
        // source 2 selects ad hoc records and completionStatus -1 selects any completion state. Of
        // the two rows, the first carries isLast "1" and the second "0".
        List<InspectionRecordBean.ResultObjectBean> adHoc = rows(TestBackend.await(s.findInspectionRecordList(body(page("projectId", "101", "source", "2", "completionStatus", "-1")))),
                InspectionRecordBean.ResultObjectBean.class);
        assertEquals(2, adHoc.size());
        assertEquals("1", adHoc.get(0).getIsLast());
        assertEquals("0", adHoc.get(1).getIsLast());
    }

    @Test
    public void specialCheckPointRaisesAHazardThatGoesToRectifyAndAudit() {
        TestBackend.login();
        AzbService s = TestBackend.service();
        // taskState 0 goes inside whereMap through page(), so the mission query shares the paging
        // shape of the other lists.
        JSONObject missions = page("projectId", 101, "taskState", 0);
        SpecialTaskFirstBean first = JSON.parseObject(TestBackend.await(s.getSpecialMission(body(missions))).getData(), SpecialTaskFirstBean.class);
        assertEquals("冬季施工专项检查", first.getResultObject().get(0).getMissionName());
        // Records of mission 2 for user 1; the first check point of the first record is the one
        // raised as a hazard below.
        SpecialTaskSecondBean second = JSON.parseObject(TestBackend.await(s.getSpecialMissionRecord(body(page("taskId", 2, "userId", 1)))).getData(), SpecialTaskSecondBean.class);
        SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean point = second.getResultObject().get(0).getCheckpointList().get(0);
        assertEquals("限位装置", point.getSpecialInspectionName());

        JSONObject rectify = new JSONObject();
        rectify.put("id", point.getId() + "");
        // Status 4 raises the check point as a hazard with message, severity and deadline, and the
        // commit is rejected until originalabaruser is also set.
        rectify.put("status", "4");
        rectify.put("message", "限位失灵，立即整改");
        rectify.put("severityGrade", "3");
        rectify.put("reqirementtime", System.currentTimeMillis() + 86400000L + "");
        assertEquals("400", TestBackend.await(s.specialrecordCommit(body(rectify))).getCode());
        rectify.put("originalabaruser", "3");
        assertEquals("200", TestBackend.await(s.specialrecordCommit(body(rectify))).getCode());

        // These hazard endpoints use their own lowercase page, pagesize and projectid keys and
        // answer in result instead of data.
        JSONObject mine = new JSONObject();
        mine.put("page", "1");
        mine.put("pagesize", "10");
        mine.put("projectid", PROJECT_UUID);
        mine.put("abaruser", "1000000003");
        List<SpecialCorrectBean> toRectify = JSON.parseArray(TestBackend.await(s.getabarDangerList(body(mine))).getResult(), SpecialCorrectBean.class);
        // get() throws NoSuchElementException if no hazard carries the check point's name, which
        // fails the test; the hazard found must have state 1.
        SpecialCorrectBean hazard = toRectify.stream().filter(h -> "限位装置".equals(h.getCheckpointname())).findFirst().get();
        assertEquals(1, hazard.getState());

        JSONObject answer = new JSONObject();
        // operate "1" submits the rectification, with an explanation, for the hazard's dangerid.
        answer.put("operate", "1");
        answer.put("dangerid", hazard.getDangerid() + "");
        answer.put("explain", "已更换限位器");
        assertEquals("200", TestBackend.await(s.corretCommit(body(answer))).getCode());
        mine.put("abaruser", "1000000001"); // the checker audits
        List<SpecialAuditTitleBean> audit = JSON.parseArray(TestBackend.await(s.auditTaskList(body(mine))).getResult(), SpecialAuditTitleBean.class);
        assertTrue(audit.stream().anyMatch(t -> "起重机械专项检查".equals(t.getTaskname())));
    }

    @Test
    public void hazardAnalysisReportsFilterByName() {
        TestBackend.login();
        // Filters by a name fragment with an empty type, and exactly one report matches.
        List<HazardAnalysisBean> reports = rows(TestBackend.await(TestBackend.service().dangerAnalysisReportRegular(body(page("name", "季度", "type", "")))), HazardAnalysisBean.class);
        assertEquals(1, reports.size());
        assertEquals("2026年第三季度危险源分析报告", reports.get(0).getName());
    }
}
