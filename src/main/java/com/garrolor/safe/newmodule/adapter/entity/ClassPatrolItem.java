/*
 * Holds one top-level row of a two-level checklist, whose sub-items are ClassPatrol2Item. Its item
 * type lets the multi-type adapter pick the group layout.
 */
package com.garrolor.safe.newmodule.adapter.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Unlike its child type, this class is not Serializable.
 */
public class ClassPatrolItem extends AbstractExpandableItem<ClassPatrol2Item> implements MultiItemEntity {
    private String id;
    private String content;
    private boolean expand;
    /**
     * It defaults to 0 until set. It should differ from the child's type if the two rows need
     * different layouts.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
