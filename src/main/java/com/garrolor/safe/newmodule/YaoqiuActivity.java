/*
 * Shows one fixed text chosen by the "title" extra of the launching intent, under a toolbar whose
 * back arrow closes the screen.
 */
package com.garrolor.safe.newmodule;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class YaoqiuActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_yaoqiu)
    TextView tvYaoqiu;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yaoqiu);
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
        String title = getIntent().getStringExtra("title");
        // The intent must carry a "title" extra because equals is called on it directly. The
        // values "daiban", "huiyi" and "banqian" each pick a string resource; any other value
        // leaves the layout's own text.
        if (title.equals("daiban")) {
            tvYaoqiu.setText(R.string.daiban);
        }else if (title.equals("huiyi")){
            tvYaoqiu.setText(R.string.huiyi);
        }else if (title.equals("banqian")){
            tvYaoqiu.setText(R.string.banqian);
        }

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
}
