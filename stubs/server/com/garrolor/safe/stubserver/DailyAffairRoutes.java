package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Daily affairs (事务): a published task group ("taskGroups") goes to each receiver as a task
 * ("tasks"). Task status: 1 to receive, 2 executing, 0 refused, 3 done, 4 forwarded on. Group
 * status: 1 published, 0 withdrawn.
 */
class DailyAffairRoutes {
    static void register(StubServer s) {
        s.rest("POST", "business/v1/task/add", r -> {
            JSONObject b = r.json();
            if (isBlank(b.getString("taskTheme"))) {
                throw new Fail(400, "请填写任务主题");
            }
            JSONArray orgIds = b.getJSONArray("receiveUserOrgIds");
            if (orgIds == null || orgIds.isEmpty()) {
                throw new Fail(400, "请选择接收人");
            }
            JSONObject me = r.userOrg();
            JSONObject group = new JSONObject();
            for (String k : new String[]{"taskTheme", "content", "level", "image", "projectId", "wishEndtime"}) {
                group.put(k, b.get(k));
            }
            group.put("createUserOrgId", me.get("id"));
            group.put("createUserName", r.user().get("name"));
            group.put("publishTime", System.currentTimeMillis());
            group.put("status", 1);
            r.store.insert("taskGroups", group);
            for (Object orgId : orgIds) {
                newTask(r, group, orgId, 1, null);
            }
            return "发布成功";
        });

        // whereMap.type "1": the tasks the user received; "2": the groups the user published.
        s.rest("POST", "business/v1/task/findReceiveList201901", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String me = r.userOrg().getString("id");
            String projectId = where.getString("projectId");
            List<JSONObject> rows = new ArrayList<>();
            if ("2".equals(where.getString("type"))) {
                for (JSONObject g : r.store.select("taskGroups", g -> me.equals(g.getString("createUserOrgId")) && projectId.equals(g.getString("projectId")))) {
                    rows.add(groupView(r, g));
                }
            } else {
                for (JSONObject t : r.store.select("tasks", t -> me.equals(t.getString("receiveUserOrgId")) && projectId.equals(t.getString("projectId")))) {
                    rows.add(taskView(r, t));
                }
            }
            Collections.reverse(rows);
            return Store.page(rows, r.json());
        });

        // The tasks the user forwarded on and now follows.
        s.rest("POST", "business/v1/task/findTrackList", r -> {
            String me = r.userOrg().getString("id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : r.store.select("tasks", t -> me.equals(t.getString("forwardUserOrgId")))) {
                rows.add(taskView(r, t));
            }
            return Store.page(rows, r.json());
        });

        s.rest("GET", "business/v1/task/findDetails/{id}", r -> taskView(r, task(r, r.vars.get("id"))));

        // {id, status, refuseReason? | resOpinion, resImage? | forwardUserOrgIds (the picker's
        // department level) or forwardUserIds (user ids, its first level), forwardMsg?}
        s.rest("POST", "business/v1/task/updateTaskStatus", r -> {
            JSONObject b = r.json();
            JSONObject t = task(r, b.getString("id"));
            int status = b.getIntValue("status");
            if (status == 0 && isBlank(b.getString("refuseReason"))) {
                throw new Fail(400, "请填写拒绝原因");
            }
            if (status == 4 || status == 5) {
                JSONArray to = b.getJSONArray("forwardUserOrgIds");
                if (to == null && b.getJSONArray("forwardUserIds") != null) {
                    to = new JSONArray();
                    for (Object userId : b.getJSONArray("forwardUserIds")) {
                        JSONObject userOrg = r.store.select("userOrgs", o -> o.getString("userId").equals(String.valueOf(userId))
                                && t.getString("projectId").equals(o.getString("projectId"))).stream().findFirst().orElse(null);
                        to.add(userOrg == null ? null : userOrg.get("id"));
                    }
                }
                if (to == null || to.isEmpty()) {
                    throw new Fail(400, "请选择转发人员");
                }
                JSONObject group = r.store.find("taskGroups", "id", t.get("taskGroupId"));
                for (Object orgId : to) {
                    JSONObject forwarded = newTask(r, group, orgId, 1, b.getString("forwardMsg"));
                    forwarded.put("forwardLevel", t.getIntValue("forwardLevel") + 1);
                    forwarded.put("forwardUserOrgId", t.get("receiveUserOrgId"));
                    forwarded.put("isForward", 1);
                }
                t.put("status", 4);
                return "转发成功";
            }
            t.put("status", status);
            if (b.containsKey("refuseReason")) {
                t.put("refuseReason", b.get("refuseReason"));
            }
            if (b.containsKey("resOpinion")) {
                t.put("feedBack", b.get("resOpinion"));
                t.put("feedBackImage", b.get("resImage"));
            }
            if (status == 3) {
                t.put("realEndtime", String.valueOf(System.currentTimeMillis()));
            }
            return "操作成功";
        });

        // GET withdraw/{uuid}: the group goes back to its publisher as a draft.
        s.rest("GET", "business/v1/task/withdraw/{id}", r -> {
            JSONObject g = r.store.find("taskGroups", "uuid", r.vars.get("id"));
            if (g == null) {
                throw new Fail(400, "任务不存在");
            }
            g.put("status", 0);
            r.store.table("tasks").removeIf(t -> g.getString("id").equals(t.getString("taskGroupId")));
            return "撤回成功";
        });

        // {codeId, uuid}: a withdrawn group with its receivers, to publish again.
        s.rest("POST", "business/v1/task/withdrawDetails", r -> {
            JSONObject g = r.store.find("taskGroups", "uuid", r.json().getString("uuid"));
            if (g == null) {
                throw new Fail(400, "任务不存在");
            }
            JSONObject view = groupView(r, g);
            JSONArray receivers = new JSONArray();
            for (Object orgId : g.getJSONArray("receiverOrgIds")) {
                JSONObject userOrg = r.store.find("userOrgs", "id", orgId);
                JSONObject p = PickerRoutes.person(r, userOrg);
                receivers.add(p);
            }
            view.put("receiveUserInfoList", receivers);
            return view;
        });

        // {currentPage, pageSize, whereMap{status (filter code), id}}: the receivers of one group.
        s.rest("POST", "business/v1/TaskGroup/receiveList", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            // The tracking screen's filter codes: 0 all, 1 to receive, 2 refused, 3 executing (2 or 4), 4 done.
            String filter = where.getString("status");
            String wanted = isBlank(filter) ? "" : new String[]{"", "1", "0", "24", "3"}[Math.max(0, Math.min(4, Integer.parseInt(filter)))];
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : r.store.select("tasks", t -> t.getString("taskGroupId").equals(where.getString("id"))
                    && (wanted.isEmpty() || wanted.contains(t.getString("status"))))) {
                JSONObject row = new JSONObject();
                row.put("taskId", t.get("id"));
                row.put("name", t.get("receiveUserName"));
                row.put("publishOrgName", t.get("receiveOrgName"));
                row.put("status", t.get("status"));
                row.put("date", t.get("realEndtime"));
                rows.add(row);
            }
            return Store.page(rows, r.json());
        });
    }

    private static JSONObject newTask(Req r, JSONObject group, Object orgId, int status, String forwardMsg) {
        JSONObject userOrg = r.store.find("userOrgs", "id", orgId);
        if (userOrg == null) {
            throw new Fail(400, "接收人不存在");
        }
        JSONObject person = PickerRoutes.person(r, userOrg);
        JSONArray receivers = group.getJSONArray("receiverOrgIds");
        if (receivers == null) {
            receivers = new JSONArray();
            group.put("receiverOrgIds", receivers);
        }
        receivers.add(userOrg.get("id"));
        JSONObject t = new JSONObject();
        t.put("taskGroupId", group.get("id"));
        t.put("projectId", group.get("projectId"));
        t.put("receiveUserOrgId", userOrg.get("id"));
        t.put("receiveUserName", person.get("name"));
        t.put("receiveOrgName", person.get("personSource"));
        t.put("status", status);
        t.put("forwardLevel", 1);
        t.put("forwardMsg", forwardMsg);
        return r.store.insert("tasks", t);
    }

    private static JSONObject task(Req r, String id) {
        JSONObject t = r.store.find("tasks", "id", id);
        if (t == null) {
            throw new Fail(400, "任务不存在");
        }
        return t;
    }

    /** Daily_affairsBean.ResultObjectBean of a received task. */
    private static JSONObject taskView(Req r, JSONObject t) {
        JSONObject g = r.store.find("taskGroups", "id", t.get("taskGroupId"));
        JSONObject view = new JSONObject();
        for (String k : new String[]{"taskTheme", "content", "level", "image", "wishEndtime", "createUserName", "publishTime"}) {
            view.put(k, g.get(k));
        }
        for (String k : new String[]{"id", "uuid", "status", "receiveUserName", "refuseReason", "forwardMsg", "forwardLevel", "isForward", "feedBack", "feedBackImage", "realEndtime"}) {
            view.put(k, t.get(k));
        }
        view.put("taskId", t.get("id"));
        JSONArray contained = new JSONArray();
        for (JSONObject other : r.store.select("tasks", o -> o.getString("taskGroupId").equals(t.getString("taskGroupId")))) {
            contained.add(r.store.find("userOrgs", "id", other.get("receiveUserOrgId")).get("userId"));
        }
        view.put("containUserIdList", contained);
        return view;
    }

    /** Daily_affairsBean.ResultObjectBean of a published group, with its counts. */
    private static JSONObject groupView(Req r, JSONObject g) {
        JSONObject view = new JSONObject();
        for (String k : new String[]{"id", "uuid", "taskTheme", "content", "level", "image", "wishEndtime", "createUserName", "publishTime", "status"}) {
            view.put(k, g.get(k));
        }
        List<JSONObject> tasks = r.store.select("tasks", t -> g.getString("id").equals(t.getString("taskGroupId")));
        view.put("receiveCount", tasks.size());
        view.put("completeCount", tasks.stream().filter(t -> t.getIntValue("status") == 3).count());
        return view;
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
