package com.garrolor.safe.wisdom.home;

import java.util.List;

/**
 * A group of the function list: its title and the items under it.
 */
public class FunctionBean<T> {

    private String groupItem;
    private List<T> subItems;

    public String getGroupItem() {
        return groupItem;
    }

    public void setGroupItem(String groupItem) {
        this.groupItem = groupItem;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<T> subItems) {
        this.subItems = subItems;
    }
}
