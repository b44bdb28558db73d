/*
 * Loads a list of TeamTrainBean items and saves trainings, each with a type switch that chooses
 * between two AzbService endpoints. Utils.getRequestBody builds the request body from the caller's
 * map. The call runs on the io scheduler, bound to the activity lifecycle. Results reach a
 * CommonCallBack on the main thread only after RequestUtils.checkQuit accepts the response.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.TeamTrainBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Retrofit;

public class TeamTrainingModel {
    public static void getTrainTypeList(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map map, int type) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable;
        // type 1 selects hiddenTroubleType; every other value, including 0 or a negative, selects
        // hiddenTroubleType2.
        if (type == 1) {
            observable = service.hiddenTroubleType(Utils.getRequestBody(map));

        } else {
            observable = service.hiddenTroubleType2(Utils.getRequestBody(map));
        }
        observable.subscribeOn(Schedulers.io())
                .compose(rxActivity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (RequestUtils.checkQuit(rxActivity, baseBean)) {
                            try {
                                // Parses in two steps: data is read as a BaseListBean, then its
                                // resultObject text as an array of TeamTrainBean, so onSucess
                                // receives a List, not the BaseBean.
                                BaseListBean ls = JSON.parseObject(baseBean.getData(), BaseListBean.class);
                                callBack.onSucess(JSON.parseArray(ls.getResultObject(), TeamTrainBean.class));
                            } catch (Exception e) {
                                // Any exception from either parse, or thrown by the caller's
                                // onSucess, is reported through onFailure with the server's
                                // message.
                                callBack.onFailure(baseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the argument-free onError() is called; the throwable is not passed
                        // on.
                        callBack.onError();
                    }

                    // onComplete is not passed on here, unlike in trainingTeamSave, so callers of
                    // this method never receive it.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存新建培训
     */
    public static void trainingTeamSave(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map<String, Object> map, int type) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable;
        // Same type rule as getTrainTypeList: 1 picks trainingTeamSave, and anything else picks
        // trainingTeamSave2.
        if (type == 1) {
            observable = service.trainingTeamSave(Utils.getRequestBody(map));
        } else {
            observable = service.trainingTeamSave2(Utils.getRequestBody(map));
        }

        observable.subscribeOn(Schedulers.io())
                .compose(rxActivity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (RequestUtils.checkQuit(rxActivity, baseBean)) {
                            // The try guards only the caller's onSucess. An exception thrown there
                            // becomes onFailure with the server's message.
                            try {
                                callBack.onSucess(baseBean);
                            } catch (Exception e) {
                                callBack.onFailure(baseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        // Passed on here, so callers see onComplete after every stream that ends
                        // without error, whether or not checkQuit passed.
                        callBack.onComplete();
                    }
                });
    }
}
