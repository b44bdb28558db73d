/*
 * Shows a tabbed list of hidden-tracking records, one tab per category fetched from the server,
 * with a filter panel that opens over the list. On start it requests the categories and builds one
 * fragment per entry, wiring them into a ViewPager and TabLayout, or shows a placeholder when the
 * list is empty. The filter panel holds three date ranges picked through one shared date picker, a
 * set of state codes, a set of level codes and a degree string; tapping the check boxes keeps
 * these fields and the matching 'all' boxes in step. Confirming, or switching tabs, packs the
 * fields into an EventHiddenSelectBean, posts it on the default EventBus and saves it as JSON in
 * the RelationUtils singleton. initSelectData reads that JSON back to restore the panel the next
 * time it opens.
 */
package com.garrolor.safe.azh;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.azh.fragment.AZHHiddenTracking_Fragment;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventHiddenSelectBean;
import com.garrolor.safe.newmodule.adapter.MyHiddenTrackingPagerAdapter;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Most filter state lives in the fields below, not in the views: commit reads only the fields, and
 * the check boxes mirror them, except for degree, which currentDegree rebuilds from the boxes.
 */
public class AZHHiddenTrackingActivity extends YBaseActivity {

    /**
     * Reset and confirm buttons of the filter panel; both clicks are handled in onViewClicked.
     */
    @BindView(R.id.tv_re)
    TextView tvRe;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_placeholder)
    RelativeLayout ivPlaceholder;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    @BindView(R.id.layout_pass)
    LinearLayout layoutPass;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.tl_tablayout)
    TabLayout tlTablayout;
    @BindView(R.id.vp_hidden_correction)
    ViewPager vpHiddenCorrection;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The filter panel. back(), the select menu item and the confirm button all test or set its
     * visibility, and that visibility decides whether back() closes the screen.
     */
    @BindView(R.id.layout_select)
    LinearLayout layoutSelect;
    /**
     * List area. It is made unfocusable and disabled while the filter panel is open, and
     * re-enabled when the panel closes.
     */
    @BindView(R.id.layout_data)
    LinearLayout layoutData;

    /**
     * Each start or end box shows either its default label or a picked date. That text is also the
     * date the picker opens on the next time the box is tapped.
     */
    @BindView(R.id.tv_check_time_start)
    CheckedTextView tvCheckTimeStart;
    @BindView(R.id.tv_check_time_end)
    CheckedTextView tvCheckTimeEnd;
    @BindView(R.id.layout_check_time)
    LinearLayout layoutCheckTime;
    @BindView(R.id.tv_zg_time_start)
    CheckedTextView tvZgTimeStart;
    @BindView(R.id.tv_zg_time_end)
    CheckedTextView tvZgTimeEnd;
    @BindView(R.id.layout_zg_time)
    LinearLayout layoutZgTime;
    @BindView(R.id.tv_dq_time_start)
    CheckedTextView tvDqTimeStart;
    @BindView(R.id.tv_dq_time_end)
    CheckedTextView tvDqTimeEnd;
    @BindView(R.id.layout_dq_time)
    LinearLayout layoutDqTime;
    /**
     * State boxes. tvStateAll is derived from the eight boxes below it by currentState, and each
     * of those eight maps to one fixed code in stateList.
     */
    @BindView(R.id.tv_state_all)
    CheckedTextView tvStateAll;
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
    @BindView(R.id.layout_level)
    LinearLayout layoutLevel;
    /**
     * Level boxes. tvLevelAll follows the five boxes below it through currentLevel, and each of
     * those maps to one code from 1 to 5 in levelList.
     */
    @BindView(R.id.tv_level_all)
    CheckedTextView tvLevelAll;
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
    @BindView(R.id.layout_level2)
    LinearLayout layoutLevel2;
    /**
     * Degree boxes. Unlike state and level, their choice is held as one comma-joined string,
     * degree, and not as a list.
     */
    @BindView(R.id.tv_degree_all)
    CheckedTextView tvDegreeAll;
    @BindView(R.id.tv_degree_one)
    CheckedTextView tvDegreeOne;
    @BindView(R.id.tv_degree_two)
    CheckedTextView tvDegreeTwo;
    @BindView(R.id.tv_degree_three)
    CheckedTextView tvDegreeThree;
    @BindView(R.id.layout_degree)
    LinearLayout layoutDegree;
    @BindView(R.id.layout_boom)
    LinearLayout layoutBoom;


    /**
     * Fragments and tab titles are built in step, index for index, from wbsOneLists in
     * initTabData.
     */
    private List<YBaseFragment> list_fragments;
    private List<String> title;
    private MyHiddenTrackingPagerAdapter myadapter;

    /**
     * Category list returned by the server; its order sets the order of the tabs.
     */
    private  List<WbsOneBean>wbsOneLists;

    /**
     * Its title flips between the filter and cancel labels. It is assigned in onCreateOptionsMenu,
     * so the confirm branch of onViewClicked relies on the menu having been created first.
     */
    private MenuItem menuItem;

    /**
     * One picker is shared by all six date boxes. timeType tells its callback which field the
     * picked value belongs to.
     */
    private   CustomDatePicker customDatePicker;

    //时间类型
    private int timeType = -1;

    //检查开始时间
    private String checkTimeStrat = "";
    //检查结束时间
    private String checkTimeEnd = "";
    //整改开始时间
    private String zgTimeStrat = "";
    //整改结束时间
    private String zgTimeEnd = "";

    //到期开始时间
    private String dqTimeStrat = "";
    //到期结束时间
    private String dqTimeEnd = "";
    //状态
    private List<String> stateList = new ArrayList<>();
    //风险等级
    private List<String> levelList = new ArrayList<>();
    //检查类型
    private String degree = "";

    /**
     * Values for timeType, read by the picker callback. The initial -1 matches none of them, so a
     * pick made before any date box was tapped changes nothing.
     */
    private static final int TYPE_TIME_CHECK_START = 0;
    private static final int TYPE_TIME_CHECK_END = 1;
    private static final int TYPE_TIME_ZG_START = 2;
    private static final int TYPE_TIME_ZG_END = 3;
    private static final int TYPE_TIME_DQ_START = 4;
    private static final int TYPE_TIME_DQ_END = 5;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_tracking);
        // Binds the @BindView fields and @OnClick handlers. Every view field is null before this
        // call.
        ButterKnife.bind(this);
        // Clears the saved filter, so initSelectData finds nothing to restore on a newly created
        // screen and the boxes keep their layout defaults.
        RelationUtils.getSingleTon().setSelectData("");
        // Creates the date picker here, before any click handler can call show on it.
        initTime();
    }

    @Override
    protected void back() {
        // Closes the screen only while the filter panel is hidden. With the panel open the call
        // does nothing, and the panel is closed through the menu item or the confirm button
        // instead.
        if (layoutSelect.getVisibility()==View.GONE) {
            finish();
        }
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

        settoobarTitle();
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // Installing the toolbar as the action bar is what routes its menu through
        // onCreateOptionsMenu and onOptionsItemSelected.
        setSupportActionBar(toolbar);
        toolbar.inflateMenu(R.menu.hidden_track_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {// 导航按钮返回
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // The tabs exist only after this request succeeds; until then the pager has no adapter.
        requestWbsOne();
    }

//请求任务分类 表格
    private void requestWbsOne() {

        // The request body carries the current project and user ids from the RelationUtils
        // singleton. The user id is concatenated with an empty string so it is sent as text.
        Map<String, Object> map = new HashMap<>();
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("userid", RelationUtils.getSingleTon().getUserUUID()+"");

        String bodyContent = getBodyContentTranslate(map);
        // The progress dialog opened here is dismissed on every branch of the callback.
        showDialog("正在请求...");
        requestNetTranslate(CommonConstancts.AZH_COMMON+RequestURI.DANGER_AZH_PROJECT_WBSONE,bodyContent,false,new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String p, int pages) {

                // The empty list made here is replaced by the result of parseArray on the next
                // line.
                wbsOneLists = new ArrayList<WbsOneBean>();
                wbsOneLists=JSONObject.parseArray(data, WbsOneBean.class);
                // No categories means no tabs: the placeholder is shown and initTabData never
                // runs.
                if (wbsOneLists.size() == 0) {
                    missDialog();
                    showPlaceholderImage();
                } else {
                    missDialog();
                    initTabData();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // On failure only the dialog is closed; neither tabs nor the placeholder are
                // shown.
                missDialog();
            }
        });
    }
    //初始化 标题数据 对应的fragment 及数据
    private void initTabData() {

        // Fresh lists on each call. Entry i of title labels fragment i, and the adapter pairs them
        // by index.
        list_fragments = new ArrayList<>();
        title = new ArrayList<>();

        for(WbsOneBean bean:wbsOneLists) {
            // Each fragment is created with its category's id, and the category's name becomes the
            // tab title.
            list_fragments.add(AZHHiddenTracking_Fragment.getInstance(bean.getWbsoneid()));
            title.add(bean.getWbsonename());
        }
        myadapter = new MyHiddenTrackingPagerAdapter(getSupportFragmentManager(), title, list_fragments);
        vpHiddenCorrection.setAdapter(myadapter);
        // ViewPager raises any limit below 1 to 1, so one page on each side of the current one is
        // still kept alive.
        vpHiddenCorrection.setOffscreenPageLimit(0);
        // Links the tabs to the pager pages; the tab titles come from the adapter.
        tlTablayout.setupWithViewPager(vpHiddenCorrection);

        // In TabLayout, 0 is GRAVITY_FILL here and MODE_SCROLLABLE on the next line, so a long
        // category list scrolls sideways instead of squeezing every tab into the width.
        tlTablayout.setTabGravity(0);
        tlTablayout.setTabMode(0);

        // Every tab switch re-posts the current filter fields through commit, so the event goes
        // out after a switch as well as after confirm.
        tlTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                            commit();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The same menu resource is also inflated on the toolbar in prepareData. This call keeps a
        // reference to the select item so its title can change later.
        getMenuInflater().inflate(R.menu.hidden_track_menu, menu);
        menuItem = menu.findItem(R.id.select);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The select item toggles the filter panel. Opening first restores the saved choices, then
        // shows the panel, locks the list and swaps the home icon. Closing reverses each step
        // without posting anything.
        switch (item.getItemId()){
            case R.id.select:
                if (layoutSelect.getVisibility()==View.GONE){
                    // Runs before the panel becomes visible, so the boxes show the saved filter
                    // and not leftover ticks.
                    initSelectData();
                    layoutSelect.setVisibility(View.VISIBLE);
                    layoutData.setFocusable(false);
                    layoutData.setEnabled(false);
                    menuItem.setTitle("取消");
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.bg_main_primary);
                }else {
                    layoutSelect.setVisibility(View.GONE);
                    layoutData.setFocusable(true);
                    layoutData.setEnabled(true);
                    menuItem.setTitle("筛选");
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
                }
                break;
        }
        // The base class is called for every item, the select item included.
        return super.onOptionsItemSelected(item);
    }

    private void onViewClick(CheckedTextView v){
        if (v.isChecked()){
        }
        // Flips the box's tick. Callers read isChecked afterwards, so they see the new state.
        v.setChecked(!v.isChecked());
    }



    @OnClick({R.id.tv_bohuidaizhenggai, R.id.tv_check_time_end, R.id.tv_check_time_start, R.id.tv_commit,
            R.id.tv_daishenhe, R.id.tv_daizhenggai, R.id.tv_degree_all, R.id.tv_degree_one,
            R.id.tv_degree_three, R.id.tv_degree_two, R.id.tv_dq_time_end, R.id.tv_dq_time_start,
            R.id.tv_level_all, R.id.tv_level_five, R.id.tv_level_four, R.id.tv_level_one,
            R.id.tv_level_three,R.id.tv_level_two, R.id.tv_pass, R.id.tv_re, R.id.tv_state_all,
            R.id.tv_yuqiguanbi, R.id.tv_zg_time_end, R.id.tv_zg_time_start,
            R.id.tv_zhenggaiwancheng, R.id.tv_zhenggaiyuqi, R.id.tv_zhenggaizhong})
    public void onViewClicked(View view) {
        // One handler for all filter controls. For the state and level boxes the order is always:
        // flip the tick, refresh the matching 'all' box, then add or remove the code, so the list
        // follows the tick.
        switch (view.getId()) {
            case R.id.tv_check_time_start:
                //自定义选择日期
                timeType = TYPE_TIME_CHECK_START;
                // The default label means no date has been chosen, so the picker opens on today's
                // date; otherwise it opens on the date text the box shows.
                if ("开始".equals(tvCheckTimeStart.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                }else {
                    customDatePicker.show(tvCheckTimeStart.getText().toString());
                }
                break;
            case R.id.tv_check_time_end:
                //自定义选择日期
                timeType = TYPE_TIME_CHECK_END;
                // Same choice for the end box, tested against its own default label.
                if ("结束".equals(tvCheckTimeEnd.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                }else {
                    customDatePicker.show(tvCheckTimeEnd.getText().toString());
                }
                break;
            case R.id.tv_zg_time_start:
                //自定义选择日期
                timeType = TYPE_TIME_ZG_START;
                if ("开始".equals(tvZgTimeStart.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                }else {
                    customDatePicker.show(tvZgTimeStart.getText().toString());
                }
                break;
            case R.id.tv_zg_time_end:
                //自定义选择日期
                timeType = TYPE_TIME_ZG_END;
                if ("结束".equals(tvZgTimeEnd.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                }else {
                    customDatePicker.show(tvZgTimeEnd.getText().toString());
                }
                break;
            case R.id.tv_dq_time_start:
                //自定义选择日期
                timeType = TYPE_TIME_DQ_START;
                if ("开始".equals(tvDqTimeStart.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                }else {
                    customDatePicker.show(tvDqTimeStart.getText().toString());
                }
                break;
            case R.id.tv_dq_time_end:
                //自定义选择日期
                timeType = TYPE_TIME_DQ_END;
                if ("结束".equals(tvDqTimeEnd.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                }else {
                    customDatePicker.show(tvDqTimeEnd.getText().toString());
                }
                break;
            case R.id.tv_commit:
                // Confirm closes the panel with the same steps as the menu item, then posts and
                // saves the filter. menuItem must already be set, since its title is reset here.
                layoutSelect.setVisibility(View.GONE);
                layoutData.setFocusable(true);
                layoutData.setEnabled(true);
                menuItem.setTitle("筛选");
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
                //确定

                commit();

                break;
            case R.id.tv_re:
                //重置

                reData();

                break;
            // The 'all' box sets or clears every state box and the whole of stateList at once.
            case R.id.tv_state_all:
                //所有状态
                onViewClick(tvStateAll);
                if (tvStateAll.isChecked()){
                    allState();
                }else  {
                    reState();
                }
                break;
            case R.id.tv_daizhenggai:
                //待整改
                onViewClick(tvDaizhenggai);
                // Refreshes tvStateAll from the eight boxes before the code changes. For example,
                // ticking the last unticked box here turns tvStateAll on.
                currentState();
                if (tvDaizhenggai.isChecked()){
                    // A ticked box adds its code. An unticked box removes one copy of the code if
                    // it is present.
                    stateList.add("1");
                }else {
                    if(stateList.contains("1")){
                        stateList.remove("1");
                    }
                }

                break;
            case R.id.tv_daishenhe:
                //待审核
                onViewClick(tvDaishenhe);
                currentState();
                if (tvDaishenhe.isChecked()){
                    stateList.add("2");
                }else {
                    if(stateList.contains("2")){
                        stateList.remove("2");
                    }
                }
                break;
            case R.id.tv_zhenggaiyuqi:
                //整改逾期
                onViewClick(tvZhenggaiyuqi);
                currentState();
                if (tvZhenggaiyuqi.isChecked()){
                    stateList.add("4");
                }else {
                    if(stateList.contains("4")){
                        stateList.remove("4");
                    }
                }
                break;
            case R.id.tv_yuqiguanbi:
                //逾期关闭
                onViewClick(tvYuqiguanbi);
                currentState();
                if (tvYuqiguanbi.isChecked()){
                    stateList.add("5");
                }else {
                    if(stateList.contains("5")){
                        stateList.remove("5");
                    }
                }
                break;
            case R.id.tv_zhenggaiwancheng:
                //整改完成
                onViewClick(tvZhenggaiwancheng);
                currentState();
                if (tvZhenggaiwancheng.isChecked()){
                    stateList.add("6");
                }else {
                    if(stateList.contains("6")){
                        stateList.remove("6");
                    }
                }
                break;
            case R.id.tv_zhenggaizhong:
                //整改中
                onViewClick(tvZhenggaizhong);
                currentState();
                if (tvZhenggaizhong.isChecked()){
                    stateList.add("9");
                }else {
                    if(stateList.contains("9")){
                        stateList.remove("9");
                    }
                }
                break;
            case R.id.tv_pass:
                //通过
                onViewClick(tvPass);
                currentState();
                if (tvPass.isChecked()){
                    stateList.add("30");
                }else {
                    if(stateList.contains("30")){
                        stateList.remove("30");
                    }
                }
                break;
            case R.id.tv_bohuidaizhenggai:
                //驳回待整改
                onViewClick(tvBohuidaizhenggai);
                currentState();
                if (tvBohuidaizhenggai.isChecked()){
                    stateList.add("10");
                }else {
                    if(stateList.contains("10")){
                        stateList.remove("10");
                    }
                }
                break;
            case R.id.tv_level_all:
                //所有风险等级
                onViewClick(tvLevelAll);
                // Same pattern as the state boxes, applied to levelList and tvLevelAll.
                if (tvLevelAll.isChecked()){
                    allLevel();
                }else  {
                    reLevel();
                }
                break;
            case R.id.tv_level_one:
               //一级
                onViewClick(tvLevelOne);
                // Refreshes tvLevelAll first, then adds or removes code 1 to match the new tick.
                currentLevel();
                if (tvLevelOne.isChecked()){
                    levelList.add("1");
                }else  {
                    if(levelList.contains("1")){
                        levelList.remove("1");
                    }
                }
                break;
            case R.id.tv_level_two:
                //二级
                onViewClick(tvLevelTwo);
                currentLevel();
                if (tvLevelTwo.isChecked()){
                    levelList.add("2");
                }else  {
                    if(levelList.contains("2")){
                        levelList.remove("2");
                    }
                }
                break;
            case R.id.tv_level_three:
                //三级
                onViewClick(tvLevelThree);
                currentLevel();
                if (tvLevelThree.isChecked()){
                    levelList.add("3");
                }else  {
                    if(levelList.contains("3")){
                        levelList.remove("3");
                    }
                }
                break;
            case R.id.tv_level_four:
                //四级
                onViewClick(tvLevelFour);
                currentLevel();
                if (tvLevelFour.isChecked()){
                    levelList.add("4");
                }else  {
                    if(levelList.contains("4")){
                        levelList.remove("4");
                    }
                }
                break;
            case R.id.tv_level_five:
                //五级
                onViewClick(tvLevelFive);
                currentLevel();
                if (tvLevelFive.isChecked()){
                    levelList.add("5");
                }else  {
                    if(levelList.contains("5")){
                        levelList.remove("5");
                    }
                }
                break;
            case R.id.tv_degree_all:
                //全部检查类型
                onViewClick(tvDegreeAll);
                // The 'all' box ticks or clears all three degree boxes and sets degree to the full
                // string or to empty.
                if (tvDegreeAll.isChecked()){
                    allDegree();
                }else  {
                    reDegree();
                }
                break;
            case R.id.tv_degree_one:
                onViewClick(tvDegreeOne);

                // currentDegree rebuilds degree from the ticked boxes, "0,1,2" when all three are on.
                if (tvDegreeOne.isChecked()){
                   degree = "0";
                }
                currentDegree();
                break;
            // As in the case above, the assignment below is overwritten by currentDegree. For
            // example, with the first and second boxes ticked the result is 0,1.
            case R.id.tv_degree_two:
                onViewClick(tvDegreeTwo);
                if (tvDegreeTwo.isChecked()){
                    degree = "1";
                }
                currentDegree();
                break;
            case R.id.tv_degree_three:
                onViewClick(tvDegreeThree);
                if (tvDegreeThree.isChecked()){
                    degree = "2";
                }
                currentDegree();
                break;
        }
    }

    //生成 筛选 事件传递并记录筛选选择状态
    private void commit() {
        // Copies the current fields into a new event. Each time field holds epoch milliseconds as
        // text, or is empty when no date is set.
        EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
        eventHiddenSelectBean.setCheckTimeStart(checkTimeStrat);
        eventHiddenSelectBean.setCheckTimeEnd(checkTimeEnd);

        eventHiddenSelectBean.setZgTimeStart(zgTimeStrat);
        eventHiddenSelectBean.setZgTimeEnd(zgTimeEnd);

        eventHiddenSelectBean.setDqTimeStart(dqTimeStrat);
        eventHiddenSelectBean.setDqTimeEnd(dqTimeEnd);

        eventHiddenSelectBean.setDegree(degree);

        // Codes are joined in the order they were ticked. For example, ticking 4, then 1, then 30
        // gives 4,1,30; an empty list gives an empty string.
        if (stateList.size() == 0) {
            eventHiddenSelectBean.setState("");
        } else {
            String state = "";
            for (int i = 0; i < stateList.size(); i++) {
                if (i == 0) {
                    state = stateList.get(0);
                } else {
                    state = state + "," + stateList.get(i);
                }
            }
            eventHiddenSelectBean.setState(state);
        }

        // Levels are joined the same way; for example, after allLevel the string is 1,2,3,4,5.
        if (levelList.size() == 0) {
            eventHiddenSelectBean.setLevel("");
        } else {
            String level = "";
            for (int i = 0; i < levelList.size(); i++) {
                if (i == 0) {
                    level = levelList.get(0);
                } else {
                    level = level + "," + levelList.get(i);
                }
            }
            eventHiddenSelectBean.setLevel(level);
        }
        // Posted as a plain, non-sticky event, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post(eventHiddenSelectBean);
        // Saved as JSON so initSelectData can rebuild the panel from it later.
        RelationUtils.getSingleTon().setSelectData(JSON.toJSONString(eventHiddenSelectBean));
    }

    //若历史选择过则进行选择状态还原，但是若之前没有选择过，则全部默认
    public void initSelectData() {
        // When nothing is saved, nothing is restored: fields and boxes keep their current values.
        if (!TextUtils.isEmpty(RelationUtils.getSingleTon().getSelectData())) {
            // The lists are cleared first, so the restored codes replace the ones already held
            // instead of joining them.
            stateList.clear();
            levelList.clear();
            EventHiddenSelectBean eventHiddenSelectBean = JSON.parseObject(RelationUtils.getSingleTon().getSelectData(),EventHiddenSelectBean.class);


            // Splitting an empty state string gives one empty piece. The isEmpty check skips it,
            // so stateList stays empty.
            String[] states = eventHiddenSelectBean.getState().split(",");
            if (states != null && states.length > 0) {
                for (String s: states) {
                    if (!TextUtils.isEmpty(s)) {
                        stateList.add(s);
                    }
                }
            }
            String[] levels = eventHiddenSelectBean.getLevel().split(",");
            if (levels != null && levels.length > 0) {
                for (String l: levels) {
                    if (!TextUtils.isEmpty(l)) {
                        levelList.add(l);
                    }
                }
            }

            // Times and degree are restored exactly as they were saved.
            checkTimeStrat= eventHiddenSelectBean.getCheckTimeStart();
            checkTimeEnd= eventHiddenSelectBean.getCheckTimeEnd();
            zgTimeStrat= eventHiddenSelectBean.getZgTimeStart();
            zgTimeEnd= eventHiddenSelectBean.getZgTimeEnd();
            dqTimeStrat= eventHiddenSelectBean.getDqTimeStart();
            dqTimeEnd= eventHiddenSelectBean.getDqTimeEnd();
            degree= eventHiddenSelectBean.getDegree();


            // Each box is ticked exactly when its code is in the restored list. currentState then
            // derives the 'all' box from those ticks.
            if (stateList.contains("1")){
                tvDaizhenggai.setChecked(true);
            }else  {
                tvDaizhenggai.setChecked(false);
            }
            if (stateList.contains("2")){
                tvDaishenhe.setChecked(true);
            }else  {
                tvDaishenhe.setChecked(false);
            }
            if (stateList.contains("4")){
                tvZhenggaiyuqi.setChecked(true);
            }else  {
                tvZhenggaiyuqi.setChecked(false);
            }
            if (stateList.contains("5")){
                tvYuqiguanbi.setChecked(true);
            }else  {
                tvYuqiguanbi.setChecked(false);
            }
            if (stateList.contains("6")){
                tvZhenggaiwancheng.setChecked(true);
            }else  {
                tvZhenggaiwancheng.setChecked(false);
            }
            if (stateList.contains("9")){
                tvZhenggaizhong.setChecked(true);
            }else  {
                tvZhenggaizhong.setChecked(false);
            }
            if (stateList.contains("30")){
                tvPass.setChecked(true);
            }else  {
                tvPass.setChecked(false);
            }
            if (stateList.contains("10")){
                tvBohuidaizhenggai.setChecked(true);
            }else  {
                tvBohuidaizhenggai.setChecked(false);
            }
            currentState();

            // Same restore for the level boxes, followed by currentLevel for tvLevelAll.
            if (levelList.contains("1")){
                tvLevelOne.setChecked(true);
            }else  {
                tvLevelOne.setChecked(false);
            }
            if (levelList.contains("2")){
                tvLevelTwo.setChecked(true);
            }else  {
                tvLevelTwo.setChecked(false);
            }
            if (levelList.contains("3")){
                tvLevelThree.setChecked(true);
            }else  {
                tvLevelThree.setChecked(false);
            }
            if (levelList.contains("4")){
                tvLevelFour.setChecked(true);
            }else  {
                tvLevelFour.setChecked(false);
            }
            if (levelList.contains("5")){
                tvLevelFive.setChecked(true);
            }else  {
                tvLevelFive.setChecked(false);
            }
            currentLevel();

            // degree is split the same way; for example, 0,2 ticks the first and third boxes.
            // currentDegree then rebuilds degree and the 'all' box from those ticks.
            List<String> degreeList = Arrays.asList(degree.split(","));
            if (degreeList.contains("0")){
                tvDegreeOne.setChecked(true);
            }else  {
                tvDegreeOne.setChecked(false);
            }
            if (degreeList.contains("1")){
                tvDegreeTwo.setChecked(true);
            }else  {
                tvDegreeTwo.setChecked(false);
            }
            if (degreeList.contains("2")){
                tvDegreeThree.setChecked(true);
            }else  {
                tvDegreeThree.setChecked(false);
            }
            currentDegree();

            // An empty value shows the default label. Otherwise the saved milliseconds are parsed
            // and shown as yyyy-MM-dd.
            if ( checkTimeStrat.equals("")){
                tvCheckTimeStart.setText("开始");
            }else {
                tvCheckTimeStart.setText(CommonTools.getDateToString(Long.parseLong(checkTimeStrat), "yyyy-MM-dd") );
            }

            if ( checkTimeEnd.equals("")){
                tvCheckTimeEnd.setText("结束");
            }else {
                tvCheckTimeEnd.setText(CommonTools.getDateToString(Long.parseLong(checkTimeEnd), "yyyy-MM-dd") );
            }
            if ( zgTimeStrat.equals("")){
                tvZgTimeStart.setText("开始");
            }else {
                tvZgTimeStart.setText(CommonTools.getDateToString(Long.parseLong(zgTimeStrat), "yyyy-MM-dd") );
            }
            if ( zgTimeEnd.equals("")){
                tvZgTimeEnd.setText("结束");
            }else {
                tvZgTimeEnd.setText(CommonTools.getDateToString(Long.parseLong(zgTimeEnd), "yyyy-MM-dd") );
            }
            if ( dqTimeStrat.equals("")){
                tvDqTimeStart.setText("开始");
            }else {
                tvDqTimeStart.setText(CommonTools.getDateToString(Long.parseLong(dqTimeStrat), "yyyy-MM-dd") );
            }
            if ( dqTimeEnd.equals("")){
                tvDqTimeEnd.setText("结束");
            }else {
                tvDqTimeEnd.setText(CommonTools.getDateToString(Long.parseLong(dqTimeEnd), "yyyy-MM-dd") );
            }
        }

    }

    //重置数据
    private void reData() {
        // Clears every field and box, posts an empty event, and drops the saved JSON, so the next
        // panel open has nothing to restore. The panel stays open.
        reState();
        reLevel();
        reTime();
        reDegree();
        EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
        // postSticky keeps this empty event cached on the default bus, so subscribers that
        // register later also receive it.
        EventBus.getDefault().postSticky(eventHiddenSelectBean);
        RelationUtils.getSingleTon().setSelectData("");
    }
    //重置时间
    private void reTime() {
        // Empty strings mark each time as unset, which is what commit sends and what
        // initSelectData maps back to the default labels.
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

    //重置状态
    private void reState() {
        // Unticks every state box, the 'all' box included, and empties stateList to match.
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

    //所有状态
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
        // Clearing before adding means the eight codes appear once each, in this fixed order,
        // whatever was ticked before.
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

    //判断并设置按钮勾选状态
    public void currentState() {
        // Reads only the eight single boxes. The 'all' box is ticked exactly when all eight are,
        // and stateList is not touched.
        if (tvDaizhenggai.isChecked()&& tvDaishenhe.isChecked()&& tvZhenggaiyuqi.isChecked()
                && tvYuqiguanbi.isChecked()&& tvZhenggaiwancheng.isChecked()&&tvZhenggaizhong.isChecked()
                &&tvPass.isChecked() && tvBohuidaizhenggai.isChecked()) {
            tvStateAll.setChecked(true);
        } else {
            tvStateAll.setChecked(false);
        }
    }

    //重置风险等级
    private void reLevel() {
        tvLevelAll.setChecked(false);
        tvLevelOne.setChecked(false);
        tvLevelTwo.setChecked(false);
        tvLevelThree.setChecked(false);
        tvLevelFour.setChecked(false);
        tvLevelFive.setChecked(false);
        levelList.clear();
    }

    //所有风险等级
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

    //判断并设置按钮勾选状态
    public void currentLevel() {
        // The 'all' level box is ticked exactly when all five level boxes are; levelList is not
        // touched.
        if (tvLevelOne.isChecked()&&tvLevelTwo.isChecked()&&tvLevelThree.isChecked()
                &&tvLevelFour.isChecked()&&tvLevelFive.isChecked()) {
            tvLevelAll.setChecked(true);
        } else {
            tvLevelAll.setChecked(false);
        }
    }

    //重置检查类型
    private void reDegree() {
        // Empties degree along with the boxes, so commit sends an empty degree.
        tvDegreeAll.setChecked(false);
        tvDegreeOne.setChecked(false);
        tvDegreeTwo.setChecked(false);
        tvDegreeThree.setChecked(false);
        degree = "";
    }

    //全部检查类型
    private void allDegree() {
        tvDegreeAll.setChecked(true);
        tvDegreeOne.setChecked(true);
        tvDegreeTwo.setChecked(true);
        tvDegreeThree.setChecked(true);
        // The same string currentDegree builds when all three boxes are ticked.
        degree = "0,1,2";
    }

    //判断并设置按钮勾选状态
    public void currentDegree() {
        // Unlike currentState and currentLevel, this also rewrites degree from the boxes. For
        // example, only the third box ticked gives 2, and none ticked gives an empty string.
        if (tvDegreeOne.isChecked()&&tvDegreeTwo.isChecked()&&tvDegreeThree.isChecked()) {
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


    private void initTime() {
        // The picker's selectable range is bounded by the two strings CommonTools.changeXYear
        // returns for -2 and 5.
        String beginTime = CommonTools.changeXYear(-2);//开始时间
        String endTime = CommonTools.changeXYear(5);//结束时间
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                // Only the part before the first space is written into the box. The full string is
                // converted to epoch milliseconds for the stored field.
                String[] times = time.split(" ");

                //  将获取的时间字符串转化long型
                long timelong = CommonTools.string2Date(time).getTime();
                // timeType chooses the field. The stored value is the millisecond text that commit
                // sends and that initSelectData later parses back into a date.
                switch (timeType){
                    case TYPE_TIME_CHECK_START:
                        tvCheckTimeStart.setText(times[0]);
                        checkTimeStrat = timelong+"";
                        break;
                    case TYPE_TIME_CHECK_END:
                        tvCheckTimeEnd.setText(times[0]);
                        checkTimeEnd = timelong+"";
                        break;
                    case TYPE_TIME_ZG_START:
                        tvZgTimeStart.setText(times[0]);
                        zgTimeStrat = timelong+"";
                        break;
                    case TYPE_TIME_ZG_END:
                        tvZgTimeEnd.setText(times[0]);
                        zgTimeEnd = timelong+"";
                        break;
                    case TYPE_TIME_DQ_START:
                        tvDqTimeStart.setText(times[0]);
                        dqTimeStrat = timelong+"";
                        break;
                    case TYPE_TIME_DQ_END:
                        tvDqTimeEnd.setText(times[0]);
                        dqTimeEnd = timelong+"";
                        break;
                }

            }
        }, beginTime, endTime);

        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }
}
