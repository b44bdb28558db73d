/*
 * Lets a user build a hazard report and either keep it as a local draft or send it to the server,
 * one at a time or as a batch. The report holds up to five photos, a part field, a check-point
 * field and a rating. Search and editor screens return through onActivityResult and fill the
 * selection fields, partBean and pointBean; saveQuickTake, requestNetCommit and createJson read
 * them. Drafts are rows of HiddenDangerIssuedDBBeanNew in the inherited xUtils handle db, keyed by
 * user id. showBotomPopMenu lists the drafts, and its upload button drives oneKeyUpload, then
 * upLoad, then request_addfile_upload for each draft, then requestUploadCommit once every draft
 * has reported back.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
import com.garrolor.safe.adapter.SavePopupAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenDangerIssuedDBBeanNew;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.MysearchOhtehrPointBean;
import com.garrolor.safe.model.SearchPartBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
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
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * prepareData calls initPhoto, which uses myGridView, so findView_AddListener must already have
 * run when prepareData is reached. Every click listener is this activity, so all taps go through
 * onMyClick.
 */
public class HiddenDangerIssuedActivityNew extends YBaseActivity{
    private MyGridView myGridView;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    /**
     * Image id string that the server returns in request_first_addfile; requestNetCommit sends it
     * as "images", so it must be set before that call.
     */
    private String ids;
    /**
     * Copy of the static NewSelectionQuickPhotoAdapter.picPath, read in refreshUI as the file the
     * camera wrote.
     */
    private String picPath;
    /**
     * Photo paths of the form, capped at five. The field is reassigned to a subList, to the result
     * of replaceName or to a draft's image list, so whenever it changes the adapter has to be
     * given the new list.
     */
    private List<String> allurl;
    private RatingBar quick_ratingbar;
    private LoginBean loginBean;
    private ListView lv_popwindow;
    private TextView tv_save, tv_commit;
    private ImageView iv_save, iv_search;
    private LinearLayout edit_search_zybw, ll_checkpoint_search;
    private LinearLayout edit_search_jcd;
    /**
     * Paths handed back by the photo picker under "KEY_PHOTOS".
     */
    private List<String> list_path;
    private ImageView iv_right;
    /**
     * Drafts of the logged-in user in reversed findAll order. Index i lines up with sortTitles and
     * with popup row i, and intactList stores indices into this list.
     */
    private List<HiddenDangerIssuedDBBeanNew> quickTakePhotoDBBeans;
    /**
     * Popup row labels, each the draft time formatted as "MM-dd HH:mm:ss", then three spaces, then
     * the position text. requestUploadCommit removes entries by rebuilding the same string.
     */
    private List<String> sortTitles;
    /**
     * Draft opened from the popup, or null. When set, a save overwrites its row and a successful
     * single commit deletes it.
     */
    private HiddenDangerIssuedDBBeanNew hiddenDangerIssuedDBBeanNew;
    /**
     * "-1" means no part was picked; it is sent as an empty string.
     */
    private String wbsid = "-1";
    /**
     * Id of the check point picked in the search screen, or -1 when none was picked or the text
     * was typed by hand. requestCheckPointStandard branches on it.
     */
    private long pointPid=-1L;
    /**
     * These type and part fields are filled only by resetData. They are used only when partBean or
     * pointBean is null.
     */
    private String wbsone = "";
    private String wbsonename = "";
    private String wbstwo = "";
    private String wbstowname = "";
    private String pointtypeone="";
    private String pointtypeonename="";
    private String pointtypeid="";
    private String pointtypename="";
    /**
     * Collects comma-terminated JSON objects during a batch. The last comma is removed before the
     * array brackets are added.
     */
    private String finalJsonString = "";
    /**
     * Image list of the draft being read in the current upLoad task. It is shared by every task.
     */
    private List<String> allurlUpload;
    /**
     * Indices into quickTakePhotoDBBeans of drafts whose JSON went into the batch. After a
     * successful commit these drafts are deleted.
     */
    private List<Integer> intactList;
    /**
     * Counts drafts whose upload callback produced JSON. The batch commit fires when it equals the
     * size of quickTakePhotoDBBeans.
     */
    int k = 0;
    private static final int PASS_YHMS_SEARCHCODE=500;
    private TextView et_quick_change_content_zybw,et_quick_change_content_jcd;
    /**
     * Check point from the search screen; its tid and name are split on "-" into first and second
     * levels.
     */
    private MysearchOhtehrPointBean pointBean;
    /**
     * Part from the search screen; its pid and name are split on "-" into wbsone/wbstwo and their
     * names.
     */
    private SearchPartBean partBean;

    @Override
    protected void addActivity() {}

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.hidden_dangers_issued_new);
    }

    @Override
    protected void back() {
        // Closes the screen without saving anything.
        this.finish();
    }

    @Override
    protected void onMyClick(View v) {
        // Both location rows inflate the same inner layout, so the ids edit_search and
        // et_quick_change_content occur twice. Each case compares the clicked view with the copy
        // inside ll_checkpoint_search, the part row, to know which row was tapped.
        switch (v.getId()) {
            case R.id.tv_save:// 保存
                // true means save a draft and false means commit; isNullJudge applies a different
                // check to each.
                isNullJudge(true);
                break;
            case R.id.tv_commit:
                isNullJudge(false);
                break;
            case R.id.iv_save:
                showBotomPopMenu();
                break;
            case R.id.edit_search:
                // The part search comes back with request code 219 and the check-point search with
                // 220; onActivityResult also checks a result code for each.
                if (v.equals(ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search))) {
                    Intent intent = new Intent(this, MySelectionSearchActivity.class);
                    intent.putExtra("isFrom", "OTHERZYBW");
                    startActivityForResult(intent, TIBAO_SELECT_PERSON);
                } else {
                    Intent intent = new Intent(this, MySelectionSearchActivity.class);
                    intent.putExtra("isFrom", "OTHERJCD");
                    startActivityForResult(intent, TIBAO_SELECT_PERSON_POINT);
                }
                break;
            case R.id.et_quick_change_content:
                // The editor gets the current text, a title and a length limit: 50 for the part
                // and 300 for the check point. Its result comes back under 102 or 103, and 103
                // also clears pointPid.
                if (v.equals(ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content))) {
                    Intent intent1 = new Intent(this, ShowPropertyNameActivity.class);
                    intent1.putExtra("showpropertyName", getString(R.string.section_or_part_of_works));
                    intent1.putExtra("limitnumber", 50);
                    intent1.putExtra("showContent", et_quick_change_content_zybw.getText().toString().trim());
                    startActivityForResult(intent1, 102);
                } else {
                    Intent intent1 = new Intent(this, ShowPropertyNameActivity.class);
                    intent1.putExtra("showpropertyName",getString(R.string.检查点));
                    intent1.putExtra("limitnumber", 300);
                    intent1.putExtra("showContent", et_quick_change_content_jcd.getText().toString().trim());
                    startActivityForResult(intent1, 103);
                }
                break;
            case R.id.iv_right:
                // Opens the tracking list with fixed extras and no result expected.
                Intent intent = new Intent(this, MyselectTrackingActivity.class);
                intent.putExtra("from", "TiBao");
                intent.putExtra("hid", "s100208s");
                intent.putExtra("url", RequestURI.DANGER_TRACKLIST);
                startActivity(intent);
                break;
            case R.id.standard_search:
                requestCheckPointStandard();
                break;
            case R.id.tv_upload://一键上传
                // tv_upload sits inside the popup, and its listener is attached in
                // showBotomPopMenu, so this case can only fire while the popup has been built.
                oneKeyUpload();
                break;
        }
    }

    /**
     * Drafts with no detail or no position give an empty JSON string and are dropped from the
     * in-memory list and the popup titles only. If none remain, the list is reloaded from the
     * database in the same newest-first order as the popup. Otherwise every remaining draft is
     * uploaded.
     */
    private void oneKeyUpload() {
        if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
            List<String> remainingTitles = new ArrayList<>();
            int pos = 0;
            // pos counts positions in the list before removal. sortTitles does not change inside
            // the loop, so sortTitles.get(pos) still names the current draft after earlier items
            // were removed.
            for (Iterator<HiddenDangerIssuedDBBeanNew> item = quickTakePhotoDBBeans.iterator(); item.hasNext(); pos++) {
                HiddenDangerIssuedDBBeanNew quickTakePhotoDBBean = item.next();
                // Only whether the result is empty matters here, so no image ids are passed;
                // createJson returns "" when detail or position is empty.
                String payString = createJson(quickTakePhotoDBBean, "");
                if (TextUtils.isEmpty(payString)) {
                    item.remove();
                } else {
                    remainingTitles.add(sortTitles.get(pos));
                }
            }
            if (quickTakePhotoDBBeans.size()==0) {
                Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
                try {
                    // sortTitles was left as it was in this branch, so reloading the full list in
                    // reversed order keeps popup indices matching the titles.
                    quickTakePhotoDBBeans = db.selector(HiddenDangerIssuedDBBeanNew.class).where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid()).findAll();
                    Collections.reverse(quickTakePhotoDBBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The titles are pruned in step with the list before upLoad so that indices stored
                // in intactList address both.
                sortTitles = remainingTitles;
                ((SavePopupAdapter) lv_popwindow.getAdapter()).setItems(sortTitles);
                upLoad();
            }
        }
    }

    /**
     * Resets the batch counters so that a second press starts from zero. Then, for each draft, it
     * runs a task that reads the draft's images, sends them through BitmapUtils.sendImage and
     * hands the result to request_addfile_upload together with the draft index.
     */
    private void upLoad () {
        k = 0;
        intactList.clear();
        finalJsonString = "";
        if (!getDialog().isShowing()) {
            getDialog().show();
        }
        for (int i = 0; i < quickTakePhotoDBBeans.size(); i++) {
            // A final copy of i, so that the callbacks refer to the draft this pass was started
            // for.
            final int numItem = i;
            try {
                x.task().startSync(new AbsTask<List<String > >() {

                    @Override
                    protected List<String > doBackground() throws Throwable {
                        HiddenDangerIssuedDBBeanNew quickTakePhotoDBBean = quickTakePhotoDBBeans.get(numItem);
                        allurlUpload = quickTakePhotoDBBean.getImages_list("");
                        return allurlUpload;
                    }

                    @Override
                    protected void onSuccess(final List<String > result) {
                        try {
                            // replaceName returns a list of lists. The first list is what gets
                            // sent, while requestNetCommit uses the second for deletion after a
                            // commit.
                            List<String> uploadUrls = BitmapUtils.sendImage(replaceName(allurlUpload).get(0));
                            request_addfile_upload(uploadUrls, numItem);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure here only shows a toast; this draft never increments k.
                            Toast.makeText(HiddenDangerIssuedActivityNew.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onError(Throwable ex, boolean isCallbackError) {
                    }

                    @Override
                    protected void onStarted() {
                        super.onStarted();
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


    /**
     * Runs once per draft. When the server answers with a non-empty "ids" value, it builds that
     * draft's JSON with those ids, records the index and appends the JSON. When k reaches the
     * number of drafts, the collected text is wrapped as an array and committed. For example, two
     * drafts give "{a},{b}," and the commit is sent "[{a},{b}]". A draft whose ids or JSON come
     * back empty adds nothing to k.
     */
    private void request_addfile_upload(final List<String> urls, int index) {
        final int i = index;
        requestNetFile2(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), urls, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                synchronized (this) {
                    try {
                        JSONObject result = new JSONObject(data);
                        String uplosad_ids = result.getString("ids");
                        HiddenDangerIssuedDBBeanNew quickTakePhotoDBBean = quickTakePhotoDBBeans.get(i);
                        // The sent files are passed to deleteMydaoBitmap as soon as the server has
                        // answered with data, before the ids are checked.
                        deleteMydaoBitmap(urls);
                        if (!TextUtils.isEmpty(uplosad_ids)) {
                            String JsonString = createJson(quickTakePhotoDBBean, uplosad_ids);
                            if (!TextUtils.isEmpty(JsonString)) {
                                intactList.add(i);
                                finalJsonString = finalJsonString+JsonString+",";
                                k++;
                            }
                            if (k == quickTakePhotoDBBeans.size()) {
                                // Removes the trailing comma that each append leaves behind.
                                String substring = finalJsonString.substring(0,finalJsonString.length()-1);
                                finalJsonString = "[" + substring + "]";
                                requestUploadCommit(finalJsonString);
                                // k goes back to 0 so the next batch counts from the start.
                                // finalJsonString is also cleared after a successful commit.
                                k = 0;
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        // A response without "ids", or that cannot be parsed, lands here and
                        // counts toward nothing.
                        Toast.makeText(HiddenDangerIssuedActivityNew.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                System.out.println(message);
            }
        });
    }

    /*
    * 批量上传
    * */
    private void requestUploadCommit(String jsonString) {
        Log.e("asd", "json:" + jsonString);
        try {
            //创建参数
            Map<String, Object> commitParams = new HashMap<>();
            commitParams.put("hid", "s100218s");
            // With an empty string only a toast is shown; the request is still sent, without a
            // "data" entry.
            if (!TextUtils.isEmpty(jsonString)) {
                commitParams.put("data", jsonString);
            } else {
                Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
            }
            //获取封装后的body字符串
            String bodyContent = getBodyContent(commitParams, loginBean.getKey());
            requestNet(RequestURI.DANGER_DANGERMISSIONS, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // The success count is the number of indices in intactList, not the number of
                    // drafts shown.
                    Toast.makeText(HiddenDangerIssuedActivityNew.this, getString(R.string.Upload_successfully)+intactList.size()+getString(R.string.Record), Toast.LENGTH_SHORT).show();
                    for (int b = 0; b < intactList.size(); b++) {
                        // sortTitles.remove(Object) matches only if this string is built exactly
                        // as in showBotomPopMenu: "MM-dd HH:mm:ss", then three spaces, then the
                        // position.
                        sortTitles.remove(DateUtils.getCusFormat2(quickTakePhotoDBBeans.get(intactList.get(b)).getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBeans.get(intactList.get(b)).getPosition());
                        deletePathBitmap(quickTakePhotoDBBeans.get(intactList.get(b)).getImages_list(""));
                        //更新popView
                        SavePopupAdapter sortPopupAdapter = (SavePopupAdapter) lv_popwindow.getAdapter();
                        sortPopupAdapter.notifyDataSetChanged();
                        //更新本地数据库
                        try {
                            // A failed delete is only logged, so the row stays and reappears the
                            // next time the popup opens.
                            db.delete(quickTakePhotoDBBeans.get(intactList.get(b)));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    SavePopupAdapter sortPopupAdapter = (SavePopupAdapter) lv_popwindow.getAdapter();
                    sortPopupAdapter.setItems(sortTitles);
                    finalJsonString = "";
                    HiddenDangerIssuedActivityNew.this.finish();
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



    /*
    * 返回json
    * */
    public String createJson(HiddenDangerIssuedDBBeanNew quickTakePhotoDBBean, String ids) {
        String jsonString = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getDetail())) {
                jsonObject.put("detail", quickTakePhotoDBBean.getDetail());
            } else {
                jsonObject.put("detail", "");
                // Returns "" whatever was put above, because jsonString has not been assigned yet.
                return jsonString;
            }
            // "-1" is the marker for no part chosen, the same convention used by requestNetCommit.
            if (!"-1".equals(quickTakePhotoDBBean.getWbsid())) {
                jsonObject.put("wbsid", quickTakePhotoDBBean.getWbsid());
            } else {
                jsonObject.put("wbsid", "");
            }
            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPosition())) {
                jsonObject.put("position", quickTakePhotoDBBean.getPosition());
            } else {
                jsonObject.put("position", "");
                return jsonString;
            }
            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypeone())) {
                jsonObject.put("pointtypeone", quickTakePhotoDBBean.getPointtypeone());
            } else {
                jsonObject.put("pointtypeone", "");
            }
            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypeonename())) {
                jsonObject.put("pointtypeonename", quickTakePhotoDBBean.getPointtypeonename());
            } else {
                jsonObject.put("pointtypeonename", "");
            }
            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypeid())) {
                jsonObject.put("pointtypeid", quickTakePhotoDBBean.getPointtypeid());
            } else {
                jsonObject.put("pointtypeid", "");
            }
            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypename())) {
                jsonObject.put("pointtypename", quickTakePhotoDBBean.getPointtypename());
            } else {
                jsonObject.put("pointtypename", "");
            }

            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbsone())) {
                jsonObject.put("wbsone", quickTakePhotoDBBean.getWbsone());
            } else {
                jsonObject.put("wbsone", "");
            }
            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbsonename())) {
                jsonObject.put("wbsonename", quickTakePhotoDBBean.getWbsonename());
            } else {
                jsonObject.put("wbsonename", "");
            }
            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbstwo())) {
                jsonObject.put("wbstwo", quickTakePhotoDBBean.getWbstwo());
            } else {
                jsonObject.put("wbstwo", "");
            }
            if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbstowname())) {
                jsonObject.put("wbstowname", quickTakePhotoDBBean.getWbstowname());
            } else {
                jsonObject.put("wbstowname", "");
            }
            // Appending "" turns the int score into a string; channel is always "1" for every
            // object.
            jsonObject.put("score", quickTakePhotoDBBean.getScore() + "");
            jsonObject.put("images", ids);
            jsonObject.put("channel", "1");
            Log.e("asd", jsonObject.toString());

            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }



    /*根据pid获取检查标准、规范*/
    private void requestCheckPointStandard() {
        try {
            LoginBean loginBean = application.getLoginBean();
            //创建参数
            Map<String, Object> myhiddenParams = new HashMap<>();
            myhiddenParams.put("hid", "s100229s");
            // pointPid is -1 both before any search and after the editor (request 103) replaces
            // the text, so typed text never triggers a lookup.
            if (pointPid != -1) {
                myhiddenParams.put("id", pointPid+"");
                //获取封装后的body字符串
                String bodyContent = getBodyContent(myhiddenParams, loginBean.getKey());

                requestNet(RequestURI.CHECKPROGRAMPOINT_SEARCHIDPOINT, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        if (TextUtils.isEmpty(data)) {
                            ToastUtil.show("暂无检查标准");
                        } else {
                            Intent it1 = new Intent(HiddenDangerIssuedActivityNew.this, FloatingDetaisDescriptionActivity.class);
                            it1.putExtra("desctitle1", getString(R.string.standards_referenced));
                            it1.putExtra("decscontent", data);
                            it1.putExtra("withrequire", false);
                            startActivity(it1);
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });
            } else if (TextUtils.isEmpty(et_quick_change_content_jcd.getText())) {
                Intent it1 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                it1.putExtra("desctitle1",getString(R.string.standards_referenced));
                it1.putExtra("decscontent", getString(R.string.您还未选择检查点请选择));
                it1.putExtra("withrequire", false);
                startActivity(it1);
            } else {
                Intent it = new Intent(this, FloatingDetaisDescriptionActivity.class);
                it.putExtra("desctitle1", getString(R.string.standards_referenced));
                it.putExtra("decscontent", getString(R.string.您手动输入的检查点无检查标准));
                it.putExtra("withrequire", false);
                startActivity(it);
            }
        } catch (Exception e) {
        }

    }
    /**
     * Request codes for the part search (219) and the check-point search (220); onMyClick and
     * onActivityResult must agree on them.
     */
    private static final int TIBAO_SELECT_PERSON = 219;
    private static final int TIBAO_SELECT_PERSON_POINT = 220;
    @Override
    protected void findView_AddListener() {
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        myGridView = (MyGridView) findViewById(R.id.mgv_quick_photo);
        //部位
        ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
        edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_zybw.setOnClickListener(this);
        et_quick_change_content_zybw = (TextView) ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_zybw.setOnClickListener(this);
        LinearLayout quick_jcd = (LinearLayout) findViewById(R.id.quick_jcd);
        edit_search_jcd = (LinearLayout) quick_jcd.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_jcd.setOnClickListener(this);
        // Only the check-point row has a standards icon, looked up directly in that row.
        iv_search = (ImageView) quick_jcd.findViewById(R.id.standard_search);
        iv_search.setOnClickListener(this);
        et_quick_change_content_jcd = (TextView) quick_jcd.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_jcd.setOnClickListener(this);

        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        iv_save = (ImageView) rl_title.findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        iv_right = (ImageView) rl_title.findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        // Both title icons are hidden by default in the layout, so they are shown here.
        iv_save.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.submit_issues_to_a_superior));
        initPhoto();
        // intactList has to exist before upLoad, which clears it.
        intactList = new ArrayList<>();
        loginBean = application.getLoginBean();
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null) {
                if (data.hasExtra("KEY_PHOTOS")) {
                    list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                    // Picked photos are added only while fewer than five are present, and the list
                    // is then cut to five. For example, 3 present plus 4 picked gives 7, and
                    // subList(0, 5) keeps the first five.
                    if (allurl.size() >= 0 && allurl.size() < 5) {
                        allurl.addAll(list_path);
                        if (allurl.size() >= 5) {
                            allurl = allurl.subList(0, 5);
                            Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                        }
                    }
                    detailsAdapter.upData(allurl);
                }
            }
        } else if (requestCode == 100 && resultCode == -1) {
            // The camera photo is kept only below five. With a network connection, the server time
            // is fetched first; either way refreshUI stores the photo.
            if (allurl.size() < 5) {
                //检查网络
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        }else if(resultCode== MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_OTHERPART && requestCode== TIBAO_SELECT_PERSON){
                final String searchResult = data.getStringExtra("searchResult");
                // A wbsid of -1 leaves the previous wbsid in place, while partBean and the text
                // are always replaced.
                if (data.getLongExtra("wbsid",-1L)!=-1) {
                    wbsid = data.getLongExtra("wbsid",-1L)+"";
                }
             partBean = (SearchPartBean) data.getSerializableExtra("partBean");
            et_quick_change_content_zybw.setText(searchResult);

        }else if(resultCode==MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_OTHERCHECKPOINT && requestCode==TIBAO_SELECT_PERSON_POINT){
            final String searchResult = data.getStringExtra("searchResult");
            pointBean = (MysearchOhtehrPointBean) data.getSerializableExtra("pointBean");
            // The pid is taken as given, so a result without "pid" sets it back to -1.
            pointPid = data.getLongExtra("pid",-1L);
            et_quick_change_content_jcd.setText(searchResult);

        } else if (resultCode==ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            final String content = data.getStringExtra("content");
            if(requestCode==102){
                et_quick_change_content_zybw.setText(content);
            }else if(requestCode==103){
                // Typed check-point text drops the picked id, so requestCheckPointStandard shows
                // the manual-input message. pointBean is not cleared, so save and commit still
                // split its tid and name.
                pointPid=-1L;
                et_quick_change_content_jcd.setText(content);
            }

        }
    }


    /**
     * 获取服务器的时间
     */
    private void requestNetTime() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            //创建参数
            Map<String, Object> commitParams = new HashMap<>();
            commitParams.put("hid", "s100119s");
            //获取封装后的body字符串
            String bodyContent = getBodyContent(commitParams, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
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

    private String pathsss;

    /**
     * Compresses the photo the camera wrote and saves it under "/.pic5/" on external storage, with
     * a millisecond-based name. The saved path is added to allurl, the list is cut to five, the
     * grid is refreshed and the original capture is deleted. An IOException leaves allurl
     * unchanged.
     */
    private void refreshUI(String mark) {
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            Bitmap compressPictures = TakePhotoUtils.compressPictures(picPath);
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(compressPictures, pathsss).toString();
                allurl.add(savedPath);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // The original is deleted only after the compressed copy was saved and added.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The adapter is built on this same list object, so later additions to allurl show after
     * upData without a new adapter.
     */
    private void initPhoto() {
        allurl = new ArrayList<>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);

    }


    /**
     * A draft needs at least one photo and nothing else. A commit also needs both text fields and
     * a rating that is at least 1 after truncation to int, so a rating of 0.5 counts as 0 and is
     * refused.
     */
    private void isNullJudge(boolean isSave) {
        if (isSave) {
            //保存
            if (allurl != null && allurl.size() > 0) {
                saveQuickTake();
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_upload_the_picture, Toast.LENGTH_SHORT).show();
            }
        } else {
            //提交
            if (allurl != null && allurl.size() > 0) {
                if (TextUtils.isEmpty(et_quick_change_content_zybw.getText().toString())) {
                    Toast.makeText(this, R.string.请输入检查部位, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_quick_change_content_jcd.getText().toString())) {
                    Toast.makeText(this, R.string.请输入检查点, Toast.LENGTH_SHORT).show();
                } else if ((int) quick_ratingbar.getRating() == 0) {
                    Toast.makeText(this, R.string.Severity_level_cannot_be_0, Toast.LENGTH_SHORT).show();
                } else {
                    // Only when every check passes does the photo upload start; the report itself
                    // is sent after the upload answers.
                    request_first_addfile();
                }

            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_upload_the_picture, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the user's drafts, reverses the order findAll returned and builds one title per draft.
     * The titles go into a popup anchored on iv_save. A row tap loads that draft into the form and
     * remembers it for save and commit, while a long press is consumed and does nothing.
     * Exceptions, including a failed query, are only logged.
     */
    private void showBotomPopMenu() {
        try {
            quickTakePhotoDBBeans = db.selector(HiddenDangerIssuedDBBeanNew.class).where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid()).findAll();
            sortTitles = new ArrayList<String>();
            // When the query returns null or nothing, the popup opens with an empty title list.
            if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
                Collections.reverse(quickTakePhotoDBBeans);
                for (HiddenDangerIssuedDBBeanNew quickTakePhotoDBBean : quickTakePhotoDBBeans) {
                    sortTitles.add(DateUtils.getCusFormat2(quickTakePhotoDBBean.getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBean.getPosition());
                }
            }
            final SavePopupWindow sortPopupWindow = new SavePopupWindow(this, iv_save, sortTitles);
            sortPopupWindow.show();
            TextView tv_upload = (TextView) sortPopupWindow.getContentView().findViewById(R.id.tv_upload);
            tv_upload.setOnClickListener(this);
            lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
            lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes quickTakePhotoDBBeans directly, which holds only while both
                    // lists are built from the same reversed query.
                    final HiddenDangerIssuedDBBeanNew quickTakePhotoDBBean = quickTakePhotoDBBeans.get(position);
                    resetData(quickTakePhotoDBBean);
                    hiddenDangerIssuedDBBeanNew = quickTakePhotoDBBean;
                    sortPopupWindow.hide();
                }
            });
            lv_popwindow.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置下面的UI
     *
     * @param quickTakePhotoDBBean
     */
    private void resetData(HiddenDangerIssuedDBBeanNew quickTakePhotoDBBean) {
        if (quickTakePhotoDBBean.getScore() != 0) {
            quick_ratingbar.setRating(quickTakePhotoDBBean.getScore());
        } else {
            quick_ratingbar.setRating(1.0f);
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbsid())) {
            wbsid = quickTakePhotoDBBean.getWbsid();
        } else {
            wbsid = "-1";
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbsone())) {
            wbsone = quickTakePhotoDBBean.getWbsone();
        } else {
            wbsone = "";
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbsonename())) {
            wbsonename = quickTakePhotoDBBean.getWbsonename();
        } else {
            wbsonename = "";
        }
        // Both branches store the draft's pid, so -1 stays -1.
        if (quickTakePhotoDBBean.getPid()!=-1) {
            pointPid = quickTakePhotoDBBean.getPid();
        } else {
            pointPid = -1L;
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbstwo())) {
            wbstwo = quickTakePhotoDBBean.getWbstwo();
        } else {
            wbstwo = "";
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbstowname())) {
            wbstowname = quickTakePhotoDBBean.getWbstowname();
        } else {
            wbstowname = "";
        }
        if(!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypeone())){
            pointtypeone=quickTakePhotoDBBean.getPointtypeone();
        } else {
            pointtypeone = "";
        }
        if(!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypeonename())){
            pointtypeonename=quickTakePhotoDBBean.getPointtypeonename();
        } else {
            pointtypeonename = "";
        }
        if(!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypeid())){
            pointtypeid=quickTakePhotoDBBean.getPointtypeid();
        } else {
            pointtypeid = "";
        }
        if(!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypename())){
            pointtypename=quickTakePhotoDBBean.getPointtypename();
        } else {
            pointtypename = "";
        }

        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPosition())) {
            et_quick_change_content_zybw.setText(quickTakePhotoDBBean.getPosition());
        } else {
            et_quick_change_content_zybw.setText("");
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getDetail())) {
            et_quick_change_content_jcd.setText(quickTakePhotoDBBean.getDetail());
        } else {
            et_quick_change_content_jcd.setText("");
        }
        // The old list is emptied before allurl points at the draft's list, and a new adapter is
        // created because the old one still holds the previous list.
        allurl.clear();
        allurl = quickTakePhotoDBBean.getImages_list("");
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }


    /**
     * 保存到本地
     */
    private void saveQuickTake() {
        try {
            HiddenDangerIssuedDBBeanNew quickTakePhotoDBBean = new HiddenDangerIssuedDBBeanNew();
            quickTakePhotoDBBean.setImages_list(allurl);
            quickTakePhotoDBBean.setUserid(YBaseApplication.getInstance().getLoginBean().getUserid());
            // The check-point field is stored as detail and the part field as position, the same
            // mapping resetData reverses.
            quickTakePhotoDBBean.setDetail(et_quick_change_content_jcd.getText().toString());
            quickTakePhotoDBBean.setWbsid(wbsid);
            quickTakePhotoDBBean.setPosition(et_quick_change_content_zybw.getText().toString());
            quickTakePhotoDBBean.setScore((int) quick_ratingbar.getRating());
            quickTakePhotoDBBean.setPid(pointPid);
            String[] tids;
            String[] names;
            if (pointBean!=null) {
             // Splitting on "-" gives the two levels. "12-34" sets first "12" and second "34", and
             // "12" sets "12" and "". Any other count, such as "1-2-3", sets both to "".
             tids = pointBean.getTid().split("-");
             names = pointBean.getName().split("-");
                if (tids.length==2) {
                    quickTakePhotoDBBean.setPointtypeone(tids[0]);
                    quickTakePhotoDBBean.setPointtypeid(tids[1]);
                } else if (tids.length==1) {
                    quickTakePhotoDBBean.setPointtypeone(tids[0]);
                    quickTakePhotoDBBean.setPointtypeid("");
                } else {
                    quickTakePhotoDBBean.setPointtypeone("");
                    quickTakePhotoDBBean.setPointtypeid("");
                }
                if (names.length==2) {
                    quickTakePhotoDBBean.setPointtypeonename(names[0]);
                    quickTakePhotoDBBean.setPointtypename(names[1]);
                } else if (names.length==1) {
                    quickTakePhotoDBBean.setPointtypeonename(names[0]);
                    quickTakePhotoDBBean.setPointtypename("");
                } else {
                    quickTakePhotoDBBean.setPointtypeonename("");
                    quickTakePhotoDBBean.setPointtypename("");
                }
            } else {
                // Without a fresh search, the values loaded by resetData are kept, or "" if none
                // was loaded.
                quickTakePhotoDBBean.setPointtypeone(pointtypeone);
                quickTakePhotoDBBean.setPointtypeonename(pointtypeonename);
                quickTakePhotoDBBean.setPointtypeid(pointtypeid);
                quickTakePhotoDBBean.setPointtypename(pointtypename);
            }
            if (partBean!=null) {
                // Same split rule as the check point, but using the part's pid and name.
                tids = partBean.getPid().split("-");
                names = partBean.getName().split("-");
                if (tids.length==2) {
                    quickTakePhotoDBBean.setWbsone(tids[0]);
                    quickTakePhotoDBBean.setWbstwo(tids[1]);
                } else if (tids.length==1) {
                    quickTakePhotoDBBean.setWbsone(tids[0]);
                    quickTakePhotoDBBean.setWbstwo("");
                } else {
                    quickTakePhotoDBBean.setWbsone("");
                    quickTakePhotoDBBean.setWbstwo("");
                }
                if (names.length==2) {
                    quickTakePhotoDBBean.setWbsonename(names[0]);
                    quickTakePhotoDBBean.setWbstowname(names[1]);
                } else if (names.length==1) {
                    quickTakePhotoDBBean.setWbsonename(names[0]);
                    quickTakePhotoDBBean.setWbstowname("");
                } else {
                    quickTakePhotoDBBean.setWbsonename("");
                    quickTakePhotoDBBean.setWbstowname("");
                }
            } else {
                quickTakePhotoDBBean.setWbsone(wbsone);
                quickTakePhotoDBBean.setWbsonename(wbsonename);
                quickTakePhotoDBBean.setWbstwo(wbstwo);
                quickTakePhotoDBBean.setWbstowname(wbstowname);
            }
            quickTakePhotoDBBean.setTime(System.currentTimeMillis());
            if (db != null) {
                if (hiddenDangerIssuedDBBeanNew != null) {
                    quickTakePhotoDBBean.setId(hiddenDangerIssuedDBBeanNew.getId());
                    db.saveOrUpdate(quickTakePhotoDBBean);
                } else {
                    db.save(quickTakePhotoDBBean);
                }
            }
            Log.e("asd", quickTakePhotoDBBean.toString());
            Toast.makeText(this, R.string.Save_the_success, Toast.LENGTH_LONG).show();
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uploads the form's photos and then submits the report. replaceName's first list replaces
     * allurl, and those files go through BitmapUtils.sendImage. Once the server returns "ids", it
     * stores them, removes the sent files and calls requestNetCommit. A failure before the request
     * shows the upload-failed toast; a server failure does nothing.
     */
    private void request_first_addfile() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            List<String> allurl4 = replaceName(allurl).get(0);
            // allurl is reassigned here, so requestNetCommit later applies replaceName to this new
            // list.
            allurl = allurl4;
            final List<String> deleteUrls = BitmapUtils.sendImage(allurl4);

            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deleteUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {

                        JSONObject result = new JSONObject(data);
                        // ids must be set before requestNetCommit, which sends it as "images".
                        ids = result.getString("ids");
                        deleteMydaoBitmap(deleteUrls);
                        requestNetCommit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(HiddenDangerIssuedActivityNew.this, R.string.数据解析异常, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a single report built from the form and the current selections. The type and part
     * fields follow the same "-" split rules as saveQuickTake, with wbsid "-1" sent as "". On
     * success it deletes the files in replaceName's second list, deletes the draft opened from the
     * popup and closes the screen. Failures are silent.
     */
    private void requestNetCommit() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            //创建一个map承载请求参数
            Map<String, Object> commitParams = new HashMap<>();
            commitParams.put("hid", "s100041s");
            commitParams.put("detail", et_quick_change_content_jcd.getText().toString());
            if (!"-1".equals(wbsid)) {
                commitParams.put("wbsid", wbsid);
            } else {
                commitParams.put("wbsid", "");
            }
            commitParams.put("position", et_quick_change_content_zybw.getText().toString());
            // The rating is truncated to int and sent as a string; isNullJudge has already refused
            // 0.
            commitParams.put("score", (int) quick_ratingbar.getRating() + "");
            commitParams.put("images", ids);
            commitParams.put("channel", "1");
            String[] tids;
            String[] names;
            if (pointBean != null) {
              tids = pointBean.getTid().split("-");
              names = pointBean.getName().split("-");
                if (tids.length==2) {
                    commitParams.put("pointtypeone",tids[0]);
                    commitParams.put("pointtypeid",tids[1]);
                } else if (tids.length==1) {
                    commitParams.put("pointtypeone",tids[0]);
                    commitParams.put("pointtypeid","");
                } else {
                    commitParams.put("pointtypeone","");
                    commitParams.put("pointtypeid","");
                }
                if (names.length==2) {
                    commitParams.put("pointtypeonename",names[0]);
                    commitParams.put("pointtypename",names[1]);
                } else if (names.length==1) {
                    commitParams.put("pointtypeonename",names[0]);
                    commitParams.put("pointtypename","");
                } else {
                    commitParams.put("pointtypeonename","");
                    commitParams.put("pointtypename","");
                }
            } else {
                commitParams.put("pointtypeone",pointtypeone);
                commitParams.put("pointtypeonename",pointtypeonename);
                commitParams.put("pointtypeid",pointtypeid);
                commitParams.put("pointtypename",pointtypename);
            }
            if (partBean != null) {
                 tids = partBean.getPid().split("-");
                 names = partBean.getName().split("-");
                if (tids.length==2) {
                    commitParams.put("wbsone",tids[0]);
                    commitParams.put("wbstwo",tids[1]);
                } else if (tids.length==1) {
                    commitParams.put("wbsone",tids[0]);
                    commitParams.put("wbstwo","");
                } else {
                    commitParams.put("wbsone","");
                    commitParams.put("wbstwo","");
                }
                if (names.length==2) {
                    commitParams.put("wbsonename",names[0]);
                    commitParams.put("wbstowname",names[1]);
                } else if (names.length==1) {
                    commitParams.put("wbsonename",names[0]);
                    commitParams.put("wbstowname","");
                } else {
                    commitParams.put("wbsonename","");
                    commitParams.put("wbstowname","");
                }
            } else {
                commitParams.put("wbsone",wbsone);
                commitParams.put("wbsonename",wbsonename);
                commitParams.put("wbstwo",wbstwo);
                commitParams.put("wbstowname",wbstowname);
            }
            //获取封装后的body字符串
            String bodyContent = getBodyContent(commitParams, loginBean.getKey());
            requestNet(RequestURI.DANGER_DANGERMISSION, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // The draft row is removed only after the server accepted the report, and
                        // a failed delete is ignored.
                        deleteCommiTtedBitmap(replaceName(allurl).get(1));
                        Toast.makeText(HiddenDangerIssuedActivityNew.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                        if (hiddenDangerIssuedDBBeanNew != null) {
                            try {
                                db.delete(hiddenDangerIssuedDBBeanNew);
                            } catch (Exception e) {
                            }
                        }
                        HiddenDangerIssuedActivityNew.this.finish();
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
