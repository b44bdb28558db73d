/*
 * Calls the app's AzbService video meeting endpoints directly, without screens, and checks the
 * answers for booking, listing, the join check, ending and recordings. Each request body is a map
 * turned into JSON by body(). meeting() builds a booking body, list() asks for the first page of
 * ten filtered by one date key, and find() picks a meeting by name from that page.
 * TestBackend.await blocks on every call, so the steps run strictly in order.
 */
package com.garrolor.safe.hjt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.hjt.mvp.model.bean.FileUrlBean;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.model.bean.MeetingFilesBean;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Video meetings through the app's AzbService calls, with the bodies HJTEditActivity and
 * HJTListFragment build.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingStandInTest {

    @Test
    public void bookedMeetingIsListedJoinedAndEnded() {
        TestBackend.login();
        AzbService service = TestBackend.service();
        BaseBean created = TestBackend.await(service.creatVideoMeet(body(meeting("项目周会"))));
        // Code "200" means the booking was accepted.
        assertEquals("200", created.getCode());

        HJTListBean booked = find(list(service, "startTime"), "项目周会");
        // The two ids sent by meeting() come back as two members, and the profile comes back as
        // SVC.
        assertEquals(2, booked.getUserInfo().size());
        assertEquals("SVC", booked.getInfo().getProfile());
        assertEquals(1, booked.getCreatorId());

        // Before the terminate command the join check passes.
        assertEquals("200", TestBackend.await(service.validateJoin(booked.getConferenceId())).getCode());
        assertEquals("200", TestBackend.await(service.controlMeeting2(booked.getConferenceId(), "terminate")).getCode());
        BaseBean join = TestBackend.await(service.validateJoin(booked.getConferenceId()));
        // After the terminate command, the same check answers "400", with the ended message as its
        // data.
        assertEquals("400", join.getCode());
        assertEquals("会议已结束", join.getData());
        // The closed meeting is still listed under the endTime filter, now with isClose 1.
        assertEquals(1, find(list(service, "endTime"), "项目周会").getIsClose());
    }

    @Test
    public void meetingWithoutNameOrMembersIsRefused() {
        TestBackend.login();
        AzbService service = TestBackend.service();
        Map<String, Object> noName = meeting("");
        assertEquals("请填写会议名称", TestBackend.await(service.creatVideoMeet(body(noName))).getData());
        Map<String, Object> noMembers = meeting("无人会议");
        // An empty id list counts as no members and is refused with its own message.
        noMembers.put("userOrgIds", Arrays.asList());
        assertEquals("请选择参与人员", TestBackend.await(service.creatVideoMeet(body(noMembers))).getData());
    }

    @Test
    public void recordingsOfAnEndedMeetingHaveAPlayAddress() {
        TestBackend.login();
        AzbService service = TestBackend.service();
        // The seeded meeting is taken from the endTime list and has one recording.
        HJTListBean ended = find(list(service, "endTime"), "安全周例会");
        List<MeetingFilesBean> files = JSON.parseArray(TestBackend.await(service.meetingGetFiles(ended.getConferenceId())).getData(), MeetingFilesBean.class);
        assertEquals(1, files.size());
        // The file's numeric id is sent to getFileUrl as a string, and the play address that comes
        // back is on the local backend.
        FileUrlBean url = JSON.parseObject(TestBackend.await(service.getFileUrl(String.valueOf(files.get(0).getId()))).getData(), FileUrlBean.class);
        assertTrue(url.getUrl().startsWith("http://127.0.0.1:"));
    }

    /**
     * Builds the booking body with the members 11 and 21. The start lies in the past and the end
     * far ahead, so the booking has already begun and not yet ended when the join is checked. The
     * name is the only value the tests change.
     */
    private static Map<String, Object> meeting(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("userOrgIds", Arrays.asList(11, 21));
        map.put("startTimeStr", "2026-01-01 08:00");
        map.put("endTimeStr", "2099-01-01 08:00");
        map.put("description", "进度与安全");
        map.put("useRandomNumericId", false);
        map.put("profile", "SVC");
        return map;
    }

    /**
     * Asks for page 1 of size 10 with whereMap holding only whereKey, set to one date. The
     * answer's data is a BaseListBean whose resultObject holds the meeting array. Only the first
     * page is read, so a meeting past the tenth would not be found.
     */
    private static List<HJTListBean> list(AzbService service, String whereKey) {
        Map<String, Object> where = new HashMap<>();
        where.put(whereKey, "2026-12-15");
        Map<String, Object> mp = new HashMap<>();
        mp.put("currentPage", "1");
        mp.put("pageSize", "10");
        mp.put("whereMap", where);
        BaseBean answer = TestBackend.await(service.videoMeetingList(body(mp)));
        return JSON.parseArray(JSON.parseObject(answer.getData(), BaseListBean.class).getResultObject(), HJTListBean.class);
    }

    /**
     * Returns the first meeting with exactly that name and fails the test with an AssertionError
     * when none is listed.
     */
    private static HJTListBean find(List<HJTListBean> meetings, String name) {
        for (HJTListBean m : meetings) {
            if (name.equals(m.getName())) {
                return m;
            }
        }
        throw new AssertionError("not listed: " + name);
    }

    private static RequestBody body(Map<String, Object> map) {
        // fastjson serialises the map, and the body is sent as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
    }
}
