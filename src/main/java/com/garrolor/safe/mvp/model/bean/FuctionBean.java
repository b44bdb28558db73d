package com.garrolor.safe.mvp.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class FuctionBean extends AbstractExpandableItem<FuctionBean> implements MultiItemEntity, Serializable {

    private String name;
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
        return mSubItems != null ? 0 : 1;
    }
}
