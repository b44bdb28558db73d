/*
 * Lets the user write a supervision note for a record and submit it. The record id comes from the
 * "id" extra. The person field shows the logged-in user's name, and the time field starts at the
 * current time and can be changed with a date-time picker. Submitting checks that the note is not
 * empty and posts it signed with the login key. On success the activity returns
 * SUCCESS_RESULT_CODE with isSucess set to true and finishes.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DuBanActivity extends YBaseActivity {

    private TextView tv_time;
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private EditText et_content;

    private long reqirementtime;

    /**
     * Returned through setResult in place of RESULT_OK, so callers have to compare the result code
     * with this value.
     */
    public static int SUCCESS_RESULT_CODE = 500;
    private TextView tv_commit;
    private TextView tv_person;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_du_ban);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                isNullJudge();
                break;
            case R.id.tv_time:
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
        }
    }

    @Override
    protected void findView_AddListener() {

        LoginBean loginBean = application.getLoginBean();
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_person.setText(loginBean.getUsername());
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time.setText(DateUtils.getStringDateSecond());
        // The activity itself is the click listener for the time and commit views; onMyClick tells
        // them apart by view id.
        tv_time.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    protected void prepareData() {
        setTitle("督办");
    }

    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        public void onDateTimeSet(Date date) {

            // Rejects any date earlier than the current time with a toast and keeps the previous
            // value; an accepted date is stored in milliseconds in reqirementtime and shown in the
            // yyyy-MM-dd HH:mm:ss form.
            long currTime = DateUtils.getCurrTime();
            if (currTime > date.getTime()) {
                Toast.makeText(getApplicationContext(), "选择时间不合法", Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_time.setText(mFormatter.format(date));
            }
        }

        ;

        public void onDateTimeCancel() {
        }

        ;
    };

    private void isNullJudge() {
        // Only emptiness is checked, so a note made only of spaces still passes.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            Toast.makeText(DuBanActivity.this, "请输入任务主题", Toast.LENGTH_SHORT).show();
        } else {
            requestNetCommit();
        }
    }

    private void requestNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            // hid selects the server operation, aid is the record id from the intent and
            // supervisormark is the note text; getBodyContent turns the map into the request body
            // using the login key.
            params.put("hid", "s100215s");
            params.put("aid", getIntent().getStringExtra("id"));
            params.put("supervisormark", et_content.getText().toString());
            String bodyContent = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_SUPERVISOR, loginBean.getToken(),loginBean.getUserid(),bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        Toast.makeText(DuBanActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("isSucess", true);
                        // setResult has to run before finish so the caller receives the flag.
                        setResult(SUCCESS_RESULT_CODE, intent);
                        finish();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the activity is destroyed, calls the picker listener's cancel hook and drops the
        // reference.
        if(listener!=null){
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
