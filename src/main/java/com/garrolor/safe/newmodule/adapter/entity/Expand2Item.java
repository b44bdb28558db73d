/*
 * Holds one child row under ExpandItem, carrying its own id, pId, organizationId and names for the
 * multi-type adapter.
 */
package com.garrolor.safe.newmodule.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Expand2Item implements MultiItemEntity {
    private int id;
    /**
     * Accessors for pId are named getpId and setpId, with a lowercase p after get and set.
     */
    private int pId;
    private int organizationId;
    private String name;
    private String pName;
    private boolean expand;
    /**
     * It stays 0 until setItemType is called. The adapter picks this row's layout by it.
     */
    private int itemType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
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
