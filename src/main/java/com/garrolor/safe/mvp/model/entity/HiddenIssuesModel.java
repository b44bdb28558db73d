package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.DangerStateBean;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上报隐患处置: the reports waiting for my disposal (type 0, 提报处置) and the ones I have
 * handled (any other type, 处置跟踪), their work-area tabs, and the state of the hazard a handled
 * report became. The lists come as JSON text in result.
 */
public class HiddenIssuesModel {

    /**
     * One page of reports (page, pageSize, projectid, state, userid, userOrgId, wbsoneid).
     * onSucess receives a List of ReportBean.
     */
    public static void disposeList(CommonCallBack callBack, RxFragment fragment, Map<String, Object> maps, int type) {
        AzbService service = service();
        RequestBody body = body(maps);
        HQTPModel.send(type == 0 ? service.disposeList(body) : service.tracklist(body), fragment, fragment.getActivity(),
                new ResultCallBack(callBack, ReportBean.class, true));
    }

    /**
     * The work-area tabs (projectid, userid, userOrgId). onSucess receives a List of WbsOneBean.
     */
    public static void disposeWbsone(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps, int type) {
        AzbService service = service();
        RequestBody body = body(maps);
        HQTPModel.send(type == 0 ? service.disposeWbsone(body) : service.trackWbsone(body), activity, activity,
                new ResultCallBack(callBack, WbsOneBean.class, true));
    }

    /**
     * The current state of a hazard (dangerid). onSucess receives a DangerStateBean.
     */
    public static void dangerState(CommonCallBack callBack, RxFragment fragment, Map<String, Object> maps) {
        HQTPModel.send(service().dangerState(body(maps)), fragment, fragment.getActivity(),
                new ResultCallBack(callBack, DangerStateBean.class, false));
    }

    private static AzbService service() {
        return CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true).create(AzbService.class);
    }

    private static RequestBody body(Map<String, Object> maps) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(maps));
    }

    /**
     * Parses result into what the presenter casts to: a list (empty when result is empty) or one
     * object.
     */
    private static class ResultCallBack implements CommonCallBack<BaseBean> {
        private final CommonCallBack callBack;
        private final Class<?> type;
        private final boolean isList;

        ResultCallBack(CommonCallBack callBack, Class<?> type, boolean isList) {
            this.callBack = callBack;
            this.type = type;
            this.isList = isList;
        }

        @Override
        public void onSucess(BaseBean baseBean) {
            String result = baseBean.getResult();
            if (isList) {
                callBack.onSucess(JSON.parseArray(result == null || result.isEmpty() ? "[]" : result, type));
            } else {
                callBack.onSucess(JSON.parseObject(result, type));
            }
        }

        @Override
        public void onFailure(String msg) {
            callBack.onFailure(msg);
        }

        @Override
        public void onError() {
            callBack.onError();
        }

        @Override
        public void onComplete() {
            callBack.onComplete();
        }
    }
}
