/*
 * Hosts the check-position fragment under a toolbar whose navigation icon triggers back handling,
 * using horizontal slide animations between fragments. The layout is bound before initData runs,
 * because initData uses the toolbar and the root_layout container.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.CheckPositionNewFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class CheckPositionLimitActivity extends BaseActivity {

    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_position);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Installs the toolbar as the action bar before attaching the navigation listener.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        // The root fragment receives fixed arguments 0L, 0 and false, not values taken from the
        // intent.
        loadRootFragment(R.id.root_layout, CheckPositionNewFragment.newInstance(0L, 0, false));
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
