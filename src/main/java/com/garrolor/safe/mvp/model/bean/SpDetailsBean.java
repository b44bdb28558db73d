/*
 * Holds a content string, four name strings (publish, editor, reviewer, approver) and four long
 * time values for creation, update, review and approval.
 */
package com.garrolor.safe.mvp.model.bean;

public class SpDetailsBean {

    private String content;
    /**
     * publish is a String, not a boolean or a time, so it is compared as text.
     */
    private String publish;
    private String editor;
    private String reviewer;
    private String approver;
    /**
     * Each time value is a long starting at 0, so an unset time reads as 0 rather than null and
     * cannot be told apart from a real value of 0.
     */
    private long createTime;
    private long updateTime;
    private long reviewTime;
    private long approveTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(long reviewTime) {
        this.reviewTime = reviewTime;
    }

    public long getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(long approveTime) {
        this.approveTime = approveTime;
    }
}
