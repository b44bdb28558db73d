/*
 * Builds a tabbed screen of knowledge-base documents, with one tab per document type. The
 * presenter is asked for the types, and getDocsType adds one KnowLedgesFragment per type to a
 * pager adapter, keyed by the type's id and titled by its name, then links the tabs to the pager.
 * The toolbar back arrow does not finish the activity: onBackPressedSupport only logs and posts
 * the string event "KnowLedgeOnBack" on the default EventBus, so how back is handled is left to
 * its subscribers.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.KnowLedgeBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeProvinceBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeTitleBean;
import com.garrolor.safe.mvp.presenter.KnowLedgePresenter;
import com.garrolor.safe.mvp.view.Iview.KnowLedgeView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.KnowLedgesFragment;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 知识库
 * 知识库 按照文档类型区分
 */
public class KnowLedgeActivity extends BaseActivity implements KnowLedgeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.audit_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private KnowLedgePresenter presenter;
    private VideoPagerAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.know_ledge_activity);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that BaseActivity.isFastClick() reports as coming too quickly are ignored.
                if (!BaseActivity.isFastClick()) {
                    onBackPressedSupport();
                }
            }
        });
        // The title is taken from the "menuname" extra of the starting intent.
        toolbar.setTitle(getIntent().getStringExtra("menuname"));

        presenter = new KnowLedgePresenter();
        presenter.attachView(this);
        presenter.docsType(this);
    }

    @Override
    public void getDocs(List<KnowLedgeBean.ResultObjectBean> list) {

    }

    @Override
    public void getDocsType(List<KnowLedgeTitleBean> list) {
        //设置添加导航栏条目宽度自适应，不添加则比较挤
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter is created once and then kept. Each call appends one page per type, in list
        // order, so tab i shows list.get(i).
        if (adapter == null) {
            adapter = new VideoPagerAdapter(getSupportFragmentManager());
        }
        for (KnowLedgeTitleBean bean : list) {
            adapter.addFragment(KnowLedgesFragment.newInstance(bean.getId()), bean.getName());
        }

        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void getProvinces(List<KnowLedgeProvinceBean> list) {

    }

    @Override
    public void onBackPressedSupport() {
        LogUtil.e("Activity_onBackPressedSupport");
        EventBus.getDefault().post("KnowLedgeOnBack");
    }
}
