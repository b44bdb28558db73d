/*
 * Builds requests for document categories, a paged document list, one document's detail and a
 * province list, each returned as an unsubscribed AZB observable. The paged list nests its filters
 * under whereMap, next to currentPage and a fixed pageSize of 10.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class KnowLedgeModel {

    /**
     *  查询所有类型
     */
    public static Observable<BaseBean> docsType(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);

        return  service.docsType();
    }

    /**
     *  学习内容
     */
    public static Observable<BaseBean> userDocs(int _page, int categoryId, String provinceId){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);

        // For page 2, category 5 and province "p", the body is
        // {"currentPage":2,"pageSize":10,"whereMap":{"categoryId":5,"projectUuid":…,"provinceId":"p"}}.
        // projectUuid is read from RelationUtils on each call, and fastjson leaves out a null
        // provinceId.
        JSONObject content = new JSONObject();
        content.put("currentPage",_page);
        content.put("pageSize",10);
        JSONObject WhereMapObject = new JSONObject();
        WhereMapObject.put("categoryId",categoryId);
        WhereMapObject.put("projectUuid", RelationUtils.getSingleTon().getProjectUUID());
        WhereMapObject.put("provinceId",provinceId);
        content.put("whereMap",WhereMapObject);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(content));
        return  service.userDocs(body);
    }

    /**
     *  学习内容详情
     */
    public static Observable<BaseBean> docsDetail(String uuid){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        // The uuid goes straight to the service with no body.
        return  service.docsDetail(uuid);
    }
    /**
     * 获取菜单省
     */
    public static Observable<BaseBean> getProvinceList(Map map) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // The raw map is serialized exactly as given, so its keys and value types fully decide the
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(map));
        return service.getProvinceList(body);
    }
}
