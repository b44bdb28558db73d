/*
 * Shows each progress report as one TextView row and tells the listener which row was tapped. The
 * adapter holds only the list reference: updateData swaps in a new list and redraws every row,
 * while changes made to the old list show only after a notify call.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.ProgressReportedResultBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

/**
 * The progress reports made so far: part, finished quantity and report time; a tap hands the
 * row's position to the listener.
 */
public class Recy_ProgressTracking_Adapter extends RecyclerView.Adapter<Recy_ProgressTracking_Adapter.ViewHolder> {
    private List<ProgressReportedResultBean.ResultObjectBean> datas;
    private final Context context;
    private OnrecyclerViewItemClickListener itemClickListener;

    public interface OnrecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public Recy_ProgressTracking_Adapter(List<ProgressReportedResultBean.ResultObjectBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setItemClickListener(OnrecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updateData(List<ProgressReportedResultBean.ResultObjectBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doc_name, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ProgressReportedResultBean.ResultObjectBean item = datas.get(position);
        // Builds two lines: part, two spaces, quantity and unit (left out when null), then the
        // formatted create time. For example, part "Floor 3", quantity 20 and unit "m" give "Floor
        // 3  20m" above the time.
        holder.name.setText(item.getOperationPart() + "  " + item.getFinishedQuantities() + (item.getQuantitiesUnit() == null ? "" : item.getQuantitiesUnit())
                + "\n" + DateUtils.stampToDateMinDetail(item.getCreateTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens, not at bind time, so a row that
                    // has moved since binding reports where it is now.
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
            // The inflated item_doc_name root is itself the TextView.
            name = (TextView) view;
        }
    }
}
