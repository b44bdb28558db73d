package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The old ".do" pickers of the older wisdom and newmodule screens: the organisation tree with its
 * people, the parts of the works (the operationParts records; parent -1 is the top, stored as 0)
 * with adding a part, the check point types with their check points (pointTypes,
 * projectPoints), the user's projects grouped by organisation for the home project picker, and
 * the person searches of the old person picker.
 */
class WisdomRoutes {
    static void register(StubServer s) {
        // ispro 1: the user has one project, given as "project"; else "groups" of an organisation's projects.
        s.old("group/findGroupByParent.do", r -> {
            String userId = r.user().getString("id");
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            JSONObject single = null;
            for (JSONObject uo : r.store.select("userOrgs", u -> userId.equals(u.getString("userId")))) {
                JSONObject project = r.store.find("projects", "id", uo.get("projectId"));
                if (project == null) {
                    continue;
                }
                JSONObject org = r.store.find("orgs", "id", project.get("organizationId"));
                JSONObject group = groups.computeIfAbsent(project.getString("organizationId"), k -> new JSONObject()
                        .fluentPut("name", org == null ? "" : org.getString("name")).fluentPut("project", new JSONArray()));
                JSONArray list = group.getJSONArray("project");
                if (list.stream().noneMatch(o -> ((JSONObject) o).getString("id").equals(project.getString("id")))) {
                    single = new JSONObject().fluentPut("id", project.getLongValue("id")).fluentPut("name", project.getString("name"))
                            .fluentPut("uuid", project.getString("uuid"));
                    list.add(single);
                }
            }
            int count = 0;
            for (JSONObject g : groups.values()) {
                count += g.getJSONArray("project").size();
            }
            return count == 1 ? new JSONObject().fluentPut("ispro", 1).fluentPut("project", single).toJSONString()
                    : new JSONObject().fluentPut("ispro", 0).fluentPut("groups", new JSONArray(new ArrayList<Object>(groups.values()))).toJSONString();
        });

        s.old("PacketUser/findOrgByParent.do", r -> {
            String parent = r.json().getString("parentid");
            JSONArray orgs = new JSONArray();
            for (JSONObject org : r.store.table("orgs")) {
                String p = org.getString("parentId");
                if ("-1".equals(parent) ? p == null : parent != null && parent.equals(p)) {
                    orgs.add(new JSONObject().fluentPut("id", org.getLongValue("id")).fluentPut("name", org.getString("name")));
                }
            }
            JSONArray users = new JSONArray();
            Set<String> seen = new HashSet<>();
            for (JSONObject uo : r.store.select("userOrgs", u -> parent != null && parent.equals(u.getString("enterpriseId")))) {
                JSONObject user = r.store.find("users", "id", uo.get("userId"));
                if (user != null && seen.add(user.getString("id"))) {
                    users.add(new JSONObject().fluentPut("id", user.getString("id")).fluentPut("name", user.getString("name"))
                            .fluentPut("org", uo.getString("roleName")).fluentPut("headimages", user.getString("avatar")));
                }
            }
            return new JSONObject().fluentPut("orgs", orgs).fluentPut("users", users).toJSONString();
        });

        // Person search by (part of the) name: everyone, or the people in work groups.
        s.old("PacketUser/searchUser.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject user : people(r)) {
                JSONObject uo = r.store.find("userOrgs", "userId", user.get("id"));
                out.add(new JSONObject().fluentPut("id", user.getLongValue("id")).fluentPut("uuid", user.getString("uuid"))
                        .fluentPut("userOrgId", uo == null ? 0 : uo.getIntValue("id")).fluentPut("name", user.getString("name"))
                        .fluentPut("org", uo == null ? "" : uo.getString("roleName")).fluentPut("headimages", user.getString("avatar")));
            }
            return out.toJSONString();
        });
        s.old("PacketUser/searchPacketUser.do", r -> {
            Set<Object> grouped = new HashSet<>();
            for (JSONObject g : r.store.table("workGroups")) {
                grouped.addAll(g.getJSONArray("userOrgIds"));
            }
            JSONArray out = new JSONArray();
            for (JSONObject user : people(r)) {
                for (JSONObject uo : r.store.select("userOrgs", u -> user.getString("id").equals(u.getString("userId")) && grouped.contains(u.get("id")))) {
                    out.add(new JSONObject().fluentPut("pid", user.getLongValue("id")).fluentPut("pname", user.getString("name"))
                            .fluentPut("org", uo.getString("roleName")).fluentPut("headimages", user.getString("avatar")));
                    break;
                }
            }
            return out.toJSONString();
        });
        // A recently chosen person, checked again: empty when the person no longer exists.
        s.old("PacketUser/validUserRule.do", r -> {
            JSONObject user = r.store.find("users", "id", r.json().getString("uid"));
            if (user == null) {
                return "";
            }
            JSONObject uo = r.store.find("userOrgs", "userId", user.get("id"));
            return new JSONObject().fluentPut("name", user.getString("name")).fluentPut("org", uo == null ? "" : uo.getString("roleName"))
                    .fluentPut("headimages", user.getString("avatar")).toJSONString();
        });

        s.old("wbs/findWbsByParent.do", r -> {
            String parent = partParent(r.json().getString("parentid"));
            String project = r.json().getString("projectid");
            JSONArray out = new JSONArray();
            for (JSONObject part : r.store.select("operationParts",
                    p -> parent.equals(p.getString("parentId")) && (project == null || project.equals(p.getString("projectId"))))) {
                out.add(part(part));
            }
            return out.toJSONString();
        });
        s.old("wbs/addWbs.do", r -> {
            JSONObject b = r.json();
            String name = b.getString("name");
            if (name == null || name.trim().isEmpty()) {
                throw new StubServer.Fail(400, "名称不能为空");
            }
            String parent = partParent(b.getString("parentid"));
            JSONObject parentPart = r.store.find("operationParts", "id", parent);
            if (parentPart != null) {
                parentPart.put("isLastNode", 0);
            }
            JSONObject row = new JSONObject().fluentPut("name", name.trim()).fluentPut("parentId", Long.valueOf(parent))
                    .fluentPut("projectId", b.getLong("projectid")).fluentPut("isLastNode", 1);
            return part(r.store.insert("operationParts", row)).toJSONString();
        });

        s.old("projectpointtype/findTypeByParent.do", r -> {
            String parent = r.json().getString("parentid");
            return JSONArray.toJSONString(r.store.select("pointTypes", t -> parent != null && parent.equals(t.getString("parentid"))));
        });
        s.old("projectPoint/findPointByType.do", r -> {
            String type = r.json().getString("type");
            String project = r.json().getString("projectid");
            return JSONArray.toJSONString(r.store.select("projectPoints", p -> type != null && type.equals(p.getString("type"))
                    && (project == null || project.equals(p.getString("projectid")))));
        });
    }

    private static List<JSONObject> people(Req r) {
        String name = r.json().getString("name");
        return r.store.select("users", u -> name == null || name.isEmpty() || String.valueOf(u.getString("name")).contains(name));
    }

    /** The app's "no parent" (-1, or the text "null" before one is known) is the top level, 0. */
    private static String partParent(String parentid) {
        return parentid == null || "-1".equals(parentid) || "null".equals(parentid) ? "0" : parentid;
    }

    private static JSONObject part(JSONObject p) {
        return new JSONObject().fluentPut("id", p.getLongValue("id")).fluentPut("name", p.getString("name"))
                .fluentPut("isleaf", p.getIntValue("isLastNode"));
    }
}
