/*
 * Lets the user pick an inspection lot from the current project's acceptance plan, then posts the
 * choice on EventBus and closes. One request fills checkProjectBeans, which backs the left list.
 * Selecting an entry there rebuilds items, the flattened header and lot rows behind the right
 * expandable list. Both adapters are created before the request, since its result handler notifies
 * them. Only lot rows with status 1 can be chosen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.CheckProjectAdapter;
import com.garrolor.safe.adapter.entity.Expand1Item;
import com.garrolor.safe.adapter.entity.ExpandItem;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.CheckProjectBean;
import com.garrolor.safe.mvp.model.bean.CheckProjectEventBean;
import com.garrolor.safe.mvp.model.entity.CheckProjectModel;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 选择验收部位
 */

public class CheckProjectActivity extends BaseActivity {
    @BindView(R.id.re_project)
    RecyclerView reProject;
    @BindView(R.id.re_check)
    RecyclerView reCheck;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Backs the left adapter. It is filled only by the response handler, and after a non-empty
     * load exactly one entry is checked.
     */
    private List<CheckProjectBean> checkProjectBeans = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private CheckProjectAdapter checkProjectAdapter;
    /**
     * Rows of the right adapter: type 0 for check-position headers and type 1 for their lot plans.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_project);
        ButterKnife.bind(this);
        // The adapters must exist before initData, because onNext calls notifyDataSetChanged and
        // setCheckData on them.
        initAdapter();
        initCheckAdapter();
        initData();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The project id is turned into a string by concatenation. The request runs on the io
        // scheduler, its result is delivered on the main thread, and the stream is tied to the
        // activity lifecycle.
        CheckProjectModel.getPlanLotByProjectId(RelationUtils.getSingleTon().getProjectID() + "").subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Data is parsed only when checkQuit accepts the response; otherwise nothing
                // changes.
                if (RequestUtils.checkQuit(CheckProjectActivity.this, baseBean)) {
                    // This local list shadows the field, and its entries are copied into the field
                    // below.
                    List<CheckProjectBean> checkProjectBeans = JSON.parseArray(baseBean.getData(), CheckProjectBean.class);
                    if (checkProjectBeans != null && checkProjectBeans.size() > 0) {
                        // Pre-selects the first unit and shows its positions, so the screen opens
                        // with one selection.
                        checkProjectBeans.get(0).setChecked(true);
                        CheckProjectActivity.this.checkProjectBeans.addAll(checkProjectBeans);
                        adapter.notifyDataSetChanged();
                        setCheckData(0);
                    } else {
                        // A null or empty result ends the screen with a notice.
                        showToast("当前尚未创建验收计划");
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is only logged, and the screen stays open with empty lists.
                LogUtil.e("获取信息失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void initAdapter() {
        reProject.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CheckProjectBean, BaseViewHolder>(R.layout.item_check_project, checkProjectBeans) {
            @Override
            protected void convert(BaseViewHolder helper, CheckProjectBean checkProjectBean) {
                // The checked unit is drawn blue and all others grey.
                if (checkProjectBean.getChecked()) {
                    helper.setTextColor(R.id.tv_check_name, Color.parseColor("#6699FF"));
                } else {
                    helper.setTextColor(R.id.tv_check_name, Color.parseColor("#808080"));
                }
                helper.setText(R.id.tv_check_name, checkProjectBean.getUnitConstructionName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so at most one unit is checked.
                // Example: with unit 0 checked, tapping 2 leaves only 2 checked and rebuilds the
                // right list from unit 2.
                for (int i = 0; i < checkProjectBeans.size(); i++) {
                    checkProjectBeans.get(i).setChecked(false);
                }
                checkProjectBeans.get(position).setChecked(true);
                setCheckData(position);
                adapter.notifyDataSetChanged();
            }
        });
        reProject.setAdapter(adapter);
    }

    private void initCheckAdapter() {
        checkProjectAdapter = new CheckProjectAdapter(items, this);
        reCheck.setLayoutManager(new LinearLayoutManager(this));
        reCheck.setAdapter(checkProjectAdapter);
        checkProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckProjectEventBean checkProjectEventBean = new CheckProjectEventBean();
                // Header rows (type 0) are ignored here; only lot rows can be picked.
                if (items.get(position).getItemType() == 1) {
                    Expand1Item expand1Item = (Expand1Item) items.get(position);
                    // Lots whose status, taken from the plan's stage, is not 1 do nothing when
                    // tapped.
                    if (expand1Item.getStatus() == 1) {
                        checkProjectEventBean.setId(expand1Item.getId());
                        checkProjectEventBean.setpName(expand1Item.getpName());
                        checkProjectEventBean.setName(expand1Item.getName());
                        checkProjectEventBean.setpId(expand1Item.getpId());
                        // The selection is returned through the EventBus post, then the screen
                        // closes.
                        EventBus.getDefault().post(checkProjectEventBean);
                        finish();
                    }
                }
            }
        });
    }

    private void setCheckData(int chcekPosition) {
        // Clears first, so rows from the previously selected unit never remain.
        items.clear();
        // chcekPosition must be a valid index into checkProjectBeans; callers pass 0 or a tapped
        // position.
        if (checkProjectBeans.size() > 0) {
            List<CheckProjectBean.CheckPositionListBean> checkPositionListBeans = checkProjectBeans.get(chcekPosition).getCheckPositionList();
            for (CheckProjectBean.CheckPositionListBean checkPositionListBean : checkPositionListBeans) {
                ExpandItem expandItem = new ExpandItem();
                // Every header gets the same id "1", so headers cannot be told apart by id.
                expandItem.setId("1");
                expandItem.setName(checkPositionListBean.getCheckPosition());
                expandItem.setItemType(0);
                // Headers start expanded, and the lot rows below them start collapsed.
                expandItem.setExpand(true);
                for (int i = 0; i < checkPositionListBean.getInspectionLotPlanList().size(); i++) {
                    CheckProjectBean.CheckPositionListBean.InspectionLotPlanListBean inspectionLotPlanListBean = checkPositionListBean.getInspectionLotPlanList().get(i);
                    Expand1Item expand1Item = new Expand1Item();
                    expand1Item.setName(inspectionLotPlanListBean.getName());
                    expand1Item.setId(inspectionLotPlanListBean.getId() + "");
                    // pId carries the parent unit construction id as a string.
                    expand1Item.setpId(checkProjectBeans.get(chcekPosition).getUnitConstructionId() + "");
                    expand1Item.setTime(inspectionLotPlanListBean.getCheckTime());
                    // Builds a path label from unit and position, for example "Building 1 > Floor
                    // 2".
                    expand1Item.setpName(checkProjectBeans.get(chcekPosition).getUnitConstructionName() + " > " + expandItem.getName());
                    expand1Item.setItemType(1);
                    expand1Item.setStatus(inspectionLotPlanListBean.getStage());
                    expand1Item.setExpand(false);
                    expandItem.addSubItem(expand1Item);
                }
                items.add(expandItem);
            }
            checkProjectAdapter.notifyDataSetChanged();
            // Runs after the notify, so every header's lot rows are shown right away.
            checkProjectAdapter.expandAll();
        }
    }
}
