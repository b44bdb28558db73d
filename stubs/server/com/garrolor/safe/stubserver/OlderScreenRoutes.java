package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The old ".do" endpoints of the older activity screens that the other groups do not
 * serve: job responsibilities, feedback, free-check records, daily task creation and tracking,
 * reported-issue detail, hazards issued from the old hazard screen, the task receivers and the
 * tracking project picker.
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
        // The tasks a sender has sent, or a receiver has received, newest first: {list}, count = number of pages.
        s.old("task/findrctask.do", r -> {
            String field = r.json().containsKey("sender") ? "sender" : "receiver";
            String user = r.json().getString(field);
            List<JSONObject> rows = r.store.select("oldTasks", t -> user != null && user.equals(t.getString(field)));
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
            row.put("lastmodifytime", row.get("time"));
            row.put("status", 0);
            r.store.insert("oldDangers", row);
            return "";
        });
        // Hazards saved offline, sent at once as a JSON array in "data" (each as danger/dangermission.do).
        s.old("danger/dangermissions.do", r -> {
            JSONObject user = r.user();
            JSONArray dangers = JSONArray.parseArray(r.json().getString("data"));
            if (dangers == null || dangers.isEmpty()) {
                throw new StubServer.Fail(400, "没有可上传的隐患");
            }
            for (Object o : dangers) {
                JSONObject row = (JSONObject) o;
                row.put("username", user.getString("name"));
                row.put("userid", user.getString("id"));
                row.put("time", System.currentTimeMillis());
                row.put("lastmodifytime", row.get("time"));
                row.put("status", 0);
                r.store.insert("oldDangers", row);
            }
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

        // Project points of this and last month ("pointRecords"): champion (last month's best project),
        // honour (projects by total points) and strive (projects by points per person).
        s.old("integral/ProjectIntegralFirst.do", r -> {
            List<JSONObject> now = units(r, 0);
            List<JSONObject> last = units(r, 1);
            JSONObject out = new JSONObject();
            out.put("champion", new JSONArray().fluentAdd(new JSONObject().fluentPut("lastMonth", ranked(last, "score"))));
            out.put("honour", new JSONArray().fluentAdd(new JSONObject().fluentPut("thisMonth", ranked(now, "score")).fluentPut("lastMonth", ranked(last, "score"))));
            out.put("strive", new JSONArray().fluentAdd(new JSONObject().fluentPut("thisMonth", ranked(now, "average")).fluentPut("lastMonth", ranked(last, "average"))));
            return out.toJSONString();
        });
        // The people of one project by points, for one post ("duty") or all: {post{postflag, postname}, thisMonth, lastMonth}.
        s.old("integral/ProjectDetailsRanking.do", r -> {
            String projectId = r.json().getString("projectid");
            String duty = r.json().getString("duty");
            boolean anyPost = duty == null || duty.isEmpty();
            JSONObject post = new JSONObject().fluentPut("postflag", anyPost ? "-1" : duty).fluentPut("postname", "");
            JSONObject out = new JSONObject().fluentPut("post", post);
            for (int monthsAgo = 0; monthsAgo < 2; monthsAgo++) {
                final int month = monthsAgo;
                java.util.Map<String, JSONObject> people = new java.util.LinkedHashMap<>();
                for (JSONObject p : r.store.select("pointRecords", p -> p.getIntValue("monthsAgo") == month
                        && p.getString("projectId").equals(projectId) && (anyPost || duty.equals(p.getString("post"))))) {
                    if (!anyPost) {
                        post.put("postname", p.getString("postName"));
                    }
                    JSONObject person = people.computeIfAbsent(p.getString("userId"), k -> new JSONObject()
                            .fluentPut("username", p.getString("name")).fluentPut("headimages", p.getString("avatar")).fluentPut("points", 0));
                    person.put("points", person.getIntValue("points") + p.getIntValue("point"));
                }
                List<JSONObject> rows = new ArrayList<>(people.values());
                rows.sort((a, b) -> b.getIntValue("points") - a.getIntValue("points"));
                for (int i = 0; i < rows.size(); i++) {
                    JSONObject row = rows.get(i);
                    row.put("score", String.valueOf(row.remove("points")));
                    row.put("ranking", String.valueOf(i + 1));
                }
                out.put(month == 0 ? "thisMonth" : "lastMonth", rows);
            }
            return out.toJSONString();
        });
    }

    /** One UnitBean per project with points in the month: {projectid, projectname, score, num, averageScore}. */
    private static List<JSONObject> units(Req r, int monthsAgo) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject project : r.store.table("projects")) {
            List<JSONObject> rows = r.store.select("pointRecords", p -> p.getIntValue("monthsAgo") == monthsAgo
                    && project.getString("id").equals(p.getString("projectId")));
            if (rows.isEmpty()) {
                continue;
            }
            double score = 0;
            java.util.Set<String> people = new java.util.HashSet<>();
            for (JSONObject p : rows) {
                score += p.getDoubleValue("point");
                people.add(p.getString("userId"));
            }
            out.add(new JSONObject().fluentPut("projectid", project.getLong("id")).fluentPut("projectname", project.getString("shortName"))
                    .fluentPut("score", score).fluentPut("num", people.size())
                    .fluentPut("averageScore", String.format(java.util.Locale.ROOT, "%.1f", score / people.size())));
        }
        return out;
    }

    /** The units best first by total ("score") or per-person ("average") points, numbered from 1. */
    private static JSONArray ranked(List<JSONObject> units, String by) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : units) {
            rows.add(u.clone());
        }
        rows.sort((a, b) -> "score".equals(by) ? Double.compare(b.getDoubleValue("score"), a.getDoubleValue("score"))
                : Double.compare(b.getDoubleValue("score") / b.getIntValue("num"), a.getDoubleValue("score") / a.getIntValue("num")));
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            out.add(rows.get(i).fluentPut("ranking", String.valueOf(i + 1)));
        }
        return out;
    }

    private static JSONObject body(Req r) {
        JSONObject row = new JSONObject(r.json());
        row.remove("hid");
        return row;
    }
}
