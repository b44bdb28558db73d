/*
 * Loads the point score list for a fragment view. The body string goes through Points_ScoreModel;
 * on success the BaseBean data string is parsed with fastjson into Point_ScoreResultBean, and its
 * resultObject list of PointSortBean is shown. Failures close the dialog and show the server
 * message, while errors only close it.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.PointSortBean;
import com.garrolor.safe.mvp.model.bean.Point_ScoreResultBean;
import com.garrolor.safe.mvp.model.entity.Points_ScoreModel;
import com.garrolor.safe.mvp.view.Iview.Points_ScoreView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class Points_ScorePrensenter extends BasePresenter<Points_ScoreView> {
    public void getList(String bodyContent) {

        // The attached view must be an RxFragment. This model takes the view first and the
        // callback last, the reverse of MyTaskFragmentModel.
        Points_ScoreModel.getPoints_ScoreList((RxFragment) getView(), bodyContent, new CommonCallBack() {

            @Override
            public void onSucess(Object date) {
                // The dialog is closed before parsing, so a parse exception cannot leave it open.
                getView().missDialog();
                BaseBean baseBean = (BaseBean) date;
                Point_ScoreResultBean data = JSON.parseObject(baseBean.getData(), Point_ScoreResultBean.class);
                List<PointSortBean> resultObject = data.getResultObject();
                getView().showListInFragment(resultObject);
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
