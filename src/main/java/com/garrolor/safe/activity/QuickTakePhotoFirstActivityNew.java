/*
 * Records an inspection snapshot and either stores it in the local xUtils database or sends it to
 * the server. The user attaches up to five photos, picks a work part and a checkpoint by search or
 * free text, and fills in the issue, the rectification requirement, a deadline, the responsible
 * and verifying persons and a severity rating. Save writes the form through saveQuickTake. Commit
 * uploads the first prepared photo bundle in request_first_addfile, then posts the form in
 * requestNetCommit using the returned image ids. The popup from showBotomPopMenu lists the current
 * user's stored records: tapping one loads it into the form through resetData, and its upload
 * button batch-sends every complete record through justOneKeyUpload2, request_addfile_upload and
 * requestUploadCommit, which share the fields k, intactList and finalJsonString.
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
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.MysearchOhtehrPointBean;
import com.garrolor.safe.model.QuickTakePhotoDBBeanNew;
import com.garrolor.safe.model.SearchPartBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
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
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 快拍
 * 快照
 */

public class QuickTakePhotoFirstActivityNew extends YBaseActivity {

    private static final String TAG = "QUICKTAKEPHOTONEW";
    /**
     * Request code for the checkpoint search screen; its result is only accepted together with the
     * checkpoint result code of MySelectionSearchActivity.
     */
    private static final int QUICKTAKE_CHECKPOINT_SEARCH = 101;// 检查点跳转-请求码
    /**
     * Request code for the work part search; the value 105 is also used for the rectification
     * requirement editor, and onActivityResult tells the two apart only by the result code each
     * screen returns.
     */
    private static final int QUICKTAKE_PART_SEARCH = 105;// 作业部位跳转-请求码
    private LinearLayout edit_search_zybw, edit_search_jcd;// 作业部位和检查点跳转按钮
    private TextView et_quick_change_content_zybw, et_quick_change_content_jcd;// 作业部位和检查点编辑框
    private TextView tv_yhms, tv_zgyq;// 问题描述和整改要求
    private TextView tv_quick_change_time;// 时间
    /**
     * Grid showing the attached photos through detailsAdapter.
     */
    private MyGridView myGridView;// 相册
    private TextView tv_save, tv_commit;
    private RatingBar quick_ratingbar;// 严重等级
    /**
     * Latest batch of paths returned by the photo picker under KEY_PHOTOS, before it is merged
     * into allurl.
     */
    private List<String> list_path;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    private TextView select_person_zgr, select_person_yzr;
    private RelativeLayout rl_zgr, rl_yzr;
    private TextView tv_jcr;//检查人
    private String selectItemResponse;//选择的责任人id
    private String selectItemVerify;//选择的验证人id
    private String selectItemResponseName;//选择的责任人名字
    private String selectItemVerifyName;//选择的验证人名字
    /**
     * Work part id as a string; "" means no searched part. It is filled from the search result's
     * long id or from a stored record, and cleared when the part text is typed by hand.
     */
    private String wbsid = "";// 作业部位id
    /**
     * This field and the following wbs and pointtype fields are only filled by resetData from a
     * stored record; save and commit use them when partBean or pointBean is null.
     */
    private String wbsone = "";//作业部位一级部门id--》创建1级部门
    private String wbsonename = "";//作业部位一级部门名称--》创建1级部门
    private String wbstwo = "";//作业部位二级部门id--》创建2级部门
    private String wbstowname = "";//作业部位二级部门名称--》创建2级部门
    private String pointtypeone = "";//检查点一级部门id
    private String pointtypeonename = "";//检查点一级部门名称
    private String pointtypeid = "";//检查点二级部门id
    private String pointtypename = "";//检查点二级部门名称
    /**
     * Rectification deadline in epoch milliseconds; 0 means none chosen, which blocks commit in
     * isNullJudge and makes createJson treat a stored record as incomplete.
     */
    private long reqirementtime;// 整改时间
    /**
     * Image ids from the addfile response, sent as checkimages by requestNetCommit, so they must
     * be set before that request is built.
     */
    private String ids;// 照片路径返回的id
    /**
     * Id of a checkpoint chosen through search; -1 means the checkpoint is free text or not set,
     * and requestCheckPointStandard only queries the server when it is not -1.
     */
    private long pointPid = -1;//查询检查点标准用
    /**
     * List inside the stored-records popup, assigned in showBotomPopMenu; requestUploadCommit
     * reads its adapter to refresh the rows after an upload.
     */
    private ListView lv_popwindow;
    private ImageView iv_save;
    /**
     * Popup row titles built as "MM-dd HH:mm:ss" time, three spaces, then position;
     * requestUploadCommit rebuilds the same string to remove uploaded rows by value.
     */
    private List<String> sortTitles;
    private LoginBean loginBean;
    /**
     * Stored records of the current user in reverse query order; justOneKeyUpload2 narrows it to
     * complete records, and the async upload callbacks address records by their index in it.
     */
    private List<QuickTakePhotoDBBeanNew> quickTakePhotoDBBeans;//数据库中的数据集合
    /**
     * Target path of the compressed copy of the last camera photo, under external storage.
     */
    private String pathsss;
    /**
     * Paths of the attached photos; the code trims it to five entries whenever a camera shot or
     * picker batch makes it reach five.
     */
    private List<String> allurl;//相册中的路径
    private List<String> allurlUpload;
    /**
     * Copy of the adapter's static picPath, the file the camera wrote.
     */
    private String picPath;
    /**
     * Number of records in the current batch whose images were uploaded and whose JSON was
     * appended; the batch is posted once it equals the list size.
     */
    int k = 0;
    /**
     * 需要确定的是作业部位和检查点都有可能是添加进去的内容或者搜索出来的内容
     */
    private MysearchOhtehrPointBean pointBean;
    /**
     * Work part object from the search screen or a stored record; when set, its pid and name are
     * split into first and second level values instead of using the wbs fields. pointBean plays
     * the same role for checkpoints.
     */
    private SearchPartBean partBean;
    //选择时间后的时间监听
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Receives the picker's choice; a time earlier than the current time is refused with a toast
     * and leaves the previous deadline unchanged.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // DateUtils.getCurrTime is compared as epoch milliseconds with the picked date, so any
            // moment before now is rejected.
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(QuickTakePhotoFirstActivityNew.this, R.string.Choose_the_time_is_not_legal, Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_quick_change_time.setText(mFormatter.format(date));
            }
        }

        @Override
        public void onDateTimeCancel() {
        }
    };
    private ImageView iv_search;// 检查点跳转按钮
    private LinearLayout quick_jcd;// 检查点
    private QuickTakePhotoDBBeanNew mQuickTakePhotoDBBean;// 本地数据库bean对象
    private static final int PASS_YHMS_SEARCHCODE = 500;//问题描述跳转-请求码
    /**
     * Indices into quickTakePhotoDBBeans of records whose JSON went into the batch; after a
     * successful batch post they select which files, rows and popup titles are deleted.
     */
    private List<Integer> intactList;//完整的记录
    /**
     * Built up as "json," pieces by request_addfile_upload, then wrapped in square brackets once
     * every record is in.
     */
    private String finalJsonString = "";//最终发给服务器的json字符串
    /**
     * Holds the work part row (R.id.quick_zybw), despite the name; its second child contains the
     * work part search button and text view.
     */
    private LinearLayout ll_checkpoint_search;// 作业部位


    @Override
    protected void addActivity() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quick_take_photo_first_new);
    }

    @Override
    protected void back() {
        // Going back just closes the screen; nothing entered is kept unless it was saved.
        finish();
    }

    /**
     * Single click dispatcher for every view registered in findView_AddListener and for the
     * popup's upload button.
     */
    @Override
    protected void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.tv_quick_change_time:// 选择整改时间
                // The picker opens at the current time, the earliest value the listener accepts.
                Date date = new Date();
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener).setInitialDate(date).build()
                        .show();
                break;
            case R.id.tv_save://保存
                // Save only needs at least one photo, so incomplete records can be stored and
                // finished later.
                isNullJudge(true);
                break;
            case R.id.tv_commit://提交
                // Commit checks every required field first and only then uploads the photos.
                isNullJudge(false);
                break;
            case R.id.iv_save://提交离线数据
                // Shows the stored-records popup, which also wires its upload button back to this
                // dispatcher.
                showBotomPopMenu();
                break;
            case R.id.tv_upload://上传离线数据按钮
                // tv_upload lives in the popup content and only gets this listener in
                // showBotomPopMenu, so this case only fires while that popup exists.
                justOneKeyUpload2();
                break;

            case R.id.rl_zgr://整改人
                // Person picker for the responsible person; the reply arrives with
                // SELECT_PERSON_CHILD and request code 106.
                Intent intentzgr = new Intent(QuickTakePhotoFirstActivityNew.this, SelectPersonActivity.class);
                intentzgr.putExtra("hid", "s100212s");
                intentzgr.putExtra("menucode", "work003");
                intentzgr.putExtra("workgroup", "xjkp");
                startActivityForResult(intentzgr, 106);
                break;
            case R.id.rl_yzr://验证人
                // Same picker for the verifying person, told apart in onActivityResult by request
                // code 107.
                Intent intentyzr = new Intent(QuickTakePhotoFirstActivityNew.this, SelectPersonActivity.class);
                intentyzr.putExtra("hid", "s100212s");
                intentyzr.putExtra("menucode", "work004");
                intentyzr.putExtra("workgroup", "xjkp");
                startActivityForResult(intentyzr, 107);
                break;
            case R.id.tv_yhms://问题描述
                // Opens the text editor with the current text and a limit of 1000; the result
                // comes back as request code 104.
                Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", getString(R.string.description_of_issues));
                intent.putExtra("limitnumber", 1000);
                intent.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(intent, 104);
                break;
            case R.id.tv_zgyq://整改要求
                // Same editor for the rectification requirement, returned under request code 105.
                Intent intent2 = new Intent(this, ShowPropertyNameActivity.class);
                intent2.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                intent2.putExtra("limitnumber", 1000);
                intent2.putExtra("showContent", tv_zgyq.getText().toString().trim());
                startActivityForResult(intent2, 105);
                break;
            case R.id.standard_search:
                // Shows the checkpoint's inspection standard, from the server when a searched
                // checkpoint id is known.
                requestCheckPointStandard();
                break;
            case R.id.edit_search:
                // Both rows use the same child ids, so the clicked view is matched against the one
                // inside the work part row; anything else is the checkpoint row.
                if (view.equals(ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search))) {// 作业部位
                    Intent intent3 = new Intent(this, MySelectionSearchActivity.class);
                    intent3.putExtra("isFrom", "OTHERZYBW");
                    startActivityForResult(intent3, QUICKTAKE_PART_SEARCH);
                } else {
                    Intent intent3 = new Intent(this, MySelectionSearchActivity.class);
                    intent3.putExtra("isFrom", "OTHERJCD");
                    startActivityForResult(intent3, QUICKTAKE_CHECKPOINT_SEARCH);
                }
                break;
            // Same row test for the text fields: the work part text opens the editor with limit 50
            // and request code 102, the checkpoint text with limit 300 and request code 103.
            case R.id.et_quick_change_content:
                if (view.equals(ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content))) {
                    Intent intent7 = new Intent(this, ShowPropertyNameActivity.class);
                    intent7.putExtra("showpropertyName", getString(R.string.section_or_part_of_works));
                    intent7.putExtra("limitnumber", 50);
                    intent7.putExtra("showContent", et_quick_change_content_zybw.getText().toString().trim());
                    startActivityForResult(intent7, 102);
                } else {
                    Intent intent7 = new Intent(this, ShowPropertyNameActivity.class);
                    intent7.putExtra("showpropertyName", getString(R.string.检查点));
                    intent7.putExtra("limitnumber", 300);
                    intent7.putExtra("showContent", et_quick_change_content_jcd.getText().toString().trim());
                    startActivityForResult(intent7, 103);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        // Both rows are looked up through getChildAt(1), so the layout must keep the search button
        // and text inside the second child of each row.
        ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
        edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search);// 作业部位
        edit_search_zybw.setOnClickListener(this);
        et_quick_change_content_zybw = (TextView) ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);// 作业部位进行里面点击事件
        et_quick_change_content_zybw.setOnClickListener(this);

        quick_jcd = (LinearLayout) findViewById(R.id.quick_jcd);// 检查点
        edit_search_jcd = (LinearLayout) quick_jcd.getChildAt(1).findViewById(R.id.edit_search);// 检查点搜索点击事件
        edit_search_jcd.setOnClickListener(this);
        // The standards button is found anywhere inside the checkpoint row, not only in its second
        // child.
        iv_search = (ImageView) quick_jcd.findViewById(R.id.standard_search);// 点击事件
        iv_search.setOnClickListener(this);
        et_quick_change_content_jcd = (TextView) quick_jcd.getChildAt(1).findViewById(R.id.et_quick_change_content);// 检查点的点击事件
        et_quick_change_content_jcd.setOnClickListener(this);

        tv_yhms = (TextView) findViewById(R.id.tv_yhms);// 问题描述
        tv_yhms.setOnClickListener(this);

        tv_zgyq = (TextView) findViewById(R.id.tv_zgyq);// 整改要求
        tv_zgyq.setOnClickListener(this);

        tv_quick_change_time = (TextView) findViewById(R.id.tv_quick_change_time);// 整改时间
        tv_quick_change_time.setOnClickListener(this);

        myGridView = (MyGridView) findViewById(R.id.mgv_quick_photo);// 相册


        tv_save = (TextView) findViewById(R.id.tv_save);//保存
        tv_save.setOnClickListener(this);

        tv_commit = (TextView) findViewById(R.id.tv_commit);//提交
        tv_commit.setOnClickListener(this);

        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);// 严重等级

        iv_save = (ImageView) findViewById(R.id.iv_save);
        // The save/upload icon is hidden by default in the layout and shown here.
        iv_save.setVisibility(View.VISIBLE);
        iv_save.setOnClickListener(this);

        select_person_yzr = (TextView) findViewById(R.id.select_person_yzr);
        select_person_zgr = (TextView) findViewById(R.id.select_person_zgr);
        rl_zgr = (RelativeLayout) findViewById(R.id.rl_zgr);
        rl_zgr.setOnClickListener(this);
        rl_yzr = (RelativeLayout) findViewById(R.id.rl_yzr);
        rl_yzr.setOnClickListener(this);
        tv_jcr = (TextView) findViewById(R.id.tv_quick_change_person);
        // The inspector shown is the logged-in user's name; the id sent as checkuser is taken from
        // the same login bean.
        tv_jcr.setText(application.getLoginBean().getUsername());


    }

    @Override
    protected void prepareData() {

        // initPhoto uses myGridView, so this must run after findView_AddListener has assigned it.
        setTitle(getString(R.string.general_inspection_snapshot));
        intactList = new ArrayList<>();
        loginBean = application.getLoginBean();
        // 初始化相册
        initPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picker reply, which uses 10011 as both request and result code. Example: with
        // three photos attached and four picked, allurl grows to seven and is cut to the first
        // five with a toast; with five attached the batch is ignored but the grid still refreshes.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(),
                                R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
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
        } else if (requestCode == QUICKTAKE_PART_SEARCH && resultCode == MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_OTHERPART) {//跳转-作业部位搜索
            String searchResult = data.getStringExtra("searchResult");
            // The search returns the part id as a long, -1 when missing; it is stored as a string
            // and -1 becomes "".
            long long_wbsid = data.getLongExtra("wbsid", -1);
            //在选择了作业部位之后,还是将长整型wbsid,转成字符串
            if (long_wbsid == -1) {
                wbsid = "";
            } else {
                wbsid = "" + data.getLongExtra("wbsid", -1);
            }
            //获取传递而来的作业部位对象
            partBean= (SearchPartBean)data.getSerializableExtra("partBean");
            et_quick_change_content_zybw.setText(searchResult);
        } else if (requestCode == QUICKTAKE_CHECKPOINT_SEARCH && resultCode == MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_OTHERCHECKPOINT) {//跳转-检查点搜索
            String searchResult = data.getStringExtra("searchResult");
            // Remembering the checkpoint id lets requestCheckPointStandard fetch its standard from
            // the server.
            pointPid = data.getLongExtra("pid", -1);
            //获取传递而来的检查点对象
            pointBean= (MysearchOhtehrPointBean)data.getSerializableExtra("pointBean");
            et_quick_change_content_jcd.setText(searchResult);
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            if (requestCode == 102) {// 跳转作业部位
                // Hand-typed part text drops the searched id and object so the text is not sent
                // with ids of a different part.
                wbsid = "";
                partBean = null;
                et_quick_change_content_zybw.setText(content);
            } else if (requestCode == 103) {// 跳转检查点
                // Hand-typed checkpoint text drops the searched id, so the standards button shows
                // the manual-entry message instead.
                pointPid = -1;
                et_quick_change_content_jcd.setText(content);
            } else if (requestCode == 104) {// 问题描述
                tv_yhms.setText(content);
            } else if (requestCode == 105) {// 整改要求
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
     * 离线快拍一键上传：逐条上传每条记录的图片，再将各条记录的json合并成一个json字符串提交服务器
     */
    private void justOneKeyUpload2() {
        // Batch upload of stored records; needs quickTakePhotoDBBeans from showBotomPopMenu,
        // otherwise only the toast at the end is shown.
        if (null != quickTakePhotoDBBeans && quickTakePhotoDBBeans.size() > 0) {
            //删除list中数据不完整的记录
            quickTakePhotoDBBeans = new ArrayList<>(quickTakePhotoDBBeans);
            Iterator<QuickTakePhotoDBBeanNew> iterator = quickTakePhotoDBBeans.iterator();
            while (iterator.hasNext()) {
                QuickTakePhotoDBBeanNew beanNew = iterator.next();
                // createJson with empty ids serves as a completeness test: it returns "" when any
                // required field is missing.
                String finalJson = createJson(beanNew, "");
                if (TextUtils.isEmpty(finalJson)) {
                    iterator.remove();
                }
            }
            // When nothing is complete, the full list is reloaded and reversed again so it matches
            // the popup rows, then the batch stops.
            if (quickTakePhotoDBBeans.size() == 0) {//经过上面的删除操作，List中无数据
                Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
                try {
                    quickTakePhotoDBBeans = db.selector(QuickTakePhotoDBBeanNew.class).where("userid", "=", loginBean.getUserid()).findAll();
                    Collections.reverse(quickTakePhotoDBBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Batch state is reset so counts and JSON from an earlier attempt do not mix into this
            // one.
            k = 0;
            intactList.clear();
            finalJsonString = "";
            // The progress dialog stays up while the uploads and the final post run.
            if (!getDialog().isShowing()) getDialog().show();//显示正在上传弹出框
            // One xUtils task per record; numItem fixes the index so each callback can find its
            // own record after the loop moves on.
            for (int j = 0; j < quickTakePhotoDBBeans.size(); j++) {
                final int numItem = j;
                try {
                    x.task().startSync(new AbsTask<List<String>>() {
                        @Override
                        protected List<String> doBackground() throws Throwable {
                            QuickTakePhotoDBBeanNew beanNew = quickTakePhotoDBBeans.get(numItem);
                            // Reads the record's stored photo paths in doBackground; onSuccess
                            // receives them.
                            List<String> images = beanNew.getImages("");
                            return images;
                        }

                        @Override
                        protected void onSuccess(List<String> result) {
                            //这里的result是指--》数据库中取出的某一个对象的相册
                            try {
                                //此处是发送压缩后的图片集合中的【第0】个图片
                                final List<String> image = BitmapUtils.sendImage(replaceName(result).get(0));
                                request_addfile_upload(image, numItem);
                            } catch (Exception e) {
                                e.printStackTrace();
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
        } else {
            // No stored records have been loaded, so there is nothing to upload.
            Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 获取查询检查点标准
     */
    private void requestCheckPointStandard() {
        // Looks up the inspection standard for the chosen checkpoint, or explains why there is
        // none.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            //这里使用id:检查点标准id来查询
            map.put("hid", "s100229s");

            //添加
            if (pointPid != -1) {
                map.put("id", "" + pointPid);
                String bodyContent = getBodyContent(map, loginBean.getKey());
                requestNet(RequestURI.CHECKPROGRAMPOINT_SEARCHIDPOINT, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        // An empty reply means the checkpoint has no standard; anything else is
                        // shown in the floating description screen.
                        if(TextUtils.isEmpty(data)){
                            ToastUtil.show("暂无检查标准");
                        }
                        else {
                            Intent it1 = new Intent(QuickTakePhotoFirstActivityNew.this, FloatingDetaisDescriptionActivity.class);
                            it1.putExtra("desctitle1", getString(R.string.Inspection_standard));
                            it1.putExtra("decscontent", data);
                            it1.putExtra("withrequire", false);
                            startActivity(it1);
                        }

                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });
            }
            //未添加
            else {
                // Without a searched id, the message depends on whether the checkpoint field is
                // empty (none chosen) or filled by hand (no standard for typed text).
                boolean isempty = TextUtils.isEmpty(et_quick_change_content_jcd.getText());
                if (isempty) {
                    Intent it1 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    it1.putExtra("desctitle1", getString(R.string.standards_referenced));
                    it1.putExtra("decscontent", getString(R.string.您还未选择检查点请选择));
                    it1.putExtra("withrequire", false);
                    startActivity(it1);
                } else {
                    Intent it1 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    it1.putExtra("desctitle1", getString(R.string.Inspection_standard));
                    it1.putExtra("decscontent", getString(R.string.您手动输入的检查点无检查标准));
                    it1.putExtra("withrequire", false);
                    startActivity(it1);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取网络时间
     */
    private void requestNetTime() {
        // Gets the server time before adding a camera photo; every failure path still calls
        // refreshUI("") so the photo is added without a time.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100119s");
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // servertime is parsed as a long and formatted by stampToDate; a value that
                    // does not parse falls back to an empty mark.
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));
                        } catch (Exception e){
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
     * 拍摄完成后刷新相册集合
     *
     * @param mark
     */
    private void refreshUI(String mark) {
        // The adapter records the camera's output file in its static picPath; when it is null
        // there is no new shot to add.
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            // The shot is compressed and written under a name built from the current millisecond,
            // so repeated shots get distinct files.
            Bitmap bm3 = TakePhotoUtils.compressPictures(picPath);
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory()
                    + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss)
                        .toString();
                // Example: the fifth photo makes the size 5, so the list is cut to five (no change
                // here) and the limit toast is shown.
                allurl.add(savedPath);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(),
                            R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // 删除拍照生成的目录
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is dropped so a picker still on screen cannot write into this destroyed
        // activity's fields.
        super.onDestroy();
        if (null != listener) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }

    // 初始化相册
    private void initPhoto() {
        // The adapter shares this list, and upData refreshes the grid when allurl changes.
        allurl = new ArrayList<>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(
                QuickTakePhotoFirstActivityNew.this,
                QuickTakePhotoFirstActivityNew.this, allurl);
        myGridView.setAdapter(detailsAdapter);

    }


    /**
     * 判断非空
     */
    private void isNullJudge(boolean isSave) {
        // Save branch: photos are the only requirement.
        if (isSave) {//保存本地
            if (allurl != null && allurl.size() > 0) {
                saveQuickTake();
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos,
                        Toast.LENGTH_SHORT).show();
            }
        }
        //提交
        else {
            // Commit branch: fields are checked in screen order and only the first missing one is
            // reported; the issue description is optional.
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
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos,
                        Toast.LENGTH_SHORT).show();
            }
        }



    }

    /**
     * 保存到本地数据库
     */
    private void saveQuickTake() {
        // Builds a record from the current form and stores it; any exception skips the success
        // toast and leaves the screen open.
        try {
            QuickTakePhotoDBBeanNew quickTakePhotoDBBean = new QuickTakePhotoDBBeanNew();
            //赋值
            quickTakePhotoDBBean.setImages(allurl);
            quickTakePhotoDBBean.setUserid(YBaseApplication.getInstance().getLoginBean().getUserid());
            //检查内容
            quickTakePhotoDBBean.setContent(et_quick_change_content_jcd.getText().toString());
            quickTakePhotoDBBean.setWbsid(wbsid);
            //作业部位
            quickTakePhotoDBBean.setPosition(et_quick_change_content_zybw.getText().toString());
            //整改要求
            quickTakePhotoDBBean.setClaim(tv_zgyq.getText().toString());
            //整改时间
            quickTakePhotoDBBean.setReqirementtime(reqirementtime);
            //严重等级
            quickTakePhotoDBBean.setLevel((int) quick_ratingbar.getRating());
            //问题描述
            quickTakePhotoDBBean.setRemark(tv_yhms.getText().toString());
            //责任人id
            quickTakePhotoDBBean.setChargeuser(selectItemResponse);
            //责任人名字
            quickTakePhotoDBBean.setSelectItemResponseName(selectItemResponseName);
            //验证人Id
            quickTakePhotoDBBean.setVerifyuser(selectItemVerify);
            //验证人名字
            quickTakePhotoDBBean.setSelectItemVerifyName(selectItemVerifyName);
            //检查点PID
            quickTakePhotoDBBean.setPid(pointPid);
            //----->检查点部位的一级部门和二级部门的名称--》一级部门
            if (pointBean != null) {
                //添加过的检查点，从添加过的集合中传过来的数据，直接从中取值
                //新的检查点tid
                String newPointTid = pointBean.getTid();
                //新的检查点的部门名称
                String newPointName = pointBean.getName();
                //检测[-]的数量
                String[] tids = newPointTid.split("-");
                String[] names = newPointName.split("-");
                // The tid and name are split on "-": "12-34" gives first level 12 and second level
                // 34, "12" gives 12 and "", any other count such as "1-2-3" gives two empty
                // values. Java's split drops trailing empty parts, so "12-" counts as one part.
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
            } else {
                quickTakePhotoDBBean.setPointtypeone(pointtypeone);
                quickTakePhotoDBBean.setPointtypeonename(pointtypeonename);
                quickTakePhotoDBBean.setPointtypeid(pointtypeid);
                quickTakePhotoDBBean.setPointtypename(pointtypename);
            }
            //----->作业部位的一级部门和二级部门的名称
            if (partBean != null) {
                //作业部位pid
                String newPartPid = partBean.getPid();
                //作业部位的部门名称
                String newPartName = partBean.getName();
                //检测[-]的数量
                String[] pids = newPartPid.split("-");
                String[] names = newPartName.split("-");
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
            } else {
                quickTakePhotoDBBean.setWbsone(wbsone);
                quickTakePhotoDBBean.setWbsonename(wbsonename);
                quickTakePhotoDBBean.setWbstwo(wbstwo);
                quickTakePhotoDBBean.setWbstowname(wbstowname);
            }
            //数据存入的时间
            quickTakePhotoDBBean.setTime(System.currentTimeMillis());
            if (null != db) {
                // When the form came from a stored record, its id is reused so saveOrUpdate
                // overwrites that row instead of adding a duplicate.
                if (null != mQuickTakePhotoDBBean) {
                    quickTakePhotoDBBean.setId(mQuickTakePhotoDBBean.getId());
                    db.saveOrUpdate(quickTakePhotoDBBean);
                    Log.e("asd", quickTakePhotoDBBean.toString());
                } else {
                    db.save(quickTakePhotoDBBean);
                    Log.e("asd", quickTakePhotoDBBean.toString());
                }
            }
            Toast.makeText(this, R.string.Save_the_success, Toast.LENGTH_LONG).show();
            // Closing after saving leaves a fresh form the next time the screen is opened.
            finish();
        } catch (Exception e) {
        }

    }


    /**
     * 上传照片（调用接口：addfile）
     */
    private void request_first_addfile() {
        // Sends the first element of replaceName(allurl) through sendImage as the file list. A
        // failure while preparing it shows the upload-failed toast; a failed request does nothing.
        try {
            List<String> newAurll = BitmapUtils.sendImage(replaceName(allurl).get(0));
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), newAurll, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        //上传成功 删除本地保存的拍照临时文件
                        deleteMydaoBitmap(newAurll);
                        JSONObject jsonObject = new JSONObject(data);
                        // The image ids must be stored before requestNetCommit, which sends them
                        // as checkimages.
                        ids = jsonObject.getString("ids");
                        requestNetCommit();
                    } catch (Exception e) {
                        Toast.makeText(QuickTakePhotoFirstActivityNew.this, R.string.数据解析异常, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
            Toast.makeText(this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 上传离线快拍
     */
    private void requestUploadCommit(String finalJsonString) {
        // Posts the whole batch as the JSON array string under "data" with a progress dialog.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100217s");//一键上传离线数据接口
            if (!TextUtils.isEmpty(finalJsonString)) {
                map.put("data", finalJsonString);
            } else {
                Toast.makeText(this, R.string.No_complete_record_of_the_upload, Toast.LENGTH_SHORT).show();
            }
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_INSABARS, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // The toast reports how many records went into the batch, which is the size of
                    // intactList.
                    Toast.makeText(QuickTakePhotoFirstActivityNew.this, getString(R.string.Upload_successfully) + intactList.size() + getString(R.string.Record), Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < intactList.size(); i++) {
                        // Titles are removed by value, rebuilt exactly as in showBotomPopMenu, so
                        // the positions in the filtered list do not need to match the popup rows.
                        sortTitles.remove(DateUtils.getCusFormat2(quickTakePhotoDBBeans.get(intactList.get(i)).getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBeans.get(intactList.get(i)).getPosition());
                        // Each uploaded record loses its photo files and its database row.
                        deletePathBitmap(quickTakePhotoDBBeans.get(intactList.get(i)).getImages(""));
                        try {
                            db.delete(quickTakePhotoDBBeans.get(intactList.get(i)));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // Reloads every stored record of this type from the database after the
                        // deletions.
                        quickTakePhotoDBBeans = db.findAll(QuickTakePhotoDBBeanNew.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Refreshes the popup rows with the remaining titles before closing the
                    // screen.
                    SavePopupAdapter sortPopupAdapter = (SavePopupAdapter) lv_popwindow.getAdapter();
                    sortPopupAdapter.setItems(sortTitles);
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
     * 一键上传（第二个接口）--》上传图片
     */
    private void request_addfile_upload(final List<String> urls, final int j) {
        // Uploads one record's prepared images; j is the record's index in quickTakePhotoDBBeans.
        requestNetFile2(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), urls, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                // Locks on this callback instance while the shared batch fields are updated.
                synchronized (this) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String uplosad_ids = jsonObject.getString("ids");
                        QuickTakePhotoDBBeanNew quickTakePhotoDBBean = quickTakePhotoDBBeans.get(j);
                        //上传成功 删除本地保存的拍照临时文件
                        deleteMydaoBitmap(urls);
                        // A reply without ids leaves the record out of the batch and does not
                        // advance k.
                        if (!TextUtils.isEmpty(uplosad_ids)) {
                            String jsonString = createJson(quickTakePhotoDBBean, uplosad_ids);
                            if (!TextUtils.isEmpty(jsonString)) {
                                // A record counts as done only when its JSON built with the real
                                // image ids is non-empty; its index is kept for deletion after the
                                // post.
                                intactList.add(j);
                                finalJsonString += jsonString + ",";
                                k++;
                            }
                            // The post is sent only when k equals the list size, i.e. every record
                            // of the batch got through. Example: two records give "{a},{b},", the
                            // last comma is cut and the result is "[{a},{b}]".
                            if (k == quickTakePhotoDBBeans.size()) {
                                String s = finalJsonString.substring(0, finalJsonString.length() - 1);
                                finalJsonString = "[" + s + "]";
                                requestUploadCommit(finalJsonString);
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        Toast.makeText(QuickTakePhotoFirstActivityNew.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();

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
     * 快照 提交接口
     */
    private void requestNetCommit() {
        // 提交
        Map<String, Object> map = new HashMap<String, Object>();

        // Builds the single-record submit request from the current form.
        map.put("hid", "s100016s");
        map.put("content", et_quick_change_content_jcd.getText().toString());
        // A part id of "-1" is treated as no id and sent as "".
        if ("-1".equals(wbsid)) {
            // 作业部位id
            map.put("wbsid", "");

        } else {
            // 作业部位id
            map.put("wbsid", wbsid);
        }
        // 作业部位
        map.put("position", et_quick_change_content_zybw.getText().toString());
        // 整改要求
        map.put("claim", tv_zgyq.getText().toString());
        // 整改时间
        map.put("reqirementtime", reqirementtime + "");
        // 检查人
        map.put("checkuser", loginBean.getUserid());
        // 整改负责人
        map.put("chargeuser", selectItemResponse);
        // 验证人
        map.put("verifyuser", selectItemVerify);
        // 严重等级
        map.put("level", (int) quick_ratingbar.getRating() + "");
        // 问题描述
        if (!TextUtils.isEmpty(tv_yhms.getText().toString())) {
            map.put("remark", tv_yhms.getText().toString());
        }

        // 图片
        map.put("checkimages", ids);
        // 渠道
        map.put("channel", "1");
        //检查点的一级部门和二级部门信息
        if (pointBean != null) {
            //添加过的检查点，从添加过的集合中传过来的数据，直接从中取值
            //新的检查点tid
            String newPointTid = pointBean.getTid();
            //新的检查点的部门名称
            String newPointName = pointBean.getName();
            //检测[-]的数量
            String[] tids = newPointTid.split("-");
            String[] names = newPointName.split("-");
            if (tids.length == 2) {
                map.put("pointtypeone", tids[0]);
                map.put("pointtypeid", tids[1]);
            } else if (tids.length == 1) {
                map.put("pointtypeone", tids[0]);
                map.put("pointtypeid", "");
            } else {
                map.put("pointtypeone", "");
                map.put("pointtypeid", "");
            }
            if (names.length == 2) {
                map.put("pointtypeonename", names[0]);
                map.put("pointtypename", names[1]);
            } else if (names.length == 1) {
                map.put("pointtypeonename", names[0]);
                map.put("pointtypename", "");
            } else {
                map.put("pointtypeonename", "");
                map.put("pointtypename", "");
            }
        } else {
            //其他情况的赋值--》从数据库中拿出来数据
            map.put("pointtypeone", pointtypeone);
            map.put("pointtypeonename", pointtypeonename);
            map.put("pointtypeid", pointtypeid);
            map.put("pointtypename", pointtypename);
        }
        //作业部位的一级部门和二级部位
        if (partBean != null) {
            //作业部位pid
            String newPartNameId = partBean.getPid();
            //作业部位的部门名称
            String newPartName = partBean.getName();
            //检测[-]的数量
            String[] pids = newPartNameId.split("-");
            String[] names = newPartName.split("-");
            if (pids.length == 2) {
                map.put("wbsone", pids[0]);
                map.put("wbstwo", pids[1]);
            } else if (pids.length == 1) {
                map.put("wbsone", pids[0]);
                map.put("wbstwo", "");
            } else {
                map.put("wbsone", "");
                map.put("wbstwo", "");
            }
            if (names.length == 2) {
                map.put("wbsonename", names[0]);
                map.put("wbstowname", names[1]);
            } else if (names.length == 1) {
                map.put("wbsonename", names[0]);
                map.put("wbstowname", "");
            } else {
                map.put("wbsonename", "");
                map.put("wbstowname", "");
            }
        } else {
            //其他情况的赋值--》从数据库中拿出来数据
            map.put("wbsone", wbsone);
            map.put("wbsonename", wbsonename);
            map.put("wbstwo", wbstwo);
            map.put("wbstowname", wbstowname);
        }
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.ABARBEITUNG_INSABAR, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                try {
                    //删除上传后生成的缩略图临时文件
                    deleteCommiTtedBitmap(replaceName(allurl).get(1));
                    Toast.makeText(QuickTakePhotoFirstActivityNew.this,
                            R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                    // A draft that was loaded and then submitted is deleted so it no longer
                    // appears in the popup.
                    if (null != mQuickTakePhotoDBBean) {
                        try {
                            db.delete(mQuickTakePhotoDBBean);
                        } catch (Exception e) {
                        }
                    }
                    // The listener is dropped before closing, as onDestroy also does.
                    if (null != listener) {
                        listener.onDateTimeCancel();
                        listener = null;
                    }
                    QuickTakePhotoFirstActivityNew.this.finish();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }


    /**
     * 展示用户一键上传的快照
     */
    private void showBotomPopMenu() {
        // Loads the current user's stored records, builds one title per record and shows them in
        // the popup anchored on the save icon.
        try {
            db.findAll(QuickTakePhotoDBBeanNew.class);
            // Only the logged-in user's records are listed; they are reversed so the popup shows
            // them in reverse of query order.
            quickTakePhotoDBBeans = db.selector(QuickTakePhotoDBBeanNew.class).where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid()).findAll();
            sortTitles = new ArrayList<String>();
            if (null != quickTakePhotoDBBeans && quickTakePhotoDBBeans.size() > 0) {
                Collections.reverse(quickTakePhotoDBBeans);
                for (QuickTakePhotoDBBeanNew quickTakePhotoDBBean : quickTakePhotoDBBeans) {
                    String time = DateUtils.getCusFormat2(quickTakePhotoDBBean.getTime(), "MM-dd HH:mm:ss");
                    // The title is the storage time formatted as "MM-dd HH:mm:ss", three spaces,
                    // then the work part text.
                    sortTitles.add(time + "   " + quickTakePhotoDBBean.getPosition());
                }
            }

            // The list is captured here so click positions keep indexing the same records the
            // titles were built from, even after justOneKeyUpload2 replaces the field with a
            // filtered copy.
            final List<QuickTakePhotoDBBeanNew> popupBeans = quickTakePhotoDBBeans;
            final SavePopupWindow sortPopupWindow = new SavePopupWindow(this, iv_save, sortTitles);
            sortPopupWindow.show();
            lv_popwindow = (android.widget.ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
            TextView tv_upload = (TextView) sortPopupWindow.getContentView().findViewById(R.id.tv_upload);
            // The popup's upload button goes through onMyClick to justOneKeyUpload2.
            tv_upload.setOnClickListener(this);
            lv_popwindow.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped record fills the form and becomes the edited record, so a later
                    // save overwrites it and a successful commit deletes it.
                    QuickTakePhotoDBBeanNew quickTakePhotoDBBean = popupBeans.get(position);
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

    /**
     * 重置数据
     *
     * @param quickTakePhotoDBBean
     */
    private void resetData(QuickTakePhotoDBBeanNew quickTakePhotoDBBean) {
        // Copies every field of a stored record into the form and state fields; empty stored
        // values clear the matching field so nothing from the previously shown record remains.
        if (TextUtils.isEmpty(quickTakePhotoDBBean.getWbsid())) {
            wbsid = "";
        } else {
            wbsid = quickTakePhotoDBBean.getWbsid();
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getSelectItemResponseName())) {
            select_person_zgr.setText(quickTakePhotoDBBean.getSelectItemResponseName());
            selectItemResponseName = quickTakePhotoDBBean.getSelectItemResponseName();
            // Person ids are only restored together with a non-empty name; otherwise both are
            // cleared.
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
        // A stored deadline of 0 means none was set, so the field is left empty and commit will
        // ask for one.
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
        // A stored level of 0 is shown as 1.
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
        // Restored objects take priority over the wbs and pointtype fields at save and commit
        // time.
        if (quickTakePhotoDBBean.getPartBean() != null) {
            partBean = quickTakePhotoDBBean.getPartBean();
        }
        else {
            partBean = null;
        }
        if (quickTakePhotoDBBean.getPointBean() != null) {
            pointBean = quickTakePhotoDBBean.getPointBean();
        }
        else {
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
        //检查点的PID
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

        //作业部位名称
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPosition())) {
            et_quick_change_content_zybw.setText(quickTakePhotoDBBean.getPosition());
        } else {
            et_quick_change_content_zybw.setText("");
        }
        //检查内容
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getContent())) {
            et_quick_change_content_jcd.setText(quickTakePhotoDBBean.getContent());
        } else {
            et_quick_change_content_jcd.setText("");
        }
        // The stored paths replace allurl and a new adapter is bound, so the grid shows this
        // record's photos.
        allurl = quickTakePhotoDBBean.getImages("");
        detailsAdapter = new NewSelectionQuickPhotoAdapter(QuickTakePhotoFirstActivityNew.this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    /**
     * --》使用回调上传图片的ids和数据来获取最终和服务器交互的Json，记录不完整时返回空字符串
     *
     * @param beanNew 本地保存的记录
     * @param ids     上传图片后得到的ids
     * @return json字符串
     */
    public String createJson(QuickTakePhotoDBBeanNew beanNew, String ids) {
        // Returns "" for an incomplete record, meaning missing content, position, requirement,
        // deadline, inspector name, responsible or verifying person; optional fields are sent as
        // "". A JSONException also yields "".
        try {
            String finalJson = "";
            JSONObject jsonObject = new JSONObject();
            //检查内容
            if (TextUtils.isEmpty(beanNew.getContent())) {
                return finalJson;
            } else {
                jsonObject.put("content", beanNew.getContent());
            }
            //作业部位id
            if (TextUtils.isEmpty(beanNew.getWbsid())) {
                jsonObject.put("wbsid", "");
            } else {
                jsonObject.put("wbsid", beanNew.getWbsid());
            }
            //作业部位
            if (TextUtils.isEmpty(beanNew.getPosition())) {
                return finalJson;
            } else {
                jsonObject.put("position", beanNew.getPosition());
            }
            //整改要求
            if (TextUtils.isEmpty(beanNew.getClaim())) {
                return finalJson;
            } else {
                jsonObject.put("claim", beanNew.getClaim());
            }
            //整改时间
            if (0 == beanNew.getReqirementtime()) {
                return finalJson;
            } else {
                jsonObject.put("reqirementtime", beanNew.getReqirementtime() + "");
            }
            //检查人
            if (TextUtils.isEmpty(application.getLoginBean().getUsername())) {
                // The login username is checked, but the user id is what is written as checkuser.
                return finalJson;
            } else {
                jsonObject.put("checkuser", application.getLoginBean().getUserid());
            }
            //责任人
            if (TextUtils.isEmpty(beanNew.getChargeuser())) {
                return finalJson;
            } else {
                jsonObject.put("chargeuser", beanNew.getChargeuser());
            }
            //验证人
            if (TextUtils.isEmpty(beanNew.getVerifyuser())) {
                return finalJson;
            } else {
                jsonObject.put("verifyuser", beanNew.getVerifyuser());
            }

            //问题描述
            if (TextUtils.isEmpty(beanNew.getRemark())) {
                jsonObject.put("remark", "");
            } else {
                jsonObject.put("remark", beanNew.getRemark());
            }

            if (TextUtils.isEmpty(beanNew.getPointtypeone())){
                jsonObject.put("pointtypeone", "");
            } else {
                jsonObject.put("pointtypeone", beanNew.getPointtypeone());
            }

            if (TextUtils.isEmpty(beanNew.getPointtypeonename())){
                jsonObject.put("pointtypeonename", "");
            } else {
                jsonObject.put("pointtypeonename", beanNew.getPointtypeonename());
            }

            if (TextUtils.isEmpty(beanNew.getPointtypeid())){
                jsonObject.put("pointtypeid", "");
            } else {
                jsonObject.put("pointtypeid", beanNew.getPointtypeid());
            }

            if (TextUtils.isEmpty(beanNew.getPointtypename())){
                jsonObject.put("pointtypename", "");
            } else {
                jsonObject.put("pointtypename", beanNew.getPointtypename());
            }

            if (TextUtils.isEmpty(beanNew.getWbsone())){
                jsonObject.put("wbsone", "");
            } else {
                jsonObject.put("wbsone", beanNew.getWbsone());
            }

            if (TextUtils.isEmpty(beanNew.getWbsonename())){
                jsonObject.put("wbsonename", "");
            } else {
                jsonObject.put("wbsonename", beanNew.getWbsonename());
            }

            if (TextUtils.isEmpty(beanNew.getWbstwo())){
                jsonObject.put("wbstwo", "");
            } else {
                jsonObject.put("wbstwo", beanNew.getWbstwo());
            }

            if (TextUtils.isEmpty(beanNew.getWbstowname())){
                jsonObject.put("wbstowname", "");
            } else {
                jsonObject.put("wbstowname", beanNew.getWbstowname());
            }

            //严重等级
            jsonObject.put("level", beanNew.getLevel() + "");
            //上传成功后得到的图片ids
            jsonObject.put("checkimages", ids);
            //渠道
            jsonObject.put("channel", "1");
            // The record's JSON object as text, one element of the batch array.
            finalJson = jsonObject.toString();
            return finalJson;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

}
