/*
 * Loads the details of one job's responsibilities by id through SpecialCorrectListModel.send,
 * bound to the given activity, with no class to parse into, unlike sendParsed.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * One job's responsibilities with the documents they depend on.
 */
public class JobResponseListDetailsModel {
    public static void getDetailsReport(RxAppCompatActivity activity, String id, CommonCallBack callBack) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().getJobsResponseDetails(id), callBack);
    }
}
