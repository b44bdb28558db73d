/*
 * Fetches the operation parts that hold the current user's inspection tasks in the current
 * project, for the period the screen picked. The body is built from the application's project and
 * user ids, the org id from RelationUtils and the period type. It is posted as JSON on the io
 * scheduler, tied to the activity's lifecycle, and each reply is delivered on the main thread.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Inspection tasks: the operation parts that hold tasks of the user in the current project.
 */
public class CheckTaskModel {
    /**
     * type is the period chosen on the screen: 0 today, 1 this week, 2 this month. Every reply
     * goes to onSucess; the presenter checks its code.
     */
    public static void getFirstPosition(CommonCallBack callBack, RxAppCompatActivity activity, int type) {
        AzbService service = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", YBaseApplication.getProjectId());
        map.put("userId", YBaseApplication.getUserId_2());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        map.put("type", type);
        // fastjson writes the map as JSON, so type goes out as a number while the ids keep
        // whatever types their getters return.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
        // bindToLifecycle ties the request to the activity, so it ends with the activity's
        // lifecycle instead of outliving the screen.
        service.requeFirstPosition(body).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        callBack.onSucess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the callback only learns that the call
                        // failed, with no message.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls either onComplete or onError, never both, so a caller that
                        // hides a loading view here must also hide it in onError.
                        callBack.onComplete();
                    }
                });
    }
}
