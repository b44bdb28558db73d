/*
 * Shows one job responsibility: its numbered title comes from the intent, and its description and
 * related repository entries are fetched by id. The description goes into a text view and the
 * entries into a list, both inside a scroll view. requestNetDuty is the single fetch path: getNet
 * calls it with the id from the intent, and the item click set up in setListViewPerson calls it
 * with an id from the passed list. Each successful reply replaces both the description and the
 * list, and failures are dropped with no message.
 */
package com.garrolor.safe.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.DutyDetailAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.DutyBean;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DutyDetailBean;
import com.garrolor.safe.model.LoginBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 责任详情
 *
 */
public class DutyDetailAcitivity extends YBaseActivity {
    private TextView tv_duty;
    private ListView lv_duty;
    private DutyDetailAdapter dutyAdapter;
    private ScrollView sv_content;
    private TextView tv_descript;
    private int currentPage = 1;
    private List<DutyDetailBean> dutyDetailBeans;
    private List<DutyBean> jobresponsibilitiessList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_duty_detail_acitivity);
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
        switch (v.getId()) {
            case R.id.tv_duty:
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        sv_content = (ScrollView) findViewById(R.id.sv_content);
        // Scrolls the content to a vertical offset of 20 pixels when the views are set up.
        sv_content.smoothScrollTo(0, 20);
        lv_duty = (ListView) findViewById(R.id.lv_duty);
        // Keeps the list inside the ScrollView from taking focus, so the ScrollView is not moved
        // to bring the list into view.
        lv_duty.setFocusable(false);
        tv_duty = (TextView) findViewById(R.id.tv_duty);
        tv_duty.setText(getIntent().getStringExtra("responsibilities"));
        // Clicks reach onMyClick, whose tv_duty case currently does nothing.
        tv_duty.setOnClickListener(this);
        tv_descript = (TextView) findViewById(R.id.tv_descript);
        dutyAdapter = new DutyDetailAdapter(this);
        lv_duty.setAdapter(dutyAdapter);
        // Unchecked cast of the list DutyActivity passes as a Serializable extra; the field stays
        // null if the extra is missing.
        jobresponsibilitiessList = (List<DutyBean>) getIntent().getSerializableExtra("jobresponsibilitiessList");
    }

    @Override
    protected void prepareData() {
        // The title is replaced only for a non-empty job name; otherwise the screen keeps whatever
        // title it already has.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jobname"))) {
            setTitle(getIntent().getStringExtra("jobname"));
        }
    }

    @Override
    protected void getNet() {
        requestNetDuty(getIntent().getStringExtra("Jobresponsibilitiesid"));
    }

    /**
     * Both the initial load and a selection from the list go through here, so any change to the
     * request or to the reply handling affects both.
     */
    private void requestNetDuty(String Jobresponsibilitiesid) {
        try {
            LoginBean logmodel = application.getLoginBean();

            Map<String, Object> requestnet = new HashMap<String, Object>();
            requestnet.put("hid", "s100206s");
            requestnet.put("Jobresponsibilitiesid",Jobresponsibilitiesid);

            String bodyContent = getBodyContent(requestnet,
                    logmodel.getKey());
            requestNet(RequestURI.JOBRESPONSIBILITIES_GETJOBRESPONSIBILITIES,
                    logmodel.getToken(),
                    logmodel.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(
                                String data,
                                String servertime,
                                int count) {
                            try {
                                JSONObject jb = new JSONObject(data);
                                // The reply object holds "descript" as text and "repository" as a
                                // JSON array, which getString returns as text for fastjson to
                                // parse into DutyDetailBean objects. A missing key throws
                                // JSONException, and the rest of the update is skipped.
                                String descript = jb.getString("descript");
                                tv_descript.setText(descript);
                                String repository = jb.getString("repository");
                                dutyDetailBeans = JSON.parseArray(
                                        repository, DutyDetailBean.class);

                                // currentPage stays 1 in this class, so every reply, including one
                                // for a newly chosen responsibility, replaces the list instead of
                                // appending to it.
                                if (currentPage == 1) {
                                    dutyAdapter.setItems(dutyDetailBeans);
                                } else {
                                    dutyAdapter.addItems(dutyDetailBeans);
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

    /**
     * 用职责列表填充 ListView，点击条目后加载对应职责详情
     */
    private void setListViewPerson(ListView lv_dialog, final Context context, final List<DutyBean> jobresponsibilitiessList) {


        // The adapter reads the passed list on each call, so the row count follows that list's
        // current size; row ids are simply positions.
        BaseAdapter baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return jobresponsibilitiessList.size();
            }

            @Override
            public Object getItem(int position) {
                return jobresponsibilitiessList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A row view is inflated only when no recycled view is offered. Its TextView is
                // cached in a holder stored as the tag, so reused rows skip findViewById.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(context, R.layout.item_duty_dialog, null);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                final DutyBean dutyBean = jobresponsibilitiessList.get(position);
                // Rows are numbered from 1 in the same "n.text" form DutyActivity uses, so
                // position 0 shows "1." followed by its text.
                holder.tv.setText((position + 1) + "." + dutyBean.getResponsibilities());
                return convertView;
            }

            class ViewHolder {
                TextView tv;
            }
        };

        lv_dialog.setAdapter(baseAdapter);

        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title changes to the chosen numbered responsibility before the fetch, so it
                // updates even if the request later fails.
                tv_duty.setText((position + 1) + "." + jobresponsibilitiessList.get(position).getResponsibilities());
                requestNetDuty(jobresponsibilitiessList.get(position).getJobresponsibilitiesid());
            }
        });
    }

}
