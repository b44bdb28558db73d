/*
 * Loads visual progress history for one operation part within a start–end range and hands the
 * parsed result to VisualDateProgressView. Both methods follow the same flow: show a dialog,
 * subscribe to the model's Observable on the IO scheduler, bind it to the activity lifecycle,
 * observe on the main thread, and close the dialog on every terminal event. A reply reaches the
 * view only if RequestUtils.checkQuit accepts it, after its data string is parsed into
 * VisualDateProgressBean.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.VisualDateProgressBean;
import com.garrolor.safe.mvp.model.entity.VisualProgressModel;
import com.garrolor.safe.mvp.view.Iview.VisualDateProgressView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VisualDateProgressPresenter extends BasePresenter<VisualDateProgressView> {


    /**
     * Requests with 1 and 1 in the two positions where getHistoryListForOperationPart passes _page
     * and 10. The _page argument therefore does not change this request, and the result goes to
     * getTimeAllMark.
     */
    public void getTimeAllMark(final RxAppCompatActivity activity, int _page, long start, long end, String operationPartUuid) {
        getView().showDialog("正在获取历史记录列表...");
        Observable<BaseBean> ob = VisualProgressModel.getHistoryListForOperationPart(1, 1, start, end, operationPartUuid);
        ob.subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // missDialog runs before the reply check, so the dialog closes even when
                        // checkQuit rejects the reply. onComplete then closes it again.
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, bean)) {
                            VisualDateProgressBean visualDateProgressBean = JSON.parseObject(bean.getData(), VisualDateProgressBean.class);
                            getView().getTimeAllMark(visualDateProgressBean);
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
     * 分部分工程可视化历史记录列表
     */
    public void getHistoryListForOperationPart(final RxAppCompatActivity activity, int _page, long start, long end, String operationPartUuid) {

        getView().showDialog("正在获取历史记录列表...");
        // For example, _page 3 asks the model for page 3 with 10 as the second argument, using the
        // same start, end and part id.
        Observable<BaseBean> ob = VisualProgressModel.getHistoryListForOperationPart(_page, 10, start, end, operationPartUuid);
        ob.subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, bean)) {
                            VisualDateProgressBean visualDateProgressBean = JSON.parseObject(bean.getData(), VisualDateProgressBean.class);
                            // Only this method's result goes to getHistoryListForOperationPart;
                            // the other method's result goes to getTimeAllMark.
                            getView().getHistoryListForOperationPart(visualDateProgressBean);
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
