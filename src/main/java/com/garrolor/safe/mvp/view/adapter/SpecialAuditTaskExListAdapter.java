/*
 * Shows audit tasks grouped into sections. Header rows carry item.header and a group-flag icon,
 * and taps on that icon go to the adapter's child click listener. Item rows unwrap the
 * SpecialAuditBean.DetailsBean held in item.t and show its name, checkpoint name, creation time, a
 * level icon and a status. BaseSectionQuickAdapter decides which rows are headers and calls
 * convertHead or convert for each one.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialAuditBean;
import com.garrolor.safe.mvp.model.bean.SpecialAuditBeans;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

public class SpecialAuditTaskExListAdapter extends BaseSectionQuickAdapter<SpecialAuditBeans, BaseViewHolder> {

    /**
     * data is an untyped List; its elements must be SpecialAuditBeans, because convertHead and
     * convert receive them as that type.
     */
    public SpecialAuditTaskExListAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SpecialAuditBeans item) {
        helper.setText(R.id.textView,item.header);
        // Taps on iv_group_flag are reported through the adapter's child click listener.
        helper.addOnClickListener(R.id.iv_group_flag);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialAuditBeans item) {
        // Item rows hold their data in t; header rows are handled by convertHead.
        SpecialAuditBean.DetailsBean detailsBean = item.t;
        TextView tv_status=helper.getView(R.id.tv_status);
        TextView tv_content=helper.getView(R.id.tv_content);
        TextView tv_posint_name=helper.getView(R.id.tv_posint_name);
        tv_content.setText(detailsBean.getName());
        tv_posint_name.setText(detailsBean.getCheckpointname());
        TextView tv_time=helper.getView(R.id.tv_time);
        // createtime is shown through DateUtils.stampToDateMinDetail, a different format from the
        // one used by the correction adapters.
        tv_time.setText(DateUtils.stampToDateMinDetail(detailsBean.getCreatetime()));
        ImageView iv_level=helper.getView(R.id.iv_level);
        // Levels 1 to 5 each have a matching pass_rank icon. Any other value, such as 0 or 6,
        // falls back to slide_menu_about.
        if (detailsBean.getLevel()==1){
            iv_level.setImageResource(R.drawable.pass_rank1);
        }else  if (detailsBean.getLevel()==2){
            iv_level.setImageResource(R.drawable.pass_rank2);
        }else  if (detailsBean.getLevel()==3){
            iv_level.setImageResource(R.drawable.pass_rank3);
        }else  if (detailsBean.getLevel()==4){
            iv_level.setImageResource(R.drawable.pass_rank4);
        }else  if (detailsBean.getLevel()==5){
            iv_level.setImageResource(R.drawable.pass_rank5);
        }else {
            iv_level.setImageResource(R.drawable.slide_menu_about);
        }
        // Only states 2 and 4 show a status; any other state clears the text.
        switch (detailsBean.getState()) {
            case 2:
                tv_status.setText(R.string.to_be_reviewed);
                break ;
            case 4:
                tv_status.setText(R.string.correction_overdue);
                break ;
            default:
                tv_status.setText("");
                break ;
        }
    }
}
