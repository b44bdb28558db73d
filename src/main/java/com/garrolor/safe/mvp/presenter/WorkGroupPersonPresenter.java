/*
 * Fetches a work-group member list for a user id through WorkGroupPersonModel and hands the result
 * to the attached WorkGroupPersonView. The view also serves as the activity passed to the model.
 * Every callback outcome hides the dialog first.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.WorkGroupListBean;
import com.garrolor.safe.mvp.model.entity.WorkGroupPersonModel;
import com.garrolor.safe.mvp.view.Iview.WorkGroupPersonView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WorkGroupPersonPresenter extends BasePresenter<WorkGroupPersonView> {
    public void getWorkGroupList(String userId) {
        // The cast requires the attached view to be an RxAppCompatActivity; any other view type
        // fails here with ClassCastException.
        WorkGroupPersonModel.selectWorkGroupPerson((RxAppCompatActivity) getView(), userId, new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().missDialog();
                BaseBean baseBean = (BaseBean) o;
                // The data field of the BaseBean payload is parsed with fastjson into a
                // WorkGroupListBean before it reaches the view.
                WorkGroupListBean bean = JSON.parseObject(baseBean.getData(), WorkGroupListBean.class);
                getView().showList(bean);
            }

            @Override
            public void onFailure(String error) {
                getView().missDialog();
                // Failure shows the error text as a toast, while onError dismisses the dialog
                // without any message.
                getView().showToast(error);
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
