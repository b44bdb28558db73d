package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The old ".do" contacts search (fragment.ContactsSearchFragment, pushed from the contacts
 * screens): every user whose name holds the query (all for an empty one), with the role, phone
 * and head image of the user's first role; and the points rules page RulesActivity shows.
 */
class OldContactsRoutes {
    static void register(StubServer s) {
        s.old("PacketUser/findAllListUser.do", r -> {
            String query = r.json().getString("name");
            JSONArray out = new JSONArray();
            for (JSONObject user : r.store.table("users")) {
                String name = user.getString("name");
                if (query != null && !query.trim().isEmpty() && (name == null || !name.contains(query.trim()))) {
                    continue;
                }
                JSONObject role = r.store.find("userOrgs", "userId", user.get("id"));
                out.add(new JSONObject().fluentPut("username", name).fluentPut("phone", user.get("tel"))
                        .fluentPut("headimages", user.get("avatar")).fluentPut("postname", role == null ? "" : role.get("roleName")));
            }
            return out.toJSONString();
        });
        s.rest("GET", "jifen/jifen.html", r -> {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>积分规则</title></head><body><h3>积分规则</h3><ul>");
            for (JSONObject type : r.store.table("pointTypes")) {
                page.append("<li>").append(type.getString("name")).append("</li>");
            }
            return new StubServer.Raw(page.append("</ul></body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }
}
