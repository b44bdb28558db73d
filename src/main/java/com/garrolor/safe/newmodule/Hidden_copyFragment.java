/*
 * Shows one page-by-page list of copied hidden-danger records for a single WBS id, inside a
 * pull-to-refresh layout with load-more on scroll. Each load goes through requestData, and the
 * reply comes back to onSuccess. onSuccess passes it to fillData, which either replaces or appends
 * to the shared list that the adapter displays. Long-pressing an item pins or unpins it via
 * requestStick, and a successful pin reloads page 1. Tapping an item marks it read and opens a
 * detail screen chosen by its state. The isAzh argument picks between two sets of endpoint URIs
 * for every request.
 */
package com.garrolor.safe.newmodule;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.Hiden_auditAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Hidden_copyFragment extends SupportFragment implements CallbackListener {
  @BindView(R.id.audit_listview)
  PullUpToMoreListView listview;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout layout;
  /**
   * Bundle key under which newInstance stores the WBS id and onCreate reads it back; the id is
   * sent as "wbsoneid" on every list request.
   */
  public static final String HIDDEN_COPY_WBS_ID = "hidden_copy_Wbsoneid";
  private int pageCurrent = 1;
  /**
   * True while a page-1 reload is in flight. fillData clears the list only when this is set, and
   * the load-more callback refuses to page while it is set.
   */
  private boolean isRefresh = false;
  private List<WbsTwoBean> list = new ArrayList<>();
  private Hiden_auditAdapter adapter;
  private AlertDialog dialog;
  private String id;
  /**
   * Chooses the AZH_COMMON-prefixed endpoints for both list and stick requests. onSuccess and
   * onFailure recognise replies by the same URI strings.
   */
  private Boolean isAzh = false;

  public Hidden_copyFragment() {
    // Required empty public constructor
  }


  /**
   * Stores the WBS id and the endpoint switch as arguments, so that onCreate can restore them when
   * the fragment is recreated.
   */
  public static Hidden_copyFragment newInstance(String string, Boolean isAzh) {
    Hidden_copyFragment fragment = new Hidden_copyFragment();
    Bundle args = new Bundle();
    args.putSerializable(HIDDEN_COPY_WBS_ID, string);
    args.putBoolean("isAzh", isAzh);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      id = getArguments().getString(HIDDEN_COPY_WBS_ID);
      isAzh = getArguments().getBoolean("isAzh");
    }
    // Registration here is paired with unregister in onDestroy, so onString receives "refresh"
    // events for the whole fragment lifetime, even while its view is gone.
    EventBus.getDefault().register(this);
  }

  protected WeakReference<View> mRootView;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Reuses the inflated root while the weak reference still holds it. A reused view is first
    // detached from its old parent, because adding a view that still has a parent throws
    // IllegalStateException.
    if (mRootView == null || mRootView.get() == null) {
      View view = inflater.inflate(R.layout.fragment_hidden_audit, container, false);
      mRootView = new WeakReference<View>(view);
    } else {
      ViewGroup parent = (ViewGroup) mRootView.get().getParent();
      if (parent != null) parent.removeView(mRootView.get());
    }
    ButterKnife.bind(this, mRootView.get());
    // Listeners are reattached on every onCreateView, since ButterKnife has just rebound the
    // fields to the root view.
    initOnRefresh();


    return mRootView.get();
  }

  private void initOnRefresh() {
    layout.setColorSchemeResources(android.R.color.holo_blue_light,
        android.R.color.holo_red_light, android.R.color.holo_orange_light,
        android.R.color.holo_green_light);
    layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        //刷新
        isRefresh = true;
        pageCurrent = 1;
        requestData(pageCurrent);
      }
    });

    //上啦加载更多
    listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
      @Override
      public void scrollBottomState() {
        if (isRefresh) {
          listview.loadingFinish();
        } else {
          // Pages hold 10 rows, so a size that is a multiple of 10 means the last page was full
          // and more may exist. For example, 20 rows asks for page 3, while 23 rows stops loading.
          // An empty list also gives 0 % 10 == 0 and asks for the next page.
          if (list.size() % 10 == 0) {
            pageCurrent++;
            requestData(pageCurrent);
          } else {
            listview.loadingFinish();
          }
        }
      }
    });
    listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The read flag is set only in the local copy so the row redraws at once; no request is
        // sent for it.
        list.get(position).setReadflag(1);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();

        // The record state picks the detail screen. States 1 and 9 pass "dangerid" unchanged,
        // while states 2, 4, 5 and 6 pass it as a string under "id". Any other state opens
        // nothing.
        switch (list.get(position).getState()){
          case 1:
            //待整改
            intent = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("dangerid", list.get(position).getDangerid());
            intent.putExtra("isfromTracking",true);
            intent.putExtra("isAzh",isAzh);
            if (!TextUtils.isEmpty(list.get(position).getActionState())){
              // An actionState of "10" adds the extra "reject"; the isEmpty check keeps equals
              // from being called on null.
              if (list.get(position).getActionState().equals("10")){
                //驳回
                intent.putExtra("reject", "驳回待整改");
              }
            }

            getActivity().startActivity(intent);
            break;
          case 2:
            //待复查
            intent = new Intent(getActivity(), Hidden_Track_DetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", ""+list.get(position).getDangerid());
            intent.putExtra("isfromTracking",true);
            intent.putExtra("isAzh",isAzh);
            getActivity().startActivity(intent);

            break;
          case 4:
            intent = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", ""+list.get(position).getDangerid());
            intent.putExtra("isfromTracking",true);
            intent.putExtra("isAzh",isAzh);
            getActivity().startActivity(intent);

            break;
          case 5:
            //整改关闭
            intent = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", ""+list.get(position).getDangerid());
            intent.putExtra("isAzh",isAzh);
            getActivity().startActivity(intent);
            break;
          case 6:
            //整改完成
            intent = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", ""+list.get(position).getDangerid());
            intent.putExtra("isfromTracking",true);
            intent.putExtra("isAzh",isAzh);
            getActivity().startActivity(intent);
            break;
          case 9:
            intent = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("dangerid", list.get(position).getDangerid());
            intent.putExtra("isfromTracking",true);
            intent.putExtra("isAzh",isAzh);

            getActivity().startActivity(intent);
            break;
        }



      }
    });
    listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        initDialog(position);
        return true;
      }
    });
  }

  /**
   * Offers to pin the record when stickflag is 0 (sending 1) or to unpin it when stickflag is 1
   * (sending 0). Any other flag shows no dialog.
   */
  private void initDialog(final int position) {
    final WbsTwoBean bean = list.get(position);
    switch (bean.getStickflag()) {
      case 0://置顶此条记录
        dialog = new AlertDialog.Builder(getActivity())
            .setMessage("是否置顶此条记录?")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
                requestStick(bean.getCopyid() + "", 1);
              }
            }).show();
        break;
      case 1://取消置顶
        dialog = new AlertDialog.Builder(getActivity())
            .setMessage("是否取消置顶此条记录?")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
                requestStick(bean.getCopyid() + "", 0);
              }
            }).show();

        break;
    }
  }

  /**
   * Sends the record's copy id and the new flag, both as strings. The URI must be built exactly as
   * onSuccess compares it, or the success path (toast and reload) will not run.
   */
  private void requestStick(String id, int stickflag) {
    Map<String, Object> map = new HashMap<>();
    map.put("id", id);
    map.put("stickflag", stickflag + "");
    String requestUri;
    if(isAzh){
      requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_COPY_STICK;
    }else {
      requestUri = RequestURI.DANGER_COPY_STICK;
    }
    RequestUtils.requestNetParam(getActivity(), requestUri, map, false, this);
  }

  /**
   * Asks the server for one 10-row page, scoped to the current user, organisation, project and
   * this fragment's WBS id. The page size here must match the modulo in the load-more check.
   */
  private void requestData(int pageCurrent) {
    Map<String, Object> map = new HashMap<>();
    map.put("page", pageCurrent + "");
    map.put("pageSize", "10");
    map.put("userid", RelationUtils.getSingleTon().getUserUUID());
    map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
    map.put("wbsoneid", id);
    map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
    String requestUri;
    if(isAzh){
      requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_COPY_LIST;
    }else {
      requestUri = RequestURI.DANGER_COPY_LIST;
    }
    RequestUtils.requestNetParam(getActivity(), requestUri, map, false, this);
  }

  /**
   * Both spinners stop first, so they end even if the reply parses to null. The adapter is created
   * once over the same list instance, so the list is always changed in place and never reassigned.
   */
  private void fillData(String data) {
    listview.loadingFinish();
    layout.setRefreshing(false);
    List<WbsTwoBean> list_temp = JSON.parseArray(data, WbsTwoBean.class);
    // On a refresh the old rows are dropped only now, after the new page has arrived, so the list
    // is not empty while the request is pending.
    if (isRefresh) {
      list.clear();
      isRefresh = false;
    }
    if (list_temp != null) {
      list.addAll(list_temp);
    }
    if (adapter == null) {
      adapter = new Hiden_auditAdapter(getActivity(), list);
      listview.setAdapter(adapter);
    }
    adapter.notifyDataSetChanged();
    adapter.notifyDataSetInvalidated();
  }

  /**
   * Replies are routed by comparing the request URI. A successful pin or unpin shows a toast and
   * then reloads from page 1 so the pinned order is shown.
   */
  @Override
  public void onSuccess(Object obj, String servertime, int count, String requestUri) {
    if (requestUri.equals(RequestURI.DANGER_COPY_LIST)
        || requestUri.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_COPY_LIST)) {
      fillData((String) obj);
    }

    if (requestUri.equals(RequestURI.DANGER_COPY_STICK)
        || requestUri.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_COPY_STICK)) {
      ToastUtil.show("操作成功");
      layout.setRefreshing(true);
      isRefresh = true;
      pageCurrent = 1;
      requestData(pageCurrent);

    }
  }

  @Override
  public void onFailure(String errorEvent, String message, String requestUri) {
    // A failed load-more rolls the page back so the next scroll retries it. For example, page 3
    // fails, pageCurrent returns to 2, and the next bottom-scroll asks for 3 again. Refreshes and
    // page 1 are left unchanged.
    if ((requestUri.equals(RequestURI.DANGER_COPY_LIST)
        || requestUri.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_COPY_LIST))
        && !isRefresh && pageCurrent > 1) {
      pageCurrent--;
    }
    listview.loadingFinish();
    layout.setRefreshing(false);
  }

  /**
   * First data load, made when the Fragmentation library lazily initialises this fragment.
   * isRefresh is not set here, because the list is still empty and the page is appended.
   */
  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    layout.setRefreshing(true);
    requestData(1);
  }

  /**
   * Any String posted on the default EventBus reaches this method; only "refresh" triggers a
   * page-1 reload.
   */
  @Subscribe
  public void onString(String string) {
    //刷新页面
    if (string.equals("refresh")) {
      layout.setRefreshing(true);
      isRefresh = true;
      pageCurrent = 1;
      requestData(pageCurrent);
    }

  }

  @Override
  public void onStart() {
    super.onStart();

  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
