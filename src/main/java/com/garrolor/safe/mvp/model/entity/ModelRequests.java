/*
 * Shared request helper for the models in this package: azb builds the service, object and list
 * turn a Class into a parse function, and send subscribes an Observable of BaseBean and routes the
 * outcome to a CommonCallBack. Callers pass a parse function when onSucess should receive typed
 * data, or null to receive the BaseBean itself.
 */
package com.garrolor.safe.mvp.model.entity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The subscription the models of this package repeat: io thread, bound to the screen's lifecycle,
 * envelope checked with RequestUtils.checkQuit, data parsed by the caller's function and handed to
 * the CommonCallBack. A parse failure becomes onFailure with the server message.
 */
final class ModelRequests {
    private ModelRequests() {
    }

    /**
     * Asks CommonTools for a Retrofit on each call and creates the AzbService from it; nothing is
     * kept in a field.
     */
    static AzbService azb() {
        return CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
    }

    /** data parsed as one object of the given type. */
    static Function<BaseBean, Object> object(final Class<?> type) {
        // The returned function keeps only the Class. Parsing happens later inside send's onNext,
        // so a parse exception is caught there.
        return new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) {
                return JSON.parseObject(baseBean.getData(), type);
            }
        };
    }

    /** data parsed as a JSON array of the given type. */
    static Function<BaseBean, Object> list(final Class<?> type) {
        return new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) {
                return JSON.parseArray(baseBean.getData(), type);
            }
        };
    }

    /**
     * activity is used only for checkQuit and lifecycle only for binding. Most callers pass one
     * RxAppCompatActivity as both, while a fragment caller passes its getActivity() and itself.
     */
    static void send(Observable<BaseBean> observable, final Activity activity, LifecycleProvider<?> lifecycle,
                     final CommonCallBack callBack, final Function<BaseBean, Object> parse) {
        observable.subscribeOn(Schedulers.io())
                .compose(lifecycle.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            try {
                                // With parse null the caller gets the BaseBean itself; otherwise
                                // parse.apply runs here, and a data string that cannot be mapped
                                // throws into the catch below.
                                callBack.onSucess(parse == null ? baseBean : parse.apply(baseBean));
                            } catch (Exception e) {
                                callBack.onFailure(baseBean.getMessage());
                            }
                        } else {
                            callBack.onFailure(baseBean == null ? null : baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any upstream error gives onError without the Throwable, and onComplete
                        // does not follow, since an RxJava stream ends with either onError or
                        // onComplete.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
