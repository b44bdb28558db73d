/*
 * Holds a record's name and time as Strings and its int id; recordTime is kept as text and never
 * parsed into a date.
 */
package com.garrolor.safe.mvp.model.bean;

public class DeviceRecordBean {

    private String recordName;
    private String recordTime;
    private int id;

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
