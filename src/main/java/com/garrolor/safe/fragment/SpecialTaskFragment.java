/*
 * Builds its adapter and sends the first item request in findView_AddListener, so the list loads
 * when the view is set up; lazyLoad and prepareData are empty. requestNetTaskItems sends only the
 * plan id through the host YBaseActivity and hands the parsed check types to the adapter, and
 * onActivityResult calls it again.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseLazyFragment;
import com.garrolor.safe.adapter.SpecialTaskExpandableListAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.PlanTypeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * One tab of SpecialTaskActivity: the check items of the plan named by the "planid" argument,
 * grouped by check type. The adapter's popup and help icon start screens for request code 100,
 * whose result reloads the items.
 */
public class SpecialTaskFragment extends YBaseLazyFragment {

    private SpecialTaskExpandableListAdapter mAdapter;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 100 triggers the reload, even when the started screen was
        // cancelled.
        if (requestCode == 100) {
            requestNetTaskItems();
        }
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_special_task, container, false);
    }

    @Override
    protected void findView_AddListener() {
        ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        // The adapter gets this fragment, so screens it starts can report back to onActivityResult
        // here.
        mAdapter = new SpecialTaskExpandableListAdapter(getActivity(), this);
        listView.setAdapter(mAdapter);
        // Null removes the platform's default arrow from the group rows.
        listView.setGroupIndicator(null);
        requestNetTaskItems();
    }

    @Override
    protected void prepareData() {
    }

    @Override
    protected void onMyClick(View v) {
    }

    /**
     * The response is a JSON array of check types, each with its records. A failed parse keeps the
     * items shown before.
     */
    private void requestNetTaskItems() {
        try {
            // Any exception up to the send, such as a host that is not a YBaseActivity or missing
            // arguments, ends the method without a request.
            YBaseActivity activity = (YBaseActivity) getActivity();
            LoginBean loginBean = activity.application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100057s");
            // A missing "planid" argument puts null in the map; the request is still sent.
            map.put("planid", getArguments().getString("planid"));
            String content = activity.getBodyContent(map, loginBean.getKey());
            activity.requestNet(RequestURI.SPCHECKTASK_GETTASKSPCHECKITEM, loginBean.getToken(), loginBean.getUserid(),
                    content, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int page) {
                            try {
                                mAdapter.setItems(JSON.parseArray(data, PlanTypeBean.class));
                            } catch (Exception e) {
                            }
                        }

                        // A failed request leaves the shown items as they are, with no message.
                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }
}
