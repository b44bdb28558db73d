/*
 * Lists position entries with item_workposition and shows each name in text1. Two kinds of tap are
 * routed separately: whole-row clicks go to the CommonViewHolder listener, and taps on text2 go to
 * OnViewClickListener with the row's position.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;

import java.util.List;

/**
 * 位置选择列表适配器
 */

public class CheckPositionListAdapter extends CommonRecycleAdapter<CheckPositionBean.DataBean> {

    private CommonViewHolder.onItemCommonClickListener commonClickListener;
    private OnViewClickListener onViewClickListener;
    private Boolean isSelect;


    /**
     * This constructor leaves both listeners and isSelect null. The text2 handler checks for a
     * null listener, so taps there do nothing.
     */
    public CheckPositionListAdapter(Context context, List<CheckPositionBean.DataBean> dataList) {
        super(context, dataList, R.layout.item_workposition);
    }

    public CheckPositionListAdapter(Context context, List<CheckPositionBean.DataBean> dataList, Boolean isSelect, CommonViewHolder.onItemCommonClickListener commonClickListener, OnViewClickListener onViewClickListener) {
        super(context, dataList, R.layout.item_workposition);
        this.commonClickListener = commonClickListener;
        this.onViewClickListener = onViewClickListener;
        this.isSelect = isSelect;
    }

    @Override
    protected void bindData(final CommonViewHolder holder, CheckPositionBean.DataBean bean) {
        //设置显示view
        holder.setViewVisibility(android.R.id.icon, View.VISIBLE)
                .setViewVisibility(android.R.id.text2, View.VISIBLE);

        //设置显示数据
        holder.getView(android.R.id.text2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClickListener != null) {
                    // getAdapterPosition() is read at tap time, so it reflects inserts or removals
                    // made since binding. RecyclerView returns NO_POSITION (-1) while a layout
                    // update is pending.
                    onViewClickListener.onViewClickListener(holder.getAdapterPosition());
                }
            }
        });
        holder.setText(android.R.id.text1, bean.getName())
                .setCommonClickListener(commonClickListener);

    }

    /**
     * 自定义监听
     */
    public interface OnViewClickListener {
        void onViewClickListener(int position);
    }
}
