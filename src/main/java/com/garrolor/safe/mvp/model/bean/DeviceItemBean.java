package com.garrolor.safe.mvp.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A check group on the device acceptance screen: a header row (item type 0) whose sub-items are
 * its check rows.
 */
public class DeviceItemBean extends AbstractExpandableItem<DeviceItem2Bean> implements MultiItemEntity {

    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
