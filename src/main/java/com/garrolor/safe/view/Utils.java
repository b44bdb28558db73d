package com.garrolor.safe.view;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * View and request helpers.
 */
public class Utils {

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** The map as the JSON body of a REST call. */
    public static RequestBody getRequestBody(Map<String, ?> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
    }
}
