/*
 * Loads the rectification detail for a team code and submits a rectification description,
 * reporting to the ClassPatrolRectifyView. Both calls cast the view to RxAppCompatActivity for the
 * model.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ClassPatrolRectifyBean;
import com.garrolor.safe.mvp.model.entity.ClassPatrolRectifyModel;
import com.garrolor.safe.mvp.view.Iview.ClassPatrolRectifyView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ClassPatrolRectifyPresenter extends BasePresenter<ClassPatrolRectifyView> {


    public void rectifyDetail(String csTeamCode) {
        ClassPatrolRectifyModel.rectifyDetail(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                // The model delivers an already-parsed ClassPatrolRectifyBean, which is cast and
                // shown directly.
                ClassPatrolRectifyBean bean = (ClassPatrolRectifyBean) o;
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
        },(RxAppCompatActivity)getView(),csTeamCode);
    }

    /**
     * id and rectifyDesc are forwarded unchanged. The view hears only of success, through
     * commitOk; no other callback informs it.
     */
    public void rectifyCommit(String id, String rectifyDesc) {
        ClassPatrolRectifyModel.rectifyCommit(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().commitOk();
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
        },(RxAppCompatActivity)getView(),id,rectifyDesc);
    }
}
