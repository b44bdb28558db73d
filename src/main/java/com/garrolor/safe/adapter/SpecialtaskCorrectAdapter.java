/*
 * Renders a flat list of rectification records from the inherited itemList. Each row shows user
 * name, content, a date-only time and a status label. Views are cached in a static holder kept in
 * the row tag.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.SpecialTaskCorrectBean;
import com.garrolor.safe.util.DateUtils;

public class SpecialtaskCorrectAdapter extends YBaseAdapter<SpecialTaskCorrectBean> {

    public SpecialtaskCorrectAdapter(Context context) {
		super(context);
	}
    
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
    	ViewHolder holder;
        if (view == null) {
            // Attach false keeps the layout's params while the list itself adds the row.
            view = inflater.inflate(R.layout.item_special_task_correct, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_is_pass = (TextView) view.findViewById(R.id.tv_is_pass);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // position indexes the inherited itemList, so it must be below that list's size.
        SpecialTaskCorrectBean specialTaskCorrectBean = itemList.get(position);
        holder.tv_name.setText(specialTaskCorrectBean.getUsername());
        holder.tv_content.setText(specialTaskCorrectBean.getName());
        // The time is converted with Long.valueOf and formatted as "yyyy-MM-dd", so the row shows
        // the date without a time of day.
        holder.tv_time.setText(DateUtils.getCusFormat(Long.valueOf(specialTaskCorrectBean.getTime()), "yyyy-MM-dd"));
        // Statuses 2 and 7 have no case. For those and any unknown value, the label is cleared
        // so a recycled view shows no stale text. Statuses 4 and 9 share to_be_reviewed.
        switch (specialTaskCorrectBean.getStatus()) {
        case 0:
            holder.tv_is_pass.setText(R.string.correction_in_process);
            break;
        case 1:
            holder.tv_is_pass.setText(R.string.to_be_confirmed);
            break;
        case 3:
            holder.tv_is_pass.setText(R.string.correction_overdue);
            break;
        case 4:
            holder.tv_is_pass.setText(R.string.to_be_reviewed);
            break;
        case 5:
            holder.tv_is_pass.setText(R.string.confirmation_denied);
            break;
        case 6:
            holder.tv_is_pass.setText(R.string.review_denied);
            break;
        case 8:
            holder.tv_is_pass.setText(R.string.to_be_corrected);
            break;
        case 9:
            holder.tv_is_pass.setText(R.string.to_be_reviewed);
            break;
        default:
            holder.tv_is_pass.setText("");
            break;
        }
        return view;
    }
    
    /**
     * Holds the four text views, so rebinding a recycled row needs no lookups.
     */
    static class ViewHolder {
        TextView tv_is_pass;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
    }

}
