/*
 * Shows the current user's locally saved technology disclosure records and uploads the chosen ones
 * to the server one at a time. Records are read from the greenDAO table into beans, which backs
 * the list adapter. A row tap opens TechnologyActivity with the record's id, and a long press
 * offers to delete the row. The upload menu sends every listed id to the presenter. Its isOpen
 * callback builds commitList from the eligible records and asks for confirmation. startUpload, the
 * uploadFile callback and sendDataOk then work through commitList from its head, sharing
 * currentBean, the path lists and the returned file ids.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.greendao.gen.TechnologyListBeanDao;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.IsOpenBean;
import com.garrolor.safe.mvp.model.bean.TechnologyBean;
import com.garrolor.safe.mvp.model.bean.TechnologyListBean;
import com.garrolor.safe.mvp.presenter.TechnologyPresenter;
import com.garrolor.safe.mvp.view.Iview.TechnologyView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.view.SaveUploadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TechnologySaveListActivity extends BaseActivity implements TechnologyView {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, never replaced, so the
     * adapter created in initView keeps showing this same list object.
     */
    private List<TechnologyListBean> beans;
    private BaseQuickAdapter adapter;
    private TechnologyListBeanDao dao;
    private final int MAX_IMAGE_NUM = 5;
    /**
     * Type codes passed to presenter.uploadFile and handed back to the uploadFile callback, which
     * uses them to pick the next step of the chain.
     */
    private final int IMAGE_TYPE_QDB = 1;
    private final int IMAGE_TYPE_JLB = 2;
    private final int IMAGE_TYPE_XC = 3;
    private final int AUDIO_UPLOAD_TYPE = 0;    //音频类型
    private int typeImage = 0;
    /**
     * File ids returned by the image upload steps, kept until the XC step puts them into the
     * submit map as signFile, recordFile and photoFile.
     */
    private String signFileId;
    private String recordFileId;
    private String photoFileId;
    /**
     * Server id of the audio upload; it is sent as description and reset for each record in
     * startUpload.
     */
    private String reordId = "";
    /**
     * Records confirmed for upload; element 0 is always the record currently in progress.
     */
    private List<TechnologyListBean> commitList;
    private TechnologyListBean currentBean;
    private TechnologyPresenter technologyPresenter;
    /**
     * Media parsed from the current record's JSON fields, and the file paths taken from them that
     * are actually uploaded.
     */
    private List<LocalMedia> selectQdbImages = new ArrayList<>();
    private List<LocalMedia> selectJlbImages = new ArrayList<>();
    private List<LocalMedia> selectXcImages = new ArrayList<>();
    private List<String> qdbImages = new ArrayList<>();
    private List<String> jlbImages = new ArrayList<>();
    private List<String> xcImages = new ArrayList<>();

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology_save_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from the database every time the activity starts, so rows changed while another
        // screen was in front show up on return.
        beans.clear();
        beans.addAll(getSaveBeans());
        adapter.notifyDataSetChanged();
    }

    public List<TechnologyListBean> getSaveBeans() {
        // Only rows whose UserId equals the logged-in user, highest _id first.
        return dao.queryBuilder().orderDesc(TechnologyListBeanDao.Properties._id).where(TechnologyListBeanDao.Properties.UserId.eq(RelationUtils.getSingleTon().getUserID())).list();
    }

    private void initView() {
        technologyPresenter = new TechnologyPresenter();
        // After attachView, the presenter's results arrive through the TechnologyView methods
        // below: isOpen, uploadFile and sendDataOk.
        technologyPresenter.attachView(this);
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getTechnologyListBeanDao();
        beans = new ArrayList<>();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new BaseQuickAdapter<TechnologyListBean, BaseViewHolder>(R.layout.item_disclosure, beans) {
            @Override
            protected void convert(BaseViewHolder helper, TechnologyListBean item) {
                String orginizationName = item.getTaskReceiverOrganizationName();
                String time = "未添加";
                // A plan date of 0 means none was set, so the placeholder text is shown instead of
                // a formatted date.
                if (item.getPlanDate() != 0) {
                    time = CommonTools.getDateToString(item.getPlanDate(), "yyyy-MM-dd");
                }
                // Names over 40 characters keep their first 39 and gain "...", so a 50-character
                // name shows as 42 characters; a name of exactly 40 is left as is.
                if (orginizationName != null && orginizationName.length() > 40) {
                    orginizationName = orginizationName.substring(0, 39) + "...";
                }
                helper.setText(R.id.tv_disclosure_title, item.getContent())
                        .setText(R.id.tv_disclosure_name, "交底人：" + item.getUserName())
                        .setText(R.id.tv_disclosure_company, "被交底单位：" + orginizationName)
                        .setText(R.id.tv_disclosure_time, "计划交底日期：" + time)
                        .setText(R.id.tv_save_time,"保存时间：" + item.getCreateAppTime());
                // Levels 1 to 3 choose the level icon; any other level sets no image here.
                switch (item.getLevel()) {
                    case 1:
                        helper.setImageResource(R.id.iv_disclosure_, R.mipmap.ic_disclosure_one);
                        break;
                    case 2:
                        helper.setImageResource(R.id.iv_disclosure_, R.mipmap.ic_disclosure_two);
                        break;
                    case 3:
                        helper.setImageResource(R.id.iv_disclosure_, R.mipmap.ic_disclosure_three);
                        break;
                }
                helper.setVisible(R.id.tv_save_time, true);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TechnologySaveListActivity.this, TechnologyActivity.class);
                // The record is identified to TechnologyActivity only by its id extra.
                intent.putExtra("id", beans.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                initDialog(position);
                // Returning true consumes the long press.
                return true;
            }
        });
        swipeTarget.setAdapter(adapter);
    }

    /**
     * position is captured when the dialog opens and used if the user confirms.
     */
    private void initDialog(final int position) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.Do_you_want_to_delete_this_record))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(getString(R.string.enter), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is removed from the database first and then from beans, keeping
                        // the two in step; the whole list is then redrawn.
                        dao.delete(beans.get(position));
                        beans.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .show();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.technology_save_list_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.it_upload:
                        // Nothing happens when the list is empty.
                        if (beans != null && beans.size() > 0) {
                            uploadData();
                        }
                        break;
                }
                // Every menu click is reported as handled.
                return true;
            }
        });
    }

    private void uploadData() {
        // Collects the ids of every listed record, in display order, under the key "ids"; the
        // presenter answers through isOpen.
        String[] ids = new String[beans.size()];
        for (int i = 0; i < beans.size(); i++) {
            ids[i] = beans.get(i).getId();
        }
        Map<String, Object> mp = new ArrayMap<>();
        mp.put("ids", ids);
        technologyPresenter.selelctByisOpen(mp);
    }

    /**
     * Always works on the head of commitList. The audio upload, if its file exists, runs first.
     * The three image groups then run one after another through the uploadFile callback, then
     * the record is sent, and sendDataOk removes the head and calls this again.
     */
    private void startUpload() {
        // Callers start this only when commitList is not empty.
        currentBean = commitList.get(0);
        selectQdbImages.clear();
        selectJlbImages.clear();
        selectXcImages.clear();
        // The JSON fields are parsed again for each record, and the lists are cleared first so no
        // media from the previous record remains.
        selectQdbImages.addAll(JSON.parseArray(currentBean.getSelectQdbImages(), LocalMedia.class));
        selectJlbImages.addAll(JSON.parseArray(currentBean.getSelectJlbImages(), LocalMedia.class));
        selectXcImages.addAll(JSON.parseArray(currentBean.getSelectXcImages(), LocalMedia.class));
        // Cleared so that a record without audio sends an empty description instead of the
        // previous record's audio id.
        reordId = "";
        qdbImages.clear();
        jlbImages.clear();
        xcImages.clear();
        // A graffiti path, when present, wins over the compressed path; for a media item with both
        // set, only the graffiti file is uploaded.
        for (LocalMedia localMedia : selectQdbImages) {
            if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                qdbImages.add(localMedia.getGraffitiPath());
            } else {
                qdbImages.add(localMedia.getCompressPath());
            }
        }
        for (LocalMedia localMedia : selectJlbImages) {
            if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                jlbImages.add(localMedia.getGraffitiPath());
            } else {
                jlbImages.add(localMedia.getCompressPath());
            }
        }
        for (LocalMedia localMedia : selectXcImages) {
            if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                xcImages.add(localMedia.getGraffitiPath());
            } else {
                xcImages.add(localMedia.getCompressPath());
            }
        }
        // The progress dialog stays open across the whole chain and is closed in sendDataOk after
        // the last record.
        showDialog("上传中");
        // The description field holds the local audio file path; when no such file exists, the
        // chain starts directly at the QDB images.
        if (SystemUtils.fileExists(currentBean.getDescription())) {
            List<String> paths = new ArrayList<>();
            paths.add(currentBean.getDescription());
            technologyPresenter.uploadFile(paths, 1, AUDIO_UPLOAD_TYPE, false);
        } else {
            technologyPresenter.uploadFile(qdbImages, 1, IMAGE_TYPE_QDB, false);
        }
    }

    @Override
    public void uploadFile(int type, String data, Boolean isGraffiti) {
        // Each image step starts the next one, so the order is always QDB, then JLB, then XC, then
        // submit. The audio result stores its id and then starts the QDB step.
        if (type == AUDIO_UPLOAD_TYPE) {
            // Stored for the final map, where it is sent under description.
            reordId = data;
            technologyPresenter.uploadFile(qdbImages, 1, IMAGE_TYPE_QDB, false);
        } else if (type == IMAGE_TYPE_QDB) {
            signFileId = data;
            technologyPresenter.uploadFile(jlbImages, 1, IMAGE_TYPE_JLB, false);
        } else if (type == IMAGE_TYPE_JLB) {
            recordFileId = data;
            technologyPresenter.uploadFile(xcImages, 1, IMAGE_TYPE_XC, false);
        } else if (type == IMAGE_TYPE_XC) {
            // This is the last upload step, so every file id is now available and the record can
            // be submitted.
            photoFileId = data;
            Map<String, Object> map = new HashMap<>();
            map.put("signFile", signFileId);
            map.put("recordFile", recordFileId);
            map.put("photoFile", photoFileId);
            map.put("description", reordId);
            map.put("descriptionText", currentBean.getDescription_text());
            map.put("id", currentBean.getId());
            map.put("source", "app");
            map.put("actuallyDate", currentBean.getActuallyDate());
            // Every record submitted from here is sent with isOpen "1" and source "app".
            map.put("isOpen", "1");
            technologyPresenter.sendData(map);
        }
    }

    @Override
    public void sendDataOk() {
        // The head is deleted from the database before it is removed from commitList, since both
        // calls rely on the same index 0.
        dao.delete(commitList.get(0));
        commitList.remove(0);
        // Reloading from the database drops the uploaded row from the visible list.
        beans.clear();
        beans.addAll(getSaveBeans());
        adapter.notifyDataSetChanged();
        // Each successful submit starts the next record, so records go up strictly one after
        // another in commitList order.
        if (commitList.size() > 0) {
            startUpload();
        } else {
            missDialog();
            showToast("上传完成");
        }
    }

    @Override
    public void getTechnologyDetail(TechnologyBean bean) {

    }

    @Override
    public void isOpen(IsOpenBean isOpenBean) {
        // The ids returned by the server that may be uploaded.
        List<String> isOpen = isOpenBean.getYse();
        int canUpload = 0;
        int nocanUpload = 0;
        commitList = new ArrayList<>();
        for (TechnologyListBean bean : beans) {
            List<LocalMedia> localMedia1 = JSON.parseArray(bean.getSelectQdbImages(), LocalMedia.class);
            List<LocalMedia> localMedia2 = JSON.parseArray(bean.getSelectJlbImages(), LocalMedia.class);
            List<LocalMedia> localMedia3 = JSON.parseArray(bean.getSelectXcImages(), LocalMedia.class);
            // A record counts as uploadable only when all three image groups parse to non-empty
            // lists and its id is in the returned list. Example: four records, three with all
            // images, two of those listed, gives canUpload 2 and nocanUpload 2.
            if (localMedia1 != null && localMedia1.size() > 0 && localMedia2 != null && localMedia2.size() > 0 && localMedia3 != null && localMedia3.size() > 0) {
                if (isOpen.contains(bean.getId())) {
                    canUpload++;
                    commitList.add(bean);
                } else {
                    nocanUpload++;
                }
            } else {
                nocanUpload++;
            }
        }

        SaveUploadDialog saveUploadDialog = new SaveUploadDialog(this, canUpload, nocanUpload);
        saveUploadDialog.show();
        saveUploadDialog.setClicklistener(new SaveUploadDialog.ClickListenerInterface() {
            @Override
            public void doOk() {
                // Confirming with zero uploadable records only closes the dialog path without
                // starting anything.
                if (commitList.size() > 0) {
                    startUpload();
                }
            }
        });

    }
}
