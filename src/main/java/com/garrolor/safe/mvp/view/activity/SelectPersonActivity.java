/*
 * Lets the user pick people, either from members selected recently (kept in a local greenDAO
 * table) or by opening organization, work-group and search screens. On load it reads the intent
 * extras and builds the recent list from the database. It then asks SelectPersonPresenter for the
 * organization headers, which come back through showHomeText or showText. For fromwhere codes 106,
 * 107 and 109 the recent list is multi-select with checkboxes and a confirm button; under 107 the
 * picks live in the shared SelectPersonDao singleton and are sent through batchCheckUserArray,
 * then batchCheckOk and updateByIdToStatus. Other codes pick one recent member, which the server
 * checks before it is returned with result code SELECTED_MEMBER.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.greendao.gen.SelectMemberBeanDao;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.CorrectMemberBean;
import com.garrolor.safe.mvp.model.bean.PersonUserBean;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.presenter.SelectPersonPresenter;
import com.garrolor.safe.mvp.view.Iview.SelectPersonView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.NewModuleRecentAdapterNew;
import com.garrolor.safe.mvp.view.adapter.UserAdapterTo;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.EditDialog;
import com.garrolor.safe.view.smoothcheckbox.SmoothCheckBox;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Descrif新版选人
 */
public class SelectPersonActivity extends BaseActivity implements SelectPersonView {


    /**
     * Caller code from the "fromwhere" extra, -1 when absent; it chooses between the multi-select
     * branch (106, 107, 109) and the single-pick branch everywhere in this class.
     */
    private int fromwhere;
    /**
     * Result code passed to setResult when a recent member passes the server check in
     * requestMemberInfor.
     */
    public static final int SELECTED_MEMBER = 223;
    private NewModuleRecentAdapterNew myadpter;
    /**
     * Source tag from the "isbelong" extra; it filters the recent-member query so each calling
     * page sees only its own history.
     */
    private String isbelong;
    private SelectMemberBeanDao dao;
    /**
     * Menu code from the "menucode" extra, sent with every server request and passed on to each
     * screen opened from here.
     */
    private String codeId;

    private SelectPersonPresenter personPresenter;
    /**
     * Id of the record being forwarded under code 107, sent as "id" in batchCheckOk and passed on
     * to the sub-screens.
     */
    private String myId;
    /**
     * Starts as the application's project id and is replaced by a non-empty "projectId" extra in
     * loadViewLayout.
     */
    private String projectid;
    /**
     * First and second organization headers from the presenter; bean2 stays null when only one
     * organization comes back.
     */
    private SelectPersonBeanTs.DataBean bean1;
    private SelectPersonBeanTs.DataBean bean2;
    /**
     * True only after a header with IsPro 1 and IsEnt not 1 arrives, so the isPro branches in
     * onViewClicked can read bean1 or bean2 without a null check.
     */
    private boolean isPro = false;
    private boolean isPro2 = false;
    /**
     * Forward message typed in the EditDialog; it is set in doOk before batchCheckUserArray runs,
     * so batchCheckOk can read it.
     */
    private String myContent;

    private UserAdapterTo userAdapter;
    /**
     * Every stored recent member for this page, newest first, as checkable beans; the click
     * listener and the confirm button both read it.
     */
    private List<PersonUserBean.DataBean> userList;
    /**
     * Scratch lists refilled by the confirm button: the checked beans, then their copies as
     * UserBean for the next screen.
     */
    private List<PersonUserBean.DataBean> userDayTskList;
    private int type = -1;
    private SelectPersonDao selectPersonDao;
    @BindView(R.id.et_query)
    TextView etQuery;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_organization)
    LinearLayout llOrganization;
    @BindView(R.id.ll_organization2)
    LinearLayout llOrganization2;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.lv_recent_selector)
    ListView lvRecentSelector;
    @BindView(R.id.tv_tracking)
    TextView tvTracking;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company2)
    TextView tvCompany2;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    private List<SelectMemberBean> memberList;
    /**
     * Recent members shown by the single-pick adapter: the same newest-first order as userList,
     * cut to at most five.
     */
    private List<SelectPersonBeanTs.DataBean.UserBean> userDayTskTranslateList;

    @Override
    protected void loadViewLayout() {
        // EventBus registration here is undone in onDestroy; without that the bus would keep a
        // reference to the finished activity.
        setContentView(R.layout.activity_select_person2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The DAO is a shared singleton, so selections made in the sub-screens opened from here
        // land in the same id lists this screen reads.
        selectPersonDao = SelectPersonDao.getInstance();
        // Only a task forward sets the contained ids; other 107 callers (the meeting) leave none.
        if (selectPersonDao.getContainUserIds() == null) {
            selectPersonDao.setContainUserIds(new int[0]);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPersonActivity.this.finish();
            }
        });
        userList = new ArrayList<>();
        userDayTskTranslateList = new ArrayList<>();
        userDayTskList = new ArrayList<>();
        personPresenter = new SelectPersonPresenter();
        personPresenter.attachView(this);
        // Extras are read before preapareData, which needs projectid, codeId, type and fromwhere
        // when it builds the request body.
        projectid = YBaseApplication.getProjectId() + "";
        codeId = getIntent().getStringExtra("menucode");
        myId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", -1);
        fromwhere = getIntent().getIntExtra("fromwhere", -1);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("projectId"))) {
            projectid = getIntent().getStringExtra("projectId");
        }
        // Publishes the chosen project id through RelationUtils so other code reading it there
        // sees this screen's project.
        RelationUtils.getSingleTon().setProjectCurrentId(projectid);
        // The string "-1" means no uuid; preapareData then leaves the "uuid" key out of the
        // request.
        preapareData(type, "-1");
    }

    /**
     * Builds the list of recent members first, then sends a JSON request for the organization
     * headers. The 106, 107 and 109 codes use getTransmitList and hide the work-group entry; code
     * 110 hides the group entry but still uses getList.
     */
    private void preapareData(int type, String uuid) {
        initRencenter();
        JSONObject jsonObject = new JSONObject();
        // The loading dialog is closed here only when building the JSON fails; the presenter's
        // request is started after it.
        showDialog("人员加载中...");
        try {
            jsonObject.put("type", type);
            jsonObject.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
            jsonObject.put("projectId", projectid);
            jsonObject.put("version", 1);
            if (!"-1".equals(uuid)) {
                jsonObject.put("uuid", uuid);
            }
            jsonObject.put("codeId", codeId);
            if (fromwhere == 107 || fromwhere == 106 || fromwhere == 109) {
                personPresenter.getTransmitList(jsonObject.toString());
                llGroup.setVisibility(View.GONE);
            } else {
                if (fromwhere == 110) {
                    llGroup.setVisibility(View.GONE);
                }
                personPresenter.getList(jsonObject.toString());
            }
        } catch (JSONException e) {
            missDialog();
            e.printStackTrace();
        }
    }

    /**
     * Loads the stored recent members for this page, project and user, and wires the list to the
     * adapter that fits fromwhere. It also sets the click handling for both the multi-select and
     * single-pick modes.
     */
    private void initRencenter() {
        isbelong = getIntent().getStringExtra("isbelong"); //页面来源标识
        memberList = new ArrayList<>();
        myadpter = new NewModuleRecentAdapterNew(this);

        //1 初始化数据库
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getSelectMemberBeanDao();
        //2获取数据

        if (dao.queryBuilder().list().size() != 0) {
            // The query sorts by LastSelectTime ascending and the reverse below flips it, so both
            // lists end up newest first. When the table is empty the query is skipped and
            // memberList stays empty.
            memberList = dao.queryBuilder()
                    .where(SelectMemberBeanDao.Properties.IsBelong.eq(isbelong))
                    .where(SelectMemberBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId()))
                    .where(SelectMemberBeanDao.Properties.Userid.eq(YBaseApplication.getUserId_2() + ""))
                    .orderAsc(SelectMemberBeanDao.Properties.LastSelectTime)
                    .list();
        }
        //倒序
        Collections.reverse(memberList);
        // userList is built from every stored record before memberList is cut to five, so for the
        // first five rows both lists hold the same record at the same position.
        for (SelectMemberBean mem : memberList) {
            PersonUserBean.DataBean bean = new PersonUserBean.DataBean();
            bean.setAvatar(mem.getHeadimages());
            bean.setUuid(mem.getUuid());
            bean.setId(mem.getSelectid());
            bean.setName(mem.getName());
            bean.setUserOrgId(mem.getUserOrgId());
            userList.add(bean);
        }
        // With seven stored records, memberList keeps positions 0 to 4 while userList keeps all
        // seven, so the single-pick list shows five rows and the multi-select list shows seven.
        if (memberList.size() > 5) {
            List<SelectMemberBean> finalmemberList = new ArrayList<SelectMemberBean>();
            finalmemberList = memberList.subList(0, 5);
            memberList = finalmemberList;
        }
        // Only these codes get the checkbox adapter and the visible confirm button; every other
        // code shows the plain recent adapter without a confirm button.
        if (fromwhere == 106 || fromwhere == 107 || fromwhere == 109) {
            tvTracking.setVisibility(View.VISIBLE);
            userAdapter = new UserAdapterTo(this, fromwhere);
            lvRecentSelector.setAdapter(userAdapter);
            userAdapter.setItems(userList);
        } else {
            tvTracking.setVisibility(View.GONE);
            //3 添加进listview
            myadpter.setItems(memberList);
            lvRecentSelector.setAdapter(myadpter);
        }


        //listviewitem的单击事件
        lvRecentSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is read from userList even in single-pick mode; row 3 of the five-row
                // list is also index 3 in userList, so both lists give the same person.
                PersonUserBean.DataBean newBean = userList.get(position);
                if (fromwhere == 106 || fromwhere == 107 || fromwhere == 109) {
                    if (fromwhere == 107) {
                        // The check runs only when a row is being ticked, so unticking always
                        // works; with 40 ids already stored, a new tick is refused.
                        if (!newBean.isChecked() && selectPersonDao.getIds().length > 39) {
                            showToast("最多选择40人");
                            return;
                        }
                        // People already on the record, matched by id, cannot be picked for a
                        // forward; the default empty array set in loadViewLayout makes this loop
                        // safe to run.
                        for (int temp : selectPersonDao.getContainUserIds()) {
                            if (temp == newBean.getId()) {
                                showToast("无法转发此用户");
                                return;
                            }
                        }
                    }
                    if (fromwhere == 106 || fromwhere == 109) {
                        // Under 106 and 109 the user's own userOrgId cannot be picked.
                        if (RelationUtils.getSingleTon().getUserOrgId() == newBean.getUserOrgId()) {
                            showToast("无法选择自己");
                            return;
                        }
                    }
                    // The bean's flag and the row's checkbox are both flipped, so the confirm
                    // button can later read the ticks straight from userList.
                    newBean.setChecked(!newBean.isChecked());
                    SmoothCheckBox checkBox = (SmoothCheckBox) view.findViewById(R.id.scb);
                    checkBox.setChecked(newBean.isChecked(), true);
                    // Only code 107 records the pick in the shared DAO, keyed by userOrgId; 106
                    // and 109 keep the pick only on the bean.
                    if (fromwhere == 107) {
                        if (newBean.isChecked()) {
                            selectPersonDao.addPerson(newBean.getUserOrgId() + "");
                        } else {
                            selectPersonDao.removePerson(newBean.getUserOrgId() + "");
                        }
                    }
                } else {
                    SelectMemberBean bean = memberList.get(position);
                    //1 请求接口，验证人员权限, 并修改选人时间
                    requestMemberInfor(codeId, bean);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fromwhere == 107) {
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showHomeText(List<SelectPersonBeanTs.DataBean> beans) {
        // Reads index 0 without a size check, so the presenter must deliver at least one
        // organization.
        tvCompany.setText(beans.get(0).getShortName());
        bean1 = beans.get(0);
        // IsEnt 1 takes priority and clears isPro; if neither flag is 1, isPro keeps its earlier
        // value.
        if (1 == bean1.getIsEnt()) {
            isPro = false;
        } else if (1 == bean1.getIsPro()) {
            isPro = true;
        }
        // The second organization row stays hidden unless the response holds two or more entries.
        if (beans.size() > 1) {
            llOrganization2.setVisibility(View.VISIBLE);
            tvCompany2.setText(beans.get(1).getShortName());
            bean2 = beans.get(1);
            if (1 == bean2.getIsEnt()) {
                isPro2 = false;
            } else if (1 == bean2.getIsPro()) {
                isPro2 = true;
            }
        }

    }

    @Override
    public void showText(SelectPersonBeanTs.DataBean bean) {
        // Single-organization form of showHomeText: it sets bean1 and isPro by the same
        // IsEnt-before-IsPro rule and leaves the second row alone.
        bean1 = bean;
        if (1 == bean.getIsEnt()) {
            isPro = false;
        } else if (1 == bean.getIsPro()) {
            isPro = true;
        }
        tvCompany.setText(bean.getShortName());
    }

    @Override
    public void tarnsmitOk() {
        // The broadcast string reaches eventFinish in this and any other subscriber, so screens
        // that also finish on it close together.
        finish();
        EventBus.getDefault().post("transmit_finish");
    }

    @Override
    public void batchCheckOk(String[] data) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", myId);
        map.put("forwardUserIds", data);
        if (selectPersonDao.getForward()) {
            map.put("status", 5);
        } else {
            map.put("forwardMsg", myContent);
            map.put("status", 4);
        }
        personPresenter.updateByIdToStatus(this, map);
    }

    @OnClick({R.id.ll_organization, R.id.et_query, R.id.ll_group, R.id.ll_organization2, R.id.tv_tracking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_organization:
                // In project mode both branches open the department screen and add type 1; in
                // other modes the name of the organization shown is passed to
                // SelectPersonSecondActivityNew instead.
                if (isPro) {
                    Intent it = null;
                    if (fromwhere == 107 || fromwhere == 106 || fromwhere == 109) {
                        it = new Intent(SelectPersonActivity.this, SelectPersonDepartdActivity.class);
                    } else {
                        it = new Intent(SelectPersonActivity.this, SelectPersonSecondActivityNew.class);
                    }
                    it.putExtra("menucode", codeId);
                    it.putExtra("uuid", bean1.getUuid());
                    it.putExtra("fromwhere", fromwhere);
                    it.putExtra("id", myId);
                    it.putExtra("type", 1);
                    startActivity(it);
                } else {
                    Intent it = null;
                    if (fromwhere == 107 || fromwhere == 106 || fromwhere == 109) {
                        it = new Intent(SelectPersonActivity.this, SelectPersonSecondActivity.class);
                    } else {
                        it = new Intent(SelectPersonActivity.this, SelectPersonSecondActivityNew.class);
                        it.putExtra("name", tvCompany.getText().toString());
                    }
                    it.putExtra("menucode", codeId);
                    it.putExtra("fromwhere", fromwhere);
                    if (bean1 != null) {
                        it.putExtra("uuid", bean1.getUuid());
                    }
                    it.putExtra("id", myId);
                    startActivity(it);
                }
                break;
            // Search, work-group and organization screens all get menucode, fromwhere and id, so
            // they can carry on the same selection flow.
            case R.id.et_query:
                Intent it3 = new Intent(SelectPersonActivity.this, SearchSomeoneActivity.class);
                it3.putExtra("menucode", codeId);
                it3.putExtra("fromwhere", fromwhere);
                it3.putExtra("isGroup", false);
                it3.putExtra("id", myId);
                startActivity(it3);
                break;
            case R.id.ll_group:
                Intent it2 = new Intent(SelectPersonActivity.this, WorkGroupPersonActivity.class);
                it2.putExtra("menucode", codeId);
                it2.putExtra("fromwhere", fromwhere);
                if (bean1 != null) {
                    it2.putExtra("uuid", bean1.getUuid());
                }
                it2.putExtra("id", myId);
                startActivity(it2);
                break;
            case R.id.ll_organization2:
                if (isPro2) {
                    Intent it = null;
                    if (fromwhere == 107 || fromwhere == 106 || fromwhere == 109) {
                        it = new Intent(SelectPersonActivity.this, SelectPersonDepartdActivity.class);
                    } else {
                        it = new Intent(SelectPersonActivity.this, SelectPersonSecondActivityNew.class);
                        it.putExtra("name", tvCompany2.getText().toString());
                    }
                    it.putExtra("menucode", codeId);
                    it.putExtra("uuid", bean2.getUuid());
                    it.putExtra("fromwhere", fromwhere);
                    it.putExtra("id", myId);
                    it.putExtra("type", 1);
                    startActivity(it);
                } else {
                    Intent it = null;
                    if (fromwhere == 107 || fromwhere == 106 || fromwhere == 109) {
                        it = new Intent(SelectPersonActivity.this, SelectPersonSecondActivity.class);
                    } else {
                        it = new Intent(SelectPersonActivity.this, SelectPersonSecondActivityNew.class);
                        it.putExtra("name", tvCompany2.getText().toString());
                    }
                    it.putExtra("menucode", codeId);
                    it.putExtra("fromwhere", fromwhere);
                    if (bean2 != null) {
                        it.putExtra("uuid", bean2.getUuid());
                    }
                    it.putExtra("id", myId);
                    startActivity(it);
                }
                break;
            case R.id.tv_tracking:
                // Collects the ticked beans from userList and copies each into a UserBean, the
                // type the next screen reads from "personBean".
                userDayTskList.clear();
                for (int i = 0; i < userList.size(); i++) {
                    PersonUserBean.DataBean bean = userList.get(i);
                    if (bean.isChecked()) {
                        userDayTskList.add(bean);
                    }
                }
                for (int i = 0; i < userDayTskList.size(); i++) {
                    PersonUserBean.DataBean newBean = userDayTskList.get(i);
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
                // Code 107 checks the shared DAO ids rather than the ticks here, so picks made on
                // sub-screens also count; with none stored it stops with a toast.
                if (fromwhere == 107) {
                    if (selectPersonDao.getIds().length == 0) {
                        showToast("请选择转发人员");
                        return;
                    }
                    // Forward mode sends the ids for checking at once; otherwise the dialog first
                    // asks for a message, and doOk saves it in myContent before the same check
                    // runs.
                    if (selectPersonDao.getForward()) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("codeId", codeId);
                        map.put("user", selectPersonDao.getIds());
                        personPresenter.batchCheckUserArray(this, map);
                    } else {
                        EditDialog editDialog = new EditDialog(this, 1);
                        editDialog.show();
                        editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                            @Override
                            public void doOk(String content) {
                                myContent = content;
                                Map<String, Object> map = new HashMap<>();
                                map.put("codeId", codeId);
                                map.put("user", selectPersonDao.getIds());
                                personPresenter.batchCheckUserArray(SelectPersonActivity.this, map);
                            }
                        });
                    }
                } else {
                    // Codes 106 and 109 pass the copied list straight to the screen that
                    // initIntent picks, then close this one.
                    Intent it = initIntent(fromwhere);
                    it.putExtra("personBean", (Serializable) userDayTskTranslateList);
                    it.putExtra("fromwhere", fromwhere);
                    startActivity(it);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求人员权限
     */
    public void requestMemberInfor(String menucode, SelectMemberBean bean) {
        // Posts the member's userOrgId and this screen's codeId to checkUser. The request runs on
        // the IO scheduler and is bound to the activity lifecycle, and the reply is handled on the
        // main thread.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("id", bean.getUserOrgId());
        jsonObject.put("codeId", codeId);
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Observable<BaseBean> observable = service.checkUser(body);
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // When checkQuit returns false, the reply is dropped before its code is
                        // read.
                        if (!RequestUtils.checkQuit(SelectPersonActivity.this, baseBean)) {
                            return;
                        }
                        // Code "200": the stored record is refreshed from the server data, gets
                        // the current time as its last-select time, is saved, and is returned to
                        // the caller with SELECTED_MEMBER before the screen closes.
                        if (baseBean.getCode().equals("200")) {
                            CorrectMemberBean bean1 = JSON.parseObject(baseBean.getData(), CorrectMemberBean.class);
                            //2,有权限，修改选人时间lastselecttime
                            bean.setLastSelectTime(DateUtils.getCurrTime());
                            bean.setHeadimages(bean1.getAvatar());
                            bean.setName(bean1.getName());
                            bean.setUuid(bean1.getUuid());
                            bean.setSelectid(bean1.getId());
                            bean.setOrg(bean1.getPersonSource());
                            bean.setUserOrgId(bean1.getUserOrgId());
                            GreenDaoUtils.getSingleTon().getmDaoSession().update(bean);
                            Intent it = new Intent();
                            it.putExtra("selectbean", bean);
                            it.putExtra("menucode", menucode);
                            setResult(SELECTED_MEMBER, it);
                            finish();
                        } else if (baseBean.getCode().equals("300")) {
                            //人员没有权限 删除这条数据
                            ToastUtil.show("人员没有权限");
                            GreenDaoUtils.getSingleTon().getmDaoSession().delete(bean);
                            //重新添加数据
                            memberList = dao.queryBuilder()
                                    .where(SelectMemberBeanDao.Properties.IsBelong.eq(isbelong))
                                    .where(SelectMemberBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId()))
                                    .where(SelectMemberBeanDao.Properties.Userid.eq(YBaseApplication.getUserId_2() + ""))
                                    .orderDesc(SelectMemberBeanDao.Properties.LastSelectTime)
                                    .limit(5)
                                    .list();
                            myadpter.setItems(memberList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        ToastUtil.show("人员权限验证失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Subscribe
    public void eventFinish(String finish) {
        if (finish.equals("transmit_finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the shared selection so the next opening of the picker starts empty; the field is
        // then set to null, so nothing here may use the DAO after this.
        selectPersonDao.clearList();
        selectPersonDao = null;
        super.onDestroy();
    }
}
