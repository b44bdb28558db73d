/*
 * Holds one project's display name and id; projectid is a long, so an id that is never set reads
 * as 0.
 */
package com.garrolor.safe.model;

public class ProjectCompanyBean {

    /**
     * projectName : 当地第ioiuy
     * projectid : 1000123278
     */

    private String projectName;
    private long projectid;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getProjectid() {
        return projectid;
    }

    public void setProjectid(long projectid) {
        this.projectid = projectid;
    }
}
