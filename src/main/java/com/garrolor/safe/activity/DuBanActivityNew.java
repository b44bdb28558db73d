/*
 * Enters and submits either a supervision requirement or a close-out explanation, chosen by the
 * "isfrom" extra. With "isFromTracking", the commit button is shown, and submitting posts hid
 * s100215s to the supervisor endpoint and returns SUCCESS_RESULT_CODE. With "GPDB", the register
 * button is shown, and submitting posts hid s100216s to the cancel endpoint and then just
 * finishes. The text is not typed here: tapping the requirement field opens
 * ShowPropertyNameActivity, and its result fills the field. Any other isfrom value matches neither
 * branch, so submitting does nothing.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;

import java.util.HashMap;
import java.util.Map;

public class DuBanActivityNew extends YBaseActivity {

    private TextView tv_duban_require;

    /**
     * Sent with setResult in tracking mode; callers compare the result code with this value, not
     * RESULT_OK.
     */
    public static int SUCCESS_RESULT_CODE = 500;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_du_ban_activity_new);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            // Both buttons share one handler; isNullJudge picks which request to send based on the
            // mode.
            case R.id.tv_register:
            case R.id.tv_commit:
                isNullJudge();
                break;
            case R.id.tv_duban_require:
                // Opens the text editor with a title that depends on the mode, a limit of 100 and
                // the current text, so editing continues from it; request code 105 is matched in
                // onActivityResult.
                Intent intent = new Intent(DuBanActivityNew.this, ShowPropertyNameActivity.class);
                if ("isFromTracking".equals(getIntent().getStringExtra("isfrom"))) {
                    intent.putExtra("showpropertyName", "督办要求");

                } else if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
                    intent.putExtra("showpropertyName", "销号要求");
                }
                intent.putExtra("limitnumber", 100);
                intent.putExtra("showContent", tv_duban_require.getText().toString().trim());
                startActivityForResult(intent, 105);
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        tv_duban_require = (TextView) findViewById(R.id.tv_duban_require);
        tv_duban_require.setOnClickListener(this);
        TextView tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);
        TextView tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

        // Each mode makes only one of the two buttons visible; for any other isfrom value, both
        // keep their layout visibility.
        if ("isFromTracking".equals(getIntent().getStringExtra("isfrom"))) {
            tv_duban_require.setHint(R.string.requirements_by_supervisor);
            tv_register.setVisibility(View.GONE);
            tv_commit.setVisibility(View.VISIBLE);
        } else if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
            tv_duban_require.setHint(R.string.销号要求);
            tv_register.setVisibility(View.VISIBLE);
            tv_commit.setVisibility(View.GONE);
        }

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.Supervise_the_process));
    }


    private void isNullJudge() {
        // Emptiness is checked in both modes, but each mode shows its own prompt and calls its own
        // request.
        if ("isFromTracking".equals(getIntent().getStringExtra("isfrom"))) {
            if (TextUtils.isEmpty(tv_duban_require.getText().toString())) {
                Toast.makeText(DuBanActivityNew.this, R.string.请输入督办要求, Toast.LENGTH_SHORT).show();
            } else {
                requestNetCommit();
            }
        } else if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
            if (TextUtils.isEmpty(tv_duban_require.getText().toString())) {
                Toast.makeText(DuBanActivityNew.this, R.string.请输入销号说明, Toast.LENGTH_SHORT).show();
            } else {
                requestCancleCommit();
            }
        }
    }

    private void requestNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100215s");
            // A supervisorid long extra replaces the string id only in tracking mode, and only
            // when it is not the -1 default. For example, supervisorid 42 sends aid "42", while a
            // missing supervisorid sends the "id" extra.
            if (getIntent().getLongExtra("supervisorid", -1) != -1 && "isFromTracking".equals(getIntent().getStringExtra("isfrom"))) {
                params.put("aid", getIntent().getLongExtra("supervisorid", -1) + "");
            } else {
                params.put("aid", getIntent().getStringExtra("id"));
            }
            params.put("supervisormark", tv_duban_require.getText().toString());
            String bodyContent = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_SUPERVISOR, loginBean.getToken(),loginBean.getUserid(),bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        Toast.makeText(DuBanActivityNew.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("isSucess", true);
                        // setResult comes before finish so the caller receives it.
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

    private void requestCancleCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            // The cancel request body carries only hid and aid; aid uses supervisorid whenever it
            // is not -1, whatever the mode.
            params.put("hid", "s100216s");
            long supervisorid = getIntent().getLongExtra("supervisorid", -1);
            if (supervisorid != -1) {
                params.put("aid", supervisorid + "");
            } else {
                params.put("aid", getIntent().getStringExtra("id"));
            }
            String bodyContent = getBodyContent(params, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_SUPERVISORCANCEL,loginBean.getToken(),loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        Toast.makeText(DuBanActivityNew.this, R.string.销号成功, Toast.LENGTH_LONG).show();
                        // A successful close-out finishes without setting a result.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the editor's own result code together with request code 105; the returned
        // "content" extra replaces the field text.
        if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            if (requestCode == 105) {
                String content = data.getStringExtra("content");
                tv_duban_require.setText(content);
            }
        }
    }
}
