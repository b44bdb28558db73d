package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Special inspection tasks (专项任务): the user's missions in the current project, and the
 * inspection types with their check points of one mission.
 */
public class SpecialTaskModel {
    private static final int PAGE_SIZE = 100;

    /**
     * taskState 0 lists the missions still to inspect, 1 those already inspected.
     */
    public static void getFirstList(RxAppCompatActivity activity, CommonCallBack callBack, int taskState) {
        Map<String, Object> where = new HashMap<>();
        where.put("projectId", YBaseApplication.getProjectId());
        where.put("userId", YBaseApplication.getUserId_2());
        where.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        where.put("taskState", taskState);
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", 1);
        map.put("pageSize", PAGE_SIZE);
        map.put("whereMap", where);
        AzbService service = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
        SpecialCorrectListModel.send(activity, service.getSpecialMission(body(JSON.toJSONString(map))), callBack);
    }

    /**
     * bodyContent is the JSON the screen built: page settings and whereMap {taskId, userId}.
     */
    public static void getSecondtList(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        AzbService service = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
        SpecialCorrectListModel.send(activity, service.getSpecialMissionRecord(body(bodyContent)), callBack);
    }

    private static RequestBody body(String bodyContent) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
    }
}
