package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

/**
 * The old ".do" endpoints of the image-progress screens (activity.ProgressUpreport*,
 * ProjectProgress*, SearchPositionActivity): projects, WBS positions found by name (the operation
 * parts), progress reports posted one by one or as a batch of drafts ("oldProgress"), a
 * project's reports of one day and the days that have reports.
 */
class OldProgressRoutes {
    static void register(StubServer s) {
        s.old("project/findproject.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : r.store.table("projects")) {
                out.add(new JSONObject().fluentPut("pid", p.getString("id")).fluentPut("pname", p.getString("name")));
            }
            return out.toJSONString();
        });
        s.old("wbs/getwbss.do", r -> {
            String name = r.json().getString("name");
            JSONArray out = new JSONArray();
            for (JSONObject part : r.store.select("operationParts", p -> name == null || p.getString("name").contains(name))) {
                out.add(new JSONObject().fluentPut("wbsid", part.getString("id")).fluentPut("wbsname", part.getString("name")));
            }
            return out.toJSONString();
        });
        s.old("progress/progressinsert.do", r -> {
            insert(r, r.json());
            return "";
        });
        s.old("progress/progressinserts.do", r -> {
            JSONArray data = JSON.parseArray(r.json().getString("data"));
            if (data == null || data.isEmpty()) {
                throw new StubServer.Fail(400, "没有可上传的记录");
            }
            for (int i = 0; i < data.size(); i++) {
                insert(r, data.getJSONObject(i));
            }
            return "";
        });
        // The days ("2026-12-15") on which the project has reports, for the calendar's marks.
        s.old("progress/findprogresstime.do", r -> {
            String projectid = r.json().getString("projectid");
            java.util.Set<String> days = new java.util.TreeSet<>();
            for (JSONObject p : r.store.select("oldProgress", p -> String.valueOf(projectid).equals(p.getString("projectid")))) {
                days.add(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(p.getLongValue("time"))));
            }
            JSONArray out = new JSONArray();
            for (String day : days) {
                out.add(new JSONObject().fluentPut("times", day));
            }
            return out.toJSONString();
        });
        s.old("progress/findprogress.do", r -> {
            String projectid = r.json().getString("projectid");
            long day = day(r.json().getLongValue("time"));
            JSONArray out = new JSONArray();
            for (JSONObject p : r.store.select("oldProgress", p -> String.valueOf(projectid).equals(p.getString("projectid"))
                    && day(p.getLongValue("time")) == day)) {
                out.add(p);
            }
            return new JSONObject().fluentPut("progresss", out).toJSONString();
        });
    }

    /** A report of a position, filed under the position's project and the reporting user. */
    private static void insert(Req r, JSONObject report) {
        JSONObject row = report.clone();
        row.remove("hid");
        JSONObject part = r.store.find("operationParts", "id", row.getString("unitid"));
        row.put("projectid", part == null ? null : part.getString("projectId"));
        row.put("username", r.user().getString("name"));
        row.put("time", System.currentTimeMillis());
        r.store.insert("oldProgress", row);
    }

    /** The local calendar day of a time in milliseconds. */
    private static long day(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) * 1000L + c.get(Calendar.DAY_OF_YEAR);
    }
}
