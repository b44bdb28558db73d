/*
 * Holds a gid and a name as strings; both read null until set.
 */
package com.garrolor.safe.model;

public class DailyMangerFinalDetailCompanyBean {
    private String gid;
    private String name;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
