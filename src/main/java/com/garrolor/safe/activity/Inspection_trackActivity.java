/*
 * Lets the user pick a project from groups fetched from the ABARBEITUNG_PROCESSGROUPANDPROJECT
 * endpoint and shown in an expandable list. prepareData sets user and the title, then requests the
 * data; the success callback stores list and binds the adapter. A child tap looks up the project
 * in list by group and child position. Depending on the intent flags, it then returns the
 * project's id and name to the caller, opens SpecialTaskManageTrackActivity or opens
 * DailyManageTrackingActivity, and finishes.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.MySelectionProjectAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectBeanNew;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inspection_trackActivity extends YBaseActivity {
    private ExpandableListView lv_inspection;
    /**
     * Sent as the result code, not a request code, when a project is picked for the statistics
     * caller.
     */
    public static final int  TRACKACTIVITY_TO_STATISTICS=103;
    private MySelectionProjectAdapter adapter;
    private List<ProjectBeanNew> list;
    private LoginBean user;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_inspection_track);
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
        lv_inspection = (ExpandableListView)findViewById(R.id.lv_inspection);
        //设置item点击的监听器
        lv_inspection.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the list's own handling, so tapping a group expands or
                // collapses it.
                return false;
            }
        });
        lv_inspection.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The flags are checked in order, so when both "isfromstatistics" and
                // "isFromSpecial" are true, the project is returned to the caller.
                if (getIntent().getBooleanExtra("isfromstatistics",false)){
                    long intent_id = list.get(groupPosition).getProject().get(childPosition).getId();
                    String intent_name=list.get(groupPosition).getProject().get(childPosition).getName();
                    Intent intent = new Intent();
                    intent.putExtra("intent_id", intent_id);
                    intent.putExtra("intent_name", intent_name);
                    // The caller reads "intent_id" as a long and "intent_name" as a string from
                    // the result intent.
                    setResult(TRACKACTIVITY_TO_STATISTICS, intent);
                    finish();
                }else if(getIntent().getBooleanExtra("isFromSpecial",false)){
                    long intent_id = list.get(groupPosition).getProject().get(childPosition).getId();
                    Intent intent = new Intent(Inspection_trackActivity.this, SpecialTaskManageTrackActivity.class);
                    intent.putExtra("projectid",intent_id);
                    startActivity(intent);
                    finish();
                }else {
                    // The default path passes the id under "intent_id", while the special path
                    // uses "projectid".
                    long intent_id = list.get(groupPosition).getProject().get(childPosition).getId();
                    Intent intent = new Intent(Inspection_trackActivity.this, DailyManageTrackingActivity.class);
                    intent.putExtra("intent_id", intent_id);
                    startActivity(intent);
                    finish();

                }
                // Returning true marks the child tap as handled in every branch.
                return true;
            }
        });
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
         // user must be set before requestInspection runs, because that method reads its key,
         // token and id.
         user=application.getLoginBean();
        if (getIntent().getBooleanExtra("isfromstatistics",false)) {
            setTitle(getString(R.string.project));
        }else
        if(getIntent().getBooleanExtra("name",false)){
            setTitle(getString(R.string.Inspection_track));
        }else {
            setTitle(getString(R.string.issues_to_be_tracked));
        }
        requestInspection();
    }

    private void requestInspection() {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("hid","s100306s");
        String content =getBodyContent(map,user.getKey());
        requestNet(RequestURI.ABARBEITUNG_PROCESSGROUPANDPROJECT, user.getToken(), user.getUserid(), content, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                list = JSON.parseArray(data, ProjectBeanNew.class);
                // An empty result shows the placeholder image, and the adapter is still set, so
                // the list shows no groups.
                if (list.size()==0){
                    showPlaceholderImage();
                }
                // The adapter is created only while it is null, so it holds the list from the
                // first successful response.
                if (adapter==null) {
                    adapter = new MySelectionProjectAdapter(Inspection_trackActivity.this, list);
                }
                lv_inspection.setAdapter(adapter);
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }
}
