/*
 * Builds a construction-progress report (a work-part selection, a title, a description and up to
 * five photos) and either stores it locally as a ProgressUpreportDBBeanNew or sends it to the
 * server. Sending one report is two chained requests: request_first_addfile uploads the photos and
 * stores the returned ids, then requestNetCommit posts the text fields together with those ids.
 * The title-bar save icon opens a popup of the current user's stored reports. Tapping a report
 * loads it back into the form and remembers it, so a later save overwrites it and a later submit
 * deletes it. The popup's upload button runs a batch path (justOneKeyUpload2,
 * request_addfile_upload, requestUploadCommit) that shares the k, finalJsonString and intactList
 * accumulators and relies on quickTakePhotoDBBeans and sortTitles already filled by
 * showBotomPopMenu.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProgressUpreportDBBeanNew;
import com.garrolor.safe.model.SearchPartBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.SavePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.task.AbsTask;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 进度上报，快速拍照
 */

public class ProgressUpreportActivity extends YBaseActivity {

    private MyGridView myGridView;
    /**
     * Local paths of the photos in the current form, shown by detailsAdapter; onActivityResult and
     * refreshUI cap it at 5 entries.
     */
    private List<String> allurl;
    private List<String> allurlUpload;
    private TextView tv_save;
    private List<Integer> intactList;
    /**
     * Popup row labels built by showBotomPopMenu, one per record in quickTakePhotoDBBeans and in
     * the same order; requestUploadCommit removes entries by rebuilding the same label text.
     */
    private List<String> sortTitles;
    private TextView tv_commit;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    private List<String> list_path;
    private LinearLayout ll_checkpoint_search;
    private LinearLayout edit_search_zybw;
    /**
     * Stored records of the current user as loaded by showBotomPopMenu; the batch upload filters a
     * copy of it and indexes it by position.
     */
    private List<ProgressUpreportDBBeanNew> quickTakePhotoDBBeans;
    /**
     * Record picked from the saved-records popup; when non-null, saveQuickTake updates that row
     * instead of inserting, and a successful submit deletes it.
     */
    private ProgressUpreportDBBeanNew hiddenDangerIssuedDBBeanNew;
    private SearchPartBean partBean;
    /**
     * Holds "-1" while no work part is chosen; createJson treats "-1" as an incomplete record.
     */
    private String wbsid = "-1";//选择的wbsid
    private TextView et_quick_change_content_zybw;
    private ImageView iv_save;
    private String picPath;
    private String pathsss;
    /**
     * Comma-free id string returned by the first photo upload, read by requestNetCommit as the
     * "images" parameter.
     */
    private String ids;
    private TextView tv_title_content;
    private TextView tv_progress_desc;
    private ListView lv_popwindow;
    private static final int TIBAO_SELECT_PERSON = 219;
    private static final int PASS_YHMS_SEARCHCODE = 500;
    private static final int TIBAO_SELECT_PERSON_POINT = 220;
    /**
     * Reset to -1 whenever a new title is entered.
     */
    private int pointPid = -1;
    /**
     * rel is the parent view passed to SavePopupWindow; both fields are filled by ButterKnife.bind
     * in onCreate.
     */
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.scro_main)
    ScrollView scroMain;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_progress_upreport);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        // Request codes 102, 103 and 104 started here are matched in onActivityResult to route the
        // returned text to the work-part, title and description views.
        switch (v.getId()) {
            case R.id.tv_save:
                // true means save locally, which only needs at least one photo.
                isNullJudge(true);
                break;

            case R.id.tv_commit:
                // false means submit to the server, which also needs work part, title and
                // description.
                isNullJudge(false);
                break;
            case R.id.edit_search:
                Intent intent = new Intent(this, MySelectionSearchActivity.class);
                intent.putExtra("isFrom", "OTHERZYBW");
                // The result comes back with MYSELECTIONSEARCH_RESULT_CODE_OTHERPART and carries
                // the chosen wbsid and partBean.
                startActivityForResult(intent, TIBAO_SELECT_PERSON);
                break;
            case R.id.iv_save://已保存图片页面
                showBotomPopMenu();
                break;
            case R.id.et_quick_change_content://修改输入
                Intent intent2 = new Intent(this, ShowPropertyNameActivity.class);
                intent2.putExtra("showpropertyName", getString(R.string.section_or_part_of_works));
                intent2.putExtra("limitnumber", 50);
                intent2.putExtra("showContent", et_quick_change_content_zybw.getText().toString().trim());
                // Prefills the editor with the current work-part text and limits input to 50
                // characters; the description editor below allows 300.
                startActivityForResult(intent2, 102);
                break;
            case R.id.tv_title_content://标题
                Intent intent3 = new Intent(this, ShowPropertyNameActivity.class);
                intent3.putExtra("showpropertyName", getString(R.string.title));
                intent3.putExtra("limitnumber", 50);
                intent3.putExtra("showContent", "");
                startActivityForResult(intent3, 103);
                break;
            case R.id.tv_progress_desc://进度描述
                Intent intent4 = new Intent(this, ShowPropertyNameActivity.class);
                intent4.putExtra("showpropertyName", getString(R.string.description_of_progress));
                intent4.putExtra("limitnumber", 300);
                intent4.putExtra("showContent", "");
                startActivityForResult(intent4, 104);
                break;
            case R.id.tv_upload://一键上传
                justOneKeyUpload2();
                break;
        }
    }


    /**
     * 一键上传
     */
    private void justOneKeyUpload2() {
        // Uploads every stored record that is complete; relies on showBotomPopMenu having loaded
        // quickTakePhotoDBBeans, which is the only place the upload button is wired.
        if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
            // Works on a fresh copy so removing incomplete records does not shift the list that
            // the open popup's item clicks still index.
            quickTakePhotoDBBeans = new ArrayList<>(quickTakePhotoDBBeans);
            Iterator<ProgressUpreportDBBeanNew> iterator = quickTakePhotoDBBeans.iterator();
            while (iterator.hasNext()) {
                ProgressUpreportDBBeanNew next = iterator.next();
                // Calling createJson with an empty image string is used only as a completeness
                // test: it returns "" if wbsid is "-1" or title, position or description is empty.
                if (TextUtils.isEmpty(createJson(next, ""))) {
                    iterator.remove();
                }
            }
            // When every record was incomplete, the toast is shown and the full record list is
            // reloaded in the same reversed order, so later indexing matches the popup again.
            if (quickTakePhotoDBBeans.size() == 0) {
                Toast.makeText(this, getString(R.string.No_complete_record_of_the_upload), Toast.LENGTH_SHORT).show();
                try {
                    quickTakePhotoDBBeans = db.selector(ProgressUpreportDBBeanNew.class).where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid()).findAll();//所有的记录
                    Collections.reverse(quickTakePhotoDBBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!getDialog().isShowing()) {
                    getDialog().show();
                }
                // Resets the shared accumulators before any upload callback can run, since
                // request_addfile_upload counts completions in k and compares them with the
                // filtered list size.
                k = 0;
                finalJsonString = "";
                intactList.clear();
                for (int i = 0; i < quickTakePhotoDBBeans.size(); i++) {
                    // numItem fixes this record's index for the task and for the upload callback,
                    // which use it to read quickTakePhotoDBBeans and fill intactList.
                    final int numItem = i;
                    try {
                        // startSync runs the task on the calling thread, so each record's images
                        // are read and its upload is started before the loop moves to the next
                        // record.
                        x.task().startSync(new AbsTask<List<String>>() {//需要注意的是泛型所对应的要和方法中的一致，不然需要强制转换

                            @Override
                            protected List<String> doBackground() throws Throwable {
                                // Reads the image paths stored with the record.
                                return quickTakePhotoDBBeans.get(numItem).getImages("");
                            }

                            @Override
                            protected void onStarted() {
                                super.onStarted();
                            }

                            @Override
                            protected void onError(Throwable ex, boolean isCallbackError) {

                            }

                            @Override
                            protected void onSuccess(List<String> result) {
                                LogUtil.e("onSuccess:" + result);
                                try {
                                    // Element 0 of replaceName's result is what
                                    // BitmapUtils.sendImage turns into the file list for this
                                    // record's upload.
                                    request_addfile_upload(BitmapUtils.sendImage(replaceName(result).get(0)), numItem);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            protected void onFinished() {
                                super.onFinished();

                            }

                        });
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.No_complete_record_of_the_upload), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传所有数据
     */
    private void request_addfile_upload(List<String> urls, int numItem) {
        try {
            LoginBean lb = application.getLoginBean();
            // Posts one record's photos; on success the returned ids become that record's "images"
            // value in the batch JSON.
            requestNetFile2(RequestURI.ADDFILE, lb.getToken(), lb.getUserid(), urls, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    synchronized (this) {
                        try {
                            JSONObject jo = new JSONObject(data);
                            String uplosad_ids = jo.getString("ids");
                            // The files just sent are deleted once the server has accepted them.
                            deleteMydaoBitmap(urls);
                            ProgressUpreportDBBeanNew selfPhotoDBBean = quickTakePhotoDBBeans.get(numItem);
                            if (!TextUtils.isEmpty(uplosad_ids)) {
                                String json = createJson(selfPhotoDBBean, uplosad_ids);
                                if (!TextUtils.isEmpty(json)) {
                                    // Records the index so requestUploadCommit later deletes only
                                    // the records that made it into the batch.
                                    intactList.add(numItem);
                                    finalJsonString += json + ",";
                                    k++;
                                }
                                // The batch is sent only after k equals the record count, so a
                                // record whose upload fails or returns empty ids holds it back.
                                if (k == quickTakePhotoDBBeans.size()) {
                                    // Drops the trailing comma and wraps the items as a JSON
                                    // array, e.g. "{a},{b}," becomes "[{a},{b}]".
                                    String substring = finalJsonString.substring(0, finalJsonString.length() - 1);
                                    finalJsonString = "[" + substring + "]";
                                    requestUploadCommit(finalJsonString);
                                }

                            }
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                            Toast.makeText(ProgressUpreportActivity.this, getString(R.string.Upload_picture_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    System.out.println(message);
                }
            });
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * k counts records added to finalJsonString during a batch; both are shared by every upload
     * callback and reset in justOneKeyUpload2.
     */
    int k = 0;
    private String finalJsonString = "";

    /**
     * 记录列表提交
     */
    private void requestUploadCommit(String datastrings) {
        try {
            LoginBean lb = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100305s");
            // An empty batch still reaches requestNet below, only without a "data" parameter.
            if (!TextUtils.isEmpty(datastrings)) {
                params.put("data", datastrings);
            } else {
                Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
            }
            String content = getBodyContent(params, lb.getKey());
            requestNet(RequestURI.PROGRESS_PROGRESSINSERTS, lb.getToken(), lb.getUserid(), content, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // The toast count is the number of records in intactList.
                    Toast.makeText(ProgressUpreportActivity.this, getString(R.string.Upload_successfully) + intactList.size() + getString(R.string.Record), Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < intactList.size(); i++) {
                        deletePathBitmap(quickTakePhotoDBBeans.get(intactList.get(i)).getImages(""));
                        // Rebuilds the label exactly as showBotomPopMenu formats it ("MM-dd
                        // HH:mm:ss" plus three spaces plus position) so List.remove finds the
                        // matching entry.
                        sortTitles.remove(DateUtils.getCusFormat2(quickTakePhotoDBBeans.get(intactList.get(i)).getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBeans.get(intactList.get(i)).getPosition());
                        try {
                            // Removes the uploaded record from the local database after its image
                            // files are deleted; a DbException here is only printed and the loop
                            // goes on.
                            db.delete(quickTakePhotoDBBeans.get(intactList.get(i)));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // The screen closes after the loop, so the popup is not refreshed.
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    System.out.println(message);
                }
            });
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * 拼接json
     */
    public String createJson(ProgressUpreportDBBeanNew hiddenDangerIssuedDBBeanNew, String datastrings) {
        // Returns "" for a missing field, checked in order: work part, title, position,
        // description; otherwise a JSON object string with unitid, title, unit, remark and images.
        String jsonString = "";
        try {
            JSONObject json = new JSONObject();
            // "-1" is the placeholder wbsid set when no work part has been chosen.
            if ("-1".equals(hiddenDangerIssuedDBBeanNew.getWbsid())) {
                return jsonString;
            } else {
                json.put("unitid", hiddenDangerIssuedDBBeanNew.getWbsid());
            }
            if (TextUtils.isEmpty(hiddenDangerIssuedDBBeanNew.getTitle())) {
                return jsonString;
            } else {
                json.put("title", hiddenDangerIssuedDBBeanNew.getTitle());
            }
            if (TextUtils.isEmpty(hiddenDangerIssuedDBBeanNew.getPosition())) {
                return jsonString;
            } else {
                json.put("unit", hiddenDangerIssuedDBBeanNew.getPosition());
            }
            if (TextUtils.isEmpty(hiddenDangerIssuedDBBeanNew.getProgressupdesc())) {
                return jsonString;
            } else {
                json.put("remark", hiddenDangerIssuedDBBeanNew.getProgressupdesc());
            }
            // images is not checked, so the completeness test in justOneKeyUpload2 can pass ""
            // here.
            json.put("images", datastrings);
            jsonString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }


    @Override
    protected void findView_AddListener() {
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        myGridView = (MyGridView) findViewById(R.id.mgv_quick_photo);
        ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
        // The work-part search row is child 1 of the quick_zybw layout, and both its search button
        // and its text view are looked up inside that child.
        edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_zybw.setOnClickListener(this);
        et_quick_change_content_zybw = (TextView) ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_zybw.setHint(R.string.请搜索选择);
        tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setOnClickListener(this);
        tv_progress_desc = (TextView) findViewById(R.id.tv_progress_desc);
        tv_progress_desc.setOnClickListener(this);
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        iv_save = (ImageView) rl_title.findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        // Shows the title-bar icon that opens the saved-records popup.
        iv_save.setVisibility(View.VISIBLE);
    }


    @Override
    protected void prepareData() {
        setTitle(getString(R.string.progress_report));
        // Created here because the batch upload clears and fills it and does not create it.
        intactList = new ArrayList<>();
        initPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10011/10011 returns photos picked from the gallery in the KEY_PHOTOS extra.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                //全局的数组时时的图片返回，不为空时，进行添加
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        // allurl now refers to a subList view, so detailsAdapter has to be handed
                        // the new reference through upData.
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Request code 100 is a camera capture; it is ignored once five photos are present.
            if (allurl.size() < 5) {
                if (!isNetworkConnected(ProgressUpreportActivity.this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        } else if (resultCode == MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_OTHERPART && requestCode == TIBAO_SELECT_PERSON) {//选择wbs和工序特殊端
            String searchResult = data.getStringExtra("searchResult");
            // A wbsid of -1 in the result means none was sent, so the previous choice is kept.
            if (data.getLongExtra("wbsid", -1) != -1) {
                wbsid = "" + data.getLongExtra("wbsid", -1);
            }
            partBean = (SearchPartBean) data.getSerializableExtra("partBean");
            et_quick_change_content_zybw.setText(searchResult);
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            if (requestCode == 102) {
                et_quick_change_content_zybw.setText(content);
            } else if (requestCode == 103) {
                // Editing the title clears pointPid.
                pointPid = -1;
                tv_title_content.setText(content);
            } else if (requestCode == 104) {
                tv_progress_desc.setText(content);
            }

        }
    }

    private void requestNetTime() {//获取时间戳
        try {
            LoginBean lb = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100119s");
            String content = getBodyContent(params, lb.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, lb.getToken(), lb.getUserid(), content, false, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Turns the server timestamp into a date string for refreshUI; an empty
                    // timestamp, a parse error or a request failure all fall back to
                    // refreshUI("").
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            String dateTime = DateUtils.stampToDate(Long.parseLong(servertime));
                            refreshUI(dateTime);
                        } catch (Exception e) {
                            refreshUI("");
                        }
                    } else {
                        refreshUI("");
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    refreshUI("");
                }
            });
        } catch (Exception e) {

        }

    }

    private void refreshUI(String dateTime) {
        // Reads the capture path from the adapter's static field; with no path, no photo is added.
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (null != picPath) {
            Bitmap btimaGet = TakePhotoUtils.compressPictures(picPath);//压缩返回的图片
            Bitmap btimap = btimaGet;
            // The file name comes from the current time in milliseconds, so two captures in the
            // same millisecond would share a path.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(btimap, pathsss).toString();
                allurl.add(savedPath);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The original capture file is deleted once its compressed copy has been saved and
                // listed.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initPhoto() {
        // The adapter gets this same list, so adding to allurl before upData already changes the
        // adapter's data.
        allurl = new ArrayList<>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    /**
     * 是否为空的判断
     */
    private void isNullJudge(boolean tag) {
        // A local save only needs one or more photos; a submit checks work part, title and
        // description in that order and toasts only the first one missing.
        if (tag) {
            if (allurl != null && allurl.size() > 0) {
                saveQuickTake();
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (allurl != null && allurl.size() > 0) {
                if (TextUtils.isEmpty(et_quick_change_content_zybw.getText().toString())) {
                    Toast.makeText(ProgressUpreportActivity.this, R.string.请选择检查部位, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_title_content.getText().toString())) {
                    Toast.makeText(ProgressUpreportActivity.this, R.string.请输入标题, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_progress_desc.getText())) {
                    Toast.makeText(ProgressUpreportActivity.this, R.string.请输入进度描述, Toast.LENGTH_SHORT).show();
                } else {
                    request_first_addfile();
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 弹出已保存的图片的底部popmenu
     */
    private void showBotomPopMenu() {
        try {
            db.findAll(ProgressUpreportDBBeanNew.class);
            // Loads only rows whose userid matches the logged-in user.
            quickTakePhotoDBBeans = db.selector(ProgressUpreportDBBeanNew.class).where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid()).findAll();//当前用户的记录
            sortTitles = new ArrayList<>();
            if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
                // The list is reversed so that its order matches the row labels added below and
                // the positions used by item clicks.
                Collections.reverse(quickTakePhotoDBBeans);
                for (ProgressUpreportDBBeanNew quickTakePhotoDBBean : quickTakePhotoDBBeans) {
                    sortTitles.add(DateUtils.getCusFormat2(quickTakePhotoDBBean.getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBean.getPosition());
                }
            }
            // Captured for the click listener so popup positions index this list even after
            // justOneKeyUpload2 replaces quickTakePhotoDBBeans.
            final List<ProgressUpreportDBBeanNew> popupBeans = quickTakePhotoDBBeans;
            final SavePopupWindow sortPopupWindow = new SavePopupWindow(ProgressUpreportActivity.this, rel, sortTitles);
            sortPopupWindow.show();
            lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
            TextView tv_upload = (TextView) sortPopupWindow.getContentView().findViewById(R.id.tv_upload);
            tv_upload.setOnClickListener(this);
            // A tap loads the record into the form and marks it as the record being edited, so a
            // later save updates it and a successful submit deletes it.
            lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProgressUpreportDBBeanNew hiddenDangerIssuedDBBeans = popupBeans.get(position);
                    resetData(hiddenDangerIssuedDBBeans);
                    hiddenDangerIssuedDBBeanNew = hiddenDangerIssuedDBBeans;
                    sortPopupWindow.hide();
                }
            });
            lv_popwindow.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Returning true consumes the long press, so it is not also treated as a tap.
                    return true;
                }
            });

        } catch (Exception e) {

        }
    }

    private void resetData(ProgressUpreportDBBeanNew hiddenDangerIssuedDBBeans) {
        if (!TextUtils.isEmpty(hiddenDangerIssuedDBBeans.getTitle())) {
            tv_title_content.setText(hiddenDangerIssuedDBBeans.getTitle());
        } else {
            tv_title_content.setText("");
        }
        // A missing wbsid is stored as "-1", the same placeholder used before any work part is
        // chosen.
        if (!TextUtils.isEmpty(hiddenDangerIssuedDBBeans.getWbsid())) {
            wbsid = hiddenDangerIssuedDBBeans.getWbsid();
        } else {
            wbsid = "-1";
        }
        if (!TextUtils.isEmpty(hiddenDangerIssuedDBBeans.getProgressupdesc())) {
            tv_progress_desc.setText(hiddenDangerIssuedDBBeans.getProgressupdesc());
        } else {
            tv_progress_desc.setText("");
        }
        if (!TextUtils.isEmpty(hiddenDangerIssuedDBBeans.getPosition())) {
            et_quick_change_content_zybw.setText(hiddenDangerIssuedDBBeans.getPosition());
        } else {
            et_quick_change_content_zybw.setText("");
        }
        // The record's image list replaces the form photos and a new adapter is attached to show
        // it.
        allurl = hiddenDangerIssuedDBBeans.getImages("");
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    /**
     * 保存到数据库
     */
    private void saveQuickTake() {
        try {
            ProgressUpreportDBBeanNew quickTakePhotoDBBean = new ProgressUpreportDBBeanNew();
            quickTakePhotoDBBean.setUserid(YBaseApplication.getInstance().getLoginBean().getUserid());
            quickTakePhotoDBBean.setImages(allurl);
            quickTakePhotoDBBean.setWbsid(wbsid);
            quickTakePhotoDBBean.setPosition(et_quick_change_content_zybw.getText().toString());
            quickTakePhotoDBBean.setTime(System.currentTimeMillis());
            quickTakePhotoDBBean.setTitle(tv_title_content.getText().toString().trim());
            quickTakePhotoDBBean.setProgressupdesc(tv_progress_desc.getText().toString());
            if (db != null) {
                // Reusing the loaded record's id makes saveOrUpdate overwrite that row instead of
                // adding a second copy.
                if (hiddenDangerIssuedDBBeanNew != null) {
                    quickTakePhotoDBBean.setId(hiddenDangerIssuedDBBeanNew.getId());
                    db.saveOrUpdate(quickTakePhotoDBBean);
                } else {
                    db.save(quickTakePhotoDBBean);
                }
            }
            Toast.makeText(this, R.string.Save_the_success, Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
        }
    }


    /**
     * 第一步，先上传图片
     */
    private void request_first_addfile() {
        try {
            final LoginBean lb = application.getLoginBean();
            // Element 0 of replaceName's result becomes the form's photo list and is what gets
            // uploaded.
            allurl = replaceName(allurl).get(0);
            // deleteUrls is both the upload payload and, after success, the set of files deleted
            // by deleteMydaoBitmap.
            final List<String> deleteUrls = BitmapUtils.sendImage(allurl);
            requestNetFile(RequestURI.ADDFILE, lb.getToken(), lb.getUserid(), deleteUrls, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    JSONObject jo;
                    try {
                        jo = new JSONObject(data);
                        ids = jo.getString("ids");
                        // requestNetCommit runs only after ids has been set from this response, so
                        // the text is posted with the uploaded image ids.
                        deleteMydaoBitmap(deleteUrls);
                        requestNetCommit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ProgressUpreportActivity.this, R.string.network_connection_failed_please_try_again_later, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 第二步，上传图片后，提交文字
     */
    private void requestNetCommit() {
        try {
            final LoginBean lb = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100065s");
            params.put("images", ids);
            params.put("unitid", wbsid + "");
            params.put("title", tv_title_content.getText().toString());
            params.put("unit", et_quick_change_content_zybw.getText().toString());
            // remark is sent only when a description was entered.
            if (!TextUtils.isEmpty(tv_progress_desc.getText().toString())) {
                params.put("remark", tv_progress_desc.getText().toString());
            }
            String content = getBodyContent(params, lb.getKey());
            requestNet(RequestURI.PROGRESS_PROGRESSINSERT, lb.getToken(), lb.getUserid(), content, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // Element 1 of replaceName's result names the files deleted once the
                        // report is accepted.
                        deleteCommiTtedBitmap(replaceName(allurl).get(1));
                        Toast.makeText(ProgressUpreportActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                        deleteCommiTtedBitmap(replaceName(allurl).get(1));
                        // A report opened from the saved list is deleted from the local database
                        // after it has been submitted.
                        if (hiddenDangerIssuedDBBeanNew != null) {
                            try {
                                db.delete(hiddenDangerIssuedDBBeanNew);
                            } catch (Exception e) {
                            }
                        }
                        ProgressUpreportActivity.this.finish();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }

            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds rel and scroMain, which showBotomPopMenu uses as the popup's parent view.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
