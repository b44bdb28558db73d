/*
 * Rectification form screen. It inflates its layout, binds the views, and sets the toolbar title
 * from the FuctionBean passed under the "menu_bean" extra. The toolbar's navigation button closes
 * the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

/**
 * 整改表
 */
public class RectifyReplyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.im_wenhao)
    ImageView imWenhao;
    @BindView(R.id.tv_rectify_name)
    TextView tvRectifyName;
    @BindView(R.id.tv_rectify_time)
    TextView tvRectifyTime;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_vedio)
    ImageView ivVedio;
    @BindView(R.id.ll_iv)
    LinearLayout llIv;
    @BindView(R.id.ll_hyjl)
    LinearLayout llHyjl;
    @BindView(R.id.tv_hidden)
    TextView tvHidden;
    @BindView(R.id.bt_commit)
    Button btCommit;

    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_txt)
    LinearLayout llTxt;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rectify_reply);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        // The caller must put a Serializable FuctionBean under "menu_bean", because its name
        // becomes the toolbar title.
        FuctionBean bean = (FuctionBean) getIntent().getSerializableExtra("menu_bean");
        // The title is set on the toolbar before the toolbar is handed to the activity as its
        // action bar.
        toolbar.setTitle(bean.getName());
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qualified with the outer class because `this` inside the listener refers to the
                // anonymous listener.
                RectifyReplyActivity.this.finish();
            }
        });
    }

}
