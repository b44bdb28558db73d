/*
 * Shows statistics charts as swipeable pages with a circle indicator, one page each for this week,
 * last week, this month and last month. newInstance stores a title and id, which onCreate reads
 * back. initData sets up the header, the period labels and a page listener that keeps the time
 * label in step with the selected page. onLazyInitView asks LookBroadPresenter for the index
 * numbers. getDangerIndexnum turns each period into a WebViewFragment carrying JSON, then attaches
 * the pager adapter and indicator. The other LookBroadView callbacks are empty.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PageAdapter;
import com.garrolor.safe.fragment.WebViewFragment;
import com.garrolor.safe.model.FindSpcheckAbarBean;
import com.garrolor.safe.mvp.model.bean.DangerIndexNumBean;
import com.garrolor.safe.mvp.model.bean.DangerIndexNumJsonBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.presenter.LookBroadPresenter;
import com.garrolor.safe.mvp.view.Iview.LookBroadView;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class StatisticasFragment extends BaseFragment implements LookBroadView {

    private List<Fragment> fragmentList;
    private LookBroadPresenter presenter;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.tl_dailycheck)
    TabLayout tablayout;
    private LinearLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_count_title)
    TextView tv_title;
    @BindView(R.id.tv_count_time)
    TextView tv_time;
    private List<String> timeList;
    private String title,id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment has to be created through
        // newInstance.
        title=getArguments().getString("title");
        id=getArguments().getString("id");
    }

    public static StatisticasFragment newInstance(String title,String id) {
        StatisticasFragment fragment = new StatisticasFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_statisticas;
    }
    @Override
    protected void initData(View view) {
        presenter = new LookBroadPresenter();
        presenter.attachView((this));
        // A null or empty title falls back to the built-in default label.
        if(title!=null&&!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else {
            tv_title.setText("隐患治理");
        }

        Drawable img_off= getResources().getDrawable(R.drawable.look_board_ic_yinhuanzhili);
        // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its
        // minimum size first; without them the icon would not show.
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        tv_title.setCompoundDrawables(img_off,null,null,null);
        tv_time.setText(getString(R.string.this_week));
        // The tab bar is hidden, leaving the circle indicator as the only page marker.
        tablayout.setVisibility(View.GONE);
        fragmentList = new ArrayList<>();
        timeList = new ArrayList<>();
        // The order must match the order pages are added in getDangerIndexnum. Page index 2, for
        // example, maps to this_month.
        timeList.add(getString(R.string.this_week));
        timeList.add(getString(R.string.last_week));
        timeList.add(getString(R.string.this_month));
        timeList.add(getString(R.string.last_month));

        // ViewPager raises a limit below 1 to 1, so the neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tv_time.setText(timeList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        presenter.getDangerIndexnum((RxAppCompatActivity) getActivity());
    }


    @Override
    public void getDangerStatisics(FindSpcheckAbarBean findSpcheckAbarBean) {

    }

    @Override
    public void getDangerIndexnum(DangerIndexNumBean dangerIndexNumBean) {
        // The periods are added in the same order as timeList so that labels and pages correspond.
        List<DangerIndexNumBean.WeekBean> list = new ArrayList<>();
        list.add(dangerIndexNumBean.getThisWeek());
        list.add(dangerIndexNumBean.getLastWeek());
        list.add(dangerIndexNumBean.getThisMonth());
        list.add(dangerIndexNumBean.getLastMonth());
        for (DangerIndexNumBean.WeekBean weekBean : list) {
            DangerIndexNumJsonBean jsonBean = new DangerIndexNumJsonBean();
            // Each page receives a JSON string with type "pie4" and the period's WeekBean as data.
            jsonBean.setType("pie4");
            jsonBean.setData(weekBean);
            if (JSON.toJSONString(jsonBean) != null || !TextUtils.isEmpty(JSON.toJSONString(jsonBean)))
                fragmentList.add(WebViewFragment.newInstance(JSON.toJSONString(jsonBean)));
        }
        // fragmentList is created in initData, so this callback relies on initData having run
        // first.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The indicator is attached only after the adapter is set, so it can read the page count.
        indicator.setViewPager(viewPager);
    }

    @Override
    public void getMessage(List<MessageBean.ResultObjectBean> resultObject) {

    }

    @Override
    public void getShowMessage(boolean isShow) {

    }

    @Override
    public void setProject(List<ProjectBean> beans) {

    }

    @Override
    public void getProject(ProjectBean projectBean, boolean isChange) {

    }

}
