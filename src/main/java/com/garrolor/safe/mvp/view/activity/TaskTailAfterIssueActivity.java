/*
 * Shows a paged, pull-to-refresh list of tasks for the id passed in the intent, fetched through
 * AzbService.receiveList and filtered by a status picked from a top-right popup menu.
 * loadViewLayout binds the views and then builds the adapter and the menu. onStart calls onRefresh
 * each time the screen becomes visible. Picking a menu entry sets status and refreshes. initList
 * sends the page, page size, status and id, then replaces or extends the beans list that backs the
 * adapter. Tapping a row opens the detail screen unless the row's status is 1.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.TaskIssueBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.PopupMenu.MyMenuItem;
import com.garrolor.safe.view.PopupMenu.RightTopMenu;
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

/*
* 任务跟踪
* */
public class TaskTailAfterIssueActivity extends BaseListActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    /**
     * Built in initMenu, which runs before the icon listener that shows it is set, so the listener
     * never finds it null.
     */
    private RightTopMenu mRightTopMenu;
    private BaseQuickAdapter adapter;
    /**
     * The list handed to the adapter. initList changes it in place and then notifies the adapter,
     * so the adapter keeps showing this same list object.
     */
    private List<TaskIssueBean> beans;
    /**
     * Sent with each request as currentPage's companion and also used to decide whether load-more
     * stays on.
     */
    private int pageSize = 10;
    /**
     * Sent as whereMap.status. It starts at 0, which is also the value the first menu entry sets.
     */
    private int status = 0;
    /**
     * Read from the intent extra "id" in initData and sent as whereMap.id. It is null when the
     * extra is absent.
     */
    private String id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        llTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("任务跟踪");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData reads id, sets up the adapter and the refresh layout before onStart's first
        // refresh. initMenu must run before the icon listener below can fire.
        initData();
        initMenu();
        ivTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightTopMenu.showAsDropDown(ivTracking,0,0);
            }
        });

    }

    /**
     * Menu positions map to request codes as follows: position 0 sends 0, 1 sends 4, 2 sends 3, 3
     * sends 1 and 4 sends 2. Any other position leaves status as it was but still refreshes.
     */
    public void initMenu() {
        List<MyMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MyMenuItem("全部","#000000"));
        menuItems.add(new MyMenuItem("已完成","#54A57D"));
        menuItems.add(new MyMenuItem("执行中","#F5A623"));
        menuItems.add(new MyMenuItem("待接收","#3E82FE"));
        menuItems.add(new MyMenuItem("已拒绝","#FF5252"));
        mRightTopMenu = new RightTopMenu.Builder(this)
                .dimBackground(true)           //背景变暗
                .needAnimationStyle(true)   //显示动画
                .animationStyle(R.style.RTM_ANIM_STYLE)
                .menuItems(menuItems)
                .onMenuItemClickListener(new RightTopMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                      switch (position){

                          case 0:
                              //全部
                              status =0;
                              break;
                          case 1:
                              //执行完成
                              status =4;
                              break;
                          case 2:
                              //执行中
                              status =3;
                              break;
                          case 3:
                              //待接收
                              status =1;
                              break;
                          case 4:
                              //已拒绝
                              status =2;
                              break;
                      }
                      onRefresh();
                    }
                })
                .build();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<TaskIssueBean, BaseViewHolder>(R.layout.item_tail_after_issue_task, beans) {
            @Override
            protected void convert(BaseViewHolder helper, TaskIssueBean bean) {
                //显示数据
                helper.setText(R.id.item_name, bean.getName()).setText(R.id.item_publishOrgName, bean.getPublishOrgName() + "");
                // A non-empty date is read as a numeric string through Long.parseLong. An empty or
                // null date hides the time view instead.
                if (!TextUtils.isEmpty(bean.getDate())) {
                    helper.setGone(R.id.item_time, true);
                    helper.setText(R.id.item_time, DateUtils.stampToDateMinDetail(Long.parseLong(bean.getDate())));
                } else {
                    helper.setGone(R.id.item_time, false);
                }
                // INVISIBLE, unlike GONE, keeps the arrow's space, so rows line up whether or not
                // the arrow shows. Status 1 rows are also the ones the click handler ignores.
                if (bean.getStatus()==1){
                    helper.getView(R.id.im_next).setVisibility(View.INVISIBLE);
                }else {
                    helper.getView(R.id.im_next).setVisibility(View.VISIBLE);
                }
                // Codes 2 and 4 share one label and colour. A code outside 0 to 4 sets neither, so
                // the view keeps what it was last given.
                switch (bean.getStatus()){
                    case 0:
                        helper.setText(R.id.tv_item_status,"已拒绝");
                        helper.setTextColor(R.id.tv_item_status, Color.parseColor("#FF5656"));
                        break;
                    case 1:
                        helper.setText(R.id.tv_item_status,"待接收");
                        helper.setTextColor(R.id.tv_item_status, Color.parseColor("#108EE9"));
                        break;
                    case 2:
                    case 4:
                        helper.setText(R.id.tv_item_status,"执行中");
                        helper.setTextColor(R.id.tv_item_status, Color.parseColor("#F5A623"));
                        break;
                    case 3:
                        helper.setText(R.id.tv_item_status,"已完成");
                        helper.setTextColor(R.id.tv_item_status, Color.parseColor("#54A57D"));
                        break;
                }
            }
        };
        // Rows with status 1 do nothing on tap. Other rows open the detail screen with the row's
        // taskId as the extra "id".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (beans.get(position).getStatus()!=1){
                    Intent intent = new Intent(TaskTailAfterIssueActivity.this, Daily_affairsDetailActivity.class);
                    intent.putExtra("id", beans.get(position).getTaskId());
                    startActivity(intent);
                }
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing here loads the list on first display and requests it again each time the user
        // comes back, for example from the detail screen.
        onRefresh();
    }

    /**
     * The body holds currentPage and pageSize as strings and a nested whereMap with status as an
     * integer and id. For page 2 with status 3 it sends currentPage "2", pageSize "10" and
     * whereMap {status: 3, id}.
     */
    @Override
    protected void initList(final int requestDataType) {
        final Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", getPage() + "");
        mp.put("pageSize", pageSize + "");
        mp2.put("status", status);
        mp2.put("id",id);
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.receiveList(Utils.getRequestBody(mp));
        // Whichever of onNext, onError or onComplete runs dismisses this dialog.
        showDialog("加载中...");
        // The request runs on the io scheduler and its results arrive on the main thread, because
        // the callbacks touch the views and the adapter. bindToLifecycle from the base activity
        // ties the stream to this activity.
        observable

                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Data is parsed only when checkQuit accepts the response. data is a JSON
                        // string for a page object, and its resultObject is itself a JSON array of
                        // tasks.
                        if (RequestUtils.checkQuit(TaskTailAfterIssueActivity.this, bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<TaskIssueBean> list = JSON.parseArray(ls.getResultObject(), TaskIssueBean.class);
                            // Types 0 and 1 replace the list and type 2 appends to it. A short
                            // appended page turns load-more off.
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Load-more stays on when the page is a multiple of pageSize.
                                    // A page of 10 or 20 enables it and a page of 7 disables it.
                                    // An empty page disables it.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD:
                                    // With 10 per page, a full page of 10 leaves load-more as it
                                    // was. A page of 3 is still appended but turns load-more off.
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
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });

    }
}
