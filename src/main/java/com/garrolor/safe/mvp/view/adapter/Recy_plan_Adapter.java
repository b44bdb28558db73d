/*
 * Lists Points_ScoreBean plans by name and shows the tv_main marker only on the plan that is both
 * the main plan and the current one.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.Points_ScoreBean;

import java.util.List;

public class Recy_plan_Adapter extends BaseQuickAdapter<Points_ScoreBean, BaseViewHolder> {
    public Recy_plan_Adapter(int layoutResId, @Nullable List<Points_ScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Points_ScoreBean item) {
        // Both flags must equal 1. A main plan that is not current (1, 0) hides the marker, and
        // the else branch also clears it on reused rows.
        if (item.getMainPlan()==1&&item.getIsCurrent()==1){
            helper.setVisible(R.id.tv_main,true);
        }else {
            helper.setVisible(R.id.tv_main,false);
        }
        helper.setText(R.id.tv_name,item.getName());
    }
}
