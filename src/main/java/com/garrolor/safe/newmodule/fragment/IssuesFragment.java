/*
 * Lists rectification reports for one id, ten per page, asking HiddenIssuesPresenter.disposeList
 * with state "0" and type 0 and receiving rows in disposeList. Pull-down, the first lazy init and
 * a "refresh" string on the default EventBus each load page 1 with isRefresh set, so fillData
 * replaces the list. Pull-up derives the next page from the row count. Tapping a row picks a claim
 * or disposal screen from the row's state and passes its reportedid and duration. The root view is
 * kept through a weak reference and reused while it survives.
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
import com.garrolor.safe.adapter.IssuesAdapter;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.presenter.HiddenIssuesPresenter;
import com.garrolor.safe.mvp.view.Iview.HiddenIssuesView;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.newmodule.Hidden_report_to_claimActivity;
import com.garrolor.safe.newmodule.Hidden_reported_to_disposalActivity;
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

/*
* 隐患整改单
* */
public class IssuesFragment extends BaseFragment implements HiddenIssuesView{
    /**
     * Argument key under which newInstance stores the id.
     */
    public static final String ISSUES_ID="issues_id";
    @BindView(R.id.audit_listview)
    PullUpToMoreListView listview;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;
    /**
     * A still-live root is returned again by later onCreateView calls instead of being reinflated.
     */
    protected WeakReference<View> mRootView;
    /**
     * Sent as wbsoneid; null when no arguments were set.
     */
    private String id;
    //隐患上报独立Adapter
    private IssuesAdapter adapter;
    //请求列表
    private List<ReportBean> list = new ArrayList<>();
    private HiddenIssuesPresenter hiddenIssuesPresenter;
    //第几页
    private int pageCurrent = 1;
    // 是否刷新
    private boolean isRefresh =false;
    public static IssuesFragment newInstance(String string){
        IssuesFragment fragment=new IssuesFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable(ISSUES_ID,string);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            id=getArguments().getString(ISSUES_ID);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is made and attached on every onCreateView.
        hiddenIssuesPresenter =new HiddenIssuesPresenter();
        hiddenIssuesPresenter.attachView(this);
        if (mRootView==null||mRootView.get()==null){
            //第一次判断 弱引用类，假设android系统内存不足，就会自动回收mRootView了，如果这个对象里面有数据就会重新去加载
            View rootView=inflater.inflate(R.layout.fragment_hidden_audit,container,false);
            mRootView=new WeakReference<View>(rootView);

        }else {
            //第二次判断
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // A view cannot have two parents, so a reused root is detached from its old one first.
            if (parent != null) {
                parent.removeView(mRootView.get());//从原父控件中移除
            }
        }
        ButterKnife.bind(this, mRootView.get());
        initOnRefresh();
        return mRootView.get()   ;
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
//下拉刷新时，只是第一页
      layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
           isRefresh=true;
           pageCurrent=1;
           requestData(pageCurrent);
          }
      });
//上拉加载时，加载下一页的数据
        listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
            // e.g. 30 rows gives page 4; 25 rows means the last page was short, so loading stops.
            if (isRefresh){
                    listview.loadingFinish();
            }else if (list.size()%10==0){
                    // The page after the rows held, so a failed page is asked for again, not skipped.
                    pageCurrent=list.size()/10+1;
                    requestData(pageCurrent);
                }else {
                    listview.loadingFinish();
                }

            }
        });
        //列表子条目的点击事件----》跳转到不同的状态界面
        //state=0 进入待认领界面，state=1、2 进入处置界面
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent();

                // State 0 opens the claim screen, and states 1 and 2 both open the disposal
                // screen.
                switch (list.get(position).getState()){
                    case 0:
                        intent.setClass(getActivity(), Hidden_report_to_claimActivity.class);
                        break;
                    case 1:
                        intent.setClass(getActivity(), Hidden_reported_to_disposalActivity.class);
                        break;
                    case 2:
                        intent.setClass(getActivity(), Hidden_reported_to_disposalActivity.class);
                        break;
                }
                // The row's reportedid goes under the key "id", as text.
                intent.putExtra("id", ""+list.get(position).getReportedid());
                intent.putExtra("recordtime", list.get(position).getDuration());
                startActivity(intent);
            }
        });


    }
    //请求数据
    private void requestData(int pageCurrent){
        //创建Map集合 用来请求数据
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + pageCurrent);
        map.put("pageSize", "10");
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());

        // Only reports in state "0" are requested; the same 0 goes to disposeList as its type.
        map.put("state","0");
        map.put("wbsoneid", id);
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        /*
        * 这个类型是0
        * */
        hiddenIssuesPresenter.disposeList(map,0);

    }
    //填充数据
    private void fillData( List<ReportBean> list_temp){
        // Both spinners stop before the rows are merged.
        listview.loadingFinish();
        layout.setRefreshing(false);
        if (isRefresh){
            list.clear();
            isRefresh = false;

        }
        list.addAll(list_temp);
        // The adapter is created on the first result and wraps list itself, so later changes show
        // after a notify.
        if (adapter == null) {
            //自定义 适配器
            adapter = new IssuesAdapter(getActivity(), list);
            listview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

    //调用请求数据
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Marking the load as a refresh makes the first result replace any rows left from an
        // earlier view.
        isRefresh=true;
        layout.setRefreshing(isRefresh);
        requestData(1);
    }
    //收到刷新事件时重新加载第一页
    @Subscribe
    public void onString(String string){
        // Every String posted on the default bus arrives here; only "refresh" reloads page 1.
        if (string.equals("refresh")){
            isRefresh=true;
            layout.setRefreshing(isRefresh);
            //请求数据
            requestData(1);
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

    @Override
    public void disposeList(List<ReportBean> list, int type) {
        fillData(list);
    }

    @Override
    public void disposeWbsone(List<WbsOneBean> list, int type) {

    }

    @Override
    public void dangerState(long dangerid, int dangerstate) {

    }

    @Override
    public void onFailure() {
        // Both spinners stop on failure; the list is left unchanged.
        listview.loadingFinish();
        layout.setRefreshing(false);
        isRefresh=false;
    }
}
