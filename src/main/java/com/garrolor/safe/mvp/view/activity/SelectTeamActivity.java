/*
 * Shows a project's team tree as a two-level expandable list and returns the team the user taps.
 * loadViewLayout binds the views, wires the adapter to the shared items list, and requests the
 * tree for the current project and the teamId extra. The response is parsed as either one tree or
 * an array of trees. One of the setMultiItemEntity overloads flattens it into group rows (type 0),
 * each holding its child rows (type 1). Tapping a type 1 row posts that Expand2Item on EventBus
 * and closes the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.TeamTreeBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.adapter.MultiItemQuickAdapter;
import com.garrolor.safe.newmodule.adapter.entity.Expand2Item;
import com.garrolor.safe.newmodule.adapter.entity.ExpandItem;
import com.garrolor.safe.util.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class SelectTeamActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_list)
    RelativeLayout activityList;
    @BindView(R.id.re_hazzard)
    RecyclerView reHazzard;
    /**
     * Built over the same items list, so appending to items and calling notifyDataSetChanged is
     * how rows reach the screen.
     */
    MultiItemQuickAdapter multiItemQuickAdapter;
    // 要添加的数据的集合
    private List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Picks which shape setMultiItemEntity(TeamTreeBean) expects. At 0 the returned root is only a
     * container whose children become groups. Any other value makes the root itself the single
     * group.
     */
    private int teamId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_team);
        ButterKnife.bind(this);
        // If the caller passes no "teamId" extra, the value is 0 and the container handling
        // applies.
        teamId = getIntent().getIntExtra("teamId",0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        multiItemQuickAdapter = new MultiItemQuickAdapter(items, this);
        reHazzard.setLayoutManager(new LinearLayoutManager(this));
        reHazzard.setAdapter(multiItemQuickAdapter);
        multiItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used to index items directly, so items must line up row for row
                // with what the adapter shows.
                int type = items.get(position).getItemType();
                // only team entries (type 1) can be selected
                if (type == 1) {
                    // This cast holds because the builders below set type 1 only on Expand2Item
                    // objects.
                    Expand2Item expand2Item = (Expand2Item) items.get(position);
                    // The selected entry goes to whichever EventBus subscriber handles
                    // Expand2Item. The screen is then closed.
                    EventBus.getDefault().post(expand2Item);
                    finish();
                }
            }
        });
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // The project ID is sent as a string. The teamId of 0 or another value is passed unchanged
        // and decides the response shape handled below.
        Observable<BaseBean> observable = service.findTeamTree(RelationUtils.getSingleTon().getProjectID() + "",teamId);
        // The request runs on the IO scheduler. bindToLifecycle ties the subscription to this
        // activity's lifecycle, and results are delivered on the main thread so the adapter is
        // only touched there.
        observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // The response is handled only when checkQuit returns true; otherwise nothing is
                // added.
                if (RequestUtils.checkQuit(SelectTeamActivity.this, baseBean)) {
                    // the data is either a single tree or a list of trees
                    try {
                        // When the data is a JSON array, parseObject throws and control falls to
                        // parseArray. If both parses fail, the list stays empty with no message.
                        TeamTreeBean teamTreeBean = JSON.parseObject(baseBean.getData(), TeamTreeBean.class);
                        setMultiItemEntity(teamTreeBean);
                    } catch (Exception e) {
                        try {
                            List<TeamTreeBean> hazardTypes = JSON.parseArray(baseBean.getData(), TeamTreeBean.class);
                            setMultiItemEntity(hazardTypes);
                        } catch (Exception a) {
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only errors from the request stream trigger this toast, which asks the user to
                // go back and try again; parse failures above do not.
                Toast.makeText(SelectTeamActivity.this, "班组加载失败，请返回后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Used when the data arrives as an array of trees, where every element becomes a group. For
     * example, [A{children:[x,y]}, B{children:null}] yields two groups. A holds x and y, each with
     * pId and pName taken from A. B has no sub-items.
     */
    private void setMultiItemEntity(List<TeamTreeBean> teamTreeBeans) {
        for (int i = 0; i < teamTreeBeans.size(); i++) {
            ExpandItem expandItem = new ExpandItem();
            expandItem.setId(teamTreeBeans.get(i).getId());
            expandItem.setName(teamTreeBeans.get(i).getName());
            expandItem.setItemType(0);
            expandItem.setExpand(true);
            if (teamTreeBeans.get(i).getChildren() != null)
                for (TeamTreeBean typeItem : teamTreeBeans.get(i).getChildren()) {
                    Expand2Item expand2Item = new Expand2Item();
                    expand2Item.setId(typeItem.getId());
                    expand2Item.setpId(expandItem.getId());
                    // Children take organizationId from their parent element, not from their own
                    // bean.
                    expand2Item.setOrganizationId(teamTreeBeans.get(i).getOrganizationId());
                    expand2Item.setName(typeItem.getName());
                    expand2Item.setpName(teamTreeBeans.get(i).getName());
                    expand2Item.setItemType(1);
                    expand2Item.setExpand(true);
                    expandItem.addSubItem(expand2Item);
                }
            items.add(expandItem);
        }
        // The adapter is notified first and then expanded. This way the sub-items of every group
        // are shown at once as rows under it.
        multiItemQuickAdapter.notifyDataSetChanged();
        multiItemQuickAdapter.expandAll();
    }

    private void setMultiItemEntity(TeamTreeBean teamTreeBean) {
        // With teamId 0, the organizationId copied onto every child comes from the outer root.
        // Group ids and names come from the root's children.
        if (teamId == 0) {//根据层级判断
            List<TeamTreeBean> teamTreeBeans = teamTreeBean.getChildren();
            for (TeamTreeBean treeBean : teamTreeBeans) {
                ExpandItem expandItem = new ExpandItem();
                expandItem.setId(treeBean.getId());
                expandItem.setName(treeBean.getName());
                expandItem.setItemType(0);
                expandItem.setExpand(true);
                if (treeBean.getChildren() != null)
                    for (TeamTreeBean treeType : treeBean.getChildren()) {
                        Expand2Item expand2Item = new Expand2Item();
                        expand2Item.setId(treeType.getId());
                        expand2Item.setpId(treeBean.getId());
                        expand2Item.setOrganizationId(teamTreeBean.getOrganizationId());
                        expand2Item.setName(treeType.getName());
                        expand2Item.setpName(treeBean.getName());
                        expand2Item.setItemType(1);
                        expand2Item.setExpand(true);
                        expandItem.addSubItem(expand2Item);
                    }
                items.add(expandItem);
            }
        } else {
            // With a specific teamId, the returned node is the only group, and its direct children
            // are the selectable teams.
            ExpandItem expandItem = new ExpandItem();
            expandItem.setId(teamTreeBean.getId());
            expandItem.setName(teamTreeBean.getName());
            expandItem.setItemType(0);
            expandItem.setExpand(true);
            if (teamTreeBean.getChildren() != null)
                for (TeamTreeBean typeItem : teamTreeBean.getChildren()) {
                    Expand2Item expand2Item = new Expand2Item();
                    expand2Item.setId(typeItem.getId());
                    expand2Item.setpId(expandItem.getId());
                    expand2Item.setOrganizationId(teamTreeBean.getOrganizationId());
                    expand2Item.setName(typeItem.getName());
                    expand2Item.setpName(teamTreeBean.getName());
                    expand2Item.setItemType(1);
                    expand2Item.setExpand(true);
                    expandItem.addSubItem(expand2Item);
                }
            items.add(expandItem);
        }
        // Same refresh order as the list overload. Because items is appended to and never cleared,
        // each call adds groups after any already present.
        multiItemQuickAdapter.notifyDataSetChanged();
        multiItemQuickAdapter.expandAll();
    }


}
