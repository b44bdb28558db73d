/*
 * Task tracking screen: it inflates its layout and binds the toolbar, swipe refresh layout,
 * refreshable recycler view and root layout to fields. showData, the hook required by
 * MyTaskTrackingView, has an empty body, so nothing here fills the list.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.Iview.MyTaskTrackingView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

/***
 * 我的任务跟踪
 */
public class MyTaskTrackingActivity extends BaseActivity implements MyTaskTrackingView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_task_tracking);
        // Binding has to follow setContentView, because the ids are looked up in the freshly
        // inflated content.
        ButterKnife.bind(this);

    }


    @Override
    public void showData() {

    }

}
