/*
 * Hosts the four-tab home screen with a slide-out side menu, and shows the current city and a
 * weather forecast in the title bar. findView_AddListener wires the menu rows and builds one tab
 * per entry of fragmentArray. Tab labels come from the Home_array resource and icons from
 * mImageViewArray, and each tab's tip TextView is recorded in meunTips. onTabChanged retitles the
 * bar, and any tab other than the first locks the menu and hides the weather views. onStart starts
 * location updates; the listener fills in the city and hands the fix to initWeatherData, whose
 * HTTP reply sets the temperature text and weather icon, and onStop unregisters and stops the
 * location service.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.fragment.CountResultFragmentNew;
import com.garrolor.safe.fragment.HomeFragment2;
import com.garrolor.safe.fragment.InformationFragment2;
import com.garrolor.safe.fragment.LookBoardFragmentNewFinal;
import com.garrolor.safe.model.BaseTemperatureBean;
import com.garrolor.safe.service.LocationService;
import com.garrolor.safe.view.ShineTextView;
import com.garrolor.safe.view.SlideMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页展示页面
 */
public class MainActivity extends YBaseActivity implements TabHost.OnTabChangeListener {
	private LayoutInflater inflater;
	private String[] mTextviewArray ;
	private FragmentTabHost mTabHost;
	/**
	 * Tab order; index i here must line up with mTextviewArray[i], mImageViewArray[i] and the
	 * cases in onTabChanged.
	 */
	private Class[] fragmentArray = {HomeFragment2.class, 
			LookBoardFragmentNewFinal.class,CountResultFragmentNew.class,
			InformationFragment2.class};
	/**
	 * Read by tab index in getTabItemView, so it needs at least as many entries as fragmentArray.
	 */
	private int[] mImageViewArray = { R.drawable.main_checked_icon_1, R.drawable.main_checked_icon_2,
			R.drawable.main_checked_icon_4,R.drawable.main_checked_icon_3};
	private ImageView back,home_menu;
	public static MainActivity myActivity;
	private SlideMenu slideMenu;
	private RelativeLayout rl_points,rl_personal_center,rl_problem_help,rl_user_protcal,rl_advice_reback,rl_about_us;
	/**
	 * 存储消息tips的位置
	 */
	private static List<TextView> meunTips = new ArrayList<>();


	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void addActivity() {
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View view) {
		// Each side-menu row opens its own activity, while the menu button toggles the drawer
		// instead; unknown ids do nothing.
		switch (view.getId()) {
		case R.id.home_menu:
			controlMenu();
			break;
		case R.id.rl_personal_center:
			Intent personalCenterIntent = new Intent(this, PersonalCenterActivity.class);
			startActivity(personalCenterIntent);
			break;
		case R.id.rl_problem_help:
			Intent problemHelpIntent = new Intent(this, ProblemHelpActivity.class);
			startActivity(problemHelpIntent);
			break;
		case R.id.rl_user_protcal:
			Intent userProtcalIntent = new Intent(this, UserProtcalActivity.class);
			startActivity(userProtcalIntent);
			break;
		case R.id.rl_advice_reback:
			Intent adviceRebackIntent = new Intent(this, AdviceRebackActivity.class);
			startActivity(adviceRebackIntent);
			break;
		case R.id.rl_about_us:
			Intent aboutUsIntent = new Intent(this, AboutUsActivity.class);
			startActivity(aboutUsIntent);
			break;
		case R.id.rl_points:
			Intent pointsIntent = new Intent(this, PointsActivity.class);
			startActivity(pointsIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		// Tab labels are indexed from 0 to fragmentArray.length - 1 below and by setTitle, so this
		// array must hold at least four entries.
		mTextviewArray = getResources().getStringArray(R.array.Home_array);
		tv_city = (TextView) findViewById(R.id.tv_city);
		user_head = (ImageView) findViewById(R.id.user_head);
		// getImages turns the stored head image value into a list, and only its first entry is
		// bound as the avatar.
		if (!TextUtils.isEmpty(application.getLoginBean().getHeadimages())) {
			x.image().bind(user_head, getImages(application.getLoginBean().getHeadimages()).get(0));
		}
		user_name = (ShineTextView) findViewById(R.id.user_name);
		user_name.setText(application.getLoginBean().getUsername());
		rl_personal_center = (RelativeLayout) findViewById(R.id.rl_personal_center);
		rl_personal_center.setOnClickListener(this);
		rl_problem_help = (RelativeLayout) findViewById(R.id.rl_problem_help);
		rl_problem_help.setOnClickListener(this);
		rl_user_protcal = (RelativeLayout) findViewById(R.id.rl_user_protcal);
		rl_user_protcal.setOnClickListener(this);
		rl_advice_reback = (RelativeLayout) findViewById(R.id.rl_advice_reback);
		rl_advice_reback.setOnClickListener(this);
		rl_about_us = (RelativeLayout) findViewById(R.id.rl_about_us);
		rl_about_us.setOnClickListener(this);
		rl_points = (RelativeLayout) findViewById(R.id.rl_points);
		rl_points.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		// The main screen has no back arrow; the menu button and the weather text and icon start
		// visible because the first tab is selected.
		back.setVisibility(View.GONE);
		home_menu = (ImageView) findViewById(R.id.home_menu);
		home_menu.setVisibility(View.VISIBLE);
		home_menu.setOnClickListener(this);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_right.setVisibility(View.VISIBLE);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu);
		myActivity = MainActivity.this;
		setTitle(mTextviewArray[0]);
		inflater = LayoutInflater.from(this);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// FragmentTabHost must be set up with the fragment manager and the content container
		// before any addTab call.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.contents);
		int count = fragmentArray.length;
		// Each indicator comes from getTabItemView, which also appends that tab's tip view to
		// meunTips, so meunTips.get(i) belongs to tab i.
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
		// The listener is attached only after all tabs are added, so adding them does not reach
		// onTabChanged.
		mTabHost.setOnTabChangedListener(this);
	}

	@Override
	protected void prepareData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// meunTips is static, so it is emptied here; otherwise a new MainActivity would append
		// four more views after the old ones and tab i would no longer map to meunTips.get(i).
		meunTips.clear();
	}

	private View getTabItemView(int index) {
		// Inflated with a null parent because the tab host attaches the indicator itself.
		View view = inflater.inflate(R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.menuImg1);
		TextView textView = (TextView) view.findViewById(R.id.menuTxt1);
		TextView meunTip = (TextView) view.findViewById(R.id.meunTips1);
		textView.setText(mTextviewArray[index]);
		meunTips.add(meunTip);
		imageView.setImageResource(mImageViewArray[index]);
		return view;
	}

	@Override
	public void onTabChanged(String tagId) {
		// Only tab 0 unlocks the side menu and shows the menu button and weather; tabs 1 to 3 lock
		// it, and any other index leaves the title and controls as they were.
		switch (mTabHost.getCurrentTab()) {
		case 0:
			setTitle(mTextviewArray[0]);
			openControl(true);
			break;
		case 1:
			setTitle(mTextviewArray[1]);
			openControl(false);
			break;
		case 2:
			setTitle(mTextviewArray[2]);
			openControl(false);
			break;
		case 3:
			setTitle(mTextviewArray[3]);
			openControl(false);
			break;
		default:
			break;
		}
	}

	/**
	 * With true, menu swiping is enabled and the menu button and weather text and icon are shown;
	 * with false, the menu is locked, the button and text are GONE, and the icon is INVISIBLE so
	 * it still takes its space.
	 */
	private void openControl(boolean isOpen) {
		if (isOpen) {
			slideMenu.unlock();
			home_menu.setVisibility(View.VISIBLE);
			tv_right.setVisibility(View.VISIBLE);
			iv_right.setVisibility(View.VISIBLE);
		} else {
			slideMenu.lock();
			home_menu.setVisibility(View.GONE);
			tv_right.setVisibility(View.GONE);
			iv_right.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 打开关闭侧边栏
	 */
	private void controlMenu() {
		if (slideMenu != null ) {
			// When the main screen is showing, the menu is closed, so the button opens it;
			// otherwise the same button closes it.
			if (slideMenu.isMainScreenShowing()) {
				slideMenu.openMenu();
			} else {
				slideMenu.closeMenu();
			}
		}
	}

	@Override
	protected void getNet() {
	}

	private TextView tv_city,tv_right;
	private ImageView user_head,iv_right;
	private LocationService locationService;
	private ShineTextView user_name;
	
	@Override
	protected void onStart() {
		super.onStart();
		// -----------location config ------------
		locationService = ((YBaseApplication) getApplication()).locationService;
		// 注册监听
		locationService.registerListener(mListener);
		locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		locationService.start();
		// Tapping the city requests a fresh fix; the listener stops the service again after the
		// first usable result.
		tv_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				locationService.start();
			}
		});
	}

	@Override
	protected void onStop() {
		// Mirrors onStart: each time the activity leaves the screen, the listener is removed and
		// the service is stopped.
		locationService.unregisterListener(mListener);
		// 停止定位服务
		locationService.stop();
		super.onStop();
	}

	private BDLocationListener mListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Results flagged as server errors are ignored and the service keeps running, so
			// another fix can follow. A usable fix updates the city when it has one, requests
			// weather for its coordinates and then stops the service.
			if (null != location && location.getLocType() != BDLocation.TypeServerError) {
				if (null != location) {
					// 定位成功
					if (!TextUtils.isEmpty(location.getCity())) {
						tv_city.setText(location.getCity());
					}
				}
				initWeatherData(location);
				locationService.stop();
			}
		}
	};

	private void initWeatherData(BDLocation location) {
		// A GET request with an apikey header and the parameters from, lng and lat, where the
		// coordinates of the fix are turned into strings by concatenation.
		RequestParams params = new RequestParams("http://apis.baidu.com/showapi_open_bus/weather_showapi/point");
		params.addHeader("apikey", "YOUR_API_KEY");
		params.addBodyParameter("from", "5");
		params.addBodyParameter("lng",""+location.getLongitude());
		params.addBodyParameter("lat",""+location.getLatitude());
		x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
			}

			@Override
			public void onSuccess(String result) {
				try {
					BaseTemperatureBean baseTemperatureBean = JSON.parseObject(result, BaseTemperatureBean.class);
					// Code 0 means success; the text shows the night temperature and then the day
					// temperature of the f1 entry, so 12 and 20 give "12°/20". A parse failure or
					// missing field is caught and leaves the views unchanged.
					if (baseTemperatureBean.getShowapi_res_code() == 0) {
					tv_right.setText(baseTemperatureBean.getShowapi_res_body().getF1().getNight_air_temperature()+ "°/" +baseTemperatureBean.getShowapi_res_body().getF1().getDay_air_temperature());
						x.image().bind(iv_right, baseTemperatureBean.getShowapi_res_body().getNow().getWeather_pic());
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
				Log.e("onFinished", "onFinished");
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The avatar is rebound on every resume, so a head image changed in another screen appears
		// on return.
		if (application.getLoginBean() != null && !TextUtils.isEmpty(application.getLoginBean().getHeadimages())) {
			x.image().bind(user_head, getImages(application.getLoginBean().getHeadimages()).get(0));
		}
	}
}
