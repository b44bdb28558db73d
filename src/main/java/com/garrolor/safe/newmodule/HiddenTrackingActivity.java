/*
 * Shows one tab per first-level WBS entry fetched for the current project and user, plus a filter
 * panel (layoutSelect) where state, level and degree checkboxes are ticked and three start/end
 * date pairs are picked. The panel's checkboxes are mirrored into stateList, levelList and degree.
 * The six time strings hold epoch milliseconds set through one shared date picker, whose target
 * field is chosen by timeType. commit packs all of this into an EventHiddenSelectBean, posts it on
 * EventBus and stores it as JSON in the RelationUtils singleton. initSelectData reads that JSON
 * back whenever the panel opens, and reData clears both.
 */
package com.garrolor.safe.newmodule;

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
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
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

public class HiddenTrackingActivity extends YBaseActivity
{
	/**
	 * These six codes tell the shared date picker's handler which label and which time string the
	 * picked date belongs to; a click handler sets timeType just before it opens the picker.
	 */
	private static final int    TYPE_TIME_CHECK_START = 0;
	private static final int    TYPE_TIME_CHECK_END   = 1;
	private static final int    TYPE_TIME_ZG_START    = 2;
	private static final int    TYPE_TIME_ZG_END      = 3;
	private static final int    TYPE_TIME_DQ_START    = 4;
	private static final int    TYPE_TIME_DQ_END      = 5;
	/**
	 * Stays -1 until a date label is first clicked; the handler's switch has no case for -1, so a
	 * pick made with it would change nothing.
	 */
	private              int    timeType              = -1;
	@BindView(R.id.toolbar)
	Toolbar        toolbar;
	@BindView(R.id.tl_tablayout)
	TabLayout      tlTablayout;
	@BindView(R.id.vp_hidden_correction)
	ViewPager      vpHiddenCorrection;
	@BindView(R.id.iv_placeholder)
	RelativeLayout ivPlaceholder;
	/**
	 * Filled only by a successful WBS request; initTabData reads it to build one tab per entry, in
	 * list order.
	 */
	private List<WbsOneBean> wbsOneLists;
	/**
	 * list_fragments and title are parallel: index i of each comes from the same WbsOneBean, so
	 * the adapter pairs tab i's title with fragment i.
	 */
	private List<YBaseFragment> list_fragments;
	private List<String>        title;
	private MyHiddenTrackingPagerAdapter myadapter;
	private CustomDatePicker             customDatePicker;
	/**
	 * Each time string is "" while unset, otherwise epoch milliseconds as decimal text, written by
	 * the picker handler and turned back into yyyy-MM-dd by initSelectData.
	 */
	private String checkTimeStrat = "";
	private String checkTimeEnd   = "";
	private String zgTimeStrat    = "";
	private String zgTimeEnd      = "";
	private String dqTimeStrat    = "";
	private String dqTimeEnd      = "";
	@BindView(R.id.layout_select)
	LinearLayout           layoutSelect;
	@BindView(R.id.tv_check_time_start)
	CheckedTextView        tvCheckTimeStart;
	@BindView(R.id.tv_check_time_end)
	CheckedTextView        tvCheckTimeEnd;
	@BindView(R.id.layout_data)
	LinearLayout           layoutData;
	@BindView(R.id.layout_top)
	LinearLayout           layoutTop;
	@BindView(R.id.layout_bottom)
	LinearLayout           layoutBottom;
	@BindView(R.id.tv_state_all)
	CheckedTextView        tvStateAll;
	@BindView(R.id.tv_daizhenggai)
	CheckedTextView        tvDaizhenggai;
	@BindView(R.id.tv_daishenhe)
	CheckedTextView        tvDaishenhe;
	@BindView(R.id.tv_zhenggaiyuqi)
	CheckedTextView        tvZhenggaiyuqi;
	@BindView(R.id.tv_yuqiguanbi)
	CheckedTextView        tvYuqiguanbi;
	@BindView(R.id.tv_zhenggaiwancheng)
	CheckedTextView        tvZhenggaiwancheng;
	@BindView(R.id.tv_zhenggaizhong)
	CheckedTextView        tvZhenggaizhong;
	@BindView(R.id.tv_pass)
	CheckedTextView        tvPass;
	@BindView(R.id.tv_bohuidaizhenggai)
	CheckedTextView        tvBohuidaizhenggai;

	@BindView(R.id.tv_level_all)
	CheckedTextView        tvLevelAll;
	@BindView(R.id.tv_level_one)
	CheckedTextView        tvLevelOne;
	@BindView(R.id.tv_level_two)
	CheckedTextView        tvLevelTwo;
	@BindView(R.id.tv_level_three)
	CheckedTextView        tvLevelThree;
	@BindView(R.id.tv_level_four)
	CheckedTextView        tvLevelFour;
	@BindView(R.id.tv_level_five)
	CheckedTextView        tvLevelFive;
	@BindView(R.id.layout_level2)
	LinearLayout           layoutLevel2;
	@BindView(R.id.tv_re)
	TextView               tvRe;
	@BindView(R.id.tv_commit)
	TextView               tvCommit;
	@BindView(R.id.layout_check_time)
	LinearLayout           layoutCheckTime;
	@BindView(R.id.layout_zg_time)
	LinearLayout           layoutZgTime;
	@BindView(R.id.layout_dq_time)
	LinearLayout           layoutDqTime;
	/**
	 * Set only in onCreateOptionsMenu; the commit button and the select menu item both rename it
	 * when they close or open the panel.
	 */
	private MenuItem menuItem;
	@BindView(R.id.tv_zg_time_start)
	CheckedTextView        tvZgTimeStart;
	@BindView(R.id.tv_zg_time_end)
	CheckedTextView        tvZgTimeEnd;
	@BindView(R.id.tv_dq_time_start)
	CheckedTextView        tvDqTimeStart;
	@BindView(R.id.tv_dq_time_end)
	CheckedTextView        tvDqTimeEnd;

	@BindView(R.id.layout_degree)
	LinearLayout           layoutDegree;
	@BindView(R.id.tv_degree_all)
	CheckedTextView        tvDegreeAll;
	@BindView(R.id.tv_degree_one)
	CheckedTextView        tvDegreeOne;
	@BindView(R.id.tv_degree_two)
	CheckedTextView        tvDegreeTwo;
	@BindView(R.id.tv_degree_three)
	CheckedTextView        tvDegreeThree;

	@BindView(R.id.layout_boom)
	LinearLayout layoutBoom;
	@BindView(R.id.layout_level)
	LinearLayout layoutLevel;
	@BindView(R.id.layout_pass)
	LinearLayout layoutPass;

	/**
	 * Both lists hold the codes of the ticked boxes in the order they were ticked, and commit
	 * joins them with commas in that same order.
	 */
	private List<String> stateList = new ArrayList<>();
	private List<String> levelList = new ArrayList<>();
	/**
	 * degree is "" when nothing is selected, else the ticked codes joined by commas, e.g. "0,1,2".
	 */
	private String degree = "";

	/**
	 * One handler serves every checkbox, date label and button in the filter panel; the view id
	 * picks the case.
	 */
	@OnClick({R.id.tv_daizhenggai, R.id.tv_daishenhe, R.id.tv_yuqiguanbi, R.id.tv_zhenggaiwancheng, R.id.tv_zhenggaizhong, R.id.tv_pass, R.id.tv_bohuidaizhenggai, R.id.tv_state_all, R.id.tv_zhenggaiyuqi, R.id.tv_level_one, R.id.tv_level_two, R.id.tv_level_three, R.id.tv_level_four, R.id.tv_level_five, R.id.tv_level_all, R.id.tv_re, R.id.tv_check_time_start, R.id.tv_check_time_end, R.id.tv_commit, R.id.tv_zg_time_start, R.id.tv_zg_time_end, R.id.tv_dq_time_start, R.id.tv_dq_time_end, R.id.tv_degree_all, R.id.tv_degree_one, R.id.tv_degree_two, R.id.tv_degree_three})
	public void onViewClicked(View view)
	{
		// Each single-state case flips its box first and then re-derives the "all" box, so
		// tvStateAll is correct before the list is updated. A box that is now checked adds its
		// code, and an unchecked one removes it, which keeps each code at most once.
		switch (view.getId())
		{
			case R.id.tv_daizhenggai:
				onViewClick(tvDaizhenggai);
				currentState();
				if (tvDaizhenggai.isChecked())
				{
					stateList.add("1");
				}
				else
				{
					if (stateList.contains("1"))
						stateList.remove("1");
				}
				break;
		case R.id.tv_daishenhe:
				onViewClick(tvDaishenhe);
				currentState();
				if (tvDaishenhe.isChecked())
				{
					stateList.add("2");
				}
				else
				{
					if (stateList.contains("2"))
						stateList.remove("2");
				}
				break;
		case R.id.tv_zhenggaiyuqi:
				onViewClick(tvZhenggaiyuqi);
				currentState();
				if (tvZhenggaiyuqi.isChecked())
				{
					stateList.add("4");
				}
				else
				{
					if (stateList.contains("4"))
						stateList.remove("4");
				}
				break;
		case R.id.tv_yuqiguanbi:
				onViewClick(tvYuqiguanbi);
				currentState();
				if (tvYuqiguanbi.isChecked())
				{
					stateList.add("5");
				}
				else
				{
					if (stateList.contains("5"))
						stateList.remove("5");
				}
				break;
		case R.id.tv_zhenggaiwancheng:
				onViewClick(tvZhenggaiwancheng);
				currentState();
				if (tvZhenggaiwancheng.isChecked())
				{
					stateList.add("6");
				}
				else
				{
					if (stateList.contains("6"))
						stateList.remove("6");
				}
				break;
		case R.id.tv_zhenggaizhong:
				onViewClick(tvZhenggaizhong);
				currentState();
				if (tvZhenggaizhong.isChecked())
				{
					stateList.add("9");
				}
				else
				{
					if (stateList.contains("9"))
						stateList.remove("9");
				}
				break;
		case R.id.tv_pass:
				onViewClick(tvPass);
				currentState();
				if (tvPass.isChecked())
				{
					// This box maps to code "30", so a list built by ticking it and then
					// tvDaizhenggai would commit as "30,1".
					stateList.add("30");
				}
				else
				{
					if (stateList.contains("30"))
						stateList.remove("30");
				}
				break;
		case R.id.tv_bohuidaizhenggai:
				onViewClick(tvBohuidaizhenggai);
				currentState();
				if (tvBohuidaizhenggai.isChecked())
				{
					stateList.add("10");
				}
				else
				{
					if (stateList.contains("10"))
						stateList.remove("10");
				}
				break;
			// The "all" box is flipped first, and its new state picks the branch: checked rebuilds
			// stateList with all eight codes, unchecked clears every state box and the list.
			case R.id.tv_state_all:
				onViewClick(tvStateAll);
				if (tvStateAll.isChecked())
				{
					allState();
				}
				else
				{
					reState();
				}
				break;
			// Level boxes follow the same pattern as the state boxes, with codes "1" to "5"
			// matching their position.
			case R.id.tv_level_one:
				onViewClick(tvLevelOne);
				currentLevel();
				if (tvLevelOne.isChecked())
				{
					levelList.add("1");
				}
				else
				{
					if (levelList.contains("1"))
						levelList.remove("1");
				}
				break;
			case R.id.tv_level_two:
				onViewClick(tvLevelTwo);
				currentLevel();
				if (tvLevelTwo.isChecked())
				{
					levelList.add("2");
				}
				else
				{
					if (levelList.contains("2"))
						levelList.remove("2");
				}
				break;
			case R.id.tv_level_three:
				onViewClick(tvLevelThree);
				currentLevel();
				if (tvLevelThree.isChecked())
				{
					levelList.add("3");
				}
				else
				{
					if (levelList.contains("3"))
						levelList.remove("3");
				}
				break;
			case R.id.tv_level_four:
				onViewClick(tvLevelFour);
				currentLevel();
				if (tvLevelFour.isChecked())
				{
					levelList.add("4");
				}
				else
				{
					if (levelList.contains("4"))
						levelList.remove("4");
				}
				break;
			case R.id.tv_level_five:
				onViewClick(tvLevelFive);
				currentLevel();
				if (tvLevelFive.isChecked())
				{
					levelList.add("5");
				}
				else
				{
					if (levelList.contains("5"))
						levelList.remove("5");
				}
				break;
			case R.id.tv_level_all:
				onViewClick(tvLevelAll);
				if (tvLevelAll.isChecked())
				{
					allLevel();
				}
				else
				{
					reLevel();
				}
				break;
			// Reset clears every filter and the stored JSON but leaves the panel open, so the user
			// can go on picking.
			case R.id.tv_re:
				reData();
				break;
			// Closing through the commit button restores the same views and title as cancelling
			// from the menu item does, and then sends the filter.
			case R.id.tv_commit:
				layoutSelect.setVisibility(View.GONE);
				layoutData.setFocusable(true);
				layoutData.setEnabled(true);
				menuItem.setTitle("筛选");
				getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
				commit();
				break;
			// Every date label follows this pattern: record which field is being edited, then open
			// the picker on today's date if the label still shows its placeholder, else on the
			// date it shows.
			case R.id.tv_check_time_start:
				timeType = TYPE_TIME_CHECK_START;
				if ("开始".equals(tvCheckTimeStart.getText().toString()))
				{
					customDatePicker.show(CommonTools.getSystemDate());
				}
				else
				{
					customDatePicker.show(tvCheckTimeStart.getText().toString());
				}
				break;
			case R.id.tv_check_time_end:
				timeType = TYPE_TIME_CHECK_END;
				if ("结束".equals(tvCheckTimeEnd.getText().toString()))
				{
					customDatePicker.show(CommonTools.getSystemDate());
				}
				else
				{
					customDatePicker.show(tvCheckTimeEnd.getText().toString());
				}
				break;
			case R.id.tv_zg_time_start:
				timeType = TYPE_TIME_ZG_START;
				if ("开始".equals(tvZgTimeStart.getText().toString()))
				{
					customDatePicker.show(CommonTools.getSystemDate());
				}
				else
				{
					customDatePicker.show(tvZgTimeStart.getText().toString());
				}
				break;
			case R.id.tv_zg_time_end:
				timeType = TYPE_TIME_ZG_END;
				if ("结束".equals(tvZgTimeEnd.getText().toString()))
				{
					customDatePicker.show(CommonTools.getSystemDate());
				}
				else
				{
					customDatePicker.show(tvZgTimeEnd.getText().toString());
				}
				break;
			case R.id.tv_dq_time_start:
				timeType = TYPE_TIME_DQ_START;
				if ("开始".equals(tvDqTimeStart.getText().toString()))
				{
					customDatePicker.show(CommonTools.getSystemDate());
				}
				else
				{
					customDatePicker.show(tvDqTimeStart.getText().toString());
				}
				break;
			case R.id.tv_dq_time_end:
				timeType = TYPE_TIME_DQ_END;
				if ("结束".equals(tvDqTimeEnd.getText().toString()))
				{
					customDatePicker.show(CommonTools.getSystemDate());
				}
				else
				{
					customDatePicker.show(tvDqTimeEnd.getText().toString());
				}
				break;
			// The degree "all" box works like the state one, and degree becomes "0,1,2" or "" to
			// match it.
			case R.id.tv_degree_all:
				onViewClick(tvDegreeAll);
				if (tvDegreeAll.isChecked())
				{
					allDegree();
				}
				else
				{
					reDegree();
				}
				break;
			// The value assigned here is only a first guess: currentDegree right below rebuilds
			// degree from all three boxes. For example, with two and three already ticked, ticking
			// one gives "0,1,2".
			case R.id.tv_degree_one:
				onViewClick(tvDegreeOne);
				if (tvDegreeOne.isChecked())
				{
					degree = "0";
				}
				currentDegree();
				break;
			case R.id.tv_degree_two:
				onViewClick(tvDegreeTwo);
				if (tvDegreeTwo.isChecked())
				{
					degree = "1";
				}
				currentDegree();
				break;
			case R.id.tv_degree_three:
				onViewClick(tvDegreeThree);
				if (tvDegreeThree.isChecked())
				{
					degree = "2";
				}
				currentDegree();
				break;
		}
	}

	/**
	 * Flips the box's checked state; every caller reads isChecked() afterwards to learn the new
	 * state.
	 */
	private void onViewClick(CheckedTextView v)
	{
		if (v.isChecked())
		{

		}
		v.setChecked(!v.isChecked());
	}

	/**
	 * ButterKnife.bind must come before anything touches the annotated fields. Clearing the stored
	 * filter means each new launch opens the panel with no saved conditions to restore.
	 */
	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.activity_hidden_tracking);
		ButterKnife.bind(this);
		RelationUtils.getSingleTon().setSelectData("");
		initTime();
	}

	/**
	 * While the filter panel is showing, the toolbar's navigation press does nothing, so only the
	 * menu item or the commit button can close the panel.
	 */
	@Override
	protected void back()
	{
		if (layoutSelect.getVisibility() == View.GONE)
		{
			finish();
		}
	}

	@Override
	protected void onMyClick(View v)
	{

	}

	@Override
	protected void findView_AddListener()
	{

		settoobarTitle();

	}

	@Override
	protected void addActivity()
	{

	}

	/**
	 * The toolbar is made the support action bar before the request, so the menu and the home
	 * indicator changes work once tabs arrive.
	 */
	@Override
	protected void prepareData()
	{
		setSupportActionBar(toolbar);
		toolbar.inflateMenu(R.menu.hidden_track_menu);
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		requestWbsOne();
	}

	/**
	 * 根据项目id和userid获取WBS一级分类
	 */

	private void requestWbsOne()
	{
		// The userid is appended to "" so that it is sent as a string.
		Map<String, Object> map = new HashMap<>();
		map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
		map.put("userid", RelationUtils.getSingleTon().getUserUUID() + "");

		String bodyContent = getBodyContentTranslate(map);

		showDialog("正在请求...");

		// The busy dialog shown above is dismissed on both paths of this callback, so a failed
		// request does not leave it on screen.
		requestNetTranslate(RequestURI.DANGER_PROJECT_WBSONE, bodyContent, false, new ActionCallbackListener<String>()
		{
			@Override
			public void onSuccess(String data, String servertime, int count)
			{
				// The parsed list replaces the fresh empty list made on the line above; its size
				// decides between the placeholder and the tabs.
				wbsOneLists = new ArrayList<>();

				wbsOneLists = JSONObject.parseArray(data, WbsOneBean.class);

				// An empty list shows the placeholder instead of tabs.
				if (wbsOneLists.size() == 0)
				{
					missDialog();

					showPlaceholderImage();
				}
				else
				{
					missDialog();

					initTabData();
				}
			}

			// On failure no tabs and no placeholder are shown; the dialog is only dismissed.
			@Override
			public void onFailure(String errorEvent, String message)
			{
				missDialog();
			}
		});
	}

	/**
	 * Builds one fragment per WBS entry, keyed by its wbsoneid, with its wbsonename as the tab
	 * title, and hands the two lists to the pager adapter.
	 */
	private void initTabData()
	{
		list_fragments = new ArrayList<>();

		title = new ArrayList<>();

		for (WbsOneBean bean : wbsOneLists)
		{
			list_fragments.add(HiddenTracking_Fragment.getInstance(bean.getWbsoneid()));

			title.add(bean.getWbsonename());
		}

		myadapter = new MyHiddenTrackingPagerAdapter(getSupportFragmentManager(), title, list_fragments);

		vpHiddenCorrection.setAdapter(myadapter);

		// A limit of 0 is below what ViewPager accepts, so it uses its smallest limit of 1
		// instead.
		vpHiddenCorrection.setOffscreenPageLimit(0);

		tlTablayout.setupWithViewPager(vpHiddenCorrection);

		tlTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		// Selecting a tab sends the current filter again, even if nothing in the panel changed.
		tlTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				commit();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab)
			{

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{

			}
		});
	}

	/**
	 * Keeps a reference to the select item so its title can later switch between the two literal
	 * labels.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.hidden_track_menu, menu);
		menuItem = menu.findItem(R.id.select);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.select:
				// The select item toggles the panel. Opening it restores the last committed filter
				// and disables the data layout, and closing it without committing keeps any edits
				// made in the panel.
				if (layoutSelect.getVisibility() == View.GONE)
				{
					initSelectData();
					layoutSelect.setVisibility(View.VISIBLE);
					layoutData.setFocusable(false);
					layoutData.setEnabled(false);
					menuItem.setTitle("取消");
					getSupportActionBar().setHomeAsUpIndicator(R.drawable.bg_main_primary);
				}
				else
				{
					layoutSelect.setVisibility(View.GONE);
					layoutData.setFocusable(true);
					layoutData.setEnabled(true);
					menuItem.setTitle("筛选");
					getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
				}
				break;

			default:

				break;
		}
		// The select item is not reported as consumed here; the result comes from the superclass.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds the filter event from the current fields. The state and level lists are joined with
	 * commas, so an empty list gives "" and ["1","4","30"] gives "1,4,30". Degree is copied
	 * unchanged because it is already in that form.
	 */
	private void commit()
	{
		EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
		eventHiddenSelectBean.setCheckTimeStart(checkTimeStrat);
		eventHiddenSelectBean.setCheckTimeEnd(checkTimeEnd);

		eventHiddenSelectBean.setZgTimeStart(zgTimeStrat);
		eventHiddenSelectBean.setZgTimeEnd(zgTimeEnd);

		eventHiddenSelectBean.setDqTimeStart(dqTimeStrat);
		eventHiddenSelectBean.setDqTimeEnd(dqTimeEnd);

		eventHiddenSelectBean.setDegree(degree);

		if (stateList.size() == 0)
		{
			eventHiddenSelectBean.setState("");
		}
		else
		{
			String s = "";
			for (int i = 0; i < stateList.size(); i++)
			{
				if (i == 0)
				{
					s = stateList.get(0);
				}
				else
				{
					s = s + "," + stateList.get(i);
				}
			}
			eventHiddenSelectBean.setState(s);
		}

		if (levelList.size() == 0)
		{
			eventHiddenSelectBean.setLevel("");
		}
		else
		{
			String s = "";
			for (int i = 0; i < levelList.size(); i++)
			{
				if (i == 0)
				{
					s = levelList.get(0);
				}
				else
				{
					s = s + "," + levelList.get(i);
				}
			}
			eventHiddenSelectBean.setLevel(s);
		}

		// The event is posted as a normal event, while reData posts as sticky. The same bean is
		// saved as JSON so initSelectData can restore it when the panel next opens.
		EventBus.getDefault().post(eventHiddenSelectBean);
		RelationUtils.getSingleTon().setSelectData(JSON.toJSONString(eventHiddenSelectBean));
	}

	/**
	 * 初始化上次筛选条件数据
	 */
	public void initSelectData()
	{
		// With no saved JSON, as after launch or reset, nothing is restored and the panel keeps
		// its current checkboxes and labels.
		if (!TextUtils.isEmpty(RelationUtils.getSingleTon().getSelectData()))
		{
			stateList.clear();
			levelList.clear();
			// 取上次筛选条件数据
			EventHiddenSelectBean eventHiddenSelectBean = JSON.parseObject(RelationUtils.getSingleTon().getSelectData(), EventHiddenSelectBean.class);
			// 状态数据
			String[] ss = eventHiddenSelectBean.getState().split(",");
			// Splitting "" yields [""], so the empty-first-item check keeps the list empty when
			// the saved state was empty.
			if (ss != null && ss.length > 0 && !TextUtils.isEmpty(ss[0]))
			{
				for (String s : ss)
				{
					stateList.add(s);
				}

			}
			// 隐患等级状态数据
			String[] ls = eventHiddenSelectBean.getLevel().split(",");
			if (ls != null && ls.length > 0 && !TextUtils.isEmpty(ls[0]))
			{
				for (String s : ls)
				{
					levelList.add(s);
				}

			}
			// 检查时间
			checkTimeStrat = eventHiddenSelectBean.getCheckTimeStart();
			// Saved times come back in the same epoch-millisecond string form commit wrote.
			checkTimeEnd = eventHiddenSelectBean.getCheckTimeEnd();
			// 整改时间
			zgTimeStrat = eventHiddenSelectBean.getZgTimeStart();
			zgTimeEnd = eventHiddenSelectBean.getZgTimeEnd();
			// 到期时间
			dqTimeStrat = eventHiddenSelectBean.getDqTimeStart();
			dqTimeEnd = eventHiddenSelectBean.getDqTimeEnd();
			// 隐患等级
			degree = eventHiddenSelectBean.getDegree();

			// 界面显示
			if (stateList.contains("1"))
			{
				tvDaizhenggai.setChecked(true);
			}
			else
			{
				tvDaizhenggai.setChecked(false);
			}
			if (stateList.contains("2"))
			{
				tvDaishenhe.setChecked(true);
			}
			else
			{
				tvDaishenhe.setChecked(false);
			}
			if (stateList.contains("4"))
			{
				tvZhenggaiyuqi.setChecked(true);
			}
			else
			{
				tvZhenggaiyuqi.setChecked(false);
			}
			if (stateList.contains("5"))
			{
				tvYuqiguanbi.setChecked(true);
			}
			else
			{
				tvYuqiguanbi.setChecked(false);
			}
			if (stateList.contains("6"))
			{
				tvZhenggaiwancheng.setChecked(true);
			}
			else
			{
				tvZhenggaiwancheng.setChecked(false);
			}
			if (stateList.contains("9"))
			{
				tvZhenggaizhong.setChecked(true);
			}
			else
			{
				tvZhenggaizhong.setChecked(false);
			}
			if (stateList.contains("30"))
			{
				tvPass.setChecked(true);
			}
			else
			{
				tvPass.setChecked(false);
			}
			if (stateList.contains("10"))
			{
				tvBohuidaizhenggai.setChecked(true);
			}
			else
			{
				tvBohuidaizhenggai.setChecked(false);
			}
			// After the boxes are set from the restored list, the "all" box is re-derived instead
			// of being restored.
			currentState();
			if (levelList.contains("1"))
			{
				tvLevelOne.setChecked(true);
			}
			else
			{
				tvLevelOne.setChecked(false);
			}
			if (levelList.contains("2"))
			{
				tvLevelTwo.setChecked(true);
			}
			else
			{
				tvLevelTwo.setChecked(false);
			}
			if (levelList.contains("3"))
			{
				tvLevelThree.setChecked(true);
			}
			else
			{
				tvLevelThree.setChecked(false);
			}
			if (levelList.contains("4"))
			{
				tvLevelFour.setChecked(true);
			}
			else
			{
				tvLevelFour.setChecked(false);
			}
			if (levelList.contains("5"))
			{
				tvLevelFive.setChecked(true);
			}
			else
			{
				tvLevelFive.setChecked(false);
			}
			currentLevel();

			// 等级
			List<String> degreeList = Arrays.asList(degree.split(","));
			// Splitting the saved degree gives the list of ticked codes, so "0,2" ticks one and
			// three, and "" ticks none.
			if (degreeList.contains("0"))
			{
				tvDegreeOne.setChecked(true);
			}
			else
			{
				tvDegreeOne.setChecked(false);
			}
			if (degreeList.contains("1"))
			{
				tvDegreeTwo.setChecked(true);
			}
			else
			{
				tvDegreeTwo.setChecked(false);
			}
			if (degreeList.contains("2"))
			{
				tvDegreeThree.setChecked(true);
			}
			else
			{
				tvDegreeThree.setChecked(false);
			}
			// Rebuilds degree from the boxes just set, so it matches them even if the saved string
			// listed codes in another order.
			currentDegree();
			// 检查时间
			if (checkTimeStrat.equals(""))
			{
				tvCheckTimeStart.setText("开始");
			}
			else
			{
				// A saved value is parsed as epoch milliseconds and shown as yyyy-MM-dd; an empty
				// one puts back the placeholder label that the date click handlers check for.
				tvCheckTimeStart.setText(CommonTools.getDateToString(Long.parseLong(checkTimeStrat), "yyyy-MM-dd"));
			}
			if (checkTimeEnd.equals(""))
			{
				tvCheckTimeEnd.setText("结束");
			}
			else
			{
				tvCheckTimeEnd.setText(CommonTools.getDateToString(Long.parseLong(checkTimeEnd), "yyyy-MM-dd"));
			}
			// 整改时间
			if (zgTimeStrat.equals(""))
			{
				tvZgTimeStart.setText("开始");
			}
			else
			{
				tvZgTimeStart.setText(CommonTools.getDateToString(Long.parseLong(zgTimeStrat), "yyyy-MM-dd"));
			}
			if (zgTimeEnd.equals(""))
			{
				tvZgTimeEnd.setText("结束");
			}
			else
			{
				tvZgTimeEnd.setText(CommonTools.getDateToString(Long.parseLong(zgTimeEnd), "yyyy-MM-dd"));
			}
			// 到期时间
			if (dqTimeStrat.equals(""))
			{
				tvDqTimeStart.setText("开始");
			}
			else
			{
				tvDqTimeStart.setText(CommonTools.getDateToString(Long.parseLong(dqTimeStrat), "yyyy-MM-dd"));
			}
			if (dqTimeEnd.equals(""))
			{
				tvDqTimeEnd.setText("结束");
			}
			else
			{
				tvDqTimeEnd.setText(CommonTools.getDateToString(Long.parseLong(dqTimeEnd), "yyyy-MM-dd"));
			}
		}

	}

	/**
	 * 重置
	 */
	private void reData()
	{
		// Each reset step clears its boxes and fields. An empty bean is then posted as sticky and
		// the stored JSON is cleared, so the panel will not restore old conditions.
		reState();
		reLevel();
		reTime();
		reDegree();
		EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
		EventBus.getDefault().postSticky(eventHiddenSelectBean);
		RelationUtils.getSingleTon().setSelectData("");
	}

	/**
	 * 时间重置
	 */
	private void reTime()
	{
		// Clears both the stored millisecond strings and the labels. The labels go back to the
		// exact placeholders the click handlers compare against, so the picker opens on today's
		// date again.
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


	private void reState()
	{
		// Unchecks the "all" box together with every state box and empties the list, so the boxes
		// and stateList agree.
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
	 * 全部选中
	 */
	private void allState()
	{
		// stateList is rebuilt from scratch so no code appears twice, even if some were already
		// ticked.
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
	 * 点击子item选中全选和取消全选
	 */
	public void currentState()
	{
		// The "all" box is checked only when all eight state boxes are checked; otherwise it is
		// unchecked.
		if (tvDaizhenggai.isChecked() && tvDaishenhe.isChecked() && tvZhenggaiyuqi.isChecked() && tvYuqiguanbi.isChecked() && tvZhenggaiwancheng.isChecked() && tvZhenggaizhong.isChecked() && tvPass.isChecked() && tvBohuidaizhenggai.isChecked())
		{
			tvStateAll.setChecked(true);
		}
		else
		{
			tvStateAll.setChecked(false);
		}
	}


	private void reLevel()
	{
		tvLevelAll.setChecked(false);
		tvLevelOne.setChecked(false);
		tvLevelTwo.setChecked(false);
		tvLevelThree.setChecked(false);
		tvLevelFour.setChecked(false);
		tvLevelFive.setChecked(false);

		levelList.clear();
	}

	/**
	 * 全部选中
	 */
	private void allLevel()
	{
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
	 * 点击子item选中全选和取消全选
	 */
	public void currentLevel()
	{
		// The level "all" box is checked only when all five level boxes are checked.
		if (tvLevelOne.isChecked() && tvLevelTwo.isChecked() && tvLevelThree.isChecked() && tvLevelFour.isChecked() && tvLevelFive.isChecked())
		{
			tvLevelAll.setChecked(true);
		}
		else
		{
			tvLevelAll.setChecked(false);
		}
	}


	/**
	 * Clears the degree boxes and sets degree to "", which commit sends as no degree condition.
	 */
	private void reDegree()
	{
		tvDegreeAll.setChecked(false);
		tvDegreeOne.setChecked(false);
		tvDegreeTwo.setChecked(false);
		tvDegreeThree.setChecked(false);
		degree = "";
	}

	/**
	 * 全部选中
	 */
	private void allDegree()
	{
		tvDegreeAll.setChecked(true);
		tvDegreeOne.setChecked(true);
		tvDegreeTwo.setChecked(true);
		tvDegreeThree.setChecked(true);
		// degree holds the ticked codes joined by commas, and commit sends it unchanged.
		degree = "0,1,2";
	}

	/**
	 * 点击子item选中全选和取消全选
	 */
	public void currentDegree()
	{
		// degree is rebuilt from the three boxes in a fixed order. For example, one and three
		// ticked gives "0,2", and none ticked gives "" because TextUtils.join returns "" for an
		// empty list.
		if (tvDegreeOne.isChecked() && tvDegreeTwo.isChecked() && tvDegreeThree.isChecked())
		{
			tvDegreeAll.setChecked(true);
			degree = "0,1,2";
		}
		else
		{
			tvDegreeAll.setChecked(false);
			List<String> degrees = new ArrayList<>();
			if (tvDegreeOne.isChecked()) degrees.add("0");
			if (tvDegreeTwo.isChecked()) degrees.add("1");
			if (tvDegreeThree.isChecked()) degrees.add("2");
			degree = TextUtils.join(",", degrees);
		}
	}

	// 时间picker
	private void initTime()
	{
		// 可选年份范围
		String startYear = CommonTools.changeXYear(-2);
		String endYear = CommonTools.changeXYear(5);
		// One picker serves all six date labels. The offsets -2 and 5 passed to
		// CommonTools.changeXYear set its start and end year bounds.
		customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler()
		{
			@Override
			public void handle(String time)
			{
				// The picked text is split at the first space, and the label shows only the part
				// before it.
				String[] times = time.split(" ");
				// The full picked text is parsed into epoch milliseconds, which is the form commit
				// sends and initSelectData parses back.
				long timelong = CommonTools.string2Date(time).getTime();
				// timeType, set by the label that opened the picker, decides which label and which
				// time string receive the result.
				switch (timeType)
				{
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
		// 不显示时和分
		customDatePicker.showSpecificTime(false);
		// 不允许循环滚动
		customDatePicker.setIsLoop(false);
	}
}
