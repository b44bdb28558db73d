/*
 * Requests the special-program type list with a body built by the caller and shows it on a
 * SpecialPrograTypeListView. The view is cast to RxAppCompatActivity for
 * SpecialPrograTypeListModel. Each CommonCallBack method closes the loading dialog.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.SpecialPrograTypeListBean;
import com.garrolor.safe.mvp.model.entity.SpecialPrograTypeListModel;
import com.garrolor.safe.mvp.view.Iview.SpecialPrograTypeListView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SpecialPrograTypeListPrensenter extends BasePresenter<SpecialPrograTypeListView> {
    public void getSpecialList(String bodyContent) {

        SpecialPrograTypeListModel.getSpecialList((RxAppCompatActivity) getView(), bodyContent,  new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().missDialog();
                BaseBean baseBean=(BaseBean)o;

                // Here the data field, not result, is parsed as a single SpecialPrograTypeListBean
                // object. No checkQuit step comes first.
                SpecialPrograTypeListBean bean = JSON.parseObject(baseBean.getData(), SpecialPrograTypeListBean.class);
                getView().showDataList(bean);

            }

            @Override
            public void onFailure(String msg) {
                // Failure and error only close the dialog; the text in msg is not shown to the
                // user.
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().missDialog();

            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }
        });
    }

}
