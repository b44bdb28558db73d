/*
 * Drives a site dashboard screen: it builds a five-column function grid from permission entries,
 * shows an optional video button and member-count panel, fetches weather over HTTP and starts a
 * scrolling alert banner with sound and vibration. SitePresenter is created and attached in
 * initData and answers through the SiteView callbacks getMemberS, getMessage, getProject and
 * setProject, which fill the texts and icons. onStart and onHiddenChanged call the presenter, so
 * they rely on initData having run first. The RelationUtils singleton is shared state: it holds
 * the current project id and uuid, the enterprise mode and the cached project JSON, which this
 * class both reads and writes. EventBus registration lasts from onCreate to onDestroy so that a
 * "LookBroadChange" string can refresh the member counts.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.SiteMemberBean;
import com.garrolor.safe.mvp.model.bean.SiteTemperatureBean;
import com.garrolor.safe.mvp.presenter.SitePresenter;
import com.garrolor.safe.mvp.view.Iview.SiteView;
import com.garrolor.safe.mvp.view.activity.MemberWebViewActivity;
import com.garrolor.safe.mvp.view.activity.MessageActivity;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.mvp.view.activity.SelectProjectNewActivity;
import com.garrolor.safe.mvp.view.activity.WainingActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.SiteAdapter;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.VibratorUtil;
import com.garrolor.safe.view.VerticalTextview;
import com.garrolor.safe.wisdom.site.CarsSurveillanceActivity;
import com.garrolor.safe.wisdom.site.CraneActivity;
import com.garrolor.safe.wisdom.site.video.VideoListActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SiteFragment extends BaseFragment implements SiteView {

    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_existsNum)
    TextView tvExistsNum;
    @BindView(R.id.tv_inNum)
    TextView tvInNum;
    @BindView(R.id.tv_outNum)
    TextView tvOutNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.layout_weather)
    LinearLayout layoutWeather;
    @BindView(R.id.tv_notion)
    VerticalTextview tvNotion;
    @BindView(R.id.layout_notion)
    LinearLayout layout_notion;
    /**
     * Created in initNotion and released and set to null in onDestroy.
     */
    private SoundPool soundPool;
    @BindView(R.id.layout_member)
    LinearLayout layout_member;

    @BindView(R.id.iv_message)
    ImageView ivMessage;

    Unbinder unbinder;

    private ArrayList<String> titleList = new ArrayList<>();
    private SitePresenter presenter;
    private SiteAdapter adapter;
    /**
     * Restored from the cached JSON in initData and replaced by setProject, which also writes it
     * back to the cache.
     */
    private List<ProjectBean> projectBeans;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_scan)
    TextView tvScan;


    /**
     * Permission entries for one menu group; replaced wholesale in initData.
     */
    private List<FuctionBean> list = new ArrayList<>();

    /**
     * Attaches an empty Bundle, so getArguments is non-null for instances built here.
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
        // Pairs with the unregister in onDestroy; without it eventLookBroadChange never receives
        // posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_site_716;
    }

    @Override
    protected void initData(View view) {
        // Cached project list as JSON; a parse failure is swallowed and leaves projectBeans as it
        // was, which is null on the first run.
        String projectStr = RelationUtils.getSingleTon().getProjectData();
        if (!TextUtils.isEmpty(projectStr)) {
            try {
                projectBeans = JSON.parseArray(projectStr, ProjectBean.class);
            } catch (Exception e) {

            }
        }

        // The presenter must exist before the loop below, because the member case calls
        // presenter.getMemberS straight away.
        presenter = new SitePresenter();
        presenter.attachView(this);

        list = RelationUtils.getSingleTon().get_function("menu_m_1_3");


        // First pass: two codes switch on fixed widgets instead of grid cells, and only entries
        // flagged as shown are considered.
        for (FuctionBean fuctionBean : list) {
            if (fuctionBean.isShow()) {
                switch (fuctionBean.getCode()) {
                    case "menu_m_2_119":


                        fab.setVisibility(View.VISIBLE);

                        break;
                    case "menu_m_2_120":

                        layout_member.setVisibility(View.VISIBLE);
                        // Requests member counts for today's date and the current project; the id
                        // is turned into a String by appending "", e.g. 42 becomes "42".
                        presenter.getMemberS((RxAppCompatActivity) getActivity(), DateUtils.stampToMyDate(System.currentTimeMillis()), RelationUtils.getSingleTon().getProjectID() + "");
                        break;

                    default:


                        break;
                }
            }
        }


        // Second pass keeps the shown entries except the two widget codes, so shown entries [119,
        // 121, 120, 117] give the grid [121, 117].
        List<FuctionBean> list_temp = new ArrayList<>();
        for (FuctionBean fuctionBean : list) {
            if (fuctionBean.isShow()) {
                if (!fuctionBean.getCode().equalsIgnoreCase("menu_m_2_119") && !fuctionBean.getCode().equalsIgnoreCase("menu_m_2_120")) {
                    list_temp.add(fuctionBean);
                }
            }
        }


        // The first call sets a 5-column grid and creates the adapter; later calls only swap the
        // data into the existing adapter.
        if (adapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            adapter = new SiteAdapter(getContext(), R.layout.item_function, list_temp);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list_temp);
        }
        adapter.notifyDataSetChanged();
        // The click position indexes list_temp, which works because list_temp is the same list the
        // adapter was given above.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {


            // Three codes open CraneActivity and differ only in the "title" extra; 117 opens the
            // vehicle screen, and any other code does nothing.
            switch (list_temp.get(position).getCode()) {
                case "menu_m_2_121":
                    Intent intent2 = new Intent(getActivity(), CraneActivity.class);
                    intent2.putExtra("title", "塔吊");
                    startActivity(intent2);


                    break;
                case "menu_m_2_135":
                    Intent intent4 = new Intent(getActivity(), CraneActivity.class);
                    intent4.putExtra("title", "毒气");
                    startActivity(intent4);
                    break;
                case "menu_m_2_118":
                    Intent intent1 = new Intent(getActivity(), CraneActivity.class);
                    intent1.putExtra("title", "环境");

                    startActivity(intent1);


                    break;
                case "menu_m_2_117":
                    Intent intent = new Intent(getActivity(), CarsSurveillanceActivity.class);
                    intent.putExtra("title", "车辆");
                    startActivity(intent);
                    break;


                case "土质":


                    break;
            }


        });


    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on each start: refreshes the project label through getProject and the message badge
        // through getMessage.
        presenter.getStandardProject((RxAppCompatActivity) getActivity());
        presenter.getRemindNumber((RxAppCompatActivity) getActivity(), "0");

    }

    /**
     * 获取天气
     */
    private void initWeatherData() {
        // GET request carrying coordinates saved in preferences; if none are saved, empty strings
        // are sent.
        RequestParams params = new RequestParams(com.garrolor.safe.mvp.app.di.CommonConstancts.SERVER + "showapi_open_bus/weather_showapi/point");
        params.addHeader("apikey", "YOUR_API_KEY");
        params.addBodyParameter("from", "5");
        params.addBodyParameter("lng", PreferenceUtils.getString("lng", ""));
        params.addBodyParameter("lat", PreferenceUtils.getString("lat", ""));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Each callback dismisses the loading dialog shown in onLazyInitView, so it closes
                // on success, error or cancel.
                missDialog();
                try {
                    LogUtil.e("天气：" + result);
                    // Any exception here, from parsing or from a missing nested object, falls into
                    // the catch, which sets the sunshine background.
                    SiteTemperatureBean baseTemperatureBean = JSON.parseObject(result, SiteTemperatureBean.class);
                    if (baseTemperatureBean.getShowapi_res_code() == 0) {
                    }
                    tv_temperature.setText(baseTemperatureBean.getShowapi_res_body().getNow().getTemperature());
                    tv_weather.setText(baseTemperatureBean.getShowapi_res_body().getNow().getWeather() + "\n" + baseTemperatureBean.getShowapi_res_body().getCityInfo().getC3());
                    // The background is chosen by an exact match on the condition text; a
                    // condition not listed leaves the current background unchanged.
                    String weather = baseTemperatureBean.getShowapi_res_body().getNow().getWeather();
                    if (weather.equals("晴")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_sunshine));
                    } else if (weather.equals("多云")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_cloudy));
                    } else if (weather.equals("阴")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_sort));
                    } else if (weather.equals("雨")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_shower));
                    } else if (weather.equals("雪")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_snow));
                    } else if (weather.equals("雷")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_thunder));
                    } else if (weather.equals("雾")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_smoke));
                    } else if (weather.equals("霾")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_smoke));
                    } else if (weather.equals("雨加雪")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_rain_and_snow_mixed));
                    } else if (weather.equals("大雪") || weather.equals("中雪") || weather.equals("小雪")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_snow));
                    } else if (weather.equals("大雨") || weather.equals("中雨") || weather.equals("小雨") || weather.equals("阵雨") || weather.equals("雷阵雨")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_shower));
                    } else if (weather.equals("大雨转晴") || weather.equals("阴转晴")) {
                        layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_cloudy));
                    }
                } catch (Exception e) {
                    layoutWeather.setBackground(getResources().getDrawable(R.drawable.site_weather_sunshine));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                missDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                missDialog();
            }

            @Override
            public void onFinished() {
                missDialog();
            }
        });
    }

    /**
     * 通知
     */
    private void initNotion() {
        // Allows up to 10 simultaneous streams on the notification stream; load is asynchronous,
        // so playback waits for the load-complete listener below.
        soundPool = new SoundPool(10, AudioManager.STREAM_NOTIFICATION, 5);
        soundPool.load(getActivity(), R.raw.jinggao, 1);
        // The banner lines are added to the field list, which is then handed to tvNotion.
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        titleList.add("瓦斯报警,请及时处理");
        tvNotion.setText(14, 0, Color.parseColor("#FFA019"));//设置属性
        tvNotion.setTextStillTime(3000);//设置停留时长间隔
        tvNotion.setAnimTime(300);//设置进入和退出的时间间隔

        tvNotion.setTextList(titleList);
        tvNotion.startAutoScroll();
        // A tap on any banner line opens WainingActivity; the position is not used.
        tvNotion.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getActivity(), WainingActivity.class));
            }
        });

        // With lines present, the banner is shown, the sound plays once loading completes and the
        // device vibrates for 2000 ms; an empty list hides the banner.
        if (titleList.size() > 0) {
            layout_notion.setVisibility(View.VISIBLE);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // SoundPool.play arguments: sound id, left and right volume 1, priority 0,
                    // loop 0 (play once), rate 1.
                    soundPool.play(1, 1, 1, 0, 0, 1);
                }
            });
            VibratorUtil.Vibrate(getActivity(), 2000);
        } else {
            layout_notion.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The dialog opened here is closed by the weather request callbacks.
        showDialog("正在加载...");
        initWeatherData();
        initNotion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initNotion never ran; nulling the field stops later
        // code from touching a released pool.
        EventBus.getDefault().unregister(this);
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @OnClick({R.id.tv_scan, R.id.fab, R.id.tv_project, R.id.iv_message, R.id.layout_member})
    public void onViewClicked(View view) {
        // In enterprise mode every target except the project label shows a toast and stops, so the
        // user can still reach project selection.
        if (view.getId() != R.id.tv_project) {
            if (RelationUtils.getSingleTon().isEnterprise())
            {
                ToastUtil.show("请选择项目");
                return;
            }
        }

        switch (view.getId()) {
            case R.id.tv_scan:

                startActivity(new Intent(getActivity(), ScanActivity.class));

                break;
            case R.id.fab:
                startActivity(new Intent(getActivity(), VideoListActivity.class));
                break;
            case R.id.tv_project:
                Intent intent = new Intent(getActivity(), SelectProjectNewActivity.class);

                startActivity(intent);
                break;

            case R.id.iv_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));

                break;
            case R.id.layout_member:
                startActivity(new Intent(getActivity(), MemberWebViewActivity.class));
                break;
        }
    }

    @Override
    public void getMemberS(SiteMemberBean bean) {
        // Fills the three member counters returned by the presenter's getMemberS request.
        tvExistsNum.setText(bean.getExistsNum());
        tvInNum.setText(bean.getInNum());
        tvOutNum.setText(bean.getOutNum());
    }

    @Override
    public void getMessage(boolean isShow) {
        // Chooses between the two message icons according to the flag from the remind-number
        // request.
        if (isShow) {
            ivMessage.setImageResource(R.drawable.home_ic_messaged);

        } else {
            ivMessage.setImageResource(R.drawable.home_ic_message);
        }

    }

    /**
     * Every posted String reaches this method; only "LookBroadChange" acts, and only when the
     * member panel was made visible in initData.
     */
    @Subscribe
    public void eventLookBroadChange(String s) {
        if (s.equals("LookBroadChange")) {

            if (layout_member.getVisibility() == View.VISIBLE) {
                presenter.getMemberS((RxAppCompatActivity) getActivity(), DateUtils.stampToMyDate(System.currentTimeMillis()), RelationUtils.getSingleTon().getProjectID() + "");
            }

        }
    }

    @Override
    public void getProject(ProjectBean bean, boolean isCheck) {
        // In enterprise mode the child name is shown when it is non-empty, otherwise the
        // enterprise name.
        if (RelationUtils.getSingleTon().isEnterprise()) {


            if (!RelationUtils.getSingleTon().getEnterpriseChildName().isEmpty()) {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseChildName());
            } else {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseName());

            }
        } else {


            // With no bean, falls back to the first recent project in the local DB and sets the
            // singleton id and uuid from it; an empty list leaves the label unchanged.
            if (bean == null) {
                List<ProjectRecentBean> memberList = RelationUtils.getSingleTon().getProjectListDB();
                if (memberList.size() > 0) {
                    // The id is turned into text and parsed back to int; text that is not a number
                    // throws NumberFormatException.
                    RelationUtils.getSingleTon().setProjectID(Integer.parseInt(memberList.get(0).getProjectId() + ""));
                    RelationUtils.getSingleTon().setProjectUUID(memberList.get(0).getUuid());
                    tvProject.setText(memberList.get(0).getProjectName() + " ");
                }

            } else {
                // A non-empty short name is shown with a trailing space; an empty one shows "".
                tvProject.setText(TextUtils.isEmpty(bean.getShortName()) ? "" : bean.getShortName() + " ");
                if (!TextUtils.isEmpty(bean.getShortName())) {


                    // isCheck decides whether tapping the label can open the project selector.
                    if (isCheck) {
                        tvProject.setClickable(true);

                    } else {
                        tvProject.setClickable(false);

                    }
                    // Records the project in the recent-project DB; the String id is parsed, e.g.
                    // "15" becomes 15, and a non-numeric id throws.
                    NewCompanyBean.ProjectsBean bean1 = new NewCompanyBean.ProjectsBean();
                    bean1.setId(Integer.parseInt(bean.getId()));
                    bean1.setName(bean.getShortName());
                    bean1.setUuid(bean.getUuid());
                    RelationUtils.getSingleTon().saveProjectDB(bean1);
                } else {
                    // An empty short name uses the same recent-project fallback as a null bean.
                    List<ProjectRecentBean> memberList = RelationUtils.getSingleTon().getProjectListDB();
                    if (memberList.size() > 0) {
                        RelationUtils.getSingleTon().setProjectID(Integer.parseInt(memberList.get(0).getProjectId() + ""));
                        RelationUtils.getSingleTon().setProjectUUID(memberList.get(0).getUuid());
                        tvProject.setText(memberList.get(0).getProjectName() + " ");
                    }
                }
            }
        }
    }

    @Override
    public void setProject(List<ProjectBean> projectBean) {

        // Stores the list in the field and in the singleton as JSON, which initData parses on the
        // next build.
        this.projectBeans = projectBean;

        RelationUtils.getSingleTon().setProjectData(JSON.toJSONString(projectBeans));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again does not call onStart, so the project label is refreshed here
        // instead.
        if (!hidden) {
            presenter.getStandardProject((RxAppCompatActivity) getActivity());
        }
    }


}
