/*
 * Loads one progress report by uuid, with the view passed to the model as an RxAppCompatActivity.
 * On success the BaseBean data string is parsed with fastjson into ProgressReportDetailsBean and
 * given to showData. Failures show the server message, errors close the dialog silently, and every
 * path closes the dialog.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ProgressReportDetailsBean;
import com.garrolor.safe.mvp.model.entity.ProgressReportDetailsModel;
import com.garrolor.safe.mvp.view.Iview.ProgressReportDetailsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ProgressReportDetailsPresenter extends BasePresenter<ProgressReportDetailsView> {
    public void getDetails(String uuid) {

        ProgressReportDetailsModel.getDetailsReport((RxAppCompatActivity) getView(), uuid, new CommonCallBack() {
            @Override
            public void onSucess(Object date) {
                // The dialog is dismissed before the cast and parse, so it closes even if either
                // of them throws.
                getView().missDialog();
                BaseBean baseBean = (BaseBean) date;

                // The whole data string maps to one bean, with no list or resultObject wrapper to
                // unwrap.
                ProgressReportDetailsBean data = JSON.parseObject(baseBean.getData(), ProgressReportDetailsBean.class);
                getView().showData(data);
            }

            @Override
            public void onFailure(String message) {
                getView().missDialog();
                getView().showToast(message);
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
