/*
 * Lists knowledge documents for one category in pages, through KnowLedgePresenter, with
 * pull-to-refresh and load-more. For category 6 with no province yet, it first shows a searchable
 * province list. Picking a province starts a new instance of this fragment for that province. The
 * presenter answers through getDocs and getProvinces. The isRefresh flag set by onRefresh tells
 * getDocs whether to replace or append rows. Back presses can also arrive as an EventBus string,
 * with registration in onCreate and removal in onDestroy.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.bean.KnowLedgeBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeProvinceBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeTitleBean;
import com.garrolor.safe.mvp.presenter.KnowLedgePresenter;
import com.garrolor.safe.mvp.view.Iview.KnowLedgeView;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.KnowLedgeAdapter;
import com.garrolor.safe.mvp.view.adapter.KnowLedgeProvinceAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

public class KnowLedgeFragment extends BaseFragment implements KnowLedgeView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.et_query)
  EditText etQuery;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout layout;
  @BindView(R.id.recycler_search)
  RecyclerView recycler_search;

  /**
   * Request code passed with the storage permission request.
   */
  private static final int REQUEST_EXTERNAL_STORAGE = 1;
  private static String[] PERMISSIONS_STORAGE = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  /**
   * The value 6 switches on the province selection step in initData.
   */
  private int categoryId; // 目录ID
  private String provinceId; // 省份ID

  /**
   * Mirrors the rows shown by the adapter; the item click handler reads the tapped document from
   * it.
   */
  private List<KnowLedgeBean.ResultObjectBean> list = new ArrayList<>();
  /**
   * Reset to 1 by onRefresh and increased by one on each accepted load-more.
   */
  private int pageCurrent = 1; //分页页码


  private KnowLedgePresenter presenter;
  private KnowLedgeAdapter adapter;

  private KnowLedgeProvinceAdapter provinceAdapter; // 省份 adapter

  /**
   * @param categoryId 目录ID
   */
  public static KnowLedgeFragment newInstance(int categoryId) {
    // Stores an empty provinceId, which for category 6 makes initData show the province picker
    // first.
    KnowLedgeFragment fragment = new KnowLedgeFragment();
    Bundle args = new Bundle();
    args.putInt("categoryId", categoryId);
    args.putString("provinceId", ""); // 省份
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * @param categoryId 目录ID
   * @param provinceId 省份ID
   */
  public static KnowLedgeFragment newInstance(int categoryId, String provinceId) {
    KnowLedgeFragment fragment = new KnowLedgeFragment();
    Bundle args = new Bundle();
    args.putInt("categoryId", categoryId);
    args.putString("provinceId", provinceId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, categoryId stays 0 and provinceId stays null; null also counts as empty
    // in initData.
    if (getArguments() != null) {
      categoryId = getArguments().getInt("categoryId");
      provinceId = getArguments().getString("provinceId");
    }
    // The isRegistered check avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected int loadViewLayout() {
    return R.layout.fragment_knowledge;
  }

  @Override
  protected void initData(View view) {

    // The presenter is created and attached before any request is made through it.
    presenter = new KnowLedgePresenter();
    presenter.attachView(this);

    // 类型为6时先选择省份，其他类型直接显示数据
    if (categoryId == 6) {
      etQuery.setHint(R.string.please_enter_keywords);
      // Every text change requests the province list again, filtered by the current text.
      etQuery.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          presenter.getProvinceList((RxAppCompatActivity) getActivity(), s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
      // An empty or null provinceId shows the picker and loads all provinces. Otherwise the
      // document list is shown for that province.
      if (TextUtils.isEmpty(provinceId)) {
        view.findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        presenter.getProvinceList((RxAppCompatActivity) getActivity(), "");
      } else {
        view.findViewById(R.id.search_layout).setVisibility(View.GONE);
        recycler_search.setVisibility(View.GONE);
        initRefreshMore();
      }
    } else {
      view.findViewById(R.id.search_layout).setVisibility(View.GONE);
      recycler_search.setVisibility(View.GONE);
      initRefreshMore();
    }
  }

  /**
   * 初始化adapter以及刷新，加载
   */
  private void initRefreshMore() {
    layout.setColorSchemeResources(android.R.color.holo_blue_light,
        android.R.color.holo_red_light,
        android.R.color.holo_orange_light,
        android.R.color.holo_green_light);
    layout.setOnRefreshListener(this);
    // The adapter and layout manager are created once. The listeners are attached again on each
    // call.
    if (adapter == null) {
      adapter = new KnowLedgeAdapter(R.layout.item_knowledge);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      recyclerView.setAdapter(adapter);
    }
    adapter.setOnLoadMoreListener(this, recyclerView);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null or empty sourceFile gets a toast instead of opening the viewer.
        if (list.get(position).getSourceFile() == null || list.get(position).getSourceFile().equals("")) {
          showToast("暂无数据");
        } else {
          // 动态申请存储权限
          if (ContextCompat.checkSelfPermission(getActivity(),
              Manifest.permission.READ_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED
              || ContextCompat.checkSelfPermission(getActivity(),
              Manifest.permission.WRITE_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous; the viewer below is opened in the same call
            // without waiting for the result.
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
          }
          // The file address is the base URL plus "/api/business/" plus the row's sourceFile,
          // shown under the row's post title.
          FileDisplayActivity.show(getActivity(), CommonConstancts.AZB_Special
              .concat("/api/business/")
              .concat(list.get(position).getSourceFile()),
              list.get(position).getPostTitle(), -1L
          );
        }
      }
    });
    // Loads page 1 as soon as the list is set up.
    onRefresh();
  }


  @Override
  public void getDocsType(List<KnowLedgeTitleBean> list) {

  }

  @Override
  public void getDocs(List<KnowLedgeBean.ResultObjectBean> list_temp) {
    // Returns early when the bound views are not present, so no view is touched.
    if (layout == null) {
      return;
    }
    // For an empty page, a pending refresh also empties both lists. In every case, load-more is
    // marked ended and the refresh spinner stops.
    if (list_temp.size() == 0) {
      if (isRefresh) {
        list.clear();
        isRefresh = false;
        adapter.setNewData(list_temp);
      }
      adapter.loadMoreEnd(true);
      layout.setRefreshing(false);
    } else {
      // For a non-empty page, load-more is turned back on (onRefresh turns it off) and the
      // load-more state is finished, before rows are replaced or appended.
      adapter.isLoadMoreEnable();
      adapter.setEnableLoadMore(true);
      adapter.loadMoreComplete();
      layout.setRefreshing(false);
      if (isRefresh) {
        list.clear();
        isRefresh = false;
        adapter.setNewData(list_temp);
      } else {
        adapter.addData(list_temp);
        adapter.notifyDataSetChanged();
      }
      // list is updated after the adapter so it keeps matching the adapter's rows by position.
      list.addAll(list_temp);
    }
  }

  @Override
  public void getProvinces(List<KnowLedgeProvinceBean> list) {
    // The province adapter is built on the first result; later results only swap its data.
    if (provinceAdapter == null) {
      provinceAdapter = new KnowLedgeProvinceAdapter(R.layout.item_workposition, list);
      recycler_search.setLayoutManager(new LinearLayoutManager(getContext()));
      recycler_search.setAdapter(provinceAdapter);
    } else {
      provinceAdapter.setNewData(list);
    }
    // The listener reads the id from the list delivered in this callback, and starts a new
    // instance of this fragment for the chosen province.
    provinceAdapter.setOnItemClickListener((adapter, view, position) ->
        // 跳转新的页面
        start(KnowLedgeFragment.newInstance(categoryId, list.get(position).getId() + ""))
    );

  }


  /**
   * Set only by onRefresh and cleared by the first getDocs response that follows.
   */
  private boolean isRefresh = false;

  @Override
  public void onRefresh() {
    // Needs the adapter from initRefreshMore. Load-more is off while page 1 is fetched, and
    // getDocs turns it back on when rows arrive.
    adapter.setEnableLoadMore(false);
    isRefresh = true;
    pageCurrent = 1;
    presenter.userDocs((RxAppCompatActivity) getActivity(), pageCurrent, categoryId, provinceId);
  }

  @Override
  public void onLoadMoreRequested() {
    // A further page is assumed only when the row count is a multiple of 10. For example, 20 rows
    // requests page 3, while 23 rows ends loading.
    if (adapter.getData().size() % 10 == 0) {
      pageCurrent++;
      presenter.userDocs((RxAppCompatActivity) getActivity(), pageCurrent, categoryId, provinceId);
    } else {
      adapter.loadMoreComplete();
      adapter.loadMoreEnd(true);
    }
  }

  // 接收返回事件
  @Subscribe
  public void onString(String string) {
    // Only the visible instance reacts, so instances further back in the stack do not also handle
    // the back event.
    if (string.equals("KnowLedgeOnBack") && isSupportVisible()) {   // 当前布局可见的时候
      onBackPressedSupport();
    }
  }

  @Override
  public boolean onBackPressedSupport() {
    LogUtil.e("son_onBackPressedSupport");
    LogUtil.e("onBackPressedSupport_getFragmentManager  " + getFragmentManager().getBackStackEntryCount());
    LogUtil.e("onBackPressedSupport_getParentFragment  " + getParentFragment().getFragmentManager().getBackStackEntryCount());
    // With more than one back-stack entry the top fragment is popped; otherwise the hosting
    // activity is finished.
    if (getFragmentManager().getBackStackEntryCount() > 1) {
      pop();
      return true;
    }
    getActivity().finish();
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the registration made in onCreate.
    EventBus.getDefault().unregister(this);
  }
}
