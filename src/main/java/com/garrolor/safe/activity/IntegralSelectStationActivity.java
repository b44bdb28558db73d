/*
 * Lists the posts of one project so the user can pick one, and returns the pick to the caller.
 * prepareData reads the "projectid" extra, requests the post list and sets the row click handler.
 * The success callback fills childList and a names list that UpreportAdapter shows. A tapped row
 * returns its duty id and name under "duty" and "dutyname" with result code ORGANIZATION, then
 * closes the screen.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.UpreportAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.IntegralSelectStationBean;
import com.garrolor.safe.model.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 描述：获取岗位选择
 */
public class IntegralSelectStationActivity extends YBaseActivity {
    /**
     *
     *组织机构
     */
    public static final int ORGANIZATION = 134;
    /**
     * names is built from childList in the same order, so row i in the list view matches childList
     * element i, which the click handler relies on.
     */
    private UpreportAdapter upreportAdapter;
    private ArrayList<String> names;
    private ListView lv_org;
    private List<IntegralSelectStationBean> childList;
    private long projectId;//项目ID

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rectification_organization);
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
        lv_org = (ListView) findViewById(R.id.lv_org);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.岗位选择));//岗位选择
        // -1 is used when the caller gives no project id, and it is still sent in the request.
        projectId = getIntent().getLongExtra("projectid", -1);//项目Id

        //访问项目获取岗位数据
        requestStation();

        //点击事件
        lv_org.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows exist only after the adapter is set, which happens after childList is
                // assigned, so a tap always finds the list filled.
                Intent intent = new Intent();
                IntegralSelectStationBean bean = childList.get(position);//岗位
                intent.putExtra("duty", bean.getDuty());//岗位ID
                intent.putExtra("dutyname", bean.getDutyname());//岗位名称
                // The caller checks for ORGANIZATION rather than RESULT_OK.
                setResult(ORGANIZATION, intent);
                finish();
            }
        });
    }

    /**
     * 最后应该返回岗位ID: DUTY
     * <p/>
     * 岗位
     */
    private void requestStation() {

        // The project id and hid code are wrapped by getBodyContent with the login key before
        // sending.
        LoginBean loginBean = application.getLoginBean();//获取登录中存储的类
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("projectid", projectId + "");//项目Id
        map.put("hid", "s100324s");

        //封装body类
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.INTEGRAL_GETINTEGRALPOST, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

            @Override
            public void onSuccess(String data, String servertime, int count) {
                // The empty list is replaced at once by the parsed post list.
                childList = new ArrayList<>();
                childList = JSON.parseArray(data, IntegralSelectStationBean.class);
                names = new ArrayList<>();
                for (int i = 0; i < childList.size(); i++) {
                    names.add(childList.get(i).getDutyname());
                }
                upreportAdapter = new UpreportAdapter(IntegralSelectStationActivity.this, names);
                lv_org.setAdapter(upreportAdapter);

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Failure only shows a toast; the list stays empty, so there is nothing to pick.
                Toast.makeText(IntegralSelectStationActivity.this, R.string.network_connection_failed_please_try_again_later, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
