/*
 * Lets the user add to a risk record by picking four values in order: work part, professional
 * type, hidden-danger type and content item. It then submits them. Each pick happens in a separate
 * picker activity started from onClick. The result comes back as an EventRiskBean over EventBus
 * into getCheckPoint, which uses the bean's request code to decide which selection field to fill
 * and which later ones to clear. commit requires all four selections, builds a form map with the
 * linkedId from the launching intent and posts it through AzbService; onDestroy posts a "reload"
 * string before unregistering.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.EventRiskBean;
import com.garrolor.safe.mvp.model.bean.RiskJCBWBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

public class RiskSupplementActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_zybw_detail)
    TextView tvZybwDetail;
    @BindView(R.id.layout_wbs)
    LinearLayout layoutWbs;
    @BindView(R.id.tv_zylx)
    TextView tvZylx;
    @BindView(R.id.tv_zylx_detail)
    TextView tvZylxDetail;
    @BindView(R.id.layout_zylx)
    LinearLayout layoutZylx;
    @BindView(R.id.tv_yhlx)
    TextView tvYhlx;
    @BindView(R.id.tv_yhlx_detail)
    TextView tvYhlxDetail;
    @BindView(R.id.layout_yhlx)
    LinearLayout layoutYhlx;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;
    @BindView(R.id.layout_jcd)
    RelativeLayout layoutJcd;
    @BindView(R.id.iv_standard)
    ImageView ivStandard;
    @BindView(R.id.tv_jcd_detail)
    TextView tvJcdDetail;
    @BindView(R.id.btn_commit)
    Button btnCommit;


    /**
     * Read from the launching intent in loadViewLayout. linkedId is sent on commit, and
     * organizationId is forwarded to the type and content pickers.
     */
    private String linkedId,organizationId,uuid;

    /**
     * Request codes 1, 2 and 3 are sent to pickers as the "request" extra and come back through
     * EventRiskBean.getRequest(). getCheckPoint treats any other code as a work-part pick.
     */
    public static final int REQUEST_ZYLX = 1;
    public static final int REQUEST_YHLX = REQUEST_ZYLX + 1;
    public static final int REQUEST_YHNR = REQUEST_YHLX + 1;

    /**
     * The four selections form a chain: work part, professional type, hidden-danger type, content
     * item. null means not chosen yet, and commit needs all four to be non-null.
     */
    private RiskJCBWBean riskJCBWBean = null;
    private RiskJCBWBean riskZylxBean = null;
    private RiskJCBWBean riskYhlxBean = null;
    private RiskJCBWBean riskYhnrBean = null;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_risk_supplement);
        ButterKnife.bind(this);
        // Registered after binding so that getCheckPoint always finds bound views; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        organizationId = intent.getStringExtra("organizationId");
        linkedId=intent.getStringExtra("linkedId");

        initTitle();
    }

    private void initTitle() {
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon is routed to onBackPressedSupport rather than calling finish
                // directly.
                onBackPressedSupport();
            }
        });
        // getSupportActionBar returns this toolbar only after setSupportActionBar above, so the
        // title call must stay after it.
        getSupportActionBar().setTitle("风险补充");

    }

    /**
     * One handler serves the five clickable views. Each picker step is gated on the one before it:
     * the professional type needs a work part, the hidden-danger type needs a professional type,
     * and the content item needs a hidden-danger type. A missing step shows a toast and starts
     * nothing.
     */
    @OnClick({R.id.tv_zybw, R.id.layout_zylx, R.id.layout_yhlx, R.id.layout_jcd, R.id.btn_commit})
    public void onClick(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.tv_zybw:
                it = new Intent(RiskSupplementActivity.this, RiskHiddenContent2Activity.class);
                // The work-part picker gets an empty proTypeId and no request code.
                it.putExtra("proTypeId", "");
                it.putExtra("title", "作业部位");
                startActivity(it);
                break;
            case R.id.layout_zylx:
                if (riskJCBWBean == null) {
                    showToast("请先选择检查部位");
                    return;
                }
                it = new Intent(RiskSupplementActivity.this, RiskHiddenContentActivity.class);
                it.putExtra("organizationId", organizationId);
                it.putExtra("title", "专业类型");
                it.putExtra("request", REQUEST_ZYLX);
                startActivity(it);
                break;
            case R.id.layout_yhlx:
                if (riskZylxBean == null) {
                    showToast("请先选择检查部位");
                    return;
                }
                it = new Intent(RiskSupplementActivity.this, RiskHiddenContent2Activity.class);
                it.putExtra("organizationId", organizationId);
                it.putExtra("title", "隐患类型");
                // The chosen professional type's id is sent as a string, so the hidden-danger
                // types offered depend on that choice.
                it.putExtra("proTypeId", "" + riskZylxBean.getId());
                it.putExtra("request", REQUEST_YHLX);
                startActivity(it);
                break;
            case R.id.layout_jcd:
                if (riskYhlxBean != null) {
                    it = new Intent(RiskSupplementActivity.this, RiskHiddenContentActivity.class);
                    it.putExtra("organizationId", organizationId);
                    it.putExtra("title", "隐患内容");
                    // troubleId carries the chosen hidden-danger type id, and the result comes
                    // back tagged REQUEST_YHNR.
                    it.putExtra("troubleId", riskYhlxBean.getId());
                    it.putExtra("request", REQUEST_YHNR);
                    startActivity(it);
                } else {
                    ToastUtil.show("请先选择隐患类型");
                }
                break;
            case R.id.btn_commit:
                commit();
                break;


        }
    }

    /**
     * Checks the selections in chain order and shows a toast only for the first one missing, so
     * with nothing chosen the user sees only the work-part message. When all four are set it sends
     * one save request.
     */
    private void commit() {
        if (riskJCBWBean == null) {
            ToastUtil.show("请选择检查部位");
        } else if (riskZylxBean == null) {
            ToastUtil.show("请选择专业类型");
        } else if (riskYhlxBean == null) {
            ToastUtil.show("请选择隐患类型");
        } else if (riskYhnrBean == null) {
            ToastUtil.show("请选择检查内容");
        } else {
            Map<String, Object> map = new HashMap<>();
            // linkedType and isSupplement are sent as the string "1". The four ids come from the
            // selections' getId values, and creator is the current user-org id from RelationUtils.
            map.put("linkedType", "1");
            map.put("linkedId", linkedId);
            map.put("operationPart", riskJCBWBean.getId());
            map.put("bizProfessionalType", riskZylxBean.getId());
            map.put("bizHiddenType", riskYhlxBean.getId());
            map.put("bizHiddenTroubleItem", riskYhnrBean.getId());
            map.put("isSupplement","1");
            map.put("creator", RelationUtils.getSingleTon().getUserOrgId());

            map.put("createDate","");
            map.put("updateDate","");
            Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);

            AzbService service = retrofit.create(AzbService.class);
            Observable<BaseBean> observable = service.riskDetailSave(Utils.getRequestBody(map));

            // The dialog is shown before subscribing and dismissed in both onNext and onError, so
            // it is cleared on either outcome.
            showDialog("提交中");
            // The request runs on the io scheduler and its result is handled on the main thread.
            // bindToLifecycle ties the subscription to this activity, so callbacks stop once it is
            // destroyed.
            observable.subscribeOn(Schedulers.io())
                    .compose(this.<BaseBean>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean bean) {
                            missDialog();
                            // The response code decides the outcome. "401" shows the data text and
                            // calls RequestUtils.quit. "400" shows the server message. "200"
                            // reports success and finishes, which in turn posts the reload event
                            // from onDestroy. Any other code only dismisses the dialog.
                            if ("401".equals(bean.getCode())) {
                                showToast(bean.getData());
                                RequestUtils.quit(RiskSupplementActivity.this);
                            } else if ("400".equals(bean.getCode())) {
                                showToast(bean.getMessage());
                            } else if ("200".equals(bean.getCode())) {
                                showToast("提交成功");
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            missDialog();
                            showToast("提交失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Receives picker results. Choosing a different professional type clears the hidden-danger
     * type and the content, and choosing a different hidden-danger type clears the content.
     * Example: with professional type id 5 and a hidden-danger type chosen, an event with code 1
     * and id 7 clears both later steps, while id 5 again keeps them.
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCheckPoint(EventRiskBean bean) {
        if (bean.getRequest() == REQUEST_ZYLX) {
            // On the first pick there is nothing to compare against, so nothing is cleared.
            if (riskZylxBean != null) {
                if (riskZylxBean.getId() != bean.getRiskJCBWBean().getId()) {
                    tvYhlxDetail.setText("");
                    tvYhlxDetail.setVisibility(View.GONE);
                    riskYhlxBean = null;
                    tvJcdDetail.setText("");
                    tvJcdDetail.setVisibility(View.GONE);
                    riskYhnrBean = null;
                }
            }
            riskZylxBean = bean.getRiskJCBWBean();
            tvZylxDetail.setText(riskZylxBean.getName());
            tvZylxDetail.setVisibility(View.VISIBLE);
        } else if (bean.getRequest() == REQUEST_YHLX) {
            if (riskYhlxBean != null) {
                if (riskYhlxBean.getId() != bean.getRiskJCBWBean().getId()) {
                    tvJcdDetail.setText("");
                    tvJcdDetail.setVisibility(View.GONE);
                    riskYhnrBean = null;
                }
            }
            riskYhlxBean = bean.getRiskJCBWBean();
            tvYhlxDetail.setText(riskYhlxBean.getName());
            tvYhlxDetail.setVisibility(View.VISIBLE);
        } else if (bean.getRequest() == REQUEST_YHNR) {
            riskYhnrBean = bean.getRiskJCBWBean();
            tvJcdDetail.setText(riskYhnrBean.getCheckPoint());
            tvJcdDetail.setVisibility(View.VISIBLE);
        } else {
            // Work-part pick. Its net effect on the content line is cleared text and GONE. The
            // content selection is cleared with it; the type selections keep their values.
            // setDrawable(-1) removes the icon from tvJcd.
            riskJCBWBean = bean.getRiskJCBWBean();
            tvZybwDetail.setText(riskJCBWBean.getName());
            tvZybwDetail.setVisibility(View.VISIBLE);
            tvJcdDetail.setVisibility(View.VISIBLE);
            tvJcdDetail.setText(riskJCBWBean.getName());
            tvJcdDetail.setVisibility(View.GONE);
            tvJcdDetail.setText("");
            riskYhnrBean = null;
            setDrawable(-1);
        }
    }

    /**
     * -1 removes every compound drawable from tvJcd. Any other value is a drawable resource shown
     * on the right, with its bounds set to its minimum size first because setCompoundDrawables
     * does not size the drawable itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setDrawable(int res) {
        if (res == -1) {
            tvJcd.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvJcd.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Posts the plain string "reload" to EventBus subscribers before unregistering. This runs
        // on every destroy, whether after a successful submit or after leaving with back.
        EventBus.getDefault().post("reload");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
