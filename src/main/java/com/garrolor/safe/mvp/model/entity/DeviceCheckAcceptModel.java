package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.model.bean.DeviceCheckAcceptBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * Equipment acceptance: a device's acceptance items, the check's results and the device a scan names.
 */
public class DeviceCheckAcceptModel {
    /** The acceptance items of a device, in their groups. */
    public static void deviceListDetail(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        SpecialCorrectListModel.sendParsed(activity, CommonTools.getService().deviceListDetail(id), DeviceCheckAcceptBean.class, callBack);
    }

    /** {equipmentUuid, originalImage, list}: the results of an acceptance check. */
    public static void deviceAcceptCheckAdd(CommonCallBack callBack, RxAppCompatActivity activity, Map map) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().deviceAcceptCheckAdd(Utils.getRequestBody(map)), callBack);
    }

    /** A scanned device code: the device it names, as a DeviceBean. */
    public static void equipmentCheck(CommonCallBack callBack, RxAppCompatActivity activity, String uuid) {
        SpecialCorrectListModel.sendParsed(activity, CommonTools.getService().equipmentCheck(uuid), DeviceBean.class, callBack);
    }
}
