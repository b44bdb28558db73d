package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request as the handlers see it: body, query, path variables and the caller's session. */
public class Req {
    public final StubServer server;
    public final Store store;
    public final HttpExchange exchange;
    public final byte[] body;
    /** Path variables bound by "{name}" segments. */
    public final Map<String, String> vars = new HashMap<>();
    /** Query parameters and, for a form post, the form fields. */
    public final Map<String, String> query = new HashMap<>();
    /** The decoded body of an old ".do" request. */
    JSONObject json;
    /** The "count" of an old ".do" answer (page count, id ...). */
    public int count;

    Req(StubServer server, HttpExchange exchange, byte[] body) {
        this.server = server;
        this.store = server.store;
        this.exchange = exchange;
        this.body = body;
        addParams(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addParams(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void addParams(String encoded) {
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(StubServer.decode(pair.substring(0, eq)), StubServer.decode(pair.substring(eq + 1)));
                }
            }
        }
    }

    /** The JSON body (REST) or the decoded signed body (old API); empty when there is none. */
    public JSONObject json() {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            json = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        }
        return json;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    boolean isMultipart() {
        String type = header("Content-Type");
        return type != null && type.startsWith("multipart/");
    }

    public List<StubServer.Part> parts() {
        String type = header("Content-Type");
        return StubServer.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
    }

    /** The logged-in user of the "token" header; answers 401 (the client logs out) without one. */
    public JSONObject user() {
        JSONObject session = store.find("sessions", "token", header("token"));
        if (session == null) {
            throw new StubServer.Fail(401, "登录已失效，请重新登录");
        }
        return store.find("users", "id", session.get("userId"));
    }

    /** The user's current role (user-org) of the "userOrgToken" header, else the user's first one. */
    public JSONObject userOrg() {
        JSONObject user = user();
        JSONObject userOrg = store.find("userOrgs", "token", header("userOrgToken"));
        if (userOrg == null || !user.getString("id").equals(userOrg.getString("userId"))) {
            userOrg = store.find("userOrgs", "userId", user.get("id"));
        }
        return userOrg;
    }
}
