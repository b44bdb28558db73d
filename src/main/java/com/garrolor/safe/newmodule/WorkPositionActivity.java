/*
 * Screen for picking or adding a work position (an inspection location), with WorkPositionFragment
 * as the root fragment. It registers on EventBus when its layout loads and unregisters in
 * onDestroy. Each MessageEvent sets the parent id and shows or hides the add button. The add
 * button opens a dialog whose save button posts the new name under that parent. A successful reply
 * is parsed into a WorkPositionBean, broadcast on EventBus, and the activity then closes; a failed
 * reply puts the typed text back into the dialog.
 */
package com.garrolor.safe.newmodule;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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

/**
 * As the CallbackListener, it receives the results of requestNetParam in onSuccess and onFailure,
 * which tell requests apart by URL.
 */
public class WorkPositionActivity extends YBaseActivity implements SearchFragment.OnFragmentInteractionListener, WorkPositionFragment.OnFragmentInteractionListener, CallbackListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Keeps the last submitted text, because the field is cleared before the request goes out and
     * onFailure needs the text to restore it.
     */
    private String addWBS;
    private AlertDialog alertDialog;
    private EditText et_dialog_context;
    /**
     * Set only from MessageEvent, and sent as the parentid of the new entry.
     */
    private String parentId;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_work_position);
        ButterKnife.bind(this);
        // Registering the same subscriber twice makes EventBus throw, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        // Called after initToolbar and initDialog, so the button and dialog exist before the
        // fragment can start sending MessageEvents.
        loadRootFragment(R.id.root_layout, WorkPositionFragment.newInstance(-1L, 0));
    }


    private void requestAddWBS(String addContext) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentid", parentId + "");
        // A fixed literal sent with every add request.
        map.put("hid", "s100341s");

        map.put("name", addContext);
        map.put("projectid", YBaseApplication.getProjectId() + "");

        // The reply arrives in onSuccess or onFailure with this URL.
        RequestUtils.requestNetParam(this, RequestURI.HIDDEN_ADDWBS, map, false, this);
    }

    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_customview, null);
        et_dialog_context = (EditText) view.findViewById(R.id.dialog_context);
        // The same optional "title" extra drives the toolbar title in initToolbar.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            et_dialog_context.setHint(R.string.请输入检查部位);
        } else {
            et_dialog_context.setHint("请输入"+getIntent().getStringExtra("title"));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e("内容:" + et_dialog_context.getText().toString());
                addWBS = et_dialog_context.getText().toString();
                // The field is cleared before sending, so the dialog opens empty next time; addWBS
                // holds the text for onFailure.
                et_dialog_context.setText("");
                requestAddWBS(addWBS);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                et_dialog_context.setText("");
            }

        });
        // Only the two buttons close the dialog; tapping outside or pressing back does not.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.setView(view, 0, 0, 0, 0);
    }


    private void initToolbar() {
        tvRight.setText(getString(R.string.completed));
        ivRight.setImageResource(R.drawable.hidden_pictures_work_site_addition);
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title.setText(R.string.section_or_part_of_works);
        }else{
            title.setText(getIntent().getStringExtra("title"));
        }
    }

    @OnClick({R.id.iv_right,R.id.back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the add icon opens the dialog; the same dialog object is reused on each click.
            case R.id.iv_right:
                LogUtil.e("添加");
                alertDialog.show();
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

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A show value of "1" reveals the add button and any other value hides it; parentId is
        // updated in both cases.
        if (event.getShow().equals("1")) {
            ivRight.setVisibility(View.VISIBLE);
            parentId=event.getMessage();
        } else {
            ivRight.setVisibility(View.INVISIBLE);
            parentId=event.getMessage();
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadViewLayout.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.HIDDEN_ADDWBS)){
            // data is cast to String and parsed; subscribers to WorkPositionBean get the new entry
            // before this screen closes.
            WorkPositionBean bean= JSON.parseObject((String) data,WorkPositionBean.class);
            EventBus.getDefault().post(bean);
            finish();
        }

    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

        if (url.equals(RequestURI.HIDDEN_ADDWBS)){
            // Puts the failed text back into the field, so reopening the dialog with the add
            // button lets the user try again.
            et_dialog_context.setText(addWBS);
        }
    }
}
