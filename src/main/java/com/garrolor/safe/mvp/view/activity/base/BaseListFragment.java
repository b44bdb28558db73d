/*
 * Fragment counterpart of the list activity base. It wires a SwipeToLoadLayout's refresh and
 * load-more gestures to onRefresh and onLoadMore, which reset or advance the page counter before
 * calling the subclass's initList with REQUEST_REFRESH or REQUEST_LOAD. Unlike the activity
 * version, it also exposes setPage, so a subclass can move the counter itself.
 */
package com.garrolor.safe.mvp.view.activity.base;

import android.os.Handler;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garrolor.safe.util.ADIWebUtils;

public abstract class BaseListFragment extends BaseFragment {
    /**
     * REQUEST_INIT:初始化  REQUEST_REFRESH（下拉刷新) REQUEST_LOAD(上拉加载)
     */
    public  final static int REQUEST_INIT = 0;
    public  final static int REQUEST_REFRESH = 1;
    public  final static int REQUEST_LOAD = 2;

    /**
     * Created when the fragment object is built, so it posts to that thread's looper; it is used
     * only to delay hiding the spinners.
     */
    private Handler mHandler = new Handler();
    private int mCurrentPage = 1;
    SwipeToLoadLayout swipeToLoadLayout;


    /**
     * 初始化刷新控件
     */
    public void initRefresh(SwipeToLoadLayout layout) {
        // Uses getActivity() to build the header and footer views, so this must run while the
        // fragment is attached to an activity.
        swipeToLoadLayout = layout;
        //初始化刷新头
        swipeToLoadLayout.setRefreshHeaderView(ADIWebUtils.setRefreshHead(getActivity()));
        //初始化加载更多
        swipeToLoadLayout.setLoadMoreFooterView(ADIWebUtils.setLoadMoreFooter(getActivity()));
        swipeToLoadLayout.setOnRefreshListener(() -> {
            //刷新方法
            onRefresh();
            mHandler.postDelayed(() -> swipeToLoadLayout.setRefreshing(false), 1000);
        });

        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            //加载方法
            onLoadMore();
            mHandler.postDelayed(() -> swipeToLoadLayout.setLoadingMore(false), 1000);
        });
    }

    /**
     * 初始化刷新控件
     * 不用自定义的刷新头
     * 用自带的刷新头
     */
    public void initRefresh2(SwipeToLoadLayout layout) {
        // Sets only the two listeners and leaves whatever header and footer views the layout
        // already has.
        swipeToLoadLayout = layout;
        swipeToLoadLayout.setOnRefreshListener(() -> {
            //刷新方法
            onRefresh();
            mHandler.postDelayed(() -> swipeToLoadLayout.setRefreshing(false), 1000);
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            //加载方法
            onLoadMore();
            mHandler.postDelayed(() -> swipeToLoadLayout.setLoadingMore(false), 1000);
        });
    }

    public void onRefresh() {
        mCurrentPage = 1;
        initList(REQUEST_REFRESH);
    }

    public void onLoadMore() {
        mCurrentPage ++;
        initList(REQUEST_LOAD);
    }

    public  void setLoadMore(Boolean isLoadMore){
        if(isLoadMore){
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    public  int getPage(){
        return mCurrentPage;
    }

    /**
     * Overwrites the counter that onRefresh resets to 1 and onLoadMore increments, so the next
     * load-more asks for the given page plus one.
     */
    public  void setPage(int page){
        mCurrentPage = page;
    }


    protected abstract void initList(int i);
}
