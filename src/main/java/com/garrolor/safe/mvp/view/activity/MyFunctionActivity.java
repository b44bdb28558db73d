package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.ExpandableFunctionAdapter;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * Edits the user's set of favourite functions. list_head holds the current picks and list_body
 * holds every function group. setAdapterData turns them into one header group plus each group with
 * its selected children marked. The grid has three columns: child items take one cell each and
 * group rows take the full width. Tapping a child adds or removes it within a limit of 2 to 9 and
 * rebuilds the list. The "complete" menu item saves list_head to the server and, on success,
 * caches it, posts "function_complete" on EventBus and closes the screen.
 */
public class MyFunctionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.function_recycler)
    RecyclerView recyclerView;
    private ExpandableFunctionAdapter adapter;
    private List<MultiItemEntity> list;
    /**
     * list_head is the selection being edited, and list_body holds every group. Both come from
     * RelationUtils.
     */
    private List<FuctionBean> list_head, list_body;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_function);
        ButterKnife.bind(this);
        // Making the toolbar the action bar is what lets onCreateOptionsMenu place the complete
        // item on it.
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyFunctionActivity.this.finish();
            }
        });
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete:
                showDialog("正在保存....");
                Map<String, Object> map = new HashMap<>();
                String s= JSON.toJSONString(list_head);
                LogUtil.e("list_head:  "+s);
                // "record" holds list_head serialized as a JSON array. The string s above is only
                // logged.
                map.put("record", JSON.toJSONString(list_head));
                RequestUtils.requestNetParam(this, CommonConstancts.AZB_COMMON.concat("business/v1/roles/saveMenuApp"), map, false,
                        new CallbackListener<String>() {
                            @Override
                            public void onSuccess(String data, String servertime, int count, String url) {
                                missDialog();
                                // The local cache and the EventBus notice are updated only after
                                // the server accepts the save. On failure the edits stay on
                                // screen, unsaved.
                                RelationUtils.getSingleTon().save_usual_function(list_head);
                                EventBus.getDefault().post("function_complete");
                                MyFunctionActivity.this.finish();
                            }

                            @Override
                            public void onFailure(String errorEvent, String message, String url) {
                                ToastUtil.show("保存失败");
                                missDialog();
                            }
                        });

                break;
        }
        return true;
    }

    private void initData() {
        list_head = RelationUtils.getSingleTon().get_usual_function();
        list_body = RelationUtils.getSingleTon().get_function();
        list = setAdapterData();
        adapter = new ExpandableFunctionAdapter(list, this);
        final GridLayoutManager   manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 takes one of the three spans, so children fit three per row. Any
                // other type takes all three spans.
                int type = adapter.getItemViewType(position);
                // 二级条目占一格，其余占满一行
                if (type == 1) {
                    return 1;
                } else {
                    return manager.getSpanCount();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // Expanding every group shows all children at once, so positions map directly to visible
        // items.
        adapter.expandAll();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The position indexes the flattened list of groups and children.
                FuctionBean tempBean = (FuctionBean) baseAdapter.getData().get(position);
                if (tempBean.isSelect()) {
                    // Removing is blocked at two or fewer items. For example, with 3 picks a
                    // removal leaves 2, but with 2 picks the toast appears and nothing changes.
                    if (list_head.size() <= 2) {
                        ToastUtil.show("最少选择2个功能");
                        return;
                    }
                    list_head.remove(tempBean);
                } else {
                    // Adding is blocked once 9 are picked, so the selection never grows past 9.
                    if (list_head.size() >= 9) {
                        ToastUtil.show("最多选择9个功能");
                        return;
                    }
                    list_head.add(tempBean);
                }
                // After every change the whole list is rebuilt and re-expanded, so the selection
                // flags and the header group stay in step with list_head.
                list = setAdapterData();
                adapter.setNewData(list);
                adapter.expandAll();
            }
        });

    }

    private ArrayList<MultiItemEntity> setAdapterData() {
        ArrayList<MultiItemEntity> returnList = new ArrayList<>();
        // Synthetic header group for the favourites. It does not come from list_body.
        FuctionBean bean = new FuctionBean();
        bean.setName("常用功能");

        for (FuctionBean fuctionBean : list_head) {
            // Every favourite is flagged as selected so that it shows as chosen inside the header
            // group.
            fuctionBean.setSelect(true);
        }
        //得到了之前选中的的那些常用功能
        bean.setSubItems(list_head);

        bean.setChildren(list_head);
        returnList.add(bean);
        //这里已经得到了正常的二级菜单
        list_body = RelationUtils.getSingleTon().get_function();
        for (FuctionBean fuctionBean : list_body) {
            fuctionBean.setSubItems(RelationUtils.getSingleTon().get_function(fuctionBean.getChildren()));
            // A child is marked selected when its code matches a favourite's code, ignoring case.
            // The loop checks every favourite against every child of the group.
            for (int i = 0; i < list_head.size(); i++) {
                for (int j = 0; j < fuctionBean.getChildren().size(); j++) {
                    if (list_head.get(i).getCode().equalsIgnoreCase(fuctionBean.getChildren().get(j).getCode())) {
                        fuctionBean.getChildren().get(j).setSelect(true);
                    }
                }
            }
            returnList.add((fuctionBean));
        }

        return returnList;
    }
}
