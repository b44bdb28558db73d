/*
 * Records one pick by a user: the picked selectid with its name and headimages, and
 * lastSelectTime. Fields are plain with no checks; the class is Serializable, with an empty
 * constructor and one that sets all six in declaration order.
 */
package com.garrolor.safe.greeenbean;

import java.io.Serializable;

/**
 * 上次选择的抄送人 (the copy recipient last chosen by a user).
 */
public class LastCopyerBean implements Serializable {

    /**
     * A Long that may be null, unlike the primitive selectid and lastSelectTime, which default to
     * 0.
     */
    private Long id;
    /**
     * userid is a String while selectid is a long, so matching one against the other needs a
     * conversion.
     */
    private String userid;
    private long selectid;
    private String name;
    private String headimages;
    private long lastSelectTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getSelectid() {
        return selectid;
    }

    public void setSelectid(long selectid) {
        this.selectid = selectid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimages() {
        return headimages;
    }

    public void setHeadimages(String headimages) {
        this.headimages = headimages;
    }

    public long getLastSelectTime() {
        return lastSelectTime;
    }

    public void setLastSelectTime(long lastSelectTime) {
        this.lastSelectTime = lastSelectTime;
    }

    public LastCopyerBean(Long id, String userid, long selectid, String name, String headimages, long lastSelectTime) {
        this.id = id;
        this.userid = userid;
        this.selectid = selectid;
        this.name = name;
        this.headimages = headimages;
        this.lastSelectTime = lastSelectTime;
    }

    public LastCopyerBean() {
    }
}
