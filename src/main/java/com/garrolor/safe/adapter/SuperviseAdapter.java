/*
 * Binds ExamineVerifyBean items into item_daily_manage2 rows for a supervision list, reusing
 * recycled rows through a ViewHolder kept in each row's tag. Each row shows the content, the
 * on-duty user, the requirement time as a date, a status label, a level icon and a supervision
 * flag. The flag's image and visibility follow the bean's supervisorstatus. The holder also keeps
 * the flag's original drawable, so a recycled row can switch between the two flag images.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.ExamineVerifyBean;
import com.garrolor.safe.util.DateUtils;

public class SuperviseAdapter extends YBaseAdapter<ExamineVerifyBean>
{

    public SuperviseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up only when convertView is null.
        // Otherwise the holder tagged here earlier is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_daily_manage2, parent, false);
            holder = new ViewHolder();
            holder.tv_is_pass = (TextView) convertView.findViewById(R.id.tv_is_pass);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_pass_rank = (ImageView) convertView.findViewById(R.id.iv_pass_rank);
            holder.tv_pass_content  = (TextView) convertView.findViewById(R.id.tv_pass_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_is_duban_flag = (ImageView)convertView.findViewById(R.id.iv_is_duban_flag);
            // This is read once, right after inflation and before any setImageResource, so it
            // holds the layout's own flag image. A row later switched to cancleduban can be
            // restored from it when it is recycled for a status 1 item.
            holder.duban_flag_default = holder.iv_is_duban_flag.getDrawable();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExamineVerifyBean coupon = itemList.get(position);
        holder.tv_pass_content.setText(coupon.getContent());
        holder.tv_name.setText(coupon.getOndutyusername());
        // This list uses stampToMyDate rather than the minute-level formatter the other two lists
        // use.
        holder.tv_time.setText(DateUtils.stampToMyDate(coupon.getReqirementtime()));
        // The labels match the verify list: 9 shares to_be_reviewed with 4. Status 7 and unknown
        // codes show an empty label.
        holder.tv_is_pass.setText("");
        // Without the empty text set just above, a status 7 or unknown item on a recycled row
        // would show the previous item's label.
        if (coupon.getStatus()==0){
            holder.tv_is_pass.setText(R.string.correction_in_process);
        }else if (coupon.getStatus() == 1){
            holder.tv_is_pass.setText(R.string.to_be_confirmed);
        }else if (coupon.getStatus() == 2){
            holder.tv_is_pass.setText(R.string.completed);
        }else if (coupon.getStatus() == 3){
            holder.tv_is_pass.setText(R.string.correction_overdue);
        }else if (coupon.getStatus() == 4){
            holder.tv_is_pass.setText(R.string.to_be_reviewed);
        }else if (coupon.getStatus() == 5){
            holder.tv_is_pass.setText(R.string.confirmation_denied);
        }else if (coupon.getStatus() == 6){
            holder.tv_is_pass.setText(R.string.review_denied);
        }else if (coupon.getStatus() == 7){
            // no label for this status
        }else if (coupon.getStatus() == 8){
            holder.tv_is_pass.setText(R.string.to_be_corrected);
        }else if (coupon.getStatus() == 9){
            holder.tv_is_pass.setText(R.string.to_be_reviewed);
        }


        // Supervisorstatus 1 shows the flag with the image from the layout. Status 2 first
        // switches it to cancleduban. Any other value hides it.
        if (coupon.getSupervisorstatus() == 1){
            // The drawable must be reset because the same ImageView may still hold cancleduban
            // from an earlier status 2 item.
            holder.iv_is_duban_flag.setImageDrawable(holder.duban_flag_default);
            holder.iv_is_duban_flag.setVisibility(View.VISIBLE);
        }else if (coupon.getSupervisorstatus() == 2){
            holder.iv_is_duban_flag.setImageResource(R.drawable.cancleduban);
            holder.iv_is_duban_flag.setVisibility(View.VISIBLE);
        }else {
            holder.iv_is_duban_flag.setVisibility(View.GONE);
        }

        // Levels 1 to 5 choose pass_rank1 to pass_rank5. For any other value nothing is set, so
        // the image already on the row stays.
        switch (coupon.getLevel()){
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

        return convertView;
    }

    static class ViewHolder {
        TextView tv_is_pass;
        TextView tv_name;
        ImageView iv_pass_rank;
        TextView tv_pass_content;
        TextView tv_time;
        ImageView iv_is_duban_flag;
        Drawable duban_flag_default;
    }

}
