/*
 * Shows one knowledge entry. getNet asks the server for the entry whose id arrives in the
 * launching intent, then fills the title, the creation time and an HTML body view, and hides the
 * attachment button when the entry has no file. The parsed response is kept in
 * knowledgeDetailBean, and the attachment click reads that field, so the click does nothing until
 * a response has arrived. Before loading, the body HTML is rewritten so that table cells draw
 * borders. openWPSFile opens a local file read-only in an external viewer and reports whether the
 * start succeeded.
 */
package com.garrolor.safe.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.KnowledgeDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.DateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class KnowledgeDetailUI extends YBaseActivity {

    private ScrollView sv_news_detail;
    private WebView mWebView;
    private TextView news_detail_title;
    private TextView knowledge_time;
    /**
     * Stays null until the detail request succeeds; tv_down_load_onclick checks it before reading
     * the file field.
     */
    private KnowledgeDetailBean knowledgeDetailBean;
    private TextView tv_down_load;
    private TextView tv_down_load_location;
    private ProgressBar download_pb;
    private TextView tv_down_load_baifen;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.knowledge_detail);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void onMyClick(View v) {
        // Only the download text view is dispatched here; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.tv_down_load:
                tv_down_load_onclick(v);
                break;
        }

    }

    @Override
    protected void findView_AddListener() {
        sv_news_detail = findViewById(R.id.sv_news_detail);
        mWebView = findViewById(R.id.webview);
        news_detail_title = findViewById(R.id.news_detail_title);
        knowledge_time = findViewById(R.id.knowledge_time);
        tv_down_load = findViewById(R.id.tv_down_load);
        tv_down_load.setOnClickListener(this);
        download_pb = findViewById(R.id.download_pb);
        tv_down_load_baifen = findViewById(R.id.tv_down_load_baifen);
        tv_down_load_location = findViewById(R.id.tv_down_load_location);
    }

    @Override
    protected void prepareData() {
        setTitle(getIntent().getStringExtra("title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a maximum of 100 the bar's progress reads directly as a percentage; the bar, the
        // percent text and the location text all start hidden.
        download_pb.setMax(100);
        tv_down_load_baifen.setVisibility(View.GONE);
        download_pb.setVisibility(View.GONE);
        tv_down_load_location.setVisibility(View.GONE);
    }

    @Override
    protected void getNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100032s");
            // The entry id is the "id" extra of the launching intent.
            map.put("nid", getIntent().getStringExtra("id"));
            // The body is built from the map and the session key; if no login bean is stored, the
            // exception lands in the empty catch below and no request is sent.
            String keyName = loginBean.getKey();
            String bodyContent = getBodyContent(map, keyName);
            requestNet(RequestURI.REPOSITORY_REPOSITORYBYID, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    knowledgeDetailBean = JSONObject.parseObject(data, KnowledgeDetailBean.class);
                    news_detail_title.setText(knowledgeDetailBean.getTitle() == null ? "" : knowledgeDetailBean.getTitle());
                    knowledge_time.setText(DateUtils.stampToDate(knowledgeDetailBean.getCreatetime()));
                    mWebView.requestFocus();
                    mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    String newdetail = knowledgeDetailBean.getContent() == null ? "" : knowledgeDetailBean.getContent();
                    // replaceAll takes a regex, but "<td " holds no metacharacters, so it matches
                    // literally: "<td class='x'>" becomes "<td style='border:1px solid
                    // #000;margin:0px;' class='x'>", while a bare "<td>" without a space is left
                    // as it is.
                    newdetail = newdetail.replaceAll("<td ", "<td style='border:1px solid #000;margin:0px;' ");
                    // Likewise "<table border='1'>" becomes "<table cellspacing='0' border='1'>",
                    // which removes the gaps between the bordered cells.
                    newdetail = newdetail.replaceAll("<table", "<table cellspacing='0'");
                    mWebView.loadDataWithBaseURL("", newdetail, "text/html", "utf-8", null);
                    // Both null and the empty string count as no attachment; in every other case
                    // the button stays visible.
                    if (knowledgeDetailBean.getFile() == null || "".equals(knowledgeDetailBean.getFile())) {
                        tv_down_load.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }

    private void tv_down_load_onclick(View v) {
        if (knowledgeDetailBean != null) {
            String appendix = knowledgeDetailBean.getFile();
            // Only the first entry of the list that getImages returns is passed on; an empty list
            // would throw IndexOutOfBoundsException from get(0).
            final String appendix1 = getImages(appendix).get(0);

            Intent intent = new Intent(KnowledgeDetailUI.this, OnlineReadingForKnowledge.class);
            intent.putExtra("appendix", appendix1);
            startActivity(intent);
        }
    }


    /**
     * Returns true only when the viewer activity was started. A missing file returns false before
     * any start, and a missing viewer app shows a toast and returns false.
     */
    public boolean openWPSFile(String path) {
        boolean isOpenFile = false;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //指定打开方式
        bundle.putString("OpenMode", "ReadOnly");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The component is named explicitly in another package, so the intent goes straight to
        // that activity and throws ActivityNotFoundException if it is not installed.
        intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
        File file = new File(path);
        if (file == null || !file.exists()) {
            return isOpenFile;
        }
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        intent.putExtras(bundle);
        try {
            this.startActivity(intent);
            isOpenFile = true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.请安装wps查看文件, Toast.LENGTH_SHORT).show();
        }
        return isOpenFile;
    }


}
