/*
 * Sends signature updates for records and planned duties as JSON bodies, and hands media uploads
 * to CommonTools.UploadFile. Both update methods serialise whatever map the caller supplies, so
 * the caller owns the key names. They return unsubscribed Observables on the AZB_COMMON base.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class ShiftRecordSignModel {
    /**
     * 更新值班记录签名
     */
    public Observable<BaseBean> updateSign(Map map) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // The raw Map is wrapped as it is. Its keys and values must be ones fastjson can
        // serialise, and an empty map sends {}.
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return service.sign(body);

    }


    /**
     * 更新计划值班签名
     */
    public Observable<BaseBean> updatePlanySign(Map map) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // Builds the body exactly as updateSign does; only the planySign endpoint differs.
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return service.planySign(body);

    }

    public static void uploadFile(CommonCallBack callBack, List<String> list_upMedias) {
        // Passes 2 as the third argument to UploadFile, where ShiftRecordModel passes 1. The
        // wrapper only passes the callbacks through.
        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 2, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                callBack.onSucess(data);
            }

            @Override
            public void onFailure(String message) {
                callBack.onFailure(message);
            }

            @Override
            public void onError() {
                callBack.onError();
            }

            @Override
            public void onComplete() {
                callBack.onComplete();
            }
        });
    }
}
