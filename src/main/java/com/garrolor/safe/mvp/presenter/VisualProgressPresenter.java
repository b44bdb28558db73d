/*
 * Fetches visual progress data for a fragment-hosted view. bodyContent goes to
 * VisualProgressModel.getVisualData with the view cast to RxFragment, so the view must be that
 * fragment. The reply's data string is parsed with fastjson into visualResultBean and passed to
 * updateData. Every callback path closes the dialog, and failures show nothing else.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.visualResultBean;
import com.garrolor.safe.mvp.model.entity.VisualProgressModel;
import com.garrolor.safe.mvp.view.Iview.VisualProgressView;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class VisualProgressPresenter extends BasePresenter<VisualProgressView> {

    public void getVisualData(String bodyContent) {
        VisualProgressModel.getVisualData((RxFragment) getView(), bodyContent, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                BaseBean baseBean = (BaseBean) data;
                visualResultBean resultBean = JSON.parseObject(baseBean.getData(), visualResultBean.class);
                getView().updateData(resultBean);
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
