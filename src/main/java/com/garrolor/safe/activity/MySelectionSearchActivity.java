/*
 * Shows a searchable two-level list and returns the picked child to the caller, in one of four
 * modes named by the "isFrom" extra: "ZYBW", "JCD", "OTHERZYBW" and "OTHERJCD". prepareData reads
 * the mode, sets the title, builds that mode's list and adapter, and sends an unfiltered request.
 * The search box sends the same mode's request again with the typed text. Each success callback
 * replaces the mode's list field and passes it to its adapter, so child clicks index the data on
 * screen. prepareData sets the adapter on expandablelist, so findView_AddListener must have
 * assigned that view first.
 */
package com.garrolor.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.MySearchCheckPointAdapter;
import com.garrolor.safe.adapter.MySelectionOtherSearchCheckPointAdapter;
import com.garrolor.safe.adapter.MySelectionSearchAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.MysearchOhtehrPointBean;
import com.garrolor.safe.model.SearchCheckPointBean;
import com.garrolor.safe.model.SearchPartBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * wbs查询界面
 *
 */
public class MySelectionSearchActivity extends YBaseActivity {

    private RelativeLayout in_search_layout;
    private EditText et_search;
    private ExpandableListView expandablelist;
    /**
     * Only the list for the current mode is created; the lists for the other modes stay null.
     */
    private List<SearchPartBean> searchPartBeansList;
    private List<SearchCheckPointBean> searchPointBeansList;
    private List<MysearchOhtehrPointBean> otherPointBeansList;
    /**
     * Both part modes share this adapter; "JCD" uses myPointAdapter and "OTHERJCD" uses
     * myOtherPointAdapter.
     */
    private MySelectionSearchAdapter myexAdapter;
    private MySearchCheckPointAdapter myPointAdapter;
    private MySelectionOtherSearchCheckPointAdapter myOtherPointAdapter;
    /**
     * Mode string read by the group-click, child-click and search-key listeners to pick the list,
     * adapter and request for this screen.
     */
    private String whereFrom;
    /**
     * Reloaded from the "prePartWbsid" extra on each checkpoint request; -1 means the request is
     * sent without a "wbsid" filter.
     */
    private int prePartWbsid = -1;
    /**
     * Set on every group click from the clicked group's current expanded state, so it holds the
     * status that group will have once the list has toggled it.
     */
    private boolean isPartClicked = false;
    /**
     * Plays the same role as isPartClicked for the two checkpoint modes.
     */
    private boolean isPointClicked = false;
    /**
     * The caller tells which mode produced a result by these four distinct codes, not by the
     * extras.
     */
    public static final int MYSELECTIONSEARCH_RESULT_CODE_PART = 900;
    public static final int MYSELECTIONSEARCH_RESULT_CODE_CHECKPOINT = 500;
    public static final int MYSELECTIONSEARCH_RESULT_CODE_OTHERPART = 200;
    public static final int MYSELECTIONSEARCH_RESULT_CODE_OTHERCHECKPOINT = 140;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_selection_search);
    }

    @Override
    protected void findView_AddListener() {
        in_search_layout = (RelativeLayout) findViewById(R.id.in_search_layout);
        et_search = (EditText) in_search_layout.findViewById(R.id.et_query);
        expandablelist = (ExpandableListView) findViewById(R.id.expandablelist);
        expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The expanded state is read before the list toggles the group. For example,
                // clicking collapsed group 2 gives isGroupExpanded false, so the adapter is told
                // group 2 is now open.
                if (whereFrom.equals("ZYBW")) {
                    isPartClicked = !parent.isGroupExpanded(groupPosition);
                    myexAdapter.changeSatus(isPartClicked, groupPosition);
                } else if (whereFrom.equals("JCD")) {
                    isPointClicked = !parent.isGroupExpanded(groupPosition);
                    myPointAdapter.changeSatus(isPointClicked, groupPosition);
                } else if (whereFrom.equals("OTHERZYBW")) {
                    isPartClicked = !parent.isGroupExpanded(groupPosition);
                    myexAdapter.changeSatus(isPartClicked, groupPosition);
                } else if (whereFrom.equals("OTHERJCD")) {
                    isPointClicked = !parent.isGroupExpanded(groupPosition);
                    myOtherPointAdapter.changeSatus(isPointClicked, groupPosition);
                }
                // Returning false lets ExpandableListView do its own expand or collapse after the
                // adapter has been told the new state.
                return false;
            }
        });

        expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // Sends the whole group bean plus the chosen child's position, name and id. Here
                // "wbsid" is put as a long.
                if (whereFrom.equals("ZYBW")) {
                    SearchPartBean partBean = searchPartBeansList.get(groupPosition);
                    String searchResult = searchPartBeansList.get(groupPosition).getWbss().get(childPosition).getWname();
                    long wbsid = searchPartBeansList.get(groupPosition).getWbss().get(childPosition).getWid();
                    intent.putExtra("partBean", partBean);
                    intent.putExtra("childPosition", childPosition);
                    intent.putExtra("searchResult", searchResult);
                    intent.putExtra("wbsid", wbsid);
                    setResult(MYSELECTIONSEARCH_RESULT_CODE_PART, intent);

                } else if (whereFrom.equals("JCD")) {
                    // In this mode "wbsid" is put as a String, unlike the long used in the part
                    // modes, so the receiver has to read it with the type used by the branch that
                    // sent it.
                    SearchCheckPointBean pointBean = searchPointBeansList.get(groupPosition);
                    String searchResult = searchPointBeansList.get(groupPosition).getPoints().get(childPosition).getPname();
                    String wid = searchPointBeansList.get(groupPosition).getPoints().get(childPosition).getWid();
                    String wname = searchPointBeansList.get(groupPosition).getPoints().get(childPosition).getWname();
                    long pid = pointBean.getPoints().get(childPosition).getPid();
                    intent.putExtra("pointBean", pointBean);
                    intent.putExtra("childPosition", childPosition);
                    intent.putExtra("searchResult", searchResult);
                    intent.putExtra("wbsid", wid);
                    intent.putExtra("wname", wname);
                    intent.putExtra("pid", pid);
                    setResult(MYSELECTIONSEARCH_RESULT_CODE_CHECKPOINT, intent);

                } else if (whereFrom.equals("OTHERZYBW")) {
                    SearchPartBean partBean = searchPartBeansList.get(groupPosition);
                    String searchResult = searchPartBeansList.get(groupPosition).getWbss().get(childPosition).getWname();
                    long wbsid = searchPartBeansList.get(groupPosition).getWbss().get(childPosition).getWid();
                    intent.putExtra("partBean", partBean);
                    intent.putExtra("childPosition", childPosition);
                    intent.putExtra("searchResult", searchResult);
                    intent.putExtra("wbsid", wbsid);
                    setResult(MYSELECTIONSEARCH_RESULT_CODE_OTHERPART, intent);

                } else if (whereFrom.equals("OTHERJCD")) {
                    // This mode sends no "wbsid" or "wname", only the group bean, the position,
                    // the point name and the pid.
                    MysearchOhtehrPointBean pointBean = otherPointBeansList.get(groupPosition);
                    String searchResult = otherPointBeansList.get(groupPosition).getPoints().get(childPosition).getPname();
                    long pid = pointBean.getPoints().get(childPosition).getPid();
                    intent.putExtra("searchResult", searchResult);
                    intent.putExtra("pointBean", pointBean);
                    intent.putExtra("childPosition", childPosition);
                    intent.putExtra("pid", pid);
                    setResult(MYSELECTIONSEARCH_RESULT_CODE_OTHERCHECKPOINT, intent);
                }

                // Hides the soft keyboard from the focused view's window before finish() closes
                // the screen.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(MySelectionSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                // Returning true marks the click as handled.
                return true;
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key and IME_ACTION_SEARCH covers the soft keyboard
                // search key. A search runs when a KeyEvent comes with the action or the action is
                // the search key; an IME_NULL call with a null event falls through and returns false.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Each mode gets the trimmed text. If the trimmed text is empty, the
                        // request carries no name filter, the same as the first load.
                        if (whereFrom.equals("ZYBW")) {
                            requestSearchPartNet(et_search.getText().toString().trim());
                        } else if (whereFrom.equals("JCD")) {
                            requestCheckPointSearchNet(et_search.getText().toString().trim());
                        } else if (whereFrom.equals("OTHERZYBW")) {
                            requestSearchOtherPartNet(et_search.getText().toString().trim());
                        } else if (whereFrom.equals("OTHERJCD")) {
                            requestCheckOtherPointSearchNet(et_search.getText().toString().trim());
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void prepareData() {
        // The mode picks the title and which list, adapter and request are set up below.
        whereFrom = getIntent().getStringExtra("isFrom");
        if (whereFrom.equals("ZYBW") || whereFrom.equals("OTHERZYBW")) {
            setTitle(getString(R.string.section_or_part_of_works));
        } else {
            setTitle(getString(R.string.检查点));
        }

        // An unmatched mode creates no list or adapter and sends no request.
        if (whereFrom.equals("ZYBW")) {
            searchPartBeansList = new ArrayList<SearchPartBean>();
            myexAdapter = new MySelectionSearchAdapter(MySelectionSearchActivity.this, searchPartBeansList);
            expandablelist.setAdapter(myexAdapter);
            // The empty string makes the request leave out the name key, so the first load lists
            // everything the server returns.
            requestSearchPartNet("");
        } else if (whereFrom.equals("JCD")) {
            searchPointBeansList = new ArrayList<SearchCheckPointBean>();
            myPointAdapter = new MySearchCheckPointAdapter(MySelectionSearchActivity.this, searchPointBeansList);
            expandablelist.setAdapter(myPointAdapter);
            requestCheckPointSearchNet("");
        } else if (whereFrom.equals("OTHERZYBW")) {
            searchPartBeansList = new ArrayList<SearchPartBean>();
            myexAdapter = new MySelectionSearchAdapter(MySelectionSearchActivity.this, searchPartBeansList);
            expandablelist.setAdapter(myexAdapter);
            requestSearchOtherPartNet("");
        } else if (whereFrom.equals("OTHERJCD")) {
            otherPointBeansList = new ArrayList<MysearchOhtehrPointBean>();
            myOtherPointAdapter = new MySelectionOtherSearchCheckPointAdapter(MySelectionSearchActivity.this, otherPointBeansList);
            expandablelist.setAdapter(myOtherPointAdapter);
            requestCheckOtherPointSearchNet("");
        }
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * 请求网络
     *
     * @param searchcontent
     */
    private void requestSearchPartNet(String searchcontent) {
        // Any exception while reading the login data, building the body or sending the request is
        // caught here, and the list stays as it was.
        try {
            // The login bean's key goes into building the request body, and its token and user id
            // go with the request.
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // Each of the four requests sends its own fixed "hid" value.
            map.put("hid", "s100219s");
            // The name filter is added only when the text is non-empty. For example, "" or "  "
            // sends only "hid".
            if (!TextUtils.isEmpty(searchcontent)) {
                map.put("wbsname", searchcontent);
            }
            String bodyContent = getBodyContent(map, loginBean.getKey());

            requestNet(RequestURI.CHECKPROGRAMPOINT_SEARCHWBS, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // The field is replaced instead of filled in, so the child-click handler must
                    // read this field to stay in step with the list handed to the adapter.
                    searchPartBeansList = JSON.parseArray(data, SearchPartBean.class);
                    // When the response data parses to null, the placeholder image is shown, but
                    // the adapter still receives the null list.
                    if (searchPartBeansList == null) {
                        showPlaceholderImage();
                    }
                    myexAdapter.updata(MySelectionSearchActivity.this, searchPartBeansList);
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 请求网络
     *
     * @param searchcontent
     */
    private void requestSearchOtherPartNet(String searchcontent) {
        // Works like requestSearchPartNet with a different endpoint and "hid", and it sends the
        // filter under "name" instead of "wbsname".
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100223s");
            if (!TextUtils.isEmpty(searchcontent)) {
                map.put("name", searchcontent);
            }
            String bodyContent = getBodyContent(map, loginBean.getKey());

            requestNet(RequestURI.WBS_DIMWBS, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // The part field is replaced, as in requestSearchPartNet, so child clicks
                    // index this new list.
                    searchPartBeansList = JSON.parseArray(data, SearchPartBean.class);
                    if (searchPartBeansList == null) {
                        showPlaceholderImage();
                    }
                    myexAdapter.updata(MySelectionSearchActivity.this, searchPartBeansList);
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * 请求网络
     *
     * @param searchcontent
     */
    private void requestCheckPointSearchNet(String searchcontent) {
        // Searches checkpoints, limited to one part when the caller passed a part id.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // Re-read on every call, so searches from the box keep the same part limit as the
            // first load.
            prePartWbsid = getIntent().getIntExtra("prePartWbsid", -1);
            if (prePartWbsid != -1) {
                // The id goes out as a string. For example, an extra of 42 puts "42" under
                // "wbsid".
                map.put("wbsid", "" + prePartWbsid);
            }
            map.put("hid", "s100220s");

            if (!TextUtils.isEmpty(searchcontent)) {
                // The checkpoint name filter uses the key "pointname".
                map.put("pointname", searchcontent);
            }
            String bodyContent = getBodyContent(map, loginBean.getKey());

            requestNet(RequestURI.CHECKPROGRAMPOINT_SEARCHPOINT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Replaces the checkpoint field, which the "JCD" child-click branch reads by
                    // group and child position.
                    searchPointBeansList = JSON.parseArray(data, SearchCheckPointBean.class);
                    if (searchPointBeansList == null) {
                        showPlaceholderImage();
                    }
                    myPointAdapter.updata(MySelectionSearchActivity.this, searchPointBeansList);
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 请求网络
     *
     * @param searchcontent
     */
    private void requestCheckOtherPointSearchNet(String searchcontent) {
        // Searches checkpoints for the "OTHERJCD" mode. Unlike requestCheckPointSearchNet, it
        // never adds a "wbsid" filter.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100224s");

            if (!TextUtils.isEmpty(searchcontent)) {
                map.put("pointname", searchcontent);
            }
            String bodyContent = getBodyContent(map, loginBean.getKey());

            requestNet(RequestURI.PROJECTPOINT_DIMPOINT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Parses into the other-point bean type and replaces the field read by the
                    // "OTHERJCD" child-click branch.
                    otherPointBeansList = JSON.parseArray(data, MysearchOhtehrPointBean.class);
                    if (otherPointBeansList == null) {
                        showPlaceholderImage();
                    }
                    myOtherPointAdapter.updata(MySelectionSearchActivity.this, otherPointBeansList);
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }
}
