/*
 * Sets up a toolbar and a WebView from the imported SDK, then loads the address passed in the url
 * extra. The toolbar's navigation button steps back through the page history before it finishes
 * the screen. onDestroy detaches the WebView and destroys it.
 */
package com.garrolor.safe.wisdom.home;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the web page a scanned QR code points at. Extras: "url" (the scanned address) and
 * "title" (the toolbar title).
 */
public class ErWeiMaWebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tecent_webview)
    WebView tecentWebview;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_erweima_webview);
        // Binding must follow setContentView so that toolbar and tecentWebview find their views.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // Without a non-empty title extra, the toolbar keeps whatever title it already has.
        if (!TextUtils.isEmpty(title)) toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the page history first, then leaves the screen.
                if (tecentWebview.canGoBack()) {
                    tecentWebview.goBack();
                } else {
                    finish();
                }
            }
        });
        WebSettings setting = tecentWebview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        // Wide viewport together with overview mode opens the page zoomed out to fit the screen
        // width.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // Links followed from the scanned page stay in this screen.
        tecentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                // Returning true tells the WebView the load was handled here.
                return true;
            }
        });
        tecentWebview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        if (tecentWebview != null) {
            // The view is removed from its parent before destroy(), so a destroyed view isn't left
            // attached.
            ViewGroup parent = (ViewGroup) tecentWebview.getParent();
            if (parent != null) parent.removeView(tecentWebview);
            tecentWebview.destroy();
        }
        super.onDestroy();
    }
}
