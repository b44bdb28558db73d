/*
 * Shows the score details of one project, taken from the intent's "unitBean" extra. The screen has
 * a summary of rank and averages, a four-page swipeable score trend, and two two-page ranking
 * pagers for the type "2" and type "1" rankings. findView_AddListener reads the extra, binds the
 * views and starts the trend request; prepareData uses unitBean, so it depends on that method
 * having run first. Every request builds a map with a hid code and the project id, passes it
 * through getBodyContent with the login key, and sends it through requestNet; the success
 * callbacks parse the JSON with fastjson and fill the views. Tapping either post label opens
 * IntegralSelectStationActivity for a result, and the chosen duty id comes back through
 * onActivityResult to reload the matching ranking filtered by that post.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.PageAdapter;
import com.garrolor.safe.adapter.PagerAdapterNoTab;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.Rank_ProjectFragment;
import com.garrolor.safe.fragment.WebViewFragment;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.Month_integralBean;
import com.garrolor.safe.model.PersonalIntegral;
import com.garrolor.safe.model.PersonalIntegralForMonthJsonBean;
import com.garrolor.safe.model.Points_LastMonth_New;
import com.garrolor.safe.model.ProjectIntegralBean;
import com.garrolor.safe.model.Rank_Post;
import com.garrolor.safe.model.Rank_ProjectBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：单个项目的积分详情
 */
public class IntegralOfOneProjectActivity extends YBaseActivity {

    /**
     * 项目信息
     */
    private ProjectIntegralBean.UnitBean unitBean;
    /**
     * Summary views filled by requestLastMonthtegral: rank, last-month average, overall average
     * and this-month average.
     */
    private TextView iv_rank;
    private TextView tv_last;
    private TextView tv_all;
    private TextView tv_this;
    /**
     * Trend pager with its indicator and month label; fragmentList holds its pages and is appended
     * to from the trend response callback.
     */
    private ViewPager vp_last_ranking;
    private CirclePageIndicator looper_indicator;
    private TextView tv_data;
    private List<Fragment> fragmentList;
    /**
     * Labels from R.array.weekend; entry i of a month's score list takes label i, so a month list
     * must not be longer than this array.
     */
    private String[] weekends;

    /**
     * Views of the type "2" ranking; tv_strive_person shows the current post name and opens the
     * post picker.
     */
    private ViewPager vp_fighting;
    private CirclePageIndicator circle_indicator_fighting;
    private TextView tv_strive_month;
    private TextView tv_strive_person;
    /**
     * Month captions shared by both ranking pagers; index 0 is this month and index 1 is last
     * month, matching page 0 and page 1 of their adapters.
     */
    private List<String> list_data = new ArrayList<String>();

    /**
     * Views of the type "1" ranking, laid out like the type "2" group above.
     */
    private ViewPager vp_honour;
    private CirclePageIndicator circle_indicator_honour;
    private TextView tv_honour_month;
    private TextView tv_honour_person;
    /**
     * initStriveValue fills fragmentList_honour for vp_fighting, and initHonourValue fills
     * fragmentList_strive for vp_honour.
     */
    private List<Fragment> fragmentList_strive;
    private List<Fragment> fragmentList_honour;

    /**
     *填充布局
     *
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_integral_of_one_project);
    }

    /**
     *
     * 描述：返回
     */
    @Override
    protected void back() {
        finish();
    }

    /**
     *
     * 描述：点击监听器
     *
     * @see YBaseActivity#onMyClick(View)
     */
    @Override
    protected void onMyClick(View v) {
        // Both labels open the same picker with the project id; request code 815 stands for the
        // type "2" ranking and 816 for type "1", and onActivityResult uses the code to decide
        // which ranking to reload.
        switch (v.getId()) {
            case R.id.tv_strive_person://努力之星
                Intent intent = new Intent(this, IntegralSelectStationActivity.class);
                intent.putExtra("projectid", unitBean.getProjectid());//项目id
                startActivityForResult(intent, 815);
                break;
            case R.id.tv_honour_person://光荣之星
                Intent intent1 = new Intent(this, IntegralSelectStationActivity.class);
                intent1.putExtra("projectid", unitBean.getProjectid());//项目id
                startActivityForResult(intent1, 816);

                break;
        }
    }

    /**
     *
     * 描述：初始化控件
     */
    @Override
    protected void findView_AddListener() {
        // unitBean must be set here because initViewPager below and prepareData both call
        // getProjectid on it.
        unitBean = (ProjectIntegralBean.UnitBean) getIntent().getSerializableExtra("unitBean");
        iv_rank = (TextView) findViewById(R.id.iv_rank);
        tv_last = (TextView) findViewById(R.id.tv_last);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_this = (TextView) findViewById(R.id.tv_this);

        //1积分趋势
        initViewPager();

        //2努力之星
        vp_fighting = (ViewPager) findViewById(R.id.vp_fighting);
        circle_indicator_fighting = (CirclePageIndicator) findViewById(R.id.circle_indicator_fighting);
        tv_strive_month = (TextView) findViewById(R.id.tv_strive_month);
        tv_strive_person = (TextView) findViewById(R.id.tv_strive_person);
        tv_strive_person.setOnClickListener(this);

        //3积分光荣之星
        vp_honour = (ViewPager) findViewById(R.id.vp_honour);
        circle_indicator_honour = (CirclePageIndicator) findViewById(R.id.circle_indicator_honour);
        tv_honour_month = (TextView) findViewById(R.id.tv_honour_month);
        tv_honour_person = (TextView) findViewById(R.id.tv_honour_person);
        tv_honour_person.setOnClickListener(this);
        // Both post labels start with the logged-in user's post name; a ranking response whose
        // post flag is not "-1", or a picker result, replaces it.
        tv_honour_person.setText(application.getLoginBean().getPostname() + ">>");
        tv_strive_person.setText(application.getLoginBean().getPostname() + ">>");
    }

    /**
     * 1
     * 填充左右滑动的viewpager
     */
    private void initViewPager() {
        vp_last_ranking = (ViewPager) findViewById(R.id.vp_last_ranking);
        looper_indicator = (CirclePageIndicator) findViewById(R.id.looper_indicator);
        tv_data = (TextView) findViewById(R.id.tv_data);

        // The list is created before the request starts because the response callback appends the
        // trend pages to it.
        fragmentList = new ArrayList<Fragment>();

        requestLooperIntegral();
    }

    /**
     *
     * 描述：添加到activity管理器
     */
    @Override
    protected void addActivity() {

    }

    /**
     *
     * 描述：准备要显示的数据
     */
    @Override
    protected void prepareData() {
        // The project name from the intent extra becomes the screen title.
        setTitle(unitBean.getProjectname());//项目名称调用

        //1积分趋势
        //项目积分
        requestLastMonthtegral();

        //2努力之星
        list_data.add("(" + getString(R.string.this_month) + ")");
        // Captions are added in this order so that list_data index equals the page index in both
        // ranking pagers.
        list_data.add("(" + getString(R.string.last_month) + ")");
        // -1 means no post filter, so the duty field is sent as an empty string.
        requestStriveDta(-1);

        //3光荣之星
        requestHonourDta(-1);
    }

    /**
     *
     * 描述：2努力之星渲染数据
     */
    private Long dutyId_strive;//岗位Id

    /**
     * Requests the ranking with type "2". A dutyId of -1 sends an empty duty; any other value is
     * sent as a decimal string, e.g. 42 becomes "42". The parameter shadows the field of the same
     * name, which only onActivityResult writes.
     */
    private void requestStriveDta(long dutyId_strive) {

        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s100325s");
        if (dutyId_strive != -1) {
            map.put("duty", dutyId_strive + "");//岗位Id
        } else {
            map.put("duty", "");//岗位Id
        }
        map.put("type", "2");//1光荣之星2努力之星
        map.put("projectid", unitBean.getProjectid() + "");//项目Id
        //封装body类
        String bodyContent = getBodyContent(map, loginBean.getKey());
        // On success the whole ranking pager is rebuilt from the response; failures are ignored
        // and leave the pager as it was.
        requestNet(RequestURI.INTEGRAL_PROJECTDETAILSRANKING, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

            @Override
            public void onSuccess(String data, String servertime, int count) {
                initStriveValue(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });

    }

    /**
     * Post id last picked for the type "1" ranking; it stays null until onActivityResult receives
     * a pick.
     */
    private Long dutyId_honour;//岗位Id

    /**
     *
     * 描述：3光荣之星渲染数据
     */
    private void requestHonourDta(long dutyId_honour) {

        // Same request as requestStriveDta except the type is "1", so both rankings share one
        // endpoint and differ only in type and post filter.
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s100325s");
        if (dutyId_honour != -1) {
            map.put("duty", dutyId_honour + "");//岗位Id
        } else {
            map.put("duty", "");//岗位Id
        }
        map.put("type", "1");//1光荣之星2努力之星
        map.put("projectid", unitBean.getProjectid() + "");//项目Id

        //封装body类
        String bodyContent = getBodyContent(map, loginBean.getKey());

        requestNet(RequestURI.INTEGRAL_PROJECTDETAILSRANKING, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

            @Override
            public void onSuccess(String data, String servertime, int count) {
                initHonourValue(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    /**
     *
     * 描述：项目积分
     */
    private void requestLastMonthtegral() {

        // Fetches the project summary; only the first element of the returned array is shown, and
        // a null or empty array leaves the four text views unchanged.
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s100327s");
        map.put("projectid", unitBean.getProjectid() + "");//项目Id

        //封装body类
        String bodyContent = getBodyContent(map, loginBean.getKey());

        requestNet(RequestURI.INTEGRAL_PROJECTDETAILSINTEGRAL, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

            @Override
            public void onSuccess(String data, String servertime, int count) {
                List<Points_LastMonth_New> list = JSON.parseArray(data, Points_LastMonth_New.class);
                if (list != null && list.size() > 0) {

                    Points_LastMonth_New lastMonth = list.get(0);
                    //排名
                    iv_rank.setText(lastMonth.getRanking());
                    //上月平均
                    tv_last.setText(lastMonth.getLastMonthAverage() + getString(R.string.score));
                    //截至目前该项目的平均分数
                    tv_all.setText(lastMonth.getNumAverage() + getString(R.string.score));
                    //本月平均
                    tv_this.setText(lastMonth.getMonthAverage() + getString(R.string.score));

                }

            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    /**
     * 请求积分趋势数据
     */
    private void requestLooperIntegral() {
        // Requests the monthly trend data for this project; the response goes to
        // initViewPagerData.
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s100326s");
        map.put("projectid", unitBean.getProjectid() + "");
        //封装body类
        String bodyContent = getBodyContent(map, loginBean.getKey());

        requestNet(RequestURI.INTEGRAL_PROJECTINTEGRALFORMONTH, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

            @Override
            public void onSuccess(String data, String servertime, int count) {
                initViewPagerData(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }


    /**
     * 6
     * 初始化左右滑动控件的数据
     *
     * @param data
     */
    private void initViewPagerData(String data) {
        // The response is logged in full before parsing.
        Log.e(data);
        weekends = getResources().getStringArray(R.array.weekend);
        JSONArray array = JSON.parseArray(data);
        List<List<String>> list = new ArrayList<>();

        // The array must hold at least four objects: element k carries its score list under month
        // k, so month0 comes from element 0, month1 from element 1, and so on.
        Month_integralBean month_integralBean = array.getObject(0, Month_integralBean.class);
        list.add(month_integralBean.getMonth0());

        Month_integralBean month_integralBean1 = array.getObject(1, Month_integralBean.class);
        list.add(month_integralBean1.getMonth1());

        Month_integralBean month_integralBean2 = array.getObject(2, Month_integralBean.class);
        list.add(month_integralBean2.getMonth2());

        Month_integralBean month_integralBean3 = array.getObject(3, Month_integralBean.class);
        list.add(month_integralBean3.getMonth3());

        PersonalIntegral problem;
        // Each month becomes one page: its scores are paired with weekday labels, e.g. a list
        // ["5","8"] gives two entries labelled weekends[0] and weekends[1], and the holder is
        // serialized to JSON for the web view fragment.
        for (List<String> array_list : list) {
            PersonalIntegralForMonthJsonBean jsonBean = new PersonalIntegralForMonthJsonBean();
            List<PersonalIntegral> list_temp = new ArrayList<>();
            for (int i = 0; i < array_list.size(); i++) {
                problem = new PersonalIntegral();
                problem.setNumber(array_list.get(i));
                problem.setName(weekends[i]);
                list_temp.add(problem);
            }
            jsonBean.setData(list_temp);
            if (JSON.toJSONString(jsonBean) == null && TextUtils.isEmpty(JSON.toJSONString(jsonBean))) {

            } else {
                // Pages are added in month order 0 to 3, so a page index matches the same index in
                // datas below.
                fragmentList.add(WebViewFragment.newInstance(JSON.toJSONString(jsonBean)));
            }

        }

        // The adapter is set only after all four pages exist, and the indicator is attached to the
        // pager after that.
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragmentList);
        vp_last_ranking.setAdapter(adapter);
        looper_indicator.setViewPager(vp_last_ranking);

        final List<String> datas = new ArrayList<>();

        //月份
        String nowYear = DateUtils.getNowMonth();
        // Before any swipe the label shows DateUtils.getNowMonth; after a swipe it shows datas at
        // the selected page.
        tv_data.setText(nowYear);
        // datas holds DateUtils.getLastMonth for offsets 0 to 3, one entry per trend page, read by
        // the listener below.
        String data1 = DateUtils.getLastMonth(System.currentTimeMillis(), 0);
        datas.add(data1);
        datas.add(DateUtils.getLastMonth(System.currentTimeMillis(), 1));
        datas.add(DateUtils.getLastMonth(System.currentTimeMillis(), 2));
        datas.add(DateUtils.getLastMonth(System.currentTimeMillis(), 3));

        vp_last_ranking.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position runs from 0 to 3 for the four trend pages, all within datas.
                tv_data.setText(datas.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 2
     * 填充Viewpager数据
     *
     * @param data
     */
    private void initStriveValue(String data) {
        // Parses the response as a Rank_ProjectBean; getPostflag is called with equals, so the
        // response must carry a post flag.
        Rank_ProjectBean bean = JSON.parseObject(data, Rank_ProjectBean.class);
        //岗位
        Rank_Post rank_post = bean.getPost();
        // A flag of "-1" keeps the current label; any other flag replaces it with the returned
        // post name.
        if (!rank_post.getPostflag().equals("-1")) {
            tv_strive_person.setText(rank_post.getPostname() + ">>");
        }
        //赋值
        fragmentList_honour = new ArrayList<>();
        //本月
        fragmentList_honour.add(Rank_ProjectFragment.newInstance(bean.getThisMonth()));
        //最近一月
        fragmentList_honour.add(Rank_ProjectFragment.newInstance(bean.getLastMonth()));
        // A new list and adapter are built on every response, so a reload after a post pick
        // replaces both pages.
        final PagerAdapterNoTab myAdapter = new PagerAdapterNoTab(getSupportFragmentManager(), fragmentList_honour);
        vp_fighting.setAdapter(myAdapter);
        circle_indicator_fighting.setViewPager(vp_fighting);

        //2滑动
        vp_fighting.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the this-month caption and page 1 the last-month caption.
                tv_strive_month.setText(list_data.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     *
     * 描述：3光荣之星
     */
    private void initHonourValue(String data) {
        // Same handling as initStriveValue, applied to the type "1" views.
        Rank_ProjectBean bean = JSON.parseObject(data, Rank_ProjectBean.class);
        //岗位
        Rank_Post rank_post1 = bean.getPost();
        if (!rank_post1.getPostflag().equals("-1")) {
            tv_honour_person.setText(rank_post1.getPostname() + ">>");
        }

        //赋值
        fragmentList_strive = new ArrayList<>();
        //本月
        fragmentList_strive.add(Rank_ProjectFragment.newInstance(bean.getThisMonth()));
        //最近一月
        fragmentList_strive.add(Rank_ProjectFragment.newInstance(bean.getLastMonth()));
        // Page 0 holds this month's ranking and page 1 last month's, matching list_data.
        final PagerAdapterNoTab myAdapter = new PagerAdapterNoTab(getSupportFragmentManager(), fragmentList_strive);
        vp_honour.setAdapter(myAdapter);
        circle_indicator_honour.setViewPager(vp_honour);

        //3滑动
        vp_honour.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same captions as the type "2" pager.
                tv_honour_month.setText(list_data.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results sent with IntegralSelectStationActivity.ORGANIZATION are handled; that
        // picker sets it when a row is tapped, while backing out leaves the default cancelled code
        // and changes nothing here.
        if (resultCode == IntegralSelectStationActivity.ORGANIZATION) {
            if (requestCode == 815) {//努力之星id
                // A duty of 0, the default when the extra is absent, skips the reload, but the
                // label still takes the returned name.
                dutyId_strive = data.getLongExtra("duty", 0);
                String dutyname = data.getStringExtra("dutyname");
                //处理岗位ID和岗位名称
                if (dutyId_strive != 0) {
                    //获取努力之星数据
                    requestStriveDta(dutyId_strive);

                }
                // The label is set from the picker result even when no reload was made.
                tv_strive_person.setText(dutyname + ">>");
            }
            if (requestCode == 816) {//光荣之星id
                // Request code 816 handles the type "1" ranking in the same way.
                dutyId_honour = data.getLongExtra("duty", 0);
                String dutyname = data.getStringExtra("dutyname");
                //处理岗位ID和岗位名称
                if (dutyId_honour != 0) {
                    //获取光荣之星数据
                    requestHonourDta(dutyId_honour);
                }
                tv_honour_person.setText(dutyname + ">>");
            }

        }

    }
}
