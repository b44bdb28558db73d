/*
 * Lists issued tasks for the current project, page by page, and lets the user withdraw a published
 * task or open a task according to its status. onLazyInitView builds the adapter over the shared
 * beans list, and initList fetches a page whose observer replaces or appends rows and toggles
 * load-more. The fragment refreshes through the base class whenever it becomes visible. A withdraw
 * tap calls setWithdraw, which on a success code clears the rows and restarts the list from an
 * initial load.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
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
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.view.activity.Daily_affairsCreateActivity;
import com.garrolor.safe.mvp.view.activity.TaskTailAfterIssueActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseListFragment;
import com.garrolor.safe.util.DateUtils;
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

public class TaskIssueFragment extends BaseListFragment {


    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private BaseQuickAdapter adapter;
    /**
     * Shared by reference with the adapter, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<Daily_affairsBean.ResultObjectBean> beans;
    /**
     * Used both as the requested page size and as the threshold that decides whether load-more
     * stays enabled.
     */
    private int pageSize = 10;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_common_list2;
    }

    @Override
    protected void initData(View view) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<Daily_affairsBean.ResultObjectBean, BaseViewHolder>(R.layout.item_issue_task, beans) {

            @Override
            protected void convert(BaseViewHolder helper, Daily_affairsBean.ResultObjectBean bean) {
                // The receive and complete counts are appended to an empty string because setText
                // here takes text, not a number.
                helper.setText(R.id.item_task_title, bean.getTaskTheme())
                        .setText(R.id.item_jsr, bean.getReceiveCount() + "")
                        .setText(R.id.item_wcr, bean.getCompleteCount() + "")
                        .setText(R.id.item_time, DateUtils.stampToDateMinDetail(bean.getPublishTime()));
                // Status 0 hides the withdraw button and status 1 shows it. Any other status
                // clears the label and hides the button.
                switch (bean.getStatus()) {
                    case 0:
                        helper.setText(R.id.tv_item_status,"已撤回");
                        helper.setVisible(R.id.item_withdraw,false);
                        break;
                    case 1:
                        helper.setText(R.id.tv_item_status,"已发布");
                        helper.setVisible(R.id.item_withdraw,true);

                        break;
                    default:
                        helper.setText(R.id.tv_item_status,"");
                        helper.setVisible(R.id.item_withdraw,false);
                        break;
                }
                // A new listener is set on every bind because rows are recycled, so each withdraw
                // button always acts on the bean currently bound to it, not on the row it first
                // showed.
                TextView tv = helper.getView(R.id.item_withdraw);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            setWithdraw(bean.getUuid());
                    }
                });
            }

        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Daily_affairsBean.ResultObjectBean bean = beans.get(position);
                // Status 0 opens the create screen with uuid and taskGroupId, and status 1 opens
                // the follow-up screen with the id only; any other status does nothing on tap.
                switch (bean.getStatus()) {
                    case 0:
                        Intent intent = new Intent();
                        intent.setClass(getContext(), Daily_affairsCreateActivity.class);
                        // The bean fetched above is read again through beans.get(position); both
                        // give the same row.
                        intent.putExtra("uuid", beans.get(position).getUuid());
                        intent.putExtra("taskGroupId", beans.get(position).getId());
                        startActivity(intent);
                        break;
                    case 1:
                        Intent i = new Intent();
                        i.setClass(getContext(), TaskTailAfterIssueActivity.class);
                        i.putExtra("id",beans.get(position).getId());
                        startActivity(i);
                        break;
                }
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);
    }

    /**
     * Withdraws one task by uuid. On success, the list is reloaded through initList(REQUEST_INIT) so the row
     * picks up its new status.
     */
    private void setWithdraw(String uuid){
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // Only the uuid is sent; the status change itself happens on the server, and this screen
        // learns of it only through the reload below.
        Observable<BaseBean> observable = service.setWithdraw(uuid);
        observable
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            // Only the code "200", matched without regard to case, counts as
                            // success; any other code shows the server's message and leaves the
                            // list as it is.
                            if(bean.getCode().equalsIgnoreCase("200")){
                                // Clearing and notifying before the reload removes the old rows at
                                // once, so stale status labels are not shown while the new page
                                // loads.
                                beans.clear();
                                adapter.notifyDataSetChanged();
                                // An initial load is requested, so the list restarts from whatever
                                // page getPage reports for that type, instead of appending.
                                initList(REQUEST_INIT);
                                showToast("撤回成功");
                            }else {
                                showToast(bean.getMessage());
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // A failed withdraw only shows a toast; the list and the row's status stay
                        // as they were.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible it reloads, so a task withdrawn, created or
        // changed on another screen shows its current status on return.
        onRefresh();
    }


    @Override
    protected void initList(int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> whereMap = new HashMap<>();
        params.put("currentPage", "" + getPage());
        params.put("pageSize", "" + pageSize);
        // The filter sends type "2" and the project id from YBaseApplication, both as strings; the
        // project id is read at request time, so a project switch applies on the next load.
        whereMap.put("type", "2");
        whereMap.put("projectId", "" + YBaseApplication.getProjectId());
        params.put("whereMap", whereMap);
        Observable<BaseBean> observable = service.findNewReceiveList(Utils.getRequestBody(params));
        // The dialog opens before subscribing and is dismissed in each of onNext, onError and
        // onComplete, so it closes on every outcome.
        showDialog("加载中...");
        observable
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // The body is parsed only when checkQuit accepts the response; otherwise
                        // the rows shown stay unchanged.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<Daily_affairsBean.ResultObjectBean> list = JSON.parseArray(ls.getResultObject(), Daily_affairsBean.ResultObjectBean.class);

                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // A full page keeps load-more on: 10 rows enable it, while 6
                                    // rows or an empty reply disable it, and no no-data label is
                                    // shown here for an empty list.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // An initial load or refresh replaces all rows with the new
                                    // page instead of adding to them.
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD:
                                    // During load-more, a page shorter than pageSize, for example
                                    // 3 rows, turns load-more off, while a full page of 10 leaves
                                    // it on.
                                    if (list.size() < pageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;

                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // On failure the list keeps its current rows; only a short toast is shown,
                        // whatever the request type.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });

    }
}
