/*
 * Issues station supervision requests through ModelRequests.send, passing the same activity in two
 * argument positions. A null last argument leaves success carrying the BaseBean.
 * ModelRequests.object with a bean class has the reply's data parsed into that class.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.SupervisionDetailBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * 旁站监督：新建、班组列表、详情。
 */
public class SupervisionModel {
    /** Creates a station supervision; onSucess gets the BaseBean. */
    public static void addStationSupervision(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map<String, Object> map) {
        ModelRequests.send(ModelRequests.azb().addStationSupervision(Utils.getRequestBody(map)), rxActivity,
                rxActivity, callBack, null);
    }

    /** The operating teams of the current project; onSucess gets the BaseBean. */
    public static void queryOperateOrg(CommonCallBack callBack, RxAppCompatActivity rxActivity) {
        // The project id from YBaseApplication is cast to int to match the endpoint's parameter.
        ModelRequests.send(ModelRequests.azb().queryOperateOrg((int) YBaseApplication.getProjectId()), rxActivity,
                rxActivity, callBack, null);
    }

    /** onSucess gets the supervision as SupervisionDetailBean. */
    public static void stationSupervisionDetail(String id, CommonCallBack callBack, RxAppCompatActivity rxActivity) {
        // id is passed unchanged, and the detail is parsed into SupervisionDetailBean before it
        // reaches onSucess.
        ModelRequests.send(ModelRequests.azb().stationSupervisionDetail(id), rxActivity, rxActivity, callBack,
                ModelRequests.object(SupervisionDetailBean.class));
    }
}
