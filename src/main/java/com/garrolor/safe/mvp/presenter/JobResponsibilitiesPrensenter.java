/*
 * Wraps three job-responsibility requests for the view. Each method hands a
 * JobResponsibilitiesModel call the view, cast to RxAppCompatActivity, together with a
 * CommonCallBack. On success the callback parses the BaseBean's data string with fastjson into a
 * bean for that method and passes it to one view method. On failure it toasts the message. Every
 * outcome dismisses the dialog, and none of these methods opens a dialog itself.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.JobReMemberInfoBean;
import com.garrolor.safe.mvp.model.bean.JobResListBean;
import com.garrolor.safe.mvp.model.bean.MemberJobBean;
import com.garrolor.safe.mvp.model.entity.JobResponsibilitiesModel;
import com.garrolor.safe.mvp.view.Iview.JobResponsibilitiesView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class JobResponsibilitiesPrensenter extends BasePresenter<JobResponsibilitiesView> {
    public void judgeMember() {
        // The view must be an RxAppCompatActivity, or this cast throws ClassCastException before
        // any request is made.
        JobResponsibilitiesModel.judjeMember((RxAppCompatActivity) getView(), new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                BaseBean model = (BaseBean) data;
                // data is cast to BaseBean, and its data field must hold a JSON object string; the
                // parsed member info goes to the view with no further checks.
                JobReMemberInfoBean bean = JSON.parseObject(model.getData(), JobReMemberInfoBean.class);
                getView().judgeMemberInfo(bean);
            }

            @Override
            public void onFailure(String message) {
                getView().missDialog();
                getView().showToast(message);
            }

            // Errors dismiss the dialog without a toast, unlike onFailure, so the user sees no
            // message for them.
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

    public void getResponseList(String bodyContent) {
        // bodyContent is passed through unchanged as the request body for the job list.
        JobResponsibilitiesModel.getJobList((RxAppCompatActivity) getView(), bodyContent, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                BaseBean model = (BaseBean) data;
                MemberJobBean bean = JSON.parseObject(model.getData(), MemberJobBean.class);
                getView().showJobList(bean);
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

    public void getJobResponseList(String bodyContent) {
        // This follows the same flow as getResponseList, but with a different model call, target
        // bean and view method.
        JobResponsibilitiesModel.getJobResponseList((RxAppCompatActivity) getView(), bodyContent, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                BaseBean model = (BaseBean) data;
                JobResListBean bean = JSON.parseObject(model.getData(), JobResListBean.class);
                getView().showJobResList(bean);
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
