/*
 * Backs a device running-log screen. It loads one log entry by id, adds a new entry from a form
 * map and uploads media, reporting each outcome to a DeviceRevolveView. Each method wraps a static
 * model call in an anonymous CommonCallBack and passes the view cast to RxAppCompatActivity, which
 * must match the view's real type. The two log methods close the view's dialog on failure and
 * error, and addDeviceRunningLog also closes it on success. uploadFile never touches the dialog.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.DeviceRuningLogBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.entity.DeviceRevolveModel;
import com.garrolor.safe.mvp.model.entity.HTRModel;
import com.garrolor.safe.mvp.view.Iview.DeviceRevolveView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class DeviceRevolvePresenter extends BasePresenter<DeviceRevolveView> {

    public  void deviceRunningLogInfo(String id){
        DeviceRevolveModel.deviceRunningLogInfo(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // The success payload must be a DeviceRuningLogBean; any other type throws
                // ClassCastException here.
                DeviceRuningLogBean bean= (DeviceRuningLogBean) data;
                getView().getDetails(bean);
            }
            @Override
            public void onFailure(String message) {
                getView().missDialog();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                // A transport error carries no message, so the dialog is closed and a fixed
                // timeout text is shown instead.
                getView().missDialog();
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(),id);
    }

    public  void addDeviceRunningLog(Map map){
        DeviceRevolveModel.addDeviceRunningLog(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // The dialog is closed before commitOk, so the view reacts to the saved entry with
                // no progress dialog open.
                getView().missDialog();
                getView().commitOk();
            }
            @Override
            public void onFailure(String message) {
                getView().missDialog();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().missDialog();
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(),map);
    }

    /**
     * Unlike the upload in DeviceCheckAcceptPresenter, no dialog is shown or closed here, and
     * failures only show a toast.
     */
    public void uploadFile(List<String> list_upMedias, int watermark, Boolean isGraffiti) {
        HTRModel.uploadFile(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                ImageResponseBean imageResponseBean= (ImageResponseBean) data;
                // isGraffiti is returned together with the uploaded file ids so the view can route
                // them.
                getView().uploadFile(imageResponseBean.getFileIds(), isGraffiti);
            }
            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }
            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(),list_upMedias, watermark);
    }
}
