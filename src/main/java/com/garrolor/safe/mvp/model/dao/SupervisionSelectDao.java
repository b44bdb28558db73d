/*
 * Holds one process-wide set of supervision-list filter values in a lazily created singleton. The
 * five string fields are set and read through plain accessors, and nothing in this class clears
 * them, so a value stays until a caller sets it again.
 */
package com.garrolor.safe.mvp.model.dao;

/**
 * In-memory filter of the station supervision list, shared by SupervisionSelectActivity (writes)
 * and SupervisionListFragment (reads). null means no filter; it lives as long as the process.
 */
public class SupervisionSelectDao {
    private static SupervisionSelectDao instance;
    private String project;
    private String position;
    private String orgName;
    private String startTime;
    private String endTime;

    public static SupervisionSelectDao getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a thread
        // that was waiting on the lock from creating a second instance after the first thread has
        // made one.
        if (instance == null) {
            synchronized (SupervisionSelectDao.class) {
                if (instance == null) {
                    instance = new SupervisionSelectDao();
                }
            }
        }
        return instance;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
