/*
 * Returns the AZB service's getPlanLotByProjectId observable for a project id, with no scheduler
 * or lifecycle applied, so the caller subscribes and chooses threads.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class CheckProjectModel {
    public static  Observable<BaseBean> getPlanLotByProjectId(String id){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        return  service.getPlanLotByProjectId(id);
    }
}
