/*
 * Passes the getReportedDetails call for one uuid to SpecialCorrectListModel.send together with
 * the activity and the caller's CommonCallBack.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * One progress report by its uuid.
 */
public class ProgressReportDetailsModel {
    public static void getDetailsReport(RxAppCompatActivity activity, String uuid, CommonCallBack callBack) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().getReportedDetails(uuid), callBack);
    }
}
