/*
 * Feeds a RecyclerView with WbsTwoBean rows, filling each row with its checkpoint name, an
 * optional secondary name, a date range, a status label and a star-level image. The adapter itself
 * is the one click listener attached to every row view in onCreateViewHolder. onBindViewHolder
 * stores the bound position in the row's tag, and onClick reads that tag back to pass the click
 * and its position to the registered OnrecyclerViewItemClickListener.
 */
package com.garrolor.safe.adapter;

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
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

public class Recy_HiddenCorrection_Adapter extends RecyclerView.Adapter<Recy_HiddenCorrection_Adapter.ViewHolder> implements View.OnClickListener {
    /**
     * The list handed to the constructor is kept and changed in place by updateData, so any caller
     * sharing it sees the changes.
     */
    private List<WbsTwoBean> wbstwoLists;
    private OnrecyclerViewItemClickListener mOnItemClickListener = null;

    //RecyclerView不封装Item的点击事件，需要开发者自定义。
    public interface OnrecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public Recy_HiddenCorrection_Adapter(List<WbsTwoBean> wbstwoLists) {
        this.wbstwoLists = wbstwoLists;
    }

    /**
     * Clears the held list, then refills it; if viewModels is the same list object, clear empties
     * it first and the adapter ends up with no rows.
     */
    public void updateData(List<WbsTwoBean> viewModels) {
        wbstwoLists.clear();
        wbstwoLists.addAll(viewModels);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is registered are ignored; the tag holds the
        // Integer position set in onBindViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnrecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    //与Adapter的交互，强制完成ViewHolder的具体实现
    class ViewHolder extends RecyclerView.ViewHolder {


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

        //传入的view是Item组件单位想
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在这里对实例化view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_hd_adapter_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // Each row view is created once per holder and then recycled, so the listener is attached
        // here rather than on every bind.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //这里对view进行赋值
        WbsTwoBean wbsTwoBean = new WbsTwoBean();
        wbsTwoBean = wbstwoLists.get(position);
        //在这里对每个item资源数值赋值
        holder.tvItemTaskname.setText(wbsTwoBean.getCheckpointname());

        // An empty or null secondary name hides both that text and the divider, so a recycled row
        // never keeps the previous item's name.
        if (!TextUtils.isEmpty(wbsTwoBean.getWbstwoname())) {
            holder.tvItemWbstwoname.setText(wbsTwoBean.getWbstwoname());
            holder.tvItemWbstwoname.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemWbstwoname.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        holder.tvItemWbsname.setText(wbsTwoBean.getWbsname());
        // Both timestamps are formatted by DateUtils.stampToNewDatePoint2 and joined with a
        // hyphen, creation time first and required time second.
        holder.tvItemTime.setText(DateUtils.stampToNewDatePoint2(wbsTwoBean.getCreatetime()) + "-" + DateUtils.stampToNewDatePoint2(wbsTwoBean.getReqirementtime()));

        int state = wbsTwoBean.getState();
        // States 1 to 6 each pick a fixed label. State 1 also checks actionState: exactly "10"
        // selects its own label, while any other value, empty or null, gives the same label as
        // having no action state. Any other state leaves the text unchanged, so a recycled row
        // keeps its old label.
        switch (state) {
            case 1:
                if (!TextUtils.isEmpty(wbsTwoBean.getActionState())) {
                    if (wbsTwoBean.getActionState().equals("10")) {
                        holder.tvItemStatus.setText("驳回待整改");
                    } else {
                        holder.tvItemStatus.setText("待整改");
                    }
                } else {
                    holder.tvItemStatus.setText("待整改");
                }
                break;
            case 2:
                holder.tvItemStatus.setText("待审核");
                break;
            case 3:
                holder.tvItemStatus.setText("驳回");
                break;
            case 4:
                holder.tvItemStatus.setText("逾期未改");
                break;
            case 5:
                holder.tvItemStatus.setText("逾期关闭");
                break;
            case 6:
                holder.tvItemStatus.setText("整改完成");
                break;
            default:
                break;
        }
        int level = wbsTwoBean.getLevel();
        // Levels 1 to 5 map to the matching star drawable; any other level leaves the image as it
        // was, which on a recycled row is the previous item's stars.
        switch (level) {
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
            default:
                break;
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return wbstwoLists.size();
    }
}
