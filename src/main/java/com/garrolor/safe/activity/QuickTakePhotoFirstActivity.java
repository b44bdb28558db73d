/*
 * An Android screen for recording a rectification item found during an inspection. The user
 * attaches up to five photos, fills in content, position, category, requirement, deadline and a
 * severity rating, and picks a responsible and a verifying person; the form can then be saved as a
 * local draft or submitted. Submitting is a two-step chain: request_first_addfile uploads the
 * images and reads back an "ids" string, and only then does requestNetCommit send the form, delete
 * the uploaded local files and remove the loaded draft. The person pickers also chain: with no
 * group id the server returns working groups, and choosing a group re-requests the people of that
 * group. Fields such as allurl, the selected ids, selectGroupId, oldSelectGroupId and
 * mQuickTakePhotoDBBean carry state between these asynchronous callbacks.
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
import com.garrolor.safe.model.QuickTakePhotoDBBean;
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

public class QuickTakePhotoFirstActivity extends YBaseActivity {
    /**
     * Header action labelled Record; a tap opens the menu of saved drafts.
     */
    private TextView tv_right;
    private TextView tv_quick_photo_commit;
    private TextView tv_quick_photo_reback;
    private TextView tv_quick_change_categary;
    private TextView tv_quick_change_time;
    private TextView tv_quick_change_verify_person;
    private TextView tv_quick_change_response_person;
    private LinearLayout ll_take_photo, ll_search;
    private LinearLayout ll_photo_album;
    private GridView mgv_quick_photo;
    private QuickPhotoAdapter detailsAdapter;
    /**
     * Local paths of the attached images, shown in the grid, stored in drafts and uploaded on
     * submit. Each add path stops at five, and a list that reaches five or more is replaced by its
     * first five entries.
     */
    private List<String> allurl;
    /**
     * Path returned by TakePhotoUtils.take_photo, read by refreshUI once the camera result comes
     * back.
     */
    private String picPath;
    private List<String> list_path;
    private EditText et_quick_change_content;
    private EditText et_quick_change_part, et_quick_change_requre, et_remarks;
    private RatingBar quick_ratingbar;
    private List<Hidden_Change_Categary> categaryList;//整改类别
    private List<Hidden_Change_Categary> responseList;//整改负责人
    private List<Hidden_Change_Categary> verifyList;//整改验证人
    /**
     * Category id and name come from selectItem[0] and selectItem[1] of the category dialog. The
     * response and verify values hold the chosen person ids. An empty value means nothing is
     * chosen, which isNullJudge rejects on submit.
     */
    private String selectItemCategary, selectItemCategaryName, selectItemResponse, selectItemVerify;
    /**
     * Deadline in epoch milliseconds. 0 means no deadline is set; the picker listener only stores
     * times that are not in the past.
     */
    private long reqirementtime;
    /**
     * Format used for the deadline label after a pick.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Path of the last compressed image that refreshUI wrote.
     */
    private String pathsss;
    /**
     * Value of "ids" from the upload response, sent as checkimages by requestNetCommit.
     */
    private String ids;
    private TextView tv_quick_change_person;
    /**
     * First list returned by replaceName(allurl); these are the paths handed to the file upload.
     */
    private List<String> newAurll;
    /**
     * Set from the SearchPositionActivity result. wbsid is sent on submit only when it is
     * non-empty, and both are cleared when a draft is loaded.
     */
    private String wbsname, wbsid;
    /**
     * Draft chosen from the Record menu. While it is non-null, saving overwrites that row and a
     * successful submit deletes it.
     */
    private QuickTakePhotoDBBean mQuickTakePhotoDBBean;
    /**
     * Working group id passed as packetid to the person requests. Empty means the next picker tap
     * lists groups instead of people.
     */
    private String selectGroupId;
    /**
     * Group id kept once both persons are chosen. A group dialog compares it with the newly picked
     * group to decide whether the other person must be cleared.
     */
    private String oldSelectGroupId;

    /**
     * Empty override; this screen adds nothing at this base-class hook.
     */
    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        // Inflates the layout whose view ids findView_AddListener looks up.
        setContentView(R.layout.activity_quick_take_photo_first);
    }

    @Override
    protected void back() {
        // Closes the screen without saving; unsaved input is lost.
        finish();
    }

    @Override
    protected void onMyClick(View view) {
        // Every clickable view registered in findView_AddListener uses this activity as its
        // listener, so all taps are dispatched here by view id.
        switch (view.getId()) {
            case R.id.tv_right:
                showBotomPopMenu();
                break;
            case R.id.ll_search:
                Intent intentsearch = new Intent(this, SearchPositionActivity.class);
                // Request code 1 is handled in onActivityResult, which reads wbsname and wbsid
                // from the result.
                startActivityForResult(intentsearch, 1);
                break;
            case R.id.tv_quick_photo_commit:
                // false selects full validation followed by upload and submit; the reback button
                // passes true and saves a draft that only needs one photo.
                isNullJudge(false);
                break;
            case R.id.tv_quick_change_time:
                // The picker opens at the current time; the listener below refuses any earlier
                // time.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            case R.id.tv_quick_photo_reback:
                isNullJudge(true);
                break;
            case R.id.tv_quick_change_categary:
                request_categary(view);
                break;
            case R.id.tv_quick_change_verify_person:
                // Runs before the request so that, if both persons are already chosen, the group
                // id is cleared and the group list is shown again; the previous group is kept in
                // oldSelectGroupId.
                setGId();
                request_verify(view, selectGroupId);
                break;
            case R.id.tv_quick_change_response_person:
                setGId();
                request_response(view, selectGroupId);
                break;
            case R.id.ll_take_photo:
                // The camera is only launched while fewer than five images are attached; its
                // result comes back under TakePhotoUtils.TAKE_PHOTO_CODE.
                if (allurl.size() < 5) {
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;
            case R.id.ll_photo_album:
                if (allurl.size() < 5) {
                    // Implicit intent to a photo selector capped at five picks. The reply must
                    // carry result code 10011 and the KEY_PHOTOS extra, and onActivityResult trims
                    // the combined list back to five.
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                    startActivityForResult(intent, 10011);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adjusts selectGroupId before a person picker opens. With neither person chosen it becomes
     * "", so groups are listed. With both chosen and selectGroupId "g1", oldSelectGroupId becomes
     * "g1" and selectGroupId becomes "". With both chosen and selectGroupId already "", the old
     * value is kept. With only one person chosen nothing changes, so the second pick stays inside
     * the same group.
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
        // Binds every view and routes its click to onMyClick.
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);

        tv_right = (TextView) findViewById(R.id.tv_right);
        // The Record action is hidden by default in the shared header, so it is shown here.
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
        // The grid gets no click listener here; initPhoto attaches its adapter.
        mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);

        et_quick_change_content = (EditText) findViewById(R.id.et_quick_change_content);

        et_quick_change_part = (EditText) findViewById(R.id.et_quick_change_part);
        et_quick_change_requre = (EditText) findViewById(R.id.et_quick_change_requre);
        et_remarks = (EditText) findViewById(R.id.et_remarks);
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        tv_quick_change_person = (TextView) findViewById(R.id.tv_quick_change_person);
        // Shows the username of the logged-in user from the application's LoginBean.
        tv_quick_change_person.setText(application.getLoginBean().getUsername());
    }

    @Override
    protected void prepareData() {
        // initPhoto creates allurl, which the photo buttons, the commit checks and
        // onActivityResult all read.
        setTitle(getString(R.string.general_inspection_snapshot));
        initPhoto();

    }

    /**
     * In draft mode (isSave true) the only requirement is at least one image. In submit mode the
     * fields are checked in a fixed order, and only the first failing check shows its toast. For
     * example, with photos present but empty content, only the content prompt appears even if
     * every other field is also empty.
     */
    private void isNullJudge(boolean isSave) {
        if (isSave) {
            if (allurl != null && allurl.size() > 0) {
                saveQuickTake();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.Please_upload_the_picture), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (allurl != null && allurl.size() > 0) {
                if (TextUtils.isEmpty(et_quick_change_content.getText().toString())) {
                    Toast.makeText(this, R.string.请输入整改内容, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_quick_change_part.getText().toString())) {
                    Toast.makeText(this, R.string.请输入整改部位, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(selectItemCategary)) {
                    Toast.makeText(this, R.string.请选择整改类别, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_quick_change_requre.getText().toString())) {
                    Toast.makeText(this, R.string.Please_enter_the_rectification_requirements, Toast.LENGTH_SHORT).show();
                } else if (0 == reqirementtime) {
                    Toast.makeText(this, R.string.Please_enter_the_rectification_time, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(selectItemResponse)) {
                    //Please select response person
                    Toast.makeText(this, R.string.请选择整改负责人, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(selectItemVerify)) {
                    //Please select verify person
                    Toast.makeText(this, R.string.请选择整改验证人, Toast.LENGTH_SHORT).show();
                } else if (((int) quick_ratingbar.getRating()) == 0) {
                    //Please click the rating bar
                    Toast.makeText(this, R.string.Severity_level_cannot_be_0, Toast.LENGTH_SHORT).show();
                } else {
                    // Every check passed; the images are uploaded first, and the form itself is
                    // sent only from the upload's success callback.
                    request_first_addfile();
                }

            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.Please_upload_the_picture), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * save 快照基本信息
     */
    private void saveQuickTake() {
        // Builds a new draft bean from the current form. The images are joined with a trailing
        // comma, so ["a","b"] is stored as "a,b,". resetData splits that on commas, and
        // String.split drops trailing empty strings, so it gets back exactly ["a","b"].
        try {
            StringBuffer sbb = new StringBuffer();
            // A fresh bean is built on every save; the loaded draft's id is copied onto it below
            // when one exists.
            QuickTakePhotoDBBean mQuickTakePhotoDBBean = new QuickTakePhotoDBBean();
            int len = allurl.size();
            if (allurl != null) {
                for (int i = 0; i < len; i++) {
                    String url = allurl.get(i);
                    sbb.append(url + ",");
                }
            }
            mQuickTakePhotoDBBean.setImages(sbb.toString());

            mQuickTakePhotoDBBean.setContent(et_quick_change_content.getText().toString());
            mQuickTakePhotoDBBean.setPosition(et_quick_change_part.getText().toString());
            mQuickTakePhotoDBBean.setSelectItemCategary(selectItemCategary);
            mQuickTakePhotoDBBean.setSelectItemCategaryName(selectItemCategaryName);
            mQuickTakePhotoDBBean.setClaim(et_quick_change_requre.getText().toString());
            mQuickTakePhotoDBBean.setReqirementtime(reqirementtime);
            mQuickTakePhotoDBBean.setLevel((int) quick_ratingbar.getRating());
            mQuickTakePhotoDBBean.setRemark(et_remarks.getText().toString());
            // Save time in milliseconds; the Record menu shows it as "MM-dd HH:mm:ss" next to the
            // position.
            mQuickTakePhotoDBBean.setTime(System.currentTimeMillis());

            // db comes from the base class. With a draft loaded, its id is reused and saveOrUpdate
            // overwrites that row; otherwise a new row is added, so saving the same form twice
            // without loading a draft gives two rows.
            if (db != null) {
                if (QuickTakePhotoFirstActivity.this.mQuickTakePhotoDBBean != null) {
                    mQuickTakePhotoDBBean.setId(QuickTakePhotoFirstActivity.this.mQuickTakePhotoDBBean.getId());
                    db.saveOrUpdate(mQuickTakePhotoDBBean);
                } else {
                    db.save(mQuickTakePhotoDBBean);
                }
            }
            // The success toast and finish run once the db branch completes; an exception thrown
            // inside the try skips both and keeps the screen open.
            Toast.makeText(this, R.string.Save_the_success, Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * 整改负责人对话框
     */
    private void dialogShowResponse(final View view) {
        // Each selectItem holds the person id at [0] and the display name at [1]. An empty name
        // clears the label and the group id. Once both persons are set, the current group moves
        // into oldSelectGroupId and selectGroupId is emptied, so the next picker tap starts from
        // the group list.
        MyListDialog.showDialog(this, "整改负责人", responseList, false, true, new MyListDialog.Oncallback() {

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
     * 整改验证人对话框
     */
    private void dialogShowVerify(final View view) {
        // Mirror of dialogShowResponse for the verifying person, with the same group bookkeeping.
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
     * 整改类别对话框
     */
    private void dialogShowCategary(final View view) {
        // The category has no group step. Its id and name are stored together because the draft
        // and the submit request need both.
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
     * 请求 整改负责人
     */
    private void request_response(final View view, final String packetid) {
        // A non-empty packetid asks for the users of that group (PACKETUSER_GETUSERSBYPRM with
        // menucode work003); an empty one asks for the list of groups (PACKETUSER_FINDPACKETUSER).
        // For example, the first tap with selectGroupId "" lists groups, picking "g1" calls this
        // again with "g1", and the person dialog follows.
        try {

            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object>
                    params = new HashMap<String, Object>();
            String URL = "";
            if (!TextUtils.isEmpty(packetid)) {
                URL = RequestURI.PACKETUSER_GETUSERSBYPRM;
                params.put("packetid", packetid);
                params.put("hid", "s100212s");
                params.put("menucode", "work003");
            } else {
                URL = RequestURI.PACKETUSER_FINDPACKETUSER;
                params.put("systembusinesscode", "xjkp");
                params.put("hid", "s100083s");
            }

            // The body is built from params with the login key, and the token and user id travel
            // with the request.
            String bodyContent = getBodyContent(params, loginBean.getKey());
            requestNet(URL, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int len) {
                    // The same field holds either groups or users, depending on which branch made
                    // the request; the dialog chosen below matches that branch.
                    responseList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                    if (!TextUtils.isEmpty(packetid)) {
                        dialogShowResponse(view);
                    } else {
                        dialogShowResponseGroup(view);
                    }
                }

                // Failures are ignored, so no dialog appears and the current selection stays.
                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Picking a group that differs from the remembered oldSelectGroupId clears the verifying
     * person, because that person belongs to the previous group. The group id is then stored and
     * that group's people are requested. The size check refers to the group list just shown.
     */
    private void dialogShowResponseGroup(final View view) {
        MyListDialog.showDialog(this, getString(R.string.Working_group), responseList, false, true, new MyListDialog.Oncallback() {

            @Override
            public void oncallback(String[] selectItem) {
                if (!TextUtils.isEmpty(oldSelectGroupId) && !oldSelectGroupId.equals(selectItem[0])) {
                    selectItemVerify = "";
                    tv_quick_change_verify_person.setText("");
                }
                selectGroupId = selectItem[0];
                if (responseList != null) {
                    if (responseList.size() > 0) {
                        if (selectItem != null && !TextUtils.isEmpty(selectItem[0])) {
                            request_response(view, selectItem[0]);
                        }
                    }
                }
            }
        });
    }

    /**
     * Mirror of dialogShowResponseGroup: picking a different group clears the responsible person,
     * then the verify list for that group is requested.
     */
    private void dialogShowVerifyGroup(final View view) {
        MyListDialog.showDialog(this, getString(R.string.Working_group), verifyList, false, true, new MyListDialog.Oncallback() {

            @Override
            public void oncallback(String[] selectItem) {
                if (!TextUtils.isEmpty(oldSelectGroupId) && !oldSelectGroupId.equals(selectItem[0])) {
                    selectItemResponse = "";
                    tv_quick_change_response_person.setText("");
                }
                selectGroupId = selectItem[0];
                if (verifyList != null) {
                    if (verifyList.size() > 0) {
                        if (selectItem != null && !TextUtils.isEmpty(selectItem[0])) {
                            request_verify(view, selectItem[0]);
                        }
                    }

                }
            }
        });
    }

    /**
     * 请求整改验证人
     */
    private void request_verify(final View view, final String packetid) {
        // Same two-branch scheme as request_response, but with menucode work004 for the verifying
        // role.
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();

            String URL = "";
            if (!TextUtils.isEmpty(packetid)) {
                URL = RequestURI.PACKETUSER_GETUSERSBYPRM;
                params.put("hid", "s100212s");
                params.put("menucode", "work004");
                params.put("packetid", packetid);
            } else {
                URL = RequestURI.PACKETUSER_FINDPACKETUSER;
                params.put("hid", "s100083s");
                params.put("systembusinesscode", "xjkp");
            }

            String bodyContent = getBodyContent(params, loginBean.getKey());

            requestNet(URL, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int len) {
                    verifyList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                    if (!TextUtils.isEmpty(packetid)) {
                        dialogShowVerify(view);
                    } else {
                        dialogShowVerifyGroup(view);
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
     * 请求 整改类别
     */
    private void request_categary(final View view) {
        // The categories are fetched again on every tap; the result replaces categaryList and
        // opens the category dialog.
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();

            params.put("hid", "s100062s");

            String bodyContent = getBodyContent(params, loginBean.getKey());

            requestNet(RequestURI.PROJECTPOINTTYPE_GETTYPES, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int len) {
                            categaryList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                            dialogShowCategary(view);
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * 添加 文件（快照图片）
     */

    private void request_first_addfile() {
        // replaceName(allurl) returns a list of lists: index 0 is uploaded here, and index 1 is
        // deleted after a successful submit. A response without an "ids" key throws inside
        // onSuccess and shows the network-failure toast, and the form is not sent.
        try {
            LoginBean loginBean = application.getLoginBean();
            newAurll = replaceName(allurl).get(0);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(),
                    newAurll, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data,
                                              String servertime, int len) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                ids = jsonObject.getString("ids");
                                requestNetCommit();
                            } catch (Exception e) {
                                Toast.makeText(QuickTakePhotoFirstActivity.this, QuickTakePhotoFirstActivity.this.getString(R.string.network_connection_failed_please_try_again_later), Toast.LENGTH_SHORT).show();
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
     * 新增最近检查
     */
    private void requestNetCommit() {
        // Sends the inspection record. wbsid and remark are added only when non-empty; the
        // deadline and the truncated rating are sent as strings, and checkimages carries the ids
        // from the upload.
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100016s");
            params.put("content", et_quick_change_content.getText().toString());
            params.put("position", et_quick_change_part.getText().toString());
            if (!TextUtils.isEmpty(wbsid)) {
                params.put("wbsid", wbsid);
            }
            params.put("pointtypeid", selectItemCategary);
            params.put("pointtypename", selectItemCategaryName);
            params.put("claim", et_quick_change_requre.getText().toString());
            params.put("reqirementtime", reqirementtime + "");
            params.put("checkuser", loginBean.getUserid());
            params.put("chargeuser", selectItemResponse);
            params.put("verifyuser", selectItemVerify);
            params.put("level", (int) quick_ratingbar.getRating() + "");
            if (!TextUtils.isEmpty(et_remarks.getText().toString())) {
                params.put("remark", et_remarks.getText().toString());
            }
            params.put("checkimages", ids);
            params.put("rlocation", "11,11");
            params.put("channel", "1");

            String bodyContent = getBodyContent(params, loginBean.getKey());

            requestNet(RequestURI.ABARBEITUNG_INSABAR, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data,
                                              String servertime, int len) {
                            try {
                                // After the server accepts the record, the local image files from
                                // replaceName(allurl).get(1) are deleted, and any loaded draft row
                                // is removed. A failure to delete that row is swallowed so the
                                // screen still closes.
                                deleteCommiTtedBitmap(replaceName(allurl).get(1));
                                Toast.makeText(QuickTakePhotoFirstActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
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
     * 初始化图片
     */
    private void initPhoto() {
        // The adapter is built on this list; later replacements of allurl are passed to it through
        // upData.
        allurl = new ArrayList<>();
        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selector reply must match 10011 as both request and result code. Picks are added
        // only while fewer than five are attached, then trimmed. For example, 3 attached plus 4
        // picked gives 7, which is cut to 5 with a toast; a total of exactly 5 also shows the
        // toast.
        if ((requestCode == 10011) && (resultCode == 10011)) {
            if (data != null) {
                if (data.hasExtra("KEY_PHOTOS")) {
                    list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                    if (allurl.size() >= 0 && allurl.size() < 5) {
                        allurl.addAll(list_path);
                        if (allurl.size() >= 5) {
                            allurl = allurl.subList(0, 5);
                            Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                        }
                    }
                    // The grid is refreshed even when nothing was added.
                    detailsAdapter.upData(allurl);
                }
            }
        } else if ((requestCode == TakePhotoUtils.TAKE_PHOTO_CODE) && (resultCode == RESULT_OK)) {
            //take photo
            if (allurl.size() < 5) {
                // Offline, the photo is processed at once. Online, the server time is fetched
                // first, but every outcome of that request calls refreshUI, so the photo is added
                // either way.
                if (picPath != null) {
                    if (!isNetworkConnected(this)) {
                        refreshUI("");
                    } else {
                        requestNetTime();
                    }
                }
            }

        } else if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            // The position search result is applied only when wbsname is non-empty, and it
            // replaces whatever position text was typed.
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("wbsname"))) {
                    wbsname = data.getStringExtra("wbsname");
                    wbsid = data.getStringExtra("wbsid");
                    et_quick_change_part.setText(wbsname);
                }
            }
        }
    }

    /**
     * Compresses the camera image, writes it under the .pic5 folder of external storage with a
     * file name starting with the current milliseconds, and adds the saved path to allurl,
     * trimming to five. The original camera file is deleted only after a successful write; on
     * IOException the list is unchanged and the original file stays.
     */
    private void refreshUI(String mark) {
        if (picPath != null) {
            Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
            Bitmap bm3 = bmp;
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
                allurl.add(savedPath);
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
     * servertime is parsed as a long and formatted with DateUtils.stampToDate. An empty value, a
     * parse failure or a network failure each fall back to refreshUI("").
     */
    private void requestNetTime() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100119s");
            String bodyContent = getBodyContent(params, loginBean.getKey());

            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int len) {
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
     * Rectification deadline picker listener
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // A picked time earlier than DateUtils.getCurrTime() is refused, and the previous
            // deadline stays in place.
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(getApplicationContext(), QuickTakePhotoFirstActivity.this.getString(R.string.Choose_the_time_is_not_legal), Toast.LENGTH_SHORT).show();
            } else {
                // Stored as milliseconds for the draft and the submit request, and shown using
                // mFormatter.
                reqirementtime = date.getTime();
                tv_quick_change_time.setText("" + mFormatter.format(date));
            }
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    /**
     * 底部弹出菜单
     */
    private void showBotomPopMenu() {
        // Loads every saved draft and reverses the order that findAll returns. Each entry is
        // labelled with its save time and position, for example "03-14 09:30:00   Block A".
        try {
            final List<QuickTakePhotoDBBean> quickTakePhotoDBBeans = db.findAll(QuickTakePhotoDBBean.class);
            List<String> sortTitles = new ArrayList<>();
            if (quickTakePhotoDBBeans != null && quickTakePhotoDBBeans.size() > 0) {
                Collections.reverse(quickTakePhotoDBBeans);
                for (QuickTakePhotoDBBean quickTakePhotoDBBean : quickTakePhotoDBBeans) {
                    sortTitles.add(DateUtils.getCusFormat2(quickTakePhotoDBBean.getTime(), "MM-dd HH:mm:ss") + "   " + quickTakePhotoDBBean.getPosition());
                }
            }
            final SavePopupWindow sortPopupWindow = new SavePopupWindow(this, tv_right, sortTitles);
            sortPopupWindow.show();
            ListView lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
            lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same reversed list the titles were built from, so the
                    // label and the bean line up.
                    QuickTakePhotoDBBean quickTakePhotoDBBean = quickTakePhotoDBBeans.get(position);
                    resetData(quickTakePhotoDBBean);
                    // Remembering the bean makes the next save overwrite this row and lets a
                    // successful submit delete it.
                    mQuickTakePhotoDBBean = quickTakePhotoDBBean;
                    sortPopupWindow.hide();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Copies each stored field into the form and clears fields the draft left empty, so values
     * from the previous form do not carry over. The chosen persons are not touched. A stored level
     * of 0 restores the rating as 1.
     */
    private void resetData(QuickTakePhotoDBBean quickTakePhotoDBBean) {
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
            quick_ratingbar.setRating((float) 1.0);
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
        // A draft keeps only the position text, so the search ids are dropped and a submit after
        // loading sends no wbsid.
        wbsname = null;
        wbsid = null;
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getPosition())) {
            et_quick_change_part.setText(quickTakePhotoDBBean.getPosition());
        } else {
            et_quick_change_part.setText("");
        }
        if (!TextUtils.isEmpty(quickTakePhotoDBBean.getContent())) {
            et_quick_change_content.setText(quickTakePhotoDBBean.getContent());
        } else {
            et_quick_change_content.setText("");
        }
        // The comma-joined paths are split back into allurl; "a,b," gives ["a","b"]. If the draft
        // has no images, the photos already on screen stay. A new adapter is built and bound to
        // the refilled list.
        String images = quickTakePhotoDBBean.getImages();
        if (!TextUtils.isEmpty(images)) {
            if (images.length() > 0) {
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cancelled and its reference dropped when the screen is destroyed;
        // onDateTimeCancel does nothing here.
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
