/*
 * Shows a web-based statistics page inside a WebView and connects it to native screens.
 * loadViewLayout binds the views and calls initWebview. initWebview reads five menu permissions
 * from the RelationUtils singleton and derives the flag and menuCode query values from them. It
 * then configures the WebView and loads the page URL with the user's token, project ids and app
 * version. A spinner pushes a chosen time range into the page by calling its testTime JavaScript
 * function, and the page can call back through the object registered as "android" to open detail
 * activities.
 */
package com.garrolor.safe.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.azh.AZHHiddenTrackingActivity;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.HiddenTrackingActivity;
import com.garrolor.safe.newmodule.Hidden_overdueActivity;
import com.garrolor.safe.newmodule.MyHiddenActivity;
import com.garrolor.safe.newmodule.activity.InspectionRecordActivity;
import com.garrolor.safe.util.APKVersionCodeUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.xutils.common.util.LogUtil;

public class StatisticalAnalysisActivity
        extends BaseActivity {
    @BindView(R.id.sp_selector)
    Spinner spSelector;
    @BindView(R.id.tecent_webview)
    WebView tecentWebview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private static final String TAG = "StatiActivity";
    /**
     * Maps spinner position to the value passed to testTime: position 0 gives 8, matching the
     * timeRangeFlag=8 of the first URL, and positions 1 to 7 give 1 to 7, so a selected position
     * must stay below 8.
     */
    private Integer[] mIds = {8, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Sent as the flag query parameter; keeps its initial 1 when neither menu_m_3_260 nor
     * menu_m_3_261 is shown.
     */
    private int flag = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_statistical_analysis);
        ButterKnife.bind(this);
        initWebview();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        setSupportActionBar(toolbar);
        // Same rule as onKeyDown: step back through page history while possible, and finish only
        // from the first page.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tecentWebview.canGoBack()) {
                    tecentWebview.goBack();
                } else {
                    finish();
                }
            }
        });
        boolean menu_m_3_260 = RelationUtils.getSingleTon().get_LookFunctionBean("menu_m_3_260").isShow();
        boolean menu_m_3_261 = RelationUtils.getSingleTon().get_LookFunctionBean("menu_m_3_261").isShow();
        boolean menu_m_3_269 = RelationUtils.getSingleTon().get_LookFunctionBean("menu_m_3_269").isShow();
        boolean menu_m_3_289 = RelationUtils.getSingleTon().get_LookFunctionBean("menu_m_3_289").isShow();
        boolean menu_m_3_290 = RelationUtils.getSingleTon().get_LookFunctionBean("menu_m_3_290").isShow();

        String megucode = "";

        // Flag encodes which of the two menus is visible: both give 0, only menu_m_3_260 gives 2,
        // only menu_m_3_261 gives 1.
        if (menu_m_3_260 && menu_m_3_261) {
            flag = 0;
        }else if(!menu_m_3_261 & menu_m_3_260){
            flag = 2;
        }else if(!menu_m_3_260 & menu_m_3_261){
            flag = 1;
        }

        // Builds megucode as a comma-separated list of the visible menu codes in the fixed order
        // 260, 261, 269, 289, 290, adding a comma only when the string is already non-empty.
        // Example: with only 261 and 289 shown it becomes "menu_m_3_261,menu_m_3_289"; with none
        // shown an empty menuCode is sent.
        if(menu_m_3_260){
            megucode = "menu_m_3_260";
        }

        if(menu_m_3_261){
            if(!TextUtils.isEmpty(megucode)){
                megucode = megucode+",menu_m_3_261";
            }else{
                megucode = "menu_m_3_261";
            }
        }

        if(menu_m_3_269){
            if(!TextUtils.isEmpty(megucode)){
                megucode = megucode+",menu_m_3_269";
            }else{
                megucode = "menu_m_3_269";
            }
        }

        if(menu_m_3_289){
            if(!TextUtils.isEmpty(megucode)){
                megucode = megucode+",menu_m_3_289";
            }else{
                megucode = "menu_m_3_289";
            }
        }

        if(menu_m_3_290){
            if(!TextUtils.isEmpty(megucode)){
                megucode = megucode+",menu_m_3_290";
            }else{
                megucode = "menu_m_3_290";
            }
        }
        // The spinner adapter and its listener are set up before the first page load.
        initSpineer();
        WebSettings mWebSettings = tecentWebview.getSettings();
        //JS支持
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // Exposes JavaScriptinterface to page scripts as window.android, so the page can call
        // android.go2detail(type).
        tecentWebview.addJavascriptInterface(new JavaScriptinterface(this), "android");
        tecentWebview.getSettings().setDomStorageEnabled(true);

        mWebSettings.setAppCacheEnabled(false);
        if (isNetworkConnected(this)) {
            //根据cache-control决定是否从网络上取数据。
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Appending "" turns whatever getVerName returns into a String, and a null result becomes
        // the text "null".
        String version = APKVersionCodeUtils.getVerName(this)+"";

        // The start page always requests time range 8, the same value that spinner position 0 maps
        // to.
        tecentWebview.loadUrl(CommonConstancts.AZB_STATISTICALANALYSIS
                + "statisticalAnalysis?token=" + RelationUtils.getSingleTon().getUserToken()
                + "&projectUuid=" + RelationUtils.getSingleTon().getProjectUUID()
                + "&projectId=" + RelationUtils.getSingleTon().getProjectID() + "&timeRangeFlag=" + 8
                + "&flag=" + flag
                + "&menuCode="+megucode
                + "&version="+version
                +"&userOrgToken="+RelationUtils.getSingleTon().getUserOrgToken());

        // These callbacks log URLs only through withoutQuery, so the token in the query string
        // stays out of the logs.
        tecentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                LogUtil.e("onPageFinished-------" + withoutQuery(s));
                // The spinner is shown only while the WebView is on the first page of its history
                // and hidden once it has navigated deeper; missDialog then closes the loading
                // dialog opened in onPageStarted.
                if (tecentWebview.canGoBack()) {
                    spSelector.setVisibility(View.GONE);
                } else {
                    spSelector.setVisibility(View.VISIBLE);
                }
                missDialog();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                LogUtil.e("onPageStarted-------" + withoutQuery(s));
                showDialog("页面加载中...");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtil.e("shouldOverrideUrlLoading-------" + withoutQuery(s));
                boolean isHandle = false;
                // http and https links are reloaded in this same WebView and reported as handled;
                // any other scheme returns false so the WebView applies its default handling.
                if (s.startsWith("http://") || s.startsWith("https://")) {
                    webView.stopLoading(); //停止当前页面的加载
                    webView.loadUrl(s); //如果url以http://或https://开头，则告诉webView来加载该url
                    return true; //返回true表示由应用主动来加载该url
                }
                return isHandle;
            }

            //在加载页面资源时会调用，每一个资源（比如图片）的加载都会调用一次
            @Override
            public void onLoadResource(WebView webView, String url) {
                LogUtil.e("onLoadResource-------" + withoutQuery(url));
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Closes the loading dialog on failure as well.
                LogUtil.e("onReceivedError-------" + description);
                missDialog();
            }
        });

        tecentWebview.setWebChromeClient(new WebChromeClient() {
            /**
             * 当网页进度加载回调
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.e("onProgressChanged-------" + newProgress);
            }

            /**
             * 当网页标题加载回调
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogUtil.e("onReceivedTitle-------" + title);
            }

            /**
             * x5内核拦截alert弹出框
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                LogUtil.e("onJsAlert-------" + withoutQuery(url));

                // Replaces the page's alert with a native dialog. The dialog cannot be cancelled,
                // so OK is the only way out, and it always calls result.confirm(), which releases
                // the script waiting on the alert. Returning true tells the WebView the alert was
                // handled here.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(StatisticalAnalysisActivity.this);
                localBuilder.setTitle("Alert");
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                localBuilder.setCancelable(false);
                localBuilder.create().show();
                return true;
            }


        });
    }

    @SuppressLint("JavascriptInterface")
    private void initSpineer() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spineer_selector, getResources().getStringArray(R.array.selectorDate));
        adapter.setDropDownViewResource(R.layout.spineer_item_drop);
        spSelector.setAdapter(adapter);
        spSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view is cast to TextView and restyled white and centred on every
                // selection.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                // Example: picking position 3 sends testTime(3), and picking position 0 sends
                // testTime(8).
                final int result = mIds[position];
                final int version = Build.VERSION.SDK_INT;
                // post queues the call on the WebView's thread, so it runs after the current
                // selection handling has finished.
                tecentWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        // API levels below 18 use a javascript: URL; 18 and above use
                        // evaluateJavascript, whose returned value is ignored.
                        if (version < 18) {
                            tecentWebview.loadUrl("javascript:testTime(" + result + ")");
                        } else {
                            tecentWebview.evaluateJavascript("javascript:testTime(" + result + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed here; every other key event goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tecentWebview.canGoBack()) {
                tecentWebview.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }

    /**
     * 去掉url中的参数，避免token写入日志
     */
    private static String withoutQuery(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * Bound to the page as "android"; only methods annotated with JavascriptInterface, here
     * go2detail, can be called from script.
     */
    public class JavaScriptinterface {


        Context context;

        public JavaScriptinterface(Context c) {
            context = c;

        }

        @JavascriptInterface
        public void go2detail(String type) {
            // Type codes "0" to "4" each open one native screen, and all but "2" pass a "menuname"
            // extra. Any other string does nothing, and a null type throws NullPointerException
            // from the string switch.
            switch (type) {
                case "0":
                    Intent intent = new Intent(context, MyHiddenActivity.class);
                    intent.putExtra("menuname", "隐患治理");
                    context.startActivity(intent);//隐患治理
                    break;
                case "1":
                    Intent intent1 = new Intent(context, Hidden_overdueActivity.class);
                    intent1.putExtra("menuname", "逾期治理");
                    context.startActivity(intent1);//逾期治理
                    break;
                case "2":
                    Intent intent2 = new Intent(context, InspectionRecordActivity.class);
                    context.startActivity(intent2);//巡视记录
                    break;
                case "3":
                    Intent intent3 = new Intent(context, HiddenTrackingActivity.class);
                    intent3.putExtra("menuname", "治理跟踪");
                    context.startActivity(intent3);//整改跟踪
                    break;
                case "4":
                    Intent intent4 = new Intent(context, AZHHiddenTrackingActivity.class);
                    intent4.putExtra("menuname", "质量跟踪");
                    context.startActivity(intent4);//质量跟踪
                    break;
            }
        }

    }
}
