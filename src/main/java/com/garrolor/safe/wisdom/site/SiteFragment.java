/*
 * Shows a site dashboard with weather, a scrolling gas-alarm ticker and a list of site devices.
 * Lazy init loads the weather and prepares the ticker and alarm sound, then chains three requests
 * through onSuccess: unit tree root, then its first location, then that location's devices. Each
 * device adds one to completedRequests, either at once or in its own HTTP callback for
 * access-count and gas readings. setData copies list_temp into the adapter only when that count
 * equals the list size. deviceBatch tags each device list so late callbacks from an older list are
 * dropped, and EventBus events or the refresh button restart the chain.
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
 * Implements CallbackListener so each RequestUtils call made here reports back to onSuccess or
 * onFailure, which tell requests apart by the url argument.
 */
@Deprecated
public class SiteFragment extends BaseFragment implements CallbackListener {
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.locatesName)
    TextView locatesName;
    @BindView(R.id.iv_placeholder)
    ImageView iv_placeholder;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_notion)
    VerticalTextview tvNotion;
    /**
     * Container for the alarm ticker; gas callbacks show it only while titleList holds at least
     * one alarm line and hide it otherwise.
     */
    @BindView(R.id.layout_notion)
    LinearLayout layout_notion;
    /**
     * Made visible when a device-list response arrives and set INVISIBLE whenever the empty state
     * is shown, so refresh is offered only after a location has loaded.
     */
    @BindView(R.id.fab)
    FloatingActionButton fab_refresh;


    /**
     * Created on the first publish in setData and reused afterwards, always bound to the field
     * list.
     */
    private SiteAdapter adapter;

    /**
     * Alarm lines for the ticker; initNotion hands this same list object to tvNotion, and gas
     * callbacks clear and refill it before calling setTextList again.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Loading dialog built in initData; it is shown before each load and dismissed by setData on
     * publish, by onFailure, or when the location step fails.
     */
    private ProgressDialog dialog;

    /**
     * Attaches an empty arguments Bundle, so getArguments() in onCreate is non-null.
     */
    public static SiteFragment newInstance() {
        SiteFragment fragment = new SiteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // Registers for onChePoint and onProject; onDestroy unregisters, so the two calls stay
        // paired over the fragment's life.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_site52;
    }

    @Override
    protected void initData(View view) {
        initDialog();
    }

    /**
     * Must run before onLazyInitView, because that method and every reload call dialog.show() on
     * this field.
     */
    private void initDialog() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在加载...");
        dialog.setIndeterminate(true);//采用圆点的方式加载
    }

    /**
     * Must run before any gas response arrives, since gas callbacks use both tvNotion's list and
     * soundPool.
     */
    private void initNotion() {
        tvNotion.setTextList(titleList);
        tvNotion.setText(12, 0, Color.parseColor("#2f2f2f"));//设置属性
        tvNotion.setTextStillTime(3000);//设置停留时长间隔
        tvNotion.setAnimTime(300);//设置进入和退出的时间间隔
        //设置音乐
        soundPool = new SoundPool(10, AudioManager.STREAM_NOTIFICATION, 5);
        // This is the only sample loaded, which is why the gas callback can play sound ID 1.
        soundPool.load(getActivity(), R.raw.jinggao, 1);

    }

    /**
     * Assigned only in initNotion; onDestroy releases it only if it was created.
     */
    private SoundPool soundPool;

    /**
     * 获取天气信息
     */
    private void initWeatherData() {
        // The location is sent as lng/lat read from preferences, falling back to empty strings
        // when none were saved.
        String httpUrl = com.garrolor.safe.mvp.app.di.CommonConstancts.SERVER + "showapi_open_bus/weather_showapi/point";
        RequestParams params = new RequestParams(httpUrl);
        params.addHeader("apikey", "YOUR_API_KEY");
        params.addBodyParameter("from", "5");
        params.addBodyParameter("lng", PreferenceUtils.getString("lng", ""));
        params.addBodyParameter("lat", PreferenceUtils.getString("lat", ""));

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any parse or null-access failure is swallowed here, leaving the previous weather
                // text and icon untouched.
                try {
                    BaseTemperatureBean baseTemperatureBean = JSON.parseObject(result, BaseTemperatureBean.class);
                    // A result code of 0 is treated as success; any other code leaves the views
                    // unchanged.
                    if (baseTemperatureBean.getShowapi_res_code() == 0) {
                        // Shows the first forecast's night then day temperature; for example night
                        // 12 and day 20 display as "12°/20".
                        tvWeather.setText(baseTemperatureBean.getShowapi_res_body().getF1().getNight_air_temperature()
                                + "°" + "/"
                                + baseTemperatureBean.getShowapi_res_body().getF1().getDay_air_temperature());
                        Glide.with(SiteFragment.this).load(baseTemperatureBean.getShowapi_res_body().getNow().getWeather_pic()).into(ivWeather);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The text invites a retry; tapping tv_weather calls initWeatherData again through
                // onViewClicked.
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
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Weather loads independently of the device chain; initNotion must precede the chain so
        // the ticker and sound exist before gas callbacks fire.
        initWeatherData();
        initNotion();
        dialog.show();
        try {
            // Starts the unit → location → device chain; the try only catches exceptions thrown
            // while the request is being issued, not failures reported later.
            initWbs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取wbs
     */
    private void initWbs() {
        Map<String, Object> map = new HashMap<>();
        // A parent id of -1 asks for the top level of the unit tree; onSuccess uses only its first
        // entry.
        map.put("parentid", "-1");
        map.put("hid", "s100353s");
        map.put("projectid", YBaseApplication.getProjectId() + "");

        // The response returns to onSuccess with url FINDSMARTSITEUNIT, which then calls
        // initLocat.
        RequestUtils.requestNetParam(getActivity(), RequestURI.FINDSMARTSITEUNIT, map, true, this);
    }

    /**
     * 获取地图位置
     */
    private void initLocat(String wbsid) {
        // Requests the locations under the given unit; onSuccess keeps only the first one.
        Map<String, Object> map = new HashMap<>();
        map.put("wbsid", wbsid);
        map.put("hid", "s100350s");
        // Its response reaches onSuccess as SMARTSITELOCATE_GETLOCATES, which stores locatesID and
        // calls initDevice.
        RequestUtils.requestNetParam(getActivity(), RequestURI.SMARTSITELOCATE_GETLOCATES, map, false, this);
    }

    /**
     * 获取设备数据
     */
    private void initDevice(String locateid) {
        // Loads devices for one location; called from the location response, the refresh button
        // and onChePoint, each of which resets completedRequests first.
        Map<String, Object> map = new HashMap<>();
        map.put("locateid", locateid);
        map.put("hid", "s100351s");
        RequestUtils.requestNetParam(getActivity(), RequestURI.SMARTSITEDEVICE_GETDEVICES, map, false, this);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Counts devices of the current batch whose data is settled; setData publishes when it equals
     * list_temp.size() and then resets it to 0.
     */
    int completedRequests = 0;
    /**
     * Incremented once per device-list response; each async callback captures the value current
     * when it was started and ignores its result if a newer list has arrived since.
     */
    private int deviceBatch = 0;
    /**
     * The list the adapter is bound to; setData refills it in place so the adapter keeps the same
     * reference.
     */
    private List<DeviceBean> list = new ArrayList<>();

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // The three checks below are independent ifs, but each url matches only one of them.
        if (url.equals(RequestURI.FINDSMARTSITEUNIT)) {
            if (!TextUtils.isEmpty((String) data)) {
                // An empty JSON array makes get(0) throw, so an empty unit tree lands in the catch
                // and gets the same empty state as a blank response.
                try {
                    //wbs根节点
                    String wbsid = String.valueOf(JSON.parseArray((String) data, WorkPositionBean.class).get(0).getId());
                    // Clickable only when a unit exists, so tapping the location name opens
                    // DevicesActivity just in that case.
                    locatesName.setClickable(true);
                    initLocat(wbsid);
                } catch (Exception e) {
                    e.printStackTrace();
                    locatesName.setText("暂无数据");
                    locatesName.setClickable(false);
                    iv_placeholder.setVisibility(View.VISIBLE);
                    layout_notion.setVisibility(View.GONE);
                    fab_refresh.setVisibility(View.INVISIBLE);
                    // Publishing an empty list also dismisses the dialog, provided
                    // completedRequests is 0 so that 0 == size.
                    setData(0, new ArrayList<>());
                }

            } else {
                // Blank response: shows the placeholder, hides the ticker and refresh button, and
                // clears the device list.
                locatesName.setText("暂无数据");
                locatesName.setClickable(false);
                iv_placeholder.setVisibility(View.VISIBLE);
                layout_notion.setVisibility(View.GONE);
                fab_refresh.setVisibility(View.INVISIBLE);
                setData(0, new ArrayList<>());
            }

        }
        if (url.equals(RequestURI.SMARTSITELOCATE_GETLOCATES)) {
            if (!TextUtils.isEmpty((String) data)) {
                try {
                    // This local list shadows the field list; only the first location is used.
                    List<WorkPositionBean> list = JSON.parseArray((String) data, WorkPositionBean.class);
                    locatesName.setText(list.get(0).getName());
                    // Kept so the refresh button can reload devices without repeating the unit and
                    // location steps.
                    locatesID = String.valueOf(list.get(0).getId());
                    initDevice(locatesID);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a bad location response the chain stops here; the dialog is closed and
                    // the previous locatesID is kept.
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            } else if (dialog.isShowing()) {
                // A blank location response also ends the chain without loading devices.
                dialog.dismiss();
            }
        }
        if (url.equals(RequestURI.SMARTSITEDEVICE_GETDEVICES)) {//设备数据
            // Shown for any device response, including an empty one, until the else branch below
            // hides it again.
            fab_refresh.setVisibility(View.VISIBLE);
            //设备数据
            final List<DeviceBean> list_temp = JSON.parseArray((String) data, DeviceBean.class);
            // Starting a new batch invalidates all callbacks still pending from the previous list,
            // whose stored batch no longer matches.
            final int batch = ++deviceBatch;
            // Reset here because the loop below counts from zero, and synchronous cases may
            // publish within the loop itself.
            completedRequests = 0;
            // A null or empty device list goes to the else branch, which shows the placeholder and
            // publishes an empty list.
            if (list_temp != null && list_temp.size() > 0) {
                iv_placeholder.setVisibility(View.GONE);


                // Each device must add exactly one to completedRequests, at once or in its
                // callback, because setData publishes only when the count equals list_temp.size();
                // a type matching none of these cases adds nothing.
                for (int i = 0; i < list_temp.size(); i++) {
                    final DeviceBean bean = list_temp.get(i);
                    final int j = i;
                    // Matches the device type string exactly; the labels are the server's Chinese
                    // type names.
                    switch (bean.getType()) {
                        // Environment devices count as settled at once, with or without an
                        // interface URL; no per-device request is made.
                        case "环境监测":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                completedRequests++;
                                setData(j, list_temp);
                            } else {
                                completedRequests++;
                                setData(j, list_temp);
                            }
                            break;
                        case "人员门禁":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                completedRequests++;
                                setData(j, list_temp);
                            } else {
                                // Interface URLs containing either marker use the POST count
                                // service; all other URLs use the GET cardRecordCount service
                                // below.
                                if (bean.getInterfaceurl().contains("qhse") || bean.getInterfaceurl().contains("http://192.168.0.187:8085")) {
                                    RequestParams requestParams = new RequestParams(bean.getInterfaceurl() + "/Danger/guard/user/finddiffUserNum");
                                    Map<String, Object> map = new HashMap<>();
                                    // The device id is sent as datasource, so the service reports
                                    // counts for this one device.
                                    map.put("datasource", bean.getId() + "");
                                    RequestUtils.initParams(getActivity(), requestParams);
                                    // The body is built with the logged-in user's key, which
                                    // requires a login bean to be present when the request starts.
                                    requestParams.setBodyContent(RequestUtils.getBodyContent(map, YBaseApplication.getInstance().getLoginBean().getKey()));
                                    x.http().post(requestParams, new Callback.CommonCallback<YBaseBean>() {
                                        @Override
                                        public void onSuccess(YBaseBean yBaseBean) {
                                            // A result from an older batch must not touch
                                            // completedRequests or list_temp, or it would miscount
                                            // the current batch.
                                            if (batch != deviceBatch) return;
                                            LogUtil.e(yBaseBean.getResult());
                                            completedRequests++;
                                            try {
                                                // The POST reply wraps counts in a datasource
                                                // object; they are copied into a CardRecordCountBean
                                                // so both personnel paths store the same bean type
                                                // on the device.
                                                MemberCountBean memberCountBean = JSON.parseObject(yBaseBean.getResult(), MemberCountBean.class);
                                                CardRecordCountBean cardRecordCountBean = new CardRecordCountBean();
                                                cardRecordCountBean.setUsertoal(memberCountBean.getDatasource().getUsertoal());
                                                cardRecordCountBean.setDatasource(memberCountBean.getDatasource().getDatasource());
                                                cardRecordCountBean.setFindNowInUserNum(memberCountBean.getDatasource().getFindNowInUserNum());
                                                cardRecordCountBean.setFindNowOutUserNum(memberCountBean.getDatasource().getFindNowOutUserNum());
                                                cardRecordCountBean.setPins(memberCountBean.getDatasource().getPins());
                                                // The bean is updated in place; list_temp.set(j,
                                                // bean) writes back the same object at its original
                                                // index.
                                                bean.setCardRecordCountBean(cardRecordCountBean);

                                                list_temp.set(j, bean);
                                                setData(j, list_temp);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // On a parse failure the device is flagged and given
                                                // an empty count bean, so getCardRecordCountBean()
                                                // is never left unset for it.
                                                bean.setException(true);
                                                CardRecordCountBean cardRecordCountBean = new CardRecordCountBean();
                                                bean.setCardRecordCountBean(cardRecordCountBean);
                                                list_temp.set(j, bean);
                                                setData(j, list_temp);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            if (batch != deviceBatch) return;
                                            completedRequests++;
                                            // Transport errors are treated like parse failures:
                                            // flagged, given an empty count bean, and still
                                            // counted so the batch can complete.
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
                                    // The GET variant appends a fixed path to the device's own
                                    // interface URL.
                                    RequestParams requestParams = new RequestParams(bean.getInterfaceurl() + "/entranceGuard/cardRecordCount");
                                    // A 5-second connect timeout and no retries keep one
                                    // unreachable device from holding the dialog open long.
                                    requestParams.setConnectTimeout(5 * 1000);
                                    requestParams.setMaxRetryCount(0);//不重试
                                    x.http().get(requestParams, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            if (batch != deviceBatch) return;
                                            completedRequests++;
                                            try {
                                                CardRecordCountBean cardRecordCountBean = JSON.parseObject(result, CardRecordCountBean.class);
                                                bean.setCardRecordCountBean(cardRecordCountBean);
                                                // A parsable reply that lacks the "currentInCount"
                                                // text still counts as an exception, for example an
                                                // error object returned with a success status.
                                                if (result.contains("currentInCount")) {
                                                    bean.setException(false);
                                                } else {
                                                    bean.setException(true);
                                                }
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
                                            if (batch != deviceBatch) return;
                                            completedRequests++;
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
                        case "车辆门禁":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                completedRequests++;
                                setData(j, list_temp);
                            } else {
                                // Vehicle access always uses the POST count service when a URL is
                                // set, with the device id as datasource.
                                RequestParams requestParams = new RequestParams(bean.getInterfaceurl() + "/Danger/guard/car/finddiffCarNum");
                                Map<String, Object> map = new HashMap<>();
                                map.put("datasource", String.valueOf(bean.getId()));
                                RequestUtils.initParams(getActivity(), requestParams);
                                requestParams.setBodyContent(RequestUtils.getBodyContent(map, YBaseApplication.getInstance().getLoginBean().getKey()));
                                x.http().post(requestParams, new Callback.CommonCallback<YBaseBean>() {
                                    @Override
                                    public void onSuccess(YBaseBean yBaseBean) {
                                        if (batch != deviceBatch) return;
                                        LogUtil.e(yBaseBean.getResult());
                                        completedRequests++;
                                        try {
                                            // Car counts are unwrapped from datasource into a
                                            // CardRecordCountBean, the same shape the personnel
                                            // path produces.
                                            CardCountBean cardCountBean = JSON.parseObject(yBaseBean.getResult(), CardCountBean.class);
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
                                        if (batch != deviceBatch) return;
                                        completedRequests++;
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
                        // Video devices are counted at once; their detail is opened through
                        // VideoListActivity rather than loaded here.
                        case "视频监控":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                completedRequests++;
                                setData(j, list_temp);
                            } else {
                                completedRequests++;
                                setData(j, list_temp);
                            }
                            break;
                        case "有毒气体":
                            //地址为空时显示模拟数据
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                // Without an interface URL the ticker is cleared and hidden, and
                                // the device gets data read from the gas.json asset.
                                titleList.clear();
                                layout_notion.setVisibility(View.GONE);
                                completedRequests++;
                                setGasData(list_temp, bean, j);
                            } else {
                                // Live gas readings come from the device's URL plus
                                // /environment/gas, with the same 5-second timeout and no retries
                                // as the access GET.
                                RequestParams requestParams = new RequestParams(bean.getInterfaceurl() + "/environment/gas");
                                requestParams.setConnectTimeout(5 * 1000);
                                requestParams.setMaxRetryCount(0);//不重试
                                x.http().get(requestParams, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (batch != deviceBatch) return;
                                        completedRequests++;
                                        LogUtil.e("有毒气体\n" + result);
                                        try {
                                            GasBean gasBean = JSON.parseObject(result, GasBean.class);
                                            bean.setGas(result);
                                            bean.setGasBean(gasBean);
                                            //把gas_rt中的状态和数值写入各气体设备
                                            List<GasBean.GasDevBean> gas_dev_temp = bean.getGasBean().getGas_dev();
                                            // The raw result is parsed a second time as a generic
                                            // object because gas_rt is read by computed keys
                                            // rather than fixed fields.
                                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(bean.getGas()).getJSONObject("gas_rt");
                                            for (int u = 0; u < gas_dev_temp.size(); u++) {
                                                GasBean.GasDevBean gasDevBean=gas_dev_temp.get(u);
                                                // Keys are built from the work code; a device with
                                                // work code A1 reads its state from "A1-state" and
                                                // its value from "A1-value".
                                                gasDevBean.setState(object.getString(gasDevBean.getWorkcode() + "-state"));
                                                gasDevBean.setValue(object.getString(gasDevBean.getWorkcode() + "-value"));
                                                gas_dev_temp.set(u, gasDevBean);
                                            }
                                            bean.getGasBean().setGas_dev(gas_dev_temp);
                                            titleList.clear();
                                            for (GasBean.GasDevBean gasDevBean : bean.getGasBean().getGas_dev()) {
                                                LogUtil.e(gasDevBean.toString());
                                                // A null state counts as not in alarm.
                                                if ("报警".equals(gasDevBean.getState())) {
                                                    titleList.add(gasDevBean.getName() + "报警,请及时处理");
                                                }
                                            }
                                            // setTextList is called again even though the list
                                            // object is the same, so the ticker picks up the
                                            // refilled contents.
                                            tvNotion.setTextList(titleList);
                                            if (titleList.size() > 0) {
                                                layout_notion.setVisibility(View.VISIBLE);
                                                // Sound and vibration fire once per gas response
                                                // with any alarm, not once per alarming device.
                                                soundPool.play(1, 1f, 1f, 0, 0, 1f);
                                                VibratorUtil.Vibrate(getActivity(), 2000);
                                            } else {
                                                layout_notion.setVisibility(View.GONE);
                                            }
                                            // The flag is cleared only after every step above has
                                            // succeeded; any exception goes to the catch instead.
                                            bean.setException(false);
                                            list_temp.set(j, bean);
                                            setData(j, list_temp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            titleList.clear();
                                            layout_notion.setVisibility(View.GONE);
                                            bean.setException(true);
                                            list_temp.set(j, bean);
                                            // A bad live reply falls back to the asset data but
                                            // keeps the exception flag set, so the device is
                                            // marked faulty while still showing readings.
                                            setGasData(list_temp, bean, j);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        if (batch != deviceBatch) return;
                                        titleList.clear();
                                        layout_notion.setVisibility(View.GONE);
                                        completedRequests++;
                                        bean.setException(true);
                                        list_temp.set(j, bean);
                                        // Errors take the same fallback as a bad reply: ticker
                                        // cleared, device flagged, asset data loaded.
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
                        // Crane devices are counted at once with no per-device request.
                        case "塔吊监控":
                            if (TextUtils.isEmpty(bean.getInterfaceurl())) {
                                completedRequests++;
                                setData(j, list_temp);
                            } else {
                                completedRequests++;
                                setData(j, list_temp);
                            }
                            break;
                    }

                }
            } else {
                // Empty device list: shows the placeholder, hides ticker and refresh, and
                // publishes an empty list.
                iv_placeholder.setVisibility(View.VISIBLE);
                layout_notion.setVisibility(View.GONE);
                fab_refresh.setVisibility(View.INVISIBLE);
                setData(0, new ArrayList<>());
            }

        }
    }

    /**
     * 使用测试数据
     *
     * @param list_temp
     * @param bean
     * @param j
     */
    private void setGasData(List<DeviceBean> list_temp, DeviceBean bean, int j) {
        // Only IOException is caught; setData is reached only when the asset was read and parsed,
        // and an IOException is just logged.
        try {
            // Reads gas.json from the app assets as UTF-8.
            InputStreamReader isr = new InputStreamReader(getActivity().getAssets().open("gas.json"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            // Lines are joined without separators, which leaves JSON content unchanged.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            // Parsed the same way as a live reply, so the device gets the same GasBean shape
            // either way.
            GasBean gasBean = JSON.parseObject(builder.toString(), GasBean.class);

            bean.setGas(builder.toString());
            bean.setGasBean(gasBean);
            //把gas_rt中的状态和数值写入各气体设备
            List<GasBean.GasDevBean> gas_dev_temp = bean.getGasBean().getGas_dev();
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(bean.getGas()).getJSONObject("gas_rt");
            for (int u = 0; u < gas_dev_temp.size(); u++) {
                GasBean.GasDevBean gasDevBean = gas_dev_temp.get(u);
                gasDevBean.setState(object.getString(gasDevBean.getWorkcode() + "-state"));
                gasDevBean.setValue(object.getString(gasDevBean.getWorkcode() + "-value"));
                gas_dev_temp.set(u, gasDevBean);
            }
            bean.getGasBean().setGas_dev(gas_dev_temp);
            // Unlike the live path, nothing here touches titleList or the ticker, so asset data
            // never raises an alarm.
            for (GasBean.GasDevBean gasDevBean : bean.getGasBean().getGas_dev()) {
                LogUtil.e(gasDevBean.toString());
            }
            // The exception flag is left as the caller set it: unchanged for the no-URL case, true
            // for the error fallbacks.
            list_temp.set(j, bean);
            setData(j, list_temp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * j is not used to choose what is shown; every call republishes the whole list_temp once the
     * count is complete.
     */
    private void setData(int j, List<DeviceBean> list_temp) {
        LogUtil.e("当前状态:" + list_temp.size() + "\tk:" + completedRequests + "/n" + (list_temp.size() == completedRequests));
        // Example: with three devices, two synchronous ones bring the count to 1 and 2 without
        // publishing, and the third device's callback brings it to 3 and publishes.
        if (list_temp.size() == completedRequests) {
            if (dialog.isShowing())
                dialog.dismiss();
            // Reset so a repeated setData with the same list cannot republish until a new batch
            // counts up again.
            completedRequests = 0;
            list.clear();
            // Refills the existing list rather than replacing it, because the adapter holds that
            // reference.
            list.addAll(list_temp);
            // The layout manager and adapter are attached only once; later publishes just notify.
            if (adapter == null) {
                adapter = new SiteAdapter(getActivity(), list);
                recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycle.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (dialog.isShowing())
            dialog.dismiss();
        if (url.equals(RequestURI.HIDDEN_FINDWBSBYPARENT)) {
            LogUtil.e(errorEvent + "\n");
        }
    }

    /**
     * Only the location name, weather text and refresh button are bound to this handler.
     */
    @OnClick({R.id.locatesName, R.id.tv_weather, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.locatesName:
                Intent intent = new Intent(getActivity(), DevicesActivity.class);
                startActivity(intent);
                break;
            case R.id.fab:
                dialog.show();
                completedRequests = 0;
                // Refresh works only after a location has been stored; without one the dialog is
                // shown and no request is made.
                if (!TextUtils.isEmpty(locatesID)) {
                    initDevice(locatesID);
                }
                break;
            case R.id.tv_weather:
                initWeatherData();
                break;
            case R.id.tv_shiping:
                Intent intent1 = new Intent(getActivity(), VideoListActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_cheliang:
                Intent intent2 = new Intent(getActivity(), CarsSurveillanceActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_renyuan:
                Intent intent3 = new Intent(getActivity(), NeonatesSurveillanceActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_tadiao:
                Intent intent4 = new Intent(getActivity(), CraneActivity.class);
                startActivity(intent4);
                break;
        }
    }


    /**
     * Set from the first location in the location response or from an onChePoint event; read by
     * refresh.
     */
    private String locatesID;

    /**
     * Receives a location chosen elsewhere and switches the dashboard to it, skipping the unit and
     * location steps.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChePoint(WorkPositionBean bean) {
        LogUtil.e("bean：" + bean.toString());
        locatesName.setText(bean.getName());
        locatesID = bean.getId() + "";

        // Reset before the request, though the device response resets the count again when it
        // starts its batch.
        completedRequests = 0;
        dialog.show();
        initDevice(locatesID);
    }

    /**
     * Subscribes to every posted String; only the exact text "change" reloads from the unit tree.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onProject(String s) {
        LogUtil.e("项目发生改变：" + s);
        // Restarts the whole chain so the root unit and first location are read again for the
        // current project id.
        if (s.equals("change")) {
            initWbs();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so no events reach this
        // fragment after destruction.
        EventBus.getDefault().unregister(this);
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
