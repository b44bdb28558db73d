/*
 * Shows a web page from the cockpitUrl extra in a Tencent SDK WebView and lets the page call back
 * into the app. Setup clears the on-disk web cache, the WebView cache and form data, enables
 * JavaScript and DOM storage with caching off, and registers JSVideoRecord under the name app.
 * Through it, page scripts can set the toolbar title, open another URL in a new instance of this
 * activity, or open the dialer. Link navigations inside the page are not loaded in place, so new
 * pages go through goNewActivity instead. The cache is cleared again on each resume, and cookies
 * are removed when the activity is destroyed.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.view.NumberProgressBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import org.xutils.common.util.LogUtil;

public class CockpitWebActivity extends YBaseActivity implements DialogInterface.OnClickListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pointweb);
        ButterKnife.bind(this);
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

        clearWebViewCache();
        webView.clearCache(true);
        webView.clearFormData();

        WebSettings webSettings = webView.getSettings();

        //设置默认编码方式
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置缩放页面功能
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        // 远程调试
        webView.setWebContentsDebuggingEnabled(true);
        // 启用JS
        webSettings.setJavaScriptEnabled(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 强制刷新
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Page JavaScript reaches this object as window.app, and only its methods annotated with
        // @JavascriptInterface are callable.
        webView.addJavascriptInterface(new JSVideoRecord(),"app");
        String cockpitUrl = getIntent().getStringExtra("cockpitUrl");
        // Without a URL nothing is loaded and the toolbar keeps its layout visibility, so the page
        // area stays blank.
        if (!TextUtils.isEmpty(cockpitUrl)) {
            toolbar.setVisibility(View.VISIBLE);
            imBack.setVisibility(View.GONE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
            webView.loadUrl(cockpitUrl);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtil.e("onPageFinished: " + s);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                swipeLayout.setRefreshing(true);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                // Retitles the toolbar with the page's current title on every resource load, but
                // only for URL-launched pages.
                if (!TextUtils.isEmpty(cockpitUrl)) toolbar.setTitle(webView.getTitle());
            }

            @Override
            @JavascriptInterface
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //拦截页面内的跳转，不加载新的url
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // newProgress runs from 0 to 100, and only 100 hides the bar, so a load that stops
                // short leaves it visible.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        // The swipe gesture is disabled, yet page start and finish still toggle the refresh
        // indicator, which serves as a loading spinner.
        swipeLayout.setEnabled(false);//stop refresh
    }


    //删除缓存
    public void clearWebViewCache() {
        //先删除
        File fileData = new File(getCacheDir(), "webviewCache");
        // A directory can be deleted only once it is empty, so its direct entries are removed
        // first.
        if (fileData != null && fileData.exists() && fileData.isDirectory()) {
            File[] childFile = fileData.listFiles();
            for (File _file : childFile) {
                System.out.println(_file.getName());
                _file.delete();
            }
            fileData.delete();
        }
        // 再删除相关数据库
        this.deleteDatabase("webview.db");
        this.deleteDatabase("webviewCache.db");
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void back() {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the same stores again each time the activity returns to the foreground.
        clearWebViewCache();
        webView.clearCache(true);
        webView.clearFormData();
    }

    @Override
    public void onDestroy() {

        if (webView != null) {
            // The WebView is detached from its parent and stripped of child views before destroy,
            // so nothing in the hierarchy still points at a destroyed view.
            ViewGroup webParent = (ViewGroup) webView.getParent();
            if (webParent != null) {
                webParent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // removeAllCookie drops cookies for every site held by the WebView cookie store, not only
        // those of the page shown here.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        back();
    }
    /**
     * Page scripts call these methods as app.name(...). They run off the UI thread, which is why
     * setWebTitle posts its toolbar change through runOnUiThread.
     */
    public class JSVideoRecord {

        @JavascriptInterface
        public void setWebTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toolbar.setTitle(title);
                }
            });
        }


        @JavascriptInterface
        public void goNewActivity(final String url) {
            // Stacks a new instance of this activity for the URL; the extra is non-empty there, so
            // that instance shows the toolbar and takes its title from the page.
            Intent intent = new Intent(CockpitWebActivity.this,CockpitWebActivity.class);
            intent.putExtra("cockpitUrl",url);
            startActivity(intent);
        }
        @JavascriptInterface
        public void callTel(String str){
            // ACTION_DIAL only fills the dialer with the number, and the user still places the
            // call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:"+str);
            intent.setData(data);
            startActivity(intent);
        }
    }
}
