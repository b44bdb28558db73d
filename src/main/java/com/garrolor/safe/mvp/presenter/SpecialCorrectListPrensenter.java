/*
 * Loads special-correction tracking entries as a list and, separately, the details of one entry,
 * for a SpecialCorrectListView. Both calls pass the view itself, cast to RxAppCompatActivity, to
 * SpecialCorrectListModel along with the request body and a CommonCallBack. The view must
 * therefore be that activity type, or the cast throws ClassCastException.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectDetailsBean;
import com.garrolor.safe.mvp.model.entity.SpecialCorrectListModel;
import com.garrolor.safe.mvp.view.Iview.SpecialCorrectListView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class SpecialCorrectListPrensenter extends BasePresenter<SpecialCorrectListView> {

    public void getList(String bodyContent) {

        // No dialog is opened here, yet every callback calls missDialog.
        SpecialCorrectListModel.getTrackingList((RxAppCompatActivity) getView(), bodyContent, new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().missDialog();
                // The callback hands back a plain Object, which is cast to BaseBean. Its result
                // field is parsed as a JSON array with no checkQuit step in between.
                BaseBean baseBean = (BaseBean) o;

                List<SpecialCorrectBean> bean = JSON.parseArray(baseBean.getResult(), SpecialCorrectBean.class);


                getView().showList(bean);


            }

            @Override
            public void onFailure(String msg) {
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

    public void getDetails(String bodyContent) {

        SpecialCorrectListModel.getTrackingDetaisl((RxAppCompatActivity) getView(), bodyContent, new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().missDialog();
                BaseBean baseBean = (BaseBean) o;

                // The details are read from the result field as one object rather than a list.
                SpecialCorrectDetailsBean bean = JSON.parseObject(baseBean.getResult(), SpecialCorrectDetailsBean.class);
                // SpecialCorrectListPrensenter.this.getView() reaches the same view that plain
                // getView() does in the other callbacks.
                SpecialCorrectListPrensenter.this.getView().showDetails(bean);
            }

            @Override
            public void onFailure(String msg) {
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
