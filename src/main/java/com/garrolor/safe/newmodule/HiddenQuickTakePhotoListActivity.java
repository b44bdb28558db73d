/*
 * Lists the current user's locally saved hidden-danger photo records for the current project and
 * batch-submits the completed ones to the server. Records are read from greenDAO into `list` (all
 * records, shown in the list view) and `list_submit` (up to ten completed records). Submitting
 * runs in stages: `setListUpData` builds one request bean per record, Luban compresses each
 * record's images on its own executor, and `upData` uploads the original image set. The
 * `onSuccess` callback then uploads the graffiti set and finally posts all beans to the batch-add
 * endpoint. Counters shared between these stages decide when each next stage starts, and the
 * `count` index passed through every upload ties each response back to its record.
 */
package com.garrolor.safe.newmodule;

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
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.CheckPointAddBean;
import com.garrolor.safe.newmodulemodel.CheckPointBean;
import com.garrolor.safe.newmodulemodel.HiddenListBean;
import com.garrolor.safe.newmodulemodel.ImageUrlBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;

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

public class HiddenQuickTakePhotoListActivity extends YBaseActivity implements CallbackListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.content_hidden_quick_take_photo_list)
    RelativeLayout contentHiddenQuickTakePhotoList;


    /**
     * Backs the list view: the adapter is built on this same instance, so later refreshes clear
     * and refill it in place rather than reassigning it.
     */
    private List<HiddenPhotoBean> list = new ArrayList<>();
    /**
     * Up to ten completed records, newest first; positions here are the record indexes used by
     * `list_media`, `list_up` and the upload callbacks.
     */
    private List<HiddenPhotoBean> list_submit = new ArrayList<>();
    /**
     * One parsed media list per submitted record, at the same index as in `list_submit`;
     * compression later replaces each slot with the updated list.
     */
    private List<List<LocalMedia>> list_media =new ArrayList<>();
    /**
     * Request beans in `list_submit` order; upload responses fill in their original and graffiti
     * image ids before the whole list is sent as JSON.
     */
    private List<HiddenListBean> list_up =new ArrayList<>();
    private Hidden_saveAdapter adapter;
    private ArrayAdapter deleteAdapter;

    private HiddenPhotoBeanDao dao;
    private AlertDialog dialog;
    private AlertDialog deleteDialog;
    private ProgressDialog lubanDialog;
    /**
     * Number of records in the current batch; the batch request is sent once
     * `uploadedGraffitiCount` reaches this value.
     */
    private int submitTotal=0;
    /**
     * Counts graffiti-set uploads that have returned; it is reset to zero at the start of a batch,
     * on upload failure and after a partial batch result.
     */
    private int uploadedGraffitiCount =0;
    /**
     * Counts records whose compression has finished; it is compared with the size of `list_media`
     * to start the upload stage.
     */
    private int compressedCount =0;
    private List<String> deleteMedia =new ArrayList<>();
    /**
     * Hide paths of every image queued for compression; they are passed to `deleteCommiTtedBitmap`
     * only after the whole batch succeeds, and are cleared without that call after a partial
     * result.
     */
    private List<String> photoMedia =new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_list);
        ButterKnife.bind(this);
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

    /**
     * Order matters: the toolbar must exist before the menu is used, and `lubanDialog` must be
     * built before Submit All can show it and test `isShowing()`.
     */
    @Override
    protected void prepareData() {
        initToolbar();
        initData();
        initLubanDialog();

    }

    /**
     * The dialog cannot be cancelled, so only compression completion or failure dismisses it; its
     * showing state also gates the submit loop.
     */
    private void initLubanDialog() {
        lubanDialog =new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

    /**
     * The same menu is inflated here and again in `onCreateOptionsMenu` once the toolbar becomes
     * the action bar; the navigation icon routes to `onBackPressed`.
     */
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
        getMenuInflater().inflate(R.menu.hidden_save_menu,menu);
        return true;
    }

    /**
     * Submit All starts the batch pipeline: reset the shared state, then for each completed record
     * build its request bean and compress its images in the background.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
          case R.id.submit_all:
              LogUtil.e("批量提交");
              // With nothing completed to send, a toast is shown and `false` is returned without
              // calling super.
              if(list_submit!=null&&list_submit.size()>0){
                  lubanDialog.show();
                  // Fixes the batch size before any callback can compare against it.
                  submitTotal =list_submit.size();
                  // Clearing all four pieces of shared state keeps indexes from an earlier batch
                  // from mixing with this one.
                  list_media.clear();
                  list_up.clear();
                  compressedCount=0;
                  uploadedGraffitiCount=0;
                  // The loop also stops scheduling records once the dialog is dismissed, which the
                  // compression error handler does.
                  for (int i=0;i<list_submit.size()&&lubanDialog.isShowing();i++){
                      // Must run before the task is queued: it appends slot `i` to `list_media`,
                      // which the task later overwrites with `set(z, ...)`.
                      setListUpData(i);
                      final int z =i;
                      // Each record gets its own single-thread executor, so records compress in
                      // parallel and can finish in any order.
                      ExecutorService service = Executors.newSingleThreadExecutor();
                      service.execute(new Runnable() {
                          @Override
                          public void run() {
                              // The media list is parsed again here, so compression marks this
                              // copy and then swaps it into `list_media[z]`.
                              final List<LocalMedia> selectImages= JSON.parseArray(list_submit.get(z).getOriginalimage(),LocalMedia.class);
                              final List<File> files = new ArrayList<>();

                              for (LocalMedia media : selectImages) {
                                  files.add(new File(media.getPath()));
                                  if(!TextUtils.isEmpty(media.getHidePath())){
                                      photoMedia.add(media.getHidePath());
                                  }
                              }

                              // Images are compressed to JPEG with a maximum size of 250; the
                              // resulting files come back in the same order as `files`, which is
                              // why index `i` pairs each result with `selectImages[i]`.
                              Luban.compress(HiddenQuickTakePhotoListActivity.this, files)
                                      .setMaxSize(250)
                                      .setCompressFormat(Bitmap
                                              .CompressFormat.JPEG).asListObservable().subscribe(
                                      new Consumer<List<File>>() {
                                          @Override
                                          public void accept(List<File> fileList) throws Exception {
                                              LogUtil.e("第"+z+"条压缩成功");
                                              // The slot for this record is filled just after this
                                              // increment; once the count equals the number of
                                              // slots, the upload stage starts.
                                              compressedCount++;
                                              for (int i = 0; i < fileList.size(); i++) {
                                                  LocalMedia media = selectImages.get(i);

                                                  // An image not yet compressed takes the new file. An
                                                  // already-compressed image keeps its old path unless
                                                  // that file no longer exists. For example, if image
                                                  // 1 was compressed earlier to a now-deleted path, it
                                                  // is pointed at `fileList[1]` instead.
                                                  if (!media.isCompressed()) {
                                                      media.setCompressed(true);
                                                      media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                  } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                      File file = new File(media.getCompressPath());
                                                      if (!file.exists()) {
                                                          media.setCompressed(true);
                                                          media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                      }
                                                  }
                                                  selectImages.set(i, media);
                                              }
                                              list_media.set(z, selectImages);

                                              // Upload only once every record has been compressed
                                              if (compressedCount==list_media.size()){
                                                  LogUtil.e("执行上传图片操作");
                                                  // Reset before uploading so that a later batch
                                                  // starts its count from zero.
                                                  compressedCount=0;
                                                  lubanDialog.dismiss();

                                                  upData(list_media);
                                              }
                                          }
                                      }, new Consumer<Throwable>() {
                                          @Override
                                          public void accept(Throwable throwable) throws Exception {
                                              // On a compression error the dialog is dismissed,
                                              // the count is reset and Luban's photo cache
                                              // directory is removed; no upload starts for this
                                              // batch.
                                              throwable.printStackTrace();
                                              lubanDialog.dismiss();
                                              compressedCount=0;
                                              Luban.deleteFile(Luban.getPhotoCacheDir(HiddenQuickTakePhotoListActivity.this));
                                          }
                                      });
                          }
                      });
                      // `shutdown` lets the already-queued task finish and then releases the
                      // executor's thread.
                      service.shutdown();
                  }

              }else{
                  ToastUtil.show(R.string.No_complete_record_of_the_upload);
                  return false;
              }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Uploads the first image set of each record, preferring the compressed path, then the hide
     * path, then the raw path. The index `i` travels as `count` so `onSuccess` can find the
     * record's bean.
     */
    private void upData(List<List<LocalMedia>> list_media) {
        for (int i = 0; i < list_media.size(); i++) {
            List<String> list_upMedias = new ArrayList<>();

            for (LocalMedia media : list_media.get(i)) {
                if(!TextUtils.isEmpty(media.getCompressPath())){
                    list_upMedias.add(media.getCompressPath());
                }else if(!TextUtils.isEmpty(media.getHidePath())){
                    list_upMedias.add(media.getHidePath());
                }else{
                    list_upMedias.add(media.getPath());
                }
                if(!TextUtils.isEmpty(media.getGraffitiPath())){

                }
            }
            RequestUtils.requestNetFile(this, list_upMedias, true, true, i, this);
        }
    }

    /**
     * Compresses and uploads a single record `i` with Luban's listener API instead of an
     * observable, using the same path-selection rules as the batch flow.
     */
    private void  Luban(final int i){
        final List<LocalMedia> selectImages= JSON.parseArray(list_submit.get(i).getOriginalimage(),LocalMedia.class);
        final List<File> files = new ArrayList<>();

        for (LocalMedia media : selectImages) {
            files.add(new File(media.getPath()));
            if(!TextUtils.isEmpty(media.getHidePath())){
                photoMedia.add(media.getHidePath());
            }
        }

        Luban.compress(this, files)
                .setMaxSize(250)
                .setCompressFormat(Bitmap
                        .CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        LogUtil.e("第"+i+"条压缩成功");

                        // Continues only when every input file came back, because the results are
                        // matched to images by position.
                        if (fileList.size()==files.size()){
                            for (int i = 0; i < fileList.size(); i++) {
                                LocalMedia media=selectImages.get(i);

                                if (!media.isCompressed()){
                                    media.setCompressed(true);
                                    media.setCompressPath(fileList.get(i).getAbsolutePath());

                                }else if (!TextUtils.isEmpty(media.getCompressPath())){
                                    File file=new File(media.getCompressPath());
                                    if (!file.exists()){
                                        media.setCompressed(true);
                                        media.setCompressPath(fileList.get(i).getAbsolutePath());
                                    }
                                }

                                selectImages.set(i,media);

                            }

                            List<String> list_upMedias = new ArrayList<>();
                            for (LocalMedia media : selectImages) {
                                if(!TextUtils.isEmpty(media.getCompressPath())){
                                    list_upMedias.add(media.getCompressPath());
                                }else if(!TextUtils.isEmpty(media.getHidePath())){
                                    list_upMedias.add(media.getHidePath());
                                }else{
                                    list_upMedias.add(media.getPath());
                                }
                                if(!TextUtils.isEmpty(media.getGraffitiPath())){
                                }
                            }
                            // Dismisses the dialog only when it is showing, then uploads the
                            // chosen paths with record index `i`.
                            if(lubanDialog.isShowing()){
                                lubanDialog.dismiss();
                            }
                            RequestUtils.requestNetFile(HiddenQuickTakePhotoListActivity.this, list_upMedias, true, true, i, HiddenQuickTakePhotoListActivity.this);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                     e.printStackTrace();
                        ToastUtil.show("图片压缩失败");
                        if(lubanDialog.isShowing()){
                            lubanDialog.dismiss();
                        }
                        Luban.deleteFile(Luban.getPhotoCacheDir(HiddenQuickTakePhotoListActivity.this));
                    }
                });
    }

    /**
     * Builds the server request bean for record `i` and also appends that record's parsed media to
     * `list_media`, so `list_media` and `list_up` grow in step.
     */
    private void setListUpData(int i) {
       final HiddenListBean listBean =new HiddenListBean();
        HiddenPhotoBean bean=list_submit.get(i);
        list_media.add(JSON.parseArray(bean.getOriginalimage(),LocalMedia.class));
        listBean.setProjectid(RelationUtils.getSingleTon().getProjectUUID());
        listBean.setUserid(RelationUtils.getSingleTon().getUserUUID());
        listBean.setWbsid(JSON.parseObject(bean.getWbsbean(),WorkPositionBean.class).getId()+"");
        // When both checkpoint sources are present, the later `jcdaddbean` id overwrites the
        // `jadbean` uuid.
        if(bean.getJadbean()!=null){
            listBean.setCheckpointid(JSON.parseObject(bean.getJadbean(),CheckPointBean.class).getUuid()+"");
        }
        if(bean.getJcdaddbean()!=null){
            listBean.setCheckpointid(JSON.parseObject(bean.getJcdaddbean(),CheckPointAddBean.class).getId()+"");
        }
    // Level and required time are sent as strings; a null remark is sent as an empty string.
    listBean.setLevel(bean.getLevel()+"");
        if (bean.getRemark()!=null){
            listBean.setRemark(bean.getRemark());
        }else{
            listBean.setRemark("");
        }
    listBean.setOriginalabaruser(JSON.parseObject(bean.getOriginalabaruser(),SelectorMemberBean.class).getId()+"");
    listBean.setReqirementtime(bean.getReqirementtime()+"");
    listBean.setClaim(bean.getClaim());
    // Reviewer uuids are joined with commas and the trailing comma is dropped, e.g. [a, b] gives
    // "a,b,", which becomes "a,b"; an empty list gives "". Copy recipients below follow the same
    // rule.
    List<SelectorMemberBean> nameLists =JSON.parseArray(bean.getReviewer(),SelectorMemberBean.class);
    String reviewer="";
    for (SelectorMemberBean beans:nameLists){
        reviewer+=beans.getUuid()+",";
    }
    if (reviewer.endsWith(",")){
        listBean.setReviewer(reviewer.substring(0,reviewer.length()-1));
    }else{
        listBean.setReviewer(reviewer);
    }
   List<SelectorMemberBean> nameCsrLists =JSON.parseArray(bean.getCopy(),SelectorMemberBean.class);
    String copy="";
    for (SelectorMemberBean beans:nameCsrLists){
        copy+=beans.getUuid()+",";
    }
    if (copy.endsWith(",")){
        listBean.setCopy(copy.substring(0,copy.length()-1));
    }else {
        listBean.setCopy(copy);
    }
         LogUtil.e(listBean.toString());


    list_up.add(listBean);
    }


    /**
     * Loads all of the user's records for display, plus up to ten completed ones for submission,
     * both newest first, filtered by user id and project id.
     */
    private void initData() {
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao();
        list =dao.queryBuilder().where(HiddenPhotoBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                .where(HiddenPhotoBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId()+""))
                .orderDesc(HiddenPhotoBeanDao.Properties.Time)
                .build().list();
        list_submit =dao.queryBuilder().where(HiddenPhotoBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                .where(HiddenPhotoBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId()+""))
                .where(HiddenPhotoBeanDao.Properties.IsCom.eq(true))
                .orderDesc(HiddenPhotoBeanDao.Properties.Time).limit(10)
                .build().list();

        // The adapter is only created once and wraps `list` itself, so later in-place changes to
        // `list` show after `notifyDataSetChanged`.
        if (adapter == null) {
            adapter = new Hidden_saveAdapter(this, list);
        }
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a record posts that bean on EventBus and closes this screen; a long
                // press asks whether to delete it.
                EventBus.getDefault().post(list.get(position));
                finish();
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                initDialog(position);

                return true;
            }
        });
    }

    /**
     * Confirms deletion of the record at `position`; Enter removes it from the database and from
     * `list`.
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
                        list.remove(position);
                        // `list_submit` is queried again so a deleted completed record is not sent
                        // in the next batch.
                        list_submit =dao.queryBuilder().where(HiddenPhotoBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                                .where(HiddenPhotoBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId()+""))
                                .where(HiddenPhotoBeanDao.Properties.IsCom.eq(true))
                                .orderDesc(HiddenPhotoBeanDao.Properties.Time).limit(10)
                                .build().list();
                        adapter.notifyDataSetChanged();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).show();

    }
    /**
     * Shows the given beans in a dialog list; tapping an item only closes the dialog.
     */
    private void initDialog(List<HiddenListBean> list) {

        dialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<HiddenListBean>(this,R.layout.item_dialog_text,android.R.id.text1,list), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }

    /**
     * Handles both upload stages and the batch result. `count` is the record index that was passed
     * to the request, and `servertime` carries the stage marker.
     */
    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.ADDFILE)){
            // First upload returns the original image ids, then the graffiti set is uploaded
            if (servertime.equals("isGraffiti")){
                List<String> list_upMedias = new ArrayList<>();
                // One graffiti-set entry per image: the graffiti path when present, otherwise the
                // compressed, hide or raw path in that order. For example, with three images where
                // only the second has graffiti, the set is [c1, g2, c3].
                for (LocalMedia media : list_media.get(count)){
                    if(!TextUtils.isEmpty(media.getGraffitiPath())){
                        list_upMedias.add(media.getGraffitiPath());
                        continue;
                    }
                    if(!TextUtils.isEmpty(media.getCompressPath())){
                        list_upMedias.add(media.getCompressPath());
                        continue;
                    }
                    if(!TextUtils.isEmpty(media.getHidePath())){
                        list_upMedias.add(media.getHidePath());
                        continue;
                    }
                    list_upMedias.add(media.getPath());
                }
                int position =count;
             HiddenListBean bean =list_up.get(position);
             // Stores the ids returned for the first upload as the record's original images, then
             // sends the second upload with the first flag set to false.
             bean.setOriginalimage(JSON.parseObject(((String) data), ImageUrlBean.class).getIds());
                LogUtil.e("当前位置："+position+"\nbean: "+bean.toString());
                 list_up.set(position,bean);
                RequestUtils.requestNetFile(this, list_upMedias, false, true,position,this);
            }
            else{
                // Each graffiti response completes one record; since records may finish in any
                // order, only the total is compared, not the position.
                uploadedGraffitiCount++;
                LogUtil.e("z:"+uploadedGraffitiCount);
                int position =count;
                HiddenListBean bean =list_up.get(position);
                bean.setGraffitiimage(JSON.parseObject(((String) data), ImageUrlBean.class).getIds());
                list_up.set(position,bean);
                LogUtil.e("当前位置："+position+"\nbean: "+bean.toString());
                // When every record has both id sets, all beans are serialized into `data`
                // together with the user id and sent in a single batch-add request.
                if (submitTotal ==uploadedGraffitiCount){


                    Map<String, Object> map = new HashMap<>();
                    map.put("data", JSON.toJSONString(list_up));
                    LogUtil.e("json: "+JSON.toJSONString(list_up));
                    map.put("userid", RelationUtils.getSingleTon().getUserID());
                    RequestUtils.requestNetParam(this,RequestURI.DANGER_BATCHADD,map,false, this);


                }
            }
        }

        if(url.equals(RequestURI.DANGER_BATCHADD)){
            // A `count` of -1 is handled as a partial result: the returned list is parsed, and
            // each entry's `getFail()` value is used as an index into `list_submit` to delete that
            // local record.
            if (count==-1){
                    submitTotal=0;
                    uploadedGraffitiCount=0;
                List<HiddenListBean> list_temp =JSONObject.parseArray((String) data,HiddenListBean.class);
                ToastUtil.show(list_temp.size()+"条数据上传成功");
                for (HiddenListBean bean : list_temp){
                    dao.delete(list_submit.get(bean.getFail()));
                }
                // Completed records are queried again, and `list` is cleared and refilled in place
                // so the adapter shows what is left.
                list_submit =dao.queryBuilder().where(HiddenPhotoBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                        .where(HiddenPhotoBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId()+""))
                        .where(HiddenPhotoBeanDao.Properties.IsCom.eq(true))
                        .orderDesc(HiddenPhotoBeanDao.Properties.Time).limit(10)
                        .build().list();
                deleteCommiTtedBitmap(deleteMedia);
                photoMedia.clear();
                list.clear();
                list.addAll(dao.queryBuilder()
                        .where(HiddenPhotoBeanDao.Properties.Userid.eq(YBaseApplication.getInstance().getLoginBean().getUserid()))
                        .where(HiddenPhotoBeanDao.Properties.Projectid.eq(YBaseApplication.getProjectId()+""))
                        .orderDesc(HiddenPhotoBeanDao.Properties.Time)
                        .build().list());
                adapter.notifyDataSetChanged();
               }else{
                   // Otherwise all submitted records are deleted in one transaction, the cached
                   // image files are removed, a "finish" event is posted and the screen closes.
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
     * Only file-upload failures are handled. Error code "300" and any other code show different
     * toasts, and both counters are reset so the next Submit All starts from zero.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(RequestURI.ADDFILE)) {
            if (errorEvent.equals("300")) {
                ToastUtil.show("图片上传失败");
            } else {
                ToastUtil.show("图片上传服务器出错");
            }
            submitTotal=0;
            uploadedGraffitiCount=0;

        }
    }
}
