/*
 * Loads a list of SpecialCorrectBean entries for a given kind and shows it on a
 * SpecialAuditTrackingTaskView. The request from SpecialAuditTaskModel runs on the io scheduler
 * and is bound to the activity lifecycle. Results come back on the main thread.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.model.entity.SpecialAuditTaskModel;
import com.garrolor.safe.mvp.view.Iview.SpecialAuditTrackingTaskView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SpecialAudiTrackingTaskPresenter extends BasePresenter<SpecialAuditTrackingTaskView> {

    public void getSpeciaTracelList(final RxAppCompatActivity activity, int kind) {
        // Each end of the request closes this dialog: onNext, onError and onComplete all call
        // missDialog. On success it is therefore closed twice.
        getView().showDialog("正在加载...");
        // kind is passed to the model unchanged.
        SpecialAuditTaskModel.getSpeciaTracelList(kind)
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            // This list is read from the result field, not data. It reaches
                            // showList only when RequestUtils.checkQuit returns true.
                            List<SpecialCorrectBean> siteBeanS =
                                    JSON.parseArray(baseBean.getResult(), SpecialCorrectBean.class);
                            getView().showList(siteBeanS);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();

                    }
                });
    }
}
