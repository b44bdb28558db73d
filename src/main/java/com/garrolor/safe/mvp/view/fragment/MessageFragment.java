/*
 * Shows one category of reminder messages in a paged, pull-to-refresh list and opens a matching
 * detail screen when a row or one of its buttons is tapped. Pages come from
 * MessageFragmentPresenter.getNewMessage and arrive back in getMessage, which either replaces or
 * appends rows depending on isRefresh. A row tap first marks the reminder read through AzbService,
 * then gotoRoleChange asks the presenter to align the current project and user organisation with
 * that reminder. When changeAddRemindOrg(RemindOrgBean) is then called, it updates the
 * RelationUtils singleton and calls gotoAct(), which picks the screen from the itemtype, type,
 * position, mTaskBean and mCheckpointListBean fields saved before the request. Because the choice
 * is read from fields, they must be set before gotoRoleChange runs, and the values of the latest
 * tap are the ones used.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.AboutUsActivity;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.CheckTaskResultBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.RemindOrgBean;
import com.garrolor.safe.mvp.model.bean.SpecialAuditBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskSecondBean;
import com.garrolor.safe.mvp.model.entity.RoleChangeModel;
import com.garrolor.safe.mvp.presenter.MessageFragmentPresenter;
import com.garrolor.safe.mvp.view.Iview.MessageFragmentView;
import com.garrolor.safe.mvp.view.activity.ExpireDetailActivity;
import com.garrolor.safe.mvp.view.activity.MessageDetailActivity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetailActivity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetailXAActivity;
import com.garrolor.safe.mvp.view.activity.SafeMeetingDetailActivity;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.mvp.view.activity.SpecialAuditTaskDetailActivity;
import com.garrolor.safe.mvp.view.activity.SpecialCorrectDetailsActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskCorrevtionActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskCorrevtionPassActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.MessageAdapter;
import com.garrolor.safe.newmodule.CorrectionCompleteDetailActivity;
import com.garrolor.safe.newmodule.HiddenCorrenctionDetailsActivity;
import com.garrolor.safe.newmodule.Hidden_audit_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdueClose_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdue_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_report_to_claimActivity;
import com.garrolor.safe.newmodule.Hidden_reported_to_disposalActivity;
import com.garrolor.safe.newmodule.ReportDetailActivity;
import com.garrolor.safe.newmodule.activity.MyTaskCorrectionActivity;
import com.garrolor.safe.newmodule.activity.MyTaskReportActivity;
import com.garrolor.safe.newmodule.activity.MytaskPassCorrectActivity;
import com.garrolor.safe.newmodule.activity.ReportHandleDetailsActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * The fragment is its own pull-to-refresh listener and its own load-more listener, so onRefresh
 * and onLoadMoreRequested both feed the same getMessage path and share pageCurrent and isRefresh.
 */
public class MessageFragment extends BaseFragment implements MessageFragmentView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private MessageAdapter adapter;
    /**
     * Rows that click handlers index by adapter position; it is handed to the adapter on
     * construction and afterwards appended in getMessage in the same order as the adapter's rows,
     * so position lookups here match what is on screen.
     */
    private List<MessageBean.ResultObjectBean> list = new ArrayList<>();
    private MessageFragmentPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;
    /**
     * Message category sent with every getNewMessage call; read once from the fragment arguments
     * in onCreate.
     */
    private int remindType;
    /**
     * One-based page number; reset to 1 on refresh, visibility and start, and advanced only by
     * onLoadMoreRequested.
     */
    private int pageCurrent = 1;
    /**
     * type, itemtype and position hold the tapped row's values between the mark-read request and
     * the changeAddRemindOrg reply, where gotoAct() reads them.
     */
    private int type;
    private int itemtype;
    /**
     * When true, the next non-empty getMessage result replaces the list instead of being appended;
     * it is cleared only in that non-empty branch.
     */
    private boolean isRefresh = false;
    private int position;
    /**
     * These codes lie outside the server item types 1 to 100 handled in gotoAct, so button actions
     * can share the same itemtype switch without clashing with row types.
     */
    private final int SPECIAL_INSPECTION_TASKS_PASS = 3000;//专项通过
    private final int SPECIAL_INSPECTION_TASKS_CORRECTED = 3001;//专项整改
    private final int SPECIAL_DEFAULT_PASS = 3002;//默认任务通过
    private final int SPECIAL_DEFAULT_CORRECTED = 3003;//默认任务整改
    private final int SPECIAL_DEFAULT_REPORT = 3004;//现场作业
    private final int SPECIAL_DEFAULT_CORRECTION = 3005;//现场作业 整改
    /**
     * Built from the tapped row in the child-click handler and read by gotoAct() for the
     * SPECIAL_DEFAULT_* actions, which use it instead of the position field.
     */
    private CheckTaskResultBean.DataBean.ResultObjectBean mTaskBean;
    /**
     * Built from a type 7 row's button tap and passed to the special inspection pass or correction
     * screens by gotoAct().
     */
    private SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean mCheckpointListBean;
    boolean isInitRefresh = false;
    /**
     * @param remindType 类型
     */
    public static MessageFragment newInstance(int remindType) {
        // The type goes into the arguments Bundle rather than a field, because the framework
        // restores arguments when the fragment is recreated, and onCreate reads it back from
        // there.
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt("remindType", remindType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments remindType keeps its default of 0.
        if (getArguments() != null) {
            remindType = getArguments().getInt("remindType");
        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData(View view) {
        // The presenter is attached here before any request, since onSupportVisible and onRefresh
        // call it and expect this view to receive the results.
        presenter = new MessageFragmentPresenter();
        presenter.attachView(this);
        initRefreshMore();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start resets paging to page 1; this relies on initRefreshMore having already
        // created the adapter, since the next line dereferences it.
        pageCurrent = 1;
        // Registering load-more against recyclerView lets the adapter call onLoadMoreRequested
        // when the user scrolls to the end.
        adapter.setOnLoadMoreListener(this, recyclerView);//设置上拉加载更多
    }

    private void initRefreshMore() {
        layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        layout.setOnRefreshListener(this);
        // The adapter is created only once, so a rebuilt view shows the existing rows.
        if (adapter == null) {
            adapter = new MessageAdapter(list);
        }
        // The layout manager and adapter are set on each call, so a recreated RecyclerView is
        // wired to the single existing adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A plain row tap does not navigate directly: setRead marks the reminder read first and
        // then continues to gotoAct with the row's values.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // These locals shadow the fields of the same name; the fields are only written
                // later in gotoAct(String, int, int, int).
                int itemtype = list.get(position).getItemType();
                int type = list.get(position).getType();
                setRead(list.get(position).getUuid(), itemtype, type, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //list  当前数据,itemtype标识模块 id 业务id
                switch (list.get(position).getItemType()) {
                    case 7:
                        //专项检查 业务
                        SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean checkpointListBean = new SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean();
                        checkpointListBean.setId((int) list.get(position).getResult().getId());
                        checkpointListBean.setSpecialInspectionName(list.get(position).getResult().getSpecialInspectionName());
                        checkpointListBean.setScoreMethod(list.get(position).getResult().getScoreMethod());
                        // Only scoreMethod 0 copies a score; other methods leave checkScore unset.
                        // Double.parseDouble throws on a null or non-numeric score string, and
                        // that exception would surface inside this click handler.
                        switch (list.get(position).getResult().getScoreMethod()) {
                            case 0:

                                checkpointListBean.setCheckScore(Double.parseDouble(list.get(position).getResult().getCheckScore()));
                                break;
                        }
                        // Only the pass and corrected buttons act here; any other child view id
                        // leaves itemtype unchanged and sends no request. The position field is
                        // not updated because the 3000 and 3001 branches of gotoAct() read
                        // mCheckpointListBean instead.
                        switch (view.getId()) {
                            case R.id.tv_pass:
                                itemtype = SPECIAL_INSPECTION_TASKS_PASS;
                                mCheckpointListBean = checkpointListBean;
                                gotoRoleChange(list.get(position).getUuid());
                                break;
                            case R.id.tv_corrected:
                                itemtype = SPECIAL_INSPECTION_TASKS_CORRECTED;
                                mCheckpointListBean = checkpointListBean;
                                gotoRoleChange(list.get(position).getUuid());
                                break;
                        }
                        break;
                    default:
                        // mTaskBean is replaced before the view id is checked, so even a tap on an
                        // unhandled child view overwrites the previously saved task.
                        CheckTaskResultBean.DataBean.ResultObjectBean taskBean = new CheckTaskResultBean.DataBean.ResultObjectBean();
                        taskBean.setOperationPartType(list.get(position).getResult().getOperationPartType());
                        taskBean.setInspectionStandard(list.get(position).getResult().getInspectionStandard());
                        // getCheckPoint takes an empty-string argument here; the value it returns
                        // goes straight into the task bean.
                        taskBean.setCheckPoint(list.get(position).getResult().getCheckPoint(""));
                        taskBean.setProfessionalId(list.get(position).getResult().getProfessionalId());
                        taskBean.setSeverityGrade(list.get(position).getResult().getSeverityGrade());
                        taskBean.setId((int) list.get(position).getResult().getId());
                        // Saved in a field because the screen is opened only after the
                        // changeAddRemindOrg reply, when the local variable is gone.
                        mTaskBean = taskBean;
                        switch (view.getId()) {
                            case R.id.tv_pass:
                                itemtype = SPECIAL_DEFAULT_PASS;
                                gotoRoleChange(list.get(position).getUuid());
                                break;
                            case R.id.tv_corrected:
                                itemtype = SPECIAL_DEFAULT_CORRECTED;

                                gotoRoleChange(list.get(position).getUuid());
                                break;
                            case R.id.tv_report:
                                itemtype = SPECIAL_DEFAULT_REPORT;

                                gotoRoleChange(list.get(position).getUuid());
                                break;
                            case R.id.tv_correction:
                                itemtype = SPECIAL_DEFAULT_CORRECTION;
                                gotoRoleChange(list.get(position).getUuid());
                                break;
                        }
                        break;
                }

            }
        });
    }

    //专项隐患
    private void SpecialHazardIntent(int position) {
        // The file location is relative; CommonConstancts.AZB_CHECK_FILE is prefixed to it when
        // the viewer is opened. String.concat throws if the path is null.
        final String  filePath = list.get(position).getResult().getViewPath();
        final String fileName = list.get(position).getResult().getName();
        // The row's uuid is passed in the fileType slot of FileDisplayActivity.show.
        final String fileType = list.get(position).getUuid();

        // Both storage permissions must already be granted; this only checks them and never asks
        // the user, so without them the viewer is skipped and a toast is shown instead.
        if((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)){
            // The trailing -1L is passed as given to FileDisplayActivity.show.
            FileDisplayActivity.show(getContext(), CommonConstancts.AZB_CHECK_FILE.concat(filePath), fileName,fileType, -1L);
        }else{
            showToast("请设置读写文件权限");
        }

    }

    private void safeMeetingDetail(int position) {
        Intent intent = new Intent(getContext(), SafeMeetingDetailActivity.class);
        // The meeting screen is keyed by the result's meetingUuid, not by the reminder's own uuid.
        intent.putExtra("uuid", list.get(position).getResult().getMeetingUuid());
        startActivity(intent);
    }

    //专项审核
    private void SpecialAuditIntent(int position) {
        Intent intent = new Intent(getContext(), SpecialAuditTaskDetailActivity.class);
        // Only the state is copied into the details bean; the detail screen receives the hazard id
        // separately as dangerid.
        SpecialAuditBean.DetailsBean detailsBean = new SpecialAuditBean.DetailsBean();
        detailsBean.setState(list.get(position).getResult().getState());
        intent.putExtra("dangerid", list.get(position).getResult().getId());
        intent.putExtra("bean", detailsBean);
        startActivity(intent);
    }

    //专项整改
    private void SpecialRecificationIntent(int position) {
        Intent intent = new Intent(getContext(), SpecialCorrectDetailsActivity.class);
        intent.putExtra("dangerid", list.get(position).getResult().getId());
        startActivity(intent);
    }

    //隐患任务处置
    private void ChuZhiIntent(int position) {
        Intent intent = new Intent();
        // Result state picks the screen: 0 opens the claim screen, 1 and 2 both open the disposal
        // screen, and any other state returns without starting anything.
        switch (list.get(position).getResult().getState()) {
            case 0:
                intent.setClass(getActivity(), Hidden_report_to_claimActivity.class);//领取
                break;
            case 1:
                intent.setClass(getActivity(), Hidden_reported_to_disposalActivity.class);//处置
                break;
            case 2:
                intent.setClass(getActivity(), Hidden_reported_to_disposalActivity.class);//待整改
                break;
            default:
                return;
        }
        // The id is sent as a String by appending an empty string, so the receiving screen must
        // read it as a String extra.
        intent.putExtra("id", list.get(position).getResult().getId() + "");
        intent.putExtra("recordtime", list.get(position).getResult().getClaimtime());
        startActivity(intent);
    }

    //上报任务处置
    private void ReportIntent(int position) {

        // State 0 opens the handling screen and state 1 the read-only report detail; any other
        // state opens nothing. Both pass upid as a String and the datasource unchanged.
        if (list.get(position).getResult().getState() == 0) {
            Intent it = new Intent(getActivity(), ReportHandleDetailsActivity.class);
            it.putExtra("upid", list.get(position).getResult().getId() + "");
            it.putExtra("datasource", list.get(position).getResult().getDatasource());
            getActivity().startActivity(it);
        } else if (list.get(position).getResult().getState() == 1) {
            Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
            intent.putExtra("upid", list.get(position).getResult().getId() + "");
            intent.putExtra("datasource", list.get(position).getResult().getDatasource());
            getActivity().startActivity(intent);
        }
    }

    private boolean isCangoto(int userOrgId) {
        // True only when the given organisation id equals the one currently stored in
        // RelationUtils.
        return userOrgId == RelationUtils.getSingleTon().getUserOrgId();
    }

    /**
     * Sends the current user organisation and project from RelationUtils along with the reminder
     * uuid, so the presenter can report whether the reminder belongs to a different project or
     * user organisation.
     */
    private void gotoRoleChange(String uuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("userOrgUuid", RelationUtils.getSingleTon().getUserOrgUuid());
        map.put("projectUuid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("appRemindUuid", uuid);
        presenter.changeAddRemindOrg((RxAppCompatActivity) getActivity(), map);
    }

    /**
     * Switches the user organisation through RoleChangeModel for the organisation named in
     * remindOrgBean, then opens the screen for the saved itemtype and position.
     */
    private void setRoleChange(final RemindOrgBean remindOrgBean) {
        RoleChangeModel.setRoleChange(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // On success the returned data is cast to OrgInfoBean; the project comes from
                // remindOrgBean while the user organisation comes from that returned data.
                final OrgInfoBean userDataDtoListBean = (OrgInfoBean) data;
                RelationUtils.getSingleTon().setProjectUUID(remindOrgBean.getRemindOrgResultDto().getProjectUuid());
                RelationUtils.getSingleTon().setProjectID(remindOrgBean.getRemindOrgResultDto().getProjectId());
                RelationUtils.getSingleTon().setUserOrgUuid(userDataDtoListBean.getUserOrgUuid());
                RelationUtils.getSingleTon().setUserOrgId(userDataDtoListBean.getUserOrgId());
                RelationUtils.getSingleTon().setUserOrgToken(userDataDtoListBean.getUserOrgToken());
                ProjectBean projectBean = new ProjectBean();
                projectBean.setShortName(remindOrgBean.getRemindOrgResultDto().getProjectName());
                projectBean.setUuid(remindOrgBean.getRemindOrgResultDto().getProjectUuid());
                projectBean.setId(remindOrgBean.getRemindOrgResultDto().getProjectId()+"");
                // The new project is posted on the default EventBus, followed by the string event
                // LookBroadChange, before the detail screen is opened.
                EventBus.getDefault().post(projectBean);
                EventBus.getDefault().post("LookBroadChange");
                // This dispatch covers the same row types as gotoAct() except 1, 11 and the 3000
                // range, which open nothing on this path.
                switch (itemtype) {
                    case 2:
                        //隐患检查
                        HiddenSkipIntent(position);
                        break;
                    case 3:
                        ChuZhiIntent(position);
                        break;
                    case 4:
                        ReportIntent(position);
                        break;
                    case 5:
                        ReportIntent(position);
                        break;
                    case 8:
                        SpecialRecificationIntent(position);
                        break;
                    case 9:
                        SpecialAuditIntent(position);
                        break;
                    case 10:
                        SpecialHazardIntent(position);
                        break;
                    case 13:
                        safeMeetingDetail(position);
                        break;
                    case 14:
                        Intent it = new Intent(getActivity(), ExpireDetailActivity.class);
                        it.putExtra("name", list.get(position).getResult().getQualificationName());
                        it.putExtra("time", list.get(position).getResult().getValidityDate());
                        getActivity().startActivity(it);
                        break;
                    case 15:
                        HiddenAZHSkipIntent(position);
                        break;
                    case 100:
                        Intent d = null;
                        if (RelationUtils.getSingleTon().isXiongan()) {
                            d = new Intent(getActivity(), QualityAcceptanceDetailXAActivity.class);
                        } else {
                            d = new Intent(getActivity(), QualityAcceptanceDetailActivity.class);
                        }
                        d.putExtra("id", list.get(position).getResult().getInspectionId());
                        d.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(d);
                        break;
                }


            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }

            @Override
            public void onError() {
                showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getActivity(), 2, remindOrgBean.getRemindOrgResultDto().getUserOrgUuid());
    }

    private void HiddenSkipIntent(int position) {
        Intent it;
        // Hazard state chooses the screen: 1 correction, 2 audit, 4 overdue, 5 overdue closed, 6
        // correction complete and 9 correction again; any other state opens nothing.
        switch (list.get(position).getResult().getState()) {
            //枚举state 1.整改
            case 1:
                it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                // dangerid is put with the id's own type, unlike the other branches that convert
                // the id to a String, so receivers read the two keys differently.
                it.putExtra("dangerid", list.get(position).getResult().getId());
                // Only an actionState of exactly "10" adds the reject and pending extras; null,
                // empty or any other value opens the screen without them.
                if (!TextUtils.isEmpty(list.get(position).getResult().getActionState()) && list.get(position).getResult().getActionState().equals("10")) {
                    it.putExtra("reject", list.get(position).getResult().getActionState());
                    it.putExtra("pending", "代办");
                }
                getActivity().startActivity(it);
                break;
            //state 2 审核
            case 2:
                it = new Intent(getActivity(), Hidden_audit_DetailActivity.class);
                it.putExtra("id", list.get(position).getResult().getId() + "");
                getActivity().startActivity(it);
                break;
            case 4:
                it = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                it.putExtra("id", list.get(position).getResult().getId() + "");
                getActivity().startActivity(it);
                break;
            case 5:
                it = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                it.putExtra("id", list.get(position).getResult().getId() + "");
                getActivity().startActivity(it);
                break;
            case 6:
                it = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                it.putExtra("id", list.get(position).getResult().getId() + "");
                it.putExtra("isfromTracking", true);
                getActivity().startActivity(it);
                break;
            case 9:
                it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                it.putExtra("dangerid", list.get(position).getResult().getId());
                getActivity().startActivity(it);
                break;
        }
    }

    private void HiddenAZHSkipIntent(int position) {
        Intent it;
        // Uses the same state-to-screen mapping as HiddenSkipIntent, with isAzh true added to
        // every intent so the shared detail screens can tell the two sources apart.
        switch (list.get(position).getResult().getState()) {
            case 1:
                it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                it.putExtra("dangerid", list.get(position).getResult().getId());
                it.putExtra("isAzh", true);
                if (!TextUtils.isEmpty(list.get(position).getResult().getActionState()) && list.get(position).getResult().getActionState().equals("10")) {
                    it.putExtra("reject", list.get(position).getResult().getActionState());
                    it.putExtra("pending", "代办");
                }
                getActivity().startActivity(it);
                break;
            case 2:
                it = new Intent(getActivity(), Hidden_audit_DetailActivity.class);
                it.putExtra("id", list.get(position).getResult().getId() + "");
                it.putExtra("isAzh", true);
                getActivity().startActivity(it);
                break;
            case 4:
                it = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                it.putExtra("id", list.get(position).getResult().getId() + "");
                it.putExtra("isAzh", true);
                getActivity().startActivity(it);
                break;
            case 5:
                it = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                it.putExtra("id", list.get(position).getResult().getId() + "");
                it.putExtra("isAzh", true);
                getActivity().startActivity(it);
                break;
            case 6:
                it = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                it.putExtra("id", list.get(position).getResult().getId() + "");
                it.putExtra("isfromTracking", true);
                it.putExtra("isAzh", true);
                getActivity().startActivity(it);
                break;
            case 9:
                it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                it.putExtra("dangerid", list.get(position).getResult().getId());
                it.putExtra("isAzh", true);
                getActivity().startActivity(it);
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        // Each time the fragment becomes visible the spinner is shown and page 1 is reloaded with
        // isRefresh set, so the result replaces the current rows.
        super.onSupportVisible();
        //只有切换后才回去进行刷新
        layout.setRefreshing(true);
        isRefresh = true;
        pageCurrent = 1;
        presenter.getNewMessage((RxAppCompatActivity) getActivity(), remindType, 1);
    }

    @Override
    public void getMessage(List<MessageBean.ResultObjectBean> list_temp) {
        // A result can arrive after the views are no longer bound; returning early avoids touching
        // a null SwipeRefreshLayout or adapter state.
        if (layout == null) {
            return;
        }
        // An empty page ends load-more; during a refresh the adapter is given the empty list so it
        // shows no rows, while isRefresh stays set and list keeps its old rows.
        if (list_temp.size() == 0) {
            adapter.loadMoreEnd(true);
            layout.setRefreshing(false);
            if (isRefresh) {
                adapter.setNewData(list_temp);
            }
        } else {
            // A non-empty page re-enables load-more, which onRefresh disabled, and marks the
            // current load-more round finished.
            adapter.isLoadMoreEnable();
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
            layout.setRefreshing(false);
            if (isRefresh) {
                // On refresh list is cleared and then refilled by the addAll below, so it ends up
                // holding exactly the new page in the adapter's order.
                list.clear();
                isRefresh = false;
                adapter.setNewData(list_temp);
            } else {
                // On load-more the page is appended to the adapter's rows; the addAll below
                // appends the same rows to list so positions stay aligned.
                adapter.addData(list_temp);
                adapter.notifyDataSetChanged();
            }
            list.addAll(list_temp);

        }

    }

    @Override
    public void changeAddRemindOrg(RemindOrgBean bean) {
        // needChangeProject replaces both project and user organisation, needChangeUser replaces
        // only the user organisation, and with neither flag RelationUtils is left unchanged.
        // Integer.parseInt throws if the returned userOrgId is not numeric.
        if (bean.getRemindOrgResultDto().getNeedChangeProject()) {
            RelationUtils.getSingleTon().setProjectID(bean.getRemindOrgResultDto().getProjectId());
            RelationUtils.getSingleTon().setProjectUUID(bean.getRemindOrgResultDto().getProjectUuid());
            RelationUtils.getSingleTon().setUserOrgToken(bean.getRemindOrgResultDto().getUserOrgToken());
            RelationUtils.getSingleTon().setUserOrgUuid(bean.getRemindOrgResultDto().getUserOrgUuid());
            RelationUtils.getSingleTon().setUserOrgId(Integer.parseInt(bean.getRemindOrgResultDto().getUserOrgId()));
        } else if (bean.getRemindOrgResultDto().getNeedChangeUser()) {
            RelationUtils.getSingleTon().setUserOrgToken(bean.getRemindOrgResultDto().getUserOrgToken());
            RelationUtils.getSingleTon().setUserOrgUuid(bean.getRemindOrgResultDto().getUserOrgUuid());
            RelationUtils.getSingleTon().setUserOrgId(Integer.parseInt(bean.getRemindOrgResultDto().getUserOrgId()));
        }
        // Navigation happens only after the context switch, and uses the fields saved by
        // gotoAct(String, int, int, int) or the child-click handler.
        gotoAct();
    }

    private void gotoAct() {
        // Opens the screen for the saved itemtype; types 1 to 100 come from the row itself and the
        // 3000 to 3005 codes from row buttons.
        switch (itemtype) {
            case 1:
                // A type 1 row without a result opens nothing.
                if (list.get(position).getResult() == null) {

                } else {
                    // Message types 111 to 115 open the message detail with the whole row passed
                    // as an extra; any other type opens the about screen.
                    switch (type) {
                        case 111:
                        case 112:
                        case 113:
                        case 114:
                        case 115:
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), MessageDetailActivity.class);
                            intent.putExtra("messageBean", list.get(position));
                            startActivity(intent);
                            break;
                        default:
                            Intent intent1 = new Intent();
                            intent1.setClass(getActivity(), AboutUsActivity.class);
                            startActivity(intent1);
                            break;
                    }
                }

                break;
            case 2:
                //隐患检查
                HiddenSkipIntent(position);
                break;
            case 3:
                ChuZhiIntent(position);
                break;
            case 4:
                ReportIntent(position);
                break;
            case 5:
                ReportIntent(position);
                break;
            case 8:
                SpecialRecificationIntent(position);
                break;
            case 9:
                SpecialAuditIntent(position);
                break;
            case 10:
                SpecialHazardIntent(position);
                break;
            case 11:
                // Type 11 opens the scanner with the zxing extra set to 1 and uses nothing from
                // the row.
                Intent it = new Intent(getActivity(), ScanActivity.class);
                it.putExtra("zxing", 1);
                startActivity(it);
                break;
            case 13:
                safeMeetingDetail(position);
                break;
            case 14:
                Intent it1 = new Intent(getActivity(), ExpireDetailActivity.class);
                it1.putExtra("name", list.get(position).getResult().getQualificationName());
                it1.putExtra("time", list.get(position).getResult().getValidityDate());
                getActivity().startActivity(it1);
                break;
            case 15:
                HiddenAZHSkipIntent(position);
                break;
            case 100:
                Intent d = null;
                // The quality acceptance screen is chosen by the isXiongan flag in RelationUtils,
                // and both variants receive the same inspectionId.
                if (RelationUtils.getSingleTon().isXiongan()) {
                    d = new Intent(getActivity(), QualityAcceptanceDetailXAActivity.class);
                } else {
                    d = new Intent(getActivity(), QualityAcceptanceDetailActivity.class);
                }
                d.putExtra("id", list.get(position).getResult().getInspectionId());
                d.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(d);
                break;
            // The two special inspection actions differ only in the target screen; both pass the
            // checkpoint saved by the child-click handler as recordsBean.
            case SPECIAL_INSPECTION_TASKS_PASS: {
                Intent intent_pass = new Intent(getContext(), SpecialTaskCorrevtionPassActivity.class);
                intent_pass.putExtra("recordsBean", mCheckpointListBean);
                startActivity(intent_pass);
                break;
            }
            case SPECIAL_INSPECTION_TASKS_CORRECTED: {
                Intent intent_modify = new Intent(getContext(), SpecialTaskCorrevtionActivity.class);
                intent_modify.putExtra("recordsBean", mCheckpointListBean);
                startActivity(intent_modify);
                break;
            }
            // Pass and correct share MytaskPassCorrectActivity and are told apart by passcorrect,
            // 0 for pass and 1 for correct; the task id is also sent as a String in reportedid.
            case SPECIAL_DEFAULT_PASS://通过
            {
                Intent intent_pass = new Intent(getContext(), MytaskPassCorrectActivity.class);
                intent_pass.putExtra("passcorrect", 0);
                intent_pass.putExtra("reportedid", mTaskBean.getId() + "");
                intent_pass.putExtra("taskBean", mTaskBean);
                startActivity(intent_pass);
                break;
            }
            case SPECIAL_DEFAULT_CORRECTED://整改
            {
                Intent intent_correct = new Intent(getContext(), MytaskPassCorrectActivity.class);
                intent_correct.putExtra("passcorrect", 1);
                intent_correct.putExtra("reportedid", mTaskBean.getId() + "");
                intent_correct.putExtra("taskBean", mTaskBean);
                startActivity(intent_correct);
                break;
            }
            // Report and correction screens receive the same reportedid and taskBean extras as the
            // pass screen, without passcorrect.
            case SPECIAL_DEFAULT_REPORT://现场作业
            {
                Intent intent_report = new Intent(getContext(), MyTaskReportActivity.class);
                intent_report.putExtra("reportedid", mTaskBean.getId() + "");
                intent_report.putExtra("taskBean", mTaskBean);
                startActivity(intent_report);
                break;
            }
            case SPECIAL_DEFAULT_CORRECTION://整改
            {
                Intent intent_modify = new Intent(getContext(), MyTaskCorrectionActivity.class);
                intent_modify.putExtra("reportedid", mTaskBean.getId() + "");
                intent_modify.putExtra("taskBean", mTaskBean);
                startActivity(intent_modify);
                break;
            }
        }
    }

    /**
     * The presenter calls this when a load ends, failed or not, so it also stops the spinner.
     */
    @Override
    public void missDialog() {
        super.missDialog();
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The string event MessageActivityRequest is posted on the default EventBus before this
        // fragment reloads its own first page.
        EventBus.getDefault().post("MessageActivityRequest");
        adapter.setEnableLoadMore(false);//上拉，下拉操作冲突，所以下拉加载数据的时候，不让他上拉加载更多，等下拉加载数据完成后，这改成true
        isRefresh = true;
        pageCurrent = 1;
        //获取新消息 Fragment 自行接口请求，数据传递进来
        presenter.getNewMessage((RxAppCompatActivity) getActivity(), remindType, pageCurrent);

    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more only continues while the row count is a multiple of ten, treating that as a
        // full last page: 20 rows request page 3, while 23 rows end loading. With 0 rows, 0 % 10
        // is 0, so the next page is still requested.
        if (adapter.getData().size() % 10 == 0) {
            pageCurrent++;
            presenter.getNewMessage((RxAppCompatActivity) getActivity(), remindType, pageCurrent);
        } else {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Marks the reminder read on the server and then continues to gotoAct with the tapped row's
     * values.
     */
    private void setRead(final String id, final int itemtype, final int type, final int position) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.setRead(id);
        // The call runs on the io scheduler, is bound to the fragment lifecycle so it is disposed
        // with it, and delivers its result on the main thread where the navigation code runs.
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // The server's answer is not inspected; any response continues to
                        // navigation.
                        gotoAct(id, itemtype, type, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed mark-read still continues to navigation, so the user can open
                        // the reminder even when the read flag was not saved.
                        gotoAct(id, itemtype, type, position);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves itemtype, type and position in fields first, because gotoRoleChange only starts a
     * request and gotoAct() reads these values when the reply arrives.
     */
    public void gotoAct(String id, int itemtype, int type, int position) {
        this.itemtype = itemtype;
        this.type = type;
        this.position = position;
        // Only the listed row types start the role check; types such as 6, 7 or 12 fall through
        // and a tap on them opens nothing.
        switch (itemtype) {
            case 1:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 2:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 3:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 4:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 5:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 8:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 9:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 10:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 11:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 13:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 14:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 15:
                gotoRoleChange(list.get(position).getUuid());
                break;
            case 100:
                gotoRoleChange(list.get(position).getUuid());
                break;
        }
    }
}
