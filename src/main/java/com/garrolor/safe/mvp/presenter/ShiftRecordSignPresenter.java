/*
 * Submits a sign record through ShiftRecordSignModel and uploads files for it, reporting back to
 * ShiftRecordSignView. updateSign picks one of two model requests by type and runs it on the io
 * scheduler. It delivers on the main thread, bound to the activity's lifecycle, and reacts to the
 * response code. uploadFile uses the model's callback-based upload and passes file ids to the
 * view.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.entity.ShiftRecordSignModel;
import com.garrolor.safe.mvp.view.Iview.ShiftRecordSignView;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ShiftRecordSignPresenter extends BasePresenter<ShiftRecordSignView> {
    private static final String TAG = "LookBroadPresenter";

    /**
     * Values for updateSign's type argument. Only PLAN_SIGN changes the request, so any other
     * number behaves like SIGN.
     */
    public static final int SIGN = 0;
    public static final int PLAN_SIGN = 1;
    private ShiftRecordSignModel mModelI;

    public ShiftRecordSignPresenter() {
        mModelI = new ShiftRecordSignModel();
    }



    public void updateSign(RxAppCompatActivity mContext, Map map, int type) {
        Observable<BaseBean> observable = mModelI.updateSign(map);
        // The plain sign request is built first and replaced only for PLAN_SIGN, so the observable
        // subscribed below is always exactly one of the two.
        if (type == PLAN_SIGN) {
            observable = mModelI.updatePlanySign(map);
        }
        observable.subscribeOn(Schedulers.io())
                .compose(mContext.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        // 400 has no handling, so it ends like an unknown code with just the
                        // dialog dismissed. 401 and 801 show the server's text and call
                        // RequestUtils.quit.
                        if (baseBean.getCode().equalsIgnoreCase("400")) {
                        }
                        if (baseBean.getCode().equalsIgnoreCase("300")) {
                            ToastUtil.show("300");
                        }
                        if (baseBean.getCode().equalsIgnoreCase("401")) {
                            ToastUtil.show(baseBean.getData());
                            RequestUtils.quit(mContext);
                        }
                        if (baseBean.getCode().equalsIgnoreCase("801")) {
                            ToastUtil.show(baseBean.getData());
                            RequestUtils.quit(mContext);
                        }

                        // Only 200 reports success, passing a fixed message string to the view.
                        if (baseBean.getCode().equals("200")) {
                            getView().getSignMsg("签到完成");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //文件上传
    public void uploadFile(List<String> list_upMedias, int type) {
        mModelI.uploadFile(new CommonCallBack() {


            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                ImageResponseBean imageResponseBean = (ImageResponseBean) data;
                // The view receives the file ids with the caller's type unchanged. The dialog is
                // dismissed on every callback, including onComplete.
                getView().uploadFile(type, imageResponseBean.getFileIds());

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
        }, list_upMedias);
    }


}
