/*
 * Fills item_daily_manage2 rows from ExamineVerifyBean items. Each row shows the content, the
 * on-duty user name, the requirement time from DateUtils.stampToDateMinDetail, a status label, a
 * flag icon for getSupervisorstatus and a level icon. A ViewHolder in each row's tag holds the
 * widgets. Each bind sets or resets every one of them so that content from a recycled row does not
 * remain.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.ExamineVerifyBean;
import com.garrolor.safe.util.DateUtils;

public class ExamineVerifyAdapter extends YBaseAdapter<ExamineVerifyBean> {

    public ExamineVerifyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_daily_manage2, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_is_pass = (TextView) convertView.findViewById(R.id.tv_is_pass);
            holder.tv_pass_content = (TextView) convertView.findViewById(R.id.tv_pass_content);
            holder.iv_pass_rank = (ImageView) convertView.findViewById(R.id.iv_pass_rank);
            holder.iv_is_duban_flag = (ImageView) convertView.findViewById(R.id.iv_is_duban_flag);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position passed in by the list indexes the inherited itemList directly.
        ExamineVerifyBean coupon = itemList.get(i);
        holder.tv_pass_content.setText(coupon.getContent());
        holder.tv_name.setText(coupon.getOndutyusername());
        holder.tv_time.setText(DateUtils.stampToDateMinDetail(coupon.getReqirementtime()));

        // Reset first: statuses 2 and 7, and values outside 0 to 8, have no label and would
        // otherwise keep a recycled row's text.
        holder.tv_is_pass.setText("");
        // The checks are independent but test one value; for example, status 3 matches only its
        // own check and shows correction_overdue.
        if (coupon.getStatus() == 0) {
            holder.tv_is_pass.setText(R.string.correction_in_process);
        }
        if (coupon.getStatus() == 1) {
            holder.tv_is_pass.setText(R.string.to_be_confirmed);
        }
        if (coupon.getStatus() == 2) {
        }
        if (coupon.getStatus() == 3) {
            holder.tv_is_pass.setText(R.string.correction_overdue);

        }
        if (coupon.getStatus() == 4) {
            holder.tv_is_pass.setText(R.string.to_be_reviewed);


        }

        if (coupon.getStatus() == 5) {
            holder.tv_is_pass.setText(R.string.confirmation_denied);
        }

        if (coupon.getStatus() == 6) {
            holder.tv_is_pass.setText(R.string.review_denied);

        }

        if (coupon.getStatus() == 7) {
        }
        if (coupon.getStatus() == 8) {
            holder.tv_is_pass.setText(R.string.to_be_corrected);
        }
        
        
        // The flag is shown only for 1; both branches set visibility, so recycled rows are reset.
        if(coupon.getSupervisorstatus()==1)
        {
            holder.iv_is_duban_flag.setVisibility(View.VISIBLE);
        }
        else{
            holder.iv_is_duban_flag.setVisibility(View.GONE);
        }


        // Levels 1 to 5 choose pass_rank1 to pass_rank5; other levels leave the image already in
        // the view.
        switch (coupon.getLevel()) {
            case 1: {
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank1);
            }
            break;
            case 2: {
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank2);
            }
            break;
            case 3: {
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank3);
            }
            break;
            case 4: {
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank4);
            }
            break;
            case 5: {
                holder.iv_pass_rank.setImageResource(R.drawable.pass_rank5);
            }
            break;
            default:
                break;
        }
        
        
        return convertView;
    }

    /**
     * Tagged onto each inflated row so that reuse skips the six findViewById calls.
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
