/*
 * Hosts a navigable tree of check point categories and lets the user either pick an existing check
 * point or add a new one. It loads the top-level list fragment, then listens on EventBus while
 * started. The list fragments announce what they show, which toggles the add icon and records the
 * current type id in typeId. The add icon opens a reused text dialog whose save button posts the
 * name under that type. A successful add, like a pick in the leaf list, ends with a sticky
 * CheckPointBean on EventBus and this activity finishing.
 */
package com.garrolor.safe.newmodule;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodulemodel.CheckPointBean;
import com.garrolor.safe.newmodulemodel.MessageEvent;
import com.garrolor.safe.util.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

public class CheckPointActivity extends YBaseActivity implements
        SearchFragment.OnFragmentInteractionListener, CallbackListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private AlertDialog alertDialog;
    private EditText et_dialog_context;
    /**
     * Last submitted name, kept so a failed add can restore it into the dialog.
     */
    private String addPoint;
    /**
     * Overwritten by every MessageEvent and sent as the type of a new check point.
     */
    private String typeId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_work_position);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        onBackPressedSupport();
    }

    @Override
    protected void onMyClick(View v) {
    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initToolbar();
        initDialog();
        // Parent id -1 with leaf flag 0 asks the list fragment for the top level of the tree.
        loadRootFragment(R.id.root_layout, CheckPointFragment.newInstance(-1, 0));
    }

    /**
     * If no event has arrived yet, typeId is null and the concatenation sends the text "null". The
     * result comes back through onSuccess or onFailure below, matched by the request URI.
     */
    private void requestAddPoint(String addPoint) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "" + typeId);
        map.put("hid", "s100344s");
        map.put("name", addPoint);
        map.put("projectid", "" + YBaseApplication.getProjectId());
        RequestUtils.requestNetParam(this, RequestURI.HIDDEN_PROJECTPOINT_ADDPOIN, map, false, this);
    }

    /**
     * The dialog is built once and reused. Save and cancel both clear its text field, so the next
     * show starts empty unless the add request fails.
     */
    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_customview, null);
        et_dialog_context = (EditText) view.findViewById(R.id.dialog_context);
        // The hint and the toolbar title both follow the optional "title" extra, falling back to
        // string resources when it is absent or empty.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            et_dialog_context.setHint(R.string.请输入检查点);
        } else {
            et_dialog_context.setHint("请输入" + getIntent().getStringExtra("title"));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e("内容:" + et_dialog_context.getText().toString());
                // The trimmed text is sent as it is, including an empty string. The field is
                // cleared before the request, which is why a failure needs addPoint to put the
                // text back.
                addPoint = et_dialog_context.getText().toString().trim();
                et_dialog_context.setText("");
                requestAddPoint(addPoint);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                et_dialog_context.setText("");
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                et_dialog_context.setCursorVisible(false);
            }
        });
        // Not cancelable, so the back key and outside touches leave it open; only the two buttons
        // close it.
        builder.setCancelable(false);
        alertDialog = builder.create();
        // Zero spacing lets the custom layout fill the dialog.
        alertDialog.setView(view, 0, 0, 0, 0);
    }

    private void initToolbar() {
        tvRight.setText(getString(R.string.completed));
        ivRight.setImageResource(R.drawable.hidden_pictures_work_site_addition);
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title.setText(R.string.隐患内容);
        } else {
            title.setText(getIntent().getStringExtra("title"));
        }
    }

    @OnClick({R.id.iv_right, R.id.tv_right})
    @Override
    public void onClick(View view) {
        // Only the add icon acts; the completed text only logs.
        switch (view.getId()) {
            case R.id.iv_right:
                LogUtil.e("添加");
                alertDialog.show();
                break;
            case R.id.tv_right:
                LogUtil.e("asd");
                break;
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Delivered only while started, because registration spans onStart to onStop. The "ceshi" show
     * value is posted by the leaf list and shows the add icon, and any other value hides it. In
     * both cases typeId takes the event's message.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.getShow().equals("ceshi")) {
            ivRight.setVisibility(View.VISIBLE);
            typeId = event.getMessage();
        } else {
            ivRight.setVisibility(View.INVISIBLE);
            typeId = event.getMessage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressedSupport() {
        try {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The empty catch absorbs the
            // resulting exception so the back navigation below still runs.
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Only the add request is handled; the response is parsed as a single CheckPointBean.
        if (url.equals(RequestURI.HIDDEN_PROJECTPOINT_ADDPOIN)) {
            CheckPointBean bean = JSON.parseObject((String) data, CheckPointBean.class);
            // Sticky, so a subscriber that registers after this activity finishes still receives
            // the new point.
            EventBus.getDefault().postSticky(bean);
            try {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
            finish();
        }
    }

    /**
     * By this point the dialog is already closed and its text cleared. A failed add puts the text
     * back for the next show. RequestUtils has already shown the failure toast.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (RequestURI.HIDDEN_PROJECTPOINT_ADDPOIN.equals(url)) {
            et_dialog_context.setText(addPoint);
        }
    }
}
