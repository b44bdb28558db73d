/*
 * Holds one record as plain mutable state: two long ids (abarid, abaruser), a user name, a claim
 * text, a reqirementtime long, an int org id, and two lists of nested entries. The nested
 * CopyerBean and ReviewerBean entries each hold a long id, an image string, a name and an int org
 * id. Every accessor stores or returns its field unchanged, with no checks, so callers may fill an
 * instance field by field in any order. The outer bean and both nested classes implement
 * Serializable, so a whole instance can be written with Java serialization, lists included, as
 * long as the list objects themselves are serializable.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping fields changes it, and instances serialized before the change no longer read back.
 */
public class HiddenAgainBean  implements Serializable {

    private long abarid;
    private long abaruser;
    private String abarusername;
    private String claim;
    private long reqirementtime;
    private int abarUserOrgId;
    /**
     * Kept by reference: setCopy stores the passed list itself and getCopy returns that same
     * object, so a caller editing either list changes this bean's contents; null until set.
     */
    private List<CopyerBean> copy;
    /**
     * Same reference sharing as copy; null when setReviewer was never called.
     */
    private List<ReviewerBean> reviewer;

    public int getAbarUserOrgId() {
        return abarUserOrgId;
    }

    public void setAbarUserOrgId(int abarUserOrgId) {
        this.abarUserOrgId = abarUserOrgId;
    }

    public List<CopyerBean> getCopy() {
        return copy;
    }

    public void setCopy(List<CopyerBean> copy) {
        this.copy = copy;
    }

    public long getAbarid() {
        return abarid;
    }

    public void setAbarid(long abarid) {
        this.abarid = abarid;
    }

    public long getAbaruser() {
        return abaruser;
    }

    public void setAbaruser(long abaruser) {
        this.abaruser = abaruser;
    }

    public String getAbarusername() {
        return abarusername;
    }

    public void setAbarusername(String abarusername) {
        this.abarusername = abarusername;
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



    public List<ReviewerBean> getReviewer() {
        return reviewer;
    }

    public void setReviewer(List<ReviewerBean> reviewer) {
        this.reviewer = reviewer;
    }

    /**
     * Static nested, so instances hold no link to an enclosing HiddenAgainBean and can be created
     * and serialized on their own.
     */
    public static class CopyerBean implements Serializable{

        private long copyid;
        private String copyimage;
        private String copyname;

        private int copyUserOrgId;
        public int getCopyUserOrgId() {
            return copyUserOrgId;
        }

        public void setCopyUserOrgId(int copyUserOrgId) {
            this.copyUserOrgId = copyUserOrgId;
        }

        public long getCopyid() {
            return copyid;
        }

        public void setCopyid(long copyid) {
            this.copyid = copyid;
        }

        public String getCopyimage() {
            return copyimage;
        }

        public void setCopyimage(String copyimage) {
            this.copyimage = copyimage;
        }

        public String getCopyname() {
            return copyname;
        }

        public void setCopyname(String copyname) {
            this.copyname = copyname;
        }
    }

    public static class ReviewerBean implements Serializable{

        private long reviewer;
        private String reviewerimage;
        private String reviewername;
        private int reviewerUserOrgId;

        public int getReviewerUserOrgId() {
            return reviewerUserOrgId;
        }

        public void setReviewerUserOrgId(int reviewerUserOrgId) {
            this.reviewerUserOrgId = reviewerUserOrgId;
        }

        public long getReviewer() {
            return reviewer;
        }

        public void setReviewer(long reviewer) {
            this.reviewer = reviewer;
        }

        public String getReviewerimage() {
            return reviewerimage;
        }

        public void setReviewerimage(String reviewerimage) {
            this.reviewerimage = reviewerimage;
        }

        public String getReviewername() {
            return reviewername;
        }

        public void setReviewername(String reviewername) {
            this.reviewername = reviewername;
        }
    }
}
