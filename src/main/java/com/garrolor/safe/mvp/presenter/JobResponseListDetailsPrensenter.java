/*
 * Loads one detail record by id and shows it on the view. The request goes through the static
 * JobResponseListDetailsModel with the view cast to RxAppCompatActivity, so the view must be one.
 * On success the BaseBean data is parsed into a JobResponseDependenceBean for showData. Every
 * callback dismisses the loading dialog, but only failure shows a message, so a timeout closes the
 * dialog silently.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.JobResponseDependenceBean;
import com.garrolor.safe.mvp.model.entity.JobResponseListDetailsModel;
import com.garrolor.safe.mvp.view.Iview.JobResponseListDetailsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class JobResponseListDetailsPrensenter extends BasePresenter<JobResponseListDetailsView> {
    public void getDetails(String id) {
        JobResponseListDetailsModel.getDetailsReport((RxAppCompatActivity) getView(),id,new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                BaseBean baseBean = (BaseBean) data;
                JobResponseDependenceBean bean = JSON.parseObject(baseBean.getData(), JobResponseDependenceBean.class);
                getView().showData(bean);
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
