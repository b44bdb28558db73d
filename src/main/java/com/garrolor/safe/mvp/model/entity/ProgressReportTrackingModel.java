/*
 * Sends the caller's paging JSON as a UTF-8 body to getTrackingList and passes that call to
 * SpecialCorrectListModel.send along with the activity and the callback.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One page of the progress reports made so far ({currentPage, pageSize}).
 */
public class ProgressReportTrackingModel {
    public static void getTrackingList(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
        SpecialCorrectListModel.send(activity, CommonTools.getService().getTrackingList(body), callBack);
    }
}
