/*
 * Fetches one SpecialCorrectDetailsBean by id and shows it on a SpecialAuditDetailTaskView. It
 * uses the same io-to-main-thread, lifecycle-bound request path as the other special-audit
 * presenters.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectDetailsBean;
import com.garrolor.safe.mvp.model.entity.SpecialAuditTaskModel;
import com.garrolor.safe.mvp.view.Iview.SpecialAuditDetailTaskView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SpecialAuditDetailTaskPresenter extends BasePresenter<SpecialAuditDetailTaskView> {

    public void getSpecialAuditList(final RxAppCompatActivity activity, String id) {
        // The dialog is closed in onNext or onError; onComplete does not touch it.
        getView().showDialog("正在加载...");
        // The id is passed to SpecialAuditTaskModel.getDetail unchanged.
        SpecialAuditTaskModel.getDetail(id)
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
                            // The result field is parsed as one object, not a list. It reaches
                            // showDetail only when RequestUtils.checkQuit returns true; otherwise
                            // the dialog closes with nothing shown.
                            SpecialCorrectDetailsBean siteBeanS =
                                    JSON.parseObject(baseBean.getResult(), SpecialCorrectDetailsBean.class);
                            getView().showDetail(siteBeanS);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
