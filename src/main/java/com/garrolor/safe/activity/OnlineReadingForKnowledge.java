/*
 * Changes only how the document address is found and leaves the download and display to the
 * inherited showDocument. A non-empty "appendix" extra is shown directly. Otherwise the entry
 * named by the "id" extra is fetched from the knowledge service. getImages splits the reply's file
 * field into addresses, and the first one is shown.
 */
package com.garrolor.safe.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.KnowledgeDetailBean;
import com.garrolor.safe.model.LoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a knowledge-base file online. The detail screen passes the file's address as "appendix";
 * the knowledge list passes the entry's "id" and "title", and the entry's first file is shown.
 */
public class OnlineReadingForKnowledge extends OnlinreadingActivityNew {

    @Override
    protected void requestDocument() {
        String appendix = getIntent().getStringExtra("appendix");
        if (!TextUtils.isEmpty(appendix)) {
            showDocument(appendix);
            return;
        }
        // An exception while building or sending the request, such as from a null login bean,
        // shows a load-failure toast and sends nothing.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100032s");
            map.put("nid", getIntent().getStringExtra("id"));
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.REPOSITORY_REPOSITORYBYID, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            KnowledgeDetailBean bean = JSONObject.parseObject(data, KnowledgeDetailBean.class);
                            // An entry with no file shows nothing, and onFailure ignores a failed
                            // request, so in both cases the reader stays blank with no message.
                            if (bean != null && !TextUtils.isEmpty(bean.getFile())) {
                                showDocument(getImages(bean.getFile()).get(0));
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
            Toast.makeText(this, "文件加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
