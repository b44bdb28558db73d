package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Inspection tasks (巡检): the operation-part tree, the inspection tasks of the user by part, ad
 * hoc tasks and their reports; special inspections (专项检查): missions, their check points, the
 * hazards a check point raises and their audit; the hazard-analysis reports (危险源分析).
 */
class InspectionRoutes {
    static void register(StubServer s) {
        // {currentPage, pageSize, whereMap{parentId, projectId, name?}}: one level of the tree.
        s.rest("POST", "business/v1/operationPart/findSonByPageInfo", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String parentId = where == null || where.getString("parentId") == null ? "0" : where.getString("parentId");
            String name = where == null ? null : where.getString("name");
            List<JSONObject> rows = r.store.select("operationParts", p -> parentId.equals(p.getString("parentId"))
                    && (name == null || p.getString("name").contains(name)));
            return Store.page(rows, r.json());
        });

        // {projectId, userId, userOrgId, type}: the parts that hold tasks of the user.
        s.rest("POST", "business/v1/inspectionRecord/selectPart", r -> {
            Map<String, JSONObject> parts = new LinkedHashMap<>();
            for (JSONObject t : myTasks(r, r.json().getString("projectId"), r.json().getString("userOrgId"))) {
                JSONObject part = new JSONObject();
                part.put("operationPartId", t.getString("operationPartId"));
                part.put("operationPart", t.get("operationPart"));
                parts.put(t.getString("operationPartId"), part);
            }
            return new ArrayList<>(parts.values());
        });

        // {currentPage, pageSize, whereMap{operationPartId, projectId, userId, userOrgId}}
        s.rest("POST", "business/v1/inspectionRecord/selectRecordList", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : myTasks(r, where.getString("projectId"), where.getString("userOrgId"))) {
                if (t.getString("operationPartId").equals(where.getString("operationPartId"))) {
                    rows.add(t);
                }
            }
            return Store.page(rows, r.json());
        });

        // The inspection records of the project, by source and completion (-1: all); isLast "0"
        // for the newest task of its series (part, check point, name, person), "1" for one a later
        // task of it replaced.
        s.rest("POST", "business/v1/inspectionRecord/selectTrackingRecordList", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String done = where.getString("completionStatus");
            String source = where.getString("source");
            List<JSONObject> all = r.store.select("inspectionTasks", t -> t.getString("projectId").equals(where.getString("projectId")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : all) {
                if ((done == null || "-1".equals(done) || done.equals(t.getString("completionStatus")))
                        && (source == null || source.equals(t.getString("source")))) {
                    JSONObject row = t.clone();
                    row.put("isLast", all.stream().anyMatch(o -> o.getIntValue("id") > t.getIntValue("id") && series(o).equals(series(t))) ? "1" : "0");
                    rows.add(row);
                }
            }
            return Store.page(rows, r.json());
        });

        // The reports of one task.
        s.rest("POST", "business/v1/inspectionReportRecord/selectAllByTaskId", r -> {
            String taskId = r.json().getJSONObject("whereMap").getString("taskId");
            return Store.page(r.store.select("inspectionReports", p -> taskId.equals(p.getString("taskId"))), r.json());
        });

        // 临时检查: {checkPointId, hiddenTroubleId, userId, userOrgId (comma lists), endTime, projectId, checkType}
        s.rest("POST", "business/v1/inspectionMission/appInsertTask201904", r -> {
            JSONObject b = r.json();
            JSONObject part = r.store.find("operationParts", "id", b.get("checkPointId"));
            if (part == null) {
                throw new Fail(400, "请选择检查部位");
            }
            String orgIds = b.getString("userOrgId");
            if (DailyAffairRoutes.isBlank(orgIds)) {
                throw new Fail(400, "请选择检查人");
            }
            for (String orgId : orgIds.split(",")) {
                JSONObject t = new JSONObject();
                t.put("projectId", b.get("projectId"));
                t.put("userOrgId", Integer.valueOf(orgId.trim()));
                t.put("operationPartId", part.get("id"));
                t.put("operationPart", part.get("name"));
                t.put("operationPartType", part.get("name"));
                t.put("checkPoint", part.get("name"));
                t.put("taskName", "临时检查");
                t.put("hiddenTroubleType", b.get("hiddenTroubleId"));
                t.put("checkType", b.get("checkType"));
                t.put("endTime", b.get("endTime"));
                t.put("startTime", String.valueOf(System.currentTimeMillis()));
                t.put("showTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                t.put("searchNum", 0);
                t.put("searchNumTotal", 1);
                t.put("source", 2);
                t.put("completionStatus", 0);
                t.put("userName", PickerRoutes.person(r, r.store.find("userOrgs", "id", orgId.trim())).get("name"));
                r.store.insert("inspectionTasks", t);
            }
            return "创建成功";
        });

        // {id, status: 1 pass, 2 correct, 3 report, 4 rectify, ...}: one check of a task.
        s.rest("POST", "business/v1/inspectionReportRecord/insertReportRecord201904", r -> {
            JSONObject b = r.json();
            JSONObject t = r.store.find("inspectionTasks", "id", b.get("id"));
            if (t == null) {
                throw new Fail(400, "任务不存在");
            }
            JSONObject report = b.clone();
            report.remove("id");
            report.remove("token");
            report.put("taskId", t.get("id"));
            report.put("testingStatus", b.getIntValue("status"));
            report.put("testingTime", System.currentTimeMillis());
            report.put("graffitiImg", b.get("graffitiImage")); // the photos the records' detail shows
            if (b.getIntValue("status") == 4) {
                report.put("dangerid", rectify(r, t, b).get("id"));
            }
            r.store.insert("inspectionReports", report);
            t.put("searchNum", t.getIntValue("searchNum") + 1);
            if (t.getIntValue("searchNum") >= t.getIntValue("searchNumTotal")) {
                t.put("completionStatus", 1);
            }
            return "提交成功";
        });

        // 专项任务 {whereMap{projectId, userOrgId, taskState}}: 0 to inspect, 1 inspected.
        s.rest("POST", "business/v1/specialMission/selectAllMission", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : r.store.select("specialMissions", m -> m.getString("projectId").equals(where.getString("projectId")))) {
                boolean open = !r.store.select("specialCheckpoints", c -> c.getString("taskId").equals(m.getString("id")) && c.getIntValue("status") == 0).isEmpty();
                if ((where.getIntValue("taskState") == 0) == open) {
                    rows.add(m);
                }
            }
            return Store.page(rows, r.json());
        });

        // {whereMap{taskId, userId}}: the inspection types of a mission with their check points.
        s.rest("POST", "business/v1/specialMissionRecord/selectInspectionType", r -> {
            String taskId = r.json().getJSONObject("whereMap").getString("taskId");
            Map<String, JSONObject> types = new LinkedHashMap<>();
            for (JSONObject c : r.store.select("specialCheckpoints", c -> c.getString("taskId").equals(taskId))) {
                JSONObject type = types.computeIfAbsent(c.getString("specialInspectionTypeId"), k -> {
                    JSONObject g = new JSONObject();
                    g.put("specialInspectionTypeId", c.get("specialInspectionTypeId"));
                    g.put("specialInspectionTypeName", c.get("specialInspectionTypeName"));
                    g.put("specialInspectionTypeParentName", c.get("specialInspectionTypeParentName"));
                    g.put("taskId", c.get("taskId"));
                    g.put("checkpointList", new JSONArray());
                    return g;
                });
                type.getJSONArray("checkpointList").add(c);
            }
            return Store.page(new ArrayList<>(types.values()), r.json());
        });

        // {id, status 4 (rectify) | pass, message, score, originalabaruser, reqirementtime, ...}
        s.rest("POST", "business/v1/specialMissionReportRecord/insertReportRecord201907", r -> {
            JSONObject b = r.json();
            JSONObject c = r.store.find("specialCheckpoints", "id", b.get("id"));
            if (c == null) {
                throw new Fail(400, "检查项不存在");
            }
            c.put("status", b.getIntValue("status"));
            c.put("searchNum", c.getIntValue("searchNum") + 1);
            if (b.getIntValue("status") == 4) {
                JSONObject rectifier = r.store.find("users", "id", b.get("originalabaruser"));
                if (rectifier == null) {
                    throw new Fail(400, "请选择整改人");
                }
                JSONObject mission = r.store.find("specialMissions", "id", c.get("taskId"));
                JSONObject d = new JSONObject();
                d.put("taskuuid", mission.get("uuid"));
                d.put("taskname", mission.get("missionName"));
                d.put("projectId", mission.get("projectId"));
                d.put("typename", c.get("specialInspectionTypeName"));
                d.put("checkpointname", c.get("specialInspectionName"));
                d.put("twocheckitemname", c.get("specialInspectionTypeName")); // the 作业部位 the details show
                d.put("checkpointid", c.get("id"));
                d.put("name", r.user().get("name"));
                d.put("checkusername", r.user().get("name"));
                d.put("checkuserid", r.user().get("id"));
                d.put("createtime", System.currentTimeMillis());
                d.put("checktime", System.currentTimeMillis());
                d.put("reqirementtime", b.getLongValue("reqirementtime"));
                d.put("originaltime", b.getLongValue("reqirementtime")); // the 整改时间 the details show
                d.put("level", b.getIntValue("severityGrade"));
                d.put("checkscore", b.getString("score"));
                d.put("claim", b.get("message"));
                d.put("remark", b.get("hiddenDescription"));
                d.put("checkimages", b.get("originalImage"));
                d.put("originaluser", rectifier.get("id"));
                d.put("originaluseruuid", rectifier.get("uuid"));
                d.put("originalusername", rectifier.get("name"));
                d.put("state", 1);
                d.put("review", new JSONArray());
                d = r.store.insert("specialDangers", d);
                d.put("dangerid", d.get("id"));
            }
            return "提交成功";
        });

        // report/danger family: the payload goes in "result".
        // The audit lists of the user ({projectid, abaruser: user uuid, taskid?}): missions, then
        // their hazards by type, that wait for the user (toAudit).
        s.rest("POST", "report/danger/auditTaskList", r -> result(missionsToAudit(r)));
        s.rest("POST", "report/danger/abarDangerAuditList", r -> {
            String taskUuid = r.json().getString("taskid");
            Map<String, JSONObject> types = new LinkedHashMap<>();
            for (JSONObject d : r.store.select("specialDangers", d -> taskUuid.equals(d.getString("taskuuid")) && toAudit(r, d))) {
                JSONObject type = types.computeIfAbsent(d.getString("typename"), k -> {
                    JSONObject g = new JSONObject();
                    g.put("name", k);
                    g.put("details", new JSONArray());
                    return g;
                });
                type.getJSONArray("details").add(d);
            }
            return result(new ArrayList<>(types.values()));
        });
        s.rest("POST", "report/danger/details", r -> {
            JSONObject d = r.store.find("specialDangers", "id", r.json().get("dangerid"));
            if (d == null) {
                throw new Fail(400, "隐患不存在");
            }
            return result(d);
        });
        // {operate, userid, dangerid, originalimage, explain, isspecial}: the rectifier answers
        // (operate 1: to audit, which opens a pending review row (reviewflag 0) for the checker;
        // reviewer is the user's numeric uuid, SpecialCorrectDetailsBean reads it as a long);
        // the checker sends it back (2: rejected) or passes it (3: done) in that row.
        s.rest("POST", "report/danger/action", r -> {
            JSONObject b = r.json();
            JSONObject d = r.store.find("specialDangers", "id", b.get("dangerid"));
            if (d == null) {
                throw new Fail(400, "隐患不存在");
            }
            int operate = b.getIntValue("operate");
            d.put("state", operate == 1 ? 2 : operate == 2 ? 3 : 6);
            d.put("explain", b.get("explain"));
            if (operate == 1) {
                d.put("reformimages", b.get("originalimage"));
            }
            JSONArray reviews = d.getJSONArray("review");
            JSONObject review = null;
            for (Object o : reviews) {
                JSONObject row = (JSONObject) o;
                if (row.getIntValue("reviewflag") == 0 && r.user().getString("uuid").equals(row.getString("reviewer"))) {
                    review = row;
                }
            }
            if (review == null) {
                review = new JSONObject();
                reviews.add(review);
                review.put("sort", reviews.size());
            }
            review.put("reviewername", r.user().get("name"));
            review.put("reviewer", r.user().getLong("uuid"));
            review.put("explain", b.get("explain"));
            review.put("reviewimage", b.get("originalimage"));
            review.put("reviewtime", String.valueOf(System.currentTimeMillis()));
            review.put("reviewflag", operate);
            if (operate == 1) {
                JSONObject checker = r.store.find("users", "id", d.get("checkuserid"));
                JSONObject pending = new JSONObject();
                pending.put("reviewer", checker.getLong("uuid"));
                pending.put("reviewername", checker.get("name"));
                pending.put("reviewflag", 0);
                pending.put("sort", reviews.size() + 1);
                reviews.add(pending);
            }
            return result("操作成功");
        });
        // Re-issue of an overdue hazard {dangerid, abaruser, reqirementtime, claim, reviewer, ...}:
        // back to the rectifier (state 1) with the new deadline.
        s.rest("POST", "report/danger/expiryBegin", r -> {
            JSONObject b = r.json();
            JSONObject d = r.store.find("specialDangers", "id", b.get("dangerid"));
            if (d == null || d.getIntValue("state") != 4) {
                throw new Fail(400, "隐患不存在");
            }
            d.put("state", 1);
            d.put("reqirementtime", b.getLongValue("reqirementtime"));
            d.put("originaltime", b.getLongValue("reqirementtime"));
            d.put("claim", b.get("claim"));
            return result("操作成功");
        });
        // The rectify list of the user: {page, pagesize, projectid, abaruser, abarUserOrgId}.
        s.rest("POST", "report/danger/abarDangerList", r -> {
            String me = r.json().getString("abaruser");
            return result(pageOf(r, d -> me.equals(d.getString("originaluseruuid"))));
        });
        // Tracking: {page, pagesize, projectid, state "1,2,..."}.
        s.rest("POST", "report/danger/speciaTracelList", r -> {
            List<String> states = java.util.Arrays.asList(r.json().getString("state").split(","));
            return result(pageOf(r, d -> states.contains(overdue(d).getString("state"))));
        });

        // 危险源分析 reports: {currentPage, pageSize, whereMap{type (-1 all, 1 weekly, 2 monthly, 3 quarterly ...), name, ...}}.
        s.rest("POST", "yhfx/v1/DangerAnalysisReportRegular/list", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String name = where == null ? null : where.getString("name");
            String type = where == null ? null : where.getString("type");
            return Store.page(r.store.select("hazardReports", h -> (DailyAffairRoutes.isBlank(name) || h.getString("name").contains(name))
                    && (DailyAffairRoutes.isBlank(type) || "-1".equals(type) || type.equals(h.getString("type")))), r.json());
        });
    }

    /**
     * 整改 (status 4): a hazard for the rectifier, made as ReportDisposalRoutes makes them (users by
     * uuid); echoType "1" is the type this screen's report/userEcho asks for.
     */
    private static JSONObject rectify(Req r, JSONObject task, JSONObject b) {
        JSONObject rectifier = r.store.find("users", "id", b.get("originalabaruser"));
        if (rectifier == null) {
            throw new Fail(400, "请选择整改人");
        }
        JSONObject project = r.store.find("projects", "id", task.get("projectId"));
        JSONObject part = r.store.find("operationParts", "id", task.get("operationPartId"));
        JSONObject danger = new JSONObject();
        danger.put("originalabaruser", rectifier.get("uuid"));
        danger.put("originalUserOrgId", b.get("originalabaruserOrg"));
        danger.put("reviewerOrgIds", b.get("reviewersOrg"));
        danger.put("reviewer", uuidsOf(r, b.getString("reviewersOrg")));
        danger.put("copyUserOrgIds", b.get("copysOrg"));
        danger.put("copy", uuidsOf(r, b.getString("copysOrg")));
        danger.put("level", b.getIntValue("severityGrade"));
        danger.put("hiddenLevel", b.get("hiddenLevel"));
        danger.put("describe", b.get("hiddenDescription"));
        danger.put("claim", b.get("changRequire"));
        danger.put("reqirementtime", b.get("reqirementtime"));
        danger.put("checkType", b.get("checkType"));
        danger.put("originalimage", b.get("originalImage"));
        danger.put("graffitiimage", b.get("graffitiImage"));
        danger.put("wbsid", part == null ? null : part.get("uuid"));
        danger.put("wbsname", task.get("operationPart"));
        danger.put("projectid", project.get("uuid"));
        danger.put("projectId", project.get("id"));
        danger.put("azh", false);
        danger.put("state", 1);
        danger.put("createtime", System.currentTimeMillis());
        danger.put("createusername", r.user().get("name"));
        danger.put("createuser", r.user().get("uuid"));
        danger.put("echoType", "1");
        r.store.insert("dangers", danger);
        danger.put("dangerid", danger.get("id"));
        return danger;
    }

    /** The repeating task a tracked inspection record belongs to. */
    private static String series(JSONObject t) {
        return t.getString("operationPartId") + "/" + t.getString("checkPoint") + "/" + t.getString("taskName") + "/" + t.getString("userOrgId");
    }

    /** The user uuids of comma-separated user-org ids, comma-separated. */
    private static String uuidsOf(Req r, String userOrgIds) {
        List<String> uuids = new ArrayList<>();
        for (String id : DailyAffairRoutes.isBlank(userOrgIds) ? new String[0] : userOrgIds.split(",")) {
            JSONObject userOrg = r.store.find("userOrgs", "id", id.trim());
            JSONObject user = userOrg == null ? null : r.store.find("users", "id", userOrg.get("userId"));
            uuids.add(user == null ? "" : user.getString("uuid"));
        }
        return String.join(",", uuids);
    }

    private static List<JSONObject> myTasks(Req r, String projectId, String userOrgId) {
        String me = userOrgId == null ? r.userOrg().getString("id") : userOrgId;
        return r.store.select("inspectionTasks", t -> t.getString("projectId").equals(projectId) && me.equals(t.getString("userOrgId")));
    }

    /**
     * A hazard waits for the user (abaruser, a user uuid) when it is answered with the user's review
     * row pending (state 2), or overdue (past its deadline unanswered: state 4) and raised by the user.
     */
    private static boolean toAudit(Req r, JSONObject d) {
        String me = r.json().getString("abaruser");
        if (overdue(d).getIntValue("state") == 4) {
            return me.equals(r.store.find("users", "id", d.get("checkuserid")).getString("uuid"));
        }
        for (Object o : d.getJSONArray("review")) {
            JSONObject row = (JSONObject) o;
            if (d.getIntValue("state") == 2 && row.getIntValue("reviewflag") == 0 && me.equals(row.getString("reviewer"))) {
                return true;
            }
        }
        return false;
    }

    /** A hazard left unanswered (state 1) past its deadline becomes overdue (4). */
    private static JSONObject overdue(JSONObject d) {
        if (d.getIntValue("state") == 1 && d.getLongValue("reqirementtime") < System.currentTimeMillis()) {
            d.put("state", 4);
        }
        return d;
    }

    private static List<JSONObject> missionsToAudit(Req r) {
        Map<String, JSONObject> missions = new LinkedHashMap<>();
        for (JSONObject d : r.store.select("specialDangers", d -> toAudit(r, d))) {
            JSONObject m = new JSONObject();
            m.put("uuid", d.get("taskuuid"));
            m.put("taskname", d.get("taskname"));
            missions.put(d.getString("taskuuid"), m);
        }
        return new ArrayList<>(missions.values());
    }

    private static List<JSONObject> pageOf(Req r, java.util.function.Predicate<JSONObject> where) {
        String projectId = r.json().getString("projectid");
        JSONObject project = r.store.find("projects", "uuid", projectId);
        List<JSONObject> rows = r.store.select("specialDangers", d -> (project == null || project.getString("id").equals(d.getString("projectId"))) && where.test(d));
        int page = Math.max(1, r.json().getIntValue("page"));
        int size = r.json().getIntValue("pagesize") > 0 ? r.json().getIntValue("pagesize") : 10;
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The report/… envelope: {code, message, result}. */
    private static StubServer.Raw result(Object value) {
        JSONObject env = new JSONObject();
        env.put("code", 200);
        env.put("message", "success");
        env.put("result", value);
        return StubServer.Raw.json(env);
    }
}
