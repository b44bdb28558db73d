/*
 * Uploads photos and submits hazard and snapshot records for the quick-photo screens. Each submit
 * builds a service on the AZB_COMMON_8002 base and takes only the batchaddBean entry of the
 * caller's map as its JSON body. isBatch picks the batch or the single endpoint, and the request
 * then goes to send. HRTModel, HTRModel and HiddenIssuesModel also call send, so its code handling
 * applies to their replies too.
 */
package com.garrolor.safe.mvp.model.entity;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 隐患快拍：图片上传和隐患/快照提交。
 * The body of every submit is the "batchaddBean" of maps. isBatch picks the batch endpoint (drafts
 * from the list) or the single-add one (the form itself); sendPass* write snapshot records, the
 * AZH ones the quality copy.
 */
public class HQTPModel {

    public static void uploadiImg(CommonCallBack callBack, RxAppCompatActivity activity, List<String> list_upMedias, int watermark) {
        // The upload goes to CommonTools.UploadFile with the upload address and the watermark
        // value, so its result reaches the callback from there rather than through send.
        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, watermark, callBack);
    }

    public static void sendData(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps, Boolean isBatch) {
        AzbService service = service();
        RequestBody body = body(maps);
        // isBatch is a Boolean that the ternary unboxes, so it must not be null; a null throws
        // NullPointerException before any request is built.
        send(isBatch ? service.batchaddDanger(body) : service.addDanger(body), activity, activity, callBack);
    }

    public static void sendAZHData(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps, Boolean isBatch) {
        AzbService service = service();
        RequestBody body = body(maps);
        send(isBatch ? service.azhBatchaddDanger(body) : service.azhAddDanger(body), activity, activity, callBack);
    }

    public static void sendPassData(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps, Boolean isBatch) {
        AzbService service = service();
        RequestBody body = body(maps);
        send(isBatch ? service.snapShotbatchAdd(body) : service.snapShotRecordAdd(body), activity, activity, callBack);
    }

    public static void sendAZHPassData(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps, Boolean isBatch) {
        AzbService service = service();
        RequestBody body = body(maps);
        send(isBatch ? service.azhSnapShotbatchAdd(body) : service.azhSnapShotRecordAdd(body), activity, activity, callBack);
    }

    private static AzbService service() {
        return CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true).create(AzbService.class);
    }

    private static RequestBody body(Map<String, Object> maps) {
        // Only the batchaddBean value is serialized and every other key is ignored. If the entry
        // is missing, fastjson writes the text null as the body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(maps.get("batchaddBean")));
    }

    /**
     * Only code "200" reaches onSucess. Any other code hands the server's text to onFailure, so the
     * view shows it and closes its dialog; 401 and 801 also end the session.
     */
    static void send(Observable<BaseBean> observable, LifecycleProvider<?> provider, Activity activity, CommonCallBack callBack) {
        // provider and activity are separate parameters, so a fragment can bind the lifecycle
        // while its host activity is the one passed to RequestUtils.quit, as HRTModel and
        // HiddenIssuesModel do.
        observable.subscribeOn(Schedulers.io())
                .compose(provider.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The code is compared as a string with the literal first, so a reply
                        // whose code is null takes the failure branch instead of throwing.
                        if ("200".equals(baseBean.getCode())) {
                            callBack.onSucess(baseBean);
                        } else {
                            if ("401".equals(baseBean.getCode()) || "801".equals(baseBean.getCode())) {
                                // quit runs first and onFailure still follows, so the view gets
                                // the failure text even after the session has ended.
                                RequestUtils.quit(activity);
                            }
                            // The data text wins over the message. For example, a reply with data
                            // "x" and message "y" sends "x", while one with empty data sends "y".
                            callBack.onFailure(TextUtils.isEmpty(baseBean.getData()) ? baseBean.getMessage() : baseBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
