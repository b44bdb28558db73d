package com.garrolor.safe.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.xutils.common.util.LogUtil;

public class MemberWebViewActivity extends BaseActivity {

    @BindView(R.id.tecent_webview)
    WebView tecentWebview;
    private static final String TAG = "MemberWebViewActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_member_web_view);
        ButterKnife.bind(this);
        initWebview();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tecentWebview.canGoBack()){
                    tecentWebview.goBack();
                }else {
                    finish();
                }
            }
        });
        WebSettings setting = tecentWebview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        tecentWebview.getSettings().setDomStorageEnabled(true);
        //联网时使用默认缓存策略，否则优先使用缓存
        setting.setAppCacheEnabled(false);
        if (isNetworkConnected(this))
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

         tecentWebview.loadUrl(CommonConstancts.AZB_STATISTICALANALYSIS
                         + "userGuard?id=" + RelationUtils.getSingleTon().getProjectID() + "&" +
                         "token=" + RelationUtils.getSingleTon().getUserToken() + "&source=app" +
                         "&userOrgToken=" + RelationUtils.getSingleTon().getUserOrgToken()
         );

        tecentWebview.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView webView, String s) {
                LogUtil.e("onPageFinished-------" + s);
                missDialog();
            }

            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                LogUtil.e("onPageStarted-------" + s);
                showDialog("页面加载中...");
            }

            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtil.e("shouldOverrideUrlLoading-------" + s);
                boolean flag = true;
                if (!s.startsWith("http://") && !s.startsWith("https://")) {
                    flag = false;
                } else {
                    webView.stopLoading();
                    webView.loadUrl(s);
                }
                return flag;
            }

            public void onLoadResource(WebView webView, String s) {
                LogUtil.e("onLoadResource-------" + s);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                LogUtil.e("onReceivedError-------" + description);
                missDialog();
            }
        });
        tecentWebview.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView webView, int i) {
                LogUtil.e("onProgressChanged-------" + i);
            }

            public void onReceivedTitle(WebView webView, String s) {
                LogUtil.e("onReceivedTitle-------" + s);
            }

            //弹出对话框
            public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
                LogUtil.e("onJsAlert-------" + s);
                AlertDialog.Builder builder = new AlertDialog.Builder(MemberWebViewActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(s1);
                builder.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jsResult.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }
        });

    }
}
