package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.newmodule.adapter.entity.DeviceCompanyBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The on-site units of the current project (the unit a device disclosure is made to). onSucess
 * gets the reply's data parsed as the list of top units with their children, as the presenter
 * reads it.
 */
public class DeviceCompanyModel {
    public static void onSiteUnitTree(CommonCallBack callBack, RxAppCompatActivity activity) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().onSiteUnitTree(RelationUtils.getSingleTon().getProjectID()), new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                callBack.onSucess(JSON.parseArray(((BaseBean) data).getData(), DeviceCompanyBean.class));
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
