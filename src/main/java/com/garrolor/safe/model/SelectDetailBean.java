/*
 * Flat record describing one hazard across its lifecycle: reporting, the inspection it belongs to,
 * rectification, audit, supervisor review and re-check. Every field is exposed through a plain
 * getter and setter with no logic or validation. Times appear in two forms, formatted strings and
 * long millisecond values, and image lists are carried as single strings rather than collections.
 * Implementing Serializable lets the whole object be written out at once, which works because
 * every field is a String or a primitive.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class SelectDetailBean implements Serializable {

    private String issuedname;//发放人

    /**
     * Image list carried as one string; nothing in this class splits or parses it, so its format
     * is whatever the code filling the bean puts there.
     */
    private String images;
    private String drimages; //该条隐患最新的整改图片

    private String ondutyremark;
    private String pointtypename;
    private String reportdesc;//报备时输入的描述
    private String detail;//详细描述
    private String updaterequires;
    private String supervisormark;
    /**
     * Primitive int, so it reads 0 both when no status was ever set and when the status really is
     * 0; the two cases cannot be told apart from this bean alone.
     */
    private int supervisorstatus;
    /**
     * supervisoruser and supervisorusername are separate strings, and this class never keeps one
     * in step with the other.
     */
    private String supervisortime;
    private String supervisoruser;
    private String supervisorusername;
    private String aid;//该隐患所属的检查ID
    private String aimages;//检查中隐患相关图片列表字符串
    private String auditimages;
    /**
     * auditoption and backoption are free strings; any meaning of their values is decided where
     * the bean is filled or read, not checked here.
     */
    private String auditoption;
    private String auditremark;
    private String auditusername;//审核人
    private String backoption;
    private String checktime;//检查的时间
    private String demand;
    private String remark;
    private String claim;
    private String drremark;

    /**
     * Unlike the string times in this class, this and the other long times default to 0 when never
     * set, which code formatting them as dates would show as the epoch start.
     */
    private long drcreatetime;//毫秒值整改时间
    private long createtime;

    /**
     * operatime and createtime are both millisecond longs, but they are separate fields and this
     * class never copies one into the other.
     */
    private long operatime;//创建时间毫秒值

    /**
     * Text form of a deadline; reqirementtime below also holds a deadline, as milliseconds, and
     * the class does not keep the two consistent.
     */
    private String finishtime;//整改期限
    private String verifyimages;//复查图片列表字符串
    private String verifyoption;//复查是否合格
    private String verifyremark;//复查意见
    private String verifytime;//复查时间
    /**
     * overtime with overimages and passdescribe with passimages follow the same
     * text-plus-image-string pattern as the verify fields above.
     */
    private String overtime;
    private String overimages;
    private String passdescribe;
    private String passimages;
    private String position;//位置
    private String receiverusername;//接收人，整改人
    private String ondutyusername;//自己的账号
    /**
     * score defaults to 0 when unset, so a zero score and a missing score look the same.
     */
    private int score;
    /**
     * id and lastmodifytime are primitive longs; an unset id reads as 0, so a 0 here does not by
     * itself show that a real record id was received.
     */
    private long id;
    private long lastmodifytime;

    /**
     * The field and its accessors use the spelling reqirementtime; anything that maps values onto
     * this bean by name must use that exact spelling.
     */
    private long reqirementtime;//整改期限，隐患建议时间

    /**
     * Generic text time with no parsing here; which moment it holds depends entirely on the code
     * that fills the bean.
     */
    private String time;
    private String operatorname;//排查人，供应商

    public String getIssuedname() {
        return issuedname;
    }

    public void setIssuedname(String issuedname) {
        this.issuedname = issuedname;
    }

    public long getReqirementtime() {
        return reqirementtime;
    }

    /**
     * Stores the millisecond value as given with no range check, so zero or negative values pass
     * through unchanged.
     */
    public void setReqirementtime(long reqirementtime) {
        this.reqirementtime = reqirementtime;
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

    public String getDrimages() {
        return drimages;
    }

    public void setDrimages(String drimages) {
        this.drimages = drimages;
    }

    public long getOperatime() {
        return operatime;
    }

    public void setOperatime(long operatime) {
        this.operatime = operatime;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getSupervisormark() {
        return supervisormark;
    }

    public void setSupervisormark(String supervisormark) {
        this.supervisormark = supervisormark;
    }

    public String getSupervisortime() {
        return supervisortime;
    }

    public void setSupervisortime(String supervisortime) {
        this.supervisortime = supervisortime;
    }

    public String getSupervisoruser() {
        return supervisoruser;
    }

    public void setSupervisoruser(String supervisoruser) {
        this.supervisoruser = supervisoruser;
    }

    public String getSupervisorusername() {
        return supervisorusername;
    }

    public void setSupervisorusername(String supervisorusername) {
        this.supervisorusername = supervisorusername;
    }

    public int getSupervisorstatus() {
        return supervisorstatus;
    }

    public void setSupervisorstatus(int supervisorstatus) {
        this.supervisorstatus = supervisorstatus;
    }

    public String getDrremark() {
        return drremark;
    }

    public void setDrremark(String drremark) {
        this.drremark = drremark;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getReportdesc() {
        return reportdesc;
    }

    public void setReportdesc(String reportdesc) {
        this.reportdesc = reportdesc;
    }

    public String getUpdaterequires() {
        return updaterequires;
    }

    public void setUpdaterequires(String updaterequires) {
        this.updaterequires = updaterequires;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAimages() {
        return aimages;
    }

    public void setAimages(String aimages) {
        this.aimages = aimages;
    }

    public String getAuditimages() {
        return auditimages;
    }

    public void setAuditimages(String auditimages) {
        this.auditimages = auditimages;
    }

    public String getAuditoption() {
        return auditoption;
    }

    public void setAuditoption(String auditoption) {
        this.auditoption = auditoption;
    }

    public String getAuditremark() {
        return auditremark;
    }

    public void setAuditremark(String auditremark) {
        this.auditremark = auditremark;
    }

    public String getAuditusername() {
        return auditusername;
    }

    public void setAuditusername(String auditusername) {
        this.auditusername = auditusername;
    }

    public String getBackoption() {
        return backoption;
    }

    public void setBackoption(String backoption) {
        this.backoption = backoption;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getDrcreatetime() {
        return drcreatetime;
    }

    public void setDrcreatetime(long drcreatetime) {
        this.drcreatetime = drcreatetime;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLastmodifytime() {
        return lastmodifytime;
    }

    public void setLastmodifytime(long lastmodifytime) {
        this.lastmodifytime = lastmodifytime;
    }

    public String getOndutyremark() {
        return ondutyremark;
    }

    public void setOndutyremark(String ondutyremark) {
        this.ondutyremark = ondutyremark;
    }

    public String getOndutyusername() {
        return ondutyusername;
    }

    public void setOndutyusername(String ondutyusername) {
        this.ondutyusername = ondutyusername;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public String getOverimages() {
        return overimages;
    }

    public void setOverimages(String overimages) {
        this.overimages = overimages;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getPassdescribe() {
        return passdescribe;
    }

    public void setPassdescribe(String passdescribe) {
        this.passdescribe = passdescribe;
    }

    public String getPassimages() {
        return passimages;
    }

    public void setPassimages(String passimages) {
        this.passimages = passimages;
    }

    public String getPointtypename() {
        return pointtypename;
    }

    public void setPointtypename(String pointtypename) {
        this.pointtypename = pointtypename;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getReceiverusername() {
        return receiverusername;
    }

    public void setReceiverusername(String receiverusername) {
        this.receiverusername = receiverusername;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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

    public void setVerifyoption(String verifyoption) {
        this.verifyoption = verifyoption;
    }

    public String getVerifyremark() {
        return verifyremark;
    }

    public void setVerifyremark(String verifyremark) {
        this.verifyremark = verifyremark;
    }

    public String getVerifytime() {
        return verifytime;
    }

    public void setVerifytime(String verifytime) {
        this.verifytime = verifytime;
    }

}
