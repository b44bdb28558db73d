/*
 * Loads one hidden-danger record from the server, shows its check, rectification and review
 * sections, and lets the user forward it to another member. loadViewLayout binds the views,
 * registers with EventBus and reads isAzh; prepareData wires the toolbar and calls initData, which
 * sends a details request whose reply onSuccess parses into the shared bean field and spreads over
 * the views. A member chosen through onActivityResult or the myBroadCast receiver goes into
 * currentuserid and currentuserOrgid, which requestToTransmit sends as a forward request. Success
 * or failure of that request posts "finish" on EventBus; onString answers by posting "refresh" and
 * closing the screen. The click handlers read the same bean and dangerId, so most of them depend
 * on a details reply having arrived.
 */
package com.garrolor.safe.newmodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.adapter.Audit_Track_Adapter;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.util.AnimationUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.StringUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

/**
 * 隐患追踪详情
 */
public class Hidden_Track_DetailActivity extends YBaseActivity implements CallbackListener {
    /**
     * Request code checked in onActivityResult; the chosen member is read only when it matches and
     * the result code is 223.
     */
    private static final int TRANSMIT_TOOTHER = 101;
    private static final String DB_  = "shxq";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_subversion)
    ImageView ivSubversion;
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
    @BindView(R.id.tv_time_jc)
    TextView tvTimeJc;//隐患检出时间
    @BindView(R.id.jc_person)
    TextView jcPerson;
    @BindView(R.id.gv_check)
    GridView gvCheck;
    @BindView(R.id.tv_zg_transmit)
    TextView tvZgTransmit;//整改跟进人转发人姓名
    @BindView(R.id.tv_time_transmit)
    TextView tvTimeTransmit;//转发时间
    @BindView(R.id.zg_transmit_person)
    TextView zgTransmitPerson;//转发人
    @BindView(R.id.tv_corrector)
    TextView tvCorrector;//整改人
    @BindView(R.id.zg_time_left)
    TextView zgTimeLeft;//整改时限
    @BindView(R.id.tv_d1_zhenggai)
    TextView tvD1Zhenggai;
    @BindView(R.id.tv_d1_zhenggai_time)
    TextView tvD1ZhenggaiTime;//第一条整改时间
    @BindView(R.id.d1_zhenggai_person)
    TextView d1ZhenggaiPerson;
    @BindView(R.id.gv_d1_zhenggai)
    GridView gvD1Zhenggai;
    @BindView(R.id.tv_zhenggai_initdiffer)
    TextView tvZhenggaiInitdiffer;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.tv_device_name)
    TextView deviceName;
    @BindView(R.id.ll_zgr_trans)//整改人转发身份
            LinearLayout ll_zgr_trans;
    /**
     * Read from the "isAzh" extra, false by default; picks the AZH_COMMON-prefixed endpoints
     * instead of the plain ones for both the details and the forward request.
     */
    private boolean isAzh=false;

    private Audit_Track_Adapter    auditAdapter;
    private ShowPhotoAdapter       zgPersonAdapter;//整改人
    private ShowPhotoAdapter       jcPersonAdapter;//检查人
    /**
     * Backing list handed to Audit_Track_Adapter; each details reply clears and refills it in
     * place, so the adapter keeps the same reference across reloads.
     */
    List<HiddenDetailsBean.ReviewBean> list = new ArrayList<>();
    private String                 dangerId;
    private IntentFilter iFilter;
    private BroadcastReceiver bReceiver;
    /**
     * Target member of a forward, set just before requestToTransmit by onActivityResult or
     * myBroadCast; the "" + prefix there turns a null id into the text "null".
     */
    private String currentuserOrgid,currentuserid;
    private String upoperatedate;
    private String sort;
    /**
     * Latest parsed details reply; null until the first one arrives, which onViewClicked checks
     * before the two text-view clicks.
     */
    private HiddenDetailsBean bean;
    /**
     * Both this and cansupvise must be true from the intent extras for ivVerify to show the
     * supervise image after a details load; otherwise it is hidden.
     */
    private boolean isfromTracking;
    private boolean cansupvise;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_audit_details);
        ButterKnife.bind(this);
        // The check avoids a second register call, which EventBus rejects with an exception when
        // the subscriber is already registered.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        isAzh=getIntent().getBooleanExtra("isAzh",false);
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

    private void initData() {
        // Also re-run after each forward reply to reload the record.
        dangerId = getIntent().getStringExtra("id");
        isfromTracking=getIntent().getBooleanExtra("isfromTracking",false);
        cansupvise=getIntent().getBooleanExtra("cansupvise",false);
        Map<String, Object> map = new HashMap<>();
        // String concatenation turns a missing "id" extra into the text "null" rather than leaving
        // the value null.
        map.put("dangerid", "" + dangerId);
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        // Any non-empty "source" extra adds source=1; the extra's own text is not sent.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("source")))
            map.put("source", "1");
        String requestUri;
        if (isAzh){
            requestUri=CommonConstancts.AZH_COMMON+RequestURI.DANGER_AZH_DETAILS;
        }else{
            requestUri=RequestURI.DANGER_DETAILS;
        }
        // This activity is the listener, so the reply comes back to onSuccess or onFailure
        // together with the URL used here.
        RequestUtils.requestNetParamTranslate(this,requestUri,map,false,this );
    }

    @Override
    public void onSuccess(Object o, String serviceTime, int count, String url) {
        // The same listener serves the details and the forward requests, so the URL decides the
        // branch; both endpoint variants are matched whatever isAzh is.
        if (url.equals(RequestURI.DANGER_DETAILS) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS)) {

                bean = JSON.parseObject((String) o, HiddenDetailsBean.class);

                // The device line shows code, two spaces and name, e.g. code "E01" and name "Pump"
                // give "E01  Pump"; it is hidden when the name is empty, even if a code exists.
                if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                    deviceName.setVisibility(View.VISIBLE);
                    deviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
                } else {
                    deviceName.setVisibility(View.GONE);
                }
                // 0 hides the badge, 1 shows and rotates it with the image set in the layout, 2
                // swaps the image before rotating; any other value leaves the badge as it was.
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
                // Created only on the first reply; later reloads set the same adapter again with
                // the image list taken from that first reply.
                if (jcPersonAdapter == null)
                    jcPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getCheckimages()));
                gvCheck.setAdapter(jcPersonAdapter);
                // With no current user, the forward block is hidden and the first rectification
                // row shows the original user, original time and initdiffer. With a current user,
                // the forward block shows the original user as forwarder and initdiffer as the
                // time limit, while the rectification row switches to the current user, current
                // time and reformdiffer.
                if (TextUtils.isEmpty(bean.getCurrentusername())) {//如果没有转发人
                    LogUtil.e("整改没有转发");
                    ll_zgr_trans.setVisibility(View.GONE);
                    tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));//默认第一条整改时间
                    d1ZhenggaiPerson.setText(bean.getOriginalusername());//默认第一条整改人
                    tvZhenggaiInitdiffer.setText(bean.getInitdiffer());
                    if (zgPersonAdapter == null)
                        zgPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getReformimages()));
                    gvD1Zhenggai.setAdapter(zgPersonAdapter);
                } else {//如果有转发人
                    LogUtil.e("整改有转发");
                    ll_zgr_trans.setVisibility(View.VISIBLE);
                    tvTimeTransmit.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));//转发时间
                    zgTransmitPerson.setText(bean.getOriginalusername());//转发人
                    tvCorrector.setText(bean.getCurrentusername());//整改人
                    zgTimeLeft.setText(bean.getInitdiffer());//整改时限
                    tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getCurrenttime()));//第1条整改时间
                    d1ZhenggaiPerson.setText(bean.getCurrentusername());//第1条整改人
                    tvZhenggaiInitdiffer.setText(bean.getReformdiffer());
                    if (zgPersonAdapter == null)
                        zgPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getReformimages()));
                    gvD1Zhenggai.setAdapter(zgPersonAdapter);
                }


                // The new list is replaced at once by bean.getReview(); if the reply has no review
                // list, addAll below throws NullPointerException.
                List<HiddenDetailsBean.ReviewBean> list_temp = new ArrayList<>();
                list_temp = bean.getReview();
                list.clear();
                list.addAll(list_temp);
                // The adapter survives reloads; notifyDataSetChanged makes it redraw from the
                // refilled list.
                if (auditAdapter == null) {
                    auditAdapter = new Audit_Track_Adapter(this, list);
                }

                listview.setAdapter(auditAdapter);
                auditAdapter.notifyDataSetChanged();
                // The listener reads list at click time, so it sees the latest reviews; a row with
                // an empty explanation opens nothing.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!TextUtils.isEmpty(list.get(position).getExplain())) {
                            Intent intent = new Intent(Hidden_Track_DetailActivity.this, FloatingDetaisDescriptionActivity.class);
                            intent.putExtra("desctitle1", "审核意见");
                            intent.putExtra("decscontent", list.get(position).getExplain());
                            intent.putExtra("withrequire", false);
                            startActivity(intent);
                        }
                    }
                });
            if(isfromTracking){
                if(cansupvise){
                    ivVerify.setVisibility(View.VISIBLE);
                    ivVerify.setImageResource(R.drawable.usual_supervise);
                }else{
                    ivVerify.setVisibility(View.GONE);
                }
            }else{
                ivVerify.setVisibility(View.GONE);
            }
        }
        // With EventBus's default posting thread mode, onString runs inside this post call, so
        // finish() is requested before initData sends another details request.
        if (url.equals(RequestURI.DANGER_FORWARD)|| url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_FORWARD)){
            ToastUtil.show("转发成功");
            ivVerify.setVisibility(View.GONE);
            EventBus.getDefault().post("finish");
            initData();
        }
    }
    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // Only forward failures are handled; a failed details request leaves the screen as it is.
        if (url.equals(RequestURI.DANGER_FORWARD)|| url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_FORWARD)){
            ToastUtil.show("转发失败");
            EventBus.getDefault().post("finish");
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result Intent must carry a "selectbean" extra; a null data or missing extra throws
        // NullPointerException on the next lines.
        if (requestCode == TRANSMIT_TOOTHER && resultCode == 223) {
            //第一种传递方法
            SelectMemberBean selectbean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            currentuserid=""+selectbean.getSelectid();
            currentuserOrgid=""+selectbean.getUserOrgId();
            requestToTransmit();
        }
    }

    /**
     * Registers myBroadCast for the "Selectsomeone" action; until this runs bReceiver stays null,
     * which onDestroy checks before unregistering.
     */
    private void initBroadCast() {
        iFilter = new IntentFilter();
        iFilter.addAction("Selectsomeone");
        bReceiver = new myBroadCast();
        registerReceiver(bReceiver, iFilter);
    }

    @OnClick({R.id.jc_person, R.id.iv_subversion,R.id.iv_verify, R.id.d1_zhenggai_person})
    public void onViewClicked(View view) {
        // Only the two text views read bean; iv_subversion and iv_verify need just dangerId, so
        // they pass this guard.
        if (bean == null && (view.getId() == R.id.jc_person || view.getId() == R.id.d1_zhenggai_person))
            return;
        switch (view.getId()) {
            case R.id.jc_person:
                Intent intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1", "隐患描述");
                // Falls back to the checkpoint name when the record has no remark.
                if (TextUtils.isEmpty(bean.getRemark())) {//没有就显示检查点名称
                    intent.putExtra("decscontent", bean.getCheckpointname());
                } else {
                    intent.putExtra("decscontent", bean.getRemark());
                }
                intent.putExtra("withrequire", true);
                intent.putExtra("desctitle2", "整改要求");
                intent.putExtra("decscontent2", bean.getClaim());
                startActivity(intent);
                break;
            case R.id.iv_subversion:
                LogUtil.e("督办列表详情");
                if (!TextUtils.isEmpty(dangerId)) {
                    Intent subVersionIntent = new Intent(this, SubversionDetailsListActivity.class);
                    // The empty check does not cover non-numeric ids; Long.parseLong throws
                    // NumberFormatException for those.
                    subVersionIntent.putExtra("dangerid", Long.parseLong(dangerId));
                    startActivity(subVersionIntent);
                }
                break;
            case R.id.iv_verify:
                LogUtil.e("进行督办");
                if (!TextUtils.isEmpty(dangerId)) {
                    Intent verifyIntent = new Intent(this, SuperviseActivity.class);
                    verifyIntent.putExtra("dangerid", Long.parseLong(dangerId));
                    verifyIntent.putExtra("title", getResources().getString(R.string.subversion));
                    verifyIntent.putExtra("hinttext", getResources().getString(R.string.requirements_by_supervisor));
                    startActivity(verifyIntent);
                }
                break;
            case R.id.d1_zhenggai_person:
                Intent expIntent = new Intent(this, FloatingDetaisDescriptionActivity.class);
                expIntent.putExtra("desctitle1", "整改意见");
                expIntent.putExtra("decscontent", bean.getExplain());
                expIntent.putExtra("withrequire", false);
                startActivity(expIntent);
                break;
        }
    }

    private void requestToTransmit() {
        // bean.getDangerid() in the log throws NullPointerException if no details reply has been
        // parsed yet.
        LogUtil.e("currentuserid:" + currentuserid + "\nupoperatedate:" + upoperatedate + "\ndangerid:" + bean.getDangerid());
        Map<String, Object> map = new HashMap<>();
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        // Type "2" is sent together with the caller's own user and org ids and the target member's
        // ids set by the caller.
        map.put("type", "2");
        map.put("currentuserid", ""+currentuserid);
        map.put("currentUserOrgId",""+currentuserOrgid);
        map.put("dangerid", "" +dangerId);
        map.put("upoperatedate",""+ upoperatedate);//转发请求值
        map.put("sort", ""+sort);//转发请求值
        String requestUri;
        if (isAzh){
            requestUri=CommonConstancts.AZH_COMMON+RequestURI.DANGER_AZH_FORWARD;
        }else{
            requestUri=RequestURI.DANGER_FORWARD;
        }
        RequestUtils.requestNetParamTranslate(this,requestUri,map,false,this );
    }

    @Subscribe()
    public void onString(String string){
        if(string.equals("finish")){
            EventBus.getDefault().post("refresh");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadViewLayout; the receiver is unregistered only if
        // initBroadCast registered it.
        EventBus.getDefault().unregister(this);
        if (bReceiver != null)
            unregisterReceiver(bReceiver);
    }

    /**
     * Takes the picked member from the "someonebean" extra, stores it through SystemUtils under
     * "zgxq" with the login user and project id, then forwards exactly as onActivityResult does;
     * the local bean shadows the field.
     */
    public class myBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //第二种传递方法
            SelectorMemberBean bean = (SelectorMemberBean) intent.getSerializableExtra("someonebean");
            String userid = YBaseApplication.getInstance().getLoginBean().getUserid();
            SystemUtils.saveCurrentContants2(bean, userid, "zgxq", YBaseApplication.getProjectId());
            currentuserid=""+bean.getId();
            currentuserOrgid=""+bean.getUserOrgId();
            requestToTransmit();
        }
    }
}
