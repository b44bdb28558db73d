/*
 * Shows one document at a time from a list of server files in a reader view, with a spinner to
 * switch between them. newInstance hands the list and the selected index over through static
 * fields and Intent extras, and initData turns the selected entry into a server URL built from its
 * file id and extension, fills the spinner and shows the file. The reader view's path listener
 * calls getFilePathAndShowFile, which downloads URLs into a cache file under external storage and
 * opens other paths directly. After a download is written, setRead tells the server and posts
 * "SpecialIsRead" on EventBus.
 */
package com.garrolor.safe.mvp.view.activity;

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

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.filereader.LoadFileModel;
import com.garrolor.safe.mvp.app.utils.filereader.Md5Tool;
import com.garrolor.safe.mvp.app.utils.filereader.SuperFileView2;
import com.garrolor.safe.mvp.app.utils.filereader.TLog;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.TechnologyBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.view.SpinnerPopWindow.MySpinner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Depends on newInstance having set the static list and index, or on the extras it wrote when the
 * static list is empty.
 */
public class DisclosureDocumentsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    @BindView(R.id.mSuperFileView)
    SuperFileView2 mSuperFileView;
    @BindView(R.id.myspinner)
    MySpinner myspinner;

    /**
     * The file list and selected index are passed to the activity through these static fields, and
     * through Intent extras for a process the system restarted, where these fields start empty.
     * initData reads them, so newInstance must run before the activity starts.
     */
    private static List<TechnologyBean.FileNameListBean> filesList = new ArrayList<>();
    /**
     * Path handed to the reader. showFile copies path into it through setFilePath just before
     * calling show.
     */
    String filePath;
    private static int position;
    /**
     * Server URL of the selected file. It is left unset on first load when no extension is found,
     * and set to null on a spinner change, and either case shows the placeholder.
     */
    private String path;
    /**
     * Spinner labels, in the same order as filesList, so a spinner index is also an index into
     * filesList.
     */
    private List<String> fileNameList = new ArrayList<>();

    /**
     * The list is written both as a JSON extra and to the static field, so initData finds it even
     * if the static field was cleared.
     */
    public static void newInstance(Context context, List<TechnologyBean.FileNameListBean> fileNameList, int position1) {
        Intent intent = new Intent(context, DisclosureDocumentsActivity.class);
        intent.putExtra("files", JSON.toJSONString(fileNameList)).putExtra("position", position1);
        filesList = fileNameList;
        position = position1;
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_disclosure_documents);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // An empty static list means it was never set in this process, so the list and index come
        // back from the extras, with index 0 if none was stored.
        if (filesList.isEmpty()) {
            filesList = JSON.parseArray(getIntent().getStringExtra("files"), TechnologyBean.FileNameListBean.class);
            position = getIntent().getIntExtra("position", 0);
        }
        // The stored extension wins. Otherwise the name's second dot-separated part is used, so
        // "plan.pdf" with id 42 gives AZB_Special + "/api/business/42.pdf", and a name without a
        // dot leaves path unset.
        if(!TextUtils.isEmpty(filesList.get(position).getExt())) {
            path = CommonConstancts.AZB_Special.concat("/api/business/").concat(filesList.get(position).getFileId()+"."+filesList.get(position).getExt());
        }else{
            String[] ss = filesList.get(position).getName().split("\\.");
            if(ss.length > 1 && !TextUtils.isEmpty(ss[1])){
                path = CommonConstancts.AZB_Special.concat("/api/business/").concat(filesList.get(position).getFileId()+"."+ss[1]);
            }
        }

        // The spinner is put on the opening file before its data is set.
        myspinner.setPosition(position);
        for (int i = 0; i < filesList.size(); i++) {
            fileNameList.add(filesList.get(i).getName());
        }
        myspinner.setData(fileNameList);
        myspinner.setOnItemSelectedListener(new MySpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position1) {
                // Reselecting the current file does nothing. Otherwise the shared static position
                // moves, the path is built as in the initial load, and the reader is reset before
                // the new file is shown.
                if(filesList.get(position1).getFileId() != filesList.get(position).getFileId()) {
                    position = position1;
                    String ext = filesList.get(position1).getExt();
                    String[] ss = filesList.get(position1).getName().split("\\.");
                    if(TextUtils.isEmpty(ext) && ss.length > 1) ext = ss[1];
                    path = TextUtils.isEmpty(ext) ? null : CommonConstancts.AZB_Special.concat("/api/business/").concat(filesList.get(position1).getFileId() + "." + ext);
                    mSuperFileView.setReaderView();
                    showFile();
                }
            }
        });
        // Shows the file that was first selected.
        showFile();

    }

    /**
     * Shows the placeholder when there is no path. Each call replaces the reader's listener and
     * starts display only when a path exists.
     */
    private void showFile() {
        if (TextUtils.isEmpty(path)) {
            rlPlace.setVisibility(View.VISIBLE);
        } else {
            rlPlace.setVisibility(View.GONE);
        }

        mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                getFilePathAndShowFile(mSuperFileView2);
            }
        });
        if (!TextUtils.isEmpty(path)) {
            setFilePath(path);
            mSuperFileView.show();
        }
    }

    /**
     * Any path containing "http" is downloaded, including https ones. Any other path is read as a
     * local file.
     */
    private void getFilePathAndShowFile(final SuperFileView2 mSuperFileView2) {
        if (getFilePath().contains("http")) {
            downLoadFromNet(getFilePath(), mSuperFileView2);
        } else {
            mSuperFileView2.displayFile(new File(getFilePath()));
        }
    }

    /**
     * Stops the reader display once the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d("FileDisplayActivity-->onDestroy");
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String getFilePath() {
        return this.filePath;
    }

    /**
     * Downloads url into its cache file and then shows it. A cached file that has content is
     * downloaded again and overwritten. An empty one is deleted and the method calls itself; if
     * the delete fails, nothing further happens.
     */
    private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView2) {
        final File cacheFile = getCacheFile(url);
        // An empty cached file is removed, and the file is then downloaded again
        if (cacheFile.exists() && cacheFile.length() <= 0) {
            if (cacheFile.delete()) {
                downLoadFromNet(url, mSuperFileView2);
            }
        } else {
            showDialog("文件解析加载中...");
            LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    InputStream inputStream = null;
                    FileOutputStream fos = null;
                    byte[] buf = new byte[2048];
                    int len = 0;

                    try {
                        // A null body throws here, and the catch below handles it like any other
                        // error and shows the placeholder.
                        ResponseBody body = response.body();
                        inputStream = body.byteStream();
                        // total can be -1 when the server sends no length, so it is only used for
                        // the percentage.
                        long total = body.contentLength();
                        long sum = 0;

                        // The shared cache directory must exist before the file can be created in
                        // it.
                        File dir = getCacheDir(url);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = getCacheFile(url);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // Opening the stream truncates any earlier content of the cache file.
                        fos = new FileOutputStream(file);
                        while ((len = inputStream.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            int progress = (int) (sum * 1.0f / total * 100);

                        }
                        fos.flush();
                        // The file is marked read only after all of its bytes are written, and
                        // before it is displayed.
                        setRead();
                        missDialog();
                        rlPlace.setVisibility(View.GONE);
                        // 加载完成
                        mSuperFileView2.displayFile(file);
                    } catch (Exception e) {
                        missDialog();
                        Toast.makeText(DisclosureDocumentsActivity.this, "文件下载异常", Toast.LENGTH_SHORT).show();

                        rlPlace.setVisibility(View.VISIBLE);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                missDialog();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                missDialog();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    missDialog();
                    rlPlace.setVisibility(View.VISIBLE);
                    Toast.makeText(DisclosureDocumentsActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();

                    File file = getCacheFile(url);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            });
        }
    }

    /**
     * Every download shares one fixed directory under the external storage root, whatever the url.
     */
    private File getCacheDir(String url) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
    }

    /**
     * Example: for ".../api/business/42.pdf" the name is Md5Tool.hashKey(url) + ".pdf", so the
     * same URL always maps to the same file.
     */
    private File getCacheFile(String url) {
        File mCacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/"
                + getFileName(url));
        return mCacheFile;
    }

    private String getFileName(String url) {
        String fileName = Md5Tool.hashKey(url) + "." + getFileType(url);
        return fileName;
    }

    private String getFileType(String paramString) {
        String type = "";
        if (!TextUtils.isEmpty(paramString)) {
            int i = paramString.lastIndexOf('.');
            if (i > -1) {
                type = paramString.substring(i + 1);
            }
        }
        return type;

    }

    /**
     * Calls setSpRead("-1") on an IO thread and handles the result on the main thread.
     * bindToLifecycle ties the call to the activity's lifecycle. On success it posts the string
     * "SpecialIsRead" on the default EventBus, so other screens can update, and on error it only
     * shows a toast.
     */
    private void setRead() {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        Observable<BaseBean> bean = retrofit.create(AzbService.class).setSpRead("-1");
        bean.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        EventBus.getDefault().post("SpecialIsRead");
                        bean.getCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
