/*
 * Holds a name, an orgName and an id, all strings stored and returned as given; a new instance has
 * all three null until the setters run.
 */
package com.garrolor.safe.mvp.model.bean;

public class ManagementBean {

    private String name;
    private String orgName;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
