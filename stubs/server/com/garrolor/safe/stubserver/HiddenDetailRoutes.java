package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garrolor.safe.stubserver.DailyAffairRoutes.isBlank;
import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Hidden dangers: one hazard in full and the steps its detail screens take on it. The
 * detail (details.do) gives a "dangers" record as the screens read it: people by numeric user id
 * and name, each reviewer with their audit since the last rectification, the last rectification (the "review" records of
 * HiddenFollowRoutes.action), the supervise mark, the last rejection and the overdue close. A forward hands the
 * rectification to another user (currentuserid), whose pending list then holds it; supervising
 * marks the hazard supervised and the reply closes it (each a "dangerSupervises" record); an overdue hazard (整改逾期 4) is
 * reassigned (againselect shows its rectifier, deadline and reviewers, againsave stores new ones)
 * back to 待整改 1. The azh twins answer the same under azh/.
 */
class HiddenDetailRoutes {
    static void register(StubServer s) {
        s.old("danger/details.do", HiddenDetailRoutes::details);
        s.rest("POST", "azh/danger/details.do", r -> new StubServer.Result(details(r)));
        s.old("danger/forward.do", HiddenDetailRoutes::forward);
        s.rest("POST", "azh/danger/forward.do", r -> new StubServer.Result(forward(r)));
        s.old("danger/againselect", HiddenDetailRoutes::againSelect);
        s.rest("POST", "azh/danger/againselect", r -> new StubServer.Result(againSelect(r)));
        s.old("danger/againsave", HiddenDetailRoutes::againSave);
        s.rest("POST", "azh/danger/againsave", r -> new StubServer.Result(againSave(r)));

        // {dangerid, type, explain, userid}: type 1 is the supervisor's requirement (the hazard is
        // supervised, 1); type 2 the reply that closes it (销号, 2), answered with the flag it had.
        s.old("danger/supervise", r -> {
            JSONObject d = danger(r);
            if (isBlank(r.json().getString("explain"))) {
                throw new Fail(400, "请输入督办要求");
            }
            int type = r.json().getIntValue("type") == 2 ? 2 : 1;
            int before = d.getIntValue("supervise");
            if (type == 2 && before == 2) {
                return new JSONObject().fluentPut("supervise", before);
            }
            JSONObject record = new JSONObject();
            record.put("dangerid", d.get("id"));
            record.put("userid", r.json().get("userid"));
            record.put("explain", r.json().get("explain"));
            record.put("type", type);
            record.put("time", System.currentTimeMillis());
            r.store.insert("dangerSupervises", record);
            d.put("supervise", type);
            return type == 2 ? new JSONObject().fluentPut("supervise", before) : "督办成功";
        });
        // {dangerid, userid}: the hazard's supervise requirements and replies, oldest first.
        s.old("danger/danger_supervise", r -> {
            JSONObject d = danger(r);
            JSONArray rows = new JSONArray();
            for (JSONObject v : r.store.select("dangerSupervises", v -> d.getString("id").equals(v.getString("dangerid")))) {
                JSONObject by = person(r, v.getString("userid"));
                JSONObject row = new JSONObject();
                row.put("superviseid", v.get("id"));
                row.put("type", v.getIntValue("type") == 2 ? 2 : 1);
                row.put("explain", v.get("explain"));
                row.put("peratetime", v.get("time"));
                row.put("perateuname", by == null ? null : by.get("name"));
                row.put("headerimage", by == null ? null : by.get("avatar"));
                rows.add(row);
            }
            return rows;
        });
    }

    /** The user now to rectify the hazard: the one it was forwarded to, else its rectifier. */
    static String rectifier(JSONObject d) {
        return d.getString("currentuserid") != null ? d.getString("currentuserid") : d.getString("originalabaruser");
    }

    private static JSONObject danger(Req r) {
        JSONObject d = r.store.find("dangers", "id", r.json().getString("dangerid"));
        if (d == null) {
            throw new Fail(400, "隐患不存在");
        }
        return d;
    }

    /** A user by uuid, or by numeric id (the screens send either); null when there is none. */
    private static JSONObject person(Req r, String key) {
        JSONObject user = r.store.find("users", "uuid", key);
        return user != null || key == null || !key.matches("\\d+") ? user : r.store.find("users", "id", key);
    }

    /** {dangerid, userid, source}: the hazard as the detail screens show it. */
    private static JSONObject details(Req r) {
        JSONObject d = danger(r);
        JSONObject row = new JSONObject();
        for (String field : new String[]{"state", "wbsname", "checkpointname", "remark", "claim"}) {
            row.put(field, d.get(field));
        }
        for (String field : new String[]{"equipmentName", "equipmentCode"}) {
            row.put(field, d.getString(field) == null ? "" : d.getString(field)); // shown as "code  name" even without a device
        }
        row.put("dangerid", d.get("id"));
        row.put("supervise", d.getIntValue("supervise"));
        JSONObject checker = person(r, d.getString("userid"));
        row.put("checkuserid", checker == null ? 0 : checker.getLongValue("uuid")); // the app compares it with the user's uuid
        row.put("checkusername", d.get("createusername"));
        row.put("checktime", d.get("createtime"));
        row.put("checkimages", d.get("originalimage"));
        JSONObject original = person(r, d.getString("originalabaruser"));
        row.put("originaluser", original == null ? 0 : original.get("id"));
        row.put("originalusername", original == null ? null : original.get("name"));
        row.put("originaltime", d.get("createtime"));
        row.put("initdiffer", differ(d.getLongValue("reqirementtime")));
        row.put("currenttime", d.get("createtime")); // since when the current rectifier has it: created, else forwarded
        JSONObject current = person(r, d.getString("currentuserid"));
        if (current != null) {
            row.put("currentuser", current.get("id"));
            row.put("currentusername", current.get("name"));
            row.put("currenttime", d.get("forwardtime"));
            row.put("reformdiffer", differ(d.getLongValue("reqirementtime")));
        }
        JSONArray records = d.getJSONArray("review") == null ? new JSONArray() : d.getJSONArray("review");
        JSONArray reviews = new JSONArray();
        for (String uuid : names(d.getString("reviewer"))) {
            JSONObject reviewer = person(r, uuid);
            JSONObject review = new JSONObject();
            review.put("reviewer", reviewer == null ? 0 : reviewer.getLongValue("uuid")); // compared with the user's uuid
            review.put("reviewername", reviewer == null ? null : reviewer.get("name"));
            for (Object o : records) {
                JSONObject record = (JSONObject) o;
                if (record.getIntValue("reviewflag") == 1) { // a new rectification opens a new round of reviews
                    review.keySet().retainAll(Arrays.asList("reviewer", "reviewername"));
                } else if (uuid.equals(record.getString("reviewer"))) {
                    review.put("explain", record.get("explain"));
                    review.put("reviewtime", record.get("reviewtime"));
                    review.put("reviewflag", record.get("reviewflag"));
                    review.put("reviewimage", record.get("reviewimage"));
                }
            }
            reviews.add(review);
        }
        row.put("review", reviews);
        for (Object o : records) {
            JSONObject record = (JSONObject) o;
            if (record.getIntValue("reviewflag") == 1) {
                row.put("explain", record.get("explain"));
                row.put("reformimages", record.get("reviewimage"));
            } else if (record.getIntValue("reviewflag") == 2 && "10".equals(d.getString("actionState"))) {
                JSONObject reject = new JSONObject();
                JSONObject auditor = person(r, record.getString("reviewer"));
                reject.put("explain", record.get("explain"));
                reject.put("actionTime", record.get("reviewtime"));
                reject.put("auditName", auditor == null ? null : auditor.get("name"));
                row.put("rejectRecord", reject);
            } else if (record.getIntValue("reviewflag") == 4) { // closed when overdue: by whom, when and why
                JSONObject closer = person(r, record.getString("reviewer"));
                row.put("overdueusername", closer == null ? null : closer.get("name"));
                row.put("overduetime", record.get("reviewtime"));
                row.put("overdueexplain", record.get("explain"));
            }
        }
        return row;
    }

    /** {currentuserid, currentUserOrgId, dangerid, type, userid}: {datetime, differ}. */
    private static JSONObject forward(Req r) {
        JSONObject d = danger(r);
        JSONObject to = person(r, r.json().getString("currentuserid"));
        if (to == null) {
            throw new Fail(400, "请选择整改人");
        }
        long now = System.currentTimeMillis();
        d.put("currentuserid", to.get("uuid"));
        d.put("currentUserOrgId", r.json().get("currentUserOrgId"));
        d.put("forwardtime", now);
        JSONObject reply = new JSONObject();
        reply.put("datetime", now);
        reply.put("differ", differ(d.getLongValue("reqirementtime")));
        return reply;
    }

    /** {dangerid}: the rectifier, deadline, requirement, reviewers and copies (each with their org id) the hazard has now. */
    private static JSONObject againSelect(Req r) {
        JSONObject d = danger(r);
        JSONObject rectifier = person(r, rectifier(d));
        JSONObject again = new JSONObject();
        again.put("abarid", d.get("id"));
        again.put("abaruser", rectifier == null ? 0 : rectifier.get("id"));
        again.put("abarusername", rectifier == null ? null : rectifier.get("name"));
        again.put("abarUserOrgId", d.getIntValue(d.getString("currentuserid") != null ? "currentUserOrgId" : "originalUserOrgId"));
        again.put("claim", d.get("claim"));
        again.put("reqirementtime", d.getLongValue("reqirementtime"));
        JSONArray reviewers = new JSONArray();
        String[] ids = split(d.getString("reviewer")), orgs = split(d.getString("reviewerOrgIds"));
        for (int i = 0; i < ids.length; i++) {
            JSONObject p = person(r, ids[i].trim());
            if (p != null) {
                JSONObject reviewer = new JSONObject();
                reviewer.put("reviewer", p.get("id"));
                reviewer.put("reviewername", p.get("name"));
                reviewer.put("reviewerimage", p.get("avatar"));
                reviewer.put("reviewerUserOrgId", i < orgs.length ? orgs[i] : null);
                reviewers.add(reviewer);
            }
        }
        again.put("reviewer", reviewers);
        JSONArray copies = new JSONArray();
        ids = split(d.getString("copy"));
        orgs = split(d.getString("copyUserOrgIds"));
        for (int i = 0; i < ids.length; i++) {
            JSONObject p = person(r, ids[i].trim());
            if (p != null) {
                JSONObject copy = new JSONObject();
                copy.put("copyid", p.get("id"));
                copy.put("copyname", p.get("name"));
                copy.put("copyimage", p.get("avatar"));
                copy.put("copyUserOrgId", i < orgs.length ? orgs[i] : null);
                copies.add(copy);
            }
        }
        again.put("copy", copies);
        return again;
    }

    /**
     * {dangerid, abaruser, abarUserOrgId, reqirementtime, claim, reviewer, reviewerUserOrgIds, copy,
     * copyUserOrgIds}: the overdue hazard goes back to 待整改 with the new rectifier and deadline.
     */
    private static Object againSave(Req r) {
        JSONObject b = r.json();
        JSONObject d = danger(r);
        if (d.getIntValue("state") != 4) {
            throw new Fail(400, "该隐患未逾期");
        }
        JSONObject to = person(r, b.getString("abaruser"));
        if (to == null) {
            throw new Fail(400, "请选择整改人");
        }
        List<String> reviewers = uuids(r, b.getString("reviewer"));
        if (reviewers.isEmpty()) {
            throw new Fail(400, "请选择审核人");
        }
        d.put("state", 1);
        d.put("actionState", null);
        d.put("originalabaruser", to.get("uuid"));
        d.put("originalUserOrgId", b.get("abarUserOrgId"));
        d.remove("currentuserid");
        d.put("reqirementtime", b.getLongValue("reqirementtime"));
        d.put("claim", b.get("claim"));
        d.put("reviewer", String.join(",", reviewers));
        d.put("reviewerOrgIds", b.get("reviewerUserOrgIds"));
        d.put("copy", String.join(",", uuids(r, b.getString("copy"))));
        d.put("copyUserOrgIds", b.get("copyUserOrgIds"));
        return "提交成功";
    }

    private static List<String> uuids(Req r, String commaList) {
        List<String> uuids = new ArrayList<>();
        for (String key : names(commaList)) {
            JSONObject p = person(r, key);
            if (p != null) {
                uuids.add(p.getString("uuid"));
            }
        }
        return uuids;
    }

    /** The time left to the deadline ("剩余2天3小时"), or how long it is past ("逾期1天0小时"). */
    private static String differ(long deadline) {
        if (deadline == 0) {
            return "";
        }
        long left = deadline - System.currentTimeMillis();
        long hours = Math.abs(left) / 3_600_000L;
        return (left >= 0 ? "剩余" : "逾期") + hours / 24 + "天" + hours % 24 + "小时";
    }

    /** A stored comma list as it is, blanks kept: the people and their org ids line up by place. */
    private static String[] split(String commaList) {
        return isBlank(commaList) ? new String[0] : commaList.split(",");
    }

    private static List<String> names(String commaList) {
        List<String> names = new ArrayList<>();
        for (String name : commaList == null ? new String[0] : commaList.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }
}
