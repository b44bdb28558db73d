/*
 * Shows one project's check statistics as a pager of four chart pages, one per period. The title
 * and project id come from the arguments that newInstance stores. loadViewLayout inflates the
 * layout, initView wires the views, and requestNetDefault then posts the request through the
 * hosting YBaseActivity. On success, initData turns each period's data into JSON and builds a
 * WebViewFragment page from it. The label above the pager follows the selected page through
 * timeList.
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
 * name:检查统计
 */

public class CheckStatistics_findSpcheckAbarFragment extends YBaseFragment {

    private List<Fragment> fragmentList;
    private CirclePageIndicator indicator;
    private YBaseActivity mybaseActivity;
    private ViewPager viewPager;
    private String title;
    private String projectId;
    private TextView tv_title;
    private TextView tv_time;
    private TabLayout tablayout;
    private List<String> timeList;

    /**
     * Stores title under "title" and the project id under "id", and initView reads these keys
     * back. Build the fragment here: created through its constructor alone, getArguments() returns
     * null and initView throws.
     */
    public static CheckStatistics_findSpcheckAbarFragment newInstance(String title, String projectId) {
        CheckStatistics_findSpcheckAbarFragment fragment = new CheckStatistics_findSpcheckAbarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.countresult_view_for_check, container, false);
        initView(view);
        // Runs after initView because the request needs projectId and mybaseActivity, which
        // initView sets.
        requestNetDefault();
    }

    private void initView(View view) {
        title = getArguments().getString("title");
        projectId = getArguments().getString("id");
        tv_title = (TextView) view.findViewById(R.id.tv_count_title);
        // A null or empty title falls back to the string resource.
        if (title!=null && !TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else{
            tv_title.setText(R.string.issues_found_in_general_inspection);
        }

        // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
        // minimum width and height.
        Drawable nav_up = getResources().getDrawable(R.drawable.protol_edit);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv_title.setCompoundDrawables(nav_up, null, null, null);
        tv_time = (TextView) view.findViewById(R.id.tv_count_time);
        tablayout = (TabLayout) view.findViewById(R.id.tl_dailycheck);
        // The tab bar is hidden; the circle indicator marks the current page instead.
        tablayout.setVisibility(View.GONE);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        mybaseActivity = (YBaseActivity) getActivity();
        fragmentList = new ArrayList<>();

        tv_time.setText(getString(R.string.this_week));
        // Labels in page order: index 0 is this week and index 3 is last month, matching the order
        // initData adds pages, so onPageSelected(2) shows the this-month label.
        timeList = new ArrayList<>();
        timeList.add(getString(R.string.this_week));
        timeList.add(getString(R.string.last_week));
        timeList.add(getString(R.string.this_month));
        timeList.add(getString(R.string.last_month));

        // ViewPager raises a limit below 1 to 1, so one page on each side is still kept.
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
        map.put("hid", "s100314s");
        // Appending "" turns a missing id into the text "null" rather than a null value.
        map.put("projectid", projectId + "");

        // getLoginBean() must return non-null here, or reading the key throws.
        String bodyContent = getBodyContent(map, loginBean.getKey());
        mybaseActivity.requestNet(RequestURI.checkStatistics_findcheckAbar, loginBean.getToken(),
                loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        initData(data);
                    }

                    // Failures are ignored, so the pager gets no adapter and shows nothing.
                    @Override
                    public void onFailure(String errorEvent, String message) {

                    }
                });
    }

    /**
     * Wraps each period bean in a FindSpchackJsonBean and makes one WebViewFragment page from its
     * JSON string. fragmentList is only appended to, so a second call doubles the pages. The
     * adapter is set once all pages exist, and the indicator is attached after it.
     */
    private void initData(String data) {
        FindSpcheckAbarBean bean = JSON.parseObject(data, FindSpcheckAbarBean.class);
        List<AbarJsonBean> list= new ArrayList<>();
        list.add(bean.getThisWeek());
        list.add(bean.getLastWeek());
        list.add(bean.getThisMonth());
        list.add(bean.getLastMonth());
        for (AbarJsonBean abarBean : list) {
            FindSpchackJsonBean jsonBean = new FindSpchackJsonBean();
            jsonBean.setData(abarBean);
            if (JSON.toJSONString(jsonBean)!= null || !TextUtils.isEmpty(JSON.toJSONString(jsonBean))){
                fragmentList.add(WebViewFragment.newInstance(JSON.toJSONString(jsonBean)));
            }
        }
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }
}
