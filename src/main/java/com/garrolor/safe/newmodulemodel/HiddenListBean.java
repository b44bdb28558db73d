/*
 * Collects the values for one new record, mostly as Strings plus the ints fail, userOrgId and
 * checkType, filled through setters or the long constructor and then read back field by field.
 * Nothing is parsed, checked or converted here: ids such as wbsid, projectid and userid stay as
 * text, and every field is kept exactly as set. toString builds a text form from a subset of the
 * fields. The class implements Serializable, so an instance can be passed whole through Java
 * serialization.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

//新增隐患
public class HiddenListBean implements Serializable {
  private String wbsid;//wbs节点标识
  private String originalimage;//图片地址，以英文逗号分割
  private String claim;//整改要求
  private String originalabaruser;//责任人标识
  private String projectid;//项目标识
  private String remark;//隐患描述
  private String hiddenLevel;//隐患等级
  private String checkpointid;//检查点标识
  private String level;
  private String graffitiimage;//涂抹后图片，多个图片时以英文逗号分割
  private String reqirementtime;//整改时限
  private String reviewer;//审阅人，多个审阅人时以英文逗号分割
  private String userid;//创建人标识
  private String copy;//抄送人，多个抄送人时以英文逗号分割
  /**
   * Plain int with no range check; an instance built with either constructor reports 0 until
   * setFail is called.
   */
  private int fail;//标识是否是拍照不合格并生成的隐患信息
  /**
   * An int here while originalUserOrgId, reviewerOrgIds and copyUserOrgIds are Strings; this class
   * never converts between them.
   */
  private int userOrgId;
  private String originalUserOrgId;//责任人单位标识
  private String reviewerOrgIds;//审阅人单位标识，以英文逗号分割
  private String copyUserOrgIds;//抄送人单位标识，以英文逗号分割
  //检查点的检查事项
  private String checkPointList;
  private int checkType;
  public int getUserOrgId() {
    return userOrgId;
  }

  public void setUserOrgId(int userOrgId) {
    this.userOrgId = userOrgId;
  }

  public String getOriginalUserOrgId() {
    return originalUserOrgId;
  }

  public void setOriginalUserOrgId(String originalUserOrgId) {
    this.originalUserOrgId = originalUserOrgId;
  }

  public String getReviewerOrgIds() {
    return reviewerOrgIds;
  }

  public void setReviewerOrgIds(String reviewerOrgIds) {
    this.reviewerOrgIds = reviewerOrgIds;
  }

  public String getCopyUserOrgIds() {
    return copyUserOrgIds;
  }

  public void setCopyUserOrgIds(String copyUserOrgIds) {
    this.copyUserOrgIds = copyUserOrgIds;
  }

  public String getCopy() {
    return copy;
  }

  public void setCopy(String copy) {
    this.copy = copy;
  }

  public String getProjectid() {
    return projectid;
  }

  public void setProjectid(String projectid) {
    this.projectid = projectid;
  }

  /**
   * Prints userid through projectid and fail but not userOrgId, originalUserOrgId, reviewerOrgIds,
   * copyUserOrgIds, checkPointList or checkType, so changes to those never show in this text; a
   * null String prints as the word null inside quotes, e.g. remark='null'.
   */
  @Override
  public String toString() {
    return "HiddenListBean{" +
            "userid='" + userid + '\'' +
            ", originalimage='" + originalimage + '\'' +
            ", graffitiimage='" + graffitiimage + '\'' +
            ", wbsid='" + wbsid + '\'' +
            ", checkpointid='" + checkpointid + '\'' +
            ", level='" + level + '\'' +
            ", remark='" + remark + '\'' +
            ", originalabaruser='" + originalabaruser + '\'' +
            ", reqirementtime='" + reqirementtime + '\'' +
            ", claim='" + claim + '\'' +
            ", reviewer='" + reviewer + '\'' +
            ", copy='" + copy + '\'' +
            ", hiddenLevel='" + hiddenLevel + '\'' +
            ", projectid='" + projectid + '\'' +
            ", fail=" + fail +
            '}';
  }

  public String getHiddenLevel() {
    return hiddenLevel;
  }

  public void setHiddenLevel(String hiddenLevel) {
    this.hiddenLevel = hiddenLevel;
  }

  public String getUserid() {
    return userid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public String getOriginalimage() {
    return originalimage;
  }

  public void setOriginalimage(String originalimage) {
    this.originalimage = originalimage;
  }

  public String getGraffitiimage() {
    return graffitiimage;
  }

  public void setGraffitiimage(String graffitiimage) {
    this.graffitiimage = graffitiimage;
  }

  public String getWbsid() {
    return wbsid;
  }

  public void setWbsid(String wbsid) {
    this.wbsid = wbsid;
  }

  public String getCheckpointid() {
    return checkpointid;
  }

  public void setCheckpointid(String checkpointid) {
    this.checkpointid = checkpointid;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getOriginalabaruser() {
    return originalabaruser;
  }

  public void setOriginalabaruser(String originalabaruser) {
    this.originalabaruser = originalabaruser;
  }

  public String getReqirementtime() {
    return reqirementtime;
  }

  public void setReqirementtime(String reqirementtime) {
    this.reqirementtime = reqirementtime;
  }

  public String getClaim() {
    return claim;
  }

  public void setClaim(String claim) {
    this.claim = claim;
  }

  public String getReviewer() {
    return reviewer;
  }

  public void setReviewer(String reviewer) {
    this.reviewer = reviewer;
  }

  /**
   * Leaves every String null and every int 0, so the instance is filled only through the setters.
   */
  public HiddenListBean() {
  }

  /**
   * Sets eleven fields from its arguments (userid, originalimage, graffitiimage, wbsid,
   * checkpointid, level, remark, originalabaruser, reqirementtime, claim, reviewer); copy,
   * hiddenLevel, projectid, the three org id fields and checkPointList stay null, and fail,
   * userOrgId and checkType stay 0, until their setters are called.
   */
  public HiddenListBean(String userid, String originalimage, String graffitiimage, String wbsid, String wbsone, String wbstwo, String checkuserid, String checkpointid, String level, String remark, String originalabaruser, String reqirementtime, String claim, String reviewer) {
    this.userid = userid;
    this.originalimage = originalimage;
    this.graffitiimage = graffitiimage;
    this.wbsid = wbsid;
    this.checkpointid = checkpointid;
    this.level = level;
    this.remark = remark;
    this.originalabaruser = originalabaruser;
    this.reqirementtime = reqirementtime;
    this.claim = claim;
    this.reviewer = reviewer;
  }

  public int getFail() {
    return fail;
  }

  public void setFail(int fail) {
    this.fail = fail;
  }

  public String getCheckPointList() {
    return checkPointList;
  }

  public void setCheckPointList(String checkPointList) {
    this.checkPointList = checkPointList;
  }

  public int getCheckType() {
    return checkType;
  }

  public void setCheckType(int checkType) {
    this.checkType = checkType;
  }
}
