/*
 * Opens one of three H5 pages, chosen by the "request" int extra, and sets a matching toolbar
 * title. The WebView gets JavaScript, DOM storage and cache-first loading. It also exposes
 * JavaJSInterface to the page as "h5App", so the page can close this activity through
 * toCheckPointList. A chrome client drives the progress bar. Toolbar navigation and the back key
 * step back through the WebView's history before finishing.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.PreferenceUtils;

public class WebViewActivity extends BaseActivity {
    /**
     * Values of the "request" extra matched by the switch in loadViewLayout.
     */
    public static final int REQUEST_ADD_CHECK = 1;
    public static final int REQUEST_ADD_HIDDEN = 2;
    public static final int REQUEST_AZH_ADD_HIDDEN = 3;
    private Intent intent;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 99 or more the bar is hidden. Below that, each progress update shows the bar and
            // runs the page's hideAcc function again.
            if (newProgress >= 99) {
                progressbar.setVisibility(View.GONE);
            } else {
                webView.loadUrl("javascript:hideAcc()");
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this client takes over the file chooser.
            return true;
        }

    };

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Both tokens are used only in the URL for REQUEST_ADD_CHECK.
        String userOrgToken = RelationUtils.getSingleTon().getUserOrgToken();
        String token = PreferenceUtils.getString("token", "");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        intent = getIntent();
        // The default 0 matches no case, so no page is loaded and the title stays unchanged.
        int request = intent.getIntExtra("request", 0);
        WebSettings webSettings = webView.getSettings();
        // Cached resources are used whenever present, even if expired, and the network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(chromeClient);
        // A fixed 100% zoom keeps page text from scaling with the system font size.
        webView.getSettings().setTextZoom(100);

        // Registered before any loadUrl so the first page can already call h5App.
        webView.addJavascriptInterface(new JavaJSInterface(), "h5App");

        switch (request) {
            case REQUEST_ADD_CHECK:
                toolbar.setTitle("添加检查部位");
                String id = intent.getStringExtra("id");
                // Builds the URL from the base, then appends projectId, parentId from the "id"
                // extra, token, userOrgToken and source=app. The values are joined without URL
                // encoding.
                webView.loadUrl(CommonConstancts.AZB_Special.concat("dist/view/app.html#!/addCheckpoint?projectId=")
                        .concat(YBaseApplication.getProjectId() + "&parentId=" + id + "&token=" + token + "&userOrgToken=" + userOrgToken + "&source=app"));
                break;
            case REQUEST_ADD_HIDDEN:
                toolbar.setTitle("添加检查内容");
                String uuid = intent.getStringExtra("uuid");
                // String.concat throws NullPointerException if the "uuid" extra is missing.
                webView.loadUrl(CommonConstancts.AZB_Special.concat("dist/view/app.html#!/appDangerList?hiddenTroubleTypeUuid=")
                        .concat(uuid));
                break;
            case REQUEST_AZH_ADD_HIDDEN:
                toolbar.setTitle("添加检查内容");
                String uuid_ = intent.getStringExtra("uuid");
                webView.loadUrl(CommonConstancts.AZB_Special.concat("dist/view/app.html#!/appDangerListTwo?hiddenTroubleTypeUuid=")
                        .concat(uuid_));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here: it steps back through web history if possible,
        // otherwise it closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class JavaJSInterface {
        @JavascriptInterface
        public void toCheckPointList() {
            finish();
        }

        @JavascriptInterface
        public void getToken(String token){
        }
    }
}
