/*
 * Shows DailyManageBean items in the item_daily_manage2 layout: the update content, the user name,
 * the time formatted by DateUtils.stampToMyDate, and a priority icon. Every row carries the same
 * report_to_a_superior label, and the flag image is always hidden. A ViewHolder cached in each
 * row's tag saves the widget lookups when the list recycles a row.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.util.DateUtils;

public class DailyManageUpAdapter extends YBaseAdapter<DailyManageBean> {

    public DailyManageUpAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_daily_manage2, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_pass_rank = (ImageView) convertView.findViewById(R.id.iv_pass_rank);
            holder.tv_pass_content = (TextView) convertView.findViewById(R.id.tv_pass_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_is_pass = (TextView) convertView.findViewById(R.id.tv_is_pass);
            holder.iv_is_duban_flag = (ImageView) convertView.findViewById(R.id.iv_is_duban_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DailyManageBean coupon = itemList.get(i);
        // These items have no use for the layout's flag image, so it is hidden on each bind,
        // including on recycled rows.
        holder.iv_is_duban_flag.setVisibility(View.GONE);
        holder.tv_pass_content.setText(coupon.getUpdatecontent());
        holder.tv_name.setText(coupon.getUsername());
        holder.tv_time.setText(DateUtils.stampToMyDate(coupon.getTime()));
        // One fixed label is used for every item; no status is read.
        holder.tv_is_pass.setText(R.string.report_to_a_superior);
        // Priority 1 to 5 picks pass_rank1 to pass_rank5; other values set nothing and leave the
        // view's current image.
        switch (coupon.getPrioritylevel()) {
            case 1:{
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank1);
            }
            break;
            case 2:{
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank2);
            }
            break;
            case 3:{
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank3);
            }
            break;
            case 4:{
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank4);
            }
            break;
            case 5:{
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank5);
            }
            break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * iv_is_duban_flag is looked up only so that it can be hidden.
     */
    static class ViewHolder {
        TextView tv_is_pass;
        TextView tv_name;
        ImageView iv_pass_rank;
        TextView tv_pass_content;
        TextView tv_time;
        ImageView iv_is_duban_flag;

    }
}
