/*
 * Drives a device-acceptance screen. It fetches a device's check details, submits an acceptance
 * record and uploads media files, handing each result or error back to a DeviceAcceptView. Every
 * request goes through a static model call that receives an anonymous CommonCallBack and the view
 * cast to RxAppCompatActivity. The attached view must therefore be that type, or the cast throws
 * ClassCastException before the model call runs. Callbacks call getView() when they fire, not when
 * the request is made.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.DeviceCheckAcceptBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.entity.DeviceCheckAcceptModel;
import com.garrolor.safe.mvp.model.entity.HTRModel;
import com.garrolor.safe.mvp.view.Iview.DeviceAcceptView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class DeviceCheckAcceptPresenter extends BasePresenter<DeviceAcceptView> {

    /**
     * Loads detail for the device with the given id. The model's success payload must be a
     * DeviceCheckAcceptBean, or the cast below throws.
     */
    public void deviceListDetail(String id){
        DeviceCheckAcceptModel.deviceListDetail(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                DeviceCheckAcceptBean bean= (DeviceCheckAcceptBean) data;
                getView().getDetails(bean);
            }
            @Override
            public void onFailure(String message) {
                // Failure ignores the server's message: the view first handles the missing
                // details, then a fixed toast is shown.
                getView().getDetailsFailure();
                getView().showToast("设备暂无检查项");
            }
            @Override
            public void onError() {
                // onError receives no message, so a fixed server-timeout text is shown for any
                // error of this kind.
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(),id);
    }

    /**
     * Submits the acceptance form map as given. The success payload is not read, so only commitOk
     * is signalled.
     */
    public void deviceAcceptCheckAdd(Map map){
        DeviceCheckAcceptModel.deviceAcceptCheckAdd(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().commitOk();
            }
            @Override
            public void onFailure(String message) {
                // Here the server's own message is shown, unlike the fixed text used when the
                // detail load fails.
                getView().showToast(message);
            }
            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(),map);
    }

    public void uploadFile(List<String> list_upMedias, int watermark, Boolean isGraffiti) {
        // The progress dialog opens before the upload starts. It closes in the success, failure
        // and error handlers, and on success it closes before the view receives the file ids.
        getView().showDialog("提交中");
        HTRModel.uploadFile(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                ImageResponseBean imageResponseBean= (ImageResponseBean) data;
                // isGraffiti is passed back unchanged so the view can tell which kind of upload
                // produced these ids.
                getView().uploadFile(imageResponseBean.getFileIds(), isGraffiti);
            }
            @Override
            public void onFailure(String message) {
                getView().showToast(message);
                getView().missDialog();
            }
            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(),list_upMedias, watermark);
    }
}
