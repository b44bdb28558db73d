/*
 * Hosts a fragment that lists WBS nodes starting from the top level, and tracks which node is the
 * current parent through MessageEvent posts that those fragments send on EventBus. It can also
 * send a new named node under that parent to HIDDEN_ADDWBS. On a reply it parses a
 * WorkPositionBean, posts it on EventBus and closes the screen. The subscription opened in
 * loadViewLayout is closed in onDestroy, so events are received only while the activity exists.
 */
package com.garrolor.safe.newmodule;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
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
import com.garrolor.safe.newmodulemodel.MessageEvent;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;
import com.garrolor.safe.util.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

public class HiddenPositionActivity extends YBaseActivity implements CallbackListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Text field inside the custom dialog view; the dialog buttons read it and clear it.
     */
    private EditText et_dialog_context;
    private AlertDialog alertDialog;
    private String addWBS;
    /**
     * Set only by onMessageEvent, from the id string that a fragment posts; it is null until the
     * first event arrives.
     */
    private String parentId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_work_position);
        // Binding has to come after setContentView so that the annotated views exist in the
        // inflated layout.
        ButterKnife.bind(this);
        // Registering here lets the MessageEvents that the root fragment posts after its first
        // load reach onMessageEvent.
        EventBus.getDefault().register(this);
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
        // The root list is requested with parent id -1 and isleaf 0, which asks the server for the
        // top-level nodes.
        loadRootFragment(R.id.root_layout, HiddenPositionFragment.newInstance(-1, 0));
    }

    /**
     * Builds a dialog that cannot be cancelled and wraps the custom text field. Save sends the
     * typed name as a new node, and Cancel just clears the field.
     */
    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout
                .dialog_customview, null);
        et_dialog_context = (EditText) view.findViewById(R.id.dialog_context);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.save, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e("内容:" + et_dialog_context.getText().toString());
                addWBS = et_dialog_context.getText().toString();
                // The field is cleared after its text is copied into addWBS, so the dialog opens
                // empty next time.
                et_dialog_context.setText("");
                requestAddWBS(addWBS);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                et_dialog_context.setText("");
            }
        });
//设置不能取消
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.setView(view, 0, 0, 0, 0);
    }

    /**
     * Every value is turned into a string with "" + x. The parent comes from the last MessageEvent
     * and the project from the application.
     */
    private void requestAddWBS(String addWBS) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentid", "" + parentId);
        map.put("hid", "s100341s");
        map.put("name", addWBS);
        map.put("projectid", "" + YBaseApplication.getProjectId());
        // Passing this as the callback routes the reply to onSuccess or onFailure, which filter by
        // URL.
        RequestUtils.requestNetParam(this, RequestURI.HIDDEN_ADDWBS, map, false, this);
    }

    private void initToolbar() {
        tvRight.setText(getString(R.string.completed));
        ivRight.setImageResource(R.drawable.hidden_pictures_work_site_addition);
        title.setText("隐患部位");
    }

    @Override
    @OnClick({R.id.back, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.iv_right:
                LogUtil.e("添加");
                // The dialog is shown only if initDialog has built it; otherwise tapping the add
                // icon does nothing.
                if (alertDialog != null) {
                    alertDialog.show();
                }
                break;
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // getShow() must be non-null or equals throws. Both branches hide the add icon and take
        // the event's message as the new parent id.
        if (event.getShow().equals("1")) {
            ivRight.setVisibility(View.INVISIBLE);
            parentId = event.getMessage();
        } else {
            ivRight.setVisibility(View.INVISIBLE);
            parentId = event.getMessage();
        }
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // This listener is shared by all requests, so only the add-node reply is handled here.
        if (url.equals(RequestURI.HIDDEN_ADDWBS)) {
            // The reply data is cast to a String and parsed as one JSON object.
            WorkPositionBean workPositionBean = JSON.parseObject(((String) data), WorkPositionBean.class);
            EventBus.getDefault().post(workPositionBean);
            // The bean is posted before finish so that subscribers get the new node as the chosen
            // position.
            finish();
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(RequestURI.HIDDEN_ADDWBS)) {
        }
    }
}
