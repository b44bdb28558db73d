/*
 * Shows a paged list of inspection records from a remote service, filtered by a source and a
 * completion status passed in through the fragment arguments. initData reads those two values.
 * onLazyInitView builds the row adapter over the shared beans list and hooks up the swipe layout.
 * initList posts the paging and filter fields and either replaces or appends to beans, depending
 * on the request type. refreshData and each return to visibility trigger onRefresh. Only rows
 * flagged as the latest task open InspectionRecordDetailActivity when tapped.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.InspectionRecordBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListFragment;
import com.garrolor.safe.newmodule.activity.InspectionRecordDetailActivity;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class InspectionRecordFragment extends BaseListFragment {


  //筛选返回的任务状态
  private String completionStatus;
  /**
   * Used as the request page size and as the end-of-data test: a page with fewer than 10 rows
   * means no further page.
   */
  private int pageSize = 10;

  /**
   * Set by the row click handler from the tapped row's completion status, then sent to the detail
   * screen as the "title" extra.
   */
  private String  title ;
  @BindView(R.id.swipe_target)
  RecyclerView swipeTarget;
  @BindView(R.id.swipe_refresh_header)
  SwipeRefreshHeaderLayout swipeRefreshHeader;
  @BindView(R.id.swipe_load_more_footer)
  SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  Unbinder unbinder;

  //安全点检 任务点检 应急演练  传入的数据
  private String source= "1";

  @Override
  protected int loadViewLayout() {

    return R.layout.fragment_common_list2;
  }

  /**
   * Both values are stored in the arguments bundle under "source" and "status", so they come back
   * after the fragment is recreated.
   */
  public static InspectionRecordFragment newInstance( String source, String status) {
    InspectionRecordFragment fragment = new InspectionRecordFragment();
    Bundle args = new Bundle();

    args.putString("source",source);
    args.putString("status", status);

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initData(View view) {
    // Requires arguments to be set, as newInstance does; getArguments() is dereferenced without a
    // check.
    source =  getArguments().getString("source");
    completionStatus =  getArguments().getString("status");

  }
  private BaseQuickAdapter adapter;
  private List<InspectionRecordBean.ResultObjectBean> beans = new ArrayList<>();
  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    // The adapter is given the beans list itself. initList changes that same list and then calls
    // notifyDataSetChanged instead of handing over a new list.
    adapter = new BaseQuickAdapter<InspectionRecordBean.ResultObjectBean, BaseViewHolder>(R.layout.item_inspection_record, beans) {
      @Override
      protected void convert(BaseViewHolder helper, InspectionRecordBean.ResultObjectBean bean) {
        helper.setText(R.id.tv_taskName, bean.getTaskName())
            .setText(R.id.tv_operationPart, bean.getOperationPart())
            .setText(R.id.tv_hiddenTroubleType, bean.getHiddenTroubleType())
            .setText(R.id.tv_checkPoint, bean.getCheckPoint())
            .setText(R.id.tv_userName, bean.getUserName())
            .setText(R.id.tv_showTime, bean.getShowTime());



        // Status codes map to a label and colour: 0 blue, 1 green, 2 orange, 3 red.
        switch (bean.getCompletionStatus()){
          //计划执行中 ：0
          //计划完成：1
          //计划逾期：2
          //任务未完成：3
          case 0:
            helper.setText(R.id.tv_completionStatus,"正在执行").setTextColor(R.id.tv_completionStatus,getResources().getColor(R.color.blue));
            break;
          case 1:
            helper.setText(R.id.tv_completionStatus,"任务完成").setTextColor(R.id.tv_completionStatus,getResources().getColor(R.color.green));
            break;
          case 2:
            helper.setText(R.id.tv_completionStatus,"逾期").setTextColor(R.id.tv_completionStatus,getResources().getColor(R.color.orgnge));
            break;
          case 3:
            helper.setText(R.id.tv_completionStatus,"未完成").setTextColor(R.id.tv_completionStatus,getResources().getColor(R.color.red));
            break;
        }
        //0 -- 最新一条任务
        //1 -- 过期任务
        if(!bean.getIsLast().equals("0")){
          helper.getView(R.id.iv_inspection).setVisibility(View.INVISIBLE);
        }else {
          helper.getView(R.id.iv_inspection).setVisibility(View.VISIBLE);
        }
      }
    };
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only latest-task rows open the detail screen; taps on other rows do nothing.
        if(beans.get(position).getIsLast().equals("0")){
          switch (beans.get(position).getCompletionStatus()){
            //计划执行中 ：0
            //计划完成：1
            //计划逾期：2
            //任务未完成：3
            case 0:
              title="正在执行";
              break;
            case 1:
              title="任务完成";
              break;
            case 2:
              title ="逾期";
              break;
            case 3:
              title ="未完成";
              break;
          }
           Intent intent = new Intent(getActivity(), InspectionRecordDetailActivity.class);
          // The detail screen receives the row id as "taskId" and the status label as "title".
          intent.putExtra("taskId",beans.get(position).getId());
          intent.putExtra("title",title);
          startActivity(intent);
        }
      }
    });
    swipeTarget.setAdapter(adapter);

    // Wires the base class's refresh and load-more handling to the swipe layout once the adapter
    // is in place.
    initRefresh(swipeToLoadLayout);

  }
  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Reloads every time the fragment becomes visible, so coming back to it shows current data.
    onRefresh();
  }

  @Override
  protected void initList(int requestDataType) {
    // A Retrofit instance and service proxy are built on every request.
    Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
    AzbService service = retrofit.create(AzbService.class);
    // Paging fields sit at the top level and filters are nested under "whereMap", all as strings.
    // Page 2 gives
    // {"currentPage":"2","pageSize":"10","whereMap":{"projectId":..,"source":..,"completionStatus":..}}.
    Map<String, Object> mp = new HashMap<>();
    Map<String, Object> mp2 = new HashMap<>();
    mp.put("currentPage",""+getPage());
    mp.put("pageSize",""+pageSize);
    mp2.put("projectId",""+YBaseApplication.getProjectId());
    mp2.put("source",source);
    mp2.put("completionStatus",completionStatus);
    mp.put("whereMap",mp2);
    Observable<BaseBean> observable = service.findInspectionRecordList(Utils.getRequestBody(mp));
    showDialog("加载中...");
    observable.subscribeOn(Schedulers.io())
        .compose(this.<BaseBean>bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseBean value) {
            missDialog();
            // Rows are parsed only when checkQuit accepts the response.
            if (RequestUtils.checkQuit( getActivity(), value)) {
              // The response data is JSON text parsed twice: first the list envelope, then its
              // resultObject as an array of rows.
              BaseListBean ls = JSON.parseObject(value.getData(), BaseListBean.class);
              List<InspectionRecordBean.ResultObjectBean> list = JSON.parseArray(ls.getResultObject(), InspectionRecordBean.ResultObjectBean.class);
              switch (requestDataType) {
                // REQUEST_INIT has no break, so it falls through and is handled like a refresh.
                case REQUEST_INIT:

                case REQUEST_REFRESH:
                  //最后一页不能加载更多
                  if (list.size() > 0 && list.size() % pageSize == 0) {
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                  } else {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                  }
                  // Clearing and refilling keeps the same list object the adapter holds.
                  beans.clear();
                  beans.addAll(list);
                  if (adapter != null) {
                    adapter.notifyDataSetChanged();
                  }
                  break;
                case REQUEST_LOAD:
                  //最后一页不能加载更多
                  if (list.size() < pageSize) {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                  }
                  beans.addAll(list);
                  adapter.notifyDataSetChanged();
                  break;
                default:
                  break;
              }
            }
          }

          @Override
          public void onError(Throwable e) {
           missDialog();
            // On failure the dialog is dismissed and a toast is shown; beans keeps its previous
            // contents.
            Toast.makeText(getContext(),"数据加载中...",Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onComplete() {
            // The dialog is dismissed in onNext, onError and onComplete, so it closes whichever
            // way the stream ends.
            missDialog();
          }
        });
  }

  //根据筛选的状态刷新数据
  public void refreshData(String  completionStatus2) {
    // The new filter is stored before onRefresh, so the refreshed request already carries it.
    completionStatus =completionStatus2;
    onRefresh();
  }
}
