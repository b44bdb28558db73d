/*
 * Hosts the labor violation web page in a Tencent X5 WebView and connects the page's file inputs
 * to the system image picker. initWebview configures the view, shows a loading dialog while each
 * page loads, keeps every link inside the same view, and opens the page with the user's token,
 * project id and project name as query parameters. When the page asks for a file, the chooser
 * callback is stored, a picker is started, and onActivityResult answers the stored callback and
 * then clears it. Both the back key and the back button step back through web history before
 * closing the activity.
 */
package com.garrolor.safe.mvp.view.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.xutils.common.util.LogUtil;

/**
 * 劳务违章 H5 webView加载
 */
public class LaborViolationsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tecent_webview)
    WebView tecentWebview;

    /**
     * Callback from the single-Uri openFileChooser variants; it is answered with one Uri or null
     * and then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser; onActivityResult uses it ahead of uploadMessage when both
     * are set.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties the picker result back to the stored callbacks.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_labor_violations);
        ButterKnife.bind(this);
        initWebview();
    }

    private void initWebview() {
        //读取各项内容的实例
        WebSettings webSettings = tecentWebview.getSettings();


        //设置文本编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 是否支持缩放
        webSettings.setSupportZoom(false);
        // 是否显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        //设置能够解析Javascript
        webSettings.setJavaScriptEnabled(true);
        //开启本地DOM存储权限
        webSettings.setDomStorageEnabled(true);
        // Pages are always fetched from the network rather than from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        tecentWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                LogUtil.e("onProgressChanged-------" + i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                LogUtil.e("onReceivedTitle-------" + s);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();

            }

            //for android  5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true means the app takes over and must later call filePathCallback,
                // which onActivityResultAboveL does.
                return true;
            }
        });
        tecentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                LogUtil.e("onPageFinished-------" + s);
                missDialog();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                LogUtil.e("onPageStarted-------" + s);
                // Shown on every page start and dismissed by either onPageFinished or
                // onReceivedError.
                showDialog("页面加载中...");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtil.e("shouldOverrideUrlLoading-------" + s);
                // Every navigation is loaded in this same view and reported as handled, so links
                // never leave for an external browser.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                LogUtil.e("onLoadResource-------" + s);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                LogUtil.e("onReceivedError-------" + s);
                missDialog();
            }
        });
        // The URL is the WGB_WEB base plus the #/laborViolation route. Each value is Uri.encode'd
        // so that characters such as & or spaces in the project name cannot break the query
        // string.
        tecentWebview.loadUrl(CommonConstancts.WGB_WEB+"#/laborViolation?token="+Uri.encode(RelationUtils.getSingleTon().getUserToken())
                +"&projectId="+Uri.encode(String.valueOf(RelationUtils.getSingleTon().getProjectID()))+"&projectName="+Uri.encode(RelationUtils.getSingleTon().getProjectName()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否触发按键为back键或者返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tecentWebview.canGoBack()) {
                tecentWebview.goBack();// 返回前一个页面
            } else {
                finish();
            }
            // The key is consumed in both branches, so super.onKeyDown never sees the back key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If no web callback is pending, there is nothing to deliver.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // The result is null when the user cancelled or no data came back; the single-Uri
            // callback is still answered with that null.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Acts only on the chooser request code, and only while an array callback is pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == RESULT_OK) {

            if (intent != null) {
                String dataString = intent.getDataString();
                // A multi-selection arrives as ClipData; for example, two picked images give a
                // two-element array.
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces any ClipData result with a one-element
                // array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }

            }
        }
        // The callback is answered even on cancel (with null) and then cleared, so a later chooser
        // can store a fresh callback.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
    @OnClick(R.id.back)
    public void onViewClicked() {
        // Same history-first behaviour as the hardware back key.
        if (tecentWebview.canGoBack()) {
            tecentWebview.goBack();// 返回前一个页面
        } else {
            finish();
        }
    }
}
