/*
 * Binds crane beans to rows and reports taps through one listener that the owner sets. The adapter
 * itself is the click handler for every row. Each bind stores the row's position in the view's
 * tag, and onClick reads that tag back to tell the listener which row was tapped.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodulemodel.CraneBean;

import java.util.List;

/**
 * Crane rows of the equipment data screen: name, model number, work area and whether the crane
 * has a recent check (state 1). The clicked row's position is read from the item view's tag.
 */
public class RecyCraneAdapter extends RecyclerView.Adapter<RecyCraneAdapter.ViewHolder> implements View.OnClickListener {
    private List<CraneBean> craneLists;
    private Context context;

    public RecyCraneAdapter(List<CraneBean> craneLists, Context context) {
        this.craneLists = craneLists;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Taps made before a listener is set are dropped.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public static interface OnrecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnrecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnrecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_crane_item, parent, false);
        // The handler is attached once, when the view is created, because the same adapter handles
        // every row and takes the position from the tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CraneBean bean = craneLists.get(position);
        holder.tvItemName.setText(bean.getName());
        holder.tvItemContent.setText(bean.getContent());
        holder.tvItemLocation.setText(bean.getLocation());
        // For example, state 1 shows 已检查 in app_basic_color, and 0 or any other value shows 未检查 in
        // c1. Both branches set the colour, so a recycled row never keeps the previous one.
        if (bean.getState() == 1) {
            holder.tvItemStatus.setText("已检查");
            holder.tvItemStatus.setTextColor(context.getResources().getColor(R.color.app_basic_color));
        } else {
            holder.tvItemStatus.setText("未检查");
            holder.tvItemStatus.setTextColor(context.getResources().getColor(R.color.c1));
        }
        // This must run on every bind, because a recycled view's tag still holds its old position
        // until it is reset.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return craneLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_content)
        TextView tvItemContent;
        @BindView(R.id.tv_item_location)
        TextView tvItemLocation;
        @BindView(R.id.tv_item_status)
        TextView tvItemStatus;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the four @BindView fields from this row view, which is why those
            // fields are not private.
            ButterKnife.bind(this, view);
        }
    }
}
