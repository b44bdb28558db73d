/*
 * Serializable holder for one selectable member within a project: user id, uuid, selection id,
 * organisation, head image, name, belonging flag, last selection time and organisation id. Values
 * are set through setters or through the 11-argument constructor and read back through getters. A
 * no-argument constructor creates an empty instance.
 */
package com.garrolor.safe.greeenbean;

import java.io.Serializable;

public class SelectMemberBean implements Serializable{

    /**
     * Boxed Long, so the id can be null, while the other numeric fields default to 0.
     */
    private Long id;
    /**
     * A long here, whereas DailyAffairBean and HiddenPhotoBean store projectid as a String.
     */
    private long projectid;
    private String userid;
    private String uuid;
    private long selectid;
    private String org;
    private String headimages;
    private String name;
    /**
     * Held as a String rather than a boolean.
     */
    private String isBelong;
    /**
     * Kept as a long alongside selectid; neither field is updated by this class.
     */
    private long lastSelectTime;
    private int userOrgId;

    public int getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(int userOrgId) {
        this.userOrgId = userOrgId;
    }

    public long getLastSelectTime() {
        return lastSelectTime;
    }

    public void setLastSelectTime(long lastSelectTime) {
        this.lastSelectTime = lastSelectTime;
    }

    public String getIsBelong() {
        return isBelong;
    }

    public void setIsBelong(String isBelong) {
        this.isBelong = isBelong;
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

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public long getSelectid() {
        return selectid;
    }

    public void setSelectid(long selectid) {
        this.selectid = selectid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getProjectid() {
        return projectid;
    }

    public void setProjectid(long projectid) {
        this.projectid = projectid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned positionally in declaration order; projectid and selectid are both
     * long, so passing them swapped still compiles.
     */
    public SelectMemberBean(Long id, long projectid, String userid, String uuid, long selectid, String org, String headimages, String name
            , String isBelong, long lastSelectTime,int userOrgId) {
        this.id = id;
        this.projectid = projectid;
        this.userid = userid;
        this.uuid = uuid;
        this.selectid = selectid;
        this.org = org;
        this.headimages = headimages;
        this.name = name;
        this.isBelong = isBelong;
        this.lastSelectTime = lastSelectTime;
        this.userOrgId=userOrgId;
    }

    /**
     * Leaves id and every String field null and every primitive field at 0.
     */
    public SelectMemberBean() {
    }
}
