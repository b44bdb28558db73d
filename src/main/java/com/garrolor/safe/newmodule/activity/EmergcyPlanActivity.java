/*
 * Shows the emergency plan layout with a toolbar whose navigation button finishes the activity
 * through back(). Every other base-class hook is left empty.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class EmergcyPlanActivity extends YBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_emergcy_plan);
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
        // No setSupportActionBar call is made here, so the toolbar only gets its navigation click.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmergcyPlanActivity.this.back();
            }
        });
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {

    }
}
