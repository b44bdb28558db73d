/*
 * Runs the uploads and submissions of one form screen for an HQTPView. It offers an image upload,
 * two submit requests whose result ids go to the view, and two pass requests whose payload is not
 * read. Each method hands an anonymous CommonCallBack to a static HQTPModel call, together with
 * the view cast to RxAppCompatActivity. Each AZH variant differs from its plain counterpart only
 * in the model method it calls. Every failure and error shows a toast and closes the dialog.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.entity.HQTPModel;
import com.garrolor.safe.mvp.view.Iview.HQTPView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class HQTPPresenter extends BasePresenter<HQTPView> {

    /**
     * position is not sent with the request. It is held by the callback and returned with the file
     * ids, so each of several concurrent uploads reports to the slot that started it.
     */
    public void uploadImg(List<String> list_upMedias, int watermark, Boolean isGraffit,int position) {
        HQTPModel.uploadiImg(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                ImageResponseBean imageResponseBean= (ImageResponseBean) data;
                // On success the dialog stays open here; only the failure and error handlers close
                // it in this method.
                getView().uploadImg(imageResponseBean.getFileIds(), isGraffit,position);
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

    /**
     * isBatch is forwarded to the model and is not interpreted here.
     */
    public void sendData(Map<String, Object> maps,Boolean isBatch) {
        HQTPModel.sendData(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // The view is notified in a fixed order: sendData is signalled first, then getIds
                // receives the BaseBean result, then the dialog is closed.
                BaseBean baseBean= (BaseBean) data;
                getView().sendData();
                getView().getIds(baseBean.getResult());
                getView().missDialog();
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
                // The dialog is also closed on completion, in addition to the success handler.
                getView().missDialog();
            }
        }, (RxAppCompatActivity) getView(), maps,isBatch);
    }

    /**
     * Same flow as sendData, but it calls the model's AZH method, and success follows the same
     * order of sendData, getIds and missDialog.
     */
    public void sendAZHData(Map<String, Object> maps,Boolean isBatch) {
        HQTPModel.sendAZHData(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                BaseBean baseBean= (BaseBean) data;
                getView().sendData();
                getView().getIds(baseBean.getResult());
                getView().missDialog();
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
                getView().missDialog();
            }
        }, (RxAppCompatActivity) getView(), maps,isBatch);
    }

    /**
     * The pass submission's payload is ignored. Success only signals sendData and closes the
     * dialog, and getIds is never called.
     */
    public void sendPassData(Map<String, Object> maps,Boolean isBatch) {
        HQTPModel.sendPassData(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().sendData();
                getView().missDialog();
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
        }, (RxAppCompatActivity) getView(), maps,isBatch);
    }

    /**
     * AZH counterpart of sendPassData with identical callback handling.
     */
    public void sendAZHPassData(Map<String, Object> maps,Boolean isBatch) {
        HQTPModel.sendAZHPassData(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().sendData();
                getView().missDialog();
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
        }, (RxAppCompatActivity) getView(), maps,isBatch);
    }
}
