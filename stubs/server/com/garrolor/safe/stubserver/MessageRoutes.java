package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Picking the project (search conditions and the filtered project list), the home menu the user
 * arranges, the reminders (messages, to-dos and notices: counts, pages, read marks, the role a
 * reminder belongs to) and the user's message switch.
 */
class MessageRoutes {
    static void register(StubServer s) {
        // SelectProjectBean: the enterprises (first "全部", id -1) with their child orgs, and the
        // areas (first "全部", id -1).
        s.rest("GET", "business/v1/tree/getSearchProjectCondition", r -> {
            JSONArray enterprise = new JSONArray();
            enterprise.add(box("shortName", "全部", -1));
            for (JSONObject org : r.store.select("orgs", o -> o.get("parentId") == null)) {
                JSONObject e = box("shortName", org.getString("shortName"), org.getIntValue("id"));
                JSONArray children = new JSONArray();
                for (JSONObject child : r.store.select("orgs", o -> org.getString("id").equals(o.getString("parentId")))) {
                    children.add(box("shortName", child.getString("shortName"), child.getIntValue("id")));
                }
                e.put("children", children);
                enterprise.add(e);
            }
            JSONArray area = new JSONArray();
            area.add(box("name", "全部", -1));
            for (JSONObject a : r.store.table("areas")) {
                area.add(box("name", a.getString("name"), a.getIntValue("id")));
            }
            JSONObject data = new JSONObject();
            data.put("enterprise", enterprise);
            data.put("area", area);
            return data;
        });
        // {areaId, enterpriseId, searchKeyword}: the user's projects (as getStandardProject) in that
        // area and enterprise (-1: any) whose name holds the keyword.
        s.rest("POST", "business/v1/tree/202001/getStandardProject2", r -> {
            int areaId = r.json().getIntValue("areaId");
            int enterpriseId = r.json().getIntValue("enterpriseId");
            String keyword = r.json().getString("searchKeyword") == null ? "" : r.json().getString("searchKeyword");
            JSONObject area = r.store.find("areas", "id", areaId);
            JSONArray list = new JSONArray();
            for (Object o : (JSONArray) StartRoutes.projects(r)) {
                JSONObject bean = (JSONObject) o;
                JSONObject project = r.store.find("projects", "id", bean.get("id"));
                if (areaId != -1 && (area == null || !area.getJSONArray("projectIds").contains(project.getIntValue("id")))) {
                    continue;
                }
                if (enterpriseId != -1 && enterpriseId != project.getIntValue("organizationId")) {
                    continue;
                }
                if (project.getString("name").contains(keyword) || project.getString("shortName").contains(keyword)) {
                    list.add(bean);
                }
            }
            return list;
        });

        // {record: JSON text of the chosen FuctionBeans}: they become the user's usual functions
        // (getMenuAppForRecord); only codes the user holds are kept.
        s.rest("POST", "business/v1/roles/saveMenuApp", r -> {
            JSONObject user = r.user();
            List<String> held = user.getJSONArray("menus").toJavaList(String.class);
            JSONArray usual = new JSONArray();
            for (Object o : JSONArray.parseArray(r.json().getString("record"))) {
                String code = ((JSONObject) o).getString("code");
                if (held.contains(code) && !usual.contains(code)) {
                    usual.add(code);
                }
            }
            if (usual.size() < 2) {
                throw new Fail(400, "最少选择2个功能");
            }
            user.put("usualMenus", usual);
            return null;
        });

        // Unread reminders of the user: findType "0" all, else that remindType (10 消息, 20 待办).
        s.rest("GET", "business/v1/AppRemind/20200116/getAppRemindNumber/{findType}", r -> {
            String findType = r.vars.get("findType");
            int n = 0;
            for (JSONObject remind : reminds(r)) {
                if (remind.getIntValue("isRead") == 0 && ("0".equals(findType) || findType.equals(remind.getString("remindType")))) {
                    n++;
                }
            }
            return String.valueOf(n);
        });
        // {currentPage, pageSize, whereMap{remindType}}: a page of the user's reminders (remindType
        // 0: all), newest first, as MessageBean.
        s.rest("POST", "business/v1/AppRemind/20200116/selectRemindPage", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            List<JSONObject> rows = reminds(r);
            if (where != null && where.getIntValue("remindType") != 0) {
                rows = Store.where(rows, where);
            }
            return Store.page(rows, r.json());
        });
        // {currentPage, pageSize, whereMap{remindType, includeTyps[], isTop, isIndex}}: notices of
        // the types named; isIndex 1 (the board's list) the kinds of its 更多 tabs (通知 ... 指令).
        s.rest("POST", "business/v1/AppRemind/selectRemindPage", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            JSONObject filter = new JSONObject();
            if (where != null) {
                filter.put("remindType", where.get("remindType"));
                filter.put("isTop", where.get("isTop"));
                filter.put("type", where.getIntValue("isIndex") == 1 ? Arrays.asList(111, 112, 113, 114, 115) : where.get("includeTyps"));
            }
            return Store.page(Store.where(reminds(r), filter), r.json());
        });
        s.rest("GET", "business/v1/AppRemind/setRead/{uuid}", r -> {
            JSONObject remind = mine(r, r.vars.get("uuid"));
            remind.put("isRead", 1);
            return null;
        });
        // {userOrgUuid, projectUuid, appRemindUuid}: the role (and project) the reminder was sent
        // to, for the app to switch to before it opens the reminder; RemindOrgBean.
        s.rest("POST", "business/v1/AppRemind/app/changeAddRemindOrg", r -> {
            JSONObject remind = mine(r, r.json().getString("appRemindUuid"));
            JSONObject target = r.store.find("userOrgs", "id", remind.get("userOrgId"));
            JSONObject current = r.userOrg();
            JSONObject project = r.store.find("projects", "id", target.get("projectId"));
            boolean otherProject = project != null && !project.getString("uuid").equals(r.json().getString("projectUuid"));
            JSONObject dto = new JSONObject();
            dto.put("needChangeProject", otherProject);
            dto.put("needChangeUser", target != current);
            dto.put("userOrgToken", StartRoutes.tokenOf(target));
            dto.put("userOrgId", target.getString("id"));
            dto.put("userOrgUuid", target.getString("uuid"));
            if (project != null) {
                dto.put("projectId", project.getIntValue("id"));
                dto.put("projectUuid", project.getString("uuid"));
                dto.put("projectName", project.getString("shortName"));
            }
            JSONObject data = new JSONObject();
            data.put("remindOrgResultDto", dto);
            data.put("currentUser", StartRoutes.userOrgView(r, target));
            return data;
        });

        // {status: "1" on, "0" off}: whether the user gets message pushes.
        s.rest("POST", "business/v1/UserMessage/openOrCloseMsg", r -> {
            String status = r.json().getString("status");
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new Fail(400, "状态错误");
            }
            r.user().put("msgStatus", status);
            return null;
        });
    }

    private static JSONObject box(String nameKey, String name, int id) {
        JSONObject b = new JSONObject();
        b.put("id", id);
        b.put(nameKey, name);
        return b;
    }

    /** The reminders sent to any role of the user, newest first. */
    private static List<JSONObject> reminds(Req r) {
        Set<String> roles = new HashSet<>();
        for (JSONObject userOrg : r.store.select("userOrgs", u -> u.getString("userId").equals(r.user().getString("id")))) {
            roles.add(userOrg.getString("id"));
        }
        List<JSONObject> rows = new ArrayList<>(r.store.select("reminds", m -> roles.contains(m.getString("userOrgId"))));
        rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return rows;
    }

    private static JSONObject mine(Req r, String uuid) {
        for (JSONObject remind : reminds(r)) {
            if (remind.getString("uuid").equals(uuid)) {
                return remind;
            }
        }
        throw new Fail(400, "没有该消息");
    }
}
