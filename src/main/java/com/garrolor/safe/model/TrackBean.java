package com.garrolor.safe.model;

import java.io.Serializable;

/**
 * Serializable record of one tracked change: string id, detail and operator, a long
 * lastmodifytime, and int score, status and dangerstatus. Values go through unchecked, so the int
 * codes hold whatever the caller or the parser supplies, and a number that was never set reads as
 * 0.
 */
public class TrackBean implements Serializable {
    private String id;
    private String detail;
    private long lastmodifytime;
    private String operator;
    private int score;
    private int status;
    private int dangerstatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getLastmodifytime() {
        return lastmodifytime;
    }

    public void setLastmodifytime(long lastmodifytime) {
        this.lastmodifytime = lastmodifytime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDangerstatus() {
        return dangerstatus;
    }

    public void setDangerstatus(int dangerstatus) {
        this.dangerstatus = dangerstatus;
    }
}
