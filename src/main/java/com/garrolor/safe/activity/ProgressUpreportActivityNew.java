/*
 * Runs a single progress-report form. The user picks a work location from a search screen, enters
 * a title and a progress description on a text-entry screen, and adds up to five photos from the
 * album or the camera. Results from those screens arrive in onActivityResult and go into the
 * TextViews, into wbsid and into allurl, the list behind the photo grid. Saving writes a
 * ProgressUpreportDBBeanNew row to the local db, overwriting the row the form was loaded from if
 * there is one. Committing uploads the photos, then posts the fields with the returned ids, then
 * deletes the loaded row. The save menu lists stored rows, reloads one into the form, and starts a
 * bulk upload of the rows that createJson accepts.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
import com.garrolor.safe.adapter.SavePopupAdapter;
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
import org.xutils.ex.DbException;

public class ProgressUpreportActivityNew extends YBaseActivity {
    private static final String TAG = "MyAsyncTask";
    private ImageView iv_right;
    private MyGridView myGridView;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    /**
     * Photo paths shown in the grid and joined into the saved images string; onActivityResult and
     * refreshUI trim it to five entries.
     */
    private List<String> allurl;
    /**
     * Rebuilt by each MyAsyncTask from one row's comma-separated images string.
     */
    private List<String> allurlUpload;
    private List<String> list_path;
    /**
     * Target path of the most recent compressed camera photo, under /.pic5/ on external storage.
     */
    private String pathsss;
    private String picPath;
    /**
     * Request code for the location search; onActivityResult handles it only together with
     * MYSELECTIONSEARCH_RESULT_CODE_OTHERPART.
     */
    private static final int TIBAO_SELECT_PERSON = 219;
    private static final int TIBAO_SELECT_PERSON_POINT = 220;
    private static final int PASS_YHMS_SEARCHCODE = 500;
    private TextView tv_save, tv_commit;
    private ImageView iv_save;
    /**
     * Created by showBotomPopMenu; dismissed before a bulk upload starts.
     */
    private SavePopupWindow sortPopupWindow;
    /**
     * List inside the popup; the bulk-upload success handler pushes the updated sortTitles to its
     * adapter.
     */
    private ListView lv_popwindow;
    private SearchPartBean partBean;
    /**
     * Stored rows in the order of the popup labels (db order reversed), so a popup position or a
     * sortTitles index picks the same row; MyAsyncTask reads from it by index.
     */
    private List<ProgressUpreportDBBeanNew> quickTakePhotoDBBeans;
    /**
     * One popup label per row in quickTakePhotoDBBeans, formed as "MM-dd HH:mm:ss" time, three
     * spaces, then position.
     */
    private List<String> sortTitles;
    private LinearLayout ll_checkpoint_search;
    private LinearLayout edit_search_zybw;
    private TextView et_quick_change_content_zybw;
    /**
     * The "ids" value returned by the photo upload, sent as the images field of the commit.
     */
    private String ids;
    /**
     * The stored row the form was loaded from, or null for a fresh form; decides saveOrUpdate
     * versus save and which row a successful commit deletes.
     */
    private ProgressUpreportDBBeanNew hiddenDangerIssuedDBBeanNew;
    /**
     * "-1" means no location has been picked; createJson rejects any row holding this value.
     */
    private String wbsid = "-1";
    private int pointPid = -1;
    private TextView tv_title_content;
    private TextView tv_progress_desc;
    /**
     * Read by the bulk-upload success handler as indices into quickTakePhotoDBBeans of the rows to
     * drop; created empty in prepareData.
     */
    private List<Integer> intactList;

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

    /**
     * Routes clicks by view id. The text-entry screens use request codes 102, 103 and 104, which
     * onActivityResult uses to pick the target field, and get length limits of 50, 50 and 300.
     */
    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.edit_search:
                Intent intent = new Intent(ProgressUpreportActivityNew.this, MySelectionSearchActivity.class);
                intent.putExtra("isFrom", "OTHERZYBW");
                startActivityForResult(intent, TIBAO_SELECT_PERSON);
                break;
            case R.id.et_quick_change_content:
                Intent cintent = new Intent(this, ShowPropertyNameActivity.class);
                cintent.putExtra("showpropertyName", getString(R.string.section_or_part_of_works));
                cintent.putExtra("limitnumber", 50);
                cintent.putExtra("showContent", et_quick_change_content_zybw.getText().toString().trim());
                startActivityForResult(cintent, 102);
                break;
            case R.id.iv_save:
                showBotomPopMenu();
                break;
            // Commit checks every field before uploading; save needs only photos.
            case R.id.tv_commit:
                isNullJudge(false);
                break;
            case R.id.tv_progress_desc:
                Intent inten = new Intent(this, ShowPropertyNameActivity.class);
                inten.putExtra("showpropertyName", getString(R.string.description_of_progress));
                inten.putExtra("limitnumber", 300);
                inten.putExtra("showContent", "");
                startActivityForResult(inten, 104);
                break;
            case R.id.tv_save:
                isNullJudge(true);
                break;
            case R.id.tv_title_content://标题
                Intent shintent = new Intent(this, ShowPropertyNameActivity.class);
                shintent.putExtra("showpropertyName", getString(R.string.title));
                shintent.putExtra("limitnumber", 50);
                shintent.putExtra("showContent", "");
                startActivityForResult(shintent, 103);
                break;
            // The popup is dismissed first so it is closed while the upload tasks run.
            case R.id.tv_upload:
                if (sortPopupWindow != null) {
                    sortPopupWindow.dismiss();
                }
                justOneKeyUpload2();
                break;
        }
    }

    /**
     * Keeps only the rows for which createJson returns a non-empty string, meaning location,
     * title, position and description are all set, and starts one MyAsyncTask per kept row.
     * Example: with three rows where the second has wbsid "-1", two tasks start, with indices 0
     * and 1 of the filtered list.
     */
    private void justOneKeyUpload2() {
        if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
            //过滤数据，只要上传完整的数据
            quickTakePhotoDBBeans = new ArrayList<>(quickTakePhotoDBBeans);
            Iterator<ProgressUpreportDBBeanNew> iterator = quickTakePhotoDBBeans.iterator();
            while (iterator.hasNext()) {
                ProgressUpreportDBBeanNew next = iterator.next();
                String json = createJson(next, "");
                if (TextUtils.isEmpty(json)) {
                    iterator.remove();
                }
            }
            // When nothing is complete, the full reversed list is reloaded so the field again
            // lines up with the popup labels.
            if (quickTakePhotoDBBeans.size() == 0) {
                Toast.makeText(ProgressUpreportActivityNew.this, ProgressUpreportActivityNew.this.getString(R.string.No_complete_record_of_the_upload), Toast.LENGTH_SHORT).show();
                try {
                    quickTakePhotoDBBeans = db.findAll(ProgressUpreportDBBeanNew.class);
                    Collections.reverse(quickTakePhotoDBBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                for (int i = 0; i < quickTakePhotoDBBeans.size(); i++) {
                    // Each task gets an index, not a bean, and reads quickTakePhotoDBBeans when it
                    // runs, so the list must not change before the tasks finish.
                    new MyAsyncTask(i).execute();
                }
            }
        } else {
            Toast.makeText(ProgressUpreportActivityNew.this, ProgressUpreportActivityNew.this.getString(R.string.No_complete_record_of_the_upload), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Background task that turns one row's images string into a path list and hands it, with the
     * row's index, to request_addfile_upload.
     */
    private class MyAsyncTask extends AsyncTask<String, Integer, String> {
        private int numItem;

        public MyAsyncTask(int numItem) {
            this.numItem = numItem;
        }

        @Override
        protected String doInBackground(String... params) {
            ProgressUpreportDBBeanNew quickTakePhotoDBBean = quickTakePhotoDBBeans.get(numItem);
            String images = quickTakePhotoDBBean.getImages();
            if (!TextUtils.isEmpty(images) && images.length() > 0) {
                // Trailing empty pieces are dropped by split, so a saved "a.jpg,b.jpg," gives two
                // paths, not three.
                String[] strings = images.split(",");
                allurlUpload = new ArrayList<String>();
                if (strings != null && strings.length > 0) {
                    for (int i = 0; i < strings.length; i++) {
                        allurlUpload.add(strings[i]);
                    }
                    request_addfile_upload(allurlUpload, numItem);// 上传图片
                }
            }
            // No result is produced; onPostExecute only calls the superclass.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * requestUploadCommit takes a parameter with this same name, which hides this field inside
     * that method.
     */
    private String finalJsonString = "";

    /**
     * Passes the paths through replaceName and keeps the first list it returns, the same element
     * request_first_addfile uploads.
     */
    private void request_addfile_upload(List<String> allurl, int numItem) {
        LoginBean loginBean = application.getLoginBean();
        List<String> newAurll = replaceName(allurl).get(0);
    }

    /**
     * Posts a batch payload under the "data" key to PROGRESS_PROGRESSINSERTS. The body is built by
     * getBodyContent with the login key. An empty payload shows a toast, and the request is still
     * sent without a "data" entry.
     */
    private void requestUploadCommit(String finalJsonString) {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> maplist8 = new HashMap<String, Object>();
            maplist8.put("hid", "s100305s");
            if (!TextUtils.isEmpty(finalJsonString)) {
                maplist8.put("data", finalJsonString);// 每个进度上报的json数据
            } else {
                Toast.makeText(this, "无可上传的完整记录", Toast.LENGTH_SHORT).show();
            }
            String bodyContent = getBodyContent(maplist8, loginBean.getKey());
            requestNet(RequestURI.PROGRESS_PROGRESSINSERTS, loginBean.getToken(), loginBean.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String s, String time, int count_task) {
                            // On success, each row named in intactList is removed from the labels
                            // and from the db. The rows are then reloaded, the popup adapter gets
                            // the new labels, and the screen closes.
                            Toast.makeText(ProgressUpreportActivityNew.this, "成功上传" + intactList.size() + "条记录", Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < intactList.size(); i++) {
                                // The label is rebuilt in exactly the format showBotomPopMenu uses
                                // so remove(Object) can match it; two rows with the same second
                                // and position share a label, and only the first match is removed.
                                sortTitles.remove(DateUtils.getCusFormat2(quickTakePhotoDBBeans.get(intactList.get(i)).getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBeans.get(intactList.get(i)).getPosition());// 删除上传成功的数据
                                try {
                                    db.delete(quickTakePhotoDBBeans.get(intactList.get(i)));
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                quickTakePhotoDBBeans = db.findAll(ProgressUpreportDBBeanNew.class);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            SavePopupAdapter sortPopupAdapter = (SavePopupAdapter) lv_popwindow.getAdapter();
                            sortPopupAdapter.setItems(sortTitles);
                            finish();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            // Failures are only printed; rows stay in the db and in the popup.
                            System.out.println(message);
                        }
                    });
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Builds a JSON object with unitid, title, unit and remark from a stored row. It returns "" at
     * the first missing field, checked in the order wbsid "-1", empty title, empty position, empty
     * description. Example: wbsid "12", title "A", empty position returns "" at the position
     * check. A JSONException also leaves the result "".
     */
    public String createJson(ProgressUpreportDBBeanNew quickTakePhotoDBBean, String ids) {
        JSONObject obj2 = null;
        String finalString = "";
        try {
            obj2 = new JSONObject();
            if ("-1".equals(quickTakePhotoDBBean.getWbsid())) {// 未选择检查部位
                return finalString;
            } else {
                obj2.put("unitid", quickTakePhotoDBBean.getWbsid());
            }
            if (TextUtils.isEmpty(quickTakePhotoDBBean.getTitle())) {// 未输入标题
                return finalString;
            } else {
                obj2.put("title", quickTakePhotoDBBean.getTitle());
            }
            if (TextUtils.isEmpty(quickTakePhotoDBBean.getPosition())) {// 未输入部位
                return finalString;
            } else {
                obj2.put("unit", quickTakePhotoDBBean.getPosition());
            }
            if (TextUtils.isEmpty(quickTakePhotoDBBean.getProgressupdesc())) {// 未输入进度描述
                return finalString;
            } else {
                obj2.put("remark", quickTakePhotoDBBean.getProgressupdesc());
            }
            finalString = obj2.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return finalString;
    }

    @Override
    protected void findView_AddListener() {
        // Save and commit share onMyClick, which tells them apart by view id.
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        myGridView = (MyGridView) findViewById(R.id.mgv_quick_photo);
        ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
        // The location row is the second child of quick_zybw, and both its search button and its
        // text field are looked up inside that child, so the layout must keep that child order.
        edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_zybw.setOnClickListener(this);
        et_quick_change_content_zybw = (TextView) ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_zybw.setHint(R.string.请搜索选择);

        tv_title_content = (TextView) findViewById(R.id.tv_title_content);//标题
        tv_title_content.setOnClickListener(this);
        tv_progress_desc = (TextView) findViewById(R.id.tv_progress_desc);//进度描述
        tv_progress_desc.setOnClickListener(this);

        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        iv_save = (ImageView) rl_title.findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        // The right title icon is hidden; the save icon, which opens the stored-row popup, is made
        // visible.
        iv_right = (ImageView) rl_title.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.GONE);
        iv_right.setOnClickListener(this);
        iv_save.setVisibility(View.VISIBLE);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.progress_report));

        intactList = new ArrayList<Integer>();
        initPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album returns 10011 as both codes. Example: 3 photos plus 4 picked gives 7, and
        // subList(0, 5) keeps the first five and shows the limit toast.
        if (requestCode == 10011 && resultCode == 10011) {// 相册返回路径集合
            if (data != null) {
                if (data.hasExtra("KEY_PHOTOS")) {
                    list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                    // Picks are appended only while fewer than five photos exist; with five
                    // already present they are ignored, but the grid is still refreshed.
                    if (allurl.size() >= 0 && allurl.size() < 5) {// 最多5张
                        allurl.addAll(list_path);
                        if (allurl.size() >= 5) {
                            allurl = allurl.subList(0, 5);
                            Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                        }
                    }
                    // upData is needed because allurl may have been replaced by a subList view
                    // that the adapter does not hold.
                    detailsAdapter.upData(allurl);
                }
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {// 拍照返回路径
            if (allurl.size() < 5) {// 最多5张
                if (!isNetworkConnected(ProgressUpreportActivityNew.this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        } else if (resultCode == MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_OTHERPART && requestCode == TIBAO_SELECT_PERSON) {// 检查部位选择
            String searchResult = data.getStringExtra("searchResult");
            // The previous wbsid is kept unless the extra is present and not -1; a picked 42 is
            // stored as the string "42".
            if (data.getLongExtra("wbsid", -1) != -1) {
                wbsid = "" + (data.getLongExtra("wbsid", -1));
            }
            partBean = (SearchPartBean) data.getSerializableExtra("partBean");
            et_quick_change_content_zybw.setText(searchResult);
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {// 600是输入名称的返回
            String content = data.getStringExtra("content");
            if (requestCode == 102) {
                et_quick_change_content_zybw.setText(content);
            } else if (requestCode == 103) {//标题
                pointPid = -1;
                tv_title_content.setText(content);
            } else if (requestCode == 104) {//进度描述
                tv_progress_desc.setText(content);
            }

        }
    }

    // 网络获取系统时间
    private void requestNetTime() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> maplist2 = new HashMap<String, Object>();
            maplist2.put("hid", "s100119s");
            String bodyContent = getBodyContent(maplist2, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            if (!TextUtils.isEmpty(servertime)) {
                                try {
                                    // servertime is parsed as a long and formatted by stampToDate;
                                    // a parse failure falls through to refreshUI("").
                                    refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));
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

    // 刷新UI
    private void refreshUI(String outtime) {
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bitmap = bmp;
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bitmap, pathsss).toString();
                allurl.add(savedPath);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The original is removed only after the compressed copy is saved; an IOException
                // skips both the append and the delete.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 初始化拍照图片
    private void initPhoto() {
        // The adapter is built on this list; later replacements of allurl are passed on through
        // upData or a new adapter.
        allurl = new ArrayList<String>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    /**
     * Save needs at least one photo. Commit also checks the location text, the title and the
     * description in that order, and toasts only the first one missing. The location check reads
     * the TextView, not wbsid, so text typed on the 102 screen passes even when wbsid is still
     * "-1".
     */
    private void isNullJudge(boolean isSave) {
        if (isSave) {
            if (allurl != null && allurl.size() > 0) {
                saveQuickTake();
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (allurl != null && allurl.size() > 0) {
                if (TextUtils.isEmpty(et_quick_change_content_zybw.getText().toString())) {
                    Toast.makeText(ProgressUpreportActivityNew.this, R.string.请选择检查部位, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_title_content.getText().toString())) {
                    Toast.makeText(ProgressUpreportActivityNew.this, R.string.请输入标题, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_progress_desc.getText())) {
                    Toast.makeText(ProgressUpreportActivityNew.this, R.string.请输入进度描述, Toast.LENGTH_SHORT).show();
                } else {
                    request_first_addfile();// 提交本条记录
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 保存列表
    private void showBotomPopMenu() {
        try {
            quickTakePhotoDBBeans = db.findAll(ProgressUpreportDBBeanNew.class);
            sortTitles = new ArrayList<String>();
            if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
                Collections.reverse(quickTakePhotoDBBeans);
                for (ProgressUpreportDBBeanNew quickTakePhotoDBBean : quickTakePhotoDBBeans) {
                    String time1 = DateUtils.getCusFormat2(quickTakePhotoDBBean.getTime(), "MM-dd HH:mm:ss");
                    sortTitles.add(time1 + "   " + quickTakePhotoDBBean.getPosition());
                }
            }
            // The listener captures this list object so positions keep matching the labels even
            // after quickTakePhotoDBBeans is replaced.
            final List<ProgressUpreportDBBeanNew> popupBeans = quickTakePhotoDBBeans;
            sortPopupWindow = new SavePopupWindow(ProgressUpreportActivityNew.this, iv_save, sortTitles);
            sortPopupWindow.show();
            lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
            TextView tv_upload = (TextView) sortPopupWindow.getContentView().findViewById(R.id.tv_upload);
            tv_upload.setOnClickListener(this);
            lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProgressUpreportDBBeanNew quickTakePhotoDBBean = popupBeans.get(position);
                    // Tapping a row loads it into the form and remembers it, so a later save
                    // overwrites it and a later commit deletes it.
                    resetData(quickTakePhotoDBBean);
                    hiddenDangerIssuedDBBeanNew = quickTakePhotoDBBean;
                    sortPopupWindow.hide();
                }
            });
            lv_popwindow.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Returning true consumes the long press so it does not also fire the item
                    // click.
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Copies each field of a stored row into the form, putting an empty value where the row has
     * none; wbsid falls back to "-1". The photos are replaced only when the images string is
     * non-empty, so a row without images keeps the photos already on screen.
     */
    private void resetData(ProgressUpreportDBBeanNew quickTakePhotoDBBean) {
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getTitle())) {
            tv_title_content.setText(quickTakePhotoDBBean.getTitle());
        } else {
            tv_title_content.setText("");
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbsid())) {// 检查部位名称
            wbsid = quickTakePhotoDBBean.getWbsid();
        } else {
            wbsid = "-1";
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getProgressupdesc())) {// 进度描述
            tv_progress_desc.setText(quickTakePhotoDBBean.getProgressupdesc());
        } else {
            tv_progress_desc.setText("");
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPosition())) {// 检查部位名称
            et_quick_change_content_zybw.setText(quickTakePhotoDBBean.getPosition());
        } else {
            et_quick_change_content_zybw.setText("");
        }
        String images = quickTakePhotoDBBean.getImages();
        if (!TextUtils.isEmpty(images) && images.length() > 0) {
            String[] strings = images.split(",");
            allurl.clear();
            if (strings != null && strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    allurl.add(strings[i]);
                }
                // A new adapter is set on the grid, so it shows the reloaded photo list.
                detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
                myGridView.setAdapter(detailsAdapter);
            }
        }
    }

    /**
     * Joins the photo paths with a comma after each, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg,",
     * and split turns that back into two paths. It sets the time to now, and copies the loaded
     * row's id so that saveOrUpdate overwrites that row instead of adding a new one.
     */
    private void saveQuickTake() {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            ProgressUpreportDBBeanNew quickTakePhotoDBBean = new ProgressUpreportDBBeanNew();
            int len = allurl.size();
            if (allurl != null) {
                for (int i = 0; i < len; i++) {
                    String url = allurl.get(i);
                    stringBuffer.append(url + ",");
                }
            }
            quickTakePhotoDBBean.setImages(stringBuffer.toString());
            quickTakePhotoDBBean.setWbsid(wbsid);
            quickTakePhotoDBBean.setPosition(et_quick_change_content_zybw.getText().toString());
            quickTakePhotoDBBean.setTime(System.currentTimeMillis());
            quickTakePhotoDBBean.setTitle(tv_title_content.getText().toString().trim());
            quickTakePhotoDBBean.setProgressupdesc(tv_progress_desc.getText().toString());
            if (db != null) {
                if (hiddenDangerIssuedDBBeanNew != null) {
                    quickTakePhotoDBBean.setId(hiddenDangerIssuedDBBeanNew.getId());
                    db.saveOrUpdate(quickTakePhotoDBBean);
                } else {
                    db.save(quickTakePhotoDBBean);
                }
            }
            Toast.makeText(ProgressUpreportActivityNew.this, R.string.Save_the_success, Toast.LENGTH_LONG).show();
            // The screen closes after a save, so the next open starts with an empty form.
            finish();
        } catch (Exception e) {
        }

    }

    /**
     * Uploads the first list from replaceName(allurl) as files. The response must hold an "ids"
     * field, which is stored and passed on by calling requestNetCommit. A parse error shows a
     * toast, and an upload failure does nothing visible.
     */
    private void request_first_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            List<String> newAurl = replaceName(allurl).get(0);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), newAurl, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                ids = jsonObject.getString("ids");
                                requestNetCommit();// 提交进度上报
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(ProgressUpreportActivityNew.this, "数据解析异常", Toast.LENGTH_SHORT).show();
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
     * Posts the form fields with the uploaded image ids to PROGRESS_PROGRESSINSERT, with unitid
     * taken from wbsid and remark added only when non-empty. On success it deletes the local files
     * from the second list of replaceName(allurl), closes the screen, and deletes the stored row
     * the form was loaded from.
     */
    private void requestNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> maplist8 = new HashMap<String, Object>();
            maplist8.put("hid", "s100065s");
            maplist8.put("images", ids);
            maplist8.put("unitid", wbsid + "");
            maplist8.put("title", tv_title_content.getText().toString());
            maplist8.put("unit", et_quick_change_content_zybw.getText().toString());
            if (!TextUtils.isEmpty(tv_progress_desc.getText().toString()))
                maplist8.put("remark", tv_progress_desc.getText().toString());
            String bodyContent = getBodyContent(maplist8, loginBean.getKey());
            requestNet(RequestURI.PROGRESS_PROGRESSINSERT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String s, String servertime, int count) {
                            try {
                                deleteCommiTtedBitmap(replaceName(allurl).get(1));// 上传成功删除本地存留的图片文件
                                Toast.makeText(ProgressUpreportActivityNew.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                                finish();
                                if (hiddenDangerIssuedDBBeanNew != null) {
                                    try {
                                        db.delete(hiddenDangerIssuedDBBeanNew);
                                    } catch (Exception e) {
                                    }
                                }
                                finish();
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

}
