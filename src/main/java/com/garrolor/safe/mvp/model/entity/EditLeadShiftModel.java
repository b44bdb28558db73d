/*
 * Leader shift-plan calls. Saving posts the caller's map as a request body and loading asks by id.
 * Both go through ModelRequests.send with the activity for two parameters and a null parser.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * 领导带班计划：保存与详情。onSucess gets the BaseBean; the presenter parses LeadShiftBean.
 */
public class EditLeadShiftModel {
    public static void savePlan(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map<String, Object> map) {
        ModelRequests.send(ModelRequests.azb().saveOrUpdatePlan(Utils.getRequestBody(map)), rxActivity, rxActivity,
                callBack, null);
    }

    public static void getPlanDetail(CommonCallBack callBack, RxAppCompatActivity rxActivity, String id) {
        ModelRequests.send(ModelRequests.azb().detailPlan(id), rxActivity, rxActivity, callBack, null);
    }
}
