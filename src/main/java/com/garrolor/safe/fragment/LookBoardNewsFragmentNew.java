/*
 * Shows one announcement category as a paged list with pull-down refresh and pull-up loading of
 * more pages. newInstance stores the category in the arguments. prepareData marks the views ready
 * and calls lazyLoad, which resets paging and requests page 1. The refresh listener and the
 * bottom-scroll callback both call requestNetLookBoardNews. Its callback replaces the list for
 * page "1" and appends any other page, and a page with fewer than 20 items turns off further
 * loading. The page counter and isLoadingMore are shared between the scroll callback and the
 * response handlers.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseLazyFragment;
import com.garrolor.safe.activity.LookBoardNewsDetailsActivity;
import com.garrolor.safe.adapter.LookBoardNewsAdapter2;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.NewsBoardBean;
import com.garrolor.safe.model.NewsTypeBean;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookBoardNewsFragmentNew extends YBaseLazyFragment {

    private PullUpToMoreListView lv_lookboard_news;
    /**
     * Holds the number of the last page requested; refresh and lazyLoad set it back to 1.
     */
    private int defaultPageCurrent = 1;//默认页:1

    private LookBoardNewsAdapter2 lookBoardNewsAdapter;
    private NewsTypeBean newsTypeBean;
    /**
     * Mirrors the adapter's contents so a clicked position can be mapped back to its bean, so it
     * must be changed together with the adapter.
     */
    private List<NewsBoardBean> newsBoardBeanList;

    /**
     * Set after each response from whether it held a full page of 20; while false, reaching the
     * bottom only resets the footer.
     */
    private boolean isLoadingMore = true;//标识位（是否加载更多)
    private boolean isDwonRefreshing = false;//下拉刷新
    /**
     * Set only in prepareData, so lazyLoad does nothing until the views exist.
     */
    private boolean isPrepared = false;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static LookBoardNewsFragmentNew newInstance(NewsTypeBean newsTypeBean) {
        LookBoardNewsFragmentNew fragment = new LookBoardNewsFragmentNew();
        Bundle bundle = new Bundle();
        // The key "newTypeBean" must match the one lazyLoad reads back.
        bundle.putSerializable("newTypeBean",newsTypeBean);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_look_board_news2, container, false);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        lv_lookboard_news = (PullUpToMoreListView) view.findViewById(R.id.lv_lookboard_news);
        /**
         * 添加下拉刷新功能
         */
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isDwonRefreshing=true;
                // Resetting the counter here means the next scroll to the bottom asks for page 2.
                defaultPageCurrent = 1;
                requestNetLookBoardNews("1");
            }
        });
        lookBoardNewsAdapter = new LookBoardNewsAdapter2(getActivity());
        lv_lookboard_news.setAdapter(lookBoardNewsAdapter);
       lv_lookboard_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent intent = new Intent(getActivity(), LookBoardNewsDetailsActivity.class);
               // The position indexes newsBoardBeanList, which stays in step with the adapter
               // because onSuccess changes both in the same order.
               intent.putExtra("newsBoardBean", (Serializable) newsBoardBeanList.get(position));
               intent.putExtra("id", newsBoardBeanList.get(position).getId());
               intent.putExtra("typeid", newsTypeBean.getId());
               intent.putExtra("typename",newsTypeBean.getName());
               intent.putExtra("isfrom","LOOK");

               startActivity(intent);
           }
       });
        lv_lookboard_news.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // The page counter advances before the request, so it names the last page asked
                // for; a failed page steps it back.
                if(isLoadingMore) {
                    defaultPageCurrent++;
                    requestNetLookBoardNews("" + defaultPageCurrent);
                }else{
                    lv_lookboard_news.loadingFinish();//(不加载更多)加载完成，变为初始态
                }
            }
        });
    }


    @Override
    protected void prepareData() {
        // The flag has to be set before lazyLoad runs, or lazyLoad returns at once.
        isPrepared = true;
        //懒加载
        lazyLoad();
    }

    /**
     * 请求当前公告类别下指定页的公告列表
     */
    private void requestNetLookBoardNews(final String pageCurrent) {
        YBaseActivity mainActivity = (YBaseActivity) getActivity();
        LoginBean loginBean = mainActivity.application.getLoginBean();

        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100318s");
        if(newsTypeBean!=null) {
            // typeid is sent only when a category was supplied in the arguments.
            map.put("typeid", ""+newsTypeBean.getId());
        }
        map.put("pageCurrent",pageCurrent);
        // Page size 20 matches the size<20 checks in onSuccess; changing one without the other
        // breaks end-of-list detection.
        map.put("pageSize","20");
        // The request body is built from this map together with the logged-in user's key.
        String bodyContent = mainActivity.getBodyContent(map, loginBean.getKey());
        mainActivity.requestNet(RequestURI.ANNOUNCEMENT_FINDALLANNOUNCEMENT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                if(isDwonRefreshing) {//下拉刷新
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Page 1, requested by refresh or lazyLoad, replaces the list; any other page
                // appends.
                if(pageCurrent.equals("1")){
                    newsBoardBeanList =JSON.parseArray(data, NewsBoardBean.class);
                    // For example, 20 items keeps loading on, while 7 items means the last page
                    // was reached.
                    isLoadingMore = !(newsBoardBeanList.size()<20);
                    lookBoardNewsAdapter.setItems(newsBoardBeanList);
                }else {
                    List<NewsBoardBean> otherBoardList = JSON.parseArray(data, NewsBoardBean.class);
                    isLoadingMore = !(otherBoardList.size()<20);
                    // Items are appended to both the backing list and the adapter so click
                    // positions keep matching rows.
                    newsBoardBeanList.addAll(otherBoardList);
                    lookBoardNewsAdapter.addItems(otherBoardList);
                    // Returns the pull-up footer to its initial state after an appended page.
                    lv_lookboard_news.loadingFinish();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                swipeRefreshLayout.setRefreshing(false);
                if(!pageCurrent.equals("1")){
                    // The counter steps back only if the failed page is still the latest one
                    // requested. For example, with the counter at 3, a failure of "3" sets it to
                    // 2, so the next scroll asks for 3 again.
                    if(pageCurrent.equals(defaultPageCurrent+"")){
                        defaultPageCurrent--;
                    }
                    lv_lookboard_news.loadingFinish();
                }
            }
        });
    }

    /*
     * 懒加载
     * 只有在Fragment对用户可见的时候才去加载数据
     */
    @Override
    protected void lazyLoad() {
        if(!isPrepared) {
            //+view未加载完成则直接返回
            return;
        }

        //每次都是推陈出新
        defaultPageCurrent  = 1;
        isLoadingMore = true;

        // The category is read again on every lazy load, so the request always uses the one passed
        // to newInstance.
        newsTypeBean = (NewsTypeBean)getArguments().getSerializable("newTypeBean");
        requestNetLookBoardNews(""+defaultPageCurrent);

    }

}
