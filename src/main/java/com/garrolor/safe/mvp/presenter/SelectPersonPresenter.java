/*
 * Drives a person-selection screen. Two loaders fetch candidates through SelectPersonModel
 * callbacks and pass parsed DataBean results to the view. Four Rx methods send status updates or
 * batch user checks through DailyAffairsModel. Every callback and observer path calls missDialog,
 * so a waiting dialog is dismissed however the request ends. The Rx methods run the request on the
 * io scheduler, deliver on the Android main thread and bind to the caller's lifecycle. The
 * fragment variants skip RequestUtils.checkQuit, and the second batch check collects getUserOrgId
 * instead of getId.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.CheckUserBean;
import com.garrolor.safe.mvp.model.entity.DailyAffairsModel;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.model.entity.SelectPersonModel;
import com.garrolor.safe.mvp.view.Iview.SelectPersonView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SelectPersonPresenter extends BasePresenter<SelectPersonView> {


    /**
     * Loads the home candidate list. getView() is cast to RxAppCompatActivity, so the attached
     * view must be such an activity or the cast throws ClassCastException.
     */
    public void getList(String bodyContent) {
        RxAppCompatActivity mContext = (RxAppCompatActivity) getView();
        SelectPersonModel.selectHomePerson(mContext, bodyContent, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // The dialog is dismissed before parsing, so it goes away even if the parse that
                // follows throws.
                getView().missDialog();
                BaseBean bean = (BaseBean) data;
                // The data field is parsed as a JSON array of DataBean, so the view receives a
                // list; getTransmitList parses a single object instead.
                List<SelectPersonBeanTs.DataBean> bean1 = JSON.parseArray(bean.getData(), SelectPersonBeanTs.DataBean.class);
                getView().showHomeText(bean1);
            }

            @Override
            public void onFailure(String message) {
                getView().missDialog();
                getView().showToast(message);
            }

            // onError carries no message, so only the dialog is dismissed here, while onFailure
            // also shows its message as a toast.
            @Override
            public void onError() {
                getView().missDialog();
            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }
        });

    }


    /**
     * Loads the transmit candidates with the same view cast and the same callback handling as
     * getList.
     */
    public void getTransmitList(String bodyContent) {
        RxAppCompatActivity mContext = (RxAppCompatActivity) getView();
        SelectPersonModel.selectTransmitPerson(mContext, bodyContent, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                BaseBean bean = (BaseBean) data;
                // Parsed as one DataBean object, not an array, and showText gets that single bean.
                SelectPersonBeanTs.DataBean bean1 = JSON.parseObject(bean.getData(), SelectPersonBeanTs.DataBean.class);
                getView().showText(bean1);
            }

            @Override
            public void onFailure(String message) {
                getView().missDialog();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().missDialog();
            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }
        });

    }

    /**
     * Sends a status update bound to the activity's lifecycle, so the subscription ends with the
     * activity. subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
     * lets onNext touch the view.
     */
    public void updateByIdToStatus(RxAppCompatActivity mContext, Map<String, Object> map) {
        DailyAffairsModel.updateByIdToStatus(map)
                .subscribeOn(Schedulers.io())
                .compose(mContext.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        // When RequestUtils.checkQuit returns false for this response, the method
                        // stops here and neither the toast nor tarnsmitOk runs.
                        if (!RequestUtils.checkQuit(mContext, bean)) return;
                        // Code 200 is compared ignoring case. On 200 the view shows the server's
                        // data text and then gets tarnsmitOk; any other code only shows the data
                        // text.
                        if (bean != null && bean.getCode().equalsIgnoreCase("200")) {
                            getView().showToast(bean.getData());
                            getView().tarnsmitOk();
                        } else {
                            getView().showToast(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });

    }


    /**
     * Checks a batch of users and turns the returned users into an array of their ids for
     * batchCheckOk.
     */
    public void batchCheckUserArray(RxAppCompatActivity mContext, Map<String, Object> map) {
        DailyAffairsModel.batchCheckUserArray(map)
                .subscribeOn(Schedulers.io())
                .compose(mContext.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        if (!RequestUtils.checkQuit(mContext, bean)) return;

                        // Only code 200 is handled; any other code ends with just the dialog
                        // dismissed.
                        if (bean.getCode().equals("200")) {
                            CheckUserBean checkUserBean = JSON.parseObject(bean.getData(), CheckUserBean.class);
                            List<CheckUserBean.UserBean> userBeans = checkUserBean.getUser();
                            // The array is sized to the user list and filled in the same order.
                            // For users with ids 5 and 9 the view gets {"5", "9"}, each id turned
                            // into text by concatenating it with an empty string.
                            String[] ids = new String[userBeans.size()];
                            for (int i = 0; i < userBeans.size(); i++) {
                                ids[i] = userBeans.get(i).getId() + "";
                            }
                            getView().batchCheckOk(ids);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });

    }

    /**
     * Fragment-bound twin of batchCheckUserArray. It skips the checkQuit step and fills the array
     * from getUserOrgId rather than getId.
     */
    public void batchCheckUserArray2(RxFragment mContext, Map<String, Object> map) {
        DailyAffairsModel.batchCheckUserArray(map)
                .subscribeOn(Schedulers.io())
                .compose(mContext.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        if (bean.getCode().equals("200")) {
                            CheckUserBean checkUserBean = JSON.parseObject(bean.getData(), CheckUserBean.class);
                            List<CheckUserBean.UserBean> userBeans = checkUserBean.getUser();
                            String[] ids = new String[userBeans.size()];
                            for (int i = 0; i < userBeans.size(); i++) {
                                ids[i] = userBeans.get(i).getUserOrgId() + "";
                            }
                            getView().batchCheckOk(ids);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });

    }

    /**
     * Fragment-bound twin of updateByIdToStatus, with the same 200 handling but without the
     * checkQuit step.
     */
    public void updateByIdToStatus2(RxFragment mContext, Map<String, Object> map) {
        DailyAffairsModel.updateByIdToStatus(map)
                .subscribeOn(Schedulers.io())
                .compose(mContext.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();

                        if (bean != null && bean.getCode().equalsIgnoreCase("200")) {
                            getView().showToast(bean.getData());
                            getView().tarnsmitOk();
                        } else {
                            getView().showToast(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });

    }
}
