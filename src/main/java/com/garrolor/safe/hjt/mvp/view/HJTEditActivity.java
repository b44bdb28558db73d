/*
 * Screen for creating or editing a video meeting. It reads intent extras to pick a mode and fills
 * the form either from a passed list item or from a detail request. It keeps a participant list
 * shown in a grid and sends the form as a map to CreatVoideMeetPresenter, which calls back
 * createOk, updateOk or getDetailVoide. Participants come back from SelectPersonActivity one at a
 * time through onActivityResult, or as a batch through onNewIntent, and both paths go through
 * checkMember so that each userOrgId appears once. initData reads the bean that initView took from
 * the intent, so the two must run in that order.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.presenter.CreatVoideMeetPresenter;
import com.garrolor.safe.hjt.mvp.view.IView.CreatVoideView;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.MemberGVAdapter;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HJTEditActivity extends BaseActivity implements CreatVoideView {
    /**
     * Participants currently selected. This list backs the grid adapter, supplies every userOrgIds
     * list sent to the presenter, and its size enforces the 40-person cap.
     */
    private List<SelectorMemberBean> nameCsrLists = new ArrayList<>();
    private List<SelectPersonBeanTs.DataBean.UserBean> userBeanList = new ArrayList();
    /**
     * Request code for SelectPersonActivity, also sent as its "fromwhere" extra; onActivityResult
     * only accepts results carrying this code.
     */
    private static final int SELECT_RECENT_PERSON_JSR = 109;
    private MemberGVAdapter myCsradpter;
    @BindView(R.id.tv_sher_canbedel)
    TextView tvSherCanbedel;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    /**
     * Rebuilt on each reviewerWetherValuable call from the userOrgIds of the list being checked.
     */
    private List<Integer> reviewers;
    // 开始或者结束 默认开始
    private int typeTiem = 0;
    /**
     * Taken from the intent and sent only on the participant-only update path of meetUpdate.
     */
    private String meetingId;
    /**
     * Optional list item from the intent. When present, initData prefills the form from it, and
     * the full edit path of meetUpdate takes conferenceId and meetingId from it.
     */
    private HJTListBean bean;


    /**
     * Millisecond time of the last date set, first by initDate and then by each picker selection.
     */
    private long reqirementtime = 0;
    /**
     * Stored in typeTiem so the picker callback knows which field to fill. The initial typeTiem of
     * 0 matches neither constant, so a callback before any field is tapped writes nothing.
     */
    private static int TIME_START = 1;
    private static int TIME_END = 2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ed_meet_name)
    EditText edMeetName;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.et_theme_meet)
    EditText etThemeMeet;
    @BindView(R.id.gv_shr)
    GridView gvShr;
    @BindView(R.id.bt_commit)
    TextView btCommit;
    private CustomDatePicker customDatePicker;
    @BindView(R.id.rb_dk)
    RadioButton rbDk;
    @BindView(R.id.rb_hz)
    RadioButton rbHz;

    /**
     * A non-empty value puts the screen in participant-management mode: the title and center
     * sections are hidden, validation is skipped and updates send only ids and participants.
     */
    private String conferenceId;
    private CreatVoideMeetPresenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hjt_edit);
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        presenter = new CreatVoideMeetPresenter();
        presenter.attachView(this);
        Intent intent = getIntent();
        // A value of 1 means create; any other value, including the default 0, makes the commit
        // button call meetUpdate.
        int request = intent.getIntExtra("request", 0);
        meetingId = intent.getStringExtra("meetingId");
        conferenceId = intent.getStringExtra("conferenceId");
        bean = (HJTListBean) intent.getSerializableExtra("bean");
        tvShr.setText("参加人员");
        if (request == 1) {
            tvTitle.setText("预约会议");
        }
        // This branch runs after the request check, so it overrides the "预约会议" title. The
        // participant list arrives later through getDetailVoide.
        if (!TextUtils.isEmpty(conferenceId)) {
            tvTitle.setText("会议管理");
            llTitle.setVisibility(View.GONE);
            llCenter.setVisibility(View.GONE);
            tvSherCanbedel.setText("");
            presenter.detailVoideMeet(conferenceId);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeTiem = TIME_START;
                // The picker opens at the time currently shown in the field, which initDate or an
                // earlier pick has set.
                customDatePicker.show(tvStartTime.getText().toString());
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeTiem = TIME_END;
                customDatePicker.show(tvEndTime.getText().toString());
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request == 1) {
                    //创建会议
                    if (isCanCommit())
                        meetCommit();
                } else {
                    if (isCanCommit()) {
                        meetUpdate();
                    }
                }

            }
        });
        // initDate creates customDatePicker. The time click handlers call it on tap, so it must
        // exist before the user can touch either field.
        initDate();
    }

    /**
     * Builds one of two payloads. With conferenceId set, it sends only the ids and the participant
     * list to meetingEditUse. Otherwise it sends the full form, like meetCommit, but with the ids
     * taken from the intent's bean, to editVoideMeet.
     */
    private void meetUpdate() {
        if (!TextUtils.isEmpty(conferenceId)) {
            Map<String, Object> map = new HashMap<>();
            List<Integer> userOrgIds = new ArrayList<>();
            for (SelectorMemberBean bean : nameCsrLists) {
                userOrgIds.add(bean.getUserOrgId());
            }
            map.put("conferenceId", conferenceId);
            map.put("meetingId", meetingId);
            map.put("userOrgIds", userOrgIds);
            presenter.meetingEditUse(this, map);
        } else {
            Map<String, Object> map = new HashMap<>();
            List<Integer> userOrgIds = new ArrayList<>();
            for (SelectorMemberBean bean : nameCsrLists) {
                userOrgIds.add(bean.getUserOrgId());
            }
            // Outside the loop, bean means the field again, so this path relies on the "bean"
            // extra having been passed.
            map.put("conferenceId", bean.getConferenceId());
            map.put("meetingId", bean.getMeetingId());
            map.put("userOrgIds", userOrgIds);
            map.put("name", edMeetName.getText().toString());
            map.put("startTimeStr", tvStartTime.getText().toString());
            map.put("endTimeStr", tvEndTime.getText().toString());
            map.put("description", etThemeMeet.getText().toString());
            map.put("useRandomNumericId", false);
            // A checked rbHz gives "SVC"; every other state, including neither button checked,
            // gives "SVC_ECO".
            if (rbHz.isChecked()) {
                map.put("profile", "SVC");
            } else {
                map.put("profile", "SVC_ECO");
            }
            presenter.editVoideMeet(this, map);
        }
    }

    /**
     * Validates only when conferenceId is empty: a meeting name and at least one participant are
     * required. In management mode it returns true without checking anything.
     */
    private Boolean isCanCommit() {

        if (TextUtils.isEmpty(conferenceId)) {
            if (TextUtils.isEmpty(edMeetName.getText())) {
                showToast("请填写会议名称");
                return false;
            } else if (nameCsrLists.size() == 0) {
                showToast("请选择参与人员");
                return false;
            }
        }
        return true;

    }

    /**
     * Builds the create payload. The time strings are sent exactly as the fields show them, in the
     * format produced by initDate or the picker.
     */
    private void meetCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", edMeetName.getText().toString());
        List<Integer> userOrgIds = new ArrayList<>();
        for (SelectorMemberBean bean : nameCsrLists) {
            userOrgIds.add(bean.getUserOrgId());
        }

        map.put("userOrgIds", userOrgIds);
        map.put("name", edMeetName.getText().toString());
        map.put("startTimeStr", tvStartTime.getText().toString());
        map.put("endTimeStr", tvEndTime.getText().toString());
        map.put("description", etThemeMeet.getText().toString());
        map.put("useRandomNumericId", false);
        if (rbHz.isChecked()) {
            map.put("profile", "SVC");
        } else {
            map.put("profile", "SVC_ECO");
        }
        presenter.creatVoideMeet(this, map);
    }

    /**
     * Sets up the participant grid and its tap handling, then prefills the form from the intent's
     * bean when one was passed.
     */
    private void initData() {
        SelectorMemberBean bean = new SelectorMemberBean();
        bean.setName("haha");
        bean.setHeadimages("");
        myCsradpter = new MemberGVAdapter(this, nameCsrLists);
        gvShr.setAdapter(myCsradpter);
        gvShr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap at position equal to the list size, one past the last participant, opens
                // the selector; a tap on any other position removes that participant. With 40
                // already chosen (size > 39), the selector is not opened.
                if (i == nameCsrLists.size()) {
                    if (nameCsrLists.size() > 39) {
                        showToast("最多选择40位参与人");
                        return;
                    }
                    Intent it = new Intent(HJTEditActivity.this, SelectPersonActivity.class);
                    it.putExtra("isbelong", "daily_affairs");
                    it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(HJTEditActivity.this, "menu_m_3_254"));
                    it.putExtra("fromwhere", SELECT_RECENT_PERSON_JSR);
                    startActivityForResult(it, SELECT_RECENT_PERSON_JSR);
                } else {
                    nameCsrLists.remove(i);
                    myCsradpter.notifyDataSetChanged();
                }
            }
        });
        // The this qualifier is needed because the local variable bean above shadows the field
        // inside this method.
        if (this.bean != null) {
            tvStartTime.setText(this.bean.getStartTimeStr());
            tvEndTime.setText(this.bean.getEndTimeStr());
            edMeetName.setText(this.bean.getName());
            etThemeMeet.setText(this.bean.getDescription());
            for (HJTListBean.UserInfoBean bean2 : this.bean.getUserInfo()) {
                SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
                selectorMemberBean.setHeadimages(bean2.getAvatar());
                selectorMemberBean.setUserOrgId(bean2.getUserOrgId());
                selectorMemberBean.setName(bean2.getName());
                nameCsrLists.add(selectorMemberBean);
            }
            myCsradpter.notifyDataSetChanged();
        }

    }

    /**
     * Accepts a single person only when both the result code and the request code match. A person
     * whose userOrgId is already listed triggers a toast and is dropped. An accepted person is
     * added through checkMember, the grid is refreshed, and the person is saved with the current
     * user and project ids.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SelectPersonActivity.SELECTED_MEMBER && requestCode == SELECT_RECENT_PERSON_JSR) {
            SelectMemberBean bean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            if (reviewerWetherValuable(bean.getUserOrgId(), nameCsrLists)) {
                String UserId = "" + YBaseApplication.getUserId_2();
                SelectorMemberBean childPerson = new SelectorMemberBean();
                childPerson.setHeadimages(bean.getHeadimages());
                childPerson.setName(bean.getName());
                childPerson.setOrg(bean.getOrg());
                childPerson.setId(bean.getSelectid());
                childPerson.setUuid(bean.getUuid());
                childPerson.setUserOrgId(bean.getUserOrgId());
                long projectId = YBaseApplication.getProjectId();
                checkMember(childPerson);
                myCsradpter.notifyDataSetChanged();
                SystemUtils.saveCurrentContants2(childPerson, UserId, "daily_affairs", projectId);
            }
        }
    }


    /**
     * Returns true when id is not yet in the list. contains(id) autoboxes the int, so the match is
     * by Integer value. A duplicate id also shows a toast.
     */
    private boolean reviewerWetherValuable(int id, List<SelectorMemberBean> alnamelists) {
        boolean whter = true;
        reviewers = new ArrayList<>();
        for (int i = 0; i < alnamelists.size(); i++) {
            reviewers.add(alnamelists.get(i).getUserOrgId());
        }
        if (reviewers.contains(id)) {
            whter = false;
            ToastUtil.show(getResources().getString(R.string.reviewer_already_exist));
        }
        return whter;
    }

    /* 将选中的人员，添加到审核人员集合
     */
    private void checkMember(SelectorMemberBean childPerson) {
        // Adds childPerson unless a member with the same userOrgId is already present, checking
        // against a copy of the list. An empty list takes the else branch and always gets the
        // person.
        List<SelectorMemberBean> thisBean = new ArrayList<>();
        boolean exist = false;
        thisBean.addAll(nameCsrLists);
        if (thisBean.size() > 0) {
            for (SelectorMemberBean bean : thisBean) {
                if (bean.getUserOrgId() == childPerson.getUserOrgId()) {
                    exist = true;
                }
            }
            if (!exist) {
                nameCsrLists.add(childPerson);
            }
        } else {
            nameCsrLists.add(childPerson);
        }
    }

    /**
     * Receives a batch under "personBean". pNum is the room left out of 40, and the loop returns
     * once i reaches it. Example: 35 chosen and 8 sent gives pNum 5, so items 0 to 4 are processed
     * and the toast warns. Duplicates still use up an index, so fewer than pNum people may
     * actually be added.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        userBeanList = (List<SelectPersonBeanTs.DataBean.UserBean>) intent.getSerializableExtra("personBean");
        if (nameCsrLists.size() + userBeanList.size() > 40) {
            showToast("最多选择40位参与人");
        }
        int pNum = 40 - nameCsrLists.size();
        for (int i = 0; i < userBeanList.size(); i++) {
            if (i >= pNum) {
                return;
            }
            String UserId = "" + YBaseApplication.getUserId_2();
            SelectorMemberBean childPerson = new SelectorMemberBean();
            childPerson.setHeadimages(userBeanList.get(i).getAvatar());
            childPerson.setName(userBeanList.get(i).getName());
            childPerson.setOrg(userBeanList.get(i).getPersonSource());
            childPerson.setId(userBeanList.get(i).getId());
            childPerson.setUuid(userBeanList.get(i).getUuid());
            childPerson.setUserOrgId(userBeanList.get(i).getUserOrgId());
            long projectId = YBaseApplication.getProjectId();
            checkMember(childPerson);
            myCsradpter.notifyDataSetChanged();
            SystemUtils.saveCurrentContants2(childPerson, UserId, "daily_affairs", projectId);
        }
    }

    @Override
    public void createOk() {
        // Success closes the screen; the toast is still shown because it is not tied to this
        // activity's view.
        finish();
        showToast("创建成功");
    }

    @Override
    public void updateOk() {
        finish();
        showToast("修改成功");
    }

    @Override
    public void getDetailVoide(HJTListBean bean) {
        // Appends the participants from the detail response to the list and redraws the grid once
        // after the loop.
        for (HJTListBean.UserInfoBean userInfoBean : bean.getUserInfo()) {
            SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
            selectorMemberBean.setName(userInfoBean.getName());
            selectorMemberBean.setHeadimages(userInfoBean.getAvatar());
            selectorMemberBean.setUserOrgId(userInfoBean.getUserOrgId());
            nameCsrLists.add(selectorMemberBean);
        }
        myCsradpter.notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // The start field defaults to getSystemDate's text and the end field to getSystem8Date's
        // text. The start string also becomes the picker's lower bound, and changeXYear(2) becomes
        // its upper bound.
        String t = CommonTools.getSystemDate();
        String t2 = CommonTools.getSystem8Date();
        tvStartTime.setText(t);
        tvEndTime.setText(t2);

        //重置时间
        reqirementtime = CommonTools.dateGetTime();

        //最大年限
        String endYear = CommonTools.changeXYear(2);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Updated on every pick, whichever field is being edited.
                reqirementtime = CommonTools.string2Date(time).getTime();
                if (typeTiem == TIME_START)
                    tvStartTime.setText(time);
                else if (typeTiem == TIME_END)
                    tvEndTime.setText(time);

            }
        }, t, endYear);

        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

}
