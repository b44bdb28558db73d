/*
 * Posts caller-built JSON to requestRecordList and reports the BaseBean envelope through the
 * CommonCallBack. The call runs on io, is tied to the fragment's lifecycle and answers on the main
 * thread.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The inspection task records of one operation part, one page at a time.
 */
public class MyTaskFragmentModel {
    /**
     * bodyContent is the JSON the fragment built (page, order and whereMap). Only replies that
     * pass checkQuit reach onSucess.
     */
    public static void getTaskRecord(CommonCallBack callBack, RxFragment fragment, String bodyContent) {
        AzbService service = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
        // The text is sent unchanged as a UTF-8 JSON body; nothing here builds or validates it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
        service.requestRecordList(body).subscribeOn(Schedulers.io())
                .compose(fragment.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // checkQuit uses the fragment's host activity. A refused reply goes to
                        // onFailure with its message, while an accepted one is passed on unparsed.
                        if (RequestUtils.checkQuit(fragment.getActivity(), baseBean)) {
                            callBack.onSucess(baseBean);
                        } else {
                            callBack.onFailure(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any upstream error reaches onError without the Throwable, so the caller
                        // cannot tell one cause from another.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
