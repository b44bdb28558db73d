package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.RoleChangeBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * The user's orgs and roles: the list to choose from, and the switch to one of them. Both report
 * through a CommonCallBack on the main thread.
 */
public class RoleChangeModel {
    /**
     * data of the reply is a RoleChangeBean (its list holds one entry per org and role).
     */
    public static void getRoleChange(CommonCallBack callBack, RxAppCompatActivity activity) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        subscribe(service.userOrgList(), callBack, activity, RoleChangeBean.class);
    }

    /**
     * Makes the org with this uuid the current one; data of the reply is its OrgInfoBean (uuid, id
     * and token of the org).
     */
    public static void setRoleChange(CommonCallBack callBack, RxAppCompatActivity activity, int type, String uuid) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        subscribe(service.setUserOrg(type, uuid), callBack, activity, OrgInfoBean.class);
    }

    private static void subscribe(Observable<BaseBean> observable, final CommonCallBack callBack,
                                  final RxAppCompatActivity activity, final Class<?> dataClass) {
        observable
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A refused reply has been shown (or has logged out) by checkQuit; the
                        // caller then gets neither onSucess nor onFailure.
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            Object data;
                            try {
                                data = JSON.parseObject(baseBean.getData(), dataClass);
                            } catch (Exception ex) {
                                callBack.onFailure(baseBean.getMessage());
                                return;
                            }
                            callBack.onSucess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
