/*
 * Shows one project's issue analysis as a pager of four chart pages, one per period, each holding
 * that period's list of ProblemBean entries. The arguments from newInstance supply the title and
 * project id. loadViewLayout inflates the layout, initView wires the views and hides both tab
 * rows, and requestNetDefault then posts the request through the hosting YBaseActivity. On
 * success, initData serializes each period's list and builds a WebViewFragment page from it. The
 * label above the pager tracks the selected page through timeList.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.adapter.PageAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.FindSpcheckProblemBean;
import com.garrolor.safe.model.FindSpcheckProblemJsonBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProblemBean;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * name:检查统计-问题分析
 */

public class CheckStatistics_findSpcheckProblemFragment extends YBaseFragment {

    private List<Fragment> fragmentList;
    private CirclePageIndicator indicator;
    private YBaseActivity mybaseActivity;
    private ViewPager viewPager;
    private String title;
    private String projectId;
    private TextView tv_title;
    private TabLayout tablayout;
    private TextView tv_time;
    private List<String> timeList;
    private LinearLayout tabs;

    /**
     * initView reads back the "title" and "id" keys written here. A fragment made only with its
     * constructor has no arguments, and getArguments() then returns null.
     */
    public static CheckStatistics_findSpcheckProblemFragment newInstance(String title, String projectId) {
        CheckStatistics_findSpcheckProblemFragment fragment = new CheckStatistics_findSpcheckProblemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.countresult_view, container, false);
        initView(view);
        // Must come after initView, which sets the projectId and mybaseActivity that the request
        // uses.
        requestNetDefault();
    }

    private void initView(View view) {
        title = getArguments().getString("title");
        projectId = getArguments().getString("id");
        tv_title = (TextView) view.findViewById(R.id.tv_count_title);
        // A missing or empty title shows the issue-analysis string resource instead.
        if (title!=null && !TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else{
            tv_title.setText(R.string.analysis_of_issues);
        }
        Drawable img_off = getResources().getDrawable(R.drawable.look_board_ic_person_problem);
        // Without bounds the compound drawable would not be drawn, so it gets its own minimum
        // size.
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        tv_title.setCompoundDrawables(img_off, null, null, null);

        tv_time = (TextView) view.findViewById(R.id.tv_count_time);
        tv_time.setText(getString(R.string.this_week));
        tablayout = (TabLayout) view.findViewById(R.id.tl_dailycheck);
        // Both the TabLayout and the tabs row are hidden; paging is shown only by the circle
        // indicator.
        tablayout.setVisibility(View.GONE);
        tabs = (LinearLayout)view.findViewById(R.id.tabs) ;
        tabs.setVisibility(View.GONE);
        viewPager = (ViewPager) view.findViewById(R.id.vp_dailycheck);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        mybaseActivity = (YBaseActivity) getActivity();
        fragmentList = new ArrayList<>();
        timeList = new ArrayList<>();
        timeList.add(getString(R.string.this_week));
        timeList.add(getString(R.string.last_week));
        timeList.add(getString(R.string.this_month));
        // Order must match the page order in initData: page 1 shows the last-week label and page 3
        // the last-month label.
        timeList.add(getString(R.string.last_month));
        // ViewPager treats a limit below 1 as 1, so adjacent pages are still retained.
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
    protected void findView_AddListener() {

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
        map.put("hid", "s100313s");
        // A null projectId is sent as the text "null" because of the string concatenation.
        map.put("projectid", projectId + "");

        // The body is built from the map with the login key, so getLoginBean() must not return
        // null here.
        String bodyContent = getBodyContent(map, loginBean.getKey());
        mybaseActivity.requestNet(RequestURI.spcheckStatistics_findSpcheckProblem, loginBean.getToken(),
                loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        initData(data);
                    }

                    // Nothing is done on failure, so no adapter is set and the pager stays empty.
                    @Override
                    public void onFailure(String errorEvent, String message) {

                    }
                });
    }

    /**
     * Wraps each period's list, which may be null, in a FindSpcheckProblemJsonBean and builds a
     * WebViewFragment page from its JSON. Pages are added in this week, last week, this month,
     * last month order, which is also the timeList order.
     */
    private void initData(String data) {
        FindSpcheckProblemBean bean = JSON.parseObject(data, FindSpcheckProblemBean.class);
        List<List<ProblemBean>> list= new ArrayList<>();
        list.add(bean.getThisWeek());
        list.add(bean.getLastWeek());
        list.add(bean.getThisMonth());
        list.add(bean.getLastMonth());
        for (List<ProblemBean> list_proBean : list) {
            FindSpcheckProblemJsonBean jsonBean = new FindSpcheckProblemJsonBean();
            jsonBean.setData(list_proBean);
            if (JSON.toJSONString(jsonBean)!= null || !TextUtils.isEmpty(JSON.toJSONString(jsonBean))){
                fragmentList.add(WebViewFragment.newInstance(JSON.toJSONString(jsonBean)));
            }
        }
        // fragmentList is appended to and never cleared, so every successful reply adds four more
        // pages before the adapter is made.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The indicator is attached only after the adapter is set on the pager.
        indicator.setViewPager(viewPager);
    }
}
