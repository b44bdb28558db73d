/*
 * Holds one entry: string id, detail, issuedname, operator and score, a long time, and two int
 * codes, status and givenstatus. It is not Serializable, unlike HiddenDangerManagerBean, so as it
 * stands it cannot go into an Intent as a Serializable extra.
 */
package com.garrolor.safe.model;

public class HiddenTroubleDisposalBean {
    private String id;
    private String detail;
    private String issuedname;
    /**
     * operator is a String here, while HiddenDangerIseeuedDetailBean keeps it as a long.
     */
    private String operator;
    private String score;
    private long time;
    private int status;
    private int givenstatus;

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

    public String getIssuedname() {
        return issuedname;
    }

    public void setIssuedname(String issuedname) {
        this.issuedname = issuedname;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGivenstatus() {
        return givenstatus;
    }

    public void setGivenstatus(int givenstatus) {
        this.givenstatus = givenstatus;
    }
}
