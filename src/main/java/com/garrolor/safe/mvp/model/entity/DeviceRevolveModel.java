/*
 * Equipment running-log calls that delegate to SpecialCorrectListModel. The lookup sends an id and
 * has the reply parsed into a DeviceRuningLogBean. The add call turns the caller's map into a JSON
 * body with Utils.getRequestBody and sends it with no class to parse into.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.DeviceRuningLogBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * Equipment running logs: one log and a new log entry.
 */
public class DeviceRevolveModel {
    /** One log, as a DeviceRuningLogBean. */
    public static void deviceRunningLogInfo(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        // The id is put into the request as given; no check for null or empty is made here.
        SpecialCorrectListModel.sendParsed(activity, CommonTools.getService().deviceRunningLogInfo(id), DeviceRuningLogBean.class, callBack);
    }

    /** {equipmentId, runRecord, resultRecord, pictureIds} */
    public static void addDeviceRunningLog(CommonCallBack callBack, RxAppCompatActivity activity, Map map) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().addDeviceRunningLog(Utils.getRequestBody(map)), callBack);
    }
}
