package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The old ".do" endpoints of the screens the live app still opens: hazard follow-up,
 * claim and disposal of submitted and assigned hazards, reported issues, daily tasks, news
 * comments and the person pickers. Records live in the old* tables, announcements and comments.
 */
class OldScreenRoutes {
    static void register(StubServer s) {
        // Detail by id: path, table, key field of the record, body field holding the id.
        getById(s, "danger/getdanger.do", "oldDangers", "id", "did");
        getById(s, "danger/getDangerInfo.do", "oldDangers", "id", "id");
        getById(s, "abarbeitung/getControlAbarbeitungsInfo.do", "oldAbarbeitungs", "aid", "aid");
        getById(s, "task/getTask.do", "oldTasks", "tid", "tid");
        getById(s, "checkReported/getcheckReported.do", "oldCheckReports", "reportedid", "reportedid");

        // Hazard lists of the disposal screens: channel 1 the submitted ones (record channel 3),
        // channel 2 the assigned ones handled by the operator; newest first, paged.
        s.old("danger/dangerlist.do", r -> {
            boolean assigned = "2".equals(r.json().getString("channel"));
            String operator = r.json().getString("operator");
            List<JSONObject> rows = r.store.select("oldDangers", d -> assigned
                    ? d.getIntValue("channel") == 2 && (operator == null || operator.equals(d.getString("operator")))
                    : d.getIntValue("channel") == 3);
            rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            int page = Math.max(1, r.json().getIntValue("pageCurrent"));
            int size = Math.max(1, r.json().getIntValue("pageSize"));
            int from = Math.min(rows.size(), (page - 1) * size);
            return JSONArray.toJSONString(rows.subList(from, Math.min(rows.size(), from + size)));
        });

        // Today's patrol (TodayInspectActivity): the top-level parts as tabs, then per part the
        // check points of its sub-parts, one task a point with the work group (packetid) whose
        // people the rectification pickers list.
        s.old("checkToday/wbsFirstList.do", r -> {
            JSONArray groups = new JSONArray();
            for (JSONObject part : r.store.select("operationParts", p -> p.getIntValue("parentId") == 0)) {
                groups.add(new JSONObject().fluentPut("wbsid", part.getString("id")).fluentPut("name", part.getString("name")));
            }
            return new JSONObject().fluentPut("wbsgroup", groups).toJSONString();
        });
        s.old("checkToday/getChecktodayTasknew.do", r -> {
            String wbsid = r.json().getString("wbsid");
            JSONObject top = record(r, "operationParts", "id", wbsid);
            JSONArray tasks = new JSONArray();
            for (JSONObject part : r.store.select("operationParts", p -> wbsid.equals(p.getString("id")) || wbsid.equals(p.getString("parentId")))) {
                JSONArray points = new JSONArray();
                for (JSONObject point : r.store.select("oldCheckPoints", c -> part.getString("id").equals(c.getString("wid")))) {
                    points.add(new JSONObject().fluentPut("taskid", "t" + point.getString("pid")).fluentPut("pointid", point.getString("pid"))
                            .fluentPut("pointname", point.getString("pname")).fluentPut("pointtypename", point.getString("pointtypename"))
                            .fluentPut("packetid", point.getString("packetid"))
                            .fluentPut("prioritylevel", point.getIntValue("prioritylevel")).fluentPut("rctificationtime", point.getIntValue("rctificationtime"))
                            .fluentPut("starttime", System.currentTimeMillis()).fluentPut("endtime", System.currentTimeMillis() + 86_400_000L));
                }
                if (!points.isEmpty()) {
                    tasks.add(new JSONObject().fluentPut("plane", top.getString("name"))
                            .fluentPut("unit", part == top ? "" : part.getString("name")).fluentPut("value", points));
                }
            }
            return new JSONObject().fluentPut("task", tasks).toJSONString();
        });

        // A patrol point's inspection standard (CheckStandardActivityNew).
        s.old("projectPoint/getSpecs.do", r -> {
            JSONObject point = r.store.find("oldCheckPoints", "pid", r.json().getString("id"));
            return new JSONObject().fluentPut("specs", point == null ? "" : point.getString("standard")).toJSONString();
        });

        // Updates by id: the body's other fields are written onto the record.
        update(s, "danger/dangerupdata.do", "oldDangers", "id", "id");
        update(s, "abarbeitung/upabar.do", "oldAbarbeitungs", "aid", "aid");
        // an overdue rectification given a new deadline is to be rectified again
        s.old("abarbeitung/overdueabar.do", r -> set(r, "oldAbarbeitungs", "aid", r.json().getString("id"), "status", 0)
                + set(r, "oldAbarbeitungs", "aid", r.json().getString("id"), "reqirementtime", r.json().getLongValue("reqirementtime")));
        // a supervision: its requirement, who supervises since when, supervisorstatus 1 (supervised)
        s.old("abarbeitung/supervisor.do", r -> {
            record(r, "oldAbarbeitungs", "aid", r.json().getString("aid")).fluentPut("supervisormark", r.json().getString("supervisormark"))
                    .fluentPut("supervisorusername", r.user().getString("name")).fluentPut("supervisortime", String.valueOf(System.currentTimeMillis()))
                    .fluentPut("supervisorstatus", 1);
            return "";
        });
        update(s, "task/upTask.do", "oldTasks", "tid", "id");
        update(s, "checkReported/checkReportedupdate.do", "oldCheckReports", "reportedid", "reportedid");
        s.old("abarbeitung/closeDanger.do", r -> set(r, "oldAbarbeitungs", "aid", r.json().getString("aid"), "closed", 1));
        s.old("danger/dangerOtherProcess.do", r -> set(r, "oldDangers", "id", r.json().getString("dangerid"), "status", "3"));

        // New records.
        s.old("abarbeitung/insabar.do", r -> {
            JSONObject row = body(r);
            row.put("status", 0);
            row.put("checktime", System.currentTimeMillis());
            JSONObject stored = r.store.insert("oldAbarbeitungs", row);
            stored.put("aid", stored.getString("id"));
            if (row.getString("dangerid") != null) {
                set(r, "oldDangers", "id", row.getString("dangerid"), "status", "2");
            }
            return "";
        });
        insert(s, "dangerReported/dangerReportedadd.do", "oldDangerReports");
        update(s, "dangerReported/dangerReportedupdate.do", "oldDangerReports", "id", "dangerreportedid");
        insert(s, "checkReported/checkReportedinsert.do", "oldCheckReports");
        insert(s, "checkRecord/getCheckCorrect.do", "oldCheckRecords");
        insert(s, "checkToday/applyDelay.do", "oldDelays");
        s.old("date/currenttime.do", r -> "");

        // Organisations and their people for the reported-issue handling.
        s.old("group/findgroupBykehu.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject org : r.store.table("orgs")) {
                out.add(new JSONObject().fluentPut("gid", org.getString("id")).fluentPut("name", org.getString("name")));
            }
            return out.toJSONString();
        });
        s.old("user/findgroupuser.do", r -> {
            JSONArray out = new JSONArray();
            String gid = r.json().getString("groupid");
            for (JSONObject uo : r.store.select("userOrgs", u -> gid != null && gid.equals(u.getString("enterpriseId")))) {
                JSONObject user = r.store.find("users", "id", uo.get("userId"));
                if (user != null && out.stream().noneMatch(o -> ((JSONObject) o).getString("userid").equals(user.getString("id")))) {
                    out.add(new JSONObject().fluentPut("userid", user.getString("id"))
                            .fluentPut("username", user.getString("name")).fluentPut("phone", user.getString("tel")));
                }
            }
            return out.toJSONString();
        });

        // Person picker: work groups, then the people of one group.
        s.old("PacketUser/findPacketUser.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : r.store.table("workGroups")) {
                out.add(new JSONObject().fluentPut("pid", g.getString("id")).fluentPut("pname", g.getString("name")));
            }
            return out.toJSONString();
        });
        s.old("PacketUser/getUsersByPRM.do", r -> {
            JSONArray out = new JSONArray();
            JSONObject group = r.store.find("workGroups", "id", r.json().getString("packetid"));
            if (group != null) {
                for (Object uoId : group.getJSONArray("userOrgIds")) {
                    JSONObject uo = r.store.find("userOrgs", "id", uoId);
                    JSONObject user = uo == null ? null : r.store.find("users", "id", uo.get("userId"));
                    if (user != null) {
                        out.add(new JSONObject().fluentPut("pid", user.getString("id")).fluentPut("pname", user.getString("name"))
                                .fluentPut("org", uo.getString("roleName")).fluentPut("userOrgId", uo.getInteger("id")));
                    }
                }
            }
            return out.toJSONString();
        });

        // News: comment count (a bare integer), likes (one a user), and the paged comments.
        s.old("announcement/upAnnouncement.do", r -> String.valueOf(comments(r, r.json().getString("id")).size()));
        s.old("announcement/updatelike.do", r -> {
            JSONObject news = r.store.find("announcements", "id", r.json().getString("id"));
            if (news == null) {
                throw new StubServer.Fail(404, "资讯不存在");
            }
            // a user's like counts once: a second one answers 0
            JSONArray likers = news.getJSONArray("likers") == null ? new JSONArray() : news.getJSONArray("likers");
            if (likers.contains(r.user().getString("id"))) {
                return new JSONObject().fluentPut("like", 0).toJSONString();
            }
            news.put("likers", likers.fluentAdd(r.user().getString("id")));
            news.put("like", news.getIntValue("like") + 1);
            return new JSONObject().fluentPut("like", news.getIntValue("like")).toJSONString();
        });
        s.old("comment/findAllComment.do", r -> {
            List<JSONObject> rows = comments(r, r.json().getString("announcementid"));
            int page = Math.max(1, r.json().getIntValue("pageCurrent"));
            int size = Math.max(1, r.json().getIntValue("pageSize"));
            int from = Math.min(rows.size(), (page - 1) * size);
            r.count = (rows.size() + size - 1) / size;
            return JSONArray.toJSONString(rows.subList(from, Math.min(rows.size(), from + size)));
        });
        s.old("comment/insertComment.do", r -> {
            JSONObject row = body(r);
            row.put("username", r.user().getString("name"));
            row.put("headimages", "");
            row.put("createtime", System.currentTimeMillis());
            r.store.insert("comments", row);
            return "";
        });
    }

    private static JSONObject body(Req r) {
        JSONObject row = new JSONObject(r.json());
        row.remove("hid");
        return row;
    }

    private static JSONObject record(Req r, String table, String key, String id) {
        JSONObject row = r.store.find(table, key, id);
        if (row == null) {
            throw new StubServer.Fail(404, "记录不存在");
        }
        return row;
    }

    private static String set(Req r, String table, String key, String id, String field, Object value) {
        changed(table, record(r, table, key, id)).put(field, value);
        return "";
    }

    /** A hazard an old ".do" call changes gets the time of that change. */
    private static JSONObject changed(String table, JSONObject row) {
        if ("oldDangers".equals(table)) {
            row.put("lastmodifytime", System.currentTimeMillis());
        }
        return row;
    }

    private static void getById(StubServer s, String path, String table, String key, String field) {
        s.old(path, r -> record(r, table, key, r.json().getString(field)).toJSONString());
    }

    private static void update(StubServer s, String path, String table, String key, String field) {
        s.old(path, r -> {
            JSONObject row = record(r, table, key, r.json().getString(field));
            JSONObject changes = body(r);
            changes.remove(field);
            changed(table, row).putAll(changes);
            return "";
        });
    }

    private static void insert(StubServer s, String path, String table) {
        s.old(path, r -> {
            r.store.insert(table, body(r));
            return "";
        });
    }

    private static List<JSONObject> comments(Req r, String announcementId) {
        return r.store.select("comments", c -> announcementId != null && announcementId.equals(c.getString("announcementid")));
    }
}
