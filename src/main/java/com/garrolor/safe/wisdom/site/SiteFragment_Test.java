/*
 * Shows a site dashboard fragment with weather, a scrolling gas alarm banner and a device list for
 * one site location. Loading runs as a chain of requests whose responses come back through
 * onSuccess and are told apart by url: the first unit's id leads to its first location, and that
 * location's id leads to its devices. Each device is then finished either at once or after its own
 * HTTP call. The shared counter k and the loadSeq round number decide when the list is complete
 * and which late responses to drop. The refresh button and EventBus events restart the device
 * stage or the whole chain.
 */
package com.garrolor.safe.wisdom.site;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.BaseTemperatureBean;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.VibratorUtil;
import com.garrolor.safe.view.VerticalTextview;
import com.garrolor.safe.wisdom.site.adapter.SiteAdapter_test;
import com.garrolor.safe.wisdom.site.bean.CardRecordCountBean;
import com.garrolor.safe.wisdom.site.bean.DeviceBean;
import com.garrolor.safe.wisdom.site.bean.GasBean;
import com.garrolor.safe.wisdom.site.video.VideoListActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements CallbackListener so RequestUtils hands every request result back to onSuccess or
 * onFailure together with the request url, which is how the three loading stages are told apart.
 */
@Deprecated
public class SiteFragment_Test extends SupportFragment implements CallbackListener {
    @BindView(R.id.locatesName)
    TextView locatesName;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.fab)
    FloatingActionButton fab_refresh;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    /**
     * Scrolling banner that shows the gas alarm lines held in titleList.
     */
    @BindView(R.id.tv_notion)
    VerticalTextview tvNotion;
    @BindView(R.id.layout_notion)
    LinearLayout layout_notion;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_placeholder)
    ImageView iv_placeholder;

    /**
     * Created on the first complete load in setData and reused afterwards, always bound to the
     * same list instance.
     */
    private SiteAdapter_test adapter;
    /**
     * Gas alarm lines shared with tvNotion; the gas handlers clear and refill it, then hand it to
     * tvNotion again.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * Backing list given to the adapter; setData clears and refills it in place so the adapter
     * keeps seeing the same instance.
     */
    private List<DeviceBean> list = new ArrayList<>();

    /**
     * Number of devices finished in the current round; setData publishes the list only when it
     * equals the list size, and every reload resets it to 0.
     */
    int k = 0;
    /**
     * Load round number; each device callback captures it when its request starts and returns
     * early if a refresh or location change has raised it since.
     */
    private int loadSeq = 0;
    private ProgressDialog dialog;

    /**
     * Id of the location whose devices are shown; set from the location response or an EventBus
     * event, and reused by the refresh button.
     */
    private String locatesID;
    private SoundPool soundPool;


    /**
     * Arguments are set to an empty Bundle, so getArguments() is non-null in onCreate.
     */
    public static SiteFragment_Test newInstance() {
        SiteFragment_Test fragment = new SiteFragment_Test();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so onChePoint and onProject
     * receive events for the whole life of the fragment, even while its view is gone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // 开启EventBus总线
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_site52_test, container, false);
        // Every @BindView field stays null until this runs, so view access in later callbacks
        // depends on onCreateView having completed.
        ButterKnife.bind(this, view);
        //初始化进度框
        initDialog();
        return view;
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        // Indeterminate progress dialog; it is shown when a load starts and dismissed by setData
        // once all devices are counted, or by onFailure.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在加载...");
        dialog.setIndeterminate(true);
    }

    /**
     * 初始化预警
     */
    private void initNotion() {
        // Gives tvNotion the same titleList instance that the gas handlers later fill.
        tvNotion.setTextList(titleList);
        //设置属性
        tvNotion.setText(12, 0, Color.parseColor("#2f2f2f"));
        //设置停留时长间隔
        tvNotion.setTextStillTime(3000);
        //设置进入和退出的时间间隔
        tvNotion.setAnimTime(300);
        // Up to 10 streams on the notification stream; the alarm sample loaded next is the only
        // one loaded into this pool, and the gas handler plays it by sound ID 1.
        soundPool = new SoundPool(10, AudioManager.STREAM_NOTIFICATION, 5);
        soundPool.load(getActivity(), R.raw.jinggao, 1);
    }

    /**
     * 获取天气信息
     */
    private void initWeatherData() {
        // Weather request; the location comes from the saved lng and lat preferences and falls
        // back to empty strings when none are stored.
        RequestParams params = new RequestParams("http://apis.baidu.com/showapi_open_bus/weather_showapi/point");
        params.addHeader("apikey", "YOUR_API_KEY");
        params.addBodyParameter("from", "5");
        params.addBodyParameter("lng", PreferenceUtils.getString("lng", ""));
        params.addBodyParameter("lat", PreferenceUtils.getString("lat", ""));

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    BaseTemperatureBean baseTemperatureBean = JSON.parseObject(result, BaseTemperatureBean.class);
                    // A result code of 0 means success; the text is night then day temperature,
                    // for example night 12 and day 20 give "12°/20".
                    if (baseTemperatureBean.getShowapi_res_code() == 0) {
                        tvWeather.setText(baseTemperatureBean.getShowapi_res_body().getF1().getNight_air_temperature() + "°/" + baseTemperatureBean.getShowapi_res_body().getF1().getDay_air_temperature());
                        Glide.with(SiteFragment_Test.this)
                                .load(baseTemperatureBean.getShowapi_res_body().getNow().getWeather_pic())
                                .into(ivWeather);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error text invites a tap, and tapping tv_weather calls this method again
                // through onViewClicked.
                tvWeather.setText("加载失败，点击重新加载");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onResume() {
        // Scrolling runs only while the fragment is resumed and is stopped again in onStop.
        super.onResume();
        //启动
        tvNotion.startAutoScroll();
    }

    @Override
    public void onStop() {
        // Pairs with startAutoScroll in onResume so the banner does not animate while the fragment
        // is not visible.
        super.onStop();
        //停止滚动
        tvNotion.stopAutoScroll();
    }


    /**
     * Runs when the fragment is first shown rather than when it is created, so no network work
     * starts for a fragment that is never shown.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //初始化天气
        initWeatherData();
        //初始化Wbs
        dialog.show();
        // The WBS request only starts the chain; initNotion below runs before its responses are
        // handled, and it creates the soundPool that the gas alarm uses.
        initWbs();
        //初始化预警
        initNotion();
    }

    /**
     * 获取初始WBS。self-s100353s
     */
    private void initWbs() {
        // Asks for top-level units of the current project, with parentid "-1"; onSuccess takes the
        // id of the first unit returned.
        Map<String, Object> map = new HashMap<>();
        map.put("parentid", "-1");
        map.put("hid", "s100353s");
        map.put("projectid", "" + YBaseApplication.getProjectId());
        // This stage passes true as the fourth argument to requestNetParam; the location and
        // device stages pass false.
        RequestUtils.requestNetParam(getActivity(), RequestURI.FINDSMARTSITEUNIT, map, true, this);
    }

    /**
     * 获取位置信息。self-s100350s
     */
    private void initLocat(String wbsid) {
        // The response is handled under SMARTSITELOCATE_GETLOCATES in onSuccess, which takes the
        // first location and asks for its devices.
        Map<String, Object> map = new HashMap<>();
        map.put("wbsid", wbsid);
        map.put("hid", "s100350s");
        RequestUtils.requestNetParam(getActivity(), RequestURI.SMARTSITELOCATE_GETLOCATES, map, false, this);
    }

    /**
     * 获取设备信息。self-s100351s
     */
    private void initDevice(String locateid) {
        // Called by the location stage, the refresh button and onChePoint; each caller except the
        // location stage first resets k and raises loadSeq.
        Map<String, Object> map = new HashMap<>();
        map.put("locateid", locateid);
        map.put("hid", "s100351s");
        RequestUtils.requestNetParam(getActivity(), RequestURI.SMARTSITEDEVICE_GETDEVICES, map, false, this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, final String url) {
        // A data string that is empty or cannot be parsed puts the screen in the empty state:
        // "暂无数据" label, placeholder shown, banner and refresh button hidden, and the list cleared
        // through setData(0, empty list), which matches k = 0.
        if (url.equals(RequestURI.FINDSMARTSITEUNIT)) {
            if (!TextUtils.isEmpty((String) data)) {
                try {
                    // Only the first unit is used; an empty array makes get(0) throw, which ends
                    // in the empty state in the catch.
                    String wbsid = String.valueOf(JSON.parseArray((String) data, WorkPositionBean.class).get(0).getId());
                    locatesName.setClickable(true);
                    initLocat(wbsid);
                } catch (Exception e) {
                    e.printStackTrace();
                    locatesName.setText("暂无数据");
                    locatesName.setClickable(false);
                    iv_placeholder.setVisibility(View.VISIBLE);
                    layout_notion.setVisibility(View.GONE);
                    fab_refresh.setVisibility(View.INVISIBLE);
                    setData(0, new ArrayList<DeviceBean>());
                }
            } else {
                locatesName.setText("暂无数据");
                locatesName.setClickable(false);
                iv_placeholder.setVisibility(View.VISIBLE);
                layout_notion.setVisibility(View.GONE);
                fab_refresh.setVisibility(View.INVISIBLE);
                setData(0, new ArrayList<DeviceBean>());
            }
        }
        // Only the first location is used; its name becomes the header label and its id is kept in
        // locatesID for later refreshes.
        if (url.equals(RequestURI.SMARTSITELOCATE_GETLOCATES)) {
            if (!TextUtils.isEmpty((String) data)) {
                try {
                    List<WorkPositionBean> list = JSON.parseArray((String) data, WorkPositionBean.class);
                    locatesName.setText(list.get(0).getName());
                    locatesID = String.valueOf(list.get(0).getId());
                    initDevice(locatesID);
                } catch (Exception e) {
                    e.printStackTrace();
                    locatesName.setText("暂无数据");
                    iv_placeholder.setVisibility(View.VISIBLE);
                    layout_notion.setVisibility(View.GONE);
                    fab_refresh.setVisibility(View.INVISIBLE);
                    setData(0, new ArrayList<DeviceBean>());
                }
            }
        }
        // Device stage. Each device is either counted at once or after its own request, and the
        // list is published only when all have been counted.
        if (url.equals(RequestURI.SMARTSITEDEVICE_GETDEVICES)) {
            fab_refresh.setVisibility(View.VISIBLE);
            // A null parse result becomes an empty list so the steps below can add to it and loop
            // over it.
            List<DeviceBean> parsed = JSON.parseArray((String) data, DeviceBean.class);
            final List<DeviceBean> list_temp = parsed != null ? parsed : new ArrayList<DeviceBean>();
            // Captures the current round so the asynchronous callbacks below can tell whether a
            // newer load has begun.
            final int seq = loadSeq;
            // Adds a device of type "塔式起重机" with no interface url, which goes through the
            // counted-at-once branch of the switch below.
            DeviceBean beanew = new DeviceBean();
            beanew.setType("塔式起重机");
            list_temp.add(beanew);

            if (list_temp.size() > 0) {
                iv_placeholder.setVisibility(View.GONE);
                // Example: devices "视频监控", then "人员门禁" with a url, then the added crane, size 3;
                // index 0 makes k 1, index 1 starts a request, index 2 makes k 2, and the request
                // callback makes k 3, which equals the size and publishes the list.
                for (int i = 0; i < list_temp.size(); i++) {
                    final DeviceBean bean = list_temp.get(i);
                    //移除塔吊监控项
                    if (bean.getType().equals("塔吊监控")) {
                        // Removing the item shrinks the list, so the size setData compares k with
                        // stays correct, and i-- makes the next pass check the item that moved
                        // into this slot.
                        list_temp.remove(bean);
                        i--;
                        continue;
                    }
                    // Index captured for the callbacks; removals only happen at the loop's current
                    // position, which is past every index already captured, so a captured j still
                    // points at its own device.
                    final int j = i;
                    // A type that matches no case neither raises k nor calls setData.
                    switch (bean.getType()) {
                        // For these types both branches do the same thing: count the device and
                        // let setData check for completion.
                        case "视频监控":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                k++;
                                setData(i, list_temp);
                            } else {
                                k++;
                                setData(i, list_temp);
                            }
                            break;
                        case "人员门禁":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                k++;
                                setData(i, list_temp);
                            } else {
                                // Person gate devices ask their own server for card record counts,
                                // with a 5000 timeout and no retries.
                                RequestParams requestParams = new RequestParams(bean.getInterfaceurl() + "/entranceGuard/cardRecordCount");
                                requestParams.setConnectTimeout(5000);
                                requestParams.setMaxRetryCount(0);
                                x.http().get(requestParams, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // A response from an older round is dropped before it
                                        // touches k or the list.
                                        if (seq != loadSeq) return;
                                        k++;
                                        try {
                                            // The device counts as normal only when the body
                                            // contains "currentInCount"; otherwise it is flagged
                                            // as an exception.
                                            CardRecordCountBean cardRecordCountBean = JSON.parseObject(result, CardRecordCountBean.class);
                                            bean.setCardRecordCountBean(cardRecordCountBean);
                                            //判断设备状态
                                            if (result.contains("currentInCount")) {
                                                bean.setException(false);
                                            } else {
                                                bean.setException(true);
                                            }
                                            list_temp.set(j, bean);
                                            setData(j, list_temp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // On a parse failure the device is flagged, gets an
                                            // empty CardRecordCountBean so its count object is not
                                            // null, and is still counted.
                                            bean.setException(true);
                                            CardRecordCountBean cardRecordCountBean = new CardRecordCountBean();
                                            bean.setCardRecordCountBean(cardRecordCountBean);
                                            list_temp.set(j, bean);
                                            setData(j, list_temp);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        // A network error also counts the device, so one
                                        // unreachable gate server does not keep the list from
                                        // being published.
                                        if (seq != loadSeq) return;
                                        k++;
                                        bean.setException(true);
                                        CardRecordCountBean cardRecordCountBean = new CardRecordCountBean();
                                        bean.setCardRecordCountBean(cardRecordCountBean);
                                        list_temp.set(j, bean);
                                        setData(j, list_temp);
                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                            }
                            break;
                        case "环境监测":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                k++;
                                setData(i, list_temp);
                            } else {
                                k++;
                                setData(i, list_temp);
                            }
                            break;
                        case "塔吊监控":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                k++;
                                setData(i, list_temp);
                            } else {
                                k++;
                                setData(i, list_temp);
                            }
                            break;
                        case "车辆门禁":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                k++;
                                setData(i, list_temp);
                            } else {
                                k++;
                                setData(i, list_temp);
                            }
                            break;
                        case "塔式起重机":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                k++;
                                setData(i, list_temp);
                            } else {
                                k++;
                                setData(i, list_temp);
                            }
                            break;
                        case "有毒气体":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                // A gas device without a url clears the alarm banner and takes its
                                // readings from the bundled gas.json through setGasData; k is
                                // raised first so the setData call inside setGasData can complete
                                // the round.
                                titleList.clear();
                                layout_notion.setVisibility(View.GONE);
                                k++;
                                setGasData(list_temp, bean, i);
                            } else {
                                // A gas device with a url fetches live readings from its own
                                // server, with a 5000 timeout and no retries.
                                RequestParams requestParams = new RequestParams(bean.getInterfaceurl() + "/environment/gas");
                                requestParams.setConnectTimeout(5000);
                                requestParams.setMaxRetryCount(0);
                                x.http().get(requestParams, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // k is raised before parsing, so both the success path and
                                        // the fallback in the catch count this device exactly
                                        // once.
                                        if (seq != loadSeq) return;
                                        k++;
                                        LogUtil.e("有毒气体\n" + result);
                                        try {
                                            GasBean gasBean = JSON.parseObject(result, GasBean.class);
                                            bean.setGas(result);
                                            bean.setGasBean(gasBean);

                                            //转换状态和值
                                            List<GasBean.GasDevBean> gas_dev_temp = bean.getGasBean().getGas_dev();
                                            // Each device's state and value are looked up in the
                                            // "gas_rt" object by workcode, for example workcode
                                            // "A1" reads keys "A1-state" and "A1-value".
                                            JSONObject object = JSON.parseObject(bean.getGas()).getJSONObject("gas_rt");
                                            for (int i = 0; i < gas_dev_temp.size(); i++) {
                                                GasBean.GasDevBean gasDevBean = gas_dev_temp.get(i);
                                                gasDevBean.setState(object.getString(gasDevBean.getWorkcode() + "-state"));
                                                gasDevBean.setValue(object.getString(gasDevBean.getWorkcode() + "-value"));
                                                gas_dev_temp.set(i, gasDevBean);
                                            }
                                            bean.getGasBean().setGas_dev(gas_dev_temp);

                                            // Rebuilds the banner with one line for each device
                                            // whose state is "报警".
                                            titleList.clear();
                                            for (GasBean.GasDevBean gasDevBean : bean.getGasBean().getGas_dev()) {
                                                LogUtil.e(gasDevBean.toString());
                                                if ("报警".equals(gasDevBean.getState())) {
                                                    titleList.add(gasDevBean.getName() + "报警,请及时处理");
                                                }
                                            }

                                            tvNotion.setTextList(titleList);
                                            // When at least one alarm line exists the banner is
                                            // shown, sample ID 1 from initNotion is played once,
                                            // and VibratorUtil is called with 2000; with none the
                                            // banner is hidden.
                                            if (titleList.size()>0){
                                                layout_notion.setVisibility(View.VISIBLE);
                                                soundPool.play(1, 1, 1, 0, 0, 1);
                                                VibratorUtil.Vibrate(getActivity(), 2000);
                                            }else {
                                                layout_notion.setVisibility(View.GONE);
                                            }

                                            bean.setException(false);
                                            list_temp.set(j, bean);
                                            setData(j, list_temp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // If the live data cannot be parsed, the alarm banner
                                            // is cleared and the device is flagged and filled from
                                            // the bundled gas.json instead.
                                            titleList.clear();
                                            layout_notion.setVisibility(View.GONE);
                                            bean.setException(true);
                                            list_temp.set(j, bean);
                                            setGasData(list_temp, bean, j);

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        if (seq != loadSeq) return;
                                        // A network error takes the same route as a parse failure:
                                        // no banner, device flagged, readings from the bundled
                                        // gas.json.
                                        titleList.clear();
                                        layout_notion.setVisibility(View.GONE);
                                        k++;
                                        bean.setException(true);
                                        list_temp.set(j, bean);
                                        setGasData(list_temp, bean, j);
                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {
                                        LogUtil.e("asd");
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                            }
                            break;

                    }
                }
            } else {
                iv_placeholder.setVisibility(View.VISIBLE);
                layout_notion.setVisibility(View.GONE);
                fab_refresh.setVisibility(View.INVISIBLE);
                setData(0, new ArrayList<DeviceBean>());
            }
        }
    }

    /**
     * Loads readings from the bundled gas.json asset into the given device, maps states and values
     * as the live gas handler does, stores the device at index j and lets setData check for
     * completion; the caller must already have counted the device in k.
     */
    private void setGasData(List<DeviceBean> list_temp, DeviceBean bean, int j) {
        try {
            // The asset is read line by line and joined without line breaks, which JSON parsing
            // does not need.
            InputStreamReader isr = new InputStreamReader(getActivity().getAssets().open("gas.json"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }

            br.close();
            isr.close();

            // Only IOException is caught here; a parse failure or a missing "gas_rt" object is not
            // handled in this method.
            GasBean gasBean = JSON.parseObject(builder.toString(), GasBean.class);
            bean.setGas(builder.toString());
            bean.setGasBean(gasBean);

            //转换状态和值
            List<GasBean.GasDevBean> gas_dev_temp = bean.getGasBean().getGas_dev();
            // Same workcode lookup as the live handler, for example workcode "A1" reads "A1-state"
            // and "A1-value" from "gas_rt".
            JSONObject object = JSON.parseObject(bean.getGas()).getJSONObject("gas_rt");
            for (int u = 0; u < gas_dev_temp.size(); u++) {
                GasBean.GasDevBean gasDevBean = gas_dev_temp.get(u);
                gasDevBean.setState(object.getString(gasDevBean.getWorkcode() + "-state"));
                gasDevBean.setValue(object.getString(gasDevBean.getWorkcode() + "-value"));
                gas_dev_temp.set(u, gasDevBean);
            }
            bean.getGasBean().setGas_dev(gas_dev_temp);

            for (GasBean.GasDevBean gasDevBean : bean.getGasBean().getGas_dev()) {
                LogUtil.e(gasDevBean.toString());
            }

            // setData publishes only once k has reached the size of list_temp.
            list_temp.set(j, bean);
            setData(j, list_temp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The index j is not used; the call only publishes when k equals the size of list_temp, so
     * early calls within a round just log.
     */
    private void setData(int j, List<DeviceBean> list_temp) {
        //设备数量完成
        LogUtil.e("当前状态:" + list_temp.size() + "\tk:" + k + "/n" + (list_temp.size() == k));
        // Equality is the completion test, so every device must raise k exactly once per round for
        // the list to be shown.
        if (list_temp.size() == k) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Resets the counter right after the round completes, so a later round starts from 0.
            k = 0;
            list.clear();
            list.addAll(list_temp);
            // The adapter and layout manager are set up once, then the same adapter is told to
            // redraw from the refilled list.
            if (adapter == null) {
                adapter = new SiteAdapter_test(getActivity(), list);
                recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycle.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any failed request dismisses the loading dialog; only the HIDDEN_FINDWBSBYPARENT url also
     * logs the error.
     */
    @Override
    public void onFailure(String errorEvent, String message, final String url) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (url.equals(RequestURI.HIDDEN_FINDWBSBYPARENT)) {
            LogUtil.e(errorEvent + "\n");
        }
    }

    /**
     * ButterKnife binds this handler to the fab, the location label and the weather text, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.fab, R.id.locatesName, R.id.tv_weather})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                dialog.show();
                // Resets the counter and starts a new round so late callbacks from the previous
                // round are dropped; devices are reloaded only when a location id is already
                // known.
                k = 0;
                loadSeq++;
                if (!TextUtils.isEmpty(locatesID)) {
                    initDevice(locatesID);
                }
                break;
            // Opens DevicesActivity to choose a different location.
            case R.id.locatesName: {//列表切换
                Intent intent = new Intent(getActivity(), DevicesActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_cheliang: {
                Intent intent = new Intent(getActivity(), CarsSurveillanceActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_renyuan: {
                Intent intent = new Intent(getActivity(), NeonatesSurveillanceActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_shiping: {
                Intent intent = new Intent(getActivity(), VideoListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_tadiao: {
                Intent intent = new Intent(getActivity(), CraneActivity.class);
                startActivity(intent);
                break;
            }
            // Tapping the weather text retries the weather request, which the error text invites.
            case R.id.tv_weather:
                initWeatherData();
                break;
            default:
                break;
        }
    }

    /**
     * Receives a chosen location, shows its name, and reloads only the device stage for it in a
     * fresh round; with POSTING it runs on the poster's thread and touches views, so it must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChePoint(WorkPositionBean bean) {
        LogUtil.e("bean：" + bean.toString());
        locatesName.setText(bean.getName());
        locatesID = bean.getId() + "";
        k = 0;
        loadSeq++;
        dialog.show();
        initDevice(locatesID);
    }

    /**
     * Only the string "change" restarts the whole chain from initWbs; any other string is just
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onProject(String s) {
        LogUtil.e("项目发生改变：" + s);
        if (s.equals("change")) {
            initWbs();
        }
    }

    /**
     * Unregisters from EventBus to match onCreate and frees the sound pool if initNotion created
     * one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
