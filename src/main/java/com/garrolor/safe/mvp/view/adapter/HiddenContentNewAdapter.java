/*
 * Lists hidden-content items in a recycler list and switches between a browse layout and a
 * search-result layout depending on searchName. In browse mode a row shows the icon for non-leaf
 * items and the second text for leaf items. In search mode both are hidden, a category line is
 * shown and the first case-insensitive match in the name is painted red. All rows share one click
 * listener.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;

import java.util.List;

public class HiddenContentNewAdapter extends CommonRecycleAdapter<HiddenContetBean.DataBean> {
    private CommonViewHolder.onItemCommonClickListener commonClickListener;
    /**
     * Set before the list is refreshed. A null or empty value selects browse mode on the next
     * bind.
     */
    private String searchName;

    public HiddenContentNewAdapter (Context context, List<HiddenContetBean.DataBean> dataList){
        super(context,dataList,R.layout.item_workposition);
    }
    public HiddenContentNewAdapter (Context context, List<HiddenContetBean.DataBean> dataList, CommonViewHolder.onItemCommonClickListener commonClickListener){
        super(context,dataList,R.layout.item_workposition);
        this.commonClickListener = commonClickListener;
    }
    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
    @Override
    protected void bindData(CommonViewHolder holder, HiddenContetBean.DataBean bean) {
        if ((bean.getIsleaf())==(1)) {
            holder.setViewVisibility(android.R.id.icon, View.INVISIBLE);
            holder.setViewVisibility(android.R.id.text2, View.VISIBLE);
        }else {
            holder.setViewVisibility(android.R.id.icon, View.VISIBLE);
            holder.setViewVisibility(android.R.id.text2, View.INVISIBLE);
        }
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        TextView view = (TextView) holder.getView(android.R.id.text1);
        SpannableStringBuilder builder = new SpannableStringBuilder(bean.getName());
        // Search mode overrides the leaf-based visibility set just above, so its hiding of the
        // icon and the second text wins.
        if (!TextUtils.isEmpty(searchName)) {
            holder.setViewVisibility(android.R.id.icon, View.INVISIBLE);
            holder.setViewVisibility(android.R.id.text2, View.INVISIBLE);
            holder.setViewVisibility(R.id.childName, View.VISIBLE);
            holder.setText(R.id.childName,bean.getTypeChildName()+"-"+bean.getHiddenTroubleTypeName());
            // For example, the name Fire Exit with search text exit gives index 5, and the span
            // below covers characters 5 to 9, coloring Exit red. A result of -1 means no match,
            // and the name stays plain.
            int chageTextColor = bean.getName().toLowerCase().indexOf(searchName.toLowerCase());
            if (chageTextColor!=-1){
                builder.setSpan(redSpan,chageTextColor,(searchName.length()+chageTextColor),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.setText(android.R.id.text1, builder
            ).setCommonClickListener(commonClickListener);

        } else {
            // GONE rather than INVISIBLE, so browse rows do not reserve the category line's
            // height.
            holder.setViewVisibility(R.id.childName, View.GONE);
            holder.setText(android.R.id.text1,bean.getName()).setCommonClickListener(commonClickListener);
        }

    }
}
