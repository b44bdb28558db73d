/*
 * Carries one verification detail record as plain mutable properties with direct getters and
 * setters and no validation. The fields mix nullable boxed types (Float level, Long time, Integer
 * supervisoruser) with primitives that default to 0 (supervisorstatus, status, reqirementtime).
 * The class does not override toString, so printing an instance gives the default Object
 * representation of class name and hash code.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives the version from the class
 * structure. Changing fields or members can break reading instances serialized earlier.
 */
public class VerifyDetailBean implements Serializable {
    private String affopinion;
    private String auditoption;
    private String aid;
    private String auditimages;
    private String backoption;
    private String chargeusername;
    private String checkusername;
    private String claim;
    private String content;
    private String images;
    /**
     * Boxed Float that stays null until set. Unboxing a null value throws NullPointerException.
     */
    private Float level;
    private String overimages;
    /**
     * The field and its accessors use the spelling postion. Under JavaBeans naming, the property
     * is therefore postion, and anything matching by property name must use that spelling.
     */
    private String postion;
    private String remark;
    private String pointtypeid;
    private String pointtypename;
    private Long time;
    private String verifyimages;
    private String verifyoption;
    private String verifyusername;
    private String ondutyusername;
    /**
     * supervisorstatus and status are primitive ints, so both read 0 when never assigned.
     */
    private int supervisorstatus;
    private int status;
    /**
     * A primitive long named reqirementtime, with accessors of the same spelling. In contrast,
     * canceltime and supervisortime are Strings kept as given.
     */
    private long reqirementtime;
    private String supervisorusername;
    /**
     * Boxed Integer, so it can be null, unlike the int status fields. It is stored separately from
     * supervisorusername, and nothing links the two.
     */
    private Integer supervisoruser;
    private String supervisormark;
    private String canceltime;

    /**
     * Reads supervisortime, which is declared further down the class. Java lets methods use a
     * field declared anywhere in the class, so the order does not matter.
     */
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

    /**
     * Declared among the methods rather than with the other fields. It is still an ordinary
     * instance field and part of the default serialized form.
     */
    private String supervisortime;
    public String getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(String canceltime) {
        this.canceltime = canceltime;
    }

    public String getSupervisorusername() {
        return supervisorusername;
    }

    public void setSupervisorusername(String supervisorusername) {
        this.supervisorusername = supervisorusername;
    }

    public long getReqirementtime() {
        return reqirementtime;
    }

    public void setReqirementtime(long reqirementtime) {
        this.reqirementtime = reqirementtime;
    }

    public int getSupervisorstatus() {
        return supervisorstatus;
    }

    public void setSupervisorstatus(int supervisorstatus) {
        this.supervisorstatus = supervisorstatus;
    }

    public String getOndutyusername() {
        return ondutyusername;
    }

    public void setOndutyusername(String ondutyusername) {
        this.ondutyusername = ondutyusername;
    }

    /**
     * May return null, since supervoruser is a boxed Integer.
     */
    public Integer getSupervisoruser() {
        return supervisoruser;
    }

    public void setSupervisoruser(Integer supervisoruser) {
        this.supervisoruser = supervisoruser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVerifyoption() {
        return verifyoption;
    }

    public void setVerifyoption(String verifyoption) {
        this.verifyoption = verifyoption;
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

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getPointtypeid() {
        return pointtypeid;
    }

    public void setPointtypeid(String pointtypeid) {
        this.pointtypeid = pointtypeid;
    }

    public String getPointtypename() {
        return pointtypename;
    }

    public void setPointtypename(String pointtypename) {
        this.pointtypename = pointtypename;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    /**
     * May return null, because time is a boxed Long with no default.
     */
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getChargeusername() {
        return chargeusername;
    }

    public void setChargeusername(String chargeusername) {
        this.chargeusername = chargeusername;
    }

    public String getCheckusername() {
        return checkusername;
    }

    public void setCheckusername(String checkusername) {
        this.checkusername = checkusername;
    }

    public String getVerifyusername() {
        return verifyusername;
    }

    public void setVerifyusername(String verifyusername) {
        this.verifyusername = verifyusername;
    }

    /**
     * May return null; callers unboxing the result to a float must check first.
     */
    public Float getLevel() {
        return level;
    }

    public void setLevel(Float level) {
        this.level = level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getAffopinion() {
        return affopinion;
    }

    public void setAffopinion(String affopinion) {
        this.affopinion = affopinion;
    }

    public String getBackoption() {
        return backoption;
    }

    public void setBackoption(String backoption) {
        this.backoption = backoption;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }


    public String getOverimages() {
        return overimages;
    }

    public void setOverimages(String overimages) {
        this.overimages = overimages;
    }


    public String getVerifyimages() {
        return verifyimages;
    }

    public void setVerifyimages(String verifyimages) {
        this.verifyimages = verifyimages;
    }


    public String getAuditimages() {
        return auditimages;
    }

    public void setAuditimages(String auditimages) {
        this.auditimages = auditimages;
    }


    /**
     * Last accessor pair in the class. It returns and stores the value unchanged, with null
     * allowed.
     */
    public String getAuditoption() {
        return auditoption;
    }

    public void setAuditoption(String auditoption) {
        this.auditoption = auditoption;
    }



}
