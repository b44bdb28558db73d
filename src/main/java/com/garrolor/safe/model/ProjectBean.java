/*
 * Holds a single String projectid, null until setProjectid is called.
 */
package com.garrolor.safe.model;

public class ProjectBean {
    private String projectid;

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }
}
