/*
 * One task in a list: tid, title, sender and receiver names, a send time, and two int codes, level
 * and status. The numbers are primitives, so a task whose values were never set reads 0 rather
 * than null.
 */
package com.garrolor.safe.model;

public class DailyTaskBean {
    private String tid;
    private String title;
    private String username;
    private String receiverusername;
    private long sendtime;
    private int level;
    /**
     * status is an int here but a String in DailyTaskDetailBean, so comparing the two needs a
     * conversion.
     */
    private int status;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
