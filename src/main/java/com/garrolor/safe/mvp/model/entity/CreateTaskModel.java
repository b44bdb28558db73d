/*
 * Submits the ad hoc task form. The caller's map is written to a JSON body and posted through the
 * AZB service on the io scheduler, tied to the activity's lifecycle. Results arrive on the main
 * thread, where RequestUtils.checkQuit splits each reply between onSucess and onFailure.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Creates an ad hoc inspection task (临时检查) from the check part, hidden-danger items, checkers
 * and deadline picked on CreateTaskActivity.
 */
public class CreateTaskModel {
    /**
     * The map is serialized exactly as given, so its keys must already match what the create
     * endpoint reads; nothing is added or checked here.
     */
    public static void hiddenCommit(CommonCallBack callBack, Map<String, Object> map, RxAppCompatActivity activity) {
        AzbService service = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
        service.requestCreateTask(body).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            callBack.onSucess(baseBean);
                        } else {
                            // Only getMessage is passed on. Unlike HQTPModel.send, there is no
                            // fallback to the data text, so an empty message reaches the caller as
                            // it is.
                            callBack.onFailure(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure reaches the callback with no text.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
