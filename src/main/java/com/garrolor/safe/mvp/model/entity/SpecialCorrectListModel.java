/*
 * Posts JSON strings to the report/danger endpoints of the AZB_COMMON_8002 service and funnels the
 * replies through send. Other models in this package call send as well. send subscribes on io,
 * binds to the activity's lifecycle and delivers on the main thread. It then splits replies by
 * checkQuit into onSucess with the BaseBean or onFailure with its message. sendParsed wraps the
 * caller's callback in another one, so that success carries the reply's data parsed into a given
 * type.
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Special-inspection hazards to rectify: the list of the user's hazards and one hazard's details,
 * both on the report/danger family (payload in result).
 */
public class SpecialCorrectListModel {
    /**
     * bodyContent must already be a JSON string, and it is sent unchanged as the request body.
     */
    public static void getTrackingList(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        AzbService service = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true).create(AzbService.class);
        send(activity, service.getabarDangerList(body(bodyContent)), callBack);
    }

    public static void getTrackingDetaisl(RxAppCompatActivity activity, String bodyContent, CommonCallBack callBack) {
        AzbService service = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true).create(AzbService.class);
        send(activity, service.getabarDangerDetails(body(bodyContent)), callBack);
    }

    /**
     * Wraps the caller's text in an application/json UTF-8 body; nothing here checks that it is
     * valid JSON.
     */
    private static RequestBody body(String bodyContent) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
    }

    /**
     * Replies that pass checkQuit go to onSucess, the others to onFailure with their message.
     */
    static void send(RxAppCompatActivity activity, Observable<BaseBean> observable, CommonCallBack callBack) {
        // send is package-private so sibling models can reuse it. The activity both ends the
        // subscription along with the screen and is the context handed to checkQuit.
        observable.subscribeOn(Schedulers.io())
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
                            callBack.onFailure(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures arrive here without the exception, so callers
                        // can't tell them apart, and onComplete is not called after an error.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }

    /**
     * As send, but onSucess gets the reply's data parsed as the given bean (a JSON array as a list
     * of them); a reply without data reaches onFailure with its message.
     */
    static void sendParsed(RxAppCompatActivity activity, Observable<BaseBean> observable, Class<?> type, CommonCallBack callBack) {
        // The wrapper passes failure, error and completion through untouched and only intercepts
        // success.
        send(activity, observable, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                String json = ((BaseBean) data).getData();
                // The parser is chosen by the first non-blank character. Data "[{..},{..}]" starts
                // with "[" and becomes a List through parseArray, while "{..}" becomes one object.
                // Null data skips parsing altogether.
                Object bean = json == null ? null : json.trim().startsWith("[") ? JSON.parseArray(json, type) : JSON.parseObject(json, type);
                // A null result is reported as a failure carrying the server message, so onSucess
                // here never receives null.
                if (bean != null) {
                    callBack.onSucess(bean);
                } else {
                    callBack.onFailure(((BaseBean) data).getMessage());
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
        });
    }
}
