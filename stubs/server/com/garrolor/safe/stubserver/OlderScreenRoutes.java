package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The old ".do" endpoints of the older activity screens (issue 16) that the other groups do not
 * serve: job responsibilities, feedback, free-check records, daily task creation and tracking,
 * reported-issue detail and hazards issued from the old hazard screen.
 */
class OlderScreenRoutes {
    static void register(StubServer s) {
        // The responsibilities of the user's post: {jobname, jobresponsibilitiess[{Jobresponsibilitiesid, responsibilities}]}.
        s.old("Jobresponsibilities/findjobresponsibilities.do", r -> {
            JSONObject userOrg = r.userOrg();
            String postId = userOrg.getString("postId");
            JSONArray list = new JSONArray();
            for (JSONObject j : r.store.select("jobResponsibilities", j -> j.getString("postId").equals(postId))) {
                list.add(new JSONObject().fluentPut("Jobresponsibilitiesid", j.getString("id")).fluentPut("responsibilities", j.getString("name")));
            }
            return new JSONObject().fluentPut("jobname", userOrg.getString("roleName"))
                    .fluentPut("jobresponsibilitiess", list.toJSONString()).toJSONString();
        });
        // One responsibility: {descript, repository[{citedprovisions, referencesname, referenceid}]}, the
        // names and file ids of each reference joined by commas in the same order.
        s.old("Jobresponsibilities/newgetjobresponsibilities.do", r -> {
            JSONObject j = r.store.find("jobResponsibilities", "id", r.json().getString("Jobresponsibilitiesid"));
            if (j == null) {
                throw new StubServer.Fail(404, "岗位职责不存在");
            }
            JSONArray repository = new JSONArray();
            for (Object o : j.getJSONArray("jobRespoRefDtos")) {
                JSONObject ref = (JSONObject) o;
                List<String> names = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                for (Object d : ref.getJSONArray("jobRespoDocDtos")) {
                    JSONObject doc = (JSONObject) d;
                    JSONObject document = r.store.find("documents", "key", doc.getString("doc"));
                    JSONObject file = document == null ? null : r.store.find("files", "name", document.getString("name"));
                    names.add(doc.getString("name"));
                    ids.add(file == null ? "" : file.getString("uuid"));
                }
                repository.add(new JSONObject().fluentPut("citedprovisions", ref.getString("name"))
                        .fluentPut("referencesname", String.join(",", names)).fluentPut("referenceid", String.join(",", ids)));
            }
            return new JSONObject().fluentPut("descript", j.getString("describes"))
                    .fluentPut("repository", repository.toJSONString()).toJSONString();
        });

        s.old("feeback/addFeeback.do", r -> {
            r.store.insert("oldFeedbacks", body(r).fluentPut("userid", r.user().getString("id")).fluentPut("time", System.currentTimeMillis()));
            return "";
        });
        s.old("optionalRecord/addOptionalRecord.do", r -> {
            r.store.insert("oldOptionalRecords", body(r).fluentPut("userid", r.user().getString("id")).fluentPut("time", System.currentTimeMillis()));
            return "";
        });

        // A new daily task, sent by the user to the chosen receiver.
        s.old("task/insertTask.do", r -> {
            JSONObject user = r.user();
            JSONObject row = body(r);
            row.put("sender", user.getString("id"));
            row.put("username", user.getString("name"));
            row.put("sendtime", System.currentTimeMillis());
            row.put("status", "0");
            row.put("feedback", "");
            row.put("freebackimages", "");
            JSONObject stored = r.store.insert("oldTasks", row);
            stored.put("tid", stored.getString("id"));
            return "";
        });
        // The tasks a sender has sent, newest first: {list}, count = number of pages.
        s.old("task/findrctask.do", r -> {
            String sender = r.json().getString("sender");
            List<JSONObject> rows = r.store.select("oldTasks", t -> sender != null && sender.equals(t.getString("sender")));
            rows.sort((a, b) -> Long.compare(b.getLongValue("sendtime"), a.getLongValue("sendtime")));
            int page = Math.max(1, r.json().getIntValue("pageCurrent"));
            int size = Math.max(1, r.json().getIntValue("pageSize"));
            int from = Math.min(rows.size(), (page - 1) * size);
            r.count = (rows.size() + size - 1) / size;
            return new JSONObject().fluentPut("list", JSONArray.toJSONString(rows.subList(from, Math.min(rows.size(), from + size)))).toJSONString();
        });

        s.old("dangerReported/getdangerReported.do", r -> {
            JSONObject row = r.store.find("oldDangerReports", "id", r.json().getString("id"));
            if (row == null) {
                throw new StubServer.Fail(404, "记录不存在");
            }
            return row.toJSONString();
        });

        // A hazard found by the user (channel 1) or issued to the chosen operators (channel 2).
        s.old("danger/dangermission.do", r -> {
            JSONObject user = r.user();
            JSONObject row = body(r);
            row.put("username", user.getString("name"));
            row.put("userid", user.getString("id"));
            row.put("time", System.currentTimeMillis());
            row.put("status", 0);
            r.store.insert("oldDangers", row);
            return "";
        });

        // Several daily tasks saved offline, sent at once as a JSON array in "data".
        s.old("task/insertTasks.do", r -> {
            JSONObject user = r.user();
            JSONArray tasks = JSONArray.parseArray(r.json().getString("data"));
            if (tasks == null || tasks.isEmpty()) {
                throw new StubServer.Fail(400, "没有可上传的任务");
            }
            for (Object o : tasks) {
                JSONObject row = (JSONObject) o;
                row.put("sender", user.getString("id"));
                row.put("username", user.getString("name"));
                row.put("sendtime", System.currentTimeMillis());
                row.put("status", "0");
                JSONObject stored = r.store.insert("oldTasks", row);
                stored.put("tid", stored.getString("id"));
            }
            return "";
        });
        // The people who may receive a daily task: [{userid, username, phone}].
        s.old("menuuser/findMenuuserNew.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject user : r.store.table("users")) {
                out.add(new JSONObject().fluentPut("userid", user.getString("id")).fluentPut("username", user.getString("name"))
                        .fluentPut("phone", user.getString("tel")));
            }
            return out.toJSONString();
        });
        // Organisations with their projects for the tracking project picker: [{aid, groupname, project[{id, name}]}].
        s.old("abarbeitung/processGroupAndProject.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject org : r.store.table("orgs")) {
                JSONArray projects = new JSONArray();
                for (JSONObject p : r.store.select("projects", p -> org.getString("id").equals(p.getString("organizationId")))) {
                    projects.add(new JSONObject().fluentPut("id", p.getLong("id")).fluentPut("name", p.getString("shortName")));
                }
                if (!projects.isEmpty()) {
                    out.add(new JSONObject().fluentPut("aid", org.getLong("id")).fluentPut("groupname", org.getString("name")).fluentPut("project", projects));
                }
            }
            return out.toJSONString();
        });
        // Rectifications of a project in the given states, paged: {abars}, count = number of pages.
        s.old("abarbeitung/processtracking.do", r -> {
            JSONObject b = r.json();
            List<String> states = b.getString("status") == null ? null : java.util.Arrays.asList(b.getString("status").split(","));
            String projectId = b.getString("projectid");
            List<JSONObject> rows = r.store.select("oldAbarbeitungs", a -> (states == null || states.contains(a.getString("status")))
                    && (a.get("projectid") == null || projectId == null || projectId.equals(a.getString("projectid"))));
            rows.sort((x, y) -> Long.compare(y.getLongValue("checktime"), x.getLongValue("checktime")));
            int page = Math.max(1, b.getIntValue("pageCurrent"));
            int size = Math.max(1, b.getIntValue("pageSize"));
            int from = Math.min(rows.size(), (page - 1) * size);
            r.count = (rows.size() + size - 1) / size;
            return new JSONObject().fluentPut("abars", JSONArray.toJSONString(rows.subList(from, Math.min(rows.size(), from + size)))).toJSONString();
        });
    }

    private static JSONObject body(Req r) {
        JSONObject row = new JSONObject(r.json());
        row.remove("hid");
        return row;
    }
}
