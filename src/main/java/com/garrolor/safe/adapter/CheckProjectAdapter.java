/*
 * Feeds a RecyclerView with a two-level expandable list built on BaseMultiItemQuickAdapter, which
 * picks each row's layout from the item's type. Level 0 items are ExpandItem groups: convert shows
 * the name, rotates the arrow to match the expanded state, and on a click flips that state. It
 * then calls collapse or expand so the library removes or inserts the group's child rows. Level 1
 * items are Expand1Item entries that show a name, a time and a colored status.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.entity.Expand1Item;
import com.garrolor.safe.adapter.entity.ExpandItem;

import java.util.List;

public class CheckProjectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Items must report these values as their type. addItemType maps them to layouts, and convert
     * casts level 0 items to ExpandItem and level 1 items to Expand1Item, so an item of the wrong
     * class throws ClassCastException.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private Context context;

    public CheckProjectAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(TYPE_LEVEL_0, R.layout.item_check_project_tye_one);
        addItemType(TYPE_LEVEL_1, R.layout.item_check_project_tye_two);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                Log.d("level", helper.getAdapterPosition() + "");
                final ExpandItem expandItem = (ExpandItem) item;
                helper.setText(R.id.item_check_name, expandItem.getName());
                final ImageView iv = helper.getView(R.id.item_iv);
                if (expandItem.isExpand()) {
                    iv.setRotation(90);
                } else {
                    iv.setRotation(-90);
                }
                helper.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expandItem.isExpand()) {
                            expandItem.setExpand(false);
                            // The position is read when the click happens, not when the row is
                            // bound, so it stays correct after expand or collapse inserts or
                            // removes rows above.
                            collapse(helper.getAdapterPosition());
                            iv.setRotation(90);
                        } else {
                            expandItem.setExpand(true);
                            expand(helper.getAdapterPosition());
                            iv.setRotation(-90);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Expand1Item expand1Item = (Expand1Item) item;
                helper.setText(R.id.item_check_name, expand1Item.getName());
                helper.setText(R.id.item_time, expand1Item.getTime());
                // Status 1 shows 待验收 in grey, 2 shows 验收中 in red, and 3 shows 已完成 in blue. Any
                // other status sets nothing, so a reused view keeps the previous item's text and
                // color.
                switch (expand1Item.getStatus()) {
                    case 1:
                        helper.setText(R.id.item_check_status, "待验收");
                        helper.setTextColor(R.id.item_check_status, Color.parseColor("#999999"));
                        break;
                    case 2:
                        helper.setText(R.id.item_check_status, "验收中");
                        helper.setTextColor(R.id.item_check_status, Color.parseColor("#F46054"));
                        break;
                    case 3:
                        helper.setText(R.id.item_check_status, "已完成");
                        helper.setTextColor(R.id.item_check_status, Color.parseColor("#1186d7"));
                        break;
                }
                break;
        }
    }
}
