/*
 * Loads a team patrol's detail list and submits a patrol result, forwarding outcomes to the
 * ClassPatrolView. Both calls pass the view, cast to RxAppCompatActivity, to the model, which
 * answers through CommonCallBack.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ClassPatrolBean;
import com.garrolor.safe.mvp.model.entity.ClassPatrolModel;
import com.garrolor.safe.mvp.view.Iview.ClassPatrolView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class ClassPatrolPresenter extends BasePresenter<ClassPatrolView> {


    public void patrolTeamDetail(String workTeamWarnId) {
        ClassPatrolModel.patrolTeamDetail(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                // The success object is cast unchecked to a list of ClassPatrolBean and passed on
                // as is.
                List<ClassPatrolBean> bean = (List<ClassPatrolBean>) o;
                getView().getDetail(bean);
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
        },(RxAppCompatActivity)getView(),workTeamWarnId);
    }

    public void patrolCommit(Map<String,Object> maps) {
        // The dialog is shown before the request starts. Every callback, success included,
        // dismisses it, so it never stays up after a failure or error.
        getView().showDialog("提交中");
        ClassPatrolModel.patrolCommit(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().commitOk();
                getView().missDialog();
            }

            @Override
            public void onFailure(String errorEventString) {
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
        },(RxAppCompatActivity)getView(),maps);
    }
}
