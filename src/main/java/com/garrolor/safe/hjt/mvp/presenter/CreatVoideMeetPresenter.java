/*
 * Presenter that sends create, edit, edit-use and detail requests for a video meeting to model
 * calls, each with an anonymous CommonCallBack that reports the outcome to the attached view. Only
 * creation shows a progress dialog. It closes that dialog on success, failure or error. The edit
 * paths report success only and ignore failures. The lifecycle comes from the caller in the first
 * three methods, while detailVoideMeet casts the view itself to RxAppCompatActivity.
 */
package com.garrolor.safe.hjt.mvp.presenter;

import com.garrolor.safe.hjt.mvp.model.CreatMeetModel;
import com.garrolor.safe.hjt.mvp.model.DetailMeetModel;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.view.IView.CreatVoideView;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.presenter.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class CreatVoideMeetPresenter extends BasePresenter<CreatVoideView> {

    public void creatVoideMeet(RxAppCompatActivity lifecycle, Map params) {
        // The dialog opens before the request. onSucess, onFailure and onError each close it,
        // while onComplete does nothing, so closing never depends on a completion call.
        getView().showDialog("创建中");
        CreatMeetModel.creatVideoMeet(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().missDialog();
                // The dialog is dismissed before createOk runs, so the view acts on the result
                // with no dialog showing.
                getView().createOk();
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

            }
        }, lifecycle, params);
    }

    /**
     * No dialog is shown here, and failure and error are silent, so the view only ever hears of
     * success, through updateOk.
     */
    public void editVoideMeet(RxAppCompatActivity lifecycle, Map params) {
        CreatMeetModel.editVideoMeet(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().updateOk();
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, lifecycle, params);
    }

    /**
     * This uses the same callback shape as editVoideMeet and reports success through the same
     * updateOk, so the view cannot tell which of the two requests finished.
     */
    public void meetingEditUse(RxAppCompatActivity lifecycle, Map params) {
        CreatMeetModel.meetingEditUse(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().updateOk();
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, lifecycle, params);
    }

    /**
     * The lifecycle argument is the view cast to RxAppCompatActivity, so the view must be that
     * activity type or this line throws ClassCastException.
     */
    public void detailVoideMeet(String id) {
        DetailMeetModel.detailVideoMeet(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                // The success value must be an HJTListBean, or this cast throws.
                HJTListBean hjtListBean = (HJTListBean) o;
                getView().getDetailVoide(hjtListBean);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), id);
    }
}
