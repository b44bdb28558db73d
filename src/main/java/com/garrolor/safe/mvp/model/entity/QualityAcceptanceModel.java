package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.QualityAcceptanceBean;
import com.garrolor.safe.mvp.model.bean.QualityDialogBean;
import com.garrolor.safe.mvp.model.bean.QueryInvalidBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * 质量验收：新建验收、追加验收记录、验收人校验、记录列表与详情。
 */
public class QualityAcceptanceModel {
    /** Creates an acceptance; onSucess gets the BaseBean. */
    public static void addQualificationInspect(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map<String, Object> map) {
        ModelRequests.send(ModelRequests.azb().addQualificationInspect(Utils.getRequestBody(map)), rxActivity,
                rxActivity, callBack, null);
    }

    /** Adds a record to an existing acceptance (qualificationInspectId); onSucess gets the BaseBean. */
    public static void addRecordQualificationInspect(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map<String, Object> map) {
        ModelRequests.send(ModelRequests.azb().addRecordQualificationInspect(Utils.getRequestBody(map)), rxActivity,
                rxActivity, callBack, null);
    }

    /** onSucess gets the check of the chosen approver as QueryInvalidBean. */
    public static void queryInvalidPeopleList(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map<String, Object> map) {
        ModelRequests.send(ModelRequests.azb().queryInvalidPeopleList(Utils.getRequestBody(map)), rxActivity,
                rxActivity, callBack, ModelRequests.object(QueryInvalidBean.class));
    }

    /** onSucess gets the acceptance's records as a List of QualityDialogBean. */
    public static void queryRecordList(CommonCallBack callBack, RxAppCompatActivity rxActivity, String id) {
        ModelRequests.send(ModelRequests.azb().queryRecordList(id), rxActivity, rxActivity, callBack,
                ModelRequests.list(QualityDialogBean.class));
    }

    /** onSucess gets the acceptance as QualityAcceptanceBean.DataBean. */
    public static void querySupervisionDetail(CommonCallBack callBack, RxAppCompatActivity rxActivity, String id) {
        ModelRequests.send(ModelRequests.azb().querySupervisionDetail(id), rxActivity, rxActivity, callBack,
                ModelRequests.object(QualityAcceptanceBean.DataBean.class));
    }
}
