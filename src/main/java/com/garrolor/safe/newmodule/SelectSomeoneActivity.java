/*
 * Lets the user pick one person from a server-side search and reports the choice by broadcast. The
 * "isfrom" intent extra picks the mode: "workgroup" uses the group search endpoint,
 * NewModuleSelectAdapterNew and memberListGroup, and any other value uses the person search,
 * NewModuleSelectAdapter and memberList. prepareData fixes the mode, attaches the matching adapter
 * and loads an unfiltered list by searching with an empty name. Each later non-empty edit of the
 * query box reruns the same search. A tapped row is sent as a SelectorMemberBean in a
 * "Selectsomeone" broadcast, and the screen then closes.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewModuleSelectAdapter;
import com.garrolor.safe.adapter.NewModuleSelectAdapterNew;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBeanNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSomeoneActivity extends YBaseActivity {
    @BindView(R.id.lv_recent_selector)
    ListView lvRecentSelector;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    TextView searchClear;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public static final int SELECT_SOMEONE = 112;
    private NewModuleSelectAdapter myadpter;
    private NewModuleSelectAdapterNew myNewadpter;
    private List<SelectorMemberBean> memberList;
    private List<SelectorMemberBeanNew> memberListGroup;
    /**
     * Defaults to "" so the equals checks never meet null when the extra is absent.
     */
    private String isfrom = "";
    private String menucode = "";
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_someone);
        ButterKnife.bind(this);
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
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text, for example after the clear button, sends no request, so the full
                // list is not reloaded.
                if (charSequence.length() > 0){
                    if(isfrom.equals("workgroup")){
                        requestWorkroupSearch(charSequence.toString());
                    }else {
                        requestSearchSomenone(charSequence.toString());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // Needs the ButterKnife binding from loadViewLayout to have run, since lvRecentSelector is
        // used below.
        if(getIntent().getStringExtra("isfrom")!=null)
        {
            isfrom = getIntent().getStringExtra("isfrom");
        }
        // May be null when the extra is missing; it is passed unchanged into every search body.
        menucode = getIntent().getStringExtra("menucode");
        myadpter = new NewModuleSelectAdapter(this);
        myNewadpter = new NewModuleSelectAdapterNew(this);
        memberList = new ArrayList<>();
        memberListGroup = new ArrayList<>();
        // The adapter and list field chosen here must match the request fired on typing, because
        // the item click reads from the list of the same mode.
        if (isfrom.equals("workgroup")){
            lvRecentSelector.setAdapter(myNewadpter);
            requestWorkroupSearch("");
        }else {
            lvRecentSelector.setAdapter(myadpter);
            requestSearchSomenone("");
        }
        lvRecentSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the list field last handed to the adapter's setItems, which
                // keeps the tapped row and the bean in step.
                SelectorMemberBean bean = new SelectorMemberBean();
                Intent intent = new Intent();
                intent.setAction("Selectsomeone");
                if (isfrom.equals("workgroup")) {
                    // Group rows are copied into a SelectorMemberBean so that receivers get one
                    // type in both modes: pid becomes id and pname becomes name.
                    bean.setHeadimages(memberListGroup.get(position).getHeadimages());
                    bean.setId(memberListGroup.get(position).getPid());
                    bean.setName(memberListGroup.get(position).getPname());
                    bean.setOrg(memberListGroup.get(position).getOrg());
                }else {
                    bean = memberList.get(position);
                }
                // Receivers of the "Selectsomeone" action read the choice from the "someonebean"
                // extra.
                intent.putExtra("someonebean",bean);
                sendBroadcast(intent);
                back();
            }
        });
    }

    @Override
    @OnClick({R.id.search_clear,R.id.et_query})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search_clear:
                // setText("") fires onTextChanged with length 0, which sends no search. Both
                // adapters are emptied here.
                etQuery.setText("");
                myadpter.clearItems();
                myNewadpter.clearItems();
                break;
        }
    }
    /**
     * 人员搜索
     * @param name
     */
    private void requestSearchSomenone(String name){
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("hid", "s100345s");

        map.put("menucode", menucode);
        // The body is built with the logged-in user's key through getBodyContent, while the token
        // and user id go in as separate arguments.
        String body = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.PACKETUSER_SEARCHUSER, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                // Each reply replaces the list field rather than appending to it, so the rows
                // shown are only those of the latest reply.
                memberList = JSON.parseArray(data, SelectorMemberBean.class);
                myadpter.setItems(memberList);
            }

            // Failures are ignored and the previous rows stay on screen.
            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }
    /**
     * 小组搜索
     * @param name
     */
    private void requestWorkroupSearch(String name){
        LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        // Same body shape as requestSearchSomenone, but with a different hid value and endpoint.
        map.put("name", name);
        map.put("menucode", menucode);
        map.put("hid", "s100348s");
        String body = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.PACKETUSER_SEARCHPACKETUSER, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                memberListGroup = JSON.parseArray(data, SelectorMemberBeanNew.class);
                myNewadpter.setItems(memberListGroup);
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }
}
