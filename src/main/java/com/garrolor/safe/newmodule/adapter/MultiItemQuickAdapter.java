/*
 * Binds a two-level organisation list: level-0 rows (item_select_org) show an ExpandItem's name,
 * and level-1 rows (item_select_org2) show an Expand2Item's name. No click or expand handling is
 * attached here, so the rows only display text.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.newmodule.adapter.entity.Expand2Item;
import com.garrolor.safe.newmodule.adapter.entity.ExpandItem;

import java.util.List;

public class MultiItemQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public MultiItemQuickAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(TYPE_LEVEL_0, R.layout.item_select_org);
        addItemType(TYPE_LEVEL_1, R.layout.item_select_org2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from each entity's getItemType, so a type-0 entity must be an
        // ExpandItem and a type-1 entity an Expand2Item, or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                Log.d("level", "" + helper.getAdapterPosition());
                final ExpandItem expandItem = (ExpandItem) item;
                helper.setText(R.id.tv_org_name, expandItem.getName());
                break;
            case TYPE_LEVEL_1:
                Log.d("level1", "" + helper.getAdapterPosition());
                final Expand2Item expandItem2 = (Expand2Item) item;
                helper.setText(R.id.tv_team_name, expandItem2.getName());
                break;
        }
    }

}
