/*
 * Plain data for a child row that a multi-type list adapter shows under an ExpandItem group, which
 * names this class as its sub-item type. Each field is set and read only through its accessor,
 * with no checks and no derived values.
 */
package com.garrolor.safe.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Expand1Item implements MultiItemEntity {
    private String id;
    private String pId;
    private String name;
    private String pName;
    private String time;
    private int status;
    /**
     * Kept apart from any group state; only setExpand changes it.
     */
    private boolean expand;
    /**
     * Stays 0 until setItemType is called; the adapter reads it through getItemType to choose the
     * row's layout.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
