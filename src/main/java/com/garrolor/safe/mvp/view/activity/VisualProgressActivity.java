/*
 * Hosts VisualProgressFragment in root_layout and a tracking icon that opens
 * VisualDateProgressActivity. The activity learns the operation part id from EventBus: an
 * EventBean flagged "visualResultBean" stores its part uuid, which the icon click passes on. It
 * registers on EventBus while the layout loads and unregisters in onDestroy. Both toolbar
 * navigation and the back key hide the icon before delegating to onBackPressedSupport.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.visualResultBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.VisualProgressFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VisualProgressActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    /**
     * Stays empty until a matching event arrives, so a click before then sends an empty id.
     */
    private String operationPartUuid = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_visual_progress);
        ButterKnife.bind(this);
        // The guard prevents a second registration of the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();

    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTrackingVisible(false);
                onBackPressedSupport();
            }
        });
        loadRootFragment(R.id.root_layout, VisualProgressFragment.newInstance(-1, -1L, 0));
    }

    public void setTrackingVisible(boolean b) {
        if (b) {
            ivTracking.setVisibility(View.VISIBLE);
        } else {
            ivTracking.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_tracking)
    public void onViewClicked() {
        Intent it=new Intent(this, VisualDateProgressActivity.class);
        it.putExtra("operationPartUuid",operationPartUuid);
        startActivity(it);
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void getCheckPoint(EventBean bean) {
        // Events with any other flag are ignored; the cast relies on this flag always carrying a
        // visualResultBean.
        if (bean.getFlag().equals("visualResultBean")) {
            visualResultBean dataBean = (visualResultBean) bean.getCommonBean();
            operationPartUuid = dataBean.getOperationPart().getUuid();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a key press is handled, so holding the key acts once; every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setTrackingVisible(false);
            onBackPressedSupport();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
