/*
 * Lets the user pick a project by filtering a server list with an enterprise grid, an area grid
 * and a search box, then switches the user's organization role for that project. The filter
 * options are fetched once on load, and their arrival sends the first project query. After that,
 * every enterprise tap, area tap, child pick, text change or "isFinish" event rebuilds the query
 * from currentEnterpriseId, currentAreaId and the search text. Selections are mirrored into the
 * RelationUtils singleton, and results are broadcast over EventBus before the activity closes.
 * EventBus registration in loadViewLayout is paired with unregistration in onDestroy.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.EventProjectBean;
import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.SelectProjectBean;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.model.entity.RoleChangeModel;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.ProjectAdapter;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.SelectProjectDialog;
import com.garrolor.safe.view.SelectUserOrgDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class SelectProjectNewActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.re_enterprise)
    RecyclerView reEnterprise;
    @BindView(R.id.re_area)
    RecyclerView reArea;
    @BindView(R.id.re_project)
    RecyclerView reProject;


    @BindView(R.id.tv_current_select)
    TextView tvCurrentSelect;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Backing list shared with projectAdapter; initProjectData clears and refills this same list
     * in place, so the adapter keeps seeing it.
     */
    private List<ProjectBean> projectBeans = new ArrayList<>();

    private List<ProjectRecentBean> memberList = new ArrayList<>();
    /**
     * Filled once from the condition response; index 0 is rendered with the all label whatever its
     * own short name is.
     */
    private List<SelectProjectBean.EnterpriseBean> enterpriseBeans = new ArrayList<>();
    private List<SelectProjectBean.AreaBean> areaBeans = new ArrayList<>();
    private BaseQuickAdapter enterpriseAdapter;
    private BaseQuickAdapter areaAdapter;
    /**
     * Sent as enterpriseId with each project query; starts at -1 and later holds either a
     * top-level enterprise id or, after a child pick, the child's id.
     */
    private int currentEnterpriseId = -1;
    private int currentEnterpriseChildId = -1;
    /**
     * Sent as areaId; the default -1 matches the area entry whose id is -1, which is the one
     * pre-checked when areas load.
     */
    private int currentAreaId = -1;
    private boolean isSearch = false;
    private String wordStr;
    private int type;
    private ProjectAdapter projectAdapter;
    /**
     * Handle of the newest project request, kept so the next request can cancel it.
     */
    private Disposable projectDisposable;

    @Override
    protected void loadViewLayout() {
        // Views must be bound after setContentView and before any init method touches them;
        // registering here lets the subscriber methods below fire from now until onDestroy.
        setContentView(R.layout.activity_select_project_new2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Shows the all label until a filter is chosen.
        tvCurrentSelect.setText("全部");
        initEditText();
        // This only starts an async request; its result is delivered on the main thread, so it
        // cannot run before the next two calls have created the adapters it notifies.
        initEnterpriseArea();
        initEnterpriseAdapter();
        initAreaAdapter();
        initProjectAdapter();

        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra reads as 0, which hides the commit button.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0)
            tvCommit.setVisibility(View.GONE);
        // Committing chooses the enterprise level itself: the project is cleared to -1 with an
        // empty UUID, the enterprise flag is set, and "selectId" is broadcast before closing.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationUtils.getSingleTon().setProjectID(-1);
                RelationUtils.getSingleTon().setProjectUUID("");
                RelationUtils.getSingleTon().setIsEnterprise(true);
                EventBus.getDefault().post("selectId");
                finish();
            }
        });


    }

    private void initEnterpriseAdapter() {
        reEnterprise.setLayoutManager(new GridLayoutManager(getContext(), 4));
        enterpriseAdapter = new BaseQuickAdapter<SelectProjectBean.EnterpriseBean, BaseViewHolder>(R.layout.item_search_box, enterpriseBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SelectProjectBean.EnterpriseBean item) {
                TextView tvBox = helper.getView(R.id.item_box);
                // Position 0 always renders the all label, whatever its bean's short name.
                if (helper.getAdapterPosition() == 0)
                    helper.setText(R.id.item_box, "全部");
                else
                    helper.setText(R.id.item_box, item.getShortName());

                // The bean's checked flag decides the highlight, so the click handlers change
                // flags first and then notify the adapter.
                if (item.isChecked()) {
                    tvBox.setBackgroundResource(R.drawable.search_box_blue);
                } else {
                    tvBox.setBackgroundResource(R.drawable.search_box_f2);
                }

            }
        };
        enterpriseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared before the tapped one is set.
                for (int i = 0; i < enterpriseBeans.size(); i++)
                    enterpriseBeans.get(i).setChecked(false);

                enterpriseBeans.get(position).setChecked(true);
                RelationUtils.getSingleTon().setEnterpriseId(enterpriseBeans.get(position).getId());
                RelationUtils.getSingleTon().setEnterpriseName(enterpriseBeans.get(position).getShortName());
                // A new top-level pick discards any earlier child choice held in the singleton.
                RelationUtils.getSingleTon().setEnterpriseChildId(-1);
                RelationUtils.getSingleTon().setEnterpriseChildName("");
                currentEnterpriseId = enterpriseBeans.get(position).getId();
                // The query is sent with the top-level id at once, even when a child dialog opens
                // next; a child pick then sends a second query.
                initProjectData();
                enterpriseAdapter.notifyDataSetChanged();

                tvCurrentSelect.setText(enterpriseBeans.get(position).getShortName());

                // Enterprises with children open a dialog; without children the top-level choice
                // stands.
                if (enterpriseBeans.get(position).getChildren() != null && enterpriseBeans.get(position).getChildren().size() > 0) {
                    final SelectProjectDialog selectProjectDialog = new SelectProjectDialog(getContext(), enterpriseBeans.get(position).getChildren());
                    selectProjectDialog.setClicklistener(new SelectProjectDialog.ClickListenerInterface() {
                        @Override
                        public void selectOk() {
                            // selectOk reads the child id and name back from RelationUtils, so the
                            // dialog's choice must be stored there by then; for example, parent A
                            // and child B show as "A > B" and the query uses B's id.
                            tvCurrentSelect.setText(RelationUtils.getSingleTon().getEnterpriseName() + " > " + RelationUtils.getSingleTon().getEnterpriseChildName());
                            currentEnterpriseId = RelationUtils.getSingleTon().getEnterpriseChildId();
                            initProjectData();
                            selectProjectDialog.dismiss();
                        }

                    });
                    selectProjectDialog.show();
                }
            }
        });
        reEnterprise.setAdapter(enterpriseAdapter);
    }

    private void initAreaAdapter() {
        reArea.setLayoutManager(new GridLayoutManager(getContext(), 4));
        areaAdapter = new BaseQuickAdapter<SelectProjectBean.AreaBean, BaseViewHolder>(R.layout.item_search_box, areaBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SelectProjectBean.AreaBean item) {
                TextView tvBox = helper.getView(R.id.item_box);
                helper.setText(R.id.item_box, item.getName());
                if (item.isChecked()) {
                    tvBox.setBackgroundResource(R.drawable.search_box_blue);
                } else {
                    tvBox.setBackgroundResource(R.drawable.search_box_f2);
                }

            }
        };
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < areaBeans.size(); i++)
                    areaBeans.get(i).setChecked(false);

                areaBeans.get(position).setChecked(true);
                RelationUtils.getSingleTon().setAreaId(areaBeans.get(position).getId());
                RelationUtils.getSingleTon().setAreaName((areaBeans.get(position).getName()));
                currentAreaId = areaBeans.get(position).getId();
                // Unlike an enterprise tap, an area tap only updates the area id and leaves the
                // label and the enterprise filter as they were.
                areaAdapter.notifyDataSetChanged();
                initProjectData();
            }
        });

        reArea.setAdapter(areaAdapter);
    }

    private void initEnterpriseArea() {
        // Runs once per screen; the lists are appended to, not cleared, so a second call would
        // duplicate entries.
        HomeModel.getSearchProjectCondition().subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Nothing is filled unless checkQuit returns true for the response.
                        if (RequestUtils.checkQuit(SelectProjectNewActivity.this, bean)) {
                            SelectProjectBean projectBean = JSON.parseObject(bean.getData(), SelectProjectBean.class);
                            for (int i = 0; i < projectBean.getEnterprise().size(); i++) {
                                // Only the first enterprise is pre-checked, matching the all label
                                // it shows; currentEnterpriseId still stays -1.
                                if (i == 0)
                                    projectBean.getEnterprise().get(i).setChecked(true);
                                enterpriseBeans.add(projectBean.getEnterprise().get(i));
                            }


                            for (SelectProjectBean.AreaBean areaBean : projectBean.getArea()) {
                                // The area with id -1 is pre-checked, agreeing with the default
                                // currentAreaId.
                                if (-1 == areaBean.getId()) {
                                    areaBean.setChecked(true);
                                }
                                areaBeans.add(areaBean);
                            }
                            enterpriseAdapter.notifyDataSetChanged();
                            areaAdapter.notifyDataSetChanged();
                            // The first project query is sent only after the filter options
                            // arrive; if that request fails, no project query starts until the
                            // user types or an event arrives.
                            initProjectData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves both grids empty and only shows a toast.
                        LogUtil.e("获取信息失败");
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds the query from the current enterprise, area and live search text, and starts a new
     * request on every call. The previous request is cancelled, so only the latest response
     * fills the list.
     */
    private void initProjectData() {
        Map<String, Object> mp = new HashMap<String, Object>();
        mp.put("areaId", currentAreaId);
        mp.put("enterpriseId", currentEnterpriseId);
        // The text is read at call time, so the text watcher and the filter taps both send
        // whatever is typed now.
        mp.put("searchKeyword", etQuery.getText().toString());
        HomeModel.getStandardProject2(mp).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Cancelling the previous stream stops a slow, older response from
                        // overwriting a newer one: typing "a" then "ab" starts two requests, and
                        // the "a" request is disposed when the "ab" one subscribes.
                        if (projectDisposable != null)
                            projectDisposable.dispose();
                        projectDisposable = d;
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (RequestUtils.checkQuit(SelectProjectNewActivity.this, bean)) {
                            // The list is replaced, not merged, and the clear happens only after a
                            // response passes checkQuit, so a rejected response keeps the old
                            // rows.
                            projectBeans.clear();
                            List<ProjectBean> projects = JSON.parseArray(bean.getData(), ProjectBean.class);
                            projectBeans.addAll(projects);
                            // The adapter is given the current search text along with the new
                            // rows.
                            projectAdapter.setSearchName(etQuery.getText().toString());
                            projectAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors keep the previous rows and only show a toast.
                        LogUtil.e("获取信息失败");
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void initProjectAdapter() {
        projectAdapter = new ProjectAdapter(R.layout.item_project, projectBeans, this);
        reProject.setLayoutManager(new LinearLayoutManager(getContext()));
        reProject.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes projectBeans directly, which matches because the adapter is
                // built on this same list.
                final ProjectBean projectBean = projectBeans.get(position);


                // With more than one organization the user picks one in a dialog, and exactly one
                // is used directly; a null or empty list makes the tap do nothing.
                if (projectBean.getUserOrgList() != null && projectBean.getUserOrgList().size() > 1) {
                    final SelectUserOrgDialog saveUploadDialog = new SelectUserOrgDialog(getContext(), projectBean);
                    saveUploadDialog.show();
                    saveUploadDialog.setClicklistener(new SelectUserOrgDialog.ClickListenerInterface() {
                        @Override
                        public void doOk(ProjectBean.UserOrgList userOrgList) {
                            setRoleChange(userOrgList.getUuid(), projectBean);
                        }
                    });
                } else if (projectBean.getUserOrgList() != null && projectBean.getUserOrgList().size() == 1) {
                    setRoleChange(projectBean.getUserOrgList().get(0).getUuid(), projectBean);
                }

            }
        });
    }


    private void initEditText() {
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initProjectData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 切换角色
     *
     * @param uuid
     * @param projectBean
     */
    private void setRoleChange(String uuid, final ProjectBean projectBean) {

        RoleChangeModel.setRoleChange(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                OrgInfoBean bean = (OrgInfoBean) data;
                // Success stores the new organization credentials and switches the singleton from
                // enterprise mode to project mode, using the project's organization id as the
                // enterprise id.
                RelationUtils.getSingleTon().setUserOrgUuid(bean.getUserOrgUuid());
                RelationUtils.getSingleTon().setUserOrgId(bean.getUserOrgId());
                RelationUtils.getSingleTon().setUserOrgToken(bean.getUserOrgToken());
                RelationUtils.getSingleTon().setIsEnterprise(false);
                RelationUtils.getSingleTon().setEnterpriseId(projectBean.getOrganizationId());
                // Both events are posted after the singleton is updated, so subscribers that read
                // it see the new organization.
                EventBus.getDefault().post(projectBean);
                EventBus.getDefault().post("LookBroadChange");
                finish();
            }

            @Override
            public void onFailure(String message) {
                // Failure or timeout keeps the screen open, so another project can be tried.
                showToast(message);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProjectBean(EventProjectBean bean) {
        // Handles a child enterprise received as an event the same way selectOk does, showing
        // "parent > child" and re-querying with the child id.
        tvCurrentSelect.setText(RelationUtils.getSingleTon().getEnterpriseName() + " > " + bean.getName());
        // The id arrives as a string; parseInt throws NumberFormatException for a non-numeric
        // value.
        currentEnterpriseId = Integer.parseInt(bean.getId());
        RelationUtils.getSingleTon().setEnterpriseChildName(bean.getName());
        RelationUtils.getSingleTon().setEnterpriseChildId(Integer.parseInt(bean.getId()));
        initProjectData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReProject(String s) {
        // Every String posted on the bus reaches here, including "selectId" and "LookBroadChange"
        // from this screen; only "isFinish" triggers a refresh.
        if (s.equals("isFinish"))
            initProjectData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in loadViewLayout; without it the bus would keep
        // delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
