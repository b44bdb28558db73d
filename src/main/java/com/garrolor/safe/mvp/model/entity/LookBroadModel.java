/*
 * Builds dashboard requests that return unsubscribed AZB observables. The two danger methods build
 * the same {"projectid": project UUID} body against the AZB_COMMON_8002 base and differ only in
 * the service call they make. getMessage uses the AZB_COMMON base with a fixed paged filter. No
 * fields are held, so any instance works.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class LookBroadModel {

    public  Observable<BaseBean> getDangerStatisics(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002,true);
        AzbService service = retrofit.create(AzbService.class);

        Map<String,Object> map = new HashMap<>();
        // The project UUID is read from RelationUtils at call time, so a value set later is picked
        // up on the next call.
        map.put("projectid",RelationUtils.getSingleTon().getProjectUUID());

        JSONObject jsonObject = new JSONObject(map);
        String string = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);

        return service.getDangerStatisics(body);
    }
    public  Observable<BaseBean> getDangerIndexnum(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002,true);
        AzbService service = retrofit.create(AzbService.class);

        Map<String,Object> map = new HashMap<>();
        // This body is built exactly as in getDangerStatisics; only the service method differs.
        map.put("projectid",RelationUtils.getSingleTon().getProjectUUID());

        JSONObject jsonObject = new JSONObject(map);
        String string = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);

        return service.getDangerIndexnum(body);
    }


    /**
     * 获取待办消息接口
     */
    public Observable<BaseBean> getMessage(int type){

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);

        // The body is {"currentPage":1,"pageSize":10,"whereMap":{"remindType":10,"isIndex":1}} on
        // every call. Unlike HomeModel.getMessage, it sends isIndex in place of an includeTyps
        // list.
        JSONObject content = new JSONObject();
        content.put("currentPage", 1);
        content.put("pageSize",10);

        JSONObject WhereMapObject = new JSONObject();
        WhereMapObject.put("remindType",10);
        WhereMapObject.put("isIndex",1);
        content.put("whereMap",WhereMapObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(content));
        return service.selectRemindPage(body);
    }


}
