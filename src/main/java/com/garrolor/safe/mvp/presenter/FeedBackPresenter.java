/*
 * Loads the user's profile and uploads a new user image for a MyInfoView. myInfo casts the view to
 * RxFragment, while uploadUserImg casts it to RxAppCompatActivity, so each method needs the view
 * to be the matching type when it is called.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.MyInfoBean;
import com.garrolor.safe.mvp.model.entity.MyInfoModel;
import com.garrolor.safe.mvp.view.Iview.MyInfoView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class FeedBackPresenter extends BasePresenter<MyInfoView> {
    public void myInfo() {
        MyInfoModel.getMyInfo(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // The cast and the view call sit inside one try block. A wrong payload type, or
                // any exception thrown by getMyInfo, is printed and swallowed, and the view then
                // receives nothing.
                try {
                    MyInfoBean bean = (MyInfoBean) data;
                    getView().getMyInfo(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        }, (RxFragment) getView());
    }

    public void uploadUserImg(List<String> list_upMedias, int watermark) {
        // The upload's result is never read. Success only calls uploadImg, and failure or error
        // shows a toast without touching the dialog.
        MyInfoModel.uploadUserImg(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().uploadImg();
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
        }, (RxAppCompatActivity) getView(), list_upMedias, watermark);
    }
}
