/*
 * Loads a web page for the logged-in user's engineering review. prepareData first configures the
 * WebView and then requests, over HTTP, a URL keyed by the user id. The JSON reply is parsed into
 * EngeinnerWgBean, and its result field is loaded into the WebView. MyWebChromeClient drives the
 * progress bar and answers JavaScript alerts itself.
 */
package com.garrolor.safe.newmodule.activity;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.newmodulemodel.EngeinnerWgBean;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EngineerReviewActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.prg)
    ProgressBar prg;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_engineer_review);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        // The back button and the toolbar arrow step through the page history first, and close the
        // screen only when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initWebview();
        getEngineerData();
    }

    private void initWebview() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // JavaScript is enabled, and window.open calls are allowed, because the loaded page is a
        // script-driven web app.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }

        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * The user code comes from the login bean, so a user must be logged in before this screen
     * opens.
     */
    private void getEngineerData() {
        String userId = YBaseApplication.getInstance().getLoginBean().getUserid();

        String url = "https://betaapi.example/wgbapi/public/api/user/queryGroupMemberCheckUrl?userCode=" + userId;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                EngeinnerWgBean bean = JSON.parseObject(result, EngeinnerWgBean.class);
                webView.loadUrl(bean.getResult());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.println(cex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // The bar stays visible and tracks the value until loading reaches 100, and then it is
            // hidden.
            if (newProgress == 100) {
                prg.setVisibility(View.GONE);
            } else {
                prg.setVisibility(View.VISIBLE);
                prg.setProgress(newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            // Confirming and returning true means no alert dialog is drawn, and the script carries
            // on as if OK were pressed.
            jsResult.confirm();
            return true;
        }
    }

}
