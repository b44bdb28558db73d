package com.garrolor.safe.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;

/**
 * Shows a safety meeting's QR code full screen. The "ivId" extra is the meeting's QR code value,
 * appended to the upload base path as the list's thumbnail does. A tap closes it.
 */
public class BigImageActivity extends Activity {
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);
        ButterKnife.bind(this);
        String ivId = getIntent().getStringExtra("ivId");
        Glide.with(this).load(CommonConstancts.AZB_FILE_UPLOAD + ivId)
                .error(R.mipmap.icon_app).into(ivShow);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        rl.setOnClickListener(close);
        ivShow.setOnClickListener(close);
    }
}
