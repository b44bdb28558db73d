/*
 * Lists the current user's locally saved snapshot drafts from a greenDAO table, filtered by
 * project, org, isPass and isAzh. The user can open a draft, which is posted on EventBus, delete
 * one, or submit up to ten completed drafts in one batch. For a batch, setListUpData builds one
 * request bean per draft in list_up, and list_media holds that draft's photos at the same index.
 * Each draft's photos are compressed on their own executor, and when every draft has reported
 * back, upData starts a first upload per draft. Each first-upload result stores image ids on its
 * bean and starts a second upload; each second result stores graffiti ids and counts toward
 * submitTotal. When the count matches, list_up goes out as one batch request, and the success
 * callbacks delete the submitted rows and close the screen.
 */
package com.garrolor.safe.newmodule.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.Hidden_saveAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.HiddenPhotoBean;
import com.garrolor.safe.greendao.gen.HiddenPhotoBeanDao;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BatchaddBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.presenter.HQTPPresenter;
import com.garrolor.safe.mvp.view.Iview.HQTPView;
import com.garrolor.safe.newmodulemodel.HiddenListBean;
import com.garrolor.safe.newmodulemodel.ImageUrlBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * Serves both as the presenter's HQTPView and as the CallbackListener for RequestUtils calls, so
 * upload results can arrive through uploadImg and sendData or through onSuccess and onFailure.
 */
public class HiddenQuickTakePhotoListActivity extends YBaseActivity implements CallbackListener,HQTPView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.content_hidden_quick_take_photo_list)
    RelativeLayout contentHiddenQuickTakePhotoList;
    /**
     * Created once in initData over list and refreshed with notifyDataSetChanged after each change
     * to list.
     */
    private Hidden_saveAdapter adapter;
    private HiddenPhotoBeanDao dao;
    private AlertDialog dialog, deleteDialog;
    private ProgressDialog lubanDialog;
    /**
     * Drafts shown in the ListView; a row position is used directly as an index into this list for
     * click and delete.
     */
    private List<HiddenPhotoBean> list = new ArrayList<>();
    /**
     * Drafts submitted in a batch; index i here matches index i in list_media and list_up, and
     * batch results also use a returned fail value as an index into it.
     */
    private List<HiddenPhotoBean> list_submit = new ArrayList<>();
    /**
     * Appended to both queried lists in initData; nothing in this class adds elements to it.
     */
    private List<HiddenPhotoBean> list_null = new ArrayList<>();
    /**
     * One photo list per draft, appended by setListUpData, replaced with the compressed copy by
     * the compression callback, and read by index in both upload stages.
     */
    private List<List<LocalMedia>> list_media = new ArrayList<>();
    /**
     * Request beans in list_submit order; the upload callbacks fill their image id fields before
     * the list is serialized as the batch data.
     */
    private List<HiddenListBean> list_up = new ArrayList<>();
    /**
     * Zero outside a batch; onFailure and the batch result in onSuccess set it back to zero.
     */
    private int submitTotal = 0;
    private int uploadedGraffitiCount = 0;
    private ArrayAdapter deleteAdapter;
    /**
     * Incremented once per draft whose compression succeeded and compared with list_media.size()
     * to decide when uploading starts.
     */
    private int compressedCount = 0;
    /**
     * Every path in it is deleted from disk after a successful submit.
     */
    private List<String> deleteMedia = new ArrayList<>();
    /**
     * Synchronized because the compression workers add hidden paths from their own executor
     * threads; these files are deleted after a presenter-reported success.
     */
    private List<String> photoMedia = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Taken from the "ispass" extra; it filters the query and, when equal to "0", selects the pass
     * endpoints and presenter calls.
     */
    private String isPass = "";
    private boolean isAzh = false;
    private HQTPPresenter hqtpPresenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_list);
        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the layout it inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View view) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // initData needs the bound listview. The progress dialog is created last, since it is used
        // only once a submit is chosen.
        initToolbar();
        initData();
        initLubanDialog();

    }

    private void initLubanDialog() {
                // The dialog is not cancelable, so it stays up until code dismisses it. Its
                // showing state also gates the submit loop, and a failed compression dismisses it.
                lubanDialog = new ProgressDialog(this);
                lubanDialog.setCancelable(false);
                lubanDialog.setMessage("正在压缩图片..");
                lubanDialog.setIndeterminate(true);
    }


    private void initToolbar() {
        // setSupportActionBar then takes over the toolbar, so the menu that ends up shown is the
        // one from onCreateOptionsMenu.
        toolbar.inflateMenu(R.menu.hidden_save_menu);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 批量提交: setSupportActionBar shows this menu in place of the one inflated into the toolbar.
        getMenuInflater().inflate(R.menu.hidden_save_menu,menu);
        return true;
    }

    /**
     * Only submit_all is handled; other items and the scheduled submit path both fall through to
     * the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit_all:
                LogUtil.e("批量提交");
                // With no completed drafts the user gets a toast and false is returned, so no
                // dialog or upload starts.
                if (list_submit == null || list_submit.size() <= 0) {
                    ToastUtil.show(R.string.No_complete_record_of_the_upload);
                    return false;
                }
                // The dialog must be showing before the loop, because the loop condition checks
                // isShowing; a compression failure that dismisses it stops scheduling of the
                // drafts not yet started.
                lubanDialog.show();
                // Lists and counters from an earlier batch are cleared so that indexes and counts
                // start at zero for this one.
                list_media.clear();
                list_up.clear();
                uploadedGraffitiCount = 0;
                compressedCount = 0;
                // submitTotal is the number of records expected to finish their second upload
                // before the batch request is sent.
                submitTotal = list_submit.size();
                for (int i = 0; i < list_submit.size()&&lubanDialog.isShowing(); i++) {
                    // Runs on the UI thread before the worker is started, so index i of list_media
                    // and list_up exists when the worker later calls list_media.set(z, ...).
                    setListUpData(i);
                    // Final copy of the loop index, captured by the worker and callbacks as the
                    // draft's position.
                    final int z=i;
                    // Each draft gets its own single-thread executor, so drafts compress in
                    // parallel.
                    ExecutorService service= Executors.newSingleThreadExecutor();
                    service.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Parses the draft's photo JSON again; this copy gets the compressed
                            // paths and then replaces the entry setListUpData placed in
                            // list_media.
                            final List<LocalMedia> selectImages = JSON.parseArray(list_submit.get(z).getOriginalimage(), LocalMedia.class);
                            final List<File> files = new ArrayList<>();
                            // Each original photo path becomes a compression input, and any hidden
                            // path is recorded for deletion after a successful submit.
                            for (LocalMedia media : selectImages) {
                                files.add(new File(media.getPath()));
                                if (!TextUtils.isEmpty(media.getHidePath())){
                                    photoMedia.add(media.getHidePath());
                                }
                            }

                            // Compresses all of the draft's photos to JPEG with a max size of 500
                            // and emits the resulting files as one list.
                            Luban.compress(HiddenQuickTakePhotoListActivity.this,files)
                                    .setMaxSize(500)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .asListObservable()
                                    .subscribe(new Consumer<List<File>>() {
                                        @Override
                                        public void accept(List<File> files) throws Exception {
                                            LogUtil.e("第"+z+"条压缩成功");
                                            compressedCount++;
                                            for (int j = 0; j < files.size(); j++) {
                                                LocalMedia media = selectImages.get(j);
                                                // Result files are paired with photos by position. A
                                                // photo not yet compressed takes the new file. A
                                                // photo compressed earlier keeps its old path unless
                                                // that file is gone. Example: photo 0 was compressed
                                                // earlier and its file still exists, so it keeps
                                                // that path; photo 1 takes files.get(1).
                                                if (media.isCompressed() == false) {
                                                    media.setCompressed(true);
                                                    media.setCompressPath(files.get(j).getAbsolutePath());
                                                } else {
                                                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                        File file = new File(media.getCompressPath());
                                                        if (!file.exists()) {
                                                            //原压缩文件已不存在，改用新的压缩结果
                                                            media.setCompressed(true);
                                                            media.setCompressPath(files.get(j).getAbsolutePath());
                                                        }

                                                    }
                                                }
                                                selectImages.set(j, media);
                                            }
                                            // Stores the updated photos at the draft's own index,
                                            // where upData and the second upload read them.
                                            list_media.set(z,selectImages);
                                            // compressedCount counts finished records across all
                                            // executors. Uploading starts only when every record in
                                            // list_media has reported success. With 3 records, the
                                            // third success triggers upData.
                                            if (compressedCount==list_media.size()){
                                                LogUtil.e("执行上传图片操作");
                                                compressedCount=0;
                                                lubanDialog.dismiss();
                                                upData(list_media);
                                            }

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                            ToastUtil.show("图片压缩失败");
                                            lubanDialog.dismiss();
                                            compressedCount=0;
                                            // On any compression failure the whole Luban cache
                                            // directory is cleared and compressedCount is reset. A
                                            // later submit then starts counting from zero.
                                            Luban.deleteFile(Luban.getPhotoCacheDir(HiddenQuickTakePhotoListActivity.this));
                                        }
                                    });
                        }
                    });
                    // shutdown lets the executor's thread end after the queued task finishes; it
                    // does not cancel that task.
                    service.shutdown();

                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 压缩后执行上传图片操作
     * @param list_media
     */
    private void upData( List<List<LocalMedia>> list_media){
        // For each draft, picks one path per photo: the compressed path first, then the hidden
        // path, then the original. Example: a photo with no compressed path but a hidden path
        // sends the hidden path. Graffiti paths are not sent in this first stage.
        for (int i = 0; i < list_media.size(); i++) {
            List<LocalMedia> LocalMediaList = list_media.get(i);
            List<String> list_upMedias = new ArrayList<>();
            for (LocalMedia media : LocalMediaList) {
                //压缩
                if (!TextUtils.isEmpty(media.getCompressPath())){
                    list_upMedias.add(media.getCompressPath());
                }else if (!TextUtils.isEmpty(media.getHidePath())){
                    list_upMedias.add(media.getHidePath());
                }else {
                    list_upMedias.add(media.getPath());
                }
                if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                }
            }
            // true marks the first stage, and i lets the result find the draft's bean in list_up.
            hqtpPresenter.uploadImg(list_upMedias, 1, true,i);
        }
    }

    /**
     * Single-draft variant of the batch step. It compresses with max size 250 through a listener,
     * updates paths by the same rules, and starts the first upload for draft i right after
     * compression.
     */
    private void Luban(final int i) {
        final List<LocalMedia> selectImages = JSON.parseArray(list_submit.get(i).getOriginalimage(), LocalMedia.class);
        final List<File> files = new ArrayList<>();
        for (LocalMedia media : selectImages) {
            files.add(new File(media.getPath()));
            if (!TextUtils.isEmpty(media.getHidePath())){
                photoMedia.add(media.getHidePath());
            }
        }

        Luban.compress(this, files).setMaxSize(250)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        LogUtil.e("第"+i+"条压缩成功");
                        // Acts only when one result came back per input file; otherwise nothing
                        // happens, and the dialog stays as it is.
                        if (fileList.size() == files.size()) {
                            for (int j = 0; j < fileList.size(); j++) {
                                LocalMedia media = selectImages.get(j);
                                if (media.isCompressed() == false) {
                                    media.setCompressed(true);
                                    media.setCompressPath(fileList.get(j).getAbsolutePath());
                                } else {
                                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                                        File file = new File(media.getCompressPath());
                                        if (!file.exists()) {
                                            //原压缩文件已不存在，改用新的压缩结果
                                            media.setCompressed(true);
                                            media.setCompressPath(fileList.get(j).getAbsolutePath());
                                        }

                                    }
                                }
                                selectImages.set(j, media);
                            }

                            // Same path priority as upData: compressed, then hidden, then
                            // original.
                            List<String> list_upMedias = new ArrayList<>();
                            for (LocalMedia media : selectImages) {
                                //压缩
                                if (!TextUtils.isEmpty(media.getCompressPath())){
                                    list_upMedias.add(media.getCompressPath());
                                }else if (!TextUtils.isEmpty(media.getHidePath())){
                                    list_upMedias.add(media.getHidePath());
                                }else {
                                    list_upMedias.add(media.getPath());
                                }
                                if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                }
                            }
                            if (lubanDialog.isShowing()) {
                                lubanDialog.dismiss();
                            }
                            hqtpPresenter.uploadImg(list_upMedias, 1, true,i);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show("图片压缩失败");
                        if (lubanDialog.isShowing()) {
                            lubanDialog.dismiss();
                        }
                        // Clears the whole compression cache directory after a failure, as the
                        // batch path also does.
                        Luban.deleteFile(Luban.getPhotoCacheDir(HiddenQuickTakePhotoListActivity.this));
                    }
                });


    }

    /**
     * Builds the request bean for list_submit[i] and appends that draft's photos to list_media, so
     * both lists grow in step with list_submit.
     */
    private void setListUpData(int i) {
        HiddenListBean bean = new HiddenListBean();
        HiddenPhotoBean hiddenBean = list_submit.get(i);
        list_media.add(JSON.parseArray(hiddenBean.getOriginalimage(), LocalMedia.class));
        bean.setProjectid(RelationUtils.getSingleTon().getProjectUUID());
        bean.setUserid(RelationUtils.getSingleTon().getUserUUID());
        bean.setUserOrgId(RelationUtils.getSingleTon().getUserOrgId());
        // The wbs id is the uuid from the draft's stored wbs JSON.
        bean.setWbsid(JSON.parseObject(hiddenBean.getWbsbean(), HiddenContetBean.DataBean.class).getUuid() + "");
        if (!TextUtils.isEmpty(hiddenBean.getHiddenListId())){
            bean.setCheckPointList(hiddenBean.getHiddenListId());
        }
        bean.setCheckType(hiddenBean.getCheckType());
        // A level of 0 is sent as null; any other level goes as text, for example 3 becomes "3".
        if (hiddenBean.getLevel()==0){
            bean.setLevel(null);
        }else {
            bean.setLevel(hiddenBean.getLevel() + "");
        }
        if (hiddenBean.getRemark() != null) {
            bean.setRemark(hiddenBean.getRemark());
        } else {
            bean.setRemark("");
        }
        // When isPass ends with "0", the remark is replaced by the draft's claim and no people
        // fields are set.
        if (isPass.endsWith("0")) {
            //自查隐患
            bean.setRemark(hiddenBean.getClaim());
        } else {
            // The responsible person is stored as one member JSON object; its uuid and org id are
            // copied.
            SelectorMemberBean smb = JSON.parseObject(hiddenBean.getOriginalabaruser(), SelectorMemberBean.class);
            bean.setOriginalabaruser(smb.getUuid() + "");
            bean.setOriginalUserOrgId(smb.getUserOrgId() + "");
            bean.setReqirementtime(hiddenBean.getReqirementtime() + "");
            bean.setClaim(hiddenBean.getClaim());

            // Joins reviewer uuids and org ids in the same order with commas, then trims the
            // trailing comma. Example: uuids u1 and u2 give "u1,u2," and then "u1,u2". An empty
            // list leaves "".
            List<SelectorMemberBean> nameLists = JSON.parseArray(hiddenBean.getReviewer(), SelectorMemberBean.class);
            String s = "";
            String userOrgId = "";
            for (SelectorMemberBean beans : nameLists) {
                s += beans.getUuid() + ",";
                userOrgId += beans.getUserOrgId() + ",";
            }
            if (s.endsWith(",")) {
                bean.setReviewer(s.substring(0, s.length() - 1));
            } else {
                bean.setReviewer(s);
            }
            if (userOrgId.endsWith(",")) {
                bean.setReviewerOrgIds(userOrgId.substring(0, userOrgId.length() - 1));
            } else {
                bean.setReviewerOrgIds(userOrgId);
            }

            // Copy recipients are joined and trimmed the same way as reviewers.
            List<SelectorMemberBean> nameCsrLists = JSON.parseArray(hiddenBean.getCopy(), SelectorMemberBean.class);
            String s_csr = "";
            String csruserOrgId = "";
            for (SelectorMemberBean beans : nameCsrLists) {
                s_csr += beans.getUuid() + ",";
                csruserOrgId += beans.getUserOrgId() + ",";
            }
            if (s_csr.endsWith(",")) {
                bean.setCopy(s_csr.substring(0, s_csr.length() - 1));
            }else {
                bean.setCopy(s_csr);
            }
            if (csruserOrgId.endsWith(",")) {
                bean.setCopyUserOrgIds(csruserOrgId.substring(0, csruserOrgId.length() - 1));
            }else {
                bean.setCopyUserOrgIds(csruserOrgId);
            }

            bean.setHiddenLevel(hiddenBean.getHiddenLevel());
            LogUtil.e(bean.toString());
        }
        // Added in both branches, so list_up index i always matches list_submit index i.
        list_up.add(bean);
    }

    private void initData() {
        // Both extras feed the queries below, and isPass and isAzh also pick the submit endpoint
        // later.
        isPass = getIntent().getStringExtra("ispass");
        isAzh = getIntent().getBooleanExtra("isAzh", false);
        // The presenter is attached before any upload can start, so its callbacks reach this view.
        hqtpPresenter=new HQTPPresenter();
        hqtpPresenter.attachView(this);
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao();
        // Shows all matching drafts, newest first; list_submit below adds the IsCom filter.
        list = dao.queryBuilder()
                .where(HiddenPhotoBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                .where(HiddenPhotoBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId() + ""))
                .where(HiddenPhotoBeanDao.Properties.UserOrgId.eq(RelationUtils.getSingleTon().getUserOrgId()))
                .where(HiddenPhotoBeanDao.Properties.IsPass.eq(isPass))
                .where(HiddenPhotoBeanDao.Properties.IsAzh.eq(isAzh))
                .orderDesc(HiddenPhotoBeanDao.Properties.Time)
                .build().list();
        list.addAll(list_null);
        //已完成的
        list_submit = dao.queryBuilder()
                .where(HiddenPhotoBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                .where(HiddenPhotoBeanDao.Properties.UserOrgId.eq(RelationUtils.getSingleTon().getUserOrgId()))
                .where(HiddenPhotoBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId() + ""))
                .where(HiddenPhotoBeanDao.Properties.IsPass.eq(isPass))
                .where(HiddenPhotoBeanDao.Properties.IsAzh.eq(isAzh))
                .where(HiddenPhotoBeanDao.Properties.IsCom.eq(true))
                .orderDesc(HiddenPhotoBeanDao.Properties.Time)
                .limit(10)
                .build().list();
        // list_submit holds at most the 10 newest completed records, so one batch submits at most
        // 10.
        list_submit.addAll(list_null);
        // The adapter keeps a reference to list, so later changes to list show after
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new Hidden_saveAdapter(this, list);
        }
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Hands the tapped draft to whatever subscribes to the HiddenPhotoBean event, then
                // closes this screen.
                EventBus.getDefault().post(list.get(i));
                finish();
            }
        });
        // Returning true consumes the long click, so a normal click does not also fire.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                initDialog(i);
                return true;
            }
        });
    }

    /**
     * Confirms deleting the draft at postion; cancel and dismiss do nothing.
     */
    private void initDialog(int postion) {
        dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.Do_you_want_to_delete_this_record))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton(getString(R.string.enter), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The row is deleted from the table and from list at the same position,
                        // keeping the screen and the database in step.
                        dao.delete(list.get(postion));
                        list.remove(postion);
                        adapter.notifyDataSetChanged();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                }).show();

    }

    /**
     * Shows the beans' text in a dialog list; tapping an item does nothing.
     */
    private void initDialog(List<HiddenListBean> list) {
        dialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter(this, R.layout.item_dialog_text, android.R.id.text1, list), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }


    /**
     * url tells the request kinds apart. For ADDFILE, servertime "isGraffiti" marks a first-stage
     * result, and count carries the draft index given when the request was made.
     */
    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.ADDFILE)) {

            if (servertime.equals("isGraffiti")) {

                // Unlike upData, the graffiti path wins here. Example: a photo with both a
                // graffiti and a compressed path sends the graffiti path.
                List<LocalMedia> LocalMediaList = list_media.get(count);
                List<String> list_upMedias = new ArrayList<>();
                for (LocalMedia media : LocalMediaList) {
                    if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                        list_upMedias.add(media.getGraffitiPath());
                    } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                        list_upMedias.add(media.getCompressPath());
                    } else if (!TextUtils.isEmpty(media.getHidePath())) {
                        list_upMedias.add(media.getHidePath());
                    } else {
                        list_upMedias.add(media.getPath());
                    }
                }
                int position = count;
                HiddenListBean bean = list_up.get(position);
                // The response is parsed as ImageUrlBean, and its ids become the draft's
                // originalimage.
                bean.setOriginalimage(JSON.parseObject((String) data,ImageUrlBean.class).getIds());
                LogUtil.e("当前位置："+position+"\nbean: "+bean.toString());
                list_up.set(position, bean);
                // Starts the second upload for the same position; its result comes back here
                // without the "isGraffiti" marker.
                RequestUtils.requestNetFile(this, list_upMedias, false, true, position, this);

            } else {
                // uploadedGraffitiCount counts records whose second upload has finished. The batch
                // request is sent once uploadedGraffitiCount reaches submitTotal.
                uploadedGraffitiCount++;
                LogUtil.e("z:" + uploadedGraffitiCount);
                int position = count;
                HiddenListBean bean = list_up.get(position);
                bean.setGraffitiimage(JSON.parseObject((String) data,ImageUrlBean.class).getIds());
                list_up.set(position, bean);
                LogUtil.e("当前位置："+position+"\nbean: "+bean.toString());
                //提交数据
                if (submitTotal == uploadedGraffitiCount) {
                    // The batch body is list_up serialized to JSON plus the user id. With isPass
                    // "0" it goes to the snapshot batchAdd path under AZB_COMMON_8002, otherwise
                    // to DANGER_BATCHADD.
                    Map<String, Object> map = new HashMap<>();
                    String dataList = JSON.toJSONString(list_up);
                    map.put("data", dataList);
                    LogUtil.e("json: " + JSON.toJSONString(list_up));
                    map.put("userid", RelationUtils.getSingleTon().getUserID());
                    if (isPass.equals("0")) {
                        RequestUtils.requestNetParam(this, CommonConstancts.AZB_COMMON_8002+"report/snapshotRecord/batchAdd", map, false, this);
                    } else {
                        RequestUtils.requestNetParam(this, RequestURI.DANGER_BATCHADD, map, false, this);
                    }

                }
            }


        }
        // Handles the response of either batch endpoint.
        if (url.equals(RequestURI.DANGER_BATCHADD)||url.equals(CommonConstancts.AZB_COMMON_8002+"report/snapshotRecord/batchAdd")) {
            // With count -1, the response is read as a list of beans, and each one's fail value is
            // taken as an index into list_submit.
            if (count == -1) {

                submitTotal = 0;
                uploadedGraffitiCount = 0;
                List<HiddenListBean> list_temp = JSONObject.parseArray((String) data, HiddenListBean.class);
                ToastUtil.show(list_temp.size()+"条数据上传成功");
                for (HiddenListBean bean : list_temp) {
                    // Example: returned beans with fail 0 and 2 delete list_submit[0] and
                    // list_submit[2] from the table.
                    dao.delete(list_submit.get(bean.getFail()));
                }
                deleteCommiTtedBitmap(deleteMedia);
                photoMedia.clear();
                list.clear();
                // The reload filters by user id only and orders newest first, so it can show
                // drafts outside the project and isPass filters used in initData.
                list.addAll(dao.queryBuilder()
                        .where(HiddenPhotoBeanDao.Properties.Userid.eq(YBaseApplication.getInstance().getLoginBean().getUserid()))
                        .orderDesc(HiddenPhotoBeanDao.Properties.Time)
                        .build().list());

                adapter.notifyDataSetChanged();

            } else {
                // Any other count counts as full success: every list_submit row is deleted,
                // "finish" is posted, and the screen closes.
                ToastUtil.show(R.string.Submitted_successfully);
                deleteCommiTtedBitmap(deleteMedia);
                deleteCommiTtedBitmap(photoMedia);
                dao.deleteInTx(list_submit);

                EventBus.getDefault().post("finish");
                finish();
            }

        }
    }

    /**
     * Only ADDFILE failures are handled; errorEvent "300" picks the upload-failed message.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(RequestURI.ADDFILE)) {
            if (errorEvent.equals("300")) {
                ToastUtil.show("图片上传失败");
            } else {
                ToastUtil.show("图片上传服务器出错");
            }
            // With both counters at zero, a later second-stage success raises
            // uploadedGraffitiCount to 1 against a submitTotal of 0, so this batch is not sent.
            submitTotal = 0;
            uploadedGraffitiCount = 0;
        }
    }

    /**
     * Presenter callback for both upload stages. isGraffiti true means first stage, and position
     * is the draft index passed to uploadImg.
     */
    @Override
    public void uploadImg(String data, Boolean isGraffiti,int position) {
            if (isGraffiti){
                // The presenter hands back the id string directly, so it is stored without the
                // JSON parsing done in onSuccess.
                List<LocalMedia> LocalMediaList = list_media.get(position);
                List<String> list_upMedias = new ArrayList<>();
                for (LocalMedia media : LocalMediaList) {
                    if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                        list_upMedias.add(media.getGraffitiPath());
                    } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                        list_upMedias.add(media.getCompressPath());
                    } else if (!TextUtils.isEmpty(media.getHidePath())) {
                        list_upMedias.add(media.getHidePath());
                    } else {
                        list_upMedias.add(media.getPath());
                    }
                }
                HiddenListBean bean = list_up.get(position);
                bean.setOriginalimage(data);
                LogUtil.e("当前位置："+position+"\nbean: "+bean.toString());
                list_up.set(position, bean);
                // false marks the second stage, whose result returns here through the else branch.
                hqtpPresenter.uploadImg(list_upMedias, 1, false,position);
            }else {
                // One increment per draft whose second upload finished; the batch is sent when the
                // count reaches submitTotal.
                uploadedGraffitiCount++;
                LogUtil.e("z:" + uploadedGraffitiCount);
                HiddenListBean bean = list_up.get(position);
                bean.setGraffitiimage(data);
                list_up.set(position, bean);
                LogUtil.e("当前位置："+position+"\nbean: "+bean.toString());
                if (submitTotal == uploadedGraffitiCount) {
                    Map<String, Object> map = new HashMap<>();
                    // Wraps list_up with the user's UUID and org id and passes it to the presenter
                    // under the key "batchaddBean".
                    BatchaddBean batchaddBean=new BatchaddBean();
                    batchaddBean.setData(list_up);
                    batchaddBean.setUserid(RelationUtils.getSingleTon().getUserUUID());
                    batchaddBean.setUserOrgId(RelationUtils.getSingleTon().getUserOrgId());
                    map.put("batchaddBean",batchaddBean);
                    // isPass "0" sends pass records, every other value hazards; the quality drafts
                    // (isAzh) go to their AZH twins, as the form sends them.
                    if (isPass.equals("0")) {
                        // isAzh picks between the two presenter calls for each isPass case.
                        if (isAzh) {
                            hqtpPresenter.sendAZHPassData(map,true);
                        } else {
                            hqtpPresenter.sendPassData(map,true);
                        }
                    } else if (isAzh) {
                        hqtpPresenter.sendAZHData(map,true);
                    } else {
                        hqtpPresenter.sendData(map,true);
                    }

                }

            }



    }

    /**
     * Required by HQTPView; no action here.
     */
    @Override
    public void getIds(String data) {

    }

    /**
     * Presenter callback after a batch is accepted. It deletes the files listed in both media
     * lists and every submitted row, then posts "finish" on EventBus and closes.
     */
    @Override
    public void sendData() {
        ToastUtil.show(R.string.Submitted_successfully);
        deleteCommiTtedBitmap(deleteMedia);
        deleteCommiTtedBitmap(photoMedia);
        dao.deleteInTx(list_submit);
        EventBus.getDefault().post("finish");
        finish();
    }
}
