/*
 * Shows a project points screen with a three-place podium and two swipeable pagers, all filled
 * from one network response. Each pager holds a this-month and a last-month ranking page, with a
 * circle indicator and a label that names the visible month. prepareData sets the title, wires the
 * pager listeners and sends the request, using views bound earlier in findView_AddListener. On
 * success the parsed ProjectIntegralBean fills the podium, the honour pager and the strive pager
 * in turn. On failure nothing is drawn, so the views keep their layout defaults.
 */
package com.garrolor.safe.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.PagerAdapterNoTab;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.Integral_Ranking_Fragment;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectIntegralBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralOfAllProjectActivity extends YBaseActivity {
    /**
     * The three podium rows share one child layout, so each row's rank, score and project views
     * are looked up inside that row, never on the whole activity.
     */
    private LinearLayout champion_score;
    private LinearLayout runnerup_score;
    private LinearLayout third_score;
    private TextView integral_champion;
    private TextView project_champion;
    private TextView integral_runnerup;
    private TextView integral_third;
    private TextView project_third;
    private ViewPager vp_fighting;
    private ViewPager vp_honour;
    private CirclePageIndicator circle_indicator_fighting;
    private CirclePageIndicator circle_indicator_honour;
    private List<Fragment> fragmentList_honour;
    private List<Fragment> fragmentList_strive;
    private List<ProjectIntegralBean> chempionLists;
    DecimalFormat df = new DecimalFormat("###.00");
    /**
     * Labels beside each pager that name the month of the page being shown; the pager listeners
     * rewrite them.
     */
    private TextView tv_strive_month;
    private TextView tv_honour_month;
    private TextView project_runnerup;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_integral_of_all_project);
    }

    @Override
    protected void findView_AddListener() {
        // Lookups are scoped to each row because all three rows reuse the same child ids, and an
        // activity-wide search could not tell the rows apart.
        champion_score = (LinearLayout) findViewById(R.id.champion_score);
        integral_champion = champion_score.findViewById(R.id.tv_integral_honour);
        project_champion = champion_score.findViewById(R.id.tv_pro_honour);
        TextView grank=champion_score.findViewById(R.id.tv_grank);
        // Rank numbers are fixed here; the network result fills only the score and project name
        // fields.
        grank.setText("1");
        runnerup_score = (LinearLayout) findViewById(R.id.runnerup_score);
        project_runnerup = runnerup_score.findViewById(R.id.tv_pro_honour);
        integral_runnerup = runnerup_score.findViewById(R.id.tv_integral_honour);
        grank=runnerup_score.findViewById(R.id.tv_grank);
        grank.setText("2");
        third_score = (LinearLayout) findViewById(R.id.third_score);
        project_third = third_score.findViewById(R.id.tv_pro_honour);
        integral_third = third_score.findViewById(R.id.tv_integral_honour);
        grank=third_score.findViewById(R.id.tv_grank);
        grank.setText("3");
        //vp_fighting  奋斗奖
        vp_fighting = (ViewPager) findViewById(R.id.vp_fighting);
        circle_indicator_fighting = (CirclePageIndicator) findViewById(R.id.circle_indicator_fighting);
        // Only the fighting indicator gets page and fill colours here; the honour indicator keeps
        // whatever its layout gives it.
        circle_indicator_fighting.setPageColor(getResources().getColor(R.color.app_bg));
        circle_indicator_fighting.setFillColor(getResources().getColor(R.color.app_basic_color));
        tv_strive_month = (TextView) findViewById(R.id.tv_strive_month);
        //vp_honour 荣誉奖
        vp_honour = (ViewPager) findViewById(R.id.vp_honour);
        circle_indicator_honour = (CirclePageIndicator) findViewById(R.id.circle_indicator_honour);
        tv_honour_month = (TextView) findViewById(R.id.tv_honour_month);
    }

    @Override
    protected void prepareData() {
        // The title comes from RelationUtils when that value is non-empty; otherwise the built-in
        // string resource is used.
        String word_m_2_127_1 = RelationUtils.getSingleTon().getWord_m_2_127_1();
        if (!TextUtils.isEmpty(word_m_2_127_1)) {
            setTitle(word_m_2_127_1);
        } else {
            setTitle(getString(R.string.项目积分));
        }


        // Listeners are attached before the request, so they are already in place when the
        // adapters arrive in the success callback.
        initViewPager();
        requestProjectIntegral();
    }

    private void initViewPager() {
        vp_fighting.setCurrentItem(0);
        vp_honour.setCurrentItem(0);
        vp_fighting.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the this-month page and 1 is the last-month page, matching the
                // order initStriveValue adds the fragments. Any other position leaves the label
                // unchanged.
                switch (position) {
                    case 0:
                        tv_strive_month.setText("(" + getString(R.string.this_month) + ")");
                        break;
                    case 1:
                        tv_strive_month.setText("(" + getString(R.string.last_month) + ")");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_honour.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same mapping as the fighting pager, matching the fragment order in
                // initHonourValue.
                switch (position) {
                    case 0:
                        tv_honour_month.setText("(" + getString(R.string.this_month) + ")");
                        break;
                    case 1:
                        tv_honour_month.setText("(" + getString(R.string.last_month) + ")");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds a body from a map holding only hid, encodes it with the login key through
     * getBodyContent, and sends it with the user's token and id. It reads the login bean without a
     * null check, so it must run after login.
     */
    private void requestProjectIntegral() {
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap();
        String hid = "s100323s";
        map.put("hid", hid);
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.INTEGRAL_PROJECTINTEGRALFIRST, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                // The whole data string is parsed into one bean, and its champion, honour and
                // strive parts are then handed out. Each part writes to separate views, so the
                // three calls do not depend on each other's order.
                ProjectIntegralBean totalBean = JSON.parseObject(data, ProjectIntegralBean.class);
                initChempionValue(totalBean);
                initHonourValue(totalBean);
                initStriveValue(totalBean);
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });

    }

    private void initHonourValue(ProjectIntegralBean totalBean) {
        // A new list is built on every call. Only the first honour entry is used, giving exactly
        // two pages. An empty list leaves the pager with no adapter and the indicator unbound.
        fragmentList_honour = new ArrayList<>();
        List<ProjectIntegralBean.HonourStriveBean> honourList = totalBean.getHonour();
        if (honourList.size() != 0) {
            ProjectIntegralBean.HonourStriveBean bean = honourList.get(0);
            Integral_Ranking_Fragment frament_thismonth = (Integral_Ranking_Fragment) Integral_Ranking_Fragment.newInstance(bean.getThisMonth());
            fragmentList_honour.add(frament_thismonth);
            Integral_Ranking_Fragment frament_lastmonth = (Integral_Ranking_Fragment) Integral_Ranking_Fragment.newInstance(bean.getLastMonth());
            fragmentList_honour.add(frament_lastmonth);
            // Fragments are handed to the adapter through the support fragment manager, in the
            // this-month then last-month order that the page listener expects.
            PagerAdapterNoTab myAdapter = new PagerAdapterNoTab(getSupportFragmentManager(), fragmentList_honour);

            vp_honour.setAdapter(myAdapter);
            // The indicator is bound only after the adapter is set, so it can read the page count
            // (two) from the pager.
            circle_indicator_honour.setViewPager(vp_honour);
        }


    }

    /**
     * Mirrors initHonourValue for the strive list, feeding vp_fighting and its indicator.
     */
    private void initStriveValue(ProjectIntegralBean totalBean) {
        fragmentList_strive = new ArrayList<>();
        List<ProjectIntegralBean.HonourStriveBean> striveList = totalBean.getStrive();
        if (striveList.size() != 0) {
            ProjectIntegralBean.HonourStriveBean bean = striveList.get(0);
            Integral_Ranking_Fragment frament_thismonth = (Integral_Ranking_Fragment) Integral_Ranking_Fragment.newInstance(bean.getThisMonth());
            fragmentList_strive.add(frament_thismonth);
            Integral_Ranking_Fragment frament_lastmonth = (Integral_Ranking_Fragment) Integral_Ranking_Fragment.newInstance(bean.getLastMonth());
            fragmentList_strive.add(frament_lastmonth);
            PagerAdapterNoTab myAdapter = new PagerAdapterNoTab(getSupportFragmentManager(), fragmentList_strive);
            vp_fighting.setAdapter(myAdapter);
            circle_indicator_fighting.setViewPager(vp_fighting);
        }


    }

    /**
     * Acts only when the champion list has exactly one entry. That entry's last-month unit list
     * fills the rows in order: index 0 is the champion, 1 the runner-up and 2 third place. A unit
     * count of 0 or above 3 leaves every row untouched, as does a champion list of any other size.
     */
    private void initChempionValue(ProjectIntegralBean totalBean) {
        List<ProjectIntegralBean.ChampionBean> championList = totalBean.getChampion();
        switch (championList.size()) {
            case 1:
                List<ProjectIntegralBean.UnitBean> unitBeanList = championList.get(0).getLastMonth();
                int count = unitBeanList.size();
                if (1 == count) {
                    // Each score shown is the unit's score divided by its num, formatted to one
                    // decimal place. For example, score 17.0 and num 4 give 4.25, which is shown
                    // as "4.3".
                    integral_champion.setText(""+String.format("%.1f",unitBeanList.get(0).getScore()/unitBeanList.get(0).getNum()));
                    project_champion.setText( unitBeanList.get(0).getProjectname());
                } else if (2 == count) {
                    integral_champion.setText(""+String.format("%.1f",unitBeanList.get(0).getScore()/unitBeanList.get(0).getNum()));
                    project_champion.setText( unitBeanList.get(0).getProjectname());
                    // With two units the third row keeps its layout text. Only the branch for
                    // three units writes all three rows.
                    integral_runnerup.setText(""+String.format("%.1f",unitBeanList.get(1).getScore()/unitBeanList.get(1).getNum()));
                    project_runnerup.setText( unitBeanList.get(1).getProjectname());
                } else if (3 == count) {
                    integral_champion.setText(""+String.format("%.1f",unitBeanList.get(0).getScore()/unitBeanList.get(0).getNum()));
                    project_champion.setText( unitBeanList.get(0).getProjectname());
                    integral_runnerup.setText(""+String.format("%.1f",unitBeanList.get(1).getScore()/unitBeanList.get(1).getNum()));
                    project_runnerup.setText( unitBeanList.get(1).getProjectname());
                    integral_third.setText(""+String.format("%.1f",unitBeanList.get(2).getScore()/unitBeanList.get(2).getNum()));
                    project_third.setText( unitBeanList.get(2).getProjectname());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        // Going back simply closes the activity; no state is saved or returned.
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }


}
