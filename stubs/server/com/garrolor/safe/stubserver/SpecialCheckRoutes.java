package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The old ".do" endpoints of the special inspections (专项检查, activity.SpecialTask*): the plans
 * with their check types and items (spcheckPlans), the items passed (spcheckRecords) and the
 * rectifications raised from them (spcheckZhenggais), which the rectify, verify and audit screens
 * list, read and move on by the status they post.
 */
class SpecialCheckRoutes {
    static void register(StubServer s) {
        s.old("spchecktask/findtask.do", r -> new JSONObject().fluentPut("plan", plans(r.store.table("spcheckPlans"))).toJSONString());
        s.old("spchecktask/gettaskspcheckitem.do", r -> plan(r, r.json().getString("planid")).getJSONArray("types").toJSONString());
        s.old("spchecktask/insterrecord.do", r -> {
            r.store.insert("spcheckRecords", body(r)).put("time", System.currentTimeMillis());
            return "";
        });
        s.old("spcheckzhenggai/spcheckzhenggaiinsert.do", r -> {
            insert(r, body(r));
            return "";
        });
        s.old("spcheckzhenggai/findspcheckzhenggai.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject z : zhenggais(r, r.json())) {
                out.add(new JSONObject().fluentPut("itemid", z.getString("itemid")).fluentPut("name", z.getString("name"))
                        .fluentPut("username", z.getString("rectificationusername")).fluentPut("rectificationperiod", z.getLongValue("rectificationperiod"))
                        .fluentPut("time", z.getLongValue("time")).fluentPut("level", z.getIntValue("level")).fluentPut("status", z.getIntValue("status")));
            }
            return out.toJSONString();
        });
        s.old("spcheckzhenggai/getspcheckzhenggai.do", r -> detail(zhenggai(r, r.json().getString("did"))).toJSONString());
        s.old("spcheckzhenggai/updatespcheckzhenggai.do", r -> {
            JSONObject z = zhenggai(r, r.json().getString("aid"));
            JSONObject changes = body(r);
            changes.remove("aid");
            z.putAll(changes);
            String status = changes.getString("status");
            z.put(status != null && (status.equals("1") || status.equals("2")) ? "verifytime" : "audittime", System.currentTimeMillis());
            return "";
        });
        // A new deadline for an overdue rectification puts it back to be rectified.
        s.old("spcheckzhenggai/spcheckzhgover.do", r -> {
            JSONObject z = zhenggai(r, r.json().getString("id"));
            z.put("rectificationperiod", r.json().getLongValue("endtime"));
            z.put("status", 0);
            return "";
        });
        // type 1: the plans holding rectifications of the query ("plat"); else those of one plan by check type.
        s.old("spcheckzhenggai/findspcheckzhenggaitype.do", r -> {
            List<JSONObject> found = zhenggais(r, r.json());
            if ("1".equals(r.json().getString("type"))) {
                JSONArray plat = new JSONArray();
                for (JSONObject p : r.store.table("spcheckPlans")) {
                    if (found.stream().anyMatch(z -> p.getString("planid").equals(z.getString("planid")))) {
                        plat.add(plans(Arrays.asList(p)).get(0));
                    }
                }
                return new JSONObject().fluentPut("plat", plat).toJSONString();
            }
            JSONArray types = new JSONArray();
            for (Object o : plan(r, r.json().getString("planid")).getJSONArray("types")) {
                String typename = ((JSONObject) o).getString("typename");
                JSONArray tasks = new JSONArray();
                for (JSONObject z : found) {
                    if (typename.equals(z.getString("spchecktypename")) && r.json().getString("planid").equals(z.getString("planid"))) {
                        tasks.add(new JSONObject().fluentPut("itemid", z.getString("itemid")).fluentPut("name", z.getString("name"))
                                .fluentPut("time", z.getString("time")).fluentPut("level", z.getIntValue("level")).fluentPut("status", z.getIntValue("status")));
                    }
                }
                if (!tasks.isEmpty()) {
                    types.add(new JSONObject().fluentPut("typename", typename).fluentPut("zhenggaitask", tasks));
                }
            }
            return types.toJSONString();
        });
    }

    private static JSONObject body(Req r) {
        JSONObject row = new JSONObject(r.json());
        row.remove("hid");
        return row;
    }

    /** The plan groups as the tabs read them, without their check items. */
    private static JSONArray plans(List<JSONObject> plans) {
        JSONArray out = new JSONArray();
        for (JSONObject p : plans) {
            JSONObject g = (JSONObject) p.clone();
            g.remove("types");
            out.add(g);
        }
        return out;
    }

    private static JSONObject plan(Req r, String planid) {
        JSONObject p = r.store.find("spcheckPlans", "planid", planid);
        if (p == null) {
            throw new StubServer.Fail(404, "检查计划不存在");
        }
        return p;
    }

    /** A new rectification of a plan's check item, waiting to be rectified. */
    private static void insert(Req r, JSONObject row) {
        String itemid = row.getString("spcheckitemplanid");
        for (JSONObject p : r.store.table("spcheckPlans")) {
            for (Object t : p.getJSONArray("types")) {
                for (Object i : ((JSONObject) t).getJSONArray("records")) {
                    if (((JSONObject) i).getString("itemid").equals(itemid)) {
                        row.put("planid", p.getString("planid"));
                        row.put("spchecktypename", ((JSONObject) t).getString("typename"));
                        row.put("name", ((JSONObject) i).getString("name"));
                        row.put("spcheckitemname", ((JSONObject) i).getString("name"));
                    }
                }
            }
        }
        row.put("status", 0);
        row.put("time", System.currentTimeMillis());
        JSONObject stored = r.store.insert("spcheckZhenggais", row);
        stored.put("itemid", stored.getString("id"));
        stored.put("aid", stored.getString("id"));
    }

    /** Rectifications matching the query's person fields and its status list ("0,5,6"). */
    private static List<JSONObject> zhenggais(Req r, JSONObject q) {
        List<String> statuses = q.getString("status") == null ? null : Arrays.asList(q.getString("status").split(","));
        return r.store.select("spcheckZhenggais", z -> {
            for (String who : new String[]{"audituserid", "rectificationuserid", "verifyuserid"}) {
                if (q.getString(who) != null && !q.getString(who).equals(z.getString(who))) {
                    return false;
                }
            }
            return statuses == null || statuses.contains(z.getString("status"));
        });
    }

    private static JSONObject zhenggai(Req r, String itemid) {
        JSONObject z = r.store.find("spcheckZhenggais", "itemid", itemid);
        if (z == null) {
            throw new StubServer.Fail(404, "记录不存在");
        }
        return z;
    }

    /** The detail screens' fields, named as SpecialTaskAuditDetailBean reads them. */
    private static JSONObject detail(JSONObject z) {
        JSONObject d = (JSONObject) z.clone();
        d.put("status", z.getString("status"));
        d.put("checkusername", z.getString("auditusername"));
        d.put("chargeusername", z.getString("rectificationusername"));
        d.put("images", z.getString("checkimages"));
        d.put("affopinion", z.getString("checkopinions"));
        return d;
    }
}
