/*
 * Shows one environment-monitoring card. It builds a single DeviceBean from the "name" extra and
 * hands a one-item list to SiteAdapter in a vertical RecyclerView. The toolbar is titled by the
 * same extra, and its navigation icon closes the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.wisdom.site.adapter.SiteAdapter;
import com.garrolor.safe.wisdom.site.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境监测: the environment card of one device, titled by the "name" extra, shown through
 * SiteAdapter as the site tab shows it.
 */
public class EnvironmentDetailActivity extends BaseActivity {
    @BindView(R.id.function_recycler)
    RecyclerView recycle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_function);
        ButterKnife.bind(this);

        String name = getIntent().getStringExtra("name");
        toolbar.setTitle(name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DeviceBean deviceBean = new DeviceBean();
        // Without a "name" extra the card falls back to the label "环境监测", while the toolbar above
        // gets a null title.
        deviceBean.setName(name == null ? "环境监测" : name);
        // The type text is fixed, so only the card's name varies between launches.
        deviceBean.setType("环境监测");
        List<DeviceBean> list = new ArrayList<>();
        list.add(deviceBean);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(new SiteAdapter(this, list));
    }
}
