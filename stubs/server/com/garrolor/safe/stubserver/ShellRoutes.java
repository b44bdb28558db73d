package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * The main shell's tabs: the home header (the role's unit and project, the industry words, the
 * tiles' to-do counts) and the My tab's profile, avatar and signature.
 */
class ShellRoutes {
    static void register(StubServer s) {
        // MyInfoBean of the signed-in user and role (My tab, info screen).
        s.rest("GET", "business/v1/users/details", r -> {
            JSONObject user = r.user();
            JSONObject userOrg = r.userOrg();
            JSONObject org = r.store.find("orgs", "id", userOrg.get("enterpriseId"));
            JSONObject project = r.store.find("projects", "id", userOrg.get("projectId"));
            JSONObject person = new JSONObject();
            person.put("name", user.getString("name"));
            person.put("postname", userOrg.getString("roleName"));
            person.put("post", userOrg.getString("postId"));
            person.put("sex", user.getIntValue("gender") == 1 ? "男" : "女");
            person.put("phone", user.getString("tel"));
            JSONObject account = new JSONObject();
            account.put("avatar", user.getString("avatar"));
            account.put("msgStatus", user.containsKey("msgStatus") ? user.getString("msgStatus") : "1");
            JSONObject data = new JSONObject();
            data.put("enterpriseName", org.getString("name"));
            data.put("departmentName", project == null ? org.getString("shortName") : project.getString("shortName"));
            data.put("person", person);
            data.put("user", account);
            return data;
        });
        // The avatar becomes an uploaded file (its id).
        s.rest("POST", "business/v1/users/upload/{id}", r -> {
            if (r.store.fileBytes(r.vars.get("id")) == null) {
                throw new Fail(400, "头像文件不存在");
            }
            r.user().put("avatar", r.vars.get("id"));
            return null;
        });
        // SignBean of the user's handwritten signature; no data while there is none (My tab).
        s.rest("GET", "business/v1/UserSignature/detail", r -> {
            JSONObject user = r.user();
            if (user.getString("signatureId") == null) {
                return null;
            }
            JSONObject sign = new JSONObject();
            sign.put("signatureId", user.getString("signatureId"));
            sign.put("status", user.containsKey("signatureStatus") ? user.getString("signatureStatus") : "1");
            return sign;
        });
        // {signatureId (an uploaded file), status}: the user's signature, kept on the user.
        s.rest("POST", "business/v1/UserSignature/addOrEdit", r -> {
            String fileId = r.json().getString("signatureId");
            if (fileId == null || r.store.fileBytes(fileId) == null) {
                throw new Fail(400, "签名文件不存在");
            }
            r.user().put("signatureId", fileId);
            r.user().put("signatureStatus", r.json().containsKey("status") ? r.json().getString("status") : "1");
            return null;
        });
        // Turns the signature's use on or off (the path carries the new status).
        s.rest("GET", "business/v1/UserSignature/updateStatus/{id}", r -> {
            r.user().put("signatureStatus", r.vars.get("id"));
            return null;
        });
        // UserBelongBean of one of the user's roles, by its id or uuid (home header).
        s.rest("GET", "business/v1/users/userBelong/{uuid}", r -> {
            String key = r.vars.get("uuid");
            JSONObject user = r.user();
            JSONObject userOrg = null;
            for (JSONObject u : r.store.select("userOrgs", u -> u.getString("userId").equals(user.getString("id"))
                    && (key.equals(u.getString("id")) || key.equals(u.getString("uuid"))))) {
                userOrg = u;
            }
            if (userOrg == null) {
                throw new Fail(400, "没有该角色");
            }
            JSONObject org = r.store.find("orgs", "id", userOrg.get("enterpriseId"));
            JSONObject project = r.store.find("projects", "id", userOrg.get("projectId"));
            JSONObject data = new JSONObject();
            data.put("user", new JSONObject().fluentPut("name", user.getString("name")));
            data.put("enterprise", new JSONObject().fluentPut("shortName", org.getString("shortName")).fluentPut("uuid", org.getString("uuid")));
            data.put("topDepartment", new JSONObject().fluentPut("manageRoleName", userOrg.getString("roleName"))
                    .fluentPut("name", project == null ? org.getString("shortName") : project.getString("shortName")));
            if (project != null) {
                data.put("project", new JSONObject().fluentPut("id", project.getIntValue("id")));
            }
            return data;
        });
        // The words the client shows for some names (word_m_*), as the enterprise's industry has them.
        s.rest("POST", "business/v1/rootEnterpriseDict/industryDict", r -> new JSONArray(new java.util.ArrayList<Object>(r.store.table("industryDict"))));
        // CountBean {projectid: project uuid, userOrgId}: the home tiles' to-dos from the stand-in's records.
        s.rest("POST", "business/v1/AppUser/mainCount", r -> {
            JSONObject project = r.store.find("projects", "uuid", r.json().getString("projectid"));
            String projectId = project == null ? "" : project.getString("id");
            String userOrgId = r.json().getString("userOrgId");
            int inspections = r.store.select("inspectionTasks", t -> projectId.equals(t.getString("projectId"))
                    && String.valueOf(userOrgId).equals(t.getString("userOrgId")) && t.getIntValue("completionStatus") == 0).size();
            int specialMissions = r.store.select("specialMissions", m -> projectId.equals(m.getString("projectId"))).size();
            JSONObject data = new JSONObject();
            data.put("inspectionMissionCount", inspections);
            data.put("specialMissionCount", specialMissions);
            data.put("totalCount", inspections + specialMissions);
            HiddenCounts.put(r, data);
            return data;
        });
    }
}
