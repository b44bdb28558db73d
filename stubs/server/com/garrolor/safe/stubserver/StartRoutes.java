/*
 * Answers the app's start-up calls from the Store: the version lookup, password login (typed or
 * AES-encrypted), menus, projects, roles, push records, the role switch a push asks for, and
 * weather. Login checks the password against the users table, inserts a session row with a random
 * token and reports the user's first stored user-org. tokenOf gives a user-org its token the first
 * time it is asked for and hands back that same token afterwards, so login, setUserOrg and
 * changeJiguangOrg all report the same value for a given role.
 */
package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * The start path: version check, login, menus, push alias, login record, the project tree, the
 * user's roles (user-orgs), the push-driven role change and the Site tab's weather.
 */
class StartRoutes {
    /** The key the client's AesUtil encrypts passwords with. */
    private static final String AES_KEY = "azbapp2019070000";

    static void register(StubServer s) {
        s.rest("GET", "wgb/v1/appVersios", r -> {
            JSONObject version = null;
            for (JSONObject v : r.store.select("versions", v -> v.getString("appName").equals(r.query.get("appName"))
                    && v.getString("flag").equals(r.query.get("flag")))) {
                version = v;
            }
            if (version == null) {
                throw new Fail(400, "没有该应用的版本信息");
            }
            JSONObject data = version.clone();
            data.put("url", data.getString("url").replace("{root}", r.server.root()));
            return data;
        });

        // The package a version's url names: an archive that is not signed with the app's key.
        s.rest("GET", "apk/{file}", r -> {
            if (r.store.select("versions", v -> v.getString("url").endsWith("apk/" + r.vars.get("file"))).isEmpty()) {
                return StubServer.NOT_FOUND;
            }
            // This archive holds only one zero-filled classes.dex entry, with no
            // AndroidManifest.xml, so it is not an installable APK, unlike a real package.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(new byte[2048]);
            }
            return new StubServer.Raw(bytes.toByteArray(), "application/vnd.android.package-archive");
        });

        // {code:"LOGIN_AZB_APP", userName, password}: the password as typed.
        s.rest("POST", "business/v1/login/app", r -> login(r, r.json().getString("userName"), password(r.json())));
        // The same body with the password encrypted by AesUtil.
        s.rest("POST", "business/v1/login/appAes201907", r -> login(r, r.json().getString("userName"), decrypt(password(r.json()))));
        // {isFrom, userName, passWord (AesUtil), client}: a non-empty client must be the user's company code.
        s.rest("POST", "business/v1/wyTask/loginForApp", r -> {
            JSONObject data = login(r, r.json().getString("userName"), decrypt(password(r.json())));
            String client = r.json().getString("client");
            JSONObject org = r.store.find("orgs", "id", data.getJSONObject("currentUserOrg").get("enterpriseId"));
            if (client != null && !client.isEmpty() && !client.equalsIgnoreCase(org.getString("code"))) {
                throw new Fail(400, "客户编码不存在");
            }
            return data;
        });

        // {passWord, newPassWord} (AesUtil), ModifyPasswordActivity: 215 while the old one does not match.
        s.rest("POST", "business/v1/users/app/resetPasswordAes", r -> {
            if (!r.user().getString("password").equals(decrypt(r.json().getString("passWord")))) {
                throw new Fail(215, "原密码错误");
            }
            r.user().put("password", decrypt(r.json().getString("newPassWord")));
            return new StubServer.Result("");
        });

        s.rest("GET", "business/v1/roles/getMenuForApp", r -> menuTree(r, new HashSet<>(r.user().getJSONArray("menus").toJavaList(String.class)), null));
        s.rest("GET", "business/v1/roles/getMenuAppForRecord", r -> {
            JSONObject user = r.user();
            List<String> held = user.getJSONArray("menus").toJavaList(String.class);
            JSONArray usual = new JSONArray();
            for (String code : user.getJSONArray("usualMenus").toJavaList(String.class)) {
                if (held.contains(code)) {
                    usual.add(menu(r, r.store.find("menus", "code", code), new JSONArray()));
                }
            }
            return usual;
        });

        s.rest("POST", "business/v1/users/uppush", r -> record(r, "pushRegistrations"));
        s.rest("POST", "business/v1/AppLoginInfo/add", r -> record(r, "loginInfos"));

        // The current role's project (the role screen and the tabs); a role without one (the
        // enterprise's) keeps all of the user's.
        s.rest("GET", "business/v1/tree/getStandardProject", r -> {
            String own = r.userOrg().getString("projectId");
            JSONArray list = (JSONArray) projects(r);
            list.removeIf(p -> own != null && !own.equals(((JSONObject) p).getString("id")));
            return list;
        });
        s.rest("GET", "business/v1/tree/202001/getStandardProject", StartRoutes::projects);

        s.rest("GET", "business/v1/UserOrg/userOrgList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject userOrg : r.store.select("userOrgs", u -> u.getString("userId").equals(r.user().getString("id")))) {
                list.add(userOrgView(r, userOrg));
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        s.rest("GET", "business/v1/UserOrg/setUserOrg/{type}/{uuid}", r -> {
            JSONObject userOrg = r.store.find("userOrgs", "uuid", r.vars.get("uuid"));
            if (userOrg == null || !userOrg.getString("userId").equals(r.user().getString("id"))) {
                throw new Fail(400, "没有该角色");
            }
            userOrg.put("defaultAppType", Integer.valueOf(r.vars.get("type")));
            JSONObject data = new JSONObject();
            data.put("userOrgUuid", userOrg.getString("uuid"));
            data.put("userOrgId", userOrg.getIntValue("id"));
            data.put("userOrgToken", tokenOf(userOrg));
            return data;
        });

        // Weather of the Site tab (stands in for the showapi weather service), in its own shape.
        s.rest("GET", "showapi_open_bus/weather_showapi/point", r -> {
            // This route ignores the request's query and always answers the first stored weather
            // row with result code 0, whereas a weather lookup by point gives the weather for the
            // point asked.
            JSONObject weather = r.store.table("weather").get(0);
            JSONObject now = new JSONObject();
            now.put("temperature", weather.getString("temperature"));
            now.put("weather", weather.getString("weather"));
            JSONObject cityInfo = new JSONObject();
            cityInfo.put("c3", weather.getString("c3"));
            JSONObject body = new JSONObject();
            body.put("now", now);
            body.put("cityInfo", cityInfo);
            JSONObject answer = new JSONObject();
            answer.put("showapi_res_code", 0);
            answer.put("showapi_res_body", body);
            return StubServer.Raw.json(answer);
        });

        // A push names the role it was sent to; the app switches to it (and its project) if needed.
        s.rest("POST", "business/v1/AppRemind/app/changeJiguangOrg", r -> {
            JSONObject current = r.userOrg();
            String receiver = r.json().getString("receiveUserOrgUuidOrId");
            JSONObject target = r.store.find("userOrgs", "uuid", receiver);
            target = target != null ? target : r.store.find("userOrgs", "id", receiver);
            if (target == null || !target.getString("userId").equals(current.getString("userId"))) {
                target = current;
            }
            JSONObject project = r.store.find("projects", "id", target.get("projectId"));
            boolean otherProject = project != null && !project.getString("uuid").equals(r.json().getString("projectUuid"));
            JSONObject dto = new JSONObject();
            dto.put("needChangeProject", otherProject);
            dto.put("needChangeUser", !otherProject && target != current);
            dto.put("userOrgToken", tokenOf(target));
            dto.put("userOrgId", target.getString("id"));
            dto.put("userOrgUuid", target.getString("uuid"));
            if (project != null) {
                dto.put("projectId", project.getIntValue("id"));
                dto.put("projectUuid", project.getString("uuid"));
                dto.put("projectName", project.getString("shortName"));
            }
            JSONObject data = new JSONObject();
            data.put("remindOrgResultDto", dto);
            data.put("currentUser", userOrgView(r, target));
            return data;
        });
    }

    private static String password(JSONObject body) {
        return body.containsKey("passWord") ? body.getString("passWord") : body.getString("password");
    }

    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens a session: LoginBean {token, userId, userName, uuid, userOrg*, isXiongan, currentUserOrg}. */
    private static JSONObject login(Req r, String userName, String password) {
        JSONObject user = r.store.find("users", "userName", userName);
        if (user == null || !user.getString("password").equals(password)) {
            throw new Fail(400, "用户名或密码错误");
        }
        JSONObject session = new JSONObject();
        session.put("token", UUID.randomUUID().toString());
        session.put("userId", user.get("id"));
        r.store.insert("sessions", session);
        JSONObject userOrg = r.store.find("userOrgs", "userId", user.get("id"));
        JSONObject project = r.store.find("projects", "id", userOrg.get("projectId"));
        JSONObject org = r.store.find("orgs", "id", userOrg.get("enterpriseId"));
        JSONObject currentUserOrg = new JSONObject();
        currentUserOrg.put("projectId", project == null ? "" : project.getString("id"));
        currentUserOrg.put("enterpriseId", org.getIntValue("id"));
        currentUserOrg.put("rootEnterpriseId", org.getIntValue("rootEnterpriseId"));
        currentUserOrg.put("belongOrgName", project == null ? org.getString("shortName") : project.getString("shortName"));
        JSONObject data = new JSONObject();
        data.put("token", session.getString("token"));
        data.put("userId", user.getIntValue("id"));
        data.put("userName", user.getString("userName"));
        data.put("uuid", user.getString("uuid"));
        data.put("userOrgToken", tokenOf(userOrg));
        data.put("userOrgUuid", userOrg.getString("uuid"));
        data.put("userOrgId", userOrg.getIntValue("id"));
        data.put("isXiongan", user.getIntValue("isXiongan"));
        data.put("currentUserOrg", currentUserOrg);
        return data;
    }

    /** The user-org's session token, given on first use. */
    static String tokenOf(JSONObject userOrg) {
        synchronized (userOrg) {
            if (userOrg.getString("token") == null) {
                userOrg.put("token", UUID.randomUUID().toString());
            }
            return userOrg.getString("token");
        }
    }

    /** Menus under parent (top level for null) that the user holds, as FuctionBean trees. */
    private static JSONArray menuTree(Req r, Set<String> held, String parent) {
        JSONArray list = new JSONArray();
        for (JSONObject m : r.store.select("menus", m -> held.contains(m.getString("code"))
                && (parent == null ? m.getString("parent") == null : parent.equals(m.getString("parent"))))) {
            list.add(menu(r, m, menuTree(r, held, m.getString("code"))));
        }
        return list;
    }

    private static JSONObject menu(Req r, JSONObject m, JSONArray children) {
        JSONObject bean = new JSONObject();
        bean.put("id", String.valueOf(r.store.table("menus").indexOf(m) + 1)); // numeric: RelationUtils.get_CodeId parses it
        bean.put("code", m.getString("code"));
        bean.put("name", m.getString("name"));
        bean.put("href", m.getString("href") == null ? "" : m.getString("href").replace("{root}", r.server.root()));
        bean.put("show", true);
        bean.put("children", children);
        return bean;
    }

    /** Stores what the app posts, with the poster and the time. */
    private static Object record(Req r, String table) {
        JSONObject row = r.json();
        row.put("userId", r.user().get("id"));
        row.put("time", System.currentTimeMillis());
        r.store.insert(table, row);
        return null;
    }

    /** The projects the user has a role in: List&lt;ProjectBean&gt;. */
    static Object projects(Req r) {
        JSONObject user = r.user();
        List<JSONObject> userOrgs = r.store.select("userOrgs", u -> u.getString("userId").equals(user.getString("id")));
        JSONArray list = new JSONArray();
        for (JSONObject project : r.store.table("projects")) {
            JSONArray roles = new JSONArray();
            for (JSONObject userOrg : userOrgs) {
                if (project.getString("id").equals(userOrg.getString("projectId"))) {
                    JSONObject role = new JSONObject();
                    role.put("uuid", userOrg.getString("uuid"));
                    role.put("belongOrgName", project.getString("shortName"));
                    roles.add(role);
                }
            }
            if (roles.isEmpty()) {
                continue;
            }
            JSONObject bean = new JSONObject();
            bean.put("id", project.getString("id"));
            bean.put("uuid", project.getString("uuid"));
            bean.put("orguuid", project.getString("orguuid"));
            bean.put("shortName", project.getString("shortName"));
            bean.put("organizationId", project.getIntValue("organizationId"));
            bean.put("ent", false);
            bean.put("pro", true);
            bean.put("userOrgList", roles);
            JSONObject currentUserOrg = new JSONObject();
            currentUserOrg.put("belongOrgName", project.getString("shortName"));
            bean.put("currentUserOrg", currentUserOrg);
            list.add(bean);
        }
        return list;
    }

    /** A role as RoleChangeBean.ListBean / RemindOrgBean.CurrentUserBean show it. */
    static JSONObject userOrgView(Req r, JSONObject userOrg) {
        JSONObject user = r.store.find("users", "id", userOrg.get("userId"));
        JSONObject project = r.store.find("projects", "id", userOrg.get("projectId"));
        JSONObject org = r.store.find("orgs", "id", userOrg.get("enterpriseId"));
        JSONObject view = new JSONObject();
        view.put("userOrgId", userOrg.getIntValue("id"));
        view.put("userOrgUuid", userOrg.getString("uuid"));
        view.put("name", user.getString("name"));
        view.put("roleName", userOrg.getString("roleName"));
        view.put("orgName", project == null ? org.getString("shortName") : project.getString("shortName"));
        view.put("tel", user.getString("tel"));
        view.put("defaultAppType", userOrg.getIntValue("defaultAppType"));
        return view;
    }
}
