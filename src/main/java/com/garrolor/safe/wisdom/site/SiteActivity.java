/*
 * Builds the site dashboard screen. onCreate binds the views, shows a modal notice dialog, starts
 * a weather lookup and a project-list request, and loads two fixed alert lines into the vertically
 * scrolling notice view. The project list comes back through this activity's
 * CallbackListener.onSuccess, which checks the url and parses the JSON into the spinner's adapter.
 * The weather reply fills a temperature label and an icon, and picks a background drawable by
 * matching the condition name. Four tiles open other screens, and the video tile opens only for
 * two stored codes. The notice scroll runs between onResume and onPause, and onDestroy dismisses
 * the dialog if it is still open.
 */
package com.garrolor.safe.wisdom.site;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.SiteSpinnerAdatper;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.BaseTemperatureBean;
import com.garrolor.safe.model.SiteGroup;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.VerticalTextview;
import com.garrolor.safe.wisdom.site.video.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 工地页面
 */
public class SiteActivity extends YBaseActivity implements CallbackListener {

    /**
     * Stays null until the project response is parsed, and stays null if parsing yields nothing.
     */
    private List<SiteGroup> list_spinner;
    private SiteSpinnerAdatper spinnerAdatper;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.gv_info)
    GridView gvInfo;
    @BindView(R.id.tv_notion)
    VerticalTextview tvNotion;
    @BindView(R.id.layout_cheliang)
    FrameLayout layoutCheliang;
    @BindView(R.id.layout_video)
    FrameLayout layoutVideo;
    @BindView(R.id.layout_crane)
    FrameLayout layoutCrane;
    @BindView(R.id.layout_weather)
    LinearLayout layoutWeather;
    @BindView(R.id.layout_neonates)
    FrameLayout layoutNeonates;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;

    /**
     * Filled once in initTextView and handed to the notice view as its rotating lines.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Kept so onDestroy can dismiss the dialog if the activity ends while it is still on screen.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
        // Must come before initToolbar and initTextView, which use the bound toolbar, weather and
        // notice views.
        ButterKnife.bind(this);
        initToolbar();
        initDialog();
        // The reply arrives later in onSuccess, which picks it out by comparing the url with this
        // same constant.
        RequestUtils.requestNet(this, RequestURI.project_findByBuygroupid, "s100079s", this);
        initTextView();

        System.currentTimeMillis();
    }

    private void initDialog() {
        // show() opens the dialog at once, on top of the screen. The positive button has no
        // listener, so pressing it only closes the dialog.
        dialog = new AlertDialog.Builder(this)
                .setTitle("演示数据")
                .setMessage("如有兴趣\n请联系管理员")
                .setPositiveButton("确定", null)
                .show();


    }

    private void initTextView() {
        titleList.add("1#塔吊-TJ001 风速超限");
        titleList.add("1#塔吊-TJ003 进入禁行区域");
        tvNotion.setTextList(titleList);
        tvNotion.setText(12, 0, R.color.text_color_site);
        tvNotion.setTextStillTime(3000);
        tvNotion.setAnimTime(300);
    }

    private void initSpinner(Object o) {
        // The cast assumes the request helper delivers this url's payload as a JSON string.
        list_spinner = JSON.parseArray((String) o, SiteGroup.class);
        // When parsing gives null no adapter is set, but the selection listener below is still
        // attached.
        if (list_spinner != null) {
            spinnerAdatper = new SiteSpinnerAdatper(this, list_spinner);
            spinner.setAdapter(spinnerAdatper);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) view).setTextColor(Color.WHITE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initToolbar() {
        // The toolbar's navigation icon closes the activity through back().
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Starting the weather request here means it runs once per onCreate, alongside the toolbar
        // setup.
        initWeatherData();
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        SiteActivity.this.finish();
    }

    /**
     * 获取天气数据
     */
    private void initWeatherData() {
        RequestParams requestParams = new RequestParams("http://apis.baidu.com/showapi_open_bus/weather_showapi/point");
        requestParams.addHeader("apikey", "YOUR_API_KEY");
        requestParams.addBodyParameter("from", "5");
        // Coordinates come from preferences and are sent as empty strings when none are stored.
        requestParams.addBodyParameter("lng", PreferenceUtils.getString("lng", ""));
        requestParams.addBodyParameter("lat", PreferenceUtils.getString("lat", ""));
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    BaseTemperatureBean baseTemperatureBean = JSON.parseObject(result, BaseTemperatureBean.class);
                    // Only a result code of 0 updates the views. Any other code leaves the
                    // placeholder layout as it is.
                    if (baseTemperatureBean.getShowapi_res_code() == 0) {
                        // The label shows the night temperature, then the day one. For example,
                        // night 12 and day 20 gives "12°/20".
                        tvWeather.setText(baseTemperatureBean.getShowapi_res_body().getF1().getNight_air_temperature()
                                + "°/" + baseTemperatureBean.getShowapi_res_body().getF1().getDay_air_temperature());
                        x.image().bind(ivWeather, baseTemperatureBean.getShowapi_res_body().getNow().getWeather_pic());
                        String weather = baseTemperatureBean.getShowapi_res_body().getNow().getWeather();
                        // Names are matched exactly, one by one. Thunder and every compound rain
                        // name reuse the rain drawable, the three snow grades reuse the snow
                        // drawable, and any name not listed leaves the background unchanged.
                        if (weather.equals("晴")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_qingtian));
                        } else if (weather.equals("多云")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_duoyun));
                        } else if (weather.equals("阴")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_yin));
                        } else if (weather.equals("雨")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_yu));
                        } else if (weather.equals("雪")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_xue));
                        } else if (weather.equals("雷")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_yu));
                        } else if (weather.equals("雾")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_wu));
                        } else if (weather.equals("霾")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_mai));
                        } else if (weather.equals("大雪") || weather.equals("中雪") || weather.equals("小雪")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_xue));
                        } else if (weather.equals("大雨") || weather.equals("中雨") || weather.equals("小雨") || weather.equals("雨加雪") || weather.equals("阵雨") || weather.equals("雷阵雨")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_yu));
                        } else if (weather.equals("大雨转晴") || weather.equals("阴转晴")) {
                            layoutWeather.setBackground(getResources().getDrawable(R.drawable.weather_duoyuezhuanqing));
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike.
                Log.e("onFinished", "onFinished");
            }
        });

    }

    @OnClick({R.id.layout_cheliang, R.id.layout_neonates, R.id.layout_crane, R.id.layout_video})
    @Override
    public void onClick(View v) {
        // The views are told apart by id. Each matched tile starts a new instance of its target
        // activity.
        switch (v.getId()) {
            case R.id.layout_cheliang:
                Intent intent = new Intent(SiteActivity.this, CarsSurveillanceActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_neonates:
                Intent intent2 = new Intent(SiteActivity.this, NeonatesSurveillanceActivity.class);
                startActivity(intent2);
                break;
            case R.id.layout_crane:
                Intent intent3 = new Intent(SiteActivity.this, CraneActivity.class);
                startActivity(intent3);
                break;
            case R.id.layout_video:
                // The stored code is lower-cased before comparing, so upper-case letters in it
                // still match either value. A missing code reads as the empty string and gets the
                // no-access toast.
                if (PreferenceUtils.getString("code", "").toLowerCase().equals("mydao0") || PreferenceUtils.getString("code", "").toLowerCase().equals("cs0000")) {
                    Intent intent4 = new Intent(SiteActivity.this, VideoListActivity.class);
                    startActivity(intent4);
                } else {
                    Toast.makeText(SiteActivity.this, "暂无权限进入", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onMyClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolling runs only while the screen is in the foreground.
        tvNotion.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the scroll timer does not keep running in the background.
        tvNotion.stopAutoScroll();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is closed while the
        // activity still exists.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object o, String servertime, int count, String url) {
        // Replies for any other url are ignored.
        if (url.equals(RequestURI.project_findByBuygroupid)) {
            initSpinner(o);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }
}
