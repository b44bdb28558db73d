/*
 * Loads the logged-in user's job name and responsibility list in one request and shows them, with
 * an empty view when the list has no rows. Tapping a row opens DutyDetailAcitivity and passes four
 * extras: that responsibility's id, its numbered text, the job name and the whole list. Request
 * failures and replies that fail to parse are dropped with no message, and the screen keeps what
 * it already shows.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.DutyAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.DutyBean;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 责任
 *
 */
public class DutyActivity extends YBaseActivity {
    private TextView tv_duty;
    private ListView lv_duty;
    private DutyAdapter dutyAdapter;
    private LinearLayout ll_empty;
    /**
     * Starts at 1 and nothing in this class changes it, so each reply replaces the adapter's items
     * rather than appending to them.
     */
    private int currentPage = 1;
    /**
     * Null until the first successful reply and replaced on each later one; the row click handler
     * reads positions from it.
     */
    private List<DutyBean> jobresponsibilitiessList;
    private String jobname;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_duty);
    }

    @Override
    protected void addActivity() {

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
        tv_duty = (TextView) findViewById(R.id.tv_duty);
        lv_duty = (ListView) findViewById(R.id.lv_duty);
        lv_duty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DutyActivity.this, DutyDetailAcitivity.class);
                intent.putExtra("Jobresponsibilitiesid", jobresponsibilitiessList.get(position).getJobresponsibilitiesid());
                // position + 1 is evaluated as integer addition before the string joins, so the
                // third row (position 2) becomes "3." followed by its text.
                intent.putExtra("responsibilities", position + 1 + "." + jobresponsibilitiessList.get(position).getResponsibilities());
                intent.putExtra("jobname", jobname);
                // The whole list is sent as a Serializable extra, and the detail screen reads it
                // back into its own jobresponsibilitiessList.
                intent.putExtra("jobresponsibilitiessList", (Serializable) jobresponsibilitiessList);
                startActivity(intent);
            }
        });
        dutyAdapter = new DutyAdapter(this);
        lv_duty.setAdapter(dutyAdapter);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        // The ListView shows ll_empty in place of rows while the adapter has no items, including
        // before the reply arrives.
        lv_duty.setEmptyView(ll_empty);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.job_responsibilities));
    }

    @Override
    protected void getNet() {
        try {
            LoginBean logmodel = application.getLoginBean();

            Map<String, Object> requestnet = new HashMap<String, Object>();
            requestnet.put("hid", "s100203s");

            String bodyContent = getBodyContent(requestnet,
                    logmodel.getKey());
            requestNet(RequestURI.JOBRESPONSIBILITIES_FINDJOBRESPONSIBILITIES,
                    logmodel.getToken(),
                    logmodel.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(
                                String data,
                                String servertime,
                                int count) {
                            try {
                                // The reply is an object whose "jobname" is text and whose
                                // "jobresponsibilitiess" value getString returns as JSON text,
                                // which fastjson then parses into DutyBean objects. A missing key
                                // throws JSONException, which is caught, and the update stops at
                                // that point.
                                JSONObject jb = new JSONObject(data);
                                jobname = jb.getString("jobname");
                                tv_duty.setText(jobname);
                                String jobresponsibilitiess = jb.getString("jobresponsibilitiess");
                                jobresponsibilitiessList = JSON.parseArray(
                                        jobresponsibilitiess, DutyBean.class);

                                if (currentPage == 1) {
                                    dutyAdapter.setItems(jobresponsibilitiessList);
                                } else {
                                    dutyAdapter.addItems(jobresponsibilitiessList);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent,
                                              String message) {
                        }
                    });
        } catch (Exception e) {

        }

    }
}
