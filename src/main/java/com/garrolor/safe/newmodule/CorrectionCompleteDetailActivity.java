/*
 * Shows the details of one hazard record whose rectification is complete. prepareData reads the id
 * and flags from the launching Intent and posts a detail request to one of two URLs. onSuccess
 * parses the reply into the bean field and fills the bound views, choosing a forwarded or a
 * not-forwarded layout for the rectification rows. The click handlers and the review-list listener
 * later read that same bean, the dangerId and the shared list to open description and supervision
 * screens. The activity also listens on EventBus, where a "finish" string closes it.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.garrolor.safe.adapter.AuditAdapterTracking;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.AnimationUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.StringUtils;
import com.garrolor.safe.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

/**
 * 隐患详情：整改完成的
 */
public class CorrectionCompleteDetailActivity extends YBaseActivity implements CallbackListener {
    /**
     * Each view field below is filled by ButterKnife.bind in loadViewLayout, so every id must
     * exist in activity_correction_complete_detail.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_zybw)
    ImageView ivZybw;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.iv_jcd)
    ImageView ivJcd;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;
    @BindView(R.id.tv_shangbao_jc)
    TextView tvShangbaoJc;

    @BindView(R.id.jc_person)
    TextView jcPerson;
    @BindView(R.id.gv_check)
    GridView gvCheck;
    @BindView(R.id.ll_zgr_trans)
    LinearLayout ll_zgr_trans;
    //整改
    @BindView(R.id.tv_zg_transmit)
    TextView tvZgTransmit;
    @BindView(R.id.tv_time_transmit)
    TextView tvTimeTransmit;
    @BindView(R.id.zg_transmit_person)
    TextView zgTransmitPerson;
    @BindView(R.id.tv_corrector)
    TextView tvCorrector;
    @BindView(R.id.zg_time_left)
    TextView zgTimeLeft;

    @BindView(R.id.tv_d1_zhenggai)
    TextView tvD1Zhenggai;
    @BindView(R.id.tv_d1_zhenggai_time)
    TextView tvD1ZhenggaiTime;
    @BindView(R.id.d1_zhenggai_person)
    TextView d1ZhenggaiPerson;

    @BindView(R.id.gv_d1_zhenggai)
    GridView gvD1Zhenggai;
    @BindView(R.id.tv_zhenggai_initdiffer)
    TextView tvZhenggaiInitdiffer;

    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.tv_time_jc)
    TextView tvTimeJc;
    @BindView(R.id.iv_subversion)
    ImageView iv_subversion;
    @BindView(R.id.iv_verify)
    ImageView iv_verify;
    @BindView(R.id.tv_device_name)
    TextView deviceName;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_correction_complete_detail);
        // Binding must follow setContentView, because the binder looks the ids up in the view tree
        // that setContentView just installed.
        ButterKnife.bind(this);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }


    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // The toolbar listener is set before the request is sent.
        initToolbar();
        initData();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }


    /**
     * isAzh chooses the endpoint. isfromTracking and cansupvise together decide whether iv_verify
     * is shown, and cansupvise can still be cleared by the response.
     */
    private boolean isAzh = false;
    private boolean isfromTracking, cansupvise;

    private void initData() {
        // dangerId is sent with the request and is later parsed as a long by the iv_subversion and
        // iv_verify handlers, so those taps need a numeric id.
        dangerId = this.getIntent().getStringExtra("id");
        isAzh = getIntent().getBooleanExtra("isAzh", false);
        isfromTracking = getIntent().getBooleanExtra("isfromTracking", false);
        cansupvise = getIntent().getBooleanExtra("cansupvise", false);
        Map<String, Object> map = new HashMap<>();
        map.put("dangerid", dangerId + "");
        String from = this.getIntent().getStringExtra("source");
        // For any non-empty source the request carries the fixed value "1"; the extra's own text
        // is never forwarded.
        if (!TextUtils.isEmpty(from)) {
            map.put("source", "1");
        }
        map.put("userid", RelationUtils.getSingleTon().getUserUUID() + "");
        // The dialog is dismissed either in onFailure or in onSuccess, and onSuccess only does so
        // for the two detail URLs.
        showDialog("正在请求数据...");
        String url = "";
        // onSuccess compares its url against these same two strings to recognise this reply.
        if (isAzh) {
            url = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS;
        } else {
            url = RequestURI.DANGER_DETAILS;
        }
        RequestUtils.requestNetParamTranslate(this, url, map, false, this);
    }

    private HiddenDetailsBean bean;
    private String dangerId;
    private ShowPhotoAdapter zgPersonAdapter;
    private ShowPhotoAdapter jcPersonAdapter;

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Replies for any other URL fall through and change nothing.
        if (url.equals(RequestURI.DANGER_DETAILS)
                || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS)) {
            missDialog();
            bean = JSON.parseObject(((String) data), HiddenDetailsBean.class);
            // The device line appears only when a name is present, shown as the code, two spaces,
            // then the name.
            if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                deviceName.setVisibility(View.VISIBLE);
                deviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
            } else {
                deviceName.setVisibility(View.GONE);
            }
            //监督
            switch (bean.getSupervise()) {
                case 0:
                    iv_subversion.setVisibility(View.GONE);
                    break;
                case 1:
                    iv_subversion.setVisibility(View.VISIBLE);
                    AnimationUtils.startRotateAnimation(iv_subversion);
                    break;
                case 2:
                    iv_subversion.setVisibility(View.VISIBLE);
                    iv_subversion.setImageResource(R.drawable.usual_xiaohao);
                    cansupvise = false;
                    AnimationUtils.startRotateAnimation(iv_subversion);
                    break;
            }
            tvZybw.setText(bean.getWbsname() + StringUtils.subCoperCorrect(bean));
            tvJcd.setText(bean.getCheckpointname());
            tvTimeJc.setText(DateUtils.stampToNewDatePoint(bean.getChecktime()));
            jcPerson.setText(bean.getCheckusername());
            // The photo adapter is built only on the first reply. Any later reply sets that same
            // adapter again.
            if (jcPersonAdapter == null) {
                jcPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getCheckimages()));
            }
            gvCheck.setAdapter(jcPersonAdapter);

            //------------------------------------------------------------------------
            //处理转发是有没有转发
            if (TextUtils.isEmpty(bean.getCurrentusername())) {
                LogUtil.e("整改没有转发");
                ll_zgr_trans.setVisibility(View.GONE);
                tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
                d1ZhenggaiPerson.setText(bean.getOriginalusername());
                tvZhenggaiInitdiffer.setText(bean.getInitdiffer());
                if (zgPersonAdapter == null) {
                    zgPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getReformimages()));
                }
                gvD1Zhenggai.setAdapter(zgPersonAdapter);
            } else {
                LogUtil.e("整改有转发");
                ll_zgr_trans.setVisibility(View.VISIBLE);
                tvTimeTransmit.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
                zgTransmitPerson.setText(bean.getOriginalusername());
                tvCorrector.setText(bean.getCurrentusername());
                zgTimeLeft.setText(bean.getInitdiffer());
                tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getCurrenttime()));
                d1ZhenggaiPerson.setText(bean.getCurrentusername());
                tvZhenggaiInitdiffer.setText(bean.getReformdiffer());
                if (zgPersonAdapter == null) {
                    zgPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getReformimages()));
                }
                gvD1Zhenggai.setAdapter(zgPersonAdapter);
            }
            //------------------------------------------------------------------------
            List<HiddenDetailsBean.ReviewBean> list_temp = new ArrayList<>();
            // The list field is cleared and refilled in place because auditAdapter holds that same
            // reference. The list is replaced only through its contents, so the adapter sees the
            // new rows after notifyDataSetChanged.
            list_temp = bean.getReview();
            list.clear();
            list.addAll(list_temp);
            if (auditAdapter == null) {
                auditAdapter = new AuditAdapterTracking(this, list);
            }
            listview.setAdapter(auditAdapter);
            auditAdapter.notifyDataSetChanged();
            // The listener reads list at tap time, so it always matches the latest reply. Rows
            // with no explain text open nothing.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!TextUtils.isEmpty(list.get(i).getExplain())) {
                        Intent intent = new Intent(CorrectionCompleteDetailActivity.this, FloatingDetaisDescriptionActivity.class);
                        intent.putExtra("desctitle1", "审核意见");
                        intent.putExtra("decscontent", list.get(i).getExplain());
                        intent.putExtra("withrequire", false);
                        startActivity(intent);
                    }
                }
            });

            // iv_verify is visible only when both flags are true. Note that cansupvise may already
            // have been cleared by the supervise-2 case above.
            if (isfromTracking) {
                if (cansupvise) {
                    iv_verify.setVisibility(View.VISIBLE);
                } else {
                    iv_verify.setVisibility(View.GONE);
                }
            } else {
                iv_verify.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Backing list shared by auditAdapter and the item-click listener.
     */
    List<HiddenDetailsBean.ReviewBean> list = new ArrayList<>();
    private AuditAdapterTracking auditAdapter;

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        missDialog();
    }

    /**
     * Each case below checks for the state it needs, because a tap can arrive before any reply has
     * set bean.
     */
    @OnClick({R.id.jc_person, R.id.d1_zhenggai_person, R.id.iv_subversion, R.id.iv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the hazard description using the remark, or the checkpoint name when the
            // remark is empty. The claim text is added as a second section.
            case R.id.jc_person:  //跳转隐患详情的
                if (bean != null) {
                    Intent intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1", "隐患描述");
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
            case R.id.d1_zhenggai_person:
                if (bean != null) {
                    Intent intent2 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    intent2.putExtra("desctitle1", "整改意见");
                    intent2.putExtra("decscontent", bean.getExplain());
                    intent2.putExtra("withrequire", false);
                    startActivity(intent2);
                }
                break;
            // Requires both a non-empty dangerId and a loaded bean. isXiaohao is added only when
            // supervise is 2.
            case R.id.iv_subversion:
                //查看监督
                if (!TextUtils.isEmpty(dangerId) && bean != null) {
                    Intent intent3 = new Intent(this, SubversionDetailsListActivity.class);
                    if (bean.getSupervise() == 2) {
                        intent3.putExtra("isXiaohao", true);
                    }
                    intent3.putExtra("dangerid", Long.parseLong(dangerId));
                    startActivity(intent3);
                }
                break;
            // Needs only dangerId, so this tap works even before the reply arrives.
            case R.id.iv_verify:
                //查看消号
                if (!TextUtils.isEmpty(dangerId)) {
                    Intent intent4 = new Intent(this, Supervise_xiaohaoActivity.class);
                    intent4.putExtra("dangerid", Long.parseLong(dangerId));
                    startActivity(intent4);
                }
                break;
        }
    }

    /**
     * Every String posted on the default bus reaches this method, and only the exact text "finish"
     * closes the screen.
     */
    @Subscribe
    public void onString(String string) {
        if (string.equals("finish")) {
            back();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check mirrors the one in loadViewLayout, because EventBus also complains when asked
        // to unregister a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
