/*
 * Shows the second level of person selection for one organisation node. On load it posts a JSON
 * query (type 0, project id, uuid, codeId) through SelectPersonModel.selectTransmitPerson and
 * parses the response data into a SelectPersonTransmitBean. The first project and the first
 * enterprise fill the two header rows, and each row is hidden when its list is empty; the
 * department list feeds the ListView. A department row or the project row opens
 * SelectPersonDepartdActivity with type 2 or 1, the organisation row reopens this activity one
 * level down, and the query field opens SearchSomeoneActivity. taskBean stays null and depList
 * stays unset until the response arrives.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.model.entity.SelectPersonModel;
import com.garrolor.safe.mvp.model.entity.SelectPersonTransmitBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.DepartMentAdpter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择人员 进入到二级页面  工程、子公司、部门
 */

public class SelectPersonSecondActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_query)
    TextView etQuery;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_organization)
    LinearLayout llOrganization;
    @BindView(R.id.lv_depart)
    ListView lvDepart;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    private String codeId;
    private String uuid; //子公司 部门id
    private String myId; //人员id
    private SelectPersonBeanTs bean;
    private DepartMentAdpter myadapter;
    /**
     * Set to the response's department list in iniListData; the item click listener looks it up by
     * row position.
     */
    private List<SelectPersonBeanTs.DataBean.DepartmentBean> depList;
    private int fromwhere;
    private long projectid;
    /**
     * Assigned only in onSucess, so it stays null until the request succeeds, which the click
     * handlers check.
     */
    private SelectPersonTransmitBean taskBean;




    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_person_second);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        // Registered so that eventFinish receives "transmit_finish"; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        fromwhere = getIntent().getIntExtra("fromwhere", -1);
        // The listener reads depList at tap time. Rows only exist once iniListData has attached
        // and filled the adapter, so a tap on row 2 sends depList.get(2).getUuid() as uuid with
        // type 2.
        lvDepart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it = new Intent(getContext(), SelectPersonDepartdActivity.class);
                it.putExtra("menucode", codeId);
                it.putExtra("uuid", depList.get(i).getUuid());
                it.putExtra("fromwhere", fromwhere);
                it.putExtra("type",2);
                it.putExtra("id",myId);
                startActivity(it);
            }
        });
        projectid = YBaseApplication.getProjectId();
        codeId = getIntent().getStringExtra("menucode");
        uuid = getIntent().getStringExtra("uuid");
        myId = getIntent().getStringExtra("id");
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 0);
            // An empty or null current id falls back to the application-wide project id as a
            // string; for example, an empty current id and project id 42 send "42".
            if(TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectCurrentId())){
                jsonObject.put("projectId", YBaseApplication.getProjectId()+"");
            }else{
                jsonObject.put("projectId", RelationUtils.getSingleTon().getProjectCurrentId());
            }
            jsonObject.put("uuid", uuid);
            jsonObject.put("codeId", codeId);
            // Each callback below, success, failure, error and complete, dismisses this dialog.
            showDialog("人员加载中");
            SelectPersonModel.selectTransmitPerson(this, jsonObject.toString(), new CommonCallBack() {
                @Override
                public void onSucess(Object data) {
                    missDialog();
                    BaseBean basebean = (BaseBean) data;
                    taskBean = new SelectPersonTransmitBean();
                    // The base response's code string is parsed to an int and its message is
                    // copied; the data field is a JSON string that fastjson maps onto DataBean.
                    taskBean.setCode(Integer.parseInt(basebean.getCode()));
                    taskBean.setMessage(basebean.getMessage());
                    SelectPersonTransmitBean.DataBean dataBean = new SelectPersonTransmitBean.DataBean();
                    dataBean = JSON.parseObject(basebean.getData(), SelectPersonTransmitBean.DataBean.class);
                    taskBean.setData(dataBean);

                    // A null or empty project list hides the project row; otherwise the row keeps
                    // its layout visibility and shows the first project's short name.
                    if (taskBean.getData().getProject() != null && taskBean.getData().getProject().size() > 0) {
                        tvPro.setText(taskBean.getData().getProject().get(0).getShortName());
                    }else{
                        llProject.setVisibility(View.GONE);
                    }
                    // Both branches set the organisation row's visibility, so its state follows
                    // the enterprise list and not the layout default.
                    if (taskBean.getData().getEnterprise() != null && taskBean.getData().getEnterprise().size() > 0) {
                        llOrganization.setVisibility(View.VISIBLE);
                        tvCompany.setText(taskBean.getData().getEnterprise().get(0).getShortName());
                    }else{
                        llOrganization.setVisibility(View.GONE);
                    }

                    // Called last because it reads the department list from taskBean, which is set
                    // just above.
                    iniListData();

                }

                @Override
                public void onFailure(String message) {
                    missDialog();
                    // The model's failure message is shown as it is; onError only dismisses the
                    // dialog and gives no message.
                    showToast(message);
                }

                @Override
                public void onError() {
                    missDialog();
                }

                @Override
                public void onComplete() {
                    missDialog();
                }
            });

        } catch (JSONException e) {
            // If a put fails, the request is never sent and the list stays empty.
            e.printStackTrace();
        }
    }

    /**
     * 列表显示
     */

    private void iniListData() {
        depList = new ArrayList<>();
        myadapter = new DepartMentAdpter(this);
        // A new adapter is attached on each call and then filled with the response's department
        // list.
        lvDepart.setAdapter(myadapter);
        depList = taskBean.getData().getDepartment();
        myadapter.setItems(depList);
    }

    @OnClick({R.id.et_query, R.id.ll_project, R.id.ll_organization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_query:  //查询
                Intent it3 = new Intent(this, SearchSomeoneActivity.class);
                it3.putExtra("menucode", codeId);
                it3.putExtra("fromwhere", fromwhere);
                it3.putExtra("id", myId);
                it3.putExtra("isGroup",false);
                startActivity(it3);
                break;
            case R.id.ll_organization:
                if (taskBean == null)
                    break;
                Intent it = new Intent(this, SelectPersonSecondActivity.class);
                it.putExtra("menucode", codeId);
                // This reopens the same activity for the first enterprise's uuid. Before the response
                // arrives the tap does nothing; after it, this relies on the row being visible only
                // when the enterprise list is non-empty. This activity never reads the "type" extra.
                it.putExtra("uuid", taskBean.getData().getEnterprise().get(0).getUuid());
                it.putExtra("fromwhere", fromwhere);
                it.putExtra("id", myId);
                it.putExtra("type",1);
                startActivity(it);
                break;
            case R.id.ll_project:
                Intent it2 = new Intent(this, SelectPersonDepartdActivity.class);
                it2.putExtra("menucode", codeId);
                // Without a response the uuid extra is left out, so SelectPersonDepartdActivity
                // reads null for it; type 1 marks the project level.
                if (taskBean != null) {
                    it2.putExtra("uuid", taskBean.getData().getProject().get(0).getUuid());
                }
                it2.putExtra("fromwhere", fromwhere);
                it2.putExtra("id", myId);
                it2.putExtra("type",1);
                startActivity(it2);
                break;
        }
    }

    @Subscribe
    public void eventFinish(String finish) {
        // Same handler as in SelectPersonDepartdActivity; any other string is ignored.
        if (finish.equals("transmit_finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
