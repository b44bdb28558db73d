/*
 * Shows the activity_waining layout with a toolbar whose navigation button closes the screen. The
 * bound image and text views are not filled in by this class.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

public class WainingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The bound views form three groups of one image, one title text and four text views, with id
     * suffixes none, 1 and 2.
     */
    @BindView(R.id.iv_ev)
    ImageView ivEv;
    @BindView(R.id.tv_ev)
    TextView tvEv;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.textView12)
    TextView textView12;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.iv_ev1)
    ImageView ivEv1;
    @BindView(R.id.tv_ev1)
    TextView tvEv1;
    @BindView(R.id.textView111)
    TextView textView111;
    @BindView(R.id.textView121)
    TextView textView121;
    @BindView(R.id.textView141)
    TextView textView141;
    @BindView(R.id.textView151)
    TextView textView151;
    @BindView(R.id.iv_ev2)
    ImageView ivEv2;
    @BindView(R.id.tv_ev2)
    TextView tvEv2;
    @BindView(R.id.textView112)
    TextView textView112;
    @BindView(R.id.textView122)
    TextView textView122;
    @BindView(R.id.textView142)
    TextView textView142;
    @BindView(R.id.textView152)
    TextView textView152;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_waining);
        // Binding must follow setContentView because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
