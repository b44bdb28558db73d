/*
 * Builds an unsubscribed Observable for the getUserNum call on the AZB_COMMON base, passing the
 * caller's time string and project id straight through as arguments rather than in a JSON body.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class SiteModel {
    public Observable<BaseBean> getUserNum(String timeStr, String projectId) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);

        return service.getUserNum(timeStr, projectId);
    }
}
