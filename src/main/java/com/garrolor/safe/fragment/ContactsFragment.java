/*
 * Shows an address book as an expandable list of groups, each holding member contacts. When the
 * fragment attaches, the "content" argument picks one of two server endpoints. Either reply is
 * parsed into group beans, and each group's user string is parsed again into member beans. Members
 * without a username are dropped, and the adapter is refreshed with the result. Tapping a member
 * opens a detail screen for a result, and returning from it repeats the same request, so the list
 * is fetched again.
 */
package com.garrolor.safe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseLazyFragment;
import com.garrolor.safe.activity.ContactsActivity;
import com.garrolor.safe.activity.ContactsDetailActivity;
import com.garrolor.safe.adapter.ContactsAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ContactsChildBean;
import com.garrolor.safe.model.ContactsGroupBean;
import com.garrolor.safe.model.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends YBaseLazyFragment implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    // ---------------Dependencies Activity----------------------
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;

    /**
     * Created in prepareData with the host cast to ContactsActivity. Both reply handlers call
     * updata on it inside their try blocks, so a reply that arrives while it is still null ends in
     * the catch and is logged like a parse error.
     */
    private ContactsAdapter adapter;

    // -------------Views-----------------
    private ExpandableListView expandableListView;

    /**
     * Starts as an empty list handed to the adapter. Each successful reply replaces the field with
     * a newly parsed list instead of refilling the old one, so the adapter only sees new data
     * through updata.
     */
    private List<ContactsGroupBean> list;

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
        // view is the layout inflated in loadViewLayout, so that must run first. Only the child
        // listener is registered; onGroupClick is never set on the list, so group taps keep the
        // list's default expand and collapse behaviour.
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandablelist);

        expandableListView.setOnChildClickListener(this);
    }

    @Override
    protected void prepareData() {
        list = new ArrayList<ContactsGroupBean>();
        // The cast requires the host to be a ContactsActivity; any other host throws
        // ClassCastException here.
        adapter = new ContactsAdapter((ContactsActivity) getActivity(), list);
        expandableListView.setAdapter(adapter);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is kept as a YBaseActivity for its request helpers, and its application field
        // supplies the logged-in session that request_net reads.
        mybaseActivity = (YBaseActivity) activity;
        myapplication = mybaseActivity.application;

        // Only the exact argument "content1" selects request_net (USER_ADDRESSBOOK). Any other
        // value, including a missing one, selects request_net2 (PACKETUSER_FINDTXLUSER).
        // getArguments must be non-null, or this line throws.
        if ("content1".equals(getArguments().getString("content"))) {
            request_net();
        } else {
            request_net2();
        }
    }



    /**
     * Builds the body from a map holding only the hid value and the session key, then sends it
     * with the token and user id. onFailure is empty, so a failed call leaves the list as it was.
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
                            // The reply is a JSON array of groups. Each group's user field is
                            // itself a JSON array string holding that group's members.
                            list = JSONArray.parseArray(data, ContactsGroupBean.class);
                            // fastjson returns null for null or empty text. In that case size()
                            // throws, and the catch below handles it.
                            int len = list.size();

                            for (int i = 0; i < len; i++) {
                                String data2 = list.get(i).getUser();
                                List<ContactsChildBean> childlist = JSONArray.parseArray(data2, ContactsChildBean.class);
                                // A group with no user data gets an empty member list, so getList
                                // is never null for groups built here.
                                if (childlist == null) {
                                    childlist = new ArrayList<ContactsChildBean>();
                                }

                                // Members are removed in place, and j-- undoes the index shift
                                // after each remove. For example, with [A, x, y, B] where x and y
                                // have no name: at j=1, x is removed, giving [A, y, B]. j drops
                                // back to 0 and returns to 1, where y is removed, giving [A, B]. j
                                // then reaches B at index 1, and B is kept.
                                for (int j = 0; j < childlist.size(); j++) {
                                    ContactsChildBean bean = childlist.get(j);
                                    if (bean.getUsername() == null) {
                                        childlist.remove(j);
                                        j--;
                                    }
                                }
                                list.get(i).setList(childlist);
                            }

                            // Any exception while parsing is logged and the reply dropped, so the
                            // list keeps what it showed before.
                            adapter.updata((ContactsActivity) getActivity(), list);
                        } catch (Exception e) {
                            Log.e("ContactsFragment", "Failed to handle address book reply", e);
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });
    }

    /**
     * Follows the same request and parse path as request_net, but against PACKETUSER_FINDTXLUSER,
     * and reads the session through the host cast to ContactsActivity. Any exception while
     * building the request is swallowed by the outer catch, so nothing is sent.
     */
    private void request_net2() {
        try {
            final ContactsActivity mainActivity = (ContactsActivity) getActivity();
            LoginBean loginBean = mainActivity.application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100089s");

            String bodyContent = mainActivity.getBodyContent(map, loginBean.getKey());

            mainActivity.requestNet(RequestURI.PACKETUSER_FINDTXLUSER, loginBean.getToken(),
                    loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                list = JSONArray.parseArray(data, ContactsGroupBean.class);

                                // This loop re-reads list.size() on each pass, where request_net
                                // caches it. The result is the same, because the loop never
                                // changes the group list.
                                for (int i = 0; i < list.size(); i++) {
                                    String data2 = list.get(i).getUser();
                                    List<ContactsChildBean> childlist = JSONArray.parseArray(data2, ContactsChildBean.class);
                                    if (childlist == null) {
                                        childlist = new ArrayList<ContactsChildBean>();
                                    }

                                    for (int j = 0; j < childlist.size(); j++) {
                                        ContactsChildBean bean = childlist.get(j);
                                        if (bean.getUsername() == null) {
                                            childlist.remove(j);
                                            j--;
                                        }
                                    }
                                    list.get(i).setList(childlist);
                                }

                                adapter.updata((ContactsActivity) getActivity(), list);
                            } catch (Exception e) {
                                Log.e("ContactsFragment", "Failed to handle address book reply", e);
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });

        } catch (Exception e) {}

    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The member is looked up in the adapter's own group list, not in the list field, so the
        // list view's positions index the same data the adapter is showing.
        ContactsChildBean childbean = adapter.getGroupList()
                .get(groupPosition).getList().get(childPosition);

        Intent it = new Intent(getActivity(), ContactsDetailActivity.class);
        // Passing the bean as an Intent extra requires ContactsChildBean to be Serializable or
        // Parcelable.
        it.putExtra("bean", childbean);
        // Request code 1000 is never checked when the result comes back. onActivityResult reloads
        // the list for any result.
        startActivityForResult(it, 1000);

        // Returning false leaves the click unconsumed by this listener.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever its request or result code, triggers the same argument switch as
        // onAttach and fetches the whole list again.
        if ("content1".equals(getArguments().getString("content"))) {
            request_net();
        } else {
            request_net2();
        }
    }
}
