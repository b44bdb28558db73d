/*
 * Drives a two-level special-audit screen: first a list of audit titles, then the audit records
 * for one task id. Both methods show a loading dialog and fetch through static
 * SpecialAuditTaskModel calls on the io scheduler, bound to the activity lifecycle. On the main
 * thread they parse the result field with fastjson and hand the list to the SpecialAuditTaskView.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.SpecialAuditBean;
import com.garrolor.safe.mvp.model.bean.SpecialAuditTitleBean;
import com.garrolor.safe.mvp.model.entity.SpecialAuditTaskModel;
import com.garrolor.safe.mvp.view.Iview.SpecialAuditTaskView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SpecialAuditTaskPresenter extends BasePresenter<SpecialAuditTaskView> {

    public void getSpecialAuditTitleList(final RxAppCompatActivity activity) {
        // On success the dialog is closed twice, first in onNext and again in onComplete. On error
        // it is closed once.
        getView().showDialog("列表加载中...");
        SpecialAuditTaskModel.getAuditTitleList()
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
                            // Each element of the result array becomes one SpecialAuditTitleBean.
                            // The list is shown only when RequestUtils.checkQuit returns true.
                            List<SpecialAuditTitleBean> siteBeanS =
                                    JSONArray.parseArray(baseBean.getResult(), SpecialAuditTitleBean.class);
                            getView().showTitleList(siteBeanS);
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

    public void getSpecialAuditList(final RxAppCompatActivity activity, String taskid) {
        getView().showDialog("列表加载中...");
        // taskid selects whose records are fetched and is passed to the model unchanged.
        SpecialAuditTaskModel.getAuditList(taskid)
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
                            // A null result gives showRecordList null rather than an empty list,
                            // so the view must handle null. Any non-null result, even "[]", is
                            // parsed.
                            if (baseBean.getResult()!=null){
                                List<SpecialAuditBean> siteBeanS =
                                        JSONArray.parseArray(baseBean.getResult(), SpecialAuditBean.class);
                                getView().showRecordList(siteBeanS);
                            }else{
                                getView().showRecordList(null);
                            }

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
