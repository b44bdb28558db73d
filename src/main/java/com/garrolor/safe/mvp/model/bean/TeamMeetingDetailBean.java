/*
 * Holds one meeting detail entry: five String fields and an int sort, each behind a plain getter
 * and setter with no checks.
 */
package com.garrolor.safe.mvp.model.bean;

public class TeamMeetingDetailBean {

    /**
     * meetingNumber is text, not a number, so compared as strings "10" comes before "9".
     */
    private String meetingNumber;
    private String name;
    private String teamName;
    private String requirement;
    /**
     * sort defaults to 0, so two entries left unset compare equal, and ordering by it alone leaves
     * them in no fixed order.
     */
    private int sort;
    private String note;

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
