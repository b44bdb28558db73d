/*
 * Uploads media and submits a form map for an HTRView. uploadFile returns a caller-supplied type
 * and isGraffiti to the view along with the returned file ids. sendData signals completion through
 * the view's sendData. Both pass the view cast to RxAppCompatActivity. Their failure and error
 * paths show a toast, close the dialog and call sendFailure, in that order.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.entity.HTRModel;
import com.garrolor.safe.mvp.view.Iview.HTRView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class HTRPresenter extends BasePresenter<HTRView> {

    /**
     * type is never sent to the model. The callback holds it so the view receives it back with the
     * file ids.
     */
    public void uploadFile(List<String> list_upMedias, int watermark, int type, Boolean isGraffiti) {
        HTRModel.uploadFile(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                ImageResponseBean imageResponseBean= (ImageResponseBean) data;
                // Success makes no dialog or sendFailure call; only the failure and error handlers
                // do.
                getView().uploadFile(type, imageResponseBean.getFileIds(), isGraffiti);
            }
            @Override
            public void onFailure(String message) {
                getView().showToast(message);
                getView().missDialog();
                getView().sendFailure();
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
                getView().sendFailure();
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(),list_upMedias, watermark);
    }

    /**
     * The map is forwarded to the model as given, and the payload of a successful send is not
     * read.
     */
    public void sendData(Map<String, Object> maps) {
        HTRModel.sendData(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().sendData();
                getView().missDialog();
                getView().sendFailure();
            }
            @Override
            public void onFailure(String message) {
                getView().showToast(message);
                getView().missDialog();
                getView().sendFailure();
            }
            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
                getView().sendFailure();
            }
            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), maps);
    }
}
