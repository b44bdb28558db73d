package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The equipment screens' menu: management requirements ("managementRequirements", by their system
 * type and code: 2 meetings, 3 devices) and the project's dismantling and acceptance plans
 * ("deviceDismantlingPlans", type 1 安拆, other 验收).
 */
class EquipmentMoreRoutes {
    static void register(StubServer s) {
        // {currentPage, pageSize, whereMap{typeCode, code}}
        s.rest("POST", "yhfx/v1/ManagementRequirements/listForApp", r ->
                Store.page(Store.where(r.store.table("managementRequirements"), r.json().getJSONObject("whereMap")), r.json()));
        // {currentPage, pageSize, whereMap{projectId, name}}: the project's plans whose name holds the text.
        s.rest("POST", "device/v1/DeviceDismantlingPlan/list", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String name = where.getString("name") == null ? "" : where.getString("name");
            List<JSONObject> rows = r.store.select("deviceDismantlingPlans",
                    p -> p.getString("projectId").equals(where.getString("projectId")) && p.getString("name").contains(name));
            return Store.page(rows, r.json());
        });
    }
}
