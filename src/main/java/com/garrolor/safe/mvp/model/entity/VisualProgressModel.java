/*
 * Builds two server requests from JSON bodies. getVisualData subscribes itself and reports through
 * a CommonCallBack on the main thread. getHistoryListForOperationPart returns an unsubscribed
 * Observable and leaves threading, lifecycle binding and response checks to the caller.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class VisualProgressModel {
    /**
     * visualParms must already be a JSON string, since it is sent unchanged as a UTF-8 JSON body.
     * Only responses accepted by RequestUtils.checkQuit reach onSucess, and transport failures go
     * to onError.
     */
    public static void getVisualData(final RxFragment fragment, String visualParms, final CommonCallBack callBack){
        AzbService commonService = CommonTools.getService();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),visualParms);
        Observable<BaseBean> observable = commonService.getVisualData(body);
        // The request runs on an IO thread. bindToLifecycle disposes it when the fragment's
        // lifecycle ends, so no callback fires on a dead fragment, and results are delivered on
        // the main thread.
        observable.subscribeOn(Schedulers.io()).compose(fragment.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (RequestUtils.checkQuit(fragment.getActivity(),baseBean)){
                            callBack.onSucess(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The paging and filter values go into a nested body. For example, page 2 with size 20 gives
     * {"currentPage":2,"pageSize":20,"whereMap":{"startTime":..,"endTime":..,"operationPartUuid":..}}.
     */
    public static Observable<BaseBean> getHistoryListForOperationPart(int _page,int pageSize,long startTime,long endTime,String operationPartUuid) {
        // Creates its own AzbService from a Retrofit for CommonConstancts.AZB_COMMON rather than
        // calling CommonTools.getService().
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService myService = retrofit.create(AzbService.class);
        com.alibaba.fastjson.JSONObject content=new com.alibaba.fastjson.JSONObject();
        content.put("currentPage", _page);
        content.put("pageSize", pageSize);
        com.alibaba.fastjson.JSONObject WhereMapObject=new com.alibaba.fastjson.JSONObject();
        WhereMapObject.put("startTime", startTime);
        WhereMapObject.put("endTime", endTime);
        WhereMapObject.put("operationPartUuid", operationPartUuid);
        content.put("whereMap", WhereMapObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(content));
        return myService.historyListForOperationPart(body);
    }


}
