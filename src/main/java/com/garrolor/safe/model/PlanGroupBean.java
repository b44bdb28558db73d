/*
 * Mutable record for one plan group: a String planid, a long groupid and projectid, a name, an int
 * channel, and start and end times. Each value sits behind a getter/setter pair that stores it
 * unchanged.
 */
package com.garrolor.safe.model;

public class PlanGroupBean {
    private String planid;
    private long groupid;
    private long projectid;
    private String name;
    private int channel;
    /**
     * starttime and endtime are Strings and no method here compares them, so nothing enforces that
     * the start comes before the end.
     */
    private String starttime;
    private String endtime;

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public long getGroupid() {
        return groupid;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }

    public long getProjectid() {
        return projectid;
    }

    public void setProjectid(long projectid) {
        this.projectid = projectid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
