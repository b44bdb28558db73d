/*
 * Shows the current user's role entry, lets the user pick another role and saves the choice. On
 * start, a RoleChangePresenter loads the role list; getRoleChange finds the entry whose user-org
 * id matches the one in RelationUtils, fills the screen and remembers its uuid. getRoleItem
 * receives a RoleChangeBean.ListBean over EventBus and shows it as the pending choice. Save passes
 * the remembered uuid and a type taken from the switch to the presenter. setOk then stores the new
 * user-org identity, reloads the project list and keeps or switches the current project before
 * requesting functions.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.RoleChangeBean;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.presenter.RoleChangePresenter;
import com.garrolor.safe.mvp.view.Iview.RoleChangeView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

public class RoleChangeActivity extends BaseActivity implements RoleChangeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_role)
    LinearLayout llRole;
    @BindView(R.id.switch_state)
    Switch switchState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.bt_save)
    Button btSave;
    private RoleChangePresenter presenter;
    /**
     * uuid of the role entry that save sends. It is set from the matching list entry and
     * overwritten by each getRoleItem event, and it stays null until one of them runs.
     */
    private String thisUUid;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_role_change);
        ButterKnife.bind(this);
        // The presenter is created and attached in initData, so it exists before any click can
        // reach the save listener.
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is 0 when the switch is on and 2 otherwise.
                int type = 2;
                if (switchState.isChecked()) type = 0;
                presenter.setRoleChange(type, thisUUid);
            }
        });

        llRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoleChangeActivity.this, RoleChangeListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getRoleChange(RoleChangeBean bean) {
        // The loop does not stop at the first match, so if several entries share the user-org id
        // the last one fills the screen. An entry with defaultAppType 1 hides the state row, and
        // any other value shows it.
        if (bean.getList() != null) {
            for (RoleChangeBean.ListBean listBean : bean.getList()) {
                if (listBean.getUserOrgId() == RelationUtils.getSingleTon().getUserOrgId()) {
                    thisUUid = listBean.getUserOrgUuid();
                    tvName.setText(listBean.getName());
                    tvRole.setText(listBean.getRoleName());
                    tvProject.setText(listBean.getOrgName());
                    tvPhone.setText(listBean.getTel());
                    if (listBean.getDefaultAppType() == 1) {
                        llState.setVisibility(View.GONE);
                    } else {
                        llState.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public void setOk(OrgInfoBean bean) {
        // The three values from the save response replace the current user-org identity in
        // RelationUtils before the project list is requested.
        RelationUtils.getSingleTon().setUserOrgToken(bean.getUserOrgToken());
        RelationUtils.getSingleTon().setUserOrgUuid(bean.getUserOrgUuid());
        RelationUtils.getSingleTon().setUserOrgId(bean.getUserOrgId());
        HomeModel.getStandardProject()
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // The rest runs only when checkQuit returns true; only then is the data
                        // parsed as a ProjectBean list.
                        if (RequestUtils.checkQuit(RoleChangeActivity.this, bean)) {
                            List<ProjectBean> projects = JSON.parseArray(bean.getData(), ProjectBean.class);
                            boolean isCurrentPro = false;
                            // The loop does not break, so getFuction runs once for each project
                            // matching the current project uuid. Example: with projects A and B
                            // and current project C, nothing matches, so A becomes current and
                            // getFuction runs once. With an empty list the project is left
                            // unchanged and getFuction is not called.
                            for (ProjectBean pb : projects) {
                                if (pb.getUuid().equals(RelationUtils.getSingleTon().getProjectUUID())) {
                                    isCurrentPro = true;
                                    presenter.getFuction();
                                }
                            }

                            if (!isCurrentPro && !projects.isEmpty()) {
                                //切换到任意一个项目
                                RelationUtils.getSingleTon().setProjectUUID(projects.get(0).getUuid());
                                RelationUtils.getSingleTon().setProjectID(Integer.parseInt(projects.get(0).getId()));
                                presenter.getFuction();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs and shows a toast; the identity stored above
                        // is not rolled back.
                        LogUtil.e("获取信息失败");
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void finishAct() {
        finish();
    }

    /**
     * Turns the switch off for each newly picked role, so saving without touching it sends type 2.
     * The state row is shown or hidden by defaultAppType, the same as in getRoleChange.
     */
    @Subscribe
    public void getRoleItem(RoleChangeBean.ListBean bean) {
        switchState.setChecked(false);
        if (bean.getDefaultAppType() == 1) {
            llState.setVisibility(View.GONE);
        } else {
            llState.setVisibility(View.VISIBLE);
        }
        tvRole.setText(bean.getRoleName());
        tvProject.setText(bean.getOrgName());
        thisUUid = bean.getUserOrgUuid();
    }
}
