/*
 * Shows a ranked list of PointSortBean entries, with each row's number, name and score. The row
 * whose highlight flag is 1 is drawn in the primary colour; all other rows are drawn in black. The
 * context is kept only to resolve those colours.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.PointSortBean;

import java.util.List;

public class Recy_Points_Adapter extends BaseQuickAdapter<PointSortBean,BaseViewHolder> {
    private Context context;
    public Recy_Points_Adapter(int layoutResId, @Nullable List<PointSortBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointSortBean item) {
        // Both branches set all three colours, because reused rows would otherwise keep the
        // highlight of an earlier item.
        if (item.getHighlight()==1){
            helper.setTextColor(R.id.tv_num,context.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_score,context.getResources().getColor(R.color.colorPrimary));
        }else {
            helper.setTextColor(R.id.tv_num,context.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv_score,context.getResources().getColor(R.color.black));
        }
        // The number is added as an int before it is joined to the empty string, so position 4
        // shows "5" and not "41".
        helper.setText(R.id.tv_num,helper.getAdapterPosition()+1+"");
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_score,item.getScore()+"");
    }
}
