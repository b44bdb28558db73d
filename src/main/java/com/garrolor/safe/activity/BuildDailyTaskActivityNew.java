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
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.BuildDailyTaskDBBean;
import com.garrolor.safe.model.LoginBean;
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

/**
 * Form state is split between views (topic, details, rating) and fields (reqirementtime,
 * selectItemPersonId, selectItemPersonName, allurl), and both the save path and the submit path
 * read from both.
 */
public class BuildDailyTaskActivityNew extends YBaseActivity {
    private ImageView iv_right;
    private TextView tv_save;//保存 本地数据库
    private TextView tv_commit;//提交



    /**
     * Not edited in place: tapping it opens ShowPropertyNameActivity with request code 104 and a
     * limitnumber of 50, and onActivityResult writes the returned text back here.
     */
    private TextView et_quick_change_content_zybw;//任务主题


    private TextView tv_modify_sptime;
    private RatingBar quick_ratingbar;
    private TextView tv_quick_change_time;

    private MyGridView myGridView;//九宫格

    /**
     * Destination of the most recent compressed camera photo, built in refreshUI inside the
     * external storage ".pic5" folder.
     */
    private String pathsss;//9宫格添加图片
    /**
     * Local paths of the photos shown in the grid, kept to at most five by onActivityResult and
     * refreshUI; when it is null or empty, a submit skips the image upload.
     */
    private List<String> allurl;
    private NewSelectionQuickPhotoAdapter detailsAdapter;

    private TextView select_person;//接受人

    private TextView tv_zybw_title;

    private LinearLayout edit_search_zybw;

    private TextView tv_title_content;//任务内容

    private List<String> sortTitles;
    /**
     * The current user's stored beans in the reverse of the order findAll returned them, filled by
     * showBotomPopMenu; the batch upload removes incomplete beans from it, and intactList holds
     * indexes into this list.
     */
    private List<BuildDailyTaskDBBean> buildDailyTaskDBBeans;
    /**
     * Stored bean the form was loaded from, or null for a new task; when set, a save reuses its id
     * and a successful single submit deletes it.
     */
    private BuildDailyTaskDBBean mBuildDailyTaskDBBean;
    private ListView lv_popwindow;
    private List<String> newAurll;
    /**
     * Indexes in buildDailyTaskDBBeans whose images uploaded and whose JSON was complete during a
     * batch; once the batch is accepted, exactly these beans are deleted.
     */
    private List<Integer> intactList;
    private List<String> allurlUpload;
    /**
     * Reset to 0 at the start of each batch; the batch array is posted only when it equals
     * buildDailyTaskDBBeans.size(), so every remaining bean has to finish its image upload with
     * complete JSON first.
     */
    int k = 0;//表示上传成功的条目
    private List<String> list_path;//添加的图片相对路径


    /**
     * The ids string taken from the ADDFILE response and sent as the task's image field; set to
     * empty when there are no photos.
     */
    private String ids;//图片ids




    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_build_daily_task_activity_new);
    }

    /**
     * Looks up the form views and registers this activity as the click listener for each tappable
     * one; the clicks are dispatched by view id in onMyClick.
     */
    @Override
    protected void findView_AddListener() {
        // The right-hand icon opens the popup of stored tasks, while tv_save is the button that
        // stores the current form.
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.drawable.nativesave);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(this);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

        //9宫格添加图片

        myGridView = (MyGridView) findViewById(R.id.mgv_quick_photo);

        //任务主题

        LinearLayout ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
        // The topic row is an included layout; its title is replaced here and its search box
        // hidden, leaving only the text field.
        tv_zybw_title = (TextView) ll_checkpoint_search.findViewById(R.id.tv_zybw_title);
        tv_zybw_title.setText(getString(R.string.task_Topic));

        // Relies on the second child of the quick_zybw layout holding both edit_search and
        // et_quick_change_content.
        edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search);
        edit_search_zybw.setVisibility(View.GONE);

        //任务主题
        et_quick_change_content_zybw = (TextView) ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);
        et_quick_change_content_zybw.setOnClickListener(this);
        //任务内容
        tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setOnClickListener(this);

        //严重等级
        RelativeLayout rl_yzdj = (RelativeLayout) findViewById(R.id.rl_yzdj);
        TextView tv_jjcd = (TextView) rl_yzdj.findViewById(R.id.tv_jjcd);
        tv_jjcd.setText(getString(R.string.Urgency_level));
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);

        //完成时间
        tv_modify_sptime = (TextView) findViewById(R.id.tv_modify_sptime);
        tv_modify_sptime.setText(getString(R.string.Finish_time));
        tv_quick_change_time = (TextView) findViewById(R.id.tv_quick_change_time);
        tv_quick_change_time.setOnClickListener(this);
        select_person = (TextView) findViewById(R.id.select_person);
        select_person.setOnClickListener(this);
    }

    @Override
    protected void addActivity() {

    }

    /**
     * initPhoto attaches an adapter to myGridView, so it needs that view already looked up;
     * intactList is created here so a batch upload can clear it.
     */
    @Override
    protected void prepareData() {
        setTitle(getString(R.string.New_task));
        intactList=new ArrayList<>();
        //初始化图片
        initPhoto();

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            // Saving checks only that a topic is present; submitting checks every required field.
            case R.id.tv_save://保存按钮

                isNullJudge(true);//true代表保存
                break;
            case R.id.tv_commit://提交按钮

                isNullJudge(false);//false代表提交
                break;
            case R.id.select_person://选择接收人

                // Request code 102; the result is expected to carry a selectItem array holding the
                // id at index 0 and the name at index 1.
                Intent i1 = new Intent(this, RecieveUserActivity.class);
                startActivityForResult(i1, 102);
                break;

            case R.id.et_quick_change_content:

                Intent intent3 = new Intent(this, ShowPropertyNameActivity.class);
                intent3.putExtra("showpropertyName",getString(R.string.Task_topic));
                intent3.putExtra("limitnumber",50);
                intent3.putExtra("showContent",et_quick_change_content_zybw.getText().toString().trim());
                startActivityForResult(intent3, 104);
                break;
            //任务详情
            case R.id.tv_title_content:
                // Request code 105 with a 300-character limit; the returned text goes into
                // tv_title_content.
                Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName",getString(R.string.Task_details));
                intent.putExtra("limitnumber",300);
                intent.putExtra("showContent",tv_title_content.getText().toString().trim());
                startActivityForResult(intent, 105);

                break;


            case R.id.tv_quick_change_time://选择时间

                // The picker opens at the current time; the chosen value is checked in listener
                // before it is kept.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            case R.id.iv_right://导入本地数据

                showBotomPopMenu();


                break;

            // tv_upload lives in the popup's content view, not in this layout; showBotomPopMenu
            // sets this activity as its click listener, so its clicks arrive here.
            case R.id.tv_upload://导入本地数据的一键上传按钮
                justOneKeyUpload2();
                break;
        }
    }

    /**
     * Batch upload of stored tasks. Beans that createJson reports as incomplete are removed first;
     * if none remain, a toast is shown and the full list is reloaded. Otherwise the batch counters
     * are reset, the loading dialog is shown, and for each bean its image paths are read and
     * handed to request_addfile_upload along with the bean's index.
     */
    private void justOneKeyUpload2() {


        if (buildDailyTaskDBBeans != null && buildDailyTaskDBBeans.size() > 0) {
            Iterator<BuildDailyTaskDBBean> iterator = buildDailyTaskDBBeans.iterator();
            while (iterator.hasNext()) {
                BuildDailyTaskDBBean bean = iterator.next();

                // createJson with empty ids serves here only as a completeness check: it returns
                // empty when the content, remark, receiver id, receiver name or finish time is
                // missing.
                if (TextUtils.isEmpty(createJson(bean, ""))) {
                    iterator.remove();
                }
            }

            if (buildDailyTaskDBBeans.size() == 0) {
                Toast.makeText(BuildDailyTaskActivityNew.this, getString(R.string.No_complete_record_of_the_upload), Toast.LENGTH_SHORT).show();
                try {
                    // Reloads and reverses the full list so buildDailyTaskDBBeans again follows
                    // the popup order after the removals above.
                    buildDailyTaskDBBeans = db.selector(BuildDailyTaskDBBean.class)
                            .where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid())
                            .findAll();
                    Collections.reverse(buildDailyTaskDBBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else {

                // The batch state has to be reset before any upload callback runs, because those
                // callbacks append to finalJsonString and intactList and increment k.
                k = 0;
                finalJsonString = "";
                intactList.clear();
                //用正在加载来限制避免重复点击
                if (!getDialog().isShowing()) {
                    getDialog().show();
                }
                for (int j = 0; j < buildDailyTaskDBBeans.size(); j++) {
                    // Fixes the loop index for the callbacks, so each upload reports which bean it
                    // belongs to.
                    final int numItem = j;
                    try {
                        x.task().startSync(new AbsTask<List<String>>() {
                            @Override
                            protected List<String> doBackground() throws Throwable {
                                List<String> images = buildDailyTaskDBBeans.get(numItem).getImages("");
                                return images;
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

                                    // Uses element 0 of replaceName's result, as
                                    // request_first_addfile does, and passes
                                    // BitmapUtils.sendImage's output as the file list for the
                                    // upload.
                                    request_addfile_upload(BitmapUtils.sendImage(replaceName(result)
                                                    .get(0)),
                                            numItem);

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
            Toast.makeText(BuildDailyTaskActivityNew.this,
                    getString(R.string.No_complete_record_of_the_upload), Toast.LENGTH_SHORT).show();
        }
    }

    //先把图片上传获取到 服务器上的id
    private void request_addfile_upload(final List<String> urls,
                                        final int j) {

        LoginBean loginBean = application.getLoginBean();
        requestNetFile2(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), urls, true,
                new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        // The response must carry an "ids" key; if it is missing, getString
                        // throws, the catch runs and the picture-upload failure toast appears.
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String uplosad_ids = jsonObject.getString("ids");
                            deleteMydaoBitmap(urls);
                            BuildDailyTaskDBBean quickTakePhotoDBBean = buildDailyTaskDBBeans.get(j);
                            // Builds this bean's JSON with the ids just returned; only a complete
                            // object records the index and increments k.
                            String jsonString = createJson(quickTakePhotoDBBean,
                                    uplosad_ids);
                            if (!TextUtils.isEmpty(jsonString)) {
                                intactList.add(j);
                                finalJsonString += jsonString + ",";
                                k++;
                            }
                            // Worked example: with two beans, finalJsonString is "{a},{b}," when k
                            // reaches 2; dropping the last comma and wrapping the rest gives
                            // "[{a},{b}]".
                            if (k == buildDailyTaskDBBeans.size()) {
                                String s1 = finalJsonString.substring(0,
                                        finalJsonString.length() - 1);
                                finalJsonString = "[" + s1 + "]";

                                requestUploadCommit(finalJsonString);
                            }
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                            Toast.makeText(BuildDailyTaskActivityNew.this,  getString(R.string.Upload_picture_failed),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        System.out.println(message);
                        Toast.makeText(BuildDailyTaskActivityNew.this,  getString(R.string.Upload_picture_failed),
                                Toast.LENGTH_SHORT)
                                .show();
                    }

                });

    }

    /**
     * Collects comma-terminated task objects for the batch; it is cleared at the start of every
     * batch.
     */
    private String finalJsonString = "";

    //网络请求 提交数据
    private void requestUploadCommit(String finalJsonString) {
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100304s");
        if (!TextUtils.isEmpty(finalJsonString)) {

            map.put("data", finalJsonString);

        } else {
            Toast.makeText(BuildDailyTaskActivityNew.this, getString(R.string.No_complete_record_of_the_upload), Toast.LENGTH_SHORT).show();
        }

        // getBodyContent turns the map into the request body using the login key.
        String bodyContent = getBodyContent(map, loginBean.getKey());

        requestNet(RequestURI.TASK_INSERTTASKS, loginBean.getToken(), loginBean.getUserid(), bodyContent, true,

                new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        Toast.makeText(BuildDailyTaskActivityNew.this,
                                getString(R.string.Upload_successfully) + intactList.size() + getString(R.string.records),
                                Toast.LENGTH_SHORT).show();

                        for (int i = 0; i < intactList.size(); i++) {
                            deletePathBitmap(buildDailyTaskDBBeans.get(intactList.get(i))
                                    .getImages(""));
                            BuildDailyTaskDBBean bean = buildDailyTaskDBBeans.get(intactList.get(i));
                            // The title string is rebuilt in exactly the format showBotomPopMenu
                            // uses, because remove matches by equality.
                            sortTitles.remove(DateUtils.getCusFormat2(bean.getTime(), "MM-dd HH:mm:ss") + (TextUtils.isEmpty(bean.getContent()) ? "" : "   " + bean.getContent()));
                            try {
                                db.delete(buildDailyTaskDBBeans.get(intactList.get(i)));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        finish();


                    }


                    @Override
                    public void onFailure(String errorEvent, String message) {
                        System.out.println(message);
                    }

                });

    }

    //生成任务的JSON，信息不完整时返回空串
    public String createJson(BuildDailyTaskDBBean beanNew, String ids) {
        String json = "";
        try {

            JSONObject object = new JSONObject();

            if (!TextUtils.isEmpty(beanNew.getContent())) {
                object.put("title", beanNew.getContent());
            } else {
                return "";
            }
            if (!TextUtils.isEmpty(beanNew.getRemark())) {
                object.put("content", beanNew.getRemark());
            } else {
                return "";
            }
            if (!TextUtils.isEmpty(beanNew.getSelectItemPersonId())) {
                object.put("receiver", beanNew.getSelectItemPersonId());
            } else {
                return "";
            }
            if (0 != beanNew.getReqirementtime()) {
                object.put("overtime", beanNew.getReqirementtime() + "");
            } else {
                return "";
            }
            if (!TextUtils.isEmpty(beanNew.getSelectItemPersonName())) {
                object.put("receiverusername", beanNew.getSelectItemPersonName());
            } else {
                return "";
            }

            object.put("level", beanNew.getLevel());

            object.put("image", ids);

            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Formats the chosen deadline for display; resetData formats a stored one with
     * DateUtils.stampToDate instead.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Deadline in epoch milliseconds; 0 means none, which a submit rejects and createJson treats
     * as incomplete.
     */
    private long reqirementtime;//选择的截止时间
    /**
     * Anonymous class, so it holds a reference to this activity until onDestroy clears the field.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {

            long currTime = DateUtils.getCurrTime();//当前时间
            long time = date.getTime();//选择的时间

            // A time earlier than DateUtils.getCurrTime is rejected and the previous deadline is
            // kept; a time equal to it is accepted.
            if (currTime > time) {

                Toast.makeText(BuildDailyTaskActivityNew.this.getApplicationContext(), getString(R.string.Choose_the_time_is_not_legal), Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_quick_change_time.setText(mFormatter.format(date));
            }

        }

        @Override
        public void onDateTimeCancel() {

        }
    };

    /**
     * 提交判断
     */
    private void isNullJudge(boolean isSave) {

        if (isSave) {
            if (TextUtils.isEmpty(et_quick_change_content_zybw.getText().toString())) {

                Toast.makeText(this, getString(R.string.Please_enter_a_task_topic), Toast.LENGTH_SHORT).show();
            } else {
                //保存
                saveDailyTask();
            }

        } else {
            if (TextUtils.isEmpty(et_quick_change_content_zybw.getText().toString())) {

                Toast.makeText(this, getString(R.string.Please_enter_a_task_topic), Toast.LENGTH_SHORT).show();
            } else if (0 == reqirementtime) {

                Toast.makeText(this, getString(R.string.Please_enter_the_completion_time), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(selectItemPersonId)) {

                Toast.makeText(this, getString(R.string.Please_select_the_recipient), Toast.LENGTH_SHORT).show();
            } else if ((int) quick_ratingbar.getRating() == 0) {

                Toast.makeText(this, getString(R.string.Severity_level_cannot_be_0), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(tv_title_content.getText().toString())) {

                Toast.makeText(this, getString(R.string.Please_enter_the_details_of_the_task), Toast.LENGTH_SHORT).show();
            } else {
                // With photos, the upload runs first and requestNetCommit is called from its
                // success callback; with none, ids is cleared so a value left from an earlier
                // upload is not sent.
                if (allurl != null && allurl.size() > 0) {
                    request_first_addfile();

                } else {
                    ids = "";
                    requestNetCommit();
                }
            }
        }

    }

    /**
     * 保存到数据库
     */
    private void saveDailyTask() {
        try {
            BuildDailyTaskDBBean bean = new BuildDailyTaskDBBean();
            // Only the local photo paths are stored; nothing is uploaded when saving.
            bean.setImages(allurl);
            bean.setUserid(YBaseApplication.getInstance().getLoginBean().getUserid());
            bean.setContent(et_quick_change_content_zybw.getText().toString());
            bean.setReqirementtime(reqirementtime);//截止时间
            bean.setLevel((int) quick_ratingbar.getRating());//紧急程度
            bean.setRemark(tv_title_content.getText().toString());//任务内容
            bean.setSelectItemPersonId(selectItemPersonId);
            bean.setSelectItemPersonName(selectItemPersonName);

            bean.setTime(System.currentTimeMillis());

            if (db != null) {
                if (mBuildDailyTaskDBBean != null) {
                    bean.setId(mBuildDailyTaskDBBean.getId());
                    db.saveOrUpdate(bean);
                } else {
                    db.save(bean);
                }
            }

            Toast.makeText(BuildDailyTaskActivityNew.this, getString(R.string.Save_the_success),
                    Toast.LENGTH_LONG).show();
            finish();

        } catch (Exception e) {

        }


    }

    /**
     * Recipient id and name from RecieveUserActivity or from a loaded bean; an empty id blocks a
     * submit.
     */
    private String selectItemPersonId = "";
    private String selectItemPersonName = "";

    /**
     * Replaces allurl with element 0 of replaceName's result, passes that through
     * BitmapUtils.sendImage and uploads the list to ADDFILE. On success it reads ids from the
     * response, deletes the sent files and calls requestNetCommit. Any failure of the request or
     * the parsing shows the upload-failure toast, and an exception thrown before the request is
     * sent is swallowed.
     */
    private void request_first_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            allurl = replaceName(allurl).get(0);
            final List<String> deleteUrls = BitmapUtils.sendImage(allurl);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(),
                    deleteUrls,
                    true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                ids = jsonObject.getString("ids");
                                //上传成功之后删除在内存中的bitmap
                                deleteMydaoBitmap(deleteUrls);
                                requestNetCommit();
                            } catch (Exception e) {
                                Toast.makeText(BuildDailyTaskActivityNew.this, getString(R.string.Upload_picture_failed),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            Toast.makeText(BuildDailyTaskActivityNew.this, getString(R.string.Upload_picture_failed),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the single task from the current form to TASK_INSERTTASK, with the rating as integer
     * text and the deadline as millisecond text. On success it deletes the files in element 1 of
     * replaceName(allurl), shows a toast, deletes the loaded stored bean if there is one, and
     * closes the screen; a failure leaves the form open with no message.
     */
    private void requestNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();

            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100072s");

            map.put("title", et_quick_change_content_zybw.getText().toString());//标题
            map.put("content", tv_title_content.getText().toString());//任务内容
            map.put("receiver", selectItemPersonId);//接收人
            map.put("overtime", reqirementtime + "");//完成时间
            map.put("level", (int) quick_ratingbar.getRating() + "");//紧急程度
            map.put("image", ids);//图片id
            map.put("receiverusername", selectItemPersonName);//接收人姓名

            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.TASK_INSERTTASK, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        //上传成功之后删除在内存中的bitmap
                        deleteCommiTtedBitmap(replaceName(allurl).get(1));
                        Toast.makeText(BuildDailyTaskActivityNew.this, getString(R.string.Submitted_successfully), Toast.LENGTH_LONG).show();
                        if (null != mBuildDailyTaskDBBean) {
                            try {
                                db.delete(mBuildDailyTaskDBBean);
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

    private String picPath;

    /**
     * Routes results by request code: 10011 for gallery photos, 100 for the camera, 102 for the
     * recipient, and 104 and 105 for the two text editors.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                //从图库中拿到的图片
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Gallery paths are appended only while there are fewer than five photos, and a
                // total of five or more is cut to the first five. Example: 3 existing plus 4
                // picked gives 7, which is trimmed to 5, and the limit toast shows.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), getString(R.string.Can_add_up_to_5_pictures), Toast.LENGTH_LONG).show();
                    }
                }
                detailsAdapter.upData(allurl);

            }
            /*
             * 此方法用于处理用户在拍照之后的响应,如果拍了照，那我们要么选择重拍，要么使用照片。那我们就要给用户响应
             * 的事件。这就是此方法的作用
             */
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            //查看是否链接网络 ，
            //格式化选择的图片大小
            if (allurl.size() < 5) {
                // Offline, the photo is processed at once; online, requestNetTime fetches the
                // server time first, and each of its outcomes still ends in refreshUI.
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {

                    requestNetTime();
                }
            }
        } else if (requestCode == 102 && resultCode == RecieveUserActivity.SELECTITEM) {
            // Assumes that data and its two-element array are present whenever the result code is
            // SELECTITEM.
            String[] stringArrayExtra = data.getStringArrayExtra("selectItem");
            selectItemPersonId = stringArrayExtra[0];
            selectItemPersonName = stringArrayExtra[1];
            if(!TextUtils.isEmpty(stringArrayExtra[1])){
                select_person.setText(stringArrayExtra[1]);
            }else{
                select_person.setText("");
            }

        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            // Both text editors return the same result code, so the request code decides whether
            // the topic (104) or the details (105) receive the text.
            String content = data.getStringExtra("content");
            if (requestCode == 104) {
                et_quick_change_content_zybw.setText(content);
            } else if (requestCode == 105) {
                tv_title_content.setText(content);
            }
        }
    }

    /**
     * Fetches the server time and passes it, formatted, to refreshUI; a missing or unparseable
     * servertime, or a failed request, passes an empty string instead.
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
     * Takes the camera file path kept statically on NewSelectionQuickPhotoAdapter, compresses the
     * image, writes it to the ".pic5" folder under a millisecond-timestamp name, adds that path to
     * allurl with the same five-photo cap, refreshes the grid and deletes the original camera
     * file. Nothing happens if the path is null; an IOException adds no photo and keeps the
     * original.
     */
    private void refreshUI(String mark) {
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bitmapToSave = bmp;

            String imgName = System.currentTimeMillis() + ".mydao.keystore";

            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;

            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bitmapToSave, pathsss).toString();
                allurl.add(savedPath);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);

                    Toast.makeText(getApplicationContext(), getString(R.string.Can_add_up_to_5_pictures), Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);

                //删除调用系统拍照之后保存在SD卡上的图片
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {

                e.printStackTrace();
            }

        }

    }

    /**
     * The adapter receives this list, so paths added to it in place appear after upData.
     */
    private void initPhoto() {

        allurl = new ArrayList<>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    /**
     * Loads the user's stored beans, reverses them, builds one title per bean (the time as "MM-dd
     * HH:mm:ss", followed by three spaces and the content when there is content), and shows the
     * titles in a SavePopupWindow anchored on iv_right. Any exception along the way is caught and
     * no popup appears.
     */
    private void showBotomPopMenu() {
        try {
            buildDailyTaskDBBeans = db.selector(BuildDailyTaskDBBean.class)
                    .where("userid", "=", YBaseApplication.getInstance().getLoginBean().getUserid())
                    .findAll();
            sortTitles = new ArrayList<>();

            if (buildDailyTaskDBBeans != null && buildDailyTaskDBBeans.size() > 0) {
                Collections.reverse(buildDailyTaskDBBeans);
                for (BuildDailyTaskDBBean str : buildDailyTaskDBBeans) {
                    if (str != null && !TextUtils.isEmpty(str.getContent())) {
                        sortTitles.add(DateUtils.getCusFormat2(Long.valueOf(str.getTime()),
                                "MM-dd HH:mm:ss") + "   " + str.getContent());
                    } else {
                        sortTitles.add(DateUtils.getCusFormat2(Long.valueOf(str.getTime()),
                                "MM-dd HH:mm:ss"));
                    }
                }
            }
            // A copy taken when the popup opens, so removals from buildDailyTaskDBBeans during a
            // batch upload do not shift the positions the item click uses.
            final List<BuildDailyTaskDBBean> popupBeans = buildDailyTaskDBBeans == null
                    ? new ArrayList<BuildDailyTaskDBBean>()
                    : new ArrayList<BuildDailyTaskDBBean>(buildDailyTaskDBBeans);
            final SavePopupWindow sortPopupWindow = new SavePopupWindow(BuildDailyTaskActivityNew.this, iv_right,
                    sortTitles);
            sortPopupWindow.show();
            lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);

            final TextView tv_upload = (TextView) sortPopupWindow.getContentView().findViewById(R.id.tv_upload);

            tv_upload.setOnClickListener(this);
            lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Refills the form before remembering the bean, so a later save updates this
                    // record and a successful submit deletes it.
                    BuildDailyTaskDBBean buildDailyTaskDBBean = popupBeans.get(position);
                    resetData(buildDailyTaskDBBean);
                    mBuildDailyTaskDBBean = buildDailyTaskDBBean;
                    sortPopupWindow.hide();

                }
            });

            // Long clicks are consumed and do nothing.
            lv_popwindow.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    return true;
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Copies a stored bean into the form and blanks every field the bean lacks; a level of zero
     * shows as a rating of 1. allurl is replaced with the bean's list, so a new adapter is set
     * instead of calling upData on the old one.
     */
    private void resetData(BuildDailyTaskDBBean buildDailyTaskDBBean) {
        if (0 != buildDailyTaskDBBean.getReqirementtime()) {
            reqirementtime = buildDailyTaskDBBean.getReqirementtime();
            tv_quick_change_time.setText(DateUtils.stampToDate(buildDailyTaskDBBean.getReqirementtime()));
        }else{
            reqirementtime = 0;
            tv_quick_change_time.setText("");
        }

        if (!TextUtils.isEmpty(buildDailyTaskDBBean.getRemark())) {
            tv_title_content.setText(buildDailyTaskDBBean.getRemark());
        }else{
            tv_title_content.setText("");
        }

        if (0 != buildDailyTaskDBBean.getLevel()) {
            quick_ratingbar.setRating(buildDailyTaskDBBean.getLevel());
        }else{
            quick_ratingbar.setRating(1);
        }
        if (!TextUtils.isEmpty(buildDailyTaskDBBean.getContent())) {
            et_quick_change_content_zybw.setText(buildDailyTaskDBBean.getContent());
        }else{
            et_quick_change_content_zybw.setText("");
        }

        if (!TextUtils.isEmpty(buildDailyTaskDBBean.getSelectItemPersonId())) {
            selectItemPersonId =buildDailyTaskDBBean.getSelectItemPersonId();
        }else{
            selectItemPersonId = "";
        }
        if (!TextUtils.isEmpty(buildDailyTaskDBBean.getSelectItemPersonName())) {
            selectItemPersonName =buildDailyTaskDBBean.getSelectItemPersonName();
            select_person.setText(selectItemPersonName);
        }else{
            selectItemPersonName = "";
            select_person.setText("");
        }

        allurl = buildDailyTaskDBBean.getImages("");
        detailsAdapter = new NewSelectionQuickPhotoAdapter(BuildDailyTaskActivityNew.this, this, allurl);
        myGridView.setAdapter(detailsAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the listener's empty cancel callback and drops the reference, so the picker no
        // longer holds this activity through it.
        if(listener != null){
            listener.onDateTimeCancel();
            listener = null;
        }
    }

}
