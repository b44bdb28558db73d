/*
 * Shows a list of WbsTwoBean records in a RecyclerView and reports which row was tapped.
 * onCreateViewHolder inflates each row and registers the adapter itself as its click listener.
 * onBindViewHolder fills the texts and stores the row position as the view's tag. onClick reads
 * that tag back and passes it to the OnrecyclerViewItemClickListener set by the caller, so a tap
 * means nothing until setOnItemClickListener has run. The bean list is shared state read by
 * onBindViewHolder and getItemCount and replaced in place by updateData.
 */
package com.garrolor.safe.mvp.view.adapter;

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
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

/**
 * 我的排查项
 * */
public class Recy_MyhiddenPass_Adapter extends RecyclerView.Adapter<Recy_MyhiddenPass_Adapter.ViewHolder> implements View.OnClickListener{
    /**
     * The caller's list object is used directly; updateData changes its contents rather than
     * swapping in a new list.
     */
    private List<WbsTwoBean> wbstwoLists;
    private Context context;
    public Recy_MyhiddenPass_Adapter(List<WbsTwoBean> wbstwoLists, Context context) {
        this.wbstwoLists = wbstwoLists;
        this.context = context;
    }
    public void updateData(List<WbsTwoBean>viewModels){
        // viewModels must be a different list from this one, because clearing first would leave
        // nothing to copy back.
        wbstwoLists.clear();
        wbstwoLists.addAll(viewModels);
        notifyDataSetChanged();
    }
    @Override
    public void onClick(View view){
        // With no listener set, taps are ignored; the cast unboxes the Integer position stored by
        // onBindViewHolder.
        if(mOnItemClickListener!=null){
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }
    public interface OnrecyclerViewItemClickListener{
        void onItemClick(View view,int postion);
    }
    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnrecyclerViewItemClickListener mOnItemClickListener=null;
    //提供接口set初始化
    public void setOnItemClickListener(OnrecyclerViewItemClickListener listener){
        mOnItemClickListener=listener;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.tv_item_wbstwoname)
        TextView tvItemWbstwoname;
        @BindView(R.id.tv_item_wbsname)
        TextView tvItemWbsname;
        @BindView(R.id.tv_item_taskname)
        TextView tvItemTaskname;
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.iv_checpass)
        ImageView ivChecpass;
        @BindView(R.id.divider)
        TextView divider;
        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through Recy_MyhiddenPass_Adapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false uses the parent's layout params without attaching the view;
        // the RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myhidde_adapter_item_pass, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // One listener, the adapter, serves every row; rows are told apart only by their tags.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WbsTwoBean bean = wbstwoLists.get(position);
        holder.tvItemTaskname .setText(bean.getCheckpointname());
        // Both branches set visibility because rows are reused: a row that once hid the name must
        // show it again for a bean that has one. A null or empty name hides both the name and its
        // divider.
        if(!TextUtils.isEmpty(bean.getWbstwoname())){
            holder.tvItemWbstwoname.setText(bean .getWbstwoname());
            holder.tvItemWbstwoname.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }else{
            holder.tvItemWbstwoname.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        holder.tvItemWbsname.setText(bean.getWbsname());
        // createtime is passed to DateUtils.stampToNewDatePoint2 for display.
        holder.tvItemTime.setText(DateUtils.stampToNewDatePoint2(bean.getCreatetime()));
        // This is the position onClick reports; binding the third row stores 2.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return wbstwoLists.size();
    }
}
