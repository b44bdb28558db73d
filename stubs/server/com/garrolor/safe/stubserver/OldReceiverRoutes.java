package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Old ".do" lists and details of the screens that name their user by the old login's userid
 * (model.LoginBean): the patrol and hazard reports sent to a receiver (ExaminUpreportActivity's
 * two tabs) and a free-patrol record (MyselectTrackingDetailsActivity).
 */
class OldReceiverRoutes {
    static void register(StubServer s) {
        s.old("checkReported/findcheckReported.do", r -> JSONArray.toJSONString(
                r.store.select("oldCheckReports", c -> r.json().getString("receiveruserid") != null
                        && r.json().getString("receiveruserid").equals(c.getString("receiveruserid")))));
        s.old("dangerReported/finddangerReported.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject d : r.store.select("oldDangerReports", c -> r.json().getString("receiveruserid") != null
                    && r.json().getString("receiveruserid").equals(c.getString("receiveruserid")))) {
                // "id" is the reported hazard's own id (the details load it), "dangerreportedid" the report's
                out.add(d.clone().fluentPut("id", d.getString("dangerid")).fluentPut("dangerreportedid", d.getString("id")));
            }
            return out.toJSONString();
        });
        s.old("optionalRecord/getOptionalRecord.do", r -> {
            JSONObject row = r.store.find("oldOptionalRecords", "id", r.json().getString("id"));
            if (row == null) {
                throw new StubServer.Fail(404, "记录不存在");
            }
            return row.toJSONString();
        });
    }
}
