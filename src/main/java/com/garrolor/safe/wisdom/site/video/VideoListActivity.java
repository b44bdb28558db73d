/*
 * Builds a two-page tab screen once, in loadViewLayout: a VideoFragment created with an empty
 * argument under 视频, then an AlbumFragment under 相册, and the order of addFragment calls is the
 * order of the tabs. The toolbar's navigation simply finishes the activity.
 */
package com.garrolor.safe.wisdom.site.video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;
import com.garrolor.safe.wisdom.site.video.fragment.AlbumFragment;
import com.garrolor.safe.wisdom.site.video.fragment.VideoFragment;

/**
 * 视频监控：the cameras of the video platform in one tab, the snapshots and recordings taken from
 * them in the other.
 */
public class VideoListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_video_list);
        // Binding must happen before the toolbar, tabs and pager below are used, or they are still
        // null.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoPagerAdapter adapter = new VideoPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(VideoFragment.newInstance(""), "视频");
        adapter.addFragment(AlbumFragment.newInstance(), "相册");
        viewpager.setAdapter(adapter);
        // Called after the adapter is set, so the tabs are created from the pager's page titles.
        tabs.setupWithViewPager(viewpager);
    }
}
