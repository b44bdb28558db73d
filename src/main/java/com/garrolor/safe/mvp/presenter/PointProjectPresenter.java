/*
 * Loads project-level point data for the hosting activity: the project point summary, the project
 * chart, two post rank boards and the list of post names. Every request uses the same Rx chain as
 * PointPresenter: the io scheduler, binding to the activity lifecycle, delivery on the main
 * thread, and a RequestUtils.checkQuit gate before parsing. Only getProjectPoint shows a dialog;
 * the other requests only call missDialog. No request here shows a toast on error.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.Month_integralBean;
import com.garrolor.safe.mvp.model.bean.PointPostBean;
import com.garrolor.safe.mvp.model.bean.UserPointBean;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;
import com.garrolor.safe.mvp.model.entity.PointModel;
import com.garrolor.safe.mvp.view.Iview.PointProjectView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PointProjectPresenter extends BasePresenter<PointProjectView> {
    private static final String TAG = "PointPresenter";

    /**
     * Created once in the constructor; all five requests go through it.
     */
    private PointModel mModelI;

    public PointProjectPresenter() {

        this.mModelI = new PointModel();

    }

    // 项目积分信息
    public void getProjectPoint(RxAppCompatActivity activity) {
        getView().showDialog("正在请求积分排名...");
        mModelI.getProjectPoint()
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
                    UserPointBean userPointBean = JSON.parseObject(bean.getData(), UserPointBean.class);
                    getView().getProjectPoint(userPointBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Closes the dialog silently. Unlike in PointPresenter, no toast is shown.
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //项目积分统计图表
    public void getstatisticalProjectChart(RxAppCompatActivity activity) {
        // No dialog is shown before this request, yet onNext still calls missDialog.
        mModelI.getstatisticalProjectChart()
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
                    Month_integralBean month_integralBean = JSON.parseObject(bean.getData(), Month_integralBean.class);
                    getView().getProjectStatisticalChart(month_integralBean);
                }

            }

            // Empty, so a failed chart request leaves the view as it was and shows no message.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //岗位荣誉榜，数据为两个排名列表
    public void getHonourRank(RxAppCompatActivity activity, int postId) {
        // postId passes to the model unchanged and selects which board is requested.
        mModelI.getHonourRank(postId)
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

                    JSON.parseArray(bean.getData());

                    // The data is a JSON array of two elements. Each element is read as a String
                    // and parsed again as an array of UserPointRankPersonBean: element 0 becomes
                    // list_finish and element 1 becomes list_demerit. With fewer than two
                    // elements, list.get throws IndexOutOfBoundsException inside onNext.
                    List<String> list = JSON.parseArray(bean.getData(), String.class);
                    List<UserPointRankPersonBean> list_finish = JSON.parseArray(list.get(0), UserPointRankPersonBean.class);
                    List<UserPointRankPersonBean> list_demerit = JSON.parseArray(list.get(1), UserPointRankPersonBean.class);

                    // Both lists are handed over in a single call, in finish, demerit order.
                    getView().getHonourRank(list_finish, list_demerit);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Unlike the project chart, the rank and post-name requests also dismiss the
                // dialog on error, and unlike getProjectPoint, also on completion.
                getView().missDialog();
            }

            @Override
            public void onComplete() {
                // Because the dialog is dismissed here as well as in onNext, missDialog runs twice
                // for a successful request.
                getView().missDialog();
            }
        });
    }

    //岗位奋斗榜，数据为两个排名列表
    public void getStriveRank(RxAppCompatActivity activity, int postId) {
        mModelI.getStriveRank(postId)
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

                    JSON.parseArray(bean.getData());

                    // Same two-element layout as in getHonourRank: element 0 is the finish list
                    // and element 1 is the demerit list.
                    List<String> list = JSON.parseArray(bean.getData(), String.class);
                    List<UserPointRankPersonBean> list_finish = JSON.parseArray(list.get(0), UserPointRankPersonBean.class);
                    List<UserPointRankPersonBean> list_demerit = JSON.parseArray(list.get(1), UserPointRankPersonBean.class);

                    getView().getStriveRank(list_finish, list_demerit);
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

    //获取岗位名字列表
    public void getSelectPostName(RxAppCompatActivity activity) {
        mModelI.selectPostName()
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

                    // Here the data is a plain array, parsed directly into PointPostBean elements
                    // with no second parse.
                    List<PointPostBean> list = JSON.parseArray(bean.getData(), PointPostBean.class);

                    getView().getSelectPostName(list);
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
