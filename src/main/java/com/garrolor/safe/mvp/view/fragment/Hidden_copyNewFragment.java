/*
 * Builds a tabbed pager whose tabs come from a server list of first-level WBS entries for the
 * current project, user and organisation. initData(View) sends the request with this fragment as
 * the callback. onSuccess parses the reply and, when it is non-empty, calls the private initData()
 * to add one Hidden_copyFragment per entry with the entry's name as the tab title. An empty reply
 * or a failure shows a placeholder image from the host activity and sets the tab strip to the
 * background colour.
 */
package com.garrolor.safe.mvp.view.fragment;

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

public class Hidden_copyNewFragment extends BaseFragment implements CallbackListener {

    @BindView(R.id.audit_tablayout)
    TabLayout auditTablayout;
    @BindView(R.id.audit_viewpager)
    ViewPager auditViewpager;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.content_hidden_audit)
    RelativeLayout contentHiddenAudit;

    private VideoPagerAdapter adapter;
    /**
     * Starts empty and is replaced by the parsed reply in onSuccess.
     */
    private List<WbsOneBean> list = new ArrayList<>();

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_new_hidden_audit;
    }

    @Override
    protected void initData(View view) {
        // The ids come from the RelationUtils singleton, so they must be set before this fragment
        // loads.
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        // Results come back through onSuccess and onFailure, which both match on this URL.
        RequestUtils.requestNetParam(getActivity(), RequestURI.DANGER_COPY_WBSONE, map, false, this);
    }

    public static Hidden_copyNewFragment newInstance() {
        Hidden_copyNewFragment fragment = new Hidden_copyNewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run only after list is filled and the views are bound, because it reads both.
     */
    private void initData() {
        auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoPagerAdapter(getChildFragmentManager());
        for (WbsOneBean bean : list) {
            // Tabs follow the reply order. Each child gets its wbsoneid converted to a string
            // together with false.
            adapter.addFragment(Hidden_copyFragment.newInstance(bean.getWbsoneid() + "", false), bean.getWbsonename());
        }
        auditViewpager.setAdapter(adapter);//给ViewPager设置适配器
        // Creates the tabs from the adapter's page titles.
        auditTablayout.setupWithViewPager(auditViewpager);
    }

    @OnClick(R.id.fab)
    public void onClick() {
        Snackbar.make(fab, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.DANGER_COPY_WBSONE)) {
            // The data is cast to String before parsing, so the callback must deliver the JSON
            // text.
            list = JSONObject.parseArray((String) data, WbsOneBean.class);
            // A null or empty list shows the same placeholder as a failed request.
            if (list == null || list.size() == 0) {
                showPlaceholderImage();
                auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            } else {
                initData();
            }
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(RequestURI.DANGER_COPY_WBSONE)) {
            showPlaceholderImage();
            auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
    }

    public void showPlaceholderImage() {
        // The image view is looked up in the host activity's layout, not in this fragment's own
        // views.
        getActivity().findViewById(R.id.iv_placeholder).setVisibility(View.VISIBLE);
    }
}
