package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.garrolor.safe.stubserver.StubServer.Fail;

/**
 * Equipment: the project's devices by kind (type 2 special, 1 ordinary), a device's details, its
 * acceptance items and checks ("acceptanceChecks"), its running log ("deviceRunningLogs"), and the
 * new technology / new device disclosures ("deviceSubmissions").
 */
class EquipmentRoutes {
    static void register(StubServer s) {
        // {currentPage, pageSize, whereMap{type, model, filterOperationPart, projectId}}; the device
        // picker also sends compositeName and usingTypes ("0,2"), and type "" (any) or 3 (both kinds).
        s.rest("POST", "device/v1/Equipment/appList", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String type = where == null ? null : where.getString("type");
            String name = where == null ? null : where.getString("compositeName");
            String using = where == null ? null : where.getString("usingTypes");
            List<JSONObject> rows = r.store.select("devices", d -> where == null
                    || (d.getString("projectId").equals(where.getString("projectId"))
                    && (type == null || type.isEmpty() || "3".equals(type) || d.getString("type").equals(type))
                    && (name == null || d.getString("name").contains(name))
                    && (using == null || java.util.Arrays.asList(using.split(",")).contains(d.getString("usingType")))));
            return Store.page(rows, r.json());
        });
        // Device inspection list (DeviceSelectActivity): {currentPage, pageSize, whereMap{projectId, compositeName}}
        s.rest("POST", "business/v1/Equipment/appList", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            String name = where == null ? "" : where.getString("compositeName");
            List<JSONObject> rows = r.store.select("devices", d -> where == null
                    || (d.getString("projectId").equals(where.getString("projectId")) && (name == null || d.getString("name").contains(name))));
            return Store.page(rows, r.json());
        });
        s.rest("GET", "device/v1/Equipment/appDetail/{id}", r -> device(r, r.vars.get("id")));
        // {list: groups with their items} a device of its kind is accepted on; after a check, its results.
        s.rest("GET", "device/v1/DeviceAcceptanceItem/appList/{id}", r -> {
            JSONObject device = device(r, r.vars.get("id"));
            List<JSONObject> checks = r.store.select("acceptanceChecks", c -> c.getString("equipmentId").equals(device.getString("id")));
            if (!checks.isEmpty()) {
                return new JSONObject().fluentPut("list", checks.get(checks.size() - 1).get("list"));
            }
            return new JSONObject().fluentPut("list", new JSONArray(new ArrayList<Object>(
                    r.store.select("deviceAcceptanceItems", i -> i.getString("deviceType").equals(device.getString("type"))))));
        });
        // {equipmentUuid, originalImage, list}: the device counts as accepted.
        s.rest("POST", "device/v1/AcceptanceCheckTotal/add", r -> {
            JSONObject b = r.json();
            JSONObject device = device(r, b.getString("equipmentUuid"));
            if (b.get("list") == null) {
                throw new Fail(400, "请完成验收项");
            }
            JSONObject check = new JSONObject();
            check.put("equipmentId", device.get("id"));
            check.put("originalImage", b.get("originalImage"));
            check.put("list", b.get("list"));
            check.put("checkUser", r.user().get("name"));
            check.put("createTime", System.currentTimeMillis());
            r.store.insert("acceptanceChecks", check);
            device.put("flag", 1);
            return "验收成功";
        });
        // {equipmentId, runRecord, resultRecord, pictureIds}
        s.rest("POST", "device/v1/DeviceRunningLog/add", r -> {
            JSONObject b = r.json();
            JSONObject device = device(r, b.getString("equipmentId"));
            if (b.getString("runRecord") == null || b.getString("runRecord").trim().isEmpty()) {
                throw new Fail(400, "请填写运行记录");
            }
            JSONObject log = new JSONObject();
            log.put("equipmentId", device.get("id"));
            log.put("runRecord", b.get("runRecord"));
            log.put("resultRecord", b.get("resultRecord"));
            JSONArray files = new JSONArray();
            String ids = b.getString("pictureIds");
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) {
                    files.add(new JSONObject().fluentPut("id", id));
                }
            }
            log.put("fileInfo", files);
            log.put("recordName", r.user().get("name"));
            log.put("recordTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            r.store.insert("deviceRunningLogs", log);
            return "提交成功";
        });
        // {currentPage, pageSize, whereMap{id: device id}}: the device's log entries, newest first.
        s.rest("POST", "device/v1/DeviceRunningLog/detail", r -> {
            String id = r.json().getJSONObject("whereMap").getString("id");
            List<JSONObject> rows = r.store.select("deviceRunningLogs", l -> l.getString("equipmentId").equals(id));
            Collections.reverse(rows);
            return Store.page(rows, r.json());
        });
        // New technology / new device disclosure ("deviceSubmissions"): {content, type,
        // disclosureUserName, disclosureOrganizationName, receiveOrganizations[{objectId, objectValue}],
        // equipments[{objectId}], materials[{objectId}], actuallyDate, signFile, description,
        // descriptionText, source}.
        s.rest("POST", "device/v1/DeviceSubmission/addDeviceSubmission", r -> {
            JSONObject b = r.json();
            if (b.getString("content") == null || b.getString("content").trim().isEmpty()) {
                throw new Fail(400, "请填写交底内容");
            }
            JSONArray units = b.getJSONArray("receiveOrganizations");
            if (units == null || units.isEmpty()) {
                throw new Fail(400, "请选择被交底单位");
            }
            String signFile = b.getString("signFile");
            if (signFile == null || signFile.isEmpty()) {
                throw new Fail(400, "请添加签到表照片");
            }
            for (String id : signFile.split(",")) {
                if (r.store.fileBytes(id) == null) {
                    throw new Fail(400, "文件不存在");
                }
            }
            JSONArray equipments = b.getJSONArray("equipments");
            if (equipments != null) {
                for (int i = 0; i < equipments.size(); i++) {
                    device(r, equipments.getJSONObject(i).getString("objectId"));
                }
            }
            JSONObject row = new JSONObject(b);
            row.put("createUser", r.user().get("name"));
            row.put("createTime", System.currentTimeMillis());
            r.store.insert("deviceSubmissions", row);
            return "提交成功";
        });
        s.rest("GET", "device/v1/DeviceRunningLog/logDetail/{id}", r -> {
            JSONObject log = r.store.find("deviceRunningLogs", "id", r.vars.get("id"));
            if (log == null) {
                throw new Fail(400, "记录不存在");
            }
            return log;
        });
    }

    /** A device by its id or uuid. */
    private static JSONObject device(Req r, String key) {
        JSONObject d = r.store.find("devices", "id", key);
        d = d == null ? r.store.find("devices", "uuid", key) : d;
        if (d == null) {
            throw new Fail(400, "设备不存在");
        }
        return d;
    }
}
