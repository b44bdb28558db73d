/*
 * Wraps the caller's JSON text as a UTF-8 request body and passes the projectProcess call to
 * SpecialCorrectListModel.send together with the activity and the callback.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Reports the finished quantity and rate of an operation part, with its photos.
 */
public class ProcessReportModel {
    public static void processReport(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
        SpecialCorrectListModel.send(activity, CommonTools.getService().projectProcess(body), callBack);
    }
}
