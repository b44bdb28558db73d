/*
 * Loads today's inspection groups from the server and shows one sliding tab per group, each
 * holding a TodayInspectFragment that learns its group through a "wbsid" argument. getNet posts
 * the request, and its success callback parses the "wbsgroup" array into wbsgroupBeans and calls
 * initValue. initValue builds the fragments and tab titles in the same order and hands both lists
 * to the AbSlidingTabView. The tab view must already be found by findView_AddListener before the
 * response arrives, since initValue uses it. An empty or unreadable reply shows the placeholder
 * image.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.TodayInspectFragment;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.WbsgroupBean;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TodayInspectActivity extends YBaseActivity {
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> tabTexts = new ArrayList<>();
    private AbSlidingTabView mAbSlidingTabView;
    private List<WbsgroupBean> wbsgroupBeans;
    private RelativeLayout rl_main;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_today_inspect);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View view) {

    }

    @Override
    protected void findView_AddListener() {
        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        // Keeps up to six pages on each side of the current one alive, so swiping among the group
        // tabs does not tear down and rebuild their fragments.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
    }

    @Override
    protected void getNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100080s");
            // The request body is built from the map together with the logged-in user's session
            // key, and requestNet sends it along with the user's token and id.
            String value = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.CHECKTODAY_WBSFIRSTLIST, loginBean.getToken(), loginBean.getUserid(), value, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        JSONObject stringJson = new JSONObject(data);
                        // getString throws if "wbsgroup" is absent; the catch below then shows
                        // the placeholder instead of tabs.
                        String wbsgroup = stringJson.getString("wbsgroup");
                        wbsgroupBeans = JSON.parseArray(wbsgroup, WbsgroupBean.class);
                        // With zero groups the placeholder is shown, yet initValue still runs; its
                        // loops then add nothing and only the tab styling is applied.
                        if (wbsgroupBeans.size() == 0) {
                            showPlaceholderImage();
                        }
                        initValue();
                    } catch (Exception e) {
                        showPlaceholderImage();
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
        int len = wbsgroupBeans.size();
        for (int i = 0; i < len; i++) {
            Fragment fragment = new TodayInspectFragment();
            Bundle bundle = new Bundle();
            // Each fragment reads its group's id from this argument, so fragment i serves group i.
            bundle.putString("wbsid",wbsgroupBeans.get(i).getWbsid());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Titles are added in the same index order as the fragments, so tab i shows the name of
        // the group whose fragment sits at position i.
        for (int i = 0; i < len; i++) {
            tabTexts.add(wbsgroupBeans.get(i).getName());
        }
        mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
        mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
        mAbSlidingTabView.setTabPadding(20,8,20,8);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.general_inspection_task));
    }
}
