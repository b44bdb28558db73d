/*
 * Lets the user write a closing note for a record and submit it, then reopens a list activity.
 * prepareData reads the record and a flag from the launching intent, sets up the header and the
 * completion button, and calls initView to prefill the note. The text watcher there shows a live
 * count and trims input beyond num characters. The completion button calls requestDangerAction,
 * and the shared onSuccess and onFailure callbacks act only when the reply's URL matches the
 * chosen endpoint. The flag picks both the endpoint and which list activity is opened after
 * success.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.azh.AZHHidden_overdueActivity;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Hidden_overdue_closeActivity extends YBaseActivity implements CallbackListener{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.text_content)
    EditText editText;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    /**
     * Comes from the intent extra; requestDangerAction dereferences it, so the caller must supply
     * it.
     */
    private HiddenDetailsBean bean;
    /**
     * Character limit shared by the counter text and the trimming in the watcher.
     */
    private int num = 100;
    /**
     * Defaults to false when the extra is absent; it selects the endpoint in requestDangerAction
     * and the list activity in onSuccess.
     */
    private boolean isAzh=false;

    @Override
    protected void loadViewLayout() {
        // The bound views are used in prepareData and initView, so this binding has to run before
        // them.
        setContentView(R.layout.activity_hidden_overdue_close);
        ButterKnife.bind(this);
    }

    @Override
    protected void findView_AddListener() {

    }
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        bean = (HiddenDetailsBean) getIntent().getSerializableExtra("HiddenDetailsBean");
        isAzh = getIntent().getBooleanExtra("isAzh",false);

        title.setText("关闭整改");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A note of only spaces counts as empty after trim, so no request is sent for it.
                if (TextUtils.isEmpty(editText.getText().toString().trim())){
                    ToastUtil.show("请填写关闭说明");
                    return;
                }
                requestDangerAction();
            }
        });
        initView();
    }

    private void initView() {
        editText.setText("隐患已消除");
        // The counter starts from the prefilled note's length, since the watcher is added
        // afterwards and does not see this setText.
        tv_sum.setText(editText.getText().toString().length() + "/" + num);
        editText.addTextChangedListener(new TextWatcher() {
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
                // Read before any deletion so the character just before the cursor can be removed.
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                tv_sum.setText(s.length() + "/" + num);
                // Over the limit: drop the character before the cursor
                if (enteredText.length() >= num + 1) {
                    // The delete and the following setText re-enter this watcher. The nested calls
                    // stop because enteredText then has at most num characters.
                    s.delete(selectionStart - 1, selectionEnd);
                    // delete re-enters the watcher, which refreshes selectionEnd to the cursor
                    // after deletion, so this copy already points at the shortened end; it is
                    // saved before setText, whose re-entry would overwrite the field again.
                    int tempSelection = selectionEnd;
                    editText.setText(s);
                    editText.setSelection(tempSelection);
                }
            }
        });
    }

    private void requestDangerAction() {
        Map<String, Object> map = new HashMap<>();
        map.put("operate","4");
        // The empty-string concatenation turns each value into a string; a null value becomes the
        // text null.
        map.put("dangerid", bean.getDangerid()+"");
        map.put("userid", RelationUtils.getSingleTon().getUserUUID()+"");
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId()+"");
        map.put("originalimage", "");
        map.put("graffitiimage", "");
        map.put("explain", editText.getText().toString().trim());

        // The same map goes to either endpoint; only the URL differs, and the callbacks compare
        // against exactly these two strings.
        String requestUri;
        if (isAzh){
            requestUri = CommonConstancts.AZH_COMMON+RequestURI.DANGER_AZH_ACTION;
        }else {
            requestUri = RequestURI.DANGER_ACTION;
        }
        RequestUtils.requestNetParam(this,requestUri , map, false, this);
    }

    @Override
    public void onSuccess(Object result, String servertime, int count, String url) {
        // This activity is the callback for its request, so the URL check keeps it from reacting
        // to any other reply.
        if (url.equals(RequestURI.DANGER_ACTION)||url.equals(CommonConstancts.AZH_COMMON+RequestURI.DANGER_AZH_ACTION)){
            ToastUtil.show("关闭成功");
            // Posts a plain string event before opening the list, so any subscriber waiting for
            // this string can react first.
            EventBus.getDefault().post("finish");
            Intent intent = new Intent();
            if (isAzh){
                intent.setClass(this,AZHHidden_overdueActivity.class);
            }else {
                intent.setClass(this,Hidden_overdueActivity.class);
            }

            startActivity(intent);
            back();
        }
    }

    @Override
    public void onFailure(String error, String message, String url) {
        // On failure the activity stays open with the note intact, so the user can press the
        // button again.
        if (url.equals(RequestURI.DANGER_ACTION)||url.equals(CommonConstancts.AZH_COMMON+RequestURI.DANGER_AZH_ACTION)){
            ToastUtil.show("关闭失败");
        }
    }
}
