/*
 * Shows one quality acceptance record read-only, with its inspection history as a vertical
 * timeline. loadViewLayout binds the views and asks the presenter for the detail by the intent's
 * "id". The getSupervisionDetail callback then fills the header and appends the records to beans,
 * the list that backs the timeline adapter. Each timeline row builds its own horizontal strip of
 * web images, and tapping one opens a full-screen preview. onStart also writes the project name
 * from the RelationUtils singleton, so a restart of the activity replaces the name the detail
 * response set.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.QualityAcceptanceBean;
import com.garrolor.safe.mvp.model.bean.QualityDialogBean;
import com.garrolor.safe.mvp.model.bean.QueryInvalidBean;
import com.garrolor.safe.mvp.presenter.QualityAcceptancePresenter;
import com.garrolor.safe.mvp.view.Iview.QualityAcceptanceView;
import com.garrolor.safe.mvp.view.activity.base.TakePhotoActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.photos.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:质量验收列表详情
 */
public class QualityAcceptanceDetail2Activity extends TakePhotoActivity implements QualityAcceptanceView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.tv_ysjd)
    TextView tvYsjd;
    @BindView(R.id.re_view)
    RecyclerView reView;
    @BindView(R.id.ll_xiong_an)
    LinearLayout llXiongAn;

    private BaseQuickAdapter adapter;
    /**
     * Each timeline row gets its own image adapter through rePhoto.setAdapter, so this field only
     * refers to the one built most recently.
     */
    private BaseQuickAdapter imageAdapter;
    private QualityAcceptancePresenter presenter;
    /**
     * This is the same list instance given to adapter, which is why getSupervisionDetail adds rows
     * in place and then calls notifyDataSetChanged; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<QualityDialogBean> beans = new ArrayList<>();
    private int type = 0;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_sgbw)
    LinearLayout llSgbw;
    @BindView(R.id.tv_red_two)
    TextView tvRedTwo;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_check_project)
    LinearLayout llCheckProject;
    @BindView(R.id.tv_check_project)
    TextView tvCheckProject;
    @BindView(R.id.tv_jyp)
    TextView tvJyp;
    @BindView(R.id.ll_jyp)
    LinearLayout llJyp;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quality_detail2);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        presenter = new QualityAcceptancePresenter();
        presenter.attachView(this);
        String id = getIntent().getStringExtra("id");
        // Falls back to 0 when the intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        presenter.querySupervisionDetail(id);
        reView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Renders one inspection record per row: a node with a connecting line, the approver, org,
        // time and description, a stage label and a photo strip.
        adapter = new BaseQuickAdapter<QualityDialogBean, BaseViewHolder>(R.layout.item_quality_detail, beans) {
            @Override
            protected void convert(BaseViewHolder helper, QualityDialogBean bean) {
                RecyclerView rePhoto = helper.getView(R.id.item_photo);
                helper.setText(R.id.item_person, bean.getApproverName());
                helper.setText(R.id.item_company, bean.getBelongOrg());
                helper.setText(R.id.item_time, bean.getInspectionTime());
                helper.setText(R.id.item_result, bean.getInspectionDesc());
                // The last row hides its connecting line, so the timeline ends at the final node;
                // with 3 records, only position 2 matches size() - 1.
                if (helper.getAdapterPosition() == beans.size() - 1) {
                    helper.setVisible(R.id.item_tv_line, false);
                } else {
                    helper.setVisible(R.id.item_tv_line, true);
                }
                // A record with no inspection description is treated as pending: it shows
                // createTime instead of inspectionTime, a gray node and line, and the "no data"
                // view in place of the details block.
                if (TextUtils.isEmpty(bean.getInspectionDesc())) {
                    helper.setText(R.id.item_time, bean.getCreateTime());
                    helper.setTextColor(R.id.item_tv_line, Color.parseColor("#8b898c"));
                    helper.setGone(R.id.circle_blue, false);
                    helper.setVisible(R.id.circle_gray, true);
                    helper.setGone(R.id.item_ll_data, false);
                    helper.setVisible(R.id.item_no_data, true);
                } else {
                    helper.setTextColor(R.id.item_tv_line, Color.parseColor("#4397EA"));
                    helper.setVisible(R.id.circle_blue, true);
                    helper.setGone(R.id.circle_gray, false);
                    helper.setGone(R.id.item_no_data, false);
                    helper.setVisible(R.id.item_ll_data, true);
                }
                // Maps record type 1 to 4 to a stage label; any other value leaves the label text
                // unchanged.
                switch (bean.getType()) {
                    case 1:
                        helper.setText(R.id.item_tv_ysjd, "自检");
                        break;
                    case 2:
                        helper.setText(R.id.item_tv_ysjd, "复检");
                        break;
                    case 3:
                        helper.setText(R.id.item_tv_ysjd, "终检");
                        break;
                    case 4:
                        helper.setText(R.id.item_tv_ysjd, "监理验收");
                        break;
                    default:
                        break;
                }
                // The layout manager is set on every bind because rows are recycled and each one
                // rebuilds its photo strip.
                rePhoto.setLayoutManager(new LinearLayoutManager(QualityAcceptanceDetail2Activity.this, LinearLayoutManager.HORIZONTAL, false));
                if (bean.getImageIdList() != null && bean.getImageIdList().size() > 0) {
                    // images is built in the same order as getImageIdList, so an adapter position
                    // in the strip is also the index of that picture in the preview list.
                    final List<LocalMedia> images = new ArrayList<>();
                    for (String imgId : bean.getImageIdList()) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setImageId(imgId);
                        // Web images are addressed by the upload base constant followed by the
                        // image id, the same URL that Glide loads below.
                        localMedia.setPath(CommonConstancts.AZB_FILE_UPLOAD + imgId);
                        localMedia.setWebImage(true);
                        images.add(localMedia);
                    }
                    imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_quality_image, bean.getImageIdList()) {
                        @Override
                        protected void convert(final BaseViewHolder helper, String item) {

                            ImageView im = helper.getView(R.id.item_iv);
                            Glide.with(QualityAcceptanceDetail2Activity.this).load(CommonConstancts.AZB_FILE_UPLOAD + item).into(im);
                            im.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(QualityAcceptanceDetail2Activity.this, PictureExternalPreviewActivity.class);
                                    // The preview gets the full list of this record's pictures
                                    // plus the tapped position, and is started for a result with
                                    // request code 2587.
                                    intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) images);
                                    intent.putExtra("pic_position", helper.getAdapterPosition());
                                    startActivityForResult(intent, 2587);
                                }
                            });
                        }
                    };
                    rePhoto.setAdapter(imageAdapter);
                } else {
                    // Clearing the adapter keeps a recycled row from still showing the photos of
                    // the record it displayed before.
                    rePhoto.setAdapter(null);
                }
            }
        };
        reView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the preview writes the singleton's project name
        // over the one getSupervisionDetail set.
        tvProject.setText(RelationUtils.getSingleTon().getProjectName());
    }

    @Override
    public void uploadFile(String fileId, Boolean isGraffiti) {

    }

    @Override
    public void getDetail(List<QualityDialogBean> beans) {

    }

    @Override
    public void queryInvalidPeople(QueryInvalidBean bean) {

    }

    @Override
    public void sendDataOk() {
        // Shows a success toast and closes the screen.
        showToast("提交成功");
        finish();
    }

    @Override
    public void getSupervisionDetail(QualityAcceptanceBean.DataBean dataBean) {
        // Fills the header from the detail response; the fields below are only set here.
        tvProject.setText(dataBean.getProjectName());
        tvLocation.setText(dataBean.getOperationPartName());
        // The Xiongan block is shown only when checkProject is non-empty and the singleton reports
        // isXiongan; otherwise its visibility is left as it is.
        if (!TextUtils.isEmpty(dataBean.getCheckProject()) && RelationUtils.getSingleTon().isXiongan()) {
            tvCheckProject.setText(dataBean.getCheckProject());
            tvJyp.setText(dataBean.getInspectionLotName());
            llXiongAn.setVisibility(View.VISIBLE);
        }
        // The location row is display-only on this screen.
        llLocation.setClickable(false);
        // Stage 2 and 3 get fixed labels. For stage 4 the label depends on the first record. Stage
        // 1 and any other value leave tvYsjd unchanged.
        switch (dataBean.getStage()) {
            case 2:
                tvYsjd.setText("复检");
                break;
            case 3:
                tvYsjd.setText("终检");
                break;
            case 4:
                // The label reads "acceptance complete" only when the list is non-null and
                // non-empty, its first element is non-null and that element has a description; an
                // empty list, a null first record or a blank description all give the supervision
                // stage label.
                if (dataBean.getRecordList() != null && !dataBean.getRecordList().isEmpty() && dataBean.getRecordList().get(0) != null && !TextUtils.isEmpty(dataBean.getRecordList().get(0).getInspectionDesc())) {
                    tvYsjd.setText("验收完成");
                } else {
                    tvYsjd.setText("监理验收");
                }
                break;
            default:
                break;
        }
        if (dataBean.getRecordList() != null) {
            // Appends rather than replaces, so a second response adds its records after the ones
            // already shown.
            beans.addAll(dataBean.getRecordList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> ims = result.getImages();
        List<LocalMedia> ls = new ArrayList<>();
        for (TImage t : ims) {
            // Each image's EXIF handling gets its original path and its compressed path before the
            // LocalMedia is built from the same two paths.
            CommonTools.saveExif(t.getOriginalPath(), t.getCompressPath());
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(t.getOriginalPath());
            localMedia.setCompressPath(t.getCompressPath());
            CommonTools.exif2Loc(localMedia.getPath());
            ls.add(localMedia);
        }
    }
}
