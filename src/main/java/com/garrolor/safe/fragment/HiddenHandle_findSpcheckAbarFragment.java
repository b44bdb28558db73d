/*
 * Shows one statistics card for a project: a title, a period label and a ViewPager of four chart
 * pages for this week, last week, this month and last month. newInstance puts the title and
 * project id into the arguments. loadViewLayout inflates the layout, initView binds views and
 * reads those arguments, and requestNetDefault then asks the server for totals. initData wraps
 * each period's data as JSON of type "pie4" in a WebViewFragment page. Swiping updates the period
 * label from timeList, whose order must match the page order.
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
 * 隐患管理：隐患治理
 */
public class HiddenHandle_findSpcheckAbarFragment extends YBaseFragment {
    private String title, id;//title时间轴主标题，id项目id
    private TextView tv_title, tv_time;
    private ViewPager viewPager;
    private TabLayout tablayout;
    private CirclePageIndicator indicator;
    private YBaseActivity mybaseActivity;
    private List<Fragment> fragmentList;
    /**
     * Index i labels page i, so these four entries must stay in the same order as the periods
     * added in initData.
     */
    private List<String> timeList;//时间点数据集合

    /**
     * The keys "title" and "id" written here are the ones initView reads back, so both must be
     * changed together.
     */
    public static HiddenHandle_findSpcheckAbarFragment newInstance(String title, String id) {
        HiddenHandle_findSpcheckAbarFragment dutyRespFragment = new HiddenHandle_findSpcheckAbarFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("id", id);
        dutyRespFragment.setArguments(args);
        return dutyRespFragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.countresult_view_for_check, container, false);
        // initView must run first: it sets id and mybaseActivity, which requestNetDefault uses to
        // build and send the request.
        initView(view);
        requestNetDefault();
    }

    @Override
    protected void findView_AddListener() {
    }

    @Override
    protected void prepareData() {
    }

    /**
     * 初始化View
     */
    private void initView(View v) {
        title = getArguments().getString("title");
        id = getArguments().getString("id");
        tv_title = (TextView) v.findViewById(R.id.tv_count_title);
        // A null or empty title falls back to a fixed title string.
        if (null != title && !TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setText("隐患治理");
        }
        Drawable img_off = getResources().getDrawable(R.drawable.look_board_ic_yinhuanzhili);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds and not appear.
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        tv_title.setCompoundDrawables(img_off, null, null, null);
        tv_time = (TextView) v.findViewById(R.id.tv_count_time);
        tv_time.setText(getString(R.string.this_week));
        tablayout = (TabLayout) v.findViewById(R.id.tl_dailycheck);
        // Period switching is done by swiping with the circle indicator, so the tab strip stays
        // hidden.
        tablayout.setVisibility(View.GONE);
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        indicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
        mybaseActivity = (YBaseActivity) getActivity();

        fragmentList = new ArrayList<>();
        timeList = new ArrayList<>();
        timeList.add(getString(R.string.this_week));
        timeList.add(getString(R.string.last_week));
        timeList.add(getString(R.string.this_month));
        timeList.add(getString(R.string.last_month));

        // ViewPager treats a limit below 1 as 1, so one page on each side of the current one is
        // still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to page 2 sets the label to timeList.get(2), the this-month
                // string.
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

    /**
     * 隐患管理：隐患治理数据
     */
    protected void requestNetDefault() {
        LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
        Map<String, Object> map = new HashMap<>();
        // String concatenation turns a null id into the text "null" rather than failing.
        map.put("projectid", "" + id);//项目id
        String body = getBodyContent(map, loginBean.getKey());
        mybaseActivity.requestNet(RequestURI.DANGERSTATISTICS_TOTALSTATISTICS, loginBean.getToken(), loginBean.getUserid(),
                body, true, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        initData(data);
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });
    }

    private void initData(String data) {
        // The response is read as one object holding four period entries; each getter supplies one
        // page's data.
        FindSpcheckAbarBean findSpcheckAbarBean = JSON.parseObject(data, FindSpcheckAbarBean.class);
        List<AbarJsonBean> list = new ArrayList<>();
        list.add(findSpcheckAbarBean.getThisWeek());//本周
        list.add(findSpcheckAbarBean.getLastWeek());//上周
        list.add(findSpcheckAbarBean.getThisMonth());//这个月
        list.add(findSpcheckAbarBean.getLastMonth());//上个月
        // Each of the four periods, in the fixed order above, becomes a FindSpchackJsonBean of
        // type "pie4" that is serialised and passed to a new WebViewFragment page.
        for (AbarJsonBean abb : list) {
            FindSpchackJsonBean findSpchackJsonBean = new FindSpchackJsonBean();
            findSpchackJsonBean.setType("pie4");
            findSpchackJsonBean.setData(abb);
            if (JSON.toJSONString(findSpchackJsonBean) != null || !TextUtils.isEmpty(JSON.toJSONString(findSpchackJsonBean))) {
                fragmentList.add(WebViewFragment.newInstance(JSON.toJSONString(findSpchackJsonBean)));
            }
        }

        // Pages are nested inside this fragment, so they use the child fragment manager; the
        // indicator is bound only after the adapter is set so it can read the page count.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }
}
