package com.garrolor.safe.mvp.app.utils.filereader;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a document for the file reader.
 */
public class LoadFileModel {

    interface LoadFileApi {
        @Streaming
        @GET
        retrofit2.Call<ResponseBody> loadFile(@Url String url);
    }

    /** Fetches url (absolute) and hands the body to callback. */
    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        HttpUrl parsed = HttpUrl.get(url);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(parsed.scheme() + "://" + parsed.host() + ":" + parsed.port() + "/")
                .build();
        retrofit.create(LoadFileApi.class).loadFile(url).enqueue(callback);
    }
}
