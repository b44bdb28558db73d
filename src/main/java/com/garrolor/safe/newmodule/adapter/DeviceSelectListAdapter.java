/*
 * Lists devices in item_device_select rows, each showing name, equipment type, code, operation
 * part and a running-state label. Tapping a row opens PointWebActivity for that device.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.DeviceSelectBean;
import com.garrolor.safe.mvp.view.adapter.CommonRecycleAdapter;
import com.garrolor.safe.mvp.view.adapter.CommonViewHolder;
import com.garrolor.safe.wisdom.home.PointWebActivity;

import java.util.List;

public class DeviceSelectListAdapter extends CommonRecycleAdapter<DeviceSelectBean.ResultObjectBean> {
    private CommonViewHolder.onItemCommonClickListener commonClickListener;
    private OnViewClickListener onViewClickListener;
    private Context context;
    public interface OnViewClickListener{
        void onViewClickListener(int position);
    }



    public DeviceSelectListAdapter(Context context, List<DeviceSelectBean.ResultObjectBean> dataList) {
        super(context, dataList, R.layout.item_device_select);
        this.context = context;
    }

    public DeviceSelectListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public DeviceSelectListAdapter(Context context, List<DeviceSelectBean.ResultObjectBean> dataList, CommonViewHolder.onItemCommonClickListener commonClickListener, OnViewClickListener onViewClickListener) {
        super(context, dataList, R.layout.item_device_select);
        this.commonClickListener = commonClickListener;
        this.onViewClickListener = onViewClickListener;
        this.context = context;
    }

    @Override
    protected void bindData(CommonViewHolder holder, DeviceSelectBean.ResultObjectBean bean) {
        holder.setText(R.id.tv_name,bean.getName());
        holder.setText(R.id.tv_equipment_name,bean.getEquipmentTypeName());
        holder.setText(R.id.tv_equipment_code,bean.getEquipmentCode());
        holder.setText(R.id.tv_operation_part_name,bean.getOperationPartName());
        // Flag 1 shows the stopped label (停用) in red. Any other value, including 0, shows the
        // running label (运行中) in green.
        if (bean.getFlag()==1){
            holder.setText(R.id.tv_flag,"停用")
                    .setTextColor(R.id.tv_flag,context.getResources().getColor(R.color.text_red));
        }else {
            holder.setText(R.id.tv_flag,"运行中")
                    .setTextColor(R.id.tv_flag,context.getResources().getColor(R.color.green));
        }
        // The listener is set again on every bind so a recycled row opens the device it now shows,
        // not the one it was first bound to.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PointWebActivity.class);
                // Concatenating with an empty string turns the uuid into a String whatever its
                // type, and it is sent under the key deviceId.
                intent.putExtra("deviceId",""+bean.getUuid());
                context.startActivity(intent);
            }
        });
    }

}
