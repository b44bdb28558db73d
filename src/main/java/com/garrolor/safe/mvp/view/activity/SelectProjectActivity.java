/*
 * Screen for choosing the project the user works in. Once the layout is bound, text typed in the
 * search box is posted on EventBus, and the server's standard project list is fetched. A
 * successful response fills a ProjectFragment in fl_company and a recent-projects list, which
 * keeps only the locally stored entries whose ids appear in the response. Tapping a recent entry
 * resolves a user org, through a dialog when the project has several or directly when it has one,
 * and then calls setRoleChange. setRoleChange stores the returned org details on the RelationUtils
 * singleton, posts events and closes the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.model.entity.RoleChangeModel;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.ProjectSaveAdapter;
import com.garrolor.safe.mvp.view.fragment.ProjectFragment;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.SelectUserOrgDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class SelectProjectActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read from the intent extra "type" (0 when absent) and handed to ProjectFragment.newInstance.
     */
    private int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_project_new);
        // Binding must come before initEditText and initData, because both use fields that
        // ButterKnife fills in.
        ButterKnife.bind(this);
        initEditText();
        initData();
    }

    /**
     * Stays null until a successful project response arrives.
     */
    private ProjectSaveAdapter adapter;
    /**
     * Starts empty and receives the server list in onNext; the same list is passed to
     * ProjectFragment and searched again on each recent-item tap.
     */
    private List<ProjectBean> projectBeans = new ArrayList<>();
    /**
     * Holds only the stored recent projects that also exist in the server response, in the order
     * returned by getProjectListDB.
     */
    private List<ProjectRecentBean> memberList = new ArrayList<>();

    private void initData() {
        type = getIntent().getIntExtra("type",0);

        // The label replaces the layout's default text only when it is non-empty.
        String jqxzStr = RelationUtils.getSingleTon().getWord_m_1_1_2();
        if(!TextUtils.isEmpty(jqxzStr)){
            tvJqxz.setText(jqxzStr);
        }

        // The request runs on the io scheduler and its results are handled on the main thread, so
        // every view update below is safe to make.
        HomeModel.getNewStandardProject()
                .subscribeOn(Schedulers.io()) //在异步运行
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()) //切换成主线程操作
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean value) {
                        // Everything below runs only when RequestUtils.checkQuit accepts the
                        // response; otherwise neither the fragment nor the recent list is built.
                        if (RequestUtils.checkQuit(SelectProjectActivity.this, value)) {
                            List<ProjectBean> datas = JSON.parseArray(value.getData(), ProjectBean.class);
                            projectBeans.addAll(datas);
                            loadRootFragment(R.id.fl_company, ProjectFragment.newInstance(projectBeans,type));
                            List<ProjectRecentBean> thismemberList = RelationUtils.getSingleTon().getProjectListDB();
                            for (ProjectRecentBean pr : thismemberList) {
                                for (ProjectBean pc : projectBeans) {
                                    // A numeric projectId is turned into a string by concatenation
                                    // before comparison, so projectId 42 matches a ProjectBean id
                                    // of "42". Because of the nested loop, a recent entry is added
                                    // once for each project that matches it.
                                    if (pc.getId().equals(pr.getProjectId() + "")) {
                                        memberList.add(pr);
                                    }
                                }
                            }

                            adapter = new ProjectSaveAdapter(R.layout.item_project, memberList, getContext());
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The tapped recent entry is matched back to its full
                                    // ProjectBean by id, because only that bean carries the user
                                    // org list.
                                    for (ProjectBean pb : projectBeans) {
                                        if (pb.getId().equals(""+memberList.get(position).getProjectId())) {
                                            // With more than one org the user picks one in a
                                            // dialog, and with exactly one that org is used
                                            // directly. With a null or empty list the tap does
                                            // nothing.
                                            if (pb.getUserOrgList() != null && pb.getUserOrgList().size() > 1) {
                                                SelectUserOrgDialog saveUploadDialog = new SelectUserOrgDialog(getContext(), pb);
                                                saveUploadDialog.show();
                                                saveUploadDialog.setClicklistener(new SelectUserOrgDialog.ClickListenerInterface() {
                                                    @Override
                                                    public void doOk(ProjectBean.UserOrgList userOrgList) {
                                                        setRoleChange(userOrgList.getUuid(), pb);
                                                    }
                                                });
                                            } else if (pb.getUserOrgList() != null && pb.getUserOrgList().size() == 1) {
                                                setRoleChange(pb.getUserOrgList().get(0).getUuid(), pb);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is logged and shown to the user; the fragment and the recent
                        // list stay empty.
                        LogUtil.e("获取信息失败");
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The toolbar back arrow follows the same rules as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        // Kept in a field because onBackPressedSupport reuses it in its prompt.
        wordStr = RelationUtils.getSingleTon().getWord_m_1_1_4();
        if(!TextUtils.isEmpty(wordStr)){
            toolbar.setTitle(wordStr);
        }

    }



    @BindView(R.id.fl_company)
    FrameLayout flCompany;
    @BindView(R.id.select_projec_tv_jqxz)
    TextView tvJqxz;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.lv_recent_selector)
    RecyclerView recyclerView;
    private String wordStr;

    private void initEditText() {
        etQuery.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the trimmed text is sent, so start, before and count stay 0 in the event.
                // Every keystroke posts a new event to whatever is subscribed.
                EventBus.getDefault().post(new editTextBean(s.toString().trim()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Event that carries search-box text over EventBus. It is a non-static inner class, so each
     * instance keeps a reference to the activity; only the one-argument constructor is used here.
     */
    public class editTextBean {
        String s;
        int start;
        int before;
        int count;

        public editTextBean(String s) {
            this.s = s;
        }

        public editTextBean(String s, int start, int before, int count) {
            this.s = s;
            this.start = start;
            this.before = before;
            this.count = count;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getBefore() {
            return before;
        }

        public void setBefore(int before) {
            this.before = before;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Asks RoleChangeModel to switch to the org identified by uuid. The outcome arrives only
     * through the callback below.
     */
    private void setRoleChange(String uuid, ProjectBean projectBean) {
        RoleChangeModel.setRoleChange(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                OrgInfoBean orgInfoBean = (OrgInfoBean) data;
                // The singleton is updated before the events are posted, so handlers that read
                // RelationUtils see the new org uuid, id and token.
                RelationUtils.getSingleTon().setUserOrgUuid(orgInfoBean.getUserOrgUuid());
                RelationUtils.getSingleTon().setUserOrgId(orgInfoBean.getUserOrgId());
                RelationUtils.getSingleTon().setUserOrgToken(orgInfoBean.getUserOrgToken());
                EventBus.getDefault().post(projectBean);
                EventBus.getDefault().post("LookBroadChange");
                finish();
            }

            @Override
            public void onFailure(String errorinfo) {
                // On failure the server's message is shown and the screen stays open, so the user
                // can try again.
                showToast(errorinfo);
            }

            @Override
            public void onError() {
                showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, this, 2, uuid);

    }

    @Override
    public void onBackPressedSupport() {
        // With more than one back-stack entry the top fragment is popped. Otherwise the screen
        // either closes or, when the intent extra "onBackPressedSupport" is false, stays open and
        // asks for a selection.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            //Pop your fragment here
            pop();
        } else {
            if(getIntent().getBooleanExtra("onBackPressedSupport",true)){
                finish();
            }
            else{
                // The prompt uses the configured label when one exists and falls back to the
                // generic project wording otherwise.
                if(!TextUtils.isEmpty(wordStr)){
                    ToastUtil.show("请先选择"+wordStr);
                }
                else{
                    ToastUtil.show("请先选择项目");
                }

            }
        }
    }
}
