/*
 * Presenter for the personal info screen. It starts three model requests (own info, profile image
 * upload, sign details) and hands each callback's result to the attached view. The view is cast at
 * call time to the RxFragment or RxAppCompatActivity that the model needs, so a view of the other
 * type throws ClassCastException before that request starts.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.MyInfoBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.mvp.model.entity.MyInfoModel;
import com.garrolor.safe.mvp.model.entity.SignModel;
import com.garrolor.safe.mvp.view.Iview.MyInfoView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class MyInfoPresenter extends BasePresenter<MyInfoView> {
    /**
     * Needs the attached view to be an RxFragment. The model takes it as the last argument, after
     * the callback.
     */
    public void myInfo() {

        MyInfoModel.getMyInfo(new CommonCallBack() {
            @Override
            public void onSucess(Object date) {
                // The cast sits inside try, so a result of the wrong type or an exception from the
                // view is printed instead of thrown. The dialog is dismissed in catch, again in
                // finally and again in onComplete, so missDialog may run several times per
                // request.
                try {
                    MyInfoBean bean = (MyInfoBean) date;
                    getView().getMyInfo(bean);
                } catch (Exception e) {
                    getView().missDialog();
                    e.printStackTrace();
                }finally {
                    getView().missDialog();
                }

            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
                getView().missDialog();
            }

            @Override
            public void onError() {
                // onError carries no detail, so the same fixed timeout message is shown for every
                // error reported this way.
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }

        }, ((RxFragment) getView()));
    }
    /**
     * The media list and watermark pass to the model unchanged. Here the view must be an
     * RxAppCompatActivity, unlike in the other two requests.
     */
    public void uploadUserImg(List<String> list_upMedias ,int watermark)  {
        MyInfoModel.uploadUserImg(new CommonCallBack() {
            @Override
            public void onSucess(Object date) {
              // The success payload is ignored; the view is only told that the upload finished.
              getView().uploadImg();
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

        }, ((RxAppCompatActivity) getView()),list_upMedias,watermark);

    }
public void detailSign(){
    SignModel.detailSign2(new CommonCallBack() {
        @Override
        public void onSucess(Object date) {
            // Unlike in myInfo, this cast is not guarded, so a result that is not a SignBean
            // throws before the dialog is dismissed.
            SignBean signBean = (SignBean) date;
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

        // Completion alone does not close the dialog here; only the other three callbacks close
        // it.
        @Override
        public void onComplete() {

        }

    }, ((RxFragment) getView()));

}
}
