/*
 * Holds the detail data of one record as mutable state: fields grouped by name prefix (original*,
 * current*, overdue*, check*), free-text and image strings, equipment name and code, a state int,
 * and three nested types, a list of CopyBean rows, a list of ReviewBean rows and a single
 * RejectRecordBean. Every accessor but one stores or returns its field unchanged;
 * ReviewBean.getCurrentreviewer first passes its value through a TextUtils.isEmpty test. Nothing
 * here is validated or derived from other fields, so keeping state consistent with the rest of the
 * data is up to whoever fills the bean. All four classes implement Serializable.
 */
package com.garrolor.safe.newmodulemodel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Primitive fields default to 0 or false and object fields to null, so a value never set reads
 * back as 0 for ids and times and as null for texts, lists and rejectRecord; readers must handle
 * both.
 */
public class HiddenDetailsBean implements Serializable {

    private String claim;
    private String wbsname;
    private String checkpointname;
    private String originalusername;
    /**
     * originaltime, currenttime, overduetime and checktime are plain longs with no unit handling
     * in this class; 0 means either never set or set to 0, and the two cases cannot be told apart.
     */
    private long originaltime;
    private long originaluser;
    /**
     * Image fields are single Strings; this class never splits or joins them, so any multi-image
     * format is produced and parsed by the callers.
     */
    private String reformimages;
    private String reformdiffer;
    /**
     * Plain int with no range check; any value the setter receives is kept, and an unset instance
     * reports 0.
     */
    private int state;
    private String explain;
    private long currentuser;
    private String currentusername;
    private long currenttime;
    private long overdueuserid;
    private String overdueusername;
    private long overduetime;

    private String overdueexplain;
    /**
     * copy and review are kept by reference: each setter stores the passed list itself and each
     * getter returns that same object, so edits on either side are shared and null stays null.
     */
    private List<CopyBean> copy;
    private List<ReviewBean> review;

    private String equipmentName;
    private String equipmentCode;

    private long checkuserid;
    private String checkimages;
    private long checktime;
    private String checkusername;
    private String initdiffer;
    private String reviewdiffer;
    private long dangerid;


    private String remark;

    // 隐患被打回的记录
    private RejectRecordBean rejectRecord;
    private int supervise;
    private long snapshotId;
    /**
     * The field keeps the is prefix while its accessors are isChangeOrg() and setChangeOrg(), so
     * JavaBeans introspection names the property changeOrg whereas anything mapping fields
     * directly sees isChangeOrg; renaming either side changes what one of those two views finds.
     */
    private boolean isChangeOrg;
    private String checkUserOrgUuid;

    public String getCheckUserOrgUuid() {
        return checkUserOrgUuid;
    }

    public void setCheckUserOrgUuid(String checkUserOrgUuid) {
        this.checkUserOrgUuid = checkUserOrgUuid;
    }

    public boolean isChangeOrg() {
        return isChangeOrg;
    }

    public void setChangeOrg(boolean changeOrg) {
        isChangeOrg = changeOrg;
    }

    public RejectRecordBean getRejectRecord() {
        return rejectRecord;
    }

    public void setRejectRecord(RejectRecordBean rejectRecord) {
        this.rejectRecord = rejectRecord;
    }

    public long getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    public int getSupervise() {
        return supervise;
    }

    public void setSupervise(int supervise) {
        this.supervise = supervise;
    }

    public List<CopyBean>getCopy(){
        return copy;
    }

    public void setCopy(List<CopyBean> list){
        this.copy = list;
    }

    public String  getEquipmentName(){
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName){
        this.equipmentName = equipmentName;
    }

    public String  getEquipmentCode(){
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode){
        this.equipmentCode = equipmentCode ;
    }

    public long getCheckuserid(){
        return checkuserid;
    }

    public void setCheckuserid(long checkuserid){
        this.checkuserid = checkuserid;
    }

    public long getOverdueuserid(){
        return overdueuserid;
    }

    public void setOverdueuserid(long overdueuserid){
        this.overdueuserid = overdueuserid;
    }

    public String getOverdueusername(){
        return overdueusername;
    }

    public void setOverdueusername(String overdueusername){
        this.overdueusername = overdueusername;
    }

    public long getOverduetime(){
        return overduetime;
    }

    public void setOverduetime(long overduetime){
        this.overduetime = overduetime;
    }

    public String getOverdueexplain(){
        return overdueexplain;
    }

    public void setOverdueexplain(String overdueexplain){
        this.overdueexplain = overdueexplain;
    }

    public int getState(){
        return state;
    }

    public void setState(int state){
        this.state = state;
    }

    public long getCurrentuser(){
        return currentuser;
    }

    public void setCurrentuser(long currentuser){
        this.currentuser = currentuser;
    }

    public String getCurrentusername(){
        return currentusername;
    }

    public void setCurrentusername(String currentusername){
        this.currentusername = currentusername;
    }

    public long getCurrenttime(){
        return currenttime;
    }

    public void setCurrenttime(long currenttime){
        this.currenttime = currenttime;
    }

    public String getReformdiffer(){
        return reformdiffer;
    }

    public void setReformdiffer(String reformdiffer){
        this.reformdiffer = reformdiffer;
    }

    public String getCheckimages(){
        return checkimages;
    }

    public void setCheckimages(String checkimages){
        this.checkimages = checkimages;
    }

    public String getCheckpointname(){
        return checkpointname;
    }

    public void setCheckpointname(String checkpointname){
        this.checkpointname = checkpointname;
    }

    public long getChecktime(){
        return checktime;
    }

    public void setChecktime(long checktime){
        this.checktime = checktime;
    }

    public String getCheckusername(){
        return checkusername;
    }

    public void setCheckusername(String checkusername){
        this.checkusername = checkusername;
    }

    public long getDangerid(){
        return dangerid;
    }

    public void setDangerid(long dangerid){
        this.dangerid = dangerid;
    }

    public String getInitdiffer(){
        return initdiffer;
    }

    public void setInitdiffer(String initdiffer){
        this.initdiffer = initdiffer;
    }

    public long getOriginaltime(){
        return originaltime;
    }

    public void setOriginaltime(long originaltime){
        this.originaltime = originaltime;
    }

    public long getOriginaluser(){
        return originaluser;
    }

    public void setOriginaluser(long originaluser){
        this.originaluser = originaluser;
    }

    public String getOriginalusername(){
        return originalusername;
    }

    public void setOriginalusername(String originalusername){
        this.originalusername = originalusername;
    }

    public String getReformimages(){
        return reformimages;
    }

    public void setReformimages(String reformimages){
        this.reformimages = reformimages;
    }

    public String getReviewdiffer(){
        return reviewdiffer;
    }

    public void setReviewdiffer(String reviewdiffer){
        this.reviewdiffer = reviewdiffer;
    }

    public String getWbsname(){
        return wbsname;
    }
    public void setWbsname(String wbsname){
        this.wbsname = wbsname;
    }

    public List<ReviewBean> getReview(){
        return review;
    }

    public void setReview(List<ReviewBean> list){
        this.review = list;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public String getExplain(){
        return explain;
    }

    public void setExplain(String explain){
        this.explain = explain;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * Static nested row type for the copy list; the long ids and the int flags delflag, stickflag
     * and readflag keep whatever the setters receive, 0 when unset, and no link between abarid and
     * any outer field is enforced.
     */
    public static class CopyBean implements Serializable{

        private long id;
        private long projectid;
        private long userid;
        private String username;
        private int delflag;
        private long groupid;
        private long buygroupid;
        private int stickflag;
        private int readflag;
        private long abarid;

        public long getAbarid() {
            return abarid;
        }

        public void setAbarid(long abarid) {
            this.abarid = abarid;
        }

        public long getBuygroupid() {
            return buygroupid;
        }

        public void setBuygroupid(long buygroupid) {
            this.buygroupid = buygroupid;
        }

        public int getDelflag() {
            return delflag;
        }

        public void setDelflag(int delflag) {
            this.delflag = delflag;
        }

        public long getGroupid() {
            return groupid;
        }

        public void setGroupid(long groupid) {
            this.groupid = groupid;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getProjectid() {
            return projectid;
        }

        public void setProjectid(long projectid) {
            this.projectid = projectid;
        }

        public int getReadflag() {
            return readflag;
        }

        public void setReadflag(int readflag) {
            this.readflag = readflag;
        }

        public int getStickflag() {
            return stickflag;
        }

        public void setStickflag(int stickflag) {
            this.stickflag = stickflag;
        }

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Static nested row type for the review list; sort, isforword and reviewflag are ints kept as
     * given with no range check, and nothing in this class orders the list by sort, so any
     * ordering comes from whoever builds or reads the list.
     */
    public static class ReviewBean implements Serializable{

        private long reviewer;
        private long reviewtime;
        private String reviewername;
        private long currentreviewer;
        private String currentreviewername;
        private String explain;
        private String reviewdiffer;
        private String reviewimage;
        private int isforword;
        private int reviewflag;

        private int sort;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getReviewflag() {
            return reviewflag;
        }

        public void setReviewflag(int reviewflag) {
            this.reviewflag = reviewflag;
        }

        public String getReviewdiffer() {
            return reviewdiffer;
        }

        public void setReviewdiffer(String reviewdiffer) {
            this.reviewdiffer = reviewdiffer;
        }

        public String getReviewimage() {
            return reviewimage;
        }

        public void setReviewimage(String reviewimage) {
            this.reviewimage = reviewimage;
        }

        public int getIsforword() {
            return isforword;
        }

        public void setIsforword(int isforword) {
            this.isforword = isforword;
        }

        public long getReviewer() {
            return reviewer;
        }

        public void setReviewer(long reviewer) {
            this.reviewer = reviewer;
        }

        public String getReviewername() {
            return reviewername;
        }

        public void setReviewername(String reviewername) {
            this.reviewername = reviewername;
        }

        public long getReviewtime() {
            return reviewtime;
        }

        public void setReviewtime(long reviewtime) {
            this.reviewtime = reviewtime;
        }

        /**
         * The long is turned into text first: ""+currentreviewer gives its decimal form, e.g. 0
         * gives "0" and 42 gives "42", which TextUtils.isEmpty treats as non-empty, so the stored
         * value is what callers receive, 0 included.
         */
        public long getCurrentreviewer() {
            return TextUtils.isEmpty(""+currentreviewer)?-1:currentreviewer;
        }

        public void setCurrentreviewer(long currentreviewer) {
            this.currentreviewer = currentreviewer;
        }

        public String getCurrentreviewername() {
            return currentreviewername;
        }

        public void setCurrentreviewername(String currentreviewername) {
            this.currentreviewername = currentreviewername;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }


    /**
     * Held as a single object, not a list, so the bean carries at most one such record;
     * getRejectRecord returns null when none was set, so callers check it before reading explain,
     * actionTime, graffitiImage or auditName.
     */
    public static class RejectRecordBean implements Serializable {
        private String explain;
        private long actionTime;
        private String graffitiImage;
        private String auditName;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public long getActionTime() {
            return actionTime;
        }

        public void setActionTime(long actionTime) {
            this.actionTime = actionTime;
        }

        public String getGraffitiImage() {
            return graffitiImage;
        }

        public void setGraffitiImage(String graffitiImage) {
            this.graffitiImage = graffitiImage;
        }

        public String getAuditName() {
            return auditName;
        }

        public void setAuditName(String auditName) {
            this.auditName = auditName;
        }

    }
}
