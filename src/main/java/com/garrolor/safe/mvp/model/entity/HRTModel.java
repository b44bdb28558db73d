package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的上报：上报列表和其分类标签。Both answers carry their list as JSON text in result.
 */
public class HRTModel {

    /**
     * One page of the user's reports for a tab (page, pageSize, projectid, userid, userOrgId,
     * wbsoneid). onSucess receives a List of ReportBean.
     */
    public static void myList(CommonCallBack callBack, RxFragment fragment, Map<String, Object> maps) {
        HQTPModel.send(service().myList(body(maps)), fragment, fragment.getActivity(), new ListCallBack(callBack, ReportBean.class));
    }

    /**
     * The tabs (projectid, userid, userOrgId). onSucess receives a List of WbsOneBean.
     */
    public static void myWbsone(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps) {
        HQTPModel.send(service().myWbsone(body(maps)), activity, activity, new ListCallBack(callBack, WbsOneBean.class));
    }

    private static AzbService service() {
        return CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true).create(AzbService.class);
    }

    private static RequestBody body(Map<String, Object> maps) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(maps));
    }

    /**
     * Turns the envelope into the list the presenter casts to; an empty result gives an empty list.
     */
    private static class ListCallBack implements CommonCallBack<BaseBean> {
        private final CommonCallBack callBack;
        private final Class<?> type;

        ListCallBack(CommonCallBack callBack, Class<?> type) {
            this.callBack = callBack;
            this.type = type;
        }

        @Override
        public void onSucess(BaseBean baseBean) {
            String result = baseBean.getResult();
            callBack.onSucess(JSON.parseArray(result == null || result.isEmpty() ? "[]" : result, type));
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
