/*
 * Hosts a messages screen with a toolbar, a sliding tab bar and a view pager, all bound from
 * message_activity. Only the toolbar is set up: it becomes the action bar, and its navigation tap
 * finishes the screen.
 */
package com.garrolor.safe.wisdom.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_tabLayout)
    SlidingTabLayout messageTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private VideoPagerAdapter adapter;
    private List<WbsOneBean> list = new ArrayList<>();

    /**
     * Binding here makes toolbar, messageTabLayout and viewpager available to the later setup in
     * prepareData.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.message_activity);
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

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initToolbar();
    }

    /**
     * Makes the toolbar the action bar and routes its navigation tap to back(), which finishes the
     * activity.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }
}
