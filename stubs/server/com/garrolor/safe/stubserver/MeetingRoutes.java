package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Hazard-analysis meetings ("safeMeetings": status 1 open, 2 not yet held, 3 cancelled) with their
 * sign-ins ("meetingAttendances") and minutes ("meetingRecords"); team meetings ("teamMeetings")
 * against the team's meeting requirements ("meetingRequirements").
 */
class MeetingRoutes {
    static void register(StubServer s) {
        s.rest("POST", "yhfx/v1/DangerAnalysisMeeting/list", r -> {
            Object projectId = r.userOrg().get("projectId");
            List<JSONObject> rows = new ArrayList<>(r.store.select("safeMeetings", m -> String.valueOf(projectId).equals(m.getString("projectId"))));
            Collections.reverse(rows);
            return Store.page(rows, r.json());
        });

        // By uuid (scan, list) or id (pushes); arriveFlag 1 once the user has signed in.
        s.rest("GET", "yhfx/v1/DangerAnalysisMeeting/queryMeetingDetailOnMobileClient/{id}", r -> {
            JSONObject m = meeting(r, r.vars.get("id"));
            JSONObject d = m.clone();
            d.put("arriveFlag", signedIn(r, m) ? 1 : 0);
            JSONObject host = new JSONObject();
            host.put("peopleName", m.get("hostName"));
            JSONArray hosts = new JSONArray();
            hosts.add(host);
            d.put("hostList", hosts);
            d.put("regularReportList", new JSONArray());
            d.put("manualReportList", new JSONArray());
            d.put("additionMapList", new JSONArray());
            d.put("meetingRecord", r.store.find("meetingRecords", "meetingId", m.get("id")));
            return d;
        });

        // {meetingUuid}: data "5" while the user has no signature, "4" when already signed in,
        // else the sign-in is stored and "2" (signed in; the detail opens). Code 400: cancelled.
        s.rest("POST", "yhfx/v1/DangerAnalysisMeetingAttendance/addMeetingAttendanceOnMobileClient", r -> {
            JSONObject m = meeting(r, r.json().getString("meetingUuid"));
            if (m.getIntValue("status") == 3) {
                throw new Fail(400, "会议已取消");
            }
            if (r.user().getString("signatureId") == null) {
                return "5";
            }
            if (signedIn(r, m)) {
                return "4";
            }
            JSONObject a = new JSONObject();
            a.put("meetingId", m.get("id"));
            a.put("userId", r.user().get("id"));
            a.put("signatureId", r.user().get("signatureId"));
            a.put("arriveTime", String.valueOf(System.currentTimeMillis()));
            r.store.insert("meetingAttendances", a);
            return "2";
        });

        // {meetingId, terminalType, meetingNote, picIdList, radioIds}: the meeting's minutes.
        s.rest("POST", "yhfx/v1/DangerAnalysisMeetingRecord/addMeetingRecord", r -> {
            JSONObject b = r.json();
            JSONObject m = meeting(r, b.getString("meetingId"));
            if (isBlank(b.getString("meetingNote")) && isBlank(b.getString("radioIds"))) {
                throw new Fail(400, "请填写会议记录");
            }
            JSONObject rec = r.store.find("meetingRecords", "meetingId", m.get("id"));
            if (rec == null) {
                rec = new JSONObject();
                rec.put("meetingId", m.get("id"));
                r.store.insert("meetingRecords", rec);
            }
            rec.put("meetingNote", b.get("meetingNote"));
            rec.put("picIdList", b.get("picIdList"));
            rec.put("radioIds", b.get("radioIds"));
            rec.put("peopleName", r.user().get("name"));
            rec.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            rec.put("meetingTopic", m.get("meetingTopic"));
            rec.put("openTime", m.get("openTime"));
            return "提交成功";
        });

        s.rest("POST", "yhfx/v1/DangerAnalysisMeetingRecord/list", r -> {
            List<JSONObject> rows = new ArrayList<>(r.store.table("meetingRecords"));
            Collections.reverse(rows);
            return Store.page(rows, r.json());
        });

        // OrganizationInfoBean: the user's team (the first work group that holds the user's role),
        // under its project as the team tree (findTeamTree) nests them.
        s.rest("GET", "business/v1/teamManage/app/findOrganizationInfo", r -> {
            JSONObject me = r.userOrg();
            JSONObject project = r.store.find("projects", "id", me.get("projectId"));
            JSONObject info = new JSONObject();
            info.put("projectId", me.get("projectId"));
            info.put("projectName", project == null ? null : project.get("name"));
            info.put("organizationId", project == null ? null : project.get("organizationId"));
            JSONObject team = null;
            for (JSONObject g : r.store.select("workGroups", g -> String.valueOf(me.get("projectId")).equals(g.getString("projectId")))) {
                team = team == null ? g : team;
                if (g.getJSONArray("userOrgIds") != null && g.getJSONArray("userOrgIds").contains(me.get("id"))) {
                    team = g;
                    break;
                }
            }
            info.put("isTeam", team == null ? 0 : 1);
            if (team != null) {
                info.put("teamId", team.get("id"));
                info.put("teamName", team.get("name"));
                info.put("parentTeamId", me.get("projectId"));
                info.put("parentTeamName", info.get("projectName"));
            }
            return info;
        });

        s.rest("GET", "team/v1/MeetingRequirement/applist/{type}/{teamId}", r -> {
            JSONObject req = null;
            for (JSONObject x : r.store.select("meetingRequirements", x -> r.vars.get("type").equals(x.getString("type"))
                    && r.vars.get("teamId").equals(x.getString("teamId")))) {
                req = x;
            }
            return req;
        });

        // A team meeting (source 1) names its team; an equipment meeting (2) its host and unit.
        s.rest("POST", "team/v1/MeetingRecord/saveOrUpdate", r -> {
            JSONObject b = r.json();
            if (b.getIntValue("source") != 2 && b.get("team") == null) {
                throw new Fail(400, "请选择班组");
            }
            JSONObject m = b.get("id") == null ? null : r.store.find("teamMeetings", "id", b.get("id"));
            if (m == null) {
                m = new JSONObject();
                r.store.insert("teamMeetings", m);
            }
            for (String k : b.keySet()) {
                if (!"id".equals(k)) {
                    m.put(k, b.get(k));
                }
            }
            JSONObject team = r.store.find("workGroups", "id", b.get("team"));
            JSONObject req = r.store.find("meetingRequirements", "id", b.get("meetingRequirementId"));
            m.put("teamName", team == null ? null : team.get("name"));
            m.put("name", b.get("meetingName"));
            m.put("requirement", req == null ? null : req.get("requirement"));
            m.put("meetingNumber", b.get("personCount"));
            m.put("sort", b.get("meetingType"));
            return m.get("id");
        });

        s.rest("GET", "team/v1/MeetingRecord/detail/{id}", r -> {
            JSONObject m = r.store.find("teamMeetings", "id", r.vars.get("id"));
            if (m == null) {
                throw new Fail(400, "会议记录不存在");
            }
            return m;
        });
    }

    private static JSONObject meeting(Req r, String key) {
        JSONObject m = r.store.find("safeMeetings", "uuid", key);
        if (m == null) {
            m = r.store.find("safeMeetings", "id", key);
        }
        if (m == null) {
            throw new Fail(400, "会议不存在");
        }
        return m;
    }

    private static boolean signedIn(Req r, JSONObject m) {
        String me = r.user().getString("id");
        return !r.store.select("meetingAttendances", a -> m.getString("id").equals(a.getString("meetingId"))
                && me.equals(a.getString("userId"))).isEmpty();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
