/*
 * Every caller goes through getInstance(), which creates the object on first use and returns that
 * same object afterwards. Values set in one place are therefore seen by every later reader until
 * they are overwritten.
 */
package com.garrolor.safe.mvp.model.dao;

/**
 * In-memory filter of the quality acceptance list, shared by QualitySelectActivity (writes) and
 * QualityAcceptanceFragment (reads). null means no filter; it lives as long as the process.
 */
public class QualitySelectDao {
    private static QualitySelectDao instance;
    /**
     * No method clears all seven fields at once, so resetting means calling each setter with null.
     */
    private String checkText;
    private String project;
    private String position;
    private String orgName;
    private String person;
    /**
     * startTime and endTime are stored as text, so the reader decides how to parse or compare
     * them.
     */
    private String startTime;
    private String endTime;

    /**
     * Checks instance once without the lock, then again inside the class lock, so two threads
     * racing on the first call create only one object between them, and later calls skip the lock
     * entirely.
     */
    public static QualitySelectDao getInstance() {
        if (instance == null) {
            synchronized (QualitySelectDao.class) {
                if (instance == null) {
                    instance = new QualitySelectDao();
                }
            }
        }
        return instance;
    }

    public String getCheckText() {
        return checkText;
    }

    public void setCheckText(String checkText) {
        this.checkText = checkText;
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

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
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
