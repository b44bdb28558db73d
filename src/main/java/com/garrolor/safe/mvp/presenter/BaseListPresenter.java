/*
 * Drives a paged list: a caller passes any BaseBean request Observable plus a request kind, and
 * the response goes to the view's init, refresh or load-more callback. The constructor's activity
 * supplies lifecycle binding and the context for RequestUtils.checkQuit. onRefresh and onLoadMore
 * only move a page counter held here.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.view.Iview.base.BaseListView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 基礎列表Presenter
 *
 * @param <V>
 */
public class BaseListPresenter<V extends BaseListView> extends BasePresenter<BaseListView> {
    private Observable<BaseBean> observable;
    /**
     * Every initList subscription binds to this activity, so requests are disposed when its
     * lifecycle ends.
     */
    private RxAppCompatActivity ap;

    public BaseListPresenter(RxAppCompatActivity activity) {
        ap = activity;
    }

    /**
     * 初始化数据
     *
     * @param requestDataType
     * @param observable1
     */
    public void initList(final int requestDataType, final Observable<BaseBean> observable1) {
        // requestDataType should be REQUEST_INIT, REQUEST_REFRESH or REQUEST_LOAD; any other value
        // dismisses the dialog but calls no view method. These constants can serve as case labels
        // because they are compile-time static finals.
        observable1.subscribeOn(Schedulers.io())
                .compose(ap.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The dialog is dismissed before checkQuit, so it closes even when the
                        // response is rejected.
                        getView().missDialog();
                        if (RequestUtils.checkQuit(ap, baseBean)) {
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                    getView().onInitComplete(baseBean);
                                    break;
                                case REQUEST_REFRESH:
                                    getView().onRefreshComplete(baseBean);
                                    break;
                                case REQUEST_LOAD:
                                    getView().onLoadMoreComplete(baseBean);
                                    break;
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


    /**
     * 初始化数据
     */
    public static final int REQUEST_INIT = 0;
    /**
     * 下拉刷新
     */
    public static final int REQUEST_REFRESH = 1;
    /**
     * 加载更多
     */
    public static final int REQUEST_LOAD = 2;

    /**
     * 当前显示的页数
     */
    private int mCurrentPage = 1;

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Pages count from 1, so a refresh returns the counter to 1, not 0.
        mCurrentPage = 1;
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        // Adds one per call with no upper bound; for example, starting at 1, two load-more calls
        // leave 3.
        mCurrentPage++;
    }


}
