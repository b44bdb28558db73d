/*
 * Builds the "my points" screen from four server calls started while the views are found.
 * initProject decides from stored app rules whether the project button shows, then asks whether
 * the user belongs to a company or to one project, which fixes where that button leads.
 * requestRank runs twice against one endpoint: type "0" fills the summary text views and any other
 * type fills the ranking list. requestNetDefault loads four months of per-day points, turns each
 * month into a chart page inside a ViewPager, and a page-change listener keeps the month label in
 * step with the visible page.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.PageAdapter;
import com.garrolor.safe.adapter.Points_My_Adapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.WebViewFragment;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.Month_integralBean;
import com.garrolor.safe.model.PersonalIntegral;
import com.garrolor.safe.model.PersonalIntegralForMonthJsonBean;
import com.garrolor.safe.model.Point_Rank;
import com.garrolor.safe.model.Points_LastMonth;
import com.garrolor.safe.model.ProjectBean;
import com.garrolor.safe.model.ProjectCompanyBean;
import com.garrolor.safe.model.ProjectIntegralBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.MyListView;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的积分
 */
public class PointsActivity extends YBaseActivity {
    private List<Fragment> fragmentList;
    private CirclePageIndicator indicator;
    private TextView tv_data;
    private ViewPager viewPager;
    private String[] weekends;
    private TextView tv_last;
    private TextView tv_all;
    private TextView tv_this;
    private Points_My_Adapter adapter;
    private MyListView lv_points;
    private List<String> menuList;
    /**
     * Holds the user's ranking text from the last-month summary.
     */
    private TextView iv_rank;
    public TextView tv_right;
    /**
     * Set only for users tied to a single project; onMyClick uses it to open that project's
     * points.
     */
    private ProjectCompanyBean companyBean;
    /**
     * Remains false until the project request answers, so until then a tap on the project button
     * goes to the single-project branch or does nothing.
     */
    private boolean isCompanyUser = false;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_points);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Company users open the all-projects list; single-project users get a UnitBean
                // carrying only that project's id and name, passed as the "unitBean" extra.
                if( isCompanyUser ) {
                    Intent intent = new Intent(this, IntegralOfAllProjectActivity.class);
                    startActivity(intent);
                } else if (companyBean != null) {
                    ProjectIntegralBean.UnitBean unitBean = new ProjectIntegralBean.UnitBean();
                    unitBean.setProjectid(companyBean.getProjectid());
                    unitBean.setProjectname(companyBean.getProjectName());
                    Intent intent = new Intent(this, IntegralOfOneProjectActivity.class);
                    intent.putExtra("unitBean", unitBean);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    protected void findView_AddListener() {
        // initProject runs first so tv_right is found before its visibility is set, and
        // initTextView runs before initRankData so the summary callback has views to write into.
        initProject();
        initTextView();
        initViewPager();
        initListView();
        initRankData();
    }


    /**
     * 初始化横排数据
     */
    private void initRankData() {
        // Type "0" requests the summary rather than the list.
        requestRank("0");
    }

    /**
     * 请求积分排行
     * @param type
     */
    private void requestRank(final String type){
        LoginBean loginBean= YBaseApplication.getInstance().getLoginBean();
        Map<String,Object> map=new HashMap<>();
        map.put("hid","s100321s");
        map.put("type", type);
        String bodyContent=getBodyContent(map,loginBean.getKey());
        // One endpoint serves both needs, and the callback sends the response by the captured
        // type: "0" goes to initLastMonth and anything else goes to initListView.
        requestNet(RequestURI.integral_PersonalIntegral,loginBean.getToken(),loginBean.getUserid(),bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                Log.e(data);
                if(type.equals("0")) {
                    initLastMonth(data);
                } else {
                    initListView(data);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    /**
     * 初始化列表数据
     * @param data
     */
    private void initListView(String data) {
        List<Point_Rank> list = JSON.parseArray(data,Point_Rank.class);
        // The adapter is built only once, so only the first list response fills the list and later
        // responses are parsed but not shown.
        if(adapter == null ) {
            adapter = new Points_My_Adapter(this,list);
            lv_points.setAdapter(adapter);
        }
    }

    /**
     * 初始化上个月数据
     * @param data
     */
    private void initLastMonth(String data) {
        List<Points_LastMonth> list = JSON.parseArray(data,Points_LastMonth.class);
        // Only the first element is used; an empty or null parse leaves the summary views
        // unchanged.
        if (list != null && list.size() > 0) {
            Points_LastMonth lastMonth = list.get(0);
            iv_rank.setText(lastMonth.getRanking());
            // Each score is shown with the score string appended, so a value of 12 reads as 12
            // followed by that string.
            tv_last.setText(lastMonth.getLastMonth() + getString(R.string.score));
            tv_all.setText(lastMonth.getNum() + getString(R.string.score));
            tv_this.setText(lastMonth.getMonth() + getString(R.string.score));
        }
    }

    /**
     * 初始化下方列表内容
     */
    private void initListView() {
        lv_points = (MyListView) findViewById(R.id.lv_points);
        // Clearing the listener and clickability makes the ranking rows display only.
        lv_points.setOnItemClickListener(null);
        lv_points.setClickable(false);
        // The list view is found before this request, so the callback can attach the adapter to
        // it.
        requestRank("1");
    }

    /**
     * 初始化预览内容
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        tv_data = (TextView) findViewById(R.id.tv_data);
        // The list is created before the request so initData can append pages to it.
        fragmentList = new ArrayList<>();
        requestNetDefault();
    }

    /**
     * 初始化textView
     */
    private void initTextView() {
        iv_rank = (TextView) findViewById(R.id.iv_rank);
        tv_last = (TextView) findViewById(R.id.tv_last);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_this = (TextView) findViewById(R.id.tv_this);
    }

    /**
     * 项目切换
     */
    private void initProject() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.project));
        tv_right.setOnClickListener(this);
        initAuthority();
    }

    private void initAuthority() {
        //获取权限
        try {
            // Permissions come from the first stored login row, and any failure, such as an empty
            // table, shows the exception message and skips the project request.
            LoginBean loginBean = db.findAll(LoginBean.class).get(0);
            String apprules = loginBean.getApprules6();
            menuList = new ArrayList<>();
            List<AppRulesBean> appRulesBeans = JSON.parseArray(apprules, AppRulesBean.class);
            for (AppRulesBean appRulesBean : appRulesBeans) {
                menuList.add(appRulesBean.getCode());
            }
            //根据权限显示项目入口
            if (menuList.contains("work046")) {
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.GONE);
            }
            requestWetherCompanyUser();
        } catch (Exception exception) {
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    private void requestWetherCompanyUser() {
        LoginBean loginBean= YBaseApplication.getInstance().getLoginBean();
        Map<String,Object > map=new HashMap<>();
        map.put("hid","s100328s");
        String body=getBodyContent(map,loginBean.getKey());
        requestNet(RequestURI.USER_GETUSERPROJECT, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                ProjectBean bean = JSON.parseObject(data, ProjectBean.class);
                // An empty projectid marks a company user; otherwise the same response is parsed
                // again as ProjectCompanyBean for the single-project button.
                if(TextUtils.isEmpty(bean.getProjectid())) {
                    isCompanyUser = true;
                } else {
                    isCompanyUser = false;
                    companyBean = JSON.parseObject(data, ProjectCompanyBean.class);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.我的积分));
    }

    /**
     * 积分规则
     * @param v
     */
    public void ruleClick(View v) {
        startActivity(new Intent(this, RulesActivity.class));
    }

    /**
     * Fetches the monthly per-day points, and initData builds the chart pages from the response.
     */
    protected void requestNetDefault() {
        final LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100322s");
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.integral_PersonalIntegralForMonth, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {

                initData(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }

    /**
     * 初始化ViewPager数据
     * @param data
     */
    private void initData(String data) {
        weekends = getResources().getStringArray(R.array.weekend);
        // The response must be an array of at least four elements: element k is read as
        // Month_integralBean and only its getMonthk list is used, so element 0 gives getMonth0,
        // element 1 gives getMonth1 and so on.
        JSONArray array = JSON.parseArray(data);

        List<List<String>> list = new ArrayList<>();
        list.add(array.getObject(0, Month_integralBean.class).getMonth0());
        list.add(array.getObject(1, Month_integralBean.class).getMonth1());
        list.add(array.getObject(2, Month_integralBean.class).getMonth2());
        list.add(array.getObject(3, Month_integralBean.class).getMonth3());

        for (List<String> array_list : list) {
            PersonalIntegralForMonthJsonBean jsonBean = new PersonalIntegralForMonthJsonBean();
            List<PersonalIntegral> list_temp = new ArrayList<>();
            // Day i of a month is named weekends[i], so a month list like ["3","5"] becomes two
            // entries named by the first two weekend strings; a month list longer than that array
            // would overrun it.
            for (int i = 0; i < array_list.size(); i++) {
                PersonalIntegral problem = new PersonalIntegral();
                problem.setNumber(array_list.get(i));
                problem.setName(weekends[i]);
                list_temp.add(problem);
            }
            jsonBean.setData(list_temp);
            if (JSON.toJSONString(jsonBean) == null&&TextUtils.isEmpty(JSON.toJSONString(jsonBean)))
                continue;
            // Each month's entries are serialized to JSON and handed to its own WebViewFragment,
            // so page k shows month k.
            fragmentList.add(WebViewFragment.newInstance(JSON.toJSONString(jsonBean)));
        }
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        final List<String> datas = new ArrayList<>();
        // The label starts at the current month, which matches page 0 being shown first.
        tv_data.setText(DateUtils.getNowMonth());
        // Labels for pages 0 to 3 come from getLastMonth with offsets 0 to 3, in the same order as
        // the pages, so onPageSelected can index them by position.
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
