/*
 * Sends person-selection queries to three endpoints and delivers the results through a
 * CommonCallBack instead of returning an Observable. Each static method wraps the caller's
 * ready-made JSON text in a request body and runs the call on the io scheduler. It ties the call
 * to the activity with RxLifecycle's bindToLifecycle, so the stream ends at the matching opposite
 * lifecycle event. It then switches to the main thread before touching the callback, the toasts or
 * the activity. The three methods differ only in the AzbService endpoint, and their response
 * handling is identical, so a change to the code rules must be made in all three.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class SelectPersonModel {
    public static void selectHomePerson(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // bodyContent is sent as it is. The caller must pass valid JSON, because nothing here
        // parses or checks it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
        Observable<BaseBean> observable = service.selectHomePerson(body);

        // Without observeOn, onNext would run on an io thread, and the callback, the toasts and
        // RequestUtils.quit would run there too.
        observable.subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    // Disposal is left to bindToLifecycle. The Disposable is not kept, so a caller
                    // has no handle to cancel the request.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Codes are compared as strings. Only "200" reaches onSucess. Any code
                        // other than the four listed reaches onFailure with the returned data, or
                        // with 获取信息失败 when there is none.
                        if (baseBean.getCode().equals("200")) {
                            callBack.onSucess(baseBean);
                        } else if (baseBean.getCode().equals("400")) {
                            // For 400 the message is only shown as a toast. The caller receives
                            // neither onSucess nor onFailure, only onComplete when the stream
                            // ends.
                            ToastUtil.show(baseBean.getData().toString());
                        } else if (baseBean.getCode().equals("401")) {
                            ToastUtil.show(baseBean.getData().toString());
                            // 401 and 801 also pass the activity to RequestUtils.quit after the
                            // toast, and again no result call reaches the callback.
                            RequestUtils.quit(activity);
                        } else if (baseBean.getCode().equals("801")) {
                            ToastUtil.show(baseBean.getData().toString());
                            RequestUtils.quit(activity);
                        } else {
                            callBack.onFailure(baseBean.getData() == null ? "获取信息失败" : baseBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or conversion errors arrive here instead of onNext. By the Rx
                        // contract onComplete then never runs, so onFailure is the caller's last
                        // call.
                        callBack.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext whatever code came back, so anything that callers do
                        // here happens on success and on non-200 codes alike.
                        callBack.onComplete();
                    }
                });
    }

    /**
     * Same request and response handling as selectHomePerson, sent to the selectPerson endpoint.
     */
    public static void selectPerson(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
        Observable<BaseBean> observable = service.selectPerson(body);

        observable.subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The code rules match selectHomePerson. Only 200 is success, 400, 401 and
                        // 801 show a toast without a result call, and anything else goes to
                        // onFailure.
                        if (baseBean.getCode().equals("200")) {
                            callBack.onSucess(baseBean);
                        } else if (baseBean.getCode().equals("400")) {
                            ToastUtil.show(baseBean.getData().toString());
                        } else if (baseBean.getCode().equals("401")) {
                            ToastUtil.show(baseBean.getData().toString());
                            RequestUtils.quit(activity);
                        } else if (baseBean.getCode().equals("801")) {
                            ToastUtil.show(baseBean.getData().toString());
                            RequestUtils.quit(activity);
                        } else {
                            callBack.onFailure(baseBean.getData() == null ? "获取信息失败" : baseBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }

    /**
     * Same flow as selectHomePerson, but the body goes to getTaskUser.
     */
    public static void selectTransmitPerson(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);

        Observable<BaseBean> observable = service.getTaskUser(body);

        observable.subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Same code handling as the other two methods. A change here must be
                        // repeated in both of them.
                        if (baseBean.getCode().equals("200")) {
                            callBack.onSucess(baseBean);
                        } else if (baseBean.getCode().equals("400")) {
                            ToastUtil.show(baseBean.getData().toString());
                        } else if (baseBean.getCode().equals("401")) {
                            ToastUtil.show(baseBean.getData().toString());
                            RequestUtils.quit(activity);
                        } else if (baseBean.getCode().equals("801")) {
                            ToastUtil.show(baseBean.getData().toString());
                            RequestUtils.quit(activity);
                        } else {
                            callBack.onFailure(baseBean.getData() == null ? "获取信息失败" : baseBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the caller only as the throwable's message, which
                        // Throwable.getMessage may return as null.
                        callBack.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
