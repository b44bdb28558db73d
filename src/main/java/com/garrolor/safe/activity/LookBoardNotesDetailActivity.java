/*
 * Shows a notification's details. prepareData fills the title and time from the bean passed in the
 * intent, and getNet requests the full notification by that bean's cid. On success the response
 * supplies the image, title and time, and its HTML content is loaded into the WebView. getNet
 * reads the lookBoardNewsBean field that prepareData stores, so that bean must be set before the
 * request is built.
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

public class LookBoardNotesDetailActivity extends YBaseActivity {
    private TextView tv_title,tv_time;
    private ImageView iv_news;
    private  WebView mWebView;

    /**
     * Bean from the "lookBoardNewsBean" extra; the response never replaces it, because onSuccess
     * parses into a local of the same name.
     */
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
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_time=(TextView)findViewById(R.id.tv_time);
        mWebView = (WebView) findViewById(R.id.tv_content);
        iv_news=(ImageView)findViewById(R.id.iv_news);
    }

    @Override
    protected void prepareData() {

        setTitle(getString(R.string.notification_Details));
         // createtime is parsed as a long timestamp; a null or empty value leaves the time label
         // as the layout has it.
         lookBoardNewsBean = (LookBoardNewsBean) this.getIntent().getSerializableExtra("lookBoardNewsBean");
        tv_title.setText(lookBoardNewsBean.getTitle());
        String createtime=lookBoardNewsBean.getCreatetime();
        if (!TextUtils.isEmpty(createtime)) {
            tv_time.setText(DateUtils.stampToMyDate(Long.parseLong(createtime)));
        }
    }

    @Override
    protected void getNet() {
        // Any exception while building or sending the request, such as a null bean, is swallowed,
        // and the screen keeps only what prepareData set.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100085s");
            // The cid is sent as a string.
            map.put("cid", "" + lookBoardNewsBean.getCid());
            String bodyContent = getBodyContent(map, loginBean.getKey());

            requestNet(RequestURI.NOTICE_NOTICEDETAIL, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {

                            try {
                                // This local shadows the field, so the field keeps the intent's
                                // bean.
                                LookBoardNewsBean lookBoardNewsBean = JSON.parseObject(data, LookBoardNewsBean.class);
                                // Only the first image is shown. If that lookup throws, the catch
                                // skips the remaining steps, and the title, time and HTML content
                                // are not updated.
                                x.image().bind(iv_news, getImages(lookBoardNewsBean.getImage()).get(0));
                                tv_title.setText(lookBoardNewsBean.getTitle());
                                if (!TextUtils.isEmpty(lookBoardNewsBean.getCreatetime())) {
                                    tv_time.setText(DateUtils.stampToMyDate(Long.parseLong(lookBoardNewsBean.getCreatetime())));
                                }

//                                启用webview 对JavaScrip的支持
                                mWebView.getSettings().setJavaScriptEnabled(true);
//                                获取焦点
                                mWebView.requestFocus();
//                                单列布局，适应屏幕宽度
                                mWebView.getSettings().
                                        setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                // The HTML content is then loaded as UTF-8 text/html through
                                // loadDataWithBaseURL, with an empty base URL and a null history
                                // URL.
                                mWebView.getSettings().setLoadWithOverviewMode(true);
//                                加载通知的 HTML 内容
                                mWebView.loadDataWithBaseURL("",lookBoardNewsBean.getContent(),
                                        "text/html", "utf-8",null);
                            } catch (Exception e) {
                            }
                       }

                        // Failures are ignored, so the title and time taken from the intent stay
                        // on screen.
                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
        } catch (Exception e) {
        }
    }


}
