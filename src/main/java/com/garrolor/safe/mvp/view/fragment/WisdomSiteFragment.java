/*
 * Shows a smart-site dashboard for the current project: a weather strip, a scrolling alarm banner
 * and a list of monitoring devices for one location. After lazy view init, a chain of requests
 * runs in order: the site unit is fetched, its first entry's id fetches locations, the first
 * location's id fetches devices, and each device may then fire its own HTTP call to the device's
 * interface URL. Every per-device result increments the shared finishedCount and calls setData,
 * which publishes the batch to the adapter only once the counter equals the batch size, with
 * pendingDevices marking which batch is current. EventBus events switch the location or restart
 * the chain when the project changes.
 */
package com.garrolor.safe.mvp.view.fragment;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseBean;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.BaseTemperatureBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.VibratorUtil;
import com.garrolor.safe.view.VerticalTextview;
import com.garrolor.safe.wisdom.site.CarsSurveillanceActivity;
import com.garrolor.safe.wisdom.site.CraneActivity;
import com.garrolor.safe.wisdom.site.DevicesActivity;
import com.garrolor.safe.wisdom.site.NeonatesSurveillanceActivity;
import com.garrolor.safe.wisdom.site.adapter.SiteAdapter;
import com.garrolor.safe.wisdom.site.bean.CardCountBean;
import com.garrolor.safe.wisdom.site.bean.CardRecordCountBean;
import com.garrolor.safe.wisdom.site.bean.DeviceBean;
import com.garrolor.safe.wisdom.site.bean.GasBean;
import com.garrolor.safe.wisdom.site.bean.MemberCountBean;
import com.garrolor.safe.wisdom.site.video.VideoListActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Receives RequestUtils results through CallbackListener; onSuccess and onFailure are routed by
 * the request URL, so each request method here must pass its own RequestURI constant for its
 * answer to reach the right branch.
 */
public class WisdomSiteFragment extends BaseFragment implements CallbackListener {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.fab)
    FloatingActionButton fab_refresh;
    @BindView(R.id.locatesName)
    TextView locatesName;

    /**
     * Vertical scroller fed with titleList; its text style, stay time and animation time are set
     * in initNotion.
     */
    @BindView(R.id.tv_notion)
    VerticalTextview tvNotion;
    @BindView(R.id.layout_notion)
    LinearLayout layout_notion;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    /**
     * Shown in place of the list whenever a step of the chain yields no data, and hidden once a
     * non-empty device list arrives.
     */
    @BindView(R.id.iv_placeholder)
    ImageView iv_placeholder;

    /**
     * Alarm lines for gas detectors whose state reads "报警"; cleared and rebuilt on each gas
     * response, and the banner is hidden whenever it ends up empty.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * Backing list handed to SiteAdapter; setData clears and refills it only when a full batch has
     * finished, so the adapter never holds a half-loaded batch.
     */
    private List<DeviceBean> list = new ArrayList<>();
    /**
     * Created on the first published batch in setData, together with the RecyclerView layout
     * manager.
     */
    private SiteAdapter adapter;
    /**
     * Id of the location whose devices are shown; set by the location request or an EventBus
     * location event, and reused by the refresh button.
     */
    private String locatesID;

    /**
     * Returns a fragment with an empty argument bundle; the bundle carries no keys.
     */
    public static WisdomSiteFragment newInstance() {
        WisdomSiteFragment fragment = new WisdomSiteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Registered here and unregistered in onDestroy, so onChePoint and onProject receive
        // events for the fragment's whole lifetime, including while it is not visible.
        EventBus.getDefault().register(this);

    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_site52;
    }

    private ProgressDialog dialog;

    /**
     * Only prepares the dialog; network loading waits for onLazyInitView, which relies on the
     * dialog already existing by then.
     */
    @Override
    protected void initData(View view) {
        initDialog();
    }


    private void initDialog() {
        // One indeterminate dialog reused for every load: shown before the chain or a device
        // refresh, dismissed by setData when a batch completes or by onFailure.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在加载...");
        dialog.setIndeterminate(true);

    }

    /**
     * Must run before any gas response arrives because it creates soundPool and hands titleList to
     * the banner; onLazyInitView calls it before starting any request.
     */
    private void initNotion() {

        //设置要滚动显示的文本列表
        tvNotion.setTextList(titleList);
        tvNotion.setText(12, 0, Color.parseColor("#2f2f2f"));
        //设置停留时长间隔
        tvNotion.setTextStillTime(3000);
        //设置进入和退出的动画
        tvNotion.setAnimTime(300);
        // Pool of up to 10 streams on the notification stream; the gas handler plays sound id 1
        // from this pool when an alarm appears.
        soundPool = new SoundPool(10, AudioManager.STREAM_NOTIFICATION, 5);
        soundPool.load(getActivity(), R.raw.jinggao, 1);
    }


    private SoundPool soundPool;

    /**
     * Fetches weather for the coordinates stored under the "lng" and "lat" preferences, which
     * default to empty strings when none are saved. On a response code of 0 the text shows night
     * temperature, a degree sign, a slash and day temperature, e.g. 12 and 20 give "12°/20", and
     * the current weather icon is loaded with Glide; any parse or null error is swallowed and
     * leaves the views unchanged. On a network error the text invites a tap, and tapping
     * tv_weather calls this method again.
     */
    private void initWeatherData() {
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
                    if (baseTemperatureBean.getShowapi_res_code() == 0) {
                        tvWeather.setText(baseTemperatureBean.getShowapi_res_body().getF1().getNight_air_temperature() + "°/" + baseTemperatureBean.getShowapi_res_body().getF1().getDay_air_temperature());
                        Glide.with(WisdomSiteFragment.this).load(baseTemperatureBean.getShowapi_res_body().getNow().getWeather_pic()).into(ivWeather);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    // 已完成请求的设备数
    int finishedCount = 0;
    // The device list of the load in progress; results for any other list are ignored.
    private List<DeviceBean> pendingDevices;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs the first load: banner and sound setup, weather, then the site-unit request that starts
     * the unit, location, device chain. The dialog stays up until setData publishes a full batch
     * or a request fails.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initNotion();
        initWeatherData();
        dialog.show();
        try {
            initWbs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First link of the chain, also rerun by onProject: asks for the top-level units (parentid -1)
     * of the current project id; the answer returns to onSuccess under FINDSMARTSITEUNIT.
     */
    private void initWbs() {
        Map<String, Object> map = new HashMap<>();

        map.put("parentid", "-1");
        map.put("hid", "s100353s");
        map.put("projectid", "" + YBaseApplication.getProjectId());
        RequestUtils.requestNetParam(getActivity(), RequestURI.FINDSMARTSITEUNIT, map, true, this);
    }


    /**
     * Second link: requests the locations under the given unit id; onSuccess keeps only the first
     * location.
     */
    private void initLocat(String wbsid) {
        Map<String, Object> map = new HashMap<>();

        map.put("wbsid", wbsid);
        map.put("hid", "s100350s");
        RequestUtils.requestNetParam(getActivity(), RequestURI.SMARTSITELOCATE_GETLOCATES, map, false, this);
    }

    /**
     * Third link, also used by the refresh button and location events. Clearing pendingDevices
     * before the request means that, until the new device list arrives, every callback still
     * pending from an earlier batch fails setData's identity check and is discarded.
     */
    private void initDevice(String locateid) {
        Map<String, Object> map = new HashMap<>();

        pendingDevices = null;
        map.put("locateid", locateid);
        map.put("hid", "s100351s");
        RequestUtils.requestNetParam(getActivity(), RequestURI.SMARTSITEDEVICE_GETDEVICES, map, false, this);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Dispatches by url, each if block matching one request constant. A successful step only fires
     * the next request; data arrives as a JSON array string and is parsed into beans.
     */
    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.FINDSMARTSITEUNIT)) {
            // An empty answer means the project has no unit: the screen switches to the no-data
            // state and an empty batch is published to clear the list.
            if (!TextUtils.isEmpty((String) data)) {
                try {
                    List<WorkPositionBean> list =
                            JSON.parseArray((String) data, WorkPositionBean.class);
                    // Only the first unit is used; an empty array makes get(0) throw, and the
                    // catch turns that into the same no-data state.
                    String wbsid = String.valueOf(list.get(0).getId());
                    // Re-enabled here because the no-data path disables it; tapping it opens
                    // DevicesActivity.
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
        // An empty location answer changes nothing on screen; a malformed or empty array falls
        // into the no-data state in the catch.
        if (url.equals(RequestURI.SMARTSITELOCATE_GETLOCATES)) {
            if (!TextUtils.isEmpty((String) data)) {
                try {
                    List<WorkPositionBean> list = JSON.parseArray((String) data, WorkPositionBean.class);
                    // The first location is displayed and its id kept for later refreshes before
                    // its devices are requested.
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

        // Builds the batch. pendingDevices is set to the parsed list before any per-device work,
        // so setData accepts only results carrying this exact list instance. Devices that need no
        // request are counted during the loop; the others are counted in their callbacks. Example:
        // three devices where only one makes a request: the loop leaves finishedCount at 2,
        // setData having seen 1 then 2 of 3, and that device's callback raises it to 3, publishing
        // all three.
        if (url.equals(RequestURI.SMARTSITEDEVICE_GETDEVICES)) {
            fab_refresh.setVisibility(View.VISIBLE);
            final List<DeviceBean> list_temp;
            list_temp = JSON.parseArray((String) data, DeviceBean.class);
            pendingDevices = list_temp;
            if (list_temp != null && list_temp.size() > 0) {
                iv_placeholder.setVisibility(View.GONE);
                for (int i = 0; i < list_temp.size(); i++) {
                    // bean and j are final so the async callbacks write their result back into the
                    // same slot of list_temp.
                    final DeviceBean bean = list_temp.get(i);

                    final int j = i;

                    switch (bean.getType()) {
                        // "人员门禁" devices: with no interface URL the row is counted as it is;
                        // otherwise one of two counting endpoints is queried, chosen by the URL
                        // text.
                        case "人员门禁":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                finishedCount++;
                                setData(j, list_temp);
                            } else {
                                // URLs passing this test go to the POST endpoint, which takes the
                                // device id as datasource in a body built by
                                // RequestUtils.getBodyContent from the map and the login key; all
                                // other URLs use the GET endpoint below.
                                if (bean.getInterfaceurl().contains("qhse") | bean.getInterfaceurl().contains("http://192.168.0.187:8085")) {
                                    RequestParams params = new RequestParams(bean.getInterfaceurl() + "/Danger/guard/user/finddiffUserNum");
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("datasource", "" + bean.getId());
                                    RequestUtils.initParams(getActivity(), params);
                                    params.setBodyContent(RequestUtils.getBodyContent(map, YBaseApplication.getInstance().getLoginBean().getKey()));
                                    x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
                                        @Override
                                        public void onSuccess(YBaseBean result) {
                                            LogUtil.e(result.getResult());
                                            finishedCount++;
                                            try {
                                                // The server wraps its payload in YBaseBean; the
                                                // inner result string is parsed and its datasource
                                                // fields are copied into a CardRecordCountBean, the
                                                // single count type the device bean holds.
                                                MemberCountBean memberCountBean = JSON.parseObject(result.getResult(), MemberCountBean.class);

                                                CardRecordCountBean cardRecordCountBean = new CardRecordCountBean();
                                                cardRecordCountBean.setUsertoal(memberCountBean.getDatasource().getUsertoal());
                                                cardRecordCountBean.setDatasource(memberCountBean.getDatasource().getDatasource());
                                                cardRecordCountBean.setFindNowInUserNum(memberCountBean.getDatasource().getFindNowInUserNum());
                                                cardRecordCountBean.setFindNowOutUserNum(memberCountBean.getDatasource().getFindNowOutUserNum());
                                                cardRecordCountBean.setPins(memberCountBean.getDatasource().getPins());
                                                bean.setCardRecordCountBean(cardRecordCountBean);
                                                list_temp.set(j, bean);
                                                setData(j, list_temp);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // A parse failure marks the device as faulty and
                                                // attaches an empty count object, and the device
                                                // still counts toward the batch so the batch can
                                                // complete.
                                                bean.setException(true);
                                                CardRecordCountBean cardRecordCountBean = new CardRecordCountBean();
                                                bean.setCardRecordCountBean(cardRecordCountBean);
                                                list_temp.set(j, bean);
                                                setData(j, list_temp);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            // A network failure is handled like a parse failure;
                                            // finishedCount is incremented first so setData can
                                            // still reach the batch size.
                                            finishedCount++;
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

                                } else {
                                    // Fails fast with a 5 s connect timeout and no retry, so an
                                    // unreachable device reports an error quickly instead of
                                    // holding the dialog through retries.
                                    RequestParams requestParams = new RequestParams(bean.getInterfaceurl() + "/entranceGuard/cardRecordCount");
                                    requestParams.setConnectTimeout(5000);
                                    requestParams.setMaxRetryCount(0);
                                    x.http().get(requestParams, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            finishedCount++;
                                            try {
                                                CardRecordCountBean cardRecordCountBean = JSON.parseObject(result, CardRecordCountBean.class);
                                                bean.setCardRecordCountBean(cardRecordCountBean);
                                                // A response that parses but lacks the
                                                // currentInCount field is still stored, yet flagged
                                                // as faulty.
                                                if (result.contains("currentInCount"))
                                                    bean.setException(false);
                                                else
                                                    bean.setException(true);
                                                list_temp.set(j, bean);
                                                setData(j, list_temp);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                bean.setException(true);
                                                CardRecordCountBean cardRecordCountBean = new CardRecordCountBean();
                                                bean.setCardRecordCountBean(cardRecordCountBean);
                                                list_temp.set(j, bean);
                                                setData(j, list_temp);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            finishedCount++;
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
                            }
                            break;
                        // "车辆门禁" devices always use the POST car-count endpoint when a URL exists;
                        // the car numbers, total and in/out counts are copied into a
                        // CardRecordCountBean the same way as for people.
                        case "车辆门禁":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                finishedCount++;
                                setData(j, list_temp);
                            } else {
                                RequestParams params = new RequestParams(bean.getInterfaceurl() + "/Danger/guard/car/finddiffCarNum");
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("datasource", String.valueOf(bean.getId()));
                                RequestUtils.initParams(getActivity(), params);
                                params.setBodyContent(RequestUtils.getBodyContent(map, YBaseApplication.getInstance().getLoginBean().getKey()));
                                x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
                                    @Override
                                    public void onSuccess(YBaseBean result) {
                                        LogUtil.e(result.getResult());
                                        finishedCount++;
                                        try {
                                            CardCountBean cardCountBean = JSON.parseObject(result.getResult(), CardCountBean.class);

                                            CardRecordCountBean cardRecordCountBean = new CardRecordCountBean();
                                            cardRecordCountBean.setCarnos(cardCountBean.getDatasource().getCarnos());
                                            cardRecordCountBean.setDatasource(cardCountBean.getDatasource().getDatasource());
                                            cardRecordCountBean.setCartoal(cardCountBean.getDatasource().getCartoal());
                                            cardRecordCountBean.setFindNowInCarNum(cardCountBean.getDatasource().getFindNowInCarNum());
                                            cardRecordCountBean.setFindNowOutCarNum(cardCountBean.getDatasource().getFindNowOutCarNum());

                                            bean.setCardRecordCountBean(cardRecordCountBean);
                                            list_temp.set(j, bean);
                                            setData(j, list_temp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            bean.setException(true);
                                            CardRecordCountBean cardRecordCountBean = new CardRecordCountBean();
                                            bean.setCardRecordCountBean(cardRecordCountBean);
                                            list_temp.set(j, bean);
                                            setData(j, list_temp);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        finishedCount++;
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
                        // These three types ("环境监测", "塔吊监控", "视频监控") issue no request here; both
                        // branches count the device at once and pass it through unchanged.
                        case "环境监测":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                finishedCount++;
                                setData(j, list_temp);
                            } else {
                                finishedCount++;
                                setData(j, list_temp);
                            }
                            break;
                        case "塔吊监控":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                finishedCount++;
                                setData(j, list_temp);
                            } else {
                                finishedCount++;
                                setData(j, list_temp);
                            }
                            break;
                        case "视频监控":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                finishedCount++;
                                setData(j, list_temp);
                            } else {
                                finishedCount++;
                                setData(j, list_temp);
                            }
                            break;
                        // "有毒气体" devices: without a URL the bundled gas.json asset supplies the
                        // readings and the alarm banner is cleared; with a URL live readings are
                        // fetched and may raise alarms.
                        case "有毒气体":

                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                titleList.clear();
                                layout_notion.setVisibility(View.GONE);
                                finishedCount++;
                                setGasData(list_temp, bean, j);
                            } else {
                                RequestParams requestParams00 = new RequestParams(bean.getInterfaceurl() + "/environment/gas");
                                requestParams00.setConnectTimeout(5000);
                                requestParams00.setMaxRetryCount(0);
                                x.http().get(requestParams00, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        finishedCount++;
                                        LogUtil.e("有毒气体\n" + result);
                                        try {
                                            // The raw text is kept on the bean as well as parsed,
                                            // because each detector's state and value live in the
                                            // gas_rt object under keys built from its workcode.
                                            GasBean gasBean = JSON.parseObject(result, GasBean.class);
                                            bean.setGas(result);
                                            bean.setGasBean(gasBean);
                                            List<GasBean.GasDevBean> gas_dev_temp = bean.getGasBean().getGas_dev();
                                            JSONObject object = JSON.parseObject(bean.getGas()).getJSONObject("gas_rt");
                                            // Fills each detector from gas_rt, e.g. workcode A1
                                            // reads "A1-state" and "A1-value"; a missing state key
                                            // leaves null, which makes the equals check below
                                            // throw and sends the device to the asset fallback in
                                            // the catch.
                                            for (int u = 0; u < gas_dev_temp.size(); u++) {
                                                GasBean.GasDevBean gasDevBean = gas_dev_temp.get(u);
                                                gasDevBean.setState(object.getString(gasDevBean.getWorkcode() + "-state"));
                                                gasDevBean.setValue(object.getString(gasDevBean.getWorkcode() + "-value"));
                                                gas_dev_temp.set(u, gasDevBean);
                                            }
                                            bean.getGasBean().setGas_dev(gas_dev_temp);
                                            // The banner list is rebuilt from this response alone,
                                            // so with several gas devices the last one to answer
                                            // decides what the banner shows.
                                            titleList.clear();
                                            for (GasBean.GasDevBean gasDevBean : bean.getGasBean().getGas_dev()) {
                                                LogUtil.e(gasDevBean.toString());
                                                if (gasDevBean.getState().equals("报警"))
                                                    titleList.add(gasDevBean.getName() + "报警,请及时处理");
                                            }
                                            tvNotion.setTextList(titleList);
                                            // Any alarm shows the banner, plays the alarm sound
                                            // and vibrates for 2000 ms; with none the banner is
                                            // hidden.
                                            if (titleList.size() > 0) {
                                                layout_notion.setVisibility(View.VISIBLE);
                                                soundPool.play(1, 1, 1, 0, 0, 1);
                                                VibratorUtil.Vibrate(getActivity(), 2000);  //震动2秒
                                            } else {
                                                layout_notion.setVisibility(View.GONE);
                                            }
                                            bean.setException(false);
                                            list_temp.set(j, bean);
                                            setData(j, list_temp);
                                        } catch (Exception e) {
                                            // On any error in the live data, the banner is
                                            // cleared, the device flagged faulty and the asset
                                            // readings shown instead; finishedCount was already
                                            // incremented at the top, and setGasData calls
                                            // setData.
                                            e.printStackTrace();
                                            titleList.clear();
                                            layout_notion.setVisibility(View.GONE);
                                            bean.setException(true);
                                            list_temp.set(j, bean);
                                            setGasData(list_temp, bean, j);
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        // A network failure mirrors the parse-failure path,
                                        // counting the device before falling back to the asset
                                        // readings.
                                        titleList.clear();
                                        layout_notion.setVisibility(View.GONE);
                                        finishedCount++;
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
                // An empty or null device list shows the placeholder, hides the banner and refresh
                // button, and publishes an empty batch, which setData takes without the identity
                // check because its size is 0.
                iv_placeholder.setVisibility(View.VISIBLE);
                layout_notion.setVisibility(View.GONE);
                fab_refresh.setVisibility(View.INVISIBLE);
                setData(0, new ArrayList<DeviceBean>());
            }
        }

    }

    /**
     * Reads the gas.json asset line by line (line breaks dropped), parses it into GasBean, fills
     * each detector's state and value from its gas_rt section with the same workcode keys as the
     * live path, and writes the bean back to slot j before calling setData. It does not touch
     * finishedCount, so callers increment it first. On an IOException the trace is printed and
     * setData is not called for that device.
     */
    private void setGasData(List<DeviceBean> list_temp, DeviceBean bean, int j) {
        InputStreamReader isr;
        BufferedReader br;
        StringBuilder stringBuilder;
        try {
            isr = new InputStreamReader(getActivity().getAssets().open("gas.json"), "UTF-8");
            br = new BufferedReader(isr);
            stringBuilder = new StringBuilder();
            String str = "";
            while ((str = br.readLine()) != null) {
                stringBuilder.append(str);
            }
            br.close();
            isr.close();
            GasBean gasBean = JSON.parseObject(stringBuilder.toString(), GasBean.class);
            bean.setGas(stringBuilder.toString());
            bean.setGasBean(gasBean);
            List<GasBean.GasDevBean> gas_dev_temp = bean.getGasBean().getGas_dev();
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
            list_temp.set(j, bean);
            setData(j, list_temp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Single publishing point for every load. A non-empty list that is not pendingDevices comes
     * from an earlier batch: the caller's increment is undone and the result dropped, so stale
     * callbacks cannot push the counter past the size of the current batch. When the counter
     * equals the list size, the dialog is dismissed, the counter reset for the next load, and the
     * list contents copied into the adapter's list.
     */
    private void setData(int j, List<DeviceBean> list_temp) {
        if (list_temp.size() > 0 && list_temp != pendingDevices) {
            finishedCount--;
            return;
        }
        LogUtil.e("当前状态:" + list_temp.size() + "\tk:" + finishedCount + "/n" + (list_temp.size() == finishedCount));
        // Example: for a batch of 4, calls with the counter at 1, 2 and 3 only log, and the call
        // that sees 4 publishes. An empty list publishes only while the counter reads 0.
        if (list_temp.size() == finishedCount) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finishedCount = 0;
            list.clear();
            list.addAll(list_temp);
            // The adapter and layout manager are created once; later batches refresh through
            // notifyDataSetChanged on the same list instance.
            if (adapter == null) {
                adapter = new SiteAdapter(getActivity(), list);
                recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycle.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any failed request closes the dialog, so a failure early in the chain leaves the screen as
     * it was; only one request constant is logged.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (url.equals((RequestURI.HIDDEN_FINDWBSBYPARENT))) {
            LogUtil.e(errorEvent + "\n");
        }
    }

    /**
     * Bound to three views: the location name opens DevicesActivity, the refresh button reloads
     * the devices of the current location, and the weather text retries the weather request.
     */
    @OnClick({R.id.tv_weather, R.id.locatesName, R.id.fab})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.locatesName:
                intent = new Intent(getActivity(), DevicesActivity.class);
                startActivity(intent);
                break;
            case R.id.fab:
                dialog.show();
                // The counter is reset so leftovers from an interrupted batch do not count toward
                // the new one.
                finishedCount = 0;
                if (!TextUtils.isEmpty(locatesID)) {
                    initDevice(locatesID);
                }
                break;
            case R.id.tv_weather:
                initWeatherData();
                break;
            case R.id.tv_cheliang:
                //车辆监控记录
                intent = new Intent(getActivity(), CarsSurveillanceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_renyuan:
                //人员监控记录
                intent = new Intent(getActivity(), NeonatesSurveillanceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shiping:
                //视频监控
                intent = new Intent(getActivity(), VideoListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_tadiao:
                //塔吊监控
                intent = new Intent(getActivity(), CraneActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 改变设备定位事件监听
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChePoint(WorkPositionBean bean) {
        LogUtil.e("bean：" + bean.toString());
        // Switches to the chosen location: name and id come from the event, the counter is reset
        // and the device load restarts, as with the refresh button. With ThreadMode.POSTING this
        // runs on whatever thread posted the event.
        locatesName.setText(bean.getName());
        locatesID = "" + bean.getId();
        finishedCount = 0;
        dialog.show();
        initDevice(locatesID);
    }

    /**
     * 项目改变时刷新
     *
     * @param s
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onProject(String s) {
        LogUtil.e("项目发生改变：" + s);
        // Only the exact string "change" restarts the chain from the unit request; any other
        // String posted on the default bus is logged and ignored.
        if (s.equals("change")) {
            initWbs();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; soundPool is released only if initNotion created
        // it.
        EventBus.getDefault().unregister(this);
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
