/*
 * Calls the equipment endpoints through the service the screens use, with the request bodies the
 * screens build, and checks the codes and parsed beans that come back. The first test lists
 * project 101's special devices and logs a run for the first one. It then lists that device's log
 * and fetches the entry by its id. The second test sends a run record of a single space and
 * expects code "400".
 */
package com.garrolor.safe.mvp.equipment;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.model.bean.DeviceRecordBean;
import com.garrolor.safe.mvp.model.bean.DeviceRuningLogBean;
import com.garrolor.safe.view.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Equipment as its screens request it: the
 * special-device tab's list, a running-log entry shown in the device's log and its details; an
 * entry without a running record is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentStandInTest {

    @Before
    public void login() {
        // Each test begins logged in, since every call here goes through the authenticated
        // service.
        TestBackend.login();
    }

    @Test
    public void aRunningLogEntryShowsInTheDevicesLog() {
        // SpecialDeviceFragment's body (type 2) for project 101.
        Map<String, Object> where = new HashMap<>();
        where.put("type", "2");
        where.put("model", "2");
        where.put("filterOperationPart", "0");
        where.put("projectId", "101");
        // The data field holds a BaseListBean whose resultObject is itself a JSON array, so it is
        // parsed in two steps: first the envelope, then the DeviceBean list.
        List<DeviceBean> devices = JSON.parseArray(JSON.parseObject(TestBackend.await(TestBackend.service()
                .deviceList(Utils.getRequestBody(page(where)))).getData(), BaseListBean.class).getResultObject(), DeviceBean.class);
        assertEquals(2, devices.size());
        DeviceBean crane = devices.get(0);
        assertEquals("1#塔式起重机", crane.getName());

        // Code "200" means the entry was stored, so the device's log below should now hold exactly
        // this one record.
        assertEquals("200", log(crane.getId(), "回转、起升正常").getCode());

        Map<String, Object> byDevice = new HashMap<>();
        byDevice.put("id", crane.getId());
        List<DeviceRecordBean> records = JSON.parseArray(JSON.parseObject(TestBackend.await(TestBackend.service()
                .deviceRunningLogDetail(Utils.getRequestBody(page(byDevice)))).getData(), BaseListBean.class).getResultObject(), DeviceRecordBean.class);
        assertEquals(1, records.size());
        // This endpoint takes the record id as a string, so the int id is concatenated onto "".
        DeviceRuningLogBean entry = JSON.parseObject(TestBackend.await(TestBackend.service()
                .deviceRunningLogInfo("" + records.get(0).getId())).getData(), DeviceRuningLogBean.class);
        assertEquals("回转、起升正常", entry.getRunRecord());
    }

    @Test
    public void anEntryWithoutARunningRecordIsRefused() {
        // Device 3 with a run record of one space is answered "400", so a record made only of
        // whitespace counts as missing.
        assertEquals("400", log(3, " ").getCode());
    }

    /**
     * Builds the same field set each time, with a fixed result record and an empty pictureIds, so
     * that only the device and the run record change between calls.
     */
    private static BaseBean log(int deviceId, String run) {
        Map<String, Object> map = new HashMap<>();
        map.put("equipmentId", deviceId);
        map.put("runRecord", run);
        map.put("resultRecord", "无异常");
        map.put("pictureIds", "");
        return TestBackend.await(TestBackend.service().addDeviceRunningLog(Utils.getRequestBody(map)));
    }

    /**
     * Wraps a filter in the paging envelope the list endpoints take, always asking for page "1"
     * with size "10" as strings.
     */
    private static Map<String, Object> page(Map<String, Object> where) {
        Map<String, Object> mp = new HashMap<>();
        mp.put("currentPage", "1");
        mp.put("pageSize", "10");
        mp.put("whereMap", where);
        return mp;
    }
}
