/*
 * The full record of one task: title and content, sender and receiver names, send and over times,
 * a level, a status, and image and feedback strings. Only the two times and level are primitives
 * reading 0 when unset; every other field, status included, reads null.
 */
package com.garrolor.safe.model;

public class DailyTaskDetailBean {
    private String title;
    private String content;
    private String username;
    private String receiverusername;
    private long sendtime;
    private long overtime;
    private int level;
    /**
     * Kept as a String, unlike the int status of DailyTaskBean.
     */
    private String status;
    /**
     * image and freebackimages are single strings; this class does no splitting of them into
     * several addresses.
     */
    private String image;
    private String feedback;
    /**
     * The field is spelled freebackimages, and its getter and setter follow that spelling.
     */
    private String freebackimages;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReceiverusername() {
        return receiverusername;
    }

    public void setReceiverusername(String receiverusername) {
        this.receiverusername = receiverusername;
    }

    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public long getOvertime() {
        return overtime;
    }

    public void setOvertime(long overtime) {
        this.overtime = overtime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFreebackimages() {
        return freebackimages;
    }

    public void setFreebackimages(String freebackimages) {
        this.freebackimages = freebackimages;
    }
}
