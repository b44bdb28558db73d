/*
 * Shows one message in detail. The header is filled from an intent extra: the type label and icon,
 * the time and the text. The screen then loads a server page for the message's uuid into an
 * embedded WebView and asks the presenter to mark the message read. loadViewLayout binds the views
 * and attaches the presenter before initData runs. initData wires the WebView clients, picks the
 * push or list payload, builds the page URL and loads it. Links to the two configured server hosts
 * stay in the WebView, and every other link goes to an outside activity. The page can open an
 * attachment through the "android" script bridge. WebView cache files are cleared at start and on
 * every resume, and cookies are removed on destroy.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.model.PushBean2;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.presenter.MessageDetailPresenter;
import com.garrolor.safe.mvp.view.Iview.MessageDetailView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.view.NumberProgressBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import org.xutils.common.util.LogUtil;

/**
 * 类的作用：消息详情
 */

public class MessageDetailActivity extends BaseActivity implements MessageDetailView {

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Message id taken from whichever extra applied; it feeds both the page URL and
     * presenter.setRead.
     */
    private String uuid;
    private MessageBean.ResultObjectBean messageBean;
    @BindView(R.id.tv_sysmessage)
    TextView tvSysmessage;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;
    @BindView(R.id.progressBar)
    NumberProgressBar progressbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private MessageDetailPresenter presenter;
    /**
     * Set only when the "push" extra is true; messageBean is set only in the other case.
     */
    private PushBean2 pushBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.message_detail_activity);
        // Binding must happen before initData, because initData touches every bound view.
        ButterKnife.bind(this);
        presenter = new MessageDetailPresenter();
        // Attached before initData because initData ends by calling presenter.setRead.
        presenter.attachView(this);
        initData();
    }

    private void initData() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }

        });

        // Runs before the first loadUrl so that leftover cache files and databases are not reused
        // for this page.
        clearWebViewCache();
        initWebView();
        /*加载客户端*/
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtil.e("onPageFinished: " + s);
            }

            @Override
            @JavascriptInterface
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link whose host matches either configured base loads in place. Any other link
                // is handed to the system, including one with no host such as a mailto: link. If
                // no app can take it, the exception is only logged.
                if (isAppServerUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        MessageDetailActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        LogUtil.e("shouldOverrideUrlLoading: " + e.getMessage());
                    }
                }
                // Returning true means the WebView does not load the URL itself, so an in-place
                // load happens only through the explicit view.loadUrl above.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar is hidden at 99 or 100 rather than waiting for exactly 100. Every lower
                // value shows it and updates it.
                if (newProgress >= 99) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
            }
        });

        // Push payloads carry the type and time as strings, while list payloads carry an int type
        // and a long time. That is why the two branches repeat the same header logic with
        // different switch labels.
        if (getIntent().getBooleanExtra("push", false)) {
            pushBean = (PushBean2) getIntent().getSerializableExtra("messagePushBean");
            tvMsgContent.setText(pushBean.getContent());
            try {
                // If createTime is not numeric, or if formatting throws, the raw string is shown
                // instead. For example, a time that is already formatted text goes straight to the
                // view.
                tvMsgTime.setText(DateUtils.stampToMyDate(Long.parseLong(pushBean.getCreateTime())));
            } catch (Exception e) {
                tvMsgTime.setText(pushBean.getCreateTime());
            }
            uuid = pushBean.getUuid();
            // Any type other than the three listed leaves the label and icon as the layout defines
            // them.
            switch (pushBean.getType()) {
                case "111":
                    Drawable image = getResources().getDrawable(R.drawable.ic_message_gonggao);
                    if (image != null) {
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set to its minimum size first.
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        tvSysmessage.setCompoundDrawables(image, null, null, null);
                    }
                    tvSysmessage.setText("公告");
                    break;
                case "112":
                    image = getResources().getDrawable(R.drawable.ic_message_tongzhi);
                    if (image != null) {
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        tvSysmessage.setCompoundDrawables(image, null, null, null);
                    }
                    tvSysmessage.setText("通知");
                    break;

                case "113":

                    image = getResources().getDrawable(R.drawable.ic_message_sys);

                    if (image != null) {
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        tvSysmessage.setCompoundDrawables(image, null, null, null);
                    }
                    tvSysmessage.setText("新闻");
                    break;
            }
        } else {
            // List path: the content comes from the nested result object, and the time is already
            // a numeric stamp.
            messageBean= (MessageBean.ResultObjectBean) getIntent().getSerializableExtra("messageBean");
            tvMsgContent.setText(messageBean.getResult().getContent());
            tvMsgTime.setText(DateUtils.stampToMyDate(messageBean.getCreateTime()));
            switch (messageBean.getType()) {
                case 111:
                    Drawable image = getResources().getDrawable(R.drawable.ic_message_gonggao);
                    if (image != null) {
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        tvSysmessage.setCompoundDrawables(image, null, null, null);
                    }
                    tvSysmessage.setText("公告");
                    break;
                case 112:
                    image = getResources().getDrawable(R.drawable.ic_message_tongzhi);
                    if (image != null) {
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        tvSysmessage.setCompoundDrawables(image, null, null, null);
                    }
                    tvSysmessage.setText("通知");
                    break;

                case 113:
                    image = getResources().getDrawable(R.drawable.ic_message_sys);
                    if (image != null) {
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        tvSysmessage.setCompoundDrawables(image, null, null, null);
                    }
                    tvSysmessage.setText("新闻");
                    break;
            }
            uuid = messageBean.getUuid();
        }
        // The URL is the base plus "appNoticeDetails?uuid=", then the saved token (empty if none
        // is stored) and the org token, appended as they are.
        String url =  CommonConstancts.AZB_STATISTICALANALYSIS
                .concat("appNoticeDetails?uuid=")
                .concat(uuid)
                .concat("&token="+ PreferenceUtils.getString("token",""))
                .concat("&userOrgToken="+ RelationUtils.getSingleTon().getUserOrgToken());

        webView.loadUrl(url);
        // Marks the message read as soon as the page is requested. The result comes back through
        // getRead, which does nothing here.
        presenter.setRead(MessageDetailActivity.this, uuid);
    }

    /**
     * Compares only the host, ignoring case. Scheme, port and path play no part, and a URL with no
     * host returns false.
     */
    private static boolean isAppServerUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(CommonConstancts.AZB_STATISTICALANALYSIS).getHost())
                || host.equalsIgnoreCase(Uri.parse(CommonConstancts.AZB_Special).getHost());
    }

    private void initWebView() {
        // Passing true also removes cached files on disk, not just memory entries.
        webView.clearCache(true);
        webView.clearFormData();

        // The page reaches this object as window.android, for example by calling
        // android.checkFile(path).
        webView.addJavascriptInterface(new JavaJSInterface(), "android");


        WebSettings webSettings = webView.getSettings();
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //取消Android的默认缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        // Every load goes to the network, which matches the cache clearing done elsewhere.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存文件

    }

    public class JavaJSInterface {
        @JavascriptInterface
        public void checkFile(String filePath) {
            // If either permission is missing, both are requested and nothing opens in this call.
            // After the user grants them, a later checkFile call from the page opens the file.
            if (ContextCompat.checkSelfPermission(MessageDetailActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(MessageDetailActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 没有授权，申请授权
                //使用ActivityCompat.requestPermissions()方法申请权限，这将触发系统的授权对话框。
                ActivityCompat.requestPermissions(MessageDetailActivity.this,
                        PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                // The attachment URL is AZB_Special + "/api/business/" + filePath, with filePath
                // appended unchanged.
                FileDisplayActivity.show(MessageDetailActivity.this,
                        CommonConstancts.AZB_Special.concat("/api/business/").concat(filePath),
                        "相关附件", -1L);
            }
        }

    }


    @Override
    public void getRead(boolean isShow) {

    }

    /**
     * Request code that identifies this storage request when the permission result comes back.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // 清除WebView缓存
    public void clearWebViewCache() {

        //清理Webview缓存数据
        File file = new File(this.getCacheDir(), "webviewCache");
        // Deletes each entry directly inside webviewCache, then the directory itself. File.delete
        // removes only empty directories.
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                System.out.println(item.getName());
                item.delete();
            }
            file.delete();
        }
        // deleteDatabase returns false when the database does not exist, so a missing file is not
        // an error here.
        this.deleteDatabase("webview.db");
        this.deleteDatabase("webviewCache.db");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume, so coming back to the screen clears the cache files and form
        // data again.
        clearWebViewCache();
        webView.clearCache(true);
        webView.clearFormData();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The view is taken out of its parent and emptied before destroy is called on it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // A CookieSyncManager instance is created before CookieManager is used, then every stored
        // cookie is removed once the activity is destroyed.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

    }
}
