/*
 * Builds one address from the intent extras in pageUrl and loads it in the Tencent WebView, with
 * JavaScript and DOM storage on and caching off. prepareData sets the toolbar title, configures
 * the view and its clients, then loads the address only if pageUrl found one; otherwise the page
 * stays blank. The page client drives the refresh spinner and, when no title was given, copies the
 * page's title into the toolbar; the chrome client drives the progress bar. Back, from the toolbar
 * or the system key, walks the web history before closing, and onDestroy detaches and destroys the
 * view.
 */
package com.garrolor.safe.wisdom.home;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.view.NumberProgressBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The server's web page for a home tile or a scanned code. What it loads, in this order:
 * "deviceId" opens the device inspection page of that device; "deviceDismantlingPlanId" the page of
 * that dismantling or acceptance plan (DeviceDismantlingPlanListActivity); "isScan" with "url" opens the
 * scanned address; "supervisorHerf" or the tile's ("menu_bean") href opens that page. Those (a scanned
 * address only when it is on the server's host) and the plan page get the user's token, organisation token, project and enterprise appended, as the
 * cockpit page does. The title is "menuname", else the tile's name, else the page's own title.
 */
public class PointWebActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.im_back)
    ImageView imBack;

    /**
     * Title from the extras, possibly null; onPageFinished uses the page's own title only while
     * this stays empty.
     */
    private String title;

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
        FuctionBean bean = (FuctionBean) getIntent().getSerializableExtra("menu_bean");
        title = getIntent().getStringExtra("menuname");
        // An empty menuname counts as absent, so the tile's name is used; with no bean the title
        // stays null and the toolbar gets "".
        if (TextUtils.isEmpty(title) && bean != null) {
            title = bean.getName();
        }
        toolbar.setVisibility(View.VISIBLE);
        // The layout's back image is hidden; the toolbar's navigation click takes its place and
        // goes through back().
        imBack.setVisibility(View.GONE);
        toolbar.setTitle(title == null ? "" : title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network rather than reuse a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                // The swipe layout is disabled below, so here it serves only as a loading spinner.
                swipeLayout.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                swipeLayout.setRefreshing(false);
                // Checked on every finished page, so with no title the toolbar follows each page
                // the user navigates to.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    toolbar.setTitle(view.getTitle());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden without setting the value; any lower value shows it
                // again, so each new load re-shows it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // Pull-to-refresh is off; setRefreshing from the page client still shows the spinner.
        swipeLayout.setEnabled(false);

        String url = pageUrl(bean);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private String pageUrl(FuctionBean bean) {
        // Extras are checked in a fixed order and the first one present wins, e.g. an intent with
        // both deviceId and url opens the inspection page.
        String deviceId = getIntent().getStringExtra("deviceId");
        if (!TextUtils.isEmpty(deviceId)) {
            // This page carries its own query of project ID, user ID, device and the stored
            // "token" preference, not the RelationUtils tokens that withUser adds.
            return CommonConstancts.AZB_Special + "dist/view/app.html#!/deviceInspection?source=app&projectId="
                    + RelationUtils.getSingleTon().getProjectID() + "&processUsertId=" + RelationUtils.getSingleTon().getUserID()
                    + "&deviceId=" + deviceId + "&token=" + PreferenceUtils.getString("token", "");
        }
        String planId = getIntent().getStringExtra("deviceDismantlingPlanId");
        if (!TextUtils.isEmpty(planId)) {
            return withUser(CommonConstancts.AZB_Special + "dist/view/app.html#!/deviceDismantlingPlanDetail?source=app&uuid=" + planId);
        }
        String scanned = getIntent().getStringExtra("url");
        // url is used only with isScan true; a url without it falls through to the later checks.
        if (getIntent().getBooleanExtra("isScan", false) && !TextUtils.isEmpty(scanned)) {
            // An address on another host is loaded as scanned, with no user data appended.
            return onServerHost(scanned) ? withUser(scanned) : scanned;
        }
        String supervisorHerf = getIntent().getStringExtra("supervisorHerf");
        if (!TextUtils.isEmpty(supervisorHerf)) {
            return withUser(supervisorHerf);
        }
        if (bean != null && !TextUtils.isEmpty(bean.getHref())) {
            return withUser(bean.getHref());
        }
        return null;
    }

    /**
     * Hosts are compared ignoring case; an address with no host, such as a relative one, counts as
     * off the server host.
     */
    private static boolean onServerHost(String href) {
        String host = Uri.parse(href).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(CommonConstancts.AZB_Special).getHost());
    }

    private static String withUser(String href) {
        RelationUtils r = RelationUtils.getSingleTon();
        // Picks "?" or "&" by whether the address already has a query, e.g. "page" becomes
        // "page?token=…" and "page?a=1" becomes "page?a=1&token=…"; for the plan page the values
        // land after "uuid=…" inside its "#!" route.
        return href + (href.contains("?") ? "&" : "?") + "token=" + r.getUserToken() + "&userOrgToken=" + r.getUserOrgToken()
                + "&projectId=" + r.getProjectID() + "&enterpriseId=" + r.getEnterpriseId();
    }

    @Override
    protected void onMyClick(View v) {
    }

    @Override
    protected void back() {
        // Goes back in web history first, so the activity finishes only from the first page
        // loaded.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same history walk as the toolbar.
        back();
    }

    @Override
    protected void onDestroy() {
        // The web view is taken out of its parent and destroyed before super.onDestroy runs.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }
}
