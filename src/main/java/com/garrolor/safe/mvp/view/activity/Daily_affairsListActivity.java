/*
 * Shows the current user's saved daily-affair drafts for the current project. The user can open a
 * draft, which is posted over EventBus before the screen closes, delete one with a long press, or
 * batch-submit the completed ones. A batch submit runs in stages. setListUpData builds one request
 * bean per draft, per-draft background tasks compress the local images with Luban, and upData
 * uploads each draft's images once every draft has been counted. The upload results come back
 * through onSuccess and onFailure, and commitData adds the returned image ids and sends every bean
 * to insertBatch once submitTotal drafts are committed. The counters and the lists list_submit,
 * list_media and list_up are shared by all stages and indexed by a draft's position in
 * list_submit.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.greeenbean.DailyAffairBean;
import com.garrolor.safe.greendao.gen.DailyAffairBeanDao;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.DailyAffairListBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.DailyAffairSaveAdapter;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * Implementing CallbackListener lets image-upload results arrive in onSuccess and onFailure, where
 * count carries the draft index that upData passed to upImages.
 */
public class Daily_affairsListActivity extends BaseActivity implements CallbackListener {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.content_hidden_quick_take_photo_list)
    RelativeLayout contentHiddenQuickTakePhotoList;

    /**
     * list holds every draft shown in the list. list_submit holds only the completed ones, newest
     * first and at most five, and is the source of a batch submit.
     */
    private List<DailyAffairBean> list = new ArrayList<>();
    private List<DailyAffairBean> list_submit = new ArrayList<>();
    /**
     * list_media and list_up hold one entry per draft of the current submit, in list_submit order:
     * the parsed media list and the request bean.
     */
    private List<List<LocalMedia>> list_media = new ArrayList<>();
    private List<DailyAffairListBean> list_up = new ArrayList<>();
    private List<String> imageIds = new ArrayList<>();
    private DailyAffairSaveAdapter adapter;
    private DailyAffairBeanDao dao;
    private AlertDialog dialog;
    /**
     * submitTotal is the batch size and committedCount counts drafts already committed. The batch
     * request goes out only when they are equal. Every failure path resets submitTotal,
     * committedCount and compressedCount to 0.
     */
    private int submitTotal = 0;
    private int committedCount = 0;
    /**
     * 压缩已执行完的条数
     */
    private int compressedCount = 0;

    private List<String> deleteMedia = new ArrayList<>();
    /**
     * Hide paths of submitted local images, deleted from disk after a successful insertBatch.
     */
    private List<String> photoMedia = new ArrayList<>();
    /**
     * Index into a draft's media list of the media the next compressed file belongs to.
     */
    int sizeImage = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_list);
        // Binding must come before initToolbar and initData, because both use the bound toolbar
        // and listview fields.
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    private void initToolbar() {
        toolbar.inflateMenu(R.menu.hidden_save_menu);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hidden_save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit_all:
                LogUtil.e("批量提交");
                if (list_submit != null && list_submit.size() > 0) {
                    showDialog("正在压缩");
                    // submitTotal is fixed before any task starts, so commitData can compare
                    // committedCount against it.
                    submitTotal = list_submit.size();
                    // A submit after a failed one starts again from empty lists and counts, so
                    // entry i is this submit's draft i.
                    list_media.clear();
                    list_up.clear();
                    committedCount = 0;
                    compressedCount = 0;
                    for (int i = 0; i < list_submit.size(); i++) {
                        // setListUpData runs on the UI thread before draft i's task is queued, so
                        // list_media and list_up already have entry i when that task or its
                        // callbacks use index z.
                        setListUpData(i);
                        // Copy of i for the inner classes.
                        final int z = i;
                        // Each draft gets its own single-thread executor, so the drafts' tasks run
                        // off the UI thread and alongside each other.
                        ExecutorService service = Executors.newSingleThreadExecutor();
                        service.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The draft's media JSON is parsed again into a separate list.
                                // Once compression finishes, this list replaces list_media entry
                                // z.
                                final List<LocalMedia> selectImages = JSON.parseArray(list_submit.get(z).getOriginalimage(), LocalMedia.class);
                                List<File> files = new ArrayList<>();
                                for (LocalMedia media : selectImages) {
                                    // Web images are not compressed or uploaded again. Their
                                    // existing ids were already put into the bean by
                                    // setListUpData.
                                    if (!media.isWebImage()) {
                                        files.add(new File(media.getPath()));
                                        if (!TextUtils.isEmpty(media.getHidePath())){
                                            photoMedia.add(media.getHidePath());
                                        }
                                    }
                                }
                                if (files.size() > 0) {
                                    // All local images of one draft go to Luban together with a
                                    // max size of 250 and JPEG output. asListObservable delivers
                                    // the compressed files as one list.
                                    Luban.compress(Daily_affairsListActivity.this, files)
                                            .setMaxSize(250)
                                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                            .asListObservable()
                                            .subscribe(new Consumer<List<File>>() {
                                                @Override
                                                public void accept(List<File> fileList) throws Exception {
                                                    LogUtil.e("第" + z + "条压缩成功");
                                                    compressedCount++;
                                                    // Compressed files come back in the order of the
                                                    // local images handed to Luban, so file i belongs to
                                                    // the i-th media that is not a web image. For example,
                                                    // with media local, web, local, files 0 and 1 update
                                                    // media 0 and 2.
                                                    sizeImage = 0;
                                                    for (int i = 0; i < fileList.size(); i++) {
                                                        // This skips web media between local ones. It relies
                                                        // on fileList holding no more files than the draft
                                                        // has local media.
                                                        while (selectImages.get(sizeImage).isWebImage()) {
                                                            sizeImage++;
                                                        }
                                                        LocalMedia media = selectImages.get(sizeImage);
                                                        // A media item already marked compressed keeps its
                                                        // compressPath while that file still exists. It
                                                        // takes the new file only when the old file is gone.
                                                        // If it is marked compressed but has an empty
                                                        // compressPath, it is left as is.
                                                        if (!media.isCompressed()) {
                                                            media.setCompressed(true);
                                                            media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                        } else {
                                                            if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                                File file = new File(media.getCompressPath());
                                                                if (!file.exists()) {
                                                                    media.setCompressed(true);
                                                                    media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                                }
                                                            }
                                                        }
                                                        selectImages.set(sizeImage, media);
                                                        sizeImage++;
                                                    }
                                                    list_media.set(z, selectImages);
                                                    LogUtil.e("q===========" + compressedCount);
                                                    // Upload starts only after every draft has been
                                                    // counted. compressedCount is reset before
                                                    // uploading.
                                                    if (compressedCount == list_media.size()) {
                                                        LogUtil.e("执行上传图片操作");
                                                        compressedCount = 0;
                                                        showDialog("正在上传...");
                                                        // All drafts are handed over together, and each
                                                        // upload is tagged with its draft's index.
                                                        upData(list_media);
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    // On a compression error the dialog is closed,
                                                    // compressedCount is reset and Luban's photo cache
                                                    // directory is passed to Luban.deleteFile.
                                                    throwable.printStackTrace();
                                                    missDialog();
                                                    compressedCount = 0;
                                                    Luban.deleteFile(Luban.getPhotoCacheDir(Daily_affairsListActivity.this));
                                                }
                                            });
                                } else {
                                    // A draft with no local image skips compression and upload. It
                                    // is committed with no new ids but still counts toward
                                    // compressedCount.
                                    commitData(z, "");
                                    compressedCount++;
                                }
                            }
                        });
                    }
                } else {
                    ToastUtil.show(R.string.No_complete_record_of_the_upload);
                    return false;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For each draft, builds the list of local image paths to upload, taking compressPath first,
     * then hidePath, then path. For example, media [local with compressPath c1, web, local with
     * only hidePath h] gives [c1, h]. Drafts with no local image send nothing here; they were
     * already committed during compression.
     */
    private void upData(List<List<LocalMedia>> list_media) {
        for (int i = 0; i < list_media.size(); i++) {
            List<String> list_upMedias = new ArrayList<>();
            for (LocalMedia media : list_media.get(i)) {
                if (!media.isWebImage()) {
                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                        list_upMedias.add(media.getCompressPath());
                    } else {
                        if (!TextUtils.isEmpty(media.getHidePath())) {
                            list_upMedias.add(media.getHidePath());
                        } else {
                            list_upMedias.add(media.getPath());
                        }
                    }
                    if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                    }
                }
            }
            if (list_upMedias.size() > 0) {
                // Index i is passed through so the upload callback can reach commitData with the
                // right draft.
                RequestUtils.upImages(list_upMedias, true, i, this);
            }
        }
    }

    /**
     * Appends draft i's parsed media to list_media and its request bean to list_up. It must be
     * called with i equal to the current size of both lists, so index i matches list_submit. User,
     * project, level and wish end time are turned into strings by concatenation.
     */
    private void setListUpData(int i) {
        DailyAffairListBean listBean = new DailyAffairListBean();
        DailyAffairBean bean = list_submit.get(i);
        list_media.add(JSON.parseArray(bean.getOriginalimage(), LocalMedia.class));
        listBean.setCreateUserId("" + RelationUtils.getSingleTon().getUserID());
        listBean.setProjectId("" + RelationUtils.getSingleTon().getProjectID());
        listBean.setContent(bean.getTask_detail());
        listBean.setLevel("" + bean.getLevel());
        listBean.setTaskTheme(bean.getTask_topic());
        listBean.setWishEndtime("" + bean.getReqirementtime());
        List<LocalMedia> media = list_media.get(i);
        // Joins the non-empty server image ids already on the draft's media with commas. For
        // example, ids "a", empty and "b" give "a,b".
        String imageIds = "";
        if (media != null && media.size() > 0) {
            for (int k = 0; k < media.size(); k++) {
                if (!TextUtils.isEmpty(media.get(k).getImageId())) {
                    if (TextUtils.isEmpty(imageIds)) {
                        imageIds += media.get(k).getImageId();
                    } else {
                        imageIds = imageIds + "," + media.get(k).getImageId();
                    }
                }
            }
        }
        listBean.setImage(imageIds);
        listBean.setTaskGroupId(bean.getTaskGroupId());
        List<Long> strings = new ArrayList<>();
        // The reviewers are stored as JSON, and each reviewer's id becomes a Long in
        // receiveUserIds.
        for (SelectorMemberBean memberBean : JSON.parseArray(bean.getReviewer(), SelectorMemberBean.class)) {
            strings.add(Long.valueOf(memberBean.getId()));
        }
        listBean.setReceiveUserIds(strings);
        LogUtil.e(listBean.toString());
        list_up.add(listBean);
    }

    private void initData() {
        dao = RelationUtils.getSingleTon().getDailyDao();
        // Both queries filter by the current user and project and sort by Time, newest first. The
        // second one keeps only completed drafts (IsCom) and at most five, which caps one batch at
        // five drafts.
        list = dao.queryBuilder().where(DailyAffairBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                .where(DailyAffairBeanDao.Properties.Projectid.eq("" + RelationUtils.getSingleTon().getProjectID()))
                .orderDesc(DailyAffairBeanDao.Properties.Time).build().list();
        list_submit = dao.queryBuilder().where(DailyAffairBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                .where(DailyAffairBeanDao.Properties.Projectid.eq("" + RelationUtils.getSingleTon().getProjectID()))
                .where(DailyAffairBeanDao.Properties.IsCom.eq(true))
                .orderDesc(DailyAffairBeanDao.Properties.Time)
                .limit(5).build().list();
        // The adapter is created once around list, so later changes to list only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new DailyAffairSaveAdapter(this, list);
        }
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts the clicked draft bean itself on EventBus, then closes this screen.
                EventBus.getDefault().post(list.get(position));
                finish();
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                initDialog(position);
                // Returning true consumes the long press, so the item click that opens the draft
                // does not also fire.
                return true;
            }
        });
    }

    /**
     * Asks for confirmation and, on the positive button, deletes the draft at position. The cancel
     * button and the dismiss listener do nothing.
     */
    private void initDialog(final int position) {
        dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.Do_you_want_to_delete_this_record))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(getString(R.string.enter), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dao.delete(list.get(position));
                        // list_submit is updated before list.remove, because list.remove shifts
                        // the later positions. remove(Object) matches by equals and does nothing
                        // if the draft is not among the completed ones.
                        list_submit.remove(list.get(position));
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }).show();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(CommonConstancts.AZB_UPLOAD)) {
            if (servertime.equals("isGraffiti")) {
                List<String> list_upMedias = new ArrayList<>();
                for (LocalMedia media : list_media.get(count)) {
                    if (!media.isWebImage()) {
                        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                            list_upMedias.add(media.getGraffitiPath());
                        } else {
                            if (!TextUtils.isEmpty(media.getCompressPath())) {
                                list_upMedias.add(media.getCompressPath());
                            } else {
                                if (!TextUtils.isEmpty(media.getHidePath())) {
                                    list_upMedias.add(media.getHidePath());
                                } else {
                                    list_upMedias.add(media.getPath());
                                }
                            }
                        }
                    }
                }
                RequestUtils.upImages(list_upMedias, false, count, this);
            } else {
                commitData(count, (String) data);
            }
        }
    }

    /**
     * Adds uploaded ids to the draft at position and counts it as committed. When all submitTotal
     * drafts are committed, list_up is sent as JSON under "record" to insertBatch.
     */
    public void commitData(int position, String ids) {
        committedCount++;
        LogUtil.e("z:" + committedCount);
        DailyAffairListBean bean = list_up.get(position);
        // New ids are appended after the existing ones. For example, existing "a,b" and ids "c"
        // give "a,b,c". Empty ids leave the image string unchanged.
        if (!TextUtils.isEmpty(bean.getImage())) {
            if (!TextUtils.isEmpty(ids)) {
                bean.setImage(bean.getImage() + "," + ids);
            }
        } else {
            if (!TextUtils.isEmpty(ids)) {
                bean.setImage(ids);
            }
        }
        list_up.set(position, bean);
        LogUtil.e("当前位置：" + position + "\n" + "bean: " + bean.toString());

        // Because of equality, the batch request goes out once, on the call that brings
        // committedCount up to submitTotal.
        if (submitTotal == committedCount) {
            Map<String, Object> map = new HashMap<>();
            // The whole list_up is sent as one JSON string under the "record" parameter.
            map.put("record", JSON.toJSONString(list_up));
            LogUtil.e("json: " + JSON.toJSONString(list_up));
            RequestUtils.requestNetParam(this,
                    CommonConstancts.AZB_COMMON.concat("business/v1/task/insertBatch"),
                    map, false, new CallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count, String url) {
                            ToastUtil.show(R.string.Submitted_successfully);
                            deleteCommiTtedBitmap(deleteMedia);
                            deleteCommiTtedBitmap(photoMedia);
                            // After success the submitted drafts are removed from the database in
                            // one transaction, and the string "finish" is posted on EventBus
                            // before this screen closes.
                            dao.deleteInTx(list_submit);
                            EventBus.getDefault().post("finish");
                            finish();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message, String url) {
                            // A failed insertBatch closes the dialog and zeroes all three
                            // counters. The drafts stay in the database, so they can be submitted
                            // again.
                            missDialog();
                            submitTotal = 0;
                            committedCount = 0;
                            compressedCount = 0;
                        }
                    });
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(CommonConstancts.AZB_UPLOAD)) {
            if (errorEvent.equals("300")) {
                ToastUtil.show("图片上传失败");
            } else {
                ToastUtil.show("图片上传服务器出错");
            }
            missDialog();
            submitTotal = 0;
            committedCount = 0;
            compressedCount = 0;
        }
    }

    /**
     * Deletes each listed path that exists and logs whether the deletion worked. Paths that do not
     * exist are skipped without a log entry.
     */
    public void deleteCommiTtedBitmap(List<String> allurl) {
        int len = allurl.size();
        for (int i = 0; i < len; i++) {
            File file = new File(allurl.get(i));
            String name = file.getAbsolutePath();
            if (file.exists()) {
                if (file.delete()) {
                    LogUtil.e("已删除：" + name);
                } else {
                    LogUtil.e("未删除：" + name);
                }
            }
        }
    }
}
