/*
 * Shows the members of one work group and either returns a single pick or collects a
 * multi-selection, depending on the fromwhere value in the launching intent. For 106, 107 and 109,
 * taps toggle each member's checked flag and its check box, and the tracking button is shown. In
 * 107 mode, checked userOrgIds are also recorded in SelectPersonDao, with a 40-person cap. For
 * other values, one tap copies the member into a SelectPersonBeanTs user bean, starts the intent
 * built by initIntent, and closes the screen. The tracking button gathers the checked members. In
 * 107 mode it opens an EditDialog, whose OK posts "transmit_finish" so the group screen closes
 * too; otherwise it sends the converted list through the same intent.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.WorkGroupListBean;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.presenter.WorkGroupPersonPresenter;
import com.garrolor.safe.mvp.view.Iview.WorkGroupPersonView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.UserAdapterGroup;
import com.garrolor.safe.view.EditDialog;
import com.garrolor.safe.view.smoothcheckbox.SmoothCheckBox;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkGroupPerson_MemberActivity extends BaseActivity implements WorkGroupPersonView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tracking)
    TextView tvTracking;
    @BindView(R.id.lv_workgroup)
    ListView lvWorkgroup;
    private WorkGroupPersonPresenter personPresenter;
    private UserAdapterGroup adapterGroup;
    /**
     * Group id received from the group list screen and sent as uuid in the member request.
     */
    private String uuid;
    //此处页面通用,通过该字段来标识此时业务
    private int fromwhere = -1;
    private String codeId;
    /**
     * 所有数据
     */
    private List<WorkGroupListBean.UserBean> userList;
    /**
     * 人员选择
     */
    private List<WorkGroupListBean.UserBean> userDayTskList;
    /**
     * Members converted into the bean type expected by the "personBean" extra when the selection
     * is sent as a list.
     */
    private List<SelectPersonBeanTs.DataBean.UserBean> userDayTskTranslateList;
    /**
     * Obtained in initData; in 107 mode it holds the userOrgIds of the people picked, and the cap
     * check reads it.
     */
    private SelectPersonDao selectPersonDao;
    /**
     * Built once by initIntent(fromwhere) in initData and reused by both the single-tap path and
     * the tracking path.
     */
    private Intent it;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_work_group_person__member);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        selectPersonDao = SelectPersonDao.getInstance();
        userList = new ArrayList<>();
        userDayTskList = new ArrayList<WorkGroupListBean.UserBean>();
        userDayTskTranslateList = new ArrayList<SelectPersonBeanTs.DataBean.UserBean>();
        codeId = getIntent().getStringExtra("menucode");
        uuid = getIntent().getStringExtra("uuid");
        fromwhere = getIntent().getIntExtra("fromwhere", -1);
       // This must run before the list listener and tracking click can fire, since both put extras
       // into it.
       it = initIntent(fromwhere);

        // These same three values switch the item listener into check-box mode.
        if (fromwhere == 106
                || fromwhere == 107
                || fromwhere == 109) {
            tvTracking.setVisibility(View.VISIBLE);
        } else {
            tvTracking.setVisibility(View.GONE);

        }
        adapterGroup = new UserAdapterGroup(this, fromwhere);
        lvWorkgroup.setAdapter(adapterGroup);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        personPresenter = new WorkGroupPersonPresenter();
        personPresenter.attachView(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // Type 0 together with uuid asks for one group's members; showList reads them through
            // getUser.
            jsonObject.put("type", 0);
            if(TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectCurrentId())){
                jsonObject.put("projectId", ""+YBaseApplication.getProjectId());
            }else{
                jsonObject.put("projectId", RelationUtils.getSingleTon().getProjectCurrentId());

            }
            jsonObject.put("uuid", uuid);
            jsonObject.put("codeId", codeId);
            jsonObject.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        personPresenter.getWorkGroupList(jsonObject.toString());
        //单独页面管理人员点击
        lvWorkgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // userList is the list given to the adapter in showList, so the tap position
                // matches the row.
                WorkGroupListBean.UserBean newBean = userList.get(position);
                if (fromwhere == 106
                        || fromwhere == 107
                        || fromwhere == 109) {
                    // The flag is toggled on the bean itself, which is what onViewClicked later
                    // reads; the row's check box is updated by hand, with animation.
                    newBean.setChecked(!newBean.isChecked());
                    SmoothCheckBox checkBox = view.findViewById(R.id.scb);
                    checkBox.setChecked(newBean.isChecked(), true);

                    //添加通知人员记录，用户传递参数给下个页面
                    if (fromwhere == 107) {
                        // Once 40 ids are stored, no further add is recorded in the DAO; removals still are.
                        if(newBean.isChecked()){
                            // More than 39 stored ids means 40 are already held. A person whose id
                            // is already stored still passes, so with 40 stored only new ids are
                            // refused.
                            if (selectPersonDao.getIds().length > 39
                                    && !selectPersonDao.isSelect(newBean.getUserOrgId() + "")) {
                                Toast.makeText(WorkGroupPerson_MemberActivity.this, "最多选择40人", Toast.LENGTH_SHORT).show();
                                // The bean and the check box are both reverted, so the list does
                                // not show a pick that onViewClicked would collect.
                                newBean.setChecked(false);
                                checkBox.setChecked(false, true);
                            } else {
                                selectPersonDao.addPerson(newBean.getUserOrgId() + "");
                            }
                        }else{
                            // Unchecking always removes the id, whatever the count, which frees a
                            // place under the cap.
                            selectPersonDao.removePerson(newBean.getUserOrgId() + "");
                        }
                    }

                } else {
                    // In single-pick mode, each field is copied one by one into the other bean
                    // type. One bean goes in "personBean", while the tracking path puts a list
                    // under the same key.
                    SelectPersonBeanTs.DataBean.UserBean bean = new SelectPersonBeanTs.DataBean.UserBean();
                    bean.setPersonSource(newBean.getPersonSource());
                    bean.setUuid(newBean.getUuid());
                    bean.setRoleName(newBean.getRoleName());
                    bean.setId(newBean.getId());
                    bean.setName(newBean.getName());
                    bean.setAvatar(newBean.getAvatar());
                    bean.setGender(newBean.getGender());
                    bean.setIsOpen(newBean.getIsOpen());
                    bean.setPassword(newBean.getPassword());
                    bean.setIdcard(newBean.getIdcard());
                    bean.setUserName(newBean.getUserName());
                    bean.setUserOrgId(newBean.getUserOrgId());

                    it.putExtra("personBean", bean);
                    it.putExtra("fromwhere", fromwhere);
                    startActivity(it);
                    // Finishing here means going back from the started screen skips this member
                    // list.
                    finish();
                }

            }
        });

    }

    @Override
    public void showList(WorkGroupListBean bean) {
        // The reply's beans replace the whole list, so any checks made on earlier beans no longer
        // count.
        userList = bean.getUser();
        adapterGroup.setItems(userList);
    }

    @OnClick(R.id.tv_tracking)
    public void onViewClicked() {

        // The selection is rebuilt from the isChecked flags on every click; with three members
        // where the first and third are checked, it holds two beans.
        userDayTskList.clear();
        for (int i = 0; i < userList.size(); i++) {
            WorkGroupListBean.UserBean bean = userList.get(i);
            if (bean.isChecked()) {
                userDayTskList.add(bean);
            }
        }
        for (int i = 0; i < userDayTskList.size(); i++) {
            WorkGroupListBean.UserBean newBean = userDayTskList.get(i);
            SelectPersonBeanTs.DataBean.UserBean bean = new SelectPersonBeanTs.DataBean.UserBean();
            bean.setPersonSource(newBean.getPersonSource());
            bean.setUuid(newBean.getUuid());
            bean.setRoleName(newBean.getRoleName());
            bean.setId(newBean.getId());
            bean.setName(newBean.getName());
            bean.setAvatar(newBean.getAvatar());
            bean.setGender(newBean.getGender());
            bean.setIsOpen(newBean.getIsOpen());
            bean.setPassword(newBean.getPassword());
            bean.setIdcard(newBean.getIdcard());
            bean.setUserName(newBean.getUserName());
            bean.setUserOrgId(newBean.getUserOrgId());
            userDayTskTranslateList.add(bean);
        }
        // In 107 mode the converted list is not put into it; the picks stay in selectPersonDao.
        if(fromwhere==107){
            EditDialog editDialog  = new EditDialog(this,1);
            editDialog.show();
            editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                @Override
                public void doOk(String content) {
                    // This is the string that WorkGroupPersonActivity.eventFinish watches for, so
                    // the group list closes along with this screen; the dialog's content argument
                    // is not used.
                    EventBus.getDefault().post("transmit_finish");
                    finish();
                }
            });

        }else{
            // The list is an ArrayList made in initData, so the cast to Serializable holds and
            // selects the Serializable form of putExtra.
            it.putExtra("personBean", (Serializable) userDayTskTranslateList);
            it.putExtra("fromwhere", fromwhere);
            startActivity(it);
            finish();
        }


    }
}
