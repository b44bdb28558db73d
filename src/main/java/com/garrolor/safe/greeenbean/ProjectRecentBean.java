/*
 * Holds one recently chosen project for one user: projectId and projectName, a uuid, the useid it
 * belongs to, and lastSelectTime. Fields are plain with no checks; it is Serializable with an
 * empty constructor and one that sets all six in declaration order.
 */
package com.garrolor.safe.greeenbean;

import java.io.Serializable;

/**
 * 最近选择的项目: one row per user and project; lastSelectTime orders the list.
 */
public class ProjectRecentBean implements Serializable {

    private Long id;
    /**
     * projectId and useid are primitive longs and default to 0 when unset, while id is a nullable
     * Long.
     */
    private long projectId;
    private String projectName;
    private String uuid;
    private long useid;
    private long lastSelectTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getUseid() {
        return useid;
    }

    public void setUseid(long useid) {
        this.useid = useid;
    }

    public long getLastSelectTime() {
        return lastSelectTime;
    }

    public void setLastSelectTime(long lastSelectTime) {
        this.lastSelectTime = lastSelectTime;
    }

    /**
     * projectId, useid and lastSelectTime are all longs, so passing them out of order still
     * compiles.
     */
    public ProjectRecentBean(Long id, long projectId, String projectName, String uuid, long useid, long lastSelectTime) {
        this.id = id;
        this.projectId = projectId;
        this.projectName = projectName;
        this.uuid = uuid;
        this.useid = useid;
        this.lastSelectTime = lastSelectTime;
    }

    public ProjectRecentBean() {
    }
}
