/*
 * Shows each special-inspection hazard to rectify as a row with its check point, formatted
 * deadline, level as a star rating, creator name, state label and a details button. Tapping
 * details starts SpecialCorrectDetailsActivity with the hazard's dangerid under the extra key
 * "dangerid". updateData replaces the list and redraws all rows.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.view.activity.SpecialCorrectDetailsActivity;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

/**
 * Hazards of special inspections to rectify: check point, deadline, level, reporter and state;
 * "details" opens the hazard.
 */
public class Recy_Special_correct_Adapter extends RecyclerView.Adapter<Recy_Special_correct_Adapter.ViewHolder> {
    /**
     * State labels indexed by the bean's state code. Indexes 0, 7 and 8 hold empty strings, so
     * those codes show no label.
     */
    private static final String[] STATES = {"", "待整改", "待审核", "驳回", "整改逾期", "逾期关闭", "整改完成", "", "", "整改中"};
    private List<SpecialCorrectBean> datas;
    private final Context context;

    public Recy_Special_correct_Adapter(List<SpecialCorrectBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void updateData(List<SpecialCorrectBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recy_sp_correct_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SpecialCorrectBean item = datas.get(position);
        holder.content.setText(item.getCheckpointname());
        // The deadline is converted with Long.valueOf before DateUtils turns it into display text.
        holder.time.setText(DateUtils.stampToNewDatePoint2(Long.valueOf(item.getReqirementtime())));
        holder.level.setRating(item.getLevel());
        holder.creator.setText(item.getName());
        int state = item.getState();
        // Codes outside 1 to 9 show nothing instead of indexing past the array: state 9 reads
        // STATES[9], while 10 or -1 give an empty label.
        holder.status.setText(state > 0 && state < STATES.length ? STATES[state] : "");
        // Set on every bind, so a recycled row opens the hazard it now shows, through the final
        // local item.
        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, SpecialCorrectDetailsActivity.class);
                it.putExtra("dangerid", item.getDangerid());
                context.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView time;
        final RatingBar level;
        final TextView creator;
        final TextView status;
        final TextView details;

        /**
         * Each child is found once here and kept in a field, so binding does no view lookups.
         */
        ViewHolder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.tv_content);
            time = (TextView) view.findViewById(R.id.tv_time);
            level = (RatingBar) view.findViewById(R.id.quick_ratingbar);
            creator = (TextView) view.findViewById(R.id.tx_creator);
            status = (TextView) view.findViewById(R.id.tv_status);
            details = (TextView) view.findViewById(R.id.tx_details);
        }
    }
}
