/*
 * Shows one scrollable tab per WBS-one entry returned by the copy endpoint, with each tab holding
 * a Hidden_copyFragment for that entry. initData(View) sends the project, user and organization
 * ids, and this fragment receives the result as the CallbackListener. A successful response with
 * entries builds the tabs through the no-argument initData. An empty or null response, or a failed
 * request, shows the activity's placeholder image and recolors the tab bar instead.
 */
package com.garrolor.safe.azh.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.newmodule.Hidden_copyFragment;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*
* 隐患排查
*
* */
public class AZHHidden_copyFragment extends BaseFragment implements CallbackListener{

    @BindView(R.id.audit_tablayout)
    TabLayout auditTablayout;
    @BindView(R.id.audit_viewpager)
    ViewPager auditViewpager;

    private VideoPagerAdapter adapter;
    /**
     * Holds the parsed entries. onSuccess replaces it, and the no-argument initData iterates it to
     * create one tab per entry.
     */
    private List<WbsOneBean> list = new ArrayList<>();
    @BindView(R.id.content_hidden_audit)
    RelativeLayout contentHiddenAudit;
    @BindView(R.id.fab)
    FloatingActionButton fab;


    @Override
    protected int loadViewLayout() {

        return R.layout.fragment_new_hidden_audit;
    }

    /**
     * Runs the request that decides what the screen shows. No tabs exist until onSuccess handles
     * the reply.
     */
    @Override
    protected void initData(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        RequestUtils.requestNetParam(getActivity(),CommonConstancts.AZH_COMMON+ RequestURI.DANGER_AZH_COPY_WBSONE,map,false,this);

    }


    /**
     * Must run only after list holds the response. Each entry adds a Hidden_copyFragment built
     * from its wbsoneid as a String with the flag true, titled by wbsonename, before the ViewPager
     * is attached to the tab bar.
     */
    private void initData() {
        auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoPagerAdapter(getChildFragmentManager());
        for (WbsOneBean bean:list) {
            adapter.addFragment(Hidden_copyFragment.newInstance(""+bean.getWbsoneid(), true), bean.getWbsonename());
        }

        auditViewpager.setAdapter(adapter);

        auditTablayout.setupWithViewPager(auditViewpager);

    }


    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Acts only on replies for the copy WBS-one URL, since the callback receives the request
        // URL with its data.
        if (url.equals(CommonConstancts.AZH_COMMON+ RequestURI.DANGER_AZH_COPY_WBSONE)) {
            list = JSONObject.parseArray((String) data, WbsOneBean.class);
            // A null or empty parse result means no tabs, so the placeholder is shown and the tab
            // bar takes the background color.
            if (list == null || list.size() == 0) {
                showPlaceholderImage();
                auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            } else {
                initData();
            }

        }

    }

    /**
     * Shows a Snackbar anchored to the floating button, with an action that has no listener.
     */
    @OnClick(R.id.fab)
    public void onClick() {
        Snackbar.make(fab, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    /**
     * Creates a new instance of this fragment.
     * 初始化页面
     * @return A new instance of AZHHidden_copyFragment.
     */
    public static AZHHidden_copyFragment newInstance() {
        // Arguments are set but left empty, so nothing is read back from them.
        AZHHidden_copyFragment fragment = new AZHHidden_copyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

        // A failed copy WBS-one request shows the same placeholder as an empty result.
        if (url.equals(CommonConstancts.AZH_COMMON+ RequestURI.DANGER_AZH_COPY_WBSONE)){
            showPlaceholderImage();
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }

    }

    /**
     * The placeholder is found in the host activity's view tree, not in this fragment's layout.
     */
    public void showPlaceholderImage() {
        getActivity().findViewById(R.id.iv_placeholder).setVisibility(View.VISIBLE);
    }
}
