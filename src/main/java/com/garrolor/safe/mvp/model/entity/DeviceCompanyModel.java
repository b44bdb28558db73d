package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.newmodule.adapter.entity.DeviceCompanyBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The on-site units of the current project (the unit a device disclosure is made to), as the list
 * of top units with their children.
 */
public class DeviceCompanyModel {
    public static void onSiteUnitTree(CommonCallBack callBack, RxAppCompatActivity activity) {
        SpecialCorrectListModel.sendParsed(activity, CommonTools.getService().onSiteUnitTree(RelationUtils.getSingleTon().getProjectID()), DeviceCompanyBean.class, callBack);
    }
}
