/*
 * Shows one special-rectification hazard record. It reads the hazard id from the Intent, asks
 * SpecialCorrectListPrensenter for the record's details, and fills the check, correction and
 * reviewer sections when the presenter calls back showDetails. The record received there is kept
 * in bean, so a tap on the check-person text can open a description screen with its remark and
 * requirement text. The verify image hands the same hazard id to SpecialCorrection_HandleActivity
 * and closes this screen; it is hidden when the caller marks the launch as coming from tracking.
 * The showList callback belongs to the shared view interface and does nothing here.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectDetailsBean;
import com.garrolor.safe.mvp.presenter.SpecialCorrectListPrensenter;
import com.garrolor.safe.mvp.view.Iview.SpecialCorrectListView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialCorrectDetailsActivity extends BaseActivity implements SpecialCorrectListView {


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
    @BindView(R.id.tv_time_jc)
    TextView tvTimeJc;
    @BindView(R.id.jc_person)
    TextView jcPerson;
    @BindView(R.id.gv_check)
    GridView gvCheck;
    @BindView(R.id.tv_time_correction)
    TextView tvTimeCorrection;
    @BindView(R.id.tv_correction_person)
    TextView tvCorrectionPerson;
    @BindView(R.id.ll_correction)
    LinearLayout llCorrection;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.ll_review_list)
    LinearLayout llReviewList;

    /**
     * Created and attached fresh in requestGetDetails; its showDetails callback is what fills the
     * screen.
     */
    private SpecialCorrectListPrensenter prensenter;
    /**
     * Hazard id from the launching Intent, or -1 when the extra is absent; it is sent in the
     * detail request and forwarded to the handling screen.
     */
    private long dangerid;
    private ShowPhotoAdapter adapter;
    private List<String> imglist;
    /**
     * The last record delivered to showDetails; it stays null until then, and onViewClicked
     * ignores check-person taps while it is null.
     */
    private SpecialCorrectDetailsBean bean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_correct_details);
        // Binding has to run before initData, because initData uses toolbar, gvCheck and ivVerify.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dangerid = getIntent().getLongExtra("dangerid",-1);
        imglist = new ArrayList<>();
        // The grid starts with an empty photo adapter; showDetails swaps in a new adapter once the
        // record's images arrive.
        adapter = new ShowPhotoAdapter(getApplicationContext(),imglist);
        gvCheck.setAdapter(adapter);
        // Launches that pass isFromTracking=true only view the record, so the verify entry point
        // is hidden; the default of false keeps it visible.
        boolean isFromTracking = getIntent().getBooleanExtra("isFromTracking", false);
        if (isFromTracking) {
            ivVerify.setVisibility(View.GONE);
        } else {
            ivVerify.setVisibility(View.VISIBLE);
        }
        requestGetDetails();
    }

    private void requestGetDetails() {
        prensenter =new SpecialCorrectListPrensenter();
        prensenter.attachView(this);
        JSONObject jsonObject=new JSONObject();
        try {
            // Every value is sent as a string, including the numeric hazard id, so a missing id
            // goes out as "-1".
            jsonObject.put("dangerid",""+dangerid);
            jsonObject.put("userid",""+ RelationUtils.getSingleTon().getUserUUID());
            jsonObject.put("userOrgId",""+ RelationUtils.getSingleTon().getUserOrgId());
            jsonObject.put("isspecial","1");//表示专项整改
            // The request is sent before the loading dialog is shown; a JSONException from put
            // skips both.
            prensenter.getDetails(jsonObject.toString());
            showDialog("列表加载中");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.jc_person, R.id.iv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jc_person:
                if (bean == null) {
                    break;
                }
                Intent it = new Intent(this, FloatingDetaisDescriptionActivity.class);
                it.putExtra("desctitle1", getString(R.string.description_of_issues));
                // A null or empty remark falls back to the check point name as the issue
                // description.
                if (TextUtils.isEmpty(bean.getRemark())) {
                    it.putExtra("decscontent", bean.getCheckpointname());
                } else {
                    it.putExtra("decscontent", bean.getRemark());
                }
                it.putExtra("withrequire", true);
                it.putExtra("desctitle2", getString(R.string.Rectification_requirements));
                it.putExtra("decscontent2", bean.getClaim());
                startActivity(it);
                break;
            case R.id.iv_verify:
                Intent intent = new Intent(SpecialCorrectDetailsActivity.this, SpecialCorrection_HandleActivity.class);
                intent.putExtra("dangerid", dangerid);
                startActivity(intent);
                // Finishing here means that going back from the handling screen skips this details
                // view and returns to whichever screen opened it.
                finish();
                break;
        }
    }

    @Override
    public void showList(List<SpecialCorrectBean> list) {

    }

    @Override
    public void showDetails(SpecialCorrectDetailsBean bean) {
        // A null record is ignored, leaving the current contents and bean unchanged.
        if(bean != null){
            this.bean = bean;
            // Null or empty names are written as an empty string, so the view never keeps text
            // from the layout or from an earlier record.
            if (!TextUtils.isEmpty(bean.getTwocheckitemname())) {
                tvZybw.setText(bean.getTwocheckitemname() + "  ");
            } else {
                tvZybw.setText("");
            }
            if (!TextUtils.isEmpty(bean.getCheckpointname())) {
                tvJcd.setText(bean.getCheckpointname());
            } else {
                tvJcd.setText("");
            }

            tvTimeJc.setText(DateUtils.stampToNewDatePoint(bean.getChecktime()));

            if (!TextUtils.isEmpty(bean.getCheckusername())) {
                jcPerson.setText(bean.getCheckusername());
            } else {
                jcPerson.setText("");
            }
            // When images are present, RequestUtils.getImages turns them into a list and a new
            // adapter replaces the current one; otherwise the grid keeps its existing adapter.
            if(bean.getCheckimages()!=null){
                imglist = RequestUtils.getImages(bean.getCheckimages());
                adapter = new ShowPhotoAdapter(getApplicationContext(),imglist);
                gvCheck.setAdapter(adapter);
            }
            tvTimeCorrection.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
            tvCorrectionPerson.setText(bean.getOriginalusername());

            // One newmodule_review row is inflated per reviewer and appended to llReviewList at
            // full width, as tall as its content.
            List<SpecialCorrectDetailsBean.ReviewBean> reviewList = bean.getReview();
            for (SpecialCorrectDetailsBean.ReviewBean reviewBean : reviewList) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                View view = LayoutInflater.from(SpecialCorrectDetailsActivity.this).inflate(R.layout.newmodule_review, null);
                TextView tv_review = (TextView) view.findViewById(R.id.tv_ll_review_person);
                tv_review.setText(reviewBean.getReviewername()); //审核人名字
                view.setLayoutParams(lp);
                llReviewList.addView(view);
            }
        }
    }
    }
