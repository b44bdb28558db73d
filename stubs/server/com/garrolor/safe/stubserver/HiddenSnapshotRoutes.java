package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garrolor.safe.stubserver.DailyAffairRoutes.isBlank;
import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Hidden dangers: the quick snapshot (hazards into "dangers", pass records into
 * "snapshotRecords", the azh family marked azh=true), the free hazard report ("reports", state 0
 * unclaimed, 1-2 claimed, 3-6 handled) with the reporter's own list, and the penalty record
 * ("punishRecords", units from "punishCompanies"). The report/... answers carry their payload in
 * "result".
 */
class HiddenSnapshotRoutes {
    static void register(StubServer s) {
        for (String family : new String[]{"report", "azh"}) {
            boolean azh = "azh".equals(family);
            // {userid, userOrgId, data: [HiddenListBean]} -> result: the new hazards' ids, "7,8".
            s.rest("POST", family + "/danger/batchadd", r -> add(r, "dangers", azh));
            s.rest("POST", family + "/danger/dangerCheckPointBatchAdd", r -> add(r, "dangers", azh));
            s.rest("POST", family + "/snapshotRecord/batchAdd", r -> add(r, "snapshotRecords", azh));
            s.rest("POST", family + "/snapshotRecord/dangerCheckPointAdd", r -> add(r, "snapshotRecords", azh));
        }

        // {currentPage, pageSize, whereMap{id, proTypeId, projectId, name}}: the check items under
        // item id (0: the top categories); a leaf (isleaf 1) is what the snapshot form takes.
        s.rest("POST", "business/v1/hiddenTrouble/tree/lazyByPageInfo", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String parent = where == null || where.getString("id") == null ? "0" : where.getString("id");
            return Store.page(r.store.select("hiddenTroubleItems", i -> parent.equals(i.getString("parentId"))), r.json());
        });

        // {userid, originalimage, graffitiimage, rWbsid, describe, ifanonymous, duration, audio, projectid}
        s.rest("POST", "report/reported/add", r -> {
            JSONObject b = r.json();
            JSONObject part = r.store.find("operationParts", "uuid", b.getString("rWbsid"));
            if (part == null) {
                throw new Fail(400, "请选择隐患部位");
            }
            if (isBlank(b.getString("describe")) && isBlank(b.getString("audio"))) {
                throw new Fail(400, "请输入隐患描述");
            }
            JSONObject report = b.clone();
            JSONObject top = topPart(r, part);
            report.put("wbsoneid", top.get("id"));
            report.put("wbsonename", top.get("name"));
            report.put("wbsname", part.get("name"));
            report.put("state", 0);
            report.put("createtime", System.currentTimeMillis());
            report.put("createtusername", "1".equals(b.getString("ifanonymous")) ? "匿名" : r.user().getString("name"));
            report.put("reportedimage", b.get("originalimage"));
            r.store.insert("reports", report);
            report.put("reportedid", report.get("id"));
            return "上报成功";
        });

        // The tabs of "my reports": the top positions the user reported on in the project.
        s.rest("POST", "report/repported/mywbsone", r -> {
            Map<String, JSONObject> tabs = new LinkedHashMap<>();
            for (JSONObject report : myReports(r)) {
                JSONObject tab = new JSONObject();
                tab.put("wbsoneid", report.get("wbsoneid"));
                tab.put("wbsonename", report.get("wbsonename"));
                tabs.putIfAbsent(report.getString("wbsoneid"), tab);
            }
            return result(new ArrayList<>(tabs.values()));
        });

        // {page, pageSize, projectid, userid, userOrgId, wbsoneid}: newest first.
        s.rest("POST", "report/repported/mylist", r -> {
            String tab = r.json().getString("wbsoneid");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject report : myReports(r)) {
                if (isBlank(tab) || tab.equals(report.getString("wbsoneid"))) {
                    rows.add(report);
                }
            }
            Collections.reverse(rows);
            int page = Math.max(1, r.json().getIntValue("page"));
            int size = r.json().getIntValue("pageSize") > 0 ? r.json().getIntValue("pageSize") : 10;
            int from = Math.min(rows.size(), (page - 1) * size);
            return result(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        });

        // RequestURI.REPPORTED_MYDETAILS {reportedid}: one of the user's reports, with the names of
        // its position from the top part down (wbslist).
        s.old("repported/mydetails", r -> {
            JSONObject report = r.store.find("reports", "id", r.json().getString("reportedid"));
            if (report == null || !r.user().getString("uuid").equals(report.getString("userid"))) {
                throw new Fail(400, "没有这条上报");
            }
            JSONObject detail = report.clone();
            List<String> wbs = new ArrayList<>();
            for (JSONObject part = r.store.find("operationParts", "uuid", report.getString("rWbsid")); part != null;
                 part = r.store.find("operationParts", "id", part.get("parentId"))) {
                wbs.add(0, part.getString("name"));
            }
            detail.put("wbslist", wbs);
            return detail;
        });

        // {currentPage, pageSize, whereMap{projectId, name, shortName}}: the units that can be penalised.
        s.rest("POST", "business/v1/PunishRecord/publishCompanyForAddAndUpdate", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String projectId = where.getString("projectId");
            String shortName = where.getString("shortName");
            return Store.page(r.store.select("punishCompanies", c -> projectId.equals(c.getString("projectId"))
                    && (isBlank(shortName) || c.getString("shortName").contains(shortName))), r.json());
        });

        // {projectId, punishOrgId, punishPers, punishMoney, punishTime, punishReason, punishPics}
        s.rest("POST", "business/v1/PunishRecord/add", r -> {
            JSONObject b = r.json();
            if (r.store.find("punishCompanies", "punishOrgId", b.getString("punishOrgId")) == null) {
                throw new Fail(400, "请选择处罚单位");
            }
            if (isBlank(b.getString("punishPics"))) {
                throw new Fail(400, "请上传图片");
            }
            double money = isBlank(b.getString("punishMoney")) ? 0 : Double.parseDouble(b.getString("punishMoney"));
            if (money <= 0 || money > 100000000) {
                throw new Fail(400, "请填写处罚金额");
            }
            if (b.getString("punishReason") == null || b.getString("punishReason").length() < 10) {
                throw new Fail(400, "请输入至少10个字的原因");
            }
            JSONObject record = b.clone();
            record.put("createUserOrgId", r.userOrg().get("id"));
            record.put("createTime", System.currentTimeMillis());
            r.store.insert("punishRecords", record);
            return "提交成功";
        });
    }

    /**
     * Stores each record of the batch. A hazard needs its position, rectifier and a reviewer; a
     * pass record its position. Hazards start 待整改 (state 1), pass records 通过 (30).
     */
    private static Object add(Req r, String table, boolean azh) {
        JSONObject user = r.user();
        JSONArray data = r.json().getJSONArray("data");
        if (data == null || data.isEmpty()) {
            throw new Fail(400, "没有要提交的记录");
        }
        boolean danger = "dangers".equals(table);
        for (int i = 0; i < data.size(); i++) {
            JSONObject d = data.getJSONObject(i);
            if (r.store.find("operationParts", "uuid", d.getString("wbsid")) == null) {
                throw new Fail(400, "请选择隐患部位");
            }
            if (danger && isBlank(d.getString("originalabaruser"))) {
                throw new Fail(400, "请选择整改人");
            }
            if (danger && isBlank(d.getString("reviewer"))) {
                throw new Fail(400, "请选择审核人");
            }
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            JSONObject d = data.getJSONObject(i);
            JSONObject project = r.store.find("projects", "uuid", d.getString("projectid"));
            JSONObject part = r.store.find("operationParts", "uuid", d.getString("wbsid"));
            d.put("projectId", project == null ? null : project.get("id"));
            d.put("wbsname", part.get("name"));
            d.put("azh", azh);
            d.put("state", danger ? 1 : 30);
            d.put("createtime", System.currentTimeMillis());
            d.put("createusername", user.get("name"));
            r.store.insert(table, d);
            d.put("dangerid", d.get("id"));
            ids.add(d.getString("id"));
        }
        return result(String.join(",", ids));
    }

    private static List<JSONObject> myReports(Req r) {
        String me = r.json().getString("userid");
        String project = r.json().getString("projectid");
        return r.store.select("reports", p -> me != null && me.equals(p.getString("userid")) && project != null && project.equals(p.getString("projectid")));
    }

    static JSONObject topPart(Req r, JSONObject part) {
        while (part.getIntValue("parentId") != 0) {
            JSONObject parent = r.store.find("operationParts", "id", part.get("parentId"));
            if (parent == null) {
                break;
            }
            part = parent;
        }
        return part;
    }

    private static StubServer.Raw result(Object value) {
        JSONObject env = new JSONObject();
        env.put("code", 200);
        env.put("message", "success");
        env.put("result", value);
        return StubServer.Raw.json(env);
    }
}
