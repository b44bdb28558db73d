/*
 * Lets the user pick a person: it lists up to five most recently chosen members from the local
 * GreenDao table, matched on isbelong, project and user, and links to work group, organization and
 * search screens. Tapping a recent member checks it with the server, refreshes the stored row and
 * returns it with SELECTED_MEMBER. Picks from the work group or organization screens come back
 * through onActivityResult and are returned as a ChildPerson with LIST_BACK_WORKER. A
 * "Selectsomeone" broadcast closes the screen; the receiver is registered in prepareData and
 * unregistered in onDestroy.
 */
package com.garrolor.safe.newmodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.NewModuleRecentAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.greendao.gen.SelectMemberBeanDao;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SelectPersonBean;
import com.garrolor.safe.newmodulemodel.CorretBean;
import com.garrolor.safe.newmodulemodel.SelectPerosnBeanNew;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近选择
 */
public class NewModuleSampleListActivity extends YBaseActivity {
    /**
     * SELECTED_MEMBER and LIST_BACK_WORKER are result codes handed back to the caller, while
     * LIST_TOWORKGROUP, LIST_ORGNIZATION and LIST_BACK_SEARCH are request codes for the child
     * screens.
     */
    public static final int SELECTED_MEMBER = 223;
    private static final int LIST_TOWORKGROUP = 224;
    public static final int LIST_BACK_WORKER = 225;
    public static final int LIST_BACK_SEARCH = 226;
    private static final int LIST_ORGNIZATION = 227;
    private static final int LIST_BACK_ORG = 229;
    public static final int SAMPLELIST_SELECT_SOMEONE = 228;
    @BindView(R.id.lv_recent_selector)
    ListView lvRecentSelector;
    @BindView(R.id.et_query)
    TextView etQuery;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private NewModuleRecentAdapter myadpter;
    /**
     * The rows given to the adapter; click positions index into this same list.
     */
    private List<SelectMemberBean> memberList;
    private SelectMemberBeanDao dao;
    @BindView(R.id.ll_workgroup)
    LinearLayout llWorkgroup;
    @BindView(R.id.ll_organization)
    LinearLayout llOrganization;
    /**
     * Intent value that filters the stored members.
     */
    private String isbelong;
    private IntentFilter iFilter;
    private BroadcastReceiver bReceiver;

    /**
     * Passed on to every child screen and to the validation request; the intent value replaces
     * this default and is null when the extra is absent.
     */
    private String menucode = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_new_module_sample_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void prepareData() {
        menucode = getIntent().getStringExtra("menucode");
        // The receiver is registered before the list is built, and onDestroy unregisters it.
        initBroadCast();
        isbelong = getIntent().getStringExtra("isbelong");
        myadpter = new NewModuleRecentAdapter(this);
        memberList = new ArrayList<>();
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getSelectMemberBeanDao();
        // The filtered query runs only when the table has any rows; otherwise memberList stays
        // empty. It sorts oldest first by LastSelectTime, and the reverse below puts the newest
        // first.
        if (dao.queryBuilder().list().size() != 0) {
            memberList = dao.queryBuilder().where(SelectMemberBeanDao.Properties.IsBelong.eq(isbelong),
                    SelectMemberBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId()), SelectMemberBeanDao.Properties.Userid.eq(YBaseApplication.getInstance().getLoginBean().getUserid())).orderAsc(SelectMemberBeanDao.Properties.LastSelectTime).list();
        }
        Collections.reverse(memberList);
        // Keeps the five newest: for 8 stored rows only the first 5 after reversing remain.
        // subList returns a view of the reversed list.
        if (memberList.size() > 5) {
            List<SelectMemberBean> sam = new ArrayList<>();
            sam = memberList.subList(0, 5);
            memberList = sam;
        }
        myadpter.setItems(memberList);
        lvRecentSelector.setAdapter(myadpter);
        lvRecentSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SelectMemberBean bean = memberList.get(i);
                requestMemberInfor(menucode, bean);
            }
        });
    }

    @Override
    @OnClick({R.id.et_query, R.id.ll_workgroup, R.id.ll_organization})
    public void onClick(View view) {
        // Each option starts a child screen with menucode and its own request code, which
        // onActivityResult matches.
        switch (view.getId()) {
            case R.id.ll_workgroup:
                //跳转到工作组
                Intent it1 = new Intent(NewModuleSampleListActivity.this, NewModule_MemberListActivity.class);
                it1.putExtra("menucode", menucode);
                startActivityForResult(it1, LIST_TOWORKGROUP);
                break;
            case R.id.ll_organization:
                Intent it2 = new Intent(NewModuleSampleListActivity.this, NewModule_WorkGroupActivity.class);
                it2.putExtra("menucode", menucode);
                startActivityForResult(it2, LIST_ORGNIZATION);
                break;
            case R.id.et_query:             //查询对话框
                Intent it3 = new Intent(NewModuleSampleListActivity.this, SelectSomeoneActivity.class);
                it3.putExtra("menucode", menucode);
                startActivityForResult(it3, LIST_BACK_SEARCH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从工作组跳转回来
        if (requestCode == LIST_TOWORKGROUP && resultCode == NewModule_MemberListActivity.MEMBER_BACK) {
            Intent it = new Intent();
            SelectPersonBean.ChildPerson bean = (SelectPersonBean.ChildPerson) data.getSerializableExtra("selectbean");
            it.putExtra("selectbean", bean);
            setResult(LIST_BACK_WORKER, it);
            back();
        } else if (requestCode == LIST_ORGNIZATION && resultCode == Vp_WorkGroup_FragmentNew.ORG_USER) {
            Intent it = new Intent();
            SelectPersonBean.ChildPerson childPerson = new SelectPersonBean.ChildPerson();
            SelectPerosnBeanNew.UsersBean newbean = (SelectPerosnBeanNew.UsersBean) data.getSerializableExtra("selectbean");
            childPerson.setHeadimages(newbean.getHeadimages());
            childPerson.setOrg(newbean.getOrg());
            childPerson.setPname(newbean.getName());
            // The numeric id becomes the string pid.
            childPerson.setPid(newbean.getId()+"");
            it.putExtra("selectbean", childPerson);
            setResult(LIST_BACK_WORKER, it);
            back();
        }
    }

    /**
     * Any broadcast with the "Selectsomeone" action finishes this screen without setting a result.
     */
    private void initBroadCast() {
        iFilter = new IntentFilter();
        iFilter.addAction("Selectsomeone");
        bReceiver = new myBroadCast();
        this.registerReceiver(bReceiver, iFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bReceiver);
    }

    public class myBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            back();
        }
    }

    @Override
    protected void addActivity() {

    }

    //获取人员信息
    public void requestMemberInfor(final String menucode, final SelectMemberBean bean) {
        // The body is built by getBodyContent with the login key, and uid is the stored member's
        // selectid.
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100349s");
        map.put("menucode", menucode);
        map.put("uid", bean.getSelectid() + "");
        String body = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.PACKETUSER_VALIDUSERRULE, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                // Empty data shows a toast and leaves the screen open. Otherwise the server's head
                // image, name and org overwrite the stored row, and LastSelectTime is set to now
                // so this member sorts first next time. The row is then saved and returned with
                // SELECTED_MEMBER.
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.show(getString(R.string.personnel_information_is_incorrect));
                } else {
                    CorretBean bean1 = JSON.parseObject(data, CorretBean.class);
                    bean.setLastSelectTime(DateUtils.getCurrTime());
                    bean.setHeadimages(bean1.getHeadimages());
                    bean.setName(bean1.getName());
                    bean.setOrg(bean1.getOrg());
                    GreenDaoUtils.getSingleTon().getmDaoSession().update(bean);
                    Intent it = new Intent();
                    it.putExtra("selectbean", bean);
                    it.putExtra("menucode", menucode);
                    setResult(SELECTED_MEMBER, it);
                    finish();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // A failed request shows the same message, and the screen stays open.
                ToastUtil.show(getString(R.string.personnel_information_is_incorrect));
            }
        });
    }
}
