/*
 * Shows the detail of one equipment install-and-dismantle plan. The plan id comes from the "id"
 * intent extra and is fetched through AzbService on an io thread. The JSON payload is parsed into
 * DeviceDismantlingPlanBean on the main thread. showData writes the name and content into two text
 * views and appends the plan's files to fileInfoBeans, the list the adapter from initFileList
 * reads. initFileList must run before the request is sent, because showData relies on both
 * fileInfoBeans and adapter existing. Tapping a file opens it in FileDisplayActivity only when
 * both storage permissions are already granted.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.DeviceDismantlingPlanBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Describe: 设备安拆方案详情
 */
public class DeviceDismantlingPlanActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_file_title)
    TextView tvFileTitle;
    @BindView(R.id.activity_video)
    LinearLayout activityVideo;
    @BindView(R.id.tv_file_content)
    TextView tvFileContent;
    /**
     * Backing list shared with the adapter: showData fills it and the adapter renders it, so it
     * must stay the same instance that initFileList passes to the adapter.
     */
    List<DeviceDismantlingPlanBean.FileInfoBean> fileInfoBeans;
    private BaseQuickAdapter adapter;
    @BindView(R.id.re_file)
    RecyclerView reFile;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_device_dismantling_plany);
        // Binding must come before initFileList and the toolbar listener, since both use the
        // injected views.
        ButterKnife.bind(this);

        initFileList();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This is null when the launching intent carries no "id" extra, and it is passed to the
        // service unchanged.
        String id = getIntent().getStringExtra("id");
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.deviceDismantlingPlan(id);
        // The call runs on an io thread and its result comes back on the main thread, where views
        // may be touched. bindToLifecycle ties the subscription to this activity's lifecycle so
        // that it ends with the activity.
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean bean) {
                        // The payload is parsed only when RequestUtils.checkQuit returns true for
                        // the response; otherwise nothing is shown here.
                        if (RequestUtils.checkQuit(DeviceDismantlingPlanActivity.this, bean)) {
                            // Parse and display failures, like request errors in onError, are
                            // reported to the user with a toast.
                            try {
                                DeviceDismantlingPlanBean data= JSON.parseObject(bean.getData(),DeviceDismantlingPlanBean.class);
                                showData(data);
                            } catch (Exception e) {
                                showToast("获取信息失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fills the title and content text views from the parsed plan, then redraws the file list.
     */
    private void showData(DeviceDismantlingPlanBean bean) {

        tvFileTitle.setText(bean.getName());
        tvFileContent.setText(bean.getContent());
        // This appends rather than replaces, so showData must run once per screen. A plan
        // without a file list shows no files.
        if (bean.getFileInfo() != null) {
            fileInfoBeans.addAll(bean.getFileInfo());
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Sets up a vertical list whose rows show each file's name with the row's delete control
     * hidden, so rows offer no delete action.
     */
    private void initFileList() {

        reFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileInfoBeans=new ArrayList<>();
        adapter=new BaseQuickAdapter<DeviceDismantlingPlanBean.FileInfoBean, BaseViewHolder>(R.layout.item_device_file,fileInfoBeans){

            @Override
            protected void convert(BaseViewHolder helper, DeviceDismantlingPlanBean.FileInfoBean item) {
                helper.setText(R.id.item_file_name,item.getName());
                helper.setVisible(R.id.item_delete,false);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Permissions are only checked here, never requested. If either storage permission
                // is missing, the user gets a toast and the file is not opened.
                if ((ContextCompat.checkSelfPermission(DeviceDismantlingPlanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(DeviceDismantlingPlanActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED)) {
                    // The viewer address is AZB_CHECK_FILE with the file's path appended. position
                    // indexes fileInfoBeans directly, which matches the adapter's rows because
                    // both use the same list.
                    FileDisplayActivity.show(DeviceDismantlingPlanActivity.this, CommonConstancts.AZB_CHECK_FILE.concat(fileInfoBeans.get(position).getPath()),fileInfoBeans.get(position).getName(),-1L);
                } else {
                    showToast("请设置权限");
                }
            }
        });
        reFile.setAdapter(adapter);
    }

}
