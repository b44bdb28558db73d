/*
 * Lists the recorded files of one conference and plays the file the user taps. The conference ID
 * comes from the conferenceId intent extra; the presenter fetches its files and reports them
 * through getFiles, which fills fileList behind fileAdapter. A tap asks the presenter for that
 * file's URL, and getFileUrl opens VideoHJTActivity with it. The other DetailVoideView callbacks
 * do nothing on this screen.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.hjt.mvp.model.bean.FileUrlBean;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.model.bean.MeetingFilesBean;
import com.garrolor.safe.hjt.mvp.presenter.DetailVoideMeetPresenter;
import com.garrolor.safe.hjt.mvp.view.IView.DetailVoideView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public class HJTVideoListActivity extends BaseActivity implements DetailVoideView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.re_file)
    RecyclerView reFile;
    private List<HJTListBean> beans = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private DetailVoideMeetPresenter presenter;
    private int pageSize = 10;
    private BaseQuickAdapter fileAdapter;
    private List<MeetingFilesBean> fileList = new ArrayList<>();
    private String conferenceId;//会议ID

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hjt_viode);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after binding because initFileList sets up reFile.
        initFileList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initFileList() {
        presenter = new DetailVoideMeetPresenter();
        // The view is attached before any request so the presenter has a target for its callbacks.
        presenter.attachView(this);
        // This is null if the extra is missing, and it goes to the presenter unchanged.
        conferenceId = getIntent().getStringExtra("conferenceId");
        presenter.meetingGetFiles(conferenceId);
        reFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileAdapter = new BaseQuickAdapter<MeetingFilesBean, BaseViewHolder>(R.layout.itme_technology_file_name, fileList) {
            @Override
            protected void convert(BaseViewHolder helper, MeetingFilesBean item) {
                helper.setText(R.id.itme_file_name, item.getConfName());
            }
        };
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getId() + "" turns the id into its string form for the request.
                presenter.getFileUrl(fileList.get(position).getId() + "");
            }
        });
        reFile.setAdapter(fileAdapter);
    }

    /**
     * Empty: this screen shows no meeting detail, deletion, join or termination results.
     */
    @Override
    public void getDetailVoide(HJTListBean bean) {

    }

    @Override
    public void deleteVoide() {

    }

    @Override
    public void onJoin() {

    }

    @Override
    public void getFiles(List<MeetingFilesBean> beans) {
        // A null or empty result keeps the files already shown instead of clearing them.
        if (beans != null && beans.size() > 0) {
            fileList.clear();
            fileList.addAll(beans);
            fileAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getFileUrl(FileUrlBean bean) {
        Intent intent = new Intent(this, VideoHJTActivity.class);
        // Only the URL is passed, and VideoHJTActivity reads it from the fileUrl extra.
        intent.putExtra("fileUrl", bean.getUrl());
        startActivity(intent);
    }

    @Override
    public void terminateMeetingOk() {

    }
}
