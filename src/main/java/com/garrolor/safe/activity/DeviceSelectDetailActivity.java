/*
 * Shows a device inspection web page in an embedded WebView and connects it to native photo
 * capture. prepareData builds the page URL from the project, the user, the "deviceId" extra and
 * the stored token, and registers a JavaScriptinterface under the name "android" so the page can
 * call openFileChooser. That call opens a picture dialog. After a runtime permission grant, its
 * camera or gallery choice starts an activity for result. onActivityResult turns the returned
 * image into a file path, and compressPhotos shrinks it with Luban and hands the images back to
 * the page as Base64 through cameraCallback. WebView caches are cleared on start and on every
 * resume, and cookies are removed on destroy.
 */
package com.garrolor.safe.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.SystemUtils;
import com.garrolor.safe.mvp.model.bean.DeviceSelectBean;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.ADIWebUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.NumberProgressBar;
import com.garrolor.safe.view.PictureDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class DeviceSelectDetailActivity extends YBaseActivity implements DialogInterface.OnClickListener {

    /**
     * Request code for file-chooser results; onActivityResult sends these to the pending upload
     * callbacks below.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;

    private Bitmap bitmap;
    private ProgressDialog lubanDialog;
    private Dialog photosDialog;

    private List<LocalMedia> selectImages = new ArrayList<LocalMedia>();

    private Uri imageUri;


    private Activity activity = this;
    private String imageURls = "";
    private String picPath;
    /**
     * Target file returned by TakePhotoUtils when the camera item of the list dialog is chosen;
     * the TAKE_PHOTO_CODE result branch reads its path.
     */
    private File file;
    /**
     * Pending file-chooser callbacks in single-URI and multi-URI form; each is set to null right
     * after it receives a value, so a result is delivered only once.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private DeviceSelectBean.ResultObjectBean bean;

    /**
     * Paths of the images picked for one capture, and the paths of their compressed copies; both
     * lists are replaced with new ones before each pick so earlier images are not sent again.
     */
    List<String> allurl = new ArrayList<>();
    List<String> compressAllurl = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_device_select_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onMyClick(View v) {

    }

    /**
     * Walks back through the page's own history first, so a back press leaves the activity only
     * when the WebView has no earlier page.
     */
    @Override
    protected void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initData();
    }

    private void initData() {
        // Clears the cache folder, the databases, the HTTP cache and form data before loading;
        // together with LOAD_NO_CACHE, this means the page is fetched from the network instead of
        // from earlier cached data.
        clearWebViewCache();
        webView.clearCache(true);
        webView.clearFormData();
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // android与js交互最重要的代码
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");

        // The token comes from preferences with an empty default, so a missing token still yields
        // a URL with an empty token parameter; the JavaScript interface added above is registered
        // before loadUrl so page scripts see the "android" object from the first load.
        String token = PreferenceUtils.getString("token", "");
        String deviceId = getIntent().getStringExtra("deviceId");
        // Example: project 7, user 3, device "D1" and token "t" append
        // deviceInspection?source=app&projectId=7&processUsertId=3&deviceId=D1&token=t after the
        // page path on the base address.
        String url = CommonConstancts.AZB_Special + "dist/view/app.html#!/deviceInspection?source=app&projectId=" + RelationUtils.getSingleTon().getProjectID() + "&processUsertId=" + RelationUtils.getSingleTon().getUserID() + "&deviceId=" + deviceId + "&token=" + token;
        webView.loadUrl(url);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtil.e("onPageFinished: " + s);
                swipeLayout.setRefreshing(false);
            }

            @JavascriptInterface
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Progress runs from 0 to 100; the bar shows the current value until the page
                // reports 100, then it is hidden.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
            }
        });
        // Pull-to-refresh is turned off, though onPageFinished still resets the layout's
        // refreshing flag.
        swipeLayout.setEnabled(false);
    }

    private void setLoadUrl() {
    }


    private void openImageChooserActivity() {
        photosDialog = new AlertDialog.Builder(getContext())
                .setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dialog_text, android.R.id.text1, getContext().getResources().getStringArray(R.array.photos)), this).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // File-chooser results: a cancelled result or one without data gives a null Uri to the
        // single-URI callback, while the multi-URI form is handed to onActivityResultAboveL.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
        // Gallery pick from openGallery: the content Uri is resolved to a file path before
        // compression; a null intent, as from a cancelled pick, is ignored.
        if (requestCode == 101) { //调用相册返回


            if (null != data) {
                allurl = new ArrayList<>();
                compressAllurl = new ArrayList<>();
                allurl.add(getImagePath(data.getData()));
                compressPhotos(allurl);
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                allurl = new ArrayList<>();
                compressAllurl = new ArrayList<>();
                allurl.add(new File(getExternalCacheDir(), "output.png").getPath());
                compressPhotos(allurl);
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE) {

            picPath = file.getPath();
            allurl.add(picPath);
            compressPhotos(allurl);

        }

    }

    /**
     * Builds the Uri array for the multi-URI callback: all ClipData items are collected first, but
     * a non-null data string then replaces them with a single Uri. A result other than RESULT_OK,
     * or a null intent, delivers null. Example: three clip items and no data string give a
     * three-element array.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        // Only request code 101 gets through this check; any other code returns and leaves the
        // callback untouched.
        if (requestCode != 101
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache() {

        //WebView 缓存文件
        File appCacheDir = new File(getCacheDir(), "webviewCache");

        // Deletes the direct children of the cache folder, then the folder itself, and then the
        // two WebView database files by name; deleteDatabase simply returns false when a database
        // does not exist.
        if (appCacheDir != null && appCacheDir.exists() && appCacheDir.isDirectory()) {
            File[] files = appCacheDir.listFiles();
            for (File item : files) {
                System.out.println(item.getName());
                item.delete();
            }
            appCacheDir.delete();
        }

        //清理Webview缓存数据库
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    @Override
    public void onResume() {

        super.onResume();
        // Repeats the cache clearing on every resume, so coming back from the camera or the
        // gallery also drops cached page data; the loaded page itself is not reloaded.
        clearWebViewCache();
        webView.clearCache(true);
        webView.clearFormData();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent and its child views are removed before
            // destroy. Cookies are cleared afterwards so the next session starts without them, and
            // the sync manager instance is created before CookieManager is used.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        back();
    }

    @Override
    public void onBackPressedSupport() {
        back();
    }


    /**
     * Item listener for the list dialog built in openImageChooserActivity. Position 0 starts a
     * capture through TakePhotoUtils and keeps the returned file; position 1 opens the photo
     * picker limited to 5 images. Other positions do nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        switch (which) {
            case 0:
                allurl = new ArrayList<>();
                compressAllurl = new ArrayList<>();
                file = TakePhotoUtils.takePhotoFinalNonotice(DeviceSelectDetailActivity.this);
                break;
            case 1:
                allurl = new ArrayList<>();
                compressAllurl = new ArrayList<>();
                intent = new Intent();
                intent.setClass(activity, SelectFilePhotos_hiddenActivity.class);
                //后面那个参数是设置最大图片数量
                intent.putExtra("KEY_MAX_PHOTOS", 5);
                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                break;
        }
    }

    /**
     * 图片选择
     */
    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void openFileChooser() {
            doFindPicture();
        }

        /**
         * 返回安管部链接
         */
        @JavascriptInterface
        public void salaryBackToAzb() {
            // Closing the activity ends the page session; onDestroy then tears down the WebView
            // and clears cookies.
            finish();
        }
    }


    /**
     * 图片压缩
     */
    @JavascriptInterface
    private void compressPhotos(List<String> allurl) {
        // Turns each path into a File. If any of them does not exist, the method stops without a
        // dialog and without any callback to the page.
        List<File> files = new ArrayList<>();
        for (String media : allurl) {
            File file = new File(media);
            files.add(file);
        }
        for (int i = 0; i < files.size(); i++) {
            if (!files.get(i).exists()) {
                return;
            }
        }
        // The progress dialog opened here is dismissed in both onSuccess and onError.
        initProgress();
        // Compression runs asynchronously over the whole batch; each file is rewritten as JPEG
        // with a size limit of 250, and the listener receives the resulting list.
        Luban.compress(activity, files)
                .setMaxSize(250)    //最大不超过250k
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        // New paths are appended to compressAllurl, which the capture entry points
                        // reset beforehand. The Base64 strings are joined with "#" between them
                        // and none after the last, so images a and b give "A#B", while a single
                        // image gives just its own Base64.
                        for (File file : fileList) {
                            compressAllurl.add(file.getPath());
                        }
                        String attachment = "";

                        if (compressAllurl.size() < 2) {
                            attachment = SystemUtils.imageToBase64(compressAllurl.get(0));
                        } else {
                            for (int i = 0; i < compressAllurl.size(); i++) {
                                if (i == compressAllurl.size() - 1) {
                                    String base64 = SystemUtils.imageToBase64(compressAllurl.get(i));
                                    attachment = attachment + base64;
                                } else {
                                    String base64 = SystemUtils.imageToBase64(compressAllurl.get(i));
                                    attachment = attachment + base64 + "#";
                                }
                            }
                        }
                        // The joined string is placed inside a javascript: URL that calls the
                        // page's cameraCallback with 'true' as its first argument.
                        String loadUrl = "javascript:cameraCallback('true','" + attachment + "')";
                        webView.loadUrl(loadUrl);
                        lubanDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is sent to the page; the user only sees a toast.
                        e.printStackTrace();
                        lubanDialog.dismiss();
                        showToast("文件压缩失败");
                    }
                });
    }


    /**
     * Creates a new cancelable spinner dialog on each call and stores it in lubanDialog, replacing
     * any earlier reference.
     */
    private void initProgress() {
        lubanDialog = new ProgressDialog(activity);
        lubanDialog.setCancelable(true);
        lubanDialog.setProgressDrawable(activity.getResources().getDrawable(R.drawable.progressbar));
        lubanDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.show();
    }


    private void doFindPicture() {
        // Each option requests its own runtime permission, camera or external storage, through
        // RxPermissions and continues only when it is granted; a denial does nothing further.
        PictureDialog confirmDialog = new PictureDialog(DeviceSelectDetailActivity.this);
        confirmDialog.show();
        confirmDialog.setClicklistener(new PictureDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {
                RxPermissions rxPermissions = new RxPermissions(DeviceSelectDetailActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                openCamera();
                            }
                        });
            }

            @Override
            public void doLocal() {
                RxPermissions rxPermissions = new RxPermissions(DeviceSelectDetailActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                openGallery();
                            }
                        });
            }
        });
    }


    /**
     * 打开相机
     */
    @SuppressLint("SimpleDateFormat")
    public void openCamera() {
        // Capture starts only when ADIWebUtils reports a free size of at least 50; otherwise the
        // method returns without any feedback.
        if (ADIWebUtils.getSDFreeSize() >= 50) { // 判断SD卡上是否有足够的空间
            File outputfile = new File(getExternalCacheDir(), "output.png");
            try {
                // output.png is recreated empty for each capture so an old image cannot be read
                // back; a failure here is only logged, and the capture still starts.
                if (outputfile.exists()) {
                    outputfile.delete();
                }
                outputfile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri imageuri;
            if (Build.VERSION.SDK_INT >= 24) {//7.0之后调用系统相机
                imageuri = FileProvider.getUriForFile(this, "com.garrolor.safe.fileprovider", outputfile);//通过FileProvider创建一个content类型的Uri
            } else {
                imageuri = Uri.fromFile(outputfile);
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定拍照后图片的封装地址
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
            // Request code 1 sends the result to the branch that reads output.png back.
            startActivityForResult(cameraIntent, 1);
        }
    }

    /**
     * 打开相册
     */
    public void openGallery() {
        // Request code 101 sends the picked image to the gallery branch of onActivityResult, which
        // resolves it with getImagePath.
        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent1, 101);

    }

    /**
     * Starts from the Uri's own path and replaces it with the MediaStore DATA column when the
     * query returns a row; the cursor is closed in either case.
     */
    private String getImagePath(Uri uri) {
        String path = uri.getPath();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
