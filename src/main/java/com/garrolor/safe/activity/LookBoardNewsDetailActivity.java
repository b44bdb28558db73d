/*
 * Shows one news item in two passes. prepareData fills the title and time at once from the
 * LookBoardNewsBean serialized into the launching intent. getNet then fetches the full item by its
 * nid and overwrites those views with the server's title, time, first big image and HTML content.
 * The response bean is a local variable that shadows the field, so the field keeps the passed-in
 * version.
 */
package com.garrolor.safe.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.LookBoardNewsBean;
import com.garrolor.safe.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class LookBoardNewsDetailActivity extends YBaseActivity {
    private TextView tv_title;
    private TextView tv_time;
    private WebView mWebView;
    private ImageView iv_news;
    private LookBoardNewsBean lookBoardNewsBean;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_look_board_news_detail);
    }

    @Override
    protected void back() {
        this.finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        mWebView = (WebView) findViewById(R.id.tv_content);
        iv_news = (ImageView) findViewById(R.id.iv_news);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.news_details));
        // The "lookBoardNewsBean" extra is required; without it getSerializableExtra returns null
        // and the next line throws.
        lookBoardNewsBean = (LookBoardNewsBean) getIntent().getSerializableExtra("lookBoardNewsBean");
        tv_title.setText(lookBoardNewsBean.getTitle());
        String createtime = lookBoardNewsBean.getCreatetime();
        // createtime is a numeric timestamp string; null or empty leaves the time view unchanged.
        if (!TextUtils.isEmpty(createtime)) {
            tv_time.setText(DateUtils.stampToMyDate(Long.parseLong(createtime)));
        }


    }

    @Override
    protected void getNet() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100029s");
            // Uses the bean set in prepareData, so getNet relies on that method having run first;
            // appending "" turns the nid into a string whatever its type.
            map.put("nid", lookBoardNewsBean.getNid() + "");
            String keyName = loginBean.getKey();
            String bodyContent = getBodyContent(map, keyName);
            requestNet(RequestURI.NEWS_NEWSDETAIL, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Any failure inside this try leaves the title and time that prepareData
                    // already showed.
                    try {
                        // This local shadows the field, so the fresh data reaches only the views
                        // and not lookBoardNewsBean.
                        LookBoardNewsBean lookBoardNewsBean = JSON.parseObject(data, LookBoardNewsBean.class);
                        // xUtils loads the first URL from getImages into iv_news asynchronously;
                        // an empty list throws here and skips the rest of this block.
                        x.image().bind(iv_news, getImages(lookBoardNewsBean.getBigimage()).get(0));
                        tv_title.setText(lookBoardNewsBean.getTitle());
                        if (!TextUtils.isEmpty(lookBoardNewsBean.getCreatetime())) {
                            tv_time.setText(DateUtils.stampToMyDate(Long.parseLong(lookBoardNewsBean.getCreatetime())));
                        }
                        mWebView.getSettings().setJavaScriptEnabled(true);
                        mWebView.requestFocus();
                        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        mWebView.getSettings().setLoadWithOverviewMode(true);
                        // The content goes into the WebView unchanged, with an empty base URL and
                        // UTF-8 encoding.
                        mWebView.loadDataWithBaseURL("", lookBoardNewsBean.getContent(), "text/html", "utf-8", null);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }
}
