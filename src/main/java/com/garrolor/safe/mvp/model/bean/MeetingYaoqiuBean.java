/*
 * Pairs an int id, 0 when unset, with a requirement string that is null until set; nothing here
 * validates either.
 */
package com.garrolor.safe.mvp.model.bean;

public class MeetingYaoqiuBean {

    private int id;
    private String requirement;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }
}
