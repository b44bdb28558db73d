/*
 * Loads the two lists of the special-task screen for a SpecialTaskView: first-level tasks for a
 * task state, and records for a body built by the caller. Both go through static SpecialTaskModel
 * calls with the view cast to RxAppCompatActivity and a CommonCallBack. Each callback closes the
 * dialog, and failures also show msg as a toast.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskFirstBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskSecondBean;
import com.garrolor.safe.mvp.model.entity.SpecialTaskModel;
import com.garrolor.safe.mvp.view.Iview.SpecialTaskView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SpecialTaskPresenter extends BasePresenter<SpecialTaskView> {


    public void getSpecialProList(final int task_state) {

        // task_state comes after the callback, as the last argument of getFirstList.
        SpecialTaskModel.getFirstList((RxAppCompatActivity) getView(), new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().missDialog();
                BaseBean baseBean = (BaseBean) o;

                // The data field is parsed as one SpecialTaskFirstBean. Only its getResultObject()
                // value goes to showList; the wrapper itself is not passed on.
                SpecialTaskFirstBean bean = JSON.parseObject(baseBean.getData(), SpecialTaskFirstBean.class);

                getView().showList(bean.getResultObject());

            }

            @Override
            public void onFailure(String msg) {
                getView().missDialog();
                getView().showToast(msg);

            }

            @Override
            public void onError() {
                getView().missDialog();

            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }
        }, task_state);
    }

    public void getSpecialRecordProList(String bodyContent) {

        // bodyContent is sent as given; this presenter builds no request body itself.
        SpecialTaskModel.getSecondtList((RxAppCompatActivity) getView(), bodyContent, new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().missDialog();
                BaseBean baseBean = (BaseBean) o;

                // Unlike the first list, the whole SpecialTaskSecondBean goes to showRecordList.
                SpecialTaskSecondBean bean = JSON.parseObject(baseBean.getData(), SpecialTaskSecondBean.class);

                getView().showRecordList(bean);
            }

            @Override
            public void onFailure(String msg) {
                getView().missDialog();
                getView().showToast(msg);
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
