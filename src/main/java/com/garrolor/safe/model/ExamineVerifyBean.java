/*
 * Holds one record awaiting review or verification. It carries the source channel, the
 * supervisor's time, remark, cancel time and identity, and a verification opinion. It also carries
 * the supervision status, the person on duty and their name, the deadline, a record id, the
 * content, the level and the status. Every accessor passes its field through unchanged. The class
 * implements Serializable so an instance can go through Java serialization.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class ExamineVerifyBean implements Serializable {

    /**
     * channel : 0
     * supervisortime :
     * supervisormark :
     * canceltime :
     * supervisoruser :
     * supervisorstatus : 1
     * onduty : 15
     * createtime : 1491878133000
     * reqirementtime : 1492790399000
     * level : 1
     * aid : 1
     * status : 1
     */

    private int channel;
    /**
     * These three times are strings, and the sample shows them empty, while reqirementtime is a
     * long. Code comparing them with the deadline must parse them first and handle empty text.
     */
    private String supervisortime;
    private String supervisormark;
    private String canceltime;
    /**
     * A boxed Integer, so it may be null. Compare it with equals rather than ==, because == on
     * Integer compares references and fails outside the cached range of -128 to 127.
     */
    private Integer supervisoruser;//监管人id
    private String supervisorusername;//监管人名字
    /**
     * A separate string id next to the Integer supervisoruser. Each is set on its own, and neither
     * is filled from the other.
     */
    private String supervisorid;//监管人Id
    private String verifyoption;
    /**
     * The status codes are plain ints whose meanings are not defined in this class. The sample
     * shows 1 for supervisorstatus and status alike.
     */
    private int supervisorstatus;
    /**
     * The sample shows a number, 15, but the field stores it as text, so converting it needs
     * Integer.parseInt.
     */
    private String onduty;
    private String ondutyusername;
    private long reqirementtime;
    /**
     * The record id is text, like onduty, so compare it with equals, not ==.
     */
    private String aid;
    private String content;
    private int level;
    private int status;

    public String  getSupervisorid() {
        return supervisorid;
    }

    public void setSupervisorid(String supervisorid) {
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
