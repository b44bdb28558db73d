/*
 * Wraps the record-note and video-file calls on AzbService and hands media uploads to
 * CommonTools.UploadFile. recordNote and updateRecordNote return unsubscribed Observables on the
 * AZB_COMMON base, and getVideoFiles uses the AZB_UPLOAD base. uploadFile reports through a
 * CommonCallBack instead. recordNote and uploadFile are static while the other two need an
 * instance, though no method uses instance state.
 */
package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class ShiftRecordModel {
    public static Observable<BaseBean> recordNote(String id) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);

        // The id goes to the service as an argument, not in a JSON body.
        return service.recordNote(id);
    }

    public Observable<BaseBean> updateRecordNote(String note, String recordId) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("note", note);
        map.put("recordId", recordId);
        // For example, note "ok" and recordId "7" produce a body holding
        // {"note":"ok","recordId":"7"}.
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return service.updateRecordNote(body);
    }

    public Observable<BaseBean> getVideoFiles(List<String> list) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_UPLOAD, true);
        AzbService service = retrofit.create(AzbService.class);

        // The list is serialised as a bare JSON array, e.g. ["a.mp4","b.mp4"], and an empty list
        // sends [].
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(list));

        return service.getVideoFiles(body);
    }

    public static void uploadFile(CommonCallBack callBack, List<String> list_upMedias) {
        // The anonymous callback passes each of the four events straight through. The 1 given to
        // UploadFile is what sets this upload apart from ShiftRecordSignModel's, which passes 2.
        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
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
