/*
 * Same form as SuperviseActivity, but used to close out a hazard: the title is fixed and the box
 * starts with a prefilled note. comitSupervise sends the trimmed text with type "2" to
 * DANGER_SUPERVISE. On success it posts "finish" and "refresh" on EventBus, reads the "supervise"
 * field of the reply to choose the toast, and closes the screen. Unlike SuperviseActivity, no
 * InputFilter is set in code.
 */
package com.garrolor.safe.newmodule;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class Supervise_xiaohaoActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_content)
    EditText textContent;
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * -1 when the extra is missing; it is then sent as "-1".
     */
    private long dangerid = -1;

    @Override
    protected void loadViewLayout() {
        // Reuses the supervise layout, so the bound view ids are the same as in SuperviseActivity.
        setContentView(R.layout.activity_supervise);
        ButterKnife.bind(this);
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
        setSupportActionBar(toolbar);
        toolbar.setTitle("销号");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        dangerid = getIntent().getLongExtra("dangerid", -1);
    }

    @Override
    protected void addActivity() {

    }



    @Override
    protected void prepareData() {
        initDescription();
    }

    private void initDescription() {
        // The prefill happens before the watcher is added, so it fires no watcher callback, and
        // the counter is set by hand on the next line.
        textContent.setText("隐患已消除，隐患督办销号");
        tvTextContent.setText(textContent.getText().length()+"/100");
        textContent.addTextChangedListener(new TextWatcher() {
            private CharSequence enteredText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enteredText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = textContent.getSelectionStart();
                selectionEnd = textContent.getSelectionEnd();
                tvTextContent.setText(s.length()+"/100");
                // Same trimming as in SuperviseActivity: at 101 characters the one before the
                // cursor is removed and the text reset, and the watcher call that follows sees
                // fewer than 101 and stops.
                if (enteredText.length() >= 101) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    textContent.setText(s);
                    textContent.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                comitSupervise();
                break;
        }
    }

    private void comitSupervise() {

        // A cleared or whitespace-only box sends nothing.
        if (TextUtils.isEmpty(textContent.getText().toString().trim())) {
            ToastUtil.show(R.string.请输入督办要求);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("dangerid", "" + dangerid);
            // The only body value that differs from SuperviseActivity's request to the same
            // endpoint.
            map.put("type", "2");
            map.put("explain", textContent.getText().toString().trim());
            map.put("userid", RelationUtils.getSingleTon().getUserUUID());
            String body = new JSONObject(map).toJSONString();
            showDialog("正在处理...");
            requestNet(RequestURI.DANGER_SUPERVISE, RelationUtils.getSingleTon().getUserToken(), "" + RelationUtils.getSingleTon().getUserID(), body, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    missDialog();
                    // Both events are posted before the reply is parsed, so they go out even if
                    // parsing fails.
                    EventBus.getDefault().post("finish");
                    EventBus.getDefault().post("refresh");
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                        int supervise = jsonObject.getInt("supervise");
                        // 2 means the record was already closed
                        if (2==supervise){
                            ToastUtil.show("该记录已被销号");
                        }else {
                            ToastUtil.show("销号成功");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    missDialog();
                    ToastUtil.show("销号失败");
                }
            });
        }
    }

}
