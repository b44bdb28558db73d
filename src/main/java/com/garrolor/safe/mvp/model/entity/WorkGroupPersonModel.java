package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The work groups (班组) and their members that the person picker offers.
 */
public class WorkGroupPersonModel {
    /**
     * bodyContent is the JSON the screen built (type, projectId, codeId, userOrgId and, for a
     * group's members, its uuid).
     */
    public static void selectWorkGroupPerson(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        AzbService service = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
        SpecialCorrectListModel.send(activity, service.getWorkGroupList(body), callBack);
    }
}
