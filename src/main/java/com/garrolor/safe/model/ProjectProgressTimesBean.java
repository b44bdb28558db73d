/*
 * Holds a single String times, null until setTimes is called.
 */
package com.garrolor.safe.model;

public class ProjectProgressTimesBean {
    private String times;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
