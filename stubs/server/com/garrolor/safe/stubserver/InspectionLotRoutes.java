package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A project's acceptance plan (mvp CheckProjectActivity): its inspection lots
 * ("inspectionLotPlans", stage 1 awaiting acceptance, 2 under way, 3 done) grouped by unit
 * construction and then by check position.
 */
class InspectionLotRoutes {
    static void register(StubServer s) {
        s.rest("GET", "yhfx/v1/InspectionLotPlan/app/getPlanLotByProjectId/{projectId}", r -> {
            Map<String, JSONObject> units = new LinkedHashMap<>();
            for (JSONObject lot : r.store.select("inspectionLotPlans", l -> l.getString("projectId").equals(r.vars.get("projectId")))) {
                JSONObject unit = units.computeIfAbsent(lot.getString("unitConstructionId"), k -> new JSONObject()
                        .fluentPut("unitConstructionId", lot.get("unitConstructionId")).fluentPut("unitConstructionName", lot.get("unitConstructionName"))
                        .fluentPut("checkPositionList", new JSONArray()));
                JSONArray positions = unit.getJSONArray("checkPositionList");
                JSONObject position = null;
                for (Object p : positions) {
                    if (lot.getString("checkPosition").equals(((JSONObject) p).getString("checkPosition"))) {
                        position = (JSONObject) p;
                    }
                }
                if (position == null) {
                    position = new JSONObject().fluentPut("checkPosition", lot.get("checkPosition")).fluentPut("inspectionLotPlanList", new JSONArray());
                    positions.add(position);
                }
                position.getJSONArray("inspectionLotPlanList").add(new JSONObject().fluentPut("id", lot.get("id")).fluentPut("name", lot.get("name"))
                        .fluentPut("checkTime", lot.get("checkTime")).fluentPut("stage", lot.get("stage")));
            }
            return new JSONArray(new java.util.ArrayList<Object>(units.values())).toJSONString();
        });
    }
}
