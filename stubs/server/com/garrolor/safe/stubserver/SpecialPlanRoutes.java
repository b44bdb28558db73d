package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The old ".do" special plans (专项方案) of SpecalPlanActivity's must-read and other tabs and the
 * online reading screen: the "specialSchemes" records grouped by their type, each plan's detail
 * with its document as the appendix, and the reads of each user ("specialSchemeReads").
 */
class SpecialPlanRoutes {
    static void register(StubServer s) {
        // Groups by type; with "mustreaduserids" only the plans the user must read.
        s.old("Spsolution/findSpsolution.do", r -> {
            String me = r.user().getString("id");
            boolean mustRead = r.json().containsKey("mustreaduserids");
            JSONArray out = new JSONArray();
            for (JSONObject type : r.store.table("specialSchemeTypes")) {
                JSONArray children = new JSONArray();
                int groupRead = 1;
                for (JSONObject sp : r.store.select("specialSchemes", sp -> sp.getString("typeId").equals(type.getString("id"))
                        && (!mustRead || sp.getIntValue("mustRead") == 1))) {
                    int read = isRead(r, sp.getString("id"), me) ? 1 : 0;
                    groupRead = Math.min(groupRead, read);
                    children.add(new JSONObject().fluentPut("id", sp.getString("id")).fluentPut("solutionname", sp.getString("name"))
                            .fluentPut("updatetime", sp.getLongValue("updateTime")).fluentPut("isread", read));
                }
                if (!children.isEmpty()) {
                    out.add(new JSONObject().fluentPut("firsttypename", "专项方案").fluentPut("lasttypename", type.getString("name"))
                            .fluentPut("isread", groupRead).fluentPut("spsolution", children.toJSONString()));
                }
            }
            return out.toJSONString();
        });
        s.old("Spsolution/getSpsolution.do", r -> {
            JSONObject sp = r.store.find("specialSchemes", "id", r.json().getString("Spsolution"));
            if (sp == null) {
                throw new StubServer.Fail(400, "方案不存在");
            }
            JSONObject doc = r.store.find("documents", "key", sp.getString("doc"));
            JSONObject file = doc == null ? null : r.store.find("files", "name", doc.getString("name"));
            return new JSONObject().fluentPut("createusername", sp.getString("publish")).fluentPut("produceuser", sp.getString("editor"))
                    .fluentPut("producetime", sp.get("createTime")).fluentPut("audituser", sp.getString("reviewer"))
                    .fluentPut("audittime", sp.get("reviewTime")).fluentPut("approveuser", sp.getString("approver"))
                    .fluentPut("approvetime", sp.get("approveTime")).fluentPut("content", sp.getString("content"))
                    .fluentPut("appendix", file == null ? null : file.getString("uuid")).toJSONString();
        });
        s.old("Spsolution/spsolutionRead.do", r -> {
            String me = r.user().getString("id");
            String id = r.json().getString("Spsolution");
            if (!isRead(r, id, me)) {
                r.store.insert("specialSchemeReads", new JSONObject().fluentPut("schemeId", id).fluentPut("userId", me));
            }
            return "";
        });
    }

    private static boolean isRead(Req r, String schemeId, String userId) {
        return !r.store.select("specialSchemeReads", x -> schemeId.equals(x.getString("schemeId")) && userId.equals(x.getString("userId"))).isEmpty();
    }
}
