package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;

/**
 * Stand-in for the company's backend (com.sun.net.httpserver, loopback). It speaks both API
 * families of the app under one root:
 * <ul>
 * <li>REST (CommonConstancts bases): JSON bodies, answers in the BaseBean envelope
 * {code, message, data} with the data as JSON; the session is the "token"/"userOrgToken" headers.</li>
 * <li>the old ".do" API of core.RequestURI under "translate/": bodies are Base64 of JSON signed with
 * an MD5 "sign" (YBaseActivity.getBodyContent); answers {code, result, serverTime, count}.</li>
 * </ul>
 * Handlers are registered per path in {@link Routes}; paths are matched with "//" collapsed and
 * spaces trimmed, and "{name}" segments bind path variables.
 */
public class StubServer {
    /** Answers the request; for REST the return value becomes the envelope's data. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer with an error code and its message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent as it is, without envelope (files, bare JSON beans). */
    public static class Raw {
        final byte[] body;
        final String type;

        public Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }

        public static Raw json(Object value) {
            return new Raw(toJson(value).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        }
    }

    /** A REST answer whose payload goes into the envelope's "result" (report/… and getVideoFiles). */
    public static class Result {
        final Object value;

        public Result(Object value) {
            this.value = value;
        }
    }

    /**
     * The signing key of the live flow: its LoginBean row is never written, so "null". Where the
     * old login ran, its row signs with the key user/login.do handed out (OldLoginRoutes).
     */
    static final String LEGACY_KEY = "null";

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> rest = new LinkedHashMap<>();
    private final Map<String, Handler> old = new HashMap<>();

    public StubServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        Routes.register(this);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Root URL of the stand-in, ending in "/" (the value for CommonConstancts.setServer). */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A REST endpoint answered in the BaseBean envelope, e.g. rest("POST", "business/v1/x/{id}", h). */
    public void rest(String method, String path, Handler handler) {
        this.rest.put(method + " " + path, handler);
    }

    /** An endpoint of the old ".do" API, by its path under the translate base ("user/login.do"). */
    public void old(String path, Handler handler) {
        this.old.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        // A path starting "//" (a base ending in "/" joined to "/wgb/...") parses as an authority.
        URI uri = ex.getRequestURI();
        String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
        path = path.replace("%20", " ").replaceAll("/+", "/").trim();
        path = path.replaceAll("^/|/$", "").replaceAll(" +/", "/");
        byte[] body = readAll(ex.getRequestBody());
        Req r = new Req(this, ex, body);
        Raw raw;
        try {
            if (path.startsWith("translate/")) {
                raw = serveOld(r, path.substring("translate/".length()));
            } else {
                raw = serveRest(r, path, ex.getRequestMethod());
            }
        } catch (Exception e) {
            e.printStackTrace();
            raw = Raw.json(envelope(500, String.valueOf(e), null));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw == NOT_FOUND ? 404 : 200, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
        served.incrementAndGet();
    }

    /** Requests answered so far (a test waits for it to stand still before it ends). */
    public final java.util.concurrent.atomic.AtomicInteger served = new java.util.concurrent.atomic.AtomicInteger();

    static final Raw NOT_FOUND = new Raw("not found".getBytes(StandardCharsets.UTF_8), "text/plain");

    private Raw serveRest(Req r, String path, String method) throws Exception {
        for (Map.Entry<String, Handler> e : rest.entrySet()) {
            if (matches(e.getKey(), method + " " + path, r.vars)) {
                try {
                    Object data = e.getValue().handle(r);
                    if (data instanceof Result) {
                        JSONObject env = envelope(200, "success", null);
                        env.put("result", ((Result) data).value);
                        return Raw.json(env);
                    }
                    return data instanceof Raw ? (Raw) data : Raw.json(envelope(200, "success", data));
                } catch (Fail f) {
                    return Raw.json(envelope(f.code, f.getMessage(), f.getMessage()));
                }
            }
        }
        return NOT_FOUND;
    }

    private Raw serveOld(Req r, String path) throws Exception {
        Handler handler = old.get(path);
        if (handler == null) {
            return NOT_FOUND;
        }
        JSONObject reply = new JSONObject();
        reply.put("serverTime", String.valueOf(System.currentTimeMillis()));
        try {
            if (!r.isMultipart() && r.body.length > 0) {
                // RequestUtils.requestNet(activity, url, hid, listener) posts plain JSON, the rest base64
                String text = new String(r.body, StandardCharsets.UTF_8).trim();
                r.json = text.startsWith("{") ? JSON.parseObject(text) : decodeSigned(text, r.store);
            }
            Object result = handler.handle(r);
            if (result instanceof Raw) {
                return (Raw) result;
            }
            reply.put("code", 200);
            reply.put("result", result == null ? "" : result);
            reply.put("count", r.count);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("data", f.getMessage());
            reply.put("msg", f.getMessage());
        }
        return Raw.json(reply);
    }

    /** Base64 JSON of the old API; a "sign" present must match the signed text of the other fields. */
    static JSONObject decodeSigned(String base64) {
        return decodeSigned(base64, null);
    }

    /** As above; the sign may also use a key the store's old login handed out (login or request key). */
    static JSONObject decodeSigned(String base64, Store store) {
        JSONObject json = JSON.parseObject(new String(Base64.getMimeDecoder().decode(base64.trim()), StandardCharsets.UTF_8));
        String sign = (String) json.remove("sign");
        if (sign != null && !sign.equals(sign(json, LEGACY_KEY)) && (store == null
                || store.select("oldLogins", l -> sign.equals(sign(json, l.getString("key")))).isEmpty()
                && store.select("oldSignKeys", k -> sign.equals(sign(json, k.getString("keyvalue")))).isEmpty())) {
            throw new Fail(500, "签名错误");
        }
        return json;
    }

    /** Upper-case MD5 of "k=v&amp;..." over the sorted non-empty values, then "key=" + key. */
    static String sign(JSONObject json, String key) {
        StringBuilder text = new StringBuilder();
        for (String k : new TreeSet<>(json.keySet())) {
            String v = String.valueOf(json.get(k));
            if (json.get(k) != null && !v.isEmpty()) {
                text.append(k).append('=').append(v).append('&');
            }
        }
        text.append("key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject envelope(int code, String message, Object data) {
        JSONObject env = new JSONObject();
        env.put("code", code);
        env.put("message", message);
        env.put("data", data);
        return env;
    }

    static String toJson(Object value) {
        return JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
    }

    /** "POST a/{id}/b" against "POST a/7/b": true, with id=7 put into vars. */
    private static boolean matches(String pattern, String actual, Map<String, String> vars) {
        String[] p = pattern.split("/");
        String[] a = actual.split("/");
        if (p.length != a.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{") && p[i].endsWith("}")) {
                found.put(p[i].substring(1, p[i].length() - 1), decode(a[i]));
            } else if (!p[i].equals(a[i])) {
                return false;
            }
        }
        vars.putAll(found);
        return true;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            parts.add(new Part(attr(headers, "name"), attr(headers, "filename"), data));
            pos = next;
        }
        return parts;
    }

    private static String attr(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
