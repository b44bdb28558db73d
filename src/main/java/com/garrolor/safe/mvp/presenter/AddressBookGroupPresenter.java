/*
 * Loads group data for an address-book entry and hands the parsed result to the attached
 * AddressBookGroupView. The model supplies the request Observable. This presenter adds IO
 * threading, fragment lifecycle binding and main-thread delivery, and dismisses the view's dialog
 * on each response, error or completion.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.bean.AddressBookWorkBean;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.entity.AddressBookModel;
import com.garrolor.safe.mvp.view.Iview.AddressBookGroupView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddressBookGroupPresenter extends BasePresenter<AddressBookGroupView> {



    /**
     * personPosition and personDeptId pass straight to the model. The dialog is dismissed in
     * onNext and again in onComplete, so missDialog is called twice on a normal response.
     */
    public void userGroupForAddressList(final RxFragment rxFragment, int personPosition, String personDeptId) {
        AddressBookModel.userGroupForAddressList(rxFragment, personPosition, personDeptId)
                .subscribeOn(Schedulers.io())
                .compose(rxFragment.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(rxFragment.getActivity(), baseBean)) {
                            // The data payload is parsed into AddressBookWorkBean only after
                            // checkQuit accepts the response.
                            AddressBookWorkBean bean = JSON.parseObject(baseBean.getData(), AddressBookWorkBean.class);
                            getView().getUserGroupForAddressList(bean);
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
