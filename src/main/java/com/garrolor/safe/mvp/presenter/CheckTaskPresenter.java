/*
 * Requests first-level positions for a check task and shows them in the CheckTaskView. The view is
 * cast to RxAppCompatActivity for both the model call and checkQuit, so it must be one.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.GetFirstPositionBean;
import com.garrolor.safe.mvp.model.entity.CheckTaskModel;
import com.garrolor.safe.mvp.view.Iview.CheckTaskView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class CheckTaskPresenter extends BasePresenter<CheckTaskView> {

    public void getFirstPosition(int positionId) {
        CheckTaskModel.getFirstPosition(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                BaseBean bean = (BaseBean) o;
                // The model returns the raw BaseBean here, so the response check and parsing of
                // data as an array of GetFirstPositionBean.DataBean happen in the presenter.
                if (RequestUtils.checkQuit((RxAppCompatActivity) getView(), bean)) {
                    List<GetFirstPositionBean.DataBean> list = JSON.parseArray(bean.getData(), GetFirstPositionBean.DataBean.class);
                    getView().showTlayout(list);
                }
            }

            @Override
            public void onFailure(String errorEventString) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), positionId);
    }

}
