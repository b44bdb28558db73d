/*
 * Shows the details of one hazard record, including who closed it as overdue and why. initData
 * reads the record id and flags from the launching Intent and requests one of two detail
 * endpoints. onSuccess parses the JSON reply into a HiddenDetailsBean and fills the check,
 * forward, rectification, review-list and close sections from it. The bean is kept in a field so
 * the click handler can open description or list screens built from it; it stays null until a
 * reply arrives. The screen is registered on the default EventBus from loadViewLayout until
 * onDestroy, and a posted "finish" string makes it post "refresh" and close.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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

public class Hidden_overdueClose_DetailActivity extends YBaseActivity implements CallbackListener {
    /*工具栏栏*/
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /*隐患标题*/
    @BindView(R.id.iv_zybw)
    ImageView ivZybw;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    /*检查点信息*/
    @BindView(R.id.iv_jcd)
    ImageView ivJcd;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;
    @BindView(R.id.tv_shangbao_jc)
    TextView tvShangbaoJc;
    @BindView(R.id.tv_time_jc)
    TextView tvTimeJc;
    /*检查描述*/
    @BindView(R.id.jc_person)
    TextView jcPerson;
    /*检查图片*/
    @BindView(R.id.gv_check)
    GridView gvCheck;

    /*整改人转发信息*/
    @BindView(R.id.ll_zgr_trans)
    LinearLayout ll_zgr_trans;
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
    /*整改信息*/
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
    /*审核listview*/
    @BindView(R.id.listview)
    MyListView listview;
    /*关闭*/
    @BindView(R.id.ll_overdue)
    LinearLayout llOverdue;
    @BindView(R.id.tv_time_overdue)
    TextView tvTimeOverdue;
    @BindView(R.id.tv_person_overdue)
    TextView tvPersonOverdue;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.iv_subversion)
    ImageView ivSubversion;
    @BindView(R.id.tv_device_name)
    TextView deviceName;
    /**
     * Latest parsed detail reply; null until onSuccess runs, which is why onViewClicked ignores
     * most clicks before then.
     */
    private  HiddenDetailsBean bean;
    private String dangerId;
    /**
     * Taken from the Intent extra of the same name; for supervise value 1 it decides whether the
     * verify icon appears, and value 2 forces it false.
     */
    private boolean cansupvise;
    /**
     * Backing list handed to OverdueAdapter; onSuccess clears and refills this same instance so
     * the adapter, created once, sees the new rows.
     */
    List<HiddenDetailsBean.ReviewBean> list = new ArrayList<>();
    /**
     * Built from the first reply's check images, then set on the check grid again on each reply.
     */
    private ShowPhotoAdapter jcPersonAdapter;
    private ShowPhotoAdapter zgPersonAdapter;
    private OverdueAdapter overdueAdapter;
    /**
     * Selects the AZH endpoint in initData; the same concatenated URI is compared again in
     * onSuccess to accept the reply.
     */
    private boolean isAzh = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_overdue_close__detail);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    /**
     * Wires the toolbar, then starts the detail request; initMenu has an empty body.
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
        // Navigation clicks go through back() so they close the screen the same way as the
        // "finish" event.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Builds the request map; the "" prefix turns a missing id into the text "null" rather than a
     * null value.
     */
    private void initData() {
        cansupvise = getIntent().getBooleanExtra("cansupvise",false);
        dangerId = getIntent().getStringExtra("id");
        isAzh = getIntent().getBooleanExtra("isAzh", false);
        Map<String, Object> map = new HashMap<>();
        map.put("dangerid", "" + dangerId);
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        // Any non-empty source extra is sent as "1", not as its own value.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("source"))) {
            map.put("source", "1");
        }
        String requestUri;
        // The chosen URI must match one of the two strings checked in onSuccess, or the reply is
        // ignored.
        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS;
        } else {
            requestUri = RequestURI.DANGER_DETAILS;
        }
        // Passes this activity as the CallbackListener, so the reply arrives in onSuccess or
        // onFailure.
        RequestUtils.requestNetParamTranslate(Hidden_overdueClose_DetailActivity.this,requestUri, map, false,this);
    }

    @Override
    protected void onMyClick(View v) {

    }


    /**
     * Acts only on replies from the two detail URIs; obj is cast to String and parsed as the JSON
     * of a HiddenDetailsBean.
     */
    @Override
    public void onSuccess(Object obj, String servertime,int totalcount,String url) {
        if (url.equals(RequestURI.DANGER_DETAILS)
                || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS)) {
            bean = JSON.parseObject((String)obj, HiddenDetailsBean.class);
            // Shows code and name separated by two spaces, e.g. code A01 and name Pump give "A01
            // Pump"; an empty name hides the line.
            if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                deviceName.setVisibility(View.VISIBLE);
                deviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
            }
            else
                deviceName.setVisibility(View.GONE);

            // supervise picks the badges: 0 hides both icons, 1 shows the spinning subversion icon
            // plus verify only when cansupvise is set, 2 swaps in the xiaohao image, hides verify
            // and clears cansupvise; other values leave the icons unchanged.
            switch (bean.getSupervise()) {
                case 0://新隐患
                    ivSubversion.setVisibility(View.GONE);
                    ivVerify.setVisibility(View.GONE);
                    break;
                case 1://复验隐患
                    if (cansupvise) {
                        ivVerify.setVisibility(View.VISIBLE);
                    }
                    ivSubversion.setVisibility(View.VISIBLE);
                    AnimationUtils.startRotateAnimation(ivSubversion);
                    break;
                case 2://消号隐患
                    cansupvise = false;
                    ivVerify.setVisibility(View.GONE);
                    ivSubversion.setVisibility(View.VISIBLE);
                    ivSubversion.setImageResource(R.drawable.usual_xiaohao);
                    cansupvise = false;
                    AnimationUtils.startRotateAnimation(ivSubversion);
                    break;
            }
            //表头
            tvZybw.setText(bean.getWbsname()+ StringUtils.subCoperCorrect(bean));

            /*检查点信息*/
            tvJcd.setText(bean.getCheckpointname());
            tvTimeJc.setText(DateUtils.stampToNewDatePoint(bean.getChecktime()));
            jcPerson.setText(bean.getCheckusername());
            if (jcPersonAdapter == null){
                jcPersonAdapter = new ShowPhotoAdapter(Hidden_overdueClose_DetailActivity.this, RequestUtils.getImages(bean.getCheckimages()));
            }
            gvCheck.setAdapter(jcPersonAdapter);
            /*转发信息*/
            if (TextUtils.isEmpty(bean.getCurrentusername())) {//只是整改，没有转发
                LogUtil.e("整改没有转发");
                ll_zgr_trans.setVisibility(View.GONE);
                tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
                d1ZhenggaiPerson.setText(bean.getOriginalusername());
                tvZhenggaiInitdiffer.setText(bean.getInitdiffer());
            } else {//转发了
                LogUtil.e("整改有转发");
                ll_zgr_trans.setVisibility(View.VISIBLE);
                tvTimeTransmit.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
                zgTransmitPerson.setText(bean.getOriginalusername());
                tvCorrector.setText(bean.getCurrentusername());
                zgTimeLeft.setText(bean.getInitdiffer());
                //整改
                tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getCurrenttime()));
                d1ZhenggaiPerson.setText(bean.getCurrentusername());
                tvZhenggaiInitdiffer.setText(bean.getReformdiffer());
            }
            // The rectification photo grid is hidden on every reply.
            gvD1Zhenggai.setVisibility(View.GONE);

            List<HiddenDetailsBean.ReviewBean> list_temp= new ArrayList<>();
            list_temp = bean.getReview();
            // Clearing before addAll keeps earlier replies' review rows from piling up.
            list.clear();
            list.addAll(list_temp);
            // The adapter is created once on the shared list; notifyDataSetChanged redraws it
            // after the refill.
            if (overdueAdapter == null)
                overdueAdapter = new OverdueAdapter(this, list);
            listview.setAdapter(overdueAdapter);
            overdueAdapter.notifyDataSetChanged();
            listview.setOnItemClickListener(null);
            // Overdue person and time are set only when the name is non-empty; otherwise the
            // layout's own text stays.
            if (bean.getOverdueusername()!=null&&!TextUtils.isEmpty(bean.getOverdueusername())){
                tvPersonOverdue.setText(bean.getOverdueusername());
                tvTimeOverdue.setText(DateUtils.stampToNewDatePoint(bean.getOverduetime()));
            }
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    /**
     * Handles the four click targets wired in the binding class; while bean is null every view
     * except iv_verify returns at once.
     */
    @OnClick({R.id.iv_subversion, R.id.tv_person_overdue, R.id.iv_verify, R.id.jc_person})
    public void onViewClicked(View view) {
        if (bean == null && view.getId() != R.id.iv_verify)
            return;
        switch (view.getId()) {

            case R.id.iv_subversion:
                Intent it6 = new Intent(this, SubversionDetailsListActivity.class);
                // Supervise value 2 adds isXiaohao; dangerId is sent as a long under "dangerid".
                if (bean.getSupervise() == 2)
                    it6.putExtra("isXiaohao", true);

                it6.putExtra("dangerid", Long.parseLong(dangerId));
                startActivity(it6);

                break;
            case R.id.iv_verify:
                Intent it7 = new Intent(this, Supervise_xiaohaoActivity.class);
                it7.putExtra("dangerid", Long.parseLong(dangerId));
                startActivity(it7);
                // Opens the verify screen and closes this one.
                finish();
                break;
            case R.id.jc_person:
                Intent intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1", "隐患描述");
                // The hazard description falls back to the checkpoint name when the remark is
                // empty; the rectification requirement goes in a second section with withrequire
                // true.
                if (TextUtils.isEmpty(bean.getRemark()))
                    intent.putExtra("decscontent", bean.getCheckpointname());
                else
                    intent.putExtra("decscontent", bean.getRemark());
                intent.putExtra("withrequire", true);
                intent.putExtra("desctitle2", "整改要求");
                intent.putExtra("decscontent2", bean.getClaim());
                startActivity(intent);
                break;
            case R.id.tv_person_overdue:
                Intent intent1 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                intent1.putExtra("desctitle1", "关闭原因");
                // Shows the close reason alone (withrequire false), sending "" when none is set.
                if (TextUtils.isEmpty(bean.getOverdueexplain()))
                    intent1.putExtra("decscontent", "");
                else
                    intent1.putExtra("decscontent", bean.getOverdueexplain());
                intent1.putExtra("withrequire", false);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Receives every String posted on the default bus; only "finish" acts, posting "refresh" for
     * other subscribers before closing.
     */
    @Subscribe
    public void onString(String string) {
        if (string.equals("finish")) {
            EventBus.getDefault().post("refresh");
            back();
        }
    }
    /**
     * Unregisters to match the registration in loadViewLayout, so the bus stops delivering to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
