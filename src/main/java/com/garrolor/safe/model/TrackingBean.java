/*
 * Holds one tracking list entry as six primitive or String properties with direct getters and
 * setters; the int and long fields read 0 until assigned.
 */
package com.garrolor.safe.model;

public class TrackingBean {
    /**
     * abarstatus, status and prioritylevel are primitive ints. No allowed range is checked, so any
     * int can be stored.
     */
    private int abarstatus;
    private long createtime;
    /**
     * Primitive long, so an unset orid reads 0, not null.
     */
    private long orid;
    private String pointname;
    private int status;
    private int prioritylevel;

    public int getAbarstatus() {
        return abarstatus;
    }

    public void setAbarstatus(int abarstatus) {
        this.abarstatus = abarstatus;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getOrid() {
        return orid;
    }

    public void setOrid(long orid) {
        this.orid = orid;
    }

    public String getPointname() {
        return pointname;
    }

    /**
     * Stores the name unchanged, and null is accepted.
     */
    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPrioritylevel() {
        return prioritylevel;
    }

    /**
     * Assigns any int. Nothing compares it with status or abarstatus.
     */
    public void setPrioritylevel(int prioritylevel) {
        this.prioritylevel = prioritylevel;
    }
}
