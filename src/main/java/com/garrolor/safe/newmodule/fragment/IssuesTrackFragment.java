/*
 * Shows a paged list of report rows for one id taken from the fragment's arguments, loaded through
 * HiddenIssuesPresenter in pages of ten, with results coming back through disposeList, dangerState
 * or onFailure. Pull-to-refresh, the first lazy show and an EventBus "refresh" string all set
 * isRefresh and ask for page 1, so fillData clears the rows before adding the new ones. Scrolling
 * to the bottom asks for another page only while the row count is a multiple of ten. Tapping a row
 * opens a detail screen chosen by the row's state. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy.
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
import com.garrolor.safe.adapter.IssuesTrackAdapter;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.presenter.HiddenIssuesPresenter;
import com.garrolor.safe.mvp.view.Iview.HiddenIssuesView;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.newmodule.CorrectionCompleteDetailActivity;
import com.garrolor.safe.newmodule.HiddenCorrenctionDetailsActivity;
import com.garrolor.safe.newmodule.Hidden_Track_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdueClose_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdue_DetailActivity;
import com.garrolor.safe.newmodule.ReportDetailActivity;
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

/**
 * mvp 隐患
 */
public class IssuesTrackFragment extends BaseFragment implements HiddenIssuesView {

    /**
     * Held weakly and reused across onCreateView calls while the view is still alive, so list and
     * refresh views survive being re-created.
     */
    protected WeakReference<View> mRootView;
    @BindView(R.id.audit_listview)
    PullUpToMoreListView listview;
    protected IssuesTrackAdapter adapter;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;
    private HiddenIssuesPresenter hiddenIssuesPresenter;

    /**
     * Page number of the last list request; onRefresh resets it to 1 and scrollBottomState
     * recomputes it from the row count.
     */
    private int pageCurrent = 1;
    /**
     * True from a page-1 request until fillData or onFailure handles its result; while it is set,
     * fillData clears the rows first and bottom scrolling does not page.
     */
    private boolean isRefresh = false;
    /**
     * The same instance is handed to the adapter, so appending here and notifying is enough; the
     * click handler indexes into it by list position.
     */
    private List<ReportBean> list = new ArrayList<>();
    public static final String ISSUES_ID = "issues_id";
    private String id;

    public IssuesTrackFragment() {

    }

    /**
     * The id is stored under ISSUES_ID; onCreate reads it back into id, which requestData sends as
     * "wbsoneid". With no arguments id stays null.
     */
    public static IssuesTrackFragment newInstance(String issuesId) {
        IssuesTrackFragment fragment = new IssuesTrackFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ISSUES_ID, issuesId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ISSUES_ID);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh presenter is made and attached on every view creation, even when the cached root
        // view is reused.
        hiddenIssuesPresenter = new HiddenIssuesPresenter();
        hiddenIssuesPresenter.attachView(this);
        // Inflate only when there is no cached view or it has been collected; a reused view is
        // first removed from its old parent, because a view that still has a parent cannot be
        // returned for a new container.
        if (null == mRootView || null == mRootView.get()) {
            View view = inflater.inflate(R.layout.fragment_hidden_audit, container, false);
            mRootView = new WeakReference<>(view);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (null != parent) {
                parent.removeView(mRootView.get());
            }
        }
        // Binding must happen before initOnRefresh, which uses listview and layout.
        ButterKnife.bind(this, mRootView.get());
        initOnRefresh();

        return mRootView.get();
    }

    @Override
    protected int loadViewLayout() {
        return 0;
    }

    @Override
    protected void initData(View view) {

    }

    private void initOnRefresh() {
        // 整体swipeLayout
        layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A refresh goes back to page 1 and marks isRefresh so the result replaces the rows
        // instead of being appended.
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCurrent = 1;
                requestData(pageCurrent);
            }
        });
        // listview
        listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // While a page-1 load is pending its result will clear the list anyway, so the
                // bottom spinner is just stopped. Otherwise, for example, 20 rows gives page 3,
                // while 25 rows means the last page came back short, so there is nothing more to
                // load. With 0 rows, 0 % 10 is 0 and page 1 is asked for.
                if (isRefresh) {
                    listview.loadingFinish();
                } else if (list.size() % 10 == 0) {
                    // The page after the rows held, so a failed page is asked for again, not skipped.
                    pageCurrent = list.size() / 10 + 1;
                    requestData(pageCurrent);
                } else {
                    listview.loadingFinish();
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // States 2 and 3 open the report detail with the row's upid passed as a string;
                // states other than 2, 3 and 4 do nothing on tap.
                switch (list.get(position).getState()) {
                    case 2:
                    case 3:
                        intent.setClass(getActivity(), ReportDetailActivity.class);
                        intent.putExtra("upid", list.get(position).getUpid() + "");
                        startActivity(intent);
                        break;
                    case 4:
                        requestData(list.get(position).getDangerid());
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Sends only the danger id, as a string, to the presenter's state query; the answer arrives in
     * dangerState.
     */
    private void requestData(long dangerID) {
        Map<String, Object> map = new HashMap<>();
        map.put("dangerid", dangerID + "");
        hiddenIssuesPresenter.dangerState(map);
    }

    /**
     * The fixed page size of 10 must match the 10 used in scrollBottomState, or the next-page rule
     * breaks. User, organisation and project come from RelationUtils, and the reply returns
     * through disposeList.
     */
    private void requestData(int pageCurrent) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageCurrent + "");
        map.put("pageSize", "10");
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());//当前用户id
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        map.put("state", "0");
        map.put("wbsoneid", id);//工程项目
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        hiddenIssuesPresenter.disposeList(map, 1);
    }

    /**
     * Both loading indicators are stopped first, whatever the page holds. The adapter is created
     * on the first result with the shared list, so later results only need the notify calls.
     */
    private void fillData(List<ReportBean> reportBeans) {
        listview.loadingFinish();
        layout.setRefreshing(false);
        if (isRefresh) {
            list.clear();
            isRefresh = false;
        }

        list.addAll(reportBeans);
        if (adapter == null) {
            adapter = new IssuesTrackAdapter(getActivity(), list);
            listview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

    /**
     * The first time the fragment is shown, it shows the spinner and loads page 1 as a refresh.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        isRefresh = true;
        layout.setRefreshing(isRefresh);
        requestData(1);
    }

    /**
     * Every String posted on the default bus arrives here; only "refresh" acts, repeating the
     * first-load path.
     */
    @Subscribe
    public void onString(String message) {
        if (message.equals("refresh")) {
            isRefresh = true;
            layout.setRefreshing(isRefresh);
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

    //------------------------------------------------- 隐患相关------------------------
    @Override
    public void disposeList(List<ReportBean> reportBeans, int dataType) {
        // dataType is not looked at; every list result goes through fillData.
        fillData(reportBeans);
    }

    @Override
    public void disposeWbsone(List<WbsOneBean> wbsOneBeans, int dataType) {

    }

    @Override
    public void dangerState(long dangersourceid, int yhstate) {
        // Picks the screen from the returned state. States 1 and 9 both open the correction
        // details with the id as a long extra "dangerid". The other cases pass it as a string
        // under "id", and state 5 leaves out isfromTracking. Any other state does nothing.
        switch (yhstate) {
            case 1:
                //重新整改
                // 上报编号跳    执行中状态
                Intent intent9 = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                intent9.putExtra("dangerid", dangersourceid);
                intent9.putExtra("isfromTracking", true);
                getActivity().startActivity(intent9);
                break;
            case 2:
                //隐患待审核
                Intent intent2 = new Intent(getActivity(), Hidden_Track_DetailActivity.class);
                intent2.putExtra("id", dangersourceid + "");
                intent2.putExtra("isfromTracking", true);
                getActivity().startActivity(intent2);
                break;
            case 4:
                //前往隐患延期申请
                Intent intent4 = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                intent4.putExtra("id", dangersourceid + "");
                intent4.putExtra("isfromTracking", true);
                getActivity().startActivity(intent4);
                break;
            case 5:
                // 延期申请拒绝
                Intent intent5 = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                intent5.putExtra("id", dangersourceid + "");
                getActivity().startActivity(intent5);
                break;
            case 9:
                //未填写
                // 上报编号跳    执行中状态
                Intent intent11 = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                intent11.putExtra("dangerid", dangersourceid);
                intent11.putExtra("isfromTracking", true);
                getActivity().startActivity(intent11);
                break;
            case 6:
                //隐患整改完成
                Intent intentWork = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                intentWork.putExtra("id", dangersourceid + "");
                intentWork.putExtra("isfromTracking", true);
                getActivity().startActivity(intentWork);
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure() {
        // Clears both spinners and isRefresh so later bottom scrolls can page again; the rows
        // already shown are kept.
        listview.loadingFinish();
        layout.setRefreshing(false);
        isRefresh = false;
    }
}
