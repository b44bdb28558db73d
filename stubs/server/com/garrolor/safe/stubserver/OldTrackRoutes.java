package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The old ".do" tracking lists (activity.TrackActivity, ProcessTrackActivity): the hazards the
 * user reported, with their state (oldDangers), and the rectifications in the posted statuses
 * (oldAbarbeitungs); and the batch upload of offline rectification drafts
 * (QuickTakePhotoFirstActivityNew), stored like single ones.
 */
class OldTrackRoutes {
    static void register(StubServer s) {
        s.old("danger/tracklist.do", r -> {
            String userid = r.user().getString("id");
            JSONArray out = new JSONArray();
            for (JSONObject d : r.store.select("oldDangers", d -> userid.equals(d.getString("userid")))) {
                out.add(new JSONObject().fluentPut("id", d.getString("id")).fluentPut("detail", d.getString("detail"))
                        .fluentPut("lastmodifytime", d.containsKey("lastmodifytime") ? d.getLongValue("lastmodifytime") : d.getLongValue("time"))
                        .fluentPut("operator", d.getString("operator")).fluentPut("score", d.getIntValue("score"))
                        .fluentPut("status", d.getIntValue("status")).fluentPut("dangerstatus", d.getIntValue("status")));
            }
            return out.toJSONString();
        });
        s.old("abarbeitung/insabars.do", r -> {
            JSONArray data = JSONArray.parseArray(r.json().getString("data"));
            if (data == null || data.isEmpty()) {
                throw new StubServer.Fail(400, "没有可上传的记录");
            }
            for (int i = 0; i < data.size(); i++) {
                JSONObject row = data.getJSONObject(i);
                row.put("status", 0);
                row.put("checktime", System.currentTimeMillis());
                JSONObject stored = r.store.insert("oldAbarbeitungs", row);
                stored.put("aid", stored.getString("id"));
            }
            return "";
        });
        s.old("abarbeitung/processtracking.do", r -> {
            String status = r.json().getString("status");
            List<String> statuses = status == null ? null : Arrays.asList(status.split(","));
            JSONArray abars = new JSONArray();
            for (JSONObject a : r.store.select("oldAbarbeitungs", a -> statuses == null || statuses.contains(a.getString("status")))) {
                JSONObject row = a.clone();
                row.put("content", a.getString("detail"));
                row.put("level", a.getIntValue("score"));
                abars.add(row);
            }
            return new JSONObject().fluentPut("abars", abars).toJSONString();
        });
    }
}
