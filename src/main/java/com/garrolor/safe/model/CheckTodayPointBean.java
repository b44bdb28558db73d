/*
 * Describes one check point on today's task. It holds the point and its type name, the result
 * status, the risk level and risk text, the rectification deadline, and the check packet with its
 * start and end times. It also holds the owning task id and a remaining-deadline string. Every
 * accessor passes its field through unchanged. The class implements Serializable so an instance
 * can go through Java serialization.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class CheckTodayPointBean implements Serializable{
//    pointid	检查点ID	long
//    pointname	检查点名称	string
//    overstatus	检查结果状态：0.未检查，1.正常，2.异常	int
//    prioritylevel	风险等级	float
//    rctificationtime	限期整改时间（分钟）	long
//    packetid	检查包ID	long
//    starttime	检查开始时间	long
//    endtime	检查结束时间	long
//    pointtypename	检查点类型名称	string
//    taskid	任务ID	long
//    risk	风险	string
    private String pointid;
    /**
     * Ids are held as strings here, unlike the long types in the table above. Compare them with
     * equals, not ==, and parse them with Long.parseLong where a number is needed.
     */
    private String  pointname;
    private int overstatus;
    /**
     * A boxed Float, so it is null when never set. Unboxing it into a float without a null check
     * throws NullPointerException.
     */
    private Float  prioritylevel;
    /**
     * Held as int although the table above lists long, so a minute count above Integer.MAX_VALUE
     * cannot be stored.
     */
    private int  rctificationtime;
    private String packetid;//检查包ID
    private long starttime;//检查包开始时间
    private long endtime;//检查包结束时间
    private String pointtypename;//检查点类型名称
    private String  taskid;//任务ID
    private String risk;//风险
    /**
     * Kept as display text rather than a number, so any arithmetic on the remaining deadline needs
     * parsing first.
     */
    private String surplus;//整改期限

    public String getPointid() {
        return pointid;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public int getOverstatus() {
        return overstatus;
    }

    public void setOverstatus(int overstatus) {
        this.overstatus = overstatus;
    }

    public Float getPrioritylevel() {
        return prioritylevel;
    }

    public void setPrioritylevel(Float prioritylevel) {
        this.prioritylevel = prioritylevel;
    }

    public int getRctificationtime() {
        return rctificationtime;
    }

    public void setRctificationtime(int rctificationtime) {
        this.rctificationtime = rctificationtime;
    }

    public String getPacketid() {
        return packetid;
    }

    public void setPacketid(String packetid) {
        this.packetid = packetid;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getPointtypename() {
        return pointtypename;
    }

    public void setPointtypename(String pointtypename) {
        this.pointtypename = pointtypename;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }
}
