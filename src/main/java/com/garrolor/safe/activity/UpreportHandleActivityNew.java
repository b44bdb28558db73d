/*
 * A screen for handing on a reported issue: the user picks an organization, then a person in it,
 * can phone that person, and then submits a status update for the report passed in as the "bean"
 * extra. Choosing an organization or a person fetches a list from the server and opens
 * RectificationOrganizationActivity as a picker. onActivityResult stores the picked id and label
 * in fields that later steps read. The organization must be chosen before the person, since the
 * person request is filtered by groupid. The send button checks both labels, then chooses one of
 * two submit requests from the "isfrom" extra.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.model.DailyMangerFinalDetailCompanyBean;
import com.garrolor.safe.model.DailyMangerFinalDetailPersonBean;
import com.garrolor.safe.model.HiddenDangerManagerBean;
import com.garrolor.safe.model.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpreportHandleActivityNew extends YBaseActivity {
    /**
     * Request code for the organization picker. onActivityResult matches it to know which field to
     * fill.
     */
    private static final int SEARCHORGNIZATION = 170;
    /**
     * Request code for the person picker, kept distinct from SEARCHORGNIZATION because both
     * pickers return the same result code.
     */
    private static final int SEARCHORGNIZATION_PERSONAL = 270;
    private TextView tv_result;
    private LinearLayout iv_telephone;
    /**
     * Stays 0 until a call is started from the phone row. Any nonzero value adds "result" = "1" to
     * either submit request.
     */
    private int flag_num = 0;
    /**
     * Parallel to names: index i of both lists comes from the same server entry, so the picker can
     * pair a label with its id.
     */
    private ArrayList<String> gids;
    private ArrayList<String> names;
    /**
     * Organization id returned by the picker under "orgid". Until one is picked it is empty:
     * request_person then sends no groupid filter, and the submit requests send orgid "".
     */
    private String groupid = "";
    /**
     * The three person lists are index-aligned, so position i gives the name, id and phone of one
     * entry.
     */
    private ArrayList<String> personalNames, personalGids, telephones;
    /**
     * Person id returned by the person picker under "orgid".
     */
    private String personalid = "";
    private TextView select_person_zgr, select_person_yzr;
    private TextView tv_telephone;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_upreport_handle_activity_new);
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.iv_telephone:
                // The phone label is filled only from the person picker's "telephone" extra, so it
                // is empty until a person with a number has been chosen.
                if (TextUtils.isEmpty(tv_telephone.getText())) {
                    Toast.makeText(getApplicationContext(), R.string.Telephone_is_not_lawful, Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_CALL places the call directly instead of opening the dialer. The
                    // result text and flag_num are set right after launching the call, whatever
                    // its outcome.
                    Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tv_telephone.getText()));
                    startActivity(phoneIntent);
                    tv_result.setText(R.string.Has_been_notified_of_the_telephone);
                    flag_num = 1;
                }
                break;
            case R.id.select_person_zgr:
                request_company();
                break;
            case R.id.select_person_yzr:
                // The person picker opens only when the organization label is neither empty nor
                // the "please choose" placeholder text, so groupid is normally set before
                // request_person runs.
                if (!"".equals(select_person_zgr.getText().toString()) && !getString(R.string.please_choose).equals(select_person_zgr.getText().toString())) {
                    request_person();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.Please_select_the_organization, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void findView_AddListener() {
        RelativeLayout rl_zgr = (RelativeLayout) findViewById(R.id.rl_zgr);
        TextView tv_zgjg = (TextView) rl_zgr.findViewById(R.id.tv_zgr);
        tv_zgjg.setText(getString(R.string.Rectification_organization));
        select_person_zgr = (TextView) rl_zgr.findViewById(R.id.select_person_zgr);
        select_person_zgr.setOnClickListener(this);

        RelativeLayout rl_yzr = (RelativeLayout) findViewById(R.id.rl_yzr);
        TextView tv__zgry = (TextView) rl_yzr.findViewById(R.id.tv_yzr);
        tv__zgry.setText(getString(R.string.Rectification_person));
        select_person_yzr = (TextView) rl_yzr.findViewById(R.id.select_person_yzr);
        select_person_yzr.setOnClickListener(this);
        tv_result = (TextView) findViewById(R.id.tv_result);
        iv_telephone = (LinearLayout) findViewById(R.id.iv_telephone);
        iv_telephone.setOnClickListener(this);
        tv_telephone = (TextView) findViewById(R.id.tv_telephone);
        LinearLayout ll_fs = (LinearLayout) findViewById(R.id.ll_fs);
        ll_fs.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.issues_reported));
    }

    /**
     * Sends the organization list request with the session token and user id. On success it opens
     * the picker with the returned ids and names.
     */
    private void request_company() {

        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100098s");
            // The body is built from the map together with the login session key.
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.GROUP_FINDGROUPBYKEHU, loginBean.getToken(),
                    loginBean.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {

                            List<DailyMangerFinalDetailCompanyBean> list = JSONArray.parseArray(data, DailyMangerFinalDetailCompanyBean.class);
                            int len = list.size();
                            // The lists are created anew for each response, so tapping again does
                            // not append to the entries of an earlier fetch.
                            gids = new ArrayList<>();
                            names = new ArrayList<>();
                            // For example, two entries with gids "a" and "b" give gids ["a","b"]
                            // and names in the same order.
                            for (int i = 0; i < len; i++) {
                                gids.add(list.get(i).getGid());
                                names.add(list.get(i).getName());
                            }
                            Intent intent = new Intent(UpreportHandleActivityNew.this, RectificationOrganizationActivity.class);
                            intent.putStringArrayListExtra("gids", gids);
                            intent.putStringArrayListExtra("names", names);
                            intent.putExtra("title", getString(R.string.Rectification_organization));
                            startActivityForResult(intent, SEARCHORGNIZATION);
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the users of the chosen organization and opens the same picker with names, ids and
     * phone numbers.
     */
    private void request_person() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100097s");
            // The groupid filter is added only once an organization has been picked.
            if (!TextUtils.isEmpty(groupid)) {
                map.put("groupid", groupid);
            }
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.USER_FINDGROUPUSER, loginBean.getToken(),
                    loginBean.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime,
                                              int count
                        ) {

                            List<DailyMangerFinalDetailPersonBean> list = JSONArray.parseArray(data, DailyMangerFinalDetailPersonBean.class);
                            int len = list.size();
                            personalNames = new ArrayList<>();
                            personalGids = new ArrayList<>();
                            telephones = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                personalNames.add(list.get(i).getUsername());
                                personalGids.add(list.get(i).getUserid());
                                telephones.add(list.get(i).getPhone());
                            }
                            Intent intent = new Intent(UpreportHandleActivityNew.this, RectificationOrganizationActivity.class);
                            // The person data reuses the organization keys "gids" and "names",
                            // with "telephones" added. The choice comes back under the same
                            // "orgname"/"orgid" keys as an organization.
                            intent.putStringArrayListExtra("gids", personalGids);
                            intent.putStringArrayListExtra("names", personalNames);
                            intent.putStringArrayListExtra("telephones", telephones);
                            intent.putExtra("title", getString(R.string.Choose_the_recipient));
                            startActivityForResult(intent, SEARCHORGNIZATION_PERSONAL);
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }

    }

    /**
     * Submits a status "2" update for a report carried as a DailyManageBean.
     */
    private void request_commit() {
        // The "bean" extra is read as a DailyManageBean here. onClick sends the "YHXDSB"/"YHTBSB"
        // callers to request_hiddencommit instead, where the same extra is a
        // HiddenDangerManagerBean.
        DailyManageBean detailbean = (DailyManageBean) getIntent().getSerializableExtra("bean");
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100095s");
            map.put("status", "2");
            map.put("reportedid", detailbean.getReportedid());
            // flag_num becomes nonzero only after a call is started from the phone row.
            if (flag_num != 0) {
                map.put("result", "1");
            }
            map.put("noticeuserid", loginBean.getUserid());
            map.put("orgid", groupid);
            // -1 marks a missing extra, so "channel" is forwarded only when the caller supplied
            // one. A caller passing -1 has the same effect as passing none. A channel of 3 is sent
            // as the string "3".
            if (getIntent().getIntExtra("channel", -1) != -1) {
                map.put("channel", getIntent().getIntExtra("channel", -1) + "");
            }
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.CHECKREPORTED_CHECKREPORTEDUPDATE, loginBean.getToken(),
                    loginBean.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {

                            Toast.makeText(UpreportHandleActivityNew.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                            Intent it = new Intent(UpreportHandleActivityNew.this, ExaminUpreportActivity.class);
                            // CLEAR_TOP reuses an existing ExaminUpreportActivity on the back
                            // stack and removes the activities above it. finish() then closes this
                            // screen as well.
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(it, 100);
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
     * Same submission as request_commit, for reports carried as a HiddenDangerManagerBean. It
     * differs in sending dangerreportedid, an empty remark, and using another endpoint.
     */
    private void request_hiddencommit() {
        HiddenDangerManagerBean detailbean = (HiddenDangerManagerBean) getIntent().getSerializableExtra("bean");
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100078s");
            map.put("status", "2");
            map.put("dangerreportedid", detailbean.getDangerreportedid());
            if (flag_num != 0) {
                map.put("result", "1");
            }
            map.put("noticeuserid", loginBean.getUserid());
            map.put("orgid", groupid);
            map.put("remark", "");
            if (getIntent().getIntExtra("channel", -1) != -1) {
                map.put("channel", getIntent().getIntExtra("channel", -1) + "");
            }
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DANGERREPORTED_DANGERREPORTEDUPDATE, loginBean.getToken(),
                    loginBean.getUserid(), bodyContent, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {

                            Toast.makeText(UpreportHandleActivityNew.this,
                                    R.string.Submitted_successfully, Toast.LENGTH_LONG)
                                    .show();
                            Intent it = new Intent(UpreportHandleActivityNew.this, ExaminUpreportActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(it, 100);
                            finish();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers return RectificationOrganizationActivity.ORGANIZATION, so requestCode
        // decides which field to fill. Any other result code leaves the current choice unchanged.
        if (requestCode == SEARCHORGNIZATION && resultCode == RectificationOrganizationActivity.ORGANIZATION) {
            String orgname = data.getStringExtra("orgname");
            groupid = data.getStringExtra("orgid");
            // This label is what onMyClick and onClick check to see whether an organization has
            // been chosen.
            select_person_zgr.setText(orgname);
        } else if (requestCode == SEARCHORGNIZATION_PERSONAL && resultCode == RectificationOrganizationActivity.ORGANIZATION) {
            String personalName = data.getStringExtra("orgname");
            personalid = data.getStringExtra("orgid");
            String telephone = data.getStringExtra("telephone");
            // Storing the number in tv_telephone is what lets the phone row place a call.
            tv_telephone.setText(telephone);
            select_person_yzr.setText(personalName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding looks up tv_send with findRequiredView, so binding has to happen
        // once the layout containing that view is set.
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Checks the organization first, then the person; only when both labels hold a real choice
     * does it submit. "isfrom" must be present, because it is compared without a null check to
     * route the report type.
     */
    @OnClick(R.id.tv_send)
    public void onClick() {
        if ("".equals(select_person_zgr.getText().toString()) || getString(R.string.please_choose).equals(select_person_zgr.getText().toString())) {
            Toast.makeText(getApplicationContext(), R.string.Please_select_the_rectification_mechanism, Toast.LENGTH_SHORT).show();
        } else if ("".equals(select_person_yzr.getText().toString()) || getString(R.string.please_choose).equals(select_person_yzr.getText().toString())) {
            Toast.makeText(getApplicationContext(), R.string.Please_select_the_rectification_personnel, Toast.LENGTH_SHORT).show();
        } else {
            if (getIntent().getStringExtra("isfrom").equals("YHXDSB") || getIntent().getStringExtra("isfrom").equals("YHTBSB")) {
                request_hiddencommit();
            } else {
                request_commit();
            }
        }
    }
}
