/*
 * Hosts a RiskHiddenContent2Fragment in root_layout and sets it up from the launching intent's
 * request, proTypeId and title extras. The toolbar shows the title and goes back on navigation.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.RiskHiddenContent2Fragment;

public class RiskHiddenContent2Activity extends BaseActivity {

    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_content);

        // Binding must come before initData, which uses toolbar.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; it is passed on to the fragment and also decides
        // parentId.
        int request = intent.getIntExtra("request", 0);
        String proTypeId = intent.getStringExtra("proTypeId");
        String title = intent.getStringExtra("title");

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment-aware back handling of the base activity instead of finishing
                // directly.
                onBackPressedSupport();
            }
        });

        // Example: request 2 gives parentId -1; any other value, including the default 0, gives 0.
        int parentId = 0;
        if (request == 2) {
            parentId = -1;
        }

        loadRootFragment(R.id.root_layout, RiskHiddenContent2Fragment.newInstance(proTypeId, parentId, request));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
