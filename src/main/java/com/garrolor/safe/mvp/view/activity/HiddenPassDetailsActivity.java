/*
 * Shows the detail of one inspection snapshot record: equipment, work part, checkpoint, check
 * time, checker and photos. prepareData reads the "snapshotId" and "isAzh" extras, binds an empty
 * photo grid and calls requestGetDetails. That method posts the id as JSON to one of two
 * endpoints, chosen by isAzh, and fills the views from the parsed HiddenDetailsBean. Once the bean
 * has loaded, tapping the checker row opens FloatingDetaisDescriptionActivity with the remark, or
 * with the checkpoint name when the remark is empty.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡检任务明细详情的界面
 */
public class HiddenPassDetailsActivity extends YBaseActivity {
    private static final int TRANSMIT_TOOTHER = 101;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_jcr)
    LinearLayout ll_check_M1;
    @BindView(R.id.jc_person)
    TextView jcPerson;
    @BindView(R.id.tv_time_jc)
    TextView tvTimeJc;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;
    @BindView(R.id.tv_device_name)
    TextView deviceName;
    @BindView(R.id.gv_check)
    GridView gvCheck;
    /**
     * Stays null until onSuccess parses a response; onClick ignores taps while it is null.
     */
    private HiddenDetailsBean bean;
    /**
     * Set to -1 when the extra is missing, and that value is still sent in the request.
     */
    private long snapshotId;
    private List<String> imglist;
    private ShowPhotoAdapter adapter;
    private boolean isAzh = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_pass_details);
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

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        snapshotId = getIntent().getLongExtra("snapshotId", -1);
        isAzh = getIntent().getBooleanExtra("isAzh", false);
        imglist = new ArrayList<>();
        // Binds an empty list so the grid has an adapter before the response arrives; onSuccess
        // may replace it.
        adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
        gvCheck.setAdapter(adapter);
        requestGetDetails();
    }


    @Override
    @OnClick({R.id.ll_jcr})
    public void onClick(View view) {
        // details not loaded yet
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
        intent.putExtra("desctitle1", "检查描述");
        // The remark is preferred. For example, with an empty remark and checkpoint name "A1", the
        // content extra is "A1".
        if (TextUtils.isEmpty(bean.getRemark())) {
            intent.putExtra("decscontent", bean.getCheckpointname());
        } else {
            intent.putExtra("decscontent", bean.getRemark());
        }
        intent.putExtra("withrequire", false);
        startActivity(intent);
    }

    private void requestGetDetails() {
        showDialog("正在请求...");
        Map<String, Object> map = new HashMap<String, Object>();
        // The id is sent as a string, so 42 becomes {"snapshotId":"42"}.
        map.put("snapshotId", "" + snapshotId);
        String bodyContent = new JSONObject(map).toJSONString();
        String requestUri = "";
        // isAzh selects the AZH base with "snapshotRecord/details"; otherwise the 8002 base is
        // used with a "report/" prefix.
        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + "snapshotRecord/details";
        } else {
            requestUri = CommonConstancts.AZB_COMMON_8002 + "report/snapshotRecord/details";
        }
        requestNet(requestUri, RelationUtils.getSingleTon().getUserToken(), RelationUtils.getSingleTon().getUserUUID() + "", bodyContent, false, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                // The dialog opened in requestGetDetails is closed on both success and failure.
                missDialog();
                // The field is overwritten even when parsing yields null, so onClick goes on
                // ignoring taps in that case.
                bean = JSON.parseObject(data, HiddenDetailsBean.class);
                if (bean != null) {


                    // The equipment row is shown only when the name is non-empty. Code and name
                    // are joined by two spaces, so code "E1" and name "Pump" show as "E1  Pump".
                    if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                        deviceName.setVisibility(View.VISIBLE);
                        deviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
                    } else {
                        deviceName.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(bean.getWbsname())) {
                        tvZybw.setText(bean.getWbsname());
                    } else {
                        // Missing values are written as empty text on each field.
                        tvZybw.setText("");
                    }
                    if (!TextUtils.isEmpty(bean.getCheckpointname())) {
                        tvJcd.setText(bean.getCheckpointname());  //巡检点
                    } else {
                        tvJcd.setText("");  //巡检点
                    }
                    tvTimeJc.setText(DateUtils.stampToNewDatePoint(bean.getChecktime()));
                    if (!TextUtils.isEmpty(bean.getCheckusername())) {
                        jcPerson.setText(bean.getCheckusername());
                    } else {
                        jcPerson.setText("");
                    }

                    if (bean.getCheckimages() != null) {
                        // getImages returns a new list instead of filling the old one, so a new
                        // adapter is built; the first adapter still holds the earlier empty list.
                        imglist = RequestUtils.getImages(bean.getCheckimages());
                        adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                        gvCheck.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                missDialog();
            }
        });
    }

}
