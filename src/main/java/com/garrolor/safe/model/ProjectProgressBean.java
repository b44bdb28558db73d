/*
 * Holds a pid and a pname, both as Strings, through plain accessors that store values unchanged.
 */
package com.garrolor.safe.model;

public class ProjectProgressBean {
    private String pid;
    private String pname;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
