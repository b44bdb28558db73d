/*
 * Binds a list of CalendarBean entries to rows that show type, time and a meeting state, and sends
 * each row tap to one of three activities chosen by the entry's type. The list given to the
 * constructor is read at every bind and count, so changes appear only after the owner notifies.
 * Each bind replaces the row's click listener, so a recycled row opens the page for the entry it
 * shows now.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodule.Hidden_classDetailActivity;
import com.garrolor.safe.newmodule.Hidden_meetingAddActivity;
import com.garrolor.safe.newmodule.Hidden_signActivity;
import com.garrolor.safe.newmodulemodel.CalendarBean;

import java.util.List;

/**
 * The day's entries under the pre-shift education and meeting calendars. The "应签已签" row opens
 * the sign-in page, a "班前教育" row its detail (the bean under "bean") and a "会议管理" row the
 * meeting record page. The list is kept by reference; callers refill it and notify.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    private Context context;
    private List<CalendarBean> list;

    public CalendarAdapter(Context context, List<CalendarBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached (false), because RecyclerView
        // attaches it itself while the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the listener can capture it; the tap uses this captured entry, not the
        // position, so later inserts do not change what a tap opens.
        final CalendarBean bean = list.get(position);
        holder.tvType.setText(bean.getType());
        // A null time shows as empty text.
        holder.tvTime.setText(bean.getTime() == null ? "" : bean.getTime());
        holder.tvState.setText(meetingState(bean.getMeetingType()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The literal comes first so a null type falls to the sign-in branch instead of
                // throwing.
                if ("班前教育".equals(bean.getType())) {
                    intent = new Intent(context, Hidden_classDetailActivity.class);
                    // This compiles only because CalendarBean is Serializable or Parcelable; the
                    // detail page reads it back under the "bean" key.
                    intent.putExtra("bean", bean);
                } else if ("会议管理".equals(bean.getType())) {
                    intent = new Intent(context, Hidden_meetingAddActivity.class);
                    intent.putExtra("title", bean.getType());
                } else {
                    intent = new Intent(context, Hidden_signActivity.class);
                }
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an
                // Activity.
                context.startActivity(intent);
            }
        });
    }

    /** Meeting rows carry "0" to be held, "1" in progress, "2" held; other rows show nothing. */
    private String meetingState(String meetingType) {
        // A null or unknown value, for example "3", falls through every branch and gives "".
        if ("0".equals(meetingType)) {
            return "待召开";
        } else if ("1".equals(meetingType)) {
            return "召开中";
        } else if ("2".equals(meetingType)) {
            return "已召开";
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvTime;
        TextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so each bind only sets text.
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
