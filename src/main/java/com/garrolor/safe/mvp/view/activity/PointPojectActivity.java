/*
 * Shows the user's points screen: rank and monthly and total points in a collapsing header, a
 * pager of four monthly chart pages, and two two-page rankings (honour and strive) for this month
 * and last month. initData creates the presenter, attaches this view and starts five requests. The
 * PointProjectView methods below are the callbacks that fill the views. postId is the post filter
 * that both ranking requests share. Picking a post in the dialog, or tapping tv_all, sets it and
 * reloads both rankings. list_data holds the two month labels by page index, so each ranking pager
 * must keep exactly two pages in that order.
 */
package com.garrolor.safe.mvp.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.RulesActivity;
import com.garrolor.safe.adapter.PageAdapter;
import com.garrolor.safe.adapter.PagerAdapterNoTab;
import com.garrolor.safe.fragment.WebViewFragment;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.Month_integralBean;
import com.garrolor.safe.mvp.model.bean.PersonalIntegeralForMonthJsonBean;
import com.garrolor.safe.mvp.model.bean.PointPostBean;
import com.garrolor.safe.mvp.model.bean.UserPointBean;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;
import com.garrolor.safe.mvp.presenter.PointProjectPresenter;
import com.garrolor.safe.mvp.view.Iview.PointProjectView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.PointPostAdapter;
import com.garrolor.safe.mvp.view.fragment.Point_ProjectFragment;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PointPojectActivity extends BaseActivity
        implements PointProjectView, DialogInterface.OnClickListener {
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.point_tv_rank)
    TextView pointTvRank;
    @BindView(R.id.point_tv_last)
    TextView pointTvLast;
    @BindView(R.id.point_tv_this)
    TextView pointTvThis;
    @BindView(R.id.point_tv_total)
    TextView pointTvTotal;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.vp_honor)
    ViewPager vpHonor;
    @BindView(R.id.vp_strive)
    ViewPager vpStrive;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_honour_month)
    TextView tvHonourMonth;
    @BindView(R.id.tv_strive_month)
    TextView tvStriveMonth;
    @BindView(R.id.tv_honour_left)
    TextView tvHonourLeft;
    @BindView(R.id.tv_honour_right)
    TextView tvHonourRight;
    @BindView(R.id.tv_strive_left)
    TextView tvStriveLeft;
    @BindView(R.id.tv_strive_right)
    TextView tvStriveRight;
    private PageAdapter RankAdapter;
    /**
     * Month label suffixes indexed by ranking page: index 0 is this month and index 1 is last
     * month.
     */
    private List<String> list_data = new ArrayList<>();
    /**
     * Labels for the chart pager, filled in getProjectStatisticalChart; index i is the label for
     * chart page i.
     */
    private List<String> datas = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<Fragment> fragmentList_strive = new ArrayList<>();
    private List<Fragment> fragmentList_honour = new ArrayList<>();
    private PointProjectPresenter presenter;
    /**
     * -1 means no post filter. It is set from the dialog choice and reset to -1 by tv_all.
     */
    private int postId = -1;//岗位id

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_point_project);
        // Binding has to come before initData, because initData and initToolbar use the bound
        // views straight away.
        ButterKnife.bind(this);
        initData();
    }


    private PointPostAdapter pointsRankAdapter;
    /**
     * Post options. The adapter shows this same list instance, and onClick(DialogInterface, int)
     * indexes into it with the tapped row.
     */
    private List<PointPostBean> list = new ArrayList<>();
    private Dialog dialog;

    /**
     * Builds the adapter and the dialog only on first use and reuses them after that.
     * notifyDataSetChanged makes the rows match the latest getSelectPostName result. This activity
     * is the dialog's item listener, so a tap lands in onClick(DialogInterface, int).
     */
    private void initDialog() {
        if (pointsRankAdapter == null) {
            pointsRankAdapter = new PointPostAdapter(getContext(), R.layout.item_dialog_text, android.R.id.text1, list);
        }
        pointsRankAdapter.notifyDataSetChanged();
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setAdapter(pointsRankAdapter, this).show();
        } else {
            dialog.show();
        }
    }

    private void initData() {
        initToolbar();
        // The labels are added before the ranking requests, because both ranking callbacks read
        // list_data.get(0).
        list_data.add("(" + getString(R.string.this_month) + ")");
        list_data.add("(" + getString(R.string.last_month) + ")");
        presenter = new PointProjectPresenter();
        presenter.attachView(this);
        presenter.getProjectPoint(this);
        presenter.getSelectPostName(this);
        presenter.getstatisticalProjectChart(this);
        // The first ranking requests go out with postId -1, so they are unfiltered.
        presenter.getHonourRank(this, postId);
        presenter.getStriveRank(this, postId);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        String s =
                RelationUtils.getSingleTon().getWord_m_2_127_1();
        // If the configured word is empty, the toolbar and subtitle keep their layout defaults.
        if (!TextUtils.isEmpty(s)) {
            toolbar.setTitle(s);
            titleSub.setText(s);
        }
        // The collapsing layout's own title is kept blank, so the text shown comes from the
        // toolbar title and titleSub.
        collapsingToolbarLayout.setTitle("");
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and goes down to -totalScrollRange when
                // fully collapsed. For example, with a range of 300, an offset of -300 counts as
                // collapsed and hides the rank, while -120 takes the else branch.
                if (Math.abs(verticalOffset) >= appbarLayout.getTotalScrollRange()) {
                    pointTvRank.setVisibility(View.GONE);
                    collapsingToolbarLayout.setTitle("");
                } else {
                    collapsingToolbarLayout.setTitle("");
                    String s =
                            RelationUtils.getSingleTon().getWord_m_2_127_1();
                    if(!TextUtils.isEmpty(s)){
                        toolbar.setTitle(s);
                    }else {
                        // Falls back to the my_points string when no configured word exists.
                        toolbar.setTitle(getResources().getString(R.string.my_points));
                    }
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
    public void getProjectPoint(UserPointBean bean) {
        pointTvRank.setText(bean.getRank());
        // Appending "" turns the numeric point values into strings for setText.
        pointTvLast.setText(bean.getPreMonthPoint() + "");
        pointTvThis.setText(bean.getCurMonth() + "");
        pointTvTotal.setText(bean.getSumPoint() + "");
    }

    @Override
    public void getHonourRank(List<UserPointRankPersonBean> list_this, List<UserPointRankPersonBean> list_last) {
        clearHonourTv();
        fragmentList_honour.clear();
        tvHonourLeft.setVisibility(View.VISIBLE);
        fragmentList_honour.add(Point_ProjectFragment.newInstance(list_this));
        fragmentList_honour.add(Point_ProjectFragment.newInstance(list_last));
        PagerAdapterNoTab myAdapter = new PagerAdapterNoTab(getSupportFragmentManager(), fragmentList_honour);
        vpHonor.setAdapter(myAdapter);
        // The new adapter starts on page 0, so the label is reset to this month.
        tvHonourMonth.setText(list_data.get(0));
        vpHonor.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes list_data, which only has entries for positions 0 and 1.
                tvHonourMonth.setText(list_data.get(position));
                switch (position) {
                    case 0:
                        clearHonourTv();
                        tvHonourLeft.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        clearHonourTv();
                        tvHonourRight.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getStriveRank(List<UserPointRankPersonBean> list_this, List<UserPointRankPersonBean> list_last) {
        clearStriveTv();
        tvStriveLeft.setVisibility(View.VISIBLE);
        fragmentList_strive.clear();
        fragmentList_strive.add(Point_ProjectFragment.newInstance(list_this));
        fragmentList_strive.add(Point_ProjectFragment.newInstance(list_last));

        PagerAdapterNoTab myAdapter = new PagerAdapterNoTab(getSupportFragmentManager(), fragmentList_strive);
        vpStrive.setAdapter(myAdapter);
        // Resets the label to this month to match the new adapter's first page.
        tvStriveMonth.setText(list_data.get(0));
        vpStrive.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvStriveMonth.setText(list_data.get(position));
                switch (position) {
                    case 0:
                        clearStriveTv();
                        tvStriveLeft.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        clearStriveTv();
                        tvStriveRight.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void getProjectStatisticalChart(Month_integralBean bean) {
        List<List<Month_integralBean.MonthBean>> list = new ArrayList<>();
        list.add(bean.getMonth1());
        list.add(bean.getMonth2());
        list.add(bean.getMonth3());
        list.add(bean.getMonth4());
        for (List<Month_integralBean.MonthBean> array_list : list) {
            PersonalIntegeralForMonthJsonBean jsonBean = new PersonalIntegeralForMonthJsonBean();
            jsonBean.setData(array_list);

            if ((JSON.toJSONString(jsonBean) != null || !TextUtils.isEmpty(JSON.toJSONString(jsonBean)))) {
                fragmentList.add(WebViewFragment.newInstance(JSON.toJSONString(jsonBean)));
            }
        }
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // The initial label is the current month, matching the first chart page shown.
        tv_data.setText(DateUtils.getNowMonth());
        // One label per chart page, built with offsets 0 to 3 from the current time, so
        // datas.get(position) follows the page order.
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

    @Override
    public void getSelectPostName(List<PointPostBean> list) {
        // Clearing and refilling, rather than reassigning, keeps the dialog adapter, which holds
        // this list, showing the new items.
        this.list.clear();
        this.list.addAll(list);
        PointPostBean bean = new PointPostBean();
    }

    @OnClick({R.id.tv_post, R.id.tv_all, R.id.tv_honour_left, R.id.tv_honour_right, R.id.tv_strive_left, R.id.tv_strive_right, 2131297473})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_post:
                initDialog();
                break;
            case R.id.tv_strive_left:
                vpStrive.setCurrentItem(1);
                clearStriveTv();
                tvStriveRight.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_strive_right:
                vpStrive.setCurrentItem(0);
                clearStriveTv();
                tvStriveLeft.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_honour_left:
                vpHonor.setCurrentItem(1);
                clearHonourTv();
                tvHonourRight.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_honour_right:
                vpHonor.setCurrentItem(0);
                clearHonourTv();
                tvHonourLeft.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_all:
                // Clears the post filter and reloads both rankings unfiltered.
                postId = -1;
                presenter.getStriveRank(this, postId);
                presenter.getHonourRank(this, postId);
                break;
        }
    }

    /**
     * Hides both strive markers so that the caller can show exactly one.
     */
    private void clearStriveTv() {
        tvStriveLeft.setVisibility(View.INVISIBLE);
        tvStriveRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides both honour markers so that the caller can show exactly one.
     */
    private void clearHonourTv() {
        tvHonourRight.setVisibility(View.INVISIBLE);
        tvHonourLeft.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (list.get(which) != null) {
            postId = list.get(which).getPost();
        } else {
            postId = -1;
        }
        // Shows a loading dialog ("Loading...") before both rankings are requested with the chosen
        // postId.
        showDialog("正在加载...");
        presenter.getStriveRank(this, postId);
        presenter.getHonourRank(this, postId);
    }
}
