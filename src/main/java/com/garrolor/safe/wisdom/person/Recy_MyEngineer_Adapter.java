/*
 * Shows WbsTwoBean check items in a RecyclerView, using one myhidde_adapter_item row per item.
 * onBindViewHolder fills a row's labels and icons from its bean and stores the position in the
 * row's tag. The shared click handler reads that tag and passes it to the listener set with
 * setOnItemClickListener. The help icon opens a detail activity showing the item's base law text,
 * and updateData replaces the list contents in place.
 */
package com.garrolor.safe.wisdom.person;

import android.content.Context;
import android.content.Intent;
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
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.List;

public class Recy_MyEngineer_Adapter extends RecyclerView.Adapter<Recy_MyEngineer_Adapter.ViewHolder> implements View.OnClickListener {
    /**
     * Kept as given and changed in place by updateData, so the caller's list changes along with
     * it.
     */
    private List<WbsTwoBean> wbstwoLists;
    private Context context;

    public Recy_MyEngineer_Adapter(List<WbsTwoBean> wbstwoLists, Context context) {
        this.wbstwoLists = wbstwoLists;
        this.context = context;
    }

    /**
     * Empties the held list, copies in the new items and redraws all rows; because clear runs
     * first, data must be a different list from the one held.
     */
    public void updateData(List<WbsTwoBean> data) {
        wbstwoLists.clear();
        wbstwoLists.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * One handler serves every row; clicks are ignored until a listener is set.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public static interface OnrecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnrecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnrecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Registers this adapter as the click handler once per created row; the position is read
        // from the tag at click time, so a recycled row reports its current item.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myhidde_adapter_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final WbsTwoBean bean = wbstwoLists.get(position);
        holder.tvItemTaskname.setText(bean.getCheckpointname());
        // The second name and its divider are shown together, or both hidden when the name is
        // empty.
        if (!TextUtils.isEmpty(bean.getWbstwoname())) {
            holder.tvItemWbstwoname.setText(bean.getWbstwoname());
            holder.tvItemWbstwoname.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemWbstwoname.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        // A supervise value of 1 shows ivSubversion, 2 shows ivXiaohao and 0 shows neither; other
        // values leave both icons as the recycled row had them.
        switch (bean.getSupervise()) {
            case 0:
                holder.ivXiaohao.setVisibility(View.GONE);
                holder.ivSubversion.setVisibility(View.GONE);
                break;
            case 1:
                holder.ivXiaohao.setVisibility(View.GONE);
                holder.ivSubversion.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.ivXiaohao.setVisibility(View.VISIBLE);
                holder.ivSubversion.setVisibility(View.GONE);
                break;
        }
        holder.tvItemWbsname.setText(bean.getWbsname());
        // Shows the creation time and the required time joined by a dash, each formatted by
        // DateUtils.
        holder.tvItemTime.setText(DateUtils.stampToNewDatePoint2(bean.getCreatetime()) + "-" + DateUtils.stampToNewDatePoint2(bean.getReqirementtime()));
        // State 1 reads 驳回待整改 when the action state is "10" and 待整改 otherwise; states outside 1 to
        // 6 keep the recycled row's text.
        switch (bean.getState()) {
            case 1:
                if (!TextUtils.isEmpty(bean.getActionState()) && bean.getActionState().equals("10")) {
                    holder.tvItemStatus.setText("驳回待整改");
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
        }
        // Levels 1 to 5 pick the matching star drawable; any other level leaves the image
        // unchanged.
        switch (bean.getLevel()) {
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
        //将数据保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        //帮助文档展示
        holder.ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item without base law text only shows a toast.
                if (TextUtils.isEmpty(bean.getBaselaw())){
                    ToastUtil.show("暂无检查标准");
                    return;
                }
                // Starts from the adapter's context and passes the referenced-standards title, the
                // base law text and false for withrequire.
                Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                //标题
                intent.putExtra("desctitle1", context.getResources().getString(R.string.standards_referenced));
                intent.putExtra("decscontent", bean.getBaselaw());
                intent.putExtra("withrequire",false);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wbstwoLists.size();
    }

    /**
     * Fields are filled by ButterKnife.bind through the binding class, which requires each id to
     * exist in the row layout.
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
