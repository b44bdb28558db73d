/*
 * Shows the day's inspection tasks as an expandable list grouped under headers, with a copy of the
 * current group header pinned over the top of the list. The task list is requested from the server
 * when the fragment attaches and again when a result with request code 100 comes back; on success
 * the parsed tasks replace the adapter's items. As the list scrolls, onScroll binds the pinned
 * header to the group at the top and shifts it upward while the next group's header pushes in. The
 * sort label opens a popup of four sort options.
 */
package com.garrolor.safe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseLazyFragment;
import com.garrolor.safe.adapter.TodayInspectExpandableListAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.TaskBean;
import com.garrolor.safe.view.SortPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as the list's scroll listener in findView_AddListener, so onScroll runs on
 * every scroll change and drives the pinned header.
 */
public class TodayInspectFragment extends YBaseLazyFragment implements  AbsListView.OnScrollListener{

    private static final String TAG = "TodayInspectFragment";
    private TodayInspectExpandableListAdapter mAdapter;
    private TextView tv_sort;
    private ExpandableListView listView;
    private FrameLayout indicatorGroup;
    /**
     * Height in pixels of a group header row, measured whenever a header is the top visible row;
     * it stays 0 until the first measurement, and onScroll does nothing past that point while it
     * is 0.
     */
    private int indicatorGroupHeight;
    /**
     * Group currently bound into the pinned header; -1 means no group is bound yet.
     */
    private int indicatorGroupId = -1;
    private FrameLayout fl_top;
    /**
     * Kept from onAttach and used as the Toast context in the request callback.
     */
    private YBaseActivity yBaseActivity;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e(TAG, "onAttach");
        try {
            // The cast and the task request share one try block, so an exception from either is
            // rethrown as a ClassCastException.
            yBaseActivity = (YBaseActivity) activity;
            requestNetChecktodayTask();
        } catch (Exception e) {
            throw new ClassCastException(activity.toString() + "must implement OnEventNewFragmentTabListener");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 triggers a reload; any other result is passed to the superclass
        // alone.
        if(requestCode== 100){
            requestNetChecktodayTask();
        }
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // The inflated layout is stored in the inherited view field, which findView_AddListener
        // searches for the list and the pinned header, so this must run first.
        view = inflater.inflate(R.layout.fragment_todayinspect_first, container, false);
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()){
            case R.id.tv_sort:
                //弹出菜单
                showBotomPopMenu();
                break;
        }
    }
    @Override
    protected void findView_AddListener() {
        // These two views are looked up in the host activity's layout, not in this fragment's own
        // view.
        fl_top = (FrameLayout) getActivity().findViewById(R.id.fl_top);
        tv_sort = (TextView) getActivity().findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);
        listView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        indicatorGroup = (FrameLayout) view.findViewById(R.id.topGroup);
        mAdapter = new TodayInspectExpandableListAdapter(getActivity(),this);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(this);
        //取消显示默认箭头
        listView.setGroupIndicator(null);
    }

    @Override
    protected void prepareData() {
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final ExpandableListView listView = (ExpandableListView) view;

        // 得到可视区域中的第一个元素
        int npos = view.pointToPosition(0, 0);
        // No row under the top-left corner, for example when the list is empty, leaves the pinned
        // header untouched.
        if(npos == AdapterView.INVALID_POSITION) return;

        // Converts the flat row index into a packed value that holds both the group and the child
        // index.
        long pos = listView.getExpandableListPosition(npos);

        // 获取child对应的位置信息
        int childPos = ExpandableListView.getPackedPositionChild(pos);

        // 获取group对应的位置信息
        int groupPos = ExpandableListView.getPackedPositionGroup(pos);

        // An invalid child index means the top row is itself a group header, so the real header is
        // visible and the pinned copy is hidden; its height is measured here for the push-up step.
        if (childPos == AdapterView.INVALID_POSITION) {
            int groupFlatPos = npos - listView.getFirstVisiblePosition();
            View groupView = listView.getChildAt(groupFlatPos);
            indicatorGroupHeight = groupView.getHeight();
            indicatorGroup.setVisibility(View.GONE);
        }else{
            indicatorGroup.setVisibility(View.VISIBLE);
        }

        // Until a header has been measured there is no height to compare offsets against.
        if(indicatorGroupHeight ==0) return;

        // 判断是否更新indicator
        if (groupPos != indicatorGroupId) {
            // The returned view is discarded, so the pinned header shows the new group only if the
            // adapter fills the passed view, the header's first child, in place.
            mAdapter.getGroupView(groupPos, listView.isGroupExpanded(groupPos), indicatorGroup.getChildAt(0), null);
            indicatorGroupId = groupPos;
            indicatorGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indicatorGroupId is read when the click happens, so the listener collapses
                    // whatever group is bound then, not the group bound when it was created.
                    listView.collapseGroup(indicatorGroupId);
                }
            });
        }

        // 处理indicator上移
        if (indicatorGroupId == -1)
            return;

        int showHeight = indicatorGroupHeight;
        // Probes the row just below the pinned header's bottom edge to find out whether another
        // group's header has reached it.
        int nEndPos = listView.pointToPosition(0, indicatorGroupHeight);
        if(nEndPos == AdapterView.INVALID_POSITION) return;

        // 得到分组的位置信息
        long groupEndPos = listView.getExpandableListPosition(nEndPos);
        int groupPosEnd = ExpandableListView.getPackedPositionGroup(groupEndPos);
        // A different group at that edge means the next header is pushing in, so the visible
        // height becomes that row's top. With a 60 px header and the next row at top 40,
        // showHeight is 40.
        if (groupPosEnd != indicatorGroupId) {
            // 向上移动显示
            int flatPos = nEndPos - listView.getFirstVisiblePosition();
            View viewNext = listView.getChildAt(flatPos);
            showHeight = viewNext.getTop();
        }

        // 偏移indicator group
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorGroup
                .getLayoutParams();
        // Continuing the example, the top margin becomes -(60 - 40) = -20, moving the header up 20
        // px; when the same group fills the edge, showHeight equals the height and the margin is
        // 0.
        layoutParams.topMargin = -(indicatorGroupHeight - showHeight);
        indicatorGroup.setLayoutParams(layoutParams);
    }

    private void requestNetChecktodayTask() {
        try {
            YBaseActivity activity = (YBaseActivity) getActivity();
            LoginBean loginBean = activity.application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s10003s");
            // A missing arguments bundle throws here, and the outer catch absorbs it, so no
            // request is sent.
            map.put("wbsid", getArguments().getString("wbsid"));
            // The request parameters are encoded into the body using the logged-in user's key; the
            // token and user id travel as separate arguments.
            String content = activity.getBodyContent(map, loginBean.getKey());
            activity.requestNet(RequestURI.CHECKTODAY_GETCHECKTODAYTASK, loginBean.getToken(), loginBean.getUserid(),
                    content, true,new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int page) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The response must be a JSON object whose "task" field holds a
                                // JSON array string; fastjson then maps each element onto a
                                // TaskBean.
                                String taskjson = jsonObject.getString("task");
                                List<TaskBean> taskBeans = JSON.parseArray(taskjson, TaskBean.class);
                                // The success callback writes into mAdapter, which
                                // findView_AddListener creates.
                                mAdapter.setItems(taskBeans);
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to parse today's tasks", e);
                                Toast.makeText(yBaseActivity, "获取信息失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * 菜单弹出来显示在下面
     * */
    private void showBotomPopMenu() {
        // The popup lists the options in this order: high-risk count, residue, check date and
        // magnitude of issues.
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.number_of_high_risk));
        stringList.add(getString(R.string.residue));
        stringList.add(getString(R.string.check_date));
        stringList.add(getString(R.string.magnitude_of_issues));
        SortPopupWindow sortPopupWindow=new SortPopupWindow(getActivity(),tv_sort,stringList);
        sortPopupWindow.show();
        ListView lv_popwindow=(ListView)sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
        final SortPopupWindow finalRiskPopupWindow = sortPopupWindow;
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing any entry only hides the popup; the selected position is not read.
                finalRiskPopupWindow.hide();
            }
        });

    }

}
