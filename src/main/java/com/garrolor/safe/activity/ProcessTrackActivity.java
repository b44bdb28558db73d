/*
 * Shows a list of tracked process items fetched from the server and opens a detail screen chosen
 * by each item's channel. request() builds a parameter map, encodes it with the login key through
 * getBodyContent, and posts it with the login token and user id. The callback parses the reply and
 * fills ExamineVerifyAdapter. The list is fetched from both getNet and onResume, so it is
 * refreshed each time the screen comes back into view, for example after a detail screen is
 * closed.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ExamineVerifyAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ExamineVerifyBean;
import com.garrolor.safe.model.LoginBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessTrackActivity extends YBaseActivity {
    private ListView lv_examine_verify;
    /**
     * Holds the batch from the most recent successful reply; the click handler reads its items
     * from the adapter, not from this field.
     */
    private List<ExamineVerifyBean> examineVerifyBeans;
    /**
     * Never reassigned in this class, so replies always replace the adapter contents through
     * setItems rather than appending.
     */
    private int currentPage = 1;
    private ExamineVerifyAdapter examineVerifyAdapter;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_process_track);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        lv_examine_verify = (ListView) findViewById(R.id.lv_examine_verify);
        examineVerifyAdapter = new ExamineVerifyAdapter(this);
        lv_examine_verify.setAdapter(examineVerifyAdapter);
        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExamineVerifyBean examineVerifyBean = examineVerifyAdapter.getItem(position);
                Intent intent;
                // Channels 0 and 1 share one detail screen, 4 and 2 each have their own, and any
                // other value falls to the last branch. For example, an item with channel 3, aid
                // 57 and status 1 opens HiddenDangerTiBaoDetailsNewActivity with Oid "57" and
                // dangerstatus 1.
                if (examineVerifyBean.getChannel() == 0 ||
                        1 == examineVerifyBean.getChannel()) {
                    intent = new Intent(ProcessTrackActivity.this, ExamineVerifyDetailsNew.class);
                    intent.putExtra("channel", examineVerifyBean.getChannel());
                    intent.putExtra("status", examineVerifyBean.getStatus());
                } else if (4 == examineVerifyBean.getChannel()) {
                    intent = new Intent(ProcessTrackActivity.this, MyselectTrackingDetailsActivity.class);
                    // Oid and abarstatus are sent as strings by concatenating with an empty
                    // string, while the shared extras below carry the raw values.
                    intent.putExtra("Oid", "" + examineVerifyBean.getAid());
                    intent.putExtra("abarstatus", "" + examineVerifyBean.getStatus());
                    intent.putExtra("channel", examineVerifyBean.getChannel());
                } else if (2 == examineVerifyBean.getChannel()) {
                    intent = new Intent(ProcessTrackActivity.this, HiddenDangerXiaDaDetailsNewActivity.class);
                    intent.putExtra("Oid", "" + examineVerifyBean.getAid());
                    intent.putExtra("dangerstatus", examineVerifyBean.getStatus());
                    intent.putExtra("channel", examineVerifyBean.getChannel());
                } else {
                    intent = new Intent(ProcessTrackActivity.this, HiddenDangerTiBaoDetailsNewActivity.class);
                    intent.putExtra("Oid", "" + examineVerifyBean.getAid());
                    intent.putExtra("dangerstatus", examineVerifyBean.getStatus());
                    intent.putExtra("channel", examineVerifyBean.getChannel());
                }
                // These extras are added whatever the channel, so each detail screen receives id,
                // statas, the supervision status and istrace2 set to true.
                intent.putExtra("isSupervisedStatus", examineVerifyBean.getSupervisorstatus());
                intent.putExtra("id", examineVerifyBean.getAid());
                intent.putExtra("statas", examineVerifyBean.getStatus());
                intent.putExtra("istrace2", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.巡检过程));
    }

    @Override
    protected void getNet() {
        //请求网络
        request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    /**
     * 请求网络
     */
    private void request() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("hid", "s100213s");
            paramMap.put("querytype", "2");
            // The status filter is passed as one comma-separated string, not as a list.
            paramMap.put("status", "0,1,4,5,6,8");
            String content = getBodyContent(paramMap, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_PROCESSTRACKING, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int totalpage) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // The reply body is a JSON object whose abars field holds the array;
                        // fastjson then maps that array onto ExamineVerifyBean.
                        String jsonStr = json.getString("abars");
                        examineVerifyBeans = JSON.parseArray(jsonStr, ExamineVerifyBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a malformed reply the adapter is left untouched, so the previous list
                        // stays on screen.
                        return;
                    }
                    if (currentPage == 1) {
                        // An empty batch shows the placeholder image, but setItems still runs, so
                        // stale rows are cleared.
                        if (examineVerifyBeans.size() == 0) {
                            showPlaceholderImage();
                        }
                        examineVerifyAdapter.setItems(examineVerifyBeans);
                    } else {
                        examineVerifyAdapter.addItems(examineVerifyBeans);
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
