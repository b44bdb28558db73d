package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.garrolor.safe.stubserver.DailyAffairRoutes.isBlank;
import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Hidden dangers: the hazard lists beside the pending one of HiddenFollowRoutes, safety
 * through the old family and quality under azh/. 我的隐患 (menu_m_3_227, AZH 286): the AZH pending
 * list, and the pass records ("snapshotRecords", state 30) the user made (snapshotRecord/todo_*).
 * 隐患跟踪 (229, AZH 288): all the project's hazards and pass records (project_wbsone,
 * new_project_list). 隐患督办 (232): the project's supervised hazards (supervise 1 awaiting the
 * reply, 2 replied) that the user rectifies, reviews or supervised. Every list with the filter
 * panel's fields goes through {@link #filter}.
 */
class HiddenListRoutes {
    static void register(StubServer s) {
        s.rest("POST", "azh/danger/todo_wbsone", r -> new StubServer.Result(HiddenFollowRoutes.tabs(r, todo(r))));
        s.rest("POST", "azh/danger/todo_list", r -> new StubServer.Result(HiddenFollowRoutes.page(r, filtered(r, todo(r)))));

        for (String base : new String[]{"report/", "azh/"}) {
            boolean azh = "azh/".equals(base);
            s.rest("POST", base + "snapshotRecord/todo_wbsone", r -> new StubServer.Result(HiddenFollowRoutes.tabs(r, passes(r, azh, true))));
            s.rest("POST", base + "snapshotRecord/todo_list", r -> new StubServer.Result(HiddenFollowRoutes.page(r, filtered(r, passes(r, azh, true)))));
            // {snapshotId}: one pass record as the detail screen reads it.
            s.rest("POST", base + "snapshotRecord/details", r -> {
                JSONObject p = r.store.find("snapshotRecords", "id", r.json().getString("snapshotId"));
                if (p == null || p.getBooleanValue("azh") != azh) {
                    throw new Fail(400, "记录不存在");
                }
                JSONObject row = pass(r, p);
                row.put("checktime", p.get("createtime"));
                row.put("checkusername", p.get("createusername"));
                row.put("checkimages", p.get("originalimage"));
                return new StubServer.Result(row);
            });
        }

        s.old("danger/project_wbsone", r -> HiddenFollowRoutes.tabs(r, tracked(r, false)));
        s.old("danger/new_project_list", r -> HiddenFollowRoutes.page(r, filtered(r, tracked(r, false))));
        s.rest("POST", "azh/danger/project_wbsone", r -> new StubServer.Result(HiddenFollowRoutes.tabs(r, tracked(r, true))));
        s.rest("POST", "azh/danger/new_project_list", r -> new StubServer.Result(HiddenFollowRoutes.page(r, filtered(r, tracked(r, true)))));

        s.old("danger/supervise_wbsone", r -> HiddenFollowRoutes.tabs(r, supervised(r)));
        s.old("danger/supervise_list", r -> HiddenFollowRoutes.page(r, supervised(r)));
    }

    /**
     * The filter panel of the lists: {state, level, hiddenLevel} comma-separated codes (blank, or
     * state "0" of the tracking mode, match all; state "10" is 驳回待整改), and the day ranges of the
     * check (createtime), the deadline (reqirementtime) and the last rectification, each bound
     * blank or a time on its day (start and end days included).
     */
    static boolean filter(JSONObject b, JSONObject d) {
        String state = "0".equals(b.getString("state")) ? null : b.getString("state");
        return (HiddenFollowRoutes.in(state, d.getString("state"))
                || "10".equals(d.getString("actionState")) && HiddenFollowRoutes.names(state).contains("10"))
                && HiddenFollowRoutes.in(b.getString("level"), d.getString("level"))
                && HiddenFollowRoutes.in(b.getString("hiddenLevel"), d.getString("hiddenLevel"))
                && within(d.getLong("createtime"), b.getString("createStartTime"), b.getString("createEndTime"))
                && within(d.getLong("reqirementtime"), b.getString("requirementStartTime"), b.getString("requirementEndTime"))
                && within(rectified(d), b.getString("rectifyActionStartTime"), b.getString("rectifyActionEndTime"));
    }

    private static List<JSONObject> filtered(Req r, List<JSONObject> rows) {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) {
            if (filter(r.json(), row)) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static boolean within(Long time, String start, String end) {
        if (isBlank(start) && isBlank(end)) {
            return true;
        }
        if (time == null) {
            return false;
        }
        LocalDate day = day(time);
        return (isBlank(start) || !day.isBefore(day(Long.parseLong(start))))
                && (isBlank(end) || !day.isAfter(day(Long.parseLong(end))));
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** When the hazard was last reported rectified (danger/action.do operate 1), or null. */
    private static Long rectified(JSONObject d) {
        Long last = null;
        JSONArray reviews = d.getJSONArray("review");
        for (int i = 0; reviews != null && i < reviews.size(); i++) {
            if (reviews.getJSONObject(i).getIntValue("reviewflag") == 1) {
                last = reviews.getJSONObject(i).getLong("reviewtime");
            }
        }
        return last;
    }

    /** {projectid, userid}: the project's AZH hazards to rectify (1) or audit (2) by the user, newest first. */
    static List<JSONObject> todo(Req r) {
        String me = r.json().getString("userid");
        return rows(r, "dangers", d -> d.getBooleanValue("azh") && inProject(r, d)
                && (d.getIntValue("state") == 1 && HiddenFollowRoutes.names(HiddenDetailRoutes.rectifier(d)).contains(me)
                || d.getIntValue("state") == 2 && HiddenFollowRoutes.names(d.getString("reviewer")).contains(me)),
                d -> HiddenFollowRoutes.row(r, d));
    }

    /** {projectId/projectid, userId/userid}: the project's pass records, the user's own when mine. */
    private static List<JSONObject> passes(Req r, boolean azh, boolean mine) {
        String me = r.json().containsKey("userId") ? r.json().getString("userId") : r.json().getString("userid");
        return rows(r, "snapshotRecords", p -> p.getBooleanValue("azh") == azh && inProject(r, p)
                && (!mine || String.valueOf(me).equals(p.getString("userid"))), p -> pass(r, p));
    }

    private static JSONObject pass(Req r, JSONObject p) {
        JSONObject row = HiddenFollowRoutes.row(r, p);
        row.put("snapshotId", p.get("id"));
        row.put("state", 30);
        row.putIfAbsent("checkpointname", p.get("remark"));
        return row;
    }

    /** {projectid}: the project's hazards and pass records (a pass row's dangerid is its record's id), newest first. */
    private static List<JSONObject> tracked(Req r, boolean azh) {
        List<JSONObject> rows = rows(r, "dangers", d -> d.getBooleanValue("azh") == azh && inProject(r, d),
                d -> HiddenFollowRoutes.row(r, d));
        rows.addAll(passes(r, azh, false));
        rows.sort(Comparator.comparingLong((JSONObject row) -> -row.getLongValue("createtime")));
        return rows;
    }

    /** {projectid, userid}: the project's supervised hazards the user rectifies, reviews or supervised (a "dangerSupervises" record). */
    static List<JSONObject> supervised(Req r) {
        String me = r.json().getString("userid");
        if (isBlank(me)) {
            throw new Fail(400, "请先登录");
        }
        return rows(r, "dangers", d -> !d.getBooleanValue("azh") && inProject(r, d) && d.getIntValue("supervise") > 0
                && (HiddenFollowRoutes.names(HiddenDetailRoutes.rectifier(d)).contains(me)
                || HiddenFollowRoutes.names(d.getString("reviewer")).contains(me)
                || !r.store.select("dangerSupervises", v -> d.getString("id").equals(v.getString("dangerid")) && me.equals(v.getString("userid"))).isEmpty()),
                d -> HiddenFollowRoutes.row(r, d));
    }

    private static boolean inProject(Req r, JSONObject d) {
        String project = r.json().containsKey("projectId") ? r.json().getString("projectId") : r.json().getString("projectid");
        return String.valueOf(project).equals(d.getString("projectid"));
    }

    /** The records of the table that match, as list rows, newest first. */
    private static List<JSONObject> rows(Req r, String table, Predicate<JSONObject> where, Function<JSONObject, JSONObject> row) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : r.store.select(table, where)) {
            rows.add(0, row.apply(d));
        }
        return rows;
    }
}
