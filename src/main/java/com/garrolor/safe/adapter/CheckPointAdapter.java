/*
 * Fills checkpoint rows from YBaseAdapter's itemList with the point's name, either its score or a
 * fixed text, and a rank icon for its level. Views are found once, when a row is inflated, and
 * kept in a holder set as the row's tag, so reused rows skip the lookups.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.SpeialCheckPointBean;

public class CheckPointAdapter extends YBaseAdapter<SpeialCheckPointBean> {
    public CheckPointAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_special_checkpoint, parent, false);
            holder = new ViewHolder();
            holder.iv_pass_rank = (ImageView) convertView.findViewById(R.id.iv_pass_rank);
            holder.tv_point_content = (TextView) convertView.findViewById(R.id.tv_point_content);
            holder.tv_check_score = (TextView) convertView.findViewById(R.id.tv_check_score);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpeialCheckPointBean coupon = itemList.get(position);
        holder.tv_point_content.setText(coupon.getName());
        // A markingway of 1 shows the through_the_system text instead of a number; any other value
        // shows checkscore.
        if (coupon.getMarkingway() == 1) {
            holder.tv_check_score.setText(R.string.through_the_system);
        } else {
            // Appending an empty string turns the score into text, so setText does not take it as
            // a resource id.
            holder.tv_check_score.setText(coupon.getCheckscore() + "");
        }
        // Only levels 1 to 5 have an icon. Any other level sets no image, so a reused row keeps
        // the icon of the record it showed before.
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
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_pass_rank;
        TextView tv_point_content;
        TextView tv_check_score;
    }
}
