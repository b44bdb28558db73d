/*
 * Binds drill entries, held as CraneBean, to rows showing name, time, place and drill status. The
 * rows have no click handling. The list is read by reference at each bind and count, so the owner
 * must notify after changing it.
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
 * Emergency drill rows: the drill's name, time (the bean's content) and place. State 0 is a drill
 * already held, state 1 one still to come.
 */
public class RecyEmgercyAdapter extends RecyclerView.Adapter<RecyEmgercyAdapter.ViewHolder> {
    private List<CraneBean> drillLists;
    private Context context;

    public RecyEmgercyAdapter(List<CraneBean> drillLists, Context context) {
        this.drillLists = drillLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_emgercy_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CraneBean bean = drillLists.get(position);
        holder.tvItemName.setText(bean.getName());
        // The drill time is taken from the bean's content field.
        holder.tvItemTime.setText(bean.getContent());
        holder.tvItemLocation.setText(bean.getLocation());
        // For example, state 0 shows 已演练 in app_basic_color, and 1 or any other value shows 待演练 in
        // c1. Both branches set the colour so a recycled row never keeps the old one.
        if (bean.getState() == 0) {
            holder.tvItemStatus.setText("已演练");
            holder.tvItemStatus.setTextColor(context.getResources().getColor(R.color.app_basic_color));
        } else {
            holder.tvItemStatus.setText("待演练");
            holder.tvItemStatus.setTextColor(context.getResources().getColor(R.color.c1));
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return drillLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.tv_item_location)
        TextView tvItemLocation;
        @BindView(R.id.tv_item_status)
        TextView tvItemStatus;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the four @BindView fields from the inflated row, which is why
            // those fields are not private.
            ButterKnife.bind(this, view);
        }
    }
}
