/*
 * Shows the detail screen for one record, named by the "id" extra, and lets the checking user act
 * on it. initData builds the request parameters and picks one of two detail endpoints from the
 * "isAzh" extra. Results come back through onSuccess and onFailure, which tell the requests apart
 * by URL: a detail response fills the views from a HiddenDetailsBean, and a forward response
 * reloads the details. A rotating button opens an arc menu; its close and again items start their
 * own screens, first switching organisation and project through setRoleChange when the bean says
 * so. EventBus is registered when the layout loads and unregistered in onDestroy.
 */
package com.garrolor.safe.newmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.adapter.OverdueAdapter;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.model.entity.RoleChangeModel;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.AnimationUtils;
import com.garrolor.safe.util.AnimatorUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.StringUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyListView;
import com.ogaclejapan.arclayout.ArcLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

/**
 * Implements CallbackListener so RequestUtils can report every request of this screen to onSuccess
 * and onFailure, with the request URL as the only way to tell the detail and forward calls apart.
 */
public class Hidden_overdue_DetailActivity extends YBaseActivity implements CallbackListener {
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gv_check)
    GridView gvCheck;
    @BindView(R.id.gv_d1_zhenggai)
    GridView gvD1Zhenggai;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_again)
    ImageView iv_again;
    @BindView(R.id.iv_verify_dunban)
    ImageView iv_verify_dunban;
    @BindView(R.id.tv_corrector)
    TextView tvCorrector;


    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;
    @BindView(R.id.tv_time_jc)
    TextView tvTimeJc;
    @BindView(R.id.jc_person)
    TextView jcPerson;
    @BindView(R.id.tv_d1_zhenggai_time)
    TextView tvD1ZhenggaiTime;
    @BindView(R.id.d1_zhenggai_person)
    TextView d1ZhenggaiPerson;

    @BindView(R.id.tv_time_transmit)
    TextView tvTimeTransmit;
    @BindView(R.id.zg_transmit_person)
    TextView zgTransmitPerson;
    @BindView(R.id.zg_time_left)
    TextView zgTimeLeft;

    @BindView(R.id.tv_d1_zhenggai)
    TextView tvD1Zhenggai;
    @BindView(R.id.tv_shangbao_jc)
    TextView tvShangbaoJc;
    @BindView(R.id.tv_zg_transmit)
    TextView tvZgTransmit;
    @BindView(R.id.tv_zhenggai_initdiffer)
    TextView tvZhenggaiInitdiffer;
    @BindView(R.id.tv_device_name)
    TextView deviceName;
    @BindView(R.id.iv_zybw)
    ImageView ivZybw;


    @BindView(R.id.iv_jcd)
    ImageView ivJcd;
    @BindView(R.id.menu_layout)
    FrameLayout menu_layout;
    @BindView(R.id.arclyout)
    ArcLayout arcLayout;
    @BindView(R.id.iv_subversion)
    ImageView ivSubversion;
    @BindView(R.id.ll_zgr_trans)
    LinearLayout ll_zgr_trans;

    /**
     * Holds the latest rotation animator of the toggle button; each toggle replaces it with a new
     * one.
     */
    private ObjectAnimator anim;
    private ShowPhotoAdapter jcPersonAdapter;
    private ShowPhotoAdapter zgPersonAdapter;
    private OverdueAdapter overdueAdapter;
    /**
     * Raw "id" extra. It is sent as the "dangerid" parameter, and the supervise buttons parse it
     * with Long.parseLong, so a non-empty value must be numeric.
     */
    private String dangerId;
    private IntentFilter iFilter;
    private BroadcastReceiver bReceiver;
    private static final String DB_ = "shxq";
    /**
     * currentuserOrgid and currentuserid are filled from the member picked in the result screen,
     * then read by requestToTransmit.
     */
    private String currentuserOrgid;
    private String currentuserid;
    private String upoperatedate;


    /**
     * Request code that onActivityResult matches before it reads a selected member.
     */
    private static final int TRANSMIT_TOOTHER = 101;
    /**
     * Stays null until the first detail response, which is why the click handlers check it before
     * they start a screen.
     */
    private HiddenDetailsBean bean;

    /**
     * Copied from the bean and passed to the role change call as the organisation to switch to.
     */
    private String checkUserOrgUuid;
    /**
     * When true, the "state" extra is compared with the state in the response, and a mismatch
     * closes the screen.
     */
    private boolean notifycation = false;
    private boolean cansupvise = false;//是否能够督办
    private String state = "";
    /**
     * Copied from the bean; when true, the close and again actions go through setRoleChange before
     * they open their screens.
     */
    private boolean isChangeOrg = false;
    private boolean isAzh = false;//是否为安执法模块传过来的

    /**
     * ButterKnife.bind must come after setContentView so the bound views exist. The isRegistered
     * check keeps EventBus from throwing when this object is already registered.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_overdue_details);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void back() {
        finish();
    }

    private boolean isfromTracking;//标识是否是从责任追踪过来的

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    /**
     * Order matters: the toolbar listener is set first, initData then reads the extras and sends
     * the detail request, and initMenu does nothing.
     */
    @Override
    protected void prepareData() {
        initToolbar();
        initData();
        initMenu();
    }

    private void initMenu() {


    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Backing list shared with overdueAdapter. Each response clears and refills it instead of
     * replacing it, so the adapter keeps pointing at the same list object.
     */
    List<HiddenDetailsBean.ReviewBean> list = new ArrayList<>();

    /**
     * Reads the launch extras and requests the details. It is also called again after a forward
     * succeeds or fails, which reloads the whole screen.
     */
    private void initData() {
        isAzh = getIntent().getBooleanExtra("isAzh", false);
        dangerId = getIntent().getStringExtra("id");
        isfromTracking = getIntent().getBooleanExtra("isfromTracking", false);
        notifycation = getIntent().getBooleanExtra("notifycation", false);
        cansupvise = getIntent().getBooleanExtra("cansupvise", false);
        state = getIntent().getStringExtra("state");
        // In tracking mode the verify button and menu are hidden; the supervise button appears
        // only if "cansupvise" is also true.
        if (isfromTracking) {
            ivVerify.setVisibility(View.GONE);
            menu_layout.setVisibility(View.GONE);
            if (cansupvise) {
                iv_verify_dunban.setVisibility(View.VISIBLE);
            }

        }
        Map<String, Object> map = new HashMap<>();
        map.put("dangerid", "" + dangerId);
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        // Any non-empty "source" extra is sent as the fixed value "1", whatever the extra holds.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("source"))) {
            map.put("source", "1");
        }
        String requestUri;
        // onSuccess compares the URL against these same two strings, so a change to either
        // endpoint must be made in both places.
        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS;
        } else {
            requestUri = RequestURI.DANGER_DETAILS;
        }
        RequestUtils.requestNetParamTranslate(this, requestUri, map, false, this);
    }

    /**
     * Handles both kinds of request. The final rotation step runs for every URL, including ones
     * that match neither branch.
     */
    @Override
    public void onSuccess(Object data, String servertime, int newcount, String url) {
        if (url.equals(RequestURI.DANGER_DETAILS) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS)) {
            bean = JSON.parseObject((String) data, HiddenDetailsBean.class);
            isChangeOrg = bean.isChangeOrg();
            checkUserOrgUuid = bean.getCheckUserOrgUuid();
            // Shows code and name separated by two spaces, but only when the name is non-empty. An
            // empty name hides the row even if a code exists.
            if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                deviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
                deviceName.setVisibility(View.VISIBLE);
            } else {
                deviceName.setVisibility(View.GONE);
            }
            // Example: "state" extra "1" and a response state of 2 give "2", which does not equal
            // "1", so the user sees the toast and the activity finishes.
            if (notifycation && !state.equals(String.valueOf(bean.getState()))) {
                ToastUtil.show("该任务已被处理");
                finish();
            }
            // The verify button stays only when the current user UUID equals the check user id as
            // a string. The check is skipped when the button is already hidden, so tracking mode
            // keeps it hidden.
            if (ivVerify.getVisibility() == View.VISIBLE) {
                if (!RelationUtils.getSingleTon().getUserUUID().equals(String.valueOf(bean.getCheckuserid()))) {
                    ivVerify.setVisibility(View.GONE);
                }
            }
            // Supervise value 0 hides the badge, 1 shows it with its layout image and rotates it,
            // and 2 swaps the image first. Any other value leaves the badge's visibility as it
            // was.
            switch (bean.getSupervise()) {
                case 0:
                    ivSubversion.setVisibility(View.GONE);
                    break;
                case 1:
                    ivSubversion.setVisibility(View.VISIBLE);
                    AnimationUtils.startRotateAnimation(ivSubversion);
                    break;
                case 2:
                    ivSubversion.setVisibility(View.VISIBLE);
                    ivSubversion.setImageResource(R.drawable.usual_xiaohao);
                    AnimationUtils.startRotateAnimation(ivSubversion);
                    break;
            }
            tvZybw.setText(bean.getWbsname() + StringUtils.subCoperCorrect(bean));
            tvJcd.setText(bean.getCheckpointname());
            tvTimeJc.setText(DateUtils.stampToNewDatePoint(bean.getChecktime()));
            jcPerson.setText(bean.getCheckusername());

            // The adapter is built only on the first response; later reloads reuse it without
            // handing it new images.
            if (jcPersonAdapter == null) {
                jcPersonAdapter = new ShowPhotoAdapter(Hidden_overdue_DetailActivity.this
                        , RequestUtils.getImages(bean.getCheckimages()));
            }
            gvCheck.setAdapter(jcPersonAdapter);


            /*******
             * 责任人整改的信息
             */
            if (TextUtils.isEmpty(bean.getCurrentusername())) {
                // No current user name: the first row shows the original time, person and
                // initdiffer, and the forward row is hidden.
                LogUtil.e("整改没有转发");
                ll_zgr_trans.setVisibility(View.GONE);
                tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
                d1ZhenggaiPerson.setText(bean.getOriginalusername());
                tvZhenggaiInitdiffer.setText(bean.getInitdiffer());
            } else {
                // With a current user name, the forward row shows the original time and person,
                // while the first row switches to the current time, the current person and
                // reformdiffer.
                LogUtil.e("整改有转发");
                ll_zgr_trans.setVisibility(View.VISIBLE);
                tvTimeTransmit.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
                zgTransmitPerson.setText(bean.getOriginalusername());
                tvCorrector.setText(bean.getCurrentusername());
                zgTimeLeft.setText(bean.getInitdiffer());
                tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getCurrenttime()));
                d1ZhenggaiPerson.setText(bean.getCurrentusername());
                tvZhenggaiInitdiffer.setText(bean.getReformdiffer());
            }
            // This grid is hidden on every detail response.
            gvD1Zhenggai.setVisibility(View.GONE);

            // The review entries are copied into the shared list and the adapter is refreshed,
            // which keeps the list view in step with the latest response.
            List<HiddenDetailsBean.ReviewBean> list_temp = bean.getReview();
            list.clear();
            list.addAll(list_temp);
            if (overdueAdapter == null) {
                overdueAdapter = new OverdueAdapter(this, list);
            }
            listview.setAdapter(overdueAdapter);
            overdueAdapter.notifyDataSetChanged();
            // Clearing the listener leaves the review rows with no click action.
            listview.setOnItemClickListener(null);
        }
        // After a successful forward the verify button is hidden and the details are requested
        // again, so the screen shows the new holder.
        if (url.equals(RequestURI.DANGER_FORWARD) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_FORWARD)) {
            ToastUtil.show("转发成功");
            ivVerify.setVisibility(View.GONE);
            initData();
        }
        if ((ivSubversion.getVisibility()) == View.VISIBLE) {
            AnimationUtils.startRotateAnimation(ivSubversion);
        }
    }

    /**
     * Reacts only to the forward URLs: it shows a toast and reloads. A failed detail request
     * leaves the screen as it is.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(RequestURI.DANGER_FORWARD) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_FORWARD)) {
            ToastUtil.show("转发失败");
            initData();
        }
    }


    /**
     * Acts only when the request code is TRANSMIT_TOOTHER and the result code is exactly 223. The
     * result intent is then expected to carry a SelectMemberBean under "selectbean".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TRANSMIT_TOOTHER && resultCode == 223) {
            SelectMemberBean selectbean = (SelectMemberBean) data
                    .getSerializableExtra("selectbean");
            currentuserid = "" + selectbean.getSelectid();
            currentuserOrgid = "" + selectbean.getUserOrgId();
            requestToTransmit();
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_again, R.id.iv_verify, R.id.iv_verify_dunban, R.id.iv_subversion, R.id.jc_person})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_close:
                // Calling onFabClick first turns the toggle back and hides the menu before the
                // next screen opens, so the menu state stays in step with the button.
                onFabClick(ivVerify);
                if (bean != null) {
                    if (isChangeOrg) {
                        // Type 1 makes setRoleChange open the close screen after the switch; the
                        // again action below passes 0 for its own screen.
                        setRoleChange(1);
                    } else {
                        intent = new Intent(this, Hidden_overdue_closeActivity.class);
                        intent.putExtra("HiddenDetailsBean", bean);
                        intent.putExtra("isAzh", isAzh);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.iv_again:
                onFabClick(ivVerify);
                if (bean != null) {
                    if (isChangeOrg) {
                        setRoleChange(0);
                    } else {
                        intent = new Intent(this, Hidden_overdue_againActivity.class);
                        intent.putExtra("HiddenDetailsBean", bean);
                        intent.putExtra("isAzh", isAzh);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.iv_verify_dunban:
                //督办整改
                LogUtil.e("进行督办");
                if (!TextUtils.isEmpty(dangerId)) {
                    intent = new Intent(this, SuperviseActivity.class);
                    // The id is sent as a long, not as the raw string used in the detail request.
                    intent.putExtra("dangerid", Long.parseLong(dangerId));
                    intent.putExtra("title", getResources().getString(R.string.subversion));
                    intent.putExtra("hinttext", getResources().getString(R.string.requirements_by_supervisor));
                    startActivity(intent);
                }
                break;
            case R.id.iv_verify:
                onFabClick(ivVerify);
                break;
            case R.id.iv_subversion:
                //督办列表
                LogUtil.e("督办列表详情");
                // Opens the supervise list for this record; the click does nothing while the id is
                // empty.
                if (!TextUtils.isEmpty(dangerId)) {
                    intent = new Intent(this, SubversionDetailsListActivity.class);
                    intent.putExtra("dangerid", Long.parseLong(dangerId));
                    startActivity(intent);
                }
                break;
            case R.id.jc_person:
                if (bean != null) {
                    intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1", "隐患描述");
                    // Falls back to the check point name when the remark is empty.
                    if (TextUtils.isEmpty(bean.getRemark())) {
                        intent.putExtra("decscontent", bean.getCheckpointname());
                    } else {
                        intent.putExtra("decscontent", bean.getRemark());
                    }
                    intent.putExtra("withrequire", true);
                    intent.putExtra("desctitle2", "整改要求");
                    intent.putExtra("decscontent2", bean.getClaim());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the forward request for the selected member. Its log line reads bean.getDangerid(), so
     * it relies on a detail response having arrived; the request itself uses dangerId.
     */
    private void requestToTransmit() {
        LogUtil.e("currentuserid:" + currentuserid + "\nupoperatedate:" + upoperatedate + "\ndangerid:" + bean.getDangerid());
        Map<String, Object> map = new HashMap<>();
        map.put("currentuserid", "" + currentuserid);
        map.put("currentUserOrgId", "" + currentuserOrgid);
        map.put("upoperatedate", "" + upoperatedate);
        map.put("dangerid", "" + dangerId);
        map.put("type", "2");
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        String requestUri;
        // Endpoint choice matches initData, and onSuccess and onFailure recognise both forward
        // URLs.
        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_FORWARD;
        } else {
            requestUri = RequestURI.DANGER_FORWARD;
        }
        RequestUtils.requestNetParamTranslate(this, requestUri, map, false, this);
    }

    /**
     * Receives every String posted on the default EventBus. Only "finish" acts: it posts "refresh"
     * for other subscribers and then closes this screen. The "refresh" it posts comes back here
     * too and is ignored.
     */
    @Subscribe
    public void onString(String message) {
        if (message.equals("finish")) {
            EventBus.getDefault().post("refresh");
            back();
        }
    }

    /**
     * Undoes the registrations: EventBus only if still registered, and the receiver only when one
     * was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bReceiver != null) {
            unregisterReceiver(bReceiver);
        }
    }

    /**
     * The button's selected flag stands for "menu open". A closed button rotates 0 to 45 degrees
     * and shows the menu; an open one rotates back and hides it. The flag flips after the
     * animation starts, so the next call reverses it. The image always changes on ivVerify,
     * whatever view is passed.
     */
    private void onFabClick(View v) {
        if (v.isSelected()) {
            anim = ObjectAnimator.ofFloat(v, "rotation", 45f, 0f);
            anim.setDuration(400);
            anim.start();
            ivVerify.setImageResource(R.drawable.hidden_overdue_button1);
            hideMenu();
        } else {
            anim = ObjectAnimator.ofFloat(v, "rotation", 0f, 45f);
            anim.setDuration(400);
            anim.start();
            ivVerify.setImageResource(R.drawable.hidden_overdue_button2);
            showMenu();
        }
        v.setSelected(!v.isSelected());
    }

    /**
     * The menu is made visible before the animators are built, so every arc child starts at the
     * button and moves out to its own position together, with an overshoot at the end.
     */
    private void showMenu() {
        menu_layout.setVisibility(View.VISIBLE);

        List<Animator> animList = new ArrayList<>();

        int len = arcLayout.getChildCount();
        for (int i = 0; i < len; i++) {
            animList.add(createShowItemAnimator(ivVerify, arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    /**
     * Children are added in reverse order but still played together. The layout is set to
     * INVISIBLE only when the whole set ends, so the items stay in place and are measured again
     * for the next show.
     */
    private void hideMenu() {
        List<Animator> animList = new ArrayList<>();

        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(ivVerify, arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                menu_layout.setVisibility(View.INVISIBLE);
            }
        });

        animSet.start();
    }

    /**
     * dx and dy move the item from its place onto the button. Example: button x 500, item x 300
     * gives dx 200, so the item starts 200 px to the right, on the button. It then slides back to
     * 0 while turning 720 degrees, two full turns. The start values are set at once so the item
     * never flashes at its final spot.
     */
    private Animator createShowItemAnimator(View parent, View item) {
        float dx = parent.getX() - item.getX();
        float dy = parent.getY() - item.getY();

        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        Animator anim =
                ObjectAnimator.ofPropertyValuesHolder(
                        item,
                        AnimatorUtils.rotation(0f, 720f),
                        AnimatorUtils.translationX(dx, 0f),
                        AnimatorUtils.translationY(dy, 0f)
                );
        return anim;
    }

    /**
     * Mirror of the show animator: the item spins back from 720 to 0 while moving from its place
     * onto the button.
     */
    private Animator createHideItemAnimator(View parent, final View item) {
        float dx = parent.getX() - item.getX();
        float dy = parent.getY() - item.getY();
        Animator anim =
                ObjectAnimator.ofPropertyValuesHolder(
                        item,
                        AnimatorUtils.rotation(720f, 0f),
                        AnimatorUtils.translationX(0f, dx),
                        AnimatorUtils.translationY(0f, dy)
                );

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Resets the offsets after the move so the hidden item sits at its layout position
                // again. The next show sets fresh offsets anyway.
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }

    /**
     * Switches the user's organisation to checkUserOrgUuid and stores the returned uuid, id and
     * token in RelationUtils. It then loads the project list on an io thread and handles the
     * result on the main thread. Only after that does it open the again screen (type 0) or the
     * close screen (any other type) with the current bean.
     */
    private void setRoleChange(int type) {
        RoleChangeModel.setRoleChange(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                OrgInfoBean orgInfoBean = (OrgInfoBean) data;
                RelationUtils.getSingleTon().setUserOrgUuid(orgInfoBean.getUserOrgUuid());
                RelationUtils.getSingleTon().setUserOrgId(orgInfoBean.getUserOrgId());
                RelationUtils.getSingleTon().setUserOrgToken(orgInfoBean.getUserOrgToken());

                // bindToLifecycle ties the subscription to this activity's lifecycle, so the
                // project result is dropped once the activity goes away.
                HomeModel.getStandardProject().subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (RequestUtils.checkQuit(Hidden_overdue_DetailActivity.this, baseBean)) {
                                    List<ProjectBean> projects = JSON.parseArray(baseBean.getData(), ProjectBean.class);
                                    boolean isCurrentPro = false;
                                    // Scans the whole list without stopping early; it only tells
                                    // whether the stored project UUID appears in it.
                                    for (ProjectBean pb : projects) {
                                        if (pb.getUuid().equals(RelationUtils.getSingleTon().getProjectUUID())) {
                                            isCurrentPro = true;
                                        }
                                    }
                                    // When the stored project is not in the list, the first
                                    // project becomes current. Its id is parsed into an int.
                                    if (!isCurrentPro) {
                                        RelationUtils.getSingleTon().setProjectUUID(projects.get(0).getUuid());
                                        RelationUtils.getSingleTon().setProjectID(Integer.parseInt(projects.get(0).getId()));
                                    }

                                    Intent intent;
                                    if (type == 0) {
                                        intent = new Intent(Hidden_overdue_DetailActivity.this, Hidden_overdue_againActivity.class);
                                        intent.putExtra("HiddenDetailsBean", bean);
                                        intent.putExtra("isAzh", isAzh);
                                        startActivity(intent);

                                    } else {
                                        intent = new Intent(Hidden_overdue_DetailActivity.this, Hidden_overdue_closeActivity.class);
                                        intent.putExtra("HiddenDetailsBean", bean);
                                        intent.putExtra("isAzh", isAzh);
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.e("获取信息失败");
                                showToast("获取信息失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }


            @Override
            public void onFailure(String message) {
                showToast(message);
            }

            @Override
            public void onError() {
                showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, this, 2, checkUserOrgUuid);

    }
}
