/*
 * Lets the user walk an organisation tree and pick one user. Each instance lists the child
 * organisations and the users under one parent id, fetched by requestOrgnization. Tapping an
 * organisation pushes a new instance for that child through start. Tapping a user returns it to
 * the host activity as result ORG_USER and finishes. The host must be a
 * NewModule_WorkGroupActivity, whose intent supplies menucode for each request.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.adapter.OrgUserAdapterNew;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.newmodulemodel.SelectPerosnBeanNew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Vp_WorkGroup_FragmentNew extends YBaseFragment {
    @BindView(R.id.lv_workgroup)
    ListView lvWorkgroup;
    private List<SelectPerosnBeanNew.UsersBean> childPersonList;
    private List<SelectPerosnBeanNew.OrgsBean> groupList;
    private OrgUserAdapterNew myUseradpter;
    private YBaseApplication myapplication;
    private long groupid;
    private String title;
    private NewModule_WorkGroupActivity mybaseActivity;
    /**
     * Result code 126 that the host activity receives along with the chosen user under
     * "selectbean".
     */
    public static final int ORG_USER = 126;
    private String menucode;

    public static Vp_WorkGroup_FragmentNew getInstance(long groupid, String title) {
        Vp_WorkGroup_FragmentNew home_Fragment = new Vp_WorkGroup_FragmentNew();
        Bundle bundle = new Bundle();
        bundle.putLong("groupid", groupid);
        bundle.putString("title", title);
        home_Fragment.setArguments(bundle);
        return home_Fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // view is not inflated in this method, so bind relies on view already being set when it
        // runs.
        ButterKnife.bind(this, view);

    }


    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        mybaseActivity = (NewModule_WorkGroupActivity) getActivity();
        myapplication = mybaseActivity.application;
        // Read once from the host activity's intent and sent with each request.
        menucode = getActivity().getIntent().getStringExtra("menucode");
    }

    @Override
    protected void prepareData() {
        groupid = getArguments().getLong("groupid");
        title = getArguments().getString("title");
        mybaseActivity.setTitle(title);
        childPersonList = new ArrayList<>();
        groupList = new ArrayList<>();
        // The adapter starts on empty lists; rows are filled in when the request succeeds.
        myUseradpter = new OrgUserAdapterNew(getActivity(), groupList, childPersonList);
        lvWorkgroup.setAdapter(myUseradpter);
        requestOrgnization(groupid);
        lvWorkgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Organisation rows (view type 0) come first, then users. With 3 organisations,
                // position 5 is user index 5 - 3 = 2.
                if (myUseradpter.getItemViewType(position) == 0) {
                    Vp_WorkGroup_FragmentNew wf = Vp_WorkGroup_FragmentNew.getInstance(groupList.get(position).getId(), groupList.get(position).getName());
                    start(wf);
                } else {
                    Intent it = new Intent();
                    // The bean is put in as a Serializable so it can ride in the result intent.
                    it.putExtra("selectbean", (Serializable) childPersonList.get(position - groupList.size()));
                    getActivity().setResult(ORG_USER, it);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Posts a fixed hid, the menucode and the parent id, then shows the returned organisations and
     * users.
     */
    private void requestOrgnization(long parentid) {

        try {
            LoginBean loginBean = myapplication.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100346s");
            map.put("menucode", menucode);
            map.put("parentid", "" + parentid);
            String bodyContent = getBodyContent(map, loginBean.getKey());
            mybaseActivity.requestNet(RequestURI.PACKETUSER_FINDORGBYPARENT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    SelectPerosnBeanNew bean = JSONObject.parseObject(data, SelectPerosnBeanNew.class);
                    // The fields are reassigned as well as passed to the adapter, so the click
                    // handler indexes the same lists the adapter shows.
                    groupList = bean.getOrgs();
                    childPersonList = bean.getUsers();
                    myUseradpter.setTopList(groupList);
                    myUseradpter.setBottomList(childPersonList);
                    myUseradpter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }

            });
        } catch (Exception e) {

        }
    }

}
