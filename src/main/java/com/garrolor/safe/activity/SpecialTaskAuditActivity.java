/*
 * Shows the special-check plan groups awaiting this user's review as tabs, one
 * SpecialTaskAuditFragment per group. getNet posts a query with the logged-in user's id and key.
 * On success the "plat" array of the reply becomes planGroupBeans. initValue then turns each group
 * into a fragment, with the group's ids in a Bundle, and into a tab label, and hands both lists to
 * mAbSlidingTabView in matching order. initValue reads mAbSlidingTabView, so findView_AddListener
 * must have set it before a reply arrives.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.SpecialTaskAuditFragment;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.PlanGroupBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 专检查任务未复核界面
 */

public class SpecialTaskAuditActivity extends YBaseActivity {

    private AbSlidingTabView mAbSlidingTabView;
    /**
     * fragmentList and tabTexts are filled in the same group order, so entry i of one belongs to
     * entry i of the other when both are passed to addItemViews.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTexts = new ArrayList<>();

    private List<PlanGroupBean> planGroupBeans;//专检查类型集合


    @Override
    protected void addActivity() {

    }

    /**
     * 加载布局
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task_audit);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);



        // Keeps up to six pages on each side of the current one alive in the ViewPager, so swiping
        // between nearby groups does not tear down and rebuild their fragments.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.issues_to_be_reviewed));
    }

    @Override
    protected void getNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100063s");
            map.put("audituserid", loginBean.getUserid());
            // The statuses go to the server as one comma-separated string, not as a list.
            map.put("status", "3,4");
            map.put("type", "1");
            String cortent = getBodyContent(map, loginBean.getKey());
            this.requestNet(RequestURI.SPCHECKZHENGGAI_FINDSPCHECKZHENGGAITYPE, loginBean.getToken(), loginBean.getUserid(), cortent,
                    true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // getString throws if "plat" is missing, and the empty catch below
                                // swallows it, so neither the tabs nor the placeholder appear.
                                String plat = jsonObject.getString("plat");
                                planGroupBeans = JSON.parseArray(plat, PlanGroupBean.class);
                                // An empty list still goes through initValue, which then hides the
                                // tab view. A null result from parseArray throws here and ends in
                                // the empty catch.
                                if (planGroupBeans.size() == 0) {
                                    showPlaceholderImage();
                                }
                                initValue();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }


    private void initValue() {
        this.context = this;
        int size = planGroupBeans.size();
        if (size == 0) {
            mAbSlidingTabView.setVisibility(View.GONE);
        }
        for (int i = 0; i < size; i++) {
            Fragment fragment = new SpecialTaskAuditFragment();
            // Every group gets "planid" and "channel", with the int channel turned into a string.
            // Only channel 2 also gets "groupid" and "projectid" as longs.
            Bundle bundle = new Bundle();
            bundle.putString("planid", planGroupBeans.get(i).getPlanid());
            bundle.putString("channel", planGroupBeans.get(i).getChannel() + "");
            if (planGroupBeans.get(i).getChannel() == 2) {
                bundle.putLong("groupid", planGroupBeans.get(i).getGroupid());
                bundle.putLong("projectid", planGroupBeans.get(i).getProjectid());
                bundle.putString("planid", planGroupBeans.get(i).getPlanid());
            }
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        for (int i = 0; i < size; i++) {
            if (planGroupBeans.get(i).getChannel() == 1) {
                // Channel 1 labels add the plan's time span. For a group named A the label is
                // "A,(", then the formatted start, "/", the formatted end and ")". Long.valueOf
                // throws on a non-numeric time. That stops initValue before addItemViews, and the
                // exception is swallowed by onSuccess's catch.
                tabTexts.add(planGroupBeans.get(i).getName() + "," + "(" + DateUtils.getCusFormat(Long.valueOf(planGroupBeans.get(i).getStarttime()), "MM-dd") + "/" + DateUtils.getCusFormat(Long.valueOf(planGroupBeans.get(i).getEndtime()), "MM/dd") + ")");

            } else {
                tabTexts.add(planGroupBeans.get(i).getName());

            }
        }
        mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
        mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        // The tabs are created from tabTexts and paired with fragmentList by index.
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);

    }
}
