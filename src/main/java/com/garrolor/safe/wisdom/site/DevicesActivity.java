/*
 * Hosts a WBSFragment in the content_devices container. loadViewLayout inflates the layout and
 * binds the views. prepareData then wires the toolbar's back arrow and loads the fragment as the
 * container's root with the arguments true, false and "". back() goes through onBackPressedSupport
 * instead of calling finish() directly.
 */
package com.garrolor.safe.wisdom.site;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class DevicesActivity extends YBaseActivity {

    @BindView(R.id.content_devices)
    FrameLayout contentDevices;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_devices);
        ButterKnife.bind(this);
    }

    @Override
    protected void prepareData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Loading it as the root fragment makes it the base entry of this container's fragment
        // stack.
        loadRootFragment(R.id.content_devices,WBSFragment.newInstance(true,false,""));
    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        // The toolbar's back arrow takes the same path as the device back key instead of closing
        // the activity outright.
        onBackPressedSupport();
    }

    @Override
    protected void onMyClick(View v) {

    }
}
