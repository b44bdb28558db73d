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
 * Hidden dangers: the hazards copied to the user (tile menu_m_3_231), safety through the
 * old family (translate/danger/...) and quality under azh/. A hazard is copied to the users named
 * in its "copy" (or the user orgs in "copyUserOrgIds"); each copy is a "dangerCopies" record
 * {dangerid, userid, stickflag} made when the list first shows it, and pinned copies come first.
 * The reports of HiddenSnapshotRoutes are claimed (state 0 to 1, claimuserid) and read in full
 * (with their position chain, wbslist) through the old family. My pending hazards (tile
 * menu_m_3_227) are the safety hazards the user is to rectify (state 1, originalabaruser or the
 * user it was forwarded to) or to audit (state 2, reviewer), filtered by the panel's states,
 * levels and degree. An action moves a
 * hazard between those lists: rectified (operate 1) to 待审核 2, rejected (2) back to 待整改 1 with
 * actionState 10 (驳回待整改), passed (3) to 整改完成 6, closed when overdue (4) to 逾期关闭 5.
 * The hazards by state (wbsonelist.do / wbsinfolist.do, e.g. 整改逾期 4 for menu_m_3_230) are the
 * project's hazards in the requested states that the user rectifies, reviews or raised.
 */
class HiddenFollowRoutes {
    static void register(StubServer s) {
        s.old("danger/copy_wbsone", r -> tabs(r, copied(r, false)));
        s.old("danger/copy_list", r -> page(r, copied(r, false)));
        s.old("danger/copy_stick", HiddenFollowRoutes::stick);
        s.rest("POST", "azh/danger/copy_wbsone", r -> new StubServer.Result(tabs(r, copied(r, true))));
        s.rest("POST", "azh/danger/copy_list", r -> new StubServer.Result(page(r, copied(r, true))));
        s.rest("POST", "azh/danger/copy_stick", r -> new StubServer.Result(stick(r)));

        s.rest("POST", "report/danger/todo_wbsone", r -> new StubServer.Result(tabs(r, todo(r))));
        // {page, pagesize, wbsoneid, state, level, hiddenLevel, date ranges}: the filter panel's fields.
        s.old("danger/todo_list", r -> {
            JSONObject b = r.json();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : todo(r)) {
                if (HiddenListRoutes.filter(b, d)) {
                    rows.add(d);
                }
            }
            b.put("pageSize", b.get("pagesize"));
            return page(r, rows);
        });

        s.old("danger/wbsonelist.do", r -> tabs(r, byState(r, false)));
        s.old("danger/wbsinfolist.do", r -> page(r, byState(r, false)));
        s.rest("POST", "azh/danger/wbsonelist.do", r -> new StubServer.Result(tabs(r, byState(r, true))));
        s.rest("POST", "azh/danger/wbsinfolist.do", r -> new StubServer.Result(page(r, byState(r, true))));

        s.old("danger/action.do", HiddenFollowRoutes::action);
        s.rest("POST", "azh/danger/action.do", r -> new StubServer.Result(action(r)));

        // {reportedid}: the report with its position chain from the top position down.
        s.old("repported/mydetails", r -> {
            JSONObject report = report(r);
            JSONObject row = report.clone();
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
    static List<JSONObject> copied(Req r, boolean azh) {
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
            JSONObject row = d.clone();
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

    /** {projectid, userid, state "4", "1,2" or "0" (all), filter fields}: the user's hazards, newest first. */
    static List<JSONObject> byState(Req r, boolean azh) {
        JSONObject b = r.json();
        String me = b.getString("userid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : r.store.select("dangers", d -> d.getBooleanValue("azh") == azh
                && String.valueOf(b.getString("projectid")).equals(d.getString("projectid"))
                && HiddenListRoutes.filter(b, d)
                && (names(d.getString("originalabaruser")).contains(me) || names(d.getString("reviewer")).contains(me)
                || String.valueOf(me).equals(d.getString("userid"))))) {
            rows.add(0, row(r, d));
        }
        return rows;
    }

    static JSONObject row(Req r, JSONObject d) {
        JSONObject row = d.clone();
        JSONObject top = HiddenSnapshotRoutes.topPart(r, r.store.find("operationParts", "uuid", d.getString("wbsid")));
        row.put("wbsoneid", top.get("id"));
        row.put("wbsonename", top.get("name"));
        row.put("dangerid", d.get("id"));
        return row;
    }

    /** The project's safety hazards waiting for the user, newest first, as list rows. */
    static List<JSONObject> todo(Req r) {
        JSONObject b = r.json();
        String me = b.getString("userid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : r.store.select("dangers", d -> !d.getBooleanValue("azh")
                && String.valueOf(b.getString("projectid")).equals(d.getString("projectid"))
                && (d.getIntValue("state") == 1 && names(HiddenDetailRoutes.rectifier(d)).contains(me)
                || d.getIntValue("state") == 2 && names(d.getString("reviewer")).contains(me)))) {
            rows.add(0, row(r, d));
        }
        return rows;
    }

    /** A blank filter matches every value; otherwise the value is one of its comma-separated codes. */
    static boolean in(String filter, String value) {
        return isBlank(filter) || names(filter).contains(value);
    }

    /** {operate, dangerid, userid, explain, originalimage, sort}: one step of the hazard's handling. */
    private static Object action(Req r) {
        JSONObject b = r.json();
        JSONObject d = r.store.find("dangers", "id", b.getString("dangerid"));
        if (d == null) {
            throw new Fail(400, "隐患不存在");
        }
        int operate = b.getIntValue("operate");
        if (operate < 1 || operate > 4) {
            throw new Fail(400, "未知的操作");
        }
        d.put("state", new int[]{2, 1, 6, 5}[operate - 1]);
        d.put("actionState", operate == 2 ? "10" : null);
        JSONObject review = new JSONObject();
        review.put("reviewer", b.get("userid"));
        review.put("explain", b.get("explain"));
        review.put("reviewimage", b.get("originalimage"));
        review.put("reviewtime", System.currentTimeMillis());
        review.put("reviewflag", operate);
        review.put("sort", b.get("sort"));
        if (d.getJSONArray("review") == null) {
            d.put("review", new com.alibaba.fastjson.JSONArray());
        }
        d.getJSONArray("review").add(review);
        return "";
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

    static List<String> names(String commaList) {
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
        int size = r.json().getIntValue(r.json().containsKey("pageSize") ? "pageSize" : "pagesize"); // some lists send it in lower case
        size = size > 0 ? size : 10;
        int from = Math.min(inTab.size(), (page - 1) * size);
        return new ArrayList<>(inTab.subList(from, Math.min(inTab.size(), from + size)));
    }
}
