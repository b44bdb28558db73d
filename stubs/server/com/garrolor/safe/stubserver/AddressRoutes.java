package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.function.Predicate;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Contacts (AddressBookNewBean): {type -1} says where the user's role sits (department, project
 * or enterprise, with its uuid); {type 0|1|2, uuid} lists an enterprise's projects and
 * departments, a project's departments and people, or a department's people.
 */
class AddressRoutes {
    static void register(StubServer s) {
        s.rest("POST", "business/v1/AppUser/getAddressList", r -> {
            JSONObject b = r.json();
            int type = b.containsKey("type") ? b.getIntValue("type") : -1;
            JSONObject org = r.store.find("orgs", "id", r.userOrg().get("enterpriseId"));
            JSONObject out = new JSONObject();
            JSONObject root = new JSONObject();
            root.put("shortName", org == null ? "" : org.get("shortName"));
            out.put("rootEnterprise", root);
            out.put("enterprises", new JSONArray());
            out.put("projects", new JSONArray());
            out.put("departments", new JSONArray());
            out.put("persons", new JSONArray());
            String uuid = b.getString("uuid");
            if (type == -1) {
                JSONObject me = r.userOrg();
                JSONObject dept = first(r, "departments", d -> d.getJSONArray("userOrgIds") != null && d.getJSONArray("userOrgIds").contains(me.get("id")));
                JSONObject project = r.store.find("projects", "id", me.get("projectId"));
                if (dept != null) {
                    out.put("isDep", 1);
                    out.put("uuid", dept.get("uuid"));
                } else if (project != null) {
                    out.put("isPro", 1);
                    out.put("uuid", project.get("uuid"));
                } else {
                    out.put("isEnt", 1);
                    out.put("uuid", org == null ? null : org.get("uuid"));
                }
            } else if (type == 0) {
                JSONObject ent = need(r.store.find("orgs", "uuid", uuid));
                out.put("projects", nodes(r, "projects", p -> ent.getString("id").equals(p.getString("organizationId"))));
                out.put("departments", nodes(r, "departments", d -> d.get("projectId") == null));
            } else if (type == 1) {
                JSONObject project = need(r.store.find("projects", "uuid", uuid));
                out.put("departments", nodes(r, "departments", d -> project.getString("id").equals(d.getString("projectId"))));
                out.put("persons", persons(r, u -> project.getString("id").equals(u.getString("projectId"))));
            } else {
                JSONObject dept = need(r.store.find("departments", "uuid", uuid));
                JSONArray ids = dept.getJSONArray("userOrgIds");
                out.put("persons", persons(r, u -> ids != null && ids.contains(u.get("id"))));
            }
            return out;
        });

        // AddressBookWorkBean: without a uuid the project's work groups, with one that group's people.
        s.rest("POST", "business/v1/AppUser/userGroupForAddressList", r -> {
            String uuid = r.json().getString("uuid");
            JSONObject out = new JSONObject();
            if (uuid == null || uuid.isEmpty()) {
                String project = r.json().getString("projectId");
                out.put("userGroup", nodes(r, "workGroups", g -> project != null && project.equals(g.getString("projectId"))));
            } else {
                JSONArray ids = need(r.store.find("workGroups", "uuid", uuid)).getJSONArray("userOrgIds");
                out.put("user", persons(r, u -> ids != null && ids.contains(u.get("id"))));
            }
            return out;
        });
    }

    private static JSONObject need(JSONObject node) {
        if (node == null) {
            throw new Fail(400, "组织不存在");
        }
        return node;
    }

    private static JSONObject first(Req r, String table, Predicate<JSONObject> which) {
        return r.store.select(table, which).stream().findFirst().orElse(null);
    }

    private static JSONArray nodes(Req r, String table, Predicate<JSONObject> which) {
        JSONArray out = new JSONArray();
        for (JSONObject x : r.store.select(table, which)) {
            JSONObject n = new JSONObject();
            n.put("name", x.get("name"));
            n.put("uuid", x.get("uuid"));
            out.add(n);
        }
        return out;
    }

    /** {name, postname (the role), avatar, tel} of each role the filter keeps. */
    private static JSONArray persons(Req r, Predicate<JSONObject> which) {
        JSONArray out = new JSONArray();
        for (JSONObject u : r.store.select("userOrgs", which)) {
            JSONObject user = r.store.find("users", "id", u.get("userId"));
            if (user == null) {
                continue;
            }
            JSONObject p = new JSONObject();
            p.put("name", user.get("name"));
            p.put("postname", u.get("roleName"));
            p.put("avatar", user.get("avatar"));
            p.put("tel", user.get("tel"));
            out.add(p);
        }
        return out;
    }
}
