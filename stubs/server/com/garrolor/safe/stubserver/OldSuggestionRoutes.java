package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Old ".do" endpoints of screens that read the old login's row (model.LoginBean): the help pages'
 * comments (CommentActivity; table suggestions, by help page "typeid") and the cancelling of a
 * supervision (DuBanActivityNew, DuBanLookActivity).
 */
class OldSuggestionRoutes {
    static void register(StubServer s) {
        s.old("suggestion/findALLSuggestion.do", r -> {
            String typeid = r.json().getString("typeid");
            List<JSONObject> rows = r.store.select("suggestions", c -> typeid != null && typeid.equals(c.getString("typeid")));
            rows.sort((a, b) -> Long.compare(b.getLongValue("createtime"), a.getLongValue("createtime")));
            int page = Math.max(1, r.json().getIntValue("pageCurrent"));
            int size = Math.max(1, r.json().getIntValue("pageSize"));
            int from = Math.min(rows.size(), (page - 1) * size);
            r.count = (rows.size() + size - 1) / size;
            return JSONArray.toJSONString(rows.subList(from, Math.min(rows.size(), from + size)));
        });
        s.old("suggestion/editSuggestion.do", r -> {
            r.store.insert("suggestions", new JSONObject().fluentPut("typeid", r.json().getString("typeid"))
                    .fluentPut("content", r.json().getString("content")).fluentPut("username", r.user().getString("name"))
                    .fluentPut("headimages", "").fluentPut("createtime", System.currentTimeMillis()));
            return "";
        });
        // a cancelled ("销号") supervision: supervisorstatus 2, as the lists' cancelled flag reads it
        s.old("abarbeitung/supervisorCancel.do", r -> {
            JSONObject row = r.store.find("oldAbarbeitungs", "aid", r.json().getString("aid"));
            if (row == null) {
                throw new StubServer.Fail(404, "记录不存在");
            }
            row.fluentPut("supervisorstatus", 2).put("canceltime", String.valueOf(System.currentTimeMillis()));
            return "";
        });
    }

}
