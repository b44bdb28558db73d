/*
 * Shows a document inside a TbsReaderView, using a local cache copy under the "007" folder of
 * external storage. init reads path, title, id and uuid from the intent, takes the file name from
 * the path's last segment and opens the cached file if it already exists. Otherwise
 * downLoadFromNet streams the response body into that cache file and then opens it. A placeholder
 * layout shows when there is no path or the download fails. Read status is reported through the
 * presenter when a uuid is given, and through setRead with the id after a successful download.
 */
package com.garrolor.safe.mvp.app.utils.filereader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.RemindOrgBean;
import com.garrolor.safe.mvp.presenter.MessageFragmentPresenter;
import com.garrolor.safe.mvp.view.Iview.MessageFragmentView;
import com.garrolor.safe.mvp.view.activity.SpecialProgramsDetailsActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements MessageFragmentView only so the presenter can attach to it, and ReaderCallback so it
 * can be passed to TbsReaderView; the callbacks of both are empty here.
 */
public class FileDisplayNewActivity extends BaseActivity implements MessageFragmentView,
        TbsReaderView.ReaderCallback {
    @BindView (R.id.toolbar)
    Toolbar toolbar;
    @BindView (R.id.tv_more)
    TextView tvMore;
    /**
     * Holds the download path; setFilePath must run before parseName and downLoadFromNet, which
     * both read it.
     */
    String filePath;
    private String path;
    private String title;
    private String uuid;
    /**
     * -1 means no detail record, which hides tvMore; both show methods always put an id extra.
     */
    private long id = -1;
    private DownloadManager mDownloadManager;
    private long mRequestId;
    private TbsReaderView mTbsReaderView;
    /**
     * The last segment of filePath, or a timestamp; it names the cache file and supplies the
     * format passed to preOpen.
     */
    private String mFileName;//文件名
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    private MessageFragmentPresenter presenter;

    /**
     * Order matters: filePath is set before parseName, and the reader view is added before
     * displayFile uses it. For example, path "a/b/report.pdf" gives mFileName "report.pdf" and the
     * cache file ".../007/report.pdf".
     */
    public void init() {
        presenter = new MessageFragmentPresenter();
        presenter.attachView(this);
        Intent in = getIntent();
        path = (String) in.getSerializableExtra("path");
        title = (String) in.getSerializableExtra("title");
        id = (Long) in.getSerializableExtra("id");
        uuid = (String) in.getSerializableExtra("uuid");

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        // With no path nothing will be loaded, so the placeholder stays visible.
        if (TextUtils.isEmpty(path)){
            rlPlace.setVisibility(View.VISIBLE);
        }else {
            rlPlace.setVisibility(View.GONE);
        }
        if(id == -1){
            tvMore.setVisibility(View.GONE);
        }else {
            tvMore.setVisibility(View.VISIBLE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(path)) {
            TLog.d(TAG, "文件path:" + path);
            setFilePath(path);
        }
        mTbsReaderView = new TbsReaderView(this, this);
        rl_root.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mFileName = parseName();
        // A cached copy is opened directly with no download, so setRead is not called on this
        // path.
        if (isLocalExist()) {
            displayFile();
        } else if (!TextUtils.isEmpty(path)) {
            downLoadFromNet();
        }
        // Only the five-argument show puts a uuid, so the presenter's read call happens only for
        // that entry point.
        if (!TextUtils.isEmpty(uuid)) {
            presenter.setRead(this, uuid);
        }
    }

    /**
     * @brief open the cached local file in the reader view.
     */
    private void displayFile() {
        // The reader gets the cache file as filePath and the external storage root as tempPath.
        // openFile runs only when preOpen accepts the extension; otherwise nothing is shown.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", getLocalFile().getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        boolean result = mTbsReaderView.preOpen(parseFormat(mFileName), false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }
    private String parseFormat(String fileName) {
        // Returns the text after the last dot: "report.pdf" gives "pdf". With no dot, lastIndexOf
        // returns -1 and the whole name comes back, for example a timestamp name.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d("FileDisplayActivity-->onDestroy");
        // Stops the reader view together with the activity.
        mTbsReaderView.onStop();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_file_display_new);
        // Binding must come before init, because init uses the bound toolbar and layouts.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start it. Values go in as
     * Serializable extras, and init casts them back; the id is boxed as a Long.
     */
    public static void show(Context context, String url, String title, long id) {
        Intent intent = new Intent(context, FileDisplayNewActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("path", url);
        b.putSerializable("title", title);
        b.putSerializable("id", id);
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike the overload above, this one adds the uuid and sets no task flag, so the context must
     * be able to start activities itself.
     */
    public static void show(Context context, String url, String title,String uuid, long id) {
        Intent intent = new Intent(context, FileDisplayNewActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("path", url);
        b.putSerializable("title", title);
        b.putSerializable("id", id);
        b.putSerializable("uuid", uuid);
        intent.putExtras(b);
        context.startActivity(intent);
    }
    @Override
    public void getMessage(List<MessageBean.ResultObjectBean> bean) {

    }

    @Override
    public void changeAddRemindOrg(RemindOrgBean remindOrgBeen) {

    }

    @Override
    public void onCallBackAction(Integer actionId, Object object, Object exceptionObj) {

    }

    private String TAG = "FileDisplayActivity";
    /**
     * 文件下载的路径
     */
    public void setFilePath(String fileUrl) {
        this.filePath = fileUrl;
    }

    /**
     * 拿到文件下载的路径
     */
    private String getFilePath() {
        return filePath;
    }

    /**
     * 本地缓存目录下文件是否存在
     */
    private boolean isLocalExist() {
        File file = getLocalFile();
        return file.exists();
    }

    /**
     * 本地缓存文件对象
     */
    private File getLocalFile() {
        // All cache use goes through this path, so URLs that end in the same file name share one
        // cache file.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/" + mFileName);
        TLog.d(TAG, "缓存文件 = " + file.toString());
        return file;
    }

    /**
     * 从下载路径中解析文件名
     * 如果没有解析到，就用当前时间戳
     */
    private String parseName() {
        String fileName = null;
        try {
            // Keeps the text after the last '/'. "a/b/report.pdf" gives "report.pdf", and a path
            // with no slash is kept whole. A null path, or a path ending in '/', gives an empty
            // name, and the finally block then uses the current milliseconds instead.
            fileName = filePath == null ? null : filePath.substring(filePath.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    /**
     * tvMore is visible only when id is not -1, so this always passes a real id to the details
     * screen.
     */
    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        Intent it = new Intent(this, SpecialProgramsDetailsActivity.class);
        it.putExtra("id", id);
        it.putExtra("title", title);
        startActivity(it);

    }
    private void setRead() {
        // Sends the id as a string to setSpRead on the io scheduler, tied to the activity
        // lifecycle by bindToLifecycle. On success it posts the "SpecialIsRead" string on EventBus
        // for subscribers; on error it only shows a toast.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService azbService = retrofit.create(AzbService.class);
        Observable<BaseBean> readObservable = azbService.setSpRead(id + "");
        readObservable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean msg) {
                EventBus.getDefault().post("SpecialIsRead");
                msg.getCode();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getContext(),"数据加载中...",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Like parseFormat, but returns "" for an empty name or a name with no dot, instead of the
     * whole name.
     */
    private String getFileType(String fileName) {
        String str = "";

        if (TextUtils.isEmpty(fileName)) {
            TLog.d(TAG, "paramString---->null");
            return str;
        }
        TLog.d(TAG, "paramString:" + fileName);
        int i = fileName.lastIndexOf('.');
        if (i <= -1) {
            TLog.d(TAG, "i <= -1");
            return str;
        }
        str = fileName.substring(i + 1);
        TLog.d(TAG, "paramString.substring(i + 1)------>" + str);
        return str;
    }

    private void downLoadFromNet() {

        // Each outcome below, success, exception or failure, calls missDialog to close this
        // dialog.
        showDialog("文件解析加载中...");
        LoadFileModel.loadPdfFile(filePath, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
            byte[] buf = new byte[2048];
            int len;
            FileOutputStream fos = null;
            try {
                TLog.d(TAG, "下载文件-->onResponse");
                // Retrofit returns a null body for an unsuccessful HTTP response; the exception
                // that follows lands in the catch and is handled like any failed download.
                ResponseBody body = response.body();
                is = body.byteStream();
                long total = body.contentLength();
                File cacheDir = getMyCacheDir();
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                    TLog.d(TAG, "创建缓存目录： " + cacheDir.toString());
                }
                File cacheFile = getLocalFile();
                TLog.d(TAG, "创建缓存文件： " + cacheFile.toString());
                // FileOutputStream creates or truncates the file anyway, so this call only makes
                // the creation explicit.
                if (!cacheFile.exists()) {
                    cacheFile.createNewFile();
                }
                fos = new FileOutputStream(cacheFile);
                long sum = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Progress is only logged. With total 10000 and sum 2048 it gives 20;
                    // contentLength returns -1 when the length is unknown, which makes the value
                    // negative.
                    int progress = (int) (sum * 1.0f / total * 100);
                    TLog.d(TAG, "写入缓存文件" + cacheFile.getName() + "进度: " + progress);
                }
                fos.flush();
                // 下载完成
                TLog.d(TAG, "文件下载成功,准备展示文件。");
                // After the flush the file is complete, so the read is reported, the placeholder
                // hidden and the file opened.
                missDialog();
                setRead();
                rlPlace.setVisibility(View.GONE);
                displayFile();
            } catch (Exception e) {
                missDialog();
                Toast.makeText(FileDisplayNewActivity.this, "文件下载异常", Toast.LENGTH_SHORT).show();
                TLog.d(TAG, "文件下载异常 = " + e.toString());
                // Removes the partly written file so isLocalExist does not later treat it as a
                // complete cached copy.
                getLocalFile().delete();
                rlPlace.setVisibility(View.VISIBLE);
            } finally {
                // Each stream is closed in its own try, so an error while closing one still lets
                // the other close.
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    missDialog();
                }
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    missDialog();
                }
            }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure writes no file, so this only restores the placeholder and
                // tells the user.
                missDialog();
                rlPlace.setVisibility(View.VISIBLE);
                TLog.d(TAG, "文件下载失败");
                Toast.makeText(FileDisplayNewActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
                File myCacheDir = getMyCacheDir();
                if (!myCacheDir.exists()) {
                    TLog.d(TAG, "删除下载失败文件");
                    myCacheDir.delete();
                }
            }
        });
    }

    /**
     * Must stay the parent directory of getLocalFile, because downLoadFromNet creates it before
     * writing the cache file.
     */
    private File getMyCacheDir() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
    }



}
