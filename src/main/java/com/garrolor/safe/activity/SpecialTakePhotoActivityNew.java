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
import com.garrolor.safe.model.CheckProjectBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectBeanNew;
import com.garrolor.safe.model.SpecialQuickTakePhotoDBBeanNew;
import com.garrolor.safe.model.SpeialCheckPointBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.SavePopupWindow;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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

/***
 * 特检拍照
 */
public class SpecialTakePhotoActivityNew extends YBaseActivity {

    private static final String TAG = "QUICKTAKEPHOTONEW";
    //施工检查项
    private RelativeLayout rl_project;
    /**
     * Value text of the project row; it shows the name returned by the project picker or a loaded
     * draft, and is saved and sent as projectname.
     */
    private TextView select_project_zgr;
    private LinearLayout edit_search_zybw;
    /**
     * Check item text, set by the check item picker (request 156) or typed in the text editor
     * (request 102); it is saved as position and sent as spchecktypename.
     */
    private TextView et_quick_change_content_zybw;
    private LinearLayout ll_checkpoint_search;

    private ImageView iv_search;
    private LinearLayout edit_search_jcd;
    /**
     * Check point text, set by the check point picker (request 101) or typed in the text editor
     * (request 103); it is saved as content and sent as checkopinions.
     */
    private TextView et_quick_change_content_jcd;

    //右侧点击要求
    private TextView tv_zgyq;
    /**
     * Optional description text; it is sent as remark only when not empty.
     */
    private TextView tv_yhms;
    /**
     * Shows the deadline chosen in the date picker, formatted by mFormatter.
     */
    private TextView tv_quick_change_time;
    private TextView tv_save;
    private TextView tv_commit;
    //责任人与验证人选择
    private RelativeLayout rl_zgr;
    private RelativeLayout rl_yzr;
    private TextView select_person_zgr;
    private TextView select_person_yzr;

    private MyGridView myGridView;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    /**
     * Severity rating; it is cast to int when read, so 2.5 stars becomes level 2 and anything
     * below one star counts as 0.
     */
    private RatingBar quick_ratingbar;

    private ImageView iv_save;
    /**
     * Path of the latest camera shot, copied from the adapter's static picPath in refreshUI.
     */
    private String picPath;

    /**
     * Paths of the photos on screen, held to at most five; the field is replaced by subList,
     * replaceName or a draft's list, so every change is handed back to the adapter through upData
     * or a new adapter.
     */
    private List<String> allurl;

    private List<String> list_path;
    /**
     * List view of the drafts popup; it is only assigned in showBotomPopMenu, and
     * requestUploadCommit reads its adapter to refresh the list after an upload.
     */
    private ListView lv_popwindow;
    private TextView tv_jcr;
    private LinearLayout quick_jcd;

    private String pathsss;
    /**
     * Id of the chosen responsible person; an empty value blocks submission.
     */
    private String selectItemResponse;
    /**
     * Id of the chosen verifying person; an empty value blocks submission.
     */
    private String selectItemVerify;
    private String selectItemResponseName;
    private String selectItemVerifyName;

    /**
     * Popup labels built as "MM-dd HH:mm:ss", three spaces and the position; requestUploadCommit
     * rebuilds the same string to remove an uploaded draft, so both formats must match.
     */
    private List<String> sortTitles;
    /**
     * Drafts of the logged-in user, newest first; numItem, j and the values in intactList are
     * indexes into this list.
     */
    private List<SpecialQuickTakePhotoDBBeanNew> quickTakePhotoDBBeans;

    /**
     * Draft loaded from the popup; when non-null, saveQuickTake reuses its id to overwrite the row
     * and requestNetCommit deletes the row after a successful submit.
     */
    private SpecialQuickTakePhotoDBBeanNew mQuickTakePhotoDBBean;//接收修改的时间实体
    //选择项目
    private ProjectBeanNew partBean;
    //选择检查点
    private SpeialCheckPointBean pointBean;

    private static final int PASS_YHMS_SEARCHCODE = 500;
    /**
     * Request code for the project picker, answered with MYSELECTION_PROJECT_RESULT.
     */
    private static final int MYSELECTION_PROJECT = 125;
    /**
     * Request code for the check item picker, answered with MYSELECTION_CHECK_PROJECT_RESULT.
     */
    private static final int MYSELECTION_CHECK_PROJECT = 156;
    /**
     * Request code for the check point picker, answered with MYSELECTION_CHECKPOINT.
     */
    private static final int QUICKTAKE_CHECKPOINT_SEARCH = 101;
    private static final int QUICKTAKE_PART_SEARCH = 105;

    /**
     * Set here only from a loaded draft and written back by saveQuickTake, so it carries over when
     * a draft is re-saved.
     */
    private String wbsid;
    /**
     * Number of drafts in the current batch whose JSON was built; the batch is posted once it
     * equals the size of quickTakePhotoDBBeans.
     */
    int k = 0;
    /*单位工程*/
    private String wbsone = "";
    /**
     * The wbs and point-type fields below are filled only by resetData from a loaded draft.
     */
    private String wbsonename = "";
    /*分部工程*/
    private String wbstwo = "";
    private String wbstowname = "";
    /*检查类型*/
    private String pointtypeone = "";
    private String pointtypeonename = "";
    /*检查项*/
    private String pointtypeid = "";
    private String pointtypename = "";
    /*检查点*/
    private long pointPid = -1;

    /**
     * Accumulates "obj," entries during a batch upload; the last comma is then cut and the entries
     * are wrapped in brackets.
     */
    private String finalJsonString = "";
    /**
     * Indexes of drafts included in the posted batch; after the server accepts it, these drafts'
     * files, labels and rows are removed.
     */
    private List<Integer> intactList;
    private int numCount = 0;

    /**
     * Group id from the project picker, passed on to the check item picker; "-1" when the picker
     * returned none.
     */
    private String groupid = "";

    /**
     * Check item id as a string; "-1" means none, which blocks the check point picker and is sent
     * as an empty spchecktypeid.
     */
    private String checkid = "-1";
    /**
     * Project id as a string; "-1" means none, sent as an empty projectid, and createJson rejects
     * a draft holding it.
     */
    private String projectId = "-1";
    private CheckProjectBean checkProjectBean;

    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Deadline in epoch milliseconds; 0 means not chosen, which blocks submission and makes
     * createJson reject a draft.
     */
    private long reqirementtime;
    /**
     * Image ids returned by the photo upload and sent as checkimages in requestNetCommit.
     */
    private String ids;

    /**
     * Receives the date picker result and only keeps times that are not earlier than now.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            // A time earlier than DateUtils.getCurrTime() is refused with a toast, and both
            // reqirementtime and the displayed time stay unchanged.
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(getApplicationContext(), R.string.Choose_the_time_is_not_legal, Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_quick_change_time.setText(mFormatter.format(date));
            }
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    @Override
    protected void addActivity() {

    }


    @Override
    protected void prepareData() {
        setTitle(getString(R.string.particular_inspection_snapshot));
        // initPhoto assigns the adapter to myGridView, which findView_AddListener looks up.
        intactList = new ArrayList<>();

        initPhoto();
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_quick_take_photo_first_new);
    }

    @Override
    protected void findView_AddListener() {
        rl_project = (RelativeLayout) findViewById(R.id.rl_project);
        // The project row holds its label as child 0 and its value text as child 1.
        TextView tv_zgr = (TextView) rl_project.getChildAt(0);
        tv_zgr.setText(getString(R.string.project));
        select_project_zgr = (TextView) rl_project.getChildAt(1);
        rl_project.setOnClickListener(this);

        // The check item and check point rows reuse one layout, so both contain views with ids
        // edit_search and et_quick_change_content; onMyClick tells them apart by comparing against
        // the views inside this row.
        ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
        TextView tv_zybw_title = (TextView) ll_checkpoint_search.findViewById(R.id.tv_zybw_title);
        tv_zybw_title.setText(getString(R.string.检查项));
        edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_zybw.setOnClickListener(this);
        et_quick_change_content_zybw = (TextView) ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_zybw.setOnClickListener(this);

        quick_jcd = (LinearLayout) findViewById(R.id.quick_jcd);
        edit_search_jcd = (LinearLayout) quick_jcd.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_jcd.setOnClickListener(this);

        // The search icon in the check point row opens the inspection standard through
        // requestCheckPointStandard.
        iv_search = (ImageView) quick_jcd.findViewById(R.id.standard_search);
        iv_search.setOnClickListener(this);
        et_quick_change_content_jcd = (TextView) quick_jcd.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_jcd.setOnClickListener(this);
        tv_yhms = (TextView) findViewById(R.id.tv_yhms);
        tv_yhms.setOnClickListener(this);
        tv_zgyq = (TextView) findViewById(R.id.tv_zgyq);
        tv_zgyq.setOnClickListener(this);

        tv_quick_change_time = (TextView) findViewById(R.id.tv_quick_change_time);
        tv_quick_change_time.setOnClickListener(this);
        myGridView = (MyGridView) findViewById(R.id.mgv_quick_photo);

        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_save.setVisibility(View.VISIBLE);
        iv_save.setOnClickListener(this);

        select_person_yzr = (TextView) findViewById(R.id.select_person_yzr);
        rl_zgr = (RelativeLayout) findViewById(R.id.rl_zgr);
        rl_zgr.setOnClickListener(this);
        select_person_zgr = (TextView) rl_zgr.findViewById(R.id.select_person_zgr);

        rl_yzr = (RelativeLayout) findViewById(R.id.rl_yzr);
        rl_yzr.setOnClickListener(this);
        tv_jcr = (TextView) findViewById(R.id.tv_quick_change_person);
        // The checker shown is always the logged-in user.
        tv_jcr.setText(application.getLoginBean().getUsername());

    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.edit_search:
                // edit_search in the check item row opens the check item picker filtered by
                // groupid; the same id in the check point row opens the check point picker.
                if (v.equals(ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search))) {
                    Intent intent = new Intent(this, MySelectProjectActivity.class);
                    intent.putExtra("isfrom", "CHPJ");
                    intent.putExtra("groupid", groupid);
                    startActivityForResult(intent, MYSELECTION_CHECK_PROJECT);
                } else {
                    Intent intent = new Intent(this, SpecialPhotoCheckPointActivity.class);
                    // The check point picker needs a chosen check item; an empty checkid or "-1"
                    // only shows a toast.
                    if (checkid.length() > 0 && !checkid.equals("-1")) {
                        intent.putExtra("id", checkid);
                        startActivityForResult(intent, QUICKTAKE_CHECKPOINT_SEARCH);
                    } else {
                        Toast.makeText(this, R.string.请选择检查项, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.et_quick_change_content:
                // Tapping the text of either row opens the free-text editor instead, with a
                // 50-character limit for the check item and 300 for the check point.
                if (v.equals(ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content))) {
                    Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                    intent.putExtra("showpropertyName", getString(R.string.检查项));
                    intent.putExtra("limitnumber", 50);
                    intent.putExtra("showContent", et_quick_change_content_zybw.getText().toString().trim());
                    startActivityForResult(intent, 102);

                } else {
                    Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                    intent.putExtra("showpropertyName", getString(R.string.检查点));
                    intent.putExtra("limitnumber", 300);
                    intent.putExtra("showContent", et_quick_change_content_jcd.getText().toString().trim());
                    startActivityForResult(intent, 103);
                }
                break;
            case R.id.tv_yhms:
                Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", getString(R.string.description_of_issues));
                // Description and requirement text share the editor with a limit of 1000 and are
                // told apart by request codes 104 and 105.
                intent.putExtra("limitnumber", 1000);
                intent.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(intent, 104);
                break;
            case R.id.tv_zgyq:
                Intent intent2 = new Intent(this, ShowPropertyNameActivity.class);
                intent2.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                intent2.putExtra("limitnumber", 1000);
                intent2.putExtra("showContent", tv_zgyq.getText().toString().trim());
                startActivityForResult(intent2, 105);
                break;
            case R.id.tv_save:
                isNullJudge(true);
                break;
            case R.id.tv_commit:
                isNullJudge(false);
                break;
            case R.id.tv_quick_change_time:
                // The picker starts at the current time; the listener refuses earlier times.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;

            case R.id.iv_save:
                showBotomPopMenu();
                break;
            case R.id.tv_upload:
                // tv_upload sits inside the drafts popup and receives this listener from
                // showBotomPopMenu.
                justOneKeyUpload2();

                break;
            case R.id.rl_project:
                Intent intent6 = new Intent(this, MySelectProjectActivity.class);
                intent6.putExtra("isfrom", "PJ");
                startActivityForResult(intent6, MYSELECTION_PROJECT);
                break;
            case R.id.standard_search:
                requestCheckPointStandard();
                break;
            case R.id.rl_zgr:
                Intent intentzgr = new Intent(this, SelectPersonActivity.class);
                // The person picker gets fixed extras; the two rows differ only in menucode and
                // request code (106 for responsible, 107 for verifying).
                intentzgr.putExtra("hid", "s100212s");
                intentzgr.putExtra("isprojectid", "0");
                intentzgr.putExtra("menucode", "work014");
                intentzgr.putExtra("workgroup", "zjkp");
                startActivityForResult(intentzgr, 106);
                break;
            case R.id.rl_yzr:
                Intent intentyzr = new Intent(this, SelectPersonActivity.class);
                intentyzr.putExtra("hid", "s100212s");
                intentyzr.putExtra("isprojectid", "0");
                intentyzr.putExtra("menucode", "work015");
                intentyzr.putExtra("workgroup", "zjkp");
                startActivityForResult(intentyzr, 107);
                break;
            default:
                break;
        }
    }


    /**
     * Batch-uploads every complete draft: incomplete drafts are dropped, then each remaining
     * draft's photos are uploaded and request_addfile_upload collects the results until all are
     * in.
     */
    private void justOneKeyUpload2() {
        if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
            // Works on a copy, so dropping drafts here leaves untouched the list the open popup
            // maps its positions to.
            quickTakePhotoDBBeans = new ArrayList<>(quickTakePhotoDBBeans);
            Iterator<SpecialQuickTakePhotoDBBeanNew> iterator = quickTakePhotoDBBeans.iterator();
            while (iterator.hasNext()) {
                SpecialQuickTakePhotoDBBeanNew bean = iterator.next();
                // createJson returns "" when a required field is missing, which marks the draft as
                // incomplete.
                if (TextUtils.isEmpty(createJson(bean, ""))) {
                    iterator.remove();
                }
            }
            // With nothing complete, only a toast is shown and the full draft list is read back
            // from the database.
            if (quickTakePhotoDBBeans.size() == 0) {
                Toast.makeText(this, getString(R.string.No_complete_record_of_the_upload), Toast.LENGTH_SHORT).show();
                try {
                    quickTakePhotoDBBeans = db.selector(SpecialQuickTakePhotoDBBeanNew.class)
                            .where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid())
                            .findAll();
                    //时间顺序逆序排列
                    Collections.reverse(quickTakePhotoDBBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!getDialog().isShowing()) {
                    getDialog().show();
                }
                // The counter, JSON buffer and index list are reset so a previous batch cannot
                // leak into this one.
                k = 0;
                finalJsonString = "";
                intactList.clear();
                for (int j = 0; j < quickTakePhotoDBBeans.size(); j++) {
                    // numItem fixes the current index for the callbacks, where it is passed on as
                    // j.
                    final int numItem = j;
                    try {
                        x.task().startSync(new AbsTask<List<String>>() {
                            @Override
                            protected List<String> doBackground() throws Throwable {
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
                                    // replaceName(...).get(0) gives the list of image paths that
                                    // sendImage turns into the files to upload.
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
     * Shows the inspection standard of the chosen check point; a point picked from the list
     * (pointPid not -1) is fetched from the server, otherwise a fixed message is shown.
     */
    private void requestCheckPointStandard() {
        try {
            LoginBean loginBean = application.getLoginBean();

            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100303s");
            Intent it1 = null;
            if (pointPid != -1) {
                map.put("spcheckitemid", pointPid + "");
                String bodyContent = getBodyContent(map, loginBean.getKey());
                requestNet(RequestURI.SPCHECKTASK_GETTASKSPCHECKITEM, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The standard text is read from the "specs" field of the response; a
                            // missing field ends in the JSONException catch and nothing is shown.
                            String result = jsonObject.getString("specs");
                            Intent it1 = new Intent(SpecialTakePhotoActivityNew.this, FloatingDetaisDescriptionActivity.class);
                            it1.putExtra("desctitle1", getString(R.string.Inspection_standard));
                            it1.putExtra("decscontent", result);
                            it1.putExtra("withrequire", false);
                            startActivity(it1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });

            } else {
                // An empty check point gets the "not chosen yet" message; a typed check point has
                // no id and gets the "no standard" message.
                if (TextUtils.isEmpty(et_quick_change_content_jcd.getText())) {
                    it1 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    it1.putExtra("desctitle1", getString(R.string.standards_referenced));
                    it1.putExtra("decscontent", getString(R.string.您还未选择检查点请选择));
                    it1.putExtra("withrequire", false);
                    startActivity(it1);
                } else {
                    it1 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    it1.putExtra("desctitle1", getString(R.string.Inspection_standard));
                    it1.putExtra("decscontent", getString(R.string.您手动输入的检查点无检查标准));
                    it1.putExtra("withrequire", false);
                    startActivity(it1);
                }


            }

        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //多张图片添加
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    //如果超出限制的数量则截取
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
        } else if (requestCode == MYSELECTION_PROJECT && resultCode == MySelectProjectActivity.MYSELECTION_PROJECT_RESULT) {//选择项目
            String searchResult = data.getStringExtra("searchResult");
            // Missing long extras give -1, which becomes the string "-1", the same value used for
            // "none".
            groupid = data.getLongExtra("groupid", -1) + "";
            projectId = data.getLongExtra("projectId", -1) + "";
            partBean = (ProjectBeanNew) data.getSerializableExtra("projectBeanNew");
            select_project_zgr.setText(searchResult);
        } else if (requestCode == MYSELECTION_CHECK_PROJECT && resultCode == MySelectProjectActivity.MYSELECTION_CHECK_PROJECT_RESULT) {//选择检查项
            String searchResult = data.getStringExtra("searchResult");
            checkid = data.getLongExtra("checkid", -1) + "";
            checkProjectBean = (CheckProjectBean) data.getSerializableExtra("checkProjectBean");
            et_quick_change_content_zybw.setText(searchResult);
        } else if (requestCode == QUICKTAKE_CHECKPOINT_SEARCH && resultCode == SpecialPhotoCheckPointActivity.MYSELECTION_CHECKPOINT) {//选择检查点
            String searchResult = data.getStringExtra("searchResult");
            pointPid = data.getLongExtra("checkPointId", -1);
            pointBean = (SpeialCheckPointBean) data.getSerializableExtra("speialCheckPointBean");
            et_quick_change_content_jcd.setText(searchResult);
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            if (requestCode == 102) {
                et_quick_change_content_zybw.setText(content);
            } else if (requestCode == 103) {
                // Typed check point text has no id, so pointPid goes back to -1 and the standard
                // lookup and submission treat it as free text.
                pointPid = -1;
                et_quick_change_content_jcd.setText(content);
            } else if (requestCode == 104) {
                tv_yhms.setText(content);
            } else if (requestCode == 105) {
                tv_zgyq.setText(content);
            }
        } else if (resultCode == SelectPersonActivity.SELECT_PERSON_CHILD) {
            String childPname = data.getStringExtra("childPname");
            String childPid = data.getStringExtra("childPid");
            if (requestCode == 106) {
                selectItemResponse = childPid;
                selectItemResponseName = childPname;
                select_person_zgr.setText(selectItemResponseName);
            } else if (requestCode == 107) {
                selectItemVerify = childPid;
                selectItemVerifyName = childPname;
                select_person_yzr.setText(selectItemVerifyName);
            }

        }
    }

    /**
     * Fetches the server time and formats it when present; every outcome, including failure, ends
     * in a call to refreshUI.
     */
    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100119s");

            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    String stime = "";
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            stime = DateUtils.stampToDate(Long.parseLong(servertime));
                            refreshUI(stime);
                        } catch (Exception e) {
                            refreshUI(stime);
                        }
                    } else {
                        refreshUI(stime);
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
     * Turns the camera shot into a stored photo: the file at picPath is compressed, written under
     * .pic5 with a millisecond timestamp name, added to allurl, capped at five, and the original
     * file is deleted.
     */
    private void refreshUI(String mark) {
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bm3 = bmp;
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
                allurl.add(savedPath);
                // The cap also fires at exactly five: with 4 held, adding one gives 5, subList(0,
                // 5) keeps all five and the toast still appears.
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

    private void initPhoto() {
        allurl = new ArrayList<String>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    /**
     * Saving needs only at least one photo; submitting also needs the fields below, checked in
     * order, and the first one missing shows its toast and stops.
     */
    private void isNullJudge(boolean isSave) {
        if (isSave) {//保存草稿箱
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
                } else if (TextUtils.isEmpty(tv_zgyq.getText().toString())) {
                    Toast.makeText(this, R.string.请输入整改要求, Toast.LENGTH_SHORT).show();
                } else if (0 == reqirementtime) {
                    Toast.makeText(this, R.string.请选择整改时间, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(selectItemResponse)) {
                    Toast.makeText(this, R.string.Please_select_the_rectification_person, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(selectItemVerify)) {
                    Toast.makeText(this, R.string.Please_select_verify_person, Toast.LENGTH_SHORT).show();
                } else if ((int) quick_ratingbar.getRating() == 0) {
                    Toast.makeText(this, R.string.Severity_level_cannot_be_0, Toast.LENGTH_SHORT).show();
                } else {
                    request_first_addfile();
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds a draft from the form and writes it to the database, then closes the screen; any
     * exception shows a failure toast and keeps the screen open.
     */
    private void saveQuickTake() {
        try {
            SpecialQuickTakePhotoDBBeanNew quickTakePhotoDBBean = new SpecialQuickTakePhotoDBBeanNew();
            quickTakePhotoDBBean.setProjectname(select_project_zgr.getText().toString());
            quickTakePhotoDBBean.setProjectId(projectId);
            quickTakePhotoDBBean.setSpchecktypeid(checkid);
            // pointPid is stored as text, so "no check point" is saved as "-1", the value
            // createJson maps to an empty id.
            quickTakePhotoDBBean.setSpcheckitemid(pointPid + "");
            quickTakePhotoDBBean.setImages(allurl);
            quickTakePhotoDBBean.setUserid(YBaseApplication.getInstance().getLoginBean().getUserid());
            quickTakePhotoDBBean.setContent(et_quick_change_content_jcd.getText().toString());
            quickTakePhotoDBBean.setWbsid(wbsid);
            quickTakePhotoDBBean.setPosition(et_quick_change_content_zybw.getText().toString());
            quickTakePhotoDBBean.setClaim(tv_zgyq.getText().toString());
            quickTakePhotoDBBean.setReqirementtime(reqirementtime);
            quickTakePhotoDBBean.setLevel((int) quick_ratingbar.getRating());
            quickTakePhotoDBBean.setRemark(tv_yhms.getText().toString());
            quickTakePhotoDBBean.setChargeuser(selectItemResponse);
            quickTakePhotoDBBean.setSelectItemResponseName(selectItemResponseName);
            quickTakePhotoDBBean.setVerifyuser(selectItemVerify);
            quickTakePhotoDBBean.setSelectItemVerifyName(selectItemVerifyName);
            quickTakePhotoDBBean.setPid(pointPid);
            // The point bean's id and name are each split on "-": two parts fill the first and
            // second fields, one part fills only the first, and any other count clears both. For
            // example, name "A-B" gives "A" and "B".
            if (pointBean != null) {
                String[] tids = (pointBean.getId() + "").split("-");
                String[] names = pointBean.getName().split("-");
                if (tids.length == 2) {
                    quickTakePhotoDBBean.setPointtypeone(tids[0]);
                    quickTakePhotoDBBean.setPointtypeid(tids[1]);
                } else if (tids.length == 1) {
                    quickTakePhotoDBBean.setPointtypeone(tids[0]);
                    quickTakePhotoDBBean.setPointtypeid("");
                } else {
                    quickTakePhotoDBBean.setPointtypeone("");
                    quickTakePhotoDBBean.setPointtypeid("");
                }
                if (names.length == 2) {
                    quickTakePhotoDBBean.setPointtypeonename(names[0]);
                    quickTakePhotoDBBean.setPointtypename(names[1]);
                } else if (names.length == 1) {
                    quickTakePhotoDBBean.setPointtypeonename(names[0]);
                    quickTakePhotoDBBean.setPointtypename("");
                } else {
                    quickTakePhotoDBBean.setPointtypeonename("");
                    quickTakePhotoDBBean.setPointtypename("");
                }
            }
            if (partBean != null) {
                // The project bean's aid and group name are split on "-" under the same two-part,
                // one-part, other-count rules.
                String[] pids = (partBean.getAid() + "").split("-");
                String[] names = partBean.getGroupname().split("-");
                if (pids.length == 2) {
                    quickTakePhotoDBBean.setWbsone(pids[0]);
                    quickTakePhotoDBBean.setWbstwo(pids[1]);
                } else if (pids.length == 1) {
                    quickTakePhotoDBBean.setWbsone(pids[0]);
                    quickTakePhotoDBBean.setWbstwo("");
                } else {
                    quickTakePhotoDBBean.setWbsone("");
                    quickTakePhotoDBBean.setWbstwo("");
                }
                if (names.length == 2) {
                    quickTakePhotoDBBean.setWbsonename(names[0]);
                    quickTakePhotoDBBean.setWbstowname(names[1]);
                } else if (names.length == 1) {
                    quickTakePhotoDBBean.setWbsonename(names[0]);
                    quickTakePhotoDBBean.setWbstowname("");
                } else {
                    quickTakePhotoDBBean.setWbsonename("");
                    quickTakePhotoDBBean.setWbstowname("");
                }
            }
            // The save time drives the popup label and is restored when the draft is loaded.
            quickTakePhotoDBBean.setTime(System.currentTimeMillis());
            if (db != null) {
                // A loaded draft's id is reused so saveOrUpdate overwrites that row instead of
                // adding a new one.
                if (mQuickTakePhotoDBBean != null) {
                    quickTakePhotoDBBean.setId(mQuickTakePhotoDBBean.getId());
                    db.saveOrUpdate(quickTakePhotoDBBean);
                } else {
                    db.save(quickTakePhotoDBBean);
                }
            }
            Toast.makeText(this, R.string.Save_the_success, Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Submits the form directly: allurl is rewritten through replaceName, sendImage gives the
     * files to upload, and on success the returned ids are stored before requestNetCommit sends
     * them as checkimages.
     */
    private void request_first_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            allurl = replaceName(allurl).get(0);
            final List<String> deleteUrls = BitmapUtils.sendImage(allurl);

            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deleteUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        ids = jsonObject.getString("ids");

                        // The uploaded files are deleted only after the server has answered with
                        // ids.
                        deleteMydaoBitmap(deleteUrls);
                        requestNetCommit();
                    } catch (Exception e) {
                        Toast.makeText(SpecialTakePhotoActivityNew.this, R.string.数据解析异常, Toast.LENGTH_SHORT).show();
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
     * Handles one draft's photo upload in a batch: with non-empty ids its JSON is appended and
     * counted, and the batch is posted when the count reaches the number of drafts. If any upload
     * fails or returns empty ids, k stays below the size and no batch is posted.
     */
    private void request_addfile_upload(final List<String> urls, final int j) {


        final LoginBean loginBean = application.getLoginBean();
        requestNetFile2(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), urls, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                synchronized (this) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String uplosad_ids = jsonObject.getString("ids");
                        deleteMydaoBitmap(urls);
                        // j indexes quickTakePhotoDBBeans, the filtered copy built in
                        // justOneKeyUpload2.
                        SpecialQuickTakePhotoDBBeanNew quickTakePhotoDBBean = quickTakePhotoDBBeans.get(j);
                        if (!TextUtils.isEmpty(uplosad_ids)) {
                            String jsonString = createJson(quickTakePhotoDBBean, uplosad_ids);
                            if (!TextUtils.isEmpty(jsonString)) {
                                intactList.add(j);
                                finalJsonString = finalJsonString + jsonString + ",";
                                k++;
                            }
                            // With three drafts the buffer holds "a,b,c,", so this check passes
                            // only after the third success.
                            if (k == quickTakePhotoDBBeans.size()) {
                                // Cuts the trailing comma and wraps the entries, turning "a,b,c,"
                                // into "[a,b,c]".
                                String s = finalJsonString.substring(0, finalJsonString.length() - 1);
                                finalJsonString = "[" + s + "]";
                                requestUploadCommit(finalJsonString);
                            }
                        }
                    } catch (Exception e) {

                        Toast.makeText(SpecialTakePhotoActivityNew.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();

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
     * Posts the JSON array of drafts; after success, each draft in intactList loses its photo
     * files, its popup label and its database row, then the screen closes.
     */
    private void requestUploadCommit(final String finalJsonString) {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100093s");

            // With an empty array, the toast is shown but the request is still sent without a data
            // entry.
            if (!TextUtils.isEmpty(finalJsonString)) {
                map.put("data", finalJsonString);
            } else {
                Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
            }
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_SPCHECKZHENGGAIINSERTS, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    Toast.makeText(SpecialTakePhotoActivityNew.this, getString(R.string.Upload_successfully) + intactList.size() + getString(R.string.Record), Toast.LENGTH_SHORT).show();
                    //本地数据删除
                    for (int i = 0; i < intactList.size(); i++) {
                        SpecialQuickTakePhotoDBBeanNew bean = quickTakePhotoDBBeans.get(intactList.get(i));
                        deletePathBitmap(bean.getImages(""));
                        // The label is rebuilt with the same pattern showBotomPopMenu used, so the
                        // matching popup entry is removed.
                        sortTitles.remove(DateUtils.getCusFormat2(bean.getTime(), "MM-dd HH:mm:ss") + "   " + bean.getPosition());
                        try {
                            db.delete(quickTakePhotoDBBeans.get(intactList.get(i)));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // The popup list is refreshed with the shortened labels before the screen
                    // closes.
                    SavePopupAdapter sortPopupAdapter = (SavePopupAdapter) lv_popwindow.getAdapter();
                    sortPopupAdapter.setItems(sortTitles);//更新selectpopwindow

                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }


    /**
     * Posts the form with the uploaded image ids; the "-1" markers for project, check item and
     * check point are sent as empty strings.
     */
    private void requestNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();

            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100060s");
            map.put("rectificationsourcetype", "2");
            if (projectId.equals("-1")) {
                map.put("projectid", "");
            } else {
                map.put("projectid", projectId);
            }
            map.put("projectname", select_project_zgr.getText().toString());
            map.put("checkopinions", et_quick_change_content_jcd.getText().toString());
            if (checkid.equals("-1")) {
                map.put("spchecktypeid", "");
            } else {
                map.put("spchecktypeid", checkid);
            }
            if (pointPid == -1) {
                map.put("spcheckitemid", "");
            } else {
                map.put("spcheckitemid", pointPid + "");
            }
            map.put("spchecktypename", et_quick_change_content_zybw.getText().toString());
            map.put("claim", tv_zgyq.getText().toString());
            map.put("rectificationperiod", reqirementtime + "");
            map.put("audituserid", loginBean.getUserid());
            map.put("rectificationuserid", selectItemResponse);
            map.put("verifyuserid", selectItemVerify);
            map.put("level", ((int) quick_ratingbar.getRating()) + "");
            // The description is optional and sent only when not empty.
            if (!TextUtils.isEmpty(tv_yhms.getText().toString())) {
                map.put("remark", tv_yhms.getText().toString());
            }

            map.put("checkimages", ids);
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_SPCHECKZHENGGAIINSERT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // After a successful submit, the local photo files named by
                        // replaceName(allurl).get(1) are deleted, and a loaded draft is removed
                        // from the database.
                        deleteCommiTtedBitmap(replaceName(allurl).get(1));
                        Toast.makeText(SpecialTakePhotoActivityNew.this, getString(R.string.Submitted_successfully), Toast.LENGTH_LONG).show();
                        if (mQuickTakePhotoDBBean != null) {
                            try {
                                db.delete(mQuickTakePhotoDBBean);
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


    /**
     * Loads the user's drafts, shows them newest first in a popup anchored to iv_save, and wires
     * row taps, long presses and the upload button.
     */
    private void showBotomPopMenu() {


        try {
            quickTakePhotoDBBeans = db.selector(SpecialQuickTakePhotoDBBeanNew.class)
                    .where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid())
                    .findAll();
            db.findAll(SpecialQuickTakePhotoDBBeanNew.class);

            sortTitles = new ArrayList<>();
            if (null != quickTakePhotoDBBeans && quickTakePhotoDBBeans.size() > 0) {
                //时间顺序逆序排列
                Collections.reverse(quickTakePhotoDBBeans);
                for (SpecialQuickTakePhotoDBBeanNew quickTakePhotoDBBean : quickTakePhotoDBBeans) {
                    sortTitles.add(DateUtils.getCusFormat2(quickTakePhotoDBBean.getTime(), "MM-dd HH:mm:ss")
                            + "   " + quickTakePhotoDBBean.getPosition());
                }
            }
            // The popup keeps this list, so positions still match even after justOneKeyUpload2
            // replaces quickTakePhotoDBBeans.
            final List<SpecialQuickTakePhotoDBBeanNew> popupBeans = quickTakePhotoDBBeans;
            final SavePopupWindow sortPopupWindow = new SavePopupWindow(this, iv_save, sortTitles);
            sortPopupWindow.show();

            lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
            TextView tv_upload = (TextView) sortPopupWindow.getContentView().findViewById(R.id.tv_upload);
            tv_upload.setOnClickListener(this);
            lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Labels were built in list order, so the tapped position is the draft's
                    // index; the draft is loaded and recorded so saving updates it.
                    SpecialQuickTakePhotoDBBeanNew quickTakePhotoDBBean = popupBeans.get(position);
                    resetData(quickTakePhotoDBBean);
                    mQuickTakePhotoDBBean = quickTakePhotoDBBean;
                    sortPopupWindow.hide();
                }
            });
            lv_popwindow.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Long presses are consumed and do nothing.
                    return true;
                }
            });

        } catch (Exception e) {
        }

    }

    /***
     * 重置数据
     * @param quickTakePhotoDBBean
     */
    private void resetData(SpecialQuickTakePhotoDBBeanNew quickTakePhotoDBBean) {
        // Copies every field of a draft into the form and state; empty text values clear the
        // matching view, and empty ids fall back to "-1".
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getWbsid())) {
            wbsid = quickTakePhotoDBBean.getWbsid();
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getProjectId())) {
            projectId = quickTakePhotoDBBean.getProjectId();
        } else {
            projectId = "-1";
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getSpchecktypeid())) {
            checkid = quickTakePhotoDBBean.getSpchecktypeid();
        } else {
            checkid = "-1";
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getSpcheckitemid())) {
            pointPid = Integer.valueOf(quickTakePhotoDBBean.getSpcheckitemid());
        } else {
            pointPid = -1;
        }

        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getProjectname())) {
            select_project_zgr.setText(quickTakePhotoDBBean.getProjectname());
        } else {
            select_project_zgr.setText("");
        }

        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getSelectItemResponseName())) {
            select_person_zgr.setText(quickTakePhotoDBBean.getSelectItemResponseName());
            selectItemResponseName = quickTakePhotoDBBean.getSelectItemResponseName();
            selectItemResponse = quickTakePhotoDBBean.getChargeuser();
        } else {
            select_person_zgr.setText("");
            selectItemResponse = "";
            selectItemResponseName = "";
        }

        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getSelectItemVerifyName())) {
            select_person_yzr.setText(quickTakePhotoDBBean.getSelectItemVerifyName());
            selectItemVerifyName = quickTakePhotoDBBean.getSelectItemVerifyName();
            selectItemVerify = quickTakePhotoDBBean.getVerifyuser();
        } else {
            select_person_yzr.setText("");
            selectItemVerify = "";
            selectItemVerifyName = "";
        }

        // A deadline of 0 means unset and clears the displayed time.
        if (0 != quickTakePhotoDBBean.getReqirementtime()) {
            reqirementtime = quickTakePhotoDBBean.getReqirementtime();
            tv_quick_change_time.setText(DateUtils.stampToDate(quickTakePhotoDBBean.getReqirementtime()));
        } else {
            reqirementtime = 0;
            tv_quick_change_time.setText("");
        }

        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getRemark())) {
            tv_yhms.setText(quickTakePhotoDBBean.getRemark());
        } else {
            tv_yhms.setText("");
        }

        // A stored level of 0 shows as one star.
        if (quickTakePhotoDBBean.getLevel() != 0) {
            quick_ratingbar.setRating(quickTakePhotoDBBean.getLevel());
        } else {
            quick_ratingbar.setRating(1);
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getClaim())) {
            tv_zgyq.setText(quickTakePhotoDBBean.getClaim());
        } else {
            tv_zgyq.setText("");
        }
        // The picked project and check point beans are cleared only when the draft has none;
        // otherwise the current ones stay.
        if (quickTakePhotoDBBean.getPartBean() == null) {
            partBean = null;
        }
        if (quickTakePhotoDBBean.getPointBean() == null) {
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
        // pointPid ends up equal to the draft's pid, including -1 when it has none.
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
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getContent())) {
            et_quick_change_content_jcd.setText(quickTakePhotoDBBean.getContent());
        } else {
            et_quick_change_content_jcd.setText("");
        }
        // The draft's images replace allurl, and a new adapter is set so the grid shows them.
        allurl = quickTakePhotoDBBean.getImages("");
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    /**
     * Builds one upload object from a draft. It returns "" as soon as a required value is missing:
     * project name, a project id other than "-1", check item text, check point text, requirement,
     * a non-zero deadline, the login username, the responsible user or the verifying user.
     */
    public String createJson(SpecialQuickTakePhotoDBBeanNew beanNew, String ids) {
        String jsonString = "";
        try {

            JSONObject jsonObject = new JSONObject();

            if (TextUtils.isEmpty(beanNew.getProjectname())) {
                return "";
            }
            jsonObject.put("projectname", beanNew.getProjectname());
            if (beanNew.getProjectId().equals("-1")) {
                return "";
            }
            jsonObject.put("projectid", beanNew.getProjectId());
            if (TextUtils.isEmpty(beanNew.getPosition())) {
                return "";
            }
            jsonObject.put("spchecktypename", beanNew.getPosition());
            // A "-1" check item id is still accepted and sent as "".
            if (beanNew.getSpchecktypeid().equals("-1")) {
                jsonObject.put("spchecktypeid", "");
            } else {
                jsonObject.put("spchecktypeid", beanNew.getSpchecktypeid());
            }
            if (TextUtils.isEmpty(beanNew.getContent())) {
                return "";
            }
            jsonObject.put("spcheckitemname", beanNew.getContent());
            if ("-1".equals(beanNew.getSpcheckitemid())) {
                jsonObject.put("spcheckitemid", "");
            } else {
                jsonObject.put("spcheckitemid", beanNew.getSpcheckitemid());
            }
            if (TextUtils.isEmpty(beanNew.getClaim())) {
                return "";
            }
            jsonObject.put("claim", beanNew.getClaim());
            if (beanNew.getReqirementtime() == 0) {
                return "";
            } else {
                jsonObject.put("rectificationperiod", beanNew.getReqirementtime() + "");
            }

            // Only the username is checked for emptiness, but the userid is what gets sent as
            // audituserid.
            if (TextUtils.isEmpty(application.getLoginBean().getUsername())) {
                return "";
            }
            jsonObject.put("audituserid", application.getLoginBean().getUserid());

            if (TextUtils.isEmpty(beanNew.getChargeuser())) {
                return "";
            }
            jsonObject.put("rectificationuserid", beanNew.getChargeuser());
            if (TextUtils.isEmpty(beanNew.getVerifyuser())) {
                return "";
            }
            jsonObject.put("verifyuserid", beanNew.getVerifyuser());
            if (TextUtils.isEmpty(beanNew.getRemark())) {
                jsonObject.put("remark", "");
            } else {
                jsonObject.put("remark", beanNew.getRemark());
            }
            jsonObject.put("level", beanNew.getLevel());
            // Called with "" during filtering, so the completeness check does not depend on
            // uploaded ids.
            jsonObject.put("checkimages", ids);
            jsonObject.put("rectificationsourcetype", "2");//特检传2

            jsonString = jsonObject.toString();
            return jsonString;
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("111111111111");
        } finally {
            // The finally block returns jsonString, so a JSONException yields "" and the draft
            // counts as incomplete.
            return jsonString;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared on destroy, so a later date picker callback cannot reach this
        // screen through it.
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
