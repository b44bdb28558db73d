package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.UserDetailsBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * Device technical disclosure (submission of a device with its related devices, files and units).
 */
public class TechnologyDeviceModel {
    public static void addDeviceSubmission(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().addDeviceSubmission(Utils.getRequestBody(maps)), callBack);
    }

    /** The signed-in user (name, unit) shown as the discloser, as a UserDetailsBean. */
    public static void getUserDetails(CommonCallBack callBack, RxAppCompatActivity activity) {
        SpecialCorrectListModel.sendParsed(activity, CommonTools.getService().usersDetails(), UserDetailsBean.class, callBack);
    }
}
