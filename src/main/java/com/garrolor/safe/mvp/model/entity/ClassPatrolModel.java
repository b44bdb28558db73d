/*
 * Two team-patrol calls that each build an AZB request and hand it to ModelRequests.send, passing
 * the activity for two parameters. The detail call supplies a list parser for ClassPatrolBean; the
 * commit call turns the caller's map into a body and supplies no parser.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ClassPatrolBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * 班组巡查：巡查详情与提交。
 */
public class ClassPatrolModel {
    /** onSucess gets the patrol items as a List of ClassPatrolBean. */
    public static void patrolTeamDetail(CommonCallBack callBack, RxAppCompatActivity rxActivity, String id) {
        ModelRequests.send(ModelRequests.azb().patrolTeamDetail(id), rxActivity, rxActivity, callBack,
                ModelRequests.list(ClassPatrolBean.class));
    }

    /** Posts {id,patrolResult,riskNote,patrolCommitInfo}; onSucess gets the BaseBean. */
    public static void patrolCommit(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map<String, Object> map) {
        ModelRequests.send(ModelRequests.azb().patrolCommit(Utils.getRequestBody(map)), rxActivity, rxActivity,
                callBack, null);
    }
}
