/*
 * Fetches address-book data from the AZB service. The two callback methods subscribe on their own:
 * each runs its request on the IO scheduler, ties it to the given fragment's lifecycle and
 * delivers on the main thread. Each then parses the response's data string with fastjson and
 * passes the result to the CommonCallBack. userGroupForAddressList builds a JSON body from its
 * arguments plus values read from the RelationUtils singleton, and returns the unsubscribed
 * observable for the caller to schedule.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.AddressBookDepartmentBean;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.DeptAndPersonBean;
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

public class AddressBookModel {
    /**
     * On success the callback gets a List of AddressBookDepartmentBean parsed from the data
     * string. If that string does not parse as an array of that type, the callback gets onFailure
     * with the response's message instead.
     */
    public static void getDepartmentList(CommonCallBack callBack, RxFragment rxFragment, String id){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.getDeptByPro(id);

        // subscribeOn sends the network work to IO, and observeOn makes onNext and onError run on
        // the main thread. bindToLifecycle ends the stream when the fragment reaches its matching
        // lifecycle event, so after that none of the callbacks below fire.
        observable
                .subscribeOn(Schedulers.io())
                .compose(rxFragment.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The callback is called only when checkQuit returns true; otherwise this
                        // response produces no callback at all.
                        if (RequestUtils.checkQuit( rxFragment.getActivity(), baseBean)) {
                            try {
                                // The try also covers onSucess itself, so an exception thrown by
                                // the caller's success handler is reported through onFailure as
                                // well, just like a parse error.
                                callBack.onSucess(JSON.parseArray(baseBean.getData(), AddressBookDepartmentBean.class));
                            }catch (Exception ex){callBack.onFailure(baseBean.getMessage());}
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped; the callback's onError receives no details of
                        // the error.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same flow as getDepartmentList, but calls getDeptUser and parses data as one
     * DeptAndPersonBean object rather than as a list.
     */
    public static void getDepartmentAndPersonnelList(CommonCallBack callBack, RxFragment rxFragment, String id){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.getDeptUser(id);

        observable
                .subscribeOn(Schedulers.io())
                .compose(rxFragment.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (RequestUtils.checkQuit( rxFragment.getActivity(), baseBean)) {
                            try {
                                callBack.onSucess(JSON.parseObject(baseBean.getData(), DeptAndPersonBean.class));
                            }catch (Exception ex){callBack.onFailure(baseBean.getMessage());}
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

    public static Observable<BaseBean>userGroupForAddressList(RxFragment rxFragment,int type, String uuid){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // The body has five keys. type and uuid come from the arguments; userOrgId, userOrgUuid
        // and projectId are read from RelationUtils when this method runs, so later changes do not
        // reach a body already built. fastjson omits keys whose value is null.
        JSONObject content = new JSONObject();

        content.put("type", type);
        content.put("uuid",uuid);
        content.put("userOrgId",RelationUtils.getSingleTon().getUserOrgId());
        content.put("userOrgUuid",RelationUtils.getSingleTon().getUserOrgUuid());
        content.put("projectId",RelationUtils.getSingleTon().getProjectID());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSONString(content));

        return service.userGroupForAddressList(body);
    }
}
