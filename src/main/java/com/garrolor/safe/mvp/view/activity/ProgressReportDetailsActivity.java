/*
 * Shows the details of one progress report, chosen by the uuid passed in the "UUID" intent extra.
 * loadViewLayout binds the views and then runs initData. initData sets up the toolbar, the fading
 * image switcher and the gallery click handler, then attaches a presenter and requests the
 * details. The presenter answers through showData, which fills in the text fields, builds the
 * image URL list and the gallery adapter, and loads the first image into the switcher. urlList is
 * shared between showData and the gallery click handler, so a tapped thumbnail shows the URL at
 * the same position in the large switcher.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.ProgressReportDetailsBean;
import com.garrolor.safe.mvp.presenter.ProgressReportDetailsPresenter;
import com.garrolor.safe.mvp.view.Iview.ProgressReportDetailsView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.GalleryPhotoAdapter;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 *  施工：进度报告详情
 */
public class ProgressReportDetailsActivity  extends BaseActivity implements ProgressReportDetailsView{
    /**
     * This key must match the one ProgressReportTrackingActivity uses when it starts this screen.
     */
    private static final  String TRACKING_UUID= "UUID";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_reporter)
    TextView tvReporter;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_design)
    TextView tvDesign;

    @BindView(R.id.tv_finished)
    TextView tvFinished;

    @BindView(R.id.tv_Plan_Time)
    TextView tvPlanTime;

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.is_show)
    ImageSwitcher isShow;
    @BindView(R.id.gl_project_progress)
    Gallery gl_project_progress;
    private String uuid;
    private ProgressReportDetailsPresenter presenter;
    private GalleryPhotoAdapter galleryAdapter;
    private List<String> urlList ;



    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_progress_report_details);
        // Binding must follow setContentView and come before initData, because initData uses the
        // bound views straight away.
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
        toolbar.setTitle("进度详情");
        // Starts as an empty list so it is never null before showData replaces it with the real
        // URLs.
        urlList = new ArrayList<>();
        //设置上ImageSwitcher的动画
        //渐入渐出
        Animation in = new AlphaAnimation(0.5f,1.0f);
        in.setDuration(500);
        isShow.setInAnimation(in);
        // The old image fades from 0.5 to 0 alpha while the new one goes from 0.5 to 1, both over
        // 500 ms, which gives a cross-fade.
        Animation  out =new AlphaAnimation(0.5f,0f);
        out.setDuration(500);
        isShow.setOutAnimation(out);
        //设置ImageSwitcher的视图工厂
        isShow.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {

                // The switcher calls this factory to make its child image views. FIT_XY stretches
                // each picture to fill the switcher.
                ImageView imageView = new ImageView(ProgressReportDetailsActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);


                return imageView;
            }
        });

        gl_project_progress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped thumbnail as selected. The URL at the same position is then
                // loaded through a SimpleTarget so the drawable goes to
                // ImageSwitcher.setImageDrawable, which swaps children and plays the fade
                // animations.
                galleryAdapter.setSelectItem(position);
                Glide.with(ProgressReportDetailsActivity.this)
                        .load(urlList.get(position))
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                isShow.setImageDrawable(resource);
                            }
                        });
            }
        });

        uuid = getIntent().getStringExtra(TRACKING_UUID);
        presenter = new ProgressReportDetailsPresenter();
        presenter.attachView(this);
        showDialog("数据请求中...");
        // Sends the request only after attachView, so the presenter already has this view when it
        // calls showData.
        presenter.getDetails(uuid);
    }

    @Override
    public void showData(ProgressReportDetailsBean bean) {
        tvPosition.setText(bean.getOperationPart());
        tvDescription.setText(bean.getDescription());
        // The amount and unit are joined with no space: a quantity of 120 with the unit "m" is
        // shown as "120m". The next line does the same for the finished amount.
        tvDesign.setText(bean.getQuantities()+bean.getQuantitiesUnit());
        tvFinished.setText(bean.getFinishedQuantities()+bean.getQuantitiesUnit());
        // A finished rate of 75 is shown as "75%".
        tvScore.setText(bean.getFinishedRate()+"%");
        tvReporter.setText(bean.getReportName());
        // Only a positive timestamp is shown. A zero or negative plan end time hides the row
        // completely.
        if(bean.getPlanEndTime()> 0){
            tvPlanTime.setVisibility(View.VISIBLE);
            tvPlanTime.setText(DateUtils.stampToDateMinDetail(bean.getPlanEndTime()));
        }else {
            tvPlanTime.setVisibility(View.GONE);
        }
        tvReportTime.setText(DateUtils.stampToDateMinDetail(bean.getCreateTime()));
        // Replaces the list that the gallery click handler reads, so thumbnail positions line up
        // with the parsed image URLs.
        urlList = RequestUtils.getImages(bean.getImage());
        galleryAdapter =new GalleryPhotoAdapter(this,urlList);
        gl_project_progress.setAdapter(galleryAdapter);
        // Selects the first thumbnail, and the load below puts the same first URL into the
        // switcher so the selection and the large image agree.
        gl_project_progress.setSelection(0);
        Glide.with(this)
                .load(urlList.get(0))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        isShow.setImageDrawable(resource);
                    }
                });

    }
}
