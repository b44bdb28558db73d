/*
 * Shows a single toxic-gas entry in a list by building one fixed DeviceBean, filling it from the
 * bundled gas.json asset and handing it to a SiteAdapter on the recycler. setGasData reads the
 * asset into one string and parses it into a GasBean. It then fills each gas device's state and
 * value from the asset's gas_rt object, and finally setData attaches the adapter or refreshes it.
 * The toolbar title comes from the "name" intent extra.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.wisdom.site.adapter.SiteAdapter;
import com.garrolor.safe.wisdom.site.bean.DeviceBean;
import com.garrolor.safe.wisdom.site.bean.GasBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 有毒气体
 */
public class GasDetailActivity extends BaseActivity {
    @BindView(R.id.function_recycler)
    RecyclerView recycle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private SiteAdapter adapter;
    private List<DeviceBean> list = new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_function);
        ButterKnife.bind(this);

        toolbar.setTitle(getIntent().getStringExtra("name"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    /**
     * The list holds just this one bean at index 0, which is why setGasData is called with
     * position 0.
     */
    private void initData() {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setName("有毒气体");
        deviceBean.setType("有毒气体");
        list.add(deviceBean);
        setGasData(list,deviceBean,0);
    }

    private void setGasData(List<DeviceBean> list_temp, DeviceBean bean, int j){
        try {
            InputStreamReader isr = new InputStreamReader(getAssets().open("gas.json"),"UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line = null;
            // Lines are appended without separators, which JSON tolerates because newlines between
            // tokens are only whitespace.
            while((line = br.readLine())!=null){
                builder.append(line);
            }
            br.close();
            isr.close();
            GasBean gasBean = JSON.parseObject(builder.toString(),GasBean.class);
            bean.setGas(builder.toString());
            bean.setGasBean(gasBean);

            List<GasBean.GasDevBean> gas_dev_temp = bean.getGasBean().getGas_dev();
            JSONObject object = JSON.parseObject(bean.getGas()).getJSONObject("gas_rt");
            // Each device is matched to gas_rt by its workcode: for a workcode W the keys read are
            // "W-state" and "W-value", and a key missing from gas_rt gives null from getString.
            for(int u=0;u<gas_dev_temp.size();u++){
                GasBean.GasDevBean gasDevBean = gas_dev_temp.get(u);
                gasDevBean.setState(object.getString(gasDevBean.getWorkcode()+"-state"));
                gasDevBean.setValue(object.getString(gasDevBean.getWorkcode()+"-value"));
                gas_dev_temp.set(u,gasDevBean);
            }
            bean.getGasBean().setGas_dev(gas_dev_temp);

            for(GasBean.GasDevBean gasDevBean : bean.getGasBean().getGas_dev()){
                LogUtil.e(gasDevBean.toString());
            }
            list_temp.set(j,bean);
            setData(j,list_temp);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    private void setData(int j, List<DeviceBean> list_temp) {


        // The adapter is built on the field list, so updates appear only because callers change
        // that same list in place. On later calls only notifyDataSetChanged runs.
        if(adapter == null){
            adapter = new SiteAdapter(this,list);
            recycle.setLayoutManager(new LinearLayoutManager(this));
            recycle.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }
}
