/*
 * Shows the supervision records for one hazard, fetched once when the screen opens.
 * findView_AddListener reads the "dangerid" extra and sets the title from the "isXiaohao" flag.
 * prepareData then calls requestSubversionList, which posts the hazard id and the current user's
 * UUID and keeps a loading dialog up until the reply arrives. An empty reply shows the
 * placeholder; otherwise initData builds a new adapter over the parsed SubversionBean list.
 */
package com.garrolor.safe.newmodule;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodule.adapter.Subversion_Details_Adapter;
import com.garrolor.safe.newmodulemodel.SubversionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubversionDetailsListActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_subversion)
    ListView lvSubversion;
    /**
     * -1 when the intent carries no "dangerid"; that value is still sent to the server as is.
     */
    private long dangerid = -1;
    private Subversion_Details_Adapter myadapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_subversion_details_list);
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
            public void onClick(View v) {
                back();
            }
        });
        // true selects the logout string as the title; false or absent selects the subversion one.
        if(getIntent().getBooleanExtra("isXiaohao",false)){
            toolbar.setTitle(getString(R.string.logout));
        }else{
            toolbar.setTitle(getString(R.string.subversion));
        }
        dangerid = getIntent().getLongExtra("dangerid", -1);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        requestSubversionList();
    }


    /**
     * 获取督办列表
     */
    private void requestSubversionList() {
        showDialog("正在加载...");
        Map<String, Object> map = new HashMap<>();
        // Plain JSON body rather than getBodyContent, and the identity comes from RelationUtils
        // rather than a login bean.
        map.put("dangerid",dangerid);
        map.put("userid",""+ RelationUtils.getSingleTon().getUserUUID());
        String body=new JSONObject(map).toJSONString();
        requestNet(RequestURI.DANGER_DANGER_SUPERVISE, RelationUtils.getSingleTon().getUserToken(), ""+RelationUtils.getSingleTon().getUserID(), body, false, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                // Dismissed first in both callbacks, so the dialog closes whatever the outcome.
                missDialog();
                List<SubversionBean> subversionLists = new ArrayList<>();
                subversionLists = JSONObject.parseArray(data,SubversionBean.class);

                // Zero records shows the placeholder and leaves any earlier adapter untouched.
                if (subversionLists.size()==0){
                    showPlaceholderImage();
                }else {
                    dimssholderImage();
                    initData(subversionLists);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                missDialog();
            }
        });

    }

    /**
     * Builds a fresh adapter on each call, so the list holds only this reply's records.
     */
    private void initData(List<SubversionBean>  subversionLists) {
        myadapter=new Subversion_Details_Adapter(this,subversionLists);
        lvSubversion.setAdapter(myadapter);
    }
}
