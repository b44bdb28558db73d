package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The old ".do" personal centre (activity.PersonalCenterActivity): the logged-in user's name,
 * department, company and role in the current user-org, and a new head image.
 */
class OldUserRoutes {
    static void register(StubServer s) {
        s.old("user/userInfo.do", r -> {
            JSONObject user = r.user();
            JSONObject userOrg = r.userOrg();
            JSONObject org = userOrg == null ? null : r.store.find("orgs", "id", userOrg.get("enterpriseId"));
            String depname = "";
            for (JSONObject d : r.store.table("departments")) {
                if (userOrg != null && d.getJSONArray("userOrgIds") != null && d.getJSONArray("userOrgIds").contains(userOrg.get("id"))) {
                    depname = d.getString("name");
                }
            }
            return new JSONObject().fluentPut("username", user.getString("name")).fluentPut("depname", depname)
                    .fluentPut("unitname", org == null ? "" : org.getString("name"))
                    .fluentPut("position", userOrg == null ? "" : userOrg.getString("roleName")).toJSONString();
        });
        s.old("user/editUserHead.do", r -> {
            String ids = r.json().getString("headimages");
            if (ids == null || ids.trim().isEmpty()) {
                throw new StubServer.Fail(400, "请选择头像");
            }
            r.user().put("avatar", ids);
            return "";
        });
    }
}
