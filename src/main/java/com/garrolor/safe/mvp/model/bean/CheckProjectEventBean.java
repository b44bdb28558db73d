/*
 * Carries four text values: an id and name, plus pId and pName. The getters use the lower-case-p
 * forms getpName and getpId, matching the field names.
 */
package com.garrolor.safe.mvp.model.bean;

public class CheckProjectEventBean {

    private String pName;
    private String id;
    private String name;
    private String pId;

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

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

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
