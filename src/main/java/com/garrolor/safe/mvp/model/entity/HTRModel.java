package com.garrolor.safe.mvp.model.entity;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 隐患上报：文件上传（图片、录音）和上报提交。
 */
public class HTRModel {

    /**
     * Uploads the files in one request to the file service. onSucess receives the
     * ImageResponseBean whose file ids the caller stores.
     */
    public static void uploadFile(CommonCallBack callBack, RxAppCompatActivity activity, List<String> list_upMedias, int watermark) {
        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, watermark, callBack);
    }

    /**
     * Posts the report as the JSON of maps to report/reported/add.
     */
    public static void sendData(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps) {
        AzbService service = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true).create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(maps));
        HQTPModel.send(service.addReported(body), activity, activity, callBack);
    }
}
