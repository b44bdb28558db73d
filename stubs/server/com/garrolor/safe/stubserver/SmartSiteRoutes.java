package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The wisdom site screens: a project's monitoring units (smartSiteUnits), a unit's locations
 * (smartSiteLocates), a location's devices (smartSiteDevices, whose "interface" becomes an
 * interfaceurl on this stand-in: "qhse"/"gate" the gate families of SiteGateRoutes, "env" the gas
 * detectors below) and the gas detectors' readings (gasDetectors).
 */
class SmartSiteRoutes {
    static void register(StubServer s) {
        // {parentid, projectid}
        s.old("wbs/findSmartSiteUnit.do", r -> JSONArray.toJSONString(r.store.select("smartSiteUnits",
                u -> u.getString("projectId").equals(r.json().getString("projectid")) && u.getString("parentid").equals(r.json().getString("parentid")))));
        s.old("smartSiteLocate/getLocates.do", r -> JSONArray.toJSONString(r.store.select("smartSiteLocates",
                l -> l.getString("wbsid").equals(r.json().getString("wbsid")))));
        s.old("smartSiteDevice/getDevices.do", r -> {
            List<JSONObject> rows = new ArrayList<>(r.store.select("smartSiteDevices", d -> d.getString("locateid").equals(r.json().getString("locateid"))));
            rows.sort(Comparator.comparingInt(d -> d.getIntValue("sort")));
            JSONArray out = new JSONArray();
            for (JSONObject d : rows) {
                String face = d.getString("interface");
                out.add(new JSONObject().fluentPut("id", d.getLongValue("id")).fluentPut("name", d.getString("name"))
                        .fluentPut("type", d.getString("type")).fluentPut("sort", d.getIntValue("sort"))
                        .fluentPut("interfaceurl", face.isEmpty() ? "" : r.server.root() + face));
            }
            return out.toJSONString();
        });
        // {count, time, gas_dev[...], gas_rt{<workcode>-state, <workcode>-value}}
        s.rest("GET", "env/environment/gas", r -> {
            JSONArray devs = new JSONArray();
            JSONObject rt = new JSONObject();
            for (JSONObject g : r.store.table("gasDetectors")) {
                JSONObject dev = new JSONObject(new java.util.LinkedHashMap<>(g));
                rt.put(g.getString("workcode") + "-state", dev.remove("state"));
                rt.put(g.getString("workcode") + "-value", dev.remove("value"));
                devs.add(dev);
            }
            return StubServer.Raw.json(new JSONObject().fluentPut("count", String.valueOf(devs.size()))
                    .fluentPut("gas_dev", devs).fluentPut("gas_rt", rt));
        });
    }
}
