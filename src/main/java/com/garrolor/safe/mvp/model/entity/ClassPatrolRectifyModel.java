/*
 * Team-patrol rectification calls. The detail call asks by id and has ModelRequests parse the
 * reply into one ClassPatrolRectifyBean. The commit call builds its own two-key map from its
 * arguments and sends it with no parser.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ClassPatrolRectifyBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 班组巡查整改：整改详情与提交。
 */
public class ClassPatrolRectifyModel {
    /** onSucess gets the rectification as ClassPatrolRectifyBean. */
    public static void rectifyDetail(CommonCallBack callBack, RxAppCompatActivity rxActivity, String id) {
        ModelRequests.send(ModelRequests.azb().rectifyDetail(id), rxActivity, rxActivity, callBack,
                ModelRequests.object(ClassPatrolRectifyBean.class));
    }

    /** Posts {id,rectifyDesc}; onSucess gets the BaseBean. */
    public static void rectifyCommit(CommonCallBack callBack, RxAppCompatActivity rxActivity, String id, String rectifyDesc) {
        // The map is built here, so callers pass only the two values; neither is checked, and an
        // empty description is passed on as it is.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("rectifyDesc", rectifyDesc);
        ModelRequests.send(ModelRequests.azb().rectifyCommit(Utils.getRequestBody(map)), rxActivity, rxActivity,
                callBack, null);
    }
}
