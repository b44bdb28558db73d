/*
 * Fetches a project's special-scheme categories from the shared service and reports the reply to a
 * CommonCallBack. It repeats the pipeline of SpecialCorrectListModel.send but binds to a
 * fragment's lifecycle, so the request ends with the fragment. The fragment's host activity is the
 * one handed to checkQuit.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Special-scheme categories of a project, the must-read ones (1) or the regular ones (0).
 */
public class SpecialProgrameModel {
    /**
     * mustread and projectId go to the endpoint as strings, unchanged and unchecked.
     */
    public static void getSpecialList(final RxFragment fragment, String mustread, String projectId, final CommonCallBack callBack) {
        CommonTools.getService().getSpecialProgrameList(mustread, projectId)
                .subscribeOn(Schedulers.io())
                .compose(fragment.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A reply that passes checkQuit reaches onSucess as the raw BaseBean, and
                        // parsing its data is left to the caller.
                        if (RequestUtils.checkQuit(fragment.getActivity(), baseBean)) {
                            callBack.onSucess(baseBean);
                        } else {
                            callBack.onFailure(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, and onComplete is not called after an error.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
