/*
 * Binds EngineerBean rows into a RecyclerView, each showing the name and a label picked from
 * workstate. Clicks go through the adapter's own onClick, which passes the row position, read from
 * the view tag, to the listener set by setOnItemClickListener. onBindViewHolder writes that tag,
 * so a row must be bound before its click can be reported.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodulemodel.EngineerBean;

import java.util.List;

/**
 * Project teams: the team's project name and its join state. The list is held by reference, so
 * updateData refills the caller's list.
 */
public class Recy_MyEngineer_Adapter extends RecyclerView.Adapter<Recy_MyEngineer_Adapter.ViewHolder> implements View.OnClickListener {
    /** Labels of workstate 1 to 5, as the team screen's tabs name them. */
    private static final String[] STATES = {"待加入", "已加入", "邀请待加入", "已完工", "待审核"};
    private List<EngineerBean> list;
    private Context context;
    private OnrecyclerViewItemClickListener mOnItemClickListener;

    public Recy_MyEngineer_Adapter(List<EngineerBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * When data is this very list, clearing first would empty it before addAll copies it back,
     * leaving zero rows. The identity check skips the copy and only redraws.
     */
    public void updateData(List<EngineerBean> data) {
        if (data != list) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public interface OnrecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnrecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the position boxed as an Integer by onBindViewHolder. The cast unboxes
            // it, so the view needs that tag.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_engineer, parent, false);
        // Every row view shares this one listener, the adapter itself. Rows are told apart only by
        // their tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EngineerBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        int state = bean.getWorkstate();
        // Workstate 1 to 5 maps to STATES[workstate - 1], so 3 gives STATES[2]. A value of 0,
        // below 0 or above 5 gives an empty label rather than an index error.
        holder.tvState.setText(state >= 1 && state <= STATES.length ? STATES[state - 1] : "");
        // A recycled view is rebound with its new position, so a click reports the row last bound
        // to that view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvState;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvState = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
