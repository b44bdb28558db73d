/*
 * Builds message and reminder requests for the AZB service, each returning an unsubscribed
 * observable. The getMessage overloads and getNewMessage build paged bodies with the caller's page
 * number and pageSize fixed at 10. They differ in how the whereMap filter is made and in which
 * remind-page endpoint they call. getMessageNumber, changeAddRemindOrg and setRead forward their
 * argument with no keys added.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.Rbean.MessagePostBean;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class MessageModel {
    public Observable<BaseBean> getMessageNumber(String findType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);

        // Makes the same service call as HomeModel.getRemindNumber; findType is passed through
        // unchanged.
        return service.getRemindNumber(findType);
    }

    /**
     * 切换组织接口
     */
    public Observable<BaseBean> changeAddRemindOrg(Map<String, Object> map) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // The caller's map is turned into the body by Utils.getRequestBody, with nothing added.
        return service.changeAddRemindOrg(Utils.getRequestBody(map));
    }

    /**
     * 获取消息接口
     */
    public Observable<BaseBean> getMessage(int remindType, int _page) {

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // The body's shape comes from fastjson serializing MessagePostBean through its getters,
        // with whereMap built from remindType alone.
        MessagePostBean messagePostBean = new MessagePostBean();
        messagePostBean.setCurrentPage(_page);
        messagePostBean.setPageSize(10);
        messagePostBean.setWhereMap(new MessagePostBean.WhereMapBean(remindType));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(messagePostBean));
        return service.selectRemindPage(body);
    }

    /**
     * Builds the same body as getMessage(int, int) but posts it to selectNewRemindPage.
     */
    public Observable<BaseBean> getNewMessage(int remindType, int _page) {

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        MessagePostBean messagePostBean = new MessagePostBean();
        messagePostBean.setCurrentPage(_page);
        messagePostBean.setPageSize(10);
        messagePostBean.setWhereMap(new MessagePostBean.WhereMapBean(remindType));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(messagePostBean));
        return service.selectNewRemindPage(body);
    }

    /**
     * 获取消息接口
     */
    public Observable<BaseBean> getMessage(List<Integer> list, int _page) {

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);

        // Java chooses this overload over getMessage(int, int) when the first argument is a List.
        // remindType is fixed at 10 here, so for list [111] and page 3 the body is
        // {"currentPage":3,"pageSize":10,"whereMap":{"remindType":10,"includeTyps":[111]}}.
        JSONObject content = new JSONObject();
        content.put("currentPage", _page);
        content.put("pageSize", 10);

        JSONObject WhereMapObject = new JSONObject();
        WhereMapObject.put("remindType", 10);
        WhereMapObject.put("includeTyps", list);
        content.put("whereMap", WhereMapObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(content));
        return service.selectRemindPage(body);
    }

    /**
     * Adds _isTop to the filter of getMessage(List, int). For list [111], page 1 and isTop 1,
     * whereMap becomes {"remindType":10,"isTop":1,"includeTyps":[111]}.
     */
    public Observable<BaseBean> getMessage(List<Integer> list, int _page, int _isTop) {

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        JSONObject content = new JSONObject();
        content.put("currentPage", _page);
        content.put("pageSize", 10);

        JSONObject WhereMapObject = new JSONObject();
        WhereMapObject.put("remindType", 10);
        WhereMapObject.put("isTop", _isTop);
        WhereMapObject.put("includeTyps", list);
        content.put("whereMap", WhereMapObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(content));
        return service.selectRemindPage(body);
    }

    public Observable<BaseBean> setRead(String uuid){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // Only the uuid is sent; no page or filter values are added.
        return service.setRead(uuid);
    }
}
