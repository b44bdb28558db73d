/*
 * Builds the home screen's AZB requests. Every method creates a Retrofit service, assembles its
 * parameters and returns the service's observable without subscribing, so callers pick threads and
 * lifetime. Bodies are JSON sent as application/json: some are built by Utils.getRequestBody and
 * others by hand with fastjson. Several read project and user values from RelationUtils or
 * YBaseApplication at call time. The class holds no fields, so the instance methods work on any
 * new HomeModel. getDangerStatisics uses the AZB_COMMON_8002 base; every other method uses
 * AZB_COMMON.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class HomeModel {

    /**
     * 高风险工作项目
     */
    public static Observable<BaseBean> getStandardProject(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        return service.getStandardProject();
    }
    /**
     *新版本
     */
    public static Observable<BaseBean> getNewStandardProject(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        return service.getNewStandardProject();
    }

    /**
     *   项目  类型
     */
    public static Observable<BaseBean> getSearchProjectCondition(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        return service.getSearchProjectCondition();
    }
    /**
     *   项目 信息
     */
    public static Observable<BaseBean> getStandardProject2(Map<String,Object> map){
        // The caller's map becomes the body through Utils.getRequestBody; nothing is added to it
        // here.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        return service.getStandardProject2(Utils.getRequestBody(map));
    }

    public static Observable<BaseBean> changeJiguangOrg(Map<String,Object> map){
        // Forwards the caller's map as the body, in the same way as getStandardProject2, with no
        // keys added.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        return service.changeJiguangOrg(Utils.getRequestBody(map));
    }

    /**
     * 风险  安全  选检
     */
    public  Observable<BaseBean> home_getNum(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);

        // The body has two keys, read from RelationUtils now: lowercase projectid holding the
        // project UUID, and userOrgId. Keys are sent exactly as written, so projectid here is a
        // different key from the projectId sent by getMainTaskNum.
        Map<String,Object> map = new HashMap<>();
        map.put("projectid",RelationUtils.getSingleTon().getProjectUUID());
        map.put("userOrgId",RelationUtils.getSingleTon().getUserOrgId());

        return service.getMainNum(Utils.getRequestBody(map));
    }

    /**
     * 获取项目 人员得分
     */
    public  Observable<BaseBean> home_getRank(int planId){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);

        // For planId 7 the body is {"planId":7}; fastjson's toString writes the same JSON as
        // toJSONString.
        Map<String,Object> map = new HashMap<>();
        map.put("planId",planId);
        JSONObject jsonObject = new JSONObject(map);
        String string = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);

        return service.scoreAndRank(body);
    }

    /**
     * 获取项目 人员待办数目
     */
    public Observable<BaseBean>getRemindNumber(String findType){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service=retrofit.create(AzbService.class);

        // findType is passed to the service unchanged, with no body; MessageModel.getMessageNumber
        // makes the same call.
        return service.getRemindNumber(findType);
    }
    /**
     * 获取人员主任务数目
     */
    public Observable<BaseBean>getMainTaskNum(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service=retrofit.create(AzbService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("userId",YBaseApplication.getUserId_2());
        map.put("projectId",YBaseApplication.getProjectId());
        JSONObject jsonObject = new JSONObject(map);
        // The filter map is nested, so the body is an object whose only key, whereMap, holds
        // userId and projectId from YBaseApplication. A null value drops its key from the output.
        JSONObject object = new JSONObject();
        object.put("whereMap",jsonObject);
        String string = object.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        return service.getMainTaskNum(body);
    }
    /**
     *  特殊作业数量
     */
    public Observable<BaseBean>getSpecialMissionRecord(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service=retrofit.create(AzbService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("projectId",YBaseApplication.getProjectId());
        JSONObject jsonObject = new JSONObject(map);
        JSONObject object = new JSONObject();
        // Uses the same nesting as getMainTaskNum, except that whereMap holds only projectId.
        object.put("whereMap",jsonObject);
        String string = object.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);

        return service.getSpecialMissionNum(body);
    }

    /**
     * 获取消息接口
     */
    public Observable<BaseBean> getMessage(){

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);

        // These four values go out as the JSON array includeTyps inside whereMap, next to
        // remindType 10. Paging is fixed at currentPage 1 with pageSize 10, so every call asks for
        // the same single page of ten.
        List<Integer> list = new ArrayList<>();
        list.add(111);
        list.add(112);
        list.add(114);
        list.add(115);

        JSONObject content = new JSONObject();
        content.put("currentPage", 1);
        content.put("pageSize",10);

        JSONObject WhereMapObject = new JSONObject();
        WhereMapObject.put("remindType",10);
        WhereMapObject.put("includeTyps",list );

        content.put("whereMap",WhereMapObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(content));

        return service.selectRemindPage(body);
    }

    /**
     * 获取有害因素
     */
    public Observable<BaseBean> getDangerStatisics(){
        // This is the only method here on the AZB_COMMON_8002 base. The body is {"projectid":
        // project UUID}, read from RelationUtils at call time.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002,true);
        AzbService service = retrofit.create(AzbService.class);

        Map<String,Object> map = new HashMap<>();
        map.put("projectid",RelationUtils.getSingleTon().getProjectUUID());

        JSONObject jsonObject = new JSONObject(map);
        String string = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);

        return service.getDangerIndexnum(body);
    }
    public Observable<BaseBean> userBelong(String uuid) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);

        // The uuid is passed straight to the service with no body.
        return service.userBelong(uuid);
    }
    public static Observable<BaseBean>getMenuAppForRecord(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        return service.getMenuAppForRecord();
    }
    /** 获取行业类型
     */
    public Observable<BaseBean> getIndustryDict(){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        return service.industryDict();
    }
}
