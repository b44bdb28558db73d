/*
 * Lists hidden-danger reports for one id, ten rows per page, fetched through HRTPresenter, which
 * answers in myList. myList passes each page to fillData, which appends it, or replaces the list
 * when isRefresh is set. Pull-down, the first lazy init and a "refresh" string posted on the
 * default EventBus all request page 1, and pull-up requests the next page only while the row count
 * is a multiple of ten. onFailure steps the page counter back and stops both spinners. Tapping a
 * row opens Hidden_trouble_DetailActivity with that row's reportedid and duration.
 */
package com.garrolor.safe.newmodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.adapter.Hidden_report_trackAdapter;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.presenter.HRTPresenter;
import com.garrolor.safe.mvp.view.Iview.HRTView;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.newmodule.Hidden_trouble_DetailActivity;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

/*
* 隐患上报跟踪
* */
public class HiddenReportTrackFragment extends BaseFragment implements HRTView{
    //绑定控件
    @BindView(R.id.audit_listview)
    PullUpToMoreListView listview;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;
    /**
     * Weak reference to the inflated root, so a still-live root can be returned again by a later
     * onCreateView instead of being reinflated.
     */
    protected WeakReference<View> mRootView;
    //隐患上报页传过来的id
    public static final String HIDDEN_REPORT_TRACK="hidden_report_track";
    //存id的值
    private String id;

    //隐患上报模块的WBS上报数据
    private List<ReportBean> list = new ArrayList<>();
    /**
     * Recreated and reattached on every onCreateView.
     */
    private HRTPresenter hrtPresenter;
    //第几页
    private int pageCurrent = 1;
    //是否刷新
    private boolean isRefresh =false;
    private Hidden_report_trackAdapter adapter;
    /**
     * The id is stored with putSerializable and read back with getString in onCreate, which works
     * because the value is a String.
     */
    public static HiddenReportTrackFragment newInstance(String string){
        HiddenReportTrackFragment fragment=new HiddenReportTrackFragment();
        Bundle bundle=new Bundle();
        //隐患上报页传过来的id
        bundle.putSerializable(HIDDEN_REPORT_TRACK,string);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    // Without arguments the id stays null and is sent as a null wbsoneid.
    if (getArguments()!=null){
        //隐患上报页传过来的id
        id=getArguments().getString(HIDDEN_REPORT_TRACK);
    }
    // Registration lasts from onCreate until onDestroy, across any number of view recreations.
    EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hrtPresenter=new HRTPresenter();
        // Rows from an earlier view are dropped and the adapter is told, so a recreated view
        // starts empty.
        if (list!=null && list.size()>0){
            list.clear();
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
       hrtPresenter.attachView(this);
        // A reused root may still sit in its old parent, and a view cannot have two parents, so it
        // is detached before being returned.
        if (mRootView==null||mRootView.get()==null){
            //第一次判断 弱引用类，假设android系统内存不足，就会自动回收mRootView了，如果这个对象里面有数据就会重新去加载
            View rootView=inflater.inflate(R.layout.fragment_hidden_audit,container,false);
            mRootView=new WeakReference<View>(rootView);

        }else {
            //第二次判断
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());//从原父控件中移除
            }

        }
        ButterKnife.bind(this, mRootView.get());
        //下拉刷新和上拉加载
        initOnRefresh();
        // An adapter from an earlier view is attached to the list view again.
        if (adapter!=null){
            listview.setAdapter(adapter);
        }

        return mRootView.get();
    }

    @Override
    protected int loadViewLayout() {
        return 0;
    }

    @Override
    protected void initData(View view) {

    }

    //下拉刷新和上拉加载
    private void initOnRefresh(){
        layout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        //下拉刷新的监听，第一页开始
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                pageCurrent = 1;
                requestData(pageCurrent);
            }
        });
        //上拉加载的监听，每上拉一次就加一页并请求一次数据
        listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // e.g. 20 rows means the last page was full, so page 3 is requested; 23 rows means
                // a short last page, so loading stops. An empty list also counts as full.
                if (isRefresh){
                    listview.loadingFinish();
                } else if (list.size() % 10 == 0){
                    pageCurrent++;
                    requestData(pageCurrent);
                }else {
                    listview.loadingFinish();
                }
            }
        });
        //listview 条目点击事件，跳转到 隐患上报明细
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("reportedid", ""+list.get(position).getReportedid());
                intent.putExtra("recordtime",list.get(position).getDuration());
              LogUtil.e("reportedid："+list.get(position).getReportedid());
                intent.setClass(getActivity(), Hidden_trouble_DetailActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * pageSize 10 matches the modulo-10 test in scrollBottomState; the user, organisation and
     * project ids come from the RelationUtils singleton.
     */
    private void requestData(int pageCurrent){
        //创建Map集合 用来请求数据
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + pageCurrent);
        map.put("pageSize", "10");
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        map.put("wbsoneid", id);
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        hrtPresenter.myList(map);
    }
    //填充数据
    private void fillData(List<ReportBean> list_temp) {
        // Both spinners stop before the rows are merged.
        listview.loadingFinish();
        layout.setRefreshing(false);
        if (isRefresh){
            list.clear();
            isRefresh=false;
        }
        list.addAll(list_temp);
        // The adapter is created on the first result, wrapping list itself, so later appends show
        // after a notify.
        if (adapter==null){
            //自定义 适配器
            adapter=new Hidden_report_trackAdapter(getActivity(),list);
            listview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }
    //调用请求数据
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Page 1 is requested without setting isRefresh, so the result is appended to whatever
        // list holds.
        layout.setRefreshing(true);
        //调用请求数据
        requestData(1);
    }
    //收到刷新事件时重新加载第一页
    @Subscribe
    public void onString(String string){
        // Every String posted on the default bus arrives here; only "refresh" triggers a reload.
        if (string.equals("refresh")){
            layout.setRefreshing(true);
            isRefresh=true;
            pageCurrent=1;
            //请求数据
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

    //获取 我的清单
    @Override
    public void myList(List<ReportBean> list) {
        fillData(list);
    }

    @Override
    public void myWbsone(List<WbsOneBean> list) {

    }

    @Override
    public void onFailure() {
        // e.g. a failed request for page 3 rolls back to 2, so the next pull-up asks for page 3
        // again; page 1 is never rolled back below 1.
        if (pageCurrent > 1) {
            pageCurrent--;
        }
        listview.loadingFinish();
        layout.setRefreshing(false);
        isRefresh=false;
    }
}
