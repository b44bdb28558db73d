/*
 * Three job-responsibility calls routed through SpecialCorrectListModel.send: a membership check
 * with no body, and two list requests whose body is JSON text the caller has already built.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Job responsibilities: who the user is (enterprise or project member), the jobs of the
 * enterprise and the responsibility list of the chosen jobs.
 */
public class JobResponsibilitiesModel {
    public static void judjeMember(RxAppCompatActivity activity, CommonCallBack callBack) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().judgeMember(), callBack);
    }

    public static void getJobList(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().getJobsList(body(bodyContent)), callBack);
    }

    public static void getJobResponseList(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().getJobsResponseList(body(bodyContent)), callBack);
    }

    /**
     * The text is wrapped with the JSON media type without being parsed, so malformed JSON from
     * the caller reaches the server as it is.
     */
    private static RequestBody body(String bodyContent) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
    }
}
