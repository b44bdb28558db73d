/*
 * Calls the AzbService methods behind the meeting, team-meeting, quality acceptance and station
 * supervision screens directly against TestBackend, and checks both the refusals and what is
 * stored afterwards. setUp logs in and takes the service before each test, and every call is
 * resolved synchronously with TestBackend.await. Request bodies are built as maps and passed
 * through Utils.getRequestBody. Answers carry a JSON string in getData that each test parses with
 * fastjson into the matching bean. The pending helper pages the open acceptances for one part, so
 * the acceptance test can read the stage before and after a follow-up record.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.Base3Bean;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.MeetingDetailBean;
import com.garrolor.safe.mvp.model.bean.OrganizationInfoBean;
import com.garrolor.safe.mvp.model.bean.QualityAcceptanceBean;
import com.garrolor.safe.mvp.model.bean.QualityDialogBean;
import com.garrolor.safe.mvp.model.bean.SupervisionBean;
import com.garrolor.safe.mvp.model.bean.TeamMeetingDetailBean;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.view.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server calls of the meeting, team-meeting, quality acceptance and station supervision
 * screens, made through the app's AzbService against the stand-in, with the refusals
 * the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingQualityStandInTest {
    /**
     * Assigned in setUp only after TestBackend.login has run; every server call in the tests goes
     * through it.
     */
    private AzbService service;

    @Before
    public void setUp() {
        // Login runs before the service is taken, the same order the other test classes' setUp
        // methods keep.
        TestBackend.login();
        service = TestBackend.service();
    }

    @Test
    public void meetingSignInAnswersByMeetingStateAndMinutesAreStored() {
        Map<String, Object> body = new HashMap<>();
        body.put("meetingUuid", "d1e2f3a4b5c64d7e8f9a0b1c2d3e4f03");
        // Base3Bean reports this refusal as an integer code of 400, unlike the string codes of
        // BaseBean. The uuid ending 03 is the meeting the scan screen answers with a
        // cancelled-meeting toast.
        Base3Bean cancelled = TestBackend.await(service.addMeetingAttendance(Utils.getRequestBody(body)));
        assertEquals(400, cancelled.getCode());

        // The same map is reused with only the uuid overwritten. For this meeting the answer's
        // outcome is in getData, the string "5", and it is the answer the scan screen turns into a
        // request for a signature.
        body.put("meetingUuid", "d1e2f3a4b5c64d7e8f9a0b1c2d3e4f01");
        Base3Bean noSignature = TestBackend.await(service.addMeetingAttendance(Utils.getRequestBody(body)));
        assertEquals("5", noSignature.getData());

        Map<String, Object> record = new HashMap<>();
        record.put("meetingId", 1);
        record.put("terminalType", 2);
        record.put("meetingNote", "");
        // An empty meetingNote is refused with the string code "400". The same map then gets a
        // real note and is accepted with "200", so the note is the only difference between the two
        // calls.
        BaseBean empty = TestBackend.await(service.addMeetingRecord(Utils.getRequestBody(record)));
        assertEquals("400", empty.getCode());
        record.put("meetingNote", "通报钢筋加工区临边防护缺失，限期整改");
        assertEquals("200", TestBackend.await(service.addMeetingRecord(Utils.getRequestBody(record))).getCode());

        // Reading the meeting back shows that the accepted note was stored with it. arriveFlag is
        // expected to still be 0 after the sign-in answer above.
        BaseBean detail = TestBackend.await(service.meetingDetail("d1e2f3a4b5c64d7e8f9a0b1c2d3e4f01"));
        MeetingDetailBean bean = JSON.parseObject(detail.getData(), MeetingDetailBean.class);
        assertEquals("十二月第二周隐患分析会", bean.getMeetingTopic());
        assertEquals(0, bean.getArriveFlag());
        assertEquals("通报钢筋加工区临边防护缺失，限期整改", bean.getMeetingRecord().getMeetingNote());
        String time = bean.getMeetingRecord().getUpdateTime(); // 纪要时间, in the form of openTime
        // The update time must be a yyyy-MM-dd HH:mm string with no seconds; the value itself is
        // the assertion message, so a failure shows what came back.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void teamMeetingIsSavedAgainstTheTeamRequirement() {
        // The logged-in user's organisation supplies the team id for the requirement lookup and
        // the project and team ids of the saved meeting.
        OrganizationInfoBean org = JSON.parseObject(TestBackend.await(service.findOrganizationInfo()).getData(), OrganizationInfoBean.class);
        // The requirement is fetched for meeting type "1" and this team. Its id is sent later as
        // meetingRequirementId, and its text is what the saved meeting must echo.
        JSONObject requirement = JSON.parseObject(TestBackend.await(service.meetingRequirement("1", org.getTeamId())).getData());
        assertTrue(requirement.getString("requirement").startsWith("班前讲话"));

        Map<String, Object> map = new HashMap<>();
        map.put("project", org.getProjectId());
        map.put("meetingName", "班前会");
        map.put("meetingType", 1);
        map.put("personCount", 8);
        // Without a team the save is refused with "400". Adding the team and requirement id to the
        // same map makes the next call succeed and return the new meeting's id as its data.
        assertEquals("400", TestBackend.await(service.meetingSaveOrUpdate(Utils.getRequestBody(map))).getCode());
        map.put("team", org.getTeamId());
        map.put("meetingRequirementId", requirement.get("id"));
        String id = TestBackend.await(service.meetingSaveOrUpdate(Utils.getRequestBody(map))).getData();

        // The meeting is read back by that id. Its requirement text must match the linked
        // requirement even though the map never carried that text.
        TeamMeetingDetailBean detail = JSON.parseObject(TestBackend.await(service.MeetingRecordDetail(id)).getData(), TeamMeetingDetailBean.class);
        assertEquals("班前会", detail.getName());
        assertEquals(requirement.getString("requirement"), detail.getRequirement());

        // an equipment meeting (tile 282, source 2) names its host and unit, no team
        map.remove("team");
        // With team removed the save would be refused as above, so the "200" here shows that
        // source 2 lifts the team requirement.
        map.put("source", 2);
        assertEquals("200", TestBackend.await(service.meetingSaveOrUpdate(Utils.getRequestBody(map))).getCode());
    }

    @Test
    public void qualityAcceptanceMovesOnStageByStageAndNeedsAResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("operationPartName", "3#楼二层墙柱");
        map.put("approver", 21);
        map.put("inspectionDesc", "");
        map.put("inspectionTime", "2026-12-15 09:30");
        // An empty inspectionDesc is refused with the message text in getData rather than only a
        // code.
        assertEquals("请填写验收结果", TestBackend.await(service.addQualificationInspect(Utils.getRequestBody(map))).getData());
        map.put("inspectionDesc", "模板支设平整，符合要求");
        assertEquals("200", TestBackend.await(service.addQualificationInspect(Utils.getRequestBody(map))).getCode());

        // The new acceptance is found through the pending list (state 0) by part name, and it
        // starts at stage 1.
        QualityAcceptanceBean.DataBean created = pending("3#楼二层墙柱").get(0);
        assertEquals(1, created.getStage());
        Map<String, Object> record = new HashMap<>();
        record.put("qualificationInspectId", created.getId());
        record.put("approver", 31);
        record.put("inspectionDesc", "复检合格");
        record.put("inspectionTime", "2026-12-15 14:00");
        // The answer is not checked, only its effect: the acceptance moves to stage 2. It then has
        // two records, so creating the acceptance counts as the first.
        TestBackend.await(service.addRecordQualificationInspect(Utils.getRequestBody(record)));

        assertEquals(2, pending("3#楼二层墙柱").get(0).getStage());
        // The id is turned into a String because queryRecordList takes one.
        List<QualityDialogBean> records = JSON.parseArray(TestBackend.await(service.queryRecordList("" + created.getId())).getData(), QualityDialogBean.class);
        assertEquals(2, records.size());
    }

    @Test
    public void stationSupervisionRefusesAnEndBeforeItsStartAndListsTodaysRecords() {
        // Times are built on today's date, so the listing below, filtered to today, includes the
        // record saved here.
        String today = CommonTools.getSystemDateFormat("yyyy-MM-dd");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", 101);
        map.put("operationProcedure", "混凝土浇筑");
        map.put("operationOrg", "钢筋班组");
        map.put("beginTime", today + " 10:00");
        map.put("endTime", today + " 08:00");
        // An end of 08:00 before a begin of 10:00 is refused with the message in getData. Moving
        // the end to 12:00 is accepted.
        assertEquals("结束时间不能早于开始时间", TestBackend.await(service.addStationSupervision(Utils.getRequestBody(map))).getData());
        map.put("endTime", today + " 12:00");
        assertEquals("200", TestBackend.await(service.addStationSupervision(Utils.getRequestBody(map))).getCode());

        // Start and end filter on the same date, so the list covers only today; the saved
        // operationOrg comes back as the row's belongOrg.
        Map<String, Object> where = new HashMap<>();
        where.put("startTime", today);
        where.put("endTime", today);
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        params.put("whereMap", where);
        // The page answer nests a second JSON string: BaseListBean's resultObject is parsed again
        // into the row type.
        BaseListBean page = JSON.parseObject(TestBackend.await(service.supervisionList(Utils.getRequestBody(params))).getData(), BaseListBean.class);
        List<SupervisionBean> rows = JSON.parseArray(page.getResultObject(), SupervisionBean.class);
        assertEquals(1, rows.size());
        assertEquals("钢筋班组", rows.get(0).getBelongOrg());
    }

    /**
     * Returns the first page, at most 10 rows, of state-0 acceptances for the given part. The
     * nested resultObject is parsed as a QualityAcceptanceBean, whose data holds the rows.
     */
    private List<QualityAcceptanceBean.DataBean> pending(String part) {
        Map<String, Object> where = new HashMap<>();
        where.put("state", 0);
        where.put("operationPartName", part);
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        params.put("whereMap", where);
        BaseListBean page = JSON.parseObject(TestBackend.await(service.qualificationInspectList(Utils.getRequestBody(params))).getData(), BaseListBean.class);
        return JSON.parseObject(page.getResultObject(), QualityAcceptanceBean.class).getData();
    }
}
