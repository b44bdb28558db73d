/*
 * Shows the user's points: rank, last month, this month and total, a ranking list and a pager of
 * four monthly charts. initData creates a PointPresenter, attaches this activity as its view and
 * starts three requests; results come back through the PointView callbacks getUserPoint,
 * getUserPointRank and getStatisticalChart, which fill the header texts, build the ranking list
 * and build the chart pages. The toolbar menu depends on a configured word from RelationUtils, and
 * the collapsing app bar hides the rank text once fully collapsed.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.RulesActivity;
import com.garrolor.safe.adapter.PageAdapter;
import com.garrolor.safe.fragment.WebViewFragment;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.Month_integralBean;
import com.garrolor.safe.mvp.model.bean.PersonalIntegeralForMonthJsonBean;
import com.garrolor.safe.mvp.model.bean.UserPointBean;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;
import com.garrolor.safe.mvp.presenter.PointPresenter;
import com.garrolor.safe.mvp.view.Iview.PointView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.PointsRankAdapter;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PointActivity extends BaseActivity implements PointView {
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.point_tv_rank)
    TextView pointTvRank;
    @BindView(R.id.point_tv_last)
    TextView pointTvLast;
    @BindView(R.id.point_tv_this)
    TextView pointTvThis;
    @BindView(R.id.point_tv_total)
    TextView pointTvTotal;
    @BindView(R.id.recycler_view_rank)
    RecyclerView recyclerViewRank;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    private PointsRankAdapter adapter;
    private PointPresenter presenter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.tv_data)
    TextView tv_data;
    /**
     * Month labels for the chart pages, kept in the same order as fragmentList so the selected
     * page position picks its label.
     */
    private List<String> datas = new ArrayList();

    /**
     * Chart pages for the pager; like datas, it only grows, by four entries each time
     * getStatisticalChart runs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_point);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        presenter = new PointPresenter();
        // Attached before the requests, since their results are delivered back through this
        // activity as PointView.
        presenter.attachView(this);
        presenter.getUserPoint(this);
        presenter.getRankPro(this, 1);
        presenter.getStatisticalChart(this);
        initToolbar();
    }


    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        String zybwStr = RelationUtils.getSingleTon().getWord_m_2_127_1();
        // A non-empty configured word selects point_menu2, otherwise point_menu; the same listener
        // serves both and reacts only to the item with id point.
        if (!TextUtils.isEmpty(zybwStr)) { //有配置
            toolbar.inflateMenu(R.menu.point_menu2);
        } else {
            toolbar.inflateMenu(R.menu.point_menu);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.point:
                        startActivity(new Intent(PointActivity.this, PointPojectActivity.class));
                        break;
                }
                // Returning false leaves the click reported as not consumed, also for the point
                // item after it has started PointPojectActivity.
                return false;
            }
        });
        collapsingToolbarLayout.setTitle("");
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        // This call replaces the white set on the line above, so while the bar is expanded its
        // title is drawn transparent.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // getTotalScrollRange is how far the bar can scroll, so an absolute offset at or
                // beyond it means fully collapsed. Example: range 300 and offset -300 hides the
                // rank; offset -120 shows it again and sets the toolbar title to my_points.
                if (Math.abs(verticalOffset) >= appbarLayout.getTotalScrollRange()) {
                    pointTvRank.setVisibility(View.GONE);
                    collapsingToolbarLayout.setTitle("");
                } else {
                    collapsingToolbarLayout.setTitle("");
                    toolbar.setTitle(getResources().getString(R.string.my_points));
                    pointTvRank.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick(R.id.tv_rule)
    public void onViewClicked() {
        startActivity(new Intent(this, RulesActivity.class));
    }

    @Override
    public void getUserPoint(UserPointBean bean) {
        pointTvRank.setText(bean.getRank());
        // Appending "" turns each value into text, so setText receives a CharSequence.
        pointTvLast.setText(bean.getPreMonthPoint() + "");
        pointTvThis.setText(bean.getCurMonth() + "");
        pointTvTotal.setText(bean.getSumPoint() + "");
    }

    @Override
    public void getUserPointRank(List<UserPointRankPersonBean> list, int _page) {
        // Builds a new adapter around the given list on every call; _page is not used here.
        adapter = new PointsRankAdapter(R.layout.item_points, list, getContext());
        recyclerViewRank.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewRank.addItemDecoration(new DividerItemDecoration(this));
        recyclerViewRank.setHasFixedSize(true);
        recyclerViewRank.setAdapter(adapter);
    }

    //分数统计图
    @Override
    public void getStatisticalChart(Month_integralBean bean) {

        // Series are added in order month1 to month4, so pager position 0 holds month1 and
        // position 3 holds month4.
        List<List<Month_integralBean.MonthBean>> list = new ArrayList<>();
        list.add(bean.getMonth1());
        list.add(bean.getMonth2());
        list.add(bean.getMonth3());
        list.add(bean.getMonth4());
        for (List<Month_integralBean.MonthBean> array_list : list) {
            // Each month's series is wrapped as the data field of a JSON object, and its
            // serialized string becomes the argument of one WebViewFragment page.
            PersonalIntegeralForMonthJsonBean jsonBean = new PersonalIntegeralForMonthJsonBean();
            jsonBean.setData(array_list);
            if (JSON.toJSONString(jsonBean) != null || !TextUtils.isEmpty(JSON.toJSONString(jsonBean))) {
                fragmentList.add(WebViewFragment.newInstance(JSON.toJSONString(jsonBean)));
            }

        }
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        // The header starts with getNowMonth's text; afterwards onPageSelected replaces it with
        // the datas entry at the selected position, where positions 0 to 3 match getLastMonth
        // offsets 0 to 3.
        tv_data.setText(DateUtils.getNowMonth());
        datas.add(DateUtils.getLastMonth(System.currentTimeMillis(), 0));
        datas.add(DateUtils.getLastMonth(System.currentTimeMillis(), 1));
        datas.add(DateUtils.getLastMonth(System.currentTimeMillis(), 2));
        datas.add(DateUtils.getLastMonth(System.currentTimeMillis(), 3));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tv_data.setText(datas.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
