/*
 * Describes one row of a multi-type list. The int itemType is set at construction and reported
 * through getItemType, which lets the adapter library's MultiItemEntity support pick a layout. The
 * other fields carry the text, user names, times and image strings the row shows. The seven
 * constants number the row kinds from 0 to 6, and the static getters just return them. Every
 * accessor reads or writes its field unchanged, except the review image getter, which turns null
 * into an empty string.
 */
package com.garrolor.safe.mvp.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SpecialAuditDetailItems implements MultiItemEntity {
    private String explain;
    private String claim;
    private String remark;
    /**
     * Nothing restricts itemType to the constants below; a value outside 0 to 6 is stored and
     * returned as is.
     */
    private int itemType;
    public static final int WBS = 0;
    public static final int CHECKPOINT = 1;
    public static final int CHECK = 2;
    public static final int CORRECTION = 3;
    public static final int CORRECTIONTRANSMIT = 4;
    public static final int AUDIT = 5;
    public static final int AUDITTRANSMIT = 6;


    /**
     * WBS_CHECKPOINT is an instance string field and has no connection to the static int WBS
     * constant, despite the shared prefix.
     */
    private String WBS_CHECKPOINT;

    /**
     * checktime and originaltime are longs while reviewtime is a string, so the two kinds of time
     * need different handling when shown.
     */
    private long checktime;
    private String checkusername;
    private String checkimages;//意见清单发现问题图片
    private String initdiffer;//责令整改审批意见
    private long originaltime;
    private String originalusername;
    private String reformimages;//整改图片

    private String currentreviewername;//流转人
    private int isforword;//是否是转发意见
    private String reviewtime;
    private long reviewer;
    private int reviewflag;//复核标志位
    private String sort;
    private String reviewername;//审批人
    private String reviewdiffer;//审批意见
    private String reviewimage;//审批图片
    /**
     * isAudit and isTransmit are separate booleans. Only isTransmit is set by the constructor;
     * isAudit stays false until setAudit is called.
     */
    private boolean isAudit;//是否终审
    private boolean isTransmit;

    /**
     * Sets only the transmit flag and the row kind; every other field stays null, 0 or false until
     * its setter runs.
     */
    public SpecialAuditDetailItems(boolean isTransmit, int itemType) {
        this.isTransmit = isTransmit;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this returns "" in either case and
     * callers can use the result without a null check. Every other getter may return null.
     */
    public String getReviewimage() {
        return TextUtils.isEmpty(reviewimage) ? "" : reviewimage;
    }

    public void setReviewimage(String reviewimage) {
        this.reviewimage = reviewimage;
    }

    /**
     * These static getters return the same values as the constants they name and hold no state.
     */
    public static int getWBS() {
        return WBS;
    }

    public static int getCHECKPOINT() {
        return CHECKPOINT;
    }

    public static int getCHECK() {
        return CHECK;
    }

    public static int getCORRECTION() {
        return CORRECTION;
    }

    public static int getCORRECTIONTRANSMIT() {
        return CORRECTIONTRANSMIT;
    }

    public static int getAUDIT() {
        return AUDIT;
    }

    public static int getAUDITTRANSMIT() {
        return AUDITTRANSMIT;
    }

    public boolean isTransmit() {
        return isTransmit;
    }

    /**
     * The setter is named setTransmit, not setIsTransmit, so tools that go by accessor names see
     * the property as transmit. The same holds for isAudit and setAudit.
     */
    public void setTransmit(boolean transmit) {
        isTransmit = transmit;
    }

    /**
     * Changing itemType after construction changes the value getItemType reports, and so the row
     * kind the adapter sees the next time it asks.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getWBS_CHECKPOINT() {
        return WBS_CHECKPOINT;
    }

    public void setWBS_CHECKPOINT(String WBS_CHECKPOINT) {
        this.WBS_CHECKPOINT = WBS_CHECKPOINT;
    }

    public long getChecktime() {
        return checktime;
    }

    public void setChecktime(long checktime) {
        this.checktime = checktime;
    }

    public String getCheckusername() {
        return checkusername;
    }

    public void setCheckusername(String checkusername) {
        this.checkusername = checkusername;
    }

    public String getCheckimages() {
        return checkimages;
    }

    public void setCheckimages(String checkimages) {
        this.checkimages = checkimages;
    }

    public String getInitdiffer() {
        return initdiffer;
    }

    public void setInitdiffer(String initdiffer) {
        this.initdiffer = initdiffer;
    }

    public long getOriginaltime() {
        return originaltime;
    }

    public void setOriginaltime(long originaltime) {
        this.originaltime = originaltime;
    }

    public String getOriginalusername() {
        return originalusername;
    }

    public void setOriginalusername(String originalusername) {
        this.originalusername = originalusername;
    }

    public String getReformimages() {
        return reformimages;
    }

    public void setReformimages(String reformimages) {
        this.reformimages = reformimages;
    }

    public String getCurrentreviewername() {
        return currentreviewername;
    }

    public void setCurrentreviewername(String currentreviewername) {
        this.currentreviewername = currentreviewername;
    }

    public int getIsforword() {
        return isforword;
    }

    public void setIsforword(int isforword) {
        this.isforword = isforword;
    }

    public String getReviewtime() {
        return reviewtime;
    }

    public void setReviewtime(String reviewtime) {
        this.reviewtime = reviewtime;
    }

    public long getReviewer() {
        return reviewer;
    }

    public void setReviewer(long reviewer) {
        this.reviewer = reviewer;
    }

    public int getReviewflag() {
        return reviewflag;
    }

    public void setReviewflag(int reviewflag) {
        this.reviewflag = reviewflag;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getReviewername() {
        return reviewername;
    }

    public void setReviewername(String reviewername) {
        this.reviewername = reviewername;
    }

    public String getReviewdiffer() {
        return reviewdiffer;
    }

    public void setReviewdiffer(String reviewdiffer) {
        this.reviewdiffer = reviewdiffer;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }
}
