/*
 * Feeds a RecyclerView from a list of WbsTwoBean items, with one of two row layouts chosen per
 * item by its state. Items with state 30 get the compact pass row. All others get the track row,
 * which has status text, supervision icons, a star level, a hidden-level label and a help button.
 * getItemViewType returns an enum ordinal, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder checks the holder's class to decide how to fill it. Every row root uses the
 * adapter as its click listener and carries its position as a tag, which onClick passes to the
 * registered listener.
 */
package com.garrolor.safe.newmodule.adapter;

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

public class Recy_Myhidden_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used to start the description activity and to read strings and colors during binding.
     */
    private Context context;
    /**
     * Same list object the caller passed in, so updateData's clear and addAll also change the
     * caller's list.
     */
    private List<WbsTwoBean> wbstwoLists;
    /**
     * Stays null until setOnItemClickListener is called, and row taps before that are ignored.
     */
    private OnrecyclerViewItemClickListener mOnItemClickListener = null;

    public Recy_Myhidden_Adapter(List<WbsTwoBean> wbstwoLists, Context context) {
        this.wbstwoLists = wbstwoLists;
        this.context = context;
    }

    /**
     * Replaces the contents in place and then reports the whole data set as changed, so every
     * visible row is bound again.
     */
    public void updateData(List<WbsTwoBean> viewModels) {
        wbstwoLists.clear();
        wbstwoLists.addAll(viewModels);
        notifyDataSetChanged();
    }

    //define interface
    public static interface OnrecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * getItemViewType and onCreateViewHolder both compare against ordinal(), so the ints stay
     * consistent as long as both use this enum (TRACK is 0, PASS is 1).
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_TRACK,   //需要处理
        ITEM_TYPE_PASS,  //已经处理
    }

    /**
     * The same handler serves every row root. The position comes from the tag written in
     * onBindViewHolder, so it is the position at the row's last bind.
     */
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
     * viewType 0 inflates myhidde_adapter_item and viewType 1 inflates myhidde_adapter_item_pass.
     * Inflating with attach set to false leaves it to RecyclerView to add the view to the parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE.ITEM_TYPE_TRACK.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myhidde_adapter_item, parent, false);
            // Set on the row root so that row taps reach the adapter's onClick. The help icon in
            // track rows gets its own listener during binding.
            view.setOnClickListener(this);
            holder = new TrackViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_PASS.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myhidde_adapter_item_pass, parent, false);
            view.setOnClickListener(this);
            holder = new PassViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder tholder, int position) {
        // 绑定数据，将数据显示到布局中
        final WbsTwoBean bean = wbstwoLists.get(position);
        // The branch follows from getItemViewType: items with state 30 arrive here as
        // PassViewHolder, and every other item as TrackViewHolder.
        if (tholder instanceof TrackViewHolder) {
            TrackViewHolder holder = (TrackViewHolder) tholder;
            holder.tvItemTaskname.setText(bean.getCheckpointname());

            // The device line appears only when a name exists, as code, two spaces, then name (for
            // example, "A1" and "Pump" give "A1  Pump"). GONE is set explicitly because a recycled
            // holder keeps the previous item's visibility.
            if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                holder.deviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
                holder.deviceName.setVisibility(View.VISIBLE);
            } else {
                holder.deviceName.setVisibility(View.GONE);
            }


            // Track rows always hide the second-level name and its divider, whatever the bean
            // holds.
            holder.tvItemWbstwoname.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

            //设置监管类型
            switch (bean.getSupervise()) {
                // Supervise 0 hides both icons, 1 shows only ivSubversion, and 2 shows only
                // ivXiaohao. Any other value leaves the icons as the recycled holder last had
                // them.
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
            // Shows a range from the creation time to the requirement time, each formatted by
            // stampToNewDatePoint2 and joined by "-".
            holder.tvItemTime.setText(DateUtils.stampToNewDatePoint2(bean.getCreatetime()) + "-" + DateUtils.stampToNewDatePoint2(bean.getReqirementtime()));

            //设置当前状态
            switch (bean.getState()) {
                // States 1 and 9 share one rule: an actionState of "10" replaces the plain label
                // with the rejected-pending text. The empty check runs first, so equals is never
                // called on a null actionState.
                case 1://待整改
                    if (!TextUtils.isEmpty(bean.getActionState()) && bean.getActionState().equals("10")) {
                        holder.tvItemStatus.setText("驳回待整改");
                    } else {
                        holder.tvItemStatus.setText("待整改");
                    }
                    break;
                case 2://待审核
                    holder.tvItemStatus.setText("待审核");
                    break;
                case 3://驳回
                    holder.tvItemStatus.setText("驳回");
                    break;
                case 4://逾期未改
                    holder.tvItemStatus.setText("逾期未改");
                    break;
                case 5://逾期关闭
                    holder.tvItemStatus.setText("逾期关闭");
                    break;
                case 6://整改完成
                    holder.tvItemStatus.setText("整改完成");
                    break;
                case 9://整改中
                    if (!TextUtils.isEmpty(bean.getActionState()) && bean.getActionState().equals("10")) {
                        holder.tvItemStatus.setText("驳回待整改");
                    } else {
                        holder.tvItemStatus.setText("整改中");
                    }
                    break;
                // For unlisted states the status text stays as the recycled view last had it.
                default:
                    break;
            }

            //设置星级
            switch (bean.getLevel()) {
                // Levels 1 to 5 select the matching star drawable, and other values keep the
                // previous image.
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

            // onClick reads this tag back. It is rewritten on every bind, so a recycled row
            // reports its new position.
            holder.itemView.setTag(position);
            // A new listener is set on each bind and replaces the one from the holder's previous
            // item, so the help icon always acts on the current bean. The bean is declared final
            // so the anonymous class can capture it.
            holder.ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no baselaw text a tap only shows a toast. Otherwise it opens
                    // FloatingDetaisDescriptionActivity with the standards title, the baselaw text
                    // and withrequire set to false.
                    if (TextUtils.isEmpty(bean.getBaselaw())) {
                        ToastUtil.show("暂无检查标准");
                    } else {
                        Intent intentDocument = new Intent(context, FloatingDetaisDescriptionActivity.class);
                        intentDocument.putExtra("desctitle1", context.getResources().getString(R.string.standards_referenced));
                        intentDocument.putExtra("decscontent", bean.getBaselaw());
                        intentDocument.putExtra("withrequire", false);
                        context.startActivity(intentDocument);
                    }

                }
            });
            //隐患等级
            if (bean.getHiddenLevel().equals("0")) {
                // Hidden levels "0", "1" and "2" select the hidden_usual, hidden_major and
                // hidden_big labels, colored green, red and orange.
                holder.tv_hidden_level.setVisibility(View.VISIBLE);
                holder.tv_hidden_level.setText(R.string.hidden_usual);
                holder.tv_hidden_level.setTextColor(context.getResources().getColor(R.color.holo_green_light));
            } else if (bean.getHiddenLevel().equals("1")) {
                holder.tv_hidden_level.setVisibility(View.VISIBLE);
                holder.tv_hidden_level.setText(R.string.hidden_major);
                holder.tv_hidden_level.setTextColor(context.getResources().getColor(R.color.holo_red_light));
            } else if (bean.getHiddenLevel().equals("2")) {
                holder.tv_hidden_level.setVisibility(View.VISIBLE);
                holder.tv_hidden_level.setText(R.string.hidden_big);
                holder.tv_hidden_level.setTextColor(context.getResources().getColor(R.color.holo_orange_light));
            } else {
                // Any other hidden level hides the label with INVISIBLE, not GONE, so it keeps its
                // space in the row.
                holder.tv_hidden_level.setVisibility(View.INVISIBLE);
            }

        } else if (tholder instanceof PassViewHolder) {
            PassViewHolder holder = (PassViewHolder) tholder;
            holder.tvItemTaskname.setText(bean.getCheckpointname());

            if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                holder.deviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
                holder.deviceName.setVisibility(View.VISIBLE);
            } else {
                holder.deviceName.setVisibility(View.GONE);
            }

            // Unlike track rows, pass rows show the second-level name and its divider when the
            // name is present and hide both when it is not.
            if (!TextUtils.isEmpty(bean.getWbstwoname())) {
                holder.tvItemWbstwoname.setText(bean.getWbstwoname());
                holder.tvItemWbstwoname.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.tvItemWbstwoname.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }


            holder.tvItemWbsname.setText(bean.getWbsname());
            // Only the creation time is shown, with no end of range.
            holder.tvItemTime.setText(DateUtils.stampToNewDatePoint2(bean.getCreatetime()));
            holder.itemView.setTag(position);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // State 30 is the only value that selects the pass layout. Every other state, including
        // those listed in the status switch, uses the track layout.
        if (wbstwoLists.get(position).getState() == 30) {
            return ITEM_TYPE.ITEM_TYPE_PASS.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_TRACK.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // 计算条目数量
        return wbstwoLists.size();
    }

    /**
     * Holder for the pass layout. ButterKnife.bind in the constructor fills the annotated fields
     * through Recy_Myhidden_Adapter$PassViewHolder_ViewBinding.
     */
    class PassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_wbstwoname)
        TextView tvItemWbstwoname;
        @BindView(R.id.divider)
        TextView divider;
        @BindView(R.id.tv_item_wbsname)
        TextView tvItemWbsname;
        @BindView(R.id.tv_item_taskname)
        TextView tvItemTaskname;
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.iv_checpass)
        ImageView ivChecpass;
        @BindView(R.id.tv_item_device_name)
        TextView deviceName;

        PassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the track layout. All twelve annotated ids must exist in myhidde_adapter_item, or
     * binding throws.
     */
    class TrackViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_hidden_level)
        TextView tv_hidden_level;
        @BindView(R.id.tv_item_device_name)
        TextView deviceName;

        TrackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
