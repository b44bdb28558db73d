/*
 * Connects a device submission screen to HTRModel and TechnologyDeviceModel. It uploads media,
 * submits the form map and loads the logged-in user's details. Each request uses the view cast to
 * RxAppCompatActivity, so the view must be that activity. Failures and timeouts show a toast and
 * close the view's dialog. Successes only pass results on and leave the dialog to the view.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.UserDetailsBean;
import com.garrolor.safe.mvp.model.entity.HTRModel;
import com.garrolor.safe.mvp.model.entity.TechnologyDeviceModel;
import com.garrolor.safe.mvp.view.Iview.TechnologyDeviceView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class TechnologyDevicePresenter extends BasePresenter<TechnologyDeviceView> {


    /**
     * type is not sent to the model; the callback keeps it and returns it with the file ids and
     * isGraffiti. For example, uploads started with type 1 and type 2 come back as uploadFile(1,
     * ...) and uploadFile(2, ...).
     */
    public void uploadFile(List<String> list_upMedias, int watermark, int type, Boolean isGraffiti) {
        HTRModel.uploadFile(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                ImageResponseBean imageResponseBean = (ImageResponseBean) data;
                getView().uploadFile(type, imageResponseBean.getFileIds(), isGraffiti);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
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
        }, (RxAppCompatActivity) getView(), list_upMedias, watermark);
    }

    /**
     * 上传数据
     */
    public void sendData(Map<String, Object> maps) {
        // Success calls sendDataOk without closing the dialog.
        TechnologyDeviceModel.addDeviceSubmission(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().sendDataOk();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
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
        }, (RxAppCompatActivity) getView(), maps);
    }

    /**
     * 查询当前登陆人员详细信息
     */
    public void getUserDetails() {
        // The model delivers an already typed UserDetailsBean, which is passed to the view
        // unchanged. Errors also close the dialog.
        TechnologyDeviceModel.getUserDetails(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                UserDetailsBean userDetailsBean = (UserDetailsBean) data;
                getView().getUserDetail(userDetailsBean);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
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
        }, (RxAppCompatActivity) getView());
    }
}
