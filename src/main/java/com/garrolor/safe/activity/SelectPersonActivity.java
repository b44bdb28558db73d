/*
 * Lets the user pick one recipient from work groups shown in an expandable list. On start it loads
 * the groups for the caller's workgroup. Tapping a collapsed group loads that group's members,
 * stores them on the group bean, and only then expands the group. Both requests go through
 * requestGroupName, which picks the endpoint by whether a group id is given, and the callback
 * tells them apart by the URL it was sent to. Tapping a member finishes with result code
 * SELECT_PERSON_CHILD plus the member's name and id.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.MySelecPersonAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SelectPersonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择收件人
 * 
 */
public class SelectPersonActivity extends YBaseActivity {
    /**
     * Result code sent back with the chosen member, used in place of RESULT_OK.
     */
    public static final int SELECT_PERSON_CHILD = 100;

    private ExpandableListView exListView;
    /**
     * Groups from the first request, null until that request succeeds; each group later holds its
     * own member list.
     */
    private List<SelectPersonBean> personBeans;
    /**
     * Members from the latest member request, which are also stored on their group.
     */
    private List<SelectPersonBean.ChildPerson> childList;
    private MySelecPersonAdapter personAdapter;

    /**
     * Starts empty so the first requestGroupName call loads the groups; a group tap sets it to
     * that group's pid.
     */
    private String packetid = "";// 组ID
    /**
     * The caller's workgroup, sent as systembusinesscode when the groups are loaded.
     */
    private String workgroup;
    private boolean isPersonClicked = false;// 展开按钮是否点击

    private String hid;
    private String menuCode;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_person);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        exListView = (ExpandableListView) findViewById(R.id.expandablelist);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        workgroup = getIntent().getStringExtra("workgroup");//从谁那里来的
        setTitle(getString(R.string.Choose_the_recipient));
        hid = getIntent().getStringExtra("hid");
        menuCode = getIntent().getStringExtra("menucode");

        childList = new ArrayList<>();
        // personBeans is still null here; the adapter gets the groups through
        // updadaGroupExpandlist once they load.
        personAdapter = new MySelecPersonAdapter(this, personBeans, childList);
        exListView.setAdapter(personAdapter);

        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The flag follows the clicked group's own new state.
                boolean isExpand = parent.isGroupExpanded(groupPosition);// 查看视图对应的分组是否需要展开。
                isPersonClicked = !isExpand;
                // The adapter receives the clicked position and its new state before any request
                // is sent.
                personAdapter.changeSatus(isPersonClicked, groupPosition);
                if (!isExpand) {// 当对应的group没有展开，就让它展开。
                    // If the groups have not loaded yet there is nothing to request, but the click
                    // is still consumed.
                    if (personBeans != null) {
                        packetid = personBeans.get(groupPosition).getPid();
                        requestGroupName(packetid, groupPosition);
                    }
                    /**
                     * 当对应的group没有展开，就让它展开,所以，返回return true；
                     * true if the group click was handled
                     */
                    return true;
                } else {
                    // An expanded group returns false so that the list collapses it itself.
                    return false;
                }
            }
        });

        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // Each group holds the member list loaded for it, and childPosition indexes into
                // the clicked group's list.
                List<SelectPersonBean.ChildPerson> members = personBeans.get(groupPosition).getChildPersons();
                intent.putExtra("childPname", members.get(childPosition).getPname());
                intent.putExtra("childPid", members.get(childPosition).getPid());
                // The caller reads childPname and childPid from this result.
                setResult(SELECT_PERSON_CHILD, intent);
                finish();
                return true;
            }
        });

        // packetid is empty at this point, so this call loads the group list; that branch does not
        // use position 0.
        requestGroupName(packetid, 0);// 获取工作小组
    }

    /**
     * 工作小组获取
     */
    private void requestGroupName(final String packetid, final int groupPosition) {
        try {
            LoginBean mLoginBean = application.getLoginBean();

            String url;// 请求的网址
            Map<String, Object> maps = new HashMap<>();
            // A group id selects the member endpoint and sends that id, the passed-in hid and
            // menucode, plus isprojectid only when the caller supplied it. No id selects the group
            // endpoint, which gets the workgroup and a fixed hid.
            if (!TextUtils.isEmpty(packetid)) {
                url = RequestURI.PACKETUSER_GETUSERSBYPRM;
                if (getIntent().getStringExtra("isprojectid") != null) {
                    maps.put("isprojectid", getIntent().getStringExtra("isprojectid"));
                }
                maps.put("packetid", packetid);//传小组时传packetid
                maps.put("hid", hid);
                maps.put("menucode", menuCode);
            } else {
                url = RequestURI.PACKETUSER_FINDPACKETUSER;
                maps.put("systembusinesscode", workgroup);//传大组时传systembusinesscode
                maps.put("hid", "s100083s");//传大组的时候hid传s100083s
                maps.put("menucode", menuCode);
            }
            String bodyContent = getBodyContent(maps, mLoginBean.getKey());
            // Copied into a final local so the callback can tell which response it is handling.
            final String requestUrl = url;
            requestNet(url, mLoginBean.getToken(), mLoginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    if (requestUrl.equals(RequestURI.PACKETUSER_FINDPACKETUSER)) {
                        personBeans = new ArrayList<>();
                        personBeans = JSON.parseArray(data, SelectPersonBean.class);
                        // An empty group list shows the placeholder and is still handed to the
                        // adapter.
                        if (personBeans.size() == 0) {
                            showPlaceholderImage();
                        }
                        personAdapter.updadaGroupExpandlist(personBeans);
                    } else if (requestUrl.equals(RequestURI.PACKETUSER_GETUSERSBYPRM)) {
                        childList = new ArrayList<>();
                        childList = JSON.parseArray(data, SelectPersonBean.ChildPerson.class);
                        // Members are attached to the clicked group, using the position captured
                        // with this request.
                        personBeans.get(groupPosition).setChildPersons(childList);
                        if (childList.size() == 0) {
                            showPlaceholderImage();
                        }
                        personAdapter.addChildExpandlist(personBeans);
                        // The group expands here, after its data arrives, which is why the group
                        // click consumes the event instead of letting the list expand at once. A
                        // failed request leaves the group collapsed, and onFailure shows nothing.
                        exListView.expandGroup(groupPosition);// 展开给定位置的分组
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
