package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garrolor.safe.stubserver.DailyAffairRoutes.isBlank;
import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Hidden dangers: disposing of a claimed report (reported/operate) and the reports handed
 * up to the user (tile menu_m_3_245). Operate 1 (passed) and 2 (corrected) close the report
 * (state 3); 3 hands it up to acceptuser (state 2) and makes a "reportUps" record for that user,
 * state 0 待处置; 4 (整改查验) turns it into a hazard to rectify ("dangers", state 1; the report
 * state 4 with its dangerid); 5 is that user's disposal of the record (state 1 已处置), which
 * closes the report. report/userEcho offers the reviewers and copies of the user's last hazard
 * made the same way.
 */
class ReportDisposalRoutes {
    static void register(StubServer s) {
        s.old("reported/operate", ReportDisposalRoutes::operate);
        // The content picker's search, {currentPage, pageSize, whereMap{name, ...}}: the check
        // items (leaves) whose name holds the text.
        s.rest("POST", "business/v1/hiddenTrouble/tree/lazyItemsByPageInfo", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String name = where == null ? "" : String.valueOf(where.getString("name"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject item : r.store.select("hiddenTroubleItems", i -> i.getIntValue("isleaf") == 1 && i.getString("name").contains(name))) {
                // a hit shows under its category path: the item's parent and the top category
                JSONObject row = item.clone();
                JSONObject parent = r.store.find("hiddenTroubleItems", "id", item.get("parentId"));
                for (JSONObject top = parent; top != null; top = r.store.find("hiddenTroubleItems", "id", top.get("parentId"))) {
                    row.put("hiddenTroubleTypeName", top.get("name"));
                }
                row.put("typeChildName", parent == null ? null : parent.get("name"));
                rows.add(row);
            }
            return Store.page(rows, r.json());
        });
        // {reviewerCode, projectUuid, type}: users as {reviwer: {user: [...]}, copyer: {user: [...]}}.
        s.rest("POST", "report/userEcho", r -> {
            String me = r.user().getString("uuid");
            String project = r.json().getString("projectUuid");
            String type = r.json().getString("type");
            List<JSONObject> made = r.store.select("dangers", d -> me.equals(d.getString("createuser"))
                    && String.valueOf(type).equals(d.getString("echoType")) && String.valueOf(project).equals(d.getString("projectid")));
            JSONObject last = made.isEmpty() ? new JSONObject() : made.get(made.size() - 1);
            JSONObject echo = new JSONObject();
            echo.put("reviwer", users(r, last.getString("reviewer"), last.getString("reviewerOrgIds")));
            echo.put("copyer", users(r, last.getString("copy"), last.getString("copyUserOrgIds")));
            return echo;
        });
        s.old("repported/reportedwbsone", r -> {
            Map<String, JSONObject> tabs = new LinkedHashMap<>();
            for (JSONObject up : ups(r)) {
                JSONObject tab = new JSONObject();
                tab.put("wbsoneid", up.get("wbsoneid"));
                tab.put("wbsonename", up.get("wbsonename"));
                tabs.putIfAbsent(up.getString("wbsoneid"), tab);
            }
            return new ArrayList<>(tabs.values());
        });
        // {page, pagesize, wbsoneid, userid, projectid}: the tab's records, newest first.
        s.old("repported/reportedlist", r -> HiddenFollowRoutes.page(r, ups(r)));
        // {upid}: the record with its report's position chain.
        s.old("repported/reporteddetails", r -> {
            JSONObject up = r.store.find("reportUps", "upid", r.json().getString("upid"));
            if (up == null) {
                throw new Fail(400, "没有这条上报");
            }
            JSONObject row = up.clone();
            List<String> chain = new ArrayList<>();
            JSONObject report = r.store.find("reports", "id", up.get("reportedid"));
            for (JSONObject part = r.store.find("operationParts", "uuid", report.getString("rWbsid")); part != null;
                 part = part.getIntValue("parentId") == 0 ? null : r.store.find("operationParts", "id", part.get("parentId"))) {
                chain.add(0, part.getString("name"));
            }
            row.put("wbslist", chain);
            return row;
        });
    }

    private static JSONObject users(Req r, String uuids, String orgIds) {
        List<JSONObject> users = new ArrayList<>();
        String[] orgs = isBlank(orgIds) ? new String[0] : orgIds.split(",");
        String[] ids = isBlank(uuids) ? new String[0] : uuids.split(",");
        for (int i = 0; i < ids.length; i++) {
            JSONObject known = r.store.find("users", "uuid", ids[i]);
            JSONObject user = new JSONObject();
            user.put("uuid", ids[i]);
            user.put("name", known == null ? null : known.get("name"));
            user.put("id", known == null ? null : known.get("id"));
            user.put("userOrgId", i < orgs.length ? orgs[i] : null);
            users.add(user);
        }
        JSONObject list = new JSONObject();
        list.put("user", users);
        return list;
    }

    /** The records handed up to the user in the project, newest first. */
    static List<JSONObject> ups(Req r) {
        String me = r.json().getString("userid");
        String project = r.json().getString("projectid");
        List<JSONObject> rows = r.store.select("reportUps", u -> me != null && me.equals(u.getString("acceptuser"))
                && project != null && project.equals(u.getString("projectid")));
        Collections.reverse(rows);
        return rows;
    }

    /** {operate, reporteduser, reportedid, checkpointid, dwbsid, describe, originalImage, ...}. */
    private static Object operate(Req r) {
        JSONObject b = r.json();
        String me = String.valueOf(b.getString("reporteduser"));
        JSONObject report = r.store.find("reports", "id", b.getString("reportedid"));
        if (report == null) {
            throw new Fail(400, "上报不存在");
        }
        String operate = b.getString("operate");
        if ("5".equals(operate)) {
            JSONObject up = r.store.find("reportUps", "upid", b.getString("upid"));
            if (up == null || up.getIntValue("state") != 0 || !me.equals(up.getString("acceptuser"))) {
                throw new Fail(400, "该任务已处置");
            }
            up.put("state", 1);
            up.put("operatedescribe", b.getString("describe"));
            up.put("operatetime", System.currentTimeMillis());
            up.put("operateusername", r.user().getString("name"));
            report.put("state", 3);
            report.put("operate", 5);
            return "";
        }
        int state = report.getIntValue("state");
        if (!(state == 1 && me.equals(report.getString("claimuserid")) || state == 2 && me.equals(report.getString("acceptuser")))) {
            throw new Fail(400, "该隐患已处置");
        }
        JSONObject item = r.store.find("hiddenTroubleItems", "uuid", b.getString("checkpointid"));
        JSONObject part = r.store.find("operationParts", "uuid", b.getString("dwbsid"));
        if (item == null || part == null) {
            throw new Fail(400, "请选择隐患部位和隐患内容");
        }
        for (String key : new String[]{"checkpointid", "dwbsid", "describe", "originalImage", "graffitiImage", "checkType"}) {
            report.put(key, b.get(key));
        }
        report.put("operate", Integer.parseInt(operate));
        if ("1".equals(operate) || "2".equals(operate)) {
            report.put("state", 3);
        } else if ("3".equals(operate)) {
            if (isBlank(b.getString("acceptuser"))) {
                throw new Fail(400, "请选择接收人");
            }
            report.put("state", 2);
            report.put("acceptuser", b.get("acceptuser"));
            JSONObject up = new JSONObject();
            up.put("reportedid", report.get("id"));
            up.put("projectid", report.get("projectid"));
            up.put("acceptuser", b.get("acceptuser"));
            up.put("wbsoneid", report.get("wbsoneid"));
            up.put("wbsonename", report.get("wbsonename"));
            up.put("wbsname", report.get("wbsonename"));
            up.put("wbstwoname", part.get("name"));
            up.put("dwbsid", part.get("id"));
            up.put("checkpointid", item.get("id"));
            up.put("checkpointname", item.get("name"));
            up.put("level", b.getIntValue("level"));
            up.put("describe", b.get("describe"));
            up.put("explain", b.get("explain"));
            up.put("reportedimage", b.get("originalImage"));
            up.put("reportedusername", r.user().get("name"));
            up.put("reportedtime", System.currentTimeMillis());
            up.put("datasource", 2);
            up.put("state", 0);
            r.store.insert("reportUps", up);
            up.put("upid", up.get("id"));
        } else if ("4".equals(operate)) {
            if (isBlank(b.getString("originalabaruser"))) {
                throw new Fail(400, "请选择整改人");
            }
            if (isBlank(b.getString("reviewers"))) {
                throw new Fail(400, "请选择审核人");
            }
            JSONObject danger = new JSONObject();
            for (String key : new String[]{"originalabaruser", "originalUserOrgId", "reviewerOrgIds", "copyUserOrgIds", "level",
                    "hiddenLevel", "describe", "claim", "reqirementtime", "checkType"}) {
                danger.put(key, b.get(key));
            }
            danger.put("reviewer", b.get("reviewers"));
            danger.put("copy", b.get("copys"));
            danger.put("originalimage", b.get("originalImage"));
            danger.put("graffitiimage", b.get("graffitiImage"));
            danger.put("wbsid", part.get("uuid"));
            danger.put("wbsname", part.get("name"));
            danger.put("checkPointList", item.getString("id"));
            JSONObject project = r.store.find("projects", "uuid", report.get("projectid"));
            danger.put("projectid", report.get("projectid"));
            danger.put("projectId", project == null ? null : project.get("id"));
            danger.put("azh", false);
            danger.put("state", 1);
            danger.put("createtime", System.currentTimeMillis());
            danger.put("createusername", r.user().get("name"));
            danger.put("createuser", me);
            danger.put("echoType", "3");
            r.store.insert("dangers", danger);
            danger.put("dangerid", danger.get("id"));
            report.put("state", 4);
            report.put("dangerid", danger.get("id"));
        } else {
            throw new Fail(400, "不支持的处置");
        }
        return "";
    }
}
