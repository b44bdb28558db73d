/*
 * Two profile requests go through an AzbService built from CommonTools' Retrofit: getMyInfo
 * fetches and parses the profile, and uploadUserImg chains a file upload with a second request
 * that records the uploaded file id. Both subscribe on the io scheduler, bind to the given
 * screen's lifecycle and deliver to the caller's CommonCallBack on the main thread.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.MyInfoBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;

/**
 * The signed-in user's profile, and the avatar change.
 */
public class MyInfoModel {

    /**
     * onSucess gets the profile parsed as MyInfoBean; a reply checkQuit refuses, or data that does
     * not parse, reaches onFailure with the server's message.
     */
    public static void getMyInfo(CommonCallBack callBack, RxFragment rxFragment) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        service.getMyInfo()
                .subscribeOn(Schedulers.io())
                .compose(rxFragment.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // One null check decides the outcome below, so data that parses to null
                        // also ends in onFailure.
                        MyInfoBean bean = null;
                        // checkQuit is given the fragment's host activity; the fragment itself
                        // only serves the lifecycle binding.
                        if (RequestUtils.checkQuit(rxFragment.getActivity(), baseBean)) {
                            try {
                                bean = JSON.parseObject(baseBean.getData(), MyInfoBean.class);
                            } catch (Exception ex) {
                                bean = null;
                            }
                        }
                        if (bean != null) {
                            callBack.onSucess(bean);
                        } else {
                            callBack.onFailure(baseBean.getMessage());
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
     * Uploads the picked picture (its first file id becomes the avatar), then sets it on the user.
     */
    public static void uploadUserImg(CommonCallBack callBack, RxAppCompatActivity activity, List<String> list_upMedias, int watermark) {
        // Step one: the upload goes through CommonTools.UploadFile with the AZB_UPLOAD constant
        // and the caller's watermark value. The anonymous callback below continues only from its
        // onSucess.
        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, watermark, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // The cast needs UploadFile to pass an ImageResponseBean to onSucess. Any status
                // code other than 200 stops here with a fixed failure message, and no second
                // request is made.
                ImageResponseBean responseBean = (ImageResponseBean) data;
                if (responseBean.getStatusCode() != 200) {
                    callBack.onFailure("头像上传失败");
                    return;
                }
                // fileIds is split on commas and only the first part is kept: "a1,b2" gives "a1",
                // and a string with no comma is used whole.
                String fileId = responseBean.getFileIds().split(",")[0];
                Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
                AzbService service = retrofit.create(AzbService.class);
                // Step two starts only from this success branch, after the upload answered with
                // status 200, and is bound to the activity's lifecycle.
                service.uploadUserImg(fileId)
                        .subscribeOn(Schedulers.io())
                        .compose(activity.bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (RequestUtils.checkQuit(activity, baseBean)) {
                                    // onSucess gets the raw BaseBean of the second request; its
                                    // data is not parsed.
                                    callBack.onSucess(baseBean);
                                } else {
                                    callBack.onFailure(baseBean.getMessage());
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

            @Override
            public void onFailure(String msg) {
                // Upload failures and errors pass straight to the caller, so it sees one failure
                // path and one error path for both steps.
                callBack.onFailure(msg);
            }

            @Override
            public void onError() {
                callBack.onError();
            }

            // Left empty: the caller's onComplete is driven only by the second request, so a
            // failed upload ends with onFailure or onError alone.
            @Override
            public void onComplete() {

            }
        });
    }
}
