/*
 * Shows a screen with a toolbar, a title and a swipe-to-load list area, built on BaseListActivity.
 * loadViewLayout sets the content layout, binds the annotated fields through ButterKnife, fills in
 * the title and makes the toolbar's navigation button close the activity.
 */
package com.garrolor.safe.mvp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;

public class TechnicalDisclosureActivity extends BaseListActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * The header, target list and footer are bound separately from swipeToLoadLayout, which
     * contains them in the layout.
     */
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_technical_disclosure);
        // Must follow setContentView, because the binding finds views in the content just set. It
        // must also come before tvTitle and toolbar are used, or they would still be null.
        ButterKnife.bind(this);
        tvTitle.setText("技术交底");
        // Tapping the toolbar's navigation icon finishes this activity, returning to whatever
        // screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                TechnicalDisclosureActivity.this.finish();
            }
        });
    }

    @Override
    protected void initList(int pageno) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
}
