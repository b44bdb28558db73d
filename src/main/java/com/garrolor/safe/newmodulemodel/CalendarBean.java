/*
 * Holds one calendar entry as three strings: type, time and meeting type. It is Serializable and
 * does no parsing.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

public class CalendarBean implements Serializable {
    private String type;
    /**
     * Time is kept as text, so any date handling is left to the caller.
     */
    private String time;
    private String meetingType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }
}
