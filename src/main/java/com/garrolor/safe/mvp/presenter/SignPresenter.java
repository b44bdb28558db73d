/*
 * Handles the sign screen's file upload, sign submission, sign detail and sign state update. Each
 * uses a static HTRModel or SignModel call with a CommonCallBack handler. Each request passes the
 * attached view cast to RxAppCompatActivity, so the view must be such an activity. On success the
 * view is called before the dialog is dismissed. On failure the model's message is shown, on error
 * a fixed message is shown, and onComplete does nothing.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.mvp.model.entity.HTRModel;
import com.garrolor.safe.mvp.model.entity.SignModel;
import com.garrolor.safe.mvp.view.Iview.SignIView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class SignPresenter extends BasePresenter<SignIView> {

    /**
     * The watermark value goes to HTRModel.uploadFile unchanged, and the whole ImageResponseBean,
     * not just its ids, reaches onUploadOk.
     */
    public void uploadFile(List<String> list_upMedias, int watermark) {
        HTRModel.uploadFile(new CommonCallBack() {


            @Override
            public void onSucess(Object data) {
                ImageResponseBean imageResponseBean = (ImageResponseBean) data;
                getView().onUploadOk(
                        imageResponseBean);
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
        }, (RxAppCompatActivity) getView(), list_upMedias, watermark);
    }


    /**
     * Submits the map as a new sign. Success carries no data to the view, only commitOk.
     */
    public void addSign(Map<String, Object> maps) {
        SignModel.addSign(new CommonCallBack() {


            @Override
            public void onSucess(Object data) {
                getView().commitOk();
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
        }, (RxAppCompatActivity) getView(), maps);
    }

    /**
     * Fetches the sign details. The model's data is cast to SignBean, so any other type there
     * would throw ClassCastException.
     */
    public void detailSign() {
        SignModel.detailSign(new CommonCallBack() {


            @Override
            public void onSucess(Object data) {
                SignBean signBean = (SignBean) data;
                getView().getDetailSign(signBean);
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
        }, (RxAppCompatActivity) getView());
    }

    /**
     * Sends the given state string. The view's upDateSign is told of success without any payload.
     */
    public void upDateSign(String state) {
        SignModel.updateSign(new CommonCallBack() {


            @Override
            public void onSucess(Object data) {
                getView().upDateSign();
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
        }, (RxAppCompatActivity) getView(), state);
    }
}
