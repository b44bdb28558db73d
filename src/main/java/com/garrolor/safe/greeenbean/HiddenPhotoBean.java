/*
 * Serializable holder for a hidden-danger photo record: image, related bean strings, level,
 * remark, required time, claim, reviewer, copy, project, time, pass state, danger category, check
 * type and organisation ids. The class holds data only, and every field is set through its setter
 * or through the 24-argument constructor. The isCom and isAzh flags each have two accessor pairs,
 * and both pairs of a flag share one field.
 */
package com.garrolor.safe.greeenbean;

import java.io.Serializable;

/**
 * 隐患照片实体类
 */
public class HiddenPhotoBean implements Serializable {

    /**
     * Boxed Long, so the id can be null, unlike the primitive fields, which default to 0 or false.
     */
    private Long id;
    private String userid;
    private String originalimage;
    private String wbsbean;
    private String jcdaddbean;
    private String jadbean;
    private int level;
    private String remark;
    private String originalabaruser;
    private long reqirementtime;
    private String claim;
    private String reviewer;
    private String copy;
    private String projectid;
    private long time;
    private boolean isCom;
    /**
     * Held as a String, unlike the boolean isCom and isAzh flags, so it is not read through a
     * boolean accessor.
     */
    private String isPass;
    /**
     * Holds the category text that is displayed, while hiddenListId holds the category id; the two
     * are set separately and are not kept in step by this class.
     */
    private String hiddenList;//隐患类别(显示的字段)
    private String hiddenListId;//隐患类别(id)

    private String hiddenLevel;
    private int checkType;
    /**
     * An int here, while originalUserOrgId is a String, so comparing the two needs a conversion.
     */
    private int userOrgId;
    private String originalUserOrgId;
    private boolean isAzh;

    /**
     * isCom()/setCom and getIsCom()/setIsCom read and write the same field, so a value set through
     * either pair is seen by both.
     */
    public boolean isCom() {
        return isCom;
    }

    public void setCom(boolean com) {
        isCom = com;
    }

    /**
     * isAzh()/setAzh and getIsAzh()/setIsAzh share this one field in the same way.
     */
    public boolean isAzh() {
        return isAzh;
    }

    public void setAzh(boolean azh) {
        isAzh = azh;
    }

    public String getOriginalUserOrgId() {
        return originalUserOrgId;
    }

    public void setOriginalUserOrgId(String originalUserOrgId) {
        this.originalUserOrgId = originalUserOrgId;
    }

    public int getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(int userOrgId) {
        this.userOrgId = userOrgId;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getHiddenLevel() {
        return hiddenLevel;
    }

    public void setHiddenLevel(String hiddenLevel) {
        this.hiddenLevel = hiddenLevel;
    }

    public String getHiddenListId() {
        return hiddenListId;
    }

    public void setHiddenListId(String hiddenListId) {
        this.hiddenListId = hiddenListId;
    }

    public String getHiddenList() {
        return hiddenList;
    }

    public void setHiddenList(String hiddenList) {
        this.hiddenList = hiddenList;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public boolean getIsCom() {
        return isCom;
    }

    public void setIsCom(boolean isCom) {
        this.isCom = isCom;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getCopy() {
        return copy;
    }

    public void setCopy(String copy) {
        this.copy = copy;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public long getReqirementtime() {
        return reqirementtime;
    }

    public void setReqirementtime(long reqirementtime) {
        this.reqirementtime = reqirementtime;
    }

    public String getOriginalabaruser() {
        return originalabaruser;
    }

    public void setOriginalabaruser(String originalabaruser) {
        this.originalabaruser = originalabaruser;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getJadbean() {
        return jadbean;
    }

    public void setJadbean(String jadbean) {
        this.jadbean = jadbean;
    }

    public String getJcdaddbean() {
        return jcdaddbean;
    }

    public void setJcdaddbean(String jcdaddbean) {
        this.jcdaddbean = jcdaddbean;
    }

    public String getWbsbean() {
        return wbsbean;
    }

    public void setWbsbean(String wbsbean) {
        this.wbsbean = wbsbean;
    }

    public String getOriginalimage() {
        return originalimage;
    }

    public void setOriginalimage(String originalimage) {
        this.originalimage = originalimage;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsAzh() {
        return isAzh;
    }

    public void setIsAzh(boolean azh) {
        isAzh = azh;
    }

    /**
     * The 24 arguments are assigned in field declaration order; runs of adjacent String arguments,
     * such as the three bean strings, can be swapped without a compile error.
     */
    public HiddenPhotoBean(Long id, String userid, String originalimage, String wbsbean, String jcdaddbean, String jadbean
            , int level, String remark, String originalabaruser, long reqirementtime, String claim, String reviewer
            , String copy, String projectid, long time, boolean isCom, String isPass, String hiddenList, String hiddenListId
            , String hiddenLevel, int checkType, int userOrgId, String originalUserOrgId,boolean isAzh) {
        this.id = id;
        this.userid = userid;
        this.originalimage = originalimage;
        this.wbsbean = wbsbean;
        this.jcdaddbean = jcdaddbean;
        this.jadbean = jadbean;
        this.level = level;
        this.remark = remark;
        this.originalabaruser = originalabaruser;
        this.reqirementtime = reqirementtime;
        this.claim = claim;
        this.reviewer = reviewer;
        this.copy = copy;
        this.projectid = projectid;
        this.time = time;
        this.isCom = isCom;
        this.isPass = isPass;
        this.hiddenList = hiddenList;
        this.hiddenListId = hiddenListId;
        this.hiddenLevel = hiddenLevel;
        this.checkType = checkType;
        this.userOrgId = userOrgId;
        this.originalUserOrgId = originalUserOrgId;
        this.isAzh=isAzh;
    }

    /**
     * Creates an empty record in which id and all String fields are null and all primitive fields
     * are 0 or false.
     */
    public HiddenPhotoBean() {
    }

}
