/*
 * Builds the home screen: a grid of feature tiles read from the logged-in user's stored rules, and
 * a banner carousel of announcements. Tapping a tile opens a screen chosen by the tile's code.
 * Tapping a banner opens that announcement's details. loadViewLayout parses the rules into
 * appRulesBeans, which findView_AddListener then passes to the grid adapter, so the parse has to
 * happen first. prepareData sends two requests whose callbacks update the adapter's counts and
 * fill lookBoardNewsBeansBanner, which the banner click handler reads later.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.DailyManageActivity;
import com.garrolor.safe.activity.DailyRegulatorsActivity;
import com.garrolor.safe.activity.DailySuperviseActivity;
import com.garrolor.safe.activity.DailyTaskActivityNew;
import com.garrolor.safe.activity.DutyActivity;
import com.garrolor.safe.activity.ExaminUpreportActivity;
import com.garrolor.safe.activity.ExamineVerifyActivity;
import com.garrolor.safe.activity.ExamineVerifyActivity2;
import com.garrolor.safe.activity.ExamineVerifyActivity3;
import com.garrolor.safe.activity.HiddenDangerIssuedActivityNew;
import com.garrolor.safe.activity.HiddenDangerIssuedXiadaActivityNew;
import com.garrolor.safe.activity.HiddenDangerManagerActivity;
import com.garrolor.safe.activity.HiddenTibaoDisposalActivityNew;
import com.garrolor.safe.activity.HiddenTroubleDisposalActivity;
import com.garrolor.safe.activity.HiddenXidaDisposalActivityNew;
import com.garrolor.safe.activity.Inspection_trackActivity;
import com.garrolor.safe.activity.LookBoardNewsDetailsActivity;
import com.garrolor.safe.activity.MainActivity;
import com.garrolor.safe.activity.MySelectionCheckingActivity;
import com.garrolor.safe.activity.MySuperviseActivity;
import com.garrolor.safe.activity.OverdueNoChangeActivity;
import com.garrolor.safe.activity.ProcessTrackActivity;
import com.garrolor.safe.activity.ProgressUpreportActivity;
import com.garrolor.safe.activity.ProjectProgressActivity;
import com.garrolor.safe.activity.QuickTakePhotoFirstActivityNew;
import com.garrolor.safe.activity.SpecialTakePhotoActivityNew;
import com.garrolor.safe.activity.SpecialTaskActivity;
import com.garrolor.safe.activity.SpecialTaskAuditActivity;
import com.garrolor.safe.activity.SpecialTaskCorrectActivity;
import com.garrolor.safe.activity.SpecialTaskJianDuActivity;
import com.garrolor.safe.activity.SpecialTaskJianGuanActivity;
import com.garrolor.safe.activity.SpecialTaskManageActivity;
import com.garrolor.safe.activity.TodayInspectActivity;
import com.garrolor.safe.adapter.HomeUIAdaper;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.FirstNewsBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.MainBeancountBean;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.banner.AdLoopView;
import com.garrolor.safe.view.banner.internal.BaseLoopAdapter;
import com.garrolor.safe.view.banner.internal.LoopData;
import com.garrolor.safe.view.banner.utils.JsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the banner's item click listener so that carousel taps are handled in onItemClick at
 * the bottom of this class.
 */
public class HomeFragment2 extends YBaseFragment implements BaseLoopAdapter.OnItemClickListener {

	/*
	 * 控件
	 */
	private MyGridView mhgv_home_ui;
	/**
	 * Created in findView_AddListener and updated later by the task-count callback, so
	 * requestNetTaskNum depends on it already existing.
	 */
	private HomeUIAdaper adapter;

	private AdLoopView mLoopView;

	/**
	 * Stays null if reading or parsing the stored rules fails, and the adapter and click handler
	 * then receive null; otherwise it holds the parsed tiles plus padding entries.
	 */
	private List<AppRulesBean> appRulesBeans = null;
	/**
	 * Filled by the banner request callback and read by onItemClick; it stays null or empty when
	 * the local fallback banner is shown.
	 */
	private List<FirstNewsBean> lookBoardNewsBeansBanner;

	private String []img={
			"shape_245","clipboard","time","yinhuanchuli","quick_photo",
			"group","up",
			"group","up",
			"group","up",
			"up","up","up","up","up","up","up","up","up","up","up","up","up"
	};
	
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		// The inflated view is kept in the base class field so findView_AddListener can look up
		// its children.
		view = inflater.inflate(R.layout.fragment_home, container, false);

		try {
			// Takes the first stored LoginBean; an empty table makes get(0) throw, and the empty
			// catch then leaves appRulesBeans null.
			LoginBean loginBean = YBaseApplication.getInstance().getDB().findAll(LoginBean.class).get(0);
			String apprules = loginBean.getApprules2();
			// If parsing yields null, the size call below throws and is swallowed, so the grid
			// gets a null list.
			appRulesBeans = JSON.parseArray(apprules, AppRulesBean.class);
			int iconNum = appRulesBeans.size();
			// 补齐空图标，使条目数为3的倍数
			if(iconNum > 0) {
				// Pads the tile count up to a multiple of three, e.g. 7 tiles gives 7%3=1 and
				// addIcon=2, for 9 tiles; 9 tiles gives addIcon=3, which the check below treats as
				// needing no padding. An empty list skips padding entirely.
				int addIcon = 3-iconNum%3;
				if(addIcon != 3) {
					for (int i=0; i<addIcon; i++) {
						AppRulesBean appRulesBean = new AppRulesBean();
						// Padding tiles are blank beans; their code matches none of the branches
						// in the click handler, so tapping one does nothing.
						appRulesBeans.add(appRulesBean);
					}
				}

			}
		} catch (Exception e) {
			
		}

	}

	@Override
	protected void onMyClick(View v) {

	}

	@Override
	protected void findView_AddListener() {
		// 找ID
		mLoopView = (AdLoopView) view.findViewById(R.id.adloop_act_adloopview);
		mhgv_home_ui = (MyGridView) view.findViewById(R.id.mhgv_home_ui);
		// The adapter and the click handler share the same list instance, so a grid position
		// indexes the same rule in both.
		adapter =new HomeUIAdaper(getActivity(),appRulesBeans);
		mhgv_home_ui.setAdapter(adapter);
		mhgv_home_ui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				//当日检查
				if("work001".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),TodayInspectActivity.class);
					startActivity(intent);
				}
				//快拍上报
				else if("work002".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),QuickTakePhotoFirstActivityNew.class);
					startActivity(intent);
				}
				else if("work003".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),ExamineVerifyActivity.class);
					startActivity(intent);
				}
				else if("work004".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),ExamineVerifyActivity2.class);
					startActivity(intent);
				}
				else if("work005".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),ExamineVerifyActivity3.class);
					startActivity(intent);
				}
				//隐患签发
				else if("work006".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),HiddenDangerIssuedActivityNew.class);
					// The issue screen gets tag 1, while the dispatch screen under work007 gets
					// tag 0.
					intent.putExtra("tag", 1);
					startActivity(intent);
				}
				//隐患下达
				else if("work007".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),HiddenDangerIssuedXiadaActivityNew.class);
					intent.putExtra("tag", 0);
					startActivity(intent);
				}
				//隐患处理
				else if("work008".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),HiddenTroubleDisposalActivity.class);
					startActivity(intent);
				}
				//日常管理
				else if("work009".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),DailyManageActivity.class);
					startActivity(intent);
				}
				//日常监管
				else if("work010".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),DailyRegulatorsActivity.class);
					startActivity(intent);
				}
				//隐患管理
				else if("work011".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),HiddenDangerManagerActivity.class);
					startActivity(intent);
				}
				//专项任务
				else if("work012".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),SpecialTaskActivity.class);
					startActivity(intent);
				}
				//专项上报
				else if("work013".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(), SpecialTakePhotoActivityNew.class);
					startActivity(intent);
				}
				//整改
				else if("work014".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),SpecialTaskCorrectActivity.class);
					// work014 and work015 open the same activity and differ only in the parentFlag
					// extra.
					intent.putExtra("parentFlag", "zhenggai");
					startActivity(intent);
				}
				//验证
				else if("work015".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),SpecialTaskCorrectActivity.class);
					intent.putExtra("parentFlag", "yanzheng");
					startActivity(intent);
				}
				//稽审
				else if("work016".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),SpecialTaskAuditActivity.class);
					startActivity(intent);
				}
				//任务管理
				else if("work017".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),SpecialTaskManageActivity.class);
					startActivity(intent);
				}
				//监管
				else if("work018".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),SpecialTaskJianGuanActivity.class);
					startActivity(intent);
				}
				//督导
				else if("work019".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),SpecialTaskJianDuActivity.class);
					startActivity(intent);
				}
				//日常任务
				else if("work020".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),DailyTaskActivityNew.class);
					startActivity(intent);
				}
				//日常督导
				else if("work021".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),DailySuperviseActivity.class);
					startActivity(intent);
				}
				//进度上报
				else if("work026".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),ProgressUpreportActivity.class);
					startActivity(intent);
				}
				//项目进度
				else if("work027".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),ProjectProgressActivity.class);
					startActivity(intent);
				}
				//我的值班
				else if("work030".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),DutyActivity.class);
					startActivity(intent);
				}
				//逾期未改
				else if("work031".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),OverdueNoChangeActivity.class);
					startActivity(intent);
				}
				//过程跟踪
				else if("work032".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(),ProcessTrackActivity.class);
					startActivity(intent);
				}
				//巡检跟踪
				else if("work033".equals(appRulesBeans.get(arg2).getCode())) {
					// The same tracking activity is opened again by work037 with isFromSpecial set
					// to true instead of name.
					Intent intent = new Intent(getActivity(),Inspection_trackActivity.class);
					intent.putExtra("name", true);
					startActivity(intent);
				}
				//我的督导
				else if("work034".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(), MySuperviseActivity.class);
					startActivity(intent);
				}
				//我的抽检
				else if("work035".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(), MySelectionCheckingActivity.class);
					startActivity(intent);
				}
				else if("work036".equals(appRulesBeans.get(arg2).getCode())) {
					// work040 below opens this same activity with no extras, so both codes lead to
					// the same screen.
					Intent intent = new Intent(getActivity(), ExaminUpreportActivity.class);
					startActivity(intent);
				}
				//专项跟踪
				else if("work037".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(), Inspection_trackActivity.class);
					intent.putExtra("isFromSpecial", true);
					startActivity(intent);
				}
				//隐患下达处理
				else if("work038".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(), HiddenXidaDisposalActivityNew.class);
					startActivity(intent);
				}
				//隐患提报处理
				else if("work039".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(), HiddenTibaoDisposalActivityNew.class);
					startActivity(intent);
				}
				else if("work040".equals(appRulesBeans.get(arg2).getCode())) {
					Intent intent = new Intent(getActivity(), ExaminUpreportActivity.class);
					startActivity(intent);
				}
			}
		});

		// Routes banner taps to this fragment's onItemClick.
		mLoopView.setOnBannerItemClickListener(this);
	}

	@Override
	protected void prepareData() {
		// The two requests run independently and their callbacks can arrive in either order,
		// because each one touches different state.
		requestNetBanner();
		requestNetTaskNum();
	}

	/**
	 * 请求统计的数量
	 */
	private void requestNetTaskNum() {
		try {
			
			// The cast needs MainActivity as host; any other host throws here, the outer catch
			// swallows it, and the counts are never loaded.
			MainActivity activity = (MainActivity) getActivity();
			// 获取之前存储的对象(密钥和token)
			LoginBean loginBean = activity.application.getLoginBean();

			// 构建请求链接和参数
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100050s");
			// The body holds only the hid entry and is built by the activity using the stored user
			// key, while the token and user id are passed separately.
			String reqBodyStr = activity.getBodyContent(map, loginBean.getKey());

			activity.requestNet(RequestURI.USER_PERSONALSTATS, loginBean.getToken(), loginBean.getUserid(), reqBodyStr, false, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					try {
		
						// The parsed counts go into the grid adapter; a parse failure is swallowed
						// and the grid keeps whatever counts it already shows.
						MainBeancountBean mainBeancountBean = JSON.parseObject(data, MainBeancountBean.class);
						adapter.update(mainBeancountBean);
					} catch (Exception e) {
					}
				}

				@Override
				public void onFailure(String errorEvent, String message) {
				}
			});
		} catch (Exception e) {}
	}
	/**
	 * 请求网络获取广告数据
	 */
	private void requestNetBanner() {
		// Unlike the count request, this path has no surrounding catch, so a host that is not a
		// YBaseActivity throws.
		YBaseActivity activity = (YBaseActivity) getActivity();
		// 获取之前存储的对象(密钥和token)
		LoginBean loginBean = activity.application.getLoginBean();

		// 构建请求链接和参数
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("hid", "s100319s");
		String reqBodyStr = activity.getBodyContent(map, loginBean.getKey());

		activity.requestNet(RequestURI.ANNOUNCEMENT_GETANNOUNCEMENT,
				loginBean.getToken(), loginBean.getUserid(), reqBodyStr, true,
				new ActionCallbackListener<String>() {
					@Override
					public void onSuccess(String data, String servertime,
							int count) {
						
						try {

							// The parsed list is stored in the field so onItemClick can later map
							// a tapped banner back to its announcement.
							lookBoardNewsBeansBanner = JSON.parseArray(data, FirstNewsBean.class);
							// An empty or null result falls back to the local banner content
							// instead of leaving the carousel blank.
							if (lookBoardNewsBeansBanner != null
									&& lookBoardNewsBeansBanner.size() > 0) {
								//设置轮播广告
								initRotateViewNet();
							} else {
								initRotateView();
							}
						} catch (Exception e) {

						}
					}

					@Override
					public void onFailure(String errorEvent, String message) {
					}
				});
	}
	// 网络获取广告数据
	private void initRotateViewNet() {

		LoopData loopData = new LoopData();
		List<LoopData.ItemData> items = new ArrayList<LoopData.ItemData>();
		// Builds one carousel item per announcement, with ids "0", "1", … matching list indexes,
		// so banner positions line up with lookBoardNewsBeansBanner.
		for (int i = 0; i < lookBoardNewsBeansBanner.size(); i++) {
			YBaseActivity activity = (YBaseActivity) getActivity();
			// Only the first image returned by getImages is used; an empty result throws, and the
			// callback's catch leaves the carousel unset.
			String url = activity.getImages(lookBoardNewsBeansBanner.get(i).getImage()+"").get(0);
			// ItemData is an inner class, so each item needs an enclosing LoopData instance; the
			// last argument tags every item as an ad.
			LoopData.ItemData item = new LoopData().new ItemData(i + "",url,"","","ad");
			items.add(item);
		}
		loopData.items = items;

		if (loopData != null) {
			mLoopView.refreshData(loopData);
		}

		// Both the network and local paths apply the same scroll duration and interval after
		// refreshing the data.
		mLoopView.setScrollDuration(1000);
		mLoopView.setInterval(3000);

	}

	// 本地获取广告数据
	private void initRotateView() {
		// Fallback content comes from a JSON string resource; if JsonTool returns null, the
		// refresh is skipped but the timing is still set.
		String json = getResources().getString(R.string.content);
		LoopData loopData = JsonTool.toBean(json, LoopData.class);
		if (loopData != null) {
			mLoopView.refreshData(loopData);
		}

		mLoopView.setScrollDuration(1000);
		mLoopView.setInterval(3000);
	}

	/**
	 * 广告点击监听
	 */
	@Override
	public void onItemClick(PagerAdapter parent, View view, int position,
			int realPosition) {
		// When the local fallback is showing, this list is null or empty, so taps on those banners
		// open nothing.
		if (lookBoardNewsBeansBanner != null
				&& lookBoardNewsBeansBanner.size() > 0) {
			Intent intent = new Intent(getActivity(),
					LookBoardNewsDetailsActivity.class);
			// Passes the whole bean and its id as separate extras, and isfrom marks the home
			// screen as the caller; position indexes the list in the order the items were built.
			intent.putExtra("firstNewsBean",
					lookBoardNewsBeansBanner.get(position));
			intent.putExtra("id", lookBoardNewsBeansBanner.get(position)
					.getId());
			intent.putExtra("isfrom", "MAIN");
			startActivity(intent);
		}
	}
}
