package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The old ".do" nearby services (activity.NearServiceActivity and its tabs): the service types
 * ("nearServiceTypes") and the services of one type ("nearServices").
 */
class OldNearServiceRoutes {
    static void register(StubServer s) {
        s.old("dictionary/dictionarycircumserviceList.do", r ->
                new JSONObject().fluentPut("rtype", new JSONArray(new java.util.ArrayList<Object>(r.store.table("nearServiceTypes")))).toJSONString());
        s.old("Circumservice/list.do", r -> {
            String type = r.json().getString("type");
            JSONArray list = new JSONArray(new java.util.ArrayList<Object>(r.store.select("nearServices", n -> String.valueOf(type).equals(n.getString("type")))));
            return new JSONObject().fluentPut("Circumservice", list).toJSONString();
        });
    }
}
