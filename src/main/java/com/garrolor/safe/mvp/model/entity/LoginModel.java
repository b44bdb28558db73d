/*
 * Sends the account requests: password login, the ZJ login, the menu, push registration and the
 * login record. Each builds an AZB service on the AZB_COMMON base. requestLogin subscribes itself
 * and parses LoginBean, while requestLoginZJ returns its request unsubscribed. The other three
 * share subscribe, which routes each reply through RequestUtils.checkQuit. Both logins run the
 * password through AesUtil before it is put in the body.
 */
package com.garrolor.safe.mvp.model.entity;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.AesUtil;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.LoginBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Login, menu, push and login-record requests. The password leaves the device only AES-encrypted.
 */
public class LoginModel {

    /**
     * A "200" reply reaches onSucess with its data parsed as LoginBean; any other code reaches
     * onFailure with the server's message (the data text when there is no message).
     */
    public static void requestLogin(CommonCallBack callBack, RxAppCompatActivity activity, String name, String pwd, String code) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("userName", name);
        // pwd is encrypted before it enters the map, so the map never holds the plain text. Unlike
        // requestLoginZJ, no empty-string default is applied when pwd is null.
        map.put("password", AesUtil.aesEncrypt(pwd));
        service.login_Aesnet(Utils.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // fastjson returns null for null or empty data, so a "200" reply with no
                        // data reaches onSucess as null.
                        if ("200".equals(baseBean.getCode())) {
                            callBack.onSucess(JSON.parseObject(baseBean.getData(), LoginBean.class));
                        } else {
                            // The fallback order is the reverse of HQTPModel.send: the message
                            // comes first, and the data text is used only when the message is
                            // empty.
                            callBack.onFailure(TextUtils.isEmpty(baseBean.getMessage()) ? baseBean.getData() : baseBean.getMessage());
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

    /**
     * The ZJ login map {isFrom,userName,passWord,client}; it is copied, so the caller's map keeps
     * the plain password it stores after login.
     */
    public static Observable<BaseBean> requestLoginZJ(Map map) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> body = new HashMap<>(map);
        // A missing passWord becomes an empty string before encryption, so the key is always in
        // the body; any other value is turned into text with toString.
        body.put("passWord", AesUtil.aesEncrypt(map.get("passWord") == null ? "" : map.get("passWord").toString()));
        // The request is returned unsubscribed, so the caller chooses the threads, the lifecycle
        // binding and how reply codes are read.
        return service.login_Aesnet_ZJ(Utils.getRequestBody(body));
    }

    /**
     * The whole BaseBean reaches onSucess; its data is the menu tree as JSON text.
     */
    public static void requesetFuction(CommonCallBack callBack, RxAppCompatActivity activity) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        subscribe(service.get_function(), callBack, activity);
    }

    public static void requestPush(CommonCallBack callBack, RxAppCompatActivity activity, String userId, String hid) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("hid", hid);
        // userId and hid are sent as given, and the reply goes through the same checkQuit routing
        // as the menu request.
        subscribe(service.setPush(Utils.getRequestBody(map)), callBack, activity);
    }

    /**
     * 登录信息记录: who logged in, from which app version and device.
     */
    public static void setAppLoginInfo(CommonCallBack callBack, RxAppCompatActivity activity) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> map = new HashMap<>();
        // The user and org ids are read from RelationUtils when the call runs, not passed in. The
        // version comes from the application instance and the model from Build.MODEL.
        map.put("userId", RelationUtils.getSingleTon().getUserID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        map.put("version", SystemUtils.getCurrentVersionName(YBaseApplication.getInstance()));
        map.put("phoneModel", Build.MODEL);
        subscribe(service.setAppLoginInfo(Utils.getRequestBody(map)), callBack, activity);
    }

    /**
     * Codes that checkQuit handles (400, 300, 401, 500, 801) are shown there and reach onFailure
     * with the message; every other code reaches onSucess with the BaseBean.
     */
    private static void subscribe(Observable<BaseBean> observable, CommonCallBack callBack, RxAppCompatActivity activity) {
        observable.subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    // The Disposable is not kept, so only the lifecycle binding can stop the
                    // request early.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            callBack.onSucess(baseBean);
                        } else {
                            // onFailure gets only getMessage, with no fallback to the data text,
                            // so an empty message reaches the caller as it is.
                            callBack.onFailure(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped here too; RxJava then skips onComplete, so
                        // cleanup must also happen in onError.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
