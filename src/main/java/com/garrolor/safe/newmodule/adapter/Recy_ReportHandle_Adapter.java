/*
 * Shows ReportHandleBean items in a RecyclerView with a single row type, built from the
 * myhidde_adapter_item layout, and uses only part of its views. Each row shows the checkpoint
 * name, an optional device line and second-level name, the reported time, a handled or unhandled
 * status and a star level. The supervision icons and the help icon are hidden on every bind. Row
 * roots use the adapter as their click listener and carry their position as a tag for onClick, and
 * updateData refills the caller's list in place.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodulemodel.ReportHandleBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

public class Recy_ReportHandle_Adapter extends RecyclerView.Adapter<Recy_ReportHandle_Adapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The caller's own list object, so updateData's clear and addAll change it for the caller too.
     */
    private List<ReportHandleBean> wbstwoLists;
    private OnrecyclerViewItemClickListener mOnItemClickListener = null;

    public Recy_ReportHandle_Adapter(List<ReportHandleBean> wbstwoLists, Context context) {
        this.wbstwoLists = wbstwoLists;
        this.context = context;
    }

    public void updateData(List<ReportHandleBean> viewModels) {
        wbstwoLists.clear();
        wbstwoLists.addAll(viewModels);
        notifyDataSetChanged();
    }

    //define interface
    public static interface OnrecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnrecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * There is only one view type, so viewType is ignored and every row inflates the same layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myhidde_adapter_item, parent, false);
        // 将它封装在ViewHolder中
        ViewHolder vh = new ViewHolder(view);
        // Routes taps on the row root to onClick, which reads the position from the tag set during
        // binding.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据，将数据显示到布局中
        ReportHandleBean bean = wbstwoLists.get(position);
        holder.tvItemTaskname.setText(bean.getCheckpointname());

        // The device line shows "code  name" only when a name exists. Setting GONE otherwise
        // matters because a recycled view keeps its last visibility.
        if (!TextUtils.isEmpty(bean.getEquipmentName())) {
            holder.deviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
            holder.deviceName.setVisibility(View.VISIBLE);
        } else {
            holder.deviceName.setVisibility(View.GONE);
        }

        // The second-level name and its divider appear together, or are both hidden when the name
        // is null or empty.
        if (!TextUtils.isEmpty(bean.getWbstwoname())) {
            holder.tvItemWbstwoname.setText(bean.getWbstwoname());
            holder.tvItemWbstwoname.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemWbstwoname.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        // Report rows never show supervision icons, so both are hidden on every bind.
        holder.ivXiaohao.setVisibility(View.GONE);
        holder.ivSubversion.setVisibility(View.GONE);


        holder.tvItemWbsname.setText(bean.getWbsname());
        // Formats the reported time with stampToNewDatePoint, not the Point2 variant the other
        // adapter uses.
        holder.tvItemTime.setText(DateUtils.stampToNewDatePoint(bean.getReportedtime()));
        // Only state 0 counts as unhandled. Any other value, unknown or negative ones included,
        // shows as handled.
        if (bean.getState() == 0) {//未处置
            holder.tvItemStatus.setText("未处置");
        } else {//已处置
            holder.tvItemStatus.setText("已处置");
        }

        //设置星级
        switch (bean.getLevel()) {
            // Levels 1 to 5 select the matching star drawable. Any other level leaves the image
            // from the recycled row.
            case 1:
                holder.ivLevel.setImageResource(R.drawable.hidden_rectify_star1);
                break;
            case 2:
                holder.ivLevel.setImageResource(R.drawable.hidden_rectify_star2);
                break;
            case 3:
                holder.ivLevel.setImageResource(R.drawable.hidden_rectify_star3);
                break;
            case 4:
                holder.ivLevel.setImageResource(R.drawable.hidden_rectify_star4);
                break;
            case 5:
                holder.ivLevel.setImageResource(R.drawable.hidden_rectify_star5);
                break;
        }

        // Written on each bind so the shared onClick reports the row's current position.
        holder.itemView.setTag(position);
        // The help icon is hidden and gets no listener in this adapter.
        holder.ivHelp.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        // 计算条目数量
        return wbstwoLists.size();
    }

    /**
     * Holder for the report row. ButterKnife.bind fills these fields through
     * Recy_ReportHandle_Adapter$ViewHolder_ViewBinding, so each id must exist in
     * myhidde_adapter_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_subversion)
        ImageView ivSubversion;
        @BindView(R.id.iv_xiaohao)
        ImageView ivXiaohao;
        @BindView(R.id.iv_help)
        ImageView ivHelp;
        @BindView(R.id.divider)
        TextView divider;
        @BindView(R.id.tv_item_wbstwoname)
        TextView tvItemWbstwoname;
        @BindView(R.id.tv_item_wbsname)
        TextView tvItemWbsname;
        @BindView(R.id.tv_item_taskname)
        TextView tvItemTaskname;
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.tv_item_status)
        TextView tvItemStatus;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.tv_item_device_name)
        TextView deviceName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
