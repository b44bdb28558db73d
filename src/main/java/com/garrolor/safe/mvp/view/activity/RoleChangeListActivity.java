/*
 * Shows a list of role entries loaded through RoleChangePresenter and lets the user pick one.
 * loadViewLayout binds the views. initData then attaches the presenter, starts the request and
 * builds the adapter over the shared beans list. Results come back through getRoleChange, which
 * appends them to beans. Tapping a row posts that row's bean on the default EventBus and closes
 * the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.RoleChangeBean;
import com.garrolor.safe.mvp.presenter.RoleChangePresenter;
import com.garrolor.safe.mvp.view.Iview.RoleChangeView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoleChangeListActivity extends BaseActivity implements RoleChangeView {

    @BindView(R.id.re_role_list)
    RecyclerView reRoleList;
    private RoleChangePresenter presenter;
    /**
     * Backing list shared by the adapter and the click handler. A click position is used directly
     * as an index into it.
     */
    private List<RoleChangeBean.ListBean> beans;
    private BaseQuickAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_role_change_list);
        // Binding has to happen before initData, because initData reads toolbar and reRoleList.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new RoleChangePresenter();
        presenter.attachView(this);
        presenter.getRoleChange();
        beans = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        reRoleList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this same beans list, so changing beans and calling
        // notifyDataSetChanged is how new rows reach the screen.
        adapter = new BaseQuickAdapter<RoleChangeBean.ListBean, BaseViewHolder>(R.layout.item_role_change, beans) {
            @Override
            protected void convert(BaseViewHolder helper, RoleChangeBean.ListBean item) {
                helper.setText(R.id.itme_org_name, item.getOrgName());
                helper.setText(R.id.itme_role_name, item.getRoleName());
                // The type marker shows only when getDefaultAppType is 1. Both branches set
                // visibility because view holders are recycled and may still hold the state of an
                // earlier row.
                if (item.getDefaultAppType() == 1) {
                    helper.setVisible(R.id.itme_type, true);
                } else {
                    helper.setVisible(R.id.itme_type, false);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole ListBean is posted as the event, not just its name or id.
                EventBus.getDefault().post(beans.get(position));
                finish();
            }
        });
        reRoleList.setAdapter(adapter);
    }

    @Override
    public void getRoleChange(RoleChangeBean bean) {
        // A null or empty list leaves the screen unchanged. Otherwise the entries are appended to
        // any rows already shown rather than replacing them.
        if (bean.getList() != null && bean.getList().size() > 0) {
            beans.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Required by RoleChangeView. This screen takes no action for it or for finishAct.
     */
    @Override
    public void setOk(OrgInfoBean bean) {

    }

    @Override
    public void finishAct() {

    }
}
