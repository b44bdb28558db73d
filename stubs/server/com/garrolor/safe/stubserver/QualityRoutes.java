package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Quality acceptance ("qualityInspections", each with its "qualityRecords") and station
 * supervision ("supervisions"). An acceptance starts at stage 1 with state 0 (pending); each
 * record moves it one stage on, and the record at stage 4 finishes it (state 1).
 */
class QualityRoutes {
    static void register(StubServer s) {
        // whereMap {state, stage ("2,3"), projectName, operationPartName, inspectionOrgName,
        // creatorName, startTime, endTime}; resultObject is {flag (may create), data: rows}.
        s.rest("POST", "yhfx/v1/QualificationInspect/list", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : r.store.table("qualityInspections")) {
                if (where.getIntValue("state") != q.getIntValue("state")) {
                    continue;
                }
                String stages = where.getString("stage");
                if (!isBlank(stages) && !stages.contains(q.getString("stage"))) {
                    continue;
                }
                if (!contains(q, "projectName", where) || !contains(q, "operationPartName", where)
                        || !contains(q, "creatorName", where) || !like(q.getString("belongOrg"), where.getString("inspectionOrgName"))
                        || !inTime(q.getString("inspectionTime"), where)) {
                    continue;
                }
                rows.add(q);
            }
            Collections.reverse(rows);
            JSONObject page = Store.page(rows, r.json());
            JSONObject result = new JSONObject();
            result.put("flag", true);
            result.put("data", page.get("resultObject"));
            page.put("resultObject", result);
            return page;
        });

        s.rest("POST", "yhfx/v1/QualificationInspect/addQualificationInspect", r -> {
            JSONObject b = r.json();
            require(b, "operationPartName", "请选择验收部位");
            require(b, "inspectionDesc", "请填写验收结果");
            require(b, "approver", "请选择审核人");
            JSONObject project = r.store.find("projects", "id", r.userOrg().get("projectId"));
            JSONObject q = new JSONObject();
            for (String k : new String[]{"operationPartId", "operationPartIds", "operationPartName", "inspectionDesc", "inspectionTime", "checkProject", "inspectionLotId"}) {
                q.put(k, b.get(k));
            }
            q.put("projectId", r.userOrg().get("projectId"));
            q.put("projectName", project == null ? null : project.get("name"));
            q.put("creatorName", r.user().get("name"));
            q.put("creatorUserOrgId", r.userOrg().get("id"));
            q.put("inspectorId", b.get("approver"));
            q.put("imageIdList", images(b));
            q.put("stage", 1);
            q.put("state", 0);
            q.put("writeFlag", 0);
            q.put("currentUserStage", 1);
            r.store.insert("qualityInspections", q);
            addRecord(r, q, b);
            return "提交成功";
        });

        // {qualificationInspectId, approver, inspectionDesc, inspectionTime, type (the stage), images}
        s.rest("POST", "yhfx/v1/QualificationInspectRecord/addQualificationInspect", r -> {
            JSONObject b = r.json();
            require(b, "inspectionDesc", "请填写验收结果");
            JSONObject q = inspection(r, b.getString("qualificationInspectId"));
            if (q.getIntValue("state") == 1) {
                throw new Fail(400, "该验收已完成");
            }
            addRecord(r, q, b);
            if (q.getIntValue("stage") >= 4) {
                q.put("state", 1);
            } else {
                q.put("stage", q.getIntValue("stage") + 1);
                q.put("currentUserStage", q.getIntValue("stage"));
                q.put("inspectorId", b.get("approver"));
            }
            q.put("lastInspectionTime", b.get("inspectionTime"));
            q.put("lastInspectionName", r.user().get("name"));
            return "提交成功";
        });

        // {approver, id?}: someone who already signed a record of this acceptance may not approve.
        s.rest("POST", "yhfx/v1/QualificationInspect/queryInvalidPeopleList", r -> {
            JSONObject b = r.json();
            String approver = b.getString("approver");
            JSONObject answer = new JSONObject();
            answer.put("flag", true);
            if (b.get("id") != null) {
                for (JSONObject rec : r.store.select("qualityRecords", x -> b.getString("id").equals(x.getString("qualificationInspectId")))) {
                    if (approver != null && approver.equals(rec.getString("creatorUserOrgId"))) {
                        answer.put("flag", false);
                        answer.put("message", "该人员已参与本次验收，请重新选择");
                    }
                }
            }
            return answer;
        });

        s.rest("GET", "yhfx/v1/QualificationInspectRecord/queryRecordList/{id}", r ->
                r.store.select("qualityRecords", x -> r.vars.get("id").equals(x.getString("qualificationInspectId"))));

        s.rest("GET", "yhfx/v1/QualificationInspect/queryQualificationInspectionInfo/{id}", r -> {
            JSONObject q = inspection(r, r.vars.get("id")).clone();
            q.put("recordList", r.store.select("qualityRecords", x -> q.getString("id").equals(x.getString("qualificationInspectId"))));
            return q;
        });

        // whereMap {projectName, belongOrg, operationPartName, startTime, endTime}
        s.rest("POST", "yhfx/v1/StationSupervision/listByApp", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : r.store.table("supervisions")) {
                if (contains(x, "projectName", where) && contains(x, "belongOrg", where) && contains(x, "operationPartName", where)
                        && inTime(x.getString("beginTime"), where)) {
                    rows.add(x);
                }
            }
            Collections.reverse(rows);
            return Store.page(rows, r.json());
        });

        s.rest("POST", "yhfx/v1/StationSupervision/addStationSupervision", r -> {
            JSONObject b = r.json();
            require(b, "operationProcedure", "请填写作业工序");
            require(b, "beginTime", "请选择开始时间");
            require(b, "endTime", "请选择结束时间");
            if (b.getString("endTime").compareTo(b.getString("beginTime")) < 0) {
                throw new Fail(400, "结束时间不能早于开始时间");
            }
            JSONObject project = r.store.find("projects", "id", b.get("projectId"));
            JSONObject x = new JSONObject();
            for (String k : new String[]{"projectId", "code", "operationPartId", "operationPartIds", "operationProcedure", "beginTime", "endTime",
                    "detailAddress", "workState", "supervisionState", "operationOrg", "operationPartName"}) {
                x.put(k, b.get(k));
            }
            x.put("projectName", project == null ? null : project.get("name"));
            x.put("belongOrg", b.get("operationOrg"));
            x.put("creatorName", r.user().get("name"));
            x.put("imageIdList", images(b));
            r.store.insert("supervisions", x);
            return "提交成功";
        });

        s.rest("GET", "yhfx/v1/StationSupervision/detail/{id}", r -> {
            JSONObject x = r.store.find("supervisions", "uuid", r.vars.get("id"));
            if (x == null) {
                x = r.store.find("supervisions", "id", r.vars.get("id"));
            }
            if (x == null) {
                throw new Fail(400, "旁站记录不存在");
            }
            return x;
        });

        // The project's work teams, as the text the form shows for 作业单位 ("钢筋班组、模板班组").
        s.rest("GET", "yhfx/v1/StationSupervision/queryOperateOrg/{id}", r -> {
            List<String> names = new ArrayList<>();
            for (JSONObject g : r.store.select("workGroups", g -> r.vars.get("id").equals(g.getString("projectId")))) {
                names.add(g.getString("name"));
            }
            return String.join("、", names);
        });
    }

    private static void addRecord(Req r, JSONObject q, JSONObject b) {
        JSONObject rec = new JSONObject();
        rec.put("qualificationInspectId", q.get("id"));
        rec.put("stage", q.get("stage"));
        rec.put("inspectionDesc", b.get("inspectionDesc"));
        rec.put("inspectionTime", b.get("inspectionTime"));
        rec.put("creatorUserOrgId", r.userOrg().get("id"));
        rec.put("creatorName", r.user().get("name"));
        rec.put("createTime", String.valueOf(System.currentTimeMillis()));
        rec.put("imageIdList", images(b));
        r.store.insert("qualityRecords", rec);
    }

    private static JSONObject inspection(Req r, String id) {
        JSONObject q = r.store.find("qualityInspections", "id", id);
        if (q == null) {
            throw new Fail(400, "验收记录不存在");
        }
        return q;
    }

    private static JSONArray images(JSONObject b) {
        JSONArray out = new JSONArray();
        String ids = b.getString("images");
        if (!isBlank(ids)) {
            for (String id : ids.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    private static void require(JSONObject b, String key, String message) {
        if (isBlank(b.getString(key))) {
            throw new Fail(400, message);
        }
    }

    private static boolean contains(JSONObject row, String key, JSONObject where) {
        return like(row.getString(key), where.getString(key));
    }

    private static boolean like(String have, String want) {
        return isBlank(want) || (have != null && have.contains(want));
    }

    /** Dates compare as text (yyyy-MM-dd...), the end day included. */
    private static boolean inTime(String time, JSONObject where) {
        String start = where.getString("startTime");
        String end = where.getString("endTime");
        return time == null || ((isBlank(start) || time.compareTo(start) >= 0) && (isBlank(end) || time.substring(0, Math.min(10, time.length())).compareTo(end) <= 0));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
