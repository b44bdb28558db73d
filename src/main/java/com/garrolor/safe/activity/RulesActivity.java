/*
 * Shows a fixed web page from the server base address in a WebView and keeps link navigation
 * inside it. The back button and the back key both step back through the page history first, and
 * they close the screen only when no earlier page remains.
 */
package com.garrolor.safe.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class RulesActivity extends YBaseActivity {
    private WebView wv_helep;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.custom_pro);
    }

    @Override
    protected void back() {
        if (wv_helep.canGoBack()) {
            wv_helep.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        wv_helep = (WebView) findViewById(R.id.wv_help);
        // The page address is CommonConstancts.SERVER with a fixed relative path appended, so it
        // follows whichever server that constant names.
        wv_helep.loadUrl(com.garrolor.safe.mvp.app.di.CommonConstancts.SERVER + "jifen/jifen.html");
        WebSettings webSettings = wv_helep.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv_helep.setWebViewClient(new WebViewClient() {

                                      @Override
                                      public void onPageFinished(WebView view, String url) {
                                          super.onPageFinished(view, url);
                                      }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          // Loading every link into this same view and returning
                                          // true keeps navigation inside the app and builds the
                                          // history that goBack uses.
                                          view.loadUrl(url);
                                          return true;
                                      }
                                  }
        );

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_helep.canGoBack()) {

            wv_helep.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.积分规则));
    }
}
