/*
 * Sends feedback text through RequestUtils.requestNetParam instead of Retrofit, adapting its
 * CallbackListener to a CommonCallBack. On success the returned data string is passed on; on
 * failure only the message is passed, and the error event and URL are dropped.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class FeedBackModel {
    /** The feedback service (hid) with the user's text (contrac), as the older feedback screen sends it. */
    public static void sendFeedBack(final CommonCallBack callBack, RxAppCompatActivity activity, String content){
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100077s");
        map.put("contrac", content);
        RequestUtils.requestNetParam(activity, RequestURI.FEEBACK_ADDFEEBACK, map, false, new CallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count, String url) {
                // The server time, count and URL are discarded; callers only see the data string.
                callBack.onSucess(data);
            }

            @Override
            public void onFailure(String errorEvent, String message, String url) {
                callBack.onFailure(message);
            }
        });
    }
}
