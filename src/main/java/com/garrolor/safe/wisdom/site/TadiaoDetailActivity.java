/*
 * Shows a detail screen with an animated GIF from the app assets, a toolbar titled from the
 * launching intent and a FlowView running at a fixed speed. Unlike the other YBaseActivity
 * screens, it does its layout and binding in onCreate, and the base-class hooks stay empty. Both
 * the toolbar's navigation icon and back() finish the activity.
 */
package com.garrolor.safe.wisdom.site;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.view.FlowView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TadiaoDetailActivity extends YBaseActivity {

    private static final int TIMEKEY=1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tadiao_gif)
    ImageView tadiaoGif;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tv_time)
    TextClock tvTime;
    @BindView(R.id.flow_view_id)
    FlowView flowViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tadiao_detail);
        ButterKnife.bind(this);
        // These calls come after ButterKnife.bind because they use the bound views.
        initGif();
        initToolbar();
       // The speed is set only once here; nothing else in this class changes it.
       flowViewId.setSpeed(240.0F);
    }

    private void initToolbar() {
        // getStringExtra returns null when the "name" extra is missing, which leaves the toolbar
        // without a title.
        toolbar.setTitle(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void initGif() {
        // Keeping GIF support on lets the image animate, and CENTER shows it at its own size
        // without scaling.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setIgnoreGif(false)//ần hay k hiểm thị ảnh gif
                .setImageScaleType(ImageView.ScaleType.CENTER)
                .build();
        x.image().bind(tadiaoGif, "assets://test.gif",imageOptions);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void back() {
        // Finishes directly, so pressing back and tapping the toolbar navigation icon both close
        // the screen the same way.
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

    }
}
