/*
 * Shows the detail of one special audit task and lets the user continue handling it. The task id,
 * an expected state and a tracking flag come from the launching Intent. The presenter loads the
 * task, and showDetail turns it into RecyclerView rows, marking which review rows are operable.
 * The verify button is both draggable and tappable: a short, nearly still touch or a click opens
 * the follow-up screen chosen by the expected state. getColorCount finds the current user's
 * pending review row, used for both row marking and the sort extra, and an EventBus string message
 * closes the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.SpecialAuditDetailItems;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectDetailsBean;
import com.garrolor.safe.mvp.presenter.SpecialAuditDetailTaskPresenter;
import com.garrolor.safe.mvp.view.Iview.SpecialAuditDetailTaskView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.AuditDetailAdapter;
import com.garrolor.safe.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the presenter's view callback and as the touch listener for the draggable verify button.
 */
public class SpecialAuditTaskDetailActivity extends BaseActivity implements SpecialAuditDetailTaskView, View.OnTouchListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.iv_subversion)
    ImageView ivSubversion;

    /**
     * Read from the "dangerid" extra, -1 when absent; sent to the presenter as a string and to the
     * handling screen as "id".
     */
    private long dangerId;
    private AuditDetailAdapter adapter;
    private SpecialAuditDetailTaskPresenter presenter;
    private List<SpecialAuditDetailItems> list = new ArrayList<>();
    private SpecialCorrectDetailsBean bean;
    /**
     * When true, the verify button is hidden and review rows use the content-based rule in
     * showDetail.
     */
    private boolean isFromTracking = false;
    /**
     * The state the caller expected, default 2; compared with the loaded bean's state and used to
     * pick the button action.
     */
    private int state;

//     按下摁钮的时间，用于判断是点击还是长按，单位为毫秒
    private long times;
//     按下摁钮的像素坐标
    private float mStartX;
    private float mStartY;
//     抬起时的像素坐标
    private float mLastX;
    private float mLastY;

    /**
     * Window y of the toolbar, captured on each ACTION_DOWN and subtracted from raw y when placing
     * the button.
     */
    private int topTitleHeight;
    private boolean isMove = false;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_audit_details);
        ButterKnife.bind(this);
        // Needed for the @Subscribe method onEvent to receive messages; paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dangerId = getIntent().getLongExtra("dangerid", -1);
        isFromTracking = getIntent().getBooleanExtra("isFromTracking", false);
        state = getIntent().getIntExtra("state",2);
        ivVerify.setOnTouchListener(this);
        presenter = new SpecialAuditDetailTaskPresenter();
        presenter.attachView(this);
        // The loaded task comes back through showDetail.
        presenter.getSpecialAuditList(this, dangerId + "");
    }


    @Override
    public void showDetail(SpecialCorrectDetailsBean bean) {
        this.bean = bean;
        // States other than 2, 4 and 6 keep the default title and button image.
        switch (bean.getState()) {
            case 2:
                toolbar.setTitle("审核详情");
                ivVerify.setImageResource(R.drawable.btn_shenhe);
                break;
            case 4:
                toolbar.setTitle("逾期详情");
                ivVerify.setImageResource(R.drawable.btn_chongxinzhenggai);
                break;
            case 6:
                toolbar.setTitle("整改完成");
                break;
        }
        // Only screens opened outside tracking check staleness: expected 2 but loaded 4 shows the
        // toast and finishes.
        if (!isFromTracking && state != bean.getState()) {
            ToastUtil.show("该任务已被处理");
            finish();
        }
        if (isFromTracking){
            ivVerify.setVisibility(View.GONE);
        }else {
            ivVerify.setVisibility(View.VISIBLE);
        }
            // Rows are appended in a fixed order: two name rows, the check row, the correction
            // row, then one row per review.
            SpecialAuditDetailItems items = new SpecialAuditDetailItems(false, 0);
            items.setWBS_CHECKPOINT(bean.getTwocheckitemname());
            list.add(items);
            SpecialAuditDetailItems items_checkpoint = new SpecialAuditDetailItems(false, 1);
            items_checkpoint.setWBS_CHECKPOINT(bean.getCheckpointname());
            list.add(items_checkpoint);
            SpecialAuditDetailItems items_Check = new SpecialAuditDetailItems(true, 2);
            items_Check.setChecktime(bean.getChecktime());
            items_Check.setCheckusername(bean.getCheckusername());
            items_Check.setCheckimages(bean.getCheckimages());
            items_Check.setClaim(bean.getClaim());
            items_Check.setExplain(bean.getExplain());
            items_Check.setRemark(bean.getRemark());
            list.add(items_Check);
            SpecialAuditDetailItems items_correction = new SpecialAuditDetailItems(true, 3);
            // The correction row is marked not audited only when the expected state is 4.
            if (state == 4){
                items_correction.setAudit(false);
            }else {
                items_correction.setAudit(true);
            }
            items_correction.setOriginaltime(bean.getOriginaltime());
            items_correction.setOriginalusername(bean.getOriginalusername());
            items_correction.setInitdiffer(bean.getInitdiffer());
            items_correction.setReformimages(bean.getReformimages());
            items_correction.setExplain(bean.getExplain());
            list.add(items_correction);
            // 通过userUUID 和 ReviewBean 的 Reviewer 一致且 Reviewflag==0 确定当前人所在的行数
            //在当前人所在的行数下方的数据不可操作
            List<SpecialCorrectDetailsBean.ReviewBean> reviewBeanList = bean.getReview();
            // One row per review. Expected state 6 marks every row audited. In tracking mode a row
            // is unaudited only when both explain and reviewdiffer are empty. Otherwise rows up to
            // and including the current user's row are audited.
            for ( int i = 0 ;i < reviewBeanList.size(); i++) {
                SpecialCorrectDetailsBean.ReviewBean reviewBean = reviewBeanList.get(i);
                SpecialAuditDetailItems correctDetailsBean = new SpecialAuditDetailItems(true, 5);
                correctDetailsBean.setCurrentreviewername(reviewBean.getCurrentreviewername());
                correctDetailsBean.setIsforword(reviewBean.getIsforword());
                correctDetailsBean.setReviewtime(reviewBean.getReviewtime());
                correctDetailsBean.setReviewflag(reviewBean.getReviewflag());
                correctDetailsBean.setSort(reviewBean.getSort());
                correctDetailsBean.setReviewername(reviewBean.getReviewername());
                correctDetailsBean.setReviewdiffer(reviewBean.getReviewdiffer());
                correctDetailsBean.setReviewimage(reviewBean.getReviewimage());
                if (state == 6){
                    correctDetailsBean.setAudit(true);
                }else if (isFromTracking){
                    if (TextUtils.isEmpty(reviewBean.getExplain()) && TextUtils.isEmpty(reviewBean.getReviewdiffer())){
                        correctDetailsBean.setAudit(false);
                    }else {
                        correctDetailsBean.setAudit(true);
                    }
                }else {
                    // With the user's pending row at index 1 of 3, rows 0 and 1 are audited and
                    // row 2 is not. When getColorCount returns -1, i <= -1 never holds and every
                    // review row is unaudited.
                    if (i <= getColorCount(reviewBeanList) ) {
                        correctDetailsBean.setAudit(true);
                    } else {
                        correctDetailsBean.setAudit(false);
                    }
                }
                list.add(correctDetailsBean);
            }
            // The adapter is created only after the bean arrives.
            adapter = new AuditDetailAdapter(this, list);
            recycler_view.setLayoutManager(new LinearLayoutManager(this));
            recycler_view.setAdapter(adapter);
        }

    @OnClick({R.id.iv_verify,R.id.iv_subversion})
    public void onViewClicked(View view) {
        // Clicks before the task has loaded are ignored because every branch reads bean.
        if (bean == null)
            return;
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_verify:
                // Branches on the expected state from the Intent, not the loaded bean's state. For
                // iv_subversion nothing happens.
                switch (state){
                    case 2:
                        intent = new Intent(this, SpecialAudit_HandleActivity.class);
                        intent.putExtra("id",dangerId);
                        int position = -1;
                        // Ends with position equal to the user's row index, or -1 when the user
                        // has no pending row. In that case the handling screen is not started.
                        for (int i = 0 ; i <  bean.getReview().size(); i++) {
                            if (getColorCount(bean.getReview()) == i){
                                position = i;
                            }
                        }
                        if (position != -1){
                            // The sort of the user's review row is passed as a string.
                            intent.putExtra("sort", "" + bean.getReview().get(position).getSort());
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        intent = new Intent();
                        // Level and check score are forwarded from this screen's own Intent
                        // together with the loaded bean.
                        intent.putExtra("level",getIntent().getIntExtra("level",-1));
                        intent.putExtra("checkscore",getIntent().getStringExtra("checkscore"));
                        intent.putExtra("bean", bean);
                        intent.setClass(SpecialAuditTaskDetailActivity.this, SpecialInspectionAgainActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            default:
        }
    }

    /**
     * 获取当前用户所在的审核行数，该行以下的数据均不可操作
     * @param list
     * @return 行数，未找到时为 -1
     */
    public int getColorCount(List<SpecialCorrectDetailsBean.ReviewBean> list){
        for (int i = 0; i <  list.size(); i++) {
            if (RelationUtils.getSingleTon().getUserUUID().equals(list.get(i).getReviewer() + "")
                    && list.get(i).getReviewflag() == 0){
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press time and raw start position, later compared with the release to tell a tap
                // from a drag.
                times = System.currentTimeMillis();
                LogUtil.e(times +"ACTION_DOWN");
                int[] locations = new int[2];
                toolbar.getLocationInWindow(locations);
                // Refreshed on every press, so the offset stays current if the toolbar moves.
                topTitleHeight = locations[1];
                isMove = false;
                mStartX = event.getRawX();
                mStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.e((times - System.currentTimeMillis())+"ACTION_UP");
                mLastX = event.getRawX();
                mLastY = event.getRawY();

                 // A tap needs under 500 ms and under 10 px movement on each axis. Down at 1000 ms
                 // and up at 1300 ms with a 4 px x and 6 px y shift counts. A 600 ms hold or a 12
                 // px shift does not.
                 if (System.currentTimeMillis() - times < 500){
                    isMove = false;
                    //如果上下左右移动范围小于10个像素点，则视为点击
                    if (bean != null && Math.abs(mStartX - mLastX) < 10 && Math.abs(mStartY - mLastY) < 10) {
                        // Same targets and extras as onViewClicked for states 2 and 4.
                        switch (state){
                            case 2:
                                Intent intent = new Intent(this, SpecialAudit_HandleActivity.class);
                                intent.putExtra("id",dangerId);
                                int position = -1;
                                for (int i = 0 ; i <  bean.getReview().size(); i++) {
                                    if (getColorCount(bean.getReview()) == i){
                                        position = i;
                                    }
                                }
                                if (position != -1){
                                    intent.putExtra("sort", "" + bean.getReview().get(position).getSort());
                                    startActivity(intent);
                                }
                                break;
                            case 4:
                                intent = new Intent(this, SpecialInspectionAgainActivity.class);
                                intent.putExtra("level",getIntent().getIntExtra("level",-1));
                                intent.putExtra("checkscore",getIntent().getStringExtra("checkscore"));
                                intent.putExtra("bean", bean);
                                startActivity(intent);
                                break;
                        }

                    }
                }
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.e(event.getX()+"");
                LogUtil.e(event.getY()+"");
                isMove = true;
                // Each move recenters the button under the finger using raw screen coordinates.
                moveViewByLayout(ivVerify,(int) event.getRawX(),(int) event.getRawY());
                break;
        }
        return  true;
    }


    /**
     * Moves the view by rewriting RelativeLayout margins, so the position is stored in the layout
     * params. It needs the view's parent to be a RelativeLayout, or the cast fails.
     */
    private void moveViewWithFinger(View view, float newX, float newY)
    {
        RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)view.getLayoutParams();
        layoutParams.leftMargin = (int) newX - ivVerify.getWidth()/2;
        layoutParams.topMargin = (int) newY - topTitleHeight - ivVerify.getHeight()/2;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Like the three-argument version, but widens the right and bottom edges by paddingX, making
     * the view larger by that amount.
     */
    private void moveViewByLayout(View view, int newX, int newY, int paddingX)
    {
        int left = newX - ivVerify.getWidth()/2;
        int top = newY - topTitleHeight - ivVerify.getHeight()/2;
        int right = view.getWidth() + left + paddingX;
        int bottom = view.getHeight() + top + paddingX;
        view.layout(left,top,right,bottom);
    }

    /**
     * Centers the view on the point through layout(). Raw (500, 800) with a 100×60 button and
     * topTitleHeight 200 gives left 450, top 570, right 550 and bottom 630.
     */
    private void moveViewByLayout(View view, int newX, int newY)
    {
        int left = newX - ivVerify.getWidth()/2;
        int top = newY - topTitleHeight - ivVerify.getHeight()/2;
        int right = left + view.getWidth() ;
        int bottom = top + view.getHeight();
        view.layout(left,top,right,bottom);
    }

    @Subscribe
    public void onEvent(String message) {
        // Only the exact string "SpecialAuditTask_change" closes the screen; other string events
        // are ignored.
        if (message.equals("SpecialAuditTask_change")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Prevents events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
