package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Documents: special schemes by category, the knowledge base by type (and province), and the
 * responsibilities of the user's job with the documents they rest on. The seed documents
 * ("documents") become stored files; rows name them by "doc" and are answered with the file's
 * name under api/business/ ("attachment", "sourceFile").
 */
class DocumentRoutes {
    static void register(StubServer s) {
        Map<String, String> files = new HashMap<>();
        for (JSONObject d : s.store.table("documents")) {
            JSONObject file = s.store.putFile(d.getString("name"), d.getString("text").getBytes(StandardCharsets.UTF_8));
            String name = d.getString("name");
            files.put(d.getString("key"), file.getString("uuid") + name.substring(name.lastIndexOf('.')));
        }

        // The categories holding schemes of the project for the tab (mustread 1 must read, 0 regular).
        s.rest("GET", "business/v1/specialSchemeType/app/type/{projectId}/{mustread}", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject type : r.store.table("specialSchemeTypes")) {
                if (!schemes(r, r.vars.get("projectId"), type.getString("id"), r.vars.get("mustread")).isEmpty()) {
                    out.add(type);
                }
            }
            return out;
        });
        // {currentPage, pageSize, whereMap{projectId, typeId, mustRead}} -> page of {id, name, attachment}.
        s.rest("POST", "business/v1/specialScheme/app/list", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            if (where == null) {
                throw new Fail(400, "缺少查询条件");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject sp : schemes(r, where.getString("projectId"), where.getString("typeId"), where.getString("mustRead"))) {
                rows.add(new JSONObject().fluentPut("id", sp.get("id")).fluentPut("name", sp.get("name"))
                        .fluentPut("attachment", files.get(sp.getString("doc"))));
            }
            return Store.page(rows, r.json());
        });
        s.rest("GET", "business/v1/specialScheme/detail/{id}", r -> scheme(r, r.vars.get("id")));
        // Marks the scheme read by the user.
        s.rest("GET", "business/v1/specialScheme/read/{id}", r -> {
            JSONObject sp = scheme(r, r.vars.get("id"));
            JSONArray readers = sp.getJSONArray("readers") == null ? new JSONArray() : sp.getJSONArray("readers");
            if (!readers.contains(r.user().get("id"))) {
                readers.add(r.user().get("id"));
            }
            sp.put("readers", readers);
            return null;
        });

        s.rest("GET", "business/v1/docs/type", r -> new JSONArray(new ArrayList<Object>(r.store.table("docTypes"))));
        // {currentPage, pageSize, whereMap{categoryId, projectUuid, provinceId}} -> page of {postTitle, updateTime, sourceFile}.
        s.rest("POST", "business/v1/docs/selectByProjectId", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String province = where.getString("provinceId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : r.store.select("docs", d -> d.getString("categoryId").equals(where.getString("categoryId"))
                    && (province == null || province.isEmpty() || province.equals(d.getString("provinceId"))))) {
                rows.add(new JSONObject().fluentPut("id", d.get("id")).fluentPut("postTitle", d.get("postTitle"))
                        .fluentPut("updateTime", d.get("updateTime")).fluentPut("sourceFile", files.get(d.getString("doc"))));
            }
            return Store.page(rows, r.json());
        });
        // {name, projectUuid}: the provinces whose name holds the text.
        s.rest("POST", "business/v1/regions/localRegularProvinceList", r -> {
            String name = r.json().getString("name") == null ? "" : r.json().getString("name");
            return new JSONArray(new ArrayList<Object>(r.store.select("provinces", p -> p.getString("namecn").contains(name))));
        });

        // {whereMap{postId}} -> the responsibilities of the job.
        s.rest("POST", "business/v1/jobRespo/list", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject j : r.store.select("jobResponsibilities", j -> j.getString("postId").equals(where.getString("postId")))) {
                rows.add(new JSONObject().fluentPut("id", j.get("id")).fluentPut("name", j.get("name")));
            }
            return Store.page(rows, r.json());
        });
        s.rest("GET", "business/v1/jobRespo/{id}", r -> {
            JSONObject j = r.store.find("jobResponsibilities", "id", r.vars.get("id"));
            if (j == null) {
                throw new Fail(400, "岗位职责不存在");
            }
            JSONObject out = (JSONObject) JSON.parse(j.toJSONString());
            for (Object ref : out.getJSONArray("jobRespoRefDtos")) {
                for (Object doc : ((JSONObject) ref).getJSONArray("jobRespoDocDtos")) {
                    ((JSONObject) doc).put("sourceFile", files.get(((JSONObject) doc).getString("doc")));
                }
            }
            return out;
        });
        // JobResponseWebviewActivity opens a responsibility's document at AZB_COMMON + "/business/" + sourceFile.
        s.rest("GET", "business/{file}", r -> FileRoutes.download(r, r.vars.get("file").replaceAll("\\..*", "")));
    }

    private static List<JSONObject> schemes(Req r, String projectId, String typeId, String mustRead) {
        return r.store.select("specialSchemes", sp -> sp.getString("projectId").equals(projectId)
                && sp.getString("typeId").equals(typeId) && (mustRead == null || "-1".equals(mustRead) || sp.getString("mustRead").equals(mustRead)));
    }

    private static JSONObject scheme(Req r, String id) {
        JSONObject sp = r.store.find("specialSchemes", "id", id);
        if (sp == null) {
            throw new Fail(400, "方案不存在");
        }
        return sp;
    }
}
