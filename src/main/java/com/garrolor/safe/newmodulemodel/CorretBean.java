/*
 * Holds a person's name, organisation and headimages string for display.
 */
package com.garrolor.safe.newmodulemodel;

public class CorretBean {
    private String name;
    private String org;
    /**
     * This is a single string as given, not a list, and is not checked here.
     */
    private String headimages;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getHeadimages() {
        return headimages;
    }

    public void setHeadimages(String headimages) {
        this.headimages = headimages;
    }
}
