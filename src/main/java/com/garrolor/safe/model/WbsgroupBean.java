/*
 * Pairs a wbsid with a name as two String properties whose getters and setters read and assign
 * them unchanged.
 */
package com.garrolor.safe.model;

public class WbsgroupBean {
    private String wbsid;
    private String name;

    public String getWbsid() {
        return wbsid;
    }

    public void setWbsid(String wbsid) {
        this.wbsid = wbsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
