/*
 * Shows progress for one node of a project breakdown. A circular bar, percentage and name describe
 * either the bean's project (type -1) or its operation part, and a paged list below holds the
 * node's children. newInstance packs type, uuid and isLast into arguments that onCreate reads.
 * initData wires load-more, pull-to-refresh, row taps and a VisualProgressPresenter, and
 * onLazyInitView requests page 1. requestUpdatePage sends a JSON query through the presenter, and
 * the view callback updateData fills the header and replaces or extends the child list. Tapping a
 * child pushes a new instance for that child. A first page with no children is posted as a sticky
 * EventBus event instead.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.definedview.CustomCircleProgressBar;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.VisualBeanuInput;
import com.garrolor.safe.mvp.model.bean.visualResultBean;
import com.garrolor.safe.mvp.presenter.VisualProgressPresenter;
import com.garrolor.safe.mvp.view.Iview.VisualProgressView;
import com.garrolor.safe.mvp.view.activity.VisualProgressActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.Recy_VisualProgress_Adapter;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisualProgressFragment extends BaseFragment implements VisualProgressView {
    Unbinder unbinder;
    @BindView(R.id.am_progressbar_one)
    CustomCircleProgressBar amProgressbarOne;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_satrttime)
    TextView tvSatrttime;
    @BindView(R.id.tv_proName)
    TextView tvProName;
    @BindView(R.id.tv_com)
    TextView tvCom;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_finishTime)
    TextView tvFinishTime;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_desigin)
    TextView tvDesigin;
    @BindView(R.id.textView10)
    TextView tvprogress;
    @BindView(R.id.ll_design)
    LinearLayout llDesign;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    /**
     * Rows shown by the adapter. Page 1 replaces this reference with the response's list, and
     * later pages are appended to whichever list it currently holds.
     */
    private List<visualResultBean.ChildrenMapBean.ResultObjectBean> wbstwoLists;

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String TYPE = "TYPE";
    private static final String UUID = "UUID";
    private static final String ISLAST = "ISLAST";
    /**
     * Sent as the where-map type. -1 switches the header to the project view and hides both time
     * rows.
     */
    private int type;
    /**
     * -1 means no uuid filter is added to the request.
     */
    private long uuid;
    /**
     * 0 hides the design and completed quantity rows in the operation-part header, and any other
     * value shows them.
     */
    private int isLast;
    private VisualProgressPresenter progressPresenter;
    private Recy_VisualProgress_Adapter mydapter;
    /**
     * Gate for the load-more listener. It is closed by a short or empty later page and opened
     * again by pull-to-refresh.
     */
    private boolean isloadIngMore;
    private boolean isDwonRefreshing;
    /**
     * Page last requested. updateData reads it to choose between replacing and appending, so it
     * must be set before requestUpdatePage is called.
     */
    private int defaultCurrentPage = 1;
    private int pagesize = 10;
    /**
     * Cast from getActivity() in initData, so the host must be a VisualProgressActivity or the
     * cast throws ClassCastException.
     */
    private VisualProgressActivity activity;

    public VisualProgressFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a fragment for one node. The child taps in initData use it with type 0 and the
     * child's uuid and isLast.
     */
    public static VisualProgressFragment newInstance(int type, long uuid, int isLast) {
        VisualProgressFragment fragment = new VisualProgressFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putLong(UUID, uuid);
        args.putInt(ISLAST, isLast);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to type 0, uuid -1 and isLast 0.
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE, 0);
            uuid = getArguments().getLong(UUID, -1);
            isLast = getArguments().getInt(ISLAST, 0);
        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_visual_progress;
    }

    @Override
    protected void initData(View view) {

        isloadIngMore = true;
        defaultCurrentPage = 1;
        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {

                // When the gate is open, the page is advanced before the request. After page 1,
                // the next scroll to the end asks for page 2.
                if (isloadIngMore) {
                    defaultCurrentPage = defaultCurrentPage + 1;
                    requestUpdatePage(defaultCurrentPage);
                }
            }
        });
        isloadIngMore = true;
        wbstwoLists = new ArrayList<>();
        activity = (VisualProgressActivity) getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setLoadMoreEnable(true);
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        //初始化RecyclerView
        myRecyclerView.setHasFixedSize(true);
        mydapter = new Recy_VisualProgress_Adapter(wbstwoLists, getActivity());
        myRecyclerView.setAdapter(mydapter);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        //监听swipeRefreshLayout下拉刷新事件重新加载数据
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isloadIngMore = true;
                isDwonRefreshing = true;
                defaultCurrentPage = 1;
                requestUpdatePage(1);
            }
        });
        mydapter.setOnItemClickListener(new Recy_VisualProgress_Adapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The child's uuid string is parsed with Long.valueOf, so a non-numeric uuid
                // throws NumberFormatException. The host's tracking view is shown only when the
                // tapped child has isLast == 1.
                start(VisualProgressFragment.newInstance(0, Long.valueOf(wbstwoLists.get(position).getUuid()), wbstwoLists.get(position).getIsLast()));
                if (wbstwoLists.get(position).getIsLast() == 1) {
                    activity.setTrackingVisible(true);
                } else {
                    activity.setTrackingVisible(false);
                }
            }
        });
        // The presenter is attached last in initData, and requestUpdatePage calls it, so no
        // request may be made before this point.
        progressPresenter = new VisualProgressPresenter();
        progressPresenter.attachView(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestUpdatePage(defaultCurrentPage);
    }

    /**
     * The parameter shadows the field, and this method never changes the field, so callers update
     * defaultCurrentPage themselves. For example, page 3 sends currentPage 3, pageSize 10, the
     * project id from RelationUtils and the type.
     */
    private void requestUpdatePage(int defaultCurrentPage) {
        VisualBeanuInput beanuInput = new VisualBeanuInput();
        beanuInput.setCurrentPage(defaultCurrentPage);
        beanuInput.setPageSize(pagesize);
        VisualBeanuInput.WhereMapBean bean = new VisualBeanuInput.WhereMapBean();
        bean.setProjectId(RelationUtils.getSingleTon().getProjectID());
        bean.setType(type);
        if (uuid != -1) {
            bean.setUuid("" + uuid);
        }
        beanuInput.setWhereMap(bean);
        showDialog("列表加载中...");
        // The query is serialized to a JSON string here and passed to the presenter as text.
        progressPresenter.getVisualData(JSON.toJSONString(beanuInput));
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    @Override
    public void updateData(visualResultBean bean) {
        // The refresh spinner is stopped only after a pull-to-refresh has happened, and the header
        // and list are updated only for a non-null bean.
        missDialog();
        if (isDwonRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (bean != null) {
            if (type == -1) {
                showStartTime(false);
                showfinishTime(false);
                amProgressbarOne.setProgress(bean.getProject().getFinishedRate());
                tvScore.setText(bean.getProject().getFinishedRate() + "%");
                tvProName.setText(bean.getProject().getShortName());
                tvProject.setText("项目进度");
                tvprogress.setText("项目进度");
            } else {
                tvProject.setText("检查部位");
                tvprogress.setText("开累完成比");
                amProgressbarOne.setProgress(bean.getOperationPart().getFinishedRate());
                tvScore.setText(bean.getOperationPart().getFinishedRate() + "%");
                tvProName.setText(bean.getOperationPart().getName());
                // A start or planned end time of 0 counts as absent and hides its row instead of
                // showing a formatted date.
                if (bean.getOperationPart().getActualStartTime() != 0) {
                    showStartTime(true);
                    tvSatrttime.setText(DateUtils.stampToMyDate(bean.getOperationPart().getActualStartTime()));
                } else {
                    showStartTime(false);
                }
                if (bean.getOperationPart().getPlanEndTime() != 0) {
                    showfinishTime(true);
                    tvFinishTime.setText(DateUtils.stampToMyDate(bean.getOperationPart().getPlanEndTime()));
                } else {
                    showfinishTime(false);
                }
                if (isLast == 0) {
                    llDesign.setVisibility(View.GONE);
                    llComplete.setVisibility(View.GONE);
                } else {
                    llDesign.setVisibility(View.VISIBLE);
                    llComplete.setVisibility(View.VISIBLE);
                }
                // Quantity and unit are joined with no separator, for both the design and the
                // finished amount.
                tvDesigin.setText(bean.getOperationPart().getQuantities() + bean.getOperationPart().getQuantitiesUnit());
                tvComplete.setText(bean.getOperationPart().getFinishedQuantities() + bean.getOperationPart().getQuantitiesUnit());
            }
            // A non-empty page hides the host's tracking view. Page 1 swaps in the response's list
            // and leaves the load-more gate as it was, while later pages set the gate from their
            // size.
            if (bean.getChildrenMap().getResultObject().size() > 0) {
                activity.setTrackingVisible(false);
                if (defaultCurrentPage == 1) {
                    wbstwoLists = bean.getChildrenMap().getResultObject();
                    mydapter.updateData(wbstwoLists);
                } else {
                    List<visualResultBean.ChildrenMapBean.ResultObjectBean> wbstwoMoreLists = bean.getChildrenMap().getResultObject();
                    // A short page closes the gate. For example, 4 rows is fewer than 10, so no
                    // further page is requested.
                    if (wbstwoMoreLists.size() < pagesize) {
                        isloadIngMore = false;
                    } else {
                        isloadIngMore = true;
                    }
                    wbstwoLists.addAll(wbstwoMoreLists);
                    mydapter.updateData(wbstwoLists);
                    myRecyclerView.notifyData();
                }
                myRecyclerView.loadMoreComplete();
            } else if (defaultCurrentPage != 1) {
                // An empty later page only ends load-more.
                isloadIngMore = false;
                myRecyclerView.loadMoreComplete();
            } else {
                // With no children on page 1, the whole bean is handed on through skipToHistory.
                skipToHistory(bean);
            }
        }
    }

    /**
     * Shows or removes the start-time row. GONE frees its space in the layout.
     */
    private void showStartTime(boolean b) {
        if (b) {
            llStart.setVisibility(View.VISIBLE);
        } else {
            llStart.setVisibility(View.GONE);
        }
    }

    private void showfinishTime(boolean b) {
        if (b) {
            llFinish.setVisibility(View.VISIBLE);
        } else {
            llFinish.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the bean as a sticky EventBus event flagged "visualResultBean". Being sticky, it still
     * reaches a subscriber that registers after the post.
     */
    @Override
    public void skipToHistory(visualResultBean bean) {
        EventBean bean1 = new EventBean();
        bean1.setFlag("visualResultBean");
        bean1.setCommonBean(bean);
        EventBus.getDefault().postSticky(bean1);
    }

}
