/*
 * Runs a form for issuing a hidden-danger record. The form holds a part (zybw), a check point
 * (jcd), a demand text, a severity rating, a receiver and up to five photos. A direct commit runs
 * request_first_addfile to upload the photos for image ids, then requestNetCommit posts the form
 * fields. Saving instead stores a HiddenDangerIssuedXiaDaDBBeanNew row in db, and the iv_save
 * popup lists the user's saved rows: tapping one reloads it through resetData, and the upload
 * button batch-sends all complete rows through oneKeyUpload, request_addfile_upload and then one
 * requestUploadCommit. All paths share allurl, the selection beans, the wbs/pointtype strings and
 * the batch counters k, intactList and finalJsonString.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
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
import com.garrolor.safe.model.HiddenDangerIssuedXiaDaDBBeanNew;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.MysearchOhtehrPointBean;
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

public class HiddenDangerIssuedXiadaActivityNew extends YBaseActivity {
    /**
     * Request code for SelectPersonActivity; the SELECT_PERSON branch of onActivityResult reads
     * the receiver's childPid and childPname from its result.
     */
    private static final int SELECT_PERSON = 105;
    /**
     * Request code used when MySelectionSearchActivity is opened with isFrom OTHERZYBW; its result
     * fills the zybw text, wbsid and partBean.
     */
    private static final int XIADA_SELECT_PERSON = 219;
    /**
     * Request code used when MySelectionSearchActivity is opened with isFrom OTHERJCD; its result
     * fills the jcd text, pointBean and pointPid.
     */
    private static final int XIADA_SELECT_PERSON_POINT = 220;
    private static final int PASS_YHMS_SEARCHCODE = 500;
    private LoginBean loginBean;

    private TextView et_quick_change_content_zybw;
    private TextView tv_save;
    private TextView tv_commit;
    private LinearLayout ll_checkpoint_search;
    private TextView et_quick_change_content_jcd;
    private LinearLayout edit_search_zybw;
    private LinearLayout edit_search_jcd;
    private ImageView iv_search;

    private MyGridView myGridView;
    /**
     * Image ids returned by the ADDFILE upload in request_first_addfile, read by requestNetCommit
     * as the images value, so it is set before that call.
     */
    private String ids;

    private NewSelectionQuickPhotoAdapter detailsAdapter;
    /**
     * Saved row picked from the popup. When non-null, saveQuickTake reuses its id so the row is
     * overwritten, and a successful direct commit deletes it from db.
     */
    private HiddenDangerIssuedXiaDaDBBeanNew hiddenDangerIssuedXiaDaDBBeanNew;

    private TextView tv_xdyq;//下达要求
    private RelativeLayout rl_jsr;//接收人
    private TextView select_person;

    private ImageView iv_save;
    private ImageView iv_right;

    private RatingBar quick_ratingbar;


    /**
     * Search selections. When set, their dash-separated ids and names are split into the wbs and
     * pointtype values on save and commit; when null, the plain string fields below are used
     * instead.
     */
    private SearchPartBean partBean;
    private MysearchOhtehrPointBean pointBean;
    /**
     * Server id of the chosen check point, or -1 when none was picked from search;
     * requestCheckPointStandard queries the server only when it is not -1.
     */
    private int pointPid = -1;

    /**
     * Built from getLongExtra with a default of -1, so it holds the text "-1" when the extra is
     * absent; createJson turns "-1" into an empty wbsid.
     */
    private String wbsid;

    private List<String> list_path;

    private String picPath;


    /**
     * Local paths of the form's photos, kept at no more than five; it is handed to the grid
     * adapter, and each change is followed by upData or a new adapter.
     */
    private List<String> allurl;

    /**
     * The current user's saved rows in reversed query order, loaded by showBotomPopMenu;
     * oneKeyUpload removes incomplete rows from it, and the batch code addresses rows by index
     * into it.
     */
    private List<HiddenDangerIssuedXiaDaDBBeanNew> quickTakePhotoDBBeans;
    /**
     * Popup labels, one per saved row, built as time "MM-dd HH:mm:ss", three spaces, then
     * position; requestUploadCommit removes labels by rebuilding this exact string, so both places
     * must use the same format.
     */
    private List<String> sortTitles;

    private ListView lv_popwindow;


    private String pathsss;

    private List<String> allurlUpload;

    private String selectItemResponse;//接收人的id
    private String selectItemResponseName;

    /**
     * Fallback values for save and commit when partBean or pointBean is null; resetData fills them
     * from a loaded row, otherwise they stay empty.
     */
    private String wbsone = "";
    private String wbsonename = "";
    private String wbstwo = "";
    private String wbstowname = "";
    private String pointtypeone = "";
    private String pointtypeonename = "";
    private String pointtypeid = "";
    private String pointtypename = "";
    /**
     * Indices into quickTakePhotoDBBeans of rows whose upload produced JSON; after the batch
     * commit these rows are deleted from db and their labels are removed.
     */
    private List<Integer> intactList;


    /**
     * Collects each uploaded row's JSON followed by a comma; it becomes a JSON array once k
     * reaches the row count.
     */
    private String finalJsonString = "";
    /**
     * Count of batch upload responses that produced JSON; request_addfile_upload compares it with
     * the number of rows to decide when to send the combined commit.
     */
    int k = 0;

    @Override
    protected void addActivity() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.hidden_dangers_issued_xiada_new);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.et_quick_change_content:
                // Both the quick_zybw and quick_jcd rows contain views with the same ids, so the
                // clicked view is compared with the one inside ll_checkpoint_search's second child
                // to tell the part field from the check point field.
                if (v.equals(ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content))) {
                    intent = new Intent(this, ShowPropertyNameActivity.class);
                    // Request codes 102, 103 and 104 return through the SHOW_PROPERTY_NAME_CODE
                    // branch of onActivityResult, which writes the entered text back into the
                    // matching field; limitnumber is 50 here, 300 for the check point and 100 for
                    // the demand.
                    intent.putExtra("showpropertyName", getString(R.string.section_or_part_of_works));
                    intent.putExtra("limitnumber", 50);
                    intent.putExtra("showContent", et_quick_change_content_zybw.getText().toString().trim());
                    startActivityForResult(intent, 102);
                } else {
                    intent = new Intent(this, ShowPropertyNameActivity.class);
                    intent.putExtra("showpropertyName", getString(R.string.检查点));
                    intent.putExtra("limitnumber", 300);
                    intent.putExtra("showContent", et_quick_change_content_jcd.getText().toString().trim());
                    startActivityForResult(intent, 103);
                }
                break;
            case R.id.tv_xdyq://下达要求
                intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", getString(R.string.下达要求));
                intent.putExtra("limitnumber", 100);
                intent.putExtra("showContent", tv_xdyq.getText().toString().trim());
                startActivityForResult(intent, 104);
                break;
            case R.id.tv_save:
                // true only requires photos and stores a local row; false validates every field
                // and submits to the server.
                isNullJudge(true);
                break;
            case R.id.tv_commit:
                isNullJudge(false);
                break;
            case R.id.edit_search:
                // Same disambiguation as above: the part row opens the search in OTHERZYBW mode,
                // and the check point row opens it in OTHERJCD mode.
                if (v.equals(ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search))) {
                    Intent intent1 = new Intent(this, MySelectionSearchActivity.class);
                    intent1.putExtra("isFrom", "OTHERZYBW");
                    startActivityForResult(intent1, XIADA_SELECT_PERSON);
                } else {
                    Intent intent1 = new Intent(this, MySelectionSearchActivity.class);
                    intent1.putExtra("isFrom", "OTHERJCD");
                    startActivityForResult(intent1, XIADA_SELECT_PERSON_POINT);
                }
                break;

            case R.id.iv_save:
                showBotomPopMenu();
                break;
            case R.id.tv_upload:
                // tv_upload sits inside the save popup and gets this listener in showBotomPopMenu,
                // so this case can only fire after the popup has been shown once.
                oneKeyUpload();
                break;

            case R.id.iv_right:
                // Opens the tracking list without expecting a result.
                Intent intent2 = new Intent(this, MyselectTrackingActivity.class);
                intent2.putExtra("from", "XiaDa");
                intent2.putExtra("hid", "s100227s");
                intent2.putExtra("url", RequestURI.DANGER_DANGERFOLLOW);
                startActivity(intent2);
                break;
            case R.id.select_person://接收人选择
                Intent intent3 = new Intent(this, SelectPersonActivity.class);
                intent3.putExtra("hid", "s100212s");
                intent3.putExtra("workgroup", "yhxd");
                intent3.putExtra("menucode", "work038");
                startActivityForResult(intent3, SELECT_PERSON);
                break;
            case R.id.standard_search:
                requestCheckPointStandard();
                break;

        }
    }

    /**
     * Batch-uploads the saved rows listed in the popup. Rows that createJson rejects are dropped
     * from the list first. For every remaining row its image paths are read in a task, sent
     * through BitmapUtils.sendImage and uploaded by request_addfile_upload, which carries the
     * row's index so the response can be matched back to the row.
     */
    private void oneKeyUpload() {
        if (quickTakePhotoDBBeans != null) {
            if (quickTakePhotoDBBeans.size() > 0) {
                Iterator<HiddenDangerIssuedXiaDaDBBeanNew> iterator = quickTakePhotoDBBeans.iterator();
                while (iterator.hasNext()) {
                    HiddenDangerIssuedXiaDaDBBeanNew bean = iterator.next();
                    // Passing "" as images makes this a completeness check only: createJson
                    // returns "" unless detail, position and remark are all non-empty.
                    String jsonString = createJson(bean, "");
                    if (TextUtils.isEmpty(jsonString)) {
                        // Removing through the iterator is the only way to drop items from the
                        // list while looping over it without a ConcurrentModificationException.
                        iterator.remove();
                    }
                }
                if (quickTakePhotoDBBeans.size() == 0) {
                    Toast.makeText(this, getString(R.string.No_complete_record_of_the_upload), Toast.LENGTH_SHORT).show();
                    try {
                        // Every row was removed by the pruning above, so the list is reloaded and
                        // reversed again to match the order of the popup labels.
                        quickTakePhotoDBBeans = db.selector(HiddenDangerIssuedXiaDaDBBeanNew.class).where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid()).findAll();
                        Collections.reverse(quickTakePhotoDBBeans);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!getDialog().isShowing()) {
                        getDialog().show();
                    }
                    // The batch state is reset before any upload starts, so counts and JSON from
                    // an earlier batch cannot mix into this one.
                    k = 0;
                    intactList.clear();
                    finalJsonString = "";
                    for (int i = 0; i < quickTakePhotoDBBeans.size(); i++) {
                        // Copied into a final local so the anonymous task can capture the index.
                        final int numItem = i;
                        try {

                            x.task().startSync(new AbsTask<List<String>>() {
                                protected List<String> doBackground() throws Throwable {
                                    return quickTakePhotoDBBeans.get(numItem).getImages("");
                                }

                                protected void onStarted() {
                                    super.onStarted();
                                    LogUtil.e("onstarted");
                                }

                                protected void onError(Throwable ex, boolean isCallbackError) {
                                    LogUtil.e("onError");
                                }

                                protected void onSuccess(List<String> result) {
                                    LogUtil.e("onSuccess:" + result);
                                    try {
                                        // Only the first list returned by replaceName is sent
                                        // through BitmapUtils.sendImage; exceptions here are
                                        // printed and that row's upload is not started.
                                        List<String> sendImage = BitmapUtils.sendImage(replaceName(result).get(0));
                                        request_addfile_upload(sendImage, numItem);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                protected void onFinished() {
                                    super.onFinished();
                                    LogUtil.e("onFinished");
                                }
                            });

                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            } else {
                Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the images of row i. On success it reads ids from the response, deletes the sent
     * files through deleteMydaoBitmap, builds the row's JSON with those ids and counts it. If an
     * upload fails, onFailure only prints, k stays below the row count and requestUploadCommit is
     * not called for this batch.
     */
    private void request_addfile_upload(final List<String> urls, final int i) {
        requestNetFile2(RequestURI.ADDFILE,
                loginBean.getToken(), loginBean.getUserid(), urls, true, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        synchronized (this) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String uplosad_ids = jsonObject.getString("ids");

                                deleteMydaoBitmap(urls);
                                // Looks the row up by index, so quickTakePhotoDBBeans must not be
                                // reordered while uploads are pending.
                                final HiddenDangerIssuedXiaDaDBBeanNew bean = quickTakePhotoDBBeans.get(i);
                                if (!TextUtils.isEmpty(uplosad_ids)) {
                                    String jsonString = createJson(bean, uplosad_ids);
                                    if (!TextUtils.isEmpty(jsonString)) {
                                        intactList.add(i);
                                        finalJsonString += jsonString + ",";
                                        k++;
                                    }

                                    // Example: with three rows, the third success makes k equal 3;
                                    // finalJsonString "a,b,c," loses its last character and
                                    // becomes "[a,b,c]".
                                    if (k == quickTakePhotoDBBeans.size()) {
                                        String s = finalJsonString.substring(0, finalJsonString.length() - 1);//裁剪掉末尾的","
                                        finalJsonString = "[" + s + "]";
                                        requestUploadCommit(finalJsonString);
                                    }
                                }

                            } catch (Exception e) {
                                System.out.println(e.getMessage());
                                Toast.makeText(HiddenDangerIssuedXiadaActivityNew.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        System.out.println(message);
                    }

                });


    }

    /**
     * Posts the combined JSON array for the batch. On success it shows the uploaded count from
     * intactList. For each index in intactList it removes the row's label, deletes its image files
     * and deletes the row from db. It then gives the remaining labels to the popup adapter, clears
     * finalJsonString and closes the screen.
     */
    private void requestUploadCommit(String jsonString) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100218s");
            if (!TextUtils.isEmpty(jsonString)) {
                map.put("data", jsonString);
            } else {
                Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
            }
            final String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DANGER_DANGERMISSIONS,
                    loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            Toast.makeText(HiddenDangerIssuedXiadaActivityNew.this, getString(R.string.Upload_successfully) + HiddenDangerIssuedXiadaActivityNew.this.intactList.size() + getString(R.string.Record), Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < HiddenDangerIssuedXiadaActivityNew.this.intactList.size(); i++) {
                                // The label is rebuilt from the row's time and position in the
                                // same format used by showBotomPopMenu, so remove matches it by
                                // equals.
                                sortTitles.remove(DateUtils.getCusFormat2(quickTakePhotoDBBeans.get(intactList.get(i)).getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBeans.get(intactList.get(i)).getPosition());
                                deletePathBitmap(quickTakePhotoDBBeans.get(intactList.get(i)).getImages(""));

                                // lv_popwindow is set in showBotomPopMenu, and batch upload starts
                                // from that popup, so the field is already assigned here.
                                SavePopupAdapter sortPopupAdapter = (SavePopupAdapter) lv_popwindow.getAdapter();
                                sortPopupAdapter.notifyDataSetChanged();
                                try {
                                    db.delete(quickTakePhotoDBBeans.get(intactList.get(i)));
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                            SavePopupAdapter sortPopupAdapter = (SavePopupAdapter) lv_popwindow.getAdapter();
                            sortPopupAdapter.setItems(sortTitles);
                            finalJsonString = "";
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
     * Builds one row's upload object. The nested checks return "" unless detail, position and
     * remark are all non-empty; otherwise every optional field is written as its value or "", and
     * channel is "2". Example: detail "A", position "B" and remark "" gives "", while a non-empty
     * remark gives a full object string.
     */
    public String createJson(HiddenDangerIssuedXiaDaDBBeanNew bean, String result) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(bean.getDetail())) {
                jsonObject.put("detail", bean.getDetail());
                // A part chosen without a wbsid extra was stored as "-1", and it is sent as an
                // empty wbsid.
                if ("-1".equals(bean.getWbsid())) {
                    jsonObject.put("wbsid", "");
                } else {
                    jsonObject.put("wbsid", bean.getWbsid());
                }
                if (!TextUtils.isEmpty(bean.getPosition())) {
                    jsonObject.put("position", bean.getPosition());
                    jsonObject.put("score", bean.getScore());
                    // result is the ids string returned by the file upload; oneKeyUpload's check
                    // passes "".
                    jsonObject.put("images", result);
                    if (!TextUtils.isEmpty(bean.getRemark())) {
                        jsonObject.put("demand", bean.getRemark());

                        // issuedname here is the receiver name saved with the row.
                        if (TextUtils.isEmpty(bean.getSelectItemResponseName())) {
                            jsonObject.put("issuedname", "");
                        } else {
                            jsonObject.put("issuedname", bean.getSelectItemResponseName());
                        }

                        if (TextUtils.isEmpty(bean.getSelectItemResponse())) {
                            jsonObject.put("operators", "");
                        } else {
                            jsonObject.put("operators", bean.getSelectItemResponse());
                        }

                        if (TextUtils.isEmpty(bean.getWbsone())) {
                            jsonObject.put("wbsone", "");
                        } else {
                            jsonObject.put("wbsone", bean.getWbsone());
                        }

                        if (TextUtils.isEmpty(bean.getWbsonename())) {
                            jsonObject.put("wbsonename", "");
                        } else {
                            jsonObject.put("wbsonename", bean.getWbsonename());
                        }

                        if (TextUtils.isEmpty(bean.getWbstwo())) {
                            jsonObject.put("wbstwo", "");
                        } else {
                            jsonObject.put("wbstwo", bean.getWbstwo());
                        }

                        if (TextUtils.isEmpty(bean.getWbstowname())) {
                            jsonObject.put("wbstowname", "");
                        } else {
                            jsonObject.put("wbstowname", bean.getWbstowname());
                        }

                        if (TextUtils.isEmpty(bean.getPointtypeone())) {
                            jsonObject.put("pointtypeone", "");
                        } else {
                            jsonObject.put("pointtypeone", bean.getPointtypeone());
                        }

                        if (TextUtils.isEmpty(bean.getPointtypeonename())) {
                            jsonObject.put("pointtypeonename", "");
                        } else {
                            jsonObject.put("pointtypeonename", bean.getPointtypeonename());
                        }

                        if (TextUtils.isEmpty(bean.getPointtypeid())) {
                            jsonObject.put("pointtypeid", "");
                        } else {
                            jsonObject.put("pointtypeid", bean.getPointtypeid());
                        }

                        if (TextUtils.isEmpty(bean.getPointtypename())) {
                            jsonObject.put("pointtypename", "");
                        } else {
                            jsonObject.put("pointtypename", bean.getPointtypename());
                        }

                        jsonObject.put("channel", "2");

                        String json = jsonObject.toString();
                        return json;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows the standard for the chosen check point. When pointPid is set, the server reply is
     * shown as-is in FloatingDetaisDescriptionActivity; otherwise a local message is shown in the
     * same screen. Request failures and exceptions are ignored, so nothing opens in those cases.
     */
    private void requestCheckPointStandard() {
        try {
            LoginBean loginBean1 = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100229s");
            if (pointPid != -1) {
                map.put("id", pointPid + "");
                final String bodyContent = getBodyContent(map, loginBean1.getKey());
                requestNet(RequestURI.CHECKPROGRAMPOINT_SEARCHIDPOINT,
                        loginBean1.getToken(), loginBean1.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                            @Override
                            public void onSuccess(String data, String servertime, int count) {
                                Intent it1 = new Intent(HiddenDangerIssuedXiadaActivityNew.this, FloatingDetaisDescriptionActivity.class);
                                it1.putExtra("desctitle1", getString(R.string.standards_referenced));
                                it1.putExtra("decscontent", data);
                                it1.putExtra("withrequire", false);
                                HiddenDangerIssuedXiadaActivityNew.this.startActivity(it1);
                            }

                            @Override
                            public void onFailure(String errorEvent, String message) {
                            }
                        });
            } else {
                // Typing a check point resets pointPid to -1 (request code 103), so non-empty text
                // with no id means the point was typed by hand and has no linked standard.
                if (TextUtils.isEmpty(et_quick_change_content_jcd.getText())) {
                    Intent it1 = new Intent(HiddenDangerIssuedXiadaActivityNew.this, FloatingDetaisDescriptionActivity.class);
                    it1.putExtra("desctitle1", getString(R.string.standards_referenced));
                    it1.putExtra("decscontent", getString(R.string.您还未选择检查点请选择));
                    it1.putExtra("withrequire", false);
                    startActivity(it1);
                } else {
                    Intent it1 = new Intent(HiddenDangerIssuedXiadaActivityNew.this, FloatingDetaisDescriptionActivity.class);
                    it1.putExtra("desctitle1", getString(R.string.standards_referenced));
                    it1.putExtra("decscontent", getString(R.string.您手动输入的检查点无检查标准));
                    it1.putExtra("withrequire", false);
                    startActivity(it1);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Both quick_zybw and quick_jcd include the same row layout, so their search button and text
     * field are looked up inside child index 1 of each row; changing that layout order breaks
     * these lookups and the matching checks in onMyClick.
     */
    @Override
    protected void findView_AddListener() {

        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

        ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
        edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_zybw.setOnClickListener(this);

        et_quick_change_content_zybw = (TextView) ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_zybw.setOnClickListener(this);

        LinearLayout quick_jcd = (LinearLayout) findViewById(R.id.quick_jcd);
        edit_search_jcd = (LinearLayout) quick_jcd.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_jcd.setOnClickListener(this);
        // The standard button is looked up in the whole jcd row rather than in child index 1.
        iv_search = (ImageView) quick_jcd.findViewById(R.id.standard_search);
        iv_search.setOnClickListener(this);
        et_quick_change_content_jcd = (TextView) quick_jcd.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_jcd.setOnClickListener(this);

        myGridView = (MyGridView) findViewById(R.id.mgv_quick_photo);

        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);

        tv_xdyq = (TextView) findViewById(R.id.tv_xdyq);//下达要求
        tv_xdyq.setOnClickListener(this);

        rl_jsr = (RelativeLayout) findViewById(R.id.rl_jsr);
        select_person = (TextView) rl_jsr.findViewById(R.id.select_person);
        select_person.setOnClickListener(this);

        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        iv_save = (ImageView) rl_title.findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        iv_right = (ImageView) rl_title.findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);

        // The title bar's save-list and tracking buttons are made visible only on this screen.
        iv_save.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);

    }

    @Override
    protected void prepareData() {
        setTitle("隐患下达");
        // initPhoto uses myGridView, so this needs findView_AddListener to have run first.
        initPhoto();

        // Created here because oneKeyUpload clears it and request_addfile_upload appends to it.
        intactList = new ArrayList<>();
        loginBean = application.getLoginBean();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Photos are added only while fewer than five are held. Example: 3 held and 4
                // picked gives 7, which is cut to the first 5 with a toast.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            if (allurl.size() < 5) {
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        } else if (resultCode == MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_OTHERPART && requestCode == XIADA_SELECT_PERSON) {//检查部位
            String searchResult = data.getStringExtra("searchResult");
            // getLongExtra yields -1 when the extra is absent, which becomes the text "-1".
            wbsid = data.getLongExtra("wbsid", -1) + "";
            partBean = (SearchPartBean) data.getSerializableExtra("partBean");
            et_quick_change_content_zybw.setText(searchResult);
        } else if (resultCode == MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_OTHERCHECKPOINT && requestCode == XIADA_SELECT_PERSON_POINT) {//检查点
            String searchResult = data.getStringExtra("searchResult");

            pointBean = (MysearchOhtehrPointBean) data.getSerializableExtra("pointBean");
            pointPid = data.getIntExtra("pid", -1);
            et_quick_change_content_jcd.setText(searchResult);
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            switch (requestCode) {
                case 102:
                    et_quick_change_content_zybw.setText(content);
                    break;
                case 103:
                    // A hand-typed check point no longer matches the server id, so pointPid is
                    // cleared and requestCheckPointStandard shows the local message instead.
                    pointPid = -1;
                    et_quick_change_content_jcd.setText(content);
                    break;
                case 104:
                    tv_xdyq.setText(content);
                    break;
            }
        } else if (requestCode == SELECT_PERSON && resultCode == SelectPersonActivity.SELECT_PERSON_CHILD) {
            // The receiver's name is shown, and the id is what requestNetCommit sends as
            // operators.
            String content = data.getStringExtra("childPname");
            selectItemResponse = data.getStringExtra("childPid");
            selectItemResponseName = data.getStringExtra("childPname");
            select_person.setText(content);
        }
    }

    /**
     * The adapter is built on the same list object as allurl; once allurl is replaced, upData or a
     * new adapter is needed for the grid to show it.
     */
    private void initPhoto() {
        allurl = new ArrayList<>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }


    //取服务器时间后把拍好的照片加入列表
    private void requestNetTime() {
        // servertime is parsed as a long and formatted by DateUtils.stampToDate; an empty value, a
        // parse error or a failed request falls back to refreshUI with an empty mark.
        try {
            LoginBean loginBean1 = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100119s");
            String bodyContent = getBodyContent(map, loginBean1.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME,
                    loginBean1.getToken(), loginBean1.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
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

    /**
     * Compresses the photo at the adapter's picPath, writes it under the external storage ".pic5"
     * folder, appends the new path to allurl, trims the list to five, refreshes the grid and then
     * deletes the uncompressed original through deleteCommiTtedBitmap. Nothing happens while
     * picPath is null.
     */
    private void refreshUI(String mark) {
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bitmap = bmp;
            // A file name from the current milliseconds keeps successive photos from overwriting
            // each other.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";

            pathsss = Environment.getExternalStorageDirectory().toString() + "/" + ".pic5/" + imgName;
            try {
                String path = BitmapUtils.saveBitmapToFile(bitmap, pathsss).toString();

                allurl.add(path);
                // Example: with 4 photos held, this add makes 5, which keeps all five and shows
                // the limit toast.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saving only needs at least one photo. Submitting also needs the part, the check point, a
     * rating that truncates to at least 1 and a receiver, checked in that order so the first
     * missing field gets the toast.
     */
    private void isNullJudge(boolean mIsSave) {
        if (mIsSave) {
            if (allurl != null && allurl.size() > 0) {
                saveQuickTake();
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (allurl != null && allurl.size() > 0) {
                if (TextUtils.isEmpty(et_quick_change_content_zybw.getText().toString())) {
                    Toast.makeText(this, R.string.请输入或选择检查部位, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_quick_change_content_jcd.getText().toString())) {
                    Toast.makeText(this, R.string.请输入或选择检查点, Toast.LENGTH_SHORT).show();
                } else if ((int) quick_ratingbar.getRating() == 0) {
                    Toast.makeText(this, R.string.Severity_level_cannot_be_0, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(select_person.getText().toString())) {
                    Toast.makeText(this, R.string.请选择接收人, Toast.LENGTH_SHORT).show();
                } else {
                    request_first_addfile();
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the form into a new row for the current user and stores it, then closes the screen.
     * Selection beans are split into their id and name parts; without them the fallback strings
     * from a loaded row are used. Any exception shows the failure toast and keeps the screen open.
     */
    private void saveQuickTake() {
        try {
            HiddenDangerIssuedXiaDaDBBeanNew quickTakePhotoDBBean = new HiddenDangerIssuedXiaDaDBBeanNew();
            quickTakePhotoDBBean.setUserid(YBaseApplication.getInstance().getLoginBean().getUserid());
            quickTakePhotoDBBean.setImages(allurl);
            quickTakePhotoDBBean.setDetail(et_quick_change_content_jcd.getText().toString());
            quickTakePhotoDBBean.setWbsid(wbsid);
            quickTakePhotoDBBean.setPosition(et_quick_change_content_zybw.getText().toString());
            quickTakePhotoDBBean.setScore((int) quick_ratingbar.getRating());
            quickTakePhotoDBBean.setRemark(tv_xdyq.getText().toString());

            quickTakePhotoDBBean.setSelectItemResponse(selectItemResponse);
            quickTakePhotoDBBean.setSelectItemResponseName(selectItemResponseName);

            quickTakePhotoDBBean.setPid(pointPid);
            if (pointBean != null) {
                String tid = pointBean.getTid();
                String name = pointBean.getName();
                // Example: tid "12-34" gives pointtypeone "12" and pointtypeid "34"; "12" gives
                // "12" and ""; "1-2-3" splits into three parts and falls to the branch that sets
                // both to "".
                String[] split_tid = tid.split("-");
                String[] split_name = name.split("-");
                if (split_tid.length == 2) {
                    quickTakePhotoDBBean.setPointtypeone(split_tid[0]);
                    quickTakePhotoDBBean.setPointtypeid(split_tid[1]);
                } else if (split_tid.length == 1) {
                    quickTakePhotoDBBean.setPointtypeone(split_tid[0]);
                    quickTakePhotoDBBean.setPointtypeid("");
                } else {
                    quickTakePhotoDBBean.setPointtypeone("");
                    quickTakePhotoDBBean.setPointtypeid("");
                }

                if (split_name.length == 2) {
                    quickTakePhotoDBBean.setPointtypeonename(split_name[0]);
                    quickTakePhotoDBBean.setPointtypename(split_name[1]);
                } else if (split_name.length == 1) {
                    quickTakePhotoDBBean.setPointtypeonename(split_name[0]);
                    quickTakePhotoDBBean.setPointtypename("");
                } else {
                    quickTakePhotoDBBean.setPointtypeonename("");
                    quickTakePhotoDBBean.setPointtypename("");
                }
            } else {
                quickTakePhotoDBBean.setPointtypeone(pointtypeone);
                quickTakePhotoDBBean.setPointtypeonename(pointtypeonename);
                quickTakePhotoDBBean.setPointtypeid(pointtypeid);
                quickTakePhotoDBBean.setPointtypename(pointtypename);
            }
            if (partBean != null) {
                String pid = partBean.getPid();
                String name = partBean.getName();
                String[] split_pid = pid.split("-");
                // The part's pid and name are split the same way as the point's: two parts fill
                // both levels, one part fills only the first, and anything else leaves both empty.
                String[] split_name = name.split("-");

                if (split_pid.length == 2) {
                    quickTakePhotoDBBean.setWbsone(split_pid[0]);
                    quickTakePhotoDBBean.setWbstwo(split_pid[1]);
                } else if (split_pid.length == 1) {
                    quickTakePhotoDBBean.setWbsone(split_pid[0]);
                    quickTakePhotoDBBean.setWbstwo("");
                } else {
                    quickTakePhotoDBBean.setWbsone("");
                    quickTakePhotoDBBean.setWbstwo("");
                }

                if (split_name.length == 2) {
                    quickTakePhotoDBBean.setWbsonename(split_name[0]);
                    quickTakePhotoDBBean.setWbstowname(split_name[1]);
                } else if (split_name.length == 1) {
                    quickTakePhotoDBBean.setWbsonename(split_name[0]);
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

            // Stored time supplies the popup label and appears in the string requestUploadCommit
            // rebuilds to remove that label.
            quickTakePhotoDBBean.setTime(System.currentTimeMillis());

            if (db != null) {
                // Reusing the loaded row's id makes saveOrUpdate replace that row instead of
                // adding a second copy.
                if (hiddenDangerIssuedXiaDaDBBeanNew != null) {
                    quickTakePhotoDBBean.setId(hiddenDangerIssuedXiaDaDBBeanNew.getId());
                    db.saveOrUpdate(quickTakePhotoDBBean);
                } else {
                    db.save(quickTakePhotoDBBean);
                }
            }
            Toast.makeText(this, R.string.Save_the_success, Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the current user's saved rows, reverses them and builds one label per row, then shows
     * the label list in a popup anchored to iv_save. Tapping a label loads that row into the form
     * and marks it as the row being edited; the popup's upload button is routed to onMyClick. Any
     * exception is swallowed, so the popup is then not shown.
     */
    private void showBotomPopMenu() {
        try {
            quickTakePhotoDBBeans = db.selector(HiddenDangerIssuedXiaDaDBBeanNew.class).where("userid", "=",
                    YBaseApplication.getInstance().getLoginBean().getUserid()).findAll();
            db.findAll(HiddenDangerIssuedXiaDaDBBeanNew.class);
            sortTitles = new ArrayList<>();
            if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
                Collections.reverse(quickTakePhotoDBBeans);
                for (HiddenDangerIssuedXiaDaDBBeanNew quickTakePhotoDBBean : quickTakePhotoDBBeans) {
                    sortTitles.add(DateUtils.getCusFormat2(quickTakePhotoDBBean.getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBean.getPosition());
                }
            }

            // The popup keeps its own copy, so pruning during batch upload does not shift its positions.
            final List<HiddenDangerIssuedXiaDaDBBeanNew> popupBeans = quickTakePhotoDBBeans == null ? new ArrayList<HiddenDangerIssuedXiaDaDBBeanNew>() : new ArrayList<>(quickTakePhotoDBBeans);
            SavePopupWindow sortPopupWindow = new SavePopupWindow(this, iv_save, sortTitles);
            sortPopupWindow.show();

            lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);

            TextView tv_upload = (TextView) sortPopupWindow.getContentView().findViewById(R.id.tv_upload);
            // Routes the popup's upload button through onMyClick, which calls oneKeyUpload.
            tv_upload.setOnClickListener(this);

            lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
            lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HiddenDangerIssuedXiaDaDBBeanNew quickTakePhotoDBBean = popupBeans.get(position);
                    resetData(quickTakePhotoDBBean);
                    // Remembering the loaded row makes a later save overwrite it and a successful
                    // direct commit delete it.
                    hiddenDangerIssuedXiaDaDBBeanNew = quickTakePhotoDBBean;
                    sortPopupWindow.hide();
                }
            });

            lv_popwindow.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Returning true consumes the long press, so no item click follows it.
                    return true;
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Copies a saved row into the form fields and the fallback strings, using "" or -1 when a
     * value is empty, so nothing is left over from the row shown before. A stored score of 0 is
     * shown as 1 because submitting rejects a rating of 0.
     */
    private void resetData(HiddenDangerIssuedXiaDaDBBeanNew quickTakePhotoDBBean) {

        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getSelectItemResponseName())) {
            select_person.setText(quickTakePhotoDBBean.getSelectItemResponseName());
            selectItemResponseName = quickTakePhotoDBBean.getSelectItemResponseName();
            selectItemResponse = quickTakePhotoDBBean.getSelectItemResponse();
        } else {
            select_person.setText("");
            selectItemResponse = "";
            selectItemResponseName = "";
        }

        if (quickTakePhotoDBBean.getScore() != 0) {
            quick_ratingbar.setRating(quickTakePhotoDBBean.getScore());
        } else {
            quick_ratingbar.setRating(1f);
        }

        if (quickTakePhotoDBBean.getPartBean() != null) {
            partBean = quickTakePhotoDBBean.getPartBean();
        } else {
            partBean = null;
        }

        if (quickTakePhotoDBBean.getPointBean() != null) {
            pointBean = quickTakePhotoDBBean.getPointBean();
        } else {
            pointBean = null;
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

        // Copied as stored, so it may be "-1"; requestNetCommit sends that text as-is.
        wbsid = quickTakePhotoDBBean.getWbsid();
        if (quickTakePhotoDBBean.getPid() != -1) {
            pointPid = quickTakePhotoDBBean.getPid();
        } else {
            pointPid = -1;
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

        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypeone())) {
            pointtypeone = quickTakePhotoDBBean.getPointtypeone();
        } else {
            pointtypeone = "";
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypeonename())) {
            pointtypeonename = quickTakePhotoDBBean.getPointtypeonename();
        } else {
            pointtypeonename = "";
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypeid())) {
            pointtypeid = quickTakePhotoDBBean.getPointtypeid();
        } else {
            pointtypeid = "";
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPointtypename())) {
            pointtypename = quickTakePhotoDBBean.getPointtypename();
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

        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getRemark())) {
            tv_xdyq.setText(quickTakePhotoDBBean.getRemark());
        } else {
            tv_xdyq.setText("");
        }

        // allurl now points to the row's own list, so a new adapter is built for it instead of
        // updating the old one, which holds the previous list.
        allurl = quickTakePhotoDBBean.getImages("");
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);


    }

    //第一次图片上传，获取ids
    private void request_first_addfile() {
        // replaceName returns two lists: the first replaces allurl and is passed to
        // BitmapUtils.sendImage for upload, and the second is used by requestNetCommit after a
        // successful commit. The files sent are deleted through deleteMydaoBitmap once the server
        // answers, and upload failures are ignored.
        try {
            LoginBean loginBean = application.getLoginBean();
            List<List<String>> newAurll = replaceName(allurl);
            allurl = newAurll.get(0);
            final List<String> deleteUrls = BitmapUtils.sendImage(allurl);

            requestNetFile(RequestURI.ADDFILE,
                    loginBean.getToken(), loginBean.getUserid(), deleteUrls, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                deleteMydaoBitmap(deleteUrls);
                                JSONObject jsonObject = new JSONObject(data);
                                // ids must be stored before requestNetCommit runs, because that
                                // method reads it as the images value.
                                ids = jsonObject.getString("ids");
                                requestNetCommit();
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Posts the current form with the uploaded image ids. Point and part values come from the
     * selection beans when present, split on "-" as in saveQuickTake, and from the fallback
     * strings otherwise. On success the second list from replaceName is deleted, any loaded saved
     * row is removed from db and the screen closes.
     */
    private void requestNetCommit() {
        try {
            LoginBean loginBean1 = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100042s");
            map.put("detail", et_quick_change_content_jcd.getText().toString());
            if (!TextUtils.isEmpty(wbsid)) {
                map.put("wbsid", wbsid);
            } else {
                map.put("wbsid", "");
            }
            map.put("position", et_quick_change_content_zybw.getText().toString());
            map.put("score", (int) quick_ratingbar.getRating() + "");
            map.put("images", ids);
            map.put("channel", "2");
            map.put("demand", tv_xdyq.getText().toString());
            // selectItemResponse comes from SelectPersonActivity or from a loaded row, so it is
            // reset to "" when the row had no receiver.
            map.put("operators", selectItemResponse);
            // Unlike the batch path, issuedname is the logged-in user's name, not the receiver's.
            map.put("issuedname", loginBean1.getUsername());

            if (pointBean != null) {
                String tid = pointBean.getTid();
                String name = pointBean.getName();
                String[] split_tid = tid.split("-");
                String[] split_name = name.split("-");
                if (split_tid.length == 2) {
                    map.put("pointtypeone", split_tid[0]);
                    map.put("pointtypeid", split_tid[1]);
                } else if (split_tid.length == 1) {
                    map.put("pointtypeone", split_tid[0]);
                    map.put("pointtypeid", "");
                } else {
                    map.put("pointtypeone", "");
                    map.put("pointtypeid", "");
                }

                if (split_name.length == 2) {
                    map.put("pointtypeonename", split_name[0]);
                    map.put("pointtypename", split_name[1]);
                } else if (split_name.length == 1) {
                    map.put("pointtypeonename", split_name[0]);
                    map.put("pointtypename", "");
                } else {
                    map.put("pointtypeonename", "");
                    map.put("pointtypename", "");
                }
            } else {
                map.put("pointtypeone", pointtypeone);
                map.put("pointtypeonename", pointtypeonename);
                map.put("pointtypeid", pointtypeid);
                map.put("pointtypename", pointtypename);
            }

            if (partBean != null) {
                String pid = partBean.getPid();
                String[] split_pid = pid.split("-");
                String name2 = partBean.getName();
                // A null part name is treated as no parts, so both wbs names are sent empty.
                String[] split_name = name2 == null ? new String[0] : name2.split("-");
                if (split_pid.length == 2) {
                    map.put("wbsone", split_pid[0]);
                    map.put("wbstwo", split_pid[1]);
                } else if (split_pid.length == 1) {
                    map.put("wbsone", split_pid[0]);
                    map.put("wbstwo", "");
                } else {
                    map.put("wbsone", "");
                    map.put("wbstwo", "");
                }

                if (split_name.length == 2) {
                    map.put("wbsonename", split_name[0]);
                    map.put("wbstowname", split_name[1]);
                } else if (split_name.length == 1) {
                    map.put("wbsonename", split_name[0]);
                    map.put("wbstowname", "");
                } else {
                    map.put("wbsonename", "");
                    map.put("wbstowname", "");
                }
            } else {
                map.put("wbsone", wbsone);
                map.put("wbsonename", wbsonename);
                map.put("wbstwo", wbstwo);
                map.put("wbstowname", wbstowname);
            }
            final String bodyContent = getBodyContent(map, loginBean1.getKey());
            requestNet(RequestURI.DANGER_DANGERMISSION,
                    loginBean1.getToken(), loginBean1.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                // replaceName is applied again to the already-replaced allurl, and
                                // its second list is the one deleted here.
                                List<List<String>> images = replaceName(allurl);
                                deleteCommiTtedBitmap(images.get(1));
                                Toast.makeText(HiddenDangerIssuedXiadaActivityNew.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                                // The loaded row has now been submitted directly, so it is removed
                                // from the saved list.
                                if (hiddenDangerIssuedXiaDaDBBeanNew != null) {
                                    try {
                                        db.delete(hiddenDangerIssuedXiaDaDBBeanNew);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
            System.out.println(111);
            System.out.println(e.getMessage());
        }
    }

}
