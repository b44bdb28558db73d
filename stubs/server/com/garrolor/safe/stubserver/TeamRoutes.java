package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Team training: the training themes ("trainTypes", kind 1 safety, kind 2 equipment), the saved
 * trainings ("teamTrainings"), the project's team tree for the team picker, and the class patrol
 * items ("patrolItems") with their patrol results, and the shift and on-duty sign-ins.
 */
class TeamRoutes {
    static void register(StubServer s) {
        s.rest("POST", "business/v1/statistic/hiddenTrouble/type", r -> Store.page(types(r, 1), r.json()));
        s.rest("POST", "business/v1/statistic/hiddenTrouble/equipmentInspection/type", r -> Store.page(types(r, 2), r.json()));
        s.rest("POST", "team/v1/TrainingTeam/saveOrUpdate", r -> save(r, 1));
        s.rest("POST", "team/v1/TrainingTeam/equipment/saveOrUpdate", r -> save(r, 2));

        // ClassPatrolBean list: a class patrol's items grouped by the risk point (part) they belong to.
        s.rest("GET", "team/v1/PatrolTeam/app/patrol/detail/{id}", r -> {
            Map<String, JSONObject> parts = new LinkedHashMap<>();
            for (JSONObject item : r.store.select("patrolItems", i -> r.vars.get("id").equals(i.getString("patrolTeamId")))) {
                JSONObject part = parts.computeIfAbsent(item.getString("riskDetailId"), k -> new JSONObject()
                        .fluentPut("riskDetailId", k).fluentPut("operationPart", item.get("operationPart"))
                        .fluentPut("operationPartName", item.get("operationPartName")).fluentPut("detailVos", new JSONArray()));
                part.getJSONArray("detailVos").add(item);
            }
            return new JSONArray(new ArrayList<>(parts.values()));
        });
        // {patrolCommitInfo: [{id, patrolResult (2 qualified, 3 to rectify), riskNote}]}.
        s.rest("POST", "team/v1/PatrolTeam/app/patrolCommit", r -> {
            for (Object o : r.json().getJSONArray("patrolCommitInfo")) {
                JSONObject c = (JSONObject) o;
                JSONObject item = r.store.find("patrolItems", "id", c.get("id"));
                if (item == null) {
                    throw new Fail(400, "巡查项不存在");
                }
                item.put("patrolResult", c.getIntValue("patrolResult"));
                item.put("riskNote", c.get("riskNote"));
                item.put("patrolPersonName", r.user().get("name"));
            }
            return null;
        });

        // ClassPatrolRectifyBean of a patrol item: its rectify reply and the patrol record it answers.
        s.rest("GET", "team/v1/PatrolTeam/app/rectifyDetail/{id}", r -> {
            JSONObject item = r.store.find("patrolItems", "id", r.vars.get("id"));
            if (item == null) {
                throw new Fail(400, "巡查项不存在");
            }
            JSONObject d = item.clone();
            d.put("detailVos", new JSONArray().fluentAdd(item));
            return d;
        });
        // {id, rectifyDesc}: the reply to an item found unqualified; the item is then rectified (4).
        s.rest("POST", "team/v1/PatrolTeam/app/rectifyCommit", r -> {
            JSONObject item = r.store.find("patrolItems", "id", r.json().get("id"));
            if (item == null || item.getIntValue("patrolResult") != 3) {
                throw new Fail(400, "该项无需整改");
            }
            item.put("patrolResult", 4);
            item.put("rectifyNote", r.json().get("rectifyDesc"));
            item.put("rectifyPersonName", r.user().get("name"));
            item.put("rectifyDate", System.currentTimeMillis());
            return null;
        });

        // {autographId (an uploaded file), address, latitude, longitude, [id, userId]}: a shift
        // record's sign-in (ShiftRecordSignActivity), and the same for the leader's on-duty plan.
        s.rest("POST", "business/v1/TeamInspectingRecordController/sign", r -> sign(r, "shiftSigns"));
        s.rest("POST", "yhfx/v1/DutyAppRecord/sign", r -> sign(r, "dutySigns"));

        // TeamTreeBean: the project's organisation with its work groups as children.
        s.rest("GET", "business/v1/teamManage/findTeamTree/{projectId}/{teamId}", r -> {
            JSONObject project = r.store.find("projects", "id", r.vars.get("projectId"));
            if (project == null) {
                throw new Fail(400, "项目不存在");
            }
            JSONObject tree = new JSONObject();
            tree.put("id", project.get("id"));
            tree.put("name", project.get("name"));
            tree.put("organizationId", project.get("organizationId"));
            JSONArray children = new JSONArray();
            for (JSONObject g : r.store.select("workGroups", g -> r.vars.get("projectId").equals(g.getString("projectId")))) {
                JSONObject child = new JSONObject();
                child.put("id", g.get("id"));
                child.put("name", g.get("name"));
                child.put("organizationId", project.get("organizationId"));
                children.add(child);
            }
            tree.put("children", children);
            return tree;
        });
    }

    private static List<JSONObject> types(Req r, int kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : r.store.select("trainTypes", t -> t.getIntValue("kind") == kind)) {
            JSONObject row = new JSONObject();
            row.put("id", t.get("id"));
            row.put("name", t.get("name"));
            row.put("checked", false);
            out.add(row);
        }
        return out;
    }

    private static Object sign(Req r, String table) {
        JSONObject b = r.json().clone();
        if (b.getString("autographId") == null || b.getString("autographId").isEmpty()) {
            throw new Fail(400, "请签名");
        }
        b.put("signerName", r.user().get("name"));
        b.put("signTime", String.valueOf(System.currentTimeMillis()));
        r.store.insert(table, b);
        return null;
    }

    private static Object save(Req r, int kind) {
        JSONObject b = r.json();
        if (b.get("team") == null) {
            throw new Fail(400, "请选择培训班组");
        }
        if (b.getString("theme") == null || b.getString("theme").trim().isEmpty()) {
            throw new Fail(400, "请选择培训主题");
        }
        JSONObject t = b.clone();
        t.put("kind", kind);
        t.remove("id");
        r.store.insert("teamTrainings", t);
        return t.get("id");
    }
}
