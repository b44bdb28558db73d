/*
 * Pairs a uuid with a taskname, both strings, and has no behaviour beyond getters and setters.
 */
package com.garrolor.safe.mvp.model.bean;

public class SpecialAuditTitleBean {

    private String uuid;
    private String taskname;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }
}
