/*
 * Shows a two-level device acceptance list. Level 0 rows show a name, and level 1 rows show a
 * device with a colored status label and a standard icon. The constructor ties each view type to
 * its own layout, and convert casts the item to the bean class for that type. Tapping a status
 * passes the row's position and both check types to a listener set from outside. Tapping the
 * standard icon opens a description screen, or shows a toast when there is no standard text.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.mvp.model.bean.DeviceItem2Bean;
import com.garrolor.safe.mvp.model.bean.DeviceItemBean;

import java.util.List;

public class MultiItemDeviceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * View type codes. Items must report these values from getItemType so that the casts in
     * convert match the layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private Context context;

    public MultiItemDeviceAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(TYPE_LEVEL_0, R.layout.item_device_main_accept);
        addItemType(TYPE_LEVEL_1, R.layout.item_device_accept);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            case TYPE_LEVEL_0:
                Log.d("level", helper.getAdapterPosition()+"");
                helper.setText(R.id.tv_org_name,((DeviceItemBean) item).getName());
                break;
            case TYPE_LEVEL_1:
                Log.d("level1", helper.getAdapterPosition()+"");
                final DeviceItem2Bean expandItem2 = (DeviceItem2Bean) item;
                helper.setText(R.id.tv_device_name,expandItem2.getName());
                int status = expandItem2.getCheckType();
                String statusStr = "";
                // A check type other than 0, 1 or 2 leaves the label empty and does not reset its
                // color, so a recycled view keeps the color from its previous binding.
                switch (status){
                    //验收设备状态 0 待验收
                    case 0:
                        statusStr="待验收";
                        helper.setTextColor(R.id.tv_item_status, Color.parseColor("#999999"));
                        break;
                    //1 通过
                    case 1:
                        statusStr="通过";
                        helper.setTextColor(R.id.tv_item_status, Color.BLUE);
                        break;
                    //2 不通过
                    case 2:
                        statusStr="不通过";
                        helper.setTextColor(R.id.tv_item_status, Color.RED);
                        break;
                }
                helper.setText(R.id.tv_item_status,statusStr);

                helper.getView(R.id.tv_item_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, so it
                        // reflects the row's place after any later insertions or removals. The
                        // listener must be set before a status label can be tapped.
                        changeStatusListenerInterface.setStatus(helper.getAdapterPosition(),expandItem2.getOriginCheckType(),expandItem2.getCheckType());
                    }
                });

                helper.getView(R.id.item_iv_standard).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty standard both count as missing.
                        if (TextUtils.isEmpty(expandItem2.getStandard())){
                            Toast.makeText(context,"暂无验收标准",Toast.LENGTH_SHORT).show();
                        }else {
                            Intent intent=new Intent(context, FloatingDetaisDescriptionActivity.class);
                            intent.putExtra("desctitle1","验收标准");
                            intent.putExtra("decscontent" ,expandItem2.getStandard());
                            intent.putExtra("withrequire" ,false);
                            context.startActivity(intent);
                        }
                    }
                });
                break;

        }
    }

    /**
     * Receives the tapped row's adapter position together with its original and current check
     * types, so the caller can decide the new status.
     */
    public interface ChangeStatusListenerInterface{
        void setStatus(int adapterPosition,int originCheckType,int checkType);
    }

    /**
     * Stays null until setChangeStatusListenerInterface is called.
     */
    private ChangeStatusListenerInterface changeStatusListenerInterface;

    public void setChangeStatusListenerInterface(ChangeStatusListenerInterface listenerInterface){
        this.changeStatusListenerInterface=listenerInterface;
    }

}
