/*
 * Lists the work groups returned for the current project and menu code, and opens the member
 * screen for the group the user taps. initData builds the request and passes it to the presenter.
 * The presenter answers through showList, which fills the adapter and personBeans. The menu code
 * and fromwhere values from the launching intent are passed on unchanged to the member and search
 * screens. The activity stays registered on EventBus from loadViewLayout until onDestroy, so it
 * closes itself when the member screen posts "transmit_finish".
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.WorkGroupListBean;
import com.garrolor.safe.mvp.presenter.WorkGroupPersonPresenter;
import com.garrolor.safe.mvp.view.Iview.WorkGroupPersonView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.Workgroup_ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkGroupPersonActivity extends BaseActivity implements WorkGroupPersonView {
    /**
     * Request code used when the member screen is started for a result.
     */
    public static final int GOTOSOMEONE = 147;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_query)
    TextView etQuery;
    @BindView(R.id.lv_workgroup)
    ListView lvWorkgroup;
    @BindView(R.id.iv_placeholder)
    RelativeLayout ivPlaceholder;
    private WorkGroupPersonPresenter personPresenter;
    private List<WorkGroupListBean.UserGroupBean> personBeans;
    private Workgroup_ListAdapter adapter;
    /**
     * Menu code from the intent; it is sent as codeId in the request and forwarded to both the
     * member and search screens.
     */
    private String codeId;
    //此处页面通用,通过该字段来标识此时业务
    private int fromwhere = -1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_work_group_person);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so eventFinish can receive posts for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {

        codeId = getIntent().getStringExtra("menucode");
        // Defaults to -1 when the caller gave none; this screen never branches on it, it only
        // passes it on.
        fromwhere = getIntent().getIntExtra("fromwhere", -1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvWorkgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(WorkGroupPersonActivity.this, WorkGroupPerson_MemberActivity.class);
                it.putExtra("menucode", codeId);
                it.putExtra("fromwhere", fromwhere);
                // The tap position indexes personBeans directly; this matches the rows because
                // showList gives the adapter the same list.
                it.putExtra("uuid", personBeans.get(position).getUuid());
                startActivityForResult(it,GOTOSOMEONE);

            }
        });
        // Stays empty until showList replaces it with the server list, so the list view has no
        // rows to tap before then.
        personBeans = new ArrayList<>();
        adapter = new Workgroup_ListAdapter(this);
        lvWorkgroup.setAdapter(adapter);
        personPresenter = new WorkGroupPersonPresenter();
        personPresenter.attachView(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // This screen sends type -1 and reads the reply through getUserGroup; the member
            // screen sends 0 plus a group uuid and reads getUser.
            jsonObject.put("type", -1);
            // Falls back to the application-wide project id when the current id is null or empty;
            // the ""+ turns that value into a string.
            if(TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectCurrentId())){
                jsonObject.put("projectId", ""+YBaseApplication.getProjectId());
            }else{
                jsonObject.put("projectId", RelationUtils.getSingleTon().getProjectCurrentId());

            }
            jsonObject.put("codeId", codeId);
            jsonObject.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        personPresenter.getWorkGroupList(jsonObject.toString());

    }


    @OnClick({R.id.et_query,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_query:
                Intent it3 = new Intent(this, SearchSomeoneActivity.class);
                it3.putExtra("menucode", codeId);
                it3.putExtra("fromwhere", fromwhere);
                // isGroup true tells the search screen that it was opened from the group list.
                it3.putExtra("isGroup", true);
                startActivity(it3);
                break;

        }
    }

    @Override
    public void showList(WorkGroupListBean bean) {
        personBeans = bean.getUserGroup();
        // An empty group list shows the placeholder layout instead of an empty list.
        if (personBeans.size() == 0) {
            ivPlaceholder.setVisibility(View.VISIBLE);
        } else {
            ivPlaceholder.setVisibility(View.GONE);
        }
        adapter.setItems(personBeans);
    }
    @Subscribe
    public void eventFinish(String finish){
        if(finish.equals("transmit_finish")){
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the finished activity gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
