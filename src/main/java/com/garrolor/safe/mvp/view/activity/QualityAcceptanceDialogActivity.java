/*
 * Shows the inspection records for the id given in the "id" intent extra as a vertical list, each
 * row carrying a horizontal strip of its images. loadViewLayout binds the views, attaches a
 * QualityAcceptancePresenter to this activity and asks it for the records; the presenter answers
 * through getDetail, which appends to beans, the same list the outer adapter wraps. Tapping an
 * image opens PictureExternalPreviewActivity with that row's images, and tapping ll_main closes
 * the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.QualityAcceptanceBean;
import com.garrolor.safe.mvp.model.bean.QualityDialogBean;
import com.garrolor.safe.mvp.model.bean.QueryInvalidBean;
import com.garrolor.safe.mvp.presenter.QualityAcceptancePresenter;
import com.garrolor.safe.mvp.view.Iview.QualityAcceptanceView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.photos.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QualityAcceptanceDialogActivity extends BaseActivity implements QualityAcceptanceView {
  /**
   * Tapping this root layout finishes the activity.
   */
  @BindView(R.id.ll_main) LinearLayout llmain;
  @BindView(R.id.re) RecyclerView re;
  private BaseQuickAdapter adapter;
  /**
   * The outer adapter wraps this exact list, so it must be changed in place; assigning a new list
   * here would leave the adapter showing the old one.
   */
  private List<QualityDialogBean> beans = new ArrayList<>();
  private QualityAcceptancePresenter presenter;
  /**
   * Reassigned each time a row with images is bound, so it only ever refers to the most recently
   * bound row's adapter.
   */
  private BaseQuickAdapter imageAdapter;
  private List<LocalMedia> images=new ArrayList<>();

  @Override protected void loadViewLayout() {
    setContentView(R.layout.activity_quality_acceptance_dialog);
    ButterKnife.bind(this);
    String id=getIntent().getStringExtra("id");
    presenter=new QualityAcceptancePresenter();
    // Attaching first gives the presenter a view to deliver the query result to through getDetail.
    presenter.attachView(this);
    presenter.queryRecordList(id);
    re.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // convert runs each time a row is bound or rebound, rebuilding that row's title, texts and
    // image strip from its bean.
    adapter = new BaseQuickAdapter<QualityDialogBean, BaseViewHolder>(R.layout.item_quality_acceptance_dialog, beans) {
      @Override protected void convert(BaseViewHolder helper, QualityDialogBean bean) {
        RecyclerView rePhoto = helper.getView(R.id.item_photo);
        helper.setText(R.id.item_tv_people, bean.getApproverName());
        helper.setText(R.id.item_tv_company, bean.getBelongOrg());
        helper.setText(R.id.item_tv_time, bean.getInspectionTime());
        helper.setText(R.id.item_tv_result, bean.getInspectionDesc());
        // Types 1, 2 and 3 each map to their own fixed record title; any other value sets no title
        // text.
        switch (bean.getType()) {
          case 1:
            helper.setText(R.id.item_tv_title, "自检记录");
            break;
          case 2:
            helper.setText(R.id.item_tv_title, "复检记录");
            break;
          case 3:
            helper.setText(R.id.item_tv_title, "终检记录");
            break;
        }
        rePhoto.setLayoutManager(new LinearLayoutManager(QualityAcceptanceDialogActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Rows with a null or empty image id list have any earlier image adapter removed here.
        if (bean.getImageIdList() != null && bean.getImageIdList().size() > 0) {
          // Built fresh per row: each image id becomes a web LocalMedia whose path is
          // CommonConstancts.AZB_FILE_UPLOAD followed by the id, the same URL Glide loads below.
          List<LocalMedia> images=new ArrayList<>();
          for (String id:bean.getImageIdList()) {
             LocalMedia localMedia=new LocalMedia();
             localMedia.setImageId(id);
             localMedia.setPath(CommonConstancts.AZB_FILE_UPLOAD+id);
             localMedia.setWebImage(true);
             images.add(localMedia);
          }
          imageAdapter =
              new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_quality_image, bean.getImageIdList()) {
                @Override protected void convert(BaseViewHolder helper, String item) {
                  ImageView im = helper.getView(R.id.item_iv);
                  Glide.with(QualityAcceptanceDialogActivity.this).load(CommonConstancts.AZB_FILE_UPLOAD + item).into(im);
                  im.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                      Intent intent = new Intent(QualityAcceptanceDialogActivity.this,
                          PictureExternalPreviewActivity.class);
                      // The list sent is the local one built for this row, not the field of the
                      // same name.
                      intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) images);
                      // Read at click time, so it is the tapped image's index within this row;
                      // tapping the third image sends 2.
                      intent.putExtra("pic_position", helper.getAdapterPosition());
                      startActivityForResult(intent, 2587);
                    }
                  });
                }
              };
          rePhoto.setAdapter(imageAdapter);
        } else {
          rePhoto.setAdapter(null);
        }
      }
    };
    // Rows appear only after getDetail fills beans and notifies this adapter.
    re.setAdapter(adapter);
    llmain.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * This and the other empty callbacks below do nothing on this screen; only getDetail changes
   * what it shows.
   */
  @Override public void uploadFile(String fileId, Boolean isGraffiti) {

  }

  @Override public void sendDataOk() {

  }

  @Override public void getDetail(List<QualityDialogBean> beans) {
    // Each call appends, so earlier rows stay and a repeated result shows up twice;
    // notifyDataSetChanged then rebinds every row.
    this.beans.addAll(beans);
    adapter.notifyDataSetChanged();
  }

  @Override public void queryInvalidPeople(QueryInvalidBean bean) {

  }

  @Override public void getSupervisionDetail(QualityAcceptanceBean.DataBean dataBean) {

  }
}
