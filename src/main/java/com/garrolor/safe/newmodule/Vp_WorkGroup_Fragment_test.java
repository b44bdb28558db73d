/*
 * Shows one level of an organisation tree and lets the user pick a person from it. getInstance
 * puts the level's id and title into the arguments. findView_AddListener stores the host activity
 * and the menu code and wires both lists. prepareData, which needs those stored values and so must
 * run after it, sets the title and adapters and requests the level from the server. The reply
 * fills groupList and userList. Tapping an organisation pushes a new instance of this fragment for
 * that child. Tapping a user hands it back to the caller and closes the activity.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.adapter.OrgUserAdapter;
import com.garrolor.safe.adapter.OrgUserAdapterNew;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.newmodulemodel.SelectPerosnBeanNew;
import com.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One level of the organisation tree in NewModule_WorkGroupActivity: the sub-organisations of
 * groupid above, its users below. Tapping an organisation opens its level; tapping a user
 * returns it to the caller with result code 126.
 */
public class Vp_WorkGroup_Fragment_test extends YBaseFragment {
    @BindView(R.id.lv_workgroup)
    LinearListView lvWorkgroup;
    @BindView(R.id.lv_user_selector)
    LinearListView lvUserSelector;
    /**
     * Replaced as a whole in onSuccess; both click listeners index into these fields, so they must
     * stay the same lists the adapters were last given.
     */
    private List<SelectPerosnBeanNew.OrgsBean> groupList = new ArrayList<>();
    private List<SelectPerosnBeanNew.UsersBean> userList = new ArrayList<>();
    private OrgUserAdapterNew groupAdapter;
    private OrgUserAdapter userAdapter;
    private NewModule_WorkGroupActivity mybaseActivity;
    private String menucode;

    /**
     * The id and title go into the fragment arguments rather than fields, because prepareData
     * reads them back from getArguments().
     */
    public static Vp_WorkGroup_Fragment_test getInstance(long groupid, String title) {
        Vp_WorkGroup_Fragment_test fragment = new Vp_WorkGroup_Fragment_test();
        Bundle bundle = new Bundle();
        bundle.putLong("groupid", groupid);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_vp_work_group_test, container, false);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        // The cast requires the host to be NewModule_WorkGroupActivity; any other activity throws
        // ClassCastException here.
        mybaseActivity = (NewModule_WorkGroupActivity) getActivity();
        // Read from the hosting activity's launch intent and sent unchanged with every level's
        // request.
        menucode = getActivity().getIntent().getStringExtra("menucode");
        lvWorkgroup.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                SelectPerosnBeanNew.OrgsBean org = groupList.get(position);
                // Each tapped organisation opens one more level, with its own id as the next
                // parentid and its name as the title.
                start(Vp_WorkGroup_Fragment_test.getInstance(org.getId(), org.getName()));
            }
        });
        lvUserSelector.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                Intent it = new Intent();
                // The user bean travels back under the extra "selectbean"; setResult must come
                // before finish for the caller to receive it.
                it.putExtra("selectbean", userList.get(position));
                getActivity().setResult(Vp_WorkGroup_FragmentNew.ORG_USER, it);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void prepareData() {
        mybaseActivity.settile(getArguments().getString("title"));
        // The adapter starts with the empty groupList; after the reply the new list is handed over
        // through setTopList rather than by this reference.
        groupAdapter = new OrgUserAdapterNew(getActivity(), groupList, null);
        lvWorkgroup.setAdapter(groupAdapter);
        userAdapter = new OrgUserAdapter(getActivity());
        lvUserSelector.setAdapter(userAdapter);
        // The level is requested once, when the view is prepared; nothing here reloads it later.
        requestOrgnization(getArguments().getLong("groupid"));
    }

    private void requestOrgnization(long parentid) {
        LoginBean loginBean = mybaseActivity.application.getLoginBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("menucode", menucode);
        // The id is sent as a string, so a groupid of 42 goes out as "42".
        map.put("parentid", "" + parentid);
        // The body is built from the two parameters with the logged-in user's key; the token and
        // user id travel as separate arguments of requestNet.
        String bodyContent = getBodyContent(map, loginBean.getKey());
        mybaseActivity.requestNet(RequestURI.PACKETUSER_FINDORGBYPARENT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                SelectPerosnBeanNew bean = JSONObject.parseObject(data, SelectPerosnBeanNew.class);
                // A reply without orgs or users yields empty lists, so the adapters and click
                // listeners never receive null.
                groupList = bean.getOrgs() == null ? new ArrayList<SelectPerosnBeanNew.OrgsBean>() : bean.getOrgs();
                userList = bean.getUsers() == null ? new ArrayList<SelectPerosnBeanNew.UsersBean>() : bean.getUsers();
                groupAdapter.setTopList(groupList);
                userAdapter.setItems(userList);
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }
}
