package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        s.old("spcheckzhenggai/spcheckzhenggaiinserts.do", r -> {
            JSONArray data = JSONArray.parseArray(r.json().getString("data"));
            if (data == null || data.isEmpty()) {
                throw new StubServer.Fail(400, "没有可上传的记录");
            }
            for (int i = 0; i < data.size(); i++) {
                insert(r, data.getJSONObject(i));
            }
            return "";
        });
        // Pickers: check projects (a plan's check types, by name), a type's check points, a plan's types, the plans.
        s.old("spcheckzhenggai/findspchecktype.do", r -> {
            String name = r.json().getString("name");
            String groupid = r.json().getString("groupid");
            JSONArray out = new JSONArray();
            for (JSONObject p : r.store.select("spcheckPlans", p -> isBlank(groupid) || groupid.equals(p.getString("groupid")))) {
                JSONArray son = new JSONArray();
                for (Object o : p.getJSONArray("types")) {
                    JSONObject t = (JSONObject) o;
                    if (isBlank(name) || t.getString("typename").contains(name)) {
                        son.add(new JSONObject().fluentPut("id", t.getLongValue("spchecktypeid")).fluentPut("name", t.getString("typename")));
                    }
                }
                if (!son.isEmpty()) {
                    out.add(new JSONObject().fluentPut("son", son));
                }
            }
            return out.toJSONString();
        });
        s.old("spcheckzhenggai/findspcheckitem.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : r.store.table("spcheckPlans")) {
                for (Object o : p.getJSONArray("types")) {
                    if (((JSONObject) o).getString("spchecktypeid").equals(r.json().getString("id"))) {
                        for (Object i : ((JSONObject) o).getJSONArray("records")) {
                            JSONObject item = (JSONObject) i;
                            out.add(new JSONObject().fluentPut("id", item.getLongValue("spcheckitemid")).fluentPut("name", item.getString("name"))
                                    .fluentPut("checkscore", item.getIntValue("score")).fluentPut("level", item.getIntValue("level"))
                                    .fluentPut("markingway", item.getIntValue("markingway")));
                        }
                    }
                }
            }
            return out.toJSONString();
        });
        s.old("spcheckzhenggai/findspchecktypeplan.do", r -> {
            JSONArray out = new JSONArray();
            for (Object o : plan(r, r.json().getString("spcheckplanid")).getJSONArray("types")) {
                JSONObject t = (JSONObject) o;
                out.add(new JSONObject().fluentPut("spchecktypeid", t.getString("spchecktypeid")).fluentPut("name", t.getString("typename"))
                        .fluentPut("spcheckplanid", r.json().getString("spcheckplanid")));
            }
            return out.toJSONString();
        });
        s.old("spcheckplan/currentproject.do", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : r.store.table("spcheckPlans")) {
                JSONObject project = r.store.find("projects", "id", p.get("projectid"));
                out.add(new JSONObject().fluentPut("spcheckplanid", p.getString("planid")).fluentPut("name", p.getString("name"))
                        .fluentPut("projectid", p.getString("projectid")).fluentPut("projectname", project == null ? "" : project.getString("name")));
            }
            return out.toJSONString();
        });
        // Statistics of this week ("current") and the week before ("previous").
        s.old("spcheckStatistics/spcheckScore.do", r -> weeks(r, (r1, from, to) -> byProject(r1, from, to, true)));
        s.old("spcheckStatistics/spcheckRect.do", r -> weeks(r, (r1, from, to) -> byProject(r1, from, to, false)));
        s.old("spcheckStatistics/spcheckKeyDanger.do", r -> weeks(r, SpecialCheckRoutes::keyDangers));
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

    interface WeekStat {
        JSONArray of(Req r, long from, long to);
    }

    private static final long WEEK = 7L * 24 * 3600 * 1000;

    private static String weeks(Req r, WeekStat stat) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long monday = c.getTimeInMillis();
        return new JSONObject().fluentPut("current", stat.of(r, monday, monday + WEEK))
                .fluentPut("previous", stat.of(r, monday - WEEK, monday)).toJSONString();
    }

    /** Per project of the plans: the score left by the items checked (score) or the items passed and rectified. */
    private static JSONArray byProject(Req r, long from, long to, boolean score) {
        JSONArray out = new JSONArray();
        for (JSONObject project : r.store.table("projects")) {
            String pid = project.getString("id");
            List<String> plans = new java.util.ArrayList<>();
            for (JSONObject p : r.store.select("spcheckPlans", p -> pid.equals(p.getString("projectid")))) {
                plans.add(p.getString("planid"));
            }
            List<JSONObject> records = r.store.select("spcheckRecords", x -> plans.contains(planOfItem(r, x.getString("spcheckitemplanid")))
                    && x.getLongValue("time") >= from && x.getLongValue("time") < to);
            List<JSONObject> rects = r.store.select("spcheckZhenggais", z -> plans.contains(z.getString("planid"))
                    && z.getLongValue("time") >= from && z.getLongValue("time") < to);
            if (records.isEmpty() && rects.isEmpty()) {
                continue;
            }
            JSONObject row = new JSONObject().fluentPut("projectid", pid).fluentPut("projectname", project.getString("name"));
            if (score) {
                float sum = 0;
                for (JSONObject x : records) {
                    sum += x.getFloatValue("checkscore");
                }
                row.put("score", sum);
            } else {
                row.put("pass", records.size());
                row.put("rectification", rects.size());
                row.put("num", records.size() + rects.size());
            }
            out.add(row);
        }
        return out;
    }

    /** Rectifications of severity 4 and up, counted by check type. */
    private static JSONArray keyDangers(Req r, long from, long to) {
        Map<String, JSONObject> byType = new LinkedHashMap<>();
        for (JSONObject z : r.store.select("spcheckZhenggais", z -> z.getIntValue("level") >= 4
                && z.getLongValue("time") >= from && z.getLongValue("time") < to)) {
            String type = String.valueOf(z.getString("spchecktypename"));
            JSONObject row = byType.computeIfAbsent(type, t -> new JSONObject().fluentPut("spchecktypename", t).fluentPut("num", 0));
            row.put("num", row.getIntValue("num") + 1);
        }
        return new JSONArray(new java.util.ArrayList<Object>(byType.values()));
    }

    private static String planOfItem(Req r, String itemid) {
        for (JSONObject p : r.store.table("spcheckPlans")) {
            for (Object t : p.getJSONArray("types")) {
                for (Object i : ((JSONObject) t).getJSONArray("records")) {
                    if (((JSONObject) i).getString("itemid").equals(itemid)) {
                        return p.getString("planid");
                    }
                }
            }
        }
        return null;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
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
            JSONObject g = p.clone();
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

    /**
     * A new rectification, waiting to be rectified: of a plan's check item (by "spcheckitemplanid"
     * or "spcheckitemid") or of a check type ("spchecktypeid"); posted names are kept.
     */
    private static void insert(Req r, JSONObject row) {
        row.putIfAbsent("planid", row.getString("spcheckplanid"));
        for (JSONObject p : r.store.table("spcheckPlans")) {
            for (Object o : p.getJSONArray("types")) {
                JSONObject t = (JSONObject) o;
                boolean ofType = t.getString("spchecktypeid").equals(row.getString("spchecktypeid"));
                for (Object i : t.getJSONArray("records")) {
                    JSONObject item = (JSONObject) i;
                    if (item.getString("itemid").equals(row.getString("spcheckitemplanid"))
                            || item.getString("spcheckitemid").equals(row.getString("spcheckitemid"))) {
                        row.put("planid", p.getString("planid"));
                        row.put("spchecktypename", t.getString("typename"));
                        row.put("spcheckitemname", item.getString("name"));
                    }
                }
                if (ofType && row.get("planid") == null) {
                    row.put("planid", p.getString("planid"));
                }
                if (ofType && isBlank(row.getString("spchecktypename"))) {
                    row.put("spchecktypename", t.getString("typename"));
                }
            }
        }
        row.putIfAbsent("spcheckitemname", row.getString("checkopinions"));
        row.put("name", isBlank(row.getString("spcheckitemname")) ? row.getString("spchecktypename") : row.getString("spcheckitemname"));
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
        JSONObject d = z.clone();
        d.put("status", z.getString("status"));
        d.put("checkusername", z.getString("auditusername"));
        d.put("chargeusername", z.getString("rectificationusername"));
        d.put("images", z.getString("checkimages"));
        d.put("affopinion", z.getString("checkopinions"));
        d.put("checktime", z.getString("time"));
        return d;
    }
}
