/*
 * Binds DailyTaskBean items to item_daily_task rows. Each row shows a user name chosen by the
 * constructor flag, the title, the send time formatted by DateUtils, a level icon and a status
 * label. Widgets are found once per inflated row and kept in a ViewHolder tag for reuse.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.DailyTaskBean;
import com.garrolor.safe.util.DateUtils;

public class DailyTaskAdapter extends YBaseAdapter<DailyTaskBean> {

    /**
     * Fixed at construction; it picks which user name each row shows.
     */
    private int flag;

    public DailyTaskAdapter(Context context, int flag) {
        super(context);
        this.flag = flag;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_daily_task, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_is_pass = (TextView) convertView.findViewById(R.id.tv_is_pass);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_pass_rank = (ImageView) convertView.findViewById(R.id.iv_pass_rank);
            holder.tv_pass_content = (TextView) convertView.findViewById(R.id.tv_pass_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DailyTaskBean dailyTaskBean = itemList.get(i);
        // Flag 1 shows getReceiverusername and flag 0 shows getUsername; any other flag sets no
        // name, so the view keeps its current text.
        if (flag == 1) {
            holder.tv_name.setText(dailyTaskBean.getReceiverusername());
        } else if (flag == 0) {
            holder.tv_name.setText(dailyTaskBean.getUsername());

        }

        holder.tv_pass_content.setText(dailyTaskBean.getTitle());
        holder.tv_time.setText(DateUtils.stampToDateMinDetail(dailyTaskBean.getSendtime()));

        // Levels 1 to 5 map to pass_rank1 to pass_rank5; other values leave the image unchanged.
        switch (dailyTaskBean.getLevel()) {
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

        // Status 0 to 3 map to the four labels; for example, status 2 shows completed. Any other
        // value leaves tv_is_pass as it was.
        switch (dailyTaskBean.getStatus()) {
            case 0:
                holder.tv_is_pass.setText(R.string.to_be_recieved);
                break;
            case 1:
                holder.tv_is_pass.setText(R.string.wait_for_execution);
                break;
            case 2:
                holder.tv_is_pass.setText(R.string.completed);

                break;
            case 3:
                holder.tv_is_pass.setText(R.string.denied);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Cached in the row's tag; this layout has no flag image, so only five widgets are held.
     */
    static class ViewHolder {
        TextView tv_is_pass;
        TextView tv_name;
        ImageView iv_pass_rank;
        TextView tv_pass_content;
        TextView tv_time;

    }
}
