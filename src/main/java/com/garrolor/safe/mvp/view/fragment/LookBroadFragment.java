/*
 * Runs the home dashboard screen: a rotating banner, entry buttons shown or hidden by the user's
 * permitted functions, a notice list, and a WebView that loads a statistics page. initData creates
 * and attaches the presenter, sets button visibility from the function list, and prepares the
 * WebView and the notice adapter. Lifecycle callbacks ask the presenter for notices, the unread
 * flag and the current project, and the LookBroadView callbacks below apply the results to the
 * views. For non-enterprise users, getProject settles the current project in RelationUtils and
 * then loads the statistics URL, which is built from that project. The "LookBroadChange" EventBus
 * string reloads the URL, and WebView caches are cleared whenever the screen is hidden or
 * destroyed.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.loader.GlideImageLoader;
import com.garrolor.safe.model.FindSpcheckAbarBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.DangerIndexNumBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.presenter.LookBroadPresenter;
import com.garrolor.safe.mvp.view.Iview.LookBroadView;
import com.garrolor.safe.mvp.view.activity.MessageActivity;
import com.garrolor.safe.mvp.view.activity.MessageDetailActivity;
import com.garrolor.safe.mvp.view.activity.Points_ScoreActivity;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.mvp.view.activity.SelectProjectNewActivity;
import com.garrolor.safe.mvp.view.activity.StatisticalAnalysisActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.LookBoardNotionAdapter;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.wisdom.home.PointWebActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.youth.banner.Banner;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

/**
 * Use the {@link LookBroadFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LookBroadFragment extends BaseFragment implements LookBroadView {

    private static final String TAG = "LookBroadFragment";
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.notion_more)
    TextView notionMore;
    @BindView(R.id.notion_recycler)
    RecyclerView notionRecycler;
    @BindView(R.id.chart_more)
    TextView chartMore;
    @BindView(R.id.tecent_webview)
    WebView tecentWebview;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.layout_chart)
    LinearLayout layout_chart;
    @BindView(R.id.layout_notion)
    LinearLayout layout_notion;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    @BindView(R.id.tv_supervisor)
    TextView tvSupervisor;
    @BindView(R.id.tv_The_knowledge_base)
    TextView tvTheKnowledgeBase;
    @BindView(R.id.tv_Announcements)
    TextView tvAnnouncements;
    @BindView(R.id.tv_Statistical_analysis)
    TextView tvStatisticalAnalysis;
    private LookBroadPresenter presenter;

    private LookBoardNotionAdapter adapter;

    /**
     * Shared by reference with the adapter built in initData; getMessage refills this same
     * instance, so assigning a new list here would leave the adapter showing stale items.
     */
    private List<MessageBean.ResultObjectBean> messageList = new ArrayList<>();
    /**
     * Filled only by setProject, which also serializes it into RelationUtils.
     */
    private List<ProjectBean> projectBeans;
    /**
     * Replaced in initData by the function list for "menu_m_1_4", so the initial empty list
     * matters only before initData runs.
     */
    private List<FuctionBean> list= new ArrayList<>();

    private boolean mFirstCreateView = true;
    /**
     * Set only when the "menu_m_2_271" function is shown, and passed on to PointWebActivity; it
     * stays null otherwise.
     */
    private String supervisorHerf;

    public LookBroadFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment LookBroadFragment.
     */
    public static LookBroadFragment newInstance() {
        // The empty Bundle means getArguments() returns non-null for instances made here.
        LookBroadFragment fragment = new LookBroadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Registration lets eventLookBroadChange receive posted String events; it is undone in
        // onDestroy so the bus does not keep a reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The cache and form data are cleared while the WebView is still alive, and destroy()
        // comes last because the WebView cannot be used after it.
        clearWebViewCache();
        tecentWebview.clearCache(true);
        tecentWebview.clearFormData();
        tecentWebview.destroy();

    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_look_board;
    }

    @Override
    protected void initData(View view) {
        // The lifecycle callbacks and view callbacks below call presenter directly, so it must be
        // created here before any of them runs.
        presenter = new LookBroadPresenter();
        presenter.attachView(this);

        chartMore.setText("更多");
        notionMore.setText("更多");

        initBanner();
        // Only beans with isShow() true and one of the four listed codes change anything; the
        // matching buttons and sections become visible, and any other code is ignored, so views
        // keep their layout visibility.
        list = RelationUtils.getSingleTon().get_function("menu_m_1_4");
        for (FuctionBean bean : list) {
            if(bean.isShow()){
                switch (bean.getCode()) {
                    case "menu_m_2_271":
                        tvSupervisor.setVisibility(View.VISIBLE);
                        supervisorHerf = bean.getHref();
                        break;
                    case "menu_m_2_124":
                        tvTheKnowledgeBase.setVisibility(View.VISIBLE);
                        break;
                    case "menu_m_2_123":
                        tvAnnouncements.setVisibility(View.VISIBLE);
                        layout_notion.setVisibility(View.VISIBLE);
                        break;
                    case "menu_m_2_122":
                        tvStatisticalAnalysis.setVisibility(View.VISIBLE);
                        layout_chart.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        /**
         * WebView
         */
        initWebView();
        // The adapter receives the messageList field itself, which is why getMessage mutates that
        // list in place instead of replacing it.
        adapter = new LookBoardNotionAdapter(R.layout.lookbroad_item_news, messageList,getContext());
        notionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        notionRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        notionRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), MessageDetailActivity.class);
                // position indexes messageList directly, because that list is the adapter's data;
                // the element is cast to Serializable so it can travel as an Intent extra.
                intent.putExtra("messageBean", (Serializable) messageList.get(position));
                startActivity(intent);
            }
        });

    }

    private void initWebView() {
        // JavaScript and DOM storage are enabled for the statistics page, and the no-cache mode
        // plus the disabled app cache make each load fetch fresh content.
        WebSettings webSettings = tecentWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        tecentWebview.getSettings().setDomStorageEnabled(true);

    }

    public void initLoadUrl() {
        // The query carries the user token, the current project UUID and the org token read from
        // RelationUtils at call time, so it must run after the project UUID has been set.
        tecentWebview.loadUrl(CommonConstancts.AZB_STATISTICALANALYSIS + "indexStatistic?token=" + RelationUtils.getSingleTon().getUserToken() + "&projectUuid=" + RelationUtils.getSingleTon().getProjectUUID() + "&userOrgToken=" + RelationUtils.getSingleTon().getUserOrgToken());
        //复写WebViewClient类
        tecentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // 不记录带令牌的查询参数
                LogUtil.e("onPageFinished-------" + (s == null ? null : s.split("\\?")[0]));
                // Hides the dialog opened in onPageStarted once the page has loaded.
                missDialog();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // 不记录带令牌的查询参数
                LogUtil.e("onPageStarted-------" + (s == null ? null : s.split("\\?")[0]));
                showDialog("页面加载中...");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtil.e("shouldOverrideUrlLoading-------" + s);
                //使用WebView加载显示url
                webView.loadUrl(s);
                //返回true
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                LogUtil.e("onLoadResource-------" + s);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                LogUtil.e("onReceivedError-------" + description);
                // Also hides the loading dialog, so a failed load does not leave it open.
                missDialog();
            }
        });
        tecentWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                LogUtil.e("onProgressChanged-------" + i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                LogUtil.e("onReceivedTitle-------" + s);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // Confirms the alert at once and returns true, so no native dialog appears and the
                // page script continues as if the user had pressed OK.
                jsResult.confirm();
                return true;
            }
        });
    }

    private void initBanner() {
        // This local list shadows the field of the same name; it holds only the two banner
        // drawable resource ids.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.banner1);
        list.add(R.drawable.banner2);
        banner .setImages(list)
                .setImageLoader(new GlideImageLoader())
                .start();
        // Time between slides, in milliseconds.
        banner.setDelayTime(2000);
    }

    @OnClick({R.id.tv_supervisor, R.id.tv_The_knowledge_base,R.id.tv_project, R.id.notion_more, R.id.chart_more, R.id.iv_message,R.id.tv_scan,R.id.tv_Announcements,R.id.tv_Statistical_analysis})
    public void onViewClicked(View view) {
        //判断是否有公司选择项目
        if (!(view.getId()==R.id.tv_project)&&RelationUtils.getSingleTon().isEnterprise()){
            ToastUtil.show("请选择项目");
        }else {
            switch (view.getId()) {
                case R.id.tv_supervisor:
                    Intent intent = new Intent(getActivity(), PointWebActivity.class);
                    intent.putExtra("supervisorHerf", supervisorHerf);
                    startActivity(intent);
                    break;
                case R.id.tv_The_knowledge_base:
                    intent = new Intent(getActivity(), Points_ScoreActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_project:
                    intent = new Intent(getActivity(), SelectProjectNewActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_scan:
                    intent = new Intent(getActivity(), ScanActivity.class);
                    startActivity(intent);
                    break;
                // The announcements button and the notice "more" link share a single target, the
                // message screen opened in notice mode.
                case R.id.tv_Announcements:
                case R.id.notion_more:
                    startNotice();
                    break;
                case R.id.tv_Statistical_analysis:
                // The statistics button and the chart "more" link both open
                // StatisticalAnalysisActivity.
                case R.id.chart_more:
                    intent = new Intent(getContext(), StatisticalAnalysisActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iv_message:
                    intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    private void startNotice() {
        Intent intent;
        intent = new Intent(getContext(), MessageActivity.class);
        // The "notice" flag is how MessageActivity is opened for notices instead of for ordinary
        // messages, as from iv_message.
        intent.putExtra("notice", true);
        startActivity(intent);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        /**
         * 获取首页信息
         */
        presenter.getMessage((RxAppCompatActivity) getActivity());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        showDialog("正在加载...");
        /**
         * 获取首页信息并重载首页网页
         */
        presenter.getMessage((RxAppCompatActivity) getActivity());

        showDialog("页面加载中...");

        // reload() repeats the current URL, and the WebViewClient callbacks then show and hide the
        // loading dialog.
        tecentWebview.reload();

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Clearing on every hide, together with LOAD_NO_CACHE, keeps the token-bearing page out of
        // local storage while the screen is not shown.
        clearWebViewCache();
        tecentWebview.clearCache(true);
        tecentWebview.clearFormData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 开始轮播
        banner.startAutoPlay();
        // getProject and setProject receive the result of this request; for non-enterprise users
        // that path ends by loading the statistics URL.
        presenter.getStandardProject((RxAppCompatActivity) getActivity());

        /**
         * 获取消息提醒条数
         */
        presenter.getRemindNumber((RxAppCompatActivity) getActivity(),"0");
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void getDangerStatisics(FindSpcheckAbarBean bean) {
    }
    @Override
    public void getDangerIndexnum(DangerIndexNumBean bean) {
        DangerIndexNumBean.WeekBean abarJsonBean = bean.getThisWeek();
        int total = abarJsonBean.getSum();
        int over = abarJsonBean.getFinish();
        int other = abarJsonBean.getTodo();
        ArrayList<PieEntry> entries = new ArrayList<>();
        // A zero total still needs visible slices, so two equal slices labelled "0" are used
        // instead of an empty pie.
        if (total==0){
            PieEntry entry1 =  new PieEntry(1, "0");
            PieEntry entry2 =  new PieEntry(1, "0");
            entries.add(entry1);
            entries.add(entry2);
        }else {
            PieEntry entry1;

            if (over == 0){
                entry1 =  new PieEntry(1, "0");
            }else {
                entry1 =  new PieEntry(over, ""+over);

            }
            PieEntry entry2;

            if (other == 0){
                entry2 =  new PieEntry(1, "0");
            }else {
                entry2 =  new PieEntry(other, ""+other);
            }

            entries.add(entry2);
            entries.add(entry1);

        }
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();

        // Colors are applied in entry order, so their order has to match the order of entries.add
        // above.
        colors.add(Color.parseColor("#fdbe00"));
        colors.add(Color.parseColor("#3366CC"));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);

    }

    @Override
    public void getMessage(List<MessageBean.ResultObjectBean> list) {
        // Clearing and refilling the shared list before notifyDataSetChanged keeps the adapter's
        // data and this field identical.
        messageList.clear();
        messageList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断是否有未读信息
     *
     * @param isShow true 有未读信息，显示未读信息icon
     *               false 隐藏未读信息icon
     */
    @Override
    public void getShowMessage(boolean isShow) {
        if (isShow) {
            ivMessage.setImageResource(R.drawable.home_ic_messaged);
        } else {
            ivMessage.setImageResource(R.drawable.home_ic_message);
        }

    }

    //清楚缓存
    public void clearWebViewCache() {
        //WebView 缓存文件
        File appCacheDir = new File(this.getContext().getCacheDir(), "webviewCache");

        if (appCacheDir != null && appCacheDir.exists()
                && appCacheDir.isDirectory()) {
            for (File item : appCacheDir.listFiles()) {
                item.delete();
            }
            appCacheDir.delete();
        }
        this.getContext().deleteDatabase("webview.db");
        this.getContext().deleteDatabase("webviewCache.db");
    }

    @Subscribe()
    public void eventLookBroadChange(String eventLookBroad) {
        // The subscriber receives every String posted on the default bus, so only the exact value
        // "LookBroadChange" triggers a reload and any other string is ignored.
        if (eventLookBroad.equals("LookBroadChange")) {
            tecentWebview.loadUrl(CommonConstancts.AZB_STATISTICALANALYSIS + "indexStatistic?token=" + RelationUtils.getSingleTon().getUserToken() + "&projectUuid=" + RelationUtils.getSingleTon().getProjectUUID() + "&userOrgToken=" + RelationUtils.getSingleTon().getUserOrgToken());
        }
    }

    @Override
    public void getProject(ProjectBean bean, boolean isCheck) {
        // Enterprise users only see the child enterprise name, or the enterprise name when that is
        // empty; this branch never selects a project or loads the statistics URL.
        if (RelationUtils.getSingleTon().isEnterprise()) {
            if (!RelationUtils.getSingleTon().getEnterpriseChildName().isEmpty()) {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseChildName());
            } else {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseName());
            }
        }else if (RelationUtils.getSingleTon().isEnterprise()){
            if (!RelationUtils.getSingleTon().getEnterpriseChildName().isEmpty()) {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseChildName());
            } else {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseName());
            }
        }else {
            // With no project from the server, the first entry of the locally stored project list
            // becomes the current project; if that list is empty, nothing changes and the URL is
            // loaded with whatever UUID is already set.
            if (bean == null) {
                List<ProjectRecentBean> memberList = RelationUtils.getSingleTon().getProjectListDB();
                if (memberList.size() > 0) {
                    // The project id is turned into a string and parsed, so a non-numeric id
                    // throws NumberFormatException.
                    RelationUtils.getSingleTon().setProjectID(Integer.parseInt("" + memberList.get(0).getProjectId()));
                    RelationUtils.getSingleTon().setProjectUUID(memberList.get(0).getUuid());
                    tvProject.setText(memberList.get(0).getProjectName() + " ");
                }
            } else {
                // A name gets a trailing space; a missing short name clears the label, and the
                // fallback below may then set it again.
                tvProject.setText(TextUtils.isEmpty(bean.getShortName())? "" : bean.getShortName() + " ");
                if (!TextUtils.isEmpty(bean.getShortName())) {
                    // isCheck decides whether tapping the project label can open the project
                    // picker.
                    if (isCheck){
                        tvProject.setClickable(true);
                    }else {
                        tvProject.setClickable(false);
                    }
                    NewCompanyBean.ProjectsBean saveBean = new NewCompanyBean.ProjectsBean();
                    // bean.getId() must be a numeric string, or parseInt throws before the project
                    // is saved.
                    saveBean.setId(Integer.parseInt(bean.getId()));
                    saveBean.setName(bean.getShortName());
                    saveBean.setUuid(bean.getUuid());
                    // Records the server's project in the local project store, which the fallback
                    // branches read back from.
                    RelationUtils.getSingleTon().saveProjectDB(saveBean);

                } else {
                    List<ProjectRecentBean> memberList = RelationUtils.getSingleTon().getProjectListDB();
                    if (memberList.size() > 0) {
                        RelationUtils.getSingleTon().setProjectID(Integer.parseInt("" + memberList.get(0).getProjectId()));
                        RelationUtils.getSingleTon().setProjectUUID(memberList.get(0).getUuid());
                        tvProject.setText(memberList.get(0).getProjectName() + " ");
                    }

                }
            }
            // This runs after every non-enterprise branch has updated the project id and UUID, so
            // the statistics page is requested for the project chosen here.
            initLoadUrl();
        }
    }

    @Override
    public void setProject(List<ProjectBean> projectBean) {
        projectBeans = projectBean;
        // 存储项目
        RelationUtils.getSingleTon().setProjectData(JSON.toJSONString(projectBeans));
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reshowing a hidden fragment asks for the current project again, because a project picked
        // elsewhere changes the label and the statistics URL.
        if (!hidden) {
            presenter.getStandardProject((RxAppCompatActivity) getActivity());
        }
    }
}
