/*
 * Shows four chart pages for one project, for this week, last week, this month and last month, in
 * a swipeable pager with a dot indicator. newInstance stores the title and project id as
 * arguments. loadViewLayout inflates the layout and calls initView, which reads those arguments
 * and sets up the header, pager and labels; only after that does requestNetDefault post the
 * project id. On success, initData wraps each period's data in a "pie2" JSON object and builds one
 * WebViewFragment per period, and swiping updates the time label from timeList.
 */
package com.garrolor.safe.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.adapter.PageAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.AbarJsonBean;
import com.garrolor.safe.model.FindSpchackJsonBean;
import com.garrolor.safe.model.FindSpcheckAbarBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同比环比分析
 */
public class SpCheckStatistics_findSpcheckAbarFragment extends YBaseFragment {
    private String title;
    private String id;
    private TextView tv_title;
    private TextView tv_time;

    private List<Fragment> fragmentList;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;

    private YBaseActivity mybaseActivity;
    private TabLayout tablayout;
    private List<String> timeList;

    public static SpCheckStatistics_findSpcheckAbarFragment newInstance(String title, String projectId) {
        SpCheckStatistics_findSpcheckAbarFragment fragment = new SpCheckStatistics_findSpcheckAbarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void loadViewLayout(LayoutInflater layoutInflater, ViewGroup container) {
        this.inflater = layoutInflater;
        view = inflater.inflate(R.layout.countresult_view_for_check, container, false);
        initView(view);
        requestNetDefault();
    }

    private void initView(View view) {
        title = getArguments().getString("title");
        id = getArguments().getString("id");

        tv_title = (TextView) view.findViewById(R.id.tv_count_title);
        // A null or empty title falls back to the default inspection-issues string.
        if (title != null && !TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setText(getString(R.string.issues_found_in_particular_inspection));
        }
        //设置变换图片
        Drawable img_off = getResources().getDrawable(R.drawable.protol_change);
        // setCompoundDrawables uses the drawable's current bounds, so they must be set first; here
        // they are set to its minimum size.
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        tv_title.setCompoundDrawables(img_off, null, null, null);

        tv_time = (TextView) view.findViewById(R.id.tv_count_time);
        tv_time.setText(getString(R.string.this_week));

        tablayout = (TabLayout) view.findViewById(R.id.tl_dailycheck);
        // The tab layout in this layout is hidden, and periods are switched by swiping.
        tablayout.setVisibility(View.GONE);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        mybaseActivity = (YBaseActivity) getActivity();
        fragmentList = new ArrayList<>();
        timeList = new ArrayList<>();
        timeList.add(getString(R.string.this_week));
        timeList.add(getString(R.string.last_week));
        timeList.add(getString(R.string.this_month));
        timeList.add(getString(R.string.last_month));
        // ViewPager treats limits below 1 as 1, so one page on each side is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Labels are looked up by page index, which lines up with the period order added
                // in initData as long as no period is skipped.
                tv_time.setText(timeList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void prepareData() {

    }

    protected void requestNetDefault() {
        LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100315s");
        // String concatenation turns a null id into the text "null" instead of failing.
        map.put("projectid", "" + id);
        // Here the body is built by this fragment's own inherited getBodyContent, and the login
        // comes from the application singleton.
        String bodyContent = getBodyContent(map, loginBean.getKey());
        // mybaseActivity is assigned in initView, which loadViewLayout calls before this method.
        mybaseActivity.requestNet(RequestURI.spcheckStatistics_findSpcheckAbar, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int page) {
                initData(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });

    }

    private void initData(String data) {
        FindSpcheckAbarBean bean = JSON.parseObject(data, FindSpcheckAbarBean.class);
        // The order of these additions sets the page order: this week, last week, this month, last
        // month.
        List<AbarJsonBean> list = new ArrayList<>();
        list.add(bean.getThisWeek());
        list.add(bean.getLastWeek());
        list.add(bean.getThisMonth());
        list.add(bean.getLastMonth());

        for (AbarJsonBean abarBean : list) {
            FindSpchackJsonBean jsonBean = new FindSpchackJsonBean();
            jsonBean.setType("pie2");
            jsonBean.setData(abarBean);
            // Because isEmpty is true for null, this condition holds only when serialization
            // returns null, so every other period gets a page.
            if (JSON.toJSONString(jsonBean) == null && TextUtils.isEmpty(JSON.toJSONString(jsonBean))) {
                continue;
            } else {
                fragmentList.add(WebViewFragment.newInstance(JSON.toJSONString(jsonBean)));
            }
        }

        // The pages are nested fragments, so they are managed by the child fragment manager.
        PageAdapter pagerAdapter = new PageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
    }
}
