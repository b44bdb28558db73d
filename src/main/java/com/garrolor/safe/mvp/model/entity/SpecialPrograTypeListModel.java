/*
 * Posts the caller's JSON string for one page of a category's special schemes to the shared
 * service. The reply goes through SpecialCorrectListModel.send, so onSucess gets the raw BaseBean.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One page of the special schemes of a category ({currentPage, pageSize, whereMap{projectId,
 * typeId, mustRead}}).
 */
public class SpecialPrograTypeListModel {
    public static void getSpecialList(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
        SpecialCorrectListModel.send(activity, CommonTools.getService().getSpecialTypeList(body), callBack);
    }
}
