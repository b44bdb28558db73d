/*
 * Renders a flat list of rectification records from the inherited itemList, using the inherited
 * inflater. Each row shows content, user name, formatted time, a status label and a severity icon.
 * Views are cached in a static holder kept in the row tag, so a recycled row skips lookups and
 * only rebinds its values.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.SpecialTaskCorrectBean;
import com.garrolor.safe.util.DateUtils;

/**
 * 
 * 专项检查-整改跟踪Adapter
 *
 */
public class SpecialTaskManageTrackAdapter extends YBaseAdapter<SpecialTaskCorrectBean> {
    
    public SpecialTaskManageTrackAdapter(Context context) {
        super(context);
    }
    
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Passing the parent with attach false keeps the layout's params without adding the
            // row to the parent; the list adds it.
            view = inflater.inflate(R.layout.item_daily_manage, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_is_pass = (TextView) view.findViewById(R.id.tv_is_pass);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.iv_pass_rank = (ImageView) view.findViewById(R.id.iv_pass_rank);
            holder.tv_pass_content = (TextView) view.findViewById(R.id.tv_pass_content);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        
        // position indexes the inherited itemList directly, so it must be within that list's size.
        SpecialTaskCorrectBean coupon = itemList.get(position);
        
        holder.tv_pass_content.setText(coupon.getName());
        holder.tv_name.setText(coupon.getUsername());
        // The raw time value goes straight to stampToMyDate for display.
        holder.tv_time.setText(DateUtils.stampToMyDate(coupon.getTime()));
        // Statuses 0 to 9 each map to a label; 4 and 9 both show to_be_reviewed, and 2 shows
        // completed. A value outside 0 to 9 sets no text and keeps the label from an earlier bind.
        if (coupon.getStatus() == 0) {
            holder.tv_is_pass.setText(R.string.correction_in_process);
        } else if (coupon.getStatus() == 1) {
            holder.tv_is_pass.setText(R.string.to_be_confirmed);
        } else if (coupon.getStatus() == 2) {
            holder.tv_is_pass.setText(R.string.completed);
        } else if (coupon.getStatus() == 3) {
            holder.tv_is_pass.setText(R.string.correction_overdue);
        } else if (coupon.getStatus() == 4) {
            holder.tv_is_pass.setText(R.string.to_be_reviewed);
        } else if (coupon.getStatus() == 5) {
            holder.tv_is_pass.setText(R.string.confirmation_denied);
        } else if (coupon.getStatus() == 6) {
            holder.tv_is_pass.setText(R.string.review_denied);
        } else if (coupon.getStatus() == 7) {
            // status 7 shows an empty label
            holder.tv_is_pass.setText("");
        } else if (coupon.getStatus() == 8) {
            holder.tv_is_pass.setText(R.string.to_be_corrected);
        } else if (coupon.getStatus() == 9) {
            holder.tv_is_pass.setText(R.string.to_be_reviewed);
        }
        
        // 根据severity等级显示对应的图标
        switch (coupon.getLevel()) {
        // Levels 1 to 5 pick pass_rank1 to pass_rank5. Any other level sets no image and keeps
        // whatever icon the view had.
        case 1:
            holder.iv_pass_rank.setImageResource(R.drawable.pass_rank1);
            break;
        case 2:
            holder.iv_pass_rank.setImageResource(R.drawable.pass_rank2);
            break;
        case 3:
            holder.iv_pass_rank.setImageResource(R.drawable.pass_rank3);
            break;
        case 4:
            holder.iv_pass_rank.setImageResource(R.drawable.pass_rank4);
            break;
        case 5:
            holder.iv_pass_rank.setImageResource(R.drawable.pass_rank5);
            break;
        default:
            break;
        }
        return view;
    }
    
    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        ImageView iv_pass_rank;
        TextView tv_is_pass;
        TextView tv_name;
        TextView tv_pass_content;
        TextView tv_time;
    }
}
