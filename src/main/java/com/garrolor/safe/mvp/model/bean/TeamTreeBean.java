package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class TeamTreeBean {

    private String id;
    private String name;
    private List<TeamTreeBean> children;
    private String organizationId;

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

    public List<TeamTreeBean> getChildren() {
        return children;
    }

    public void setChildren(List<TeamTreeBean> children) {
        this.children = children;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
}
