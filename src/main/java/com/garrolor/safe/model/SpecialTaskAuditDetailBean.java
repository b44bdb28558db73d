/*
 * Carries one record of audit detail data as plain mutable properties. Each getter returns its
 * field and each setter assigns it, with no checks or conversion, so any value passes straight
 * through, including null for the object-typed fields. toString prints the whole set, and nothing
 * in the class derives one field from another.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java computes the stream version from the
 * class shape. Adding, removing or retyping a field or member can make previously serialized
 * instances fail to read back.
 */
public class SpecialTaskAuditDetailBean implements Serializable {
    private String affopinion;
    private String status;
    private String auditoption;
    private String aid;
    private String auditimages;
    private String backoption;
    private String chargeusername;
    private String checkusername;
    private String claim;
    private String images;
    /**
     * Boxed Float, so it stays null until set. A caller that unboxes a null level into a float
     * gets a NullPointerException.
     */
    private Float level;
    private String overimages;
    private String remark;
    private String spcheckitemname;
    private String spchecktypename;
    /**
     * Boxed Long and nullable, unlike verifytime, audittime and rectificationperiod below. Those
     * are primitive longs and read 0 when never assigned.
     */
    private Long time;
    private String verifyimages;
    private long verifytime;
    private long audittime;
    private long rectificationperiod;
    private String verifyoption;
    private String verifyusername;
    /**
     * Held as a String, not a number like the other time fields, so it is stored and printed
     * exactly as given, with no parsing or validation.
     */
    private String checktime;

    @Override
    public String toString() {
        // Concatenates all 23 fields in declaration order. String fields are wrapped in single
        // quotes, while level, time and the three long fields are printed bare. An unset status
        // therefore prints as status='null' and an unset level as level=null. A field added to the
        // class must also be added here, or it will be missing from the output.
        return "SpecialTaskAuditDetailBean{" +
                "affopinion='" + affopinion + '\'' +
                ", status='" + status + '\'' +
                ", auditoption='" + auditoption + '\'' +
                ", aid='" + aid + '\'' +
                ", auditimages='" + auditimages + '\'' +
                ", backoption='" + backoption + '\'' +
                ", chargeusername='" + chargeusername + '\'' +
                ", checkusername='" + checkusername + '\'' +
                ", claim='" + claim + '\'' +
                ", images='" + images + '\'' +
                ", level=" + level +
                ", overimages='" + overimages + '\'' +
                ", remark='" + remark + '\'' +
                ", spcheckitemname='" + spcheckitemname + '\'' +
                ", spchecktypename='" + spchecktypename + '\'' +
                ", time=" + time +
                ", verifyimages='" + verifyimages + '\'' +
                ", verifytime=" + verifytime +
                ", audittime=" + audittime +
                ", rectificationperiod=" + rectificationperiod +
                ", verifyoption='" + verifyoption + '\'' +
                ", verifyusername='" + verifyusername + '\'' +
                ", checktime='" + checktime + '\'' +
                '}';
    }

    /**
     * Returns 0 when never set, because the field is a primitive long. A zero here cannot be told
     * apart from an absent value.
     */
    public long getRectificationperiod() {
        return rectificationperiod;
    }

    public void setRectificationperiod(long rectificationperiod) {
        this.rectificationperiod = rectificationperiod;
    }

    public long getAudittime() {
        return audittime;
    }

    public void setAudittime(long audittime) {
        this.audittime = audittime;
    }

    public long getVerifytime() {
        return verifytime;
    }

    public void setVerifytime(long verifytime) {
        this.verifytime = verifytime;
    }

    /**
     * Returns the text exactly as stored, or null if never set.
     */
    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getAuditoption() {
        return auditoption;
    }

    public void setAuditoption(String auditoption) {
        this.auditoption = auditoption;
    }

    public String getAffopinion() {
        return affopinion;
    }

    public void setAffopinion(String affopinion) {
        this.affopinion = affopinion;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAuditimages() {
        return auditimages;
    }

    public void setAuditimages(String auditimages) {
        this.auditimages = auditimages;
    }

    public String getBackoption() {
        return backoption;
    }

    public void setBackoption(String backoption) {
        this.backoption = backoption;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * May return null, since level is a boxed Float with no default value.
     */
    public Float getLevel() {
        return level;
    }

    /**
     * Accepts null and stores it as is.
     */
    public void setLevel(Float level) {
        this.level = level;
    }

    public String getOverimages() {
        return overimages;
    }

    public void setOverimages(String overimages) {
        this.overimages = overimages;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpcheckitemname() {
        return spcheckitemname;
    }

    public void setSpcheckitemname(String spcheckitemname) {
        this.spcheckitemname = spcheckitemname;
    }

    public String getSpchecktypename() {
        return spchecktypename;
    }

    public void setSpchecktypename(String spchecktypename) {
        this.spchecktypename = spchecktypename;
    }

    /**
     * May return null, because time is a boxed Long. Unboxing the result to a long would throw in
     * that case.
     */
    public Long getTime() {
        return time;
    }

    /**
     * Accepts null; the stored value then prints as time=null in toString.
     */
    public void setTime(Long time) {
        this.time = time;
    }

    public String getVerifyimages() {
        return verifyimages;
    }

    public void setVerifyimages(String verifyimages) {
        this.verifyimages = verifyimages;
    }

    public String getVerifyoption() {
        return verifyoption;
    }

    /**
     * Assigns without checks, like every other setter here. The value appears in toString between
     * rectificationperiod and verifyusername.
     */
    public void setVerifyoption(String verifyoption) {
        this.verifyoption = verifyoption;
    }
}
