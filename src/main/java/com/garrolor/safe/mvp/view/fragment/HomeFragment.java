/*
 * Builds the home screen: a collapsing header with project name and score panel, a scrolling
 * notice bar, a 3-column function grid and a pop-up menu. initData creates a HomePresenter and
 * fires the first requests, and the presenter answers through the HomeView callbacks (getProject,
 * getNum, getRank, getMessage, getUserFunction, isShowM17 and others), which fill the views. The
 * current project lives in the RelationUtils singleton and changes through the EventBus handlers,
 * which each re-request counts and membership. The presenter must exist before onStart,
 * onSupportVisible or onDestroy touch it, and isBannerShow must be computed before the rank answer
 * arrives.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.DangerIndexNumBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.ScoreAndRank;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.model.bean.UserBelongBean;
import com.garrolor.safe.mvp.presenter.HomePresenter;
import com.garrolor.safe.mvp.view.Iview.HomeView;
import com.garrolor.safe.mvp.view.activity.MessageActivity;
import com.garrolor.safe.mvp.view.activity.MessageDetailActivity;
import com.garrolor.safe.mvp.view.activity.Points_ScoreActivity;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.mvp.view.activity.SelectProjectNewActivity;
import com.garrolor.safe.mvp.view.activity.StatisticasActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.HomeFunctionAdapter;
import com.garrolor.safe.newmodulemodel.CountBean;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.StatusBarUtil;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.VerticalTextview;
import com.garrolor.safe.wisdom.home.GISActivity;
import com.garrolor.safe.wisdom.home.MyFunctionActivity;
import com.garrolor.safe.wisdom.home.PointWebActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements HomeView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_main_task_num)
    TextView tvMainTaskNum;
    @BindView(R.id.tv_notion)
    VerticalTextview tvNotion;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.chart_more)
    TextView chartMore;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.layout_notion)
    LinearLayout layoutNotion;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Rebuilt by initPopWindow on every tap of iv_more, so showPop and the row listeners always
     * act on the most recent instance.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.app_bar_image)
    ImageView appBarImage;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_company_score)
    TextView tv_company_score;
    @BindView(R.id.tv_company_rank)
    TextView tv_company_rank;
    /**
     * The same list object is handed to tvNotion, so initNotion(list) refreshes the notices by
     * clearing and refilling it in place.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private HomePresenter presenter;
    private HomeFunctionAdapter adapter;
    @BindView(R.id.layout_point)
    LinearLayout layoutPoint;
    @BindView(R.id.layout_point_none)
    LinearLayout layoutPointNone;
    /**
     * Set only by getRank: true once the score panel holds data. The app bar offset listener reads
     * it to decide which of the two point layouts to reveal when the header expands.
     */
    private boolean isShow = false;
    /**
     * Set by getBannerShow from the stored function permissions and never reset here. It gates
     * both filling the score panel in getRank and opening the score screen in
     * startPointWebActivity.
     */
    private boolean isBannerShow = false;
    /**
     * Last project list delivered by setProject. It is also serialised into the singleton there.
     */
    private List<ProjectBean> projectBeans;
    @BindView(R.id.menu_1_7       )
    ImageView       menuBanner;
    @BindView(R.id.v1)
    View v1;
    /**
     * Null until the presenter answers userBelong. It is passed as-is to the score screen.
     */
    private UserBelongBean    belongBean;
    private FuctionBean fuctionBean;
    private UserBeanDB       userBeanDB;


    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_home;
    }

    /**
     * An empty Bundle is still attached, so getArguments() never returns null for instances made
     * here.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void getToolbar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, toolbar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Registered for the whole create/destroy span, not just while visible. Project switches
        // posted while another screen is on top still update this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initData having assigned the presenter. The view is detached before
        // unregistering, so late presenter answers no longer reach the destroyed views.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(View view) {
        presenter = new HomePresenter();
        presenter.attachView(this);
        // Must run before home_getRank: getRank ignores the answer unless isBannerShow is already
        // true.
        getBannerShow();
        presenter.getStandardProject((RxAppCompatActivity) getActivity());
        presenter.userBelong((RxAppCompatActivity) getActivity(), RelationUtils.getSingleTon().getUserOrgId() + "");
        presenter.getRemindNumber((RxAppCompatActivity) getActivity(), "0");
        presenter.getMessage((RxAppCompatActivity) getActivity());
        // The plan id is stored as a long and narrowed to int. -1 is sent when no plan has been
        // saved.
        presenter.home_getRank((RxAppCompatActivity) getActivity(),(int)PreferenceUtils.getLong("Score_planId",-1));
        presenter.getIndustryDict((RxAppCompatActivity) getActivity());
        // Configures the toolbar and the collapse listener. The listener depends on isShow, which
        // getRank sets later.
        initToolbar();
        initNotion();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-requested on every start, so returning from the project selector or another activity
        // refreshes the project label and the function grid.
        presenter.getStandardProject((RxAppCompatActivity) getActivity());
        presenter.getFuction((RxAppCompatActivity) getActivity());
    }

    private void getBannerShow() {
        // Scans the functions stored under group "menu_m_1_4". Only a visible entry with code
        // "menu_m_2_124" has an effect; the other two codes match but change nothing. With no
        // matching entry the flag keeps its previous value.
        List<FuctionBean> list = RelationUtils.getSingleTon().get_function("menu_m_1_4");
        for (FuctionBean bean : list) {
            if (bean.isShow()) {
                switch (bean.getCode()) {
                    case "menu_m_2_124":
                        isBannerShow = true;
                        break;
                    case "menu_m_2_123":
                        break;
                    case "menu_m_2_122":
                        break;
                }
            }
        }
    }

    private void initNotion() {
        // At this point titleList may already hold titles if a message answer arrived earlier.
        // Otherwise it is empty until initNotion(list) fills it.
        tvNotion.setTextList(titleList);
        tvNotion.setText(12, 0, Color.parseColor("#2f2f2f"));//设置属性
        tvNotion.setTextStillTime(3000);//设置停留时长间隔
        tvNotion.setAnimTime(500);//设置进入和退出的时间间隔
    }

    private void initToolbar() {
        // An empty title keeps the support action bar from drawing a label over the custom header
        // views.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and falls to minus the scroll range when
                // collapsed. With a range of 300, an offset of -300 hides the score texts and both
                // point layouts, while -120 shows them again. When showing, isShow picks
                // layoutPoint (data present) or layoutPointNone (no data).
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tv_company.setVisibility(View.GONE);
                    tv_company_rank.setVisibility(View.GONE);
                    tv_company_score.setVisibility(View.GONE);
                    tv_rank.setVisibility(View.GONE);
                    tv_score.setVisibility(View.GONE);
                    layoutPoint.setClickable(false);
                    layoutPoint.setVisibility(View.GONE);
                    layoutPointNone.setClickable(false);
                    layoutPointNone.setVisibility(View.GONE);

                } else {
                    tv_company.setVisibility(View.VISIBLE);
                    tv_company_rank.setVisibility(View.VISIBLE);
                    tv_company_score.setVisibility(View.VISIBLE);
                    tv_rank.setVisibility(View.VISIBLE);
                    tv_score.setVisibility(View.VISIBLE);
                    layoutPoint.setClickable(true);
                    if (!isShow) {
                        layoutPointNone.setClickable(true);
                        layoutPointNone.setEnabled(true);
                        layoutPointNone.setVisibility(View.VISIBLE);
                    } else {
                        layoutPoint.setVisibility(View.VISIBLE);
                    }
                }


            }
        });


    }

    /**
     * Titles are added in list order, so the position reported by VerticalTextview indexes the
     * same entry in list. The click handler sends that entry under "messageBean". Any exception
     * from the cast, the index or startActivity is caught and only printed.
     */
    private void initNotion(List<MessageBean.ResultObjectBean> list) {
        if (titleList != null) {
            titleList.clear();
        }
        for (MessageBean.ResultObjectBean bean : list) {
            titleList.add(bean.getResult().getTitle());
        }
        tvNotion.setTextList(titleList);
        tvNotion.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MessageDetailActivity.class);
                    intent.putExtra("messageBean", (Serializable) list.get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRecycleView() {
        // Fallback path: shows the usual functions already stored in the singleton instead of a
        // server answer.
        setData(RelationUtils.getSingleTon().get_usual_function());

    }

    /**
     * The first call builds the 3-column grid and the adapter from list. Later calls only push the
     * new list through adapter.update, so the layout manager is created once. Both paths end with
     * notifyDataSetChanged.
     */
    private void setData(List<FuctionBean> list) {
        if (adapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new HomeFunctionAdapter(getContext(), list);
            recyclerView.setAdapter(adapter);

        } else {

            adapter.update(list);
        }

        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tv_scan, R.id.tv_project, R.id.iv_more, R.id.tv_more, R.id.chart_more, R.id.iv_message, R.id.layout_point_none, R.id.layout_point})
    public void onClick(View view) {
        // Outside of the project selector, an enterprise account has to pick a project first
        if (view.getId() == R.id.tv_project) {


        } else if (RelationUtils.getSingleTon().isEnterprise()) {
            // For enterprise accounts every bound view except tv_project stops here with a prompt,
            // so only the project selector is reachable.
            ToastUtil.show("请选择项目");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_scan:
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
            case R.id.iv_more:
                // The pop-up is rebuilt before each show, so its location row reads the current
                // "place" and "city" preferences every time.
                initPopWindow();
                int[] location = new int[2];
                int x = 0, y = 0;
                iv_more.getLocationOnScreen(location);
                x = location[0];
                y = location[1];
                showPop(iv_more, Float.floatToIntBits(iv_more.getX() + 20), Float.floatToIntBits(iv_more.getY() + 50));

                break;
            case R.id.tv_more:
                Intent intent1 = new Intent(getActivity(), MyFunctionActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_project:
                Intent intent2 = new Intent(getActivity(), SelectProjectNewActivity.class);
                startActivity(intent2);
                break;
            case R.id.chart_more:
                startActivity(new Intent(getContext(), StatisticasActivity.class));
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.layout_point_none:
                // Both point layouts lead to the same method. Nothing opens unless isBannerShow is
                // true.
                startPointWebActivity();
                break;
            case R.id.layout_point:
                startPointWebActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the banner permission was not found. The label passed as "name" is
     * whatever getRank last wrote to tv_company, and belongBean may still be null if userBelong
     * has not answered.
     */
    private void startPointWebActivity() {
        if (isBannerShow) {
            Intent intent = new Intent(getActivity(), Points_ScoreActivity.class);
            intent.putExtra("belongBean", belongBean);
            intent.putExtra("name", tv_company.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * Inflates a menu with two rows, scan and location. Each row starts its activity and then
     * dismisses the pop-up through the field. The field must therefore be assigned at the end of
     * this method before any row can be tapped.
     */
    private void initPopWindow() {
        View popView = LayoutInflater.from(getActivity()).inflate
                (R.layout.home_menu_item1, null);
        LinearLayout ll_erweima = popView.findViewById(R.id.ll_erweima);
        LinearLayout ll_location = popView.findViewById(R.id.ll_location);
        TextView tv_location = popView.findViewById(R.id.tv_location);
        ll_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("asd", "erweima ");
                startActivity(new Intent(getActivity(), ScanActivity.class));
                popupWindow.dismiss();
            }
        });
        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("asd", "位置");
                Intent intent = new Intent();
                intent.setClass(getActivity(), GISActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // An empty "place" falls back to "city", and to a loading placeholder when "city" is also
        // absent.
        if (PreferenceUtils.getString("place", "").equals("")) {
            tv_location.setText(PreferenceUtils.getString("city", "正在加载..."));
        } else {
            tv_location.setText(PreferenceUtils.getString("place", ""));
        }
        // 创建PopupWindow对象
        popView.setFocusable(true);
        // Sized to its content in both directions.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置主菜单的背景 这样按返回键的时候才会消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置动画效果
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);
    }

    /**
     * 控件弹出菜单
     *
     * @param parent
     * @param x
     * @param y
     */
    public void showPop(View parent, int x, int y) {
        // Anchors the menu below parent, shifted 10 px right, with left gravity. Focus and
        // outside-touch are enabled after showing, so update() is called to apply them to the
        // already visible window.
        popupWindow.showAsDropDown(parent, 10, 0, Gravity.LEFT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling runs only between onResume and onStop, so the notice animation does not
        // continue while the fragment is in the background. The null check guards a view that is
        // not bound yet.
        if (tvNotion != null) {
            tvNotion.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tvNotion != null) {
            tvNotion.stopAutoScroll();
        }
    }

    @Override
    public void getProject(ProjectBean bean, boolean isCheck) {

        // Enterprise accounts show the child enterprise name when present, else the enterprise
        // name. They never change the current project or request counts here.
        if (RelationUtils.getSingleTon().isEnterprise()) {
            if (!RelationUtils.getSingleTon().getEnterpriseChildName().isEmpty()) {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseChildName());
            } else {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseName());
            }

        } else {
            // With no bean, the first entry of the stored recent-project list becomes current. If
            // that list is empty, the label and current project are left unchanged, but counts are
            // still requested.
            if (bean == null) {

                List<ProjectRecentBean> memberList = RelationUtils.getSingleTon().getProjectListDB();
                if (memberList.size() > 0) {

                    RelationUtils.getSingleTon().setProjectID(Integer.parseInt(memberList.get(0).getProjectId() + ""));
                    RelationUtils.getSingleTon().setProjectUUID(memberList.get(0).getUuid());
                    tvProject.setText((memberList.get(0).getProjectName() + " "));

                }
                presenter.home_getNum((RxAppCompatActivity) getActivity());
            } else {
                // A trailing space is appended to non-empty names. A bean without a short name
                // clears the label before the fallback below.
                tvProject.setText((TextUtils.isEmpty(bean.getShortName()) ? "" : (bean.getShortName() + " ")));
                if (!TextUtils.isEmpty(bean.getShortName())) {


                    // isCheck decides whether tapping the label may open the project selector.
                    if (isCheck) {
                        tvProject.setClickable(true);
                    } else {
                        tvProject.setClickable(false);
                    }

                    NewCompanyBean.ProjectsBean saveBean = new NewCompanyBean.ProjectsBean();
                    // The id must parse as an int; otherwise Integer.parseInt throws
                    // NumberFormatException before anything is saved.
                    saveBean.setId(Integer.parseInt(bean.getId()));
                    saveBean.setName(bean.getShortName());
                    saveBean.setUuid(bean.getUuid());
                    // The project is recorded in the recent-project store and made current before
                    // the count request is sent.
                    RelationUtils.getSingleTon().saveProjectDB(saveBean);

                    RelationUtils.getSingleTon().setProjectID(Integer.parseInt(bean.getId()));
                    RelationUtils.getSingleTon().setProjectUUID(bean.getUuid());
                    presenter.home_getNum((RxAppCompatActivity) getActivity());
                } else {

                    // Same recent-project fallback as the null-bean case, used when the bean
                    // carries no short name.
                    List<ProjectRecentBean> memberList = RelationUtils.getSingleTon().getProjectListDB();
                    if (memberList.size() > 0) {

                        RelationUtils.getSingleTon().setProjectID(Integer.parseInt(memberList.get(0).getProjectId() + ""));
                        RelationUtils.getSingleTon().setProjectUUID(memberList.get(0).getUuid());
                        tvProject.setText((memberList.get(0).getProjectName() + " "));

                    }

                    presenter.home_getNum((RxAppCompatActivity) getActivity());

                }
            }
        }

    }

    @Override
    public void setProject(List<ProjectBean> projectBeans) {
        this.projectBeans = projectBeans;
        // Stores the list and also its fastjson string form in the singleton, where other screens
        // can read it.
        RelationUtils.getSingleTon().setProjectData(JSON.toJSONString(projectBeans));
    }

    @Override
    public void getNum(CountBean bean) {
        // INVISIBLE rather than GONE keeps the badge's space when the total is 0, so the layout
        // does not shift.
        if (bean.getTotalCount() > 0) {
            tvMainTaskNum.setVisibility(View.VISIBLE);
        } else {
            tvMainTaskNum.setVisibility(View.INVISIBLE);
        }
        // Counts are dropped if the grid has not been built yet.
        if (adapter != null) {
            adapter.update(bean);
        }
    }

    @Override
    public void getRank(ScoreAndRank bean) {

        // The panel is filled only when a rank arrived and the banner permission exists. Otherwise
        // isShow becomes false and the empty-state layout is shown.
        if (bean != null && isBannerShow) {
            // If any of the project rank, rank count or score is empty, the organisation figures
            // are shown instead. The chosen label is written to the "ProOOrg" preference and to
            // the singleton's judge id.
            if (TextUtils.isEmpty(bean.getProRank()) || TextUtils.isEmpty(bean.getProRankCount()) || TextUtils.isEmpty(bean.getProScore())) {
                PreferenceUtils.put("ProOOrg", "机构");
                tv_company.setText("机构");
                RelationUtils.getSingleTon().setJudgeID("机构");
                tv_company_score.setText(bean.getOrgScore());
                // Rank text is the rank and total joined by a slash; rank 3 of 40 gives "排名
                // 3/40".
                tv_company_rank.setText("排名  " + bean.getOrgRank() + "/" + bean.getOrgRankCount());
            } else {
                PreferenceUtils.put("ProOOrg", "项目");
                // The project label can be renamed through the singleton's stored word, with a
                // fixed default when that word is empty.
                String companyStr = RelationUtils.getSingleTon().getWord_m_1_1_4();
                if(!TextUtils.isEmpty(companyStr)){
                    tv_company.setText(companyStr);
                    RelationUtils.getSingleTon().setJudgeID(companyStr);
                }else{
                    tv_company.setText("项目");
                    RelationUtils.getSingleTon().setJudgeID("项目");
                }
                tv_company_score.setText(bean.getProScore());
                tv_company_rank.setText("排名  " + bean.getProRank() + "/" + bean.getProRankCount());
            }
            // Recorded so the app bar listener re-shows the filled layout rather than the empty
            // one after collapsing and expanding.
            isShow = true;
            tv_score.setText(bean.getPersonScore());
            tv_rank.setText("排名  " + bean.getPersonRank() + "/" + bean.getPersonRankCount());
            layoutPoint.setVisibility(View.VISIBLE);
            layoutPointNone.setVisibility(View.GONE);
        } else {
            isShow = false;
            layoutPoint.setVisibility(View.GONE);
            layoutPointNone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getTaskNum(int num) {
        // Unlike getNum there is no null check, so this callback requires setData to have built
        // the adapter first.
        adapter.update(num);
    }

    @Override
    public void getSpecialMissionRecord(int num) {
        adapter.upSpecialMissionRecord(num);
    }

    @Override
    public void getMessage(boolean isShow) {
        // true selects home_ic_messaged, false home_ic_message.
        if (isShow) {
            ivMessage.setImageResource(R.drawable.home_ic_messaged);
        } else {
            ivMessage.setImageResource(R.drawable.home_ic_message);
        }
    }

    @Override
    public void getMessage(List<MessageBean.ResultObjectBean> list) {
        // An empty list hides the whole notice bar; otherwise titles and click targets are rebuilt
        // from it.
        if (list.size() > 0) {
            initNotion(list);
            layoutNotion.setVisibility(View.VISIBLE);
        } else {
            layoutNotion.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDangerStatisics(DangerIndexNumBean bean) {
        // Builds a two-slice pie from this week's sum, finished and to-do counts. Requires
        // getThisWeek() to be non-null once bean is.
        if (bean != null) {
            DangerIndexNumBean.WeekBean weekBean = bean.getThisWeek();
            int total = weekBean.getSum();
            int over = weekBean.getFinish();
            int other = weekBean.getTodo();
            ArrayList<PieEntry> entries = new ArrayList<>();
            // A total of 0 gives two equal slices of 1 labelled "0", so an even ring is drawn
            // instead of an empty chart.
            if (total == 0) {
                PieEntry entryOver = new PieEntry(1, "0");
                PieEntry entryOther = new PieEntry(1, "0");
                entries.add(entryOver);
                entries.add(entryOther);
            } else {
                PieEntry entryOver = over == 0 ? new PieEntry(1, "0") : new PieEntry(over, over + "");
                PieEntry entryOther = other == 0 ? new PieEntry(1, "0") : new PieEntry(other, other + "");
                // To-do is added first so it takes the first colour; the finished part takes the
                // second.
                entries.add(entryOther);
                entries.add(entryOver);
            }


            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(3f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(5f);
            dataSet.setDrawValues(false);

            // Colours are assigned in entry order: yellow for the first slice, blue for the
            // second.
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(Color.parseColor("#fdbe00"));
            colors.add(Color.parseColor("#3366CC"));

            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(12f);
            data.setValueTextColor(Color.WHITE);
        }
    }

    @Override
    public void getUserBelong(UserBelongBean belongBean) {
        // Kept only to be forwarded when the score screen opens.
        this.belongBean = belongBean;

    }

    @Override
    public void getUserFunction(List<FuctionBean> list) {
        // Fewer than 2 entries (0 or 1) counts as no usable answer, and the stored usual functions
        // are shown. Otherwise the answer is saved as the new usual list and displayed.
        if (list.size() < 2) {
            initRecycleView();
        } else {
            RelationUtils.getSingleTon().save_usual_function(list);
            setData(list);
        }


    }

    @Override
    public void isShowM17(boolean isShow, FuctionBean bean) {
        // The banner image and the divider v1 are shown or hidden together. The image is loaded
        // with Glide from "home-banner.png" on the configured server.
        if (isShow) {
            menuBanner.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(com.garrolor.safe.mvp.app.di.CommonConstancts.SERVER + "home-banner.png")
                    .into(menuBanner);
            v1.setVisibility(View.VISIBLE);
            // The listener captures this call's bean, so the web screen opens the entry delivered
            // by the latest call with isShow true.
            menuBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PointWebActivity.class);
                    intent.putExtra("menuname", bean.getName());
                    intent.putExtra("menu_bean", bean);
                    startActivity(intent);
                }
            });
        }else{
            menuBanner.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        }

    }

    /**
     * EventBus handler for a selected project. EventBus picks it by its single ProjectBean
     * parameter, not the two-argument HomeView overload. Handlers run on the posting thread by
     * default and touch views, so posts must come from the main thread. The id must parse as an
     * int.
     */
    @Subscribe
    public void getProject(ProjectBean bean) {
        RelationUtils.getSingleTon().setProjectID(Integer.parseInt(bean.getId()));
        RelationUtils.getSingleTon().setProjectUUID(bean.getUuid());
        NewCompanyBean.ProjectsBean saveBean = new NewCompanyBean.ProjectsBean();
        saveBean.setId(Integer.parseInt(bean.getId()));
        saveBean.setName(bean.getShortName());
        saveBean.setUuid(bean.getUuid());
        RelationUtils.getSingleTon().saveProjectDB(saveBean);
        // Unlike the HomeView path, the label is made clickable unconditionally, and membership is
        // re-requested for the new project.
        tvProject.setText((bean.getShortName() + " "));
        tvProject.setClickable(true);
        presenter.home_getNum((RxAppCompatActivity) getActivity());
        presenter.userBelong((RxAppCompatActivity) getActivity(), RelationUtils.getSingleTon().getUserOrgId() + "");
    }

    /**
     * Same flow as the ProjectBean handler, fed from a recent-project record, whose id is cast to
     * int rather than parsed.
     */
    @Subscribe
    public void getSaveProject(ProjectRecentBean bean) {
        RelationUtils.getSingleTon().setProjectID((int) bean.getProjectId());
        RelationUtils.getSingleTon().setProjectUUID(bean.getUuid());
        NewCompanyBean.ProjectsBean saveBean = new NewCompanyBean.ProjectsBean();
        saveBean.setId(bean.getProjectId());
        saveBean.setName(bean.getProjectName());
        saveBean.setUuid(bean.getUuid());
        RelationUtils.getSingleTon().saveProjectDB(saveBean);
        tvProject.setText((bean.getProjectName() + " "));
        tvProject.setClickable(true);
        presenter.home_getNum((RxAppCompatActivity) getActivity());
        presenter.userBelong((RxAppCompatActivity) getActivity(), RelationUtils.getSingleTon().getUserOrgId() + "");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The grid first shows the stored usual functions at once. The requests below then refresh
        // membership, reminders, messages, project and rank. Functions and the industry dictionary
        // are requested only in onStart and initData.
        setData(RelationUtils.getSingleTon().get_usual_function());
        presenter.userBelong((RxAppCompatActivity) getActivity(), RelationUtils.getSingleTon().getUserOrgId() + "");
        presenter.getRemindNumber((RxAppCompatActivity) getActivity(), "0");
        presenter.getMessage((RxAppCompatActivity) getActivity());
        presenter.getStandardProject((RxAppCompatActivity) getActivity());
        presenter.home_getRank((RxAppCompatActivity) getActivity(),(int)PreferenceUtils.getLong("Score_planId",-1));
    }
}
