/*
 * Holds one group row whose sub-items are Expand2Item, shown through the multi-type adapter by its
 * item type.
 */
package com.garrolor.safe.newmodule.adapter.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandItem extends AbstractExpandableItem<Expand2Item> implements MultiItemEntity {
    private int id;
    private String name;
    private boolean expand;
    /**
     * It defaults to 0 and must be set for the group layout to differ from the children's.
     */
    private int itemType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
