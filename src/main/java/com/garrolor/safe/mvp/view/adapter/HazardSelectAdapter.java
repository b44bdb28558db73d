/*
 * Binds each NatureBean to a single text label that shows the bean's name and follows its check
 * flag: blue background with white text when checked, gray with black when not. Every row shares
 * the click listener given to the constructor, which stays null with the two-argument constructor.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.Color;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.NatureBean;

import java.util.List;

public class HazardSelectAdapter extends CommonRecycleAdapter<NatureBean> {
    private CommonViewHolder.onItemCommonClickListener commonClickListener;

    public HazardSelectAdapter(Context context, List<NatureBean> natureBeans) {
        super(context, natureBeans, R.layout.item_feed_back_dict);
    }

    public HazardSelectAdapter(Context context, List<NatureBean> dataList, CommonViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, R.layout.item_feed_back_dict);
        this.commonClickListener = commonClickListener;
    }

    @Override
    protected void bindData(CommonViewHolder holder, NatureBean bean) {
        holder.setText(R.id.item_feed_back, bean.getName()).
                setCommonClickListener(commonClickListener);
        // Both branches set the background and the color, so a recycled row never keeps the look
        // of the bean it showed before.
        if (bean.getCheck()) {
            holder.setTextBackground(R.id.item_feed_back, R.drawable.shape_blue);
            holder.setTextColor(R.id.item_feed_back, Color.WHITE);
        } else {
            holder.setTextBackground(R.id.item_feed_back, R.drawable.shape_gray);
            holder.setTextColor(R.id.item_feed_back, Color.BLACK);
        }

    }
}
