package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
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

    /**
     * The signed-in user (name, unit) shown as the discloser. onSucess gets the reply's data
     * parsed as UserDetailsBean, as the presenter reads it.
     */
    public static void getUserDetails(CommonCallBack callBack, RxAppCompatActivity activity) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().usersDetails(), new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                UserDetailsBean bean = JSON.parseObject(((BaseBean) data).getData(), UserDetailsBean.class);
                if (bean != null) {
                    callBack.onSucess(bean);
                } else {
                    callBack.onFailure(((BaseBean) data).getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onError() {
                callBack.onError();
            }

            @Override
            public void onComplete() {
                callBack.onComplete();
            }
        });
    }
}
