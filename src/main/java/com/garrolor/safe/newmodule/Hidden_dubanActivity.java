/*
 * Fetches the list of WBS-one groups for the current project, user and organisation, then builds
 * one scrollable tab per group. Each tab holds a fragment created with that group's id and is
 * titled with its name. An empty or null reply shows a placeholder instead of tabs. The loading
 * dialog opened in prepareData is dismissed in both network callbacks.
 */
package com.garrolor.safe.newmodule;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Hidden_dubanActivity extends YBaseActivity implements CallbackListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.content_hidden_audit)
  RelativeLayout contentHiddenAudit;
  @BindView(R.id.audit_tablayout)
  TabLayout auditTablayout;
  @BindView(R.id.fab)
  FloatingActionButton fab;
  @BindView(R.id.audit_viewpager)
  ViewPager auditViewpager;
  private List<WbsOneBean> list = new ArrayList<>();
  private VideoPagerAdapter adapter;

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_hidden_audit);
    ButterKnife.bind(this);
  }

  @Override
  protected void findView_AddListener() {

  }

  @Override
  protected void addActivity() {
  }

  /**
   * Request entry point. The toolbar is set up before the request so that back navigation works
   * while the loading dialog is shown.
   */
  @Override
  protected void prepareData() {
    initToolbar();
    Map<String, Object> map = new HashMap<>();
    // Prefixing with "" turns each value into a string, so a null value is sent as the text
    // "null".
    map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
    map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
    map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
    showDialog("正在请求...");
    RequestUtils.requestNetParam(this, RequestURI.DANGER_SUPERVISE_WBSONE, map, false, this);
  }

  /**
   * Must run after list holds the reply. It builds one page per item in list order, and tab order
   * follows that order.
   */
  private void initData() {
    auditTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    auditTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
    adapter = new VideoPagerAdapter(getSupportFragmentManager());
    for (WbsOneBean bean : list) {
      adapter.addFragment(Hidden_dubanFragment.newInstance(bean.getWbsoneid() + ""), bean.getWbsonename());
    }
    auditViewpager.setAdapter(adapter);
    //viewpager加载adapter
    //TabLayout加载viewpager
    auditTablayout.setupWithViewPager(auditViewpager);
  }

  @Override
  protected void back() {
    onBackPressed();
  }

  private void initToolbar() {
    settoobarTitle();
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  @Override
  protected void onMyClick(View view) {

  }

  @Override
  public void onSuccess(Object obj, String servertime, int count, String requestUri) {
    missDialog();
    if (requestUri.equals(RequestURI.DANGER_SUPERVISE_WBSONE)) {
      // list is replaced by the parsed reply, which may be null; the check below covers that case
      // before initData iterates the list.
      list = JSONObject.parseArray((String) obj, WbsOneBean.class);
      if (list == null || list.size() == 0) {
        showPlaceholderImage();
        auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
      } else {
        initData();
      }
    }

  }

  @Override
  public void onFailure(String errorEvent, String message, String requestUri) {
    missDialog();
    // The placeholder is shown only when the failing URI is one of the two WBS-one list endpoints
    // named here. Any other failure only dismisses the dialog.
    if (requestUri.equals(RequestURI.DANGER_WBSONELIST)
        || requestUri.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSONELIST)) {
      //显示空白背景
      showPlaceholderImage();
      auditTablayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
    }

  }

  @OnClick(R.id.fab)
  public void onClick() {
    Snackbar.make(fab, "Replace with your own action", Snackbar.LENGTH_LONG)
        .setAction("Action", null).show();
  }
}
