/*
 * Hosts StatisticasFragment in the layout frame, created through newInstance with two empty
 * strings, and routes the toolbar navigation button to onBackPressedSupport so that it acts like
 * the back key.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.StatisticasFragment;

public class StatisticasActivity extends BaseActivity {

    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_statisticas_analysis);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // The content view must be set and bound first, so that R.id.layout exists when the
        // fragment is attached.
        loadRootFragment(R.id.layout, StatisticasFragment.newInstance("", ""));
    }

}
