/*
 * Models one node of a menu tree that an expandable multi-type list can show, with its own name,
 * code, id, href, show and select flags and a raw children list. The row type comes from
 * getItemType, which looks only at the inherited sub-item list, while equals and hashCode use the
 * seven own fields.
 */
package com.garrolor.safe.mvp.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One menu entry from the login menu tree. A group carries its visible children as sub-items,
 * so the function list shows it as a header row (item type 0); an entry without sub-items is a
 * tile (item type 1).
 */
public class FuctionBean extends AbstractExpandableItem<FuctionBean> implements MultiItemEntity, Serializable {

    private String name;
    /**
     * The raw child list as received, separate from the inherited sub-item list, so setting it
     * alone does not change getItemType.
     */
    private List<FuctionBean> children;
    private boolean show;
    private String code;
    private boolean select;
    private String id;
    private String href;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FuctionBean> getChildren() {
        return children;
    }

    public void setChildren(List<FuctionBean> children) {
        this.children = children;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public int getItemType() {
        // Only a null sub-item list gives type 1; a non-null but empty list still makes this a
        // type 0 header.
        return mSubItems != null ? 0 : 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FuctionBean)) {
            return false;
        }
        FuctionBean that = (FuctionBean) o;
        // Sub-items and expansion state from the base class are left out, so two nodes with the
        // same own fields are equal even if only one has sub-items; children are compared with
        // List.equals, which calls equals on each child in turn.
        return show == that.show && select == that.select && Objects.equals(name, that.name)
                && Objects.equals(children, that.children) && Objects.equals(code, that.code)
                && Objects.equals(id, that.id) && Objects.equals(href, that.href);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal nodes hash alike; changing any of them,
        // the select flag included, while the node sits in a HashSet or is a HashMap key leaves it
        // filed under its old hash.
        return Objects.hash(name, children, show, code, select, id, href);
    }
}
