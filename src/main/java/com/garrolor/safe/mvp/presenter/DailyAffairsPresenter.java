/*
 * Runs the daily-affairs requests: receive and track lists, task submission, image upload, status
 * change and two detail lookups. Each DailyAffairsModel Observable is subscribed here on an IO
 * thread, bound to the given activity's lifecycle and observed on the main thread. Responses that
 * pass RequestUtils.checkQuit are parsed with fastjson and passed to the DailyAffairsView. Each Rx
 * path dismisses the view's dialog on response, error and completion. upImages instead goes
 * through a callback listener.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.model.entity.DailyAffairsModel;
import com.garrolor.safe.mvp.view.Iview.DailyAffairsView;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyAffairsPresenter extends BasePresenter<DailyAffairsView> {

    /**
     * 事务接收列表
     *
     * @param activity
     * @param currentPage
     */
    public void findReceiveList(RxAppCompatActivity activity, int currentPage) {
        // Shows no dialog of its own but still dismisses the view's dialog on every outcome. The
        // activity serves both for lifecycle binding and for checkQuit, and currentPage goes to
        // the model unchanged.
        DailyAffairsModel.findReceiveList(currentPage).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            Daily_affairsBean daily_affairsBean = JSON.parseObject(baseBean.getData(), Daily_affairsBean.class);
                            // Only the resultObject list of the parsed Daily_affairsBean reaches
                            // the view.
                            List<Daily_affairsBean.ResultObjectBean> list = daily_affairsBean.getResultObject();
                            getView().getDailyAffairsList(list);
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
     * 我仅跟踪的列表
     *
     * @param activity
     * @param currentPage
     */
    public void findTrackList(RxAppCompatActivity activity, int currentPage) {
        // Shows its own loading dialog before subscribing; the handlers below dismiss it.
        getView().showDialog("正在加载跟踪列表....");
        DailyAffairsModel.findTrackList(currentPage).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            // Parsed as in findReceiveList and delivered to the same
                            // getDailyAffairsList method, so the view cannot tell which list a
                            // response came from.
                            Daily_affairsBean daily_affairsBean = JSON.parseObject(baseBean.getData(), Daily_affairsBean.class);
                            List<Daily_affairsBean.ResultObjectBean> list = daily_affairsBean.getResultObject();
                            getView().getDailyAffairsList(list);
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
     * 提交事务
     *
     * @param activity
     * @param map
     */
    public void taskAdd(RxAppCompatActivity activity, Map<String, Object> map) {
        // The caller's map is sent as built. Only transport errors show the fixed submit-failed
        // toast; a response rejected by checkQuit shows nothing from this method.
        DailyAffairsModel.taskAdd(map).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            // addTask takes no payload; the view learns only that the submission
                            // was accepted.
                            getView().addTask();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                        ToastUtil.show("提交失败");
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });

    }

    /**
     * Uses RequestUtils.upImages with a listener instead of an Observable, so nothing here ties
     * the upload to a lifecycle. On success the view gets the returned data string and the
     * servertime value. On failure only the dialog is dismissed, and the view gets no other
     * signal.
     */
    public void upImages(List<String> images, boolean isGraffiti) {
        RequestUtils.upImages(images, isGraffiti, new CallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count, String url) {
                getView().upImages(data, servertime);
            }

            @Override
            public void onFailure(String errorEvent, String message, String url) {
                getView().missDialog();
            }
        });
    }


    /**
     * 结束任务
     *
     * @param activity
     * @param map
     */
    public void updateByIdToStatus(RxAppCompatActivity activity, Map<String, Object> map) {
        // Ending a task passes two checks: checkQuit must accept the response, then its code
        // decides the view call.
        DailyAffairsModel.updateByIdToStatus(map).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            // Code "200" sends data to upStatus. Any other accepted code, for
                            // example "500" with a message, shows that server message as a toast
                            // instead.
                            if (baseBean.getCode().equals("200")) {
                                getView().upStatus(baseBean.getData());
                            } else {
                                getView().showToast(baseBean.getMessage());
                            }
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


    /**详情*/
    public void taskFindDetails(RxAppCompatActivity activity, String id) {

        // id goes straight to the model. data is parsed as a single ResultObjectBean, the same row
        // type the lists hold, and shown through getDailyAffairsDetails.
        DailyAffairsModel.taskFindDetails(id).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            Daily_affairsBean.ResultObjectBean daily_affairsBean = JSON.parseObject(baseBean.getData(), Daily_affairsBean.ResultObjectBean.class);
                            getView().getDailyAffairsDetails(daily_affairsBean);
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
     * 详情
     */
    public void getWithdrawDetails(RxAppCompatActivity activity, String codeId, String uuId) {
        // The request map uses the keys codeId and uuid. A null argument is stored as a null value
        // rather than skipped, since HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("codeId", codeId);
        map.put("uuid", uuId);
        DailyAffairsModel.withdrawDetails(map).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            // Reuses getDailyAffairsDetails, so withdraw details and task details
                            // arrive in the same view method.
                            Daily_affairsBean.ResultObjectBean daily_affairsBean = JSON.parseObject(baseBean.getData(), Daily_affairsBean.ResultObjectBean.class);
                            getView().getDailyAffairsDetails(daily_affairsBean);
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
