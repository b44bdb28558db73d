/*
 * Task-review screen that asks the server for the current user's top-level WBS groups and shows
 * one tab per group. prepareData sends the request. An empty reply shows a placeholder, and
 * tapping it opens CreateTaskActivity. A non-empty reply hides the placeholder and builds the
 * ViewPager with one MyTaskFragment per group, linked to the TabLayout.
 */
package com.garrolor.safe.newmodule.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.adapter.MyTaskPagerAdapter;
import com.garrolor.safe.mvp.view.fragment.MyTaskFragment;
import com.garrolor.safe.newmodulemodel.WbsOneBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务审核页
 */
public class CheckTaskActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.vp_mytask)
    ViewPager vpMytask;
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;
    @BindView(R.id.iv_placeholder)//占位图
    RelativeLayout ivPlaceholder;
    private MyTaskPagerAdapter myadapter;
    private List<String> title;
    private List<MyTaskFragment> list_fragments;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_task);
        ButterKnife.bind(this);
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
        setSupportActionBar(toolbar);
        settoobarTitle();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        requestWbsOneTodo();
    }

    @OnClick(R.id.iv_placeholder)
    public void onViewClicked() {
        startActivity(new Intent(CheckTaskActivity.this,CreateTaskActivity.class));
    }

    /**
     * 获取当前用户根节点下所有的WBSONE
     */
    private void requestWbsOneTodo() {
        // Project, user and the user's organization select the groups. getBodyContent turns these
        // parameters into the body using the login key, and the request is sent with the login
        // token and user id.
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", YBaseApplication.getProjectId() + "");
        map.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.DANGER_TODO_WBSONE, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                List<WbsOneBean> wbsOneLists = new ArrayList<>();
                wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);
                // An empty array shows the placeholder and leaves any existing tabs as they are.
                // Failures are ignored, so nothing on screen changes.
                if (wbsOneLists.size() == 0) {
                    showPlaceholderImage();
                } else {
                    dimssholderImage();
                    initTabData(wbsOneLists);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }

    /**
     * 初始化Tab标题
     */
    private void initTabData(List<WbsOneBean> wbsOneLists) {
        // Fragments and titles are built in one loop, so index i of each list belongs to the same
        // group, and the pager adapter pairs them by index. Each fragment gets the group id and 0
        // as its second argument.
        list_fragments = new ArrayList<>();
        title = new ArrayList<>();
        for (WbsOneBean bean : wbsOneLists) {
            list_fragments.add(MyTaskFragment.getInstance(bean.getWbsoneid(), 0));
            title.add(bean.getWbsonename());
        }
        myadapter = new MyTaskPagerAdapter(getSupportFragmentManager(), title, list_fragments);
        // Old page views are cleared before the new adapter is attached.
        vpMytask.removeAllViews();
        // ViewPager raises any limit below 1 to 1, so the neighbouring pages are still kept
        // loaded.
        vpMytask.setOffscreenPageLimit(0);
        vpMytask.setAdapter(myadapter);
        // setupWithViewPager creates the tabs from the adapter's page titles. Fill gravity and
        // scrollable mode let many groups fit without shrinking.
        tlTablayout.setupWithViewPager(vpMytask);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

}
