package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.garrolor.safe.stubserver.DailyAffairRoutes.isBlank;
import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Hidden dangers: the reports a user disposes of (tile menu_m_3_228). 提报处置 lists the
 * project's unclaimed reports (state 0) and those the user claimed (1) or that were escalated to
 * the user (2, acceptuser); 处置跟踪 lists the reports the user claimed and has handled (2
 * escalated, 3 handled, 4 turned into a hazard, dangerid). Answers carry their payload in
 * "result", as in HiddenSnapshotRoutes.
 */
class HiddenHandleRoutes {
    static void register(StubServer s) {
        s.rest("POST", "report/repported/disposewbsone", r -> result(tabs(reports(r, toDispose(r)))));
        s.rest("POST", "report/repported/disposelist", r -> result(HiddenFollowRoutes.page(r, reports(r, toDispose(r)))));
        s.rest("POST", "report/repported/trackwbsone", r -> result(tabs(reports(r, handled(r)))));
        s.rest("POST", "report/repported/tracklist", r -> result(HiddenFollowRoutes.page(r, reports(r, handled(r)))));

        // {dangerid}: the current state of the hazard a report was turned into.
        s.rest("POST", "report/danger/dangerstate", r -> {
            JSONObject danger = r.store.find("dangers", "id", r.json().getString("dangerid"));
            if (danger == null) {
                throw new Fail(400, "隐患不存在");
            }
            JSONObject state = new JSONObject();
            state.put("dangerid", danger.get("id"));
            state.put("dangerstate", danger.getIntValue("state"));
            return result(state);
        });
    }

    static Predicate<JSONObject> toDispose(Req r) {
        String me = r.json().getString("userid");
        return p -> p.getIntValue("state") == 0
                || p.getIntValue("state") == 1 && me.equals(p.getString("claimuserid"))
                || p.getIntValue("state") == 2 && me.equals(p.getString("acceptuser"));
    }

    private static Predicate<JSONObject> handled(Req r) {
        String me = r.json().getString("userid");
        return p -> p.getIntValue("state") >= 2 && me.equals(p.getString("claimuserid"));
    }

    /** The project's reports that pass the test, newest first. */
    static List<JSONObject> reports(Req r, Predicate<JSONObject> test) {
        String project = r.json().getString("projectid");
        if (isBlank(r.json().getString("userid"))) {
            throw new Fail(400, "请先登录");
        }
        List<JSONObject> rows = r.store.select("reports", p -> project != null && project.equals(p.getString("projectid")) && test.test(p));
        Collections.reverse(rows);
        return rows;
    }

    /** One tab per top position, in the order the rows bring them. */
    private static List<JSONObject> tabs(List<JSONObject> rows) {
        Map<String, JSONObject> tabs = new LinkedHashMap<>();
        for (JSONObject report : rows) {
            JSONObject tab = new JSONObject();
            tab.put("wbsoneid", report.get("wbsoneid"));
            tab.put("wbsonename", report.get("wbsonename"));
            tabs.putIfAbsent(report.getString("wbsoneid"), tab);
        }
        return new ArrayList<>(tabs.values());
    }

    private static StubServer.Raw result(Object value) {
        JSONObject env = new JSONObject();
        env.put("code", 200);
        env.put("message", "success");
        env.put("result", value);
        return StubServer.Raw.json(env);
    }
}
