/*
 * Shows one supervision record passed in by the caller and, when its status is 2, lets the user
 * submit it to the supervisor-cancel endpoint. findView_AddListener reads the SelectDetailBean
 * extra and fills the person, time and remark views. A click on the commit button goes through
 * onMyClick to requestNetCommit. A successful request returns SUPERVISE_CANCLE_RESULT_CODE with an
 * "isCancle" flag to the caller and closes the screen. A failed one leaves the screen open and
 * shows no message.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SelectDetailBean;
import com.garrolor.safe.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 督办详情界面
 *
 *
 */
public class DuBanLookActivity extends YBaseActivity {
    /**
     * Result code set in onSuccess, so the calling screen can compare against 600 to know the
     * record was cancelled.
     */
    public static final int SUPERVISE_CANCLE_RESULT_CODE = 600;
    private TextView tv_person;
    private TextView tv_time;
    private TextView tv_commit;
    private TextView et_content;
    private SelectDetailBean superviseBeans;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_du_ban_look);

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
            case R.id.tv_commit:
                requestNetCommit();
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        // The "superviseBeans" extra is required: without it the bean is null and the first
        // setText call below throws.
        superviseBeans = (SelectDetailBean) getIntent().getSerializableExtra("superviseBeans");
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_person.setText(superviseBeans.getSupervisorusername());
        tv_time = (TextView) findViewById(R.id.tv_time);
        // The time is stored as numeric text; Long.parseLong throws NumberFormatException if it is
        // null or not a number, so the screen would fail to open.
        tv_time.setText(DateUtils.stampToDateMinDetail(Long.parseLong(superviseBeans.getSupervisortime())));
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        // 仅在状态为 2 时显示提交按钮
        if (superviseBeans.getSupervisorstatus() != 2) {
            tv_commit.setVisibility(View.GONE);
        } else {
            tv_commit.setVisibility(View.VISIBLE);
        }
        et_content = (TextView) findViewById(R.id.et_content);
        et_content.setText(superviseBeans.getSupervisormark());
    }

    @Override
    protected void prepareData() {
        setTitle("督办");
    }
    private void requestNetCommit(){
        try{
            LoginBean logmodel = application.getLoginBean();

            Map<String, Object> requestnet = new HashMap<String, Object>();
            requestnet.put("hid", "s100216s");
            // The record id comes from a separate "id" extra rather than from the bean, so callers
            // must supply both extras.
            requestnet.put("aid", getIntent().getStringExtra("id"));

            // The body is built from the request map together with the logged-in user's key, while
            // the token and user id travel as separate arguments to requestNet.
            String bodyContent = getBodyContent(requestnet,
                    logmodel.getKey());
            requestNet(RequestURI.ABARBEITUNG_SUPERVISORCANCEL,
                    logmodel.getToken(),
                    logmodel.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(
                                String data,
                                String servertime,
                                int count) {
                            try {
                                Toast.makeText(DuBanLookActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent();
                                intent.putExtra("isCancle",true);
                                // The result is set before finish so the caller receives code 600
                                // together with the isCancle extra.
                                setResult(SUPERVISE_CANCLE_RESULT_CODE, intent);
                                finish();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent,
                                              String message) {
                        }
                    });
        }catch(Exception e){

        }
    }
}
