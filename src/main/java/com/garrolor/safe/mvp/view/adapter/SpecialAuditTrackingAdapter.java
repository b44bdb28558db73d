/*
 * Fills one tracking row per SpecialCorrectBean: checkpoint name, requirement time, a rating from
 * the level, the check user's name and a status label. It shows the same fields as
 * Recy_Special_correct_Adapter_New, but reads the name from getCheckusername and also labels state
 * 10. The views are fetched from the holder first and then filled.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

public class SpecialAuditTrackingAdapter extends BaseQuickAdapter<SpecialCorrectBean, BaseViewHolder> {
    private Context context;

    public SpecialAuditTrackingAdapter(int layoutResId, @Nullable List<SpecialCorrectBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialCorrectBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView txDetails = helper.getView(R.id.tx_details);
        TextView tvJsrBack = helper.getView(R.id.tv_jsr_back);
        RatingBar quickRatingbar = helper.getView(R.id.quick_ratingbar);
        TextView txCreator = helper.getView(R.id.tx_creator);
        TextView tvTime = helper.getView(R.id.tv_time);
        // A null checkpoint name or check user leaves the old text, which a reused row may still
        // show from an earlier item.
        if (item.getCheckpointname() != null) {
            tvContent.setText(item.getCheckpointname());
        }
        tvTime.setText(DateUtils.stampToNewDatePoint2(Long.valueOf(item.getReqirementtime())));
        // The level is used directly as the number of rating stars.
        quickRatingbar.setRating(item.getLevel());
        if (item.getCheckusername() != null) {
            txCreator.setText(item.getCheckusername());
        }
        // State 4 reads "逾期未改" here, while Recy_Special_correct_Adapter_New shows "整改逾期" for the
        // same code. Without a default branch, other codes such as 7 or 8 leave tv_status as it
        // was.
        switch (item.getState()) {
            case 1:
                tvStatus.setText("待整改");
                break;
            case 2:
                tvStatus.setText("待审核");
                break;
            case 3:
                tvStatus.setText("驳回");
                break;
            case 4:
                tvStatus.setText("逾期未改");
                break;
            case 5:
                tvStatus.setText("逾期关闭");
                break;
            case 6:
                tvStatus.setText("整改完成");
                break;
            case 9:
                tvStatus.setText("整改中");
                break;
            case 10:
                tvStatus.setText("驳回待整改");
                break;
        }
    }
}
