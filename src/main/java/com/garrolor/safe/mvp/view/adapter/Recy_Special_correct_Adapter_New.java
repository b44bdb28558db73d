/*
 * Fills one row per SpecialCorrectBean: checkpoint name, requirement time, a rating from the
 * level, the creator name and a status label. A tap on tx_details is passed to the adapter's child
 * click listener, so the screen can open details for that row. The status code is translated into
 * fixed Chinese labels.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

public class Recy_Special_correct_Adapter_New extends BaseQuickAdapter<SpecialCorrectBean, BaseViewHolder> {

    public Recy_Special_correct_Adapter_New(int layoutResId, @Nullable List<SpecialCorrectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialCorrectBean item) {
        // A null checkpoint name leaves the text unchanged, so a reused row may still show an
        // earlier item's name; the same holds for the creator name below.
        if (item.getCheckpointname()!=null){
            helper.setText(R.id.tv_content,item.getCheckpointname());
        }
        helper.setText(R.id.tv_time,DateUtils.stampToNewDatePoint2(Long.valueOf(item.getReqirementtime())));
        // The bean's level is used as the number of rating stars.
        helper.setRating(R.id.quick_ratingbar,item.getLevel());
        if (item.getName()!=null){
            helper.setText(R.id.tx_creator,item.getName());
        }
        helper.addOnClickListener(R.id.tx_details);
        // Only codes 1 to 6 and 9 set a label. Codes such as 7, 8 or 0 reach the default branch,
        // which leaves the status text as it was.
        switch (item.getState()) {
            case 1:
                helper.setText(R.id.tv_status,"待整改");
                break ;
            case 2:
                helper.setText(R.id.tv_status,"待审核");
                break ;
            case 3:
                helper.setText(R.id.tv_status,"驳回");
                break ;
            case 4:
                helper.setText(R.id.tv_status,"整改逾期");
                break ;
            case 5:
                helper.setText(R.id.tv_status,"逾期关闭");
                break ;
            case 6:
                helper.setText(R.id.tv_status,"整改完成");
                break ;
            case 9:
                helper.setText(R.id.tv_status,"整改中");
                break ;
            default:
                break ;
        }
    }
}
