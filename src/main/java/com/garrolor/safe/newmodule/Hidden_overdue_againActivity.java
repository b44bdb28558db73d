/*
 * Lets the user reassign an overdue hazard's rectification. On start it asks the server for the
 * hazard's latest rectification details and prefills the rectifier, requirement text, verifiers
 * and copy recipients; the "isAzh" extra picks the AZH or the standard endpoints. People come back
 * from SelectPersonActivity either through onActivityResult, keyed by request code, or through
 * onNewIntent, keyed by the "fromwhere" extra 103/104/105. Requirement text comes from
 * ShowPropertyNameActivity and the deadline from the date picker. onSuccess handles both responses
 * and tells them apart by URL; submitting runs hiddenCommitCheck, then hiddenCommit, and a
 * successful save opens the overdue list and finishes.
 */
package com.garrolor.safe.newmodule;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.NewModuleGvAdapter;
import com.garrolor.safe.adapter.NewModuleGvAdapter_NoJianTou;
import com.garrolor.safe.azh.AZHHidden_overdueActivity;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.newmodulemodel.HiddenAgainBean;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 隐患逾期
 */
public class Hidden_overdue_againActivity extends YBaseActivity implements CallbackListener {

    /**
     * Request codes for startActivityForResult. onActivityResult branches on the three person
     * codes, and every other code falls into the text-input branch.
     */
    private static final int SELECT_RECENT_PERSON = 112;//选择最近部门或者人员
    private static final int SHOWPRPPERTY_ZGYQ = 105;
    private static final int SHOWPRPPERTY_YHMS = 116;
    private static final int SELECT_ZGR_PERSON = 113;//选择整改人
    private static final int SELECT_RECENT_PERSON_CSR = 256;//选择抄送人
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.tv_zgr)
    TextView tvZgr;
    @BindView(R.id.tv_zgsj)
    TextView tvZgsj;
    @BindView(R.id.tv_zgyq)
    TextView tvZgyq;

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;
    /**
     * Hazard passed in as the "HiddenDetailsBean" extra; its danger id keys both the load request
     * and the save request.
     */
    private HiddenDetailsBean bean;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.tv_zybw)//部位
    TextView tvZybw;
    @BindView(R.id.tv_jcd)//检查单
    TextView tvJcd;
    private BroadcastReceiver bReceiver;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_zybw_detail)
    TextView tv_zybw_detail;
    @BindView(R.id.tv_jcd_detail)
    TextView tvJcdDetail;

    /**
     * Deadline in epoch milliseconds. prepareData sets it to the current time, then the server
     * response and the date picker overwrite it; zero blocks submission.
     */
    private long reqirementtime; //整改时间
    /**
     * Current user's id as a string, used as the owner key when recent contacts are saved.
     */
    private String userid;

    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.gv_shr)
    GridView gvShr;
    /**
     * Chosen rectifier. It stays null until a person is picked or the server response arrives, and
     * hiddenCommitCheck refuses to submit while it is null.
     */
    private SelectorMemberBean selectorMemberBean_Zg;//整改人对象
    private NewModuleGvAdapter_NoJianTou myCsradpter;
    private NewModuleGvAdapter myadpter;
    /**
     * Verifiers shown in gvShr. The adapter holds this same list, so adding or removing in place
     * and then calling notifyDataSetChanged is enough to redraw the grid.
     */
    private List<SelectorMemberBean> nameLists;
    /**
     * Copy recipients shown in gvCsr, kept in step with myCsradpter the same way as nameLists.
     */
    private List<SelectorMemberBean> nameCsrLists;
    @BindView(R.id.gv_csr)
    GridView gvCsr;
    /**
     * Set to "SHR", "CSR" or "ZGR" just before the matching person picker is launched.
     */
    private String isbelongFrom = "";//人员从哪个模块跳转过来的
    private IntentFilter iFilter;
    /**
     * Scratch list that reviewerWetherValuable rebuilds on every duplicate check.
     */
    private List<Integer> reviewers;
    private CustomDatePicker customDatePicker;
    /**
     * Read from the launching intent; selects the AZH URLs, the menu codes and the list screen
     * opened after a save.
     */
    private boolean isAzh = false;

    /**
     * Server response from the load request, parsed in onSuccess.
     */
    private HiddenAgainBean hiddenAgainBean;

    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;
    @BindView(R.id.tv_csr_canbedel)
    TextView tvCsrCanbedel;
    @BindView(R.id.tv_sher_canbedel)
    TextView tvSherCanbedel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.tv_zgyq_click)
    TextView tvZgyqClick;
    @BindView(R.id.tv_yhms_click)
    TextView tvYhmsClick;

    @Override
    protected void loadViewLayout() {
        // setContentView must run before ButterKnife.bind, otherwise the annotated views would
        // have nothing to resolve against.
        setContentView(R.layout.activity_hidden_overdue_again);
        ButterKnife.bind(this);
    }


    @Override
    protected void back() {
        onBackPressedSupport();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {
        // Starts the rating bar at 2; hiddenCommit does not send the rating.
        quickRatingbar.setRating(2);
    }

    @Override
    protected void prepareData() {

        // Read first, because the picker intents and the load URL below both depend on it.
        isAzh = getIntent().getBooleanExtra("isAzh", false);
        userid = "" + RelationUtils.getSingleTon().getUserID();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // The lists are created before the adapters so that each adapter wraps the same list
        // instance this activity later changes.
        nameLists = new ArrayList<SelectorMemberBean>();
        nameCsrLists = new ArrayList<SelectorMemberBean>();
        myadpter = new NewModuleGvAdapter(this, nameLists);
        myCsradpter = new NewModuleGvAdapter_NoJianTou(this, nameCsrLists);
        gvShr.setAdapter(myadpter);
        gvShr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid draws one extra cell after the members. Example: with two verifiers,
                // positions 0 and 1 remove that person and position 2 opens the picker.
                if (position == nameLists.size()) {//点击加号，添加部门或者人员
                    isbelongFrom = "SHR";//来自验证人
                    Intent it = new Intent(Hidden_overdue_againActivity.this, SelectPersonActivity.class);
                    it.putExtra("isbelong", "yhyq_sh");
                    if (isAzh) {
                        // The menu code passed to the picker depends on isAzh; the same pair of
                        // codes is used for the rectifier picker in onClick.
                        it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(Hidden_overdue_againActivity.this, "menu_m_3_286") + "");
                    } else {
                        it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(Hidden_overdue_againActivity.this, "menu_m_3_227") + "");
                    }
                    // 104 matches the verifier branch in onNewIntent, so a picker that returns by
                    // relaunching this activity still lands in the right list.
                    it.putExtra("fromwhere", 104);
                    startActivityForResult(it, SELECT_RECENT_PERSON);
                } else {//点击删除单个人员
                    // A tap on an existing member removes it right away, with no confirmation.
                    nameLists.remove(position);//移除一个元素
                    myadpter.notifyDataSetChanged();//刷新数据
                }
            }
        });
        gvCsr.setAdapter(myCsradpter);
        gvCsr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == nameCsrLists.size()) {//点击加号，添加部门或者人员
                    isbelongFrom = "CSR";//来自抄送人
                    Intent it = new Intent(Hidden_overdue_againActivity.this, SelectPersonActivity.class);
                    it.putExtra("isbelong", "yhyq_cs");
                    it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(Hidden_overdue_againActivity.this, "menu_m_3_231") + "");
                    // 105 matches the copy-recipient branch in onNewIntent.
                    it.putExtra("fromwhere", 105);
                    startActivityForResult(it, SELECT_RECENT_PERSON_CSR);
                } else {//点击删除单个人员
                    nameCsrLists.remove(position);//移除一个元素
                    myCsradpter.notifyDataSetChanged();//刷新数据
                }
            }
        });


        // The extra must be present, since bean is dereferenced on the next statement to build the
        // request.
        bean = (HiddenDetailsBean) getIntent().getSerializableExtra("HiddenDetailsBean");


//        获取最近整改人的信息
        Map<String, Object> map = new HashMap<>();
        map.put("dangerid", bean.getDangerid() + "");
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        String url;
        if (isAzh) {
            url = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_AGAINSELECT;
        } else {
            url = RequestURI.DANGER_AGAINSELECT;
        }
        // Asynchronous call whose reply arrives in onSuccess under this URL. Members from the
        // reply are appended after any the user has already added by then.
        RequestUtils.requestNetParam(
                Hidden_overdue_againActivity.this, url,
                map, false,
                Hidden_overdue_againActivity.this);

        // Shows the current time as the default deadline and sets reqirementtime to match, so
        // submitting without opening the picker still has a nonzero time.
        String now = CommonTools.getSystemDate();
        tvZgsj.setText(now);
        reqirementtime = CommonTools.dateGetTime();

        // The picker's selectable range runs from two years before today to five years after.
        String now1 = CommonTools.changeXYear(-2);
        String after = CommonTools.changeXYear(5);
        //在选择出现起始日期之前 设置起始日期
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // isSelectTimeOk returning true means the chosen time is too soon; the toast is
                // shown and the previous deadline is kept.
                if (DateUtils.isSelectTimeOk(time, 10)) {// 选择时间不能小于当前时间10分钟
                    Toast.makeText(Hidden_overdue_againActivity.this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
                } else {
                    // The chosen text is parsed into milliseconds so that the value sent matches
                    // what tvZgsj shows.
                    reqirementtime = CommonTools.string2Date(time).getTime();
                    tvZgsj.setText(time);
                }

            }
        }, now1, after);

        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Second return path from the person picker: it relaunches this activity with "fromwhere"
        // and a "personBean" extra instead of returning a result.
        int fromWhere = intent.getIntExtra("fromwhere", 0);
        if (fromWhere == 103) {//从选人界面返回 整改人
            SelectPersonBeanTs.DataBean.UserBean personBeanTs = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");

            // This local userid shadows the field. The rectifier branch saves the recent contact
            // under YBaseApplication.getUserId_2, while the other branches use the field.
            String userid = "" + YBaseApplication.getUserId_2();

            selectorMemberBean_Zg = new SelectorMemberBean();
            selectorMemberBean_Zg.setHeadimages(personBeanTs.getAvatar());
            selectorMemberBean_Zg.setName(personBeanTs.getName());
            selectorMemberBean_Zg.setOrg(personBeanTs.getPersonSource());
            selectorMemberBean_Zg.setId(personBeanTs.getId());
            selectorMemberBean_Zg.setUuid(personBeanTs.getUuid());
            selectorMemberBean_Zg.setUserOrgId(personBeanTs.getUserOrgId());
            long projectId = YBaseApplication.getProjectId();
            tvZgr.setText(selectorMemberBean_Zg.getName());

            // Records the person as a recent contact under the "yhyq_zg" key, scoped to the
            // current project.
            SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid,
                    "yhyq_zg", projectId);
        } else if (fromWhere == 104) {//从选人界面返回 验证人
            SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
            SelectPersonBeanTs.DataBean.UserBean personBeanTs = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
            // A person whose userOrgId is already in the verifier list is rejected with a toast
            // and nothing is added.
            if (reviewerWetherValuable(personBeanTs.getUserOrgId(), nameLists)) {
                selectorMemberBean.setName(personBeanTs.getName());
                selectorMemberBean.setOrg(personBeanTs.getPersonSource());
                selectorMemberBean.setId(Long.valueOf(personBeanTs.getId()));
                selectorMemberBean.setHeadimages(personBeanTs.getAvatar());
                selectorMemberBean.setUuid(personBeanTs.getUuid());
                selectorMemberBean.setUserOrgId(personBeanTs.getUserOrgId());


                long projectId = YBaseApplication.getProjectId();

                SystemUtils.saveCurrentContants2(selectorMemberBean, userid,
                        "yhyq_sh", projectId);

                nameLists.add(selectorMemberBean);
                myadpter.notifyDataSetChanged();
            }


        } else if (fromWhere == 105) {//从选人界面返回 抄送人
            SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
            SelectPersonBeanTs.DataBean.UserBean personBeanTs = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
            // Same duplicate rule as for verifiers, applied to the copy list.
            if (reviewerWetherValuable(personBeanTs.getUserOrgId(), nameCsrLists)) {
                selectorMemberBean.setName(personBeanTs.getName());
                selectorMemberBean.setOrg(personBeanTs.getPersonSource());
                selectorMemberBean.setId(Long.valueOf(personBeanTs.getId()));
                selectorMemberBean.setHeadimages(personBeanTs.getAvatar());
                selectorMemberBean.setUuid(personBeanTs.getUuid());
                selectorMemberBean.setUserOrgId(personBeanTs.getUserOrgId());

                long projectId = YBaseApplication.getProjectId();
                SystemUtils.saveCurrentContants2(selectorMemberBean, userid,
                        "yhyq_cs", projectId);
                nameCsrLists.add(selectorMemberBean);
                myCsradpter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each person branch acts only when resultCode is SelectPersonActivity.SELECTED_MEMBER;
        // any other result leaves the form unchanged.
        if (requestCode == SELECT_RECENT_PERSON) {//验证人

            SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
            if (resultCode == SelectPersonActivity.SELECTED_MEMBER) {
                SelectMemberBean selectbean = (SelectMemberBean) data.getSerializableExtra("selectbean");
                // Duplicates are checked by userOrgId before the result is copied into a new
                // SelectorMemberBean.
                if (reviewerWetherValuable(selectbean.getUserOrgId(), nameLists)) {
                    selectorMemberBean.setName(selectbean.getName());
                    selectorMemberBean.setOrg(selectbean.getOrg());
                    selectorMemberBean.setUuid(selectbean.getUuid());
                    selectorMemberBean.setId(selectbean.getSelectid());
                    selectorMemberBean.setHeadimages(selectbean.getHeadimages());
                    selectorMemberBean.setUserOrgId(selectbean.getUserOrgId());

                    long projectId = YBaseApplication.getProjectId();

                    SystemUtils.saveCurrentContants2(selectorMemberBean, userid,
                            "yhyq_sh", projectId);


                    nameLists.add(selectorMemberBean);
                    myadpter.notifyDataSetChanged();
                }
            }

        } else if (requestCode == SELECT_RECENT_PERSON_CSR) {//抄送人

            SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
            if (resultCode == SelectPersonActivity.SELECTED_MEMBER) {
                SelectMemberBean selectbean = (SelectMemberBean) data.getSerializableExtra("selectbean");
                if (reviewerWetherValuable(selectbean.getUserOrgId(), nameCsrLists)) {
                    selectorMemberBean.setName(selectbean.getName());
                    selectorMemberBean.setOrg(selectbean.getOrg());
                    selectorMemberBean.setUuid(selectbean.getUuid());
                    selectorMemberBean.setId(selectbean.getSelectid());
                    selectorMemberBean.setHeadimages(selectbean.getHeadimages());
                    selectorMemberBean.setUserOrgId(selectbean.getUserOrgId());

                    long projectId = YBaseApplication.getProjectId();
                    SystemUtils.saveCurrentContants2(selectorMemberBean, userid,
                            "yhyq_cs", projectId);
                    nameCsrLists.add(selectorMemberBean);
                    myCsradpter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == SELECT_ZGR_PERSON) {//选择整改人回来
            if (resultCode == SelectPersonActivity.SELECTED_MEMBER) {
                // This local bean shadows the hazard field for the rest of the branch.
                SelectMemberBean bean = (SelectMemberBean) data.getSerializableExtra("selectbean");
                tvZgr.setText(bean.getName());


                // A new object replaces any rectifier loaded from the server, so the next submit
                // sends this person's uuid and org id.
                selectorMemberBean_Zg = new SelectorMemberBean();
                selectorMemberBean_Zg.setId(bean.getSelectid());
                selectorMemberBean_Zg.setName(bean.getName());
                selectorMemberBean_Zg.setUuid(bean.getUuid());
                selectorMemberBean_Zg.setOrg(bean.getOrg());
                selectorMemberBean_Zg.setHeadimages(bean.getHeadimages());
                selectorMemberBean_Zg.setUserOrgId(bean.getUserOrgId());
                long projectId = YBaseApplication.getProjectId();
                SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid,
                        "yhyq_zg", projectId);
            }
        } else {
            // Both text editors return the same result code, so the request code decides which
            // field receives the text.
            if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {//文字输入返回
                String content = data.getStringExtra("content");
                if (requestCode == SHOWPRPPERTY_ZGYQ) {
                    tvZgyq.setVisibility(View.VISIBLE);
                    tvZgyq.setText(content);
                } else if (requestCode == SHOWPRPPERTY_YHMS) {
                    tvYhms.setVisibility(View.VISIBLE);
                    tvYhms.setText(content);
                }
            }
        }
    }


    /**
     * ButterKnife binds this handler to the listed view ids, and the switch dispatches on the
     * clicked view's id.
     */
    @Override
    @OnClick({2131298440, 2131298445, 2131298441, 2131298423, 2131297233, 2131298458, 2131298050, 2131296961,
            2131298263, 2131297879})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zgr://整改人
                isbelongFrom = "ZGR";//来自整改人
                Intent it = new Intent(this, SelectPersonActivity.class);
                it.putExtra("isbelong", "yhyq_zg");
                if (isAzh) {
                    it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_286") + "");
                } else {
                    it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_227") + "");
                }
                it.putExtra("fromwhere", 103);
                startActivityForResult(it, SELECT_ZGR_PERSON);
                break;
            case R.id.tv_zgsj:
                // Opens the picker at the time currently shown, so reopening it starts from the
                // last accepted choice.
                customDatePicker.show(tvZgsj.getText().toString());
                break;
            case R.id.tv_zgyq_click:
                Intent intent2 = new Intent(this, ShowPropertyNameActivity.class);
                intent2.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                // The editor is capped at 1000 characters and prefilled with the current
                // requirement text.
                intent2.putExtra("limitnumber", 1000);
                intent2.putExtra("showContent", tvZgyq.getText().toString().trim());
                startActivityForResult(intent2, SHOWPRPPERTY_ZGYQ);
                break;


            case R.id.tv_commit:
                hiddenCommitCheck();
                break;


        }
    }

    /**
     * Runs the checks in order; the first one that fails shows a toast and returns, so only one
     * message appears per tap.
     */
    private void hiddenCommitCheck() {
        if (selectorMemberBean_Zg == null) {
            ToastUtil.show(R.string.Please_select_the_rectification_person);
            return;
        }
        // Zero means no deadline was ever set.
        if (0 == reqirementtime) {
            ToastUtil.show(R.string.请选择整改时间);
            return;
        }

        // This checks the text shown in tvZgsj, not reqirementtime, against the ten-minute
        // minimum.
        if (DateUtils.isSelectTimeOk(tvZgsj.getText().toString(), 10)) {// 选择时间不能小于当前时间10分钟
            ToastUtil.show(R.string.整改期限至少需超过当前时间十分钟);
            return;
        }

        if (TextUtils.isEmpty(tvZgyq.getText().toString().trim())) {
            ToastUtil.show(R.string.请输入整改要求);
            return;
        }
        // At least one verifier is required; the copy list may be empty.
        if (nameLists == null || nameLists.size() <= 0) {
            ToastUtil.show(R.string.Please_select_verify_person);
            return;
        }
        hiddenCommit();
    }



    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {

        // Both the plain and the AZH save URL count as a successful save.
        if (url.equals(RequestURI.DANGER_AGAINSAVE) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_AGAINSAVE)) {
            ToastUtil.show(R.string.Submitted_successfully);
            // Posts the string "finish" on the default EventBus to any subscriber listening for it
            // before this screen moves on.
            EventBus.getDefault().post("finish");
            Intent intent = new Intent();
            // Returns to the overdue list that matches the current mode, then closes this screen.
            if (isAzh) {
                intent.setClass(this, AZHHidden_overdueActivity.class);
            } else {
                intent.setClass(this, Hidden_overdueActivity.class);
            }
            startActivity(intent);
            finish();
        }

        // Load response: the raw data string is parsed as JSON into HiddenAgainBean.
        if (url.equals(RequestURI.DANGER_AGAINSELECT) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_AGAINSELECT)) {
            hiddenAgainBean = JSON.parseObject((String) data, HiddenAgainBean.class);

            // An existing rectifier object is reused, and the server values below overwrite its
            // fields.
            if (selectorMemberBean_Zg == null) {
                selectorMemberBean_Zg = new SelectorMemberBean();
            }

            // The uuid is the server's numeric abaruser id as a string; hiddenCommit sends
            // getUuid, so this value goes back unchanged on submit.
            selectorMemberBean_Zg.setUuid(hiddenAgainBean.getAbaruser() + "");
            selectorMemberBean_Zg.setId(hiddenAgainBean.getAbaruser());
            selectorMemberBean_Zg.setName(hiddenAgainBean.getAbarusername());// 名字
            selectorMemberBean_Zg.setUserOrgId(hiddenAgainBean.getAbarUserOrgId());

            // The name text is replaced only when the server sent one, so the label is not cleared
            // by an empty value.
            if (!TextUtils.isEmpty(hiddenAgainBean.getAbarusername())) {
                tvZgr.setText(hiddenAgainBean.getAbarusername());//整改人名字
            }
            // The server's deadline replaces the default set in prepareData.
            reqirementtime = hiddenAgainBean.getReqirementtime();
            if (!TextUtils.isEmpty(hiddenAgainBean.getClaim())) {//整改要求
                tvZgyq.setVisibility(View.VISIBLE);
                tvZgyq.setText(hiddenAgainBean.getClaim());
            }

            // Each reviewer entry becomes a SelectorMemberBean with its id used as the uuid;
            // entries with an empty name are skipped.
            if (hiddenAgainBean.getReviewer() != null) {//验证人
                for (HiddenAgainBean.ReviewerBean bean : hiddenAgainBean.getReviewer()) {
                    SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
                    selectorMemberBean.setId(bean.getReviewer());
                    selectorMemberBean.setUuid(bean.getReviewer() + "");
                    selectorMemberBean.setName(bean.getReviewername());
                    selectorMemberBean.setHeadimages(bean.getReviewerimage());
                    selectorMemberBean.setUserOrgId(bean.getReviewerUserOrgId());

                    if (TextUtils.isEmpty(bean.getReviewername()) || TextUtils.isEmpty(String.valueOf(bean.getReviewer()))) {
                    } else {
                        nameLists.add(selectorMemberBean);
                    }
                }
            }
            myadpter.notifyDataSetChanged();

            // Copy entries are converted the same way, and entries without a name are skipped.
            if (hiddenAgainBean.getCopy() != null) {//抄送人
                for (HiddenAgainBean.CopyerBean bean : hiddenAgainBean.getCopy()) {
                    SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
                    selectorMemberBean.setId(bean.getCopyid());
                    selectorMemberBean.setUuid(bean.getCopyid() + "");

                    selectorMemberBean.setName(bean.getCopyname());
                    selectorMemberBean.setHeadimages(bean.getCopyimage());
                    selectorMemberBean.setUserOrgId(bean.getCopyUserOrgId());

                    if (TextUtils.isEmpty(bean.getCopyname()) || TextUtils.isEmpty(String.valueOf(bean.getCopyname()))) {

                    } else {
                        nameCsrLists.add(selectorMemberBean);
                    }
                }
            }
            myCsradpter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the save form from the current state; hiddenCommitCheck has already made sure the
     * rectifier is set and that the verifier list is not empty.
     */
    private void hiddenCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("dangerid", bean.getDangerid() + "");

        map.put("userid", RelationUtils.getSingleTon().getUserUUID() + "");
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId() + "");

        map.put("abaruser", selectorMemberBean_Zg.getUuid() + "");//整改人
        map.put("abarUserOrgId", selectorMemberBean_Zg.getUserOrgId() + "");//整改人

        // The deadline goes out as the decimal string of its epoch milliseconds.
        map.put("reqirementtime", reqirementtime + "");//整改时间
        map.put("claim", tvZgyq.getText().toString().trim());//整改要求

        // The loop joins uuids and org ids, each followed by a comma, and the trailing comma is
        // then removed. Example: uuids "a","b" with orgs 7,9 give "a,b," and "7,9,", which become
        // "a,b" and "7,9". An empty list gives "".
        String s = "";
        String reviewerOrg = "";
        for (SelectorMemberBean bean : nameLists) {//验证人
            s = s + bean.getUuid() + ",";
            reviewerOrg = reviewerOrg + bean.getUserOrgId() + ",";
        }
        if (s.endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        if (reviewerOrg.endsWith(",")) {
            reviewerOrg = reviewerOrg.substring(0, reviewerOrg.length() - 1);
        }

        map.put("reviewer", s + "");
        map.put("reviewerUserOrgIds", reviewerOrg + "");

        // The copy recipients are joined the same way; with none selected both values are empty
        // strings.
        String s1 = "";
        String copyOrg = "";
        for (SelectorMemberBean bean : nameCsrLists) {//抄送人
            s1 = s1 + bean.getUuid() + ",";
            copyOrg = copyOrg + bean.getUserOrgId() + ",";
        }
        if (s1.endsWith(",")) {
            s1 = s1.substring(0, s1.length() - 1);
        }
        if (copyOrg.endsWith(",")) {
            copyOrg = copyOrg.substring(0, copyOrg.length() - 1);
        }
        map.put("copy", s1 + "");
        map.put("copyUserOrgIds", copyOrg + "");


        String url;
        if (isAzh) {
            url = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_AGAINSAVE;
        } else {
            url = RequestURI.DANGER_AGAINSAVE;
        }
        // The reply is handled by onSuccess through the save URL branch.
        RequestUtils.requestNetParam(
                Hidden_overdue_againActivity.this, url,
                map, false,
                Hidden_overdue_againActivity.this);

    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    /**
     * 判断人或者部门是否已经存在了
     */
    private boolean reviewerWetherValuable(int id, List<SelectorMemberBean> alnameLists) {

        // Returns true when no member of the list has the given userOrgId. The int id is autoboxed
        // and matched with equals, so with org ids [3, 8] and id 8 it shows the toast and returns
        // false.
        boolean whter = true;
        reviewers = new ArrayList<>();
        for (int i = 0; i < alnameLists.size(); i++) {
            reviewers.add(alnameLists.get(i).getUserOrgId());
        }

        if (reviewers.contains(id)) {
            whter = false;
            Toast.makeText(Hidden_overdue_againActivity.this, getResources().getString(R.string.reviewer_already_exist), Toast.LENGTH_SHORT).show();
        }
        return whter;
    }

}
