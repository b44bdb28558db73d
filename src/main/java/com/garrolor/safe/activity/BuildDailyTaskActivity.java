/*
 * Builds a new task from up to five photos, a topic, a completion time, a recipient, a star rating
 * and remarks, then saves it locally as a draft or submits it. Submitting takes two requests in
 * order: the photo files are uploaded first, and the ids that come back are sent with the form
 * fields in a second request. The right-hand title view lists the stored drafts, and picking one
 * loads it into the form and keeps it in mBuildDailyTaskDBBea, so a later save or submit acts on
 * that draft. The list allurl holds the photo paths shown in the grid and is shared by the camera,
 * gallery, draft and submit paths.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.BuildDailyTaskDBBean;
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyListDialog;
import com.garrolor.safe.view.SavePopupWindow;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BuildDailyTaskActivity extends YBaseActivity {

    /**
     * Photo ids read from the upload response, set only after a successful upload and sent as the
     * task's image field.
     */
    private String ids;
    private LinearLayout ll_take_photo;
    /**
     * Target path for the compressed camera photo, rebuilt on each refreshUI call from the current
     * time in milliseconds.
     */
    private String pathsss;
    /**
     * Paths of the chosen photos, kept at five or fewer; it backs the grid, and while it is empty
     * neither save nor submit goes ahead.
     */
    private List<String> allurl;
    private QuickPhotoAdapter detailsAdapter;
    /**
     * First list returned by replaceName(allurl), which is what the upload sends.
     */
    private List<String> newAurll;
    private LinearLayout ll_photo_album;
    private TextView tv_quick_change_time;
    private GridView mgv_quick_photo;
    private RatingBar quick_ratingbar;
    private List<String> list_path;
    private EditText et_remarks;
    private EditText et_quick_change_content;
    /**
     * Draft loaded from the popup; null for a fresh form. When set, a save reuses its id and a
     * successful submit deletes it from the database.
     */
    private BuildDailyTaskDBBean mBuildDailyTaskDBBea;
    private TextView tv_reback;
    private TextView tv_commit;
    private TextView tv_select_person;
    /**
     * Recipient id from the choice dialog; submission is refused while it is empty.
     */
    private String selectItemPersonId;
    private List<Hidden_Change_Categary> personList;
    private String selectItemPersonName;
    /**
     * Camera output path from TakePhotoUtils.take_photo, read again when the camera result
     * arrives.
     */
    private String picPath;
    private TextView tv_right;
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Milliseconds since the epoch; zero means no time was chosen and blocks submission.
     */
    private long reqirementtime;//选择的时间


    /**
     * Accepts a picked date only if it is not earlier than DateUtils.getCurrTime(); picking a time
     * one hour ago shows a toast and leaves both reqirementtime and the label unchanged.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(getApplicationContext(), getString(R.string.Choose_the_time_is_not_legal), Toast.LENGTH_SHORT).show();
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
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_build_daily_task);
    }

    /**
     * Both photo buttons do nothing once five photos are held; 10011 is the request code that
     * onActivityResult checks for the gallery result.
     */
    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                showBotomPopMenu();
                break;
            case R.id.tv_reback:
                // tv_reback stores a draft (true) and tv_commit validates and submits (false).
                isNullJudge(true);
                break;
            case R.id.tv_commit:
                isNullJudge(false);
                break;
            case R.id.ll_take_photo:
                if (allurl.size() < 5) {
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;
            case R.id.ll_photo_album:
                if (allurl.size() < 5) {
                    Intent mintent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");//调用自己自定义的图库
                    // The picker may return up to five even when some are already held;
                    // onActivityResult trims the combined list back to five.
                    mintent.putExtra("KEY_MAX_PHOTOS", 5);//最多只能选择5张图片
                    startActivityForResult(mintent, 10011);
                }
                break;
            case R.id.tv_quick_change_time:
                // The picker opens at the current time, and the listener rejects any earlier
                // choice.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            case R.id.tv_select_person://选择接收人
                request_person(v);
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.Record));
        tv_right.setOnClickListener(this);
        ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(this);
        ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
        ll_photo_album.setOnClickListener(this);
        mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);
        tv_quick_change_time = (TextView) findViewById(R.id.tv_quick_change_time);
        tv_quick_change_time.setOnClickListener(this);
        et_quick_change_content = (EditText) findViewById(R.id.et_quick_change_content);
        et_quick_change_content.setOnClickListener(this);
        et_remarks = (EditText) findViewById(R.id.et_remarks);
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        tv_select_person = (TextView) findViewById(R.id.tv_select_person);
        tv_select_person.setOnClickListener(this);
        tv_reback = (TextView) findViewById(R.id.tv_reback);
        tv_reback.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.New_task));
        initPhoto();
    }

    /**
     * 查询接收人
     */
    private void request_person(View view) {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100076s");
            map.put("menucode", "work020");
            String para = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.MENUUSER_FINDMENUUSER, loginBean
                            .getToken(), loginBean.getUserid(), para,
                    true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            personList = JSONArray
                                    .parseArray(data, Hidden_Change_Categary.class);
                            dialogShowPerson(view);
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception ex) {
        }
    }

    /**
     * 展示接收人
     *
     * @param view
     */
    private void dialogShowPerson(View view) {
        MyListDialog.showDialogPerson(this, getString(R.string.The_recipient), personList, true,
                new MyListDialog.Oncallback() {
                    @Override
                    public void oncallback(String[] selectItem) {
                        selectItemPersonId = selectItem[0];
                        selectItemPersonName = selectItem[1];
                        if (!TextUtils.isEmpty(selectItem[1])) {
                            tv_select_person.setText(selectItem[1]);
                        } else {
                            tv_select_person.setText("");
                        }
                    }
                });
    }

    /**
     * 非空判断
     */
    private void isNullJudge(boolean isSave) {
        if (isSave) {
            if (allurl != null && allurl.size() > 0) {
                saveDailyTask();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.Please_upload_the_picture), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (allurl != null && allurl.size() > 0) {
                if (TextUtils.isEmpty(et_quick_change_content.getText().toString())) {
                    Toast.makeText(this, getString(R.string.Please_enter_a_task_topic), Toast.LENGTH_SHORT).show();
                } else if (0 == reqirementtime) {
                    Toast.makeText(this, getString(R.string.Please_enter_the_completion_time), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(selectItemPersonId)) {
                    Toast.makeText(this, getString(R.string.Please_select_the_recipient), Toast.LENGTH_SHORT).show();
                } else if (((int) quick_ratingbar.getRating()) == 0) {
                    Toast.makeText(this, getString(R.string.Severity_level_cannot_be_0), Toast.LENGTH_SHORT).show();
                } else {
                    //提交图片
                    request_first_addfile();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.Please_upload_the_picture), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 保存草稿
     */
    private void saveDailyTask() {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            BuildDailyTaskDBBean buildDailyTaskDBBea = new BuildDailyTaskDBBean();
            if (allurl != null) {
                for (int i = 0; i < allurl.size(); i++) {
                    String url = allurl.get(i);
                    stringBuffer.append(url + ",");
                }
            }
            buildDailyTaskDBBea.setImages(stringBuffer.toString());//图片路径
            buildDailyTaskDBBea.setContent(et_quick_change_content.getText().toString());//标题
            buildDailyTaskDBBea.setReqirementtime(reqirementtime);//完成时间
            buildDailyTaskDBBea.setLevel((int) quick_ratingbar.getRating());//紧急程度
            buildDailyTaskDBBea.setRemark(et_remarks.getText().toString());//备注
            buildDailyTaskDBBea.setTime(System.currentTimeMillis());//保存时间
            // With a loaded draft, the new bean takes that draft's id before saveOrUpdate;
            // otherwise save stores a new bean.
            if (db != null) {
                if (mBuildDailyTaskDBBea != null) {
                    buildDailyTaskDBBea.setId(mBuildDailyTaskDBBea.getId());
                    db.saveOrUpdate(buildDailyTaskDBBea);
                } else {
                    db.save(buildDailyTaskDBBea);
                }
            }
            Toast.makeText(this, getString(R.string.Save_the_success), Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception ex) {
        }
    }

    /**
     * 添加图片
     */
    private void request_first_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            newAurll = replaceName(allurl).get(0);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean
                            .getUserid(), newAurll,
                    true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                ids = jsonObject.getString("ids");
                                //提交任务
                                requestNetCommit();
                            } catch (Exception ex) {
                                Toast.makeText(getApplicationContext(), getString(R.string.Upload_picture_failed), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception ex) {

        }
    }

    /**
     * 提交任务
     */
    private void requestNetCommit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100072s");
            map.put("title", et_quick_change_content.getText().toString());//任务主题
            map.put("content", et_remarks.getText().toString());//任务内容
            map.put("receiver", selectItemPersonId);//接收人
            map.put("overtime", reqirementtime + "");//计划任务完成日期
            map.put("level", ((int) quick_ratingbar.getRating()) + "");//紧急程度
            map.put("image", ids);//文件图片
            map.put("receiverusername", selectItemPersonName);//接收人名称

            String para = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.TASK_INSERTTASK, loginBean.getToken(),
                    loginBean.getUserid(), para, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                deleteCommiTtedBitmap(replaceName(allurl).get(1));
                                Toast.makeText(BuildDailyTaskActivity.this, getString(R.string.Submitted_successfully), Toast.LENGTH_LONG).show();
                                if (null != mBuildDailyTaskDBBea) {
                                    // An error while deleting the draft is caught here, so the
                                    // success toast has already shown and finish() still runs.
                                    try {
                                        db.delete(mBuildDailyTaskDBBea);
                                    } catch (Exception ex) {
                                    }
                                }
                                finish();
                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception ex) {
        }
    }

    /**
     * 初始化适配器
     */
    private void initPhoto() {
        // The adapter is given this same list object, and later changes reach it through upData or
        // a new adapter.
        allurl = new ArrayList<String>();
        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery result is accepted only when resultCode also equals 10011, not RESULT_OK.
        // Holding 3 photos and picking 4 gives 7, which is cut to the first 5 with a toast.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null) {
                if (data.hasExtra("KEY_PHOTOS")) {
                    list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                    if (allurl.size() >= 0 && allurl.size() < 5) {
                        allurl.addAll(list_path);
                        if (allurl.size() >= 5) {
                            // subList returns a view of the list, so allurl now points to a new
                            // object, and upData passes that object to the adapter.
                            allurl = allurl.subList(0, 5);
                            Toast.makeText(getApplicationContext(), getString(R.string.Can_add_up_to_5_pictures), Toast.LENGTH_LONG).show();
                        }
                    }
                    detailsAdapter.upData(allurl);
                }
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            if (allurl.size() < 5) {
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        }
    }

    /**
     * 刷新UI
     */
    private void refreshUI(String mark) {
        if (picPath != null) {
            Bitmap bitmap = TakePhotoUtils.compressPictures(picPath);
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory()
                    + File.separator + ".pic5" + File.separator + imgName;
            try {
                String cutSavePath = BitmapUtils.saveBitmapToFile(bitmap,
                        pathsss).toString();
                allurl.add(cutSavePath);// 加入

                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), getString(R.string.Can_add_up_to_5_pictures), Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                deleteCommiTtedBitmap(picPath);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求服务器时间
     */
    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100119s");
            String para = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(),
                    loginBean.getUserid(), para, false, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            if (!TextUtils.isEmpty(servertime)) {
                                try {
                                    refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));
                                } catch (Exception ex) {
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

        } catch (Exception ex) {
        }
    }

    /**
     * 底部菜单
     *
     */
    private void showBotomPopMenu() {
        try {
            final List<BuildDailyTaskDBBean> buildDailyTaskDBBeans = db.findAll(BuildDailyTaskDBBean.class);
            final List<String> sortTitles = new ArrayList<String>();
            if (buildDailyTaskDBBeans != null && buildDailyTaskDBBeans.size() > 0) {
                Collections.reverse(buildDailyTaskDBBeans);
                for (BuildDailyTaskDBBean buildDailyTaskDBBea : buildDailyTaskDBBeans) {
                    if (buildDailyTaskDBBea != null && !TextUtils.isEmpty(buildDailyTaskDBBea.getContent())) {
                        sortTitles.add(DateUtils.getCusFormat2(buildDailyTaskDBBea.getTime(), "MM-dd HH:mm:ss") + "   " + buildDailyTaskDBBea.getContent());
                    } else {
                        sortTitles.add(DateUtils.getCusFormat2(buildDailyTaskDBBea.getTime(), "MM-dd HH:mm:ss"));
                    }
                }
            }
            final SavePopupWindow sortPopupWindow = new SavePopupWindow(this, tv_right, sortTitles);
            sortPopupWindow.show();
            ListView lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
            lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    BuildDailyTaskDBBean buildDailyTaskDBBean = buildDailyTaskDBBeans.get(position);
                    resetData(buildDailyTaskDBBean);
                    // Remembering the draft here lets a later save overwrite it and a successful
                    // submit delete it.
                    mBuildDailyTaskDBBea = buildDailyTaskDBBean;
                    sortPopupWindow.hide();
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * 刷新数据
     *
     * @param buildDailyTaskDBBean
     */
    private void resetData(BuildDailyTaskDBBean buildDailyTaskDBBean) {
        //重置完成时间
        if (0 != buildDailyTaskDBBean.getReqirementtime()) {
            reqirementtime = buildDailyTaskDBBean.getReqirementtime();
            tv_quick_change_time.setText(DateUtils.stampToDate(buildDailyTaskDBBean.getReqirementtime()));
        } else {
            reqirementtime = 0;
            tv_quick_change_time.setText("");
        }
        //重置备注
        if (!TextUtils.isEmpty(buildDailyTaskDBBean.getRemark())) {
            et_remarks.setText(buildDailyTaskDBBean.getRemark());
        } else {
            et_remarks.setText("");
        }

        //重置紧急程度
        if (buildDailyTaskDBBean.getLevel() != 0) {
            quick_ratingbar.setRating(buildDailyTaskDBBean.getLevel());
        } else {
            quick_ratingbar.setRating(1);
        }

        //重置标题
        if (!TextUtils.isEmpty(buildDailyTaskDBBean.getContent())) {
            et_quick_change_content.setText(buildDailyTaskDBBean.getContent());
        } else {
            et_quick_change_content.setText("");
        }

        //重置图片路径
        String images = buildDailyTaskDBBean.getImages();
        if (!TextUtils.isEmpty(images) && images.length() > 0) {
            String[] strings = images.split(",");
            allurl.clear();
            if (strings != null && strings.length > 0) {
                for (int i = 0, lengthS = strings.length; i < lengthS; i++) {
                    allurl.add(strings[i]);
                }
                detailsAdapter = new QuickPhotoAdapter(this, allurl);
                mgv_quick_photo.setAdapter(detailsAdapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
