/*
 * Each scheme bean becomes one row, built from item_doc_name with the row's root view used as the
 * TextView. updateData swaps the list and the mustRead flag together and redraws every row, so the
 * flag applies to all rows at once. A click reports the holder's position at click time, so the
 * listener should look the bean up in the adapter's current list.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialPrograTypeListBean;

import java.util.List;

/**
 * The special schemes of one category; a tap hands the row's position to the listener.
 */
public class Recy_Special_program_Adapter extends RecyclerView.Adapter<Recy_Special_program_Adapter.ViewHolder> {
    private List<SpecialPrograTypeListBean.ResultObjectBean> datas;
    private final Context context;
    /**
     * Only the value 1 adds the prefix. 0, which is the starting value, and any other value show
     * the bare name.
     */
    private int mustRead;
    private OnrecyclerViewItemClickListener itemClickListener;

    public interface OnrecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public Recy_Special_program_Adapter(List<SpecialPrograTypeListBean.ResultObjectBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setItemClickListener(OnrecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list by reference, and a null list shows zero rows.
     */
    public void updateData(List<SpecialPrograTypeListBean.ResultObjectBean> datas, int mustRead) {
        this.datas = datas;
        this.mustRead = mustRead;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doc_name, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // With mustRead 1 and the name "A", the row reads the marker string followed directly by
        // "A", with no separator.
        holder.name.setText((mustRead == 1 ? "【必读】" : "") + datas.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Read at click time, so the position follows moves made since binding. While
                    // a layout change is pending, it can be RecyclerView.NO_POSITION.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            // The root of item_doc_name must be a TextView, or this cast throws
            // ClassCastException.
            name = (TextView) view;
        }
    }
}
