/*
 * Lets a user issue a rectification order for a hidden-danger record and submit it in one request.
 * getNet loads the record named by the intent's "id" extra, shows its content, position and
 * photos, and stores it in detailbean, which request_commit later reads for the images. The user
 * then picks a type, deadline, severity, responsible person and verifier. Each person picker works
 * in two steps: with no group id it fetches and shows a group list, and picking a group calls the
 * same request again with that id to list users. The fields selectGroupId and oldSelectGroupId are
 * shared by both pickers, so changing the group in one picker clears the other picker's person.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenDangerIseeuedDetailBean;
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.MyListDialog;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 隐患整改界面
 */
public class HiddenDangerIssuedDetailThirdActivity extends YBaseActivity {

    /**
     * Rectification requirement text; commit refuses to send while it is empty and otherwise sends
     * it as "claim".
     */
    private EditText et_hidden_third_requre;
    /**
     * Grid that shows the danger's photos; getNet gives it an adapter once the detail has loaded.
     */
    private MyGridView mgv_hidden_third_photo;

    private ShowPhotoAdapter adapter;
    /*** 整改类型*/
    private TextView tv_hidden_third_categary;
    /*** 当前登录用户*/
    private TextView tv_hidden_third_person;
    /*** 整改负责人*/
    private TextView tv_hidden_third_response_person;
    /*** 验证人*/
    private TextView tv_hidden_third_verify_person;
    /*** 整改时间*/
    private TextView tv_hidden_third_time;
    private TextView tv_hidden_third_commit;
    /*** 隐患内容*/
    private TextView tv_hidden_third_content;
    /*** 隐患位置*/
    private TextView tv_hidden_third_postion;

    /*** 隐患获取到的详情*/
    private HiddenDangerIseeuedDetailBean detailbean;
    /**
     * Type options parsed from the server reply on every tap of the type field, then handed to the
     * list dialog.
     */
    private List<Hidden_Change_Categary> categaryList;
    /**
     * Holds either work groups or users for the responsible-person picker, depending on which
     * request last succeeded; the dialog shown is chosen to match.
     */
    private List<Hidden_Change_Categary> responseList;
    /**
     * Same dual role as responseList, for the verifier picker.
     */
    private List<Hidden_Change_Categary> verifyList;
    /*** 记录整改类型数据*/
    private String selectItemCategary;
    /**
     * Display name of the chosen type, sent as "pointtypename"; the matching id in
     * selectItemCategary is sent as "pointtypeid".
     */
    private String selectItemCategaryName;
    /*** 记录选择的整改负责人id*/
    private String selectItemResponse;
    /*** 记录选择的验证人id*/
    private String selectItemVerify;
    /**
     * Severity input; only the integer part is used, and zero blocks the commit.
     */
    private RatingBar hidden_third_ratingbar;
    /**
     * Photo paths from the loaded detail; the grid adapter and the upload method both read this
     * list.
     */
    private List<String> imglist;
    /**
     * Value of the "ids" field from a successful file upload reply.
     */
    private String ids;
    /*** 重命名后的图片路径集合*/
    private List<String> newAurll;



    /*** 点击时间后通过时间选择器获取时间，记录选中的时间*/
    private long reqirementtime;
    /**
     * Formats the chosen deadline for display only; the request sends the epoch milliseconds kept
     * in reqirementtime.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //记录response字段选择label
    private String selectGroupId;
    private TextView tv_right;
    /**
     * Group id saved once both a responsible person and a verifier are chosen; a later group pick
     * that differs from it clears the other picker's person.
     */
    private String oldSelectGroupId;


    @Override
    protected void addActivity() {

    }

    /**
     * 加载布局
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_danger_issued_third);
    }

    @Override
    protected void back() {
        // Back navigation closes the screen without saving any choices.
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        // The click listeners registered in findView_AddListener all lead here, and the view id
        // selects the action.
        switch (v.getId()) {
            case R.id.tv_hidden_third_categary:
                request_categary(v);
                break;
            case R.id.tv_hidden_third_time:
                // The picker opens at the present moment; the listener below rejects earlier
                // times, so the deadline can only lie ahead.
                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                        .setInitialDate(new Date()).build().show();
                break;
            case R.id.tv_hidden_third_response_person:
                // setGId runs before each person request so the request knows whether to list
                // groups or go straight to the users of an already chosen group.
                setGId();
                request_response(v,selectGroupId);
                break;
            case R.id.tv_hidden_third_verify_person:
                setGId();
                request_verify(v,selectGroupId);
                break;
            case R.id.tv_hidden_third_commit:
                // Checks run in a fixed order; the first failing check shows its toast and
                // returns, so nothing is sent until every field is filled.
                if (TextUtils.isEmpty(tv_hidden_third_categary.getText())) {
                    Toast.makeText(this, R.string.请选择整改类型, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_hidden_third_requre.getText())) {
                    Toast.makeText(this, R.string.请输入整改要求, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_hidden_third_time.getText())) {
                    Toast.makeText(this, R.string.请选择整改时间, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cast truncates, so a rating of 2.5 becomes 2 and 0.5 becomes 0, which is
                // rejected.
                int rating = (int) hidden_third_ratingbar.getRating();
                if (rating == 0) {
                    Toast.makeText(this, R.string.请选择严重等级, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_hidden_third_response_person.getText().toString())) {
                    Toast.makeText(this, R.string.Please_select_the_rectification_person, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_hidden_third_verify_person.getText().toString())) {
                    Toast.makeText(this, R.string.Please_select_verify_person, Toast.LENGTH_SHORT).show();
                    return;
                }
                request_commit();
                break;
        }
    }

    /**
     * Decides the next picker mode. If neither person is chosen, the group id is cleared and a
     * group list is shown. If both are chosen, the current group moves into oldSelectGroupId and
     * selectGroupId is cleared, so the user picks a group again. If only one is chosen, the group
     * is kept, so the other picker lists that group's users directly.
     */
    private void setGId() {
        if (TextUtils.isEmpty(selectItemResponse) && TextUtils.isEmpty(selectItemVerify)) {
            selectGroupId = "";
        }
        if (!TextUtils.isEmpty(selectItemResponse) && !TextUtils.isEmpty(selectItemVerify)) {
            if (!TextUtils.isEmpty(selectGroupId)) {
                oldSelectGroupId = selectGroupId;
            }
            selectGroupId = "";
        }
    }

    /**
     * 网络请求，上传图片文件
     */
    private void request_first_addfile() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            // newAurll keeps the renamed paths, and the list from BitmapUtils.sendImage is what
            // gets uploaded and afterwards deleted.
            newAurll = replaceName(imglist).get(0);
            final List<String> deteleUrls = BitmapUtils.sendImage(replaceName(imglist).get(0));
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // The local images are deleted only after a successful upload; on failure
                        // they stay on disk.
                        deleteMydaoBitmap(deteleUrls);
                        JSONObject jsonObject = new JSONObject(data);
                        // A reply without "ids", or one that is not valid JSON, is swallowed here
                        // and leaves ids unchanged.
                        ids = jsonObject.getString("ids");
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
     * Builds the full rectification form from the chosen ids, texts and the loaded detail, and
     * submits it; success returns the user to the disposal list.
     */
    private void request_commit() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100016s");
            map.put("content", tv_hidden_third_content.getText().toString());
            map.put("position", tv_hidden_third_postion.getText().toString());
            map.put("pointtypeid", selectItemCategary);
            map.put("pointtypename", selectItemCategaryName);
            map.put("claim", et_hidden_third_requre.getText().toString());
            // Epoch milliseconds as text; the validation above requires the time label, and the
            // label is only set together with this value.
            map.put("reqirementtime", reqirementtime + "");
            map.put("checkuser", loginBean.getUserid());
            map.put("chargeuser", selectItemResponse);
            map.put("verifyuser", selectItemVerify);
            // Uses the same truncation as the validation, so the level sent is 1 or higher.
            map.put("level", (int) hidden_third_ratingbar.getRating() + "");
            // detailbean comes from getNet; if that request has not succeeded it is null, the
            // outer catch takes the exception, and no request is sent.
            map.put("checkimages", detailbean.getImages());
            map.put("rlocation", "111,222");
            // A true "xiada" extra sends channel "2"; a missing or false extra sends "3".
            if (getIntent().getBooleanExtra("xiada", false)) {
                map.put("channel", "2");
            } else {
                map.put("channel", "3");
            }
            // The same "id" extra that getNet used to load the detail.
            map.put("dangerid", getIntent().getStringExtra("id"));
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_INSABAR, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    Intent intent = new Intent(HiddenDangerIssuedDetailThirdActivity.this, HiddenTroubleDisposalActivity.class);
                    // CLEAR_TOP finishes any activities that sit above an existing disposal screen
                    // in the task, so the user lands back on it instead of on a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Toast.makeText(HiddenDangerIssuedDetailThirdActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 网络请求整改类型数据
     *
     * @param v
     */
    private void request_categary(final View v) {
        // Fetches the type list again on every tap and opens the dialog only after the reply
        // arrives; failures show nothing.
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100062s");
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.PROJECTPOINTTYPE_GETTYPES, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // The reply is expected to be a JSON array of items that the list dialog can
                    // display.
                    categaryList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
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
     * 查找控件并赋值
     */
    @Override
    protected void findView_AddListener() {
        et_hidden_third_requre = (EditText) findViewById(R.id.et_hidden_third_requre);
        mgv_hidden_third_photo = (MyGridView) findViewById(R.id.mgv_hidden_third_photo);
        tv_hidden_third_content = (TextView) findViewById(R.id.tv_hidden_third_content);
        tv_hidden_third_postion = (TextView) findViewById(R.id.tv_hidden_third_postion);

        tv_hidden_third_categary = (TextView) findViewById(R.id.tv_hidden_third_categary);
        // Only the type, time, person and commit fields receive clicks; the content and position
        // fields are display-only and filled by getNet.
        tv_hidden_third_categary.setOnClickListener(this);

        tv_hidden_third_time = (TextView) findViewById(R.id.tv_hidden_third_time);
        tv_hidden_third_time.setOnClickListener(this);
        tv_hidden_third_person = (TextView) findViewById(R.id.tv_hidden_third_person);
        tv_hidden_third_response_person = (TextView) findViewById(R.id.tv_hidden_third_response_person);
        tv_hidden_third_response_person.setOnClickListener(this);
        tv_hidden_third_verify_person = (TextView) findViewById(R.id.tv_hidden_third_verify_person);
        tv_hidden_third_verify_person.setOnClickListener(this);
        tv_hidden_third_commit = (TextView) findViewById(R.id.tv_hidden_third_commit);
        hidden_third_ratingbar = (RatingBar) findViewById(R.id.hidden_third_ratingbar);
        tv_hidden_third_commit.setOnClickListener(this);
    }

    /**
     * 准备数据
     */
    @Override
    protected void prepareData() {
        // The rest of the setup happens in getNet and in the click handlers.
        setTitle("隐患整改");
    }

    /**
     * 网络请求隐患详情
     */
    @Override
    protected void getNet() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            // Shows the logged-in user, whose id is later sent as "checkuser".
            tv_hidden_third_person.setText(loginBean.getUsername());
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100045s");
            map.put("did", getIntent().getStringExtra("id"));
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.GET_DANGER, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Parses the reply into the detail bean that commit depends on, then fills the
                    // content and position labels.
                    detailbean = com.alibaba.fastjson.JSONObject.parseObject(data, HiddenDangerIseeuedDetailBean.class);
                    tv_hidden_third_content.setText(detailbean.getDetail());
                    tv_hidden_third_postion.setText(detailbean.getPosition());
                    // getImages turns the detail's image field into a path list that feeds the
                    // photo grid.
                    imglist = getImages(detailbean.getImages());
                    adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                    mgv_hidden_third_photo.setAdapter(adapter);

                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 通过dialog选择整改类型
     *
     * @param v
     */
    private void dialogShowCategary(View v) {
        MyListDialog.showDialog(this, getString(R.string.整改类型), categaryList, false, false, new MyListDialog.Oncallback() {
            @Override
            public void oncallback(String[] selectItem) {
                // selectItem[0] is used as the id and selectItem[1] as the label; an empty label
                // clears the field, so commit validation then fails until the type is chosen
                // again.
                selectItemCategaryName = selectItem[1];
                selectItemCategary = selectItem[0];
                if (!TextUtils.isEmpty(selectItem[1])) {
                    tv_hidden_third_categary.setText(selectItem[1]);
                } else {
                    tv_hidden_third_categary.setText("");
                }

            }

        });
    }

    /**
     * 点击整改负责人后，进行网络请求获取到相关网络数据
     *
     * @param v
     */

    private void request_response(final View v, String packetid) {
        // Works in two modes. With a packet id it asks for that group's users under menu code
        // "work003". Without one it asks for groups, tagged by the "isfrom" extra.
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            String bodyContent;
            String url = "";
            if (!TextUtils.isEmpty(packetid)) {
                url = RequestURI.PACKETUSER_GETUSERSBYPRM;
                map.put("packetid", packetid);
                map.put("hid", "s100212s");
                map.put("menucode", "work003");
            } else {
                url = RequestURI.PACKETUSER_FINDPACKETUSER;
                // Only "yhxd" and "yhtb" add a systembusinesscode; any other value sends just the
                // hid.
                if (getIntent().getStringExtra("isfrom").equals("yhxd")) {
                    map.put("systembusinesscode", "yhxd");
                } else if (getIntent().getStringExtra("isfrom").equals("yhtb")) {
                    map.put("systembusinesscode", "yhtb");
                }
                map.put("hid", "s100083s");
            }
            bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(url, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    responseList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                    // The captured packetid decides the dialog: a user list when a group was
                    // given, a group list otherwise.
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

    private void dialogShowResponseGroup(View v) {
        MyListDialog.showDialog(this, getString(R.string.Working_group), responseList, false, true, new MyListDialog.Oncallback() {

            @Override
            public void oncallback(String[] selectItem) {
                //执行动作，当误触时重新选择该字段，下一个字段应该将其设置为空值
                if (!TextUtils.isEmpty(oldSelectGroupId)) {
                    if (!oldSelectGroupId.equals(selectItem[0])) {
                        selectItemVerify = "";
                        tv_hidden_third_verify_person.setText("");

                    }
                }
                // Stored before the user request so that setGId and the person dialogs can tell
                // which group is active.
                selectGroupId = selectItem[0];
                // Fetches that group's users; an empty id stops here and leaves the person
                // unchanged.
                if (responseList != null && responseList.size() > 0 && selectItem != null&&!TextUtils.isEmpty(selectItem[0])) {
                    request_response(v, selectItem[0]);
                }


            }
        });
    }

    private void dialogShowResponse(View v) {
        MyListDialog.showDialog(this, getString(R.string.整改负责人), responseList, false, true, new MyListDialog.Oncallback() {

            @Override
            public void oncallback(String[] selectItem) {
                //记录选择的id
                selectItemResponse = selectItem[0];
                if (!TextUtils.isEmpty(selectItem[1])) {
                    tv_hidden_third_response_person.setText(selectItem[1]);
                } else {
                    tv_hidden_third_response_person.setText("");
                    //this代表当整改负责人为空时，将其整改工作组为空
                    selectGroupId = "";
                }
                // Example: pick group G and responsible R, and selectGroupId stays G. The verifier
                // tap then lists G's users at once, and after picking V, old becomes G and the
                // current group is cleared. A later choice of group H in either picker then clears
                // the other person.
                if (!TextUtils.isEmpty(selectItemResponse)&&!TextUtils.isEmpty(selectItemVerify)) {
                    //判断此时创建的id并且保存
                    oldSelectGroupId = selectGroupId;
                    selectGroupId = "";
                }
            }
        });
    }

    /**
     * 当点击验证人时，进行网络请求
     *
     * @param v
     */

    private void request_verify(final View v, String packetid) {
        // Mirrors request_response but uses menu code "work004" and fills verifyList.
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            String bodyContent;
            String url = "";
            //判断字段
            if (!TextUtils.isEmpty(packetid)) {
                url = RequestURI.PACKETUSER_GETUSERSBYPRM;
                map.put("packetid", packetid);
                map.put("hid", "s100212s");
                map.put("menucode", "work004");
            } else {
                url = RequestURI.PACKETUSER_FINDPACKETUSER;
                if (getIntent().getStringExtra("isfrom").equals("yhxd")) {
                    map.put("systembusinesscode", "yhxd");
                } else if (getIntent().getStringExtra("isfrom").equals("yhtb")) {
                    map.put("systembusinesscode", "yhtb");
                }
                map.put("hid", "s100083s");
            }
            bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(url, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    verifyList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
                    // A user list when a group was given, a group list otherwise, as in
                    // request_response.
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

    private void dialogShowVerifyGroup(View v) {
        MyListDialog.showDialog(this, getString(R.string.Working_group), verifyList, false, true, new MyListDialog.Oncallback() {

            @Override
            public void oncallback(String[] selectItem) {
                // The mirror of the responsible group dialog: choosing a group other than the
                // remembered one empties the responsible person.
                if (!TextUtils.isEmpty(oldSelectGroupId)) {
                    if (!oldSelectGroupId.equals(selectItem[0])) {
                        selectItemResponse = "";
                        tv_hidden_third_response_person.setText("");
                    }
                }
                // Stored first so the later person pick and setGId see this group.
                selectGroupId = selectItem[0];
                if (verifyList != null && verifyList.size() > 0 && selectItem != null&&!TextUtils.isEmpty(selectItem[0])) {
                    request_verify(v,selectItem[0]);
                }
            }
        });
    }

    private void dialogShowVerify(View v) {
        MyListDialog.showDialog(this, getString(R.string.整改验证人), verifyList, false, true, new MyListDialog.Oncallback() {

            @Override
            public void oncallback(String[] selectItem) {

                //记录选择的id
                selectItemVerify = selectItem[0];
                if (!TextUtils.isEmpty(selectItem[1])) {
                    tv_hidden_third_verify_person.setText(selectItem[1]);
                } else {
                    tv_hidden_third_verify_person.setText("");
                    // Clearing the verifier also clears the group, so the next tap restarts at the
                    // group list.
                    selectGroupId = "";
                }
                // Same hand-off as in dialogShowResponse: the current group is remembered and
                // cleared once both persons are set.
                if (!TextUtils.isEmpty(selectItemResponse)&&!TextUtils.isEmpty(selectItemVerify)) {
                    oldSelectGroupId = selectGroupId;
                    selectGroupId = "";
                }
            }
        });
    }

    /**
     * Receives the deadline chosen in the date picker opened by the time field.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // A time earlier than DateUtils.getCurrTime() shows a toast and keeps the previous
            // deadline; an equal time is accepted.
            if (DateUtils.getCurrTime() > date.getTime()) {
                Toast.makeText(getApplicationContext(), R.string.Choose_the_time_is_not_legal, Toast.LENGTH_SHORT).show();
            } else {
                // The value and the label are updated together, which keeps the submitted deadline
                // in step with what the user sees.
                reqirementtime = date.getTime();
                tv_hidden_third_time.setText(mFormatter.format(date));
            }
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    @Override
    protected void onDestroy() {
        // Calls the empty cancel handler and drops the listener reference when the screen is
        // destroyed.
        super.onDestroy();
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
