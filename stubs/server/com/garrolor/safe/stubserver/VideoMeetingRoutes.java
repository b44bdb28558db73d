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
 * Video meetings ("videoMeetings"): booked with members (userOrgIds) and a time span
 * "yyyy-MM-dd HH:mm"; isClose 1 once the creator ends it. A user sees the meetings he created or
 * is a member of. Recordings ("meetingFiles") belong to a conferenceId. The meeting server the
 * app joins is this machine.
 */
class VideoMeetingRoutes {
    static void register(StubServer s) {
        s.rest("GET", "yhfx/v1/VideoMeeting/getDomainName", r -> {
            String host = r.header("Host");
            return host == null ? "127.0.0.1" : host.replaceAll(":\\d+$", "");
        });

        s.rest("POST", "yhfx/v1/VideoMeeting/conferences", r -> {
            JSONObject b = r.json();
            check(b);
            JSONObject m = new JSONObject();
            copy(b, m);
            m.put("creatorId", r.user().get("id"));
            m.put("userOrgId", r.userOrg().get("id"));
            m.put("isClose", 0);
            JSONObject info = new JSONObject();
            info.put("profile", b.getString("profile"));
            info.put("recordingEnabled", true);
            m.put("info", info);
            r.store.insert("videoMeetings", m);
            m.put("conferenceId", "c0a80001" + String.format("%08d", m.getIntValue("id")));
            m.put("meetingId", String.valueOf(910000000 + m.getIntValue("id")));
            return "创建成功";
        });

        s.rest("POST", "yhfx/v1/VideoMeeting/edit", r -> {
            JSONObject b = r.json();
            JSONObject m = own(r, b.getString("conferenceId"));
            check(b);
            copy(b, m);
            m.getJSONObject("info").put("profile", b.getString("profile"));
            return "修改成功";
        });

        s.rest("POST", "yhfx/v1/VideoMeeting/editUser", r -> {
            JSONObject b = r.json();
            own(r, b.getString("conferenceId")).put("userOrgIds", b.getJSONArray("userOrgIds"));
            return "修改成功";
        });

        // whereMap.startTime (a day): meetings not yet over that day; whereMap.endTime: those over.
        s.rest("POST", "yhfx/v1/VideoMeeting/list", r -> {
            JSONObject b = r.json();
            JSONObject where = b.getJSONObject("whereMap");
            boolean history = where != null && where.containsKey("endTime");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : r.store.select("videoMeetings", m -> sees(r, m))) {
                boolean over = m.getIntValue("isClose") == 1 || m.getString("endTimeStr").compareTo(now) <= 0;
                if (over == history) {
                    rows.add(view(r, m));
                }
            }
            Collections.reverse(rows);
            return Store.page(rows, b);
        });

        s.rest("GET", "yhfx/v1/VideoMeeting/detail/{id}", r -> view(r, meeting(r, r.vars.get("id"))));

        s.rest("DELETE", "yhfx/v1/VideoMeeting/delete/{id}", r -> {
            JSONObject m = own(r, r.vars.get("id"));
            r.store.table("videoMeetings").remove(m);
            return "删除成功";
        });

        s.rest("GET", "yhfx/v1/VideoMeeting/validate/{id}", r -> {
            JSONObject m = meeting(r, r.vars.get("id"));
            if (!sees(r, m)) {
                throw new Fail(400, "您不是该会议的参会人员");
            }
            if (m.getIntValue("isClose") == 1) {
                throw new Fail(400, "会议已结束");
            }
            return "可以入会";
        });

        s.rest("PUT", "yhfx/v1/VideoMeeting/control/{id}/{type}", r -> {
            JSONObject m = own(r, r.vars.get("id"));
            if ("terminate".equals(r.vars.get("type"))) {
                m.put("isClose", 1);
            }
            return "操作成功";
        });

        s.rest("GET", "yhfx/v1/VideoMeeting/getFiles/{id}", r -> {
            String id = r.vars.get("id");
            return r.store.select("meetingFiles", f -> id.equals(f.getString("conferenceId")));
        });

        s.rest("GET", "yhfx/v1/VideoMeeting/getFileUrl/{id}", r -> {
            JSONObject f = r.store.find("meetingFiles", "id", r.vars.get("id"));
            if (f == null) {
                throw new Fail(400, "文件不存在");
            }
            JSONObject url = new JSONObject();
            url.put("url", "http://" + r.header("Host") + "/recordings/" + f.getString("confName"));
            return url;
        });
    }

    private static void check(JSONObject b) {
        if (b.getString("name") == null || b.getString("name").trim().isEmpty()) {
            throw new Fail(400, "请填写会议名称");
        }
        JSONArray members = b.getJSONArray("userOrgIds");
        if (members == null || members.isEmpty()) {
            throw new Fail(400, "请选择参与人员");
        }
        if (b.getString("endTimeStr").compareTo(b.getString("startTimeStr")) <= 0) {
            throw new Fail(400, "结束时间须晚于开始时间");
        }
    }

    private static void copy(JSONObject b, JSONObject m) {
        for (String k : new String[]{"name", "startTimeStr", "endTimeStr", "description", "userOrgIds"}) {
            m.put(k, b.get(k));
        }
    }

    private static JSONObject meeting(Req r, String conferenceId) {
        JSONObject m = r.store.find("videoMeetings", "conferenceId", conferenceId);
        if (m == null) {
            throw new Fail(400, "会议不存在");
        }
        return m;
    }

    /** The meeting, when the user created it; others may not change it. */
    private static JSONObject own(Req r, String conferenceId) {
        JSONObject m = meeting(r, conferenceId);
        if (!r.user().getString("id").equals(m.getString("creatorId"))) {
            throw new Fail(400, "只有会议创建人可以操作");
        }
        return m;
    }

    private static boolean sees(Req r, JSONObject m) {
        if (r.user().getString("id").equals(m.getString("creatorId"))) {
            return true;
        }
        JSONArray members = m.getJSONArray("userOrgIds");
        for (JSONObject userOrg : r.store.select("userOrgs", o -> r.user().getString("id").equals(o.getString("userId")))) {
            if (members != null && members.contains(userOrg.getInteger("id"))) {
                return true;
            }
        }
        return false;
    }

    /** The meeting as HJTListBean reads it, with its members' names and avatars. */
    private static JSONObject view(Req r, JSONObject m) {
        JSONObject v = m.clone();
        JSONArray users = new JSONArray();
        for (Object orgId : m.getJSONArray("userOrgIds")) {
            JSONObject userOrg = r.store.find("userOrgs", "id", orgId);
            if (userOrg != null) {
                users.add(PickerRoutes.person(r, userOrg));
            }
        }
        v.put("userInfo", users);
        return v;
    }
}
