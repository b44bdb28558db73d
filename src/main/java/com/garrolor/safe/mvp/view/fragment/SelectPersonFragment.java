/*
 * Shows the departments, the project and the people returned for one level of a person picker, and
 * lets the user choose people for the host screen. onCreate reads type, uuid and id from the
 * arguments and menucode from the host intent. initData then posts a JSON request through
 * SelectPersonModel, parses the reply into taskBean, and calls initList to fill the three
 * sections. A department tap pushes a nested instance of this fragment, and the project row starts
 * a new SelectPersonDepartdActivity. For sources 106, 107 and 109, user rows toggle checks; for
 * any other source, one tap returns that user and finishes the host. backTodalyFaiirs hands the
 * checked users on; for 107 it sends the ids from SelectPersonDao through the presenter, and
 * batchCheckOk and tarnsmitOk continue that chain.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.linearlistview.LinearListView;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.hjt.mvp.view.HJTEditActivity;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.model.entity.SelectPersonModel;
import com.garrolor.safe.mvp.model.entity.SelectPersonTransmitBean;
import com.garrolor.safe.mvp.presenter.SelectPersonPresenter;
import com.garrolor.safe.mvp.view.Iview.SelectPersonView;
import com.garrolor.safe.mvp.view.activity.Daily_affairsCreateActivity;
import com.garrolor.safe.mvp.view.activity.SelectPersonDepartdActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.DepartMentAdpter;
import com.garrolor.safe.mvp.view.adapter.UserAdapter;
import com.garrolor.safe.view.EditDialog;
import com.garrolor.safe.view.smoothcheckbox.SmoothCheckBox;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPersonFragment extends BaseFragment implements SelectPersonView {

    @BindView(R.id.lv_depart)
    LinearListView lvDepart;
    @BindView(R.id.lv_user_selector)
    LinearListView lvUserSelector;
    @BindView(R.id.ll_uers)
    LinearLayout llUers;
    @BindView(R.id.ll_depart)
    LinearLayout llDepart;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.ll_project)
    LinearLayout llProject;

    Unbinder unbinder;

    private SelectPersonBeanTs bean;
    private List<SelectPersonBeanTs.DataBean.DepartmentBean> depList;
    private List<SelectPersonBeanTs.DataBean.UserBean> userList;
    private List<SelectPersonBeanTs.DataBean.UserBean> userDayTskList;    //保存所有s选中转发人只集合
    private DepartMentAdpter myadapter;

    private SelectPersonPresenter personPresenter;

    private UserAdapter myUseradpter;


    private int fromwhere;    //接收数据来源

    //转发Model
    private SelectPersonTransmitBean taskBean;

    /**
     * 传递数据
     */
    private String myId;
    private String myContent;
    private String uuid;
    private String codeId;
    /**
     * The host's initIntent(fromwhere) builds this intent, and it is reused as the target when a
     * single user is picked.
     */
    private Intent it;
    private long projectid;
    private SelectPersonDao selectPersonDao;
    /**
     * Sent as "type" in the request. It stays -1 when the arguments carry no value, and department
     * taps create instances with 2.
     */
    private int type = -1;


    /**
     * The uuid selects which level's people to load. The ids string is passed down unchanged to
     * nested levels and used as "id" in the status update.
     */
    public static SelectPersonFragment getInstance(int type, String uuid, String ids) {
        SelectPersonFragment fg = new SelectPersonFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("uuid", uuid);
        b.putString("id", ids);
        fg.setArguments(b);
        return fg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        projectid = YBaseApplication.getProjectId();
        codeId = getActivity().getIntent().getStringExtra("menucode");
        // getArguments must be non-null here, so instances have to come from getInstance.
        uuid = getArguments().getString("uuid");
        myId = getArguments().getString("id");
        type = getArguments().getInt("type", -1);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_select_person;
    }

    @Override
    protected void initData(View view) {
        initListineer();
        personPresenter = new SelectPersonPresenter();
        personPresenter.attachView(this);
        selectPersonDao = SelectPersonDao.getInstance();

        //判断来源
        fromwhere = getActivity().getIntent().getIntExtra("fromwhere", -1);

        // The cast requires the host to be SelectPersonDepartdActivity. Any other host throws
        // ClassCastException.
        SelectPersonDepartdActivity activity = (SelectPersonDepartdActivity) getActivity();
        it = activity.initIntent(fromwhere);
        //工程监听
        llProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), SelectPersonDepartdActivity.class);
                it.putExtra("menucode", codeId);
                // The first project entry is used, which is the same entry whose shortName tvPro
                // shows in initList.
                it.putExtra("uuid", taskBean.getData().getProject().get(0).getUuid());
                it.putExtra("fromwhere", fromwhere);
                it.putExtra("id", myId);
                it.putExtra("type", 1);   //转发工程
                startActivity(it);
            }
        });
        // The tracking button shows only for 106, 107 and 109, the same sources whose user taps
        // toggle checks instead of returning at once.
        if ((fromwhere == 106) || (fromwhere == 107) || (fromwhere == 109)) {
            activity.setTrackingVisible(true);
        } else {
            //隐藏追踪按钮
            activity.setTrackingVisible(false);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // isEmpty covers both null and "". In that case the application's long project id is
            // sent as a string, so 12 becomes "12".
            if (TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectCurrentId())) {
                jsonObject.put("projectId", YBaseApplication.getProjectId() + "");
            } else {
                jsonObject.put("projectId", RelationUtils.getSingleTon().getProjectCurrentId());
            }
            jsonObject.put("uuid", uuid);
            jsonObject.put("codeId", codeId);
            // The loading dialog is opened before the request, and every callback, including
            // onComplete, dismisses it.
            showDialog("人员加载中");
            SelectPersonModel.selectTransmitPerson((RxAppCompatActivity) getActivity(), jsonObject.toString(), new CommonCallBack() {
                @Override
                public void onSucess(Object data) {
                    missDialog();
                    BaseBean basebean = (BaseBean) data;
                    //解析数据
                    taskBean = new SelectPersonTransmitBean();
                    // The reply's code string must be numeric for parseInt to succeed.
                    taskBean.setCode(Integer.parseInt(basebean.getCode()));
                    taskBean.setMessage(basebean.getMessage());
                    SelectPersonTransmitBean.DataBean dataBean = new SelectPersonTransmitBean.DataBean();
                    dataBean = JSON.parseObject(basebean.getData(), SelectPersonTransmitBean.DataBean.class);
                    taskBean.setData(dataBean);

                    //成功回调
                    initList();
                }

                @Override
                public void onFailure(String message) {
                    missDialog();
                    showToast(message);


                }

                @Override
                public void onError() {
                    missDialog();
                }

                @Override
                public void onComplete() {
                    missDialog();
                }
            });

        } catch (JSONException e) {
            missDialog();
            showToast(e.getMessage());
        }

    }


    private void initListineer() {
        lvDepart.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // The nested level gets type 2, the tapped department's uuid and the same myId, so
                // every level works on the same record id.
                start(SelectPersonFragment.getInstance(2, depList.get(position).getUuid(), myId));
            }


        });

        lvUserSelector.setOnItemClickListener(new com.linearlistview.LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // The position indexes userList, the same list given to myUseradpter in initList,
                // so rows and beans line up.
                SelectPersonBeanTs.DataBean.UserBean newBean = userList.get(position);

                if (fromwhere == 106 || fromwhere == 107 || fromwhere == 109) {
                    //判断是否是转发用户
                    if (fromwhere == 107) {

                        // The cap is 40 selected ids. With 39 one more is allowed, and with 40
                        // this toast appears. The check applies only when checking a row, so
                        // unchecking is always allowed.
                        if (!newBean.isChecked() && selectPersonDao.getIds().length > 39) {
                            showToast("最多选择40人");
                            return;
                        }

                        // A user in the contain list is rejected whether the row is being checked
                        // or unchecked.
                        int[] containIds = selectPersonDao.getContainUserIds();
                        for (int userid : containIds) {
                            if (userid == newBean.getId()) {
                                showToast("无法转发此用户");
                                return;
                            }
                        }
                    }
                    if (fromwhere == 106 || fromwhere == 109) {
                        //无法选择本人
                        if (RelationUtils.getSingleTon().getUserOrgId() == newBean.getUserOrgId()) {
                            showToast("无法选择自己");
                            return;
                        }
                    }
                    // The bean is flipped first, and then the checkbox animates to the bean's new
                    // state. Later redraws from onStart also read isChecked.
                    newBean.setChecked(!newBean.isChecked());
                    SmoothCheckBox checkBox = (SmoothCheckBox) view.findViewById(R.id.scb);
                    checkBox.setChecked(newBean.isChecked(), true);
                    if (fromwhere == 107) {
                        if (newBean.isChecked()) {
                            // The DAO stores userOrgId as text, so 523 becomes "523", and
                            // removePerson has to use the same form.
                            selectPersonDao.addPerson(newBean.getUserOrgId() + "");
                        } else {
                            selectPersonDao.removePerson(newBean.getUserOrgId() + "");
                        }
                    }
                } else {
                    // Single-pick sources pass only the tapped user back under "personBean" and
                    // close the host.
                    it.putExtra("personBean", newBean);
                    it.putExtra("fromwhere", fromwhere);
                    startActivity(it);
                    getActivity().finish();
                }
            }
        });
    }

    //初始化UI
    private void initList() {
        // Every successful reply rebuilds both adapters and replaces any earlier lists.
        depList = new ArrayList<>();
        myadapter = new DepartMentAdpter(getActivity());
        lvDepart.setAdapter(myadapter);

        userList = new ArrayList<>();
        userDayTskList = new ArrayList<>();

        //人员adpter初始化
        myUseradpter = new UserAdapter(getActivity(), fromwhere);   //新增判断来源
        lvUserSelector.setAdapter(myUseradpter);
        //对部门和人员设置显示gone
        //部门
        if (taskBean.getData().getDepartment() == null || taskBean.getData().getDepartment().size() == 0) {
            llDepart.setVisibility(View.GONE);
        } else {
            llDepart.setVisibility(View.VISIBLE);
            depList = taskBean.getData().getDepartment();
            myadapter.setItems(depList);
        }
        //工程
        if (taskBean.getData().getProject() == null || taskBean.getData().getProject().size() == 0) {
            llProject.setVisibility(View.GONE);
        } else {
            llProject.setVisibility(View.VISIBLE);
            tvPro.setText(taskBean.getData().getProject().get(0).getShortName());
        }

        //人员
        if (taskBean.getData().getUser() == null || taskBean.getData().getUser().size() == 0) {
            llUers.setVisibility(View.GONE);
        } else {
            llUers.setVisibility(View.VISIBLE);
            // userList holds the same bean objects as taskBean, so setChecked in the click handler
            // changes taskBean's users too.
            userList = taskBean.getData().getUser();
            myUseradpter.setItems(userList);
        }
    }


    @Override
    public void showHomeText(List<SelectPersonBeanTs.DataBean> beans) {
    }

    @Override
    public void showText(SelectPersonBeanTs.DataBean bean) {
    }

    //选中人返回该界面
    public void backTodalyFaiirs() {

        //数据转发,收集选中的人员
        userDayTskList.clear();

        for (int i = 0; i < userList.size(); i++) {

            SelectPersonBeanTs.DataBean.UserBean bean = userList.get(i);
            if (bean.isChecked()) {
                userDayTskList.add(bean);
            }

        }
        // Source 107 sends the ids gathered in SelectPersonDao rather than userDayTskList. When
        // getForward is true, the message dialog is skipped.
        if (fromwhere == 107) {
            if (selectPersonDao.getForward()) {
                Map<String, Object> map = new HashMap<>();
                map.put("codeId", codeId);
                map.put("user", selectPersonDao.getIds());
                personPresenter.batchCheckUserArray2(this, map);
            } else {
                EditDialog editDialog = new EditDialog(getContext(), 1);
                editDialog.show();
                editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                    @Override
                    public void doOk(String content) {
                        // The message is kept in myContent, where batchCheckOk later reads it as
                        // forwardMsg.
                        myContent = content;
                        Map<String, Object> map = new HashMap<>();
                        map.put("codeId", codeId);
                        map.put("user", selectPersonDao.getIds());
                        personPresenter.batchCheckUserArray2(SelectPersonFragment.this, map);
                    }
                });
            }
        } else if (fromwhere == 109) {
            Intent it = new Intent(getContext(), HJTEditActivity.class);
            // userDayTskList is the ArrayList made in initList, so the cast holds. The extra key
            // matches the single-pick path but carries a list here.
            it.putExtra("personBean", (Serializable) userDayTskList);
            it.putExtra("fromwhere", fromwhere);
            startActivity(it);
            getActivity().finish();
        } else {
            Intent it = new Intent(getContext(), Daily_affairsCreateActivity.class);
            it.putExtra("personBean", (Serializable) userDayTskList);
            it.putExtra("fromwhere", fromwhere);
            startActivity(it);
            getActivity().finish();
        }
    }


    @Override
    public void tarnsmitOk() {

        // The event is posted as a plain String, so only subscribers taking a String receive it.
        EventBus.getDefault().post("transmit_finish");
    }

    @Override
    public void batchCheckOk(String[] orgIds) {

        // The status follows the same getForward branch as backTodalyFaiirs. Forward sends status
        // 5 with no message, and otherwise the dialog text goes with status 4.
        Map<String, Object> map = new HashMap<>();
        map.put("id", myId);
        map.put("forwardUserOrgIds", orgIds);
        if (selectPersonDao.getForward()) {
            map.put("status", 5);
        } else {
            map.put("forwardMsg", myContent);
            map.put("status", 4);
        }

        personPresenter.updateByIdToStatus2(this, map);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is null until the first reply. After that, rows are redrawn so check states
        // changed while the fragment was away show up.
        if (myUseradpter != null) {
            myUseradpter.notifyDataSetChanged();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound to the root view built by the base class, and onDestroyView releases
        // the binding through unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
