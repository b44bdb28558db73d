/*
 * Lists the projects handed in through newInstance and lets the user switch the active
 * organisation role through one of them. Search text arrives as EventBus events and filters the
 * shown list by project short name. Tapping a project picks its user-organisation entry, asking
 * the user with a dialog when there are several. The role change is then sent to the server; on
 * success the new org credentials go into the RelationUtils singleton, the change is broadcast and
 * the host activity closes.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.entity.RoleChangeModel;
import com.garrolor.safe.mvp.view.activity.SelectProjectActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.ProjectAdapter;
import com.garrolor.safe.view.SelectUserOrgDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectFragment extends BaseFragment {
    private ProjectAdapter adapter;
    /**
     * The full project set from the arguments; list holds the subset currently shown by the
     * adapter.
     */
    private List<ProjectBean> projectBeans;
    private List<ProjectBean> list;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private int type;

    public static ProjectFragment newInstance(List<ProjectBean> bean,int type) {
        ProjectFragment fragment = new ProjectFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", (Serializable) bean);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both lists start empty, so they are non-null even before onCreate reads the arguments.
     */
    public ProjectFragment() {
        projectBeans = new ArrayList<>();
        list = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectBeans = (List<ProjectBean>) getArguments().getSerializable("bean");
            type = getArguments().getInt("type");
        }
        // Registration here is paired with unregister in onDestroy, so search events reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initData(View view) {
        // The adapter shows list, a copy of projectBeans, so filtering can clear and refill it
        // without losing the full set.
        list.addAll(projectBeans);
        adapter = new ProjectAdapter(R.layout.item_project, list, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectBean projectBean;
                // The position counts rows in the adapter's list; projectBeans is used only when
                // list is empty.
                if(list.size()>0){
                    projectBean = list.get(position);
                }else{
                    projectBean = projectBeans.get(position);
                }
                // With two or more org entries the user chooses one in a dialog; with exactly one
                // it is used directly; with none, or a null list, the tap does nothing.
                if(projectBean.getUserOrgList()!=null&&projectBean.getUserOrgList().size()>1){
                    SelectUserOrgDialog saveUploadDialog = new SelectUserOrgDialog(getContext(), projectBean);
                    saveUploadDialog.show();
                    saveUploadDialog.setClicklistener(new SelectUserOrgDialog.ClickListenerInterface() {
                        @Override
                        public void doOk(ProjectBean.UserOrgList userOrgList) {
                            setRoleChange(userOrgList.getUuid(), projectBean);
                        }
                    });
                }else  if(projectBean.getUserOrgList()!=null&&projectBean.getUserOrgList().size()==1){
                    setRoleChange(projectBean.getUserOrgList().get(0).getUuid(), projectBean);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventBus(SelectProjectActivity.editTextBean editTextBean) {
        // The match is a plain case-sensitive contains on the short name; for example, "Road"
        // matches "Ring Road" but not "ring road". Empty text shows every project again.
        if (editTextBean.getS().length() > 0) {
            list.clear();
            for (ProjectBean bean : projectBeans) {
                if (bean.getShortName().contains(editTextBean.getS())) {
                    list.add(bean);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            list.clear();
            list.addAll(projectBeans);
            adapter.notifyDataSetChanged();
        }
    }

    private void setRoleChange(String userOrguuid, ProjectBean projectBean) {
        // The call passes the host activity as an RxAppCompatActivity, so this fragment must sit
        // in such an activity, along with the constant 2 and the chosen org uuid.
        RoleChangeModel.setRoleChange(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                OrgInfoBean tempOrg = (OrgInfoBean) data;
                // The uuid, id and token of the new org are stored in the shared singleton before
                // any event is posted, so subscribers see the new values.
                RelationUtils.getSingleTon().setUserOrgUuid(tempOrg.getUserOrgUuid());
                RelationUtils.getSingleTon().setUserOrgId(tempOrg.getUserOrgId());
                RelationUtils.getSingleTon().setUserOrgToken(tempOrg.getUserOrgToken());
                // Subscribers get the chosen project object, then the "LookBroadChange" string,
                // and only after that does the host activity finish.
                EventBus.getDefault().post(projectBean);
                EventBus.getDefault().post("LookBroadChange");
                getActivity().finish();
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
            }

            @Override
            public void onError() {
                // Shows a fixed timeout message, not the server's text, when the request fails
                // without a response.
                showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getActivity(), 2, userOrguuid);
    }
}
