/*
 * Screen for recording one special-check rectification item with up to five photos, sending it to
 * the server or keeping it as a local draft. The user fills it in through list dialogs fed by
 * server requests (project plan, check category, working group, then responsible and verifying
 * persons), a date picker for the deadline and a rating bar for severity. Submitting runs
 * isNullJudge, which validates the fields; request_first_addfile then uploads the photos and
 * passes the returned ids to requestNetCommit, which posts the record, deletes local files and
 * removes the loaded draft. Saving a draft writes a SpecialQuickTakePhotoDBBean to the local db,
 * and the draft menu reloads one through resetData. allurl is the photo path list shared with the
 * grid adapter, and selectGroupId/oldSelectGroupId tie the responsible and verifier choices to one
 * working group.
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
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecialQuickTakePhotoDBBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyListDialog;
import com.garrolor.safe.view.SavePopupWindow;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 专项快拍
 */
public class SpecialTakePhotoActivity extends YBaseActivity {
    /**
     * Views bound in findView_AddListener; most are clickable and routed through onMyClick, while
     * tv_quick_change_person only displays the logged-in user's name.
     */
    private TextView tv_project_name, tv_right, tv_quick_photo_commit, tv_quick_photo_reback, tv_quick_change_categary, tv_quick_change_time, tv_quick_change_verify_person, tv_quick_change_person, tv_quick_change_response_person;
    private LinearLayout ll_take_photo, ll_photo_album;
    private GridView mgv_quick_photo;
    /**
     * Their text is read again both when a draft is saved and when the record is submitted, so
     * neither path caches it.
     */
    private EditText et_quick_change_content, et_quick_change_requre, et_remarks;//整改内容,整改要求,备注
    /**
     * selectItemResponse and selectItemVerify hold the chosen user ids, selectItemCategary and
     * selectItemCategaryName the chosen category id and label; selectGroupId is the working group
     * sent as packetid, and oldSelectGroupId remembers the group once both persons are set, so
     * picking a different group later can clear the other person.
     */
    private String selectItemResponse, selectItemVerify, selectItemCategary, selectItemCategaryName, selectGroupId, oldSelectGroupId;
    /**
     * projectid and planid come from splitting the "projectid-planid" id built in
     * requestNetProject; an empty planid means no project is chosen and blocks submission.
     */
    private String planid, projectid, projectname;
    /**
     * Rectification deadline in epoch milliseconds; 0 means not set and fails validation, and it
     * is sent as a string of milliseconds.
     */
    private long reqirementtime;

    /**
     * picPath is the raw camera file path returned by TakePhotoUtils, pathsss the destination of
     * the compressed copy, and ids the value from the upload response, sent as checkimages.
     */
    private String pathsss, picPath, ids;
    /**
     * Grid adapter built on allurl; since allurl may be reassigned to a sub-list, changes reach it
     * through upData or a new adapter.
     */
    private QuickPhotoAdapter detailsAdapter;
    /**
     * allurl holds the local paths of the photos shown, capped at five; list_path holds the paths
     * returned by the album picker.
     */
    private List<String> allurl, list_path;
    private RatingBar quick_ratingbar;
    private ListView lv_popwindow;
    /**
     * Draft menu labels, built in the same order as quickTakePhotoDBBeans so a clicked position
     * indexes both lists.
     */
    private List<String> sortTitles, newAurll;
    /**
     * Server lists parsed as Hidden_Change_Categary so MyListDialog can show them; each dialog
     * callback reads the first selected element as the id and the second as the display name.
     */
    private List<Hidden_Change_Categary> categaryList, projectList, responseList, verifyList;
    /**
     * Draft loaded from the menu; when non-null, saving updates that row instead of inserting, and
     * a successful submit deletes it.
     */
    private SpecialQuickTakePhotoDBBean mSpecialQuickTakePhotoDBBean;
    /**
     * All stored drafts in the order the menu shows them.
     */
    private List<SpecialQuickTakePhotoDBBean> quickTakePhotoDBBeans;
    /**
     * Used only to display the chosen deadline.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Date picker callback: a time earlier than now is rejected with a toast and the previous
     * deadline is kept.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            // For example, if it is 10:00 and 09:30 is picked, the toast shows and reqirementtime
            // stays as it was.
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
    protected void back() {
        // Leaving the screen discards unsaved input; only the draft button persists it.
        finish();
    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_take_photo);
    }

    @Override
    protected void onMyClick(View v) {
        // Dispatches every click registered in findView_AddListener.
        switch (v.getId()) {
            case R.id.tv_project_name://选择项目
                requestNetProject();
                break;
            case R.id.tv_right://保存的/草稿
                showBotomPopMenu();
                break;
            case R.id.tv_quick_change_categary://选择检查项
                request_categary(v);
                break;
            case R.id.tv_quick_change_response_person://选择整改负责人
                // setGId must run first so selectGroupId reflects which persons are already chosen
                // before the group or person list is requested.
                setGId();//设置一下selectGroupId
                request_response(v, selectGroupId);
                break;
            case R.id.tv_quick_change_verify_person://选择整改验证人
                setGId();//设置一下selectGroupId
                request_verify(v, selectGroupId);
                break;
            case R.id.tv_quick_photo_commit://提交
                isNullJudge(false);
                break;
            case R.id.tv_quick_photo_reback://草稿
                isNullJudge(true);
                break;
            case R.id.tv_quick_change_time://整改期限选择
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            case R.id.ll_take_photo://拍照
                // The camera is launched only while fewer than five photos exist; picPath is kept
                // so onActivityResult can compress that file.
                if (allurl.size() < 5) {
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;
            case R.id.ll_photo_album://相册选图
                // Album picker limited to five photos; its result comes back with both request and
                // result code 10011.
                Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                intent.putExtra("KEY_MAX_PHOTOS", 5);
                startActivityForResult(intent, 10011);
                break;
        }
    }

    /**
     * Decides whether the next person request lists working groups (empty selectGroupId) or users
     * of a group. With neither person chosen the group is cleared, so the first pick starts with
     * group selection. With both chosen, the current group is moved into oldSelectGroupId (the old
     * one is kept if the current is empty) and cleared, so a new pick lists groups again and a
     * different group can reset the other person. With exactly one chosen, selectGroupId stays,
     * e.g. responsible picked in group G makes the verifier list come straight from G.
     */
    private void setGId() {
        if (TextUtils.isEmpty(selectItemResponse) && TextUtils.isEmpty(selectItemVerify)) {
            selectGroupId = "";
        }
        if (!TextUtils.isEmpty(selectItemResponse) && !TextUtils.isEmpty(selectItemVerify)) {
            oldSelectGroupId = TextUtils.isEmpty(selectGroupId) ? oldSelectGroupId : selectGroupId;
            selectGroupId = "";
        }
    }


    @Override
    protected void findView_AddListener() {
        // Binds each view and sets this activity as the click listener, which onMyClick handles.
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_project_name.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The title-bar right button opens the saved-draft menu.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.Record));
        tv_right.setOnClickListener(this);
        tv_quick_photo_commit = (TextView) findViewById(R.id.tv_quick_photo_commit);
        tv_quick_photo_commit.setOnClickListener(this);
        tv_quick_photo_reback = (TextView) findViewById(R.id.tv_quick_photo_reback);
        tv_quick_photo_reback.setOnClickListener(this);
        tv_quick_change_categary = (TextView) findViewById(R.id.tv_quick_change_categary);
        tv_quick_change_categary.setOnClickListener(this);
        tv_quick_change_time = (TextView) findViewById(R.id.tv_quick_change_time);
        tv_quick_change_time.setOnClickListener(this);
        tv_quick_change_verify_person = (TextView) findViewById(R.id.tv_quick_change_verify_person);
        tv_quick_change_verify_person.setOnClickListener(this);
        tv_quick_change_response_person = (TextView) findViewById(R.id.tv_quick_change_response_person);
        tv_quick_change_response_person.setOnClickListener(this);

        ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(this);
        ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
        ll_photo_album.setOnClickListener(this);
        mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);

        et_quick_change_content = (EditText) findViewById(R.id.et_quick_change_content);
        et_quick_change_requre = (EditText) findViewById(R.id.et_quick_change_requre);
        et_remarks = (EditText) findViewById(R.id.et_remarks);
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        tv_quick_change_person = (TextView) findViewById(R.id.tv_quick_change_person);
        // The checking person is always the logged-in user; the same user id is sent as
        // audituserid on submit.
        tv_quick_change_person.setText(application.getLoginBean().getUsername());
    }

    @Override
    protected void prepareData() {
        // initPhoto uses mgv_quick_photo, so it depends on findView_AddListener having bound the
        // views first.
        setTitle(getString(R.string.专项快拍));
        initPhoto();
    }

    /**
     * Shows the category list from request_categary and stores the chosen id and label; an empty
     * label clears the text.
     */
    private void dialogShowCategary(final View v) {
        MyListDialog.showDialog(this, getString(R.string.整改类别), categaryList, false, false, new MyListDialog.Oncallback() {
            @Override
            public void oncallback(String[] selectItem) {
                selectItemCategaryName = selectItem[1];
                selectItemCategary = selectItem[0];
                if (!TextUtils.isEmpty(selectItem[1])) {
                    tv_quick_change_categary.setText(selectItem[1]);
                } else {
                    tv_quick_change_categary.setText("");
                }
            }
        });
    }

    /**
     * The selected id has the form "projectid-planid", so "P1-S9" gives projectid P1 and planid
     * S9; an empty id clears both, and the label is stored as projectname.
     */
    private void dialogShowProject() {
        MyListDialog.showDialog(this, getString(R.string.选择项目), projectList, false, false, new MyListDialog.Oncallback() {
            @Override
            public void oncallback(String[] selectItem) {
                String selectId = selectItem[0];
                if (!TextUtils.isEmpty(selectId)) {
                    String[] ids = selectId.split("-");
                    projectid = ids[0];
                    planid = ids[1];

                } else {
                    planid = "";
                    projectid = "";
                }
                projectname = selectItem[1];
                if (!TextUtils.isEmpty(selectItem[1])) {
                    tv_project_name.setText(selectItem[1]);
                } else {
                    tv_project_name.setText("");
                }
            }
        });
    }


    /**
     * 请求检查项
     *
     * @param v
     */
    private void request_categary(final View v) {
        try {
            final LoginBean userinfoInfo = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100092s");
            if (!TextUtils.isEmpty(planid)) {
                map.put("spcheckplanid", planid);
            }
            String body = getBodyContent(map, userinfoInfo.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_FINDSPCHECKTYPEPLAN, userinfoInfo.getToken(), userinfoInfo.getUserid(), body, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Each entry's spchecktypeid and name are copied into ptid and ptname so the
                    // dialog shows and returns them.
                    categaryList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                    for (Hidden_Change_Categary categary : categaryList) {
                        categary.setPtid(categary.getSpchecktypeid());
                        categary.setPtname(categary.getName());
                    }
                    dialogShowCategary(v);
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Uploads the photos, then submits. The first list returned by replaceName replaces allurl and
     * is passed to BitmapUtils.sendImage, whose returned paths are uploaded and deleted afterwards
     * whether the upload succeeds or fails. Only a response with an "ids" field continues to
     * requestNetCommit; a parse error shows the upload-failed toast.
     */
    private void request_first_addfile() {
        try {
            final LoginBean userinfoInfo = application.getLoginBean();
            List<String> newAurll = replaceName(allurl).get(0);
            allurl = newAurll;
            final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);//需要删除的图片
            requestNetFile(RequestURI.ADDFILE, userinfoInfo.getToken(), userinfoInfo.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        deleteMydaoBitmap(deteleUrls);
                        JSONObject jsonObject = new JSONObject(data);
                        ids = jsonObject.getString("ids");
                        requestNetCommit();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    deleteMydaoBitmap(deteleUrls);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * savePop true is the draft path, which needs only at least one photo; false is the submit
     * path, which checks fields in order and stops at the first missing one with its toast.
     */
    private void isNullJudge(boolean savePop) {
        if (savePop) {
            if (allurl != null && allurl.size() > 0) {
                saveSpecialTakePhoto();
            } else {
                Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (allurl != null && allurl.size() > 0) {
                if (TextUtils.isEmpty(et_quick_change_content.getText().toString())) {
                    Toast.makeText(this, R.string.请输入整改内容, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(planid)) {
                    Toast.makeText(this, R.string.请选择项目, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(selectItemCategary)) {
                    Toast.makeText(this, R.string.请选择检查项, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_quick_change_requre.getText().toString())) {
                    Toast.makeText(this, R.string.请输入整改要求, Toast.LENGTH_SHORT).show();
                } else if (0 == reqirementtime) {
                    Toast.makeText(this, R.string.Please_enter_the_rectification_time, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(selectItemResponse)) {
                    Toast.makeText(this, R.string.请选择整改负责人, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(selectItemVerify)) {
                    Toast.makeText(this, R.string.请选择整改验证人, Toast.LENGTH_SHORT).show();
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
     * 处理本地数据库存储
     */
    private void saveSpecialTakePhoto() {
        // Saves the current form as a draft, updating the loaded draft's row when one exists, then
        // shows a toast and closes the screen.
        try {
            StringBuffer stringBuffer = new StringBuffer();
            SpecialQuickTakePhotoDBBean quickTakePhotoDBBean = new SpecialQuickTakePhotoDBBean();
            // Paths are joined with a trailing comma, e.g. "a.jpg,b.jpg,"; resetData splits on
            // commas and String.split drops the trailing empty entry, so two paths come back.
            int len = allurl.size();
            if (allurl != null) {
                for (int i = 0; i < len; i++) {
                    String url = allurl.get(i);
                    stringBuffer.append(url + ",");
                }
            }
            quickTakePhotoDBBean.setImages(stringBuffer.toString());

            quickTakePhotoDBBean.setPlanid(planid);
            quickTakePhotoDBBean.setProjectid(projectid);
            quickTakePhotoDBBean.setProjectname(projectname);
            quickTakePhotoDBBean.setContent(et_quick_change_content.getText().toString());
            quickTakePhotoDBBean.setSelectItemCategary(selectItemCategary);
            quickTakePhotoDBBean.setSelectItemCategaryName(selectItemCategaryName);
            quickTakePhotoDBBean.setClaim(et_quick_change_requre.getText().toString());
            quickTakePhotoDBBean.setReqirementtime(reqirementtime);
            // The rating is stored truncated to int, matching what is submitted.
            quickTakePhotoDBBean.setLevel((int) quick_ratingbar.getRating());
            quickTakePhotoDBBean.setRemark(et_remarks.getText().toString());
            quickTakePhotoDBBean.setTime(System.currentTimeMillis());
            // Reusing the loaded draft's id makes saveOrUpdate overwrite it instead of adding a
            // second draft.
            if (db != null) {
                if (mSpecialQuickTakePhotoDBBean != null) {
                    quickTakePhotoDBBean.setId(mSpecialQuickTakePhotoDBBean.getId());
                    db.saveOrUpdate(quickTakePhotoDBBean);
                } else {
                    db.save(quickTakePhotoDBBean);
                }
            }
            Toast.makeText(this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * 请求提交
     */
    private void requestNetCommit() {
        try {
            final LoginBean userinfoInfo = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100060s");
            map.put("rectificationsourcetype", "2");
            map.put("spcheckplanid", planid);
            map.put("projectid", projectid);

            map.put("projectname", projectname);
            map.put("checkopinions", et_quick_change_content.getText().toString());
            map.put("spchecktypeid", selectItemCategary);
            map.put("claim", et_quick_change_requre.getText().toString());
            // Deadline sent as epoch milliseconds in string form.
            map.put("rectificationperiod", reqirementtime + "");//毫秒
            map.put("audituserid", userinfoInfo.getUserid());
            map.put("rectificationuserid", selectItemResponse);
            map.put("verifyuserid", selectItemVerify);
            map.put("level", ((int) quick_ratingbar.getRating()) + "");
            if (!TextUtils.isEmpty(et_remarks.getText().toString())) {
                map.put("remark", et_remarks.getText().toString());
            }
            map.put("checkimages", ids);
            String body = getBodyContent(map, userinfoInfo.getKey());
            requestNet(RequestURI.SPCHECKZHENGGAI_SPCHECKZHENGGAIINSERT, userinfoInfo.getToken(), userinfoInfo.getUserid(), body, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // Deletes the local files from the second list that replaceName returns
                        // for the current allurl before the success toast.
                        deleteCommiTtedBitmap(replaceName(allurl).get(1));
                        Toast.makeText(SpecialTakePhotoActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                        if (null != mSpecialQuickTakePhotoDBBean) {
                            try {
                                // Deletion errors are caught here so a failed draft removal still
                                // lets the screen finish.
                                db.delete(mSpecialQuickTakePhotoDBBean);//提交成功，删除数据库保存的数据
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

    private void initPhoto() {
        // The adapter holds this same list, so later additions appear after upData.
        allurl = new ArrayList<>();
        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Album result: photos are added only when fewer than five exist, then the list is cut to
        // five; e.g. 3 existing plus 4 picked gives 7, the first 5 are kept and the limit toast
        // shows.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                int len_allurl = allurl.size();
                if (len_allurl >= 0 && len_allurl < 5) {
                    allurl.addAll(list_path);

                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                detailsAdapter.upData(allurl);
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
     * Compresses the camera photo, saves it under the .pic5 folder of external storage with a
     * millisecond-timestamp name, appends that path to allurl capped at five, refreshes the grid
     * and deletes the original camera file. On IOException the photo is not added and the original
     * stays.
     */
    private void refreshUI(String mark) {
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bm3 = (bmp);
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = (BitmapUtils.saveBitmapToFile(bm3, pathsss).toString());
                allurl.add(savedPath);
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                deleteCommiTtedBitmap(picPath);//拍照成功之后删除原图
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取当前时间
     */
    private void requestNetTime() {
        try {
            final LoginBean userinfoInfo = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100119s");
            String body = getBodyContent(map, userinfoInfo.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, userinfoInfo.getToken(), userinfoInfo.getUserid(), body, false, new ActionCallbackListener<String>() {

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
     * 请求整改负责人
     *
     * @param v
     * @param packetid
     */
    private void request_response(final View v, final String packetid) {
        try {
            final LoginBean userinfoInfo = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            String body;
            String url;
            if (!TextUtils.isEmpty(packetid)) {
                url = RequestURI.PACKETUSER_GETUSERSBYPRM;
                map.put("isprojectid", "0");
                map.put("packetid", packetid);
                map.put("hid", "s100212s");
                map.put("menucode", "work014");
            } else {
                url = RequestURI.PACKETUSER_FINDPACKETUSER;
                map.put("systembusinesscode", "zjkp");
                map.put("hid", "s100083s");
            }
            body = getBodyContent(map, userinfoInfo.getKey());
            requestNet(url, userinfoInfo.getToken(), userinfoInfo.getUserid(), body, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    responseList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                    if (!TextUtils.isEmpty(packetid)) {
                        dialogShowResponse(v);
                    } else {
                        dialogShowResponseGroup(v);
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
     * Choosing a group different from oldSelectGroupId clears the verifier, who came from the
     * earlier group; e.g. old G1 and new G2 empties selectItemVerify. The chosen group then
     * triggers request_response again, which this time lists its users.
     */
    private void dialogShowResponseGroup(final View v) {
        MyListDialog.showDialog(this, getString(R.string.Working_group), responseList, false, true, new MyListDialog.Oncallback() {
            @Override
            public void oncallback(String[] selectItem) {
                if (!TextUtils.isEmpty(oldSelectGroupId) && !oldSelectGroupId.equals(selectItem[0])) {
                    selectItemVerify = "";
                    tv_quick_change_verify_person.setText("");
                }
                selectGroupId = selectItem[0];
                if (null != responseList && responseList.size() > 0 && null != selectItem && !TextUtils.isEmpty(selectItem[0])) {
                    request_response(v, selectItem[0]);
                }
            }
        });
    }

    /**
     * Stores the responsible user id; an empty label also clears the group. Once both persons are
     * set, the group moves to oldSelectGroupId and is cleared, as in setGId.
     */
    private void dialogShowResponse(final View v) {
        MyListDialog.showDialog(this, getString(R.string.整改负责人), responseList, false, true, new MyListDialog.Oncallback() {
            @Override
            public void oncallback(String[] selectItem) {
                selectItemResponse = selectItem[0];
                if (!TextUtils.isEmpty(selectItem[1])) {
                    tv_quick_change_response_person.setText(selectItem[1]);
                } else {
                    tv_quick_change_response_person.setText("");
                    selectGroupId = "";
                }
                if (!TextUtils.isEmpty(selectItemResponse) && !TextUtils.isEmpty(selectItemVerify)) {
                    oldSelectGroupId = selectGroupId;
                    selectGroupId = "";
                }
            }
        });
    }

    /**
     * 请求整改验证人
     *
     * @param v
     * @param packetid
     */
    private void request_verify(final View v, final String packetid) {
        try {
            final LoginBean userinfoInfo = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            String body;
            String url;
            if (!TextUtils.isEmpty(packetid)) {
                url = RequestURI.PACKETUSER_GETUSERSBYPRM;
                map.put("packetid", packetid);
                map.put("isprojectid", "0");
                map.put("hid", "s100212s");
                map.put("menucode", "work015");
            } else {
                url = RequestURI.PACKETUSER_FINDPACKETUSER;
                map.put("systembusinesscode", "zjkp");
                map.put("hid", "s100083s");
            }
            body = getBodyContent(map, userinfoInfo.getKey());
            requestNet(url, userinfoInfo.getToken(), userinfoInfo.getUserid(), body, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    verifyList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                    if (!TextUtils.isEmpty(packetid)) {
                        dialogShowVerify(v);
                    } else {
                        dialogShowVerifyGroup(v);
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
     * Mirror of dialogShowResponseGroup: a group different from oldSelectGroupId clears the
     * responsible person before the verifier's users are requested.
     */
    private void dialogShowVerifyGroup(final View v) {
        MyListDialog.showDialog(this, getString(R.string.Working_group), verifyList, false, true, new MyListDialog.Oncallback() {
            @Override
            public void oncallback(String[] selectItem) {
                if (!TextUtils.isEmpty(oldSelectGroupId) && !oldSelectGroupId.equals(selectItem[0])) {
                    selectItemResponse = "";
                    tv_quick_change_response_person.setText("");
                }
                selectGroupId = selectItem[0];
                if (null != verifyList && verifyList.size() > 0 && null != selectItem && !TextUtils.isEmpty(selectItem[0])) {
                    request_verify(v, selectItem[0]);
                }
            }
        });
    }

    /**
     * Stores the verifier id with the same group bookkeeping as dialogShowResponse.
     */
    private void dialogShowVerify(final View v) {
        MyListDialog.showDialog(this, getString(R.string.整改验证人), verifyList, false, true, new MyListDialog.Oncallback() {
            @Override
            public void oncallback(String[] selectItem) {
                selectItemVerify = selectItem[0];
                if (!TextUtils.isEmpty(selectItem[1])) {
                    tv_quick_change_verify_person.setText(selectItem[1]);
                } else {
                    tv_quick_change_verify_person.setText("");
                    selectGroupId = "";
                }
                if (!TextUtils.isEmpty(selectItemResponse) && !TextUtils.isEmpty(selectItemVerify)) {
                    oldSelectGroupId = selectGroupId;
                    selectGroupId = "";
                }
            }
        });
    }

    /**
     * 请求当前项目
     */
    protected void requestNetProject() {
        try {
            final LoginBean userinfoInfo = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100201s");
            String body = getBodyContent(map, userinfoInfo.getKey());
            requestNet(RequestURI.SPCHECKPLAN_CURRENTPROJECT, userinfoInfo.getToken(), userinfoInfo.getUserid(), body, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        projectList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                        for (Hidden_Change_Categary categary : projectList) {
                            categary.setPtid(categary.getProjectid() + "-" + categary.getSpcheckplanid());
                            categary.setPtname(categary.getProjectname() + "_" + categary.getName());
                        }
                        dialogShowProject();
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
     * Lists every stored draft in the reverse of the order findAll returned, labelled "MM-dd
     * HH:mm:ss" plus the category name when present, and loads the clicked one. An empty db still
     * opens an empty popup.
     */
    private void showBotomPopMenu() {
        try {
            quickTakePhotoDBBeans = db.findAll(SpecialQuickTakePhotoDBBean.class);
            sortTitles = new ArrayList<>();
            if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
                Collections.reverse(quickTakePhotoDBBeans);//倒序
                for (SpecialQuickTakePhotoDBBean quickTakePhotoDBBean : quickTakePhotoDBBeans) {
                    if (quickTakePhotoDBBean != null && !TextUtils.isEmpty(quickTakePhotoDBBean.getSelectItemCategaryName())) {
                        sortTitles.add(DateUtils.getCusFormat2(quickTakePhotoDBBean.getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBean.getSelectItemCategaryName());
                    } else {
                        sortTitles.add(DateUtils.getCusFormat2(quickTakePhotoDBBean.getTime(), "MM-dd HH:mm:ss"));
                    }
                }
            }

            final SavePopupWindow sortPopupWindow = new SavePopupWindow(this, tv_right, sortTitles);
            sortPopupWindow.show();
            lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
            lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes the reversed list, which matches sortTitles order.
                    SpecialQuickTakePhotoDBBean quickTakePhotoDBBean = quickTakePhotoDBBeans.get(position);
                    resetData(quickTakePhotoDBBean);
                    // Remembering the draft makes a later save update it and a successful submit
                    // delete it.
                    mSpecialQuickTakePhotoDBBean = quickTakePhotoDBBean;
                    sortPopupWindow.hide();
                }
            });
            lv_popwindow.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning true consumes the long press, so it does nothing and no click
                    // follows.
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * 查询后重置界面
     *
     * @param quickTakePhotoDBBean
     */
    private void resetData(SpecialQuickTakePhotoDBBean quickTakePhotoDBBean) {
        if (0 != quickTakePhotoDBBean.getReqirementtime()) {
            reqirementtime = quickTakePhotoDBBean.getReqirementtime();
            tv_quick_change_time.setText(DateUtils.stampToDate(quickTakePhotoDBBean.getReqirementtime()));
        } else {
            reqirementtime = 0;
            tv_quick_change_time.setText("");
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getRemark())) {
            et_remarks.setText(quickTakePhotoDBBean.getRemark());
        } else {
            et_remarks.setText("");
        }
        if (quickTakePhotoDBBean.getLevel() != 0) {
            quick_ratingbar.setRating(quickTakePhotoDBBean.getLevel());
        } else {
            quick_ratingbar.setRating(1.0f);
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getClaim())) {
            et_quick_change_requre.setText(quickTakePhotoDBBean.getClaim());
        } else {
            et_quick_change_requre.setText("");
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getSelectItemCategary())) {
            selectItemCategary = quickTakePhotoDBBean.getSelectItemCategary();
            selectItemCategaryName = quickTakePhotoDBBean.getSelectItemCategaryName();

            tv_quick_change_categary.setText(quickTakePhotoDBBean.getSelectItemCategaryName());
        } else {
            selectItemCategary = "";
            selectItemCategaryName = "";
            tv_quick_change_categary.setText("");
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPlanid())) {
            planid = quickTakePhotoDBBean.getPlanid();
            projectid = quickTakePhotoDBBean.getProjectid();
            projectname = quickTakePhotoDBBean.getProjectname();

            tv_project_name.setText(projectname);
        } else {
            planid = "";
            projectid = "";
            projectname = "";
            tv_project_name.setText("");
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getContent())) {
            et_quick_change_content.setText(quickTakePhotoDBBean.getContent());
        } else {
            et_quick_change_content.setText("");
        }
        String images = quickTakePhotoDBBean.getImages();
        if (!TextUtils.isEmpty(images) && images.length() > 0) {
            String[] strings = images.split(",");
            allurl.clear();
            if (strings != null && strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    allurl.add(strings[i]);
                }
                detailsAdapter = new QuickPhotoAdapter(this, allurl);
                mgv_quick_photo.setAdapter(detailsAdapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cancelled and dropped so the picker callback no longer refers to this
        // destroyed activity.
        super.onDestroy();
        if (null != listener) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
