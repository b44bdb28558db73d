/*
 * Shows one web page inside a fragment, built from the two long ids given to newInstance.
 * loadViewLayout reads those ids back from the arguments as decimal strings and configures the
 * WebView. It then registers a script bridge and a chrome client and loads the page with both ids
 * in the query string. MyWebChromeClient drives the progress bar and answers script alerts without
 * a dialog, and the bridge lets the page close the hosting activity. onDestroyView tears the
 * WebView down before the view bindings are released.
 */
package com.garrolor.safe.newmodule.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.core.RequestURI;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.xutils.common.util.LogUtil;

//共享给别人的
public class EngineerDetailsFragment extends YBaseFragment{

    /**
     * Decimal text of the long id read from the arguments; a missing key reads back as 0, giving
     * "0".
     */
    private String id;
    private String reviewId;
    private WebView webView_statistics;
    @BindView(R.id.prg)
    ProgressBar prg;
    Unbinder unbinder;
    /**
     * Both ids travel in the argument bundle as longs so loadViewLayout can read them back; e.g.
     * newInstance(12, 7) later loads a query carrying id 12 and reviewId 7.
     */
    public static EngineerDetailsFragment newInstance(long id, long reviewId) {
        EngineerDetailsFragment myFragment = new EngineerDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putLong("reviewId", reviewId);
        myFragment.setArguments(bundle);
        return myFragment;
    }
    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup containter) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_webview, containter, false);
        // Binding has to happen before prg is used; MyWebChromeClient still checks prg for null in
        // case it runs without a bound view.
        unbinder=ButterKnife.bind(this, view);

        id = ""+getArguments().getLong("id");
        reviewId = ""+getArguments().getLong("reviewId");
        webView_statistics = (WebView) view.findViewById(R.id.webView_statistics);


        WebSettings webSettings = webView_statistics.getSettings();

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }

        // Page script reaches JavaScriptinterface under the name android, so calling
        // window.android.back() from the page finishes the activity.
        webView_statistics.addJavascriptInterface(new JavaScriptinterface(), "android");

        webView_statistics.setWebChromeClient(new MyWebChromeClient());
        webView_statistics.setWebViewClient(new WebViewClient() {
            @Override
            @JavascriptInterface
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
        // Logs the id each time a page load starts.
        LogUtil.e(""+id);

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

        });
        // Both id strings are appended as query parameters to RequestURI.URLSHARE.
        webView_statistics.loadUrl(RequestURI.URLSHARE+"?id="+id+"&&reviewId="+reviewId);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void prepareData() {

    }



    //js回调安卓
    public class JavaScriptinterface {
        /**
         * Invoked from page script rather than from Java code; finishing the activity also tears
         * down this fragment.
         */
        @JavascriptInterface
        public void back() {
            getActivity().finish();
        }
    }

    /**
     * Mirrors page load progress onto prg and handles alert() calls from the page.
     */
    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            // prg may be null when no view is bound, and progress callbacks are then ignored.
            if (prg == null) {
                return;
            }
            // At 100 the load is complete and the bar hides; e.g. a value of 40 shows the bar
            // filled to 40.
            if (newProgress == 100) {
                prg.setVisibility(View.GONE);
            } else {
                prg.setVisibility(View.VISIBLE);
                prg.setProgress(newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirming at once lets the page's alert() return immediately, and returning true
            // marks the alert as handled, so no dialog appears.
            result.confirm();
            return true;
        }
    }
    @Override
    public void onDestroyView() {
        // The WebView is stopped and destroyed while the view still exists; nulling the field
        // keeps the destroyed instance from being reused and lets a repeated call skip this block.
        if (webView_statistics != null) {
            webView_statistics.stopLoading();
            webView_statistics.destroy();
            webView_statistics = null;
        }
        super.onDestroyView();
        // Bindings are released last, after the WebView and the superclass teardown.
        unbinder.unbind();
    }



}
