/*
 * Shows a patrol record as an expandable two-level list. Header items of type 0 stand for
 * operation parts, and each holds check items of type 1. The status extra picks the title, and
 * only status 1 shows the commit button. onStart loads the detail through the presenter and
 * getDetail builds the tree. Tapping a check item opens the edit or rectify screen and records its
 * position in thisPosition. The edit screen posts the description back as a String event, which
 * getCondition writes to that item. commitData sends the id, result and note of every check item.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.ClassPatrolBean;
import com.garrolor.safe.mvp.presenter.ClassPatrolPresenter;
import com.garrolor.safe.mvp.view.Iview.ClassPatrolView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.adapter.ClassPatrolMultiItemAdapter;
import com.garrolor.safe.newmodule.adapter.entity.ClassPatrol2Item;
import com.garrolor.safe.newmodule.adapter.entity.ClassPatrolItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassPatrolActivity extends BaseActivity implements ClassPatrolView {

    @BindView(R.id.re_class)
    RecyclerView reClass;

    private ClassPatrolMultiItemAdapter adapter;
    /**
     * Shared with the adapter. Click positions index straight into it, and commitData reads check
     * items from it by type, so headers and check items both live here.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private ClassPatrolPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    /**
     * Position of the item last sent to an edit or rectify screen; getCondition writes the
     * returned description at this index.
     */
    private int thisPosition;
    private String id;
    /**
     * Read from the "status" extra, with 0 as the default; values 1 to 4 choose a title, and value
     * 1 also shows the commit row and keeps the list across restarts.
     */
    private int status;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ll_bt)
    LinearLayout llbt;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_class_patrol);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registered for String events, which getCondition handles, until onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        status = intent.getIntExtra("status", 0);
        if (status == 1) {
            llbt.setVisibility(View.VISIBLE);
            tvTitle.setText("待巡查");
        } else if (status == 2) {
            tvTitle.setText("已完成");
        } else if (status == 3) {
            tvTitle.setText("待整改");
        } else if (status == 4) {
            tvTitle.setText("已整改");
        }
        presenter = new ClassPatrolPresenter();
        presenter.attachView(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new ClassPatrolMultiItemAdapter(items, this);
        reClass.setLayoutManager(new LinearLayoutManager(this));
        reClass.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows of type 0 do nothing on click.
                if (items.get(position).getItemType()==0) {
                } else {
                    ClassPatrol2Item item= (ClassPatrol2Item) items.get(position);
                    // Unqualified items with result 1 open the edit screen, and items with result
                    // 3 or 4 open the rectify screen; a qualified item with result 1, or any item
                    // with result 2, does nothing.
                    if (item.isQualified()||item.getPatrolResult()!=1){
                        if (item.getPatrolResult()==3||item.getPatrolResult()==4){
                            thisPosition=position;
                            Intent intent = new Intent(ClassPatrolActivity.this, ClassPatrolRectifyActivity.class);
                            intent.putExtra("itemBean",item);
                            startActivity(intent);
                        }
                    }else {
                        thisPosition=position;
                        Intent intent = new Intent(ClassPatrolActivity.this, ClassPatrolEditActivity.class);
                        intent.putExtra("itemBean",item);
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setChangeStatusListenerInterface(new ClassPatrolMultiItemAdapter.ChangeStatusListenerInterface() {
            @Override
            public void setStatus(int position, boolean qualified, int patrolResult) {
                ClassPatrol2Item item = (ClassPatrol2Item) items.get(position);
                // Callback from the adapter. When qualified and status is 1 it opens the edit
                // screen; otherwise results 3 or 4 open the rectify screen. For example, qualified
                // with status 2 and result 3 goes to rectify.
                if (qualified&&status==1){
                    thisPosition=position;
                    Intent intent = new Intent(ClassPatrolActivity.this, ClassPatrolEditActivity.class);
                    intent.putExtra("itemBean",item);
                    startActivity(intent);
                }else {
                    if (patrolResult==3||patrolResult==4){
                        thisPosition=position;
                        Intent intent = new Intent(ClassPatrolActivity.this, ClassPatrolRectifyActivity.class);
                        intent.putExtra("itemBean",item);
                        startActivity(intent);
                    }
                }
            }
        });

        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
    }

    private void commitData() {
        // One map per check item; header items are skipped.
        List<Map> maps = new ArrayList<>();
        for (MultiItemEntity entity : items) {
            if (entity.getItemType()!=0){
                ClassPatrol2Item item= (ClassPatrol2Item) entity;
                Map<String, Object> map = new HashMap<>();
                map.put("id", item.getId());
                // The sent result comes only from the qualified flag, qualified as "2" and
                // otherwise "3"; the item's patrolResult is not sent.
                if (item.isQualified()) {
                    map.put("patrolResult", "2");
                } else {
                    map.put("patrolResult", "3");
                }
                // A null description is sent as an empty note.
                if (item.getDesc()==null){
                    map.put("riskNote", "");
                }else {
                    map.put("riskNote", item.getDesc());
                }
                maps.add(map);
            }
        }
        Map<String, Object> map = new HashMap<>();
        // All item maps go under "patrolCommitInfo" as the presenter's single argument.
        map.put("patrolCommitInfo", maps);
        presenter.patrolCommit(map);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With status 1 and a filled list, returning from the edit screen keeps the local edits.
        // In every other case the list is cleared before refetching, so getDetail appends to an
        // empty list.
        if (status==1&&items.size()>0){

        }else {
            items.clear();
            presenter.patrolTeamDetail(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getDetail(List<ClassPatrolBean> beans) {
        // Each bean becomes a header whose id comes from getRiskDetailId; every child records that
        // id as its pid and the header content as its part name.
        for (int i = 0; i < beans.size(); i++) {
            ClassPatrolItem classPatrolItem = new ClassPatrolItem();
            classPatrolItem.setId(beans.get(i).getRiskDetailId());
            classPatrolItem.setContent(beans.get(i).getOperationPartName());
            classPatrolItem.setItemType(0);
            classPatrolItem.setExpand(true);
            if (beans.get(i).getDetailVos() != null) {
                for (ClassPatrolBean.DetailVosBean bean : beans.get(i).getDetailVos()) {
                    ClassPatrol2Item classPatrol2Item = new ClassPatrol2Item();
                    // The numeric id is turned into a String by joining it with an empty string.
                    classPatrol2Item.setId(bean.getId() + "");
                    classPatrol2Item.setMark(bean.getMark());
                    classPatrol2Item.setPid(classPatrolItem.getId());
                    classPatrol2Item.setStandard(bean.getBizInspectionStandardName());
                    classPatrol2Item.setOperationPartName(classPatrolItem.getContent());
                    // Content puts the professional type, the hidden type and the trouble item
                    // name on three lines.
                    classPatrol2Item.setContent("专业类型：" + bean.getBizProfessionalTypeName() + "\n隐患类型：" + bean.getBizHiddenTypeName() + "\n" + bean.getBizHiddenTroubleItemName());
                    classPatrol2Item.setPatrolResult(bean.getPatrolResult());
                    classPatrol2Item.setItemType(1);
                    classPatrol2Item.setExpand(true);
                    classPatrolItem.addSubItem(classPatrol2Item);
                }
            }
            items.add(classPatrolItem);
        }
        // The adapter is notified first and then expandAll runs, so the check items show without a
        // tap.
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    @Override
    public void commitOk() {
        // After a successful commit the screen closes, and onDestroy then posts "reload".
        showToast("提交成功");
        finish();
    }


    /**
     * Stores the description posted by the edit screen on the item at thisPosition and marks it
     * unqualified, so commitData later sends result "3" with that note. The cast holds because
     * thisPosition is only set from check-item rows.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe
    public void getCondition(String html) {
        ((ClassPatrol2Item) items.get(thisPosition)).setDesc(html);
        ((ClassPatrol2Item) items.get(thisPosition)).setQualified(false);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        // Unregistered first, so only other String subscribers receive "reload" when this screen
        // closes, not getCondition here.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post("reload");
        super.onDestroy();
    }
}
