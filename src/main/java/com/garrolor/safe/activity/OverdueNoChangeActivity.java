/*
 * Lists overdue, unrectified items and opens the matching detail screen for a tapped row. request
 * posts a query with querytype 1 and status 3. It reads the "abars" array from the reply, parses
 * it into ExamineVerifyBean objects with fastjson and hands them to the adapter. It runs from
 * getNet and again on every onResume, so the list refreshes whenever the screen comes back to the
 * foreground. Row clicks choose the target activity from the item's channel and add a shared set
 * of extras.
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

/** 超时未整改界面 */
public class OverdueNoChangeActivity extends YBaseActivity {

    private ListView lv_examine_verify;

    /**
     * The adapter is the single source of rows; the click handler reads items back from it by
     * position.
     */
    private ExamineVerifyAdapter examineVerifyAdapter;
    /**
     * This private field is never changed in this class, so every reply goes through the setItems
     * branch and replaces the list.
     */
    private int currentPage = 1;
    /**
     * Holds the last parsed list across requests. If a later parse throws, the previous list stays
     * here and is set on the adapter again.
     */
    private List<ExamineVerifyBean> examineVerifyBeans;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_overdue_no_change);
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

        // Channel 0 or 1 opens ExamineVerifyDetailsNew, 4 opens MyselectTrackingDetailsActivity
        // and 2 opens HiddenDangerXiaDaDetailsNewActivity. Any other value, for example 3, falls
        // through to HiddenDangerTiBaoDetailsNewActivity.
        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ExamineVerifyBean examineVerifyBean = examineVerifyAdapter.getItem(position);
                Intent intent ;

                // 根据 channel 来定
                if (examineVerifyBean.getChannel() == 0 || 1 == examineVerifyBean.getChannel()) {
                    intent = new Intent(OverdueNoChangeActivity.this, ExamineVerifyDetailsNew.class);
                    intent.putExtra("channel",examineVerifyBean.getChannel());
                    intent.putExtra("status",examineVerifyBean.getStatus());
                } else if (4 == examineVerifyBean.getChannel()) {
                    intent = new Intent(OverdueNoChangeActivity.this, MyselectTrackingDetailsActivity.class);
                    // The tracking screen gets its id and status as strings, while the other
                    // branches pass the status as an int.
                    intent.putExtra("Oid", "" + examineVerifyBean.getAid());
                    intent.putExtra("abarstatus", "" + examineVerifyBean.getStatus());
                    intent.putExtra("channel",examineVerifyBean.getChannel());
                } else if (2 == examineVerifyBean.getChannel()) {
                    // 消大
                    intent = new Intent(OverdueNoChangeActivity.this, HiddenDangerXiaDaDetailsNewActivity.class);
                    intent.putExtra("Oid", "" + examineVerifyBean.getAid());
                    intent.putExtra("dangerstatus", examineVerifyBean.getStatus());
                    intent.putExtra("channel",examineVerifyBean.getChannel());

                } else {
                    // 提报
                    intent = new Intent(OverdueNoChangeActivity.this, HiddenDangerTiBaoDetailsNewActivity.class);
                    intent.putExtra("Oid", "" + examineVerifyBean.getAid());
                    intent.putExtra("dangerstatus", examineVerifyBean.getStatus());
                    intent.putExtra("channel",examineVerifyBean.getChannel());

                }

                // These extras are added for every channel, on top of the branch-specific ones.
                intent.putExtra("id", examineVerifyBean.getAid());
                intent.putExtra("statas", examineVerifyBean.getStatus());
                intent.putExtra("istrace2", true);
                intent.putExtra("tag", "content2");
                intent.putExtra("level", examineVerifyBean.getLevel());

                // The "isfrom" marker tells the opened screen that it was reached from this list.
                intent.putExtra("isfrom","XJYQ");
                startActivity(intent);

            }
        });

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.巡检逾期));

    }

    @Override
    protected void getNet() {
        request();
    }

    /**
     * Reloads each time the activity resumes, for example after a detail screen closes, so
     * processed items drop out of the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    // 逾期未整改列表
    private void request() {
        try {
            LoginBean loginBean = application.getLoginBean();

            Map<String, Object> keyValues = new HashMap<String, Object>();
            keyValues.put("hid", "s100213s");// 标识符
            keyValues.put("querytype", "1");// 查询类型
            keyValues.put("status", "3");

            String bodyContent = getBodyContent(keyValues, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_PROCESSTRACKING, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            JSONObject jsonobject;
                            String abars =null ;
                            try {
                                // Either parser can throw. The org.json and fastjson exceptions
                                // are caught separately and only logged.
                                jsonobject = new JSONObject(data);
                                abars = jsonobject.getString("abars");
                                examineVerifyBeans = JSON.parseArray(abars, ExamineVerifyBean.class);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (com.alibaba.fastjson.JSONException e) {
                                e.printStackTrace();
                            }

                            // With no list ever parsed, the reply is ignored and the adapter is
                            // left as it was.
                            if (examineVerifyBeans == null) {
                                return;
                            }

                            if (currentPage == 1) {
                                // An empty first page shows the placeholder, but setItems still
                                // runs so old rows are cleared.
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
