/*
 * A serializable record of one inspection verification item: what was checked, its score level and
 * status, and the supervisor who checked it with id, name, time, mark and status. It also holds
 * the person on duty, a requirement time and a cancel time. Every method is a plain getter or
 * setter for one field, and none reads or changes any other field, so fields may be set in any
 * order. Unset primitive fields read as 0 and unset String fields read as null.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class ExamineVerifyBeanNew implements Serializable {
    /**
     * Held as text, like supervisortime, rather than as a number like reqirementtime.
     */
    private String canceltime;
    private String aid;                         //安安全管理标准
    private String content;                     //检查内容
    private int level;                          //现场检查记录单分值
    private int status;                         //状态
    /**
     * A primitive long, so a record that was never given a supervisor id reports 0 rather than
     * null; contrast supervisoruser.
     */
    private long supervisorid;                  //检查人ID
    private String supervisorusername;          //检查人名称

    /**
     * Plain int; its setter does no range check, and the value is 0 until set.
     */
    private int channel;
    private String verifyoption;
    private String supervisortime;
    private String supervisormark;
    private int supervisorstatus;
    /**
     * A boxed Integer, so it reads null until set; assigning it to an int while it is null throws
     * NullPointerException.
     */
    private Integer supervisoruser;
    /**
     * Stored as a long number, while supervisortime and canceltime are strings, so one form must
     * be converted before they can be compared.
     */
    private long reqirementtime;
    private String ondutyusername;
    private String onduty;
    public long getSupervisorid() {
        return supervisorid;
    }

    public void setSupervisorid(long supervisorid) {
        this.supervisorid = supervisorid;
    }

    public String getSupervisorusername() {
        return supervisorusername;
    }

    public void setSupervisorusername(String supervisorusername) {
        this.supervisorusername = supervisorusername;


    }

    public String getVerifyoption() {
        return verifyoption;
    }

    public void setVerifyoption(String verifyoption) {
        this.verifyoption = verifyoption;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getSupervisortime() {
        return supervisortime;
    }

    public void setSupervisortime(String supervisortime) {
        this.supervisortime = supervisortime;
    }

    public String getSupervisormark() {
        return supervisormark;
    }

    public void setSupervisormark(String supervisormark) {
        this.supervisormark = supervisormark;
    }

    public String getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(String canceltime) {
        this.canceltime = canceltime;
    }

    public Integer getSupervisoruser() {
        return supervisoruser;
    }

    public void setSupervisoruser(Integer supervisoruser) {
        this.supervisoruser = supervisoruser;
    }

    public int getSupervisorstatus() {
        return supervisorstatus;
    }

    public void setSupervisorstatus(int supervisorstatus) {
        this.supervisorstatus = supervisorstatus;


    }

    public String getOnduty() {
        return onduty;
    }

    public void setOnduty(String onduty) {
        this.onduty = onduty;


    }

    public String getOndutyusername() {
        return ondutyusername;
    }

    public void setOndutyusername(String ondutyusername) {
        this.ondutyusername = ondutyusername;
    }

    public long getReqirementtime() {
        return reqirementtime;
    }

    public void setReqirementtime(long reqirementtime) {
        this.reqirementtime = reqirementtime;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
