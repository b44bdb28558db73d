/*
 * Shows a paged ranking of point scores for the resultId passed in the intent, loaded through
 * Points_ScoreModel ten rows at a time. The toolbar title and the name label use texts from the
 * RelationUtils singleton when those are not empty, and otherwise keep the layout's own text. Each
 * request sends the page number, the page size and resultId as JSON. The callback replaces the
 * list for page 1 and appends rows for later pages, then tells the BaseQuickAdapter whether more
 * pages remain. If a later page fails, the page counter is stepped back so the next load-more asks
 * for the same page again.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.PointSortBean;
import com.garrolor.safe.mvp.model.bean.ProjectRankingInBean;
import com.garrolor.safe.mvp.model.bean.ProjectScoreReBean;
import com.garrolor.safe.mvp.model.entity.Points_ScoreModel;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.Recy_Points_Adapter;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 细节展示
 */

public class ProjectRankingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle_point)
    RecyclerView recyclePoint;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.project_ranking_name)
    TextView tvName;


    private Recy_Points_Adapter mydapter;
    //加载更多
    private int defaultCurrentPage = 1;
    private int pagesize = 10;
    //判断是否在刷新
    private boolean isDwonRefreshing = false;

    private List<PointSortBean> wbstwoLists;

    /**
     * -1 stands for no id passed. It is sent in the filter unchanged.
     */
    private int resultId = -1;


    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_project_ranking);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        resultId = getIntent().getIntExtra("resultId", -1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁改界面  退出
                finish();
            }
        });

        String titleText =  RelationUtils.getSingleTon().getWord_m_1_1_5();
        String nameText =  RelationUtils.getSingleTon().getWord_m_1_1_4();
        // Empty or null texts are skipped, so the title and label from the layout stay in place.
        if (!TextUtils.isEmpty(titleText)){
            toolbar.setTitle(titleText);
        }
        if (!TextUtils.isEmpty(nameText)){
            tvName.setText(nameText);
        }

        wbstwoLists = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclePoint.setLayoutManager(mLayoutManager);
        recyclePoint.setHasFixedSize(true);
        recyclePoint.addItemDecoration(new DividerItemDecoration(this, 1));
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only resets the page. The adapter's load-more state is left as
                // it is.
                isDwonRefreshing = true;
                defaultCurrentPage = 1;
                requestPageList(defaultCurrentPage);
            }
        });
        // The adapter starts with the empty wbstwoLists. The first page later arrives through
        // setNewData.
        mydapter = new Recy_Points_Adapter(R.layout.recy_sp_pointscore_item, wbstwoLists, this);
        requestPageList(defaultCurrentPage);
        // Passing recyclePoint lets the adapter watch that RecyclerView and call this listener
        // when the user scrolls to the end.
        mydapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While load-more is enabled, reaching the end after page 1 requests page 2.
                // Otherwise the adapter is marked as finished.
                if (mydapter.isLoadMoreEnable()) {
                    defaultCurrentPage += 1;
                    requestPageList(defaultCurrentPage);
                } else {
                    mydapter.loadMoreEnd();
                }
            }
        }, recyclePoint);

        recyclePoint.setAdapter(mydapter);
        mydapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Builds the body from currentPage, pageSize and a whereMap holding resultId, then serializes
     * it with fastjson.
     */
    private void requestPageList(int page) {
        ProjectRankingInBean bean = new ProjectRankingInBean();
        bean.setCurrentPage(page);
        bean.setPageSize(pagesize);
        ProjectRankingInBean.WhereMapBean whereMapBean = new ProjectRankingInBean.WhereMapBean();
        whereMapBean.setResultId(resultId);
        bean.setWhereMap(whereMapBean);
        Points_ScoreModel.getThirdPoints_ScoreList(this, JSON.toJSONString(bean), new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                BaseBean baseBean = (BaseBean) data;
                // The response's data field is itself a JSON string, so it is parsed a second time
                // into ProjectScoreReBean.
                final ProjectScoreReBean projectScoreReBean = JSON.parseObject(baseBean.getData(), ProjectScoreReBean.class);
                List<PointSortBean> list = projectScoreReBean.getResultObject();
                // The spinner is stopped only for a pull-to-refresh. Load-more progress is
                // reported through the adapter calls below.
                if (isDwonRefreshing) {
                    swipeLayout.setRefreshing(false);
                }
                if (list != null) {
                    // For page 1 the old rows are cleared and the field takes the new list, which
                    // setNewData gives to the adapter.
                    if (defaultCurrentPage == 1) {
                        wbstwoLists.clear();
                        wbstwoLists = list;
                        mydapter.setNewData(wbstwoLists);
                    } else {
                        List<PointSortBean> wbstwoMoreLists = list;
                        // Appends the new rows to wbstwoLists and then asks the adapter to redraw.
                        wbstwoLists.addAll(wbstwoMoreLists);
                        mydapter.notifyDataSetChanged();

                        // A short page such as 4 rows ends paging with loadMoreEnd. A full page of
                        // 10 calls loadMoreComplete, which allows the next request.
                        if (list.size() < pagesize) {
                            mydapter.loadMoreEnd();
                        } else {
                            mydapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (isDwonRefreshing) {
                    swipeLayout.setRefreshing(false);
                }
                // A failed later page steps the counter back: if page 3 fails, it returns to 2, so
                // the next load-more asks for page 3 again. loadMoreFail puts the adapter into its
                // failed state. A failure on page 1 only stops the spinner.
                if (defaultCurrentPage > 1) {
                    defaultCurrentPage -= 1;
                    mydapter.loadMoreFail();
                }


            }

            @Override
            public void onError() {
                // An error is handled the same way as a failure. The null message is unused
                // because onFailure never reads it.
                onFailure(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
