/*
 * Holds one tracking detail record as 32 private fields, each read and written through a getter
 * and setter that do no validation or conversion. Eight fields are primitive longs, score is a
 * primitive int and the other 23 are Strings. The class is neither Serializable nor overrides
 * toString, so printing an instance shows the default Object form rather than its field values.
 */
package com.garrolor.safe.model;

public class TrackDetailBean {
    private String aid;
    private String aimages;
    private String auditimages;
    private String auditremark;
    private String auditusername;
    private String claim;
    /**
     * checktime, drcreatetime, finishtime, lastmodifytime, operatime, overtime, time and
     * verifytime are all primitive longs. Each defaults to 0 when not assigned, so an explicit 0
     * looks the same as an unset value.
     */
    private long checktime;
    private String detail;
    private long drcreatetime;
    private String drid;
    private String drimages;
    private String drremark;
    private long finishtime;
    /**
     * id, aid and drid are separate String fields. None is derived from another, so setting one
     * leaves the others unchanged.
     */
    private String id;
    private String images;
    private long lastmodifytime;
    private String ondutyremark;
    private String ondutyusername;
    private long operatime;
    private String operatorname;
    private String overimages;
    private long overtime;
    private String passimages;
    private String passdescribe;
    private String pointtypename;
    private String position;
    private String receiverusername;
    /**
     * Primitive int, so an unset score reads 0 rather than null.
     */
    private int score;
    private long time;
    private String verifyimages;
    private String verifyremark;
    private long verifytime;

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

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    /**
     * Returns 0 if never set, since checktime is a primitive long.
     */
    public long getChecktime() {
        return checktime;
    }

    public void setChecktime(long checktime) {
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

    public String getDrid() {
        return drid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public String getDrimages() {
        return drimages;
    }

    public void setDrimages(String drimages) {
        this.drimages = drimages;
    }

    public String getDrremark() {
        return drremark;
    }

    public void setDrremark(String drremark) {
        this.drremark = drremark;
    }

    public long getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(long finishtime) {
        this.finishtime = finishtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    /**
     * Writes only the images field. setPassimages below leaves images untouched, and this setter
     * leaves passimages untouched.
     */
    public void setImages(String images) {
        this.images = images;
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

    public long getOperatime() {
        return operatime;
    }

    public void setOperatime(long operatime) {
        this.operatime = operatime;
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

    public long getOvertime() {
        return overtime;
    }

    public void setOvertime(long overtime) {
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

    /**
     * The parameter is named images, but it is assigned to passimages. The images field changes
     * only through setImages.
     */
    public void setPassimages(String images) {
        this.passimages = images;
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

    /**
     * Returns the int as stored. No range is enforced, so negative values pass through.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getVerifyimages() {
        return verifyimages;
    }

    public void setVerifyimages(String verifyimages) {
        this.verifyimages = verifyimages;
    }

    public String getVerifyremark() {
        return verifyremark;
    }

    public void setVerifyremark(String verifyremark) {
        this.verifyremark = verifyremark;
    }

    /**
     * Returns 0 if never set, like the other long getters in this class.
     */
    public long getVerifytime() {
        return verifytime;
    }

    /**
     * Last setter in the class. Like the rest, it assigns without checks.
     */
    public void setVerifytime(long verifytime) {
        this.verifytime = verifytime;
    }
}
