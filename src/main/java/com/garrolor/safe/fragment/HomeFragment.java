/*
 * Builds the home screen: a grid of feature tiles whose list comes from the rules stored with the
 * first saved login record, and a looping banner above it. loadViewLayout parses and pads the rule
 * list. findView_AddListener hands that list to the grid adapter and routes each tap by the tile's
 * rule code. prepareData then starts two requests through the hosting MainActivity: one sends
 * counts to the grid adapter, the other fills the banner from notices. Those callbacks touch
 * adapter and mLoopView, so they depend on the view setup having run first.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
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
import com.garrolor.safe.activity.LookBoardNotesDetailActivity;
import com.garrolor.safe.activity.MainActivity;
import com.garrolor.safe.activity.MySelectionCheckingActivity;
import com.garrolor.safe.activity.MySuperviseActivity;
import com.garrolor.safe.activity.OverdueNoChangeActivity;
import com.garrolor.safe.activity.ProcessTrackActivity;
import com.garrolor.safe.activity.ProgressUpreportActivity;
import com.garrolor.safe.activity.QuickTakePhotoFirstActivityNew;
import com.garrolor.safe.activity.SpecialTakePhotoActivityNew;
import com.garrolor.safe.activity.SpecialTaskActivity;
import com.garrolor.safe.activity.SpecialTaskAuditActivity;
import com.garrolor.safe.activity.SpecialTaskCorrectActivity;
import com.garrolor.safe.activity.SpecialTaskJianDuActivity;
import com.garrolor.safe.activity.SpecialTaskJianGuanActivity;
import com.garrolor.safe.activity.SpecialTaskManageActivity;
import com.garrolor.safe.activity.SpecialTaskManageTrackActivity;
import com.garrolor.safe.activity.TodayInspectActivity;
import com.garrolor.safe.adapter.HomeUIAdaper;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.LookBoardNewsBean;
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

import org.json.JSONObject;

public class HomeFragment extends YBaseFragment implements BaseLoopAdapter.OnItemClickListener {
	
	private String[] strarr = {"巡检任务","日常任务","巡检整改","隐患处置","巡检快拍","讨论组", "进度上报","隐患下达","隐患提报","隐患管理","专检任务","专检审核","专检管理","专检整改","专检验证","专检快拍","巡检验证","巡检审核","巡检管理","巡检监督","巡检监管","专检监管","专检监督"};
	private String[] img = {"shape_245","clipboard","time", "yinhuanchuli","quick_photo","group","up","group","up","group","up","up","up","up","up","up","up","up","up","up","up","up","up","up"};
	
	private MyGridView mhgv_home_ui;
	private HomeUIAdaper adapter;
	private AdLoopView mLoopView;
	
	/**
	 * Tile models in grid order; the same list is both the adapter's data and the lookup table for
	 * tap routing, so position in the grid equals index here.
	 */
	private List<AppRulesBean> appRulesBeans;
	/**
	 * Notices behind the banner; null or empty means the bundled fallback banner is showing and
	 * banner taps are ignored.
	 */
	private List<LookBoardNewsBean> lookBoardNewsBeansBanner;

	/**
	 * Besides inflating the view, prepares appRulesBeans from the local database before
	 * findView_AddListener builds the adapter with it.
	 */
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		view = inflater.inflate(R.layout.fragment_home, container, false);
		
		try {
			// Reads only the first stored LoginBean; an empty table makes get(0) throw, and the
			// catch below leaves appRulesBeans null, which is then passed to the adapter.
			List<LoginBean> logins = YBaseApplication.getInstance().getDB().findAll(LoginBean.class);
			LoginBean loginBean = logins.get(0);
			String apprules = loginBean.getApprules2();
			
			appRulesBeans = JSON.parseArray(apprules, AppRulesBean.class);
			
			int iconNum = appRulesBeans.size();
			if(iconNum>0){//用空项补齐到3的倍数，使每排都满
				// Example: 7 rules give 7 % 3 = 1, so addIcon = 2 and the list grows to 9; 6 rules
				// give addIcon = 3, which the next check skips, so no blanks are added.
				int addIcon = 3 - iconNum % 3; 
				if(addIcon!=3){
					for (int i = 0; i < addIcon; i++) {
						// A padding entry has no code set, so a tap on it matches none of the
						// branches in the click handler and does nothing.
						AppRulesBean appRulesBean = new AppRulesBean();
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

	/**
	 * Must run after loadViewLayout, since both the adapter and the click handler read
	 * appRulesBeans.
	 */
	@Override
	protected void findView_AddListener() {

		mLoopView = (AdLoopView) view.findViewById(R.id.adloop_act_adloopview);
		mhgv_home_ui = (MyGridView) view.findViewById(R.id.mhgv_home_ui);

		adapter = new HomeUIAdaper(getActivity(), appRulesBeans);
		mhgv_home_ui.setAdapter(adapter);
		mhgv_home_ui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Routes a tap by comparing the rule code with fixed literals; calling equals on the
			// literal keeps null codes of padding entries from throwing, and codes with no branch
			// are ignored.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//今日巡检
				if("work001".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), TodayInspectActivity.class);
					startActivity(intent);
				} 
				//巡检快拍
				else if("work002".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), QuickTakePhotoFirstActivityNew.class);
					startActivity(intent);
				}
				//巡检验证
				else if("work003".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), ExamineVerifyActivity.class);
					startActivity(intent);
				}
				//巡检审核
				else if("work004".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), ExamineVerifyActivity2.class);
					startActivity(intent);
				}
				//巡检管理
				else if("work005".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), ExamineVerifyActivity3.class);
					startActivity(intent);
				}
				//巡检提报
				else if("work006".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), HiddenDangerIssuedActivityNew.class);
					// The tag extra is 1 here and 0 in the work007 branch, and each branch opens a
					// different activity.
					intent.putExtra("tag", 1);
					startActivity(intent);
				}
				//巡检下达
				else if("work007".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), HiddenDangerIssuedXiadaActivityNew.class);
					intent.putExtra("tag", 0);
					startActivity(intent);
				}
				//巡检整改
				else if("work008".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), HiddenTroubleDisposalActivity.class);
					startActivity(intent);
				}
				//巡检监督
				else if("work009".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), DailyManageActivity.class);
					startActivity(intent);
				}
				//巡检监管
				else if("work010".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), DailyRegulatorsActivity.class);
					startActivity(intent);
				}
				//隐患管理
				else if("work011".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), HiddenDangerManagerActivity.class);
					startActivity(intent);
				}
				
				//专检任务
				else if("work012".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), SpecialTaskActivity.class);
					startActivity(intent);
				}
				//专检快拍
				else if("work013".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), SpecialTakePhotoActivityNew.class);
					startActivity(intent);
				}
				//专检整改
				else if("work014".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), SpecialTaskCorrectActivity.class);
					// work014 and work015 open the same activity; only the parentFlag value tells
					// that activity which mode to show.
					intent.putExtra("parentFlag", "zhenggai");
					startActivity(intent);
				}
				//专检验证
				else if("work015".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), SpecialTaskCorrectActivity.class);
					intent.putExtra("parentFlag", "yanzheng");
					startActivity(intent);
				}
				//专检审核
				else if("work016".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), SpecialTaskAuditActivity.class);
					startActivity(intent);
				}
				//专检管理
				else if("work017".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), SpecialTaskManageActivity.class);
					startActivity(intent);
				}
				
				
			//专检监管
				else if("work018".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), SpecialTaskJianGuanActivity.class);
					startActivity(intent);
				}
				
				//专检监督
				else if("work019".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), SpecialTaskJianDuActivity.class);
					startActivity(intent);
				}
				
				
				//日常任务new
				else if("work020".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), DailyTaskActivityNew.class);
					startActivity(intent);
				}
				
				//日常监督
				else if("work021".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), DailySuperviseActivity.class);
					startActivity(intent);
				}
				
				//进度上报
				else if("work026".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), ProgressUpreportActivity.class);
					startActivity(intent);
				}
				
				//到岗到位
				else if("work030".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), DutyActivity.class);
					startActivity(intent);
				}
				
				//隐患管理-超期未整改隐患
				else if("work031".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), OverdueNoChangeActivity.class);
					startActivity(intent);
				}
				//隐患管理-流程跟踪
				else if("work032".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), ProcessTrackActivity.class);
					startActivity(intent);
				}
				//巡检任务-巡检跟踪
				else if("work033".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), Inspection_trackActivity.class);
					startActivity(intent);
				}
				//专检任务-我的监督
				else if("work034".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), MySuperviseActivity.class);
					startActivity(intent);
				}
				//专检任务-我的专检
				else if("work035".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), MySelectionCheckingActivity.class);
					startActivity(intent);
				}
				//巡检提报
				else if("work036".equals(appRulesBeans.get(position).getCode())){
					// work036 and work040 both open this activity with no extra, so both tiles
					// lead to the same screen.
					Intent intent = new Intent(getActivity(), ExaminUpreportActivity.class);
					startActivity(intent);
				}
				//专检管理-审核进度
				else if("work037".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), SpecialTaskManageTrackActivity.class);
					startActivity(intent);
				}
				//隐患管理-隐患下达
				else if("work038".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), HiddenXidaDisposalActivityNew.class);
					startActivity(intent);
				}
				//隐患管理-隐患提报
				else if("work039".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), HiddenTibaoDisposalActivityNew.class);
					startActivity(intent);
				}
				//隐患管理-阶段性实施上报
				else if("work040".equals(appRulesBeans.get(position).getCode())){
					Intent intent = new Intent(getActivity(), ExaminUpreportActivity.class);
					startActivity(intent);
				}
			}
		});
		
		// The fragment itself is the banner listener; see onItemClick at the end of the class.
		mLoopView.setOnBannerItemClickListener(this);
	}

	/**
	 * Fires both requests without waiting; each callback updates its own view independently, so
	 * the order in which they finish does not matter.
	 */
	@Override
	protected void prepareData() {
		
		requestNetBanner();
		requestNetTaskNum();
		
	}
	
	/**
	 * Fetches per-user statistics and hands them to the grid adapter so tiles can show counts.
	 */
	private void requestNetTaskNum() {//更新
		try {
			// The cast assumes the host is MainActivity; a different host or a detached fragment
			// throws here and the outer catch drops the request silently.
			final MainActivity mainActivity = (MainActivity) getActivity();
			LoginBean loginBean = mainActivity.application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100050s");
			// The request body is built by MainActivity from the map and the login key, and the
			// token and user id go into requestNet separately.
			String bodyContent = mainActivity.getBodyContent(map, loginBean.getKey());
			mainActivity.requestNet(RequestURI.USER_PERSONALSTATS,loginBean.getToken(),
					loginBean.getUserid(),bodyContent, false, new ActionCallbackListener<String>() {
						
						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {
								// A response that does not parse as MainBeancountBean is
								// swallowed, leaving the tiles with whatever counts they had.
								MainBeancountBean mainBeancountBean = JSON.parseObject(data, MainBeancountBean.class);
								adapter.update(mainBeancountBean);
							} catch (Exception e) {
							}
		
						}
						
						// Network failure is ignored: no retry and no message.
						@Override
						public void onFailure(String errorEvent, String message) {
						}
					});
		} catch (Exception e) {
		}
	}
	
	/**
	 * Requests notices for the banner, asking for a page size of 4, and picks between the network
	 * banner and the bundled one.
	 */
	private void requestNetBanner() {
		try {
			final MainActivity mainActivity = (MainActivity) getActivity();
			LoginBean loginBean = mainActivity.application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100084s");
			map.put("pageSize", "4");
			String bodyContent = mainActivity.getBodyContent(map, loginBean.getKey());
			mainActivity.requestNet(RequestURI.NOTICE_NOTICELIST,loginBean.getToken(),
					loginBean.getUserid(),bodyContent, true, new ActionCallbackListener<String>() {
						
						@Override
						public void onSuccess(String data, String servertime, int count) {
							
							try {
								// The notice array is expected under the "Notice" key; if the key
								// is missing, getString throws, the catch swallows it, and neither
								// banner is built.
								JSONObject jsonObject = new JSONObject(data);
								String news = jsonObject.getString("Notice");
								lookBoardNewsBeansBanner = JSON.parseArray(news, LookBoardNewsBean.class);
								// A null or empty list falls back to the banner defined in the
								// string resources, so the banner still shows content.
								if(lookBoardNewsBeansBanner!=null&&lookBoardNewsBeansBanner.size()>0){
									initRotateViewNet();
								}else{
									initRotateView();
								}
							} catch (Exception e) {
							}
							
						}
						
						// On failure no banner is built at all, not even the fallback, because
						// initRotateView is only reached from onSuccess.
						@Override
						public void onFailure(String errorEvent, String message) {
						}
					});
		} catch (Exception e) {
		}
	}
	
	/**
	 * Turns each notice into one banner item, in list order, so banner position i corresponds to
	 * lookBoardNewsBeansBanner index i.
	 */
	private void initRotateViewNet() {
		LoopData loopData = new LoopData();
        List<LoopData.ItemData> items = new ArrayList<LoopData.ItemData>();       
        for (int i = 0; i < lookBoardNewsBeansBanner.size(); i++) {
        	// getImages is a MainActivity method, hence the cast; it converts the notice's image
        	// id string into a list of image addresses.
        	MainActivity mainActivity = (MainActivity) getActivity();
			String imageIds = lookBoardNewsBeansBanner.get(i).getImages();
			// Only each notice's first image is shown. A notice with no images gets an empty url.
			String url = TextUtils.isEmpty(imageIds) ? "" : mainActivity.getImages(imageIds).get(0);
            // The item id is the index as text (0, 1, 2, …); the url is the first image or empty,
            // the next two fields are left empty, and every item is typed "ad".
            LoopData.ItemData item = new LoopData().new ItemData(i+"", url , "", "","ad");
            items.add(item);
		}

        loopData.items = items;
        if (loopData != null) {
            mLoopView.refreshData(loopData);
        }
		// The same scroll duration and interval are set in both banner paths, so the banner
		// behaves the same whichever source filled it.
		mLoopView.setScrollDuration(1000);
		mLoopView.setInterval(3000);
	}
	
	/**
	 * Fallback banner: the JSON in R.string.content is mapped straight into LoopData by JsonTool,
	 * with no notice list behind it.
	 */
	private void initRotateView() {
		 String json = getResources().getString(R.string.content);
	     LoopData loopData = JsonTool.toBean(json, LoopData.class);
	        if (loopData != null) {
	            mLoopView.refreshData(loopData);
	        }
			mLoopView.setScrollDuration(1000);
			mLoopView.setInterval(3000);
	}

	/**
	 * Banner taps open a notice detail only when network notices are loaded; with the fallback
	 * banner the list is null or empty and the tap does nothing.
	 */
	@Override
	public void onItemClick(PagerAdapter parent, View view, int position, int realPosition) {
		if(lookBoardNewsBeansBanner!=null&&lookBoardNewsBeansBanner.size()>0){
			Intent intent = new Intent(getActivity(), LookBoardNotesDetailActivity.class);
			// Passes the whole notice bean as an extra, picked by the position value the banner
			// reports, which relies on banner items being built in notice order.
			intent.putExtra("lookBoardNewsBean", lookBoardNewsBeansBanner.get(position));
			startActivity(intent);
		}
	}
}
