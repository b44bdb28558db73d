/*
 * Holds one daily management report entry: its content, source channel, id, reporting group,
 * reporter, place, time and risk level. Every accessor passes its field through unchanged. The
 * class implements Serializable so an instance can go through Java serialization.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class DailyManageBean implements Serializable{
    private String updatecontent;//信息内容
    private int channel;//信息来源: 0.系统 1.工程部 2.项目部
    private String id;//信息id
    private String reportedid;//上报组：1.安健环组;2.工程组
    private String username;//上报人
    private String updatesites;//上报地点
    /**
     * A boxed Long, so it is null when never set. Unboxing it into a long without a check throws
     * NullPointerException.
     */
    private Long time;//上报时间
    /**
     * Risk level is an int here, while other beans in this package hold it as float. Converting a
     * float level such as 2.5 into this field with a cast truncates it to 2.
     */
    private int prioritylevel;//风险等级

    public String getUpdatecontent() {
        return updatecontent;
    }

    public void setUpdatecontent(String updatecontent) {
        this.updatecontent = updatecontent;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportedid() {
        return reportedid;
    }

    public void setReportedid(String reportedid) {
        this.reportedid = reportedid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUpdatesites() {
        return updatesites;
    }

    public void setUpdatesites(String updatesites) {
        this.updatesites = updatesites;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getPrioritylevel() {
        return prioritylevel;
    }

    public void setPrioritylevel(int prioritylevel) {
        this.prioritylevel = prioritylevel;
    }
}
