/*
 * Each public method takes the hosting RxAppCompatActivity, which is both the lifecycle source for
 * the request and the Toast context on error. All three methods build the same chain: the model's
 * observable is subscribed on the io scheduler, bound to the activity lifecycle and observed on
 * the main thread. onNext then checks the BaseBean with RequestUtils.checkQuit before parsing its
 * data string with fastjson and handing the result to the view. A failure of any request gives the
 * same generic toast.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.Month_integralBean;
import com.garrolor.safe.mvp.model.bean.UserPointBean;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;
import com.garrolor.safe.mvp.model.entity.PointModel;
import com.garrolor.safe.mvp.view.Iview.PointView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads personal point info, monthly rank pages and chart data. Each request shows a dialog first
 * and dismisses it in onNext or onError.
 */
public class PointPresenter extends BasePresenter<PointView> {
    private static final String TAG = "PointPresenter";

    /**
     * Created once in the constructor and used by all three requests.
     */
    private PointModel mModelI;

    public PointPresenter() {

        this.mModelI = new PointModel();

    }

    //个人积分信息
    public void getUserPoint(RxAppCompatActivity activity) {
        // The dialog is shown before subscribing, so it stays visible for the whole round trip
        // until onNext or onError closes it.
        getView().showDialog("正在请求个人积分排名...");
        // bindToLifecycle ends the subscription at the matching activity lifecycle event, so no
        // callback arrives for a finished activity. observeOn delivers onNext and onError on the
        // main thread, where the view and the Toast are touched.
        mModelI.getUserPoint()
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                getView().missDialog();
                // The data is parsed only when checkQuit returns true. Otherwise the dialog is
                // closed and the view receives nothing.
                if (RequestUtils.checkQuit(activity, bean)) {
                    UserPointBean userPointBean = JSON.parseObject(bean.getData(), UserPointBean.class);
                    getView().getUserPoint(userPointBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                getView().missDialog();
                // The Throwable is not shown; the user sees only a generic failure toast.
                Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //人员积分排名
    public void getRankPro(RxAppCompatActivity activity, int _page) {
        getView().showDialog("正在请求本月排名...");
        mModelI.getRankPro(_page)
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                getView().missDialog();

                if (RequestUtils.checkQuit(activity, bean)) {
                    // For this request the data is a JSON object, not a bare array. Its
                    // resultObject array is converted element by element into
                    // UserPointRankPersonBean.
                    JSONObject object = JSON.parseObject(bean.getData());

                    List<UserPointRankPersonBean> rankPersonBeen = object.getJSONArray("resultObject").toJavaList(UserPointRankPersonBean.class);
                    // _page is handed back unchanged, so the view can tell which page this list
                    // belongs to, for example page 1 versus a later page.
                    getView().getUserPointRank(rankPersonBeen, _page);
                }

            }

            @Override
            public void onError(Throwable e) {
                getView().missDialog();
                Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //人员积分统计图表
    public void getStatisticalChart(RxAppCompatActivity activity) {
        getView().showDialog("正在请求本月排名...");
        mModelI.getStatisticalChart()
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                getView().missDialog();

                if (RequestUtils.checkQuit(activity, bean)) {
                    // The chart data is parsed directly into a single Month_integralBean, with no
                    // list wrapper.
                    Month_integralBean month_integralBean = JSON.parseObject(bean.getData(), Month_integralBean.class);
                    getView().getStatisticalChart(month_integralBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                getView().missDialog();
                Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
