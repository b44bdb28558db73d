/*
 * Renders TrackingBean records as rows showing a point name, a formatted creation time, a status
 * text and a rank icon. The status text comes from getStatus, and for status 2 from a nested check
 * on getAbarstatus. Status 0 and status 1 also write priority level 1 back into the bean before
 * the icon is chosen, so the switch reads the value just set. Rows come from the itemList and
 * inflater that YBaseAdapter provides.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.TrackingBean;
import com.garrolor.safe.util.DateUtils;

public class MySelectTrackingAdapter extends YBaseAdapter<TrackingBean> {

    public MySelectTrackingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holder pattern: the four views are looked up only when a row is first inflated and are
        // reused from the tag afterwards.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_tracking, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_time_tracking = (TextView) convertView.findViewById(R.id.tv_time_tracking);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.iv_pass_rank = (ImageView) convertView.findViewById(R.id.iv_pass_rank);
            viewHolder.tv_pass_content = (TextView) convertView.findViewById(R.id.tv_pass_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TrackingBean trackingBean = itemList.get(position);
        viewHolder.tv_pass_content.setText(trackingBean.getPointname());
        // The raw creation stamp is turned into display text by DateUtils.stampToMyDate.
        viewHolder.tv_time_tracking.setText(DateUtils.stampToMyDate(trackingBean.getCreatetime()));
        if (trackingBean.getStatus() == 0) {
            viewHolder.tv_status.setText(R.string.pass);
            // This writes into the bean held in itemList, so the level stays changed after the row
            // is drawn, not only for this view.
            trackingBean.setPrioritylevel(1);
        } else if (trackingBean.getStatus() == 1) {
            viewHolder.tv_status.setText(R.string.corrected);
            trackingBean.setPrioritylevel(1);
        } else if (trackingBean.getStatus() == 3) {
            viewHolder.tv_status.setText(R.string.report_to_a_superior);

        } else if (trackingBean.getStatus() == 2) {
            // Only status 2 consults the abar status. Codes 2 and 7 both show completed, and 6 and
            // 9 both show review denied. A code outside 0 to 9 sets no text, so the view keeps the
            // text it already had.
            if (trackingBean.getAbarstatus() == 0) {
                viewHolder.tv_status.setText(R.string.correction_in_process);
            } else if (trackingBean.getAbarstatus() == 1) {
                viewHolder.tv_status.setText(R.string.to_be_confirmed);// 待确认
            } else if (Integer.valueOf(trackingBean.getAbarstatus()) == 2) {
                viewHolder.tv_status.setText(R.string.completed);
            } else if (trackingBean.getAbarstatus() == 3) {
                viewHolder.tv_status.setText(R.string.correction_overdue);

            } else if (trackingBean.getAbarstatus() == 4) {
                viewHolder.tv_status.setText(R.string.to_be_reviewed);

            } else if (trackingBean.getAbarstatus() == 5) {
                viewHolder.tv_status.setText(R.string.confirmation_denied);
            } else if (trackingBean.getAbarstatus() == 6) {
                viewHolder.tv_status.setText(R.string.review_denied);
            } else if (trackingBean.getAbarstatus() == 7) {
                viewHolder.tv_status.setText(R.string.completed);
            } else if (trackingBean.getAbarstatus() == 8) {
                viewHolder.tv_status.setText(R.string.to_be_corrected);
            } else if (trackingBean.getAbarstatus() == 9) {
                viewHolder.tv_status.setText(R.string.review_denied);
            }
        }
        // Level 0 sets the first rank image without touching visibility, while levels 1 to 5 also
        // force the icon visible. Any other level leaves the icon as the recycled row had it.
        // Example: status 1 sets level 1, so case 1 shows pass_rank1.
        switch (trackingBean.getPrioritylevel()){
            case 0:
                viewHolder.iv_pass_rank.setImageResource(R.drawable.pass_rank1);
                break;
            case 1:
                viewHolder.iv_pass_rank.setVisibility(View.VISIBLE);
                viewHolder.iv_pass_rank.setImageResource(R.drawable.pass_rank1);
                break;
            case 2:
                viewHolder.iv_pass_rank.setVisibility(View.VISIBLE);
                viewHolder.iv_pass_rank.setImageResource(R.drawable.pass_rank2);
                break;
            case 3:
                viewHolder.iv_pass_rank.setVisibility(View.VISIBLE);
                viewHolder.iv_pass_rank.setImageResource(R.drawable.pass_rank3);
                break;
            case 4:
                viewHolder.iv_pass_rank.setVisibility(View.VISIBLE);
                viewHolder.iv_pass_rank.setImageResource(R.drawable.pass_rank4);
                break;
            case 5:
                viewHolder.iv_pass_rank.setVisibility(View.VISIBLE);
                viewHolder.iv_pass_rank.setImageResource(R.drawable.pass_rank5);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_time_tracking;
        TextView tv_status;
        TextView tv_pass_content;
        ImageView iv_pass_rank;
    }

}
