/*
 * Loads the list for reported-progress tracking. The body string goes through
 * ProgressReportTrackingModel with the view as an RxAppCompatActivity, and on success the BaseBean
 * data string is parsed with fastjson into ProgressReportedResultBean. Failures show the returned
 * message; errors only close the dialog.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ProgressReportedResultBean;
import com.garrolor.safe.mvp.model.entity.ProgressReportTrackingModel;
import com.garrolor.safe.mvp.view.Iview.ProgressReportTrackingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ProgressReportedPresenter extends BasePresenter<ProgressReportTrackingView> {
    public void getList(String bodyContent) {

        ProgressReportTrackingModel.getTrackingList((RxAppCompatActivity) getView(), bodyContent, new CommonCallBack() {

            @Override
            public void onSucess(Object date) {
                getView().missDialog();
                BaseBean baseBean = (BaseBean) date;
                // The parsed bean is passed to the view whole, so the view reads the list itself,
                // unlike Points_ScorePrensenter, which unwraps resultObject first.
                ProgressReportedResultBean data = JSON.parseObject(baseBean.getData(), ProgressReportedResultBean.class);

                getView().showListData(data);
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
