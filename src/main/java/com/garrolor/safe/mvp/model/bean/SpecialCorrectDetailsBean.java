/*
 * Holds the detail of one record: its check data, images, users and times, plus a list of review
 * entries of the nested ReviewBean type. Both classes are plain Serializable holders whose
 * accessors read or write fields unchanged, so any null, empty or default value passes straight
 * through to the caller. The outer bean holds the review list only by reference: getReview returns
 * the same list that was set, and edits to that list are visible through the bean.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialCorrectDetailsBean implements Serializable {
    private String remark;
    /**
     * state and supervise are ints that default to 0, and no allowed values are defined here.
     */
    private int state;
    private String checkpointname;
    /**
     * reformimages and checkimages are single strings; nothing in this class splits them into
     * separate images.
     */
    private String reformimages;
    /**
     * The id fields checkpointid, dangerid, checkuserid and originaluser are longs, unlike the int
     * userOrgId in ReviewBean below.
     */
    private long checkpointid;
    private String checkimages;
    private String twocheckitemname;
    private String originalusername;
    private int supervise;
    private String explain;
    private long dangerid;
    private long checkuserid;
    /**
     * checktime and originaltime are longs while ReviewBean.reviewtime is a string, so the two
     * need different formatting.
     */
    private long checktime;
    private String claim;
    private String initdiffer;
    private String checkusername;
    private long originaluser;
    private long originaltime;
    /**
     * review is null until set, so iterating over getReview() needs a null check. An empty list
     * and a missing one are different states here.
     */
    private List<ReviewBean> review;
    /**
     * copy uses a wildcard type, so its elements can only be read as Object, and the setter
     * accepts a list of any element type. For the bean to serialize, the list and each of its
     * elements must be Serializable; otherwise writing the bean fails with
     * NotSerializableException.
     */
    private List<?> copy;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCheckpointname() {
        return checkpointname;
    }

    public void setCheckpointname(String checkpointname) {
        this.checkpointname = checkpointname;
    }

    public String getReformimages() {
        return reformimages;
    }

    public void setReformimages(String reformimages) {
        this.reformimages = reformimages;
    }

    public long getCheckpointid() {
        return checkpointid;
    }

    public void setCheckpointid(long checkpointid) {
        this.checkpointid = checkpointid;
    }

    public String getCheckimages() {
        return checkimages;
    }

    public void setCheckimages(String checkimages) {
        this.checkimages = checkimages;
    }

    public String getTwocheckitemname() {
        return twocheckitemname;
    }

    public void setTwocheckitemname(String twocheckitemname) {
        this.twocheckitemname = twocheckitemname;
    }

    public String getOriginalusername() {
        return originalusername;
    }

    public void setOriginalusername(String originalusername) {
        this.originalusername = originalusername;
    }

    public int getSupervise() {
        return supervise;
    }

    public void setSupervise(int supervise) {
        this.supervise = supervise;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public long getDangerid() {
        return dangerid;
    }

    public void setDangerid(long dangerid) {
        this.dangerid = dangerid;
    }

    public long getCheckuserid() {
        return checkuserid;
    }

    public void setCheckuserid(long checkuserid) {
        this.checkuserid = checkuserid;
    }

    public long getChecktime() {
        return checktime;
    }

    public void setChecktime(long checktime) {
        this.checktime = checktime;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public String getInitdiffer() {
        return initdiffer;
    }

    public void setInitdiffer(String initdiffer) {
        this.initdiffer = initdiffer;
    }

    public String getCheckusername() {
        return checkusername;
    }

    public void setCheckusername(String checkusername) {
        this.checkusername = checkusername;
    }

    public long getOriginaluser() {
        return originaluser;
    }

    public void setOriginaluser(long originaluser) {
        this.originaluser = originaluser;
    }

    public long getOriginaltime() {
        return originaltime;
    }

    public void setOriginaltime(long originaltime) {
        this.originaltime = originaltime;
    }

    public List<ReviewBean> getReview() {
        return review;
    }

    public void setReview(List<ReviewBean> review) {
        this.review = review;
    }

    public List<?> getCopy() {
        return copy;
    }

    public void setCopy(List<?> copy) {
        this.copy = copy;
    }


    /**
     * One review step, made of reviewer ids as longs, names, a time, image strings, int flags and
     * remarks, all with direct accessors.
     */
    public static class ReviewBean implements Serializable {

        /**
         * currentreviewer and reviewer are separate long ids stored beside the currentreviewername
         * and reviewername strings, and nothing ties an id to its name.
         */
        private long currentreviewer;
        private String reviewuserimg;
        private String reviewimage;
        private String currentreviewername;
        /**
         * isforword and reviewflag are ints, not booleans, so their meaning comes from the values
         * stored.
         */
        private int isforword;
        private String reviewtime;
        private long reviewer;
        private int reviewflag;
        private String sort;
        private String reviewername;
        private String explain;
        private String reviewdiffer;
        /**
         * userOrgId is an int, narrower than the long ids around it, and reads as 0 when unset.
         */
        private int userOrgId;

        public int getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(int userOrgId) {
            this.userOrgId = userOrgId;
        }

        public long getCurrentreviewer() {
            return currentreviewer;
        }

        public void setCurrentreviewer(long currentreviewer) {
            this.currentreviewer = currentreviewer;
        }

        public String getReviewuserimg() {
            return reviewuserimg;
        }

        public void setReviewuserimg(String reviewuserimg) {
            this.reviewuserimg = reviewuserimg;
        }

        /**
         * Unlike SpecialAuditDetailItems.getReviewimage, this getter does not replace null with an
         * empty string, so callers must handle null.
         */
        public String getReviewimage() {
            return reviewimage;
        }

        public void setReviewimage(String reviewimage) {
            this.reviewimage = reviewimage;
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

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getReviewdiffer() {
            return reviewdiffer;
        }

        public void setReviewdiffer(String reviewdiffer) {
            this.reviewdiffer = reviewdiffer;
        }
    }
}
