/*
 * Carries one check row's id, name, type, checkType, originCheckType and standard, and reports
 * itself to the BaseRecyclerViewAdapterHelper multi-type list as row kind 1.
 */
package com.garrolor.safe.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One check row of a device acceptance group (item type 1).
 */
public class DeviceItem2Bean implements MultiItemEntity {

    private String name;
    /**
     * checkType can change while originCheckType keeps its own value; nothing in this class ties
     * the two together.
     */
    private int checkType;
    private int originCheckType;
    private String standard;
    private String id;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getOriginCheckType() {
        return originCheckType;
    }

    public void setOriginCheckType(int originCheckType) {
        this.originCheckType = originCheckType;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Fixed at 1 for every instance, and it must differ from the 0 returned by DeviceItemBean,
     * because the multi-type adapter picks each row's layout from this value.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
