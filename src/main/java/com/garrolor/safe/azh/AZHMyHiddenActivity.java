/*
 * Runs a screen that loads lists of WbsOneBean groups from three server endpoints, one per segment
 * of tl1, and turns each list into ViewPager pages with tabs, alongside a filter panel for status,
 * level, degree and three date ranges. The filter lives in stateList, levelList, degree and six
 * millisecond-string time fields. commit turns these into an EventHiddenSelectBean, posts it as a
 * sticky EventBus event and stores its JSON in the RelationUtils singleton, and initSelectData
 * reads that JSON back when the panel opens. Each segment switch calls its request method, whose
 * success callback replaces the adapter on the one shared vpMyhidden. loadViewLayout binds views
 * and clears any stored filter, findView_AddListener creates the date picker and so must run
 * before a time box is clicked, and prepareData loads the first segment.
 */
package com.garrolor.safe.azh;

import android.graphics.Color;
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
import com.garrolor.safe.azh.adapter.AZHMyHiddenPagerAdapter;
import com.garrolor.safe.azh.adapter.AZHMyHiddenPassPagerAdapter;
import com.garrolor.safe.azh.adapter.AZHMyHiddentrackPagerAdapter;
import com.garrolor.safe.azh.fragment.AZHMyhidden_Fragment;
import com.garrolor.safe.azh.fragment.AZHMyhidden_pass_Fragment;
import com.garrolor.safe.azh.fragment.AZHMyhidden_track_Fragment;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventHiddenSelectBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AZHMyHiddenActivity extends YBaseActivity {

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
	@BindView(R.id.tv_state_all)
	CheckedTextView tvStateAll;
	@BindView(R.id.layout_level)
	LinearLayout layoutLevel;
	@BindView(R.id.tv_re)
	TextView tvRe;
	@BindView(R.id.tv_commit)
	TextView tvCommit;
	@BindView(R.id.layout_bottom)
	LinearLayout layoutBottom;
	@BindView(R.id.bt_select)
	Button btSelect;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.iv_placeholder)
	RelativeLayout ivPlaceholder;
	@BindView(R.id.tl_tablayout)
	TabLayout tlTablayout;
	@BindView(R.id.vp_myhidden)
	ViewPager vpMyhidden;
	@BindView(R.id.layout_boom)
	LinearLayout layoutBoom;
	@BindView(R.id.tl_1)
	SegmentTabLayout tl1;
	/**
	 * Labels for the segmented control tl1; indexes 0, 1 and 2 match the positions switched on in
	 * onTabSelect.
	 */
	private String[] mTitles = {"待处理", "通过", "整改跟踪"};
	/**
	 * Each segment has its own fragment list, title list and adapter; each initXTabData call
	 * replaces its own trio and installs its adapter on the single shared vpMyhidden.
	 */
	private List<AZHMyhidden_Fragment> list_fragments;
	private List<AZHMyhidden_track_Fragment> list_track_fragments;
	private List<AZHMyhidden_pass_Fragment> list_pass_fragments;
	private AZHMyHiddenPagerAdapter myadapter;
	private AZHMyHiddentrackPagerAdapter mytrackadapter;
	private AZHMyHiddenPassPagerAdapter mypasskadapter;
	private List<String> title;
	private List<String> title_track;
	private List<String> title_pass;

	@BindView(R.id.layout_degree)
	LinearLayout layoutDegree;
	@BindView(R.id.layout_level2)
	LinearLayout layoutLevel2;
	@BindView(R.id.layout_pass)
	LinearLayout layoutPass;

	@BindView(R.id.layout_select)
	LinearLayout layoutSelect;
	@BindView(R.id.layout_top)
	LinearLayout layoutTop;
	@BindView(R.id.tv_degree_all)
	CheckedTextView tvDegreeAll;
	@BindView(R.id.tv_degree_one)
	CheckedTextView tvDegreeOne;
	@BindView(R.id.tv_degree_two)
	CheckedTextView tvDegreeTwo;
	@BindView(R.id.tv_degree_three)
	CheckedTextView tvDegreeThree;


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


	private static final int TYPE_TIME_CHECK_START = 0;//隐患检查时间开始
	private static final int TYPE_TIME_CHECK_END = 1;//隐患检查时间结束
	private static final int TYPE_TIME_ZG_START = 2;//整改时间开始
	private static final int TYPE_TIME_ZG_END = 3;//整改时间结束
	private static final int TYPE_TIME_DQ_START = 4;//到期时间开始
	private static final int TYPE_TIME_DQ_END = 5;//到期时间结束
	/**
	 * Which time field the shared date picker writes to; each time click sets it before show(),
	 * and the picker's handle callback reads it, where -1 matches no case so the result is
	 * dropped.
	 */
	private int timeType = -1;
	private CustomDatePicker customDatePicker;
	/**
	 * Each time bound holds "" when unset, or epoch milliseconds as a decimal string, written by
	 * the picker callback and parsed back with Long.parseLong in initSelectData.
	 */
	private String checkTimeStrat = "";
	private String checkTimeEnd = "";
	private String zgTimeStrat = "";//整改
	private String zgTimeEnd = "";
	private String dqTimeStrat = "";
	private String dqTimeEnd = "";
	/**
	 * Codes of the checked status boxes in click order, joined with commas by commit:
	 * tvDaizhenggai is "1", tvDaishenhe "2", tvZhenggaiyuqi "4", tvYuqiguanbi "5",
	 * tvZhenggaiwancheng "6", tvZhenggaizhong "9", tvPass "30" and tvBohuidaizhenggai "10".
	 */
	private List<String> stateList = new ArrayList<>();
	/**
	 * Level codes "1" to "5" for tvLevelOne to tvLevelFive, kept and joined the same way as
	 * stateList.
	 */
	private List<String> levelList = new ArrayList<>();
	/**
	 * Holds "", or the checked codes ("0", "1", "2") comma-joined in ascending order, "0,1,2" when all three are checked.
	 */
	private String degree = "";//风险等级，多个用逗号分隔
	@Override
	protected void loadViewLayout() {
		// ButterKnife.bind must follow setContentView so that the annotated views exist in the
		// inflated layout.
		setContentView(R.layout.activity_my_hidden);
		ButterKnife.bind(this);
		//清除select
		RelationUtils.getSingleTon().setSelectData("");
		// Posting an empty bean as sticky replaces any earlier sticky filter, so subscribers that
		// register later start unfiltered, matching the cleared stored JSON.
		EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
		EventBus.getDefault().postSticky(eventHiddenSelectBean);

	}

	@Override
	protected void back() {
		// The toolbar navigation click lands here. While the filter panel is open, the home
		// indicator is swapped to bg_main_primary and this call does nothing; bt_select or
		// tv_commit closes the panel instead.
		if (layoutSelect.getVisibility() == View.GONE) {
			finish();
		}
	}

	@Override
	protected void onMyClick(View v) {

	}

	@OnClick({R.id.bt_select, R.id.tv_daizhenggai, R.id.tv_daishenhe, R.id.tv_zhenggaiyuqi, R.id.tv_yuqiguanbi, R.id.tv_zhenggaiwancheng, R.id.tv_zhenggaizhong, R.id.tv_pass, R.id.tv_bohuidaizhenggai, R.id.tv_state_all, R.id.tv_level_one, R.id.tv_level_two, R.id.tv_level_three, R.id.tv_level_four, R.id.tv_level_five, R.id.tv_level_all, R.id.tv_check_time_start, R.id.tv_check_time_end, R.id.tv_zg_time_start, R.id.tv_zg_time_end, R.id.tv_dq_time_start, R.id.tv_dq_time_end, R.id.tv_degree_all, R.id.tv_degree_one, R.id.tv_degree_two, R.id.tv_degree_three,R.id.tv_re, R.id.tv_commit})
	public void onViewClicked(View view) {
		// One handler serves all filter controls; checkable boxes go through onViewClick to flip
		// their mark before each case reads isChecked().
		switch (view.getId()) {
			case R.id.bt_select:
				// Opening reloads marks and values from the last committed JSON when one is
				// stored, overwriting uncommitted clicks; when none is stored, the in-memory
				// choices stay as they are.
				if (layoutSelect.getVisibility() == View.GONE) {
					initSelectData();
					layoutSelect.setVisibility(View.VISIBLE);
					btSelect.setText("取消");
					getSupportActionBar().setHomeAsUpIndicator(R.drawable.bg_main_primary);
				} else {
					layoutSelect.setVisibility(View.GONE);
					btSelect.setText("筛选");
					getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
				}
				break;
			case R.id.tv_check_time_start:
				// timeType must be set before show(), because the shared picker's callback routes
				// its result by it. The placeholder text "开始" means unset, so the picker opens at
				// the system date; otherwise it opens at the date already shown.
				timeType = TYPE_TIME_CHECK_START;
				if ("开始".equals(tvCheckTimeStart.getText().toString())) {

					customDatePicker.show(CommonTools.getSystemDate());
				} else {
					customDatePicker.show(tvCheckTimeStart.getText().toString());
				}
				break;
			case R.id.tv_check_time_end:
				// End bounds follow the same pattern with the placeholder "结束"; the rectification
				// and due ranges below repeat it with their own type constants.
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
			case R.id.tv_degree_all:
				// All is toggled first, then either checks all three boxes with degree "0,1,2" or
				// clears them with degree "".
				onViewClick(tvDegreeAll);
				if (tvDegreeAll.isChecked()) {
					allDegree();
				} else {
					reDegree();
				}
				break;
			case R.id.tv_degree_one:
				onViewClick(tvDegreeOne);
				// currentDegree then rebuilds the degree string from all degree check marks.
				if (tvDegreeOne.isChecked()){
					degree = "0";
				}
				currentDegree();
				break;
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
			case R.id.tv_state_all:
				// As with degree, the toggled All mark decides whether every status box and code
				// is set or all are cleared.
				onViewClick(tvStateAll);
				if (tvStateAll.isChecked()) {
					allState();
				} else {
					reState();
				}
				break;
			case R.id.tv_level_all:
				onViewClick(tvLevelAll);
				if (tvLevelAll.isChecked()) {
					allLevel();
				} else {
					reLevel();
				}
				break;
			case R.id.tv_re:
				reData();
				break;
			case R.id.tv_commit:
				// Committing closes the panel and restores the normal button text and back icon
				// before publishing the filter.
				layoutSelect.setVisibility(View.GONE);
				btSelect.setText("筛选");
				getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
				commit();
				break;
			case R.id.tv_daizhenggai:
				// Each status case flips its box, recomputes the All mark from the eight boxes,
				// then adds or removes its code; List.remove(Object) drops the first matching
				// string. For example, from an empty list, checking tvDaishenhe then tvPass leaves
				// ["2", "30"].
				onViewClick(tvDaizhenggai);
				currentState();
				if (tvDaizhenggai.isChecked()) {
					stateList.add("1");
				} else {
					if (stateList.contains("1")){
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
					if (stateList.contains("2")){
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
					if (stateList.contains("4")){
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
					if (stateList.contains("5")){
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
					if (stateList.contains("6")){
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
					if (stateList.contains("9")){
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
					if (stateList.contains("30")){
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
					if (stateList.contains("10")){
						stateList.remove("10");
					}
				}
				break;
			case R.id.tv_level_one:
				// Level one clears All itself before calling currentLevel. Because currentLevel
				// reads only the check marks, calling it before or after the list update, as the
				// other level cases do, gives the same mark.
				onViewClick(tvLevelOne);
				if (tvLevelOne.isChecked()) {
					tvLevelAll.setChecked(false);
					levelList.add("1");
				} else {
					if (levelList.contains("1")){
						levelList.remove("1");
					}
				}
				currentLevel();
				break;
			case R.id.tv_level_two:
				onViewClick(tvLevelTwo);
				currentLevel();
				if (tvLevelTwo.isChecked()) {
					levelList.add("2");
				} else {
					if (levelList.contains("2")){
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
					if (levelList.contains("3")){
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
					if (levelList.contains("4")){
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
					if (levelList.contains("5")){
						levelList.remove("5");
					}
				}
				break;
		}
	}

	public void initSelectData() {
		// An empty stored string leaves lists, marks and times as they are in memory; otherwise
		// they are all rebuilt from the parsed bean.
		if (!TextUtils.isEmpty(RelationUtils.getSingleTon().getSelectData())) {
			stateList.clear();
			levelList.clear();
			EventHiddenSelectBean eventHiddenSelectBean = JSON.parseObject(RelationUtils.getSingleTon().getSelectData(), EventHiddenSelectBean.class);
			// Splitting on commas and skipping empty pieces turns "" into no codes and "1,,30"
			// into "1" and "30".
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
			// These values come straight from the bean. The date formatting below calls equals on
			// them, so they must be non-null strings, with "" meaning unset.
			checkTimeStrat = eventHiddenSelectBean.getCheckTimeStart();
			checkTimeEnd = eventHiddenSelectBean.getCheckTimeEnd();
			zgTimeStrat = eventHiddenSelectBean.getZgTimeStart();
			zgTimeEnd = eventHiddenSelectBean.getZgTimeEnd();
			dqTimeStrat = eventHiddenSelectBean.getDqTimeStart();
			dqTimeEnd = eventHiddenSelectBean.getDqTimeEnd();
			degree = eventHiddenSelectBean.getDegree();


			// Each status box is set from membership in the restored list, and currentState then
			// derives All from the eight marks.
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

			currentState();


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

			currentLevel();

			// The degree mapping is "0" to tvDegreeOne, "1" to tvDegreeTwo and "2" to
			// tvDegreeThree; All follows the three.
			List<String> degreeList = Arrays.asList(degree.split(","));
			// A degree of "" splits to one empty piece, so all three boxes end unchecked and
			// currentDegree sets degree back to "".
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
			// currentDegree also rewrites degree in ascending box order; for example, a stored
			// "2,0" becomes "0,2".
			currentDegree();


			// Stored millisecond strings are shown as yyyy-MM-dd, and "" restores the start or end
			// placeholder that the time click cases test for.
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


	private void commit() {
		// Builds the filter from the current fields. Times and degree are copied as they are,
		// while the two lists are comma-joined in insertion order; for example, stateList
		// ["2","30"] gives "2,30" and an empty list gives "".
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
			// The first item starts the string and each later item is appended after a comma, so
			// no leading or trailing comma appears.
			for (int i = 0; i < stateList.size(); i++) {
				if (i == 0) {
					state = stateList.get(0);
				} else {
					state = state + "," + stateList.get(i);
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
					level = level + "," + levelList.get(i);
				}
			}
			eventHiddenSelectBean.setLevel(level);
		}

		// Posting as sticky lets subscribers that register later still receive the filter, and
		// storing the JSON lets initSelectData restore it when the panel reopens.
		EventBus.getDefault().postSticky(eventHiddenSelectBean);
		RelationUtils.getSingleTon().setSelectData(JSON.toJSONString(eventHiddenSelectBean));

	}

	private void reData() {
		// Reset clears every group's marks and values but leaves the panel open. It then publishes
		// an empty filter and clears the stored JSON, so the reset takes effect without tv_commit.
		reState();
		reLevel();
		reTime();
		reDegree();
		//清除select
		EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
		EventBus.getDefault().postSticky(eventHiddenSelectBean);
		RelationUtils.getSingleTon().setSelectData("");
	}

	/**
	 * Clears the six bounds to "" and puts back the placeholder labels that the time click cases
	 * compare against.
	 */
	private void reTime() {
		checkTimeStrat = "";
		checkTimeEnd = "";
		zgTimeStrat = "";//整改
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
	 * Unchecks All and every status box and empties stateList, so the list and the marks agree.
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
	 * Rebuilds stateList from empty so that codes are not repeated, adding the eight codes in box
	 * order.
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
	 * All is checked exactly when all eight status boxes are checked; stateList is not touched
	 * here.
	 */
	public void currentState() {
		if (tvDaizhenggai.isChecked() && tvDaishenhe.isChecked() && tvZhenggaiyuqi.isChecked() && tvYuqiguanbi.isChecked()
				&& tvZhenggaiwancheng.isChecked() && tvZhenggaizhong.isChecked() && tvPass.isChecked() && tvBohuidaizhenggai.isChecked()){
			tvStateAll.setChecked(true);
		} else {
			tvStateAll.setChecked(false);
		}
	}

	/**
	 * Level counterpart of reState: clears every level mark and empties levelList.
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
	 * Clears the list before adding "1" to "5" so that repeated use does not duplicate codes.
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
	 * All mirrors the five level boxes; keeping levelList in step is left to the caller.
	 */
	public void currentLevel() {
		if (tvLevelOne.isChecked() && tvLevelTwo.isChecked() && tvLevelThree.isChecked() && tvLevelFour.isChecked() && tvLevelFive.isChecked()) {
			tvLevelAll.setChecked(true);
		} else {
			tvLevelAll.setChecked(false);
		}
	}

	/**
	 * An empty degree string means no degree box is checked, the same form currentDegree produces
	 * when all are unchecked.
	 */
	private void reDegree() {
		tvDegreeAll.setChecked(false);
		tvDegreeOne.setChecked(false);
		tvDegreeTwo.setChecked(false);
		tvDegreeThree.setChecked(false);
		degree = "";
	}

	/**
	 * "0,1,2" is the same string currentDegree produces when all three boxes are checked, so both
	 * paths store one form.
	 */
	private void allDegree() {
		tvDegreeAll.setChecked(true);
		tvDegreeOne.setChecked(true);
		tvDegreeTwo.setChecked(true);
		tvDegreeThree.setChecked(true);
		degree = "0,1,2";
	}

	/**
	 * Syncs tvDegreeAll and rebuilds degree from the three degree check marks.
	 */
	public void currentDegree() {
		if (tvDegreeOne.isChecked() && tvDegreeTwo.isChecked() && tvDegreeThree.isChecked()) {
			tvDegreeAll.setChecked(true);
			degree = "0,1,2";
		} else {
			tvDegreeAll.setChecked(false);
			// Otherwise codes are collected in box order and joined; for example, One and Three
			// checked gives "0,2", and none checked gives "".
			List<String> degrees = new ArrayList<>();
			if (tvDegreeOne.isChecked()) degrees.add("0");
			if (tvDegreeTwo.isChecked()) degrees.add("1");
			if (tvDegreeThree.isChecked()) degrees.add("2");
			degree = TextUtils.join(",", degrees);
		}
	}

	@Override
	protected void findView_AddListener() {
		// Installing the toolbar as the action bar is what getSupportActionBar() returns for the
		// indicator swaps in onViewClicked.
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		tl1.setTabData(mTitles);
		// Each segment reloads from its own endpoint and rebuilds the shared pager; reselecting
		// the current segment does nothing.
		tl1.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				switch (position) {
					case 0:
						//待处理
						requestWbsOneTodo();
						break;
					case 1:
						//通过
						requestPassWbsOne();
						break;
					case 2:
						//整改跟踪
						requestWbsOne("0");
						break;
				}
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		// initTime must run here, before any time box can be clicked, because the click cases call
		// show() on customDatePicker.
		initTime();
		btSelect.setTextColor(Color.WHITE);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void prepareData() {
		// The first load fills the pending list for segment position 0.
		requestWbsOneTodo();
	}

	/**
	 * 待处理
	 */
	private void requestWbsOneTodo() {
		// All three request methods share one flow: build a JSON body from the RelationUtils
		// singleton, send it with the user token and id through requestNet, parse the reply as
		// WbsOneBean items and rebuild the pager.
		showDialog("正在请求...");
		Map<String, Object> map = new HashMap<>();
		// Prefixing "" turns each id into a string, and a null id becomes the text "null".
		map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
		map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
		map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
		JSONObject jsonObject = new JSONObject(map);
		String requestParam = jsonObject.toJSONString();
		requestNet(CommonConstancts.AZH_COMMON + "danger/todo_wbsone", RelationUtils.getSingleTon().getUserToken(), "" + RelationUtils.getSingleTon().getUserUUID(), requestParam, false, new ActionCallbackListener<String>() {
			@Override
			public void onSuccess(String data, String servertime, int count) {
				List<WbsOneBean> wbsOneLists = new ArrayList<>();
				wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);
				// An empty list hides the dialog, shows the placeholder and installs an empty
				// adapter, so pages from the previous segment do not stay visible. On failure the
				// dialog is dismissed and the pager keeps its current pages.
				if (wbsOneLists.size() == 0) {
					missDialog();
					showPlaceholderImage();
					//清空数据
					initTabData(null);
				} else {
					dimssholderImage();
					initTabData(wbsOneLists);
				}
			}

			@Override
			public void onFailure(String errorEvent, String message) {
				missDialog();
			}
		});
	}

	/**
	 * 整改跟踪
	 */
	private void requestWbsOne(String state) {
		showDialog("正在请求...");
		Map<String, Object> map = new HashMap<>();
		// Only this request carries a state field, which the caller supplies.
		map.put("state" , state);
		map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
		map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
		map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
		JSONObject jsonObject = new JSONObject(map);
		String requestParam = jsonObject.toJSONString();
		requestNet(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSONELIST, RelationUtils.getSingleTon().getUserToken(), "" + RelationUtils.getSingleTon().getUserUUID(), requestParam, false, new ActionCallbackListener<String>() {
			@Override
			public void onSuccess(String data, String servertime, int count) {
				List<WbsOneBean> wbsOneLists = new ArrayList<>();
				wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);
				if (wbsOneLists.size() == 0) {
					missDialog();
					showPlaceholderImage();
					//清空数据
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

	/**
	 * 获取合格的的wbsone(通过)
	 */
	private void requestPassWbsOne() {
		showDialog("正在请求...");
		Map<String, Object> map = new HashMap<>();
		// This endpoint takes the camel-case keys projectId and userId and no userOrgId, unlike
		// the other two requests.
		map.put("projectId", "" + RelationUtils.getSingleTon().getProjectUUID());
		map.put("userId", "" + RelationUtils.getSingleTon().getUserUUID());
		JSONObject jsonObject = new JSONObject(map);
		String requestParam = jsonObject.toJSONString();
		requestNet(CommonConstancts.AZH_COMMON + "snapshotRecord/todo_wbsone", RelationUtils.getSingleTon().getUserToken(), "" + RelationUtils.getSingleTon().getUserUUID(), requestParam, false, new ActionCallbackListener<String>() {
			@Override
			public void onSuccess(String data, String servertime, int count) {
				List<WbsOneBean> wbsOneLists = new ArrayList<>();

				wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);
				if (wbsOneLists.size() == 0) {
					missDialog();
					showPlaceholderImage();
					//清空数据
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

	private void initTabData(List<WbsOneBean> wbsOneLists) {
		// Builds one fragment per group keyed by its wbsoneid, with wbsonename as the tab title at
		// the same index; a null list gives zero pages.
		list_fragments = new ArrayList<AZHMyhidden_Fragment>();
		title = new ArrayList<>();
		if (wbsOneLists != null) {
			for (WbsOneBean bean : wbsOneLists) {
				list_fragments.add(AZHMyhidden_Fragment.getInstance(bean.getWbsoneid()));
				title.add(bean.getWbsonename());
			}
		}
		// A new adapter on the fragment manager replaces whichever segment's adapter was
		// installed, and setupWithViewPager then regenerates tlTablayout's tabs from the adapter's
		// titles.
		myadapter = new AZHMyHiddenPagerAdapter(getSupportFragmentManager(), title, list_fragments);
		vpMyhidden.removeAllViews();
		// ViewPager raises limits below 1 to 1, so adjacent pages are still kept alive.
		vpMyhidden.setOffscreenPageLimit(0);
		vpMyhidden.setAdapter(myadapter);
		tlTablayout.setupWithViewPager(vpMyhidden);
		tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);//tab过多时可左右滑动

	}

	/**
	 * Same steps as initTabData for the tracking segment, using its own fragment type, title list
	 * and adapter.
	 */
	private void initTrackTabData(List<WbsOneBean> wbsOneLists) {
		list_track_fragments = new ArrayList<AZHMyhidden_track_Fragment>();
		title_track = new ArrayList<>();
		if (wbsOneLists != null) {
			for (WbsOneBean bean : wbsOneLists) {
				list_track_fragments.add(AZHMyhidden_track_Fragment.getInstance(bean.getWbsoneid()));
				title_track.add(bean.getWbsonename());
			}
		}
		mytrackadapter = new AZHMyHiddentrackPagerAdapter(getSupportFragmentManager(), title_track, list_track_fragments);
		vpMyhidden.removeAllViews();
		vpMyhidden.setOffscreenPageLimit(0);
		vpMyhidden.setAdapter(mytrackadapter);
		tlTablayout.setupWithViewPager(vpMyhidden);
		tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);//tab过多时可左右滑动

	}

	/**
	 * Same steps as initTabData for the pass segment, using its own fragment type, title list and
	 * adapter.
	 */
	private void initPassTabData(List<WbsOneBean> wbsOneLists) {
		list_pass_fragments = new ArrayList<AZHMyhidden_pass_Fragment>();
		title_pass = new ArrayList<>();
		if (wbsOneLists != null) {
			for (WbsOneBean bean : wbsOneLists) {
				list_pass_fragments.add(AZHMyhidden_pass_Fragment.getInstance(bean.getWbsoneid()));
				title_pass.add(bean.getWbsonename());
			}
		}
		mypasskadapter = new AZHMyHiddenPassPagerAdapter(getSupportFragmentManager(), title_pass, list_pass_fragments);
		vpMyhidden.removeAllViews();
		vpMyhidden.setOffscreenPageLimit(0);
		vpMyhidden.setAdapter(mypasskadapter);
		tlTablayout.setupWithViewPager(vpMyhidden);
		tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);//tab过多时可左右滑动

	}

	private void onViewClick(CheckedTextView v) {
		if (v.isChecked()){

		}
		// Flips the mark; callers read isChecked() afterwards to decide which way to update their
		// lists.
		v.setChecked(!v.isChecked());
	}

	private void initTime() {
		// The picker's range runs from the year given by changeXYear(-2) to the year given by
		// changeXYear(5).
		String startYear = CommonTools.changeXYear(-2);
		String endYear = CommonTools.changeXYear(5);
		customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				// The text before the first space is shown as the date, while the whole string is
				// parsed by CommonTools.string2Date into epoch milliseconds and stored as a string
				// for commit.
				String[] times = time.split(" ");
				long timelong = CommonTools.string2Date(time).getTime();
				// timeType from the last time-box click picks which label and field receive the
				// value.
				switch (timeType) {
					case TYPE_TIME_CHECK_START:
						tvCheckTimeStart.setText(times[0]);
						checkTimeStrat = (timelong + "");
						break;
					case TYPE_TIME_CHECK_END:
						tvCheckTimeEnd.setText(times[0]);
						checkTimeEnd = (timelong + "");
						break;
					case TYPE_TIME_ZG_START:
						tvZgTimeStart.setText(times[0]);
						zgTimeStrat = (timelong + "");
						break;
					case TYPE_TIME_ZG_END:
						tvZgTimeEnd.setText(times[0]);
						zgTimeEnd = (timelong + "");
						break;
					case TYPE_TIME_DQ_START:
						tvDqTimeStart.setText(times[0]);
						dqTimeStrat = (timelong + "");
						break;
					case TYPE_TIME_DQ_END:
						tvDqTimeEnd.setText(times[0]);
						dqTimeEnd = (timelong + "");
						break;
				}
			}
		}, startYear, endYear);
		// 不显示时和分
		customDatePicker.showSpecificTime(false);
		// 不允许循环滚动
		customDatePicker.setIsLoop(false);
	}
}
