/*
 * Loads review items when the view is built rather than lazily: findView_AddListener creates the
 * adapter, wires the child click and sends the first request, while lazyLoad and prepareData do
 * nothing. requestNetAuditItems builds the query from the login and the fragment's arguments,
 * turns it into a body with the user's key and sends it through the host activity; a successful
 * response replaces the adapter's groups. mAdapter is the shared state, created before the
 * listener or any request can touch it.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseLazyFragment;
import com.garrolor.safe.activity.SpecialTaskAuditDetailActivity;
import com.garrolor.safe.adapter.SpecialTaskAuditExpandableListAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecialTaskAuditBean;
import com.garrolor.safe.model.ZhenggaitaskBean;

import java.util.HashMap;
import java.util.Map;

/**
 * One tab of SpecialTaskAuditActivity: the rectifications of one plan group that wait for the
 * user's review, grouped by check type. The same query as the tabs (s100063s) with type "2" and
 * the group's plan returns the types; a child opens SpecialTaskAuditDetailActivity for request
 * code 100, whose result reloads the list.
 */
public class SpecialTaskAuditFragment extends YBaseLazyFragment {

    private SpecialTaskAuditExpandableListAdapter mAdapter;

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 100 reloads, whatever resultCode is, so leaving the detail screen
        // with back also refreshes the list.
        if (requestCode == 100) {
            requestNetAuditItems();
        }
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_special_task_audit, container, false);
    }

    @Override
    protected void findView_AddListener() {
        ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        mAdapter = new SpecialTaskAuditExpandableListAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The cast assumes the adapter's getChild yields a ZhenggaitaskBean for each
                // child.
                ZhenggaitaskBean item = (ZhenggaitaskBean) mAdapter.getChild(groupPosition, childPosition);
                Intent intent = new Intent(getActivity(), SpecialTaskAuditDetailActivity.class);
                intent.putExtra("itemid", item.getItemid());
                // The extras go out under the keys "itemid" and "statas"; the detail screen has to
                // read these exact spellings.
                intent.putExtra("statas", item.getStatus());
                startActivityForResult(intent, 100);
                return true;
            }
        });
        requestNetAuditItems();
    }

    @Override
    protected void prepareData() {
    }

    @Override
    protected void onMyClick(View v) {
    }

    private void requestNetAuditItems() {
        try {
            // Final so the callback can show its Toast on it; a host that is not a YBaseActivity,
            // or any other exception up to the send, ends the method with no request made.
            final YBaseActivity activity = (YBaseActivity) getActivity();
            LoginBean loginBean = activity.application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100063s");
            map.put("audituserid", loginBean.getUserid());
            map.put("status", "3,4");
            map.put("type", "2");
            map.put("planid", getArguments().getString("planid"));
            map.put("channel", getArguments().getString("channel"));
            // groupid and projectid go only with channel "2"; they are read as longs, so a Bundle
            // that lacks them or holds them under another type gives 0.
            if ("2".equals(getArguments().getString("channel"))) {
                map.put("groupid", getArguments().getLong("groupid"));
                map.put("projectid", getArguments().getLong("projectid"));
            }
            String content = activity.getBodyContent(map, loginBean.getKey());
            activity.requestNet(RequestURI.SPCHECKZHENGGAI_FINDSPCHECKZHENGGAITYPE, loginBean.getToken(), loginBean.getUserid(),
                    content, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int page) {
                            try {
                                // When parsing throws, setItems is never reached, so the earlier
                                // groups stay on screen behind the toast.
                                mAdapter.setItems(JSON.parseArray(data, SpecialTaskAuditBean.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "数据解析失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // A failed request leaves the list unchanged and shows nothing.
                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }
}
