/*
 * Sends signature requests to the AZB_COMMON service and routes each reply to a CommonCallBack.
 * Each public method gets a service from service(), picks the endpoint and hands the observable to
 * subscribe. It also passes a lifecycle binding taken from the activity or fragment, so the
 * request is dropped when that screen ends. subscribe runs the call on the io scheduler and
 * delivers on the main thread. Its asSign flag decides whether success carries the raw BaseBean or
 * the data parsed as a SignBean.
 */
package com.garrolor.safe.mvp.model.entity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * The user's handwritten signature: save it (its uploaded file id), read it, switch its use on or
 * off.
 */
public class SignModel {

    /** {signatureId, status}; onSucess gets the BaseBean. */
    public static void addSign(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> map) {
        subscribe(service().addSign(Utils.getRequestBody(map)), activity.bindToLifecycle(), activity, callBack, false);
    }

    /** onSucess gets the SignBean (an empty one when the user has none). */
    public static void detailSign(CommonCallBack callBack, RxAppCompatActivity activity) {
        subscribe(service().detailSign(), activity.bindToLifecycle(), activity, callBack, true);
    }

    /** detailSign for a fragment (the My tab). */
    public static void detailSign2(CommonCallBack callBack, RxFragment fragment) {
        // The fragment's lifecycle ends the request, while its host activity is the one handed to
        // checkQuit.
        subscribe(service().detailSign(), fragment.bindToLifecycle(), fragment.getActivity(), callBack, true);
    }

    /**
     * id goes to the updateSign endpoint unchanged, and onSucess gets the BaseBean.
     */
    public static void updateSign(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        subscribe(service().updateSign(id), activity.bindToLifecycle(), activity, callBack, false);
    }

    private static AzbService service() {
        // The Retrofit instance is fetched from CommonTools on every call for the AZB_COMMON base,
        // and nothing is kept between calls.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        return retrofit.create(AzbService.class);
    }

    /**
     * Codes checkQuit handles reach onFailure with the message; otherwise onSucess gets the
     * BaseBean, or its data parsed as SignBean.
     */
    private static void subscribe(Observable<BaseBean> observable, LifecycleTransformer<BaseBean> lifecycle, Activity activity,
                                  CommonCallBack callBack, boolean asSign) {
        // subscribeOn io keeps the network call off the main thread, and observeOn main thread
        // lets the callbacks touch views.
        observable.subscribeOn(Schedulers.io())
                .compose(lifecycle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A reply that fails checkQuit goes to onFailure with the server message,
                        // and its data is never parsed.
                        if (!RequestUtils.checkQuit(activity, baseBean)) {
                            callBack.onFailure(baseBean.getMessage());
                        } else if (asSign) {
                            // When parsing yields null, as when the user has no signature, an
                            // empty SignBean is passed instead, so asSign callers never receive
                            // null.
                            SignBean bean = JSON.parseObject(baseBean.getData(), SignBean.class);
                            callBack.onSucess(bean == null ? new SignBean() : bean);
                        } else {
                            callBack.onSucess(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, and in RxJava onComplete does not follow
                        // onError, so callers that clear a loading state must also do it in
                        // onError.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
