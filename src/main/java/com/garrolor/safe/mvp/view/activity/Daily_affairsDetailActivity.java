/*
 * Shows one daily-affairs task and lets the user accept, reject, finish or forward it.
 * loadViewLayout takes the task from the "bean" extra. When that extra is absent, it asks
 * DailyAffairsPresenter to fetch the task by the "id" extra, and getDailyAffairsDetails passes the
 * result back into initData. initData picks the title, action buttons, images and follow-up list
 * from the task status and the "track" and "isJPush" extras. Button taps go through onViewClicked
 * to upStatusCommit or to other screens, and a successful status update posts an EventBus string
 * that closes every registered instance of this screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.HiddenPhotoAdapter;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.model.bean.TaskIssueBean;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.mvp.presenter.DailyAffairsPresenter;
import com.garrolor.safe.mvp.view.Iview.DailyAffairsView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.EditDialog;
import com.garrolor.safe.view.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：
 * 日常事务编辑详情
 */
public class Daily_affairsDetailActivity extends BaseActivity implements DailyAffairsView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ll_rwgz)
    LinearLayout llRwgz;
    /**
     * Same list object as bean.getTaskReceiveList(); it stays null when the task has no follow-up
     * list, and isCanFinish treats that as nothing left to finish.
     */
    private List<TaskIssueBean> listBean;
    private DailyAffairsPresenter presenter;
    /**
     * Request body for status updates; because it is a field, keys put by an earlier call stay in
     * it for later calls.
     */
    private Map<String, Object> map = new HashMap<>();
    private Daily_affairsBean.ResultObjectBean bean;
    @BindView(R.id.grid_view_daily_affairs)
    MyGridView gridViewDailyAffairs;
    /**
     * Feeds the main image grid with feedback images when there are any, else with task images.
     */
    private HiddenPhotoAdapter photoAdapter;
    /**
     * Feeds the second grid with task images only when feedback images also exist; otherwise it
     * stays null.
     */
    private HiddenPhotoAdapter taskPhotoAdapter;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.tv_yhms)
    TextView tv_task_topic;//隐患描述
    @BindView(R.id.tv_zgyq)
    TextView tv_task_detail;//整改要求
    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;
    @BindView(R.id.daily_tv_wcsj)
    TextView dailyTvWcsj;//完成时间
    @BindView(R.id.tv_jsr)
    TextView tv_jsr;//接收人
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.fab)
    LinearLayout fab;
    @BindView(R.id.tv_transmit)
    TextView tvTransmit;
    @BindView(R.id.view_line)
    TextView viewLine;
    @BindView(R.id.daily_tv_jsr)
    TextView daily_tv_jsr;
    @BindView(R.id.tv_zfsm)
    TextView tvZfsm;
    @BindView(R.id.tv_zfsm_content)
    TextView tvZfsmContent;
    @BindView(R.id.ll_zfsm)
    LinearLayout llZfsm;
    /**
     * Both are read from the launching Intent in initData and default to false, so a screen opened
     * from the follow-up list, which passes only "id", shows no action bar.
     */
    private boolean isTrack, isJPush;
    private int status;
    /**
     * Used both as the request code for the person picker and as that picker's "fromwhere" extra.
     */
    private static final int SELECT_TRANSMIT_PERSON_JSR = 107;
    @BindView(R.id.daily_layout_tp)
    RelativeLayout dailyLayoutTp;
    @BindView(R.id.tv_task_details)
    TextView tvTaskDetails;
    @BindView(R.id.daily_layout_td)
    RelativeLayout dailyLayoutTd;
    @BindView(R.id.daily_layout_ft)
    RelativeLayout dailyLayoutFt;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_task_topic)
    TextView tvTaskTopic;
    @BindView(R.id.tv_task_feedback)
    TextView tvTaskFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.daily_layout_feedback)
    RelativeLayout dailyLayoutFeedback;
    @BindView(R.id.ll_task_image)
    LinearLayout llTaskImage;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.daily_affarirs_detail_ac);
        ButterKnife.bind(this);
        // Registered before any data loads so eventFinish can close this screen as soon as a
        // matching string is posted.
        EventBus.getDefault().register(this);
        initToolbar();
        presenter = new DailyAffairsPresenter();
        presenter.attachView(this);
        // With no bean, initData is deferred until the presenter answers through
        // getDailyAffairsDetails.
        bean = (Daily_affairsBean.ResultObjectBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            initData();
        } else {
            //未传入数据时按id查询详情
            presenter.taskFindDetails(this, getIntent().getStringExtra("id"));
        }
    }

    /**
     * Fills the screen from bean, which must be non-null. A tracked task shows only a finish
     * button at status 2 or 4 and reject/accept otherwise. A pushed task shows reject/accept only at
     * status 1. Everything else hides the action bar.
     */
    private void initData() {
        isTrack = getIntent().getBooleanExtra("track", false);
        isJPush = getIntent().getBooleanExtra("isJPush", false);
        // Only consulted for tracked tasks not yet under way; the value 1 hides the forward button
        // and its divider.
        int isForward = getIntent().getIntExtra("isForward", 0);
        if (isTrack) {
            // Status 2 or 4 means the task is under way, so the left button becomes the finish
            // action handled in onViewClicked and the accept button is hidden.
            if (bean.getStatus() == 2 || bean.getStatus() == 4) {
                tv_save.setText("完成");
                tv_commit.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                if (isForward == 1) {
                    tvTransmit.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
                tv_save.setText("拒绝");
                tv_commit.setText("接受");
            }
            fab.setVisibility(View.VISIBLE);
        } else {
            if (isJPush) {
                if (bean.getStatus() == 1) {
                    tv_save.setText("拒绝");
                    tv_commit.setText("接受");
                    // A pushed task already forwarded more than once cannot be forwarded again
                    // from here.
                    if (bean.getForwardLevel() > 1) {
                        tvTransmit.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                    }
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
            } else {
                fab.setVisibility(View.GONE);
            }
        }
        String msg = bean.getForwardMsg();
        String refusrMsg = bean.getRefuseReason();
        if (!TextUtils.isEmpty(msg)) {
            llZfsm.setVisibility(View.VISIBLE);
            tvZfsmContent.setText(msg);
        }
        // The refusal reason wins over the forward note: with both present it is written last and
        // the label is switched, so only the refusal shows.
        if (!TextUtils.isEmpty(refusrMsg)) {
            llZfsm.setVisibility(View.VISIBLE);
            tvZfsm.setText("拒绝原因");
            tvZfsmContent.setText(refusrMsg);
        }
        // Hides the task-image row when a follow-up list exists; the image choice below can also
        // hide it.
        if (bean.getTaskReceiveList() != null && bean.getTaskReceiveList().size() > 0) {
            llTaskImage.setVisibility(View.GONE);
        }

        // Status 0 and 3 show the receiver, while 1, 2 and 4 show the creator; any other value
        // leaves the title and person row as laid out.
        switch (bean.getStatus()) {
            case 0:
                toolbar.setTitle("已拒绝");
                daily_tv_jsr.setText("接收人");
                tv_jsr.setText(bean.getReceiveUserName());
                break;
            case 1:
                toolbar.setTitle("待接收");
                daily_tv_jsr.setText("发布人");
                tv_jsr.setText(bean.getCreateUserName());
                break;
            case 2:
            case 4:
                toolbar.setTitle("执行中");
                daily_tv_jsr.setText("发布人");
                tv_jsr.setText(bean.getCreateUserName());

                break;
            case 3:
                // Hides the action bar even for tracked tasks, overriding the choice made above.
                fab.setVisibility(View.GONE);
                toolbar.setTitle("已完成");
                daily_tv_jsr.setText("接收人");
                tv_jsr.setText(bean.getReceiveUserName());
                if (bean.getForwardLevel() > 1) {
                    llZfsm.setVisibility(View.GONE);
                }
                break;
        }

        if (TextUtils.isEmpty(bean.getFeedBack())) {
            dailyLayoutFeedback.setVisibility(View.GONE);
        } else {
            tvFeedback.setText(bean.getFeedBack());
        }
        //设置初始图片 ,优先显示反馈的图片
        if (TextUtils.isEmpty(bean.getFeedBackImage())) {
            // No feedback images: the main grid shows the task images, and the separate task-image
            // row is hidden.
            photoAdapter = new HiddenPhotoAdapter(this, RequestUtils.getImages(bean.getImage()));
            llTaskImage.setVisibility(View.GONE);
        } else {
            // Feedback images go to the main grid; the task images get the second grid only if the
            // task has any.
            photoAdapter = new HiddenPhotoAdapter(this, RequestUtils.getImages(bean.getFeedBackImage()));
            if (TextUtils.isEmpty(bean.getImage())) {
                llTaskImage.setVisibility(View.GONE);
            } else {
                taskPhotoAdapter = new HiddenPhotoAdapter(this, RequestUtils.getImages(bean.getImage()));
            }
        }

        gridView.setAdapter(photoAdapter);
        gridViewDailyAffairs.setAdapter(taskPhotoAdapter);

        tv_task_topic.setVisibility(View.VISIBLE);
        tv_task_topic.setText(bean.getTaskTheme());
        tv_task_detail.setVisibility(View.VISIBLE);
        tv_task_detail.setText(bean.getContent());
        quickRatingbar.setRating(bean.getLevel());
        // Makes the stars read-only, so the level shown cannot be changed on this screen.
        quickRatingbar.setIsIndicator(true);
        // getWishEndtime is a timestamp that DateUtils formats to minute precision.
        dailyTvWcsj.setText(DateUtils.stampToDateMinDetail(bean.getWishEndtime()));

        listBean = bean.getTaskReceiveList();
        if (bean.getTaskReceiveList() != null && bean.getTaskReceiveList().size() > 0) {
            llRwgz.setVisibility(View.VISIBLE);
            swipeTarget.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
            // Each row shows a follow-up item's name, organisation, optional time and a coloured
            // status label.
            adapter = new BaseQuickAdapter<TaskIssueBean, BaseViewHolder>(R.layout.item_tail_after_issue_task, listBean) {
                @Override
                protected void convert(BaseViewHolder helper, TaskIssueBean bean) {
                    helper.setText(R.id.item_name, bean.getName())
                            .setText(R.id.item_publishOrgName, bean.getPublishOrgName() + "");


                    if (!TextUtils.isEmpty(bean.getDate())) {
                        // In BaseViewHolder, setGone with true shows the view and with false hides
                        // it; the date string is parsed as a long timestamp.
                        helper.setGone(R.id.item_time, true);
                        helper.setText(R.id.item_time, DateUtils.stampToDateMinDetail(Long.parseLong(bean.getDate())));
                    } else {
                        helper.setGone(R.id.item_time, false);
                    }
                    // Pending items (status 1) hide the arrow because onItemClick ignores them.
                    if (bean.getStatus() == 1) {
                        helper.getView(R.id.im_next).setVisibility(View.INVISIBLE);
                    } else {
                        helper.getView(R.id.im_next).setVisibility(View.VISIBLE);
                    }
                    switch (bean.getStatus()) {
                        case 0:         //已拒绝
                            helper.setText(R.id.tv_item_status, "已拒绝");
                            helper.setTextColor(R.id.tv_item_status, Color.parseColor("#FF5656"));
                            break;
                        case 1:         //待接收
                            helper.setText(R.id.tv_item_status, "待接收");
                            helper.setTextColor(R.id.tv_item_status, Color.parseColor("#108EE9"));
                            break;
                        case 2:         //执行中

                        // Status 2 and status 4 are both labelled as in progress.
                        case 4:
                            helper.setText(R.id.tv_item_status, "执行中");
                            helper.setTextColor(R.id.tv_item_status, Color.parseColor("#F5A623"));
                            break;
                        case 3:         //已完成
                            helper.setText(R.id.tv_item_status, "已完成");
                            helper.setTextColor(R.id.tv_item_status, Color.parseColor("#54A57D"));
                            break;

                        default:
                            break;
                    }
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens another copy of this screen with only the item's task id. That copy
                    // fetches its own details and, lacking "track" and "isJPush", shows no action
                    // bar.
                    if (listBean.get(position).getStatus() != 1) {
                        Intent intent = new Intent(Daily_affairsDetailActivity.this, Daily_affairsDetailActivity.class);
                        intent.putExtra("id", listBean.get(position).getTaskId());
                        startActivity(intent);
                    }
                }
            });

            swipeTarget.setAdapter(adapter);
        }
    }


    private BaseQuickAdapter adapter;


    //初始化toolbar
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    private void upStatusCommit(final int status) {
        this.status = status;
        // Rejection (status 0) first asks for a reason in EditDialog, and an empty reason only
        // shows a toast and sends nothing. Any other status is sent at once, and the presenter
        // answers through upStatus.
        if (status == 0) {
            final EditDialog editDialog = new EditDialog(Daily_affairsDetailActivity.this, status);
            editDialog.show();
            editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                @Override
                public void doOk(String content) {
                    if (TextUtils.isEmpty(content)) {
                        showToast("请填写拒绝原因");
                    } else {
                        map.put("id", bean.getTaskId());
                        map.put("refuseReason", content);
                        map.put("status", status);
                        //拒绝原因
                        presenter.updateByIdToStatus(Daily_affairsDetailActivity.this, map);
                    }
                }
            });
        } else {
            map.put("id", bean.getTaskId());
            map.put("status", status);
            presenter.updateByIdToStatus(Daily_affairsDetailActivity.this, map);
        }
    }

    @OnClick({R.id.tv_commit, R.id.tv_save, R.id.tv_transmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Accept always sends status 2.
            case R.id.tv_commit:
                //接受
                upStatusCommit(2);
                break;
            case R.id.tv_save:
                // Matches initData: at status 2 or 4 this button reads as finish, otherwise as
                // reject.
                if (bean.getStatus() == 2 || bean.getStatus() == 4) {
                    if (isCanFinish()) {
                        Intent intent = new Intent();
                        // Finishing continues in Daily_affairsDetailsActivity with the task and
                        // "track" set to true, and this screen stays open.
                        intent.setClass(getContext(), Daily_affairsDetailsActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("track", true);
                        startActivity(intent);
                    } else {
                        showToast("有未完成项，不能完成该任务");
                    }
                } else {
                    //拒绝
                    upStatusCommit(0);
                }
                break;
            case R.id.tv_transmit:
                Intent it = new Intent(Daily_affairsDetailActivity.this,
                        SelectPersonActivity.class);
                it.putExtra("isbelong", "daily_affairs");
                //任务转发的菜单id
                it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(Daily_affairsDetailActivity.this, "menu_m_3_254") +
                        "");
                it.putExtra("fromwhere", SELECT_TRANSMIT_PERSON_JSR);
                it.putExtra("id", bean.getTaskId());
                // The picker reads the shared SelectPersonDao singleton, so the contained user ids
                // and the forward flag must be set before it starts. The flag is true when the
                // task already carries a forward note.
                SelectPersonDao selectPersonDao = SelectPersonDao.getInstance();
                selectPersonDao.setContainUserIds(bean.getContainUserIdList());
                if (TextUtils.isEmpty(bean.getForwardMsg())) {
                    selectPersonDao.isForward(false);
                } else {
                    selectPersonDao.isForward(true);
                }
                startActivityForResult(it, SELECT_TRANSMIT_PERSON_JSR);
                break;
        }
    }

    //判断是否可以完成某个任务；
    public boolean isCanFinish() {
        // Returns true for a null or empty list, and false if any item is neither finished (3) nor
        // refused (0). For example, statuses 3 and 0 give true, while 3 and 2 give false.
        boolean isFinish = true;
        if (listBean == null) {
            return isFinish;
        }
        for (TaskIssueBean bean : listBean) {
            if (bean.getStatus() != 3 && bean.getStatus() != 0) {
                isFinish = false;
            }
        }
        return isFinish;
    }

    /**
     * Does nothing on this screen; upImages, addTask and getDailyAffairsList exist only to satisfy
     * DailyAffairsView.
     */
    @Override
    public void upImages(String isGraffiti, String imgIds) {

    }

    @Override
    public void addTask() {

    }

    @Override
    public void getDailyAffairsList(List<Daily_affairsBean.ResultObjectBean> list) {

    }

    @Override
    public void upStatus(String data) {
        // This screen is itself subscribed, so the post also reaches eventFinish here and in any
        // stacked copy opened from the follow-up list.
        EventBus.getDefault().post("Daily_affairs_change");
        finish();
    }

    @Override
    public void getDailyAffairsDetails(Daily_affairsBean.ResultObjectBean bean) {
        // Answer to the lookup by id started in loadViewLayout when no bean was passed.
        this.bean = bean;
        initData();
    }

    @Subscribe
    public void eventFinish(String finish) {
        // "transmit_finish" or a status-change string closes the screen; any other string is
        // ignored.
        if (finish.equals("transmit_finish") || finish.equals("Daily_affairs_change")) finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so no further events reach this screen while
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
