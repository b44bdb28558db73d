/*
 * Presenter for a video meeting detail screen that loads details, deletes, checks joining, lists
 * files, fetches a file URL and controls the meeting. Each request is one DetailMeetModel call
 * with an anonymous CommonCallBack. Every call passes the view cast to RxAppCompatActivity as the
 * lifecycle, so the attached view must be that activity type. Apart from detailVoideMeet, failures
 * show the model's message as a toast, and failure, error and completion all call missDialog. Only
 * deleteVoideMeet opens the dialog itself.
 */
package com.garrolor.safe.hjt.mvp.presenter;

import com.garrolor.safe.hjt.mvp.model.DetailMeetModel;
import com.garrolor.safe.hjt.mvp.model.bean.FileUrlBean;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.model.bean.MeetingFilesBean;
import com.garrolor.safe.hjt.mvp.view.IView.DetailVoideView;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.presenter.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class DetailVoideMeetPresenter extends BasePresenter<DetailVoideView> {

    /**
     * This is the same request and handling as CreatVoideMeetPresenter.detailVoideMeet. Failures
     * and errors are ignored, so the view gets no signal when loading fails.
     */
    public void detailVoideMeet(String id) {
        DetailMeetModel.detailVideoMeet(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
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

    public void deleteVoideMeet(String id) {
        // onSucess does not close this dialog, so after success it stays open until onComplete
        // runs. On the failure path it can be dismissed twice, by onFailure and again by
        // onComplete if the model calls both.
        getView().showDialog("删除中");
        DetailMeetModel.deleteVideoMeet(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().deleteVoide();
            }

            @Override
            public void onFailure(String msg) {
                // The message comes from the model's failure report and is shown before the dialog
                // is dismissed.
                getView().showToast(msg);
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
        }, (RxAppCompatActivity) getView(), id);
    }

    /**
     * Success only calls onJoin. Failure shows the model's message and dismisses the dialog, so a
     * refused join never reaches onJoin.
     */
    public void validateJoin(String id) {
        DetailMeetModel.validateJoin(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().onJoin();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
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
        }, (RxAppCompatActivity) getView(), id);
    }

    public void meetingGetFiles(String id) {
        DetailMeetModel.meetingGetFiles(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                // Because of generic erasure, this cast only checks that the value is a List. An
                // element of the wrong type fails later, where the view reads it, not here.
                List<MeetingFilesBean> beanList = (List<MeetingFilesBean>) o;
                getView().getFiles(beanList);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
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
        }, (RxAppCompatActivity) getView(), id);
    }

    public void getFileUrl(String id) {
        DetailMeetModel.getFileUrl(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                // The success value must be a FileUrlBean, or this cast throws ClassCastException.
                FileUrlBean urlBean = (FileUrlBean) o;
                getView().getFileUrl(urlBean);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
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
        }, (RxAppCompatActivity) getView(), id);
    }


    /**
     * Success is reported as terminateMeetingOk. The id is the only argument, so no other control
     * action can be chosen from here.
     */
    public void controlMeeting(String id) {
        DetailMeetModel.controlMeeting(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().terminateMeetingOk();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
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
        }, (RxAppCompatActivity) getView(), id);
    }
}
