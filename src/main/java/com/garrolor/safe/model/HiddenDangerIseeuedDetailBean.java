/*
 * Holds the detail of one issued entry: user id and name, detail, position, score, images and
 * demand as strings, plus a boxed time and a primitive operator. score is kept as text, so any
 * arithmetic on it needs parsing first.
 */
package com.garrolor.safe.model;

public class HiddenDangerIseeuedDetailBean {
    private String userid;
    private String username;
    private String detail;
    private String position;
    private String score;
    private String images;
    private String demand;
    /**
     * time is a boxed Long and can be null; unboxing it into a long in that case throws
     * NullPointerException.
     */
    private Long time;
    /**
     * operator is a primitive long, so an unset value reads 0, unlike time.
     */
    private long operator;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public long getOperator() {
        return operator;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }
}
