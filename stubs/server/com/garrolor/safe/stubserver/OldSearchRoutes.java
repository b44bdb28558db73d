package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The old ".do" search pickers (activity.MySelectionSearchActivity, MySelectProjectActivity):
 * work parts grouped under their parent part (operationParts), check points grouped by point
 * type (oldCheckPoints) with their inspection standards, and the companies with their projects.
 */
class OldSearchRoutes {
    static void register(StubServer s) {
        s.old("checkProgramPoint/searchWBS.do", r -> parts(r, r.json().getString("wbsname")));
        s.old("wbs/dimwbs.do", r -> parts(r, r.json().getString("name")));
        s.old("checkProgramPoint/searchPoint.do", r -> points(r, r.json().getString("wbsid"), r.json().getString("pointname"), false));
        s.old("projectPoint/dimpoint.do", r -> points(r, null, r.json().getString("pointname"), true));
        // A check point's inspection standard, as plain text (empty when it has none).
        s.old("checkProgramPoint/searchIdPoint.do", r -> {
            JSONObject point = r.store.find("oldCheckPoints", "pid", r.json().getString("id"));
            return point == null || point.getString("standard") == null ? "" : point.getString("standard");
        });
        s.old("group/searchgroup.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject org : r.store.table("orgs")) {
                JSONArray projects = new JSONArray();
                for (JSONObject p : r.store.select("projects", p -> org.getString("id").equals(p.getString("organizationId")))) {
                    projects.add(new JSONObject().fluentPut("id", p.getLongValue("id")).fluentPut("name", p.getString("name")));
                }
                out.add(new JSONObject().fluentPut("aid", org.getLongValue("id")).fluentPut("groupname", org.getString("name")).fluentPut("project", projects));
            }
            return out.toJSONString();
        });
    }

    private static boolean matches(String text, String query) {
        return query == null || query.trim().isEmpty() || (text != null && text.contains(query.trim()));
    }

    /** Leaf parts whose name holds the query, grouped under their parent ("1" / "1#住宅楼"). */
    private static String parts(Req r, String query) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject leaf : r.store.select("operationParts", p -> p.getIntValue("isLastNode") == 1 && matches(p.getString("name"), query))) {
            JSONObject parent = r.store.find("operationParts", "id", leaf.get("parentId"));
            JSONObject top = parent == null ? leaf : parent;
            JSONObject group = groups.computeIfAbsent(top.getString("id"), k -> new JSONObject().fluentPut("pid", top.getString("id"))
                    .fluentPut("name", top.getString("name")).fluentPut("wbss", new JSONArray()));
            group.getJSONArray("wbss").add(new JSONObject().fluentPut("wid", leaf.getLongValue("id")).fluentPut("wname", leaf.getString("name")));
        }
        return new JSONArray(new java.util.ArrayList<Object>(groups.values())).toJSONString();
    }

    /** Check points of a part (or all) whose name holds the query, grouped by point type. */
    private static String points(Req r, String wbsid, String query, boolean other) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject p : r.store.select("oldCheckPoints", p -> (wbsid == null || wbsid.equals(p.getString("wid"))) && matches(p.getString("pname"), query))) {
            JSONObject part = r.store.find("operationParts", "id", p.get("wid"));
            JSONObject group = groups.computeIfAbsent(p.getString("pointtypeid"), k -> other
                    ? new JSONObject().fluentPut("tid", k).fluentPut("name", p.getString("pointtypename")).fluentPut("points", new JSONArray())
                    : new JSONObject().fluentPut("pointtypeid", k).fluentPut("pointtypename", p.getString("pointtypename"))
                            .fluentPut("name", p.getString("pointtypename")).fluentPut("points", new JSONArray()));
            group.getJSONArray("points").add(new JSONObject().fluentPut("pid", p.getLongValue("pid")).fluentPut("pname", p.getString("pname"))
                    .fluentPut("wid", p.getString("wid")).fluentPut("wname", part == null ? "" : part.getString("name")));
        }
        return new JSONArray(new java.util.ArrayList<Object>(groups.values())).toJSONString();
    }
}
