package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * The person picker: the organisation tree (enterprise, its projects and departments) with the
 * people (user-orgs) of each level, work groups, search, and the permission checks of picked
 * people. A person is a user in one role: id is the user's id, userOrgId the role's.
 */
class PickerRoutes {
    static void register(StubServer s) {
        // {type, userOrgId, projectId, version, uuid?, codeId}: the entry levels as a list.
        s.rest("POST", "business/v1/AppUser/getHomeUser", r -> {
            JSONArray list = new JSONArray();
            JSONObject project = r.store.find("projects", "id", r.json().get("projectId"));
            if (project != null) {
                list.add(level(project.getString("shortName"), project.getString("uuid"), false));
            }
            JSONObject org = r.store.find("orgs", "id", r.userOrg().get("enterpriseId"));
            list.add(level(org.getString("shortName"), org.getString("uuid"), true));
            return list;
        });
        // Without uuid: the entry level (the project, else the enterprise); with it, that level's
        // departments, projects and people.
        s.rest("POST", "business/v1/AppUser/getTaskUser", r -> {
            String uuid = r.json().getString("uuid");
            if (uuid == null || uuid.isEmpty()) {
                JSONObject project = r.store.find("projects", "id", r.json().get("projectId"));
                if (project != null) {
                    return level(project.getString("shortName"), project.getString("uuid"), false);
                }
                JSONObject org = r.store.find("orgs", "id", r.userOrg().get("enterpriseId"));
                return level(org.getString("shortName"), org.getString("uuid"), true);
            }
            return children(r, uuid);
        });
        // {id: userOrgId, codeId}: the person, if the role still exists.
        s.rest("POST", "business/v1/AppUser/checkUserOrg", r -> {
            JSONObject userOrg = r.store.find("userOrgs", "id", r.json().get("id"));
            if (userOrg == null) {
                throw new Fail(300, "人员没有权限");
            }
            return person(r, userOrg);
        });
        // {codeId, user: [userOrgIds]}: those of the roles that exist, as {id, userOrgId}.
        s.rest("POST", "business/v1/AppUser/batchCheckUserOrgArray", r -> {
            JSONArray users = new JSONArray();
            for (Object id : r.json().getJSONArray("user")) {
                JSONObject userOrg = r.store.find("userOrgs", "id", id);
                if (userOrg != null) {
                    JSONObject u = new JSONObject();
                    u.put("id", userOrg.get("userId"));
                    u.put("userOrgId", userOrg.get("id"));
                    users.add(u);
                }
            }
            if (users.isEmpty()) {
                throw new Fail(400, "所选人员没有权限");
            }
            JSONObject data = new JSONObject();
            data.put("user", users);
            return data;
        });
        // Search by name in the project (or the enterprise when there is none): PersonUserBean.
        StubServer.Handler search = r -> {
            r.user();
            String name = r.json().getString("name");
            Object projectId = r.json().get("projectId");
            JSONArray found = new JSONArray();
            for (JSONObject userOrg : r.store.table("userOrgs")) {
                JSONObject p = person(r, userOrg);
                boolean inScope = projectId == null || "".equals(projectId) || String.valueOf(projectId).equals(userOrg.getString("projectId"));
                if (inScope && name != null && p.getString("name").contains(name)) {
                    found.add(p);
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("code", 200);
            reply.put("data", found);
            return StubServer.Raw.json(reply);
        };
        s.rest("POST", "business/v1/AppUser/searchHomeUser", search);
        s.rest("POST", "business/v1/AppUser/searchTaskUser", search);
        s.rest("POST", "business/v1/AppUser/searchGroupPerson", search);
        // Work groups of the project (type -1), or one group's members (uuid).
        s.rest("POST", "business/v1/AppUser/userGroupForSelectUser", r -> {
            JSONObject data = new JSONObject();
            JSONArray groups = new JSONArray();
            JSONArray users = new JSONArray();
            String uuid = r.json().getString("uuid");
            JSONObject group = uuid == null ? null : r.store.find("workGroups", "uuid", uuid);
            if (group != null) {
                users.addAll(people(r, group.getJSONArray("userOrgIds")));
            } else {
                for (JSONObject g : r.store.select("workGroups", g -> g.getString("projectId").equals(r.json().getString("projectId")))) {
                    JSONObject view = new JSONObject();
                    view.put("uuid", g.get("uuid"));
                    view.put("name", g.get("name"));
                    groups.add(view);
                }
            }
            data.put("userGroup", groups);
            data.put("user", users);
            return data;
        });
    }

    private static JSONObject level(String shortName, String uuid, boolean enterprise) {
        JSONObject level = new JSONObject();
        level.put("shortName", shortName);
        level.put("uuid", uuid);
        level.put("isEnt", enterprise ? 1 : 0);
        level.put("isPro", enterprise ? 0 : 1);
        return level;
    }

    /** The departments, projects, enterprise and people under one level. */
    private static JSONObject children(Req r, String uuid) {
        JSONArray departments = new JSONArray();
        JSONArray projects = new JSONArray();
        JSONArray enterprises = new JSONArray();
        List<JSONObject> people = new ArrayList<>();
        JSONObject project = r.store.find("projects", "uuid", uuid);
        JSONObject dept = r.store.find("departments", "uuid", uuid);
        JSONObject org = r.store.find("orgs", "uuid", uuid);
        if (project != null) {
            departments.addAll(departmentsOf(r, project.getString("id")));
            JSONObject ent = r.store.find("orgs", "id", project.get("organizationId"));
            enterprises.add(shortView(ent.getString("shortName"), ent.getString("uuid")));
            people.addAll(people(r, rolesOf(r, project.getString("id"))));
        } else if (dept != null) {
            people.addAll(people(r, dept.getJSONArray("userOrgIds")));
        } else if (org != null) {
            departments.addAll(departmentsOf(r, null));
            for (JSONObject p : r.store.select("projects", p -> p.getString("organizationId").equals(org.getString("id")))) {
                projects.add(shortView(p.getString("shortName"), p.getString("uuid")));
            }
            people.addAll(people(r, rolesOf(r, null)));
        } else {
            throw new Fail(400, "组织不存在");
        }
        JSONObject data = new JSONObject();
        data.put("department", departments);
        data.put("project", projects);
        data.put("enterprise", enterprises);
        data.put("user", people);
        return data;
    }

    private static JSONArray departmentsOf(Req r, String projectId) {
        JSONArray list = new JSONArray();
        for (JSONObject d : r.store.select("departments", d -> String.valueOf(projectId).equals(String.valueOf(d.get("projectId"))))) {
            JSONObject view = new JSONObject();
            view.put("uuid", d.get("uuid"));
            view.put("name", d.get("name"));
            list.add(view);
        }
        return list;
    }

    /** The roles of the project (or of the enterprise itself) that sit in no department. */
    private static JSONArray rolesOf(Req r, String projectId) {
        JSONArray ids = new JSONArray();
        for (JSONObject u : r.store.table("userOrgs")) {
            boolean inDept = !r.store.select("departments", d -> d.getJSONArray("userOrgIds").contains(u.getInteger("id"))).isEmpty();
            if (!inDept && String.valueOf(projectId).equals(String.valueOf(u.get("projectId")))) {
                ids.add(u.get("id"));
            }
        }
        return ids;
    }

    private static JSONObject shortView(String shortName, String uuid) {
        JSONObject view = new JSONObject();
        view.put("shortName", shortName);
        view.put("uuid", uuid);
        return view;
    }

    private static List<JSONObject> people(Req r, JSONArray userOrgIds) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : userOrgIds) {
            JSONObject userOrg = r.store.find("userOrgs", "id", id);
            if (userOrg != null) {
                list.add(person(r, userOrg));
            }
        }
        return list;
    }

    /** One person as the picker's beans read it (SelectPersonBeanTs.UserBean, PersonUserBean.DataBean). */
    static JSONObject person(Req r, JSONObject userOrg) {
        JSONObject user = r.store.find("users", "id", userOrg.get("userId"));
        JSONObject p = new JSONObject();
        p.put("id", user.get("id"));
        p.put("uuid", user.get("uuid"));
        p.put("name", user.get("name"));
        p.put("userName", user.get("userName"));
        p.put("avatar", user.get("avatar"));
        p.put("gender", String.valueOf(user.get("gender")));
        p.put("userOrgId", userOrg.get("id"));
        p.put("roleName", userOrg.get("roleName"));
        JSONObject project = r.store.find("projects", "id", userOrg.get("projectId"));
        JSONObject org = r.store.find("orgs", "id", userOrg.get("enterpriseId"));
        p.put("personSource", (project != null ? project.getString("shortName") : org.getString("shortName")) + " " + userOrg.getString("roleName"));
        return p;
    }
}
