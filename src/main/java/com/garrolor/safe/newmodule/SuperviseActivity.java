/*
 * Collects a free-text note of up to 100 characters for one hazard and submits it as a supervision
 * action. The intent supplies dangerid, the toolbar title and the input hint. The EditText gets an
 * input filter that rejects insertions matching its pattern, plus a 100-character length filter,
 * and a TextWatcher keeps the "n/100" counter current. Pressing send calls comitSupervise, which
 * refuses blank text and posts a type "1" request. On success it posts "finish" on EventBus and
 * closes the screen.
 */
package com.garrolor.safe.newmodule;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SuperviseActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_content)
    EditText textContent;
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * -1 if the extra is absent; it is sent as text, so the server then receives "-1".
     */
    private long dangerid = -1;
    private String title;
    private String hinttext;
    /**
     * Chooses the endpoint in comitSupervise: true puts AZH_COMMON before DANGER_AZH_ACTION, and
     * false uses DANGER_SUPERVISE.
     */
    private boolean isAzh;

    @Override
    protected void loadViewLayout() {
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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        dangerid = getIntent().getLongExtra("dangerid", -1);
        title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);
        hinttext=getIntent().getStringExtra("hinttext");
        textContent.setHint(hinttext);
        // Filters run in array order, so the pattern check comes before the length cap, and an
        // insertion rejected by the first never reaches the second.
        textContent.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(100)});
    }

    @Override
    protected void addActivity() {

    }



    @Override
    protected void prepareData() {
        initDescription();
    }

    private void initDescription() {
        // Sets the counter once up front, because the watcher only updates it on later edits.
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
                // Kept so that afterTextChanged can test the full text length after the edit.
                enteredText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = textContent.getSelectionStart();
                selectionEnd = textContent.getSelectionEnd();
                tvTextContent.setText(s.length()+"/100");
                // At 101 characters the text is trimmed back: the character before the cursor is
                // deleted, the text is reset and the cursor restored. The reset fires the watcher
                // again, and that call stops because the length is now below 101.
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
                if (title.equals("督办")){
                    comitSupervise();
                }else{
                    comitSupervise();
                }
                break;
        }
    }

    private void comitSupervise() {

        // Whitespace-only text counts as empty, so no request is sent and a toast asks for input.
        if (TextUtils.isEmpty(textContent.getText().toString().trim())) {
            ToastUtil.show(R.string.请输入督办要求);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("dangerid", "" + dangerid);
            map.put("type", "1");
            // The trimmed text is sent, so leading and trailing spaces never reach the server.
            map.put("explain", textContent.getText().toString().trim());
            map.put("userid", RelationUtils.getSingleTon().getUserUUID());
            String body = new JSONObject(map).toJSONString();
            showDialog("正在处理...");
            String url;
            if (isAzh){
                url=CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_ACTION;
            }else {
                url=RequestURI.DANGER_SUPERVISE;
            }
            requestNet(url, RelationUtils.getSingleTon().getUserToken(), "" + RelationUtils.getSingleTon().getUserID(), body, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    missDialog();
                    ToastUtil.show("督办成功");
                    // Posts the plain string "finish" on the default EventBus before this screen
                    // closes.
                    EventBus.getDefault().post("finish");
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    missDialog();
                    ToastUtil.show("操作失败");
                }
            });
        }
    }

    /**
     * Returning "" drops the whole insertion, and returning null keeps it unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Scans all of source, not only start..end, so a single matching character rejects the
            // whole insertion; a pasted 20-character string containing one match adds nothing.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(SuperviseActivity.this, "不支持输入表情", Toast.LENGTH_SHORT)
                        .show();
                return "";
            }
            return null;
        }
    };

}
