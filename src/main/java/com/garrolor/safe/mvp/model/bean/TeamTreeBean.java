/*
 * Models a tree in which each node has an id, a name, an organizationId and a list of child nodes
 * of the same type, so walking it means recursing through getChildren.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class TeamTreeBean {

    private int id;
    private String name;
    /**
     * A leaf may hold null or an empty list, so recursion must test for null first; references are
     * stored as given, and nothing here checks for cycles.
     */
    private List<TeamTreeBean> children;
    private int organizationId;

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

    public List<TeamTreeBean> getChildren() {
        return children;
    }

    public void setChildren(List<TeamTreeBean> children) {
        this.children = children;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }
}
