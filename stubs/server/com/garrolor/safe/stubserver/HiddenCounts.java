package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Hidden dangers: the hazard counts of the home tiles (business/v1/AppUser/mainCount,
 * {projectid: project uuid, userOrgId}), each the number of rows the tile's list shows now, by
 * the lists' own rules: 我的隐患 227 (waitcount) and AZH 286, 逾期隐患 230 (overduecount) and AZH
 * 287, 抄送我的 231 (copetotal: the safety and quality copies), 上报隐患 228 (reportedcount),
 * 督办隐患 232 (superviseCount) and 待我处置 245 (myupcount: the handed-up reports not yet disposed).
 * The lists take the user's uuid (userid): it is the user of the role userOrgId names.
 */
class HiddenCounts {
    static void put(Req r, JSONObject data) {
        JSONObject b = r.json();
        JSONObject userOrg = r.store.find("userOrgs", "id", b.getString("userOrgId"));
        JSONObject user = userOrg == null ? null : r.store.find("users", "id", userOrg.get("userId"));
        JSONObject azh = new JSONObject();
        data.put("azhResult", azh);
        if (user == null) {
            return;
        }
        b.put("userid", user.getString("uuid"));
        data.put("waitcount", HiddenFollowRoutes.todo(r).size());
        azh.put("waitcount", HiddenListRoutes.todo(r).size());
        data.put("reportedcount", HiddenHandleRoutes.reports(r, HiddenHandleRoutes.toDispose(r)).size());
        data.put("superviseCount", HiddenListRoutes.supervised(r).size());
        data.put("myupcount", ReportDisposalRoutes.ups(r).stream().filter(u -> u.getIntValue("state") == 0).count());
        int copies = HiddenFollowRoutes.copied(r, false).size();
        data.put("copycount", copies);
        azh.put("copycount", HiddenFollowRoutes.copied(r, true).size());
        data.put("copetotal", copies + azh.getIntValue("copycount"));
        b.put("state", "4"); // 整改逾期, as the overdue lists ask
        data.put("overduecount", HiddenFollowRoutes.byState(r, false).size());
        azh.put("overduecount", HiddenFollowRoutes.byState(r, true).size());
    }
}
