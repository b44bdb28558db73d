/*
 * Three score queries, each building an AzbService call and handing it to ModelRequests.send with
 * no parse function, so onSucess receives the raw envelope.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 考核计划得分：计划列表、得分排名、第三级明细。Bodies are JSON text built by the caller; onSucess
 * gets the BaseBean.
 */
public class Points_ScoreModel {
    public static void getPoints_ScoreList(RxFragment rxFragment, String bodyContent, CommonCallBack callBack) {
        // The fragment lends its host activity to checkQuit and itself to the lifecycle binding.
        ModelRequests.send(ModelRequests.azb().scoreAndRank(json(bodyContent)), rxFragment.getActivity(), rxFragment,
                callBack, null);
    }

    public static void getThirdPoints_ScoreList(RxAppCompatActivity rxActivity, String bodyContent, CommonCallBack callBack) {
        ModelRequests.send(ModelRequests.azb().pointScoreThirdDetails(json(bodyContent)), rxActivity, rxActivity,
                callBack, null);
    }

    public static void getProgramList(RxAppCompatActivity rxActivity, CommonCallBack callBack) {
        // programList takes no body; the activity serves as both checkQuit context and lifecycle.
        ModelRequests.send(ModelRequests.azb().programList(), rxActivity, rxActivity, callBack, null);
    }

    /**
     * Wraps the caller's text as a UTF-8 JSON body, which the other models in this package build
     * inline.
     */
    private static RequestBody json(String bodyContent) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
    }
}
