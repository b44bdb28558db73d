/*
 * Pairs a long duty with a dutyname string; duty reads 0 until set.
 */
package com.garrolor.safe.model;

public class IntegralSelectStationBean {
    private long duty;
    private String dutyname;

    public long getDuty() {
        return duty;
    }

    public void setDuty(long duty) {
        this.duty = duty;
    }

    public String getDutyname() {
        return dutyname;
    }

    public void setDutyname(String dutyname) {
        this.dutyname = dutyname;
    }
}
