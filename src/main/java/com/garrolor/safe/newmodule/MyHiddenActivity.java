/*
 * Shows the current user's records, which the file's comments call 隐患, as one pager tab per entry
 * returned by the server, and lets the user build a filter over them. A segmented control picks
 * one of three lists. Each list has its own request, which rebuilds the shared ViewPager with its
 * own adapter and fragment type. The filter panel keeps its choices in fields: state codes, level
 * codes, a degree string and six time strings in epoch milliseconds. On commit these are packed
 * into an EventHiddenSelectBean, posted as a sticky EventBus event and saved as JSON in the
 * RelationUtils singleton, and initSelectData reads that JSON back when the panel reopens.
 */
package com.garrolor.safe.newmodule;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventHiddenSelectBean;
import com.garrolor.safe.mvp.view.adapter.MyHiddenPassPagerAdapter;
import com.garrolor.safe.mvp.view.fragment.Myhidden_pass_Fragment;
import com.garrolor.safe.newmodule.adapter.MyHiddenPagerAdapter;
import com.garrolor.safe.newmodule.adapter.MyHiddentrackPagerAdapter;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Overrides the YBaseActivity hooks. loadViewLayout binds the views and clears the filter,
 * findView_AddListener wires the toolbar, segments and date picker, and prepareData starts the
 * first request.
 */
public class MyHiddenActivity extends YBaseActivity {

    /**
     * Its navigation click is routed to back(). While the filter panel is open, its home indicator
     * is swapped to another drawable.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Segmented control filled from mTitles. Selecting index 0, 1 or 2 starts the to-do, pass or
     * tracking request, in that order.
     */
    @BindView(R.id.tl_1)
    SegmentTabLayout tl1;
    /**
     * Tab strip that setupWithViewPager rebinds to vpMyhidden each time a list arrives, so its
     * tabs carry the wbsonename titles of the list last loaded.
     */
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;
    /**
     * The one pager shared by all three lists. Each init*TabData call gives it a new adapter in
     * place of the previous one.
     */
    @BindView(R.id.vp_myhidden)
    ViewPager vpMyhidden;
    /**
     * Opens and closes layoutSelect. Its label reads 取消 while the panel is open and 筛选 while it is
     * closed.
     */
    @BindView(R.id.bt_select)
    Button btSelect;
    /**
     * Resets every filter choice through reData.
     */
    @BindView(R.id.tv_re)
    TextView tvRe;
    /**
     * Closes the panel and publishes the filter through commit.
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * The "all" box for states. currentState checks it exactly when all eight state boxes below
     * are checked.
     */
    @BindView(R.id.tv_state_all)
    CheckedTextView tvStateAll;
    /**
     * Each state box stands for one code in stateList: this one "1", tvDaishenhe "2",
     * tvZhenggaiyuqi "4", tvYuqiguanbi "5", tvZhenggaiwancheng "6", tvZhenggaizhong "9", tvPass
     * "30" and tvBohuidaizhenggai "10".
     */
    @BindView(R.id.tv_daizhenggai)
    CheckedTextView tvDaizhenggai;
    @BindView(R.id.tv_daishenhe)
    CheckedTextView tvDaishenhe;
    @BindView(R.id.tv_zhenggaiyuqi)
    CheckedTextView tvZhenggaiyuqi;
    @BindView(R.id.tv_yuqiguanbi)
    CheckedTextView tvYuqiguanbi;
    @BindView(R.id.tv_zhenggaiwancheng)
    CheckedTextView tvZhenggaiwancheng;
    @BindView(R.id.tv_zhenggaizhong)
    CheckedTextView tvZhenggaizhong;
    @BindView(R.id.tv_pass)
    CheckedTextView tvPass;
    @BindView(R.id.tv_bohuidaizhenggai)
    CheckedTextView tvBohuidaizhenggai;
    /**
     * The "all" box for levels. currentLevel checks it only when all five level boxes are checked.
     */
    @BindView(R.id.tv_level_all)
    CheckedTextView tvLevelAll;
    /**
     * The five level boxes, in order one to five, stand for the codes "1" to "5" in levelList.
     */
    @BindView(R.id.tv_level_one)
    CheckedTextView tvLevelOne;
    @BindView(R.id.tv_level_two)
    CheckedTextView tvLevelTwo;
    @BindView(R.id.tv_level_three)
    CheckedTextView tvLevelThree;
    @BindView(R.id.tv_level_four)
    CheckedTextView tvLevelFour;
    @BindView(R.id.tv_level_five)
    CheckedTextView tvLevelFive;
    /**
     * Six date fields, a start and an end for each of three time filters. Each shows 开始 or 结束
     * until a date is picked, and that text is also what decides whether the picker opens on
     * today's date.
     */
    @BindView(R.id.tv_check_time_start)
    CheckedTextView tvCheckTimeStart;
    @BindView(R.id.tv_check_time_end)
    CheckedTextView tvCheckTimeEnd;
    @BindView(R.id.tv_zg_time_start)
    CheckedTextView tvZgTimeStart;
    @BindView(R.id.tv_zg_time_end)
    CheckedTextView tvZgTimeEnd;
    @BindView(R.id.tv_dq_time_start)
    CheckedTextView tvDqTimeStart;
    @BindView(R.id.tv_dq_time_end)
    CheckedTextView tvDqTimeEnd;
    @BindView(R.id.layout_boom)
    LinearLayout layoutBoom;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * The filter panel. Its visibility is the only open or closed state, and both back() and
     * bt_select read it.
     */
    @BindView(R.id.layout_select)
    LinearLayout layoutSelect;
    @BindView(R.id.layout_level)
    LinearLayout layoutLevel;
    @BindView(R.id.layout_pass)
    LinearLayout layoutPass;
    @BindView(R.id.layout_level2)
    LinearLayout layoutLevel2;
    @BindView(R.id.layout_check_time)
    LinearLayout layoutCheckTime;
    @BindView(R.id.layout_zg_time)
    LinearLayout layoutZgTime;
    @BindView(R.id.layout_dq_time)
    LinearLayout layoutDqTime;
    @BindView(R.id.layout_degree)
    LinearLayout layoutDegree;
    /**
     * The "all" box for degrees. It is checked together with a degree of "0,1,2".
     */
    @BindView(R.id.tv_degree_all)
    CheckedTextView tvDegreeAll;
    /**
     * The three degree boxes stand for "0", "1" and "2", in that order, in the comma-joined degree
     * string.
     */
    @BindView(R.id.tv_degree_one)
    CheckedTextView tvDegreeOne;
    @BindView(R.id.tv_degree_two)
    CheckedTextView tvDegreeTwo;
    @BindView(R.id.tv_degree_three)
    CheckedTextView tvDegreeThree;
    @BindView(R.id.iv_placeholder)
    RelativeLayout ivPlaceholder;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;

    /**
     * One adapter per list. Only the adapter installed last is attached to vpMyhidden.
     */
    private MyHiddenPagerAdapter myadapter;
    private MyHiddentrackPagerAdapter mytrackadapter;
    private MyHiddenPassPagerAdapter mypasskadapter;

    /**
     * The fragment lists are rebuilt from nothing on each response, in the same order as their
     * title lists, so page i shows title i.
     */
    private List<Myhidden_Fragment> list_fragments;
    private List<Myhidden_track_Fragment> list_track_fragments;
    private List<Myhidden_pass_Fragment> list_pass_fragments;

    private List<String> title;
    private List<String> title_track;
    private List<String> title_pass;

    /**
     * Segment labels. The switch in onTabSelect depends on their index order.
     */
    private String[] mTitles = {"待处理", "通过", "整改跟踪"};

    /**
     * Assigned only in initTime. Its result handler writes into whichever field timeType points
     * at.
     */
    private CustomDatePicker customDatePicker;

    // 时间类型
    private int timeType = -1;
    //排查开始时间
    private String checkTimeStrat = "";
    //排查结束时间
    private String checkTimeEnd = "";
    //整改开始时间
    private String zgTimeStrat = "";
    //整改结束时间
    private String zgTimeEnd = "";
    //到期开始时间
    private String dqTimeStrat = "";
    //到期结束时间
    private String dqTimeEnd = "";
    //隐患状态
    private List<String> stateList = new ArrayList<>();
    //隐患级别
    private List<String> levelList = new ArrayList<>();
    //隐患等级
    private String degree = "";

    // 时间类型 排查开始时间
    private static final int TYPE_TIME_CHECK_START = 0;
    // 时间类型 排查结束时间
    private static final int TYPE_TIME_CHECK_END = 1;
    // 时间类型 整改开始时间
    private static final int TYPE_TIME_ZG_START = 2;
    // 时间类型 整改结束时间
    private static final int TYPE_TIME_ZG_END = 3;
    // 时间类型 到期开始时间
    private static final int TYPE_TIME_DQ_START = 4;
    // 时间类型 到期结束时间
    private static final int TYPE_TIME_DQ_END = 5;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_hidden);
        ButterKnife.bind(this);
        // 存储条件为空
        RelationUtils.getSingleTon().setSelectData("");
        // A blank bean is posted as a sticky event and the saved filter is cleared. A fragment
        // that subscribes later, once the pager creates it, still gets an empty filter rather than
        // one left in the bus.
        EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
        EventBus.getDefault().postSticky(eventHiddenSelectBean);
    }

    /**
     * Finishes the activity only while the filter panel is hidden. While it is open this method
     * does nothing, and the panel is closed through bt_select or tv_commit instead.
     */
    @Override
    protected void back() {
        if (layoutSelect.getVisibility() == View.GONE) {
            finish();
        }
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        // Registered as the support action bar so that getSupportActionBar() in onViewClicked
        // returns this toolbar when the home indicator is swapped.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Each segment reloads its list from the server whenever it is selected. onTabReselect is
        // empty, so tapping the current segment again does not refresh it.
        tl1.setTabData(mTitles);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        requestWbsOneTodo();
                        break;
                    case 1:
                        requestPassWbsOne();
                        break;
                    case 2:
                        // The tracking list is requested with the state value "0".
                        requestWbsOne("0");
                        break;

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // customDatePicker is assigned only here, and the date-field clicks use it directly, so
        // this must run before the user can tap a date.
        initTime();
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // Loads the to-do list first, which matches the first segment.
        requestWbsOneTodo();
    }

    /**
     * One handler for every filter control. A single box is toggled first by onViewClick. Then the
     * matching current* method refreshes its "all" box, and the code list is updated from the
     * box's new state. Example: with all eight state boxes checked, tapping tvPass unchecks it,
     * currentState clears tvStateAll, and "30" is removed, leaving seven codes.
     */
    @OnClick({R.id.bt_select, R.id.tv_re, R.id.tv_commit, R.id.tv_state_all, R.id.tv_daizhenggai, R.id.tv_daishenhe, R.id.tv_zhenggaiyuqi, R.id.tv_yuqiguanbi, R.id.tv_zhenggaiwancheng, R.id.tv_zhenggaizhong, R.id.tv_pass, R.id.tv_bohuidaizhenggai, R.id.tv_degree_all, R.id.tv_degree_one, R.id.tv_degree_two, R.id.tv_degree_three, R.id.tv_level_all, R.id.tv_level_one, R.id.tv_level_two, R.id.tv_level_three, R.id.tv_level_four, R.id.tv_level_five, R.id.tv_check_time_start, R.id.tv_check_time_end, R.id.tv_zg_time_start, R.id.tv_zg_time_end, R.id.tv_dq_time_start, R.id.tv_dq_time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_select:
                // Closing through this button does not commit. On reopening, initSelectData
                // restores the last committed filter if one was saved; if nothing was saved, the
                // uncommitted choices stay as they were.
                if (layoutSelect.getVisibility() == View.GONE) {
                    initSelectData();
                    layoutSelect.setVisibility(View.VISIBLE);
                    btSelect.setText("取消");
                    // While the panel is open the home indicator becomes bg_main_primary, and
                    // back() ignores the press. Closing the panel restores ic_back.
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.bg_main_primary);
                } else {
                    layoutSelect.setVisibility(View.GONE);
                    btSelect.setText("筛选");
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
                }
                break;
            case R.id.tv_re:
                // 重置
                reData();
                break;
            case R.id.tv_commit:
                // 提交
                layoutSelect.setVisibility(View.GONE);
                btSelect.setText("筛选");
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
                // The panel is hidden before commit runs, so the fields commit reads are the ones
                // the user last set.
                commit();
                break;
            case R.id.tv_state_all:
                // tvStateAll is toggled before its branch runs, so the branch sees the new state.
                // Checking it selects all eight codes; unchecking it clears every state box and
                // empties the list.
                onViewClick(tvStateAll);
                if (tvStateAll.isChecked()) {
                    allState();
                } else {
                    reState();
                }
                break;
            case R.id.tv_daizhenggai:
                onViewClick(tvDaizhenggai);
                // The box and the list change together: a code is added only when its box turns
                // checked and removed only when it turns unchecked. So while they start in step,
                // each code appears at most once.
                currentState();
                if (tvDaizhenggai.isChecked()) {
                    stateList.add("1");
                } else {
                    if (stateList.contains("1")) {
                        // Because the argument is a String, List.remove(Object) is called, which
                        // removes the matching element, not one at an index.
                        stateList.remove("1");
                    }
                }
                break;
            case R.id.tv_daishenhe:
                onViewClick(tvDaishenhe);
                currentState();
                if (tvDaishenhe.isChecked()) {
                    stateList.add("2");
                } else {
                    if (stateList.contains("2")) {
                        stateList.remove("2");
                    }
                }
                break;
            case R.id.tv_zhenggaiyuqi:
                onViewClick(tvZhenggaiyuqi);
                currentState();
                if (tvZhenggaiyuqi.isChecked()) {
                    stateList.add("4");
                } else {
                    if (stateList.contains("4")) {
                        stateList.remove("4");
                    }
                }
                break;
            case R.id.tv_yuqiguanbi:
                onViewClick(tvYuqiguanbi);
                currentState();
                if (tvYuqiguanbi.isChecked()) {
                    stateList.add("5");
                } else {
                    if (stateList.contains("5")) {
                        stateList.remove("5");
                    }
                }
                break;
            case R.id.tv_zhenggaiwancheng:
                onViewClick(tvZhenggaiwancheng);
                currentState();
                if (tvZhenggaiwancheng.isChecked()) {
                    stateList.add("6");
                } else {
                    if (stateList.contains("6")) {
                        stateList.remove("6");
                    }
                }
                break;
            case R.id.tv_zhenggaizhong:
                onViewClick(tvZhenggaizhong);
                currentState();
                if (tvZhenggaizhong.isChecked()) {
                    stateList.add("9");
                } else {
                    if (stateList.contains("9")) {
                        stateList.remove("9");
                    }
                }
                break;
            case R.id.tv_pass:
                onViewClick(tvPass);
                currentState();
                if (tvPass.isChecked()) {
                    stateList.add("30");
                } else {
                    if (stateList.contains("30")) {
                        stateList.remove("30");
                    }
                }
                break;
            case R.id.tv_bohuidaizhenggai:
                onViewClick(tvBohuidaizhenggai);
                currentState();
                if (tvBohuidaizhenggai.isChecked()) {
                    stateList.add("10");
                } else {
                    if (stateList.contains("10")) {
                        stateList.remove("10");
                    }
                }
                break;

            case R.id.tv_degree_all:
                // Checking "all" sets all three boxes and degree to "0,1,2". Unchecking it clears
                // them and sets degree to "".
                onViewClick(tvDegreeAll);
                if (tvDegreeAll.isChecked()) {
                    allDegree();
                } else {
                    reDegree();
                }
                break;
            // The degree string is rebuilt from the boxes, not kept as a list. With boxes one and
            // three checked, currentDegree produces "0,2".
            case R.id.tv_degree_one:
                onViewClick(tvDegreeOne);
                if (tvDegreeOne.isChecked()) {
                    // currentDegree then rebuilds degree from all three boxes, "0,1,2" when all
                    // are checked.
                    degree = "0";
                }
                currentDegree();
                break;
            case R.id.tv_degree_two:
                onViewClick(tvDegreeTwo);
                if (tvDegreeTwo.isChecked()) {
                    degree = "1";
                }
                currentDegree();
                break;
            case R.id.tv_degree_three:
                onViewClick(tvDegreeThree);
                if (tvDegreeThree.isChecked()) {
                    degree = "2";
                }
                currentDegree();
                break;

            case R.id.tv_level_all:
                // Works like the state "all" box: checking fills levelList with "1" to "5", and
                // unchecking empties it.
                onViewClick(tvLevelAll);
                if (tvLevelAll.isChecked()) {
                    allLevel();
                } else {
                    reLevel();
                }
                break;
            case R.id.tv_level_one:
                onViewClick(tvLevelOne);
                // Same pattern as the state boxes: toggle, refresh the "all" box, then add or
                // remove this box's code.
                currentLevel();
                if (tvLevelOne.isChecked()) {
                    levelList.add("1");
                } else {
                    if (levelList.contains("1")) {
                        levelList.remove("1");
                    }
                }
                break;
            case R.id.tv_level_two:
                onViewClick(tvLevelTwo);
                currentLevel();
                if (tvLevelTwo.isChecked()) {
                    levelList.add("2");
                } else {
                    if (levelList.contains("2")) {
                        levelList.remove("2");
                    }
                }
                break;
            case R.id.tv_level_three:
                onViewClick(tvLevelThree);
                currentLevel();
                if (tvLevelThree.isChecked()) {
                    levelList.add("3");
                } else {
                    if (levelList.contains("3")) {
                        levelList.remove("3");
                    }
                }
                break;
            case R.id.tv_level_four:
                onViewClick(tvLevelFour);
                currentLevel();
                if (tvLevelFour.isChecked()) {
                    levelList.add("4");
                } else {
                    if (levelList.contains("4")) {
                        levelList.remove("4");
                    }
                }
                break;
            case R.id.tv_level_five:
                onViewClick(tvLevelFive);
                currentLevel();
                if (tvLevelFive.isChecked()) {
                    levelList.add("5");
                } else {
                    if (levelList.contains("5")) {
                        levelList.remove("5");
                    }
                }
                break;

            case R.id.tv_check_time_start:
                // timeType is set before the picker opens so its handler knows which field to
                // fill. The picker opens on today's date while the label still shows the
                // placeholder, and otherwise on the date in the label.
                timeType = TYPE_TIME_CHECK_START;
                if ("开始".equals(tvCheckTimeStart.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                } else {
                    customDatePicker.show(tvCheckTimeStart.getText().toString());
                }
                break;
            case R.id.tv_check_time_end:
                // The end fields compare against 结束 rather than 开始, since that is the placeholder
                // reTime and initSelectData give them.
                timeType = TYPE_TIME_CHECK_END;
                if ("结束".equals(tvCheckTimeEnd.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                } else {
                    customDatePicker.show(tvCheckTimeEnd.getText().toString());
                }
                break;
            case R.id.tv_zg_time_start:
                timeType = TYPE_TIME_ZG_START;
                if ("开始".equals(tvZgTimeStart.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                } else {
                    customDatePicker.show(tvZgTimeStart.getText().toString());
                }
                break;
            case R.id.tv_zg_time_end:
                timeType = TYPE_TIME_ZG_END;
                if ("结束".equals(tvZgTimeEnd.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                } else {
                    customDatePicker.show(tvZgTimeEnd.getText().toString());
                }
                break;
            case R.id.tv_dq_time_start:
                timeType = TYPE_TIME_DQ_START;
                if ("开始".equals(tvDqTimeStart.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                } else {
                    customDatePicker.show(tvDqTimeStart.getText().toString());
                }
                break;
            case R.id.tv_dq_time_end:
                timeType = TYPE_TIME_DQ_END;
                if ("结束".equals(tvDqTimeEnd.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                } else {
                    customDatePicker.show(tvDqTimeEnd.getText().toString());
                }
                break;
        }
    }

    /**
     * Restores the fields and boxes from the JSON that commit saved. When nothing is saved, as
     * after loadViewLayout or reData, the method changes nothing.
     */
    public void initSelectData() {
        if (!TextUtils.isEmpty(RelationUtils.getSingleTon().getSelectData())) {
            stateList.clear();
            levelList.clear();
            // The saved string is the JSON form of the bean that commit built, so every getter
            // here returns a value commit set.
            EventHiddenSelectBean eventHiddenSelectBean = JSON.parseObject(RelationUtils.getSingleTon().getSelectData(), EventHiddenSelectBean.class);
            // Splitting "" on "," gives one empty element, which the isEmpty check drops. An empty
            // saved state therefore leaves stateList empty.
            String[] states = eventHiddenSelectBean.getState().split(",");
            if (states != null && states.length > 0) {
                for (String s : states) {
                    if (!TextUtils.isEmpty(s)) {
                        stateList.add(s);
                    }
                }
            }

            String[] levels = eventHiddenSelectBean.getLevel().split(",");
            if (levels != null && levels.length > 0) {
                for (String l : levels) {
                    if (!TextUtils.isEmpty(l)) {
                        levelList.add(l);
                    }
                }
            }

            // The times are epoch milliseconds as strings, as written by the picker handler, and
            // "" means not set.
            checkTimeStrat = eventHiddenSelectBean.getCheckTimeStart();
            checkTimeEnd = eventHiddenSelectBean.getCheckTimeEnd();
            zgTimeStrat = eventHiddenSelectBean.getZgTimeStart();
            zgTimeEnd = eventHiddenSelectBean.getZgTimeEnd();
            dqTimeStrat = eventHiddenSelectBean.getDqTimeStart();
            dqTimeEnd = eventHiddenSelectBean.getDqTimeEnd();
            degree = eventHiddenSelectBean.getDegree();

            // 初始化隐患状态
            if (stateList.contains("1")) {
                tvDaizhenggai.setChecked(true);
            } else {
                tvDaizhenggai.setChecked(false);
            }
            if (stateList.contains("2")) {
                tvDaishenhe.setChecked(true);
            } else {
                tvDaishenhe.setChecked(false);
            }
            if (stateList.contains("4")) {
                tvZhenggaiyuqi.setChecked(true);
            } else {
                tvZhenggaiyuqi.setChecked(false);
            }
            if (stateList.contains("5")) {
                tvYuqiguanbi.setChecked(true);
            } else {
                tvYuqiguanbi.setChecked(false);
            }
            if (stateList.contains("6")) {
                tvZhenggaiwancheng.setChecked(true);
            } else {
                tvZhenggaiwancheng.setChecked(false);
            }
            if (stateList.contains("9")) {
                tvZhenggaizhong.setChecked(true);
            } else {
                tvZhenggaizhong.setChecked(false);
            }
            if (stateList.contains("30")) {
                tvPass.setChecked(true);
            } else {
                tvPass.setChecked(false);
            }
            if (stateList.contains("10")) {
                tvBohuidaizhenggai.setChecked(true);
            } else {
                tvBohuidaizhenggai.setChecked(false);
            }
            // Runs after every state box is set so the "all" box matches the restored codes;
            // tvStateAll itself is never read from the JSON.
            currentState();

            // 初始化隐患级别
            if (levelList.contains("1")) {
                tvLevelOne.setChecked(true);
            } else {
                tvLevelOne.setChecked(false);
            }
            if (levelList.contains("2")) {
                tvLevelTwo.setChecked(true);
            } else {
                tvLevelTwo.setChecked(false);
            }
            if (levelList.contains("3")) {
                tvLevelThree.setChecked(true);
            } else {
                tvLevelThree.setChecked(false);
            }
            if (levelList.contains("4")) {
                tvLevelFour.setChecked(true);
            } else {
                tvLevelFour.setChecked(false);
            }
            if (levelList.contains("5")) {
                tvLevelFive.setChecked(true);
            } else {
                tvLevelFive.setChecked(false);
            }
            // As with states, the level "all" box is derived from the five boxes and is not
            // stored.
            currentLevel();

            // 初始化隐患等级
            List<String> degreeList = Arrays.asList(degree.split(","));
            // A saved degree of "0,2" checks the first and third degree boxes.
            if (degreeList.contains("0")) {
                tvDegreeOne.setChecked(true);
            } else {
                tvDegreeOne.setChecked(false);
            }
            if (degreeList.contains("1")) {
                tvDegreeTwo.setChecked(true);
            } else {
                tvDegreeTwo.setChecked(false);
            }
            if (degreeList.contains("2")) {
                tvDegreeThree.setChecked(true);
            } else {
                tvDegreeThree.setChecked(false);
            }
            // currentDegree also rewrites degree from the boxes, putting the codes in box order.
            currentDegree();

            // An empty value shows the placeholder. Otherwise the milliseconds are parsed as a
            // long and formatted as yyyy-MM-dd, the same form the picker handler puts in the
            // label.
            if (checkTimeStrat.equals("")) {
                tvCheckTimeStart.setText("开始");
            } else {
                tvCheckTimeStart.setText(CommonTools.getDateToString(Long.parseLong(checkTimeStrat), "yyyy-MM-dd"));
            }
            if (checkTimeEnd.equals("")) {
                tvCheckTimeEnd.setText("结束");
            } else {
                tvCheckTimeEnd.setText(CommonTools.getDateToString(Long.parseLong(checkTimeEnd), "yyyy-MM-dd"));
            }
            if (zgTimeStrat.equals("")) {
                tvZgTimeStart.setText("开始");
            } else {
                tvZgTimeStart.setText(CommonTools.getDateToString(Long.parseLong(zgTimeStrat), "yyyy-MM-dd"));
            }
            if (zgTimeEnd.equals("")) {
                tvZgTimeEnd.setText("结束");
            } else {
                tvZgTimeEnd.setText(CommonTools.getDateToString(Long.parseLong(zgTimeEnd), "yyyy-MM-dd"));
            }
            if (dqTimeStrat.equals("")) {
                tvDqTimeStart.setText("开始");
            } else {
                tvDqTimeStart.setText(CommonTools.getDateToString(Long.parseLong(dqTimeStrat), "yyyy-MM-dd"));
            }
            if (dqTimeEnd.equals("")) {
                tvDqTimeEnd.setText("结束");
            } else {
                tvDqTimeEnd.setText(CommonTools.getDateToString(Long.parseLong(dqTimeEnd), "yyyy-MM-dd"));
            }

        }
    }

    /**
     * Packs the current choices into a new bean. States and levels are joined with commas in the
     * order they were added, so checking tvPass and then tvDaizhenggai gives "30,1", and an empty
     * list gives "".
     */
    private void commit() {
        EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
        eventHiddenSelectBean.setCheckTimeStart(checkTimeStrat);
        eventHiddenSelectBean.setCheckTimeEnd(checkTimeEnd);
        eventHiddenSelectBean.setZgTimeStart(zgTimeStrat);
        eventHiddenSelectBean.setZgTimeEnd(zgTimeEnd);
        eventHiddenSelectBean.setDqTimeStart(dqTimeStrat);
        eventHiddenSelectBean.setDqTimeEnd(dqTimeEnd);
        eventHiddenSelectBean.setDegree(degree);

        if (stateList.size() == 0) {
            eventHiddenSelectBean.setState("");
        } else {
            String state = "";
            for (int i = 0; i < stateList.size(); i++) {
                if (i == 0) {
                    state = stateList.get(0);
                } else {
                    state += "," + stateList.get(i);
                }
            }
            eventHiddenSelectBean.setState(state);
        }

        if (levelList.size() == 0) {
            eventHiddenSelectBean.setLevel("");
        } else {
            String level = "";
            for (int i = 0; i < levelList.size(); i++) {
                if (i == 0) {
                    level = levelList.get(0);
                } else {
                    level += "," + levelList.get(i);
                }
            }
            eventHiddenSelectBean.setLevel(level);
        }

        // Posted as a sticky event for subscribers, then saved as JSON so that initSelectData can
        // restore the panel later.
        EventBus.getDefault().postSticky(eventHiddenSelectBean);
        RelationUtils.getSingleTon().setSelectData(JSON.toJSONString(eventHiddenSelectBean));
    }

    /**
     * Clears the boxes and fields, then publishes an empty bean and clears the saved JSON straight
     * away. A reset therefore takes effect without commit, and the panel stays open.
     */
    private void reData() {
        reState();
        reLevel();
        reTime();
        reDegree();

        EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
        EventBus.getDefault().postSticky(eventHiddenSelectBean);
        RelationUtils.getSingleTon().setSelectData("");
    }

    /**
     * Uses the same 开始 and 结束 placeholders that onViewClicked and initSelectData test for.
     */
    private void reTime() {
        checkTimeStrat = "";
        checkTimeEnd = "";
        zgTimeStrat = "";
        zgTimeEnd = "";
        dqTimeStrat = "";
        dqTimeEnd = "";

        tvCheckTimeStart.setText("开始");
        tvCheckTimeEnd.setText("结束");

        tvZgTimeStart.setText("开始");
        tvZgTimeEnd.setText("结束");

        tvDqTimeStart.setText("开始");
        tvDqTimeEnd.setText("结束");
    }

    /**
     * Clears every state box, including "all", and the code list together so the two stay in step.
     */
    private void reState() {
        tvStateAll.setChecked(false);
        tvDaizhenggai.setChecked(false);
        tvDaishenhe.setChecked(false);
        tvZhenggaiyuqi.setChecked(false);
        tvYuqiguanbi.setChecked(false);
        tvZhenggaiwancheng.setChecked(false);
        tvZhenggaizhong.setChecked(false);
        tvPass.setChecked(false);
        tvBohuidaizhenggai.setChecked(false);
        stateList.clear();
    }

    /**
     * The list is cleared before the eight codes are added, so codes already selected are not
     * duplicated.
     */
    private void allState() {
        tvStateAll.setChecked(true);
        tvDaizhenggai.setChecked(true);
        tvDaishenhe.setChecked(true);
        tvZhenggaiyuqi.setChecked(true);
        tvYuqiguanbi.setChecked(true);
        tvZhenggaiwancheng.setChecked(true);
        tvZhenggaizhong.setChecked(true);
        tvPass.setChecked(true);
        tvBohuidaizhenggai.setChecked(true);
        stateList.clear();
        stateList.add("1");
        stateList.add("2");
        stateList.add("4");
        stateList.add("5");
        stateList.add("6");
        stateList.add("9");
        stateList.add("30");
        stateList.add("10");
    }

    /**
     * Updates only the "all" box; callers change stateList themselves.
     */
    public void currentState() {
        if (tvDaizhenggai.isChecked() && tvDaishenhe.isChecked() && tvZhenggaiyuqi.isChecked() && tvYuqiguanbi.isChecked() && tvZhenggaiwancheng.isChecked() && tvZhenggaizhong.isChecked() && tvPass.isChecked() && tvBohuidaizhenggai.isChecked()) {
            tvStateAll.setChecked(true);
        } else {
            tvStateAll.setChecked(false);
        }
    }

    /**
     * Level counterpart of reState.
     */
    private void reLevel() {
        tvLevelAll.setChecked(false);
        tvLevelOne.setChecked(false);
        tvLevelTwo.setChecked(false);
        tvLevelThree.setChecked(false);
        tvLevelFour.setChecked(false);
        tvLevelFive.setChecked(false);
        levelList.clear();
    }

    /**
     * Clears levelList first, then adds "1" to "5" so none is duplicated.
     */
    private void allLevel() {
        tvLevelAll.setChecked(true);
        tvLevelOne.setChecked(true);
        tvLevelTwo.setChecked(true);
        tvLevelThree.setChecked(true);
        tvLevelFour.setChecked(true);
        tvLevelFive.setChecked(true);
        levelList.clear();
        levelList.add("1");
        levelList.add("2");
        levelList.add("3");
        levelList.add("4");
        levelList.add("5");
    }

    /**
     * Updates only the level "all" box, not levelList.
     */
    public void currentLevel() {
        if (tvLevelOne.isChecked() && tvLevelTwo.isChecked() && tvLevelThree.isChecked() && tvLevelFour.isChecked() && tvLevelFive.isChecked()) {
            tvLevelAll.setChecked(true);
        } else {
            tvLevelAll.setChecked(false);
        }
    }

    /**
     * Clears the degree boxes and sets degree to "", which commit sends as no degree chosen.
     */
    private void reDegree() {
        tvDegreeAll.setChecked(false);
        tvDegreeOne.setChecked(false);
        tvDegreeTwo.setChecked(false);
        tvDegreeThree.setChecked(false);
        degree = "";
    }

    private void allDegree() {
        tvDegreeAll.setChecked(true);
        tvDegreeOne.setChecked(true);
        tvDegreeTwo.setChecked(true);
        tvDegreeThree.setChecked(true);
        degree = "0,1,2";
    }

    /**
     * Rebuilds degree from the three boxes. With all three checked it is "0,1,2". With only two
     * and three checked it is "1,2". With none checked, joining an empty list gives "".
     */
    public void currentDegree() {
        if (tvDegreeOne.isChecked() && tvDegreeTwo.isChecked() && tvDegreeThree.isChecked()) {
            tvDegreeAll.setChecked(true);
            degree = "0,1,2";
        } else {
            tvDegreeAll.setChecked(false);
            List<String> degrees = new ArrayList<>();
            if (tvDegreeOne.isChecked()) degrees.add("0");
            if (tvDegreeTwo.isChecked()) degrees.add("1");
            if (tvDegreeThree.isChecked()) degrees.add("2");
            degree = TextUtils.join(",", degrees);
        }
    }

    // 请求隐患数据
    private void requestWbsOneTodo() {
        // Sends the project, user and org ids as a JSON body with the user's token. A successful
        // reply is parsed into WbsOneBean items, and each one becomes a page in the to-do pager.
        showDialog("正在请求...");
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());

        JSONObject jsonObject = new JSONObject(map);
        requestNet(CommonConstancts.DANGER_TODO_WBSONE, RelationUtils.getSingleTon().getUserToken(),
                "" + RelationUtils.getSingleTon().getUserUUID(), jsonObject.toJSONString(), false, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        List<WbsOneBean> wbsOneLists = new ArrayList<>();
                        wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);
                        // On an empty result an empty adapter is still installed, so the pages of
                        // the list shown before disappear and the placeholder shows instead.
                        if (wbsOneLists.size() == 0) {
                            missDialog();
                            showPlaceholderImage();
                            initTabData(null);
                        } else {
                            dimssholderImage();
                            initTabData(wbsOneLists);
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        // On failure only the dialog is dismissed; the pager keeps the list it
                        // showed before.
                        missDialog();
                    }
                });
    }

    // 请求隐患数据
    private void requestWbsOne(String state) {
        // Like the to-do request but with a state value in the body and the RequestURI endpoint,
        // and its result feeds the tracking pager.
        showDialog("正在请求...");
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());

        JSONObject jsonObject = new JSONObject(map);
        requestNet(RequestURI.DANGER_WBSONELIST, RelationUtils.getSingleTon().getUserToken(),
                "" + RelationUtils.getSingleTon().getUserUUID(), jsonObject.toJSONString(), false, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        List<WbsOneBean> wbsOneLists = new ArrayList<>();
                        wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);
                        if (wbsOneLists.size() == 0) {
                            missDialog();
                            showPlaceholderImage();
                            initTrackTabData(null);
                        } else {
                            dimssholderImage();
                            initTrackTabData(wbsOneLists);
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        missDialog();
                    }
                });
    }

    // 请求通过数据
    private void requestPassWbsOne() {
        // This body uses the keys projectId and userId and sends no org id. The endpoint is built
        // by appending a path to CommonConstancts.AZB_COMMON_8002.
        showDialog("正在请求...");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", "" + RelationUtils.getSingleTon().getProjectUUID());
        map.put("userId", "" + RelationUtils.getSingleTon().getUserUUID());

        JSONObject jsonObject = new JSONObject(map);
        requestNet(CommonConstancts.AZB_COMMON_8002 + "report/snapshotRecord/todo_wbsone", RelationUtils.getSingleTon().getUserToken(),
                "" + RelationUtils.getSingleTon().getUserUUID(), jsonObject.toJSONString(), false, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        List<WbsOneBean> wbsOneLists = new ArrayList<>();
                        wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);
                        if (wbsOneLists.size() == 0) {
                            missDialog();
                            showPlaceholderImage();
                            initPassTabData(null);
                        } else {
                            dimssholderImage();
                            initPassTabData(wbsOneLists);
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        missDialog();
                    }
                });
    }

    /**
     * A null list gives an adapter with no pages and no tabs. Otherwise each bean gives one
     * fragment built from its wbsoneid and one title from its wbsonename, at the same index.
     */
    private void initTabData(List<WbsOneBean> wbsOneLists) {
        list_fragments = new ArrayList<>();
        title = new ArrayList<>();
        if (wbsOneLists != null) {
            for (WbsOneBean bean : wbsOneLists) {
                list_fragments.add(Myhidden_Fragment.getInstance(bean.getWbsoneid()));
                title.add(bean.getWbsonename());
            }
        }

        myadapter = new MyHiddenPagerAdapter(getSupportFragmentManager(), title, list_fragments);
        vpMyhidden.removeAllViews();
        vpMyhidden.setOffscreenPageLimit(0);
        vpMyhidden.setAdapter(myadapter);
        // Called after setAdapter so that the tabs are built from the new adapter's titles.
        // Scrollable mode lets long title lists run past the screen width.
        tlTablayout.setupWithViewPager(vpMyhidden);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Same as initTabData but builds tracking fragments and installs mytrackadapter.
     */
    private void initTrackTabData(List<WbsOneBean> wbsOneLists) {
        list_track_fragments = new ArrayList<>();
        title_track = new ArrayList<>();
        if (wbsOneLists != null) {
            for (WbsOneBean bean : wbsOneLists) {
                list_track_fragments.add(Myhidden_track_Fragment.getInstance(bean.getWbsoneid()));
                title_track.add(bean.getWbsonename());
            }
        }

        mytrackadapter = new MyHiddentrackPagerAdapter(getSupportFragmentManager(), title_track, list_track_fragments);
        vpMyhidden.removeAllViews();
        vpMyhidden.setOffscreenPageLimit(0);
        vpMyhidden.setAdapter(mytrackadapter);
        tlTablayout.setupWithViewPager(vpMyhidden);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Same as initTabData but builds pass fragments and installs mypasskadapter.
     */
    private void initPassTabData(List<WbsOneBean> wbsOneLists) {
        list_pass_fragments = new ArrayList<>();
        title_pass = new ArrayList<>();
        if (wbsOneLists != null) {
            for (WbsOneBean bean : wbsOneLists) {
                list_pass_fragments.add(Myhidden_pass_Fragment.getInstance(bean.getWbsoneid()));
                title_pass.add(bean.getWbsonename());
            }
        }

        mypasskadapter = new MyHiddenPassPagerAdapter(getSupportFragmentManager(), title_pass, list_pass_fragments);
        vpMyhidden.removeAllViews();
        vpMyhidden.setOffscreenPageLimit(0);
        vpMyhidden.setAdapter(mypasskadapter);
        tlTablayout.setupWithViewPager(vpMyhidden);
        tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Flips the box's checked state. Each filter handler calls this before it reads isChecked, so
     * those reads see the new state.
     */
    private void onViewClick(CheckedTextView v) {
        if (v.isChecked()) {
        }
        v.setChecked(!v.isChecked());
    }

    /**
     * The picker offers dates from changeXYear(-2) to changeXYear(5), a range two years back and
     * five years ahead as the arguments give it.
     */
    private void initTime() {
        String startYear = CommonTools.changeXYear(-2);
        String endYear = CommonTools.changeXYear(5);

        customDatePicker = new CustomDatePicker(MyHiddenActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The handler gets a string with a date and a time separated by a space. Only the
                // date part is shown, while the whole string is turned into milliseconds and
                // stored as text. If timeType is still -1, no case matches and nothing changes.
                String[] times = time.split(" ");
                long timelong = CommonTools.string2Date(time).getTime();
                switch (timeType) {
                    case TYPE_TIME_CHECK_START:
                        tvCheckTimeStart.setText(times[0]);
                        checkTimeStrat = timelong + "";
                        break;
                    case TYPE_TIME_CHECK_END:
                        tvCheckTimeEnd.setText(times[0]);
                        checkTimeEnd = timelong + "";
                        break;
                    case TYPE_TIME_ZG_START:
                        tvZgTimeStart.setText(times[0]);
                        zgTimeStrat = timelong + "";
                        break;
                    case TYPE_TIME_ZG_END:
                        tvZgTimeEnd.setText(times[0]);
                        zgTimeEnd = timelong + "";
                        break;
                    case TYPE_TIME_DQ_START:
                        tvDqTimeStart.setText(times[0]);
                        dqTimeStrat = timelong + "";
                        break;
                    case TYPE_TIME_DQ_END:
                        tvDqTimeEnd.setText(times[0]);
                        dqTimeEnd = timelong + "";
                        break;
                }
            }
        }, startYear, endYear);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

}
