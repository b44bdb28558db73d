package com.garrolor.safe.mvp.app.utils.filereader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Downloads a document for the file reader. The whole body is read off the main thread; the
 * callback then runs on the main thread, where the callers write the file and update the screen.
 */
public class LoadFileModel {

    interface LoadFileApi {
        @GET
        retrofit2.Call<ResponseBody> loadFile(@Url String url);
    }

    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /** Fetches url (absolute) and hands the body to callback. */
    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        HttpUrl parsed = HttpUrl.get(url);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(parsed.scheme() + "://" + parsed.host() + ":" + parsed.port() + "/")
                .callbackExecutor(MAIN)
                .build();
        retrofit.create(LoadFileApi.class).loadFile(url).enqueue(callback);
    }
}
