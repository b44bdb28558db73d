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
 * Construction progress: reports of a leaf operation part's finished quantity ("progressReports"),
 * which also move the part's finished rate; the project / part tree with its rates (the visual
 * progress, where a part's "uuid" is its numeric id as the client reads it) and a part's reports by day.
 */
class ProgressRoutes {
    static void register(StubServer s) {
        // {operationPartId, operationPart, finishedQuantities, finishedRate, description, image}
        s.rest("POST", "business/v1/projectProcess/add", r -> {
            JSONObject b = r.json();
            JSONObject part = r.store.find("operationParts", "id", b.getString("operationPartId"));
            if (part == null) {
                throw new Fail(400, "请选择检查部位");
            }
            if (b.getString("finishedQuantities") == null || b.getString("finishedQuantities").isEmpty()) {
                throw new Fail(400, "请输入完成量");
            }
            double done = Double.parseDouble(b.getString("finishedQuantities"));
            if (part.getString("quantities") != null && done > Double.parseDouble(part.getString("quantities"))) {
                throw new Fail(400, "完成量不可以大于设计量");
            }
            JSONObject report = new JSONObject();
            for (String k : new String[]{"operationPart", "finishedQuantities", "description", "image"}) {
                report.put(k, b.get(k));
            }
            report.put("operationPartId", part.get("id"));
            report.put("finishedRate", rate(b.getString("finishedRate")));
            report.put("projectId", part.get("projectId"));
            report.put("quantities", part.get("quantities"));
            report.put("quantitiesUnit", part.get("quantitiesUnit"));
            report.put("planEndTime", part.get("planEndTime"));
            report.put("reportName", r.user().getString("name"));
            report.put("createTime", System.currentTimeMillis());
            report.put("updateTime", System.currentTimeMillis());
            r.store.insert("progressReports", report);
            if (part.get("actualStartTime") == null) {
                part.put("actualStartTime", report.get("createTime"));
            }
            part.put("finishedQuantities", report.get("finishedQuantities"));
            part.put("finishedRate", report.get("finishedRate"));
            return "上报成功";
        });
        // The reports of the user's project, newest first.
        s.rest("POST", "business/v1/projectProcess/historyList", r -> {
            String projectId = r.userOrg().getString("projectId");
            List<JSONObject> rows = r.store.select("progressReports", p -> p.getString("projectId").equals(projectId));
            Collections.reverse(rows);
            return Store.page(rows, r.json());
        });
        s.rest("GET", "business/v1/projectProcess/app/{uuid}", r -> {
            JSONObject report = r.store.find("progressReports", "uuid", r.vars.get("uuid"));
            if (report == null) {
                throw new Fail(400, "上报记录不存在");
            }
            return report;
        });
        // {currentPage, pageSize, whereMap{projectId, type, uuid}}: type -1 the project and its top
        // parts, otherwise the part (by id) and its children.
        s.rest("POST", "business/v1/projectProcess/selectProjectProcess", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String projectId = where.getString("projectId");
            String parentId = "0";
            JSONObject data = new JSONObject();
            if (where.getIntValue("type") == -1 || where.getString("uuid") == null) {
                JSONObject project = r.store.find("projects", "id", projectId);
                if (project == null) {
                    throw new Fail(400, "项目不存在");
                }
                data.put("project", new JSONObject().fluentPut("shortName", project.get("shortName")).fluentPut("finishedRate", rateOf(r, projectId, null)));
            } else {
                JSONObject part = r.store.find("operationParts", "id", where.getString("uuid"));
                if (part == null) {
                    throw new Fail(400, "部位不存在");
                }
                parentId = part.getString("id");
                data.put("operationPart", new JSONObject().fluentPut("uuid", part.get("uuid")).fluentPut("name", part.get("name"))
                        .fluentPut("finishedRate", rateOf(r, projectId, part)).fluentPut("actualStartTime", part.getLongValue("actualStartTime"))
                        .fluentPut("planEndTime", part.getLongValue("planEndTime")).fluentPut("quantities", part.getIntValue("quantities"))
                        .fluentPut("quantitiesUnit", part.get("quantitiesUnit")).fluentPut("finishedQuantities", (int) part.getDoubleValue("finishedQuantities")));
            }
            String parent = parentId;
            List<JSONObject> children = new ArrayList<>();
            for (JSONObject c : r.store.select("operationParts", c -> projectId.equals(c.getString("projectId")) && parent.equals(c.getString("parentId")))) {
                children.add(new JSONObject().fluentPut("uuid", c.getString("id")).fluentPut("name", c.get("name"))
                        .fluentPut("isLast", c.getIntValue("isLastNode")).fluentPut("finishedRate", rateOf(r, projectId, c)));
            }
            data.put("childrenMap", Store.page(children, r.json()));
            return data;
        });
        // {currentPage, pageSize, whereMap{startTime, endTime, operationPartUuid}}: the part's reports
        // in the period, and every day of the period that has one (the calendar's marks).
        s.rest("POST", "business/v1/projectProcess/historyListForOperationPart", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            JSONObject part = r.store.find("operationParts", "uuid", where.getString("operationPartUuid"));
            String partId = part == null ? "" : part.getString("id");
            long start = where.getLongValue("startTime");
            long end = where.getLongValue("endTime") == 0 ? Long.MAX_VALUE : where.getLongValue("endTime");
            List<JSONObject> rows = r.store.select("progressReports", p -> partId.equals(p.getString("operationPartId"))
                    && p.getLongValue("createTime") >= start && p.getLongValue("createTime") <= end);
            JSONArray days = new JSONArray();
            for (JSONObject p : rows) {
                days.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(p.getLongValue("createTime"))));
            }
            Collections.reverse(rows);
            return new JSONObject().fluentPut("historyMap", Store.page(rows, r.json())).fluentPut("calendar", days);
        });
    }

    private static String rate(String text) {
        return text == null ? "0" : text.replace("%", "").trim();
    }

    /** A leaf part's rate is its last report's; a parent's (or the project's) is its leaves' mean. */
    private static double rateOf(Req r, String projectId, JSONObject part) {
        if (part != null && part.getIntValue("isLastNode") == 1) {
            return part.getDoubleValue("finishedRate");
        }
        String id = part == null ? "0" : part.getString("id");
        List<JSONObject> kids = r.store.select("operationParts", c -> projectId.equals(c.getString("projectId")) && id.equals(c.getString("parentId")));
        double sum = 0;
        for (JSONObject k : kids) {
            sum += rateOf(r, projectId, k);
        }
        return kids.isEmpty() ? 0 : Math.round(sum / kids.size() * 100) / 100.0;
    }
}
