/*
 * Builds and submits an inspection task. The user picks a check position, hidden-trouble items,
 * one or more checkers, a deadline and a check category, and createMapData sends them through the
 * presenter. Position and hidden-trouble choices come back from other screens as EventBus events.
 * Checkers come back through onActivityResult or onNewIntent. list and listIds hold the chosen
 * items and their ids in the same order, and choosing a new position empties both. createMapData
 * checks the fields in a fixed order, builds a string map and passes it to
 * presenter.getRecordList.
 */
package com.garrolor.safe.newmodule.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.NewModuleGvAdapter_NoJianTou;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.model.dao.SelectHiddenContentDao;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.presenter.CreateTaskPresenter;
import com.garrolor.safe.mvp.view.Iview.CreateTaskIview;
import com.garrolor.safe.mvp.view.activity.CheckPositionActivity;
import com.garrolor.safe.mvp.view.activity.HiddenContentActivity;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.HiddenContentListAdapter;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyListView;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateTaskActivity extends BaseActivity implements CreateTaskIview {

    /**
     * Created and attached to this view in loadViewLayout before initData runs, so clicks can
     * reach it.
     */
    private CreateTaskPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_jcsj)
    LinearLayout layout_jcsj;
    @BindView(R.id.layout_jcbw)
    LinearLayout layout_jcbw;
    @BindView(R.id.layout_jcnr)
    LinearLayout layout_jcnr;
    @BindView(R.id.tv_zybw)
    TextView tv_zybw;//主要部位
    @BindView(R.id.tv_zybw_detail)
    TextView tv_jcbw;//检查部位
    @BindView(R.id.tv_yhnr)
    TextView tv_yhnr;
    @BindView(R.id.linearlistview)
    MyListView listView;
    HiddenContentListAdapter adapter;
    /**
     * Hidden-trouble items chosen so far, shown by adapter; every change here is matched in
     * listIds.
     */
    private List<HiddenContetBean.DataBean> list;
    /**
     * Ids of the entries in list, in the same order, used to reject an item that is already
     * chosen.
     */
    private List<Integer> listIds;
    /**
     * Fixed at construction; initData shows its time first and then replaces it with the system
     * date.
     */
    Date date = new Date();
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @BindView(R.id.gv_shr) GridView gv_shr;
    @BindView(R.id.tv_zgsj) TextView tv_wcsj;
    @BindView(R.id.tv_shr) TextView tv_shr;
    @BindView(R.id.tv_send) TextView tv_send;
    @BindView(R.id.ll_jclb) LinearLayout llJclb;
    @BindView(R.id.tv_jclb) TextView tvJclb;
    /**
     * Chosen checkers shown in gv_shr; a grid click at index equal to this list's size is handled
     * as the add action.
     */
    private List<SelectorMemberBean> nameCsrLists;
    private NewModuleGvAdapter_NoJianTou myCsradpter;
    /**
     * Request code that onActivityResult matches to recognise a result from the person picker.
     */
    private static final int SELECT_RECENT_PERSON_CSR = 256;
    SelectHiddenContentDao hiddenContentDao;
    private CheckPositionBean.DataBean wbsBean;
    private CustomDatePicker customDatePicker;
    /**
     * Deadline in epoch milliseconds, sent as endTime; createMapData refuses to submit while it is
     * 0.
     */
    private long reqirementtime;
    /**
     * Rebuilt from scratch on each reviewerWetherValuable call; holds the userOrgIds of the
     * current checkers.
     */
    private List<Integer> reviewers;
    /**
     * Index chosen in the category dialog, 0 to 4, sent as a string under checkType.
     */
    private int checkType;
    private AlertDialog hiddenLevelDialog;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_create_task);
        ButterKnife.bind(this);
        // Must be registered before any picker screen posts a position or hidden-trouble event;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // 0 matches the "日检" label that initData sets and the first entry of the category dialog.
        checkType=0;//默认日检
        presenter = new CreateTaskPresenter();
        presenter.attachView(this);
        initData();
    }

    private void initData() {
        hiddenContentDao = SelectHiddenContentDao.getInstance();
        String word_m_3_225_1 = RelationUtils.getSingleTon().getWord_m_3_225_1();
        tvJclb.setText("日检");
        if (!TextUtils.isEmpty(word_m_3_225_1)) {
            tv_zybw.setText(word_m_3_225_1);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only a first value: the deadline label is set again below from
        // CommonTools.getSystemDate.
        tv_wcsj.setText(DateUtils.stampToMyDate(date.getTime()));
        list = new ArrayList<>();
        listIds = new ArrayList<>();
        // getCheckPoint repeats this lazy creation, so whichever runs first builds the adapter on
        // the shared list.
        if (adapter == null) {
            adapter = new HiddenContentListAdapter(this, list);
            listView.setAdapter(adapter);
        }
        adapter.setDeleteClickListener(new HiddenContentListAdapter.OnDeleteClickListener() {
            @Override
            public void deleteItem(int position) {
                // Integer.valueOf makes remove drop the matching id by value; remove(int) would
                // treat the id as an index. It reads list.get(position), so it has to run before
                // list.remove(position).
                listIds.remove(Integer.valueOf(list.get(position).getId()));
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        // 初始化审核人gv
        nameCsrLists = new ArrayList<>();
        myCsradpter = new NewModuleGvAdapter_NoJianTou(this, nameCsrLists);
        gv_shr.setAdapter(myCsradpter);
        gv_shr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index one past the last checker is the add action; any other index removes
                // that checker.
                if (i == nameCsrLists.size()) {// 添加
                    Intent it = new Intent(CreateTaskActivity.this, SelectPersonActivity.class);
                    // The picker receives "task_checker" as its type, the menu code from
                    // RelationUtils as a string, and fromwhere 4.
                    it.putExtra("isbelong", "task_checker");// 标识这个人的类型，是整改人，还是检查人
                    it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(CreateTaskActivity.this, "menu_m_3_225"));
                    it.putExtra("fromwhere", 4);
                    startActivityForResult(it, SELECT_RECENT_PERSON_CSR);
                } else {// 删除
                    nameCsrLists.remove(i);
                    myCsradpter.notifyDataSetChanged();
                }
            }
        });

        //整改期限
        String systemDate = CommonTools.getSystemDate();
        tv_wcsj.setText(systemDate);
        // Sets a non-zero start deadline, so the 0 check in createMapData only fails if this
        // returns 0.
        reqirementtime = CommonTools.dateGetTime();
        // The picker's range runs from two years before to five years after the current year, as
        // given by CommonTools.changeXYear.
        String startYear = CommonTools.changeXYear(-2);
        String endYear = CommonTools.changeXYear(5);
        customDatePicker = new CustomDatePicker(CreateTaskActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // A true result from isSelectTimeOk(time, 10) rejects the pick with the ten-minute
                // toast, and the old deadline and label stay. Otherwise both are updated from the
                // chosen string.
                if (DateUtils.isSelectTimeOk(time, 10)) {
                    Toast.makeText(CreateTaskActivity.this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
                } else {
                    reqirementtime = CommonTools.string2Date(time).getTime();
                    tv_wcsj.setText(time);
                }

            }
        }, startYear, endYear);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
    }

    /**
     * One handler for the five bound views, dispatched on the view id.
     */
    @OnClick({R.id.layout_jcbw, R.id.layout_jcnr, R.id.layout_jcsj, R.id.tv_send,R.id.ll_jclb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_jcbw:
                startActivity(new Intent(this, CheckPositionActivity.class));
                break;
            case R.id.layout_jcnr:
                // The content picker needs the position's professional type as proTypeId. The DAO
                // is reset and filled with the current list first, so the picker starts from what
                // is already chosen.
                if (wbsBean != null) {
                    hiddenContentDao.clearHiddenContent();
                    hiddenContentDao.addAllHiddenContent(list);
                    Intent it = new Intent(this, HiddenContentActivity.class);
                    it.putExtra("proTypeId", wbsBean.getProType());
                    it.putExtra("type", "isMore");
                    startActivity(it);
                } else {
                    showToast("请先选择检查部位");
                }
                break;
            case R.id.layout_jcsj:
                // The picker opens at the deadline shown in the label.
                customDatePicker.show(tv_wcsj.getText().toString());
                break;
            case R.id.tv_send:
                createMapData();
                break;
            case R.id.ll_jclb:
                jclbDialog();
                break;
        }
    }

    /**
     * The checks run in this order: position set, at least one checker, deadline non-zero,
     * deadline still ten minutes ahead. The first failure shows a toast and returns without
     * sending. An empty item list is allowed and sends "" as hiddenTroubleId.
     */
    private void createMapData() {
        Map<String, Object> map = new HashMap<>();
        String hiddenids = "";
        String checkperson = "";
        String checkpersonids = "";
        if (wbsBean != null) {//检查部位
            map.put("checkPointId", "" + wbsBean.getId());
        } else {
            showToast("请选择检查部位");
            return;
        }

        //隐患id
        for (HiddenContetBean.DataBean bean : list) {
            hiddenids += bean.getId() + ",";
        }
        // Drops the trailing comma, e.g. items 3 and 7 give "3,7,", which becomes "3,7". With no
        // items the string stays "".
        if (hiddenids.endsWith(",")) {
            map.put("hiddenTroubleId", hiddenids.substring(0, hiddenids.length() - 1));
        } else {
            map.put("hiddenTroubleId", "" + hiddenids);
        }

        // userId and userOrgId are built as two comma lists in the same checker order, so their
        // positions line up.
        if (nameCsrLists.size() > 0) {//检查人
            for (SelectorMemberBean bean : nameCsrLists) {
                checkperson += bean.getId() + ",";
                checkpersonids += bean.getUserOrgId() + ",";
            }
            if (checkperson.endsWith(",")) {
                map.put("userId", checkperson.substring(0, checkperson.length() - 1));
            } else {
                map.put("userId", "" + checkperson);
            }
            if (checkpersonids.endsWith(",")) {
                map.put("userOrgId", checkpersonids.substring(0, checkpersonids.length() - 1));
            } else {
                map.put("userOrgId", "" + checkpersonids);
            }
        } else {
            showToast("请选择检查人");
            return;
        }
        if (0 == reqirementtime) {// 检查完成时间
            ToastUtil.show("请选择完成时间");
            return;
        }
        map.put("endTime", "" + reqirementtime);
        // The label is checked again at submit time, because the chosen time may have come within
        // ten minutes of now since it was picked.
        if (DateUtils.isSelectTimeOk(tv_wcsj.getText().toString(), 10)) {
            Toast.makeText(this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("projectId", "" + YBaseApplication.getProjectId());
        if (wbsBean!=null){
            map.put("professionalId", wbsBean.getProType());
        }
        map.put("checkType",""+checkType);
        // A progress dialog is shown before the request; what hides it is up to the presenter
        // callbacks.
        showDialog("提交中...");
        presenter.getRecordList(map);
    }

    /**
     * A "hiddenContent" flag adds one item unless its id is already in listIds. Any other flag is
     * cast to a check position, which replaces wbsBean, shows its name, and empties list and
     * listIds.
     */
    @Subscribe
    public void getCheckPoint(EventBean bean) {
        if (bean.getFlag().equals("hiddenContent")) {
            HiddenContetBean.DataBean commonBean = (HiddenContetBean.DataBean) bean.getCommonBean();
            if (listIds.contains(commonBean.getId())) {
                ToastUtil.show("隐患条目不可重复选择");
            } else {
                list.add(commonBean);
                listIds.add(commonBean.getId());
            }
            if (adapter == null) {
                adapter = new HiddenContentListAdapter(this, list);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else {
            wbsBean = (CheckPositionBean.DataBean)bean.getCommonBean();
            tv_jcbw.setText(wbsBean.getName());
            tv_jcbw.setVisibility(View.VISIBLE);
            list.clear();
            listIds.clear();
            // adapter already exists here, because initData created it before any event could
            // arrive.
            adapter.notifyDataSetChanged();
            // The position name is kept in the RelationUtils singleton until onDestroy sets it
            // back to null.
            RelationUtils.getSingleTon().setWbsName(wbsBean.getName());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events being delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        RelationUtils.getSingleTon().setWbsName(null);
        super.onDestroy();
    }

    /**
     * A second way to receive a checker: a UserBean in the "personBean" extra. It goes through the
     * same duplicate check, list update and saveCurrentContants2 call as onActivityResult.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SelectPersonBeanTs.DataBean.UserBean personBean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
        if (reviewerWetherValuable(personBean.getUserOrgId(), nameCsrLists)) {
            String userid = "" + YBaseApplication.getUserId_2();
            SelectorMemberBean childPerson = new SelectorMemberBean();
            childPerson.setHeadimages(personBean.getAvatar());
            childPerson.setName(personBean.getName());
            childPerson.setOrg(personBean.getPersonSource());
            childPerson.setId(personBean.getId());
            childPerson.setUuid(personBean.getUuid());
            childPerson.setUserOrgId(personBean.getUserOrgId());
            long projectId = YBaseApplication.getProjectId();
            nameCsrLists.add(childPerson);
            myCsradpter.notifyDataSetChanged();
            // Passes the new checker to SystemUtils.saveCurrentContants2 with the current user id,
            // the "task_checker" tag and the project id.
            SystemUtils.saveCurrentContants2(childPerson, userid, "task_checker", projectId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择联系人
        if (resultCode == SelectPersonActivity.SELECTED_MEMBER && requestCode == SELECT_RECENT_PERSON_CSR) {
            SelectMemberBean personBean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            if (reviewerWetherValuable(personBean.getUserOrgId(), nameCsrLists)) {
                String userid = "" + YBaseApplication.getUserId_2();
                SelectorMemberBean childPerson = new SelectorMemberBean();
                childPerson.setHeadimages(personBean.getHeadimages());
                childPerson.setName(personBean.getName());
                childPerson.setOrg(personBean.getOrg());
                // In this path the checker id comes from getSelectid rather than a plain id field.
                childPerson.setId(personBean.getSelectid());
                childPerson.setUuid(personBean.getUuid());
                childPerson.setUserOrgId(personBean.getUserOrgId());
                long projectId = YBaseApplication.getProjectId();
                nameCsrLists.add(childPerson);
                myCsradpter.notifyDataSetChanged();
                SystemUtils.saveCurrentContants2(childPerson, userid, "task_checker", projectId);
            }
        }
    }

    @Override
    public void finishAc() {
        finish();
    }

    /**
     * Returns true when id is not yet the userOrgId of any listed checker. For example, with
     * checkers 12 and 40, id 40 shows the already-exists toast and returns false.
     */
    private boolean reviewerWetherValuable(int id, List<SelectorMemberBean> alnameLists) {
        boolean whter = true;
        reviewers = new ArrayList<>();
        for (int i = 0; i < alnameLists.size(); i++) {
            reviewers.add(alnameLists.get(i).getUserOrgId());
        }
        if (reviewers.contains(id)) {
            whter = false;
            ToastUtil.show(getResources().getString(R.string.reviewer_already_exist));
        }
        return whter;
    }

    /**
     * The "btFinish" event replaces list with the DAO's beans and rebuilds listIds in the same
     * order, so they stay in step. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void getSelectHiddent(String type) {
        if ("btFinish".equals(type)) {
            list.clear();
            list.addAll(hiddenContentDao.getBeans());
            listIds.clear();
            for (HiddenContetBean.DataBean bean : list) {
                listIds.add(bean.getId());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tapped index becomes checkType, and the switch sets the matching label for 0 to 4. The
     * labels are written out here, so they must stay in the same order as the R.array.jclb
     * entries. Any other index changes checkType but leaves the label as it was.
     */
    private void jclbDialog() {
        hiddenLevelDialog = new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.jclb)), (dialog, which) -> {
            checkType=which;
            switch (which){
                case 0:
                    tvJclb.setText("日检");
                    break;
                case 1:
                    tvJclb.setText("周检");
                    break;
                case 2:
                    tvJclb.setText("月检");
                    break;
                case 3:
                    tvJclb.setText("专项检查");
                    break;
                case 4:
                    tvJclb.setText("综合检查");
                    break;
            }
        }).show();

    }
}
