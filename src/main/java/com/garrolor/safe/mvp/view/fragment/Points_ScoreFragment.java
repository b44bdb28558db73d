/*
 * Shows a paged points ranking for one plan, as a list of persons, projects or organisations
 * chosen by the type argument. initData sets up the list, picks the header label, attaches a
 * presenter and asks for page 1. Each request is a JSON query string sent to the presenter, and
 * pages arrive through showListInFragment. Pull-to-refresh resets to page 1, and scrolling to the
 * end asks for the next page. defaultCurrentPage is shared by the request side and the result
 * side, so it decides whether incoming rows replace the list or are appended to it.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.PointSortBean;
import com.garrolor.safe.mvp.model.bean.Point_ScoreBean;
import com.garrolor.safe.mvp.presenter.Points_ScorePrensenter;
import com.garrolor.safe.mvp.view.Iview.Points_ScoreView;
import com.garrolor.safe.mvp.view.activity.ProjectRankingActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.Recy_Points_Adapter;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class Points_ScoreFragment extends BaseFragment implements Points_ScoreView {
    private Recy_Points_Adapter mydapter;
    @BindView(R.id.lv_title)
    LinearLayout lvTitle;
    @BindView(R.id.tv_listname)
    TextView tvListname;
    @BindView(R.id.recycle_point)
    RecyclerView recyclePoint;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Backing list for the adapter; showListInFragment swaps the reference on page 1, and the
     * click handler reads whichever list it points to.
     */
    private List<PointSortBean> wbstwoLists;

    /**
     * Page counter: it is 1 after a refresh and goes up by one each time more rows load;
     * showListInFragment reads it to choose between replacing and appending.
     */
    private int defaultCurrentPage = 1;
    private int pagesize = 10;
    /**
     * Set by pull-to-refresh so that the next result turns off the refresh spinner.
     */
    private boolean isDwonRefreshing = false;
    private List<PointSortBean> wbsThreeLists;
    private Points_ScorePrensenter pointScorePrensenter;
    private static final String PLANID="PLANID";
    private static final String TYPE="TYPE";
    private long planId;
    private int type;


    public static Points_ScoreFragment newInstance(long planId,int type) {
        Points_ScoreFragment fragment = new Points_ScoreFragment();
        Bundle args = new Bundle();
        args.putLong(PLANID, planId);//计划id
        args.putInt(TYPE,type);//积分排名页面  类型 1人员  2项目  3机构
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_points__score;
    }

    @Override
    protected void initData(View view) {
        // The adapter and listeners are set up before any request is made, so results always find
        // mydapter and wbstwoLists ready.
        initAdapter();
        if (getArguments() != null) {
            // A missing argument leaves planId and type at 0, and with type 0 no case below sets
            // the header label.
            planId=getArguments().getLong(PLANID,0);
            type=getArguments().getInt(TYPE,0);
        }
        switch(type){
            case 1:
                tvListname.setText("姓名");
                break;
            case 2:
                // For projects the label can be replaced by a configured word; when that word is
                // null or empty the fixed default label is used.
                String s = RelationUtils.getSingleTon().getWord_m_1_1_4();
                if (!TextUtils.isEmpty(s)) {
                    tvListname.setText(s);
                } else {
                    tvListname.setText("项目");
                }
                break;
            case 3:
                tvListname.setText("机构");
                break;
        }
        // The presenter must exist before requestPageList, which calls it directly; refresh and
        // load-more also rely on it.
        pointScorePrensenter=new Points_ScorePrensenter();
        pointScorePrensenter.attachView(this);
        requestPageList(defaultCurrentPage, pagesize);
    }

    private void initAdapter() {
        wbstwoLists = new ArrayList<>();
        wbsThreeLists = new ArrayList();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclePoint.setLayoutManager(mLayoutManager);
        recyclePoint.setHasFixedSize(true);
        recyclePoint.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isDwonRefreshing = true;
                defaultCurrentPage = 1;
                requestPageList(defaultCurrentPage, pagesize);
            }
        });

        mydapter = new Recy_Points_Adapter(R.layout.recy_sp_pointscore_item, wbstwoLists, getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_nodata, null);
        // The placeholder layout is shown by the adapter whenever its data is empty.
        mydapter.setEmptyView(view);
        mydapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If load-more is on, the page number goes up before the request, so a result then
                // counts as a later page and is appended.
                if (mydapter.isLoadMoreEnable()) {
                    defaultCurrentPage += 1;
                    requestPageList(defaultCurrentPage, pagesize);
                } else {
                    mydapter.loadMoreEnd();
                }
            }
        }, recyclePoint);
        // Asks the adapter to turn load-more off when the first page does not fill the list.
        mydapter.disableLoadMoreIfNotFullPage();

        recyclePoint.setAdapter(mydapter);

        mydapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose allowClick flag is 1 open the detail screen, which gets that
                // row's resultId; rows with any other value do nothing.
                if(wbstwoLists.get(position).getAllowClick()==1){//是否能点击
                    Intent it=new Intent(getContext(), ProjectRankingActivity.class);
                    it.putExtra("resultId",wbstwoLists.get(position).getResultId());
                    startActivity(it);
                }
            }
        });

    }

    private void requestPageList(int page, int pageSize) {
        // Example: the first call sends currentPage 1, pageSize 10 and a whereMap holding planId
        // and type, all serialized with fastjson.
        Point_ScoreBean bean=new Point_ScoreBean();
        bean.setCurrentPage(page);
        bean.setPageSize(pageSize);
        Point_ScoreBean.WhereMapBean whereMapBean=new Point_ScoreBean.WhereMapBean();
        whereMapBean.setPlanId(planId);
        whereMapBean.setType(type);
        bean.setWhereMap(whereMapBean);
        pointScorePrensenter.getList(JSON.toJSONString(bean));
    }

    @Override
    public void showListInFragment(List<PointSortBean> wbstwoMoreLists) {
        if (isDwonRefreshing) {
            swipeLayout.setRefreshing(false);
        }
        // A null result is ignored, but the spinner has already been turned off.
        if (wbstwoMoreLists != null) {
            if (defaultCurrentPage == 1) {
                if (wbstwoMoreLists.size() == 0) {
                    // The header row is hidden when the first page is empty and shown again as
                    // soon as a page 1 result has rows.
                    lvTitle.setVisibility(View.GONE);
                } else {
                    lvTitle.setVisibility(View.VISIBLE);
                }
                wbstwoLists.clear();
                // From here on, wbstwoLists is the very list passed in by the caller, so later
                // pages are appended to that object.
                wbstwoLists = wbstwoMoreLists;
                mydapter.setNewData(wbstwoLists);
            } else {
                wbstwoLists.addAll(wbstwoMoreLists);
                mydapter.notifyDataSetChanged();
                // A short page means the end: with pagesize 10, a page of 7 rows ends load-more,
                // while a full page of 10 keeps it on.
                if (wbstwoMoreLists.size() < pagesize) {
                    mydapter.loadMoreEnd();
                } else {
                    mydapter.loadMoreComplete();
                }
            }

        }
    }

}
