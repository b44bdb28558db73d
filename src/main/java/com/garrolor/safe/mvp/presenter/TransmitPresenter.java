/*
 * Hands a daily-affairs item over to someone else. It uses the Observable returned by
 * DailyAffairsModel.updateByIdToStatus directly instead of going through a CommonCallBack. The
 * request is subscribed on the IO scheduler, tied to the activity's lifecycle, and observed on the
 * Android main thread, so every view call runs on that thread.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.entity.DailyAffairsModel;
import com.garrolor.safe.mvp.view.Iview.TransmitView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TransmitPresenter extends BasePresenter<TransmitView> {

    /**
     * 转交
     */
    public void updateByIdToStatus(RxAppCompatActivity activity, Map<String, Object> maps) {

        Observable<BaseBean> ob = DailyAffairsModel.updateByIdToStatus(maps);
        // bindToLifecycle disposes the subscription when the activity reaches the matching
        // lifecycle event. After that, no callback touches the view.
        ob.subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        // tarnsmitOk fires only when RequestUtils.checkQuit accepts the reply.
                        // Otherwise the dialog is just closed.
                        if (RequestUtils.checkQuit(activity, bean)) {
                            getView().tarnsmitOk();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the dialog without showing any toast.
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });
    }
}
