/*
 * Turns a parameter map into a JSON request body and sends it to one of three server calls:
 * create, edit, or edit only the attendees of a scheduled meeting. Each call goes through
 * DetailMeetModel.send with no result type, so onSucess receives the whole BaseBean.
 */
package com.garrolor.safe.hjt.mvp.model;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 预约会议：创建、修改，以及只改参会人员。The map is posted as its JSON.
 */
public class CreatMeetModel {

    public static void creatVideoMeet(CommonCallBack callBack, RxAppCompatActivity activity, Map params) {
        DetailMeetModel.send(DetailMeetModel.service().creatVideoMeet(body(params)), activity, callBack, null, false);
    }

    public static void editVideoMeet(CommonCallBack callBack, RxAppCompatActivity activity, Map params) {
        DetailMeetModel.send(DetailMeetModel.service().videoMeetingEdit(body(params)), activity, callBack, null, false);
    }

    public static void meetingEditUse(CommonCallBack callBack, RxAppCompatActivity activity, Map params) {
        DetailMeetModel.send(DetailMeetModel.service().meetingEditUse(body(params)), activity, callBack, null, false);
    }

    /**
     * fastjson serializes the map as given, so its keys and value types are whatever the caller
     * put in; the body goes out as UTF-8 JSON.
     */
    private static RequestBody body(Map params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
    }
}
