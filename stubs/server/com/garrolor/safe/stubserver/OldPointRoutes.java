package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The old ".do" points screen (activity.PointsActivity), from the points table ("pointRecords",
 * monthsAgo 0 being this month): the user's points and rank (type "0"), everyone ranked by this
 * month's points (other types), and the user's current project.
 */
class OldPointRoutes {
    static void register(StubServer s) {
        s.old("integral/PersonalIntegral.do", r -> {
            String userId = r.user().getString("id");
            List<JSONObject> ranked = ranked(r.store.table("pointRecords"));
            JSONArray out = new JSONArray();
            for (int i = 0; i < ranked.size(); i++) {
                JSONObject u = ranked.get(i);
                if (!"0".equals(r.json().getString("type"))) {
                    out.add(new JSONObject().fluentPut("username", u.getString("name")).fluentPut("headimages", u.getString("avatar"))
                            .fluentPut("score", u.getString("month")).fluentPut("ranking", String.valueOf(i + 1)));
                } else if (userId.equals(u.getString("userId"))) {
                    out.add(new JSONObject().fluentPut("Month", u.getString("month")).fluentPut("lastMonth", u.getString("lastMonth"))
                            .fluentPut("num", u.getString("num")).fluentPut("ranking", String.valueOf(i + 1)));
                }
            }
            return out.toJSONString();
        });
        s.old("user/getUserProject.do", r -> {
            JSONObject userOrg = r.userOrg();
            JSONObject project = userOrg == null ? null : r.store.find("projects", "id", userOrg.get("projectId"));
            if (project == null) {
                return new JSONObject().toJSONString();
            }
            return new JSONObject().fluentPut("projectid", project.getString("id")).fluentPut("projectName", project.getString("name")).toJSONString();
        });
    }

    /** Everyone with points, best of this month first, with this month's, last month's and all points. */
    private static List<JSONObject> ranked(List<JSONObject> rows) {
        Map<String, JSONObject> users = new LinkedHashMap<>();
        for (JSONObject p : rows) {
            JSONObject u = users.computeIfAbsent(p.getString("userId"), k -> new JSONObject().fluentPut("userId", k)
                    .fluentPut("name", p.getString("name")).fluentPut("avatar", p.getString("avatar"))
                    .fluentPut("month", 0).fluentPut("lastMonth", 0).fluentPut("num", 0));
            int point = p.getIntValue("point");
            u.put("num", u.getIntValue("num") + point);
            if (p.getIntValue("monthsAgo") == 0) {
                u.put("month", u.getIntValue("month") + point);
            } else if (p.getIntValue("monthsAgo") == 1) {
                u.put("lastMonth", u.getIntValue("lastMonth") + point);
            }
        }
        List<JSONObject> out = new ArrayList<>(users.values());
        out.sort(Comparator.comparingInt((JSONObject u) -> u.getIntValue("month")).reversed());
        return out;
    }
}
