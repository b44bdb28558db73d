package com.garrolor.safe.mvp.view.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.view.NumberProgressBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import org.xutils.common.util.LogUtil;

/**
 * 管理要求详情
 *
 */
public class ManagementWebActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.im_back)
    ImageView imBack;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pointweb);
        ButterKnife.bind(this);
    }

    @Override
    protected void prepareData() {
        initData();
    }

    @Override
    protected void back() {
       finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    private void initData() {

        toolbar.setVisibility(View.VISIBLE);
        String managementId = getIntent().getStringExtra("ManagementId");
        String token = PreferenceUtils.getString("token", "");
        String userOrgToken= RelationUtils.getSingleTon().getUserOrgToken();
        clearWebViewCache();
        webView.clearCache(true);
        webView.clearFormData();
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addJavascriptInterface(new JavaJSInterface(), "android");
        if (!TextUtils.isEmpty(managementId)) {
            toolbar.setVisibility(View.VISIBLE);
            imBack.setVisibility(View.GONE);
            toolbar.setTitle("管理要求");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  back();
                }
            });
            String url = CommonConstancts.AZB_Special + "dist/view/app.html#!/appManagementDetail?uuid=" + managementId + "&token=" + token+ "&userOrgToken=" + userOrgToken;
           webView.loadUrl(url);

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    LogUtil.e("onPageFinished: "+s);
                    swipeLayout.setRefreshing(false);
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    swipeLayout.setRefreshing(true);
                    LogUtil.e("onPageRefresh: "+s);
                }

                @Override
                public void onLoadResource(WebView webView, String s) {
                    super.onLoadResource(webView, s);
                }

                @Override
                @android.webkit.JavascriptInterface
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            });
            swipeLayout.setEnabled(false);
        }
    }

    //清理缓存
    public void clearWebViewCache(){
        File file = new File(getCacheDir(), "webviewCache");
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                System.out.println(item.getName());
                item.delete();
            }
            file.delete();
        }
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public class JavaJSInterface {

        @JavascriptInterface
        public void checkFile(String url) {
            int permission = ContextCompat.checkSelfPermission(ManagementWebActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
            int permission2 = ContextCompat.checkSelfPermission(ManagementWebActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions( ManagementWebActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE );
            } else {
                FileDisplayActivity.show(ManagementWebActivity.this, CommonConstancts.AZB_Special.concat("/api/business/").concat(url), "相关附件", -1L);
            }
        }
    }

}
