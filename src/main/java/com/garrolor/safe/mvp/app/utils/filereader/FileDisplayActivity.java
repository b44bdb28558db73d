/*
 * Opens a document named by intent extras. show() packs the url, title, optional extension and
 * scheme id into an intent, and loadViewLayout() reads them back, binds the views and asks
 * SuperFileView2 for the file. The listener takes one of three routes: it shows a local path
 * directly, shows a non-empty cached copy named by getCacheFile(), or calls downLoadFromNet(),
 * which streams the body into that same cache file and then shows it. getCacheFile() must yield
 * the same name before and after the download, so path and fileType are set once and never
 * changed. rlPlace is visible whenever there is nothing to show.
 */
package com.garrolor.safe.mvp.app.utils.filereader;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a document (office, PDF, text) from its url: downloads it once into /007/ on external
 * storage, named after the url's MD5, then opens it in the X5 reader. Given a special-scheme id
 * (not -1), the first download marks that scheme read.
 */
public class FileDisplayActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mSuperFileView)
    SuperFileView2 mSuperFileView;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;

    /**
     * Url or local path from the "path" extra. Only text containing "http" goes to the network,
     * and the whole text is what gets hashed.
     */
    private String path;
    /**
     * Explicit extension. When it is empty, getCacheFile() takes the text after the last dot of
     * path.
     */
    private String fileType;
    /**
     * -1 means no scheme to mark read, and it is also the default when the extra is missing.
     */
    private long id = -1;

    /**
     * Same as the five-argument form with a null fileType, so the extension comes from the url.
     */
    public static void show(Context context, String url, String title, long id) {
        show(context, url, title, null, id);
    }

    /** fileType: the extension, for urls that do not end in one. */
    public static void show(Context context, String url, String title, String fileType, long id) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("title", title);
        intent.putExtra("fileType", fileType);
        intent.putExtra("id", id);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_file_display);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        fileType = getIntent().getStringExtra("fileType");
        id = getIntent().getLongExtra("id", -1);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no path the placeholder stays visible and no listener is set, so the show() call
        // below is skipped and nothing loads.
        rlPlace.setVisibility(TextUtils.isEmpty(path) ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 view) {
                File cacheFile = getCacheFile();
                // Any path without "http" is treated as a local file and shown as is, with no copy
                // made.
                if (!path.contains("http")) {
                    view.displayFile(new File(path));
                } else if (cacheFile.exists() && cacheFile.length() > 0) {
                    view.displayFile(cacheFile);
                } else {
                    downLoadFromNet(view);
                }
            }
        });
        // show() calls the listener at once, so the listener must be set before this call.
        mSuperFileView.show();
    }

    private File getCacheFile() {
        String type = fileType;
        if (TextUtils.isEmpty(type)) {
            int i = path.lastIndexOf('.');
            type = i > -1 ? path.substring(i + 1) : "";
        }
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/"
                + Md5Tool.hashKey(path) + "." + type);
    }

    private void downLoadFromNet(final SuperFileView2 view) {
        showDialog("文件解析加载中...");
        LoadFileModel.loadPdfFile(path, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Recomputed rather than passed in. It matches the name checked in onGetFilePath
                // because path and fileType have not changed.
                File file = getCacheFile();
                boolean ok = false;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Creates /007/ on first use. When the folder already exists, mkdirs
                        // returns false and the result is ignored.
                        file.getParentFile().mkdirs();
                        InputStream is = response.body().byteStream();
                        FileOutputStream fos = new FileOutputStream(file);
                        // This finally closes both streams whether the copy ends or throws. The
                        // outer catch then only logs, and ok stays false.
                        try {
                            byte[] buf = new byte[2048];
                            int len;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            // Set only after the whole body has been copied, so a partial file is
                            // never shown.
                            ok = true;
                        } finally {
                            fos.close();
                            is.close();
                        }
                    } catch (Exception e) {
                        TLog.d("FileDisplayActivity", "文件下载异常 = " + e);
                    }
                }
                // The dialog is dismissed on every outcome of the response, and onFailure
                // dismisses it too.
                missDialog();
                if (ok) {
                    // The read mark is sent only after a successful download, and only when a
                    // scheme id was given.
                    if (id != -1) {
                        setRead();
                    }
                    rlPlace.setVisibility(View.GONE);
                    view.displayFile(file);
                } else {
                    // Removes a partial file. Otherwise its non-zero length would let the cache
                    // check show it next time.
                    file.delete();
                    rlPlace.setVisibility(View.VISIBLE);
                    Toast.makeText(FileDisplayActivity.this, "文件下载异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                missDialog();
                rlPlace.setVisibility(View.VISIBLE);
                Toast.makeText(FileDisplayActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Marks the special scheme read; its list refreshes on "SpecialIsRead". */
    private void setRead() {
        // Sends the id as text. bindToLifecycle ends the request with the activity's lifecycle,
        // and onNext runs on the main thread.
        CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class)
                .setSpRead(id + "")
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // A plain string event, so subscribers must match this exact text.
                        EventBus.getDefault().post("SpecialIsRead");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the reader so it lets go of the opened file. The null check covers a view that was
        // never bound.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }
}
