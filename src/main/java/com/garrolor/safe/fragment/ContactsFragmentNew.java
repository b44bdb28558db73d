/*
 * Shows the same expandable address book, hosted in ContantsActivityNew and created through
 * newInstance. The request starts in onCreate, after the host and application are looked up, and
 * the "content" argument picks one of two endpoints. Each reply parses groups, parses each group's
 * user string into members, and drops members with a null username. If the adapter already exists
 * it is updated; otherwise the list field keeps the result, and prepareData reuses it. Tapping a
 * member opens a detail screen, and returning from it fetches the list again.
 */
package com.garrolor.safe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.ContactsDetailActivity;
import com.garrolor.safe.activity.ContantsActivityNew;
import com.garrolor.safe.adapter.ContactsAdapterNew;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ContactsChildBean;
import com.garrolor.safe.model.ContactsGroupBean;
import com.garrolor.safe.model.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsFragmentNew extends YBaseFragment implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    // ---------------Dependencies Activity----------------------
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;

    private ContactsAdapterNew adapter;
    //----------------------Views------------------------------

    private ExpandableListView expandableListView;
    private List<ContactsGroupBean> list;


    /**
     * Stores contents under "content", the key that onCreate and onActivityResult read. Passing
     * "content1" selects USER_ADDRESSBOOK; any other string selects PACKETUSER_FINDTXLUSER.
     */
    public static ContactsFragmentNew newInstance(String contents) {
        ContactsFragmentNew fragment = new ContactsFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("content", contents);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.specal_plan, container, false);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

        expandableListView = (ExpandableListView) view.findViewById(R.id.expandablelist);

        expandableListView.setOnChildClickListener(this);
    }

    @Override
    protected void prepareData() {
        // A reply that lands before the view is built has already filled list, so list is only
        // created here when it is still null. For example, if groups arrive between onCreate and
        // view creation, the adapter is built over those groups instead of an empty list.
        if (list == null) {
            list = new ArrayList<ContactsGroupBean>();
        }
        // The cast requires the host to be a ContantsActivityNew; any other host throws
        // ClassCastException here.
        adapter = new ContactsAdapterNew((ContantsActivityNew) getActivity(), list);
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        // Nothing beyond the base call happens here; the host lookup and the first request are in
        // onCreate.
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so getActivity returns its host here. The host
        // must be a YBaseActivity for this cast.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;

        // The request starts once per created instance, before any view exists. getArguments is
        // only set through newInstance, and without it this line throws.
        if ("content1".equals(getArguments().getString("content"))) {
            request_net();
        } else {
            request_net2();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to the base class, which inflates through loadViewLayout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sends the hid value and session key as the body, with the token and user id, to
     * USER_ADDRESSBOOK. onFailure is empty, so failures leave list unchanged.
     */
    private void request_net() {
        LoginBean loginBean = myapplication.getLoginBean();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s100088s");
        String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());

        mybaseActivity.requestNet(RequestURI.USER_ADDRESSBOOK, loginBean.getToken(),
                loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {

                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        try {
                            // The reply is a JSON array of groups, and each group's user field is
                            // a JSON array string of its members. fastjson returns null for empty
                            // data, so size() then throws into the catch.
                            list = JSONArray.parseArray(data, ContactsGroupBean.class);
                            int len = list.size();

                            for (int i = 0; i < len; i++) {
                                String data2 = list.get(i).getUser();
                                List<ContactsChildBean> childlist = JSONArray.parseArray(data2, ContactsChildBean.class);
                                // A group without member data gets an empty list, so getList is
                                // never null for groups built here.
                                if (childlist == null) {
                                    childlist = new ArrayList<ContactsChildBean>();
                                }

                                // j-- undoes the shift caused by remove. For example, [A, x, B]
                                // with a nameless x removes x at j=1, then rechecks index 1, which
                                // is now B.
                                for (int j = 0; j < childlist.size(); j++) {
                                    ContactsChildBean bean = childlist.get(j);
                                    if (bean.getUsername() == null) {
                                        childlist.remove(j);
                                        j--;
                                    }
                                }
                                list.get(i).setList(childlist);
                            }

                            // A parse error or a non-matching host cast is caught and logged, so
                            // the previous contents stay. Before the view exists, prepareData uses list.
                            if (adapter != null) {
                                adapter.updata((ContantsActivityNew) getActivity(), list);
                            }
                        } catch (Exception e) {
                            Log.e("ContactsFragmentNew", "Failed to handle address book reply", e);
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });
    }

    /**
     * Unlike request_net, this method is not wrapped in a try. A host that is not
     * ContantsActivityNew, or a missing login bean, throws out of onCreate or onActivityResult.
     */
    private void request_net2() {
        ContantsActivityNew mainActivity = (ContantsActivityNew) getActivity();
        LoginBean loginBean = mainActivity.application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100089s");
        String bodyContent = mainActivity.getBodyContent(map, loginBean.getKey());
        mainActivity.requestNet(RequestURI.PACKETUSER_FINDTXLUSER, loginBean.getToken(),
                loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {

                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        try {
                            // Same two-level parse as request_net. A null result or a malformed
                            // member string throws into the catch below.
                            list = JSONArray.parseArray(data, ContactsGroupBean.class);

                            for (int i = 0; i < list.size(); i++) {
                                String data2 = list.get(i).getUser();
                                List<ContactsChildBean> childlist = JSONArray.parseArray(data2, ContactsChildBean.class);
                                if (childlist == null) {
                                    childlist = new ArrayList<ContactsChildBean>();
                                }
                                // Removes members with a null username; j-- keeps the next element
                                // from being skipped after the list shifts.
                                for (int j = 0; j < childlist.size(); j++) {
                                    ContactsChildBean bean = childlist.get(j);
                                    if (bean.getUsername() == null) {
                                        childlist.remove(j);
                                        j--;
                                    }
                                }
                                list.get(i).setList(childlist);
                            }

                            // Guards the case where the reply comes before prepareData. In that
                            // case list alone carries the data to the adapter built later.
                            if (adapter != null) {
                                adapter.updata((ContantsActivityNew) getActivity(), list);
                            }
                        } catch (Exception e) {
                            Log.e("ContactsFragmentNew", "Failed to handle address book reply", e);
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {}
                });
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Reads from the adapter's group list, the data currently on screen, using the positions
        // the list view reports.
        ContactsChildBean childbean = adapter.getGroupList()
                .get(groupPosition).getList().get(childPosition);

        Intent it = new Intent(getActivity(), ContactsDetailActivity.class);
        it.putExtra("bean", childbean);
        // Request code 1000 is never checked on return; any result reloads the list.
        startActivityForResult(it, 1000);

        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result re-runs the endpoint choice made in onCreate and replaces list with
        // fresh data.
        if ("content1".equals(getArguments().getString("content"))) {
            request_net();
        } else {
            request_net2();
        }
    }
}
