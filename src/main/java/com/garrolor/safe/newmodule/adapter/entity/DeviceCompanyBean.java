/*
 * Holds one node of a tree that can nest to any depth. Each node is both an expandable item whose
 * sub-items are the same type and a MultiItemEntity for the multi-type adapter. It carries an id,
 * a name, a role name and a checked flag for selection.
 */
package com.garrolor.safe.newmodule.adapter.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class DeviceCompanyBean extends AbstractExpandableItem<DeviceCompanyBean> implements MultiItemEntity {
    private int id;
    private String name;
    private int depth;
    private String manageRoleName;
    /**
     * This list is a plain field of its own. Filling it does not by itself add sub-items to the
     * expandable list.
     */
    private List<DeviceCompanyBean> children;
    /**
     * Level and depth are separate ints. This class does not tie them together or derive one from
     * the other.
     */
    private int level;
    /**
     * It stays 0 until set, which selects the adapter's type-0 layout.
     */
    private int itemType;
    private boolean expand;
    /**
     * Checked defaults to false. It is set only by setChecked; nothing here passes it on to the
     * children.
     */
    private boolean checked;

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

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getManageRoleName() {
        return manageRoleName;
    }

    public void setManageRoleName(String manageRoleName) {
        this.manageRoleName = manageRoleName;
    }

    public List<DeviceCompanyBean> getChildren() {
        return children;
    }

    public void setChildren(List<DeviceCompanyBean> children) {
        this.children = children;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
