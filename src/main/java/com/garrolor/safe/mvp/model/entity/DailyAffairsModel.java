package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Daily affairs (事务) requests. Each helper returns the request unsubscribed; the presenters pick
 * the threads and bind it to the screen's lifecycle.
 */
public class DailyAffairsModel {
    private static final int PAGE_SIZE = 10;

    private static AzbService service() {
        return CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
    }

    private static RequestBody body(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
    }

    /**
     * One page of the tasks received in the current project.
     */
    public static Observable<BaseBean> findReceiveList(int currentPage) {
        return service().findReceiveList(body(pageMap(currentPage)));
    }

    /**
     * One page of the tasks the user only follows.
     */
    public static Observable<BaseBean> findTrackList(int currentPage) {
        return service().findTrackList(body(pageMap(currentPage)));
    }

    private static Map<String, Object> pageMap(int currentPage) {
        Map<String, Object> where = new HashMap<>();
        where.put("projectId", "" + YBaseApplication.getProjectId());
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", "" + currentPage);
        map.put("pageSize", "" + PAGE_SIZE);
        map.put("whereMap", where);
        return map;
    }

    public static Observable<BaseBean> taskAdd(Map<String, Object> map) {
        return service().taskAdd(body(map));
    }

    /**
     * Changes a task's status (finish, refuse, answer, forward); the map carries the id, the new
     * status and what goes with it.
     */
    public static Observable<BaseBean> updateByIdToStatus(Map<String, Object> map) {
        return service().updateByIdToStatus(body(map));
    }

    public static Observable<BaseBean> taskFindDetails(String id) {
        return service().taskFindDetails(id);
    }

    public static Observable<BaseBean> withdrawDetails(Map<String, Object> map) {
        return service().withdrawDetails(body(map));
    }

    /**
     * Checks which of the given users may receive a task of this menu code.
     */
    public static Observable<BaseBean> batchCheckUserArray(Map<String, Object> map) {
        return service().batchCheckUserArray(body(map));
    }
}
