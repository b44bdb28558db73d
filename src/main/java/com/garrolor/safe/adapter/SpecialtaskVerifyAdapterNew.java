/*
 * Binds SpecialTaskCorrectBean items into item_daily_manage2 rows for a verification list, using
 * the same recycling and ViewHolder pattern as the correction adapter. For each position it shows
 * the name, the user name, the bean's time value formatted to minutes, a status label and a level
 * icon. The supervision flag is always hidden.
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

public class SpecialtaskVerifyAdapterNew extends YBaseAdapter<SpecialTaskCorrectBean> {
    public SpecialtaskVerifyAdapterNew(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its views are looked up only when no recycled row is supplied. A
        // reused row already carries its ViewHolder as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_daily_manage2, parent, false);
            holder = new ViewHolder();
            holder.tv_is_pass = (TextView) convertView.findViewById(R.id.tv_is_pass);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_pass_rank = (ImageView) convertView.findViewById(R.id.iv_pass_rank);
            holder.tv_pass_content = (TextView) convertView.findViewById(R.id.tv_pass_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_is_duban_flag = (ImageView) convertView.findViewById(R.id.iv_is_duban_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // itemList and inflater come from YBaseAdapter, and position is expected to be a valid
        // index into itemList.
        SpecialTaskCorrectBean coupon = itemList.get(position);
        holder.tv_pass_content.setText(coupon.getName());
        holder.tv_name.setText(coupon.getUsername());
        // The correction list formats getRectificationperiod, but this row's time comes from
        // getTime through the same minute-level formatter.
        holder.tv_time.setText(DateUtils.stampToDateMinDetail(coupon.getTime()));
        // Unlike the correction list, status 2 gets the completed label, and 9 maps to
        // to_be_reviewed, same as 4. Status 7 and codes outside 0 to 9 show no label.
        holder.tv_is_pass.setText("");
        // The empty text set just above stays for any status with no branch here. That keeps a
        // recycled row from showing the previous row's label.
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
            // no label for this status
        } else if (coupon.getStatus() == 8) {
            holder.tv_is_pass.setText(R.string.to_be_corrected);
        } else if (coupon.getStatus() == 9) {
            holder.tv_is_pass.setText(R.string.to_be_reviewed);
        }


        // Levels 1 to 5 map to pass_rank1 to pass_rank5. The default branch sets nothing, so for a
        // level outside 1 to 5 a recycled row keeps the icon it last showed, and a newly inflated
        // row keeps the layout's image.
        switch (coupon.getLevel()) {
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

        // No branch in this adapter shows the supervision flag.
        holder.iv_is_duban_flag.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_is_pass;
        TextView tv_name;
        ImageView iv_pass_rank;
        TextView tv_pass_content;
        TextView tv_time;
        ImageView iv_is_duban_flag;
    }

}
