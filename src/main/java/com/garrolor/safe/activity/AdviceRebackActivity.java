/*
 * Collects feedback text and posts it together with the logged-in user's token, user id and key.
 * On success it shows a confirmation toast and closes the screen. The only path is onMyClick →
 * request_commit → requestNet.
 */
package com.garrolor.safe.activity;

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

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class AdviceRebackActivity extends YBaseActivity {
    private EditText et_advise;
    private TextView tv_advise_commit;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.advise_recommit);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()){
            case R.id.tv_advise_commit:
                // Text made only of whitespace counts as empty, but when the text is not blank it
                // is sent untrimmed, spaces included.
                if (TextUtils.isEmpty(et_advise.getText().toString().trim())){
                    Toast.makeText(getApplicationContext(),getString(R.string.Fill_in_the_feedback),Toast.LENGTH_SHORT).show();
                }else {
                    request_commit(et_advise.getText().toString());
                }
                break;
        }
    }

    private void request_commit(String content) {
        try{
            // A missing login bean makes loginBean.getKey() throw, which the catch below turns
            // into the failure toast.
            LoginBean loginBean = application.getLoginBean();
            Map<String,Object> map=new HashMap<>();
            map.put("hid", "s100077s");  //账户
            map.put("contrac", content);//意见
            // The body is built from the map with the user's key, and the same bean supplies the
            // token and user id for the request.
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.FEEBACK_ADDFEEBACK, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    Toast.makeText(AdviceRebackActivity.this,getString(R.string.Submitted_successfully),Toast.LENGTH_SHORT).show();
                    // Closing only on success leaves the text in place when the request fails, so
                    // the user can submit again.
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(AdviceRebackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void findView_AddListener() {
        et_advise = (EditText) findViewById(R.id.et_advise);
        tv_advise_commit = (TextView) findViewById(R.id.tv_advise_commit);
        // Only the submit view gets a listener, so onMyClick handles that single id.
        tv_advise_commit.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.feedback));
    }
}
