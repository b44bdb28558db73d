/*
 * Runs the help centre in a WebView that loads the server's help main page with JavaScript on,
 * keeps all link navigation inside the view, and shows a loading dialog from each page start until
 * it finishes. When a finished URL is a help detail page, the text after its "id=" prefix is kept
 * as the page id; on any other page the comment button and its count badge are hidden. The back
 * key and the screen's back action both step back through the WebView history before closing the
 * screen. initData shows the comment button and its count and opens CommentActivity with that id
 * and count.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心
 */
public class ProblemHelpActivity extends YBaseActivity {
    private WebView wv_helep;
    /**
     * Holds the help page id cut from the last finished detail URL; other pages leave the previous
     * value in place.
     */
    private String id;
    private TextView fab_num;
    private ImageView fab;
    /**
     * The comment count, shown in the badge and sent to CommentActivity as the title extra.
     */
    private String num;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.custom_pro);
    }

    @Override
    protected void back() {
        // Steps back through the WebView history first, so the screen closes only from the first
        // page loaded.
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
        initView();
        initWebViewData();
    }

    /**
     * 初始化评论数量
     * @param id
     */
    private void initMessageNum(final String id) {
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100330s");
        map.put("typeid", id);
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.suggestion_getMessages, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    num = jsonObject.getString("num");
                    initData(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    /**
     * 加载帮助中心页面
     */
    private void initWebViewData() {
        wv_helep.loadUrl(com.garrolor.safe.mvp.app.di.CommonConstancts.SERVER + "SafeInvoker/helpPage/getMainPage");
        wv_helep.getSettings().setJavaScriptEnabled(true);
        wv_helep.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start opens the loading dialog, and onPageFinished closes it, so these
                // two calls must stay paired.
                showDialog("正在加载...");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String s = com.garrolor.safe.mvp.app.di.CommonConstancts.SERVER + "SafeInvoker/helpPage/getHelpPage?id=";
                if (url.contains(s)) {
                    // Cutting the prefix from the URL leaves the id; for a URL ending in
                    // getHelpPage?id=42 the id becomes "42".
                    id = url.replace(s, "");
                } else {
                    fab.setVisibility(View.GONE);
                    fab_num.setVisibility(View.GONE);
                }
                missDialog();
                super.onPageFinished(view, url);
            }

        });
    }

    private void initView() {
        wv_helep = (WebView) findViewById(R.id.wv_help);
        fab_num = (TextView) findViewById(R.id.fab_num);
        fab = (ImageView) findViewById(R.id.fab);
    }

    /**
     * 设置点击事件
     * @param id
     */
    private void initData(final String id) {
        // The comment button is shown here, reversing the GONE set in onPageFinished.
        fab.setVisibility(View.VISIBLE);
        // The count badge is shown only when a count is set; the button itself shows either way.
        if (!TextUtils.isEmpty(num)) {
            fab_num.setVisibility(View.VISIBLE);
            fab_num.setText(num);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProblemHelpActivity.this, CommentActivity.class);
                intent.putExtra("id", id);
                // The comment count goes out under the "title" key along with the page id.
                intent.putExtra("title", num);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as back(): it moves back in WebView history
        // while possible and otherwise uses the default behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_helep.canGoBack()) {
            wv_helep.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.help_Center));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(id))  {
        }
    }


}
