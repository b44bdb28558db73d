/*
 * Builds requests for the point, ranking and chart endpoints of AzbService and returns each one as
 * an Observable that has not been subscribed, so the caller chooses the threads and the lifecycle.
 * Every method creates a Retrofit for the AZB_COMMON base and a new service proxy on each call. It
 * then fills the parameters from the shared RelationUtils singleton (project, user and
 * organisation ids), which must already hold the current user's values. The class has no fields,
 * so no state is kept between calls and the methods can be called in any order.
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

public class PointModel {
    public Observable<BaseBean> getUserPoint() {
        // Retrofit's RxJava adapter sends the request only when the returned Observable is
        // subscribed, so building it here does no network work.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", RelationUtils.getSingleTon().getProjectID());
        map.put("userId", RelationUtils.getSingleTon().getUserID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        // The body is a flat JSON object with projectId, userId and userOrgId. getProjectPoint
        // sends the same three keys to a different endpoint.
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return service.userPoint(body);
    }

    public Observable<BaseBean> getRankPro(int _page) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        JSONObject content = new JSONObject();
        // Paging is fixed at 20 rows. For _page 2 the body is
        // {"currentPage":2,"pageSize":20,"whereMap":{"userId":…,"userOrgId":…}}.
        content.put("currentPage", _page);
        content.put("pageSize", 20);
        JSONObject WhereMapObject = new JSONObject();
        // Integer.valueOf puts the two ids into whereMap as numbers, while the other methods send
        // them as RelationUtils returns them.
        WhereMapObject.put("userId", Integer.valueOf(RelationUtils.getSingleTon().getUserID()));
        WhereMapObject.put("userOrgId", Integer.valueOf(RelationUtils.getSingleTon().getUserOrgId()));
        content.put("whereMap", WhereMapObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSONObject.toJSONString(content));

        return service.rankPro(body);
    }

    public Observable<BaseBean> getStatisticalChart() {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);

        // The user id is passed as a method argument rather than in a JSON body.
        return service.statisticalChart(RelationUtils.getSingleTon().getUserID());
    }

    public Observable<BaseBean> getProjectPoint() {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", RelationUtils.getSingleTon().getProjectID());
        map.put("userId", RelationUtils.getSingleTon().getUserID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return service.projectPoint(body);
    }

    public Observable<BaseBean> getstatisticalProjectChart() {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);

        return service.statisticalProjectChart(RelationUtils.getSingleTon().getProjectID());
    }

    public Observable<BaseBean> getHonourRank(int postId) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, String> map = new HashMap<>();
        // The map takes only strings, so the ids are turned into text with + "". A postId of -1
        // means no post filter: postId 3 gives projectId plus postId "3", and -1 gives projectId
        // alone.
        map.put("projectId", RelationUtils.getSingleTon().getProjectID() + "");
        if (postId != -1) map.put("postId", postId + "");

        return service.honourRank(map);
    }

    public Observable<BaseBean> getStriveRank(int postId) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", RelationUtils.getSingleTon().getProjectID() + "");
        // Same -1 rule as getHonourRank: only a real postId is added to the strive ranking query.
        if (postId != -1) map.put("postId", postId + "");

        return service.striveRank(map);
    }

    public Observable<BaseBean> selectPostName() {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);

        return service.selectPostName(RelationUtils.getSingleTon().getProjectID());
    }
}
