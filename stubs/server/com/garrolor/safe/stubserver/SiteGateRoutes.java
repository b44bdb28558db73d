package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The site gate devices' own interfaces (a device's "interfaceurl" pointed at this stand-in): who and
 * which cars are on site or have left. People are in siteGateUsers (outtime 0 while on site), cars
 * in siteGateCars (state 0 on site, 1 left). The qhse family takes a Base64 JSON body
 * {state, pins|carnos, datasource} and answers {code, result}; the other family is plain GET with
 * a bare list.
 */
class SiteGateRoutes {
    /** A device's interfaceurl is this root plus "qhse" (the POST family) or "gate" (the GET one). */
    static final String[] DEVICES = {"qhse/", "gate/"};

    static void register(StubServer s) {
        for (String device : DEVICES) {
            register(s, device);
        }
    }

    private static void register(StubServer s, String device) {
        s.rest("POST", device + "Danger/guard/user/findNewAllGuardUser", r -> {
            JSONObject body = body(r);
            JSONArray out = new JSONArray();
            for (JSONObject u : people(r, body.getString("state"), body.getString("pins"), body.getString("datasource"))) {
                out.add(new JSONObject().fluentPut("id", u.getIntValue("id")).fluentPut("name", u.getString("name"))
                        .fluentPut("deptName", u.getString("deptName")).fluentPut("intime", u.getString("intime"))
                        .fluentPut("outtime", u.getString("outtime")));
            }
            return result(out);
        });
        s.rest("POST", device + "Danger/guard/car/findNewAllGuardCar", r -> {
            JSONObject body = body(r);
            String state = body.getString("state");
            List<String> carnos = list(body.getString("carnos"));
            String source = body.getString("datasource");
            return result(new JSONArray(new ArrayList<Object>(r.store.select("siteGateCars", c -> String.valueOf(c.getIntValue("state")).equals(state)
                    && (carnos.isEmpty() || carnos.contains(c.getString("carno")))
                    && (isEmpty(source) || source.equals(c.getString("datasource")))))));
        });
        // The day's counts of one gate (datasource): its people or cars, how many came in and how many left.
        s.rest("POST", device + "Danger/guard/user/finddiffUserNum", r -> {
            String source = body(r).getString("datasource");
            List<JSONObject> all = r.store.select("siteGateUsers", u -> source.equals(u.getString("datasource")));
            List<String> pins = new ArrayList<>();
            all.forEach(u -> pins.add(u.getString("pin")));
            return count(new JSONObject().fluentPut("datasource", source).fluentPut("pins", String.join(",", pins))
                    .fluentPut("usertoal", all.size()).fluentPut("findNowInUserNum", all.size())
                    .fluentPut("findNowOutUserNum", people(r, "1", null, source).size()));
        });
        s.rest("POST", device + "Danger/guard/car/finddiffCarNum", r -> {
            String source = body(r).getString("datasource");
            List<JSONObject> all = r.store.select("siteGateCars", c -> source.equals(c.getString("datasource")));
            List<String> carnos = new ArrayList<>();
            all.forEach(c -> carnos.add(c.getString("carno")));
            long out = all.stream().filter(c -> c.getIntValue("state") == 1).count();
            return count(new JSONObject().fluentPut("datasource", source).fluentPut("carnos", String.join(",", carnos))
                    .fluentPut("cartoal", all.size()).fluentPut("findNowInCarNum", all.size()).fluentPut("findNowOutCarNum", out));
        });
        s.rest("GET", device + "entranceGuard/cardRecordCount", r -> {
            int in = people(r, "0", null, null).size();
            int out = people(r, "1", null, null).size();
            return StubServer.Raw.json(new JSONObject().fluentPut("AllInCount", in + out).fluentPut("AllOutCount", out)
                    .fluentPut("currentInCount", in).fluentPut("currentOutCount", out));
        });
        s.rest("GET", device + "entranceGuard/currentInRecord", r -> StubServer.Raw.json(records(people(r, "0", null, null))));
        s.rest("GET", device + "entranceGuard/allOutRecord", r -> StubServer.Raw.json(records(people(r, "1", null, null))));
    }

    /** The body as RequestUtils.getBodyContent_ sends it: Base64 of the JSON, without a sign. */
    private static JSONObject body(Req r) {
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : StubServer.decodeSigned(text);
    }

    /** State "0": still on site; "1": left. Pins and datasource narrow the list when given. */
    private static List<JSONObject> people(Req r, String state, String pins, String source) {
        List<String> pinList = list(pins);
        return r.store.select("siteGateUsers", u -> ("1".equals(state) == u.getLongValue("outtime") > 0)
                && (pinList.isEmpty() || pinList.contains(u.getString("pin")))
                && (isEmpty(source) || source.equals(u.getString("datasource"))));
    }

    /** The other gate family's record shape. */
    private static JSONArray records(List<JSONObject> people) {
        JSONArray out = new JSONArray();
        for (JSONObject u : people) {
            out.add(new JSONObject().fluentPut("PersonnelID", u.getIntValue("id")).fluentPut("PName", u.getString("name"))
                    .fluentPut("DeptName", u.getString("deptName")).fluentPut("intime", u.getLongValue("intime"))
                    .fluentPut("outtime", u.getLongValue("outtime")));
        }
        return out;
    }

    private static StubServer.Raw result(JSONArray rows) {
        return StubServer.Raw.json(new JSONObject().fluentPut("code", 200).fluentPut("result", rows.toJSONString())
                .fluentPut("serverTime", String.valueOf(System.currentTimeMillis())));
    }

    private static StubServer.Raw count(JSONObject datasource) {
        return StubServer.Raw.json(new JSONObject().fluentPut("code", 200).fluentPut("result", new JSONObject().fluentPut("datasource", datasource).toJSONString()));
    }

    private static List<String> list(String commaSeparated) {
        return isEmpty(commaSeparated) ? Arrays.<String>asList() : Arrays.asList(commaSeparated.split(","));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
