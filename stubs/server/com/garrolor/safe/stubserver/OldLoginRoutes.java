package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * The old ".do" login of activity.LoginActivity: user/huoquqianmian.do hands out a one-off signing
 * key (keyname, keyvalue), user/login.do checks the user and answers the model.LoginBean row the
 * client keeps: userid (the user's id), a token and the key that signs its later requests.
 */
class OldLoginRoutes {
    static void register(StubServer s) {
        s.old("user/huoquqianmian.do", r -> {
            JSONObject key = r.store.insert("oldSignKeys", new JSONObject().fluentPut("keyname", random()).fluentPut("keyvalue", random()));
            return new JSONObject().fluentPut("keyname", key.getString("keyname")).fluentPut("keyvalue", key.getString("keyvalue")).toJSONString();
        });
        s.old("user/login.do", r -> {
            JSONObject body = r.json();
            if (r.store.find("oldSignKeys", "keyname", body.getString("keyname")) == null) {
                throw new StubServer.Fail(500, "签名错误");
            }
            JSONObject user = r.store.find("users", "userName", body.getString("username"));
            if (user == null) {
                throw new StubServer.Fail(206, "用户名不存在");
            }
            if (!user.getString("password").equals(body.getString("password"))) {
                throw new StubServer.Fail(208, "密码错误");
            }
            JSONObject login = r.store.insert("oldLogins", new JSONObject().fluentPut("userid", user.getString("id"))
                    .fluentPut("token", random()).fluentPut("key", random()));
            // the rules of the old home grid (work001..work066) and tab bar (tabbar0..4): all of them
            JSONArray grid = new JSONArray();
            for (int i = 1; i <= 66; i++) {
                grid.add(new JSONObject().fluentPut("code", String.format("work%03d", i)).fluentPut("menuname", ""));
            }
            JSONArray tabs = new JSONArray();
            for (int i = 0; i < 5; i++) {
                tabs.add(new JSONObject().fluentPut("code", "tabbar" + i).fluentPut("menuname", ""));
            }
            return new JSONObject().fluentPut("userid", login.getString("userid")).fluentPut("token", login.getString("token"))
                    .fluentPut("key", login.getString("key")).fluentPut("username", user.getString("name"))
                    .fluentPut("headimages", user.getString("avatar")).fluentPut("apprules2", grid.toJSONString()).fluentPut("apprules7", tabs.toJSONString()).toJSONString();
        });
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
