/*
 * Shows a form for recording a team training session and submits it through a presenter. The
 * "menu_bean" extra picks one of two modes, kept in `source`, which decides which fields show and
 * how the save request is built. On start the activity asks the presenter for suggested themes and
 * the user's organization info. The presenter answers through the TeamTrainView callbacks.
 * EventBus brings the note HTML and a chosen team from other screens, and results from the
 * text-entry screen fill in themes and the lecturer. `commitData` checks every field in a fixed
 * order, builds one map and sends it; `commitOk` closes the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventConditionBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.OrganizationInfoBean;
import com.garrolor.safe.mvp.model.bean.TeamTrainBean;
import com.garrolor.safe.mvp.presenter.TeamTrainingPresenter;
import com.garrolor.safe.mvp.view.Iview.TeamTrainView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.adapter.entity.Expand2Item;
import com.garrolor.safe.view.dateview.CustomDatePicker;
import com.garrolor.safe.wisdom.home.PointWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamTrainingActivity extends BaseActivity implements TeamTrainView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pxbz)
    TextView tvPxbz;
    @BindView(R.id.ll_pxbz)
    LinearLayout llPxbz;
    @BindView(R.id.tv_pxrq)
    TextView tvPxrq;
    @BindView(R.id.ll_pxrq)
    LinearLayout llPxrq;
    @BindView(R.id.ll_pxsl)
    LinearLayout llPxsl;
    @BindView(R.id.cb_sk)
    CheckBox cbSk;
    @BindView(R.id.cb_sc)
    CheckBox cbSc;
    @BindView(R.id.cb_qt)
    CheckBox cbQt;
    @BindView(R.id.re_theme)
    RecyclerView reTheme;
    @BindView(R.id.re_theme_two)
    RecyclerView reThemeTwo;
    @BindView(R.id.tv_add_theme)
    TextView tvAddTheme;
    @BindView(R.id.tv_pxlx)
    TextView tvPxlx;
    @BindView(R.id.ll_pxlx)
    LinearLayout llPxlx;
    @BindView(R.id.tv_zjr)
    TextView tvZjr;
    @BindView(R.id.ll_zjr)
    LinearLayout llZjr;
    @BindView(R.id.ed_person_num)
    EditText edPersonNum;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.rb_type_one)
    RadioButton rbTypeOne;
    @BindView(R.id.rb_type_two)
    RadioButton rbTypeTwo;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.ll_sygfyh)
    LinearLayout llSygfyh;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_vedio)
    ImageView ivVedio;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.ll_iv)
    LinearLayout llIv;
    @BindView(R.id.ll_txt)
    LinearLayout llTxt;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_zjr_title)
    TextView tvZjrTitle;
    @BindView(R.id.tv_pxfs)
    TextView tvPxfs;
    @BindView(R.id.ll_by)
    LinearLayout llBy;
    @BindView(R.id.ll_cg)
    LinearLayout llCg;
    @BindView(R.id.et_cgfx)
    EditText etCgfx;
    @BindView(R.id.ll_byxmfx)
    LinearLayout llByxmfx;
    @BindView(R.id.tv_byfx)
    TextView tvByfx;
    @BindView(R.id.tv_jrfx)
    TextView tvJrfx;
    @BindView(R.id.ll_ed_yaoqiu)
    LinearLayout llEdYaoqiu;
    @BindView(R.id.tv_yaoqiu)
    TextView tvYaoqiu;
    /**
     * Created and attached in initData, so every presenter call must come after initData has run.
     */
    private TeamTrainingPresenter presenter;
    /**
     * Adapter for `beans`, the theme list shown when the first radio option is checked.
     */
    private BaseQuickAdapter adapter;
    /**
     * Holds themes appended by getTypeList plus those typed by the user. The checked flag of each
     * item decides whether it is sent.
     */
    private List<TeamTrainBean> beans = new ArrayList<>();
    /**
     * Request codes for onActivityResult: ADD_THEME returns a theme name and ZJR returns the
     * lecturer text.
     */
    private static final int ADD_THEME = 1001;
    private static final int ZJR = 1002;
    /**
     * Not a request code here; it is passed as the "type" extra to the note screen.
     */
    public static final int PXSL = 1003;
    /**
     * Tracks the radio group. When true, themes come from `beans`; when false, they come from
     * `beans2` (mode 1) or the free-text field (mode 2).
     */
    private boolean isTypeOne = true;
    /**
     * Stays 0 until a choice is made in pxlxDialog, which sets it to 1 or 2. commitData sends it
     * as "trainingType".
     */
    private int pxlx = 0;
    private CustomDatePicker customDatePicker;
    /**
     * Epoch millis of the chosen training date. Set to now in initDate and updated by the date
     * picker; only mode 2 sends it.
     */
    private long reqirementtime = 0;
    /**
     * Team id from organization info. Passed to the team picker only when isTeam is 2.
     */
    private int orgTeamId;
    /**
     * Team, organization and parent team sent on submit. They start from getOrganizationInfo and
     * can be overwritten by getTeam. In mode 1, commitData refuses to send while teamId is 0.
     */
    private int teamId;
    private int organizationId;
    private int parentTeamId;
    private PopupWindow popupWindow;
    /**
     * From organization info. 1 locks the team field, 2 opens the picker with orgTeamId, and 3
     * opens it with 0 and also lets getTeam replace organizationId.
     */
    private int isTeam;
    /**
     * Index of the row being edited in `beans` / `beans2`, or -1 when the next ADD_THEME result
     * should add a new row instead of replacing one.
     */
    private int thisOneType=-1;
    private int thisTwoType=-1;
    /**
     * Set once a theme has been added in that mode. The radio listener then keeps the add-theme
     * link hidden when switching back to that mode.
     */
    private boolean isAddOne=false;
    private boolean isAddTwo=false;
    private BaseQuickAdapter adapter2;
    /**
     * Theme list for the second radio option. In the shown code it is filled only by ADD_THEME
     * results.
     */
    private List<TeamTrainBean> beans2=new ArrayList<>();
    private int source=1;//1: menu menu_m_3_275, 2: any other menu

    /**
     * Inflates and binds the views before initData, because initData reads the bound fields. It
     * then adds the radio listener, which swaps the two theme sections.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_team_training);
        ButterKnife.bind(this);
        initData();
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets isTypeOne and swaps the visible theme section. commitData
                // relies on isTypeOne to choose which list or field supplies the themes.
                switch (checkedId) {
                    case R.id.rb_type_one:
                        llSygfyh.setVisibility(View.VISIBLE);
                        llByxmfx.setVisibility(View.GONE);
                        isTypeOne = true;
                        // The add-theme link only matters in mode 1; initData hides it in mode 2.
                        // Once a theme exists for the selected type, the link stays hidden, so
                        // each type gets at most one theme through the link.
                        if (source==1){
                            if (isAddOne){
                                tvAddTheme.setVisibility(View.GONE);
                            }else{
                                tvAddTheme.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case R.id.rb_type_two:
                        isTypeOne = false;
                        llByxmfx.setVisibility(View.VISIBLE);
                        llSygfyh.setVisibility(View.GONE);
                        if (source==1){
                            if (isAddTwo){
                                tvAddTheme.setVisibility(View.GONE);
                            }else{
                                tvAddTheme.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // In mode 2, the second option uses the free-text theme field instead
                            // of a list.
                            llCg.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sets up the screen mode, registers for events, attaches the presenter, starts both network
     * requests, builds the two theme lists and sets up the date picker. The bean extra is
     * dereferenced without a check, so callers must supply it.
     */
    private void initData() {
        FuctionBean bean= (FuctionBean) getIntent().getSerializableExtra("menu_bean");
        // Any menu code other than "menu_m_3_275" switches to mode 2. That mode hides the team row
        // and the first theme section, shows the free-text field and relabels the second option,
        // the lecturer title and the training way title.
        if (!"menu_m_3_275".equals(bean.getCode())){
            llPxbz.setVisibility(View.GONE);
            llBy.setVisibility(View.GONE);
            llCg.setVisibility(View.VISIBLE);
            rbTypeTwo.setText("常规培训");
            tvZjrTitle.setText("培训讲师");
            tvPxfs.setText("培训形式");
            source=2;
            tvAddTheme.setVisibility(View.GONE);
        }else{
            source=1;
        }
        tvTitle.setText(bean.getName());
        setSupportActionBar(toolbar);
        // Must pair with the unregister in onDestroy; getCondition and getTeam only receive events
        // while registered.
        EventBus.getDefault().register(this);
        presenter = new TeamTrainingPresenter();
        presenter.attachView(this);
        // Request for the theme list: first page of 5, sorted descending by "cnt", filtered to the
        // current project and last month's first to last day. The mode is passed along as well.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> whereMap = new HashMap<>();
        map.put("currentPage", 1);
        map.put("pageSize", 5);
        map.put("orderSort", "desc");
        String[] ps = {RelationUtils.getSingleTon().getProjectUUID()};
        whereMap.put("projectid", ps);
        whereMap.put("begin", CommonTools.getLastMonthFirst());
        whereMap.put("end", CommonTools.getLastMonthLast());
        String[] oc = {"cnt"};
        whereMap.put("orderColumns", oc);
        map.put("whereMap", whereMap);
        presenter.getTrainList(map,source);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reTheme.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds each theme's name and checkbox. The checkbox writes straight back to the item's
        // checked flag, which commitData reads later.
        adapter = new BaseQuickAdapter<TeamTrainBean, BaseViewHolder>(R.layout.item_training_theme, beans) {
            @Override
            protected void convert(BaseViewHolder helper, TeamTrainBean item) {
                helper.setText(R.id.item_tv_theme, item.getName());
                CheckBox checkBox = helper.getView(R.id.item_cb_check);
                // The listener is cleared before setChecked because views are recycled. Otherwise
                // the old listener would fire and flip the flag of the item this view showed
                // before.
                checkBox.setOnCheckedChangeListener(null);
                if (item.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with id 0 open the editor. Rows from getTypeList with a nonzero id can
                // be ticked but not renamed. The position is stored so the ADD_THEME result
                // replaces this row.
                if (beans.get(position).getId()==0){
                    thisOneType=position;
                    Intent intent = new Intent(TeamTrainingActivity.this, ShowPropertyNameActivity.class);
                    intent.putExtra("showpropertyName", "培训主题");
                    intent.putExtra("limitnumber", 10);
                    intent.putExtra("showContent", beans.get(position).getName());
                    startActivityForResult(intent, ADD_THEME);
                }
            }
        });
        reTheme.setAdapter(adapter);


        reThemeTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter2 = new BaseQuickAdapter<TeamTrainBean, BaseViewHolder>(R.layout.item_training_theme, beans2) {
            @Override
            protected void convert(BaseViewHolder helper, TeamTrainBean item) {
                helper.setText(R.id.item_tv_theme, item.getName());
                CheckBox checkBox = helper.getView(R.id.item_cb_check);
                checkBox.setOnCheckedChangeListener(null);
                if (item.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                });
            }
        };
        // Every row of the second list can be edited. The current name is prefilled and the result
        // replaces the row at thisTwoType.
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                thisTwoType=position;
                Intent intent = new Intent(TeamTrainingActivity.this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", "培训主题");
                intent.putExtra("limitnumber", 10);
                intent.putExtra("showContent", beans2.get(position).getName());
                startActivityForResult(intent, ADD_THEME);
            }
        });
        reThemeTwo.setAdapter(adapter2);
        // Requests organization info; the answer arrives in getOrganizationInfo and sets the team
        // ids and isTeam.
        presenter.findOrganizationInfo();
        initDate();
    }

    /**
     * Handles taps on the form rows. Screens that return text use startActivityForResult; screens
     * that report back through EventBus, such as team selection and the note editor, use
     * startActivity.
     */
    @OnClick({R.id.ll_pxlx, R.id.ll_pxsl, R.id.ll_pxrq, R.id.ll_pxbz, R.id.ll_zjr, R.id.bt_commit,R.id.tv_add_theme,
    R.id.tv_jrfx,R.id.tv_byfx})
    public void onClick(View view) {
        switch (view.getId()) {
            // Without an edit index, the result of this request is added as a new checked theme.
            case R.id.tv_add_theme:
                Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", "培训主题");
                intent.putExtra("limitnumber", 10);
                startActivityForResult(intent, ADD_THEME);
                break;
            case R.id.ll_pxrq:
                // Opens the picker at the currently shown date text; its handler updates both the
                // text and reqirementtime.
                customDatePicker.show(tvPxrq.getText().toString());
                break;
            case R.id.ll_pxlx:
                pxlxDialog();
                break;
            case R.id.ll_pxbz:
                Intent intent1 = new Intent(this, SelectTeamActivity.class);
                // When isTeam is 1, getOrganizationInfo has already filled and locked the team,
                // and no branch here runs.
                if (isTeam == 2) {
                    intent1.putExtra("teamId", orgTeamId);
                    startActivity(intent1);
                } else if (isTeam == 3) {
                    intent1.putExtra("teamId", 0);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_pxsl:
                Intent intent2 = new Intent(this, ShiftRecordActivity.class);
                intent2.putExtra("type", PXSL);
                // Sends the current note HTML, which is null until a getCondition event arrives.
                intent2.putExtra("html", html);
                startActivity(intent2);
                break;
            case R.id.bt_commit:
                commitData();
                break;
            case R.id.ll_zjr:
                Intent intent3 = new Intent(this, ShowPropertyNameActivity.class);
                // The lecturer prompt uses the row's current title, which differs by mode, and
                // allows up to 25 characters.
                intent3.putExtra("showpropertyName", tvZjrTitle.getText().toString());
                intent3.putExtra("limitnumber", 25);
                startActivityForResult(intent3, ZJR);
                break;
            case R.id.tv_jrfx:
                Intent intent4 = new Intent(this, PointWebActivity.class);
                intent4.putExtra("trainingType", 1);
                startActivity(intent4);
                break;
            case R.id.tv_byfx:
                Intent intent5 = new Intent(this, PointWebActivity.class);
                intent5.putExtra("trainingType", 2);
                startActivity(intent5);
                break;
        }
    }

    /**
     * Checks the fields in order and shows one prompt toast for the first failure: team (mode 1
     * only), a training way, training type, lecturer, person count, note, then at least one theme.
     * Only when all pass does it build the map and call the presenter.
     */
    private void commitData() {
        String personCount = edPersonNum.getText().toString();
        String zjr = tvZjr.getText().toString();
        // In mode 2 the team check is skipped because the team row is hidden.
        if ((teamId!=0&&!TextUtils.isEmpty(tvPxbz.getText().toString()))||source!=1) {
            if (cbSk.isChecked() || cbSc.isChecked() || cbQt.isChecked()) {
                if (!TextUtils.isEmpty(tvPxlx.getText().toString())) {
                    if (!TextUtils.isEmpty(zjr)) {
                        if (!TextUtils.isEmpty(personCount) && !"0".equals(personCount)) {
                            // Rejects counts with a leading zero. "05" fails and "12" passes. The
                            // check before it already rejected empty input and a bare "0".
                            if (!"0".equals(personCount.substring(0, 1))) {
                                if (!TextUtils.isEmpty(html)) {
                                    List<String> themes = new ArrayList<>();
                                    // The theme source follows the mode. Type one uses checked
                                    // items of `beans`, mode 1 type two uses checked items of
                                    // `beans2`, and mode 2 type two uses the single free-text
                                    // field.
                                    if (isTypeOne) {
                                        for (TeamTrainBean bean : beans) {
                                            if (bean.isChecked()) {
                                                themes.add(bean.getName());
                                            }
                                        }
                                        if (themes.size()==0){
                                            showToast("请添加培训主题");
                                            return;
                                        }
                                    }else if (source==1){
                                        for (TeamTrainBean bean : beans2) {
                                            if (bean.isChecked()) {
                                                themes.add(bean.getName());
                                            }
                                        }
                                        if (themes.size()==0){
                                            showToast("请添加培训主题");
                                            return;
                                        }
                                    }else{
                                        if (TextUtils.isEmpty(etCgfx.getText().toString())){
                                            showToast("请添加培训主题");
                                            return;
                                        }else {
                                            themes.add(etCgfx.getText().toString());
                                        }
                                    }
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("organization", organizationId);
                                    map.put("project", RelationUtils.getSingleTon().getProjectID());
                                    map.put("parentTeam", parentTeamId);
                                    map.put("team",teamId);
                                    map.put("theme", themes);
                                    // trainingKind: "1" for the first option, "2" for the second
                                    // option in mode 1, and "3" for the second option in mode 2.
                                    if (isTypeOne) {
                                        map.put("trainingKind", "1");
                                    }else if (source==1){
                                        map.put("trainingKind", "2");
                                    }else{
                                        map.put("trainingKind", "3");
                                    }
                                    // Builds a comma list of the checked ways in fixed order 1, 2,
                                    // 3. For example, the first and third boxes checked give
                                    // "1,3". The checkbox test above ensures this is never empty.
                                    String trainingWay = "";
                                    if (cbSk.isChecked()) {
                                        trainingWay = "1";
                                    }
                                    if (cbSc.isChecked()) {
                                        if (TextUtils.isEmpty(trainingWay)) {
                                            trainingWay = "2";
                                        } else {
                                            trainingWay = trainingWay + ",2";
                                        }
                                    }
                                    if (cbQt.isChecked()) {
                                        if (TextUtils.isEmpty(trainingWay)) {
                                            trainingWay = "3";
                                        } else {
                                            trainingWay = trainingWay + ",3";
                                        }
                                    }
                                    map.put("trainingWay", trainingWay);
                                    map.put("trainingType", pxlx);
                                    // Mode 2 sends the date as epoch millis; mode 1 sends the
                                    // displayed "yyyy-MM-dd HH:mm" text.
                                    if (source==2){
                                        map.put("trainingDate", reqirementtime);
                                    }else{
                                        map.put("trainingDate", tvPxrq.getText().toString());
                                    }
                                    map.put("lecturer", zjr);
                                    map.put("personCount", personCount);
                                    map.put("note", html);
                                    // On success the presenter calls commitOk.
                                    presenter.trainingTeamSave(map,source);
                                } else {
                                    showToast("请填写培训实录");
                                }
                            } else {
                                showToast("请填写正确的参与人数");
                            }
                        } else {
                            showToast("请填写参与人数");
                        }

                    } else {
                        showToast("请填写"+tvZjrTitle.getText().toString());
                    }
                } else {
                    showToast("请选择培训类型");
                }
            } else {
                showToast("请选择"+tvPxfs.getText().toString());
            }
        } else {
            showToast("请选择班组");
        }
    }

    /**
     * Handles text returned from the entry screen. Nothing changes when no data comes back or the
     * content is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String content = data.getStringExtra("content");
            if (requestCode == ADD_THEME) {
                if (!TextUtils.isEmpty(content)) {
                    // New or edited themes start checked, so they are included in the next submit
                    // without another tap.
                    TeamTrainBean bean = new TeamTrainBean();
                    bean.setName(content);
                    bean.setChecked(true);
                    if (isTypeOne) {
                        // Editing removes the old row and appends the new one, so an edited theme
                        // moves to the end of the list. The index is then reset so the next result
                        // adds a row.
                        if (thisOneType!=-1){
                            beans.remove(thisOneType);
                            beans.add(bean);
                            thisOneType=-1;
                            adapter.notifyDataSetChanged();
                        }else{
                            // Adding through the link hides the link and sets the flag, so the
                            // radio listener keeps it hidden for this type.
                            isAddOne=true;
                            tvAddTheme.setVisibility(View.GONE);
                            beans.add(bean);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        if (thisTwoType!=-1){
                            beans2.remove(thisTwoType);
                            beans2.add(bean);
                            thisTwoType=-1;
                            adapter2.notifyDataSetChanged();
                        }else{
                            isAddTwo=true;
                            tvAddTheme.setVisibility(View.GONE);
                            beans2.add(bean);
                            adapter2.notifyDataSetChanged();
                        }

                    }
                }
            } else if (requestCode == ZJR) {
                if (!TextUtils.isEmpty(content)) {
                    tvZjr.setText(content);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Appends rather than replaces, so each call adds rows to what is already shown.
     */
    @Override
    public void getTypeList(List<TeamTrainBean> beans) {
        this.beans.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the presenter after a successful save; closes the form.
     */
    @Override
    public void commitOk() {
        showToast("提交完成");
        finish();
    }

    /**
     * Maps the list position to the training type: position 0 gives 1 and position 1 gives 2.
     * Other positions change nothing.
     */
    private void pxlxDialog() {
        new AlertDialog.Builder(this).setAdapter(
                new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1,
                        getResources().getStringArray(R.array.pxlx)),
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            pxlx = 1;
                            tvPxlx.setText("正向培训");
                            break;
                        case 1:
                            pxlx = 2;
                            tvPxlx.setText("反向培训");
                            break;
                        default:
                            break;
                    }
                }).show();
    }

    /**
     * Sets the date to now in both text and millis, so a submit without picking still has a date.
     * The picker covers from ten years back (changeXYear(-10)) up to today, with time selection on
     * and looping off.
     */
    private void initDate() {
        tvPxrq.setText(CommonTools.getSystemDateFormat("yyyy-MM-dd HH:mm"));
        reqirementtime = CommonTools.dateGetTime();
        String startYear = CommonTools.changeXYear(-10);
        String endYear = CommonTools.getSystemDate();
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps the millis value in step with the shown text; mode 2 submits the millis
                // and mode 1 submits the text.
                reqirementtime = CommonTools.string2Date(time).getTime();
                tvPxrq.setText(time);
            }
        }, startYear, endYear);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
    }
    /**
     * Note HTML from the note editor, delivered by EventBus. commitData requires it to be
     * non-empty.
     */
    private String html;
    /**
     * EventBus handler: stores the note and refreshes its preview.
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCondition(EventConditionBean bean) {
        html = bean.getHtmlStr();
        showHtmlText();
    }
    /**
     * Shows the note's plain text and one icon for each kind of media the HTML mentions. With an
     * empty note, the whole preview is hidden.
     */
    private void showHtmlText() {
        if (!TextUtils.isEmpty(html)) {
            String txt = CommonTools.getHtmlTxt(html);
            vLine.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            tvText.setText(txt);
            // Detection is plain substring matching. "<img" shows the picture icon, "audio.html"
            // the voice icon and "video.html" the video icon; if none match, the icon row is
            // hidden.
            if (html.contains("<img") || html.contains("audio.html") || html.contains("video.html")) {
                llIv.setVisibility(View.VISIBLE);
                if (html.contains("<img")) {
                    ivPicture.setVisibility(View.VISIBLE);
                } else {
                    ivPicture.setVisibility(View.GONE);
                }
                if (html.contains("audio.html")) {
                    ivVoice.setVisibility(View.VISIBLE);
                } else {
                    ivVoice.setVisibility(View.GONE);
                }
                if (html.contains("video.html")) {
                    ivVedio.setVisibility(View.VISIBLE);
                } else {
                    ivVedio.setVisibility(View.GONE);
                }
            } else {
                llIv.setVisibility(View.GONE);
            }
        } else {
            vLine.setVisibility(View.GONE);
            llTxt.setVisibility(View.GONE);
            llIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down so no event handler runs on a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Presenter callback. teamId starts as the organization's team, and getTeam can replace it
     * later. With isTeam 1 the team name is shown and the row stops responding to taps.
     */
    @Override
    public void getOrganizationInfo(OrganizationInfoBean bean) {
        orgTeamId = bean.getTeamId();
        teamId=bean.getTeamId();
        organizationId = bean.getOrganizationId();
        parentTeamId = bean.getParentTeamId();
        isTeam = bean.getIsTeam();
        if (isTeam == 1) {
            tvPxbz.setText(bean.getParentTeamName() + "-" + bean.getTeamName());
            llPxbz.setClickable(false);
        }
    }

    /**
     * EventBus handler for a chosen team. It overwrites the team and parent ids and the shown
     * name.
     */
    @Subscribe
    public void getTeam(Expand2Item item) {
        teamId=item.getId();
        parentTeamId = item.getpId();
        // Only in isTeam 3, where the picker starts from team 0, can the chosen team change the
        // organization id.
        if (isTeam == 3) {
            organizationId = item.getOrganizationId();
        }
        tvPxbz.setText(item.getpName() + "-" + item.getName());
    }

    /**
     * Shows the single action item with the "more" icon; any tap on it opens the popup menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.yaoqiu_menu, menu);
        menu.findItem(R.id.save).setIcon(R.mipmap.pc_more);
        return true;
    }


    /**
     * Every menu item opens the popup, whichever item was tapped.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        initPopWindow();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Inflates the popup menu, hides two of its rows and leaves only the requirements entry. That
     * entry opens the management screen with code "3" in mode 2 and "4" in mode 1.
     */
    private void initPopWindow() {
        View popView = LayoutInflater.from(this)
                .inflate(R.layout.team_meeting_menu_item, null);
        LinearLayout llyaoqiu = popView.findViewById(R.id.ll_yaoqiu);
        LinearLayout lljl = popView.findViewById(R.id.ll_jl);
        LinearLayout lljrfx = popView.findViewById(R.id.ll_jrfx);
        lljl.setVisibility(View.GONE);
        lljrfx.setVisibility(View.GONE);
        llyaoqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeamTrainingActivity.this, ManagementActivity.class);
                if (source==2){
                    intent.putExtra("code", "3");
                }else{
                    intent.putExtra("code", "4");
                }
                startActivity(intent);
            }
        });
        popView.setFocusable(true);
        popupWindow = new PopupWindow(popView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the outside-touch dismissal set up in showPop works on
        // the popup window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);
        int[] location = new int[2];
        toolbar.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        showPop(toolbar, Float.floatToIntBits(toolbar.getX() + 20), Float.floatToIntBits(toolbar.getY() + 50));
    }

    /**
     * Drops the popup below the given anchor with a horizontal offset of 10 and the given gravity.
     * It then enables focus and outside touch so a tap outside closes it.
     */
    public void showPop(View parent, int x, int y) {
        popupWindow.showAsDropDown(parent, 10, 0, 5);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }
}
