package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The 现场 tab's people panel: a project's gate records of one day (siteGateUsers rows that carry the
 * project's id; outtime 0 while the person is still on site).
 */
class SiteMemberRoutes {
    static void register(StubServer s) {
        // {timeStr: yyyy-MM-dd}/{projectId} -> {existsNum, inNum, outNum}: of the people who came in
        // that day, those still on site, all of them, and those who left.
        s.rest("GET", "wgb/v1/guard/getUserNum/{timeStr}/{projectId}", r -> {
            r.user();
            String day = r.vars.get("timeStr");
            String project = r.vars.get("projectId");
            List<JSONObject> in = r.store.select("siteGateUsers", u -> project.equals(u.getString("projectId"))
                    && day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(u.getLongValue("intime")))));
            long out = in.stream().filter(u -> u.getLongValue("outtime") > 0).count();
            return new JSONObject().fluentPut("existsNum", String.valueOf(in.size() - out))
                    .fluentPut("inNum", String.valueOf(in.size())).fluentPut("outNum", String.valueOf(out));
        });
    }
}
