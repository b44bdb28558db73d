package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Technical disclosure tasks (tile menu_m_3_217, "technologyTasks"): the assigner's open tasks
 * (isOpen "0"), a task's detail with its documents (stored files), and the submission that closes it
 * (isOpen "1") with its sign, record and site photo files; of the drafts' tasks, which are still open.
 */
class TechnologyTaskRoutes {
    static void register(StubServer s) {
        s.rest("GET", "business/v1/TechnologyTask/makePointForApp", r -> null);
        // {currentPage, pageSize, whereMap{isOpen, taskAssignerId}}
        s.rest("POST", "business/v1/TechnologyTask/list", r ->
                Store.page(Store.where(r.store.table("technologyTasks"), r.json().getJSONObject("whereMap")), r.json()));
        // {ids}: the drafts' tasks; yse holds those still open (isOpen "0"), which the drafts list uploads
        s.rest("POST", "business/v1/TechnologyTask/selelctByisOpen", r -> {
            JSONArray open = new JSONArray();
            for (Object id : r.json().getJSONArray("ids")) {
                JSONObject task = r.store.find("technologyTasks", "id", id);
                if (task != null && "0".equals(task.getString("isOpen"))) {
                    open.add(id);
                }
            }
            return new JSONObject().fluentPut("yse", open);
        });
        s.rest("GET", "business/v1/TechnologyTask/detail/{id}", r -> withFiles(r.store, r.store.find("technologyTasks", "id", r.vars.get("id"))));
        // {id, signFile, recordFile, photoFile, description, descriptionText, actuallyDate, isOpen "1", source}
        s.rest("POST", "business/v1/TechnologyTask/edit", r -> {
            JSONObject body = r.json();
            JSONObject task = r.store.find("technologyTasks", "id", body.getString("id"));
            if (task == null) {
                return null;
            }
            task.putAll(body);
            return task;
        });
    }

    /** The task with its documents (fileNames, none where it has no such field) as stored files in fileNameList, made once. */
    private static JSONObject withFiles(Store store, JSONObject t) {
        if (t != null && t.get("fileNameList") == null) {
            JSONArray files = new JSONArray();
            for (Object name : t.containsKey("fileNames") ? t.getJSONArray("fileNames") : new JSONArray()) {
                JSONObject file = store.putFile(name.toString(), (t.getString("content") + "\n一、施工准备\n二、工艺要求\n三、安全措施").getBytes(StandardCharsets.UTF_8));
                files.add(new JSONObject().fluentPut("name", name).fluentPut("ext", "txt").fluentPut("fileId", file.getString("uuid")));
            }
            t.put("fileNameList", files);
        }
        return t;
    }
}
