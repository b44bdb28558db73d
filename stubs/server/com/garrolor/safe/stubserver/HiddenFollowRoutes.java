package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garrolor.safe.stubserver.DailyAffairRoutes.isBlank;
import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Hidden dangers, part 2: the hazards copied to the user (tile menu_m_3_231), safety through the
 * old family (translate/danger/...) and quality under azh/. A hazard is copied to the users named
 * in its "copy" (or the user orgs in "copyUserOrgIds"); each copy is a "dangerCopies" record
 * {dangerid, userid, stickflag} made when the list first shows it, and pinned copies come first.
 * The reports of HiddenSnapshotRoutes are claimed (state 0 to 1, claimuserid) and read in full
 * (with their position chain, wbslist) through the old family.
 */
class HiddenFollowRoutes {
    static void register(StubServer s) {
        s.old("danger/copy_wbsone", r -> tabs(r, copied(r, false)));
        s.old("danger/copy_list", r -> page(r, copied(r, false)));
        s.old("danger/copy_stick", HiddenFollowRoutes::stick);
        s.rest("POST", "azh/danger/copy_wbsone", r -> new StubServer.Result(tabs(r, copied(r, true))));
        s.rest("POST", "azh/danger/copy_list", r -> new StubServer.Result(page(r, copied(r, true))));
        s.rest("POST", "azh/danger/copy_stick", r -> new StubServer.Result(stick(r)));

        // {reportedid}: the report with its position chain from the top position down.
        s.old("repported/mydetails", r -> {
            JSONObject report = report(r);
            JSONObject row = (JSONObject) report.clone();
            List<String> chain = new ArrayList<>();
            for (JSONObject part = r.store.find("operationParts", "uuid", report.getString("rWbsid")); part != null;
                 part = part.getIntValue("parentId") == 0 ? null : r.store.find("operationParts", "id", part.get("parentId"))) {
                chain.add(0, part.getString("name"));
                row.putIfAbsent("proType", part.get("proType"));
            }
            row.put("wbslist", chain);
            row.put("wbsid", report.get("rWbsid"));
            return row;
        });
        // {userid, userOrgId, reportedid}: an empty msg means claimed; a report someone else
        // claimed answers with the reason in msg (RequestUtils hands msg to the screen).
        s.old("reported/claim", r -> {
            JSONObject report = report(r);
            String me = r.json().getString("userid");
            String msg = "";
            if (report.getIntValue("state") != 0 && !me.equals(report.getString("claimuserid"))) {
                msg = "该隐患已被他人认领";
            } else {
                report.put("state", 1);
                report.put("claimuserid", me);
            }
            JSONObject reply = new JSONObject();
            reply.put("code", 200);
            reply.put("result", "");
            reply.put("msg", msg);
            reply.put("serverTime", String.valueOf(System.currentTimeMillis()));
            return StubServer.Raw.json(reply);
        });
    }

    private static JSONObject report(Req r) {
        JSONObject report = r.store.find("reports", "id", r.json().getString("reportedid"));
        if (report == null) {
            throw new Fail(400, "上报不存在");
        }
        return report;
    }

    /** {projectid, userid, userOrgId}: the rows of the project's hazards copied to the user, pinned first, newest first. */
    private static List<JSONObject> copied(Req r, boolean azh) {
        JSONObject b = r.json();
        String me = b.getString("userid");
        String org = b.getString("userOrgId");
        if (isBlank(me)) {
            throw new Fail(400, "请先登录");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : r.store.select("dangers", d -> d.getBooleanValue("azh") == azh
                && String.valueOf(b.getString("projectid")).equals(d.getString("projectid"))
                && (names(d.getString("copy")).contains(me) || names(d.getString("copyUserOrgIds")).contains(org)))) {
            JSONObject copy = r.store.select("dangerCopies", c -> d.getString("id").equals(c.getString("dangerid")) && me.equals(c.getString("userid")))
                    .stream().findFirst().orElse(null);
            if (copy == null) {
                copy = new JSONObject();
                copy.put("dangerid", d.get("id"));
                copy.put("userid", me);
                copy.put("stickflag", 0);
                r.store.insert("dangerCopies", copy);
            }
            JSONObject row = (JSONObject) d.clone();
            JSONObject top = HiddenSnapshotRoutes.topPart(r, r.store.find("operationParts", "uuid", d.getString("wbsid")));
            row.put("wbsoneid", top.get("id"));
            row.put("wbsonename", top.get("name"));
            row.put("dangerid", d.get("id"));
            row.put("copyid", copy.get("id"));
            row.put("stickflag", copy.getIntValue("stickflag"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JSONObject c) -> -c.getIntValue("stickflag")).thenComparingInt(c -> -c.getIntValue("id")));
        return rows;
    }

    /** {id, stickflag}: pins (1) or unpins (0) one copy. */
    private static Object stick(Req r) {
        JSONObject copy = r.store.find("dangerCopies", "id", r.json().getString("id"));
        if (copy == null) {
            throw new Fail(400, "抄送记录不存在");
        }
        copy.put("stickflag", "1".equals(r.json().getString("stickflag")) ? 1 : 0);
        return "操作成功";
    }

    private static List<String> names(String commaList) {
        return commaList == null ? new ArrayList<>() : Arrays.asList(commaList.split(","));
    }

    /** One tab per top position, in the order the rows bring them. */
    static List<JSONObject> tabs(Req r, List<JSONObject> rows) {
        Map<String, JSONObject> tabs = new LinkedHashMap<>();
        for (JSONObject row : rows) {
            JSONObject tab = new JSONObject();
            tab.put("wbsoneid", row.get("wbsoneid"));
            tab.put("wbsonename", row.get("wbsonename"));
            tabs.putIfAbsent(row.getString("wbsoneid"), tab);
        }
        return new ArrayList<>(tabs.values());
    }

    /** {page, pageSize, wbsoneid}: one page of one tab (all tabs when wbsoneid is blank). */
    static List<JSONObject> page(Req r, List<JSONObject> rows) {
        String tab = r.json().getString("wbsoneid");
        List<JSONObject> inTab = new ArrayList<>();
        for (JSONObject row : rows) {
            if (isBlank(tab) || tab.equals(row.getString("wbsoneid"))) {
                inTab.add(row);
            }
        }
        int page = Math.max(1, r.json().getIntValue("page"));
        int size = r.json().getIntValue("pageSize") > 0 ? r.json().getIntValue("pageSize") : 10;
        int from = Math.min(inTab.size(), (page - 1) * size);
        return new ArrayList<>(inTab.subList(from, Math.min(inTab.size(), from + size)));
    }
}
