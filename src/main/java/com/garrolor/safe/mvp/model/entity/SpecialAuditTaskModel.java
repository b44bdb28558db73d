/*
 * Fetches audit task lists, danger audit lists, danger details and a trace list, each sent as a
 * JSON body built from a raw HashMap and the shared RelationUtils singleton. The callback form of
 * getAuditTitleList subscribes by itself on the AZB_COMMON base, ties the call to the activity and
 * delivers on the main thread. Every other method returns an unsubscribed Observable on the
 * AZB_COMMON_8002 base. These bodies use getProjectUUID and getUserUUID rather than getProjectID
 * and getUserID.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class SpecialAuditTaskModel {
    public static void getAuditTitleList(RxAppCompatActivity activity, CommonCallBack callBack) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map map = new HashMap();
        // The keys are lower case (projectid, abaruser) except abarUserOrgId, and they go into the
        // JSON exactly as spelled.
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("abaruser", RelationUtils.getSingleTon().getUserUUID());
        map.put("abarUserOrgId", RelationUtils.getSingleTon().getUserOrgId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
        // Same request body as the overload with no arguments, but sent to the AZB_COMMON base
        // instead of AZB_COMMON_8002.
        Observable<BaseBean> observable = service.auditTaskList(body);
        observable.subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // onSucess runs only when RequestUtils.checkQuit returns true. When it
                        // returns false, the callback gets no call at all, because onComplete is
                        // not passed on either.
                        if (RequestUtils.checkQuit(activity, baseBean))
                            callBack.onSucess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped, so callers learn only that an error happened.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static Observable<BaseBean> getAuditTitleList() {
        // Callers must subscribe and choose the schedulers themselves.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true);
        Map map = new HashMap();
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("abaruser", RelationUtils.getSingleTon().getUserUUID());
        map.put("abarUserOrgId", RelationUtils.getSingleTon().getUserOrgId());
        AzbService service = retrofit.create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
        return service.auditTaskList(body);
    }


    public static Observable<BaseBean> getAuditList(String taskid) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true);
        Map map = new HashMap();
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("abaruser", RelationUtils.getSingleTon().getUserUUID());
        map.put("abarUserOrgId", RelationUtils.getSingleTon().getUserOrgId());
        // The body is the title-list body plus taskid.
        map.put("taskid", taskid);
        AzbService service = retrofit.create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));

        return service.abarDangerAuditList(body);
    }

    public static Observable<BaseBean> getDetail(String dangerId) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true);
        Map map = new HashMap();
        map.put("dangerid", dangerId);
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        // isspecial is sent as the string "1", not a number, and the user goes under the
        // lower-case key userid.
        map.put("isspecial", "1");
        AzbService service = retrofit.create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));

        return service.getabarDangerDetails(body);
    }

    public static Observable<BaseBean> getSpeciaTracelList(int page) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true);
        Map map = new HashMap();
        map.put("page", page);
        // The page size is fixed at 10, and state is one comma-separated string sent as it is. For
        // example, page 2 gives {page:2, pagesize:10, projectid:…, state:"1,2,4,6,9"}.
        map.put("pagesize", 10);
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("state", "1,2,4,6,9");
        AzbService service = retrofit.create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));

        return service.speciaTracelList(body);
    }
}
