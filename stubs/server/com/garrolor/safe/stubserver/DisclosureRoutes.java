package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The pickers of the new technology / new device disclosure: the project's on-site units (the
 * general contractor with its subcontractors from "punishCompanies") and the device documents
 * ("deviceMaterials", whose texts become stored files opened under api/business/).
 */
class DisclosureRoutes {
    static void register(StubServer s) {
        for (JSONObject m : s.store.table("deviceMaterials")) {
            JSONObject file = s.store.putFile(m.getString("name"), m.getString("text").getBytes(StandardCharsets.UTF_8));
            String name = m.getString("name");
            m.put("additionMap", new JSONObject().fluentPut("id", file.getString("uuid")).fluentPut("ext", name.substring(name.lastIndexOf('.') + 1)));
        }

        // The unit tree: depth 1 the project's contractor, depth 2 its subcontractors.
        s.rest("POST", "business/v1/departments/onSiteUnitTree/{projectId}", r -> {
            String projectId = r.vars.get("projectId");
            JSONObject project = r.store.find("projects", "id", projectId);
            JSONArray tree = new JSONArray();
            if (project == null) {
                return tree;
            }
            JSONObject org = r.store.find("orgs", "id", project.get("organizationId"));
            JSONArray children = new JSONArray();
            for (JSONObject c : r.store.select("punishCompanies", c -> projectId.equals(c.getString("projectId")))) {
                children.add(unit(c.getIntValue("punishOrgId"), c.getString("name"), 2, "分包单位", new JSONArray()));
            }
            tree.add(unit(org.getIntValue("id"), org.getString("name"), 1, "总包单位", children));
            return tree;
        });
        // {currentPage, pageSize, whereMap{projectId, materialName}}: a page of the project's documents.
        s.rest("POST", "device/v1/DeviceMaterial/queryMaterialInfoByPage", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String projectId = where == null ? null : where.getString("projectId");
            String name = where == null ? null : where.getString("materialName");
            List<JSONObject> rows = r.store.select("deviceMaterials", m -> (projectId == null || projectId.equals(m.getString("projectId")))
                    && (name == null || m.getString("materialName").contains(name)));
            return Store.page(rows, r.json());
        });
    }

    private static JSONObject unit(int id, String name, int depth, String role, JSONArray children) {
        return new JSONObject().fluentPut("id", id).fluentPut("name", name).fluentPut("depth", depth)
                .fluentPut("manageRoleName", role).fluentPut("children", children);
    }
}
